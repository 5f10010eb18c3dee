/*
 * Sends the request with plain post, not postJson, through CoroutineHttp.instance() and parses the
 * reply into HttpResponse.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

internal suspend fun fetchSendVerificationCodeBlock(request: HttpRequest): HttpResponse {
    return CoroutineHttp.instance().post(request, HttpResponse::class.java, null)
}
