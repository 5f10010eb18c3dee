/*
 * Sends the request through CoroutineHttp's form call and returns the plain HttpResponse, with no
 * specific bean type.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun MyScoringModel.fetchInputAndGood(param: HttpRequest): HttpResponse {
   return CoroutineHttp.instance().form(param, HttpResponse::class.java, null)
}
