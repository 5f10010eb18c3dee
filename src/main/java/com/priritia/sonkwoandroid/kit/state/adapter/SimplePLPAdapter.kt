package com.priritia.sonkwoandroid.kit.state.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.SimplePLPItemBinding
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * Renders PLPItemUIData rows in item_simple_plp, recording each row's position on its item and
 * passing the shared PLPCallback to the item view.
 */
class SimplePLPAdapter(val callback: PLPCallback) :
    BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<SimplePLPItemBinding>>(R.layout.item_simple_plp) {
    override fun convert(
        holder: BaseDataBindingHolder<SimplePLPItemBinding>,
        item: PLPItemUIData
    ) {
        holder.dataBinding?.apply {
            // The row's layout position is written onto the item before display runs, so the view
            // reads the position of this bind.
            item.listPosition = holder.layoutPosition
            viewSimplePlpItem?.display(item, callback)
        }
    }

}
