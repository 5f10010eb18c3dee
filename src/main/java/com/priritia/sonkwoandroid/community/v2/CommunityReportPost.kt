/*
 * Sends the given request through the shared CoroutineHttp instance with postJson, suspending
 * until a CommunityReportingResult comes back.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CommunityReportingResult

suspend inline fun reportPost(request: HttpRequest) =
    CoroutineHttp.instance()
        .postJson(request, CommunityReportingResult::class.java, null)
