/*
 * Sends the request as a POST through CoroutineHttp and returns the decoded HttpResponse; the
 * third argument is null.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun fetchBindPhone(request: HttpRequest): HttpResponse {
    return CoroutineHttp.instance().post(
        request,
        HttpResponse::class.java,
        null
    )
}
