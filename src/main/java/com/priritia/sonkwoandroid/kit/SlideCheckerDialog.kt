package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.priritia.sonkwoandroid.mine.login.SlideDataBean

/**
 * Stand-in for the slide checker of the first flash-sale hall: the vendor's slider can't run here,
 * so the dialog only says so, and closing it reports the check as closed (no SlideDataBean is made).
 */
class SlideCheckerDialog(private val ctx: Context) {

    private var outerDelegate: Callback? = null

    private val dialog = CenterUIDialog(TextView(ctx).apply {
        gravity = Gravity.CENTER
        text = "滑动验证不可用"
    })

    init {
        dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            dialogListener = object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {}

                // Back, outside touch or any other dismissal reports a manual close once;
                // dismiss() clears the callback first, so closing from code reports nothing.
                override fun onDialogDismiss(dialog: IUIDialog) {
                    outerDelegate?.onDialogClose(true)
                    // Cleared so a later dismissal cannot report to an old callback.
                    outerDelegate = null
                }
            }
        }
    }

    val isShowing: Boolean get() = dialog.isShowing()

    fun show(sceneCode: String?, fm: FragmentManager, callback: Callback) {
        // Replaces any earlier callback, so only the latest caller hears of the close.
        outerDelegate = callback
        dialog.show(fm, "SlideCheckerDialog")
    }

    fun dismiss() {
        outerDelegate = null
        dialog.dismiss()
    }

    interface Callback {
        fun onDialogClose(byManual: Boolean)

        fun onSlideCheckerResult(result: SlideDataBean?, view: View)
    }
}
