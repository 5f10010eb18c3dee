/*
 * Builds the product-info card of the submit-order page: a vertical list of SKU item views inside
 * a scroller whose height is capped, a "共 N 款商品" count row under it, and an optional paid-amount
 * label and price at the right end of that row. The constructor creates all views and applies
 * their constraints once. inflate rebuilds the list from PreOrderBizData, picking the item view
 * type by submitSkuCate, then sets the count text and calls updatePriceInfo. updatePriceInfo can
 * also be called on its own to refresh only the price row.
 */
package com.priritia.sonkwoandroid.order.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.order.PreOrderBizData
import com.priritia.sonkwoandroid.order.kit.game.SubmitOrderGameSkuItemView
import com.priritia.sonkwoandroid.order.kit.physical.SubmitOrderPhysicalSkuItemView
import com.priritia.sonkwoandroid.pdp.ui.dialog.VirtualSkuSubmitOrderSkuInfoCard

/**
 * 提交订单页，商品信息区域卡片
 */
class SubmitOrderSkuInfoCard(context: Context): ConstraintLayout(context) {
    companion object {
        /** 商品列表区域，最大高度为 210 */
        private val SKU_AREA_MAX_HEIGHT = 210.dp.toInt()
    }

    /**
     * ScrollView whose only child is skuListContainer; it grows with the list until
     * SKU_AREA_MAX_HEIGHT and then scrolls.
     */
    private val skuListScroller: ViewGroup
    private val skuListContainer: ViewGroup
    /**
     * Empty until inflate fills it; the price views sit on top of its right side.
     */
    private val totalCountView: TextView
    /**
     * The price and its title start hidden and are shown together only by updatePriceInfo.
     */
    private val actualAmountView: PriceView
    private val actualAmountTitleView: View

    /**
     * Replaced on every inflate call with that call's callback.
     */
    private var outerDelegate: Callback? = null

    init {
        background = buildShapeRect(R.color.bsc_color_white, cornersRadiusPx = 6.dp)
        skuListScroller = ScrollView(context).apply {
            // Every child needs an id, because the ConstraintSet below addresses views by id and
            // clone fails if any child lacks one.
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, matchHeight = true).apply {
                // 最大高度
                matchConstraintMaxHeight = SKU_AREA_MAX_HEIGHT
                // constrained at its top only, the scroller takes its list's height up to that cap
                matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
            }
        }
        skuListContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
            orientation = LinearLayout.VERTICAL
        }

        totalCountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 30.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
            // Replaces the START gravity set above, so the text ends up start-aligned and
            // vertically centred in the 30dp row.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(10.dp.toInt())
        }

        actualAmountTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "实付："
            ObnotroUIUtil.hide(this)
        }
        actualAmountView = PriceView(context, PriceView.Style.SALE_BLACK_16).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            ObnotroUIUtil.hide(this)
        }

        // The list must be added to the scroller before the constraints are built, since a
        // ScrollView holds a single child.
        skuListScroller.addView(skuListContainer)
        addAll(skuListScroller, totalCountView, actualAmountTitleView, actualAmountView)
        // clone copies the layout params of the children already added, so this block must run
        // after addAll.
        ConstraintSet().apply {
            clone(this@SubmitOrderSkuInfoCard)
            top_to_top_of_parent(skuListScroller)
            fill_horizontal_of_parent(skuListScroller)

            // The count row hangs directly under the scroller, so it moves up when the list is
            // shorter than the cap.
            top_to_bottom_of(totalCountView, skuListScroller)
            fill_horizontal_of_parent(totalCountView)

            // Price is centred on the count row, 10dp from the parent's end, and the title is
            // attached to the price's start, so "实付：" reads left of the amount.
            center_vertical_of(actualAmountView, totalCountView)
            end_to_end_of_parent(actualAmountView, 10.dp.toInt())
            center_vertical_of(actualAmountTitleView, totalCountView)
            end_to_start_of(actualAmountTitleView, actualAmountView)
            applyTo(this@SubmitOrderSkuInfoCard)
        }

    }

    /**
     * 更新skuList
     */
    fun inflate(bizData: PreOrderBizData, callback: Callback) {
        this.outerDelegate = callback
        // Clears the old cards so that calling inflate again replaces the list instead of
        // appending duplicates.
        this.skuListContainer.removeAllViews()
        for (sku in bizData.submitSkuList) {
            // One card per SKU, chosen by the order's single category; physical (ROUND) cards get
            // no callback.
            val card: ConstraintLayout = when (bizData.submitSkuCate) {
                // 虚拟
                SkuTypeOption.VIRTUAL -> fabricateVirtualSkuItemView(sku, callback)
                // 实物
                SkuTypeOption.ROUND -> fabricatePhysicalSkuItemView(sku)
                // 游戏、福袋
                SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> fabricateGameSkuItemView(sku, callback)
            }
            // Each card, including the first, gets a 15dp top margin.
            skuListContainer.addView(card, LinearParams(true).apply {
                topMargin = 15.dp.toInt()
            })
        }

        ObnotroUIUtil.visible(totalCountView)
        val totalCount: Int = bizData.submitSkuList.size
        // With 3 SKUs the row reads "共 3 款商品"; with an empty list the text is blank, but the row
        // stays visible and keeps its 30dp height.
        totalCountView.text = if (totalCount > 0) "共 $totalCount 款商品" else ""
        updatePriceInfo(bizData)
    }

    /**
     * 更新相关价格信息区域
     */
    fun updatePriceInfo(bizData: PreOrderBizData) {
        // A point order never shows the paid amount, whatever its category. Otherwise only VIRTUAL
        // shows it.
        val showActualAmt = if (bizData.pointSubmitOrder) {
            false
        } else {
            when (bizData.submitSkuCate) {
                // 虚拟
                SkuTypeOption.VIRTUAL -> true
                // 实物
                SkuTypeOption.ROUND -> false
                // 游戏、福袋
                SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> false
            }
        }
        if (showActualAmt) {
            // The amount is set before the views are made visible, so a stale value is never
            // shown.
            actualAmountView.setDataAndType(bizData.displayActualAmount)
            ObnotroUIUtil.visible(actualAmountTitleView)
            ObnotroUIUtil.visible(actualAmountView)
        } else {
            ObnotroUIUtil.hide(actualAmountTitleView)
            ObnotroUIUtil.hide(actualAmountView)
        }
    }

    /**
     * Each call builds a new view and fills it at once.
     */
    private fun fabricateGameSkuItemView(item: PLPItemUIData, delegate: Callback): SubmitOrderGameSkuItemView {
        return SubmitOrderGameSkuItemView(context).also {
            it.inflate(item, delegate)
        }
    }

    private fun fabricatePhysicalSkuItemView(item: PLPItemUIData): SubmitOrderPhysicalSkuItemView {
        return SubmitOrderPhysicalSkuItemView(context).also {
            it.inflate(item)
        }
    }

    private fun fabricateVirtualSkuItemView(item: PLPItemUIData, delegate: Callback): VirtualSkuSubmitOrderSkuInfoCard {
        return VirtualSkuSubmitOrderSkuInfoCard(context).also {
            it.inflate(item, delegate)
        }
    }

    /**
     * Joins the game and virtual item callbacks so that one object passed to inflate can serve
     * both card types.
     */
    interface Callback: SubmitOrderGameSkuItemView.Callback, VirtualSkuSubmitOrderSkuInfoCard.Callback {
    }
}
