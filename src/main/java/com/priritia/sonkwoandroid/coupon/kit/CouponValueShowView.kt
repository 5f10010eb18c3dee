/*
 * Builds a coupon badge in code: a rounded, outlined box whose left segment shows either a generic
 * coupon icon or a member-level icon and name, and whose right segment shows the discount text.
 * The constructor creates every child view, nests the icon and level name in a horizontal
 * LinearLayout, and places that area and the value text with a ConstraintSet. Callers then call
 * inflate for each coupon. It resets visibility and colours from the coupon's member enum and
 * writes the value text, so one instance can be rebound repeatedly. The colours set in init are
 * the same defaults that updateUIStyle uses for non-member coupons.
 */
package com.priritia.sonkwoandroid.coupon.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of
import com.obnotro.common.widget.dsl.fill_vertical_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

class CouponValueShowView(context: Context) : ConstraintLayout(context) {
    val quanArea: ViewGroup
    val quanView: View
    val memberIconView: ImageView
    val memberLevelNameView: TextView
    private val couponValueView: TextView

    init {
        setBackground(
            buildShapeRect(
                solidColorId = R.color.transparent,
                cornersRadiusPx = 4.dp,
                strokeColorId = R.color.color_FDE0E2,
                strokeWidthPx = 1.dp.toInt()
            )
        )

        quanArea = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(heightPX = 20.dp.toInt()).also {
                it.matchConstraintMinWidth = 20.dp.toInt()
            }
            gravity = Gravity.CENTER
            // Only the left corners are rounded, so this fill follows the outer box's rounded left
            // edge while its right edge meets the value text with a straight seam.
            background = buildShapeRect(
                solidColorId = R.color.color_FDE0E2,
                cornersEachRadiusPx = floatArrayOf(
                    4.dp,     // 左上角
                    0f,       // 右上角
                    0f,       // 右下角
                    4.dp      // 左下角
                )
            )
            updatePaddings(3.dp.toInt())
        }

        quanView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE

            // If the drawable lookup returns null, the image is cleared explicitly rather than
            // left with whatever it held.
            resources.getCompatDrawable(R.drawable.ic_quan_12)?.let {
                setImageDrawable(it)
            } ?: setImageDrawable(null)
        }

        memberIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(widthPX = 13.7f.dp.toInt(), heightPX = 11.98f.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }
        // The member icon and level name start hidden; updateUIStyle shows them only when the
        // coupon carries a member enum.
        ObnotroUIUtil.hide(memberIconView)

        memberLevelNameView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams().also {
                it.marginStart = 1.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        ObnotroUIUtil.hide(memberLevelNameView)

        couponValueView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 20.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_E75459))
            text = ""
            // This CENTER assignment replaces the START gravity set a few lines above, so the
            // value text is centred within its 20dp height.
            gravity = Gravity.CENTER
            updatePaddings(3.dp.toInt())
        }

        quanArea.addAll(quanView, memberIconView, memberLevelNameView)
        // Both views must already be children with generated ids before the ConstraintSet below
        // clones this layout, because clone and applyTo work on the current children by id.
        addAll(quanArea, couponValueView)

        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(quanArea)
        set.start_to_start_of_parent(quanArea)
        set.fill_horizontal_of(quanView, quanArea, quanArea)
        set.fill_vertical_of(quanView, quanArea, quanArea)
        set.top_to_top_of(couponValueView, quanArea)
        // Together with the next line, this stretches the value text from the end of quanArea to
        // the parent's end, beside the icon area and top-aligned with it.
        set.start_to_end_of(couponValueView, quanArea)
        set.end_to_end_of_parent(couponValueView)
        set.applyTo(this)
    }

    /**
     * The styling call is wrapped in try, so an exception from a resource lookup in updateUIStyle
     * never stops the value text from being set. Text example: a threshold-free coupon with
     * displayCouponValue "10" gives "减10". A coupon with threshold "100" and value "10" gives
     * "满100减10". If any field the chosen branch needs is null, the text becomes empty.
     */
    fun inflate(coupon: CouponSkuCalculator.OptimalCoupon) {
        try {
            updateUIStyle(coupon)
        } catch (e: Exception) {
            // styling failures are ignored; the value text is still shown
        }
        couponValueView.text = if (coupon.isThresholdFreeCoupon) {
            coupon.displayCouponValue?.let { "减$it" }
        } else {
            coupon.displayThresholdAmount?.let { minOrderPrice ->
                coupon.displayCouponValue?.let { couponValue ->
                    "满$minOrderPrice" + "减$couponValue"
                }
            }
        } ?: ""
    }

    /**
     * Both branches set the visibility of all three area views, so binding a non-member coupon
     * after a member one restores the generic icon. The hidden member icon drawable and level name
     * text keep their old values until the next member coupon overwrites them.
     */
    private fun updateUIStyle(coupon: CouponSkuCalculator.OptimalCoupon?) {
        coupon?.memberCouponMemberEnum?.let {
            ObnotroUIUtil.hide(quanView)
            memberIconView.run {
                ObnotroUIUtil.visible(this)
                setImageDrawable(resources.getCompatDrawable(it.iconSmallResId))
            }
            memberLevelNameView.run {
                ObnotroUIUtil.visible(this)
                setTextColor(resources.getCompatColor(it.themePrimaryColorResId))
                text = coupon.memberCouponLevelName ?: ""
            }
        } ?: let {
            ObnotroUIUtil.visible(quanView)
            ObnotroUIUtil.hide(memberIconView)
            ObnotroUIUtil.hide(memberLevelNameView)
        }
        // The border and the quanArea fill both take the enum's secondary colour, so they always
        // match; with no enum they fall back to the init defaults.
        setBackground(
            buildShapeRect(
                solidColorId = R.color.transparent,
                cornersRadiusPx = 4.dp,
                strokeColorId = coupon?.memberCouponMemberEnum?.themeSecondaryColorResId
                    ?: R.color.color_FDE0E2,
                strokeWidthPx = 1.dp.toInt()
            )
        )
        quanArea.setBackground(
            buildShapeRect(
                solidColorId = coupon?.memberCouponMemberEnum?.themeSecondaryColorResId
                    ?: R.color.color_FDE0E2,
                cornersEachRadiusPx = floatArrayOf(
                    4.dp,     // 左上角
                    0f,       // 右上角
                    0f,       // 右下角
                    4.dp      // 左下角
                )
            )
        )
        // The value text takes the enum's primary colour, the same one used for the level name,
        // and falls back to the default red when there is no enum.
        couponValueView.setTextColor(
            couponValueView.resources.getCompatColor(
                coupon?.memberCouponMemberEnum?.themePrimaryColorResId
                    ?: R.color.color_E75459
            )
        )
    }
}
