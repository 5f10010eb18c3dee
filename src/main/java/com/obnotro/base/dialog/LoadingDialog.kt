package com.obnotro.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Modal loading indicator: a spinner with an optional line of text on a dark rounded card. Built
 * with [build] and configured by chaining; showing is skipped for a finishing activity.
 */
class LoadingDialog private constructor(private val context: Context) {

    private val dialog = Dialog(context)
    private val contentView: TextView

    init {
        val density = context.resources.displayMetrics.density
        contentView = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 13f
            gravity = Gravity.CENTER
            visibility = TextView.GONE
        }
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val pad = (20 * density).toInt()
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 8 * density
            }
            addView(ProgressBar(context))
            addView(contentView)
        }
        dialog.setContentView(card)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
    }

    /** The text under the spinner; null or blank hides the line. */
    fun setContent(content: String?): LoadingDialog = apply {
        contentView.text = content
        contentView.visibility = if (content.isNullOrBlank()) TextView.GONE else TextView.VISIBLE
    }

    /** Whether back closes the dialog. */
    fun setCancelable(cancelable: Boolean): LoadingDialog = apply { dialog.setCancelable(cancelable) }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() {
        val owner = context as? Activity
        if (owner != null && (owner.isFinishing || owner.isDestroyed)) return
        dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun build(context: Context): LoadingDialog = LoadingDialog(context)
    }
}
