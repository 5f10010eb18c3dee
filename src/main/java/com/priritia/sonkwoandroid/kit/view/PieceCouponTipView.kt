/*
 * Builds a banner entirely in code: a stretched background image, a bold tip text of up to two
 * lines at the start, and a fixed action text with a trailing icon at the end. The three views are
 * created in init, added as children, and then positioned by a ConstraintSet cloned from this
 * layout. After construction, callers change only the tip text, through inflate.
 */
package com.priritia.sonkwoandroid.kit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.fill_vertical_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.priritia.R

class PieceCouponTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is the only view changed after init; inflate writes to it.
     */
    private val tipTextView: TextView

    private val goActionView: TextView

    init {

        // Each child gets a generated id, because ConstraintSet rules are keyed by view id and
        // could not target a view without one.
        val bgImgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true).apply {
                // This sets a 34dp floor on the background's match-constraint height, so the
                // banner keeps that height even when the tip text is short.
                matchConstraintMinHeight = TIP_MIN_UI_HEIGHT_PX
            }
            // FIT_XY stretches the drawable to exactly the bounds the constraints give it,
            // ignoring its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.cart_bill))
        }

        tipTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(2)
            text = ""
            textBold()
            // This replaces the START gravity set above, so the text is also vertically centred
            // within its box.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        goActionView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_E75459))
            text = "去凑单"
            gravity = Gravity.CENTER
            textBold()
            setDrawableEnd(
                resources.getCompatDrawable(R.drawable.go_to_cart_bill),
                2.dp.toInt(),
            )
            updatePaddings(null, null, 5.dp.toInt(), null, 15.dp.toInt())
        }

        // The views must be added before the ConstraintSet clones this layout, because clone
        // copies only the constraints of the current children.
        this.addAll(
            bgImgView,
            tipTextView,
            goActionView,
        )

        // Background fills the view; tip text sits at the start, action at the end
        ConstraintSet().apply {
            clone(this@PieceCouponTipView)
            fill_parent(bgImgView)
            start_to_start_of(tipTextView, bgImgView, 15.dp.toInt())
            // Tying the tip's end to the action's start bounds the tip's width, so long text wraps
            // within two lines instead of running under the action.
            end_to_start_of(tipTextView, goActionView)
            center_vertical_of(tipTextView, bgImgView, 7.dp.toInt())
            end_to_end_of(goActionView, bgImgView)
            fill_vertical_of(goActionView, bgImgView, bgImgView)
            bottom_to_bottom_of(goActionView, bgImgView)
            // applyTo writes the built constraints back onto the children; edits made to the set
            // after this call have no effect.
            applyTo(this@PieceCouponTipView)
        }
    }

    /**
     * This only replaces the tip text, and like any View update it must run on the main thread.
     */
    fun inflate(tipText: String) {
        tipTextView.text = tipText
    }

    companion object {
        /**
         * This is evaluated once, when the companion is initialised, and shared by every instance.
         */
        private val TIP_MIN_UI_HEIGHT_PX: Int = (34.dp).toInt()
    }
}
