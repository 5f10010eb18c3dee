/*
 * Fetches tag detail with a suspending GET and parses the reply as a TagDetailBean.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.TagDetailBean

internal suspend fun getPostTagDetail(req: HttpRequest): TagDetailBean {
    return CoroutineHttp.instance().get(req, TagDetailBean::class.java, null)
}
