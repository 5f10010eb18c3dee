package com.priritia.sonkwoandroid.messagecenter.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.load
import com.priritia.R
import com.priritia.databinding.ItemMessageHeaderBinding
import com.priritia.sonkwoandroid.messagecenter.bean.HeaderBean

class HeaderAdapter :
    BaseQuickAdapter<HeaderBean, BaseDataBindingHolder<ItemMessageHeaderBinding>>(
        R.layout.item_message_header
    ) {
    override fun convert(holder: BaseDataBindingHolder<ItemMessageHeaderBinding>, item: HeaderBean) {
        holder.dataBinding?.let {
            it.tvSettings.text = item.title
            it.settingImg.load(item.img)
            if (item.content != "0") {
                it.tvContent.visibility = View.VISIBLE
                val text = if (item.content.toInt() > 99) { "99+" } else { item.content }
                it.tvContent.text = text
            } else { it.tvContent.visibility = View.GONE }
        }
    }
}
