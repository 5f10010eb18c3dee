/*
 * Fetches the community hall banner through the shared coroutine HTTP client as a suspend call.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.community.bean.CommunityBannerBean

internal suspend fun CommunityConfigTagModel.fetchHallBanner(
    request: HttpRequest
): CommunityBannerBean {
    // The reply is parsed into CommunityBannerBean.
    return CoroutineHttp.instance().get(request, CommunityBannerBean::class.java)
}
