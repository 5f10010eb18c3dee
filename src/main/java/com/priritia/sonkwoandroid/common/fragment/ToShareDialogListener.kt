/*
 * Closes the share dialog passed in when it is confirmed and does nothing on a successful share.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.priritia.sonkwoandroid.dialog.ShareDialog

class ToShareDialogListener(private val drawDialog: ShareDialog) : ShareDialog.OnDialogClickListener {
    override fun onConfirm() {
        drawDialog.dismiss()
    }

    override fun onShareSuccess() {
    }

}
