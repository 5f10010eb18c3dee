package com.obnotro.common.widget.dsl

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.obnotro.common.view.AspectRatioLayout

/**
 * Chainable view setters: each sets one property and returns the view itself, so a view can be
 * built in one expression (`AppCompatImageView(ctx).withIDED(true).lParams(...)`).
 */

/** Gives the view a freshly generated id when [generate] is true. */
fun <T : View> T.withIDED(generate: Boolean): T = apply {
    // false leaves any existing id in place.
    if (generate) id = View.generateViewId()
}

fun <T : View> T.lParams(params: ViewGroup.LayoutParams): T = apply {
    layoutParams = params
}

fun <T : View> T.withBg(drawable: Drawable?): T = apply {
    // null removes the background.
    background = drawable
}

fun <T : ImageView> T.withDrawable(drawable: Drawable?): T = apply {
    setImageDrawable(drawable)
}

fun <T : ImageView> T.withScaleType(scaleType: ImageView.ScaleType): T = apply {
    this.scaleType = scaleType
}

fun <T : ImageView> T.withImageTintList(tint: ColorStateList?): T = apply {
    // null removes the tint.
    imageTintList = tint
}

fun <T : AspectRatioLayout> T.withAspectRatio(ratio: Float): T = apply {
    setAspectRatio(ratio)
}

fun <T : TextView> T.includeFontPadding(include: Boolean): T = apply {
    includeFontPadding = include
}

fun <T : TextView> T.withGravity(gravity: Int): T = apply {
    this.gravity = gravity
}

fun <T : TextView> T.withTextColorRes(@ColorRes colorId: Int): T = apply {
    setTextColor(resources.getCompatColor(colorId))
}

fun <T : TextView> T.withTextSizePxRes(@DimenRes dimenId: Int): T = apply {
    // The size is rounded to whole pixels by getDimensionPixelSize.
    textSizePx(resources.getDimensionPixelSize(dimenId))
}
