/*
 * Builds requests for the forum order sub-service and sends them through one of two Retrofit
 * services, one for the native API and one for the HK API. Each public suspend method wraps its
 * inputs in an OrderApiRequest, picks a service from that request's site area, and passes the
 * request's header and query maps, plus any path id or body, to the matching OrderWebService call.
 * Both services are created lazily on first use and then reused for the lifetime of the object.
 */
package com.obnotro.base.dal.endpoints.forum.sub.order

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ForumApiSubServiceEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryWalletSettingsResponse

object OrderApiWebSource {
    /**
     * Returns a new GsonBuilder on every call, so the two services never share a builder instance.
     */
    private fun getGsonBuilder() = GsonBuilder()

    /**
     * Built on first access only; lazy's default synchronized mode means concurrent first calls
     * still create just one service.
     */
    private val nativeWebService: OrderWebService by lazy {
        HttpClient.obtainRetrofitInForumNativeApi(
            ForumApiSubServiceEnum.ORDER,
            getGsonBuilder()
        ).create(OrderWebService::class.java)
    }

    private val hkWebService: OrderWebService by lazy {
        HttpClient.obtainRetrofitInForumHKApi(
            ForumApiSubServiceEnum.ORDER,
            getGsonBuilder()
        ).create(OrderWebService::class.java)
    }


    /**
     * Always goes to the native service; this method takes no site area argument.
     */
    suspend fun queryWalletSettings(): JavaApiResponse<QueryWalletSettingsResponse> {
        val apiRequest = OrderApiRequest(
            bizType = OrderApiRequest.BizType.QUERY_WALLET_SETTINGS,
            siteArea = SiteAreaEnum.NATIVE
        )

        return nativeWebService.queryWalletConfig(
            apiRequest.headerParams,
            apiRequest.commonUrlQueryParams
        )
    }

    suspend fun queryBuyCoinOrderRefundedSummary(
        siteArea: SiteAreaEnum,
        params: OrderActionParams
    ): JavaApiResponse<QueryBuyCoinOrderRefundedSummaryResponse> {
        // params goes into the request and is also read directly below for the path id, where a
        // null coinRefundedOrderExtraId is replaced by an empty string instead of failing.
        val apiRequest = OrderApiRequest(
            bizType = OrderApiRequest.BizType.QUERY_BUY_COIN_ORDER_REFUNDED_SUMMARY,
            siteArea = siteArea,
            orderActionParams = params
        )

        // The when has no else branch, so it must cover every SiteAreaEnum value; a new area will
        // not compile here until it is routed to a service.
        return when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }.queryCoinBuyOrderRefundSummary(
            apiRequest.headerParams,
            params.coinRefundedOrderExtraId ?: "",
            apiRequest.commonUrlQueryParams
        )
    }

    suspend fun submitBuyCoinOrderRefund(
        siteArea: SiteAreaEnum,
        params: OrderActionParams
    ): JavaApiResponse<Any> {
        val apiRequest = OrderApiRequest(
            bizType = OrderApiRequest.BizType.SUBMIT_BUY_COIN_ORDER_REFUND,
            siteArea = siteArea,
            orderActionParams = params
        )

        // requestBody is asked for a SubmitBuyCoinOrderRefundRequestBody, and the !! makes the
        // call throw NullPointerException before any HTTP request is made if it returns null.
        return when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }.submitBuyCoinOrderRefund(
            apiRequest.headerParams,
            params.buyCoinOrderId ?: "",
            apiRequest.commonUrlQueryParams,
            apiRequest.requestBody<SubmitBuyCoinOrderRefundRequestBody>()!!
        )
    }

    /**
     * Takes only a site area, with no OrderActionParams, so the request carries just its header
     * and query maps.
     */
    suspend fun submitBuyCoinOrderRefundRecentVerified(
        siteArea: SiteAreaEnum,
    ): JavaApiResponse<SubmitBuyCoinOrderRefundRecentVerifiedResponse> {
        val apiRequest = OrderApiRequest(
            bizType = OrderApiRequest.BizType.SUBMIT_BUY_COIN_ORDER_REFUND_RECENT_VERIFIED,
            siteArea = siteArea
        )

        return when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }.submitBuyCoinOrderRefundHasRecentVerified(
            apiRequest.headerParams,
            apiRequest.commonUrlQueryParams,
        )
    }

    suspend fun submitBuyCoinOrderRefundVerifyCode(
        siteArea: SiteAreaEnum,
        params: OrderActionParams
    ): JavaApiResponse<Any> {
        val apiRequest = OrderApiRequest(
            bizType = OrderApiRequest.BizType.SUBMIT_BUY_COIN_ORDER_REFUND_VERIFY_CODE,
            siteArea = siteArea,
            orderActionParams = params
        )

        return when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }.submitBuyCoinOrderRefundVerifyCode(
            apiRequest.headerParams,
            apiRequest.commonUrlQueryParams,
            apiRequest.requestBody<SubmitBuyCoinOrderRefundVerifyCodeRequestBody>()!!
        )
    }
}
