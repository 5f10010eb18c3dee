package com.obnotro.base.dal.endpoints.main

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.ApiHostEnum
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.CashSubmitOrderRubyRequestBody
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.PointSubmitOrderRequestBody
import com.obnotro.base.dal.endpoints.forum.PointsActionParam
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
import com.obnotro.base.dal.endpoints.main.serializers.ResponseSpuProductSerializer

/**
 * Every call builds a MainApiRequest for its bizType and site area, then sends it through one of
 * two Retrofit services. Both services share the MainWebService interface and differ only by host:
 * NATIVE goes to MAIN_NATIVE and ABROAD goes to MAIN_HK. Header params, common URL query params
 * and any body all come from the MainApiRequest, so the bizType chosen decides what the server
 * receives.
 */
object MainApiWebSource {

    /** 查询花币兑换列表 */
    suspend fun queryObnotroBeansExchangeList(
        siteArea: SiteAreaEnum
    ): RubyApiResponse<QueryObnotroBeansExchangeResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_OBNOTRO_BEANS_EXCHANGE_LIST,
            siteArea = siteArea
        )
        // The when has no else branch, so it covers SiteAreaEnum exactly. Adding an enum value
        // breaks compilation here and in every copy below until each routing decision is updated.
        // The same pattern repeats in each site-aware method.
        val api = when (mainApiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }
        return api.queryObnotroBeansExchangeList(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /**
     * 钱包充值sku接口
     */
    suspend fun queryWalletCoinSkuList(): RubyApiResponse<QueryWalletCoinSkuResponse> {
        // The site area is fixed to ABROAD and the call goes straight to hkWebService, so there is
        // no native route for wallet coin skus.
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_WALLET_COIN_SKU_LIST,
            siteArea = SiteAreaEnum.ABROAD
        )

        return hkWebService.queryWalletCoinSkuList(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /** 获取当前订单数据 */
    suspend fun queryPendingOrder(
        queryOrderListParams: QueryOrderListParams
    ): RubyApiResponse<RubyOrdersListResponse> {
        // This is fixed to NATIVE. The paging and filter values from queryOrderListParams reach
        // the server only through getCommonUrlQueryParams.
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_ORDER_LIST,
            siteArea = SiteAreaEnum.NATIVE,
            queryOrderListParams = queryOrderListParams
        )
        return nativeWebService.queryPendingOrder(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /**
     * 微信获取订单支付结果接口
     * @param siteArea 境内或境外站点
     * */
    suspend fun queryPayResultByWechat(
        siteArea: SiteAreaEnum,
        orderId: String,
        wechatPayResultParams: QueryWechatPayResultParams
    ): RubyApiResponse<QueryWechatPayResultResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_WECHAT_PAY_RESULT,
            siteArea = siteArea,
            orderId = orderId,
            queryWechatPayResultParams = wechatPayResultParams
        )
        val api = when (mainApiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }
        return api.queryPayResultByWechat(
            params = mainApiRequest.headerParams,
            orderId = orderId,
            urlQueryParams = mainApiRequest.commonUrlQueryParams,
            requestBody = mainApiRequest.fieldParams!!
        )
    }

    /**
     * 通用获取订单支付结果接口
     * @param siteArea 境内或境外站点
     * @param orderId 订单id
     * */
    suspend fun queryPayResultByRubyApi(
        siteArea: SiteAreaEnum,
        orderId: String,
    ): RubyApiResponse<Any> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.SUBMIT_ORDER_PAY_SUCCESS,
            siteArea = siteArea,
            orderId = orderId
        )
        val api = when(mainApiRequest.siteArea){
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }
        return api.queryPayResultByRubyApi(
            params = mainApiRequest.headerParams,
            orderId = orderId,
            urlQueryParams = mainApiRequest.commonUrlQueryParams,
            requestBody = mainApiRequest.requestBody()!! as SubmitPaySuccessRequestBody
        )
    }

    /**
     * 花币、积分支付
     */
    suspend fun executeCoinOrPointPay(
        siteArea: SiteAreaEnum,
        orderActionParams: OrderActionParams
    ): RubyApiResponse<Any> {
        // The orderId is given to MainApiRequest and also passed separately to the path. Both come
        // from orderActionParams, so they cannot disagree. ORDER_PAY must produce non-null
        // fieldParams or the `!!` below throws.
        val apiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.ORDER_PAY,

            orderId = orderActionParams.orderId,

            siteArea = siteArea,
            orderActionParams = orderActionParams
        )
        val api = when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }

        return api.executeCoinOrPointPay(
            params = apiRequest.headerParams,
            orderId = orderActionParams.orderId,
            urlQueryParams = apiRequest.commonUrlQueryParams,
            requestBody = apiRequest.fieldParams!!
        )
    }

    /**
     * 查询服务是否支持快捷支付
     */
    suspend fun queryServiceSupportQuickPay(
        queryServiceQuickPayParams: QueryServiceQuickPayParams
    ): RubyApiResponse<FetchByRegionResponse> {
        // This always runs on the native site. The params travel only in the URL query.
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_SERVICE_SUPPORT_QUICK_PAY,
            siteArea = SiteAreaEnum.NATIVE,
            queryServiceQuickPayParams = queryServiceQuickPayParams
        )

        return nativeWebService.queryServiceSupportQuickPay(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /**
     * 查询订单支付数据接口
     */
    suspend fun queryOrderPaymentById(
        orderId: String,
        siteArea: SiteAreaEnum
    ): RubyApiResponse<OrderPaymentDetailResponse> {
        val apiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_ORDER_PAYMENT,
            orderId = orderId,
            siteArea = siteArea
        )
        val api = when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }

        return api.queryOrderPaymentById(
            params = apiRequest.headerParams,
            orderId = orderId,
            urlQueryParams = apiRequest.commonUrlQueryParams
        )
    }

    /**
     * 查询订单支付结果
     */
    suspend fun queryPaymentResultById(
        siteArea: SiteAreaEnum, orderActionParams: OrderActionParams
    ): RubyApiResponse<PaymentResultResponse> {
        // This uses the ORDER_PAY bizType, the same as orderPay, so headers, query params and
        // fieldParams are built exactly as for payment. Only the endpoint differs. The orderId
        // goes both into the request and into the path.
        val apiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.ORDER_PAY,

            orderId = orderActionParams.orderId,

            siteArea = siteArea,
            orderActionParams = orderActionParams
        )
        val api = when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }

        return api.queryPaymentResultById(
            params = apiRequest.headerParams,
            orderId = orderActionParams.orderId,
            urlQueryParams = apiRequest.commonUrlQueryParams,
            requestBody = apiRequest.fieldParams!!
        )
    }


    /**
     * 查询sku详情
     */
    suspend fun querySkuDetailById(
        skuId: String,
        apiSite: SiteAreaEnum
    ): RubyApiResponse<SkuDetailRubyResponse> {
        val apiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_SKU_DETAIL, siteArea = apiSite, skuId = skuId
        )
        val api = when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }
        return api.querySkuDetailById(
            params = apiRequest.headerParams,
            skuId = apiRequest.skuId,
            urlQueryParams = apiRequest.commonUrlQueryParams
        )
    }

    /**
     * 查询商品详情，skuId不为空时按sku查询，否则按spu查询
     */
    suspend fun querySpuDetailById(
        spuId: String = "", skuId: String = "", apiSite: SiteAreaEnum
    ): RubyApiResponse<BaseProductRubyResponse<*>> {
        val apiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_SKU_DETAIL,
            siteArea = apiSite,
            spuId = spuId,
            skuId = skuId
        )
        val api = when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }
        // A non-empty skuId wins over spuId, even when both are given. With both left at their
        // empty defaults, the spu lookup runs with an empty spuId. Both branches use the
        // QUERY_SKU_DETAIL bizType for headers and query params.
        return if (apiRequest.skuId.isNotEmpty()) {
            api.querySpuDetailBySkuId(
                params = apiRequest.headerParams,
                skuId = apiRequest.skuId,
                urlQueryParams = apiRequest.commonUrlQueryParams
            )
        } else {
            api.querySpuDetailById(
                params = apiRequest.headerParams,
                spuId = apiRequest.spuId,
                urlQueryParams = apiRequest.commonUrlQueryParams
            )
        }
    }

    /**
     * 查询sku服务
     */
    suspend fun querySkuService(
        siteArea: SiteAreaEnum,
        skuId: String
    ): RubyApiResponse<QuerySkuServiceResponse> {
        val apiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_SKU_SERVICE,
            siteArea = siteArea,
            skuId = skuId
        )
        val api = when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }
        return api.querySkuService(
            params = apiRequest.headerParams,
            skuId = apiRequest.skuId,
            urlQueryParams = apiRequest.commonUrlQueryParams
        )
    }

    /**
     * 秒杀活动查询
     */
    @Deprecated("v6.25.0 秒杀重构，ruby相关秒杀api已废弃")
    suspend fun querySecKilPromotion(
        siteArea: SiteAreaEnum
    ): RubyApiResponse<QueryPromotionsResponse> {
        val apiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_SEC_KIL_PROMOTION, siteArea = siteArea
        )
        val api = when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }

        return api.queryPromotions(
            params = apiRequest.headerParams,
            urlQueryParams = apiRequest.commonUrlQueryParams
        )
    }

    /**
     * 秒杀详情数据查询
     */
    @Deprecated("v6.25.0 秒杀重构，ruby相关秒杀api已废弃")
    suspend fun batchQuerySecKilDetail(
        siteArea: SiteAreaEnum,
        secKilEventIds: List<String>
    ): RubyApiResponse<BatchQuerySecKilDetailResponse> {
        val apiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.BATCH_QUERY_SEC_KIL_DETAIL, siteArea = siteArea,
            batchQuerySkuParams = BatchQuerySkuParams.createByBatchSecKilDetail(
                siteArea = siteArea, skuIds = secKilEventIds
            )
        )
        val api = when (apiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }

        return api.batchQuerySecKilDetail(
            params = apiRequest.headerParams, urlQueryParams = apiRequest.commonUrlQueryParams
        )
    }

    /**
     * 查询我的页面服务数据
     */
    suspend fun queryMeService(
        siteArea: SiteAreaEnum,
        meDataQueryParams: MeServiceQueryParams
    ): RubyApiResponse<QueryMeServiceResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.QUERY_ME_SERVICE,
            siteArea = siteArea,
            meServiceQueryParams = meDataQueryParams
        )
        val api = when (mainApiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }
        return api.queryMeService(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /**
     * 批量查询sku价格
     */
    @Deprecated("v6.21.0 查价接口改为Java实现，使用ForumApiWebSource#batchQuerySkuPriceJava")
    suspend fun batchQuerySkuPrice(
        siteArea: SiteAreaEnum,
        params: BatchQuerySkuParams
    ): RubyApiResponse<BatchQuerySkuPriceResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.BATCH_QUERY_SKU_PRICE,
            siteArea = siteArea,
            batchQuerySkuParams = params
        )
        val api = when (mainApiRequest.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }
        return api.batchQuerySkuPrice(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /**
     * 查询领取礼包信息
     */
    @Deprecated("v6.15.0 改为使用 Java api: ForumApiWebSource#queryHallGiftPacks")
    suspend fun queryHallGiftPacks(siteArea: SiteAreaEnum): RubyApiResponse<QueryHallGiftPackResponse> {
        val mainApiRequest =
            MainApiRequest(bizType = MainApiRequest.BizType.QUERY_HALL_GIFT_PACKS, siteArea = siteArea)
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        return api.queryHallGiftPacks(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /**
     * 领取礼包
     */
    @Deprecated("v6.15.0 改为使用 Java api: ForumApiWebSource#userReceiveGiftPack")
    suspend fun userReceiveGiftPack(
        siteArea: SiteAreaEnum,
        giftPackId: String
    ): RubyApiResponse<Any> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.USER_GET_GIFT_PACK,
            siteArea = siteArea,
            giftPackId = giftPackId
        )
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        return api.userReceiveGiftPack(
            params = mainApiRequest.headerParams, commonUrlQueryParams = mainApiRequest.commonUrlQueryParams,
            giftPackId = mainApiRequest.giftPackId
        )
    }

    /** 加入购物车 */
    suspend fun cartAction(
        siteArea: SiteAreaEnum,
        params: CartActionParams
    ): RubyApiResponse<CartActionResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.ADD_SKU_TO_CART, siteArea = siteArea,
            cartActionParams = params
        )
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        // ADD_SKU_TO_CART must turn cartActionParams into a non-null field body, or the `!!`
        // throws before sending.
        return api.addSkuToCart(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams,
            requestBody = mainApiRequest.fieldParams!!
        )
    }

    /** 查询购物车商品 */
    suspend fun querySkuFromCartById(
        siteArea: SiteAreaEnum,
        params: CartActionParams
    ): RubyApiResponse<CartActionResponse> {
        // The cart query sends no body, so the sku ids reach the server only through the common
        // URL query params built from cartActionParams.
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.BATCH_QUERY_SKU_IN_CART_BY_ID, siteArea = siteArea,
            cartActionParams = params
        )
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        return api.querySkuFromCartByIdRuby(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /**
     * 查询收货地址信息
     */
    suspend fun addressAction(): RubyApiResponse<FetchUserAddressInfoResponse> {
        // The address lookup is always native and carries no params beyond the common ones.
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.FETCH_USER_ADDRESS_INFO, siteArea = SiteAreaEnum.NATIVE
        )
        return nativeWebService.queryAddressInfo(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /**
     * 获取积分兑换商品
     */
    suspend fun queryPointsRedeemData(
        siteArea: SiteAreaEnum,
        params: PointsActionParam
    ): RubyApiResponse<QueryPointsRedeemDataResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.FETCH_POINTS_REDEEM_DATA,
            siteArea = siteArea,
            pointsActionParams = params
        )
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        return api.queryPointsRedeemData(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /** 提交订单 */
    suspend fun submitOrder(
        siteArea: SiteAreaEnum,
        params: OrderActionParams
    ): RubyApiResponse<SubmitOrderResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.CASH_SUBMIT_ORDER_BY_RUBY, siteArea = siteArea,
            orderActionParams = params
        )
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        return api.submitOrder(
            params = mainApiRequest.headerParams,
            urlQueryParams = mainApiRequest.commonUrlQueryParams,
            requestBody = mainApiRequest.requestBody()!! as CashSubmitOrderRubyRequestBody
        )
    }

    /** 提交积分订单 */
    suspend fun submitPointsOrder(
        siteArea: SiteAreaEnum,
        params: OrderActionParams
    ): RubyApiResponse<SubmitOrderResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.POINT_SUBMIT_ORDER, siteArea = siteArea,
            orderActionParams = params
        )
        val api =
            when (mainApiRequest.siteArea) {
                SiteAreaEnum.NATIVE -> nativeWebService
                SiteAreaEnum.ABROAD -> hkWebService
            }
        return api.submitPointsOrder(
            params = mainApiRequest.headerParams,
            pointsRedeemId = mainApiRequest.orderActionParams.pointsRedeemId,
            urlQueryParams = mainApiRequest.commonUrlQueryParams,
            requestBody = mainApiRequest.requestBody()!! as PointSubmitOrderRequestBody
        )
    }

    /** 购买钱包花币提交订单 */
    suspend fun buyCoinSubmitOrder(params: OrderActionParams): RubyApiResponse<BuyCoinSubmitOrderResponse> {
        val apiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.BUY_COIN_SUBMIT_ORDER,
            siteArea = SiteAreaEnum.ABROAD,
            orderActionParams = params
        )
        // This is always the HK service, matching the ABROAD site area set above. A null
        // fieldParams throws at the `!!`.
        val api = hkWebService

        return api.buyWalletCoinSubmitOrder(
            params = apiRequest.headerParams,
            urlQueryParams = apiRequest.commonUrlQueryParams,
            requestBody = apiRequest.fieldParams!!
        )
    }

    /** 查询订单支付信息 */
    suspend fun fetchOrderPayment(
        siteArea: SiteAreaEnum,
        params: OrderActionParams
    ): RubyApiResponse<FetchOrderPaymentResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.FETCH_ORDER_PAYMENT, siteArea = siteArea,
            orderActionParams = params
        )
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        return api.fetchOrderPayment(
            params = mainApiRequest.headerParams,
            orderId = mainApiRequest.orderActionParams.orderId,
            urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /** 订单支付*/
    suspend fun orderPay(
        siteArea: SiteAreaEnum,
        params: OrderActionParams
    ): RubyApiResponse<OrderPayResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.ORDER_PAY, siteArea = siteArea,
            orderActionParams = params
        )
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        return api.orderPay(
            params = mainApiRequest.headerParams, orderId = mainApiRequest.orderActionParams.orderId,
            urlQueryParams = mainApiRequest.commonUrlQueryParams,
            requestBody = mainApiRequest.fieldParams!!
        )
    }

    /** 请求积分支付 */
    suspend fun requestPointPayInfo(
        siteArea: SiteAreaEnum,
        params: OrderActionParams
    ): RubyApiResponse<Any> {
        // This shares the ORDER_PAY bizType with orderPay and executeCoinOrPointPay. Any change to
        // how ORDER_PAY builds its field params affects all three calls.
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.ORDER_PAY, siteArea = siteArea,
            orderActionParams = params
        )
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        return api.requestPointPayInfo(
            params = mainApiRequest.headerParams,
            orderId = mainApiRequest.orderActionParams.orderId,
            urlQueryParams = mainApiRequest.commonUrlQueryParams,
            requestBody = mainApiRequest.fieldParams!!
        )
    }

    /** 搜索商品 */
    suspend fun searchSku(
        siteArea: SiteAreaEnum,
        params: SearchActionParams
    ): RubyApiResponse<SearchSkuRubyResponse> {
        val mainApiRequest = MainApiRequest(
            bizType = MainApiRequest.BizType.SEARCH_SKU, siteArea = siteArea,
            searchActionParams = params
        )
        val api =
            when (mainApiRequest.siteArea) { SiteAreaEnum.NATIVE -> nativeWebService; SiteAreaEnum.ABROAD -> hkWebService }
        return api.searchSku(
            params = mainApiRequest.headerParams, urlQueryParams = mainApiRequest.commonUrlQueryParams
        )
    }

    /**
     * This is a getter, so every read returns a new GsonBuilder. It registers
     * ResponseSpuProductSerializer for BaseProductRubyResponse, which lets querySpuDetailById
     * declare BaseProductRubyResponse<*> and still get a concrete product back. If the
     * registration is removed, that wildcard response is decoded without the custom serializer.
     */
    internal val gsonBuilder: GsonBuilder
        get() = GsonBuilder().registerTypeAdapter(
            BaseProductRubyResponse::class.java, ResponseSpuProductSerializer()
        )

    /**
     * The service is built lazily on first use, so the Retrofit instance and gson config are
     * created only once for the whole object. Both lazy services read gsonBuilder when they are
     * first built.
     */
    private val nativeWebService by lazy {
        HttpClient.obtainRetrofit(
            ApiHostEnum.MAIN_NATIVE, gsonBuilder = gsonBuilder
        ).create(MainWebService::class.java)
    }

    /**
     * This is the same interface as nativeWebService, pointed at MAIN_HK. Every call with an
     * ABROAD site area, and the calls fixed to ABROAD, go through this service.
     */
    private val hkWebService by lazy {
        HttpClient.obtainRetrofit(
            ApiHostEnum.MAIN_HK, gsonBuilder = gsonBuilder
        ).create(MainWebService::class.java)
    }
}
