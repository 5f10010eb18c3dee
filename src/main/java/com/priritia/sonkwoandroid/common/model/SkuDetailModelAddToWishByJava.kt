/*
 * Posts the request as JSON through the shared CoroutineHttp instance, parses a plain HttpResponse
 * and ignores progress.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

private suspend fun addToWishByJava(request: HttpRequest): HttpResponse =
    CoroutineHttp.instance().postJson(request, HttpResponse::class.java, NoOpProgressListener)
