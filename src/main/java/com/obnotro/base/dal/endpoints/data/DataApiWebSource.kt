/*
 * Entry point for the data endpoints: each suspend function builds a DataApiRequest for one biz
 * type and passes the resulting header map, and usually its common query map, to the matching
 * DataWebService call. The JavaApiResponse is returned as parsed, and nothing here catches errors,
 * so any exception from the service call reaches the caller. The Retrofit service behind every
 * call is created once, on first use, against the DATA host. Calls that take no site input use
 * SiteAreaEnum.NATIVE.
 */
package com.obnotro.base.dal.endpoints.data

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.ApiHostEnum
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.data.response.GroupSignInResponse
import com.obnotro.base.dal.endpoints.data.response.QueryActiveTaskResponse
import com.obnotro.base.dal.endpoints.data.response.QueryCpsInviteCodeResponse
import com.obnotro.base.dal.endpoints.data.response.QueryCpsScaleBySkuResponse

object DataApiWebSource {
    /**
     * Kotlin's default lazy mode is synchronized, so the first caller pays for building the client
     * and every later call reuses the same instance.
     */
    private val nativeWebService: DataWebService by lazy {
        HttpClient.obtainRetrofit(
            ApiHostEnum.DATA,
            gsonBuilder
        ).create(DataWebService::class.java)
    }

    /**
     * Each read returns a new, unconfigured GsonBuilder, so nothing set on one copy carries over
     * to another.
     */
    internal val gsonBuilder: GsonBuilder
        get() = GsonBuilder()

    suspend fun queryCpsScaleBySku(
        siteArea: SiteAreaEnum,
        skuId: String
    ): JavaApiResponse<QueryCpsScaleBySkuResponse> {
        val request = DataApiRequest(
            DataApiRequest.BizType.QUERY_SKU_CPS_SCALE,
            siteArea,
            skuId = skuId
        )

        // The request object only supplies these two maps and is dropped once the call returns.
        return nativeWebService.queryCpsScaleBySku(
            request.headerParams,
            request.commonUrlQueryParams
        )
    }

    suspend fun queryCpsInviteCode(
        siteArea: SiteAreaEnum,
        userId: String
    ): JavaApiResponse<QueryCpsInviteCodeResponse> {
        val request = DataApiRequest(
            DataApiRequest.BizType.QUERY_SKU_CPS_SCALE,
            siteArea,
            userId = userId
        )

        return nativeWebService.queryCpsInviteCode(
            request.headerParams,
            request.commonUrlQueryParams
        )
    }

    /**
     * Site area is fixed to NATIVE; the caller only chooses which group ids fill the groupIds
     * parameter.
     */
    suspend fun queryGroupSignIn(
        params: QueryGroupSignInParams
    ): JavaApiResponse<GroupSignInResponse> {
        val request = DataApiRequest(
            DataApiRequest.BizType.QUERY_GROUP_SIGN_IN,
            SiteAreaEnum.NATIVE,
            queryGroupSignInParams = params
        )

        return nativeWebService.queryGroupSignIn(
            request.headerParams,
            request.commonUrlQueryParams
        )
    }

    suspend fun queryActiveTask(): JavaApiResponse<QueryActiveTaskResponse> {
        val request = DataApiRequest(DataApiRequest.BizType.QUERY_ACTIVE_TASK, SiteAreaEnum.NATIVE)

        return nativeWebService.queryActiveTask(
            request.headerParams,
            request.commonUrlQueryParams
        )
    }

    /**
     * The body is typed as Any, so callers get whatever Gson builds from the JSON and must inspect
     * it themselves.
     */
    suspend fun fetchQiYuAuthToken(): JavaApiResponse<Any> {
        val request =
            DataApiRequest(DataApiRequest.BizType.FETCH_QI_YU_AUTH_TOKEN, SiteAreaEnum.NATIVE)

        return nativeWebService.fetchQiYuAuthToken(
            request.headerParams,
            request.commonUrlQueryParams
        )
    }

    suspend fun fetchHasUnReadWorkOrder(): JavaApiResponse<Any> {
        val request =
            DataApiRequest(DataApiRequest.BizType.QUERY_HAS_UNREAD_WORK_ORDER, SiteAreaEnum.NATIVE)

        return nativeWebService.fetchHasUnReadWorkOrder(
            request.headerParams,
            request.commonUrlQueryParams
        )
    }

    /**
     * userId travels in the URL path rather than a query map, so only the request's headers are
     * used and its query params are not sent.
     */
    suspend fun fetchHasReport(
        userId: String
    ): JavaApiResponse<String> {
        val request =
            DataApiRequest(DataApiRequest.BizType.QUERY_HAS_REPORT, SiteAreaEnum.NATIVE)

        return nativeWebService.fetchHasReport(
            request.headerParams,
            userId
        )
    }
}
