/*
 * Centered dialog whose window takes width with and height high and a transparent background,
 * applied in onViewCreated before the base class runs.
 */
package com.obnotro.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.obnotro.base.dialog.BaseDialog

open class CommonDialog: BaseDialog() {
    /**
     * Both sizes are read only in onViewCreated, so assign them before the dialog is shown.
     */
    var with: Int = LayoutParams.MATCH_PARENT
    var high: Int = LayoutParams.WRAP_CONTENT
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            attributes.gravity = Gravity.CENTER
            // 设置布局
            setLayout(with, high)
            //这个背景是透明的
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
