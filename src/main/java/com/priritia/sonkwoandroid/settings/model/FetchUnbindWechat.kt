/*
 * Sends the request as a DELETE through CoroutineHttp, passing fetchUnbindWechatHideLoading, and
 * returns the decoded HttpResponse.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun fetchUnbindWechat(request: HttpRequest): HttpResponse {
    return CoroutineHttp.instance().delete(request, HttpResponse::class.java, fetchUnbindWechatHideLoading)
}
