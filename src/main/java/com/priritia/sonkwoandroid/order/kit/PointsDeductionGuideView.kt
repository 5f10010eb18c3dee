/*
 * Shows a full-screen guide overlay that dims everything except one 44dp-tall strip and points at
 * it with a tip bubble. Four translucent covers surround a transparent hole (deductionAreaView);
 * the bubble, its text, two decorative images and the confirm button are all placed relative to
 * that hole. The init block builds and constrains every child, with the hole pinned to the
 * parent's top. adaptLocation then moves the hole down by a pixel offset, so the covers and bubble
 * follow, and it registers the Callback that the confirm button reports to.
 */
package com.priritia.sonkwoandroid.order.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

class PointsDeductionGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Implemented by the caller of adaptLocation; the view never hides or removes itself on click,
     * so any dismissal has to happen in this callback.
     */
    interface Callback {
        fun onPointsDeductionGuideConfirmClicked()
    }

    /**
     * Null until adaptLocation runs, and the listener uses a safe call, so a confirm click before
     * then does nothing; each later adaptLocation call replaces it.
     */
    private var outerDelegate: Callback? = null
    /**
     * Every cover, the bubble and the button are constrained against this view, so changing only
     * its top margin repositions the whole guide.
     */
    private val deductionAreaView: View
    private val confirmBtn: View

    init {
        isClickable = true // 防穿透
        // The top cover spans from the parent's top to the hole's top, and the bottom cover spans
        // from the hole's bottom to the parent's bottom; together with the side covers they dim
        // everything except the hole.
        val topCover = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            background = ColorDrawable(resources.getCompatColor(R.color.transparent_45))
        }
        val bottomCover = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            background = ColorDrawable(resources.getCompatColor(R.color.transparent_45))
        }
        val leftCover = FrameLayout(context).apply {
            id = View.generateViewId()
            // The 15dp width and 44dp height match the hole's 15dp side margins and 44dp height,
            // so the side covers fill exactly the gaps beside it; change these values together.
            layoutParams = ConstraintParams(widthPX = 15.dp.toInt(), heightPX = 44.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.transparent_45))
        }
        val rightCover = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 15.dp.toInt(), heightPX = 44.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.transparent_45))
        }
        val bubbles = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 211.dp.toInt(), heightPX = 54.dp.toInt())
            // The dashed white outline, with 5dp padding, leaves a visible ring around tipText's
            // own white rounded background.
            background = buildShapeRect(
                R.color.transparent,
                cornersRadiusPx = 6.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.bsc_color_white,
                strokeWithDash = true
            )
            updatePaddings(5.dp.toInt(), 5.dp.toInt())
        }
        val tipText = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_4XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""
            // If building the coloured span throws, the same sentence is used without colours, so
            // the tip always shows some text.
            text = try {
                SpanUtils()
                    .append("果豆能").setForegroundColor(resources.getCompatColor(R.color.color_101012))
                    .append("抵扣，").setForegroundColor(resources.getCompatColor(R.color.color_ED7C48))
                    .append("点这能").setForegroundColor(resources.getCompatColor(R.color.color_101012))
                    .append("省钱！").setForegroundColor(resources.getCompatColor(R.color.color_ED7C48))
                    .create()
            } catch (t: Exception) {
                "果豆能抵扣，点这能省钱！"
            }
            // This CENTER assignment replaces the START set earlier, so the text ends up centred.
            gravity = Gravity.CENTER
            textBold()
            background = buildShapeRect(R.color.bsc_color_white, cornersRadiusPx = 6.dp)
        }
        val deco1 = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 26.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_submit_order_points_deduction_guide_deco_1))
        }
        val deco2 = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 51.dp.toInt(), heightPX = 40.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_submit_order_points_deduction_guide_deco_2))
        }
        deductionAreaView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            background = buildShapeRect(R.color.transparent, cornersRadiusPx = 6.dp)
            // clipToOutline applies the 6dp rounded background shape as this view's outline.
            clipToOutline = true
        }
        confirmBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 116.dp.toInt(), heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "我知道了"
            gravity = Gravity.CENTER
            textBold()
            background = buildShapeRect(
                R.color.transparent,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.bsc_color_white
            )
            setOnClickListener {
                outerDelegate?.onPointsDeductionGuideConfirmClicked()
            }
        }
        // tipText sits inside the FrameLayout bubble, which is why it uses FrameParams; every
        // other child goes straight into this ConstraintLayout.
        bubbles.addView(tipText)
        addAll(
            topCover, leftCover, rightCover, bottomCover, bubbles, deco1, deco2, deductionAreaView, confirmBtn
        )

        val set = ConstraintSet()
        // The children must already be added here, because clone copies constraints from the views
        // currently in this layout and applyTo only affects views it has ids for.
        set.clone(this)
        set.top_to_top_of_parent(topCover)
        set.fill_horizontal_of_parent(topCover)
        set.bottom_to_top_of(topCover, deductionAreaView)
        set.start_to_start_of_parent(leftCover)
        set.top_to_top_of(leftCover, deductionAreaView)
        set.end_to_end_of_parent(rightCover)
        set.top_to_top_of(rightCover, deductionAreaView)
        set.top_to_bottom_of(bottomCover, deductionAreaView)
        set.bottom_to_bottom_of_parent(bottomCover)
        set.fill_horizontal_of_parent(bottomCover)

        // The bubble's bottom sits 50dp above the hole and its end sits 45dp from the parent's
        // end; deco1 and deco2 are then offset from the bubble.
        set.bottom_to_top_of(bubbles, deductionAreaView, 50.dp.toInt())
        set.end_to_end_of_parent(bubbles, 45.dp.toInt())
        // The negative margins pull deco1 back over the bubble's top and end edges, so it overlaps
        // the bubble's corner instead of sitting beside it.
        set.top_to_top_of(deco1, bubbles, -15.dp.toInt())
        set.start_to_end_of(deco1, bubbles, -5.dp.toInt())
        set.center_vertical_of(deco2, bubbles, deductionAreaView, 6.dp.toInt())
        set.end_to_end_of(deco2, bubbles, 12.dp.toInt())
        // The hole's top margin starts at zero here; adaptLocation overwrites it with the target's
        // Y offset.
        set.top_to_top_of_parent(deductionAreaView)
        set.fill_horizontal_of_parent(deductionAreaView, 15.dp.toInt())
        // The button is centred horizontally, 42dp below the hole's bottom. For example, with the
        // hole's top at 600px, the button's top is at 600px + 44dp + 42dp.
        set.top_to_bottom_of(confirmBtn, deductionAreaView, 42.dp.toInt())
        set.center_horizontal_of_parent(confirmBtn)
        set.applyTo(this)
    }

    /**
     * targetViewY becomes the hole's top margin in pixels, measured from this view's top. It
     * therefore has to be given in this view's coordinates for the hole to line up with the
     * target.
     */
    fun adaptLocation(targetViewX: Int, targetViewY: Int, callback: Callback) {
        outerDelegate = callback
        // The view is switched through ObnotroUIUtil.inVisible before the constraint change and
        // back through visible after it.
        ObnotroUIUtil.inVisible(this)
        val set = ConstraintSet()
        // Cloning the current constraints keeps everything set in init and changes only the hole's
        // top margin. Repeated calls therefore overwrite the margin instead of adding to it.
        set.clone(this)
        set.top_to_top_of_parent(deductionAreaView, targetViewY)
        set.applyTo(this)
        ObnotroUIUtil.visible(this)
    }

}
