/*
 * Performs a suspending GET and returns the response parsed as a CommunityBannerBean.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.community.bean.CommunityBannerBean

/**
 * Suspends until the call finishes, so it must run inside a coroutine.
 */
internal suspend fun getHallBanner(request: HttpRequest): CommunityBannerBean {
    return CoroutineHttp.instance().get(request, CommunityBannerBean::class.java, null);
}
