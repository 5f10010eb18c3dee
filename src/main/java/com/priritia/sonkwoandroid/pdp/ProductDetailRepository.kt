/*
 * Collects the remote calls for a product detail screen in one class that keeps no state. Each
 * suspend method forwards to a single call on MainApiWebSource, ForumApiWebSource,
 * DataApiWebSource or CartApiWebSource, passing the site area through. Some methods first build a
 * query object, such as BatchQuerySkuParams, MeServiceQueryParams, PagingParams or a factory-made
 * action params object. The class holds no fields, so calls share nothing and need no particular
 * order. Return types are inferred from the delegated calls, so changing a source's signature
 * silently changes this class's API. The methods marked deprecated all call MainApiWebSource, and
 * their messages name the methods to use instead.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.data.DataApiWebSource
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.CommunityPostSortParams
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.PostActionParams
import com.obnotro.base.dal.endpoints.forum.QuerySkuHistoryPriceParams
import com.obnotro.base.dal.endpoints.forum.SecKilActionParams
import com.obnotro.base.dal.endpoints.forum.ShareActionParams
import com.obnotro.base.dal.endpoints.forum.VirtualOrderParams
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartApiWebSource
import com.obnotro.base.dal.endpoints.main.MainApiWebSource
import com.obnotro.base.dal.endpoints.main.MeServiceQueryParams

import kotlin.Pair

/**
 * Has no constructor parameters or fields, so any number of instances behave the same; every
 * method takes what it needs as arguments.
 */
class ProductDetailRepository {

    /**
     * Uses the same querySpuDetailById call as fetchSpuDetail but fills the skuId argument instead
     * of spuId, leaving spuId at its default.
     */
    suspend fun fetchSpuDetailBySkuId(
        siteArea: SiteAreaEnum,
        skuId: String,
    ) = MainApiWebSource.querySpuDetailById(skuId = skuId, apiSite = siteArea)

    suspend fun fetchSpuDetail(
        siteArea: SiteAreaEnum,
        spuId: String,
    ) = MainApiWebSource.querySpuDetailById(spuId = spuId, apiSite = siteArea)

    suspend fun fetchSkuDetailById(
        siteArea: SiteAreaEnum,
        skuId: String,
    ) = MainApiWebSource.querySkuDetailById(skuId = skuId, apiSite = siteArea)

    /**
     * Queries SKU detail through ForumApiWebSource, whereas fetchSkuDetailById above goes through
     * MainApiWebSource.
     */
    suspend fun fetchSkuDetailJavaById(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuDetailJava(area = siteArea, skuId = skuId)

    /**
     * Reuses the batch price endpoint for one SKU by wrapping skuId in a one-element list;
     * siteArea goes both to the call and into the params built by createByPriceOnly.
     */
    suspend fun fetchSkuSalePrice(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.batchQuerySkuPriceJava(
            siteArea = siteArea,
            params = BatchQuerySkuParams.createByPriceOnly(areaSite = siteArea, skuIds = listOf(skuId))
        )

    /**
     * Generic entry to the me-service query; fetchHasOwnInfoBySpu, queryMyCartSkuId and
     * fetchGiftPackRemainingTimes call the same endpoint with a preset MeServiceQueryParams.
     */
    suspend fun fetchMeService(siteArea: SiteAreaEnum, params: MeServiceQueryParams) =
        MainApiWebSource.queryMeService(siteArea = siteArea, meDataQueryParams = params)

    suspend fun querySkuCountData(siteArea: SiteAreaEnum, params: BatchQuerySkuParams) =
        ForumApiWebSource.batchQuerySkuCountData(siteArea, params = params)

    /**
     * siteArea is passed twice: positionally to the call and into the params from
     * createByQuerySkuOwn.
     */
    suspend fun batchQuerySkuOwn(siteArea: SiteAreaEnum, skuIdList: List<String>) =
        ForumApiWebSource.batchQuerySkuOwn(
            siteArea,
            params = BatchQuerySkuParams.createByQuerySkuOwn(
                siteArea = siteArea,
                skuIds = skuIdList
            )
        )

    /**
     * Takes no site area; it returns whatever queryMyThirdPlatformAccounts returns, with no
     * Steam-specific filtering here.
     */
    suspend fun queryHasBindSteam() = ForumApiWebSource.queryMyThirdPlatformAccounts()

    /**
     * Sets only queryOwnInfoInGameLibBySpuIds, holding the single spuId; every other
     * MeServiceQueryParams argument keeps its constructor default.
     */
    suspend fun fetchHasOwnInfoBySpu(siteArea: SiteAreaEnum, spuId: String) =
        MainApiWebSource.queryMeService(
            siteArea = siteArea,
            meDataQueryParams = MeServiceQueryParams(queryOwnInfoInGameLibBySpuIds = listOf(spuId))
        )

    /**
     * Sets only the queryMyCartSkus flag to true in MeServiceQueryParams.
     */
    suspend fun queryMyCartSkuId(siteArea: SiteAreaEnum) =
        MainApiWebSource.queryMeService(
            siteArea = siteArea,
            meDataQueryParams = MeServiceQueryParams(queryMyCartSkus = true)
        )

    suspend fun querySkuAddedWish(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuAddedWish(area = siteArea, skuId = skuId)

    /**
     * Unlike batchQuerySkuOwn, no separate area argument is passed; siteArea reaches the call only
     * inside the params built by createByInSteamOwn.
     */
    suspend fun querySkuInSteamOwn(siteArea: SiteAreaEnum, skuIdList: List<String>) =
        ForumApiWebSource.querySkuInSteamOwn(
            params = BatchQuerySkuParams.createByInSteamOwn(
                siteArea = siteArea,
                skuIds = skuIdList
            )
        )

    /**
     * Passes siteArea both as area and inside the params from createByLuckyBagSkuOwn.
     */
    suspend fun queryLuckyBagSkuOwn(siteArea: SiteAreaEnum, skuIdList: List<String>) =
        ForumApiWebSource.queryLuckyBagSkuOwn(
            area = siteArea,
            params = BatchQuerySkuParams.createByLuckyBagSkuOwn(
                siteArea = siteArea,
                skuIds = skuIdList
            )
        )

    /**
     * Sets only queryGiftPackRemaningTimes to true; the field name is used exactly as the params
     * class spells it.
     */
    suspend fun fetchGiftPackRemainingTimes(siteArea: SiteAreaEnum) =
        MainApiWebSource.queryMeService(
            siteArea = siteArea,
            meDataQueryParams = MeServiceQueryParams(queryGiftPackRemaningTimes = true)
        )

    /**
     * The params factory receives only skuId; the site area goes to the call itself.
     */
    suspend fun querySecKilEventBySkuId(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySecKilEventBySkuIdJava(
            area = siteArea,
            params = SecKilActionParams.createByQuerySecKilEventBySku(skuId = skuId)
        )

    /**
     * Wraps the single eventId in a one-element list for the batch count endpoint; the result is
     * still the batch response shape.
     */
    suspend fun querySecKilEventCountData(siteArea: SiteAreaEnum, eventId: String) =
        ForumApiWebSource.batchQuerySecKilEventCountData(
            area = siteArea,
            params = SecKilActionParams.createByBatchQuerySecKilEventCountData(
                siteArea = siteArea,
                eventIds = listOf(eventId)
            )
        )

    suspend fun fetchSkuService(siteArea: SiteAreaEnum, skuId: String) =
        MainApiWebSource.querySkuService(siteArea, skuId = skuId)

    /**
     * Callers build QuerySkuHistoryPriceParams themselves; it is forwarded unchanged with the
     * area.
     */
    suspend fun fetchSkuHistoryPriceById(siteArea: SiteAreaEnum, params: QuerySkuHistoryPriceParams) =
        ForumApiWebSource.querySkuHistoryPrice(area = siteArea, params = params)

    suspend fun fetchRecommendSlotByPublisher(siteArea: SiteAreaEnum, publisherId: String) =
        ForumApiWebSource.queryPublisherRecommendSlot(area = siteArea, publisherId = publisherId)

    suspend fun fetchSkuSteamPlayerInfo(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuSteamPlayerInfo(area = siteArea, skuId = skuId)

    suspend fun fetchMyHardwareVsSku(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.queryMyHardwareConfig(area = siteArea, skuId = skuId)

    suspend fun fetchSkuReviewsInfo(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuReviewsInfo(area = siteArea, skuId = skuId)

    /**
     * Both CPS lookups go to DataApiWebSource; this one is keyed by SKU and the next by user id.
     */
    suspend fun fetchSkuCpsScale(siteArea: SiteAreaEnum, skuId: String) =
        DataApiWebSource.queryCpsScaleBySku(siteArea = siteArea, skuId = skuId)

    suspend fun fetchSkuCpsInviteCode(siteArea: SiteAreaEnum, userId: String) =
        DataApiWebSource.queryCpsInviteCode(siteArea = siteArea, userId = userId)

    suspend fun fetchCommunityGroupBySku(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuRelatedCommunityGroups(area = siteArea, skuId = skuId)

    /**
     * Always requests the first page with 20 items and a default CommunityPostSortParams; this
     * method offers no way to fetch later pages or change the sort.
     */
    suspend fun fetchCommunityPostBySku(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuRelatedCommunityPost(
            area = siteArea,
            skuId = skuId,
            pageRequest = PagingParams.firstPage(size = 20),
            params = CommunityPostSortParams()
        )

    /**
     * Like fetchCommunityPostBySku, fixed to the first page of 20, but no sort params are passed.
     */
    suspend fun fetchNewsPostBySku(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuRelateNewsPost(
            area = siteArea,
            skuId = skuId,
            pageRequest = PagingParams.firstPage(size = 20)
        )

    suspend fun batchFetchPostHasLike(params: PostActionParams) =
        ForumApiWebSource.batchQueryPostHasLike(params)

    suspend fun batchFetchSku(params: BatchQuerySkuParams) =
        ForumApiWebSource.batchQuerySku(params = params)

    /**
     * Each pair is a SKU id with an Int, handed unchanged to
     * OrderActionParams.createByFetchSkuCheckoutStatusInfo; the area is passed separately.
     */
    suspend fun batchFetchSkuEventInfo(siteArea: SiteAreaEnum, skuIdCountList: List<Pair<String, Int>>) =
        ForumApiWebSource.batchQuerySkuCheckoutStatusInfo(
            area = siteArea,
            params = OrderActionParams.createByFetchSkuCheckoutStatusInfo(skuIdCountList)
        )

    /**
     * The deprecation annotation gives callers a compiler warning and points them to
     * fetchHallGiftPacksByJava, which takes CouponActionParams.
     */
    @Deprecated(message = "v6.15.0 coupon 改为 Java api，使用 fetchHallGiftPacksByJava")
    suspend fun fetchHallGiftPacks(siteArea: SiteAreaEnum) = MainApiWebSource.queryHallGiftPacks(siteArea)

    /**
     * Callers build the CouponActionParams; only the area is added here.
     */
    suspend fun fetchHallGiftPacksByJava(siteArea: SiteAreaEnum, params: CouponActionParams) =
        ForumApiWebSource.queryHallGiftPacks(area = siteArea, params = params)

    suspend fun fetchUserAvailableCoupon(siteArea: SiteAreaEnum) = ForumApiWebSource.queryUserAvailableCoupon(siteArea)

    /**
     * This promotion query and querySecKilDetail below are both deprecated MainApiWebSource calls;
     * querySecKilEventBySkuId and querySecKilEventCountData go through ForumApiWebSource.
     */
    @Deprecated(message = "v6.25.0 秒杀重构，ruby相关秒杀api已废弃")
    suspend fun querySecKilPromotions(siteArea: SiteAreaEnum) = MainApiWebSource.querySecKilPromotion(siteArea)

    @Deprecated(message = "v6.25.0 秒杀重构，ruby相关秒杀api已废弃")
    suspend fun querySecKilDetail(siteArea: SiteAreaEnum, secKilEventIds: List<String>) =
        MainApiWebSource.batchQuerySecKilDetail(siteArea, secKilEventIds)

    suspend fun reportShare(reportParams: ShareActionParams) =
        ForumApiWebSource.share(reportParams)

    /**
     * Deprecated in favour of receiveGiftPackByJava; this one passes giftPackId directly instead
     * of wrapping it in params.
     */
    @Deprecated(message = "v6.15.0 coupon 改为 Java api，使用 receiveGiftPackByJava")
    suspend fun receiveGiftPack(siteArea: SiteAreaEnum, giftPackId: String) =
        MainApiWebSource.userReceiveGiftPack(siteArea, giftPackId)

    /**
     * Wraps giftPackId with CouponActionParams.createByUserFetchGiftPack before the call.
     */
    suspend fun receiveGiftPackByJava(siteArea: SiteAreaEnum, giftPackId: String) =
        ForumApiWebSource.userReceiveGiftPack(
            area = siteArea,
            params = CouponActionParams.createByUserFetchGiftPack(giftPackId = giftPackId)
        )

    suspend fun receiveMemberCoupon(params: CouponActionParams) =
        ForumApiWebSource.takeCouponBenefit(params)

    /**
     * Adding takes one SKU id while removing takes a list; neither takes a site area.
     */
    suspend fun addSkuToWish(skuId: String) = ForumApiWebSource.addSkuToWish(skuId)

    suspend fun removeSkuFromWish(skuIds: List<String>) = ForumApiWebSource.removeSkuFromWish(skuIds)

    /**
     * Cart changes have two routes: this one calls CartApiWebSource.addCart with
     * CartActionParamsJava, and cartAction below calls MainApiWebSource with CartActionParams.
     */
    suspend fun cartActionJava(siteArea: SiteAreaEnum, params: CartActionParamsJava) =
        CartApiWebSource.addCart(params = params, siteArea = siteArea)

    suspend fun cartAction(siteArea: SiteAreaEnum, params: CartActionParams) =
        MainApiWebSource.cartAction(siteArea = siteArea, params = params)

    suspend fun addressInfo() = ForumApiWebSource.queryUserAddressList()

    /**
     * Payment info and payment here use MainApiWebSource; the order submit and payment methods
     * ending in Java use ForumApiWebSource.
     */
    suspend fun fetchOrderPayment(siteArea: SiteAreaEnum, params: OrderActionParams) =
        MainApiWebSource.fetchOrderPayment(siteArea = siteArea, params = params)

    suspend fun orderPay(siteArea: SiteAreaEnum, params: OrderActionParams) =
        MainApiWebSource.orderPay(siteArea = siteArea, params = params)

    suspend fun gamePurchaseSubmitOrderJava(siteArea: SiteAreaEnum, params: OrderActionParams) =
        ForumApiWebSource.purchaseSubmitOrderGame(area = siteArea, params = params)

    /**
     * Takes orderId before the area, the reverse of most methods in this class, so argument order
     * differs between call sites.
     */
    suspend fun queryOrderPaymentsJava(orderId: String, area: SiteAreaEnum) =
        ForumApiWebSource.queryVirtualPayments(orderId = orderId, area = area)

    /**
     * paymentFrom is fixed to "android"; only the payment method value comes from the caller.
     */
    suspend fun requestPayParamsJava(orderId: String, areaEnum: SiteAreaEnum, paymentMethodValue: String) =
        ForumApiWebSource.queryVirtualPay(
            orderId = orderId,
            area = areaEnum,
            virtualOrderParams = VirtualOrderParams(paymentFrom = "android", paymentMethod = paymentMethodValue)
        )

    suspend fun fetchLuckyBagConfig(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.queryLuckyBagConfig(area = siteArea, skuId = skuId)

    suspend fun fetchLuckyBagExchangedInfo(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.queryLuckyBagExchangedInfo(area = siteArea, skuId = skuId)

    /**
     * Combines what fetchLuckyBagConfig and fetchLuckyBagExchangedInfo are named for into one
     * call; all three take the same area and skuId.
     */
    suspend fun queryLuckyBagKeyAndExchangedInfo(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.queryLuckyBagKeyAndExchangedInfo(area = siteArea, skuId = skuId)

    suspend fun fetchVirtualSkuInventory(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.queryVirtualSkuInventory(area = siteArea, skuId = skuId)

    /**
     * Virtual orders submit through purchaseSubmitOrderVirtual, while gamePurchaseSubmitOrderJava
     * uses purchaseSubmitOrderGame, both with caller-built OrderActionParams.
     */
    suspend fun virtualPurchaseSubmitOrderJava(siteArea: SiteAreaEnum, params: OrderActionParams) =
        ForumApiWebSource.purchaseSubmitOrderVirtual(area = siteArea, params = params)

    suspend fun fetchActiveThemeConfig(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuActiveThemeConfig(area = siteArea, skuId = skuId)

    suspend fun fetchSkuInRankingInfo(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuInRankingInfo(area = siteArea, skuId = skuId)

    /**
     * Fixed to the first page of 20 similar games, the same page size used for posts and news.
     */
    suspend fun fetchSteamSimilarGames(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.querySkuSteamSimilar(
            area = siteArea,
            skuId = skuId,
            pageRequest = PagingParams.firstPage(size = 20)
        )

    /**
     * Same shape as the other SKU lookups, but the source names its area parameter siteArea
     * instead of area.
     */
    suspend fun fetchRewardPointBySku(siteArea: SiteAreaEnum, skuId: String) =
        ForumApiWebSource.queryRewardPointBySku(siteArea = siteArea, skuId = skuId)
}
