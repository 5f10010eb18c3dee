/*
 * Builds layout params for plain, linear, relative, constraint and frame parents from the same
 * flags: a match flag wins, a non-negative pixel value comes next, and anything else falls back to
 * wrap content. Margins are touched only when at least one margin is positive, and each builder
 * then adds its parent's extras, such as weight, bias or gravity.
 */
package com.obnotro.common.widget.dsl

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * MATCH_PARENT = -1
 */
val MATCH_PARENT: Int by lazy { ViewGroup.LayoutParams.MATCH_PARENT }

/**
 * WRAP_CONTENT = -2
 */
val WRAP_CONTENT: Int by lazy { ViewGroup.LayoutParams.WRAP_CONTENT }

fun viewGroupParams(
    matchWidth: Boolean = false,
    matchHeight: Boolean = false,
    widthPX: Int = -1,
    heightPX: Int = -1,
    horizontalMargin: Int = 0,
    verticalMargin: Int = 0
) : MarginLayoutParams {
    // The default widthPX of -1 fails the >= 0 check, so it means unset, not MATCH_PARENT, even
    // though both are -1; widthPX = 0 gives an explicit zero-pixel width.
    val _width = if (matchWidth) MATCH_PARENT
    else if (widthPX >= 0) widthPX else WRAP_CONTENT

    val _height = if (matchHeight) MATCH_PARENT
    else if (heightPX >= 0) heightPX else WRAP_CONTENT

    return MarginLayoutParams(_width, _height).also {
        // When either margin is positive, both values are passed to updateMargins, so a negative
        // partner is passed along too.
        if (horizontalMargin > 0 || verticalMargin > 0) it.updateMargins(horizontalMargin, verticalMargin)
    }
}

fun LinearParams(
    matchWidth: Boolean = false,
    matchHeight: Boolean = false,
    widthPX: Int = -1,
    heightPX: Int = -1,
    weight: Float = 0f,
    horizontalMargin: Int = 0,
    verticalMargin: Int = 0
): LinearLayout.LayoutParams {
    // A positive weight with no match flag or pixel size gives 0, letting LinearLayout share out
    // space by weight; weight = 1f with the other defaults makes both width and height 0.
    val _width = if (matchWidth) MATCH_PARENT
    else if (widthPX >= 0) widthPX
    else if (weight > 0f) 0
    else WRAP_CONTENT

    val _height = if (matchHeight) MATCH_PARENT
    else if (heightPX >= 0) heightPX
    else if (weight > 0f) 0
    else WRAP_CONTENT


    return LinearLayout.LayoutParams(_width, _height).apply {
        if (horizontalMargin > 0 || verticalMargin > 0) updateMargins(horizontalMargin, verticalMargin)
        // Weight is written only when positive, leaving the LayoutParams default otherwise.
        if (weight > 0f) this.weight = weight
    }
}

fun RelativeParams(
    matchWidth: Boolean = false,
    matchHeight: Boolean = false,
    widthPX: Int = -1,
    heightPX: Int = -1,
    horizontalMargin: Int = 0,
    verticalMargin: Int = 0
) : RelativeLayout.LayoutParams {
    val _width = if (matchWidth) MATCH_PARENT
    else if (widthPX >= 0) widthPX else WRAP_CONTENT

    val _height = if (matchHeight) MATCH_PARENT
    else if (heightPX >= 0) heightPX else WRAP_CONTENT

    return RelativeLayout.LayoutParams(_width, _height).also {
        if (horizontalMargin > 0 || verticalMargin > 0) it.updateMargins(horizontalMargin, verticalMargin)
    }
}

fun ConstraintParams(
    matchWidth: Boolean = false,
    matchHeight: Boolean = false,
    widthPX: Int = -1,
    heightPX: Int = -1,
    xBias: Float? = null,
    yBias: Float? = null,
    horizontalMargin: Int = 0,
    verticalMargin: Int = 0,
    isVerticalCenter: Boolean = false,
) : ConstraintLayout.LayoutParams {
    // ConstraintLayout treats 0 as match-constraint, so the match flags give 0 rather than
    // MATCH_PARENT and the size follows the view's constraints.
    val _width = if (matchWidth) 0
    else if (widthPX >= 0) widthPX else WRAP_CONTENT

    val _height = if (matchHeight) 0
    else if (heightPX >= 0) heightPX else WRAP_CONTENT

    return ConstraintLayout.LayoutParams(_width, _height).apply {
        xBias?.let { horizontalBias = it }
        yBias?.let { verticalBias = it }
        // centred vertically between the parent's top and bottom
        if (isVerticalCenter) { topToTop = PARENT_ID; bottomToBottom = PARENT_ID }
        if (horizontalMargin > 0 || verticalMargin > 0) updateMargins(horizontalMargin, verticalMargin)
    }
}

fun FrameParams(
    matchWidth: Boolean = false,
    matchHeight: Boolean = false,
    widthPX: Int = -1,
    heightPX: Int = -1,
    horizontalMargin: Int = 0,
    verticalMargin: Int = 0,
    layoutGravity: Int = Gravity.CENTER
) : FrameLayout.LayoutParams {
    val _width = if (matchWidth) MATCH_PARENT
    else if (widthPX >= 0) widthPX else WRAP_CONTENT

    val _height = if (matchHeight) MATCH_PARENT
    else if (heightPX >= 0) heightPX else WRAP_CONTENT

    return FrameLayout.LayoutParams(_width, _height).apply {
        // Gravity defaults to CENTER, so the child is centred unless another value is passed.
        gravity = layoutGravity
        if (horizontalMargin > 0 || verticalMargin > 0) updateMargins(horizontalMargin, verticalMargin)
    }
}
