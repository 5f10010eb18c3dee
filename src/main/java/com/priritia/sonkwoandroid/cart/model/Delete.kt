/*
 * Suspending GameListModel extension that sends the request as a PATCH, the same call shape as
 * fetchAddCart, parses the reply as GameBean and reports progress to DeleteProgress.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean

suspend fun GameListModel.fetchDelete(
    request: HttpRequest
) = CoroutineHttp.instance()
    .patch(request, GameBean::class.java, progress = DeleteProgress)
