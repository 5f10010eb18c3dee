package com.priritia.sonkwoandroid.kit.state.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemPublisherCustomLayoutBinding
import com.priritia.sonkwoandroid.slot.PublisherSlotItemUIData
import com.priritia.sonkwoandroid.slot.PublisherSlotItemView

/**
 * Renders PublisherSlotItemUIData rows in item_publisher_custom_layout by inflating each item into
 * the binding's layout2 view with the shared callback.
 */
class SimplePublisherAdapter(val callback: PublisherSlotItemView.Callback) :
    BaseQuickAdapter<PublisherSlotItemUIData, BaseDataBindingHolder<ItemPublisherCustomLayoutBinding>>(R.layout.item_publisher_custom_layout) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemPublisherCustomLayoutBinding>,
        item: PublisherSlotItemUIData
    ) {
        // If either the binding or layout2 is null, the row is left empty.
        holder.dataBinding?.layout2?.inflate(item, callback)
    }

}
