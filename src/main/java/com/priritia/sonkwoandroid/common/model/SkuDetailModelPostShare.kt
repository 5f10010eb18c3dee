/*
 * Sends the caller's request through the shared CoroutineHttp instance as a suspending call and
 * returns the raw response object.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun postShare(request: HttpRequest): HttpResponse {
    // This is a POST, and the body is parsed only as a plain HttpResponse.
    return CoroutineHttp.instance().post(request, HttpResponse::class.java, null)
}
