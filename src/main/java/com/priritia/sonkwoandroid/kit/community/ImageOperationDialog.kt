/*
 * Wraps ImageOperationDialogView in a bottom dialog that can be cancelled and spans the full
 * width. Its options are set once in init. display hands over the listener before showing the
 * dialog under a fixed tag.
 */
package com.priritia.sonkwoandroid.kit.community

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams

class ImageOperationDialog(ctx: Context) {

    private val TAG: String by lazy {
        "ImageOperationDialog"
    }

    private val contentView = ImageOperationDialogView(ctx)

    private val dialog = BottomUIDialog(contentView)

    private val dialogParams: UiDialogParams

    init {
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
        }
    }

    fun display(
        fragmentManager: FragmentManager,
        callback: ImageOperationDialogView.ImageOperationListener
    ) {
        // The listener is set before show, so it is in place when the view appears.
        contentView.display(callback)
        dialog.show(fragmentManager, TAG)
    }

    fun dismiss() {
        dialog.dismiss()
    }

}
