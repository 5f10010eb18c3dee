/*
 * Sends a GET for the prepared request through CoroutineHttp and parses the reply as a list of
 * SecKilSkuWrapper.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mall.seckil.SecKilSkuWrapper

suspend fun requestSecKilSkuInfo(httpRequest: HttpRequest): List<SecKilSkuWrapper>? {
    // The anonymous TypeToken keeps the list's element type, which a plain class literal would
    // lose to erasure.
    return CoroutineHttp.instance().get(
        httpRequest,
        object : TypeToken<List<SecKilSkuWrapper>>() {},
        null
    )
}
