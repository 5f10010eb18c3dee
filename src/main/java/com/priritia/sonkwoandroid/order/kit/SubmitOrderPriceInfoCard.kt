/*
 * Builds and fills the price breakdown card of the order submission screen: one ConstraintLayout
 * whose child views are all created in code. The constructor creates the rows, adds them and wires
 * the constraints once, and most rows start hidden. inflate then takes a PreOrderBizData, writes
 * amounts and labels, switches row visibility and installs click listeners that forward to the
 * Callback kept in outerDelegate. It can be called again with new data, because most sections
 * reset their own visibility and state on each call. pointsDeductionViewLocation reports where the
 * points row sits in the window, and it means something only once the layout is in place, which
 * onPointsDeductionViewReady signals.
 */
package com.priritia.sonkwoandroid.order.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryToThousandthsFormattedNumber
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.order.PreOrderBizData
import com.obnotro.library_common.R as CommonR

class SubmitOrderPriceInfoCard(context: Context) : ConstraintLayout(context) {

    /**
     * Only the views that inflate changes are kept as fields, each assigned exactly once in init.
     * The card heading and the total-amount caption are locals because nothing touches them after
     * construction.
     */
    private val totalAmountView: PriceView
    private val selectCouponTitleView: View
    private val recommendedCouponLabelView: View
    private val memberCouponLabelView: TextView
    private val selectCouponView: TextView
    private val discountAmountTitleView: View
    private val discountAmountView: PriceView
    private val pointsDeductionTitleView: TextView
    private val pointsDeductionView: TextView
    private val pointsDeductionTipView: TextView
    private val freightAmountTitleView: View
    private val freightAmountView: PriceView
    private val actualAmountTitleView: View
    private val actualAmountView: PriceView

    /**
     * Implemented by the host screen. The card forwards taps on the coupon row and the points row,
     * and it signals when the points row has content that the host may want to measure through
     * pointsDeductionViewLocation.
     */
    interface Callback {
        fun onSelectPointsClicked(view: View)
        fun onSelectCouponClicked(view: View)
        fun onPointsDeductionViewReady()
    }

    /**
     * Set on every inflate call. The click lambdas read this field when a tap happens rather than
     * capturing the callback, so the callback passed most recently handles all later taps.
     */
    private var outerDelegate: Callback? = null

    /**
     * Each child gets a generated id because the ConstraintSet below can refer to views only by
     * id. Every optional row is hidden here, so until inflate runs only the heading and the total
     * row are shown.
     */
    init {
        background = buildShapeRect(R.color.bsc_color_white, cornersRadiusPx = 6.dp)
        val titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "价格明细"
        }
        val totalAmountTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "商品总额"
            this.gravity = Gravity.CENTER
        }
        totalAmountView = PriceView(context, PriceView.Style.SALE_BLACK_16).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }
        selectCouponTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "优惠券"
            ObnotroUIUtil.hide(this)
        }
        // This badge sits just after the coupon caption, and inflate shows it only when the
        // applied coupon is the optimal one.
        recommendedCouponLabelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 20.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(R.color.color_E75459))
            textBold()
            textLinesLimit(1)
            text = "已选推荐优惠"
            updatePaddings(horizontal = 5.dp.toInt())
            background = buildShapeRect(
                R.color.transparent,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.color_FCD6D8
            )
            ObnotroUIUtil.hide(this)
        }
        // Its text, text colour and border are filled in per coupon by inflate from the member
        // enum, which is why it starts with empty text and no background.
        memberCouponLabelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 20.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            updatePaddings(horizontal = 5.dp.toInt())
            ObnotroUIUtil.hide(this)
        }
        // Full width and 44dp tall, with text pushed to the end, so the whole coupon row is one
        // tap target while the caption and badges at the start show through.
        selectCouponView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_4XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = ""
            this.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            updatePaddings(end = 12.dp.toInt())
            // Text colour comes from a colour selector, not a single colour; inflate pairs it with
            // isSelected.
            setTextColor(buildColorSelector(resources.getCompatColor(R.color.color_F5222D), resources.getCompatColor(R.color.color_999999), false))
            setDrawableEnd(resources.getCompatDrawable(R.drawable.ic_arrow_right), 8.dp.toInt(), R.color.color_C9C7CF)
            ObnotroUIUtil.hide(this)
        }
        discountAmountTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "折扣"
            this.gravity = Gravity.CENTER
            ObnotroUIUtil.hide(this)
        }
        discountAmountView = PriceView(context, PriceView.Style.SALE_BLACK_16).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            ObnotroUIUtil.hide(this)
        }
        // Full width with a 44dp minimum height rather than a fixed one, because inflate may give
        // it a second line with the balance. The value and tip views are constrained inside its
        // bounds.
        pointsDeductionTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).apply {
                matchConstraintMinHeight = 44.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "果豆"
            this.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(start = 10.dp.toInt())
            ObnotroUIUtil.hide(this)
        }
        pointsDeductionView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Vertical chain style for the chain this view heads with pointsDeductionTipView (see
            // the constraints below). Packed keeps the two stacked together in the middle of the
            // points row.
            layoutParams = ConstraintParams().apply {
                verticalChainStyle = LayoutParams.CHAIN_PACKED
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_4XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = ""
            updatePaddings(end = 12.dp.toInt())
            setTextColor(buildColorSelector(resources.getCompatColor(R.color.color_FF7D00), resources.getCompatColor(R.color.color_999999), false))
            ObnotroUIUtil.hide(this)
        }
        // Shown by inflate only when a points deduction amount is actually applied.
        pointsDeductionTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "果豆与果币不可同时使用"
            this.gravity = Gravity.CENTER_VERTICAL
            updatePaddings(end = 12.dp.toInt())
            setDrawableStart(resources.getCompatDrawable(R.drawable.ic_mall_filters_tip), 2.dp.toInt())
            ObnotroUIUtil.hide(this)
        }
        freightAmountTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "运费"
            this.gravity = Gravity.CENTER
            ObnotroUIUtil.hide(this)
        }
        freightAmountView = PriceView(context, PriceView.Style.SALE_BLACK_16).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            ObnotroUIUtil.hide(this)
        }
        actualAmountTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "实际支付"
            this.gravity = Gravity.CENTER
            ObnotroUIUtil.hide(this)
        }
        actualAmountView = PriceView(context, PriceView.Style.SALE_BLACK_16).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            ObnotroUIUtil.hide(this)
        }
        // Order matters: later children draw on top and get touches first. selectCouponView and
        // the points value views are added after their captions, so they sit over those full-width
        // rows.
        addAll(
            titleView,
            totalAmountTitleView,
            totalAmountView,
            discountAmountTitleView,
            discountAmountView,
            selectCouponTitleView,
            recommendedCouponLabelView,
            memberCouponLabelView,
            selectCouponView,
            pointsDeductionTitleView,
            pointsDeductionView,
            pointsDeductionTipView,
            freightAmountTitleView,
            freightAmountView,
            actualAmountTitleView,
            actualAmountView
        )
        // clone must run after addAll, since it copies the constraints and layout params of the
        // children present at that moment, including the packed chain style. applyTo writes the
        // finished set back to this layout.
        ConstraintSet().apply {
            clone(this@SubmitOrderPriceInfoCard)
            // Rows stack top to bottom, each caption hanging off the caption row above it, with
            // 10dp side insets. Every amount is centred on its own caption.
            top_to_top_of_parent(titleView)
            start_to_start_of_parent(titleView, 10.dp.toInt())
            top_to_bottom_of(totalAmountTitleView, titleView)
            start_to_start_of_parent(totalAmountTitleView, 10.dp.toInt())
            center_vertical_of(totalAmountView, totalAmountTitleView)
            end_to_end_of_parent(totalAmountView, 10.dp.toInt())
            top_to_bottom_of(discountAmountTitleView, totalAmountTitleView)
            start_to_start_of_parent(discountAmountTitleView, 10.dp.toInt())
            center_vertical_of(discountAmountView, discountAmountTitleView)
            end_to_end_of_parent(discountAmountView, 10.dp.toInt())
            top_to_bottom_of(selectCouponView, discountAmountTitleView)
            fill_horizontal_of_parent(selectCouponView)
            // The coupon caption and badges are centred on the full-width selectCouponView and
            // chained start to end with 5dp gaps, so a hidden recommended badge still fixes where
            // the member badge starts.
            center_vertical_of(selectCouponTitleView, selectCouponView)
            start_to_start_of_parent(selectCouponTitleView, 10.dp.toInt())
            center_vertical_of(recommendedCouponLabelView, selectCouponView)
            start_to_end_of(recommendedCouponLabelView, selectCouponTitleView, 5.dp.toInt())
            center_vertical_of(memberCouponLabelView, recommendedCouponLabelView)
            start_to_end_of(memberCouponLabelView, recommendedCouponLabelView, 5.dp.toInt())
            top_to_bottom_of(pointsDeductionTitleView, selectCouponView)
            fill_horizontal_of_parent(pointsDeductionTitleView)
            // The value and tip form a vertical chain inside the points caption's bounds: value
            // top to caption top, value bottom to tip top, tip bottom to caption bottom. Both sit
            // at the end edge.
            top_to_top_of(pointsDeductionView, pointsDeductionTitleView)
            bottom_to_top_of(pointsDeductionView, pointsDeductionTipView)
            end_to_end_of_parent(pointsDeductionView)
            top_to_bottom_of(pointsDeductionTipView, pointsDeductionView)
            bottom_to_bottom_of(pointsDeductionTipView, pointsDeductionTitleView)
            end_to_end_of_parent(pointsDeductionTipView)
            // Freight hangs off the points caption, not off the value or tip, so the taller
            // two-line points row pushes the later rows down.
            top_to_bottom_of(freightAmountTitleView, pointsDeductionTitleView)
            start_to_start_of_parent(freightAmountTitleView, 10.dp.toInt())
            center_vertical_of(freightAmountView, freightAmountTitleView)
            end_to_end_of_parent(freightAmountView, 10.dp.toInt())
            top_to_bottom_of(actualAmountTitleView, freightAmountTitleView)
            start_to_start_of_parent(actualAmountTitleView, 10.dp.toInt())
            center_vertical_of(actualAmountView, actualAmountTitleView)
            end_to_end_of_parent(actualAmountView, 10.dp.toInt())
            applyTo(this@SubmitOrderPriceInfoCard)
        }
    }

    /**
     * Fills a two-element array through getLocationInWindow and returns it as (x, y). For example,
     * a row drawn 30px from the left and 820px from the top yields Pair(30, 820). Before layout
     * the values are not reliable.
     */
    val pointsDeductionViewLocation: Pair<Int, Int> get() {
        val location = IntArray(2)
        pointsDeductionTitleView.getLocationInWindow(location)
        return Pair(location.firstOrNull() ?: 0, location.lastOrNull() ?: 0)
    }

    /**
     * Stores the callback, then walks the sections in display order (total, discount, coupon,
     * points, freight, actual amount). Each decides its own visibility from bizData.
     */
    fun inflate(bizData: PreOrderBizData, callback: Callback) {
        outerDelegate = callback
        // 总价
        totalAmountView.setDataAndType(bizData.displayTotalAmount, bizData.cashSubmitOrder, bizData.cashSubmitOrder, pointsTag = if ( bizData.pointSubmitOrder ) "果豆" else null)
        // 总价折扣
        if ( bizData.hasDiscountSku ) {
            // The discount row is shown only for orders containing discounted SKUs, with a "-"
            // prefix on the amount.
            ObnotroUIUtil.visible(discountAmountTitleView)
            ObnotroUIUtil.visible(discountAmountView)
            discountAmountView.setDataAndType(bizData.displayTotalDiscountAmount, hasCashAmount = bizData.cashSubmitOrder, hasPointAmount = bizData.cashSubmitOrder, prefix = "-", pointsTag = if ( bizData.pointSubmitOrder ) "果豆" else null)
        } else {
            ObnotroUIUtil.hide(discountAmountTitleView)
            ObnotroUIUtil.hide(discountAmountView)
        }
        // 优惠券
        if ( bizData.couponSupport ) {
            ObnotroUIUtil.visible(selectCouponTitleView)
            ObnotroUIUtil.hide(recommendedCouponLabelView)
            ObnotroUIUtil.hide(memberCouponLabelView)
            ObnotroUIUtil.visible(selectCouponView)
            // Reinstalls the selector every time because the branch below with an available-coupon
            // count replaces it with a plain colour. Without this, a later call showing an applied
            // coupon would keep that plain colour.
            selectCouponView.setTextColor(buildColorSelector(resources.getCompatColor(R.color.color_F5222D), resources.getCompatColor(R.color.color_999999), false))
            val displayCouponOffAmount = bizData.displayCouponOffAmount
            if ( displayCouponOffAmount != null ) {
                // An applied coupon wins over any count. For an amount of 12.50 the text becomes a
                // minus sign, the yen sign and 12.50.
                selectCouponView.isSelected = true
                selectCouponView.text = "-\u00A5$displayCouponOffAmount"
                recommendedCouponLabelView.visibility = if ( bizData.submitCouponIsOptimalCoupon ) View.VISIBLE else View.GONE
                // A member badge needs a member enum on the submitted coupon. Its text is the
                // level name plus a fixed suffix, and its text and border colours come from the
                // enum. Without an enum the badge is hidden.
                bizData.submitCoupon?.memberCouponMemberEnum?.let { memberEnum ->
                    memberCouponLabelView.run {
                        ObnotroUIUtil.visible(this)
                        text = bizData.submitCoupon?.let { it.memberCouponLevelName + "会员券" } ?: ""
                        setTextColor(resources.getCompatColor(memberEnum.themePrimaryColorResId))
                        background = buildShapeRect(
                            R.color.transparent,
                            cornersRadiusPx = 4.dp,
                            strokeWidthPx = 1.dp.toInt(),
                            strokeColor = memberEnum.themeSecondaryColorResId
                        )
                    }
                } ?: run {
                    ObnotroUIUtil.hide(memberCouponLabelView)
                }
            } else {
                // takeIf turns a count of zero or less into null, so such a count falls through to
                // the no-coupon text with isSelected false. A count of 3 gives the "3 available"
                // text in a fixed colour.
                val userCouponCount = bizData.submitUsableCouponCount.takeIf { it > 0 }
                if (userCouponCount != null) {
                    selectCouponView.run {
                        setTextColor(resources.getCompatColor(R.color.color_FF7D00))
                        isSelected = true
                        text = "${userCouponCount}张可用"
                    }
                } else {
                    selectCouponView.run {
                        isSelected = false
                        text = "暂无可用优惠券"
                    }
                }
            }
            // Installed on each call while coupons are supported and cleared in the else branch,
            // so the row is tappable only when it is shown.
            selectCouponView.setOnClickListener {
                outerDelegate?.onSelectCouponClicked(it)
            }
        } else {
            selectCouponView.setOnClickListener(null)
            ObnotroUIUtil.hide(selectCouponTitleView)
            ObnotroUIUtil.hide(recommendedCouponLabelView)
            ObnotroUIUtil.hide(memberCouponLabelView)
            ObnotroUIUtil.hide(selectCouponView)
        }
        // 果豆抵扣
        if ( bizData.pointsDeductionSupport ) {
            ObnotroUIUtil.visible(pointsDeductionTitleView)
            ObnotroUIUtil.visible(pointsDeductionView)
            ObnotroUIUtil.hide(pointsDeductionTipView)
            // The caption gets a second line with the balance, formatted by
            // tryToThousandthsFormattedNumber, when member data carries a balance. Otherwise it
            // shows only the bare title.
            pointsDeductionTitleView.text = bizData.memberRelationData?.userPointBalance?.toString()?.tryToThousandthsFormattedNumber()?.let {
                "果豆\n(共${it}个)"
            } ?: "果豆"
            // Reset for the same reason as the coupon row: the applied-deduction branch below sets
            // a plain colour.
            pointsDeductionView.setTextColor(buildColorSelector(resources.getCompatColor(R.color.color_FF7D00), resources.getCompatColor(R.color.color_999999), false))
            // Until member data has been fetched the row shows no value, has no listener and no
            // arrow, so it cannot be tapped early.
            if ( !bizData.fetchedMemberRelationData ) {
                pointsDeductionView.text = ""
                pointsDeductionTitleView.setOnClickListener(null)
                pointsDeductionView.setDrawableEnd(null)
            } else {
                if ( bizData.isMember ) {
                    val displaySubmitDeductionAmountByPoints = bizData.displaySubmitDeductionAmountByPoints
                    // A deduction already applied: shows minus, the yen sign and the amount, and
                    // reveals the tip that points and the other currency cannot be combined.
                    if ( displaySubmitDeductionAmountByPoints != null ) {
                        pointsDeductionView.setTextColor(resources.getCompatColor(R.color.color_F5222D))
                        pointsDeductionView.isSelected = true
                        pointsDeductionView.text = "-\u00A5$displaySubmitDeductionAmountByPoints"
                        ObnotroUIUtil.visible(pointsDeductionTipView)
                    } else {
                        val displayPointsMaxDeductionAmount = bizData.displayPointsMaxDeductionAmount
                        // With nothing applied but a maximum known, the prefix depends on
                        // needMemberConfirm: a "become a member" wording versus a plain "points
                        // can cover" wording, each followed by the yen sign and the maximum.
                        if ( displayPointsMaxDeductionAmount != null ) {
                            val message = if ( bizData.needMemberConfirm ) "成为会员最高可抵" else "果豆可抵"
                            pointsDeductionView.isSelected = true
                            pointsDeductionView.text = "$message\u00A5$displayPointsMaxDeductionAmount"
                        } else {
                            pointsDeductionView.isSelected = false
                            // Decision order: SKUs that cannot use points give the unsupported
                            // text first. Otherwise an unusable balance gives either the
                            // become-member text (selected) when confirmation is needed or the
                            // insufficient-balance text, and any other case is unsupported.
                            // isSelected is set inside the expression before the text is assigned.
                            pointsDeductionView.text = if ( !bizData.orderSkuDeductionPointsUsable ) "暂不支持果豆抵扣" else if ( !bizData.userPointBalanceUsable ) {
                                if ( bizData.needMemberConfirm ) {
                                    pointsDeductionView.isSelected = true
                                    "成为会员可使用果豆抵扣"
                                } else "果豆余额不足"
                            } else {
                                "暂不支持果豆抵扣"
                            }
                        }
                    }
                } else {
                    // Non-members see the become-member prompt only when the order has SKUs that
                    // allow points deduction, and isSelected follows the same flag.
                    pointsDeductionView.text = if ( bizData.hasPointsDeductionSku ) "成为会员可使用果豆抵扣" else "暂不支持果豆抵扣"
                    pointsDeductionView.isSelected = bizData.hasPointsDeductionSku
                }
                // The listener goes on the full-width caption, so a tap anywhere in the row
                // reaches it. The value and tip are drawn above it.
                pointsDeductionTitleView.setOnClickListener {
                    outerDelegate?.onSelectPointsClicked(it)
                }
                pointsDeductionView.setDrawableEnd(resources.getCompatDrawable(R.drawable.ic_arrow_right), 8.dp.toInt(), R.color.color_C9C7CF)
            }
            if ( bizData.fetchedMemberRelationData ) {
                // Posted rather than called directly, so the host is told after inflate has
                // returned and the new text has been queued for layout. It fires on every fetched
                // call, not just the first.
                pointsDeductionView.post {
                    outerDelegate?.onPointsDeductionViewReady()
                }
            }
        } else {
            pointsDeductionView.setOnClickListener(null)
            ObnotroUIUtil.hide(pointsDeductionTitleView)
            ObnotroUIUtil.hide(pointsDeductionView)
            ObnotroUIUtil.hide(pointsDeductionTipView)
        }
        // 运费
        if ( bizData.withFreight ) {
            ObnotroUIUtil.visible(freightAmountTitleView)
            ObnotroUIUtil.visible(freightAmountView)
            // Freight is passed with only its amount and no cash/points flags or tag.
            freightAmountView.setDataAndType(bizData.displayFreightAmount)
        } else {
            ObnotroUIUtil.hide(freightAmountTitleView)
            ObnotroUIUtil.hide(freightAmountView)
        }
        // 实付
        when ( bizData.submitSkuCate ) {
            // Game and lucky-bag orders show the actual payable amount with the same tag rule as
            // the total.
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                ObnotroUIUtil.visible(actualAmountTitleView)
                ObnotroUIUtil.visible(actualAmountView)
                actualAmountView.setDataAndType(bizData.displayActualAmount, hasCashAmount = bizData.cashSubmitOrder, hasPointAmount = bizData.cashSubmitOrder, pointsTag = if ( bizData.pointSubmitOrder ) "果豆" else null)
            }
            SkuTypeOption.ROUND, SkuTypeOption.VIRTUAL -> {
                ObnotroUIUtil.hide(actualAmountTitleView)
                ObnotroUIUtil.hide(actualAmountView)
            }
            else -> {

            }
        }
    }

}
