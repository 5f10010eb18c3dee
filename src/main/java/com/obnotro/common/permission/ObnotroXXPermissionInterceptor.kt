/*
 * Hooks into each stage of an XXPermissions request and drives a caller's
 * IPermissionProcessCallback. Before launch the callback may veto the request, and otherwise the
 * floating tip for permissionType is shown. On grant the tip is hidden and full or partial success
 * is reported. On denial the tip is hidden, and if the user barred further prompts a dialog can
 * lead to the permission settings page. The library's default handling still runs at every stage
 * through super, and permissionType picks the wording in both the tip and the dialog.
 */
package com.obnotro.common.permission

import android.app.Activity
import android.content.Context
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.obnotro.base.ext.getCheckActivityStatus

/**
 * XXPermission 权限申请流程拦截
 */
class ObnotroXXPermissionInterceptor(
    val context: Context?,
    /**
     * 权限结果处理回调事件
     */
    val processCallback: IPermissionProcessCallback,
    /**
     * 申请的权限类型
     */
    val permissionType: RequestPermissionType
) : IPermissionInterceptor {

    /**
     * 权限申请类型
     */
    enum class RequestPermissionType {
        /**
         * 相机权限
         */
        CAMERA,

        /**
         * 相机和读写存储权限
         */
        CAMERA_AND_READ_WRITE_STORAGE,

        /**
         * 读取存储权限
         */
        READ_STORAGE,

        /**
         * 写入存储权限
         */
        WRITE_STORAGE,

        /**
         * 读写存储权限
         */
        READ_AND_WRITE_STORAGE,

        /**
         * 扫一扫
         */
        BAR_CODE_SCANNER,

        /**
         * 人脸识别
         */
        FACE_VERIFY
    }

    // 申请前
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        // If the callback returns false, nothing is launched, the tip stays hidden and no result
        // callback follows.
        if (processCallback.onPreLaunchPermissionRequest(allPermissions)) {
            super.launchPermissionRequest(activity, allPermissions, callback)
            // 显示提示信息
            processCallback.requestTipView?.show(permissionType)
        }
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        grantedPermissions: MutableList<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        // 取消提示信息
        processCallback.requestTipView?.dismiss(processCallback.removeTipViewWhenDismiss)
        super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback)
        // A full grant reports only the granted list; e.g. requesting camera and storage with only
        // camera allowed takes the else branch with [camera].
        if (allGranted) {
            processCallback.onAllPermissionGranted(grantedPermissions)
        } else {
            processCallback.onPartPermissionGranted(grantedPermissions)
        }
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // 取消提示信息
        processCallback.requestTipView?.dismiss(processCallback.removeTipViewWhenDismiss)
        // 动态申请时禁止申请，进入应用详情界面申请处理
        val pageFM = processCallback.pageFM
        // The settings dialog appears only when prompts are barred, the activity passes its status
        // check and the callback supplies a FragmentManager; otherwise only onDenied below reports
        // the result.
        if (doNotAskAgain && activity.getCheckActivityStatus() && pageFM != null) {
            PermissionCannotRequestTipsDialog(activity).show(
                permissionType = permissionType,
                fragmentManager = pageFM,
                onPositive = {
                    // 进入应用详情页进行权限授权
                    XXPermissions.startPermissionActivity(activity, deniedPermissions, object : OnPermissionPageCallback {
                        override fun onGranted() {
                            // Both settings-page outcomes report the full requested list, not just
                            // the permissions that were denied.
                            processCallback.onAllPermissionGranted(allPermissions)
                        }

                        override fun onDenied() {
                            processCallback.onPartPermissionGranted(allPermissions)
                        }
                    })
                },
                onNegative = {
                    // 取消
                    processCallback.onPartPermissionGranted(allPermissions)
                }
            )
        }
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)
        // Runs right after the dialog is shown, without waiting for the user, so a callback can
        // receive onDenied and later also one of the grant methods from the dialog path.
        processCallback.onDenied(deniedPermissions, doNotAskAgain)
    }


}
