/*
 * Builds an AppCompatImageView with an id (generated when none is given), layout params
 * (viewGroupParams defaults when none are given), a scale type, an image and an optional tint,
 * then runs extendBlock last so it can override any of these.
 */
package com.obnotro.common.widget.dsl

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

fun Context.Image(
    viewId: Int? = null,
    uiLayoutParams: MarginLayoutParams? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE,
    @DrawableRes drawableId: Int? = null,
    drawable: Drawable? = null,
    @ColorRes fillColorId: Int? = null,
    extendBlock: ImageView.() -> Unit = {}
): ImageView = AppCompatImageView(this).apply {
    id = viewId ?: View.generateViewId()
    layoutParams = uiLayoutParams ?: viewGroupParams()
    this.scaleType = scaleType

    (if (drawableId != null) this.resources.getCompatDrawable(drawableId) else drawable)?.let(::setImageDrawable) ?: setImageDrawable(null)
    fillColorId?.let { setImageTintList(resources.getCompatColorStateList(it)) }

    extendBlock(this)
}
