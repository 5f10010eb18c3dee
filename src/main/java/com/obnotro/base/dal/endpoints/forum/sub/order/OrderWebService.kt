/*
 * Declares the Retrofit endpoints of the order sub-service. Each relative path is resolved against
 * the base URL of the Retrofit instance that created the proxy, so the same interface serves both
 * the native and the HK hosts. Every call takes caller-supplied header and query maps, and every
 * result is wrapped in JavaApiResponse.
 */
package com.obnotro.base.dal.endpoints.forum.sub.order

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryWalletSettingsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface OrderWebService {
    /**
     * Relative path config; the result type is the wallet settings response from the auth package.
     */
    @GET("config")
    suspend fun queryWalletConfig(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
    ): JavaApiResponse<QueryWalletSettingsResponse>

    /**
     * 游客端查询订单摘要数据 目前金币相关
     */
    @GET("walletRefund/{orderExtraId}")
    suspend fun queryCoinBuyOrderRefundSummary(
        @HeaderMap headerParams: Map<String, String>,
        @Path("orderExtraId") extraId: String,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<QueryBuyCoinOrderRefundedSummaryResponse>

    /**
     * 金币全款退款申请
     */
    @POST("{buyCoinOrderId}/walletRefund")
    suspend fun submitBuyCoinOrderRefund(
        @HeaderMap headerParams: Map<String, String>,
        @Path("buyCoinOrderId") buyCoinOrderId: String,
        @QueryMap queryParams: Map<String, String>,
        @Body body: SubmitBuyCoinOrderRefundRequestBody
    ): JavaApiResponse<Any>

    /**
     * A GET with no path id and no body; its only inputs are the header and query maps.
     */
    @GET("walletRefund/phoneVerify/recent")
    suspend fun submitBuyCoinOrderRefundHasRecentVerified(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<SubmitBuyCoinOrderRefundRecentVerifiedResponse>

    /**
     * 获取金币订单全款退款验证码
     */
    @POST("walletRefund/phoneVerify")
    suspend fun submitBuyCoinOrderRefundVerifyCode(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: SubmitBuyCoinOrderRefundVerifyCodeRequestBody
    ): JavaApiResponse<Any>
}
