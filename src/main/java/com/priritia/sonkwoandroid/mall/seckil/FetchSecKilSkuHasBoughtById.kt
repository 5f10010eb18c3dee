package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * GET request parsed into SkuBoughtBean; callers must handle a null result.
 */
suspend fun fetchSecKilSkuHasBoughtById(request: HttpRequest?): SkuBoughtBean? {
    return CoroutineHttp.instance().get(
        request,
        SkuBoughtBean::class.java,
        null
    )
}
