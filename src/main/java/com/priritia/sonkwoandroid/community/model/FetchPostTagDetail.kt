/*
 * Suspends while fetching a post tag's detail, returning the reply parsed as TagDetailBean.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.TagDetailBean

internal suspend fun CommunityConfigTagModel.fetchPostTagDetail(
    request: HttpRequest
): TagDetailBean {
    return CoroutineHttp.instance().get(request, TagDetailBean::class.java)
}
