package com.priritia.sonkwoandroid.mall.seckil

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * Passes a TypeToken rather than a Class so the generic List element type survives erasure.
 */
suspend fun fetchSecKilSkuInfoByEventId(request: HttpRequest?): List<SecKilSkuWrapper>? {
    return CoroutineHttp.instance().get(
        request,
        object : TypeToken<List<SecKilSkuWrapper>>() {},
        null
    )
}
