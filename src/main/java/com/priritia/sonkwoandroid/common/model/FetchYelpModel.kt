/*
 * Runs a get through CoroutineHttp.instance() and returns the response parsed as
 * CommunityYelpBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CommunityYelpBean

internal suspend fun fetchYelpModel(request: HttpRequest): CommunityYelpBean {
    return CoroutineHttp.instance().get<CommunityYelpBean>(request, CommunityYelpBean::class.java, null)
}
