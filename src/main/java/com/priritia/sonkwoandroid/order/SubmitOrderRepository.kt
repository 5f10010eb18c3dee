/*
 * Gathers the network calls the submit-order flow needs: reading pre-order SKU data, stock,
 * ownership and count data, addresses and coupons, claiming gift packs or member coupons, and
 * submitting cash, points, game or virtual orders. Every method is a suspend function that makes a
 * single call on MainApiWebSource, which returns RubyApiResponse, or on ForumApiWebSource, which
 * returns JavaApiResponse. Some first build the request params with a factory. The class keeps no
 * state and imposes no call order, so the caller sequences the steps and reads the wrapped
 * responses.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.PointsActionParam
import com.obnotro.base.dal.endpoints.forum.response.CouponReceivedResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryJavaApiSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserAddressListResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualSkuInventoryResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitOrderMemberRelationDataResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitOrderResponseJava
import com.obnotro.base.dal.endpoints.forum.response.TakeCouponBenefitResponse
import com.obnotro.base.dal.endpoints.main.MainApiWebSource
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCheckoutStatusInfoResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.dal.endpoints.main.response.QueryPointsRedeemDataResponse
import com.obnotro.base.dal.endpoints.main.response.SubmitOrderResponse

/**
 * Has no fields or constructor arguments, so results depend only on the arguments passed in and
 * the web sources called.
 */
class SubmitOrderRepository {

    /**
     * Cart path: params pass to MainApiWebSource unchanged, and the reply comes back wrapped in
     * RubyApiResponse.
     */
    suspend fun queryPreOrderSkuFromCart(
        siteArea: SiteAreaEnum,
        params: CartActionParams,
    ): RubyApiResponse<CartActionResponse> =
        MainApiWebSource.querySkuFromCartById(siteArea, params)

    /**
     * siteArea goes both to the call and into BatchQuerySkuParams.createByBatchSkuInfo. The skuIds
     * list is not checked here, so an empty list is sent as it is.
     */
    suspend fun queryPreOrderSkuFromJava(
        siteArea: SiteAreaEnum,
        skuIds: List<String>
    ): JavaApiResponse<QueryJavaApiSkuInfoResponse> =
        ForumApiWebSource.querySkuFromJavByIds(siteArea, BatchQuerySkuParams.createByBatchSkuInfo(siteArea, skuIds))

    suspend fun queryPreOrderSkuFromJavaDetail(
        siteArea: SiteAreaEnum,
        skuId: String
    ): JavaApiResponse<SkuDetailJavaResponse> =
        ForumApiWebSource.querySkuDetailJava(siteArea, skuId)

    /**
     * Reads the points-redeem data from the same MainApiWebSource that submitOrderByPoints uses.
     */
    suspend fun queryPreOrderSkuFromPointsRedeemData(
        siteArea: SiteAreaEnum,
        params: PointsActionParam
    ): RubyApiResponse<QueryPointsRedeemDataResponse> =
        MainApiWebSource.queryPointsRedeemData(siteArea, params)

    suspend fun fetchVirtualSkuInventory(siteArea: SiteAreaEnum, skuId: String): JavaApiResponse<QueryVirtualSkuInventoryResponse> =
        ForumApiWebSource.queryVirtualSkuInventory(siteArea, skuId)

    /**
     * Unlike querySkuCountData, siteArea reaches the source only inside the params built by
     * createByInSteamOwn.
     */
    suspend fun querySkuInSteamOwn(siteArea: SiteAreaEnum, skuIdList: List<String>): JavaApiResponse<BatchQuerySkuInSteamOwnResponse> =
        ForumApiWebSource.querySkuInSteamOwn(BatchQuerySkuParams.createByInSteamOwn(siteArea, skuIdList))

    suspend fun querySkuCountData(siteArea: SiteAreaEnum, skuIdList: List<String>): JavaApiResponse<BatchQuerySkuCountDataResponse> =
        ForumApiWebSource.batchQuerySkuCountData(siteArea, BatchQuerySkuParams.createByQueryCountData(siteArea, skuIdList))

    /**
     * Takes no site area or params, and the address list call receives no arguments.
     */
    suspend fun queryUserAddressInfo(): JavaApiResponse<QueryUserAddressListResponse> =
        ForumApiWebSource.queryUserAddressList()

    suspend fun fetchUserAvailableCoupon(
        siteArea: SiteAreaEnum,
    ): JavaApiResponse<SearchUserAvailableCouponResponse> =
        ForumApiWebSource.queryUserAvailableCoupon(siteArea)

    /**
     * Only giftPackId goes into the CouponActionParams, and siteArea is passed beside it to
     * userReceiveGiftPack.
     */
    suspend fun receiveGiftPackByJava(
        siteArea: SiteAreaEnum,
        giftPackId: String
    ): JavaApiResponse<CouponReceivedResponse> =
        ForumApiWebSource.userReceiveGiftPack(siteArea, CouponActionParams.createByUserFetchGiftPack(giftPackId))

    /**
     * Unlike receiveGiftPackByJava, the caller builds the CouponActionParams, and no siteArea is
     * passed.
     */
    suspend fun receiveMemberCoupon(
        params: CouponActionParams
    ): JavaApiResponse<TakeCouponBenefitResponse> {
        return ForumApiWebSource.takeCouponBenefit(params)
    }

    /**
     * Cash submit goes through MainApiWebSource. The game and virtual submits below use
     * ForumApiWebSource and return SubmitOrderResponseJava instead.
     */
    suspend fun submitOrderByRubyCash(siteArea: SiteAreaEnum, params: OrderActionParams): RubyApiResponse<SubmitOrderResponse> =
        MainApiWebSource.submitOrder(siteArea, params)

    /**
     * Takes the same OrderActionParams type as the submit calls, so one params object fits both
     * this pre-order query and a submit.
     */
    suspend fun fetchPreOrderMemberRelationData(siteArea: SiteAreaEnum, params: OrderActionParams): JavaApiResponse<SubmitOrderMemberRelationDataResponse> =
        ForumApiWebSource.querySubmitOrderMemberRelationData(siteArea, params)

    suspend fun gamePurchaseSubmitOrderJava(siteArea: SiteAreaEnum, params: OrderActionParams): JavaApiResponse<SubmitOrderResponseJava> =
        ForumApiWebSource.purchaseSubmitOrderGame(siteArea, params)

    suspend fun virtualPurchaseSubmitOrderJava(siteArea: SiteAreaEnum, params: OrderActionParams): JavaApiResponse<SubmitOrderResponseJava> =
        ForumApiWebSource.purchaseSubmitOrderVirtual(siteArea, params)

    /**
     * Points orders go to submitPointsOrder and return the same SubmitOrderResponse type as the
     * cash submit.
     */
    suspend fun submitOrderByPoints(siteArea: SiteAreaEnum, params: OrderActionParams): RubyApiResponse<SubmitOrderResponse> =
        MainApiWebSource.submitPointsOrder(siteArea, params)

    /**
     * Checkout status is queried in a batch through OrderActionParams rather than
     * BatchQuerySkuParams.
     */
    suspend fun querySkuCheckoutStatusInfo(siteArea: SiteAreaEnum, params: OrderActionParams): JavaApiResponse<BatchQuerySkuCheckoutStatusInfoResponse> =
        ForumApiWebSource.batchQuerySkuCheckoutStatusInfo(siteArea, params)

}
