/*
 * Orders conversations newest first by the private message's created_at_timestamp. It marks every
 * row but the last for a divider and posts the result to getMessageListResult.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.messagecenter.bean.Conversation
import com.priritia.sonkwoandroid.messagecenter.bean.MessageListBean

internal fun MessageCenterModel.handleMessageListResponse(response: HttpResponse) {
    val messageListBean = response as MessageListBean
    if (messageListBean.conversations.isNotEmpty()) {
        // sortedByDescending returns a new list, so timestamps 5, 9, 7 become 9, 7, 5 here.
        val sortedBy =
            messageListBean.conversations.sortedByDescending { it.private_message.created_at_timestamp }
        sortedBy.forEach {
            it.line = true
        }
        // The last row of the sorted list, the oldest one, draws no divider.
        sortedBy[sortedBy.size - 1].line = false
        getMessageListResult.postValue(sortedBy)
    } else {
        // An empty response posts a fresh empty list instead.
        getMessageListResult.postValue(arrayListOf())
    }
}
