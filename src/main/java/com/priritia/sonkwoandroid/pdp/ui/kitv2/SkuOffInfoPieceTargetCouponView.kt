/*
 * Builds a coupon block for the product page: a one-line bold title at the start of a header row,
 * a tappable "more coupons" text with an end arrow at the end of that row, and a coupon item view
 * stretched across the full width below it. inflate stores the caller's callback and passes the
 * coupon, the amount and the same callback on to the coupon item view. The callback type extends
 * the coupon item view's own callback, so one object serves both. Until inflate runs, tapping the
 * header text does nothing.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.coupon.kit.CouponItemShowView

class SkuOffInfoPieceTargetCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //代理出去
    private var outerDelegate: Callback? = null
    /**
     * Header text on the end side that reports taps through outerDelegate.
     */
    private val toMoreCouponBtn: TextView
    /**
     * Child view that renders the coupon passed to inflate.
     */
    private val couponView: CouponItemShowView

    init {
        // Kept local because nothing after init changes the title; the ConstraintSet below only
        // needs its id.
        val titleView: TextView = AppCompatTextView(context).apply {
            // Each child needs a generated id, because ConstraintSet addresses views only by id.
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "凑单减更多"
        }

        toMoreCouponBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
            text = "查看更多优惠券"
        }.apply {
            // This second block runs after the first, so the final gravity is CENTER, not START.
            gravity = Gravity.CENTER
            updatePaddings(8.dp.toInt())
            setDrawableEnd(
                resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right_12),
                5.dp.toInt()
            )
            // The safe call makes a tap before inflate a no-op, because outerDelegate is still
            // null then.
            setOnClickListener { outerDelegate?.onOffInfoToMoreCouponClicked(it) }
        }

        couponView = CouponItemShowView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        // Children must be added before set.clone(this), because clone copies constraints only for
        // views already in the layout.
        addAll(titleView, toMoreCouponBtn, couponView)

        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(titleView)
        set.center_vertical_of(titleView, toMoreCouponBtn)
        // The button's fixed 44dp height sets the header height, and the title is centred on it.
        // The block's total height is 10 + 44 + coupon height + 10 dp.
        set.top_to_top_of_parent(toMoreCouponBtn, 10.dp.toInt())
        set.end_to_end_of_parent(toMoreCouponBtn)
        set.top_to_bottom_of(couponView, toMoreCouponBtn)
        set.bottom_to_bottom_of_parent(couponView, 10.dp.toInt())
        set.fill_horizontal_of_parent(couponView)
        set.applyTo(this)
    }

    /**
     * Can be called again to replace both the delegate and the shown coupon.
     */
    fun inflate(coupon: CouponSkuCalculator.OptimalCoupon, continueAmount: String?, callback : Callback) {
        this.outerDelegate = callback
        couponView.inflate(coupon, continueAmount, callback = callback)
    }

    fun clearCouponItemShow(){
        couponView.tryClearValidTimeShow()
    }

    /**
     * One implementation handles both the header tap and the coupon item's events.
     */
    interface Callback : CouponItemShowView.Callback {
        fun onOffInfoToMoreCouponClicked(view : View)
    }

}
