/*
 * Suspends while fetching community group data with a GET through the shared CoroutineHttp
 * instance, typed as CommunityGroupBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CommunityGroupBean

suspend fun fetchCommunityModel(
    request: HttpRequest
) = CoroutineHttp.instance().get(request, CommunityGroupBean::class.java, null)
