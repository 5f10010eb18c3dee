/*
 * Sums the unread counts over the message conversations and posts the total.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mine.bean.MyMsgBean

internal suspend fun MineLoginModel.applyMineMessageCount(response: HttpResponse) {
    (response as MyMsgBean?)?.apply {
        //计算未读消息数
        var count = 0
        conversations?.forEach {
            count += it.unread_count
        }
        myMsgBeanResult.postValue(count)
    }

}
