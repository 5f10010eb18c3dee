/*
 * Shows one lucky-bag flash-sale item as a white card with a countdown, a scrollable cover image
 * and a full-width buy button stacked vertically. display stores the item and list callback, binds
 * the cover, then picks a layout by sale period: in progress, before start, or after end, and
 * hides the whole card when there is no sale info or any other period applies. Button text and
 * enabled state carry the purchase status, and a buy tap reaches the callback only while the
 * button is enabled. When the in-progress timer ends, the item's own period is switched to
 * post-period and the button shows ended.
 */
package com.priritia.sonkwoandroid.mall.seckil.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilSkuListUICallback
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData

internal class SecKilLuckyBagItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val countDownView: SecKilCountDownView
    private val coverImgView: ScrollableImageView
    private val actionBtn: TextView

    /**
     * Both fields are replaced on every display call, and the click handlers read them at tap
     * time, so taps act on the item bound last.
     */
    private var outerDelegate: SecKilSkuListUICallback? = null
    private var secKilSku: PLPItemUIData? = null

    init {
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
        countDownView = SecKilCountDownView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
        }
        coverImgView = ScrollableImageView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            setAspectRatio(750 / 224f, requestLayout = false)
        }
        actionBtn = AppCompatButton(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            // Left empty here; the period-specific methods set the real label.
            text = ""
            background = buildShapeRectEnableSelector(
                R.color.color_ED7C48, cornersRadiusPx = 4.dp
            )
            setOnClickListener {
                // performClick still reaches the listener on a disabled view, so this check keeps
                // buy requests limited to enabled states.
                if (!isEnabled) return@setOnClickListener
                val item = secKilSku ?: return@setOnClickListener
                outerDelegate?.onSecKilBuyClicked(item, it)
            }
        }
        this.addAll(countDownView, coverImgView, actionBtn)
        val root = this
        // Cloning happens only after addAll because clone copies the constraints of the children
        // present; applyTo then writes the edited set back onto this layout.
        ConstraintSet().apply {
            clone(root)
            top_to_top_of_parent(countDownView, 10.dp.toInt())
            fill_horizontal_of_parent(countDownView, 15.dp.toInt())

            top_to_bottom_of(coverImgView, countDownView, 10.dp.toInt())
            fill_horizontal_of_parent(coverImgView)

            top_to_bottom_of(actionBtn, coverImgView, 10.dp.toInt())
            bottom_to_bottom_of_parent(actionBtn, 10.dp.toInt())
            fill_horizontal_of_parent(actionBtn, 15.dp.toInt())

            applyTo(root)
        }
    }

    fun display(data: PLPItemUIData, callback: SecKilSkuListUICallback) {
        this.secKilSku = data
        this.outerDelegate = callback
        coverImgView.display(context, data.skuImgUrl) { view ->
            this.secKilSku?.let {
                outerDelegate?.onItemClicked(it, view)
            }
        }
        when (data.secKilInfo) {
            null -> {
                // Hiding here, with VISIBLE set in the other branch, keeps the card correct when
                // the same view is bound again with other data.
                visibility = View.GONE
            }
            else -> {
                visibility = View.VISIBLE
                data.secKilInfo?.apply {
                    when (periodStatus) {
                        PeriodStatusEnum.IN_PROGRESS -> {
                            displayByInProgress(data, this)
                        }
                        PeriodStatusEnum.ON_PRE_PERIOD -> {
                            displayByOnPre(data, this)
                        }
                        PeriodStatusEnum.ON_POST_PERIOD -> {
                            displayByOnPost(data, this)
                        }
                        else -> {
                            // Any other period status also hides the card.
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The price shows only when the sku is on sale, not owned and not sold out; ownership is
     * checked first, so an owned, sold-out item reads owned. Any state other than IN_SALE leaves
     * an empty, disabled button.
     */
    private fun displayByInProgress(secKilSku: PLPItemUIData, secKilInfo: SecKilUIData) {
        actionBtn.apply {
            when (secKilSku.skuState) {
                SkuState.IN_SALE -> {
                    when {
                        secKilSku.hasOwn -> {
                            text = "已拥有"
                            isEnabled = false
                        }
                        secKilInfo.secKilSellOut -> {
                            text = "已售罄"
                            isEnabled = false
                        }
                        else -> {
                            // For example, a secKilPrice of 9.9 gives the label "￥9.9".
                            text = "￥${secKilInfo.secKilPrice}"
                            isEnabled = true
                        }
                    }
                }
                else -> {
                    text = ""
                    isEnabled = false
                }
            }
        }
        this.countDownView.display(secKilInfo, object : SecKilCountDownView.Callback {
            override fun onSecKilTimerFinish() {
                // Writes the ended period back into the bound item so a later display of the same
                // data goes to displayByOnPost; the null-safe chain skips this when no item is
                // bound.
                this@SecKilLuckyBagItemView.secKilSku?.secKilInfo?.periodStatus = PeriodStatusEnum.ON_POST_PERIOD
                actionBtn.apply {
                    text = "已结束"
                    isEnabled = false
                }
            }
        })
    }

    private fun displayByOnPre(secKilSku: PLPItemUIData, secKilInfo: SecKilUIData) {
        // No callback is passed, so this view does not change the button when this countdown ends;
        // it keeps showing the starting-soon or owned label until bound again.
        this.countDownView.display(secKilInfo, null)
        this.actionBtn.apply {
            if (secKilSku.hasOwn) {
                text = "已拥有"
                isEnabled = false
            } else {
                text = "即将开始"
                isEnabled = false
            }
        }
    }

    private fun displayByOnPost(secKilSku: PLPItemUIData, secKilInfo: SecKilUIData) {
        // Stops any running timer before hiding it, so an ended sale shows only the cover and the
        // disabled button.
        this.countDownView.stop()
        this.countDownView.visibility = View.GONE
        this.actionBtn.apply {
            if (secKilSku.hasOwn) {
                text = "已拥有"
                isEnabled = false
            } else {
                text = "已结束"
                isEnabled = false
            }
        }
    }
}
