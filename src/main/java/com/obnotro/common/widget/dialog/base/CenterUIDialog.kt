/*
 * Shows content centered with default params; replace or edit params before the dialog is created,
 * since onCreate reads it once.
 */
package com.obnotro.common.widget.dialog.base

import android.view.Gravity
import android.view.View

/**
 * 中间 dialog 样式
 */
class CenterUIDialog(val content: View? = null) : BaseUIDialog() {

    var params = super.getDialogParams().copy(
        gravity = Gravity.CENTER
    )

    override fun getDialogParams(): UiDialogParams {
        return params
    }

    override fun getContentView(): View? {
        return content
    }

}
