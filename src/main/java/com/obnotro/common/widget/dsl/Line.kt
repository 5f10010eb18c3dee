/*
 * Builds plain Android Views that serve as lines and dividers in the view DSL. Each one gets an
 * id, layout params and a background before the caller's block runs. Line takes its background
 * from a color resource, a drawable resource or a ready Drawable. The three Simple variants always
 * paint a color resource and, when no params are given, fall back to vertically centered
 * constraint params.
 */
package com.obnotro.common.widget.dsl

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.obnotro.base.ext.dp
import com.obnotro.library_common.R

fun Context.Line(
    @IdRes
    viewId: Int? = null,
    uiLayoutParams: MarginLayoutParams? = null,
    @ColorRes
    colorId: Int? = null,
    @DrawableRes
    drawableId: Int? = null,
    drawable: Drawable? = null,
    extendBlock: (View.() -> Unit) = {}
) = View(this).apply {
    // A caller-supplied id is kept; otherwise generateViewId supplies one, so constraints can
    // still reference this view.
    id = viewId ?: View.generateViewId()
    layoutParams = uiLayoutParams ?: viewGroupParams()
    // Precedence is colorId, then drawableId, then drawable, so passing both colorId and drawable
    // applies only the color; with all three null the background is left untouched.
    when {
        colorId != null -> ColorDrawable(resources.getCompatColor(colorId))
        drawableId != null -> resources.getCompatDrawable(drawableId)
        else -> drawable
    }?.let { background = it }
    // Runs last, so anything set in the block overrides the defaults above.
    extendBlock()
}

inline fun Context.SimplePriceMiddleLine(
    @IdRes viewId: Int? = null,
    uiLayoutParams: MarginLayoutParams? = null,
    @ColorRes colorId: Int = R.color.color_999999,
    extendBlock: View.() -> Unit = {}
) = View(this).apply {
    id = viewId ?: View.generateViewId()
    // Without params the line is vertically centered and 1dp tall, converted to whole pixels.
    layoutParams = uiLayoutParams ?:
            ConstraintParams(
                isVerticalCenter = true,
                heightPX = 1.dp.toInt()
            )
    background = ColorDrawable(resources.getCompatColor(colorId))
    extendBlock()
}

inline fun Context.SimpleGreyDivideLine(
    @IdRes viewId: Int? = null,
    uiLayoutParams: MarginLayoutParams? = null,
    @ColorRes colorId: Int = R.color.color_8E8E98,
    extendBlock: View.() -> Unit = {}
) = View(this).apply {
    id = viewId ?: View.generateViewId()
    layoutParams = uiLayoutParams ?:
            ConstraintParams(
                isVerticalCenter = true,
                heightPX = 1.dp.toInt()
            )
    background = ColorDrawable(resources.getCompatColor(colorId))
    extendBlock()
}

inline fun Context.SimpleAreaDivideLine(
    @IdRes viewId: Int? = null,
    uiLayoutParams: MarginLayoutParams? = null,
    @ColorRes colorId: Int = R.color.color_F5F5F5,
    heightPx: Int = 4.dp.toInt(),
    extendBlock: View.() -> Unit = {}
) = View(this).apply {
    id = viewId ?: View.generateViewId()
    // heightPx is already in pixels and is used without further conversion.
    layoutParams = uiLayoutParams ?:
            ConstraintParams(
                isVerticalCenter = true,
                heightPX = heightPx
            )
    background = ColorDrawable(resources.getCompatColor(colorId))
    extendBlock()
}
