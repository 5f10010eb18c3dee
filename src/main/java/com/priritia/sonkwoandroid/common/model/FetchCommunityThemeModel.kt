/*
 * Suspends while fetching community theme data with a GET through the shared CoroutineHttp
 * instance, typed as CommunityThemeBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CommunityThemeBean

suspend fun fetchCommunityThemeModel(
    request: HttpRequest
) = CoroutineHttp.instance().get(request, CommunityThemeBean::class.java, null)
