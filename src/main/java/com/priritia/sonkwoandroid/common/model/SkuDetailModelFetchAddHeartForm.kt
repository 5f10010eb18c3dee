/*
 * Sends a POST through CoroutineHttp and parses the response body directly as a raw Map.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

internal suspend fun fetchAddHeartForm(request: HttpRequest): Map<*, *> =
    CoroutineHttp.instance().post(request, Map::class.java, null)
