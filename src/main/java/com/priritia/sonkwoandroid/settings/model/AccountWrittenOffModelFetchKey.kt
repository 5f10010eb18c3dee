/*
 * Sends a caller-built request as a suspending GET through the shared CoroutineHttp instance and
 * hands back the typed body.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.MessageDeletedId

/**
 * The response body is parsed as
 * MessageDeletedId.
 */
internal suspend fun AccountWrittenOffModel.fetchKey(request: HttpRequest): MessageDeletedId {
    // The receiver model is not read here, so the request alone decides what is fetched; the third
    // argument is always null.
    return CoroutineHttp.instance().get(request, MessageDeletedId::class.java, null)
}
