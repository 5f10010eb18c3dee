/*
 * Performs a GET through the shared CoroutineHttp instance and parses the reply into
 * CheckSteamBean, with no progress callback.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.CheckSteamBean

internal suspend fun fetchCheckSteamLibrary(request: HttpRequest): CheckSteamBean =
    CoroutineHttp.instance().get(request, CheckSteamBean::class.java, null)
