/*
 * Removes a like by sending the stored request as a DELETE, with the request fixed at construction
 * and run later from a coroutine.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import kotlinx.coroutines.CoroutineScope

class PostUnLikeFetcher(private val request: HttpRequest) {

    /**
     * The scope parameter is ignored.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): ReviewLikeBean {
        // Unlike counterpart: issues a DELETE for the stored request and parses a ReviewLikeBean.
        return CoroutineHttp.instance().delete(request, ReviewLikeBean::class.java, null)
    }
}
