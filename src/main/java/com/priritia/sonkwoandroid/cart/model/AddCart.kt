/*
 * Suspending GameListModel extension that sends the request as a PATCH through the shared
 * CoroutineHttp instance, parses the reply as GameBean and reports progress to AddCartProgress.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean

suspend fun GameListModel.fetchAddCart(
    request: HttpRequest
) = CoroutineHttp.instance()
    .patch(request,
        GameBean::class.java,
        progress = AddCartProgress)
