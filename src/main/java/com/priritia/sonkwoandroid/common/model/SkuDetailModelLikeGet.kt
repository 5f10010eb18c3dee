/*
 * Sends the request fixed at construction as a GET and returns the body parsed into a
 * ReviewLikeBean, or null.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import kotlinx.coroutines.CoroutineScope

// CoroutineHttp.instance().get
class SkuDetailModelLikeGet(private val request: HttpRequest) {
    suspend operator fun invoke(scope: CoroutineScope): ReviewLikeBean? {
        // No (Double) -> Unit callback is passed here.
        return CoroutineHttp.instance().get(request, ReviewLikeBean::class.java, null)
    }
}
