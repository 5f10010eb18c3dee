/*
 * Shows redeem records in a list where each row is a RedeemRecordItemView wrapped in a full-width
 * FrameLayout. Holders are built in code, and convert passes each item and the adapter's single
 * callback to that row's view.
 */
package com.priritia.sonkwoandroid.scoring.redeem

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.scoring.redeem.data.RedeemRecordUIData
import com.priritia.sonkwoandroid.scoring.redeem.kit.RedeemRecordItemView

class RedeemRecordListAdapter(
    val callback: RedeemRecordItemView.Callback
) : BaseQuickAdapter<RedeemRecordUIData, RedeemRecordListAdapter.Holder>(R.layout.def_empty) {
    class Holder(
        val recordItemView: RedeemRecordItemView,
        wrapper: FrameLayout = FrameLayout(recordItemView.context).apply {
            this.id = View.generateViewId()
            layoutParams = viewGroupParams(matchWidth = true)
            addView(recordItemView)
        }
    ) : BaseViewHolder(wrapper)

    /**
     * Overriding this creates every holder in code, so the layout resource given to the base class
     * is not inflated for rows.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = RedeemRecordItemView(parent.context)
        return Holder(itemView)
    }

    override fun convert(holder: Holder, item: RedeemRecordUIData) {
        holder.recordItemView.inflate(item,callback)
    }
}
