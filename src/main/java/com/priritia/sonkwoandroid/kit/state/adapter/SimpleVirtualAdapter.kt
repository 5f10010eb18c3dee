package com.priritia.sonkwoandroid.kit.state.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.databinding.SimpleItemVirtualBinding
import com.priritia.sonkwoandroid.kit.SimplePLPGridItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * Renders PLPItemUIData rows in item_simple_vitual, setting a position-based end margin; unlike
 * the sibling adapters, it takes no callback.
 */
class SimpleVirtualAdapter: BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<SimpleItemVirtualBinding>>(R.layout.item_simple_vitual) {

    override fun convert(
        holder: BaseDataBindingHolder<SimpleItemVirtualBinding>,
        item: PLPItemUIData
    ) {
        holder.dataBinding?.apply {
            // The first row gets a 15dp end margin and the others 6dp; this is set on every bind,
            // so recycled views pick up the right value.
            viewSimpleVirtualItem?.updateMargins(end = if (holder.layoutPosition == 0) 15.dp.toInt() else 6.dp.toInt())
            // display is called with the item alone, so this adapter hands the view no click
            // callback.
            viewSimpleVirtualItem?.display(item)
        }
    }

}
