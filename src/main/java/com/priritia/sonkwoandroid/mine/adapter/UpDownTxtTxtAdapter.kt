/*
 * Shows each MyOwnerBean as a two-line up_down_txt_txt_item cell, copying title and content into
 * their TextViews whenever BaseQuickAdapter binds a row.
 */
package com.priritia.sonkwoandroid.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.UpDownTxtTxtItemBinding
import com.priritia.sonkwoandroid.mine.bean.MyOwnerBean

class UpDownTxtTxtAdapter: BaseQuickAdapter<MyOwnerBean, BaseDataBindingHolder<UpDownTxtTxtItemBinding>>(R.layout.up_down_txt_txt_item) {

    override fun convert(
        holder: BaseDataBindingHolder<UpDownTxtTxtItemBinding>,
        item: MyOwnerBean
    ) {
        // When the holder has no data binding, nothing in the row is set.
        holder.dataBinding?.apply {
            title.text = item.title
            content.text = item.content
        }
    }
}
