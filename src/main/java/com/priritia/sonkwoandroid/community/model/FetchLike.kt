/*
 * Sends the given like request and returns the reply parsed as ReviewLikeBean, suspending until
 * done.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean

internal suspend fun CommunityConfigTagModel.fetchLike(
    request: HttpRequest
): ReviewLikeBean {
    return CoroutineHttp.instance().get(request, ReviewLikeBean::class.java)
}
