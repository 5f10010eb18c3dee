/*
 * Shows a recommendation-slot product item with an 88dp image and a rank badge laid over the image
 * through the base class's image ext-area hook. The badge and its FrameLayout wrapper are created
 * once, and the same wrapper is returned on every bind.
 */
package com.priritia.sonkwoandroid.home.recom.slot.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class RankingRecomSlotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimplePLPItemView(context, attrs, defStyleAttr) {

    private val skuImgExtLayout: ViewGroup

    private val rankBadgeView = RankBadgeView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
    }

    init {
        skuImgExtLayout = FrameLayout(context).apply {
            id = View.generateViewId()
            addView(rankBadgeView)
        }
    }

    override val skuImgWidthPx: Int
        get() = 88.dp.toInt()

    /**
     * Only delegates to the base class. The badge is filled when the base calls
     * tryBuildSkuImgExtArea.
     */
    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        super.display(data, callback)
    }

    override fun tryBuildSkuImgExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams,
    ): View? {
        // listPosition is zero-based, so position 0 shows as rank "1". The area is always returned
        // and never null, so every item carries a badge.
        rankBadgeView.display((data.listPosition + 1).toString(), data.trendArrow)
        lp.gravity = Gravity.START or Gravity.TOP
        return skuImgExtLayout
    }

}
