package com.obnotro.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small modal "loading" box: a spinner with an optional line of text. Built with
 * [build], configured by chained calls, then [show]/[dismiss].
 */
class LoadingDialog private constructor(context: Context) {

    private val dialog = Dialog(context)
    private val contentView: TextView

    init {
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        contentView = TextView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            visibility = android.view.View.GONE
        }
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.parseColor("#B3000000"))
            addView(ProgressBar(context))
            addView(contentView)
        }
        dialog.setContentView(box, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
    }

    /** Text under the spinner; null or blank shows none. */
    fun setContent(content: String?): LoadingDialog {
        contentView.text = content.orEmpty()
        contentView.visibility = if (content.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
        return this
    }

    fun setCancelable(cancelable: Boolean): LoadingDialog {
        dialog.setCancelable(cancelable)
        return this
    }

    fun show() {
        val host = dialog.context
        if (host is Activity && (host.isFinishing || host.isDestroyed)) return
        if (!dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    companion object {
        fun build(context: Context): LoadingDialog = LoadingDialog(context)
    }
}
