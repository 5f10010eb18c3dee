package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * 获取商品原价信息
 */
suspend fun fetchOrgPriceMode(request: HttpRequest): Map<String, String>? {
    // The body is parsed with Any::class.java, so the declared map types are not checked while
    // parsing.
    return CoroutineHttp.instance().get(request, Any::class.java, null)
}
