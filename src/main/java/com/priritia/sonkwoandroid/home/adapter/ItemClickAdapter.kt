/*
 * Binds each item-click entry by handing the whole bean to the layout's binding variable, so the
 * layout shows every field.
 */
package com.priritia.sonkwoandroid.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemClickItem2Binding
import com.priritia.sonkwoandroid.home.bean.ItemClickBean

class ItemClickAdapter : BaseQuickAdapter<ItemClickBean, BaseDataBindingHolder<ItemClickItem2Binding>>(
    R.layout.item_click_item2
) {

    override fun convert(holder: BaseDataBindingHolder<ItemClickItem2Binding>, item: ItemClickBean) {
        // This is skipped when the holder has no binding.
        holder.dataBinding?.also {
            it.staggerItemClickBean = item
        }
    }


}
