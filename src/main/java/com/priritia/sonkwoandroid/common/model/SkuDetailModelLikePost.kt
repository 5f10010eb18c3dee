/*
 * Posts the stored request as JSON and returns the response parsed into a ReviewLikeBean, or null;
 * each call resends the same request.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import kotlinx.coroutines.CoroutineScope

// CoroutineHttp.instance().postJson
class SkuDetailModelLikePost(private val request: HttpRequest) {
    suspend operator fun invoke(scope: CoroutineScope): ReviewLikeBean? {
        return CoroutineHttp.instance().postJson(request, ReviewLikeBean::class.java, null)
    }
}
