/*
 * Sends the request with CoroutineHttp's post rather than postJson and reads the reply as
 * CommunityReportingResult.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CommunityReportingResult

suspend inline fun shieldPost(request: HttpRequest) =
    CoroutineHttp.instance()
        .post(request, CommunityReportingResult::class.java, null)
