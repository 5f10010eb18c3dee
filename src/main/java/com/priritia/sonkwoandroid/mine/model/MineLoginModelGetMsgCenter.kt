/*
 * Totals the positive message counters from a message-center response and posts the sum to
 * centerMsg.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mine.bean.Counter
import com.priritia.sonkwoandroid.mine.bean.MessageCenterBean

fun MineLoginModel.handleMsgCenterResponse(response: HttpResponse) {
    val result = response as MessageCenterBean
    var sum = 0
    // A null counter list posts 0, and counts of 2, 0 and -1 post 2.
    result.counters?.forEach {
        if (it.num > 0) {
            sum += it.num
        }
    }
    centerMsg.postValue(sum)
}
