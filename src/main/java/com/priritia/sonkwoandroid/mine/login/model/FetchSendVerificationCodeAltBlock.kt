/*
 * Unlike fetchSendVerificationCodeBlock, which calls post, this sends the request with postJson
 * and parses the reply into HttpResponse.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

internal suspend fun fetchSendVerificationCodeAltBlock(request: HttpRequest): HttpResponse {
    return CoroutineHttp.instance().postJson(request, HttpResponse::class.java, null)
}
