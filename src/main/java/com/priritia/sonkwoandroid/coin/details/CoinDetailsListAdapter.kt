/*
 * Binds coin detail records to list rows. Each row is a CoinDetailsItemView created in code and
 * wrapped in a FrameLayout, so rows made through onCreateDefViewHolder do not use the layout
 * resource given to the base adapter. convert passes each item, with the one shared callback, to
 * its row view.
 */
package com.priritia.sonkwoandroid.coin.details

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.coin.data.CoinDetailsItemUIData
import com.priritia.sonkwoandroid.coin.details.kit.CoinDetailsItemView

/**
 * @Desc 果币明细
 */
class CoinDetailsListAdapter(val callback: CoinDetailsItemView.Callback) :
    BaseQuickAdapter<CoinDetailsItemUIData, CoinDetailsListAdapter.Holder>(
        R.layout.def_empty
    ) {

    class Holder(
        val recordItemView: CoinDetailsItemView,
        wrapper: FrameLayout = FrameLayout(recordItemView.context).apply {
            /**
             * Each wrapper gets its own generated view id.
             */
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
            addView(recordItemView)
        }
    ) : BaseViewHolder(wrapper)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(CoinDetailsItemView(parent.context))
    }

    override fun convert(holder: Holder, item: CoinDetailsItemUIData) {
        holder.recordItemView.inflate(item, callback)
    }
}
