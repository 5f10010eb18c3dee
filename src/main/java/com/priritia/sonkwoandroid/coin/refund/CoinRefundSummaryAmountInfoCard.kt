/*
 * Builds a refund summary card in code. It shows the refundable coin amount, an optional breakdown
 * of purchase principal minus consumed coins minus already-refunded coins, the refund service fee,
 * and a notice about bonus coins that a refund would reclaim. Views are created as property
 * initializers, then added and given default constraints in the last init block; all start hidden
 * except the refundable title and amount and the three service-fee views. Callers hand data to
 * inflate, which stores the summary and runs the per-row visibility checks before checkLayoutShow,
 * because the layout pass reads the visibility those checks set. The breakdown terms form one
 * horizontal chain headed by the refundable amount view.
 */
package com.priritia.sonkwoandroid.coin.refund

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.PriceView

/**
 * No data is shown until inflate is called. inflate can be called again, because every check sets
 * both the shown and the hidden state and the layout pass rebuilds the constraints it changes.
 */
class CoinRefundSummaryAmountInfoCard(context: Context) : ConstraintLayout(context) {

    /**
     * Summary from the last inflate call, or null before that. While it is null the check methods
     * do nothing and the has* properties read false.
     */
    private var refundSummary: CoinRefundSummaryUIData? = null

    fun inflate(summary: CoinRefundSummaryUIData) {
        refundSummary = summary
        // A summary that is refunded or refunding gets the plain refund label; any other summary
        // gets the refundable label that the view was created with.
        canRefundCoinTitleView.setText(
            if (summary.isRefunded || summary.isRefunding) {
                "退款果币："
            } else {
                "可退款果币："
            }
        )
        canRefundCoinShowView.setText("${summary.getCanRefundCoinAmount()}果币")
        // The three checks must run before checkLayoutShow, which picks constraints from the
        // visibility they leave on the breakdown views.
        checkBuyCoinPrincipalShow()
        checkHasConsumedCoinShow()
        checkHasRefundedCoinShow()
        // The fee value goes to PriceView unchanged, so its formatting is left to PriceView.
        serviceFeePriceView.setDataAndType(summary.serviceFeeAmount)
        checkRecyclingCoinShow()
        checkLayoutShow()
    }

    /**
     * Re-constrains the amount view and the service-fee title for either the one-row or the
     * two-row layout, starting from the current constraints of this card.
     */
    private fun checkLayoutShow() {
        ConstraintSet().apply {
            clone(this@CoinRefundSummaryAmountInfoCard)
            // Clears the amount view's constraints and part of the service-fee title's through the
            // dsl helper, so each branch below rebuilds them without leftovers from the default
            // layout or an earlier inflate.
            reset(canRefundCoinShowView, true, true, true, true)
            reset(serviceFeeTitleView, false, true)
            // With a breakdown, the amount leaves the title row. It starts at the parent start and
            // drops below the title. The equals sign, principal, minus signs and other amounts all
            // center vertically on it, so the whole packed chain moves to this second row
            // together.
            if (canRefundShowAsMultiLine) {
                start_to_start_of_parent(canRefundCoinShowView)
                end_to_start_of(canRefundCoinShowView, equalSignWithCanRefundCoin)
                top_to_bottom_of(canRefundCoinShowView, canRefundCoinTitleView)
                // The service-fee title goes under the first visible tip label, checked in the
                // order consumed, refunded, principal. Every tip label sits 3dp under its amount
                // on the same row, so any visible one marks the bottom of the breakdown. Only when
                // none is visible is a 40dp gap under the amount used.
                if (hasConsumedCoinShowView.visibility == VISIBLE) {
                    top_to_bottom_of(serviceFeeTitleView, hasConsumedCoinTipView)
                } else if (hasRefundedCoinShowView.visibility == VISIBLE) {
                    top_to_bottom_of(serviceFeeTitleView, hasRefundedCoinTipView)
                } else if (buyCoinPrincipalShowView.visibility == VISIBLE) {
                    top_to_bottom_of(serviceFeeTitleView, buyCoinPrincipalTipView)
                } else {
                    top_to_bottom_of(serviceFeeTitleView, canRefundCoinShowView, 40.dp.toInt())
                }
            } else {
                // One-row case: the amount sits right after the title on the same 44dp row, and
                // the fee row follows directly under the title.
                start_to_end_of(canRefundCoinShowView, canRefundCoinTitleView)
                center_vertical_of(canRefundCoinShowView, canRefundCoinTitleView)
                top_to_bottom_of(serviceFeeTitleView, canRefundCoinTitleView)
            }
            applyTo(this@CoinRefundSummaryAmountInfoCard)
        }
    }

    /**
     * Shows or hides the equals sign, the principal amount and its label as one group. It uses the
     * same condition as the two-row layout, so the principal term appears exactly when a consumed
     * or refunded term follows it. Hidden text is cleared so stale amounts never remain.
     */
    private fun checkBuyCoinPrincipalShow() {
        refundSummary?.let { summary ->
            needShowBuyCoinPrincipal.let { need ->
                equalSignWithCanRefundCoin.visibility = if (need) {
                    VISIBLE
                } else {
                    GONE
                }
                buyCoinPrincipalShowView.visibility = if (need) {
                    VISIBLE
                } else {
                    GONE
                }
                buyCoinPrincipalTipView.visibility = if (need) {
                    VISIBLE
                } else {
                    GONE
                }
                buyCoinPrincipalShowView.text = if (need) {
                    "${summary.getBuyCoinPrincipalAmount()}果币"
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Toggles the minus sign, consumed amount and label as one group when the order has
     * consumption. For example, a summary with consumption but no refunds shows "- X果币" with the
     * long label.
     */
    private fun checkHasConsumedCoinShow() {
        refundSummary?.let { summary ->
            hasConsumedInOrder.let { has ->
                minusSignWithHasConsumedCoin.visibility = if (has) {
                    VISIBLE
                } else {
                    GONE
                }
                hasConsumedCoinShowView.visibility = if (has) {
                    VISIBLE
                } else {
                    GONE
                }
                hasConsumedCoinTipView.visibility = if (has) {
                    VISIBLE
                } else {
                    GONE
                }
                // This label is set whether or not the group is visible. When a refunded term is
                // also shown, the shorter label is used; otherwise the label names both principal
                // and bonus coins.
                hasConsumedCoinTipView.text = if (summary.getHasRefundedInOrder()) {
                    "消费"
                } else {
                    "消费(本金+赠金)"
                }
                hasConsumedCoinShowView.text = if (has) {
                    "${summary.getConsumedCoinAmount()}果币"
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Toggles the minus sign, refunded amount and its fixed label as one group. As the last chain
     * term, its amount is anchored to the parent end.
     */
    private fun checkHasRefundedCoinShow() {
        refundSummary?.let { summary ->
            hasRefundedInOrder.let { has ->
                minusSignWithHasRefundedCoin.visibility = if (has) {
                    VISIBLE
                } else {
                    GONE
                }
                hasRefundedCoinShowView.visibility = if (has) {
                    VISIBLE
                } else {
                    GONE
                }
                hasRefundedCoinTipView.visibility = if (has) {
                    VISIBLE
                } else {
                    GONE
                }
                hasRefundedCoinShowView.text = if (has) {
                    "${summary.getRefundedCoinAmount()}果币"
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Shows the reclaim notice only when all of these hold: the summary is neither refunded nor
     * refunding, direct or transfer refund is allowed, and the summary reports reclaimable coins.
     * In every other case the text is cleared and the view hidden.
     */
    private fun checkRecyclingCoinShow() {
        refundSummary?.let { summary ->
            if (
                summary.isRefunded.not() &&
                summary.isRefunding.not() &&
                (summary.refundableByDirect || summary.refundableByTransfer) &&
                summary.getHasRecyclingCoin()) {
                ObnotroUIUtil.visible(recyclingCoinShowView)
                // A null reclaim amount becomes an empty string, so the sentence still renders
                // without a number.
                val recyclingAmount = summary.getWillRecyclingCoinAmount()?.let { "${it}果币" } ?: ""
                // The amount is highlighted in the accent color between two dark segments. If
                // building the span or looking up a color throws, the same sentence is shown as
                // plain text instead.
                recyclingCoinShowView.text = try {
                    SpanUtils()
                        .append("此时退款将同时回收您未消费的 ")
                        .setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                        .append(recyclingAmount)
                        .setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
                        .append(" 赠金")
                        .setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                        .create()
                } catch (e: Exception) {
                    "此时退款将同时回收您未消费的 $recyclingAmount 赠金"
                }
            } else {
                recyclingCoinShowView.text = ""
                ObnotroUIUtil.hide(recyclingCoinShowView)
            }
        }
    }

    /**
     * The comparison with true turns a missing summary into false, so the checks and layout never
     * read a null.
     */
    private val hasConsumedInOrder: Boolean
        get() = refundSummary?.getHasConsumedInOrder() == true
    private val hasRefundedInOrder: Boolean
        get() = refundSummary?.getHasRefundedInOrder() == true

    /**
     * 可退款最终显示的时候不是单列，而是多列，需要调整约束
     */
    private val canRefundShowAsMultiLine: Boolean
        get() {
            // Uses the same expression as needShowBuyCoinPrincipal, which keeps the second row and
            // its leading principal term in step.
            return hasConsumedInOrder || hasRefundedInOrder
        }

    /**
     * 是否需要显示购买本金
     */
    private val needShowBuyCoinPrincipal: Boolean
        get() = hasConsumedInOrder || hasRefundedInOrder

    /**
     * Kotlin runs initializers and init blocks in source order, so this block runs before any view
     * property below exists and must not touch them.
     */
    init {
        withCardUIBackground()
    }

    /**
     * 可退果币 xx
     */
    private val canRefundCoinTitleView: TextView = AppCompatTextView(context).apply {
        // ConstraintSet addresses children by id, so every view gets a generated, unique id before
        // any constraint is built.
        id = View.generateViewId()
        // Both title rows use this fixed 44dp height. The default layout stacks the fee row
        // directly beneath it.
        layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = "可退款果币："
    }

    private val canRefundCoinShowView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams().apply {
            // Chain style is read from the chain head, so marking this first view CHAIN_PACKED
            // keeps the amount, signs and breakdown terms packed together instead of spread across
            // the width.
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
        textBold()
        textLinesLimit(1)
        text = ""
    }

    /**
     * = ...
     */
    private val equalSignWithCanRefundCoin: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
        textBold()
        textLinesLimit(1)
        text = "="
        updatePaddings(5.dp.toInt())
        ObnotroUIUtil.hide(this)
    }

    private val buyCoinPrincipalShowView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
        textBold()
        textLinesLimit(1)
        text = ""
        ObnotroUIUtil.hide(this)
    }

    /**
     * 购买本金
     */
    private val buyCoinPrincipalTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        // matchConstraintMinWidth and matchConstraintMinHeight only take effect for
        // match-constraint dimensions. Here they keep a label at least 60dp by 30dp even when the
        // amount above it is narrower.
        layoutParams = ConstraintParams(true).apply {
            matchConstraintMinWidth = 60.dp.toInt()
            matchConstraintMinHeight = 30.dp.toInt()
        }
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        text = "购买本金"
        // This later gravity replaces the START set above, so the label text is centered.
        gravity = Gravity.CENTER
        updatePaddings(null, 5.dp.toInt())
        // Gives the label a light rounded chip with 4dp corners; the consumed and refunded labels
        // share the same style.
        background = bgWithCorner(com.priritia.R.color.color_F7F7F7, 4.dp)
        ObnotroUIUtil.hide(this)
    }

    private val hasConsumedCoinShowView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
        textBold()
        textLinesLimit(1)
        text = ""
        ObnotroUIUtil.hide(this)
    }

    private val minusSignWithHasConsumedCoin: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
        textBold()
        textLinesLimit(1)
        text = "-"
        updatePaddings(5.dp.toInt())
        ObnotroUIUtil.hide(this)
    }

    /**
     * 消费（本金+赠金）
     */
    private val hasConsumedCoinTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true).apply {
            matchConstraintMinWidth = 60.dp.toInt()
            matchConstraintMinHeight = 30.dp.toInt()
        }
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        text = "消费"
        gravity = Gravity.CENTER
        updatePaddings(null, 5.dp.toInt())
        background = bgWithCorner(com.priritia.R.color.color_F7F7F7, 4.dp)
        ObnotroUIUtil.hide(this)
    }

    private val hasRefundedCoinShowView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
        textBold()
        textLinesLimit(1)
        text = ""
        ObnotroUIUtil.hide(this)
    }

    private val minusSignWithHasRefundedCoin: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
        textBold()
        textLinesLimit(1)
        text = "-"
        updatePaddings(5.dp.toInt())
        ObnotroUIUtil.hide(this)
    }

    /**
     * 已退款
     */
    private val hasRefundedCoinTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true).apply {
            matchConstraintMinWidth = 60.dp.toInt()
            matchConstraintMinHeight = 30.dp.toInt()
        }
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        text = "已退款"
        gravity = Gravity.CENTER
        updatePaddings(null, 5.dp.toInt())
        background = bgWithCorner(com.priritia.R.color.color_F7F7F7, 4.dp)
        ObnotroUIUtil.hide(this)
    }

    /**
     * 退款扣除手续费
     */
    private val serviceFeeTitleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = "退款扣除手续费："
    }

    /**
     * The fee amount is drawn by PriceView in its sale-price style rather than as a TextView, so
     * inflate passes it a value instead of text.
     */
    private val serviceFeePriceView: PriceView = PriceView(context, PriceView.Style.PLP_SALE_PRICE).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
    }

    /**
     * （退款金额的1%，最低¥0.1）
     */
    private val serviceFeeTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        // The tip sits between the fee price and the parent end.
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
        text = "（退款金额的1%，最低¥0.1）"
    }

    /**
     * 退款时回收赠金
     */
    private val recyclingCoinShowView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        // Replaces the CENTER gravity above: the notice is left aligned and vertically centered in
        // its 44dp row.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        ObnotroUIUtil.hide(this)
    }

    /**
     * This block is placed after every view property, so all of them are initialized before they
     * are added and constrained here.
     */
    init {
        addAll(
            canRefundCoinTitleView,
            canRefundCoinShowView,
            equalSignWithCanRefundCoin,
            buyCoinPrincipalShowView,
            buyCoinPrincipalTipView,
            minusSignWithHasConsumedCoin,
            hasConsumedCoinShowView,
            hasConsumedCoinTipView,
            minusSignWithHasRefundedCoin,
            hasRefundedCoinShowView,
            hasRefundedCoinTipView,
            serviceFeeTitleView,
            serviceFeePriceView,
            serviceFeeTipView,
            recyclingCoinShowView
        )

        // These defaults equal the one-row layout with all breakdown views hidden. checkLayoutShow
        // later changes only the amount view and the fee title.
        ConstraintSet().apply {
            clone(this@CoinRefundSummaryAmountInfoCard)

            top_to_top_of_parent(canRefundCoinTitleView)
            start_to_start_of_parent(canRefundCoinTitleView, 10.dp.toInt())

            // The amount view heads the chain. Each term links start to the previous term's end
            // and end to the next term's start, which forms the chain.
            center_vertical_of(canRefundCoinShowView, canRefundCoinTitleView)
            start_to_end_of(canRefundCoinShowView, canRefundCoinTitleView)
            end_to_start_of(canRefundCoinShowView, equalSignWithCanRefundCoin)

            center_vertical_of(equalSignWithCanRefundCoin, canRefundCoinShowView)
            start_to_end_of(equalSignWithCanRefundCoin, canRefundCoinShowView)
            end_to_start_of(equalSignWithCanRefundCoin, buyCoinPrincipalShowView)

            center_vertical_of(buyCoinPrincipalShowView, canRefundCoinShowView)
            start_to_end_of(buyCoinPrincipalShowView, equalSignWithCanRefundCoin)
            end_to_start_of(buyCoinPrincipalShowView, minusSignWithHasConsumedCoin)

            // Each tip label is stretched across the width of the amount above it and placed 3dp
            // below it. The consumed and refunded labels use the same pattern.
            fill_horizontal_of(buyCoinPrincipalTipView, buyCoinPrincipalShowView, buyCoinPrincipalShowView)
            top_to_bottom_of(buyCoinPrincipalTipView, buyCoinPrincipalShowView, 3.dp.toInt())

            center_vertical_of(minusSignWithHasConsumedCoin, canRefundCoinShowView)
            start_to_end_of(minusSignWithHasConsumedCoin, buyCoinPrincipalShowView)
            end_to_start_of(minusSignWithHasConsumedCoin, hasConsumedCoinShowView)

            center_vertical_of(hasConsumedCoinShowView, canRefundCoinShowView)
            start_to_end_of(hasConsumedCoinShowView, minusSignWithHasConsumedCoin)
            end_to_start_of(hasConsumedCoinShowView, minusSignWithHasRefundedCoin)

            fill_horizontal_of(hasConsumedCoinTipView, hasConsumedCoinShowView, hasConsumedCoinShowView)
            top_to_bottom_of(hasConsumedCoinTipView, hasConsumedCoinShowView, 3.dp.toInt())

            center_vertical_of(minusSignWithHasRefundedCoin, canRefundCoinShowView)
            start_to_end_of(minusSignWithHasRefundedCoin, hasConsumedCoinShowView)
            end_to_start_of(minusSignWithHasRefundedCoin, hasRefundedCoinShowView)

            center_vertical_of(hasRefundedCoinShowView, canRefundCoinShowView)
            start_to_end_of(hasRefundedCoinShowView, minusSignWithHasRefundedCoin)
            // The chain tail is anchored to the parent end. Hidden terms act as zero-size points,
            // so the chain still closes when only some terms are visible.
            end_to_end_of_parent(hasRefundedCoinShowView)

            fill_horizontal_of(hasRefundedCoinTipView, hasRefundedCoinShowView, hasRefundedCoinShowView)
            top_to_bottom_of(hasRefundedCoinTipView, hasRefundedCoinShowView, 3.dp.toInt())

            // In the default one-row layout the fee row starts directly under the title row, with
            // the same 10dp start margin.
            top_to_bottom_of(serviceFeeTitleView, canRefundCoinTitleView)
            start_to_start_of_parent(serviceFeeTitleView, 10.dp.toInt())

            center_vertical_of(serviceFeePriceView, serviceFeeTitleView)
            start_to_end_of(serviceFeePriceView, serviceFeeTitleView)

            center_vertical_of(serviceFeeTipView, serviceFeeTitleView)
            start_to_end_of(serviceFeeTipView, serviceFeePriceView)
            end_to_end_of_parent(serviceFeeTipView)

            // The reclaim notice spans the width with 10dp margins under the fee title, so it
            // follows wherever checkLayoutShow moves that title.
            top_to_bottom_of(recyclingCoinShowView, serviceFeeTitleView)
            fill_horizontal_of_parent(recyclingCoinShowView, 10.dp.toInt())

            applyTo(this@CoinRefundSummaryAmountInfoCard)
        }
    }
}
