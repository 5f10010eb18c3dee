/*
 * Sends a like as a JSON POST of the stored request and returns the parsed ReviewLikeBean.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import kotlinx.coroutines.CoroutineScope

class PostLikeFetcher(private val request: HttpRequest) {

    /**
     * coroutineScope is not used, and no progress callback is passed.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): ReviewLikeBean {

        // The like action goes out as a JSON POST, while the matching unlike uses DELETE on the
        // same ReviewLikeBean.
        return CoroutineHttp.instance().postJson(request, ReviewLikeBean::class.java, null)
    }
}
