/*
 * Fills each item_server_msg_layout row from a NewServerContent, setting the time and, when
 * content is non-null, the content text; clickable items get a " >>>" suffix that is passed with
 * colour #3688ec to TextUtils.setTextColor.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemServerMsgLayoutBinding
import com.priritia.sonkwoandroid.messagecenter.bean.NewServerContent
import com.priritia.sonkwoandroid.utils.TextUtils

class NewServerAdapter : BaseQuickAdapter<NewServerContent, BaseDataBindingHolder<ItemServerMsgLayoutBinding>>(R.layout.item_server_msg_layout) {

    override fun convert(holder: BaseDataBindingHolder<ItemServerMsgLayoutBinding>, item: NewServerContent) {
        holder.dataBinding?.apply {
            this.tvTime.text = item.timeContent
            item.content?.let {
                if (item.canClick){
                    this.tvContent.text = "$it >>>"
                    val strMessageContents: String = tvContent.text.toString()
                    // The range covers the three suffix characters: content "Hi" becomes "Hi >>>"
                    // with length 6, so 3 to 6 is passed.
                    TextUtils.setTextColor(strMessageContents, tvContent, "#3688ec", tvContent.text.toString().length - 3,tvContent.text.toString().length)
                }else{
                    this.tvContent.text = "$it"
                }
            }
        }
    }

}
