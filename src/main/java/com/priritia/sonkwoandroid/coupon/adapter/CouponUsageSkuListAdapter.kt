/*
 * Shows PLPItemUIData items as rows, each a CouponUsagePLPItemView wrapped in a full-width frame.
 * Instead of inflating a layout, onCreateDefViewHolder builds each holder in code and passes the
 * adapter's start and end inset flags into it. convert then records the row's position on the item
 * and gives the item and the shared callback to the view for display.
 */
package com.priritia.sonkwoandroid.coupon.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.coupon.kit.CouponUsagePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class CouponUsageSkuListAdapter(
    val adaptStartMargin: Boolean = false,
    val adaptEndMargin: Boolean = false,
    val callback: CouponUsagePLPItemView.Callback
) : BaseQuickAdapter<PLPItemUIData, CouponUsageSkuListAdapter.Holder>(R.layout.def_empty) {

    class Holder(
        val adaptStartMargin: Boolean = false,
        val adaptEndMargin: Boolean = false,
        val plpItemView: CouponUsagePLPItemView,
        // Full-width container that pads the item view on the requested sides
        wrapper: FrameLayout = FrameLayout(plpItemView.context).apply {
            /**
             * A generated id keeps the wrapper's id distinct from other generated ids.
             */
            id = View.generateViewId()
            layoutParams = viewGroupParams(matchWidth = true)
            /**
             * The 15dp insets are padding on the wrapper, and a false flag leaves that side at 0;
             * with only the start flag set, the row gets 15dp at the start and 0 at the end.
             */
            updatePaddings(
                start = if (adaptStartMargin) 15.dp.toInt() else 0,
                end = if (adaptEndMargin) 15.dp.toInt() else 0
            )
        }.apply {
            // The item view is the wrapper's only child, so the holder's root view is the wrapper,
            // not plpItemView.
            addView(plpItemView)
        }
    ) : BaseViewHolder(wrapper)

    /**
     * viewType is ignored, so every row gets the same structure and one new item view per holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val plpItemView = CouponUsagePLPItemView(context = parent.context)
        return Holder(
            adaptStartMargin = adaptStartMargin,
            adaptEndMargin = adaptEndMargin,
            plpItemView = plpItemView
        )
    }

    override fun convert(holder: Holder, item: PLPItemUIData) {
        holder.plpItemView.let {
            // The item is changed here: its listPosition is set to the current layout position
            // before display, so the view knows which row it is shown at.
            item.listPosition = holder.layoutPosition
            it.display(item, callback = callback)
        }
    }

}
