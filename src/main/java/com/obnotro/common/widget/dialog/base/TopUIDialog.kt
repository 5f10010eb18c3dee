/*
 * Shows content at the top with a top-enter animation style; params starts from the defaults and
 * is read once when the dialog is created.
 */
package com.obnotro.common.widget.dialog.base

import android.view.Gravity
import android.view.View
import com.obnotro.library_common.R

/**
 * 顶部弹窗
 */
class TopUIDialog(val content: View? = null) : BaseUIDialog() {

    var params = super.getDialogParams().copy(
        gravity = Gravity.TOP, dialogAnimStyle = R.style.BscTopEnterBottomExitAnim
    )

    override fun getDialogParams(): UiDialogParams {
        return params
    }

    override fun getContentView(): View? {
        return content
    }

}
