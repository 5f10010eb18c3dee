/*
 * Runs a suspending GET for the given request and decodes the response into a
 * CommunityTagConfigBean.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.community.bean.CommunityTagConfigBean

suspend fun fetchCommunityAllTagPage(request: HttpRequest): CommunityTagConfigBean {
    // Progress updates go to an empty lambda, so callers get only the decoded result.
    return CoroutineHttp.instance().get(request, CommunityTagConfigBean::class.java, progress = {  })
}
