/*
 * Wraps the open_notification_dialog layout in a BaseAlterDialog whose agree view calls the
 * confirm listener and then closes, while cancel_tv only closes.
 */
package com.priritia.sonkwoandroid.settings.dialog

import android.content.Context
import android.widget.TextView
import com.obnotro.base.dialog.BaseAlterDialog
import com.priritia.R

class OpenNotificationDialog(context: Context) :
    BaseAlterDialog(context, R.layout.open_notification_dialog) {

    init {
        // The views are wired in init, so they must already exist once the BaseAlterDialog
        // constructor has set the layout.
        findViewById<TextView>(R.id.agree).setOnClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }
    }

    /**
     * confirmListener is read at tap time, so it may be set after construction, as long as it is
     * set before the tap.
     */
    fun setOnConfirmListener(listener: OnConfirmListener): BaseAlterDialog {
        this.confirmListener = listener
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = OpenNotificationDialog(context)
    }
}
