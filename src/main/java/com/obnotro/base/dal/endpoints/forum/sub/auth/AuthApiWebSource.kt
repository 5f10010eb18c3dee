/*
 * Runs the four wallet queries. Each suspend function builds an AuthApiRequest for its BizType
 * with the NATIVE site area, then hands the request's header map and common query map to the
 * matching Retrofit method of the native service. The Retrofit services are created on first use
 * through HttpClient for the AUTH sub-service and are reused by later calls. The Retrofit response
 * is returned unchanged, and failures surface from the Retrofit call.
 */
package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ForumApiSubServiceEnum
import com.obnotro.base.dal.core.response.JavaApiResponse

/**
 * 认证类API Web服务源
 */
object AuthApiWebSource {
    
    /**
     * Built once on first access by creating the AuthWebService proxy from the native-API
     * Retrofit, then shared by every call in this object.
     */
    private val nativeWebService : AuthWebService by lazy {
        val retrofitBuilder = HttpClient.obtainRetrofitInForumNativeApi(
            ForumApiSubServiceEnum.AUTH,
            gsonBuilder
        )
        val retrofit = retrofitBuilder.create(AuthWebService::class.java)
        retrofit
    }

    private val hkWebService : AuthWebService by lazy {
        val retrofitBuilder = HttpClient.obtainRetrofitInForumHKApi(
            ForumApiSubServiceEnum.AUTH,
            gsonBuilder
        )
        val retrofit = retrofitBuilder.create(AuthWebService::class.java)
        retrofit
    }

    /**
     * Being a getter rather than a stored value, it returns a new GsonBuilder on each read, so
     * each lazily built service gets its own builder.
     */
    private val gsonBuilder : GsonBuilder
        get() = GsonBuilder()

    /**
     * Uses the defaults PagingParams.first and CoinActionParams.none, so no extra coin query pairs
     * apply.
     */
    suspend fun queryCoinInfo() : JavaApiResponse<QueryCoinInfoResponse> {
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.QUERY_COIN_INFO,
            siteArea = SiteAreaEnum.NATIVE
        )

        val responseEntity = nativeWebService.queryCoinInfo(
            request.headerParams,
            request.commonUrlQueryParams,
        )

        return responseEntity
    }

    /**
     * The same object is passed as both coinActionParams and pagingParams, which works because
     * CoinActionParams extends PagingParams; its page index and size drive the paging, and its
     * flags drive the exported pairs.
     */
    suspend fun queryCoinDetails(params : CoinActionParams) : JavaApiResponse<QueryCoinDetailsResponse> {
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.QUERY_COIN_DETAILS,
            siteArea = SiteAreaEnum.NATIVE,
            coinActionParams = params,
            pagingParams = params
        )

        // queryRedeemResult is the method bound to wallet/txDetails, which returns
        // QueryCoinDetailsResponse.
        val responseEntity = nativeWebService.queryRedeemResult(
            request.headerParams,
            request.commonUrlQueryParams,
        )

        return responseEntity
    }

    suspend fun queryBuyCoinOrderRefundableSummary(
        params: CoinActionParams
    ) : JavaApiResponse<QueryCoinOrderBuyRefundableSummaryResponse> {
        // As with coin details, one params object supplies both paging and the area, order and
        // sub-order pairs.
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.QUERY_BUY_COIN_ORDER_REFUNDABLE_SUMMARY,
            siteArea = SiteAreaEnum.NATIVE,
            coinActionParams = params,
            pagingParams = params,
        )

        val responseEntity = nativeWebService.queryBuyCoinOrderRefundableSummary(
            request.headerParams,
            request.commonUrlQueryParams,
        )

        return responseEntity
    }

    /**
     * Like queryCoinInfo, it takes no input and relies on the default paging and empty coin
     * parameters.
     */
    suspend fun queryRefundableInfo() : JavaApiResponse<QueryRefundableInfoResponse> {
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.QUERY_REFUNDABLE_INFO,
            siteArea = SiteAreaEnum.NATIVE
        )

        val responseEntity = nativeWebService.queryRefundableInfo(
            request.headerParams,
            request.commonUrlQueryParams,
        )

        return responseEntity
    }
}
