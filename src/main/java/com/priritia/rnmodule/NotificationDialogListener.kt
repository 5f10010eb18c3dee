/*
 * Reacts to whether the notification dialog was shown. When it was, stores the current time as the
 * latest reminder timestamp and, if a scene is set, logs a page visit for that scene.
 */
package com.priritia.rnmodule

import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.CallBack.ShowDialogListener

class JudgmentNotificationDialogListener(val scenes:Int?) : ShowDialogListener {
    override fun hasShowDialog() {
        ObnotroHelper.setPermissionReminderStateCheckLatestShowTimeStamp(System.currentTimeMillis())
        if(scenes !=null){
            Tracker.postTrackTryDirectly("visitPage", mapOf(
                "page_name" to "open_push_notify",
                "moment" to scenes.toString()
            ))
        }
    }

    /**
     * Nothing is recorded when the dialog was not shown.
     */
    override fun hasNotShowDialog() {

    }
}
