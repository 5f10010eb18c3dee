/*
 * Sends the stored request as a GET and parses the body into an AddedWishResponse, or null.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.AddedWishResponse
import kotlinx.coroutines.CoroutineScope

// CoroutineHttp.instance().get
class SkuDetailModelQueryAddedWish(private val request: HttpRequest) {
    suspend operator fun invoke(scope: CoroutineScope): AddedWishResponse? {
        // Passes the no-op SkuDetailModelQueryAddedWishOnUpdate as the (Double) -> Unit argument
        // where the other requests pass null.
        return CoroutineHttp.instance().get(request, AddedWishResponse::class.java, SkuDetailModelQueryAddedWishOnUpdate)
    }
}
