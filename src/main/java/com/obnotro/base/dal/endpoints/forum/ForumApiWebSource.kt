package com.obnotro.base.dal.endpoints.forum

import com.google.gson.GsonBuilder
import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.ApiHostEnum
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.auth.BatchQueryUserInfoParams
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.auth.response.BatchQueryUserInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.AuthBindResponse
import com.obnotro.base.dal.endpoints.forum.response.AuthLoginResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQueryAccountCouponByIdResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQueryPostHasLikeInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQueryReplyDeletedResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQuerySecKilEventCountDataResponse
import com.obnotro.base.dal.endpoints.forum.response.BatchQuerySkuOwnResponse
import com.obnotro.base.dal.endpoints.forum.response.CheckUserStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.ClockInResponse
import com.obnotro.base.dal.endpoints.forum.response.CouponReceivedResponse
import com.obnotro.base.dal.endpoints.forum.response.FollowGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.FrontShortLinkCreatedVO
import com.obnotro.base.dal.endpoints.forum.response.GroupBubbleShowResponse
import com.obnotro.base.dal.endpoints.forum.response.JoinGiveAwayResponse
import com.obnotro.base.dal.endpoints.forum.response.MyHardwareConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.PlatformInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.PrivacySettingsStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.PrivateMessageResponse
import com.obnotro.base.dal.endpoints.forum.response.QiniuImgTokenVO
import com.obnotro.base.dal.endpoints.forum.response.QueryAccountConfigDataResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryActiveIconBatchResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryAllHardwareDataResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryBindSteamGameInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryCoinSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryEpicPlatformFreeGameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryEpicPlatformFreeGameSummaryResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryEpicPlatformUserGameInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGamePlatformFeedbackDataResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayRewardLibResultResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayRewardStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryHallGiftPacksResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryHomepageRecomTabResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryJavaApiSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLayoutByKindResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagExchangeSuggestionResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagExchangedInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagKeyAndExchangeInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagSkuOwnResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMemberKeepLevelResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMessageResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMessageUnreadIdResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyFollowingInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyThirdAccountsResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryOfficialAvatarResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryOrderDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryOrderNumResponseJava
import com.obnotro.base.dal.endpoints.forum.response.QueryPointPurchaseResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryPrivateMessageResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByIdResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByPublisherResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRewardPointBySkuResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySecKilEventJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySignInBaseConfig
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActivationCodeResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActivationTipResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActiveThemeConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuAddedWishResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuHistoryPriceResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuInRankingInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuRelatedGroupsResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuRelatedPostResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuReviewInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuSteamPlayerInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuSteamSimilarResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryObnotroPlatformUserGameInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserAddressListResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserBindStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserCouponPushTipResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserMemberInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPayResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPaymentsResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualSkuInventoryResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWalletBalanceResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWalletDetailResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWalletInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryWishListResponse
import com.obnotro.base.dal.endpoints.forum.response.RecommendGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.RetryJoinGiveAwayResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchCommunityGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchHardwareDataResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.SecKilEventModelJava
import com.obnotro.base.dal.endpoints.forum.response.SecKilEventSubmitOrderResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.ObnotroRecommendGroupResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitFaceVerifyResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitGiveAwayAuthResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitOrderMemberRelationDataResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitOrderResponseJava
import com.obnotro.base.dal.endpoints.forum.response.SubmitSecKilAuthResponse
import com.obnotro.base.dal.endpoints.forum.response.TakeCouponBenefitResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCheckoutStatusInfoResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuHasBoughtResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuPriceJavaResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse
import unnamed.QueryAccSignInRewardInMonthResponse
import unnamed.QueryRewardForUserSignInResponse
import unnamed.QuerySignInReminderSwitchResponse
import unnamed.QueryUserSignInCommonInfoResponse
import unnamed.QueryUserSignInRecordListResponse

/**
 * Wraps ForumWebService so each call builds a ForumApiRequest for one BizType and passes its
 * headers, query map and body on; callers never touch Retrofit directly. The site area picks the
 * host: NATIVE goes to FORUM_NATIVE, ABROAD to FORUM_HK. Calls that name no area use NATIVE.
 */
object ForumApiWebSource {

    /**
     * A getter, not a stored value: each read returns a fresh GsonBuilder, read only when a lazy
     * service below is built.
     */
    private val gsonBuilder: GsonBuilder
        get() = GsonBuilder().registerTypeAdapter(
            object : com.google.gson.reflect.TypeToken<com.obnotro.base.dal.endpoints.forum.response.BaseLayoutRecommendSlotBean<*>>() {}.type,
            com.obnotro.base.dal.endpoints.forum.serializers.ResponseLayoutRecommendSlotSerializer()
        )

    /**
     * Built on first use of the NATIVE area and then reused. `by lazy` defaults to synchronized
     * mode, so two coroutines racing here still create one Retrofit service.
     */
    private val nativeWebService: ForumWebService by lazy {
        HttpClient.obtainRetrofit(ApiHostEnum.FORUM_NATIVE, gsonBuilder).create(ForumWebService::class.java)
    }

    /**
     * Built only on the first ABROAD call, so a session that never leaves NATIVE never creates
     * this client. It gets its own GsonBuilder instance from the getter above.
     */
    private val hkWebService: ForumWebService by lazy {
        HttpClient.obtainRetrofit(ApiHostEnum.FORUM_HK, gsonBuilder).create(ForumWebService::class.java)
    }

    /**
     * Exhaustive over SiteAreaEnum; adding an area fails to compile here until a service is chosen.
     */
    private fun api(request: ForumApiRequest): ForumWebService = when (request.siteArea) {
        // NATIVE uses the FORUM_NATIVE service.
        SiteAreaEnum.NATIVE -> nativeWebService
        // ABROAD uses the FORUM_HK service.
        SiteAreaEnum.ABROAD -> hkWebService
    }

    /**
     * Only fits calls whose request needs nothing beyond BizType and area. Every call that uses it
     * without an area goes to the NATIVE host.
     */
    private fun request(
        bizType: ForumApiRequest.BizType,
        siteArea: SiteAreaEnum = SiteAreaEnum.NATIVE
    ) = ForumApiRequest(bizType = bizType, siteArea = siteArea)

    // ---------------------------------------------------------------- order & payment

    suspend fun queryOrderDetail(siteArea: SiteAreaEnum, orderId: String): JavaApiResponse<QueryOrderDetailResponse> {
        // orderId goes both into the request and to the service as a separate argument.
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_ORDER_DETAIL, siteArea, orderId = orderId)
        return api(request).queryOrderDetail(request.headerParams, orderId, request.commonUrlQueryParams)
    }

    suspend fun queryVirtualPayments(orderId: String, area: SiteAreaEnum): JavaApiResponse<QueryVirtualPaymentsResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_VIRTUAL_PAYMENTS, area, orderId = orderId)
        return api(request).queryVirtualPayments(request.headerParams, orderId, request.commonUrlQueryParams)
    }

    /**
     * The body is built by ForumApiRequest from the fixed "android" source and the given payment
     * method.
     */
    suspend fun queryVirtualPay(
        orderId: String,
        area: SiteAreaEnum,
        virtualOrderParams: VirtualOrderParams
    ): JavaApiResponse<QueryVirtualPayResponse> {
        // paymentMethod is passed on its own and is also held inside virtualOrderParams, so both
        // carry the same value.
        val request = ForumApiRequest(
            ForumApiRequest.BizType.VIRTUAL_PAY, area,
            orderId = orderId, paymentMethod = virtualOrderParams.paymentMethod,
            virtualOrderParams = virtualOrderParams
        )
        return api(request).queryVirtualPay(
            request.headerParams, orderId, request.commonUrlQueryParams, request.requestBody()
        )
    }

    suspend fun queryPayResultUseJavaApi(orderId: String, siteArea: SiteAreaEnum): JavaApiResponse<String> {
        // The response data is a raw String, so callers must parse it themselves.
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_ALIPAY_V3, siteArea, orderId = orderId)
        return api(request).queryPayResultUseJavaApi(request.headerParams, orderId, request.commonUrlQueryParams)
    }

    suspend fun executeOrder(area: SiteAreaEnum, params: OrderActionParams): JavaApiResponse<Any> {
        // orderId is taken from params, so it must be set there. The same params object also goes
        // in as orderActionParams.
        val request = ForumApiRequest(
            ForumApiRequest.BizType.EXECUTE_PAY, area, orderId = params.orderId, orderActionParams = params
        )
        return api(request).executeOrder(
            request.headerParams, params.orderId, request.commonUrlQueryParams, request.requestBody()
        )
    }

    /**
     * The three submit calls differ only in BizType and service method. Each sends the
     * OrderActionParams through requestBody().
     */
    suspend fun purchaseSubmitOrderGame(area: SiteAreaEnum, params: OrderActionParams): JavaApiResponse<SubmitOrderResponseJava> {
        val request = ForumApiRequest(ForumApiRequest.BizType.PURCHASE_SUBMIT_ORDER_GAME, area, orderActionParams = params)
        return api(request).purchaseSubmitOrderGame(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun purchaseSubmitOrderVirtual(area: SiteAreaEnum, params: OrderActionParams): JavaApiResponse<SubmitOrderResponseJava> {
        val request = ForumApiRequest(ForumApiRequest.BizType.PURCHASE_SUBMIT_ORDER_VIRTUAL, area, orderActionParams = params)
        return api(request).purchaseSubmitOrderVirtual(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun purchaseSubmitOrderCoin(siteArea: SiteAreaEnum, params: OrderActionParams): JavaApiResponse<SubmitOrderResponseJava> {
        val request = ForumApiRequest(ForumApiRequest.BizType.PURCHASE_SUBMIT_ORDER_COIN, siteArea, orderActionParams = params)
        return api(request).purchaseSubmitOrderCoin(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun querySubmitOrderMemberRelationData(
        siteArea: SiteAreaEnum,
        params: OrderActionParams
    ): JavaApiResponse<SubmitOrderMemberRelationDataResponse> {
        // Sent under BizType QUERY_PRE_ORDER_USABLE_POINTS with the order params as body.
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_PRE_ORDER_USABLE_POINTS, siteArea, orderActionParams = params)
        return api(request).querySubmitOrderMemberRelationData(
            request.headerParams, request.commonUrlQueryParams, request.requestBody()
        )
    }

    suspend fun batchQuerySkuCheckoutStatusInfo(
        area: SiteAreaEnum,
        params: OrderActionParams
    ): JavaApiResponse<BatchQuerySkuCheckoutStatusInfoResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_SKU_CHECKOUT_STATUS_INFO, area, orderActionParams = params)
        return api(request).batchQuerySkuCheckoutStatusInfo(
            request.headerParams, request.commonUrlQueryParams, request.requestBody()
        )
    }

    suspend fun queryUserAddressList(): JavaApiResponse<QueryUserAddressListResponse> {
        // No area is passed, so this always goes to the NATIVE host.
        val request = request(ForumApiRequest.BizType.QUERY_USER_ADDRESS_LIST)
        return api(request).queryUserAddressList(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryCoinSkuInfo(siteArea: SiteAreaEnum): JavaApiResponse<QueryCoinSkuInfoResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_COIN_SKU_INFO, siteArea)
        return api(request).queryCoinSkuInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryGamePointPurchase(
        siteArea: SiteAreaEnum,
        params: QueryPointSkuPurchaseParams
    ): JavaApiResponse<QueryPointPurchaseResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_POINT_PURCHASE_INFO, siteArea, queryPointPurchaseParams = params)
        // The ids reach the service as params.excludeIdsValue, passed alongside the request's
        // query map rather than inside it.
        return api(request).queryGamePointPurchase(request.headerParams, params.excludeIdsValue, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- sku

    /**
     * The ids travel as "area-id" pairs in the id query parameter, so one call may mix areas.
     */
    suspend fun batchQuerySku(params: BatchQuerySkuParams): JavaApiResponse<BatchQuerySkuResponse> {
        // The area is fixed to NATIVE, so this call always goes to the FORUM_NATIVE host, whatever
        // areas the ids name.
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_SKU, SiteAreaEnum.NATIVE, batchQuerySkuParams = params)
        return api(request).batchQuerySku(request.headerParams, request.commonUrlQueryParams)
    }

    /** The base info of the given skus (sku/{ids}/baseInfo); the site area picks the host. */
    suspend fun querySkuFromJavByIds(
        siteArea: SiteAreaEnum,
        queryParams: BatchQuerySkuParams
    ): JavaApiResponse<QueryJavaApiSkuInfoResponse> {
        // Shares BizType BATCH_QUERY_SKU with batchQuerySku but calls a different service method.
        // Here the given area picks the host, and the ids go in as excludeIdsValue.
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_SKU, siteArea, batchQuerySkuParams = queryParams)
        return api(request).querySubmitOrderSkuInfo(request.headerParams, queryParams.excludeIdsValue, request.commonUrlQueryParams)
    }

    suspend fun querySkuDetailJava(area: SiteAreaEnum, skuId: String): JavaApiResponse<SkuDetailJavaResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_SKU_DETAIL, area, skuId = skuId)
        return api(request).querySkuDetailJavaById(request.headerParams, skuId, request.commonUrlQueryParams)
    }

    suspend fun batchQuerySkuCountData(siteArea: SiteAreaEnum, params: BatchQuerySkuParams): JavaApiResponse<BatchQuerySkuCountDataResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_SKU_COUNT_DATA, siteArea, batchQuerySkuParams = params)
        // Like the other batch sku calls, the ids travel as excludeIdsValue, and siteArea decides
        // the host.
        return api(request).batchQuerySkuCountData(request.headerParams, params.excludeIdsValue, request.commonUrlQueryParams)
    }

    suspend fun batchQuerySkuBought(siteAreaEnum: SiteAreaEnum, params: BatchQuerySkuParams): JavaApiResponse<BatchQuerySkuHasBoughtResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_SKU_BOUGHT, siteAreaEnum, batchQuerySkuParams = params)
        return api(request).batchQuerySkuBought(request.headerParams, params.excludeIdsValue, request.commonUrlQueryParams)
    }

    suspend fun batchQuerySkuPriceJava(siteArea: SiteAreaEnum, params: BatchQuerySkuParams): JavaApiResponse<BatchQuerySkuPriceJavaResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_SKU_PRICE, siteArea, batchQuerySkuParams = params)
        return api(request).batchQuerySkuPriceJava(request.headerParams, params.excludeIdsValue, request.commonUrlQueryParams)
    }

    suspend fun batchQuerySkuOwn(siteArea: SiteAreaEnum, params: BatchQuerySkuParams): JavaApiResponse<BatchQuerySkuOwnResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_SKU_OWN, siteArea, batchQuerySkuParams = params)
        return api(request).batchQuerySkuOwn(request.headerParams, params.excludeIdsValue, request.commonUrlQueryParams)
    }

    /**
     * The path carries "area-id" pairs, as the Steam library is matched per store area.
     */
    suspend fun querySkuInSteamOwn(params: BatchQuerySkuParams): JavaApiResponse<BatchQuerySkuInSteamOwnResponse> {
        // Fixed to the NATIVE host, and it passes params.queryValue where the other batch sku
        // calls pass excludeIdsValue.
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_SKU_IN_STEAM_OWN, SiteAreaEnum.NATIVE, batchQuerySkuParams = params)
        return api(request).batchQuerySkuInSteamOwn(request.headerParams, params.queryValue, request.commonUrlQueryParams)
    }

    suspend fun queryLuckyBagSkuOwn(area: SiteAreaEnum, params: BatchQuerySkuParams): JavaApiResponse<QueryLuckyBagSkuOwnResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_LUCKY_BAG_SKU_OWN, area, batchQuerySkuParams = params)
        return api(request).queryLuckyBagSkuOwn(request.headerParams, params.excludeIdsValue, request.commonUrlQueryParams)
    }

    suspend fun queryLuckyBagConfig(area: SiteAreaEnum, skuId: String): JavaApiResponse<QueryLuckyBagConfigResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_LUCKY_BAG_CONFIG, area, skuId = skuId)
        // skuId is passed both in the request and as a service argument.
        return api(request).queryLuckyBagConfig(request.headerParams, skuId, request.commonUrlQueryParams)
    }

    suspend fun queryLuckyBagExchangedInfo(area: SiteAreaEnum, skuId: String): JavaApiResponse<QueryLuckyBagExchangedInfoResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_LUCKY_BAG_EXCHANGED_INFO, area, skuId = skuId)
        // skuId is given to the request but not to the service, so it reaches the server only
        // through what the request builds.
        return api(request).queryLuckyBagExchangedInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryLuckyBagKeyAndExchangedInfo(area: SiteAreaEnum, skuId: String): JavaApiResponse<QueryLuckyBagKeyAndExchangeInfoResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_LUCKY_BAG_KEY_AND_EXCHANGE_INFO, area, skuId = skuId)
        // skuId is given to the request only, as in queryLuckyBagExchangedInfo.
        return api(request).queryLuckyBagKeyAndExchangedInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryVirtualSkuInventory(area: SiteAreaEnum, skuId: String): JavaApiResponse<QueryVirtualSkuInventoryResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_VIRTUAL_SKU_INVENTORY, area, skuId = skuId)
        return api(request).queryVirtualSkuInventory(request.headerParams, skuId, request.commonUrlQueryParams)
    }

    suspend fun queryRewardPointBySku(siteArea: SiteAreaEnum, skuId: String): JavaApiResponse<QueryRewardPointBySkuResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_REWARD_POINT_BY_SKU, siteArea, skuId = skuId)
        return api(request).queryRewardPointBySku(request.headerParams, skuId, request.commonUrlQueryParams)
    }

    suspend fun querySkuActiveThemeConfig(area: SiteAreaEnum, skuId: String): JavaApiResponse<QuerySkuActiveThemeConfigResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_SKU_ACTIVE_THEME_CONFIG, area, skuId = skuId)
        return api(request).querySkuActiveThemeConfig(request.headerParams, skuId, request.commonUrlQueryParams)
    }

    suspend fun querySkuInRankingInfo(area: SiteAreaEnum, skuId: String): JavaApiResponse<QuerySkuInRankingInfoResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_SKU_IN_RANKING_INFO, area, skuId = skuId)
        return api(request).querySkuInRankingInfo(request.headerParams, skuId, request.commonUrlQueryParams)
    }

    suspend fun querySkuHistoryPrice(area: SiteAreaEnum, params: QuerySkuHistoryPriceParams): JavaApiResponse<QuerySkuHistoryPriceResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_SKU_HISTORY_PRICE, area, historyPriceParams = params)
        // The area is used twice: it picks the host through the request, and it also goes into the
        // path built by historyPricePathAreaAndId.
        return api(request).querySkuHistoryPrice(
            request.headerParams, params.historyPricePathAreaAndId(area), request.commonUrlQueryParams
        )
    }

    suspend fun querySkuRelatedCommunityGroups(area: SiteAreaEnum, skuId: String): JavaApiResponse<QuerySkuRelatedGroupsResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_COMMUNITY_GROUP_BY_SKU, area, skuId = skuId)
        // skuId is given to the request only; the service gets just headers and the query map.
        return api(request).querySkuRelatedCommunityGroups(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun querySkuRelatedCommunityPost(
        area: SiteAreaEnum,
        skuId: String,
        pageRequest: PagingParams,
        params: CommunityPostSortParams
    ): JavaApiResponse<QuerySkuRelatedPostResponse> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_COMMUNITY_POST_BY_SKU, area,
            skuId = skuId, pagingParams = pageRequest, postSortParams = params
        )
        // skuId, paging and sort params all reach the server only through the request's headers
        // and query map.
        return api(request).querySkuRelatedCommunityPost(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun querySkuRelateNewsPost(
        area: SiteAreaEnum,
        skuId: String,
        pageRequest: PagingParams
    ): JavaApiResponse<QuerySkuRelatedPostResponse> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_NEWS_POST_BY_SKU, area, skuId = skuId, pagingParams = pageRequest
        )
        // Paging and skuId travel only inside the request.
        return api(request).querySkuRelatedNewsPost(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun querySkuReviewsInfo(area: SiteAreaEnum, skuId: String): JavaApiResponse<QuerySkuReviewInfoResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_SKU_REVIEWS_INFO, area, skuId = skuId)
        // skuId travels only inside the request.
        return api(request).querySkuReviewsInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun querySkuSteamPlayerInfo(area: SiteAreaEnum, skuId: String): JavaApiResponse<QuerySkuSteamPlayerInfoResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_SKU_STEAM_PLAYER_INFO, area, skuId = skuId)
        // skuId travels only inside the request.
        return api(request).querySkuSteamPlayerInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun querySkuSteamSimilar(
        area: SiteAreaEnum,
        skuId: String,
        pageRequest: PagingParams
    ): JavaApiResponse<QuerySkuSteamSimilarResponse> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_SKU_STEAM_SIMILAR, area, skuId = skuId, pagingParams = pageRequest
        )
        // skuId and paging travel only inside the request.
        return api(request).querySkuSteamSimilar(request.headerParams, request.commonUrlQueryParams)
    }

    /**
     * Compares the user's hardware with the sku's requirements; area and skuId go in the query.
     */
    suspend fun queryMyHardwareConfig(area: SiteAreaEnum, skuId: String): JavaApiResponse<MyHardwareConfigResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.MY_HARDWARE_VS_SKU_HARDWARE, area, skuId = skuId)
        // area and skuId reach the service only through the request's query map.
        return api(request).queryMyHardwareConfig(request.headerParams, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- wish

    suspend fun querySkuAddedWish(area: SiteAreaEnum, skuId: String): JavaApiResponse<QuerySkuAddedWishResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_SKU_ADDED_WISH, area, skuId = skuId)
        return api(request).querySkuAddedWish(request.headerParams, skuId, request.commonUrlQueryParams)
    }

    /**
     * Adding sends one id through the request body. Removing, below, takes a list and passes it as
     * a service argument instead.
     */
    suspend fun addSkuToWish(skuId: String): JavaApiResponse<Any> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.ADD_SKU_TO_WISH, SiteAreaEnum.NATIVE,
            wishActionParams = WishActionParams(addSkuId = skuId)
        )
        return api(request).addSkuToWish(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun removeSkuFromWish(skuIds: List<String>): JavaApiResponse<Any> {
        // The ids go to the service as params.excludeToRemoveSkuIds. The request gets the same
        // params object.
        val params = WishActionParams(removeSkuIds = skuIds)
        val request = ForumApiRequest(ForumApiRequest.BizType.REMOVE_SKU_TO_WISH, SiteAreaEnum.NATIVE, wishActionParams = params)
        return api(request).removeSkuFromWish(request.headerParams, params.excludeToRemoveSkuIds, request.commonUrlQueryParams)
    }

    suspend fun queryWishList(id: String, pagingParams: PagingParams): JavaApiResponse<QueryWishListResponse> {
        // The wish-list id is stored in the request's skuId slot and is also passed to the service
        // directly.
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_WISH_LIST, SiteAreaEnum.NATIVE, skuId = id, pagingParams = pagingParams
        )
        return api(request).queryWishList(request.headerParams, id, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- sec-kill

    suspend fun querySecKilEventJava(siteAreaEnum: SiteAreaEnum): JavaApiResponse<QuerySecKilEventJavaResponse> {
        // The given area picks the host; no other params are set.
        val request = request(ForumApiRequest.BizType.QUERY_SEC_KIL_EVENT, siteAreaEnum)
        return api(request).querySecKilEventJava(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun querySecKilEventBySkuIdJava(area: SiteAreaEnum, params: SecKilActionParams): JavaApiResponse<SecKilEventModelJava> {
        // skuId is taken from params and passed both in the request and as a service argument.
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_SEC_KIL_EVENT_BY_SKU, area, skuId = params.skuId, secKilParams = params)
        return api(request).querySecKilEventBySkuIdJava(request.headerParams, params.skuId, request.commonUrlQueryParams)
    }

    suspend fun batchQuerySecKilEventCountData(
        area: SiteAreaEnum,
        params: SecKilActionParams
    ): JavaApiResponse<BatchQuerySecKilEventCountDataResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_SEC_KIL_EVENT_COUNT_DATA, area, secKilParams = params)
        return api(request).batchQuerySecKilEventCountData(request.headerParams, params.excludeIdsValue, request.commonUrlQueryParams)
    }

    suspend fun secKilEventGameSubmitOrder(params: SecKilActionParams): JavaApiResponse<SecKilEventSubmitOrderResponse> {
        // The host comes from params.secKilSiteArea, not from an argument, so the params must
        // carry the right area.
        val request = ForumApiRequest(ForumApiRequest.BizType.SEC_KIL_GAME_SUBMIT_ORDER, params.secKilSiteArea, secKilParams = params)
        return api(request).secKilEventGameSubmitOrder(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun submitSecKilAuth(params: SecKilActionParams): JavaApiResponse<SubmitSecKilAuthResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.SUBMIT_SEC_KIL_AUTH, params.secKilSiteArea, secKilParams = params)
        // The event id from params goes to the service as its own argument, next to the body.
        return api(request).submitSecKilAuthById(
            request.headerParams, params.secKilEventId, request.commonUrlQueryParams, request.requestBody()
        )
    }

    // ---------------------------------------------------------------- coupons & gift packs

    suspend fun queryUserAvailableCoupon(siteArea: SiteAreaEnum): JavaApiResponse<SearchUserAvailableCouponResponse> {
        // The coupon params are made here, so callers give only the area.
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_USER_AVAILABLE_COUPON, siteArea,
            couponActionParams = CouponActionParams.createByQueryUserAvailableCoupon()
        )
        return api(request).queryUserAvailableCouponForUser(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun batchQueryAccountCouponById(
        siteArea: SiteAreaEnum,
        params: CouponActionParams
    ): JavaApiResponse<BatchQueryAccountCouponByIdResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_ACCOUNT_COUPON_BY_ID, siteArea, couponActionParams = params)
        return api(request).batchQueryAccountCouponById(request.headerParams, request.commonUrlQueryParams)
    }

    /**
     * A shortcut that wraps the ids into CouponActionParams and calls the overload above.
     */
    suspend fun batchQueryAccountCouponById(
        siteArea: SiteAreaEnum,
        couponIds: List<String>
    ): JavaApiResponse<BatchQueryAccountCouponByIdResponse> =
        batchQueryAccountCouponById(siteArea, CouponActionParams.createByBatchQueryCouponById(couponIds))

    suspend fun queryHallGiftPacks(area: SiteAreaEnum, params: CouponActionParams): JavaApiResponse<QueryHallGiftPacksResponse> {
        // The same params object fills both the paging slot and the coupon slot of the request, so
        // page fields and coupon fields come from one object.
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_HALL_GIFT_PACKS, area, pagingParams = params, couponActionParams = params
        )
        return api(request).queryHallGiftPacks(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun userReceiveGiftPack(area: SiteAreaEnum, params: CouponActionParams): JavaApiResponse<CouponReceivedResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.USER_RECEIVE_GIFT_PACK, area, couponActionParams = params)
        return api(request).userReceiveGiftPack(
            request.headerParams, params.giftPackId, request.commonUrlQueryParams, request.requestBody()
        )
    }

    suspend fun userReceiveMemberCoupon(): JavaApiResponse<CouponReceivedResponse> {
        val request = request(ForumApiRequest.BizType.USER_RECEIVE_MEMBER_COUPON)
        return api(request).userReceiveMemberCoupon(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun takeCouponBenefit(params: CouponActionParams): JavaApiResponse<TakeCouponBenefitResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.TAKE_COUPON_BENEFIT, SiteAreaEnum.NATIVE, couponActionParams = params)
        // This call sends request.fieldParams in place of requestBody(), unlike the other posting
        // calls in this object.
        return api(request).takeCouponBenefit(request.headerParams, request.commonUrlQueryParams, request.fieldParams)
    }

    suspend fun queryUserCouponPushTip(): JavaApiResponse<QueryUserCouponPushTipResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_USER_COUPON_PUSH_TIP)
        return api(request).queryUserCouponPushTip(request.headerParams, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- give-away & activation codes

    suspend fun queryGiveAwayDetail(params: GiveAwayParams): JavaApiResponse<QueryGiveAwayDetailResponse> {
        // Every give-away call takes its host from params.giveAwaySiteArea and passes giveAwayId
        // to the service separately.
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_GIVE_AWAY_DETAIL, params.giveAwaySiteArea, giveAwayParams = params)
        return api(request).queryGiveAwayDetailById(request.headerParams, params.giveAwayId, request.commonUrlQueryParams)
    }

    suspend fun joinGiveAway(params: GiveAwayParams): JavaApiResponse<JoinGiveAwayResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.JOIN_GIVE_AWAY, params.giveAwaySiteArea, giveAwayParams = params)
        return api(request).joinGiveAwayById(
            request.headerParams, params.giveAwayId, request.commonUrlQueryParams, request.requestBody()
        )
    }

    suspend fun retryJoinGiveAway(params: GiveAwayParams): JavaApiResponse<RetryJoinGiveAwayResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.RETRY_JOIN_GIVE_AWAY, params.giveAwaySiteArea, giveAwayParams = params)
        return api(request).retryJoinGiveAwayById(request.headerParams, params.giveAwayId, request.commonUrlQueryParams)
    }

    suspend fun submitGiveAwayAuth(params: GiveAwayParams): JavaApiResponse<SubmitGiveAwayAuthResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.SUBMIT_GIVE_AWAY_AUTH, params.giveAwaySiteArea, giveAwayParams = params)
        return api(request).submitGiveAwayAuthById(
            request.headerParams, params.giveAwayId, request.commonUrlQueryParams, request.requestBody()
        )
    }

    suspend fun queryGiveAwayRewardStatus(params: GiveAwayParams): JavaApiResponse<QueryGiveAwayRewardStatusResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_GIVE_AWAY_REWARD_STATUS, params.giveAwaySiteArea, giveAwayParams = params)
        return api(request).queryGiveAwayRewardStatusById(request.headerParams, params.giveAwayId, request.commonUrlQueryParams)
    }

    suspend fun queryGiveAwayRewardLibResult(params: GiveAwayParams): JavaApiResponse<QueryGiveAwayRewardLibResultResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_GIVE_AWAY_REWARD_LIB_RESULT, params.giveAwaySiteArea, giveAwayParams = params)
        return api(request).queryGiveAwayRewardLibResult(request.headerParams, params.giveAwayId, request.commonUrlQueryParams)
    }

    suspend fun queryActivationCodeByGameLibId(siteArea: SiteAreaEnum, gameLibId: String): JavaApiResponse<QuerySkuActivationCodeResponse> {
        // gameLibId goes only to the service. The request holds just BizType and area.
        val request = request(ForumApiRequest.BizType.QUERY_ACTIVATION_CODE_BY_GAME_LIB_ID, siteArea)
        return api(request).queryActivationCodeByGameLibId(request.headerParams, gameLibId, request.commonUrlQueryParams)
    }

    suspend fun querySkuActivationTip(keyType: GamePlatformEnum): JavaApiResponse<QuerySkuActivationTipResponse> {
        // Fixed to NATIVE; keyType reaches the server only through the GiveAwayParams the request
        // holds.
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_SKU_ACTIVATION_TIP, SiteAreaEnum.NATIVE,
            giveAwayParams = GiveAwayParams.createByQueryActivationTipConfig(keyType)
        )
        return api(request).querySkuActivationTip(request.headerParams, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- recommend slots & layout

    suspend fun queryLayoutByKind(layoutEnum: RecommendSlotLayoutEnum): JavaApiResponse<QueryLayoutByKindResponse> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_LAYOUT, SiteAreaEnum.NATIVE,
            recommendSlotParams = QueryRecommendSlotParams.createByQueryLayout(layoutEnum)
        )
        return api(request).queryLayoutByKind(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryRecommendSlotById(slotIdList: List<String>, disableMix: Boolean = false): JavaApiResponse<QueryRecommendSlotByIdResponse> {
        // disableMix defaults to false. The ids go to the service as params.allRecommendSlotIds.
        val params = QueryRecommendSlotParams.createByQuerySlotById(slotIdList, disableMix)
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_RECOMMEND_SLOT, SiteAreaEnum.NATIVE, recommendSlotParams = params)
        return api(request).queryRecommendSlotById(request.headerParams, params.allRecommendSlotIds, request.commonUrlQueryParams)
    }

    /**
     * siteArea has a default but comes before the required slotNameList, so a caller can only
     * leave it out by naming slotNameList, as in queryFixedRecommendSlot(slotNameList = slots).
     */
    suspend fun queryFixedRecommendSlot(
        siteArea: SiteAreaEnum = SiteAreaEnum.NATIVE,
        slotNameList: List<RecommendSlotEnum>
    ): JavaApiResponse<QueryRecommendSlotByNameResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_RECOMMEND_SLOT, siteArea, recommendSlots = slotNameList)
        // The slot names are read back from the request as allRecommendSlotNames, not from
        // slotNameList directly.
        return api(request).queryRecommendSlotByName(request.headerParams, request.allRecommendSlotNames, request.commonUrlQueryParams)
    }

    suspend fun queryCommunityFixedRecommendSlot(
        siteArea: SiteAreaEnum,
        slotNameList: List<RecommendSlotEnum>
    ): JavaApiResponse<QueryRecommendSlotByNameResponse> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_COMMUNITY_RECOMMEND_SLOT, siteArea,
            recommendSlotParams = QueryRecommendSlotParams.createByQuerySlotByKind(slotNameList)
        )
        // The slot kinds reach the server only through the request's query map.
        return api(request).queryCommunityRecommendSlotByName(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryPublisherRecommendSlot(area: SiteAreaEnum, publisherId: String): JavaApiResponse<QueryRecommendSlotByPublisherResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_PUBLISHER_RECOMMEND_SLOT, area, publisherId = publisherId)
        return api(request).queryRecommendSlotByPublisher(request.headerParams, publisherId, request.commonUrlQueryParams)
    }

    suspend fun queryActiveIcon(): JavaApiResponse<QueryActiveIconBatchResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_ACTIVE_ICON_BATCH)
        return api(request).queryActiveIconBatch(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryHomepageRecomTabs(): JavaApiResponse<QueryHomepageRecomTabResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_HOMEPAGE_RECOM_TABS)
        return api(request).queryHomepageRecomTabs(request.headerParams, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- community

    suspend fun batchQueryPostHasLike(params: PostActionParams): JavaApiResponse<BatchQueryPostHasLikeInfoResponse> {
        // Fixed to NATIVE; the post ids reach the server only through the request.
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_POST_HAS_LIKE, SiteAreaEnum.NATIVE, postActionParams = params)
        return api(request).batchQueryPostHasLike(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryObnotroRecommendGroup(): JavaApiResponse<ObnotroRecommendGroupResponse> {
        val request = request(ForumApiRequest.BizType.OBNOTRO_RECOMMEND_GROUP)
        return api(request).fetchObnotroRecommendGroup(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun fetchRecommendGroup(): JavaApiResponse<RecommendGroupResponse> {
        val request = request(ForumApiRequest.BizType.COMMUNITY_RECOMMEND_GROUP)
        return api(request).fetchRecommendGroup(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun fetchRecommendGroupBubble(): JavaApiResponse<GroupBubbleShowResponse> {
        val request = request(ForumApiRequest.BizType.COMMUNITY_GROUP_BUBBLE)
        return api(request).fetchRecommendGroupBubble(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun fetchSearchCommunityGroup(params: SearchCommunityGroupParams): JavaApiResponse<SearchCommunityGroupResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.SEARCH_COMMUNITY_GROUP, SiteAreaEnum.NATIVE, searchCommunityGroupParams = params)
        return api(request).fetchSearchCommunityGroup(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun followGroup(params: QueryFollowGroupParams): JavaApiResponse<FollowGroupResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.COMMUNITY_FOLLOW_GROUP, SiteAreaEnum.NATIVE, followGroupParams = params)
        return api(request).followGroup(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun queryOfficialAvatar(params: QueryOfficialAvatarParams): JavaApiResponse<QueryOfficialAvatarResponse> {
        // The avatar params go in as pagingParams, the only request slot this call fills.
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_OFFICIAL_AVATAR, SiteAreaEnum.NATIVE, pagingParams = params)
        return api(request).queryOfficialAvatar(request.headerParams, request.commonUrlQueryParams)
    }

    /**
     * The map is posted as it is; Gson leaves entries whose value is null out of the body.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun reportShareEvent(params: Map<String, Any?>): JavaApiResponse<Any> {
        // Uses the same SHARE BizType as share() below, but posts the caller's map and not a
        // requestBody().
        val request = request(ForumApiRequest.BizType.SHARE)
        // The cast is unchecked and erased at runtime, so it neither tests nor strips anything;
        // any null values are still in the map handed to the service.
        return api(request).reportShareEvent(request.headerParams, request.commonUrlQueryParams, params as Map<String, Any>)
    }

    suspend fun share(params: ShareActionParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.SHARE, SiteAreaEnum.NATIVE, shareActionParams = params)
        return api(request).share(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun createShortLink(targetUrl: String): JavaApiResponse<FrontShortLinkCreatedVO> {
        val request = ForumApiRequest(ForumApiRequest.BizType.CREATE_SHORT_LINK, SiteAreaEnum.NATIVE, shortLinkTargetUrl = targetUrl)
        return api(request).createShortLink(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun requestQiniuUploadToken(): JavaApiResponse<QiniuImgTokenVO> {
        val request = request(ForumApiRequest.BizType.REQUEST_QINIU_UPLOAD_TOKEN)
        // No params are set, so the body holds only what the request builds for this BizType.
        return api(request).requestQiniuUploadToken(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    // ---------------------------------------------------------------- privacy settings

    suspend fun queryUserPrivacySettings(): JavaApiResponse<PrivacySettingsStatusResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_USER_PRIVACY_SETTINGS)
        return api(request).queryUserPrivacySettings(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun refreshUserPrivacySettings(params: UserPrivacySettingsParams): JavaApiResponse<PrivacySettingsStatusResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.REFRESH_USER_PRIVACY_SETTINGS, SiteAreaEnum.NATIVE, userPrivacySettingsParams = params)
        return api(request).setUserPrivacySettings(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun queryGamePrivacyStatus(): JavaApiResponse<PrivacySettingsStatusResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_GAME_PRIVACY_SETTINGS)
        return api(request).queryGamePrivacySettings(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun refreshGamePrivacySettings(params: UserPrivacySettingsParams): JavaApiResponse<PrivacySettingsStatusResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.REFRESH_GAME_PRIVACY_SETTINGS, SiteAreaEnum.NATIVE, userPrivacySettingsParams = params)
        return api(request).setGamePrivacySettings(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun queryWishPrivacySettings(): JavaApiResponse<PrivacySettingsStatusResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_WISH_PRIVACY_SETTINGS)
        return api(request).queryWishPrivacySettings(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun refreshWishPrivacySettings(params: UserPrivacySettingsParams): JavaApiResponse<PrivacySettingsStatusResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.REFRESH_WISH_PRIVACY_SETTINGS, SiteAreaEnum.NATIVE, userPrivacySettingsParams = params)
        return api(request).refreshWishPrivacySettings(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    // ---------------------------------------------------------------- sign-in

    suspend fun queryUserSignInCommonInfo(): JavaApiResponse<QueryUserSignInCommonInfoResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_USER_SIGN_IN_COMMON_INFO)
        return api(request).queryUserSignInCommonInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryUserSignInRecordList(params: SignInActionParams): JavaApiResponse<QueryUserSignInRecordListResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_USER_SIGN_IN_RECORD_LIST, SiteAreaEnum.NATIVE, signInActionParams = params)
        return api(request).queryUserSignInList(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryRewardForUserSignIn(): JavaApiResponse<QueryRewardForUserSignInResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_REWARD_FOR_USER_SIGN_IN)
        return api(request).queryRewardForUserSignIn(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryAccSignInRewardInMonth(): JavaApiResponse<QueryAccSignInRewardInMonthResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_ACC_SIGN_IN_REWARD_IN_MONTH)
        return api(request).queryAccSignInRewardInMonth(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun querySignInBaseConfig(): JavaApiResponse<QuerySignInBaseConfig> {
        val request = request(ForumApiRequest.BizType.QUERY_SIGN_IN_BASE_CONFIG)
        return api(request).querySignInBaseConfig(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun querySignInSwitchStatus(): JavaApiResponse<QuerySignInReminderSwitchResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_SIGN_IN_SWITCH_STATUS)
        return api(request).querySignInReminderSwitch(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun refreshSignInSwitchStatus(params: SignInActionParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.UPDATE_SIGN_IN_SWITCH, SiteAreaEnum.NATIVE, signInActionParams = params)
        // No body is sent; the switch state in params reaches the server only through the
        // request's headers and query map.
        return api(request).updateSignInReminderSwitch(request.headerParams, request.commonUrlQueryParams)
    }

    /**
     * The data is typed Any, so Gson builds its own shapes for it: JSON objects become maps,
     * arrays become lists, and a number such as 3 arrives as the Double 3.0. Callers must convert
     * it themselves.
     */
    suspend fun queryHasSubscribeSignInRewardNotify(params: SignInActionParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_HAS_SUBSCRIBE_SIGN_IN_REWARD_NOTIFY, SiteAreaEnum.NATIVE, signInActionParams = params)
        // The params travel only inside the request; no body or extra argument is passed.
        return api(request).queryHasSubscribeSignInRewardNotify(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun updateSubscribeSignInRewardNotify(params: SignInActionParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.UPDATE_SUBSCRIBE_SIGN_IN_REWARD_NOTIFY, SiteAreaEnum.NATIVE, signInActionParams = params)
        // Unlike the query and switch-update calls, this one sends the params as a body.
        return api(request).updateSubscribeSignInRewardNotify(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun queryAccContinuousDaysAfterSignInBySup(params: SignInActionParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_ACC_CONTINUOUS_DAYS_AFTER_SIGN_IN_BY_SUP, SiteAreaEnum.NATIVE, signInActionParams = params)
        // As above, the params travel only inside the request.
        return api(request).queryAccContinuousDaysAfterSignInBySup(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryAllowSignInBySupEarliestDate(): JavaApiResponse<Any> {
        val request = request(ForumApiRequest.BizType.QUERY_SIGN_IN_BY_SUP_EARLIEST_DATE)
        return api(request).queryAllowSignInBySupEarliestDate(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun userSignInBySup(params: SignInActionParams): JavaApiResponse<ClockInResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.USER_SIGN_IN_BY_SUP, SiteAreaEnum.NATIVE, signInActionParams = params)
        return api(request).userSignInBySup(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun queryUserTotalSignInDaysInCurrentMonth(): JavaApiResponse<Any> {
        val request = request(ForumApiRequest.BizType.QUERY_USER_TOTAL_SIGN_IN_DAYS_IN_CURRENT_MONTH)
        return api(request).queryUserTotalSignInDaysInCurrentMonth(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryCostPointForSignInBySup(): JavaApiResponse<Any> {
        val request = request(ForumApiRequest.BizType.QUERY_COST_POINT_FOR_SIGN_IN_BY_SUP)
        return api(request).queryCostPointForSignInBySup(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun userReceiveSignInReward(params: SignInActionParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.USER_RECEIVE_SIGN_IN_REWARD, SiteAreaEnum.NATIVE, signInActionParams = params)
        return api(request).userReceiveSignInReward(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun userSignIn(): JavaApiResponse<ClockInResponse> {
        val request = request(ForumApiRequest.BizType.USER_SIGN_IN)
        return api(request).userSignIn(request.headerParams, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- account, member, points, wallet

    suspend fun queryUserInfo(): JavaApiResponse<QueryUserInfoResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_USER_INFO)
        return api(request).queryUserInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun batchQueryUserInfo(params: BatchQueryUserInfoParams): JavaApiResponse<BatchQueryUserInfoResponse> {
        // The user ids travel only inside the request; no body is sent.
        val request = ForumApiRequest(ForumApiRequest.BizType.BATCH_QUERY_USER_INFO, SiteAreaEnum.NATIVE, queryUserInfoParams = params)
        return api(request).batchQueryUserInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryAccountConfigData(): JavaApiResponse<QueryAccountConfigDataResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_ACCOUNT_CONFIG_DATA)
        return api(request).queryAccountConfigData(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun updateAccountConfigData(params: AuthAccountParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.UPDATE_ACCOUNT_CONFIG_DATA, SiteAreaEnum.NATIVE, authAccountParams = params)
        return api(request).updateAccountConfigData(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun updateUserBasicInfo(params: AuthAccountParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.UPDATE_USER_BASIC_INFO, SiteAreaEnum.NATIVE, authAccountParams = params)
        return api(request).updateUserBasicInfo(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun submitUserIdentity(params: AuthAccountParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.SUBMIT_USER_IDENTITY, SiteAreaEnum.NATIVE, authAccountParams = params)
        return api(request).submitUserIdentity(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun retrievePassword(params: AuthAccountParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.RETRIEVE_PWD, SiteAreaEnum.NATIVE, authAccountParams = params)
        return api(request).retrievePassword(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun submitFaceVerify(params: AuthAccountParams): JavaApiResponse<SubmitFaceVerifyResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.SUBMIT_FACE_VERIFY, SiteAreaEnum.NATIVE, authAccountParams = params)
        return api(request).submitFaceVerify(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun checkUserStatusOnPreDeactivation(): JavaApiResponse<CheckUserStatusResponse> {
        val request = request(ForumApiRequest.BizType.ACCOUNT_DEACTIVATION_PRE_CHECK)
        return api(request).checkUserStatusOnPreDeactivation(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun accountDeactivation(params: AuthAccountParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.ACCOUNT_DEACTIVATION, SiteAreaEnum.NATIVE, authAccountParams = params)
        return api(request).accountDeactivation(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun fetchRandomNickName(): JavaApiResponse<Any> {
        val request = request(ForumApiRequest.BizType.FETCH_RANDOM_NICK_NAME)
        return api(request).fetchRandomNickName(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun sendVerifyCode(params: SendVerifyCodeParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.SEND_VERIFY_CODE, SiteAreaEnum.NATIVE, sendVerifyCodeParams = params)
        return api(request).sendVerifyCode(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun queryUserMemberInfo(): JavaApiResponse<QueryUserMemberInfoResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_USER_MEMBER_INFO)
        return api(request).queryUserMemberInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryUserMemberKeepLevel(): JavaApiResponse<QueryMemberKeepLevelResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_USER_MEMBER_KEEP_LEVEL)
        return api(request).queryUserMemberKeepLevel(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun memberConfirm(params: MemberActionParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.MEMBER_CONFIRM, SiteAreaEnum.NATIVE, memberParams = params)
        return api(request).memberConfirm(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun queryMyPoints(): JavaApiResponse<QueryMyPointsResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_MY_POINTS)
        return api(request).queryMyPoints(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryMyPointsDetail(params: PointsActionParam): JavaApiResponse<QueryMyPointsDetailResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_MY_POINTS_DETAIL, SiteAreaEnum.NATIVE, pointsActionParam = params)
        // Fixed to NATIVE; the paging and filter fields reach the server only through the request.
        return api(request).queryMyPointsDetail(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryWalletInfo(): JavaApiResponse<QueryWalletInfoResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_WALLET_INFO)
        return api(request).queryWalletInfo(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryWalletDetail(params: AuthWalletParams): JavaApiResponse<QueryWalletDetailResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_WALLET_DETAIL, SiteAreaEnum.NATIVE, authWalletParams = params)
        // Fixed to NATIVE; the params travel only inside the request.
        return api(request).queryWalletDetail(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun walletActivation(params: AuthWalletParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.WALLET_ACTIVATION, SiteAreaEnum.NATIVE, authWalletParams = params)
        return api(request).walletActivation(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    // ---------------------------------------------------------------- follow

    suspend fun handleUserFollowAction(params: AuthFollowParams): JavaApiResponse<Any> {
        val request = request(ForumApiRequest.BizType.USER_FOLLOW_ACTION)
        // One BizType covers both directions, so only toFollowUser decides between the follow and
        // the cancel endpoint. In both cases dstUserId goes to the service as its own argument.
        return if (params.toFollowUser) {
            api(request).followUser(request.headerParams, params.dstUserId, request.commonUrlQueryParams)
        } else {
            api(request).cancelFollowUser(request.headerParams, params.dstUserId, request.commonUrlQueryParams)
        }
    }

    suspend fun fetchMyFollowInfo(): JavaApiResponse<QueryMyFollowingInfoResponse> {
        val request = request(ForumApiRequest.BizType.FETCH_MY_FOLLOW_INFO)
        return api(request).fetchMyFollowInfo(request.headerParams, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- login, bind, third accounts

    suspend fun loginByPhone(params: LoginActionParams): JavaApiResponse<AuthLoginResponse> {
        // Every login call is fixed to NATIVE and sends its params through requestBody().
        val request = ForumApiRequest(ForumApiRequest.BizType.LOGIN_BY_PHONE, SiteAreaEnum.NATIVE, loginActionParams = params)
        return api(request).loginByPhone(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun loginByPwd(params: LoginActionParams): JavaApiResponse<AuthLoginResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.LOGIN_BY_PWD, SiteAreaEnum.NATIVE, loginActionParams = params)
        return api(request).loginByPwd(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun loginByThirdOauth(params: LoginActionParams): JavaApiResponse<AuthLoginResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.LOGIN_BY_THIRD_OAUTH, SiteAreaEnum.NATIVE, loginActionParams = params)
        return api(request).loginByThirdOauth(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun loginByThirdOpenId(params: LoginActionParams): JavaApiResponse<AuthLoginResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.LOGIN_BY_THIRD_OPEN_ID, SiteAreaEnum.NATIVE, loginActionParams = params)
        return api(request).loginByThirdOpenId(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun loginWithBindThirdAccount(params: LoginActionParams): JavaApiResponse<AuthLoginResponse> {
        val request = ForumApiRequest(ForumApiRequest.BizType.LOGIN_WITH_BIND_THIRD_ACCOUNT, SiteAreaEnum.NATIVE, loginActionParams = params)
        return api(request).loginWithBindThirdAccount(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun logout(params: LoginActionParams): JavaApiResponse<Any> {
        // Logout also sends a body built from the login params.
        val request = ForumApiRequest(ForumApiRequest.BizType.LOGOUT, SiteAreaEnum.NATIVE, loginActionParams = params)
        return api(request).logout(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    /**
     * Bind, change and set-password calls all share AUTH_BIND_ACTION, so only the service method
     * chosen tells them apart. Unbinding builds its own request with UN_BIND_THIRD_ACCOUNT.
     */
    private fun authBindRequest(params: AuthBindParams) =
        ForumApiRequest(ForumApiRequest.BizType.AUTH_BIND_ACTION, SiteAreaEnum.NATIVE, authBindParams = params)

    suspend fun bindPhone(params: AuthBindParams): JavaApiResponse<AuthBindResponse> {
        val request = authBindRequest(params)
        return api(request).bindPhone(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun bindEmail(params: AuthBindParams): JavaApiResponse<AuthBindResponse> {
        val request = authBindRequest(params)
        return api(request).bindEmail(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun setPassword(params: AuthBindParams): JavaApiResponse<Any> {
        val request = authBindRequest(params)
        return api(request).setPassword(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun changeBindPhone(params: AuthBindParams): JavaApiResponse<AuthBindResponse> {
        val request = authBindRequest(params)
        return api(request).changeBindPhone(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun changeBindEmail(params: AuthBindParams): JavaApiResponse<AuthBindResponse> {
        val request = authBindRequest(params)
        return api(request).changeBindEmail(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun changePassword(params: AuthBindParams): JavaApiResponse<Any> {
        val request = authBindRequest(params)
        return api(request).changePassword(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun bindThirdPlatformAccount(params: AuthBindParams): JavaApiResponse<Any> {
        val request = authBindRequest(params)
        return api(request).bindThirdAccount(request.headerParams, request.commonUrlQueryParams, request.requestBody())
    }

    suspend fun unBindThirdPlatformAccount(params: AuthBindParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(ForumApiRequest.BizType.UN_BIND_THIRD_ACCOUNT, SiteAreaEnum.NATIVE, authBindParams = params)
        // The platform kind goes to the service as an Int argument taken from params.
        return api(request).unBindPlatform(request.headerParams, params.thirdPlatformKindInt, request.commonUrlQueryParams)
    }

    suspend fun queryMyThirdPlatformAccounts(): JavaApiResponse<QueryMyThirdAccountsResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_MY_THIRD_ACCOUNTS)
        return api(request).queryMyThirdAccounts(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryPlatformInfo(kind: String): JavaApiResponse<PlatformInfoResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_PLATFORM_INFO)
        // kind goes only to the service; the request carries just BizType and the NATIVE area.
        return api(request).queryPlatformInfo(request.headerParams, kind, request.commonUrlQueryParams)
    }

    suspend fun queryThirdPlatformOauthInfo(params: ThirdAccountActionParams): JavaApiResponse<PlatformInfoResponse> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_THIRD_PLATFORM_OAUTH_INFO, SiteAreaEnum.NATIVE, thirdAccountActionParams = params
        )
        // The kind from params goes to the service separately, next to the request's query map.
        return api(request).queryThirdPlatformOauthInfo(request.headerParams, params.kindValue, request.commonUrlQueryParams)
    }

    suspend fun queryUserBindStatus(): JavaApiResponse<QueryUserBindStatusResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_USER_BIND_STATUS)
        return api(request).queryUserBindStatus(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryBindSteamGameInfoByUserId(params: ThirdAccountActionParams): JavaApiResponse<QueryBindSteamGameInfoResponse> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_BIND_STEAM_GAME_INFO_BY_USER_ID, SiteAreaEnum.NATIVE, thirdAccountActionParams = params
        )
        // userId from params goes to the service as its own argument.
        return api(request).queryBindSteamGameInfoByUserId(request.headerParams, params.userId, request.commonUrlQueryParams)
    }

    suspend fun queryMyBindSteamProfileHasOpen(): JavaApiResponse<Any> {
        val request = request(ForumApiRequest.BizType.QUERY_MY_BIND_STEAM_PROFILE_HAS_OPEN)
        return api(request).queryMyBindSteamProfileHasOpen(request.headerParams, request.commonUrlQueryParams)
    }

    /**
     * With no target user the query carries no userId, so the server answers for the caller.
     */
    suspend fun queryEpicPlatformUserGameInfo(): JavaApiResponse<QueryEpicPlatformUserGameInfoResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_EPIC_PLATFORM_USER_GAME_INFO)
        return api(request).queryEpicPlatformUserGameInfo(request.headerParams, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- mine page

    suspend fun queryEpicPlatformFreeGameSummary(): JavaApiResponse<QueryEpicPlatformFreeGameSummaryResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_EPIC_PLATFORM_FREE_GAME_SUMMARY)
        return api(request).queryEpicPlatformFreeGameSummary(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryGamePlatformFeedbackData(params: QueryGamePlatformFeedbackDataParams): JavaApiResponse<QueryGamePlatformFeedbackDataResponse> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_GAME_PLATFORM_FEEDBACK_DATA, SiteAreaEnum.NATIVE, gamePlatformUserFeedbackParams = params
        )
        // A null queryValue is passed on as "" so the service never gets null for this argument.
        return api(request).queryGamePlatformFeedbackData(request.headerParams, params.queryValue ?: "", request.commonUrlQueryParams)
    }

    suspend fun reportGamePlatformUserFeedback(params: QueryGamePlatformFeedbackDataParams): JavaApiResponse<Any> {
        val request = ForumApiRequest(
            ForumApiRequest.BizType.REPORT_GAME_PLATFORM_USER_FEEDBACK, SiteAreaEnum.NATIVE, gamePlatformUserFeedbackParams = params
        )
        // The body is params.reportBody as given, not request.requestBody(); the request only
        // supplies headers and the query map here.
        return api(request).reportGamePlatformUserFeedback(request.headerParams, request.commonUrlQueryParams, params.reportBody)
    }

    suspend fun queryLuckyBagExchangeSuggestion(area: SiteAreaEnum): JavaApiResponse<QueryLuckyBagExchangeSuggestionResponse> {
        val request = request(ForumApiRequest.BizType.QUERY_LUCKY_BAG_EXCHANGE_SUGGESTION, area)
        return api(request).queryLuckyBagExchangeSuggestion(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryUserWaitPayOrderNum(area: SiteAreaEnum): JavaApiResponse<QueryOrderNumResponseJava> {
        // The params are built here with fetchUserWaitPayOrderNum set and the same area. That area
        // picks the host as well.
        val request = ForumApiRequest(
            ForumApiRequest.BizType.QUERY_ORDER_NUM, area,
            orderActionParams = OrderActionParams(fetchUserWaitPayOrderNum = true, siteArea = area)
        )
        return api(request).queryUserPendingOrderNum(request.headerParams, request.commonUrlQueryParams)
    }

    // ---------------------------------------------------------------- messages

    suspend fun queryMessage(params: QueryMessageParams): JavaApiResponse<QueryMessageResponse> {
        // The same params object fills both the paging slot and the message slot.
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_MESSAGE, SiteAreaEnum.NATIVE, pagingParams = params, queryMessageParams = params)
        return api(request).queryMessage(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun queryChatMessageList(conversationId: String, pageIndex: Int): JavaApiResponse<QueryPrivateMessageResponse> {
        // Only pageIndex is set here; the other paging fields keep their defaults. conversationId
        // goes to the service separately.
        val request = ForumApiRequest(ForumApiRequest.BizType.QUERY_CHAT_MESSAGE_LIST, SiteAreaEnum.NATIVE, pagingParams = PagingParams(pageIndex))
        return api(request).queryChatMessageList(request.headerParams, conversationId, request.commonUrlQueryParams)
    }

    suspend fun sendPrivateMessage(conversationId: String, content: String): JavaApiResponse<PrivateMessageResponse> {
        val request = request(ForumApiRequest.BizType.SEND_PRIVATE_MESSAGE)
        // The body is built here from content, not by the request, and conversationId goes to the
        // service as its own argument.
        return api(request).sendPrivateMessage(request.headerParams, conversationId, request.commonUrlQueryParams, SendPrivateMessageRequestBody(content))
    }

    suspend fun createPrivateMessage(content: String, anotherAccountId: String): JavaApiResponse<PrivateMessageResponse> {
        val request = request(ForumApiRequest.BizType.CREATE_PRIVATE_MESSAGE)
        // As with sendPrivateMessage, the body is built here and not by the request.
        return api(request).createPrivateMessage(request.headerParams, request.commonUrlQueryParams, CreatePrivateMessageRequestBody(content, anotherAccountId))
    }
}
