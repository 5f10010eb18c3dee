/*
 * Callback contract for the permission interceptor: optional members supply a FragmentManager, a
 * tip view and a launch veto, while results arrive through onAllPermissionGranted and
 * onPartPermissionGranted rather than onGranted.
 */
package com.obnotro.common.permission

import androidx.fragment.app.FragmentManager
import com.hjq.permissions.OnPermissionCallback

/**
 * 权限申请流程、结果回调协议
 */
interface IPermissionProcessCallback : OnPermissionCallback {

    /**
     * 配合 FragmentManager 显示授权弹窗；不提供时，失败时的弹窗不显示
     */
    val pageFM: FragmentManager?
        get() = null

    /**
     * 请求权限过程中用于提示
     */
    val requestTipView: RequestPermissionFloatingTipView?
        get() = null

    /**
     * 隐藏  requestTipView時是否移除其從現有的 view 中
     */
    val removeTipViewWhenDismiss: Boolean
        get() = false

    /**
     * 開始申請權限，是否要繼續執行
     */
    fun onPreLaunchPermissionRequest(allPermissions: List<String>): Boolean = true

    /**
     * Left empty so that granted results are handled only through the two methods below, which the
     * interceptor calls.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
    }

    /**
     * 请求的权限全部授予
     * @param permissions  请求的权限
     */
    fun onAllPermissionGranted(permissions: List<String>)

    fun onPartPermissionGranted(permissions: List<String>) {}

}
