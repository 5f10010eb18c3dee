/*
 * Sends the request via CoroutineHttp.patchJson and returns the decoded HttpResponse, with null as
 * the third argument.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun fetchBindWechat(request: HttpRequest): HttpResponse {
    return CoroutineHttp.instance().patchJson(request, HttpResponse::class.java, null)
}
