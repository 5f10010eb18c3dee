/*
 * Show, dismiss and visibility contract that BaseUIDialog implements.
 */
package com.obnotro.common.widget.dialog.base

import androidx.fragment.app.FragmentManager

interface IUIDialog {

    fun showDialog(fm: FragmentManager, tag: String?)

    fun dismissDialog()

    fun isShowing(): Boolean
}
