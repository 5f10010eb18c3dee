/*
 * Renders HotGamesSlotItemUIData rows in the item_hot_games_slot layout, handing every row's item
 * view the same callback given to the adapter.
 */
package com.priritia.sonkwoandroid.kit.state.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.databinding.ItemHotGamesSlotBinding
import com.priritia.sonkwoandroid.slot.HotGamesSlotItemUIData
import com.priritia.sonkwoandroid.slot.HotGamesSlotItemView

/**
 * @Description HotGamesSlotItemView
 *
 */
class SimpleHotGamesAdapter(val callback: HotGamesSlotItemView.Callback) :
    BaseQuickAdapter<HotGamesSlotItemUIData, BaseDataBindingHolder<ItemHotGamesSlotBinding>>(R.layout.item_hot_games_slot) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemHotGamesSlotBinding>,
        item: HotGamesSlotItemUIData
    ) {
        // If the holder has no data binding, the row is left unbound.
        holder.dataBinding?.apply {
            // The first row gets a 15dp end margin and every other row 9dp; because the margin is
            // set on each bind, a recycled view that once held row 0 loses its 15dp.
            viewSimpleVirtualItem?.updateMargins(end = if (holder.layoutPosition == 0) 15.dp.toInt() else 9.dp.toInt())
            viewSimpleVirtualItem?.display(item, callback)
        }

    }

}
