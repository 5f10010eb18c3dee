/*
 * Performs a suspending GET through CoroutineHttp and parses the reply as RecommendSkuInfoBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoBean

/**
 * 获取推荐SKU
 */
suspend fun fetchRecommendSku(request: HttpRequest): RecommendSkuInfoBean? {
    // The caller must handle a null return.
    return CoroutineHttp.instance().get(request, RecommendSkuInfoBean::class.java, null)
}
