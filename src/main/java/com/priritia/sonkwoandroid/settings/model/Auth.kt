/*
 * Sends the request as a GET through the shared CoroutineHttp instance and returns the decoded
 * HttpResponse.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun auth(request: HttpRequest): HttpResponse {
    return CoroutineHttp.instance().get(request, HttpResponse::class.java, null)
}
