/*
 * Fetches with a suspending GET and parses the reply as SkuHistoryPriceResult rather than the
 * SkuHistoryPriceBean used by fetchProductHistoryModel.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.SkuHistoryPriceResult

suspend fun fetchProductHistoryModelNew(request: HttpRequest): SkuHistoryPriceResult? {
    return CoroutineHttp.instance().get(request, SkuHistoryPriceResult::class.java, null)
}
