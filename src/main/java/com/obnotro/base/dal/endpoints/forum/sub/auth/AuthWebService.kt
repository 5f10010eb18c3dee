/*
 * Retrofit interface for the wallet endpoints. Each suspend method issues a GET on its relative
 * path, sends the first map as request headers and the second as URL query parameters, and has
 * Retrofit deserialize the body into the typed JavaApiResponse.
 */
package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.obnotro.base.dal.core.response.JavaApiResponse

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * 认证类API服务
 */
interface AuthWebService {
    //查询鹅币信息
    @GET("wallet/balance")
    suspend fun queryCoinInfo(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ) : JavaApiResponse<QueryCoinInfoResponse>

    /**
     * Returns the coin transaction details; AuthApiWebSource.queryCoinDetails calls this method.
     */
    @GET("wallet/txDetails")
    suspend fun queryRedeemResult(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams : Map<String, String>
    ) : JavaApiResponse<QueryCoinDetailsResponse>

    @GET("wallet/rechargeRefundInfo")
    suspend fun queryBuyCoinOrderRefundableSummary(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ) : JavaApiResponse<QueryCoinOrderBuyRefundableSummaryResponse>

    /**
     * Unlike the other three paths, this one is under account rather than directly under wallet.
     */
    @GET("account/wallet/refundable")
    suspend fun queryRefundableInfo(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ) : JavaApiResponse<QueryRefundableInfoResponse>
}
