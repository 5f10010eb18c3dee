/*
 * Suspending GET through the shared CoroutineHttp instance that parses the reply as
 * CheckSteamBean, the type handleCheckSteamResponse casts responses to, and passes no progress
 * callback.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.CheckSteamBean

suspend fun GameListModel.fetchCheckSteamLibraryData(
    request: HttpRequest
) = CoroutineHttp.instance()
    .get(request, CheckSteamBean::class.java)
