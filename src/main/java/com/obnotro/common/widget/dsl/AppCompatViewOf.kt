package com.obnotro.common.widget.dsl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** An image view with a generated id and the given layout params, set up by [init]. */
fun Context.appCompatImageView(
    params: ViewGroup.LayoutParams,
    init: AppCompatImageView.() -> Unit = {}
): AppCompatImageView = AppCompatImageView(this).apply {
    // Generated ids don't clash with resource ids, so a ConstraintSet can address the view.
    id = View.generateViewId()
    layoutParams = params
    // init runs last, so it can override the id and layout params.
    init()
}

/** A text view with a generated id and the given layout params, set up by [init]. */
fun Context.appCompatTextView(
    params: ViewGroup.LayoutParams,
    init: AppCompatTextView.() -> Unit = {}
): AppCompatTextView = AppCompatTextView(this).apply {
    id = View.generateViewId()
    layoutParams = params
    init()
}

/** An image view with the given id and layout params, set up by [init]. */
fun Context.AppCompatImageView(
    id: Int,
    layoutParams: ViewGroup.LayoutParams,
    init: AppCompatImageView.() -> Unit = {}
): AppCompatImageView = AppCompatImageView(this).apply {
    this.id = id
    this.layoutParams = layoutParams
    init()
}

/** A text view with the given id, layout params, font padding and gravity, set up by [init]. */
fun Context.AppCompatTextView(
    id: Int,
    layoutParams: ViewGroup.LayoutParams,
    includeFontPadding: Boolean = true,
    gravity: Int = android.view.Gravity.START or android.view.Gravity.TOP,
    init: AppCompatTextView.() -> Unit = {}
): AppCompatTextView = AppCompatTextView(this).apply {
    this.id = id
    this.layoutParams = layoutParams
    // includeFontPadding defaults to true and gravity to START|TOP, as on a plain TextView.
    this.includeFontPadding = includeFontPadding
    this.gravity = gravity
    init()
}

/** A frame layout with the given id and layout params, filled by [init]. */
fun Context.FrameLayout(
    id: Int,
    layoutParams: ViewGroup.LayoutParams,
    init: android.widget.FrameLayout.() -> Unit = {}
): android.widget.FrameLayout = android.widget.FrameLayout(this).apply {
    this.id = id
    this.layoutParams = layoutParams
    init()
}
