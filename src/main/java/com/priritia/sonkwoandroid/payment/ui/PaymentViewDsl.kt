package com.priritia.sonkwoandroid.payment.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R

/**
 * View builders used by the payment method card and rows: each makes a child view for this
 * group with a generated id and wrap-content params of the group's own kind, then runs init on
 * it. The view is not added; callers add it.
 */
private fun ViewGroup.childParams(): ViewGroup.LayoutParams = when (this) {
    is ConstraintLayout -> ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    is LinearLayout -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    else -> ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

internal fun ViewGroup.imageView(init: ImageView.() -> Unit): ImageView =
    AppCompatImageView(context).also {
        // A generated id lets ConstraintLayout constraints and other views refer to the new child.
        it.id = View.generateViewId()
        // The params match the parent's kind, so init can cast them to that parent's LayoutParams
        // to set margins or constraints.
        it.layoutParams = childParams()
        // init runs last, so it can override the id, the params and the font padding.
        it.init()
    }

internal fun ViewGroup.text(init: TextView.() -> Unit): TextView =
    AppCompatTextView(context).also {
        it.id = View.generateViewId()
        it.layoutParams = childParams()
        // Without font padding, the text height matches the font size and the text aligns tightly
        // with neighbouring views.
        it.includeFontPadding = false
        it.init()
    }

internal fun ViewGroup.linearLayout(init: LinearLayout.() -> Unit): LinearLayout =
    LinearLayout(context).also {
        it.id = View.generateViewId()
        it.layoutParams = childParams()
        it.init()
    }

/** The text sizes the payment views pick by name. */
internal object PaymentTextDimens {
    val bsc_title_dialog_tertiary get() = R.dimen.bsc_title_dialog_tertiary
    val bsc_content_3XL get() = R.dimen.bsc_content_3XL
    val bsc_content_XL get() = R.dimen.bsc_content_XL
}

/** The text colours the payment views pick by name. */
internal object PaymentTextColors {
    val color_101012 get() = R.color.color_101012
    val color_585865 get() = R.color.color_585865
}

internal fun TextView.textDimen(pick: PaymentTextDimens.() -> Int) {
    // The dimension is resolved to whole pixels here and passed to textSizePx, so it is not scaled
    // a second time.
    textSizePx(resources.getDimensionPixelSize(PaymentTextDimens.pick()))
}

internal fun TextView.textColor(pick: PaymentTextColors.() -> Int) {
    setTextColor(resources.getCompatColor(PaymentTextColors.pick()))
}
