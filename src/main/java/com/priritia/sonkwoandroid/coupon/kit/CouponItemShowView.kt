package com.priritia.sonkwoandroid.coupon.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One coupon row: its value, name, use condition (or the amount still to buy for a piece-target
 * coupon), optional valid time and a "去使用" button that reports the click to [Callback].
 *
 * @param inTipDialog the row sits in the coupon push-tip dialog (grey card instead of white)
 */
class CouponItemShowView @JvmOverloads constructor(
    context: Context,
    private val inTipDialog: Boolean = false,
) : LinearLayout(context) {

    interface Callback {
        val lifecycleOwnerIns: LifecycleOwner?

        fun onCouponItemToUseClicked(coupon: CouponSkuCalculator.OptimalCoupon, view: View)
    }

    private val valueView: TextView
    private val nameView: TextView
    private val conditionView: TextView
    private val validTimeView: TextView
    private val toUseBtn: TextView

    private var coupon: CouponSkuCalculator.OptimalCoupon? = null
    private var outerDelegate: Callback? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        updatePaddings(12.dp.toInt(), 10.dp.toInt())
        background = buildShapeRect(
            solidColorId = if (inTipDialog) R.color.color_F7F7F7 else R.color.bsc_color_white,
            cornersRadiusPx = 6.dp
        )

        valueView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // The value column has a fixed 80dp width. The weighted info column takes the rest, so
            // the button always stays at the end.
            layoutParams = LinearParams(widthPX = 80.dp.toInt())
            gravity = Gravity.CENTER
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            textBold()
            textLinesLimit(1)
        }
        val infoColumn = LinearLayout(context).apply {
            orientation = VERTICAL
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        }
        nameView = AppCompatTextView(context).apply {
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
        }
        conditionView = AppCompatTextView(context).apply {
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            textLinesLimit(1)
        }
        validTimeView = AppCompatTextView(context).apply {
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            textLinesLimit(1)
            // The valid-time line starts hidden, and only inflate with a non-blank valid time
            // shows it.
            ObnotroUIUtil.hide(this)
        }
        infoColumn.addAll(nameView, conditionView, validTimeView)
        toUseBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            text = "去使用"
            gravity = Gravity.CENTER
            updatePaddings(10.dp.toInt(), 4.dp.toInt())
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            setOnClickListener { v ->
                val nowCoupon = coupon ?: return@setOnClickListener
                outerDelegate?.onCouponItemToUseClicked(nowCoupon, v)
            }
        }
        addAll(valueView, infoColumn, toUseBtn)
    }

    /**
     * @param continueAmount amount still to buy before a piece-target coupon applies
     * @param showValidTime shows the coupon's valid period under the condition
     * @param showDecipheredConditionNumInsteadOfCheckedSkuNum shows the coupon's own threshold as
     * the condition; when false the usage hint text is shown instead
     */
    fun inflate(
        coupon: CouponSkuCalculator.OptimalCoupon,
        continueAmount: String? = null,
        showValidTime: Boolean = false,
        showDecipheredConditionNumInsteadOfCheckedSkuNum: Boolean = true,
        callback: Callback? = null,
    ) {
        // The coupon and callback are replaced on every inflate, so a reused row reports the
        // coupon it currently shows.
        this.coupon = coupon
        this.outerDelegate = callback
        // A null value becomes empty text, so a reused row never keeps the previous coupon's
        // value.
        valueView.text = coupon.displayCouponValueSimplify() ?: ""
        nameView.text = coupon.couponName.orEmpty()
        // Order matters. A non-blank continueAmount wins over everything, e.g. "20" gives "再买¥20
        // 可用". Next come the usage hints when the flag is false, then "无门槛". Otherwise it shows
        // "满X可用", or empty when there is no threshold amount.
        conditionView.text = when {
            !continueAmount.isNullOrBlank() -> "再买¥$continueAmount 可用"
            !showDecipheredConditionNumInsteadOfCheckedSkuNum -> coupon.usageHints.orEmpty()
            coupon.isThresholdFreeCoupon -> "无门槛"
            else -> coupon.displayThresholdAmountSimplify()?.let { "满${it}可用" } ?: ""
        }
        val validTime = if (showValidTime) validTimeText(coupon) else null
        // The line is hidden when showValidTime is false or when no end time is known.
        if (validTime.isNullOrBlank()) {
            ObnotroUIUtil.hide(validTimeView)
        } else {
            validTimeView.text = validTime
            ObnotroUIUtil.visible(validTimeView)
        }
    }

    /**
     * Hides the valid-time line, e.g. when the row is reused without it.
     */
    fun tryClearValidTimeShow() {
        // The text is cleared as well, so stale dates never reappear if the view is shown again
        // without a new inflate.
        validTimeView.text = ""
        ObnotroUIUtil.hide(validTimeView)
    }

    private fun validTimeText(coupon: CouponSkuCalculator.OptimalCoupon): String? {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe to
        // share.
        val fmt = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
        // Timestamps of 0 or less count as missing. Without an end there is no line. Without a
        // start it shows "<end>前有效"; with both it shows "<start>-<end>".
        val start = coupon.startTimePoint.getToTimestampInMs().takeIf { it > 0L }
        val end = coupon.endTimePoint.getToTimestampInMs().takeIf { it > 0L } ?: return null
        return if (start != null) {
            "${fmt.format(Date(start))}-${fmt.format(Date(end))}"
        } else {
            "${fmt.format(Date(end))}前有效"
        }
    }
}
