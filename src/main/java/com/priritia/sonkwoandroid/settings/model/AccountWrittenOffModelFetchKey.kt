package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.messagecenter.bean.MessageDeletedId

/**
 * Private to this file, so only code in this file can call it; the response body is parsed as
 * MessageDeletedId.
 */
private suspend fun AccountWrittenOffModel.fetchKey(request: HttpRequest): MessageDeletedId {
    return CoroutineHttp.instance().get(request, MessageDeletedId::class.java, null)
}
