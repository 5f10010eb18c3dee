/*
 * Wraps XXPermissions checks for a notification permission. One helper returns the check as a
 * Boolean, while the other opens an OpenNotificationDialog when it is not granted and reports to a
 * ShowDialogListener.
 */
package com.priritia.notificationUtil

import android.content.Context

import com.hjq.permissions.XXPermissions
import com.obnotro.base.dialog.BaseAlterDialog
import com.priritia.sonkwoandroid.CallBack.ShowDialogListener
import com.priritia.sonkwoandroid.settings.dialog.OpenNotificationDialog

class NotificationUtils {

    companion object {
        //处理交互回调
        fun toGrantNotificationFragment(
            context: Context,
            clickListener: BaseAlterDialog.OnConfirmListener,
            showListener: ShowDialogListener
        ) {
            // The listener gets exactly one call either way: hasShowDialog after the dialog is
            // shown, or hasNotShowDialog when already granted.
            if (!XXPermissions.isGranted(
                    context,
                    "android.permission.NOTIFICATION_SERVICE"
                )
            ) {
                OpenNotificationDialog.newInstance(
                    context
                ).setOnConfirmListener(clickListener).show()
                showListener.hasShowDialog()
            } else {
                showListener.hasNotShowDialog()
            }
        }

        //返回通知权限是否已授予
        fun toGrantNotificationActivity(context: Context): Boolean {
            return XXPermissions.isGranted(
                context,
                "android.permission.NOTIFICATION_SERVICE"
            )
        }
    }
}
