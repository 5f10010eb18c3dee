/*
 * Sends the report-share call: reportShare builds a CommunityApiRequest, reads its headers, common
 * query values and form fields, and passes all three to the Retrofit service for the CLUB host.
 */
package com.obnotro.base.dal.endpoints.community

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.ApiHostEnum
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.response.RubyApiResponse

/**
 * @Description: 社区业务接口会话
 *
 */

internal object CommunityApiWebSource {

    /**
     * Built on first use and then reused, so the Retrofit service is created once, with a plain
     * Gson builder.
     */
    private val nativeWebService by lazy {
        HttpClient.obtainRetrofit(ApiHostEnum.CLUB, gsonBuilder)
            .create(CommunityWebService::class.java)
    }

    private val gsonBuilder
        get() = GsonBuilder()

    suspend fun reportShare(reportParams: ReportShareParams): RubyApiResponse<Any> {
        val apiRequest = CommunityApiRequest(CommunityApiRequest.BizType.REPORT_SHARE, reportParams)
        val headerParams = apiRequest.headerParams
        val commonUrlQueryParams = apiRequest.commonUrlQueryParams
        val fieldParams = apiRequest.fieldParams!!

        return nativeWebService.reportShare(headerParams, commonUrlQueryParams, fieldParams)
    }
}
