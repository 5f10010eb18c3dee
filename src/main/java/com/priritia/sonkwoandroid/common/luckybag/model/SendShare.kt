/*
 * Posts the share request through CoroutineHttp and returns the response parsed as a plain
 * HttpResponse.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun sendShare(request: HttpRequest): HttpResponse? {
    return CoroutineHttp.instance().post(request, HttpResponse::class.java, null)
}
