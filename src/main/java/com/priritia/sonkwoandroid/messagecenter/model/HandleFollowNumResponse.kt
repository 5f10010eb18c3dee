/*
 * Turns a follow-message response into list rows for the model's followListResult. Every message
 * is flagged to draw a divider except the last, and then the list is posted.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.messagecenter.bean.FollowMessageBean

internal fun MessageCenterModel.handleFollowNumResponse(response: HttpResponse) {
    // The cast throws ClassCastException if the response is not a FollowMessageBean.
    val followNumBean = response as FollowMessageBean
    // This guard keeps size - 1 from indexing -1 on an empty list.
    if (followNumBean.messages.isNotEmpty()) {
        val list = arrayListOf<Int>()
        followNumBean.messages.forEach {
            it.relation.account_id.let { it1 -> list.add(it1) }
            it.line = true
        }
        // The last item shows no divider line
        followNumBean.messages.size.let { followNumBean.messages[it - 1].line = false }
    }
    // An empty message list skips the flag pass and is posted as it is.
    followListResult.postValue(followNumBean.messages)
}
