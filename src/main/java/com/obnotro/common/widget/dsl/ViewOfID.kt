package com.obnotro.common.widget.dsl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view with a generated id, layout params [m], text, text size and colour resources; font padding off;
 * bold, a line limit and a gravity when given.
 */
fun Context.textViewID(
    m: ViewGroup.LayoutParams,
    text: CharSequence? = null,
    @DimenRes textSizeRes: Int,
    @ColorRes textColorRes: Int,
    bold: Boolean = false,
    lines: Int? = null,
    gravity: Int? = null
): TextView = AppCompatTextView(this).also {
    it.id = View.generateViewId()
    it.layoutParams = m
    // Font padding off drops the extra space above and below the glyphs, so the view is only as
    // tall as its lines.
    it.includeFontPadding = false
    it.text = text
    it.setTextColor(resources.getCompatColor(textColorRes))
    it.textSizePx(resources.getDimensionPixelSize(textSizeRes))
    if (bold) it.textBold()
    // Left unset when null, so the TextView keeps its own line settings.
    lines?.let { n -> it.textLinesLimit(n) }
    // Left unset when null, so the view keeps its default gravity.
    gravity?.let { g -> it.gravity = g }
}

/** An image view with a generated id, layout params [m], and the image and scale type when given. */
fun Context.imageViewID(
    m: ViewGroup.LayoutParams,
    @DrawableRes resId: Int? = null,
    scaleType: ImageView.ScaleType? = null
): ImageView = AppCompatImageView(this).also {
    it.id = View.generateViewId()
    it.layoutParams = m
    // With no resource the view stays empty, and with no scale type it keeps the ImageView
    // default, FIT_CENTER.
    resId?.let { r -> it.setImageResource(r) }
    scaleType?.let { s -> it.scaleType = s }
}
