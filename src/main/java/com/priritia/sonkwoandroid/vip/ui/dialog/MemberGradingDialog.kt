/*
 * Wraps the grading rules view in a centred dialog and sets its parameters once at construction.
 * On show, it applies those parameters, shows the dialog under a fixed fragment tag and hands the
 * caller's callback to the view.
 */
package com.priritia.sonkwoandroid.vip.ui.dialog

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.bgWithCorner

class MemberGradingDialog(private val ctx: Context){

    companion object{
        private val TAG : String by lazy { "MemberGradingDialog" }
    }

    /**
     * Although lazy, it is created during construction because the dialog initializer on the next
     * line reads it.
     */
    private val ui by lazy { MemberGradingDescDialogUI(ctx) }
    private val dialog = CenterUIDialog(ui)
    private val dialogParams: UiDialogParams

    /**
     * Reads return a copy of the stored parameters; writes go through update on the stored object.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    init {
        // apply returns the dialog's own params object, so the flags set here change that object
        // directly.
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = false
            backgroundDrawable =
                    bgWithCorner(com.obnotro.library_common.R.color.bsc_color_white, cornersRadiusPx = 20.dp)

        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(callback: MemberGradingDescDialogUI.Callback,fragmentManager: FragmentManager){
        dialog.apply {
            this.params = dialogParams
            this.show(fragmentManager, TAG)
            ui.initCallBack(callback)
        }
    }

}
