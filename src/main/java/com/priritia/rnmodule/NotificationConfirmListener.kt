/*
 * When the user confirms the dialog, opens the notification-permission flow on the top activity.
 * If permission is granted and a scene is set, it then records a tracking event tagged with that
 * scene.
 */
package com.priritia.rnmodule

import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionPageCallback
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.tracklib.Tracker

class JudgmentNotificationConfirmListener(val scenes:Int?) : BaseAlterDialog.OnConfirmListener {
    override fun onConfirm() {
        // If no activity is on top, the confirm does nothing.
        val ins = ActivityUtils.getTopActivity()?:return
        PermissionUtil.getNotificationPermissionAct(
            ins, object : OnPermissionPageCallback {
                override fun onGranted() {
                    //跳转成功去记录埋点
                    if(scenes!=null){
                        Tracker.postTrackTryDirectly("open_button_click", mapOf(
                            "page_name" to "open_push_notify",
                            "moment" to scenes.toString()
                        ))
                    }
                }

                // On denial, only the interface's default behaviour runs.
                override fun onDenied() {
                    super.onDenied()
                }
            }
        )
    }
}
