/*
 * Suspending extension that sends the request as a plain POST, not postJson, and parses the reply
 * as an untyped Map, with AddWishProgress.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun GameListModel.fetchAddWish(request: HttpRequest) =
    CoroutineHttp.instance().post(request, Map::class.java, progress = AddWishProgress)
