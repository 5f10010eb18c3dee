/*
 * Sends the request as a PATCH through CoroutineHttp.instance(), suspending until the reply is
 * parsed into HttpResponse.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

internal suspend fun fetchRetrievePwdBlock(request: HttpRequest): HttpResponse {
    return CoroutineHttp.instance().patch(request, HttpResponse::class.java, null)
}
