package com.priritia.sonkwoandroid.coupon.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.priritia.sonkwoandroid.kit.CheckBoxAddBtnPLPItemView
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.SelectSkuCountView

/**
 * PLP item of the coupon's usable-SKU list: the checkbox / add button of the parent, plus a count
 * selector under the price for SKUs that carry a count.
 */
class CouponUsagePLPItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CheckBoxAddBtnPLPItemView(context, attrs, defStyleAttr) {

    private var outerDelegate: Callback? = null

    /**
     * It is created lazily and reused across displays, so every item reuses the same count view.
     */
    private val selectCountView: SelectSkuCountView by lazy {
        SelectSkuCountView(context).apply {
            id = View.generateViewId()
        }
    }

    interface Callback : CheckBoxAddBtnPLPItemView.Callback {
        fun shouldShowItemSelectCountView(item: PLPItemUIData): Boolean
        fun onItemRequestPlusCount(item: PLPItemUIData)
        fun onItemRequestMinusCount(item: PLPItemUIData)
        fun onGameSkuCountLimitedByPurchasableCountTip(sku: PLPItemUIData)
    }

    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        // A callback that is not a Callback leaves this null, so no count view is built. It is
        // assigned before super.display, so a tryBuildPriceBottomExtArea call made from that
        // display sees it.
        outerDelegate = callback as? Callback
        super.display(data, callback)
    }

    override fun tryBuildPriceBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        // Returning null means no extra area. That happens when there is no Callback, the item has
        // no skuCount, or the callback declines.
        val outerAct = outerDelegate ?: return null
        val countData = data.skuCount ?: return null
        if (!outerAct.shouldShowItemSelectCountView(data)) return null

        lp.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The view never changes the count itself: plus / minus go to the callback, which updates
        // the data and displays the item again.
        selectCountView.display(countData, callback = object : SelectSkuCountView.ActionCallback {
            override fun onCountResult(countValue: Int) {}

            override fun getFragmentManagerIns(): FragmentManager? = null

            override fun onCountLimitedTip(
                minSelectCountLimited: Boolean,
                maxSelectCountLimited: Boolean,
                maxInventoryCountLimited: Boolean,
                maxPurchasableCountLimited: Boolean
            ) {
                // Only the purchasable-count limit is reported; the min and inventory limits stay
                // silent.
                if (maxPurchasableCountLimited) outerDelegate?.onGameSkuCountLimitedByPurchasableCountTip(data)
            }

            override fun onPreMinusCount(currentCount: Int): Boolean {
                outerDelegate?.onItemRequestMinusCount(data)
                return false
            }

            override fun onPrePlusCount(currentCount: Int): Boolean {
                outerDelegate?.onItemRequestPlusCount(data)
                return false
            }
        })
        return selectCountView
    }
}
