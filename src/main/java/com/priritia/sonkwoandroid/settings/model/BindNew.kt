/*
 * Sends the request as a PATCH through the shared CoroutineHttp instance and returns the decoded
 * HttpResponse.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun bindNew(request: HttpRequest): HttpResponse {
    return CoroutineHttp.instance().patch(request, HttpResponse::class.java, null)
}
