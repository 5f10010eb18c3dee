package com.priritia.sonkwoandroid.kit.state.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.R
import com.priritia.sonkwoandroid.cart.kit.CartGameRecomSlotGridItemView
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPRecomSlotGridItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * The def_empty layout id is never inflated for rows, because onCreateDefViewHolder builds each
 * item view in code; the view type depends on the callback and the width on columnCount.
 */
class SimplePLPRecomSlotGridAdapter(val callback: PLPCallback, val columnCount: ColumnCountEnum) : BaseQuickAdapter<PLPItemUIData, SimplePLPRecomSlotGridAdapter.Holder>(R.layout.def_empty) {

    class Holder(val slotGridItemView: SimplePLPRecomSlotGridItemView) : BaseViewHolder(slotGridItemView)
    /**
     * spanCount is the number of grid columns: 2 or 3.
     */
    enum class ColumnCountEnum(val spanCount: Int) {
        TOW_COLUMN(2), THREE_COLUMN(3)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val slotGridItemView =
            if (callback is CartGameRecomSlotGridItemView.Callback) {
                CartGameRecomSlotGridItemView(parent.context, columnCount)
            } else {
                SimplePLPRecomSlotGridItemView(parent.context, columnCount)
            }
        return Holder(slotGridItemView)
    }

    override fun convert(
        holder: Holder,
        item: PLPItemUIData
    ) {
        val slotGridItemView = holder.slotGridItemView
        // The position is stored on the item before display so the view can use it.
        item.listPosition = holder.layoutPosition
        slotGridItemView.display(item, callback)
    }

}
