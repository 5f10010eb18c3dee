/*
 * Toggles a like through the shared CoroutineHttp instance, choosing the HTTP verb from the like
 * flag.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean

// Liking posts the request, unliking deletes it.
suspend fun fetchLikeOrUnLike(
    request: HttpRequest,
    like: Boolean
) = if (like) {
    // Both branches ask for a ReviewLikeBean, so callers get one result type from either verb.
    CoroutineHttp.instance().postJson(request, ReviewLikeBean::class.java, null)
} else {
    CoroutineHttp.instance().delete(request, ReviewLikeBean::class.java, null)
}
