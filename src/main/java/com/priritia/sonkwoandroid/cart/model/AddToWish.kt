/*
 * Suspending GameListModel extension that sends the request as a JSON POST, parses the reply as a
 * plain HttpResponse and reports progress to AddToWishProgress.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun GameListModel.fetchAddToWish(
    request: HttpRequest
) = CoroutineHttp.instance()
    .postJson(request, HttpResponse::class.java, progress = AddToWishProgress)
