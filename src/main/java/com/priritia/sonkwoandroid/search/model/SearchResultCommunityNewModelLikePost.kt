/*
 * Sends the stored request through the shared coroutine HTTP client's postJson call and returns
 * the reply parsed as a review like bean.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean

internal class SearchResultCommunityNewModelLikePost(
    private val request: HttpRequest,
) {

    suspend operator fun invoke(): ReviewLikeBean {
        return CoroutineHttp.instance().postJson(request, ReviewLikeBean::class.java, null)
    }
}
