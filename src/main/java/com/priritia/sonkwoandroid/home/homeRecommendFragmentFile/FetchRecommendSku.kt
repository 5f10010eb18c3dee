package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoBean

/**
 * Suspends until the response is parsed as RecommendSkuInfoBean; runs only inside a coroutine.
 */
suspend fun fetchRecommendSku(request: HttpRequest): RecommendSkuInfoBean {
    return CoroutineHttp.instance().get(request, RecommendSkuInfoBean::class.java, null)
}
