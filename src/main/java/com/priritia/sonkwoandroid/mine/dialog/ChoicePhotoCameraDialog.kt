/*
 * Shows a screen-wide dialog with three choices: cancel, take photos and choose photos. Tapping
 * take photos or choose photos closes the dialog and reports 0 or 1 to the listener set through
 * setOnConfirmListener, and closing clears that listener.
 */
package com.priritia.sonkwoandroid.mine.dialog

import android.content.Context
import android.widget.TextView
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.utils.getScreenWidth
import com.priritia.R

class ChoicePhotoCameraDialog(
    context: Context
) : BaseAlterDialog(context, R.layout.choice_photo_camera) {

    init {
        val width = getScreenWidth(context)
        setDialogWidth(width)
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            mDismiss()
        }
        // If no listener has been set, this tap neither closes the dialog nor reports anything.
        findViewById<TextView>(R.id.take_photos).setOnClickListener {
            // mDismiss clears the listener, so keep a reference first
            listener?.let {
                mDismiss()
                it.onConfirm(0)
            }
        }
        findViewById<TextView>(R.id.choice_photos).setOnClickListener {
            listener?.let {
                mDismiss()
                it.onConfirm(1)
            }
        }
    }

    private var listener: OnConfirmListener? = null

    /**
     * Returns this so the call can be chained straight after newInstance.
     */
    fun setOnConfirmListener(listener: OnConfirmListener): ChoicePhotoCameraDialog{
        this.listener = listener
        return this
    }

    /**
     * Dropping the listener on close means a later tap on a reopened dialog reports nothing until
     * a listener is set again.
     */
    override fun mDismiss(){
        super.mDismiss()
        if(listener != null){
            listener = null
        }
    }

    interface OnConfirmListener {
        fun onConfirm(type: Int)
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context): ChoicePhotoCameraDialog {
            return ChoicePhotoCameraDialog(context)
        }
    }
}
