/*
 * Reports a tap on an official-message article as a "mesde_click" event on page "mes", with the
 * message id as pa01. Any exception is caught and dropped.
 */
package com.priritia.sonkwoandroid.messagecenter.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.messagecenter.activity.ObnotroOfficialMsgActivity
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData

/**
 * 重要通知、杉果推荐 -> 点击文章
 */
fun ObnotroOfficialMsgActivity.trackOfficialMsgItemClicked(msg: MessageCenterUIData){
    try {
        Tracker.postTrackTryDirectly("mesde_click",
            mapOf("page_name" to "mes",
                "pa01" to msg.msgId,
            ))
    } catch (e: Exception) {
    }
}
