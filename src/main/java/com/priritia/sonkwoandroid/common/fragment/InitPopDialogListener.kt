/*
 * Closes the given share dialog when it is confirmed; a successful share triggers no action.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.priritia.sonkwoandroid.dialog.ShareDialog

class InitPopDialogListener(private val drawDialog: ShareDialog) : ShareDialog.OnDialogClickListener {
    override fun onConfirm() {
        drawDialog.dismiss()
    }
    override fun onShareSuccess() {

    }
}
