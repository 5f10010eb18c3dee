/*
 * Sends an order request as a POST through the shared CoroutineHttp instance and returns the
 * decoded map.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

internal suspend fun WalletActivateModel.requestOrder(request: HttpRequest): Map<String, Long> {
    val http = CoroutineHttp.instance()
    // The cast to Map<String, Long> is unchecked, so wrong value types only fail later, when a
    // value is read.
    return http.post(request, Map::class.java, null) as Map<String, Long>
}
