/*
 * Renders the price strip of a product detail page: a FrameLayout with a combined price view
 * pinned to the start and a countdown view pinned to the end, both centred vertically. Every
 * constructor ends in the four-argument one, which leaves the whole strip GONE until inflate is
 * called. inflate makes the strip visible, picks cash or point prices for the price view, and
 * shows, finishes or hides the countdown according to the period status. The callback passed to
 * inflate is stored and handed on to the countdown view, which reports through it.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData

class SkuPriceKitView : FrameLayout, IProductDetailKitView {

    companion object {

        val KIT_VIEW_HEIGHT_BIG = 50.dp.toInt()
        val KIT_VIEW_HEIGHT = 40.dp.toInt()
    }

    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.PRICE
    }

    override fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    private val combinedPriceView: CombinedPriceView

    private val countLayout: SkuCountDownKitView

    private var outerDelegate: Callback? = null

    /**
     * The three shorter constructors all use SCENES_IN_PDP_GAME_NORMAL as the scene; only the
     * four-argument constructor lets a caller choose a different scene.
     */
    constructor(context: Context) : this(
        context,
        null,
        0,
        CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_NORMAL
    )

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0,
        CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_NORMAL
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(
        context,
        attrs,
        defStyle,
        CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_NORMAL
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        scenes: CombinedPriceView.Scenes
    ) : super(context, attrs, defStyle) {
        // Hidden until inflate supplies data, so the strip takes no space before then.
        visibility = GONE
        updatePaddings(15.dp.toInt())
        combinedPriceView = CombinedPriceView(context, scenes = scenes).apply {
            id = generateViewId()
            layoutParams = FrameParams(layoutGravity = Gravity.START or Gravity.CENTER_VERTICAL)
        }
        // The countdown starts GONE and is only made visible by the period branches in inflate.
        countLayout = SkuCountDownKitView(context).apply {
            id = generateViewId()
            layoutParams = FrameParams(layoutGravity = Gravity.END or Gravity.CENTER_VERTICAL)
        }
            .also { it.visibility = GONE }
        addAll(combinedPriceView, countLayout)
    }

    fun inflate(data: SkuPriceUIData, callback: Callback) {
        visibility = VISIBLE
        outerDelegate = callback
        val skuData = data.skuData
        val skuState = data.skuData.correctedSkuState
        // Cash outranks points: a SKU that supports both shows salePrice, a points-only SKU shows
        // salePoint, and one that supports neither shows an empty string. The line price and
        // priceType below follow the same order, so all three must change together.
        val cashSalePrice = if (skuData.supportCashPay) skuData.salePrice else if (skuData.supportPointPay) skuData.salePoint else ""
        val cashLinePrice = if (skuData.supportCashPay) skuData.linePrice else if (skuData.supportPointPay) skuData.linePoint else ""
        // The third argument is always an empty string here, and labels are passed only while the
        // SKU is on sale.
        combinedPriceView.display(
            skuState,
            cashSalePrice,
            "",
            linePrice = cashLinePrice,
            priceType = if (skuData.supportCashPay) PriceType.CASH else if (skuData.supportPointPay) PriceType.POINT else PriceType.UNKNOWN,
            labels = if (skuData.isInSale) skuData.skuLabels else null
        )
        val periodData = data.periodData
        // Each branch sets the countdown's visibility explicitly, so a second inflate call with a
        // different status will not leave the previous state showing.
        when (periodData.periodStatus) {
            PeriodStatusEnum.IN_PROGRESS -> {
                // The countdown is only shown when the period has a usable end time
                val inPeriodData = periodData.takeIf { it.hasValidEndTime }
                inPeriodData?.let {
                    countLayout.visibility = VISIBLE
                    countLayout.display(it.endTimeInMs, callback = outerDelegate)
                } ?: run {
                    countLayout.visibility = GONE
                }
            }
            // After the period ends, the countdown stays visible and shows its finished state
            // instead of a running timer.
            PeriodStatusEnum.ON_POST_PERIOD -> {
                countLayout.visibility = View.VISIBLE
                countLayout.showFinish()
            }
            else -> {
                countLayout.visibility = GONE
            }
        }
    }

    /**
     * Gives onCountDownFinish an empty default, so implementers of this callback only override it
     * if they need it.
     */
    interface Callback : SkuCountDownKitView.Callback {
        override fun onCountDownFinish() {}
    }
}
