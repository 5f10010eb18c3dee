package com.obnotro.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Centred dialog whose content is the layout [layoutId]; subclasses find their views right after
 * construction and report the user's answer through [confirmListener] (and their own cancel
 * listener). Width and height can be fixed in pixels.
 */
open class BaseAlterDialog(context: Context, @LayoutRes layoutId: Int) : Dialog(context) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    interface OnCancelListener {
        fun onCancel(byCloseBtn: Boolean)
    }

    protected var confirmListener: OnConfirmListener? = null

    /** The dialog itself, as subclasses reach its window. */
    protected val mAlertDialog: Dialog get() = this

    fun mDismiss() = dismiss()

    private var dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    private var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    init {
        setContentView(layoutId)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
        }
    }

    /** Fixes the window width in px. */
    fun setDialogWidth(width: Int) {
        dialogWidth = width
        window?.setLayout(dialogWidth, dialogHeight)
    }

    /** Fixes the window width in px (same as [setDialogWidth]). */
    fun setDialogWidth_2(width: Int) = setDialogWidth(width)

    /** Fixes the window height in px. */
    fun setDialogHeight_2(height: Int) {
        dialogHeight = height
        window?.setLayout(dialogWidth, dialogHeight)
    }
}
