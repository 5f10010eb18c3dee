/*
 * Provides builders for programmatic Android layouts: EmptyView makes a blank FrameLayout, and
 * positioning edits a ConstraintLayout's constraints through short ConstraintSet helpers. Every
 * helper works on view ids, so each view must have an id and be a child of the layout before
 * positioning runs. Higher-level helpers such as fill_parent are built from the edge-to-edge
 * connect helpers, so they all share one path into ConstraintSet.connect.
 */
package com.obnotro.common.widget.dsl

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun Context.EmptyView(
    viewId: Int? = null,
    uiLayoutParams: ViewGroup.MarginLayoutParams? = null,
    backgroundId: Int? = null,
    background: Drawable? = null,
    extendBlock: ViewGroup.() -> Unit = {}
): FrameLayout {
    // The optional parameters only fill in defaults, and extendBlock runs last, so anything it
    // sets overrides them.
    return FrameLayout(this).also {
        it.id = viewId ?: View.generateViewId()
        it.layoutParams = uiLayoutParams ?: viewGroupParams()
        // backgroundId wins over background: if the resource lookup yields null, no background is
        // set and the Drawable argument is ignored.
        if (null != backgroundId) {
            it.resources.getCompatDrawable(backgroundId)?.let { drawable -> it.background = drawable }
        } else if (null != background) {
            it.background = background
        }
        extendBlock(it)
    }
}

fun ConstraintLayout.positioning(
    rules: ConstraintSet.() -> Unit
) {
    ConstraintSet().also {
        // Cloning first copies the layout's current constraints, so applyTo keeps earlier rules
        // and changes only what the rules block touches.
        it.clone(this)
        it.rules()
        it.applyTo(this)
    }
}

/**
 * These values match ConstraintSet.PARENT_ID and its TOP, BOTTOM, BASELINE, START and END side
 * constants, so they can be passed straight to connect and clear.
 */
val PARENT_ID: Int get() = 0
val START: Int get() = 6
val TOP: Int get() = 3
val END: Int get() = 7
val BOTTOM: Int get() = 4
val BASELINE: Int get() = 5

/**
 * A later connect on the same side of src replaces this one, so the last helper called for a side
 * wins.
 */
fun ConstraintSet.start_to_start_of_parent(src: View, marginPX: Int = 0) {
    connect(src.id, START, PARENT_ID, START, marginPX)
}

fun ConstraintSet.start_to_start_of(src: View, dst: View, marginPX: Int = 0) {
    connect(src.id, START, dst.id, START, marginPX)
}

fun ConstraintSet.end_to_end_of_parent(src: View, marginPX: Int = 0) {
    connect(src.id, END, PARENT_ID, END, marginPX)
}

fun ConstraintSet.end_to_end_of(src: View, dst: View, marginPX: Int = 0) {
    connect(src.id, END, dst.id, END, marginPX)
}

fun ConstraintSet.top_to_top_of_parent(src: View, marginPX: Int = 0) {
    connect(src.id, TOP, PARENT_ID, TOP, marginPX)
}

fun ConstraintSet.top_to_top_of(src: View, dst: View, marginPX: Int = 0) {
    connect(src.id, TOP, dst.id, TOP, marginPX)
}

fun ConstraintSet.bottom_to_bottom_of_parent(src: View, marginPX: Int = 0) {
    connect(src.id, BOTTOM, PARENT_ID, BOTTOM, marginPX)
}

fun ConstraintSet.bottom_to_bottom_of(src: View, dst: View, marginPX: Int = 0) {
    connect(src.id, BOTTOM, dst.id, BOTTOM, marginPX)
}

fun ConstraintSet.center_horizontal_of_parent(src: View, marginPX: Int = 0) {
    start_to_start_of_parent(src, marginPX)
    end_to_end_of_parent(src, marginPX)
}

/**
 * The constraints are the same as centering; a 0dp (match constraint) size makes the view fill,
 * while wrap_content makes it center.
 */
fun ConstraintSet.fill_horizontal_of_parent(src: View, marginPX: Int = 0) {
    center_horizontal_of_parent(src, marginPX)
}

/**
 * Places src in the gap between two views (start after startDst's end, end before endDst's start),
 * unlike fill_horizontal_of, which lines src's edges up with theirs.
 */
fun ConstraintSet.center_horizontal_of(
    src: View,
    startDst: View,
    endDst: View,
    marginPX: Int = 0
) {
    start_to_end_of(src, startDst, marginPX)
    end_to_start_of(src, endDst, marginPX)
}

fun ConstraintSet.fill_horizontal_of(src: View, startDst: View, endDst: View, marginPX: Int = 0) {
    start_to_start_of(src, startDst, marginPX)
    end_to_end_of(src, endDst, marginPX)
}

/**
 * Lines up both edges with one view, so a wrap_content src is centered on dst.
 */
fun ConstraintSet.center_horizontal_of(src: View, dst: View, marginPX: Int = 0) {
    start_to_start_of(src, dst, marginPX)
    end_to_end_of(src, dst, marginPX)
}

fun ConstraintSet.center_vertical_of_parent(src: View, marginPX: Int = 0) {
    top_to_top_of_parent(src, marginPX)
    bottom_to_bottom_of_parent(src, marginPX)
}

fun ConstraintSet.fill_vertical_of_parent(src: View, marginPX: Int = 0) {
    center_vertical_of_parent(src, marginPX)
}

fun ConstraintSet.center_vertical_of(src: View, topDst: View, bottomDst: View, marginPX: Int = 0) {
    top_to_bottom_of(src, topDst, marginPX)
    bottom_to_top_of(src, bottomDst, marginPX)
}

fun ConstraintSet.fill_vertical_of(src: View, topDst: View, bottomDst: View, marginPX: Int = 0) {
    top_to_top_of(src, topDst, marginPX)
    bottom_to_bottom_of(src, bottomDst, marginPX)
}

fun ConstraintSet.center_vertical_of(src: View, dst: View, marginPX: Int = 0) {
    top_to_top_of(src, dst, marginPX)
    bottom_to_bottom_of(src, dst, marginPX)
}

fun ConstraintSet.fill_parent(src: View, marginPX: Int = 0) {
    fill_horizontal_of_parent(src, marginPX)
    fill_vertical_of_parent(src, marginPX)
}

/**
 * No margin parameter, so every parent edge gets a margin of 0.
 */
fun ConstraintSet.center_parent(src: View) {
    center_horizontal_of_parent(src)
    center_vertical_of_parent(src)
}

fun ConstraintSet.start_to_end_of(src: View, dst: View, marginPX: Int = 0) {
    connect(src.id, START, dst.id, END, marginPX)
}

fun ConstraintSet.end_to_start_of(src: View, dst: View, marginPX: Int = 0) {
    connect(src.id, END, dst.id, START, marginPX)
}

fun ConstraintSet.top_to_bottom_of(src: View, dst: View, marginPX: Int = 0) {
    connect(src.id, TOP, dst.id, BOTTOM, marginPX)
}

fun ConstraintSet.bottom_to_top_of(src: View, dst: View, marginPX: Int = 0) {
    connect(src.id, BOTTOM, dst.id, TOP, marginPX)
}

fun ConstraintSet.base_to_base(src: View, dst: View, marginPX: Int = 0) {
    connect(src.id, BASELINE, dst.id, BASELINE, marginPX)
}

/**
 * The weight is stored against src's id; ConstraintLayout uses it only when the view is part of a
 * chain.
 */
fun ConstraintSet.horizontal_weight(src: View, weight: Float) {
    setHorizontalWeight(src.id, weight)
}

fun ConstraintSet.vertical_weight(src: View, weight: Float) {
    setVerticalWeight(src.id, weight)
}

// Clears the given sides, or every constraint of the view when no side is selected.
fun ConstraintSet.reset(
    target: View,
    start: Boolean = false,
    top: Boolean = false,
    end: Boolean = false,
    bottom: Boolean = false
) {
    // reset(v, top = true) clears only v's TOP link; reset(v) clears everything; any exception
    // thrown by clear is swallowed, so the call does not fail.
    try {
        if (start || top || end || bottom) {
            if (start) {
                clear(target.id, START)
            }
            if (top) {
                clear(target.id, TOP)
            }
            if (end) {
                clear(target.id, END)
            }
            if (bottom) {
                clear(target.id, BOTTOM)
            }
        } else {
            clear(target.id)
        }
    } catch (e: Exception) {
    }
}
