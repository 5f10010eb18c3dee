/*
 * Suspends on a GET through the shared CoroutineHttp instance and returns the body as
 * SkuHistoryPriceBean, possibly null.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.SkuHistoryPriceBean

suspend fun fetchProductHistoryModel(request: HttpRequest): SkuHistoryPriceBean? {
    return CoroutineHttp.instance().get(request, SkuHistoryPriceBean::class.java, null)
}
