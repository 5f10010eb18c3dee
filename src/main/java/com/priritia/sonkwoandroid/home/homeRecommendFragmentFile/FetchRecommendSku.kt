/*
 * Two suspend functions fetch recommended SKU info by passing the request to the shared
 * CoroutineHttp instance's get and asking it to decode a RecommendSkuInfoBean, with null as the
 * third argument. The CoroutineScope extension form is internal to the module and makes the same
 * call.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoBean
import kotlinx.coroutines.CoroutineScope

suspend fun fetchRecommendSku(request: HttpRequest): RecommendSkuInfoBean {
    return CoroutineHttp.instance().get(request, RecommendSkuInfoBean::class.java, null)
}

internal suspend fun CoroutineScope.fetchRecommendSku(request: HttpRequest): RecommendSkuInfoBean {
    return CoroutineHttp.instance().get(request, RecommendSkuInfoBean::class.java, null)
}
