/*
 * A horizontal bar with rounded, clipped corners that holds up to two price buttons, point buy on
 * the left and cash buy on the right, with a spacer between them. inflate stores the sku and the
 * callback, picks the visible buttons from the sale state and the payment flags, and fills only
 * those buttons. It then sets each button's corners and the spacer's visibility. Click handlers
 * read the stored sku and callback, so they depend on inflate having run.
 */
package com.priritia.sonkwoandroid.pdp.ui.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class PDPLuckyBagBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    // 外部 callback 委托
    private var outerDelegate: ProductDetailBottomBar.Callback? = null

    // 当前 sku 数据
    private var skuData: PLPItemUIData? = null

    private val cashBuyBtn: PDPBottomPriceView       // 现金购买按钮
    private val pointBuyBtn: PDPBottomPriceView      // 积分购买按钮
    private val btnDivider: View                     // 按钮之间的分隔线


    init {
        // 水平排列、圆角
        orientation = HORIZONTAL
        withCornerByClip(cornersRadiusPx = 6.dp, useColorId = R.color.transparent)

        // 现金购买按钮：点击触发回调，分发 CASH_BUY 事件
        cashBuyBtn = PDPBottomPriceView(context).apply {
            id = View.generateViewId()
            // Both buttons have weight 1F, so two visible buttons split the width left over after
            // the spacer equally, and a single visible button takes all of it.
            layoutParams = LinearParams(
                matchHeight = true,
                weight = 1F
            )
            setOnClickListener {
                // Before inflate sets skuData, a click returns from the lambda without calling the
                // callback.
                val sku = skuData ?: return@setOnClickListener
                outerDelegate?.onBottomBarWidgetClicked(
                    ProductDetailBottomBar.WidgetEnum.CASH_BUY,
                    sku,
                    it
                )
            }
            visibility = View.GONE
        }

        // 积分购买按钮：点击触发回调，分发 POINT_BUY 事件
        pointBuyBtn = PDPBottomPriceView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchHeight = true,
                weight = 1F
            )
            setOnClickListener {
                val sku = skuData ?: return@setOnClickListener
                outerDelegate?.onBottomBarWidgetClicked(
                    ProductDetailBottomBar.WidgetEnum.POINT_BUY,
                    sku,
                    it
                )
            }
            visibility = View.GONE
        }

        // 按钮间分隔线，同时支持现金和积分购买时显示
        btnDivider = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchHeight = true, widthPX = 9.dp.toInt()
            )
            ObnotroUIUtil.hide(this)
        }

        // The order of adding sets the left-to-right layout: point button, then spacer, then cash
        // button.
        addAll(pointBuyBtn, btnDivider, cashBuyBtn)
    }

    /**
     * 初始化组件内容
     */
    fun inflate(skuData: PLPItemUIData, callback: ProductDetailBottomBar.Callback) {
        this.skuData = skuData
        this.outerDelegate = callback
        val collectVisibleWidget = mutableListOf<ProductDetailBottomBar.WidgetEnum>()
        // All three conditions must hold to show buttons by payment flags. For example, if
        // isInSale is true but purchasableCountHasLimited is also true, the else branch runs and
        // only the cash button shows. If both support flags are false here, the list stays empty
        // and both buttons end up GONE.
        if (skuData.isInSale && !skuData.purchasableCountHasLimited && skuData.hasSupportedBuyWay) {
            // sku在售且有库存，直接判断销售方式
            if (skuData.supportPointPay) {
                collectVisibleWidget.add(ProductDetailBottomBar.WidgetEnum.POINT_BUY)
            }
            if (skuData.supportCashPay) {
                collectVisibleWidget.add(ProductDetailBottomBar.WidgetEnum.CASH_BUY)
            }
        } else {
            // sku下架/无库存/不支持任何销售方式，仅显示现金购买按钮
            collectVisibleWidget.add(ProductDetailBottomBar.WidgetEnum.CASH_BUY)
        }

        // Visibility must be set before the display calls below, because those calls reach a
        // button only through takeIf on its visibility.
        handleWidgetVisible(collectVisibleWidget)
        val cash = cashBuyBtn.takeIf { it.isVisible }
        // A hidden button gets no display call, so it keeps whatever content it had before.
        cash?.display(skuData, parseCash = true, callback = callback)
        val point = pointBuyBtn.takeIf { it.isVisible }
        point?.display(skuData, parsePoint = true, callback = callback)
        adjustWidgetDisplay()
    }

    /**
     * 根据处理结果，设置 cashBuyBtn、pointBuyBtn 的可见性
     */
    private fun handleWidgetVisible(collectWidgetList: List<ProductDetailBottomBar.WidgetEnum>) {
        cashBuyBtn.isVisible = collectWidgetList.contains(ProductDetailBottomBar.WidgetEnum.CASH_BUY)
        pointBuyBtn.isVisible = collectWidgetList.contains(ProductDetailBottomBar.WidgetEnum.POINT_BUY)
    }

    /**
     * 根据最终可见性，调整按钮圆角和分隔线的显示
     */
    private fun adjustWidgetDisplay() {
        // Each button gets its own 6dp rounded clip only when the other button is also visible.
        cashBuyBtn.takeIf { it.isVisible }?.also { needAdjustCorner ->
            if (pointBuyBtn.isVisible) {
                needAdjustCorner.withCornerByClip(
                    cornersRadiusPx = 6.dp,
                    useColorId = R.color.transparent
                )
            }
        }
        pointBuyBtn.takeIf { it.isVisible }?.also { needAdjustCorner ->
            if (cashBuyBtn.isVisible) {
                needAdjustCorner.withCornerByClip(
                    cornersRadiusPx = 6.dp,
                    useColorId = R.color.transparent
                )
            }
        }
        // The spacer shows only when both buttons are visible. With one button it is hidden and
        // leaves no gap.
        btnDivider.isVisible  = when {
            cashBuyBtn.isVisible && pointBuyBtn.isVisible -> true
            else -> false
        }
    }
}
