/*
 * Builds a fixed banner: a light-filled frame with one orange line of text taken from a string
 * resource and centered in the frame. The text and colors are set once in init, and the class
 * offers no method to change them later.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.obnotro.library_common.R as LibR

class SkuSteamHasOwnTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared as a val without an initializer, so the init block must assign it exactly once
     * before the view is used.
     */
    private val tipTextView: TextView

    init {
        background = ColorDrawable(resources.getCompatColor(R.color.color_FFF4EB))
        tipTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Layout gravity CENTER places the text block in the middle of the frame. The START
            // gravity below only aligns lines within that block when the text wraps.
            layoutParams = FrameParams(
                layoutGravity = Gravity.CENTER
            )
            // Turning off font padding makes the text height follow the text size, with no extra
            // space above or below it.
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(LibR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_FF7D00))
            text = resources.getString(R.string.has_own_in_steam)
        }
        addAll(tipTextView)
    }
}
