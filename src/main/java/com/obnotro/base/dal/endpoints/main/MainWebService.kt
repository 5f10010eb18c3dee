package com.obnotro.base.dal.endpoints.main

import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.forum.CashSubmitOrderRubyRequestBody
import com.obnotro.base.dal.endpoints.forum.PointSubmitOrderRequestBody
import com.obnotro.base.dal.endpoints.forum.SubmitPaySuccessRequestBody
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySecKilDetailResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuPriceResponse
import com.obnotro.base.dal.endpoints.main.response.BuyCoinSubmitOrderResponse
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.dal.endpoints.main.response.FetchByRegionResponse
import com.obnotro.base.dal.endpoints.main.response.FetchOrderPaymentResponse
import com.obnotro.base.dal.endpoints.main.response.FetchUserAddressInfoResponse
import com.obnotro.base.dal.endpoints.main.response.OrderPayResponse
import com.obnotro.base.dal.endpoints.main.response.OrderPaymentDetailResponse
import com.obnotro.base.dal.endpoints.main.response.PaymentResultResponse
import com.obnotro.base.dal.endpoints.main.response.QueryHallGiftPackResponse
import com.obnotro.base.dal.endpoints.main.response.QueryMeServiceResponse
import com.obnotro.base.dal.endpoints.main.response.QueryPointsRedeemDataResponse
import com.obnotro.base.dal.endpoints.main.response.QueryPromotionsResponse
import com.obnotro.base.dal.endpoints.main.response.QuerySkuServiceResponse
import com.obnotro.base.dal.endpoints.main.response.QueryObnotroBeansExchangeResponse
import com.obnotro.base.dal.endpoints.main.response.QueryWalletCoinSkuResponse
import com.obnotro.base.dal.endpoints.main.response.QueryWechatPayResultResponse
import com.obnotro.base.dal.endpoints.main.response.RubyOrdersListResponse
import com.obnotro.base.dal.endpoints.main.response.SearchSkuRubyResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.SubmitOrderResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit service for the endpoints whose responses arrive wrapped in RubyApiResponse. Every call
 * takes the headers and query parameters as maps supplied per request, so no defaults are fixed
 * here.
 */
interface MainWebService {
    @GET("api/events/sec_kills.json")
    @Deprecated(
        message = "v6.25.0 秒杀重构，ruby相关秒杀api已废弃"
    )
    /**
     * Deprecated with the sec-kill rework; keep it only for callers that have not yet moved off
     * it.
     */
    suspend fun batchQuerySecKilDetail(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>,
    ): RubyApiResponse<BatchQuerySecKilDetailResponse>

    @GET("api/skus.json")
    @Deprecated(
        message = "v6.21.0 查价接口改为Java实现，使用ForumWebService#batchQuerySkuPriceJava"
    )
    /**
     * Deprecated in favour of ForumWebService#batchQuerySkuPriceJava; new code should call that
     * instead.
     */
    suspend fun batchQuerySkuPrice(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<BatchQuerySkuPriceResponse>

    /**
     * Same path as queryOrderPaymentById, but the body is parsed into a different response type,
     * so check which shape a caller expects before merging the two.
     */
    @GET("api/orders/{orderId}/payments.json")
    suspend fun fetchOrderPayment(
        @HeaderMap params: Map<String, String>,
        @Path("orderId") orderId: String,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<FetchOrderPaymentResponse>

    /**
     * The body's generic type is left as a star projection, so callers must cast or inspect the
     * payload themselves.
     */
    @GET("api/skus/{skuId}/product.json")
    suspend fun querySpuDetailBySkuId(
        @HeaderMap params: Map<String, String>,
        @Path("skuId") skuId: String,
        @QueryMap urlQueryParams: Map<String, String>,
    ): RubyApiResponse<BaseProductRubyResponse<*>>

    @GET("api/products/{spuId}.json")
    suspend fun querySpuDetailById(
        @HeaderMap params: Map<String, String>,
        @Path("spuId") spuId: String,
        @QueryMap urlQueryParams: Map<String, String>,
    ): RubyApiResponse<BaseProductRubyResponse<*>>

    @GET("api/skus/{skuId}.json")
    suspend fun querySkuDetailById(
        @HeaderMap params: Map<String, String>,
        @Path("skuId") skuId: String,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<SkuDetailRubyResponse>

    @GET("api/skus/{skuId}/service.json")
    suspend fun querySkuService(
        @HeaderMap params: Map<String, String>,
        @Path("skuId") skuId: String,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<QuerySkuServiceResponse>

    @GET("api/me/service.json")
    suspend fun queryMeService(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<QueryMeServiceResponse>

    /**
     * The name and the path differ; QueryServiceQuickPayParams builds the q[] keys this endpoint
     * is given.
     */
    @GET("api/v7/fetch_by_region.json")
    suspend fun queryServiceSupportQuickPay(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<FetchByRegionResponse>

    @Deprecated(
        message = "v6.25.0 秒杀重构，ruby相关秒杀api已废弃"
    )
    @GET("api/promotion.json")
    suspend fun queryPromotions(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<QueryPromotionsResponse>

    /**
     * The form fields travel in a PATCH body, so FormUrlEncoded is required; without it Retrofit
     * rejects the FieldMap parameter.
     */
    @FormUrlEncoded
    @PATCH("api/cart.json")
    suspend fun addSkuToCart(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>,
        @FieldMap requestBody: Map<String, String>
    ): RubyApiResponse<CartActionResponse>

    @GET("api/cart.json")
    suspend fun querySkuFromCartByIdRuby(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<CartActionResponse>

    /**
     * A leading slash makes the path resolve from the host root and ignore any path in the base
     * URL, unlike the relative paths used elsewhere here.
     */
    @GET("/api/wallet/product.json")
    suspend fun queryWalletCoinSkuList(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<QueryWalletCoinSkuResponse>

    @FormUrlEncoded
    @POST("/api/wallet/orders.json")
    suspend fun buyWalletCoinSubmitOrder(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>,
        @FieldMap requestBody: Map<String, String>
    ): RubyApiResponse<BuyCoinSubmitOrderResponse>

    /**
     * orderPay, queryPaymentResultById and requestPointPayInfo all send a PATCH to the same pay
     * path; only the fields sent and the response type tell them apart.
     */
    @FormUrlEncoded
    @PATCH("api/orders/{orderId}/pay.json")
    suspend fun orderPay(
        @HeaderMap params: Map<String, String>,
        @Path("orderId") orderId: String,
        @QueryMap urlQueryParams: Map<String, String>,
        @FieldMap requestBody: Map<String, String>
    ): RubyApiResponse<OrderPayResponse>

    @FormUrlEncoded
    @PATCH("api/orders/{orderId}/pay.json")
    suspend fun queryPaymentResultById(
        @HeaderMap params: Map<String, String>,
        @Path("orderId") orderId: String,
        @QueryMap urlQueryParams: Map<String, String>,
        @FieldMap requestBody: Map<String, String>
    ): RubyApiResponse<PaymentResultResponse>

    @GET("api/me/orders.json")
    suspend fun queryPendingOrder(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<RubyOrdersListResponse>

    @GET("api/me/detailed_addresses.json")
    suspend fun queryAddressInfo(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<FetchUserAddressInfoResponse>

    /**
     * Returns Any?, so only the wrapper's status is meaningful to callers.
     */
    @FormUrlEncoded
    @PATCH("api/orders/{orderId}/execute.json")
    suspend fun executeCoinOrPointPay(
        @HeaderMap params: Map<String, String>,
        @Path("orderId") orderId: String,
        @QueryMap urlQueryParams: Map<String, String>,
        @FieldMap requestBody: Map<String, String>,
    ): RubyApiResponse<Any?>

    @FormUrlEncoded
    @PATCH("api/orders/{orderId}/pay.json")
    suspend fun requestPointPayInfo(
        @HeaderMap params: Map<String, String>,
        @Path("orderId") orderId: String,
        @QueryMap urlQueryParams: Map<String, String>,
        @FieldMap requestBody: Map<String, String>,
    ): RubyApiResponse<Any?>

    /**
     * Form-encoded PATCH on pay_query; queryPayResultByRubyApi posts a JSON body to the same path.
     */
    @FormUrlEncoded
    @PATCH("api/orders/{orderId}/pay_query.json")
    suspend fun queryPayResultByWechat(
        @HeaderMap params: Map<String, String>,
        @Path("orderId") orderId: String,
        @QueryMap urlQueryParams: Map<String, String>,
        @FieldMap requestBody: Map<String, String>,
    ): RubyApiResponse<QueryWechatPayResultResponse>

    @POST("api/orders/{orderId}/pay_query.json")
    suspend fun queryPayResultByRubyApi(
        @HeaderMap params: Map<String, String>,
        @Path("orderId") orderId: String,
        @QueryMap urlQueryParams: Map<String, String>,
        @Body requestBody: SubmitPaySuccessRequestBody,
    ): RubyApiResponse<Any?>

    @GET("api/orders/{orderId}/payments.json")
    suspend fun queryOrderPaymentById(
        @HeaderMap params: Map<String, String>,
        @Path("orderId") orderId: String,
        @QueryMap urlQueryParams: Map<String, String>,
    ): RubyApiResponse<OrderPaymentDetailResponse>

    /**
     * queryObnotroBeansExchangeList and queryPointsRedeemData share this path and differ only in
     * response type.
     */
    @GET("api/point_redeems.json")
    suspend fun queryObnotroBeansExchangeList(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>,
    ): RubyApiResponse<QueryObnotroBeansExchangeResponse>

    @GET("api/point_redeems.json")
    suspend fun queryPointsRedeemData(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>
    ): RubyApiResponse<QueryPointsRedeemDataResponse>


    @POST("api/point_redeems/{redeemId}/orders.json")
    suspend fun submitPointsOrder(
        @HeaderMap params: Map<String, String>,
        @Path("redeemId") redeemId: String,
        @QueryMap urlQueryParams: Map<String, String>,
        @Body requestBody: PointSubmitOrderRequestBody,
    ): RubyApiResponse<SubmitOrderResponse>

    @POST("api/orders.json")
    suspend fun submitOrder(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>,
        @Body requestBody: CashSubmitOrderRubyRequestBody,
    ): RubyApiResponse<SubmitOrderResponse>

    @GET("/api/search/skus.json")
    suspend fun searchSku(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>,
    ): RubyApiResponse<SearchSkuRubyResponse>


    /**
     * Deprecated in favour of ForumWebService#queryHallGiftPacks.
     */
    @Deprecated(
        message = "v6.15.0 改为使用 Java api: ForumWebService#queryHallGiftPacks"
    )
    @GET("api/event_gift_packs.json")
    suspend fun queryHallGiftPacks(
        @HeaderMap params: Map<String, String>,
        @QueryMap urlQueryParams: Map<String, String>,
    ): RubyApiResponse<QueryHallGiftPackResponse>

    @Deprecated(
        message = "v6.15.0 改为使用 Java api: ForumWebService#userReceiveGiftPack"
    )
    /**
     * Has no body and no FormUrlEncoded; the gift pack is chosen only by the path id.
     */
    @PATCH("api/event_gift_packs/{giftPackId}.json")
    suspend fun userReceiveGiftPack(
        @HeaderMap params: Map<String, String>,
        @Path("giftPackId") giftPackId: String,
        @QueryMap urlQueryParams: Map<String, String>,
    ): RubyApiResponse<Any?>
}
