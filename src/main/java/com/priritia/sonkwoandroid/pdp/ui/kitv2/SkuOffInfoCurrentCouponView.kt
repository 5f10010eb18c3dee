/*
 * Shows the coupon already applied to a product: a fixed title, the discount amount and a toggle
 * that expands or collapses a full coupon card underneath. The views are created and constrained
 * in code during init. A caller then passes a coupon and a callback to inflate, which fills in the
 * amount and collapses the card. Each toggle click goes through setCouponVisible, the only place
 * that changes the expanded flag, the button label and selected state, and the card's visibility
 * and content.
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
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.coupon.kit.CouponItemShowView

class SkuOffInfoCurrentCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Filled by inflate with the coupon's actual off amount, prefixed by a minus sign.
     */
    private val couponOffAmountView : TextView
    private val toggleBtn : TextView
    private val couponView : CouponItemShowView
    init {
        val titleView : TextView
        addAll(
            AppCompatTextView(context).apply {
                // ConstraintSet links views by id, so each child needs a unique id before the set
                // below is cloned.
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                text = "已享优惠券"
            }.also {
                titleView = it
            },
            AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(com.priritia.R.color.color_E75459))
                textBold()
                textLinesLimit(1)
                text = ""
            }.also {
                couponOffAmountView = it
            },
            AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                text = ""
                gravity = Gravity.CENTER
                updatePaddings(8.dp.toInt())
                // The end drawable is a selector, so the arrow shown follows toggleBtn.isSelected,
                // which setCouponVisible sets.
                setDrawableEnd(
                    buildImgSelector(
                        null,
                        resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_up_12),
                        null,
                        resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_down_12),
                        false
                    ),
                    5.dp.toInt()
                )
                // Before inflate has run there is no coupon, so a click flips the label and arrow
                // but keeps the card hidden.
                setOnClickListener { setCouponVisible(!couponVisible) }
            }.also { toggleBtn = it },
            CouponItemShowView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
            }.also { couponView = it }
        )
        // Cloning after addAll captures the children just added, and applyTo then writes the
        // constraints back to this layout.
        ConstraintSet().apply {
            clone(this@SkuOffInfoCurrentCouponView)
            start_to_start_of_parent(titleView)
            // Title and amount are centred on the toggle rather than on the parent, so they line
            // up with the button's 44dp height.
            center_vertical_of(titleView, toggleBtn)
            start_to_end_of(couponOffAmountView, titleView, 5.dp.toInt())
            center_vertical_of(couponOffAmountView, toggleBtn)
            top_to_top_of_parent(toggleBtn, 10.dp.toInt())
            end_to_end_of_parent(toggleBtn)
            // The card sits below the toggle, spans the full width and leaves a 10dp bottom margin
            // to the parent.
            top_to_bottom_of(couponView, toggleBtn)
            bottom_to_bottom_of_parent(couponView, 10.dp.toInt())
            fill_horizontal_of_parent(couponView)
            applyTo(this@SkuOffInfoCurrentCouponView)
        }
    }

    private var outerDelegate : (Callback)? = null
    /**
     * Kept so the card can be filled again each time it is expanded, because collapsing clears its
     * valid-time display.
     */
    private var givenCoupon : CouponSkuCalculator.OptimalCoupon? = null
    /**
     * Must run before the card can ever be shown. Calling it again replaces the coupon and
     * callback and always starts collapsed.
     */
    fun inflate(coupon : CouponSkuCalculator.OptimalCoupon, callback : Callback) {
        this.givenCoupon = coupon
        this.outerDelegate = callback
        couponOffAmountView.text = "-${coupon.displayCouponActualOffAmount()}"
        setCouponVisible(false)
    }

    private var couponVisible : Boolean = false
    private fun setCouponVisible(value : Boolean) {
        this.couponVisible = value
        toggleBtn.isSelected = value
        toggleBtn.text = if(couponVisible) "收起" else "展开"
        // A coupon is passed on only while expanding. Collapsing, or expanding before any coupon
        // is set, takes the else branch.
        val safeGivenCoupon = if(!couponVisible) null else givenCoupon
        if(safeGivenCoupon != null) {
            ObnotroUIUtil.visible(couponView)
            // Valid time is requested on every expand, which pairs with the clear done when
            // collapsing.
            couponView.inflate(safeGivenCoupon, showValidTime = true, callback = outerDelegate)
        } else {
            clearCouponItemShow()
            ObnotroUIUtil.hide(couponView)
        }
    }

    /**
     * Public, so callers can clear the card's valid-time display without collapsing the view.
     */
    fun clearCouponItemShow() {
        couponView.tryClearValidTimeShow()
    }

    /**
     * Extends the card's own callback, so the one given to inflate can be handed straight to
     * couponView.
     */
    interface Callback : CouponItemShowView.Callback
}
