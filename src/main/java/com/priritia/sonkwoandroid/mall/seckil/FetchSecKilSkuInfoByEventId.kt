/*
 * Suspending GET returning List<SecKilSkuWrapper>; an anonymous Gson TypeToken keeps the element
 * type that a plain class literal would erase.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun HttpRequest.fetchSecKilSkuInfoByEventIdCall(): List<SecKilSkuWrapper> {
    return CoroutineHttp.instance().get(
        this,
        object : TypeToken<List<SecKilSkuWrapper>>() {},
        null
    )
}
