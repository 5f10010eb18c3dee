package com.obnotro.common.widget.dsl

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Constraint DSL with the constrained view as receiver: `view.top_to_top_of_parent()` inside the
 * block; the set is cloned from the layout before and applied to it after the block.
 */
class ConstraintSetDsl(val set: ConstraintSet) {
    /**
     * Member extensions, so these calls exist only inside the block.
     */
    fun View.top_to_top_of_parent(marginPX: Int = 0) = set.top_to_top_of_parent(this, marginPX)
    fun View.end_to_end_of_parent(marginPX: Int = 0) = set.end_to_end_of_parent(this, marginPX)
    fun View.fill_horizontal_of_parent(marginPX: Int = 0) = set.fill_horizontal_of_parent(this, marginPX)
    fun View.end_to_end_of(dst: View, marginPX: Int = 0) = set.end_to_end_of(this, dst, marginPX)
    fun View.bottom_to_bottom_of(dst: View, marginPX: Int = 0) = set.bottom_to_bottom_of(this, dst, marginPX)
    fun View.top_to_bottom_of(dst: View, marginPX: Int = 0) = set.top_to_bottom_of(this, dst, marginPX)
    fun View.bottom_to_bottom_of_parent(marginPX: Int = 0) = set.bottom_to_bottom_of_parent(this, marginPX)
    fun View.start_to_start_of_parent(marginPX: Int = 0) = set.start_to_start_of_parent(this, marginPX)
    fun View.start_to_start_of(dst: View, marginPX: Int = 0) = set.start_to_start_of(this, dst, marginPX)
    fun View.end_to_start_of(dst: View, marginPX: Int = 0) = set.end_to_start_of(this, dst, marginPX)
    fun View.center_vertical_of_parent(marginPX: Int = 0) = set.center_vertical_of_parent(this, marginPX)
}

fun ConstraintLayout.doInConstraintLayoutConstraintSet(block: ConstraintSetDsl.() -> Unit) {
    val set = ConstraintSet()
    // clone copies the constraints of every child, each of which needs an id; constraints the
    // block doesn't touch are kept.
    set.clone(this)
    ConstraintSetDsl(set).block()
    // Nothing changes on the layout until here.
    set.applyTo(this)
}

/**
 * Same as doInConstraintLayoutConstraintSet.
 */
fun ConstraintLayout.withConstraintSetDsl(block: ConstraintSetDsl.() -> Unit) = doInConstraintLayoutConstraintSet(block)
