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
    id = View.generateViewId()
    layoutParams = params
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
