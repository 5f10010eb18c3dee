package com.obnotro.common.widget.dsl

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatImageView

/** An image view in this view's context, with a generated id, the given params, image and scale type. */
fun View.buildImgView(
    layoutParams: ViewGroup.LayoutParams,
    imgRes: Drawable?,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE
): ImageView = AppCompatImageView(context).also {
    it.id = View.generateViewId()
    it.layoutParams = layoutParams
    it.scaleType = scaleType
    // A null drawable leaves the view empty.
    it.setImageDrawable(imgRes)
}

/** A text view in this view's context: text size and colour from resources, font padding off, gone when isGone. */
fun View.buildTxtView(
    layoutParams: ViewGroup.LayoutParams,
    @DimenRes textSize: Int,
    @ColorRes textColor: Int,
    contentStr: CharSequence?,
    isGone: Boolean = false
): TextView = context.textView(layoutParams, textColor, contentStr, textSize).also {
    // GONE takes no space in the layout, unlike INVISIBLE.
    it.visibility = if (isGone) View.GONE else View.VISIBLE
}

/** A plain view in this view's context filled with a colour resource, gone when isGone. */
fun View.buildEmptyView(
    layoutParams: ViewGroup.LayoutParams,
    @ColorRes colorBg: Int,
    isGone: Boolean = false
): View = View(context).also {
    it.id = View.generateViewId()
    it.layoutParams = layoutParams
    it.setBackgroundColor(resources.getCompatColor(colorBg))
    it.visibility = if (isGone) View.GONE else View.VISIBLE
}
