/*
 * Dialog pinned to the screen bottom: before the base class handles the view, its window gets
 * bottom gravity, an animation style, full width at height high and a transparent background.
 */
package com.obnotro.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.library_common.R

open class BottomDialog: BaseDialog() {
    /**
     * Read only in onViewCreated, so set it before the dialog is shown.
     */
    var high: Int = LayoutParams.WRAP_CONTENT
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            attributes.gravity = Gravity.BOTTOM
            setWindowAnimations(R.style.AnimBottom) //设置窗口动画
            //设置布局
            setLayout(LayoutParams.MATCH_PARENT, high)
            //这个背景是透明的
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
