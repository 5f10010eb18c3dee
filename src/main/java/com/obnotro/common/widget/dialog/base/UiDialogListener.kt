/*
 * Callbacks that BaseUIDialog invokes from onStart and onDismiss.
 */
package com.obnotro.common.widget.dialog.base

interface UiDialogListener {
    fun onDialogShow(dialog: IUIDialog)
    fun onDialogDismiss(dialog: IUIDialog)
}
