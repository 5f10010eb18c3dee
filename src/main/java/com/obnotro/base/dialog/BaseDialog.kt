package com.obnotro.base.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's fragment dialogs. Subclasses build their view and report the user's choice
 * through their own listener, most of them through [OnDialogClickListener].
 */
open class BaseDialog : DialogFragment() {

    /**
     * The two answers of a confirm/cancel dialog.
     */
    interface OnDialogClickListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Shows the dialog under a tag made from its class name, unless one with that tag is already
     * added to the manager or the manager has saved its state (a commit then would throw).
     */
    open fun show(manager: FragmentManager) {
        val tag = javaClass.name
        if (manager.isStateSaved || manager.findFragmentByTag(tag) != null) return
        show(manager, tag)
    }
}
