/*
 * Shows content at the bottom with a bottom enter and exit animation; params starts from the
 * defaults and must be set before the dialog is created.
 */
package com.obnotro.common.widget.dialog.base

import android.view.Gravity
import android.view.View
import com.obnotro.library_common.R

/**
 * 底部弹窗
 */
class BottomUIDialog(val content: View? = null) : BaseUIDialog() {

    var params = super.getDialogParams().copy(
        gravity = Gravity.BOTTOM, dialogAnimStyle = R.style.BscBottomEnterBottomExitAnim
    )

    override fun getDialogParams(): UiDialogParams {
        return params
    }

    override fun getContentView(): View? {
        return content
    }

}
