/*
 * Turns a mention-message response into list rows for the model's mentionListResult. Every message
 * is flagged to draw a divider except the last, and then the list is posted.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.messagecenter.bean.MessageReplyBean

internal fun MessageCenterModel.handleMentionNumResponse(response: HttpResponse) {
    // The cast throws ClassCastException if the response is not a MessageReplyBean.
    val mentionNumBean = response as MessageReplyBean
    // This guard keeps size - 1 from indexing -1 on an empty list.
    if (mentionNumBean.messages.isNotEmpty()) {
        val list = arrayListOf<String>()
        mentionNumBean.messages.forEach {
            it.relation.account_id.let { it1 -> list.add(it1.toString()) }
            it.line = true
        }
        // The last item shows no divider line
        mentionNumBean.messages.size.let { mentionNumBean.messages[it - 1].line = false }
    }
    // An empty message list skips the flag pass and is posted as it is.
    mentionListResult.postValue(mentionNumBean.messages)
}
