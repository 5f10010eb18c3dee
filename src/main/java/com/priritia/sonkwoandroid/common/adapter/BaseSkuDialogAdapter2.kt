/*
 * Binds each PLPItemUIData into the second SKU dialog row layout. The rank icon's selected state
 * follows item.isSelected, and the embedded SimplePLPItemView draws the item and reports back
 * through the callback given at construction.
 */
package com.priritia.sonkwoandroid.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.BaseSkuDialogItem2Binding
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class BaseSkuDialogAdapter2(val callback: PLPCallback) :
    BaseQuickAdapter<PLPItemUIData, BaseDataBindingHolder<BaseSkuDialogItem2Binding>>(
        R.layout.base_sku_dialog_item2
    ) {


    override fun convert(
        holder: BaseDataBindingHolder<BaseSkuDialogItem2Binding>,
        item: PLPItemUIData
    ) {
        val dataBinding = holder.dataBinding
        dataBinding?.ivRank?.isSelected = item.isSelected

        dataBinding?.viewSimplePlpItem?.run {
            // The item's listPosition is overwritten with the holder's current position before
            // display, so the view reads the row index from the latest bind.
            item.listPosition = holder.layoutPosition
            display(item, callback)
        }

    }

}
