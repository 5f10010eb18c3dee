/*
 * Shows a product-list item that adds a sec-kill countdown above the item and a buy button under
 * the price, both chosen from the item's sec-kill period status. display stores the item and, when
 * the callback is a SecKilSkuListUICallback, keeps it as the buy handler before passing the data
 * to the base class. The two tryBuild hooks return a prepared container, or null when that area
 * should be empty. The countdown, the button and their containers are created once and reused for
 * every item this view shows, so each call overwrites their label and enabled state.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.kit.SecKilCountDownView

class SecKilPLPItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimplePLPItemView(context, attrs, defStyleAttr) {

    /**
     * Last item passed to display, which the button click and the countdown-finish handler both
     * read.
     */
    private var secKilSku: PLPItemUIData? = null

    /**
     * Null unless the display callback is a SecKilSkuListUICallback, in which case buy clicks are
     * dropped.
     */
    private var outerDelegate: SecKilSkuListUICallback? = null

    private val countDownView = SecKilCountDownView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(false, true)
        gravity = Gravity.CENTER
    }

    private val actionBtn: TextView = AppCompatButton(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(
            false, false,
            88.dp.toInt(), 32.dp.toInt(),
            5.dp.toInt(), 5.dp.toInt()
        )
        includeFontPadding = false
        gravity = Gravity.CENTER
        updatePaddings(0, 0)
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        textLinesLimit(1)
        setAllCaps(false)
        text = ""
        // The selector background is applied only when the builder returns one; otherwise the
        // default button background stays.
        buildShapeRectEnableSelector(R.color.color_ED7C48, cornersRadiusPx = 4.dp)?.let {
            background = it
        }
        // Clicks do nothing while the button is disabled or before any item has been displayed.
        setOnClickListener { view ->
            if (!isEnabled) return@setOnClickListener
            val sku = secKilSku ?: return@setOnClickListener
            outerDelegate?.onSecKilBuyClicked(sku, view)
        }
    }

    /**
     * Both containers are returned again for every item rather than rebuilt, and each one wraps a
     * shared child view.
     */
    private val topExtLayout: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        addView(countDownView)
    }

    private val priceBottomExtLayout: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        addView(actionBtn)
    }

    /**
     * The item and the delegate are set before super.display, so they are already current when the
     * base class handles the data.
     */
    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        secKilSku = data
        outerDelegate = callback as? SecKilSkuListUICallback
        super.display(data, callback)
    }

    override fun tryBuildItemTopExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        // The layout params passed in are changed in place to start gravity and a 40dp height,
        // even when the result is null.
        lp.apply {
            gravity = Gravity.START
            height = 40.dp.toInt()
        }
        return data.secKilInfo?.let {
            // In progress, the countdown gets a finish handler; before the period it runs without
            // one; after the period it is stopped and no top area is shown. Any other status, or
            // missing sec-kill info, also gives no top area.
            when (it.periodStatus) {
                PeriodStatusEnum.IN_PROGRESS -> {
                    countDownView.display(it, object : SecKilCountDownView.Callback {
                        override fun onSecKilTimerFinish() {
                            // This reads secKilSku when the timer fires, not the data captured
                            // here, so after a rebind it marks whichever item is shown at that
                            // moment as post-period.
                            secKilSku?.secKilInfo?.let {
                                it.periodStatus = PeriodStatusEnum.ON_POST_PERIOD
                            }
                            // The button switches to the ended label and is disabled at once,
                            // without another pass through the price hook.
                            actionBtn.apply {
                                text = "已结束"
                                isEnabled = false
                            }
                        }
                    })
                    topExtLayout
                }
                PeriodStatusEnum.ON_PRE_PERIOD -> {
                    countDownView.display(it, null)
                    topExtLayout
                }
                PeriodStatusEnum.ON_POST_PERIOD -> {
                    countDownView.stop()
                    null
                }
                else -> {
                    null
                }
            }
        }
    }

    override fun tryBuildPriceBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        // Only gravity is set here, so the height stays as the caller gave it.
        lp.apply {
            gravity = Gravity.END
        }
        return data.secKilInfo?.let {
            // Statuses other than the three handled below, or missing sec-kill info, leave no area
            // under the price.
            when (it.periodStatus) {
                PeriodStatusEnum.IN_PROGRESS -> {
                    actionBtn.apply {
                        // While in progress, the label is chosen in order: owned, then sold out,
                        // then buy now. For example, an item the user owns that is also sold out
                        // shows owned. Any sku state other than IN_SALE blanks the label and
                        // disables the button.
                        when (data.skuState) {
                            SkuState.IN_SALE -> {
                                if (data.hasOwn) {
                                    text = "已拥有"
                                    isEnabled = false
                                } else if (it.secKilSellOut) {
                                    text = "已售罄"
                                    isEnabled = false
                                } else {
                                    text = "立即抢购"
                                    isEnabled = true
                                }
                            }
                            else -> {
                                text = ""
                                isEnabled = false
                            }
                        }
                    }
                    priceBottomExtLayout
                }
                // Before and after the period the button is always disabled, showing owned when
                // the user has the item, and otherwise starting soon or ended.
                PeriodStatusEnum.ON_PRE_PERIOD -> {
                    actionBtn.apply {
                        if (data.hasOwn) {
                            text = "已拥有"
                        } else {
                            text = "即将开始"
                        }
                        isEnabled = false
                    }
                    priceBottomExtLayout
                }
                PeriodStatusEnum.ON_POST_PERIOD -> {
                    actionBtn.apply {
                        if (data.hasOwn) {
                            text = "已拥有"
                        } else {
                            text = "已结束"
                        }
                        isEnabled = false
                    }
                    priceBottomExtLayout
                }
                else -> null
            }
        }
    }

}
