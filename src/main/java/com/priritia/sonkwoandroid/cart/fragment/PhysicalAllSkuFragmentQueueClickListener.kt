/*
 * Extension property giving PhysicalAllSkuFragment a QuanDialog queue listener; each read builds a
 * new object whose confirm ignores the position and only shows a toast.
 */
package com.priritia.sonkwoandroid.cart.fragment

import com.obnotro.base.utils.ToastUtil
import com.priritia.sonkwoandroid.dialog.QuanDialog

private val PhysicalAllSkuFragment.queueClickListener : QuanDialog.QueueDialogClickListener
    get() = object : QuanDialog.QueueDialogClickListener {
        override fun confirm(position: Int) {
            ToastUtil.showToast(requireContext(), "领取成功")
        }
    }
