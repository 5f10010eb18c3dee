/*
 * Fetches mention messages with a get call on the shared CoroutineHttp instance and returns the
 * reply parsed as MessageReplyBean.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.MessageReplyBean

/**
 * 提醒消息
 */
internal suspend fun getMention(
    params: HttpRequest
): MessageReplyBean {
    // GetMentionHideLoading goes in as the third argument, a (Double) -> Unit callback.
    return CoroutineHttp.instance()
        .get(
            params,
            MessageReplyBean::class.java,
            GetMentionHideLoading
        )
}
