package com.obnotro.common.widget.dsl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view with a generated id, the given layout params, text colour and size resources and
 * text; font padding off.
 */
fun Context.textView(
    layoutParams: ViewGroup.LayoutParams,
    @ColorRes textColorRes: Int,
    text: CharSequence?,
    @DimenRes textSizeRes: Int
): TextView = AppCompatTextView(this).also {
    // A generated id lets relative and constraint layouts, and saved view state, refer to this
    // view; generated ids never clash with the resource ids aapt assigns.
    it.id = View.generateViewId()
    it.layoutParams = layoutParams
    it.includeFontPadding = false
    it.setTextColor(resources.getCompatColor(textColorRes))
    // getDimensionPixelSize rounds the dimen to whole pixels, and gives at least 1 pixel for any
    // non-zero size.
    it.textSizePx(resources.getDimensionPixelSize(textSizeRes))
    it.text = text
}

/** A frame layout with a generated id, the given layout params and a background colour resource. */
fun Context.frameLayout(
    layoutParams: ViewGroup.LayoutParams,
    @ColorRes backgroundRes: Int
): FrameLayout = FrameLayout(this).also {
    // Generated for the same reason as the text view's id, so siblings can be placed against this
    // frame.
    it.id = View.generateViewId()
    it.layoutParams = layoutParams
    it.setBackgroundColor(resources.getCompatColor(backgroundRes))
}
