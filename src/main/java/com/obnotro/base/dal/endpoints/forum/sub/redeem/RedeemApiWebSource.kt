/*
 * Entry point for the four redeem calls. Each method wraps its params in a RedeemApiRequest for
 * the matching BizType, always with the ABROAD site area. It then hands that request's headers,
 * common query params and, for submits, the body to a Retrofit service. Submits and the record
 * list go through hkWebService, while the result query uses a service with a 31-second timeout.
 * The services are created lazily on first access, each from its own GsonBuilder.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ForumApiSubServiceEnum
import com.obnotro.base.dal.core.response.JavaApiResponse

/**
 * 领取兑换码 API
 */
object RedeemApiWebSource {

    /**
     * 领取兑换码 API 业务超时时间 ( 秒 )
     */
    private const val QUERY_REDEEM_RESULT_API_BIZ_TIMEOUT_SEC = 31

    private val nativeWebService: RedeemWebService by lazy {
        HttpClient.obtainRetrofitInForumNativeApi(
            subService = ForumApiSubServiceEnum.REDEEM,
            gsonBuilder = getGsonBuilder(),
        ).create(RedeemWebService::class.java)
    }

    private val hkWebService: RedeemWebService by lazy {
        HttpClient.obtainRetrofitInForumHKApi(
            subService = ForumApiSubServiceEnum.REDEEM,
            gsonBuilder = getGsonBuilder()
        ).create(RedeemWebService::class.java)
    }

    /**
     * Uses the REDEEM_LARGE_TIMEOUT sub-service with QUERY_REDEEM_RESULT_API_BIZ_TIMEOUT_SEC as
     * its timeout; only queryRedeemResult calls it.
     */
    private val hkWebServiceWithLargeTimeoutSec: RedeemWebService by lazy {
        HttpClient.obtainRetrofitInForumHKApi(
            subService = ForumApiSubServiceEnum.REDEEM_LARGE_TIMEOUT,
            gsonBuilder = getGsonBuilder(),
            timeoutInSec = QUERY_REDEEM_RESULT_API_BIZ_TIMEOUT_SEC
        ).create(RedeemWebService::class.java)
    }

    /**
     * Returns a new builder on every call, so no Gson configuration is shared between services.
     */
    internal fun getGsonBuilder(): GsonBuilder {
        return GsonBuilder()
    }

    suspend fun submitRedeem(params: RedeemActionParams): JavaApiResponse<Any> {
        val request = RedeemApiRequest(
            bizType = RedeemApiRequest.BizType.SUBMIT_REDEEM,
            siteArea = SiteAreaEnum.ABROAD,
            redeemActionParams = params
        )
        // requestBody() is non-null only when params came from createBySubmitRedeemCode; otherwise
        // the !! throws NullPointerException.
        return hkWebService.submitRedeem(
            headerParams = request.headerParams,
            commonParams = request.commonUrlQueryParams,
            requestBody = request.requestBody()!!
        )
    }

    /**
     * Same precondition with params from createBySubmitRedeemAuth; the caller can read the result
     * through authSuccess.
     */
    suspend fun submitRedeemAuth(params: RedeemActionParams): JavaApiResponse<SubmitRedeemAuthResponse> {
        val request = RedeemApiRequest(
            bizType = RedeemApiRequest.BizType.SUBMIT_REDEEM_AUTH,
            siteArea = SiteAreaEnum.ABROAD,
            redeemActionParams = params
        )
        return hkWebService.submitRedeemAuth(
            headerParams = request.headerParams,
            commonParams = request.commonUrlQueryParams,
            requestBody = request.requestBody()!!
        )
    }

    /**
     * params should come from createByQueryRedeemResult; otherwise the exported query list is
     * empty and no recordId reaches the URL.
     */
    suspend fun queryRedeemResult(params: RedeemActionParams): JavaApiResponse<QueryRedeemResultResponse> {
        val request = RedeemApiRequest(
            bizType = RedeemApiRequest.BizType.QUERY_REDEEM_RESULT,
            siteArea = SiteAreaEnum.ABROAD,
            redeemActionParams = params
        )
        // The recordId from additionalUrlQueryParams rides in the header params, and the params
        // interceptor adds it to the URL.
        return hkWebServiceWithLargeTimeoutSec.queryRedeemResult(
            headerParams = request.headerParams,
            commonParams = request.commonUrlQueryParams
        )
    }

    /**
     * params is passed both as pagingParams and as the action params, so the pageIndex and
     * pageSize set by createByQueryRedeemRecordList drive the paging.
     */
    suspend fun queryRedeemRecordList(params: RedeemActionParams): JavaApiResponse<QueryRedeemRecordListResponse> {
        val request = RedeemApiRequest(
            bizType = RedeemApiRequest.BizType.QUERY_REDEEM_RECORD_LIST,
            siteArea = SiteAreaEnum.ABROAD,
            pagingParams = params,
            redeemActionParams = params
        )
        return hkWebService.queryRedeemRecordList(
            headerParams = request.headerParams,
            commonParams = request.commonUrlQueryParams
        )
    }
}
