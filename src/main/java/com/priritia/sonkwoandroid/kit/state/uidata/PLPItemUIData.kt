/*
 * Builds the row model that sku list screens render, from many backend and local beans, and
 * derives display flags from it. Each companion mapX entry hands its source to a toThis extension
 * for that source type. Every extension that builds a new item goes through the secondary
 * constructor, which renames the source-style arguments onto the primary fields and drops the
 * coupon price when canUseCoupon is false. The mappers turn textual or integer statuses into
 * SkuState and, for game skus, price status and publish time into labels, which the computed
 * properties read later. Cart, wish, ownership and count fields stay mutable so later steps can
 * set them, as the cart mapper's apply block does.
 */
package com.priritia.sonkwoandroid.kit.state.uidata

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.constans.KeySourceEnum
import com.google.gson.Gson
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.CartSkuList
import com.obnotro.base.dal.endpoints.forum.response.CommunityPostModel
import com.obnotro.base.dal.endpoints.forum.response.LuckyBagExchangedInfoModel
import com.obnotro.base.dal.endpoints.forum.response.LuckyBagSkuModel
import com.obnotro.base.dal.endpoints.forum.response.LuckyBagSkuOwnModel
import com.obnotro.base.dal.endpoints.forum.sub.product.QueryRankingSkuListResponse
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.CartItemModel
import com.obnotro.base.dal.endpoints.main.response.SearchSkuRubyModel
import com.obnotro.base.dal.endpoints.main.response.SecKilDetailModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModelJava
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.common.bean.Consult
import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.cart.bean.RecommendSku
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData
import com.priritia.sonkwoandroid.home.bean.MonthlyRanking
import com.priritia.sonkwoandroid.home.bean.RankCustomSku
import com.priritia.sonkwoandroid.home.bean.RankingSkuWrapper
import com.priritia.sonkwoandroid.home.bean.VirtualSku
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilSkuWrapper
import com.priritia.sonkwoandroid.pdp.ui.bean.LuckyBagIndexUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import com.priritia.sonkwoandroid.search.bean.SearchHotSku
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SearchResultSkuCovers
import com.priritia.sonkwoandroid.search.bean.SearchResultSkuNames
import com.priritia.sonkwoandroid.wish.bean.WishBizData
import java.math.BigDecimal
import com.obnotro.base.dal.endpoints.forum.response.WishIdListResponse
import com.obnotro.base.dal.endpoints.forum.sub.product.RankingSkuItemModel
import com.obnotro.base.dal.endpoints.main.response.SecKilSkuModel
import com.obnotro.base.dal.endpoints.main.response.skuId
import com.obnotro.base.dal.endpoints.service.getCover
import com.obnotro.base.dal.endpoints.service.getOptSalePrice
import com.obnotro.base.dal.endpoints.service.getSkuDisableCouponPriceShow
import com.obnotro.base.dal.endpoints.service.getSupportCash
import com.obnotro.base.dal.endpoints.service.getSupportPoint
import com.obnotro.base.dal.endpoints.service.getSupportObnotroCoin
import com.obnotro.base.dal.endpoints.service.getTitle
import com.obnotro.base.dal.endpoints.service.getGameBaseRequired
import com.obnotro.base.dal.endpoints.service.isHistoryLow
import com.obnotro.base.dal.endpoints.service.isLuckyBag
import com.obnotro.base.dal.endpoints.service.isNewProduct
import com.obnotro.base.dal.endpoints.service.isInSale
import com.obnotro.base.dal.endpoints.service.isPending
import com.obnotro.base.dal.endpoints.service.isPreSale
import com.obnotro.base.dal.endpoints.service.isSaleOut
import com.obnotro.base.dal.endpoints.service.isSuperHistoryLow
import com.obnotro.base.dal.endpoints.service.isUnSale
import com.obnotro.common.utils.SmallLogoUtils
import com.priritia.sonkwoandroid.kit.SkuAreaEnum

/*
 *Description：  商品列表列表item UI数据bean
 * */
data class PLPItemUIData(
    val skuType: SkuTypeOption = SkuTypeOption.GAME,
    val skuId: String,
    val area: String,
    val skuState: SkuState,
    val correctedSkuState: SkuState = skuState,
    val gameSkuKind: String? = null,
    var postCouponPrice: String? = null,
    var platformLogoResId: Int?,
    val platform: GamePlatformEnum = GamePlatformEnum.UNKNOWN,
    var activationTipUrl: String? = null,
    val skuKeySource: KeySourceEnum = KeySourceEnum.UNKNOWN,
    val skuImgUrl: String?,
    val skuTitle: String,
    val supportPointPay:Boolean,
    val salePoint: String,
    val linePoint: String,
    val supportCashPay: Boolean,
    val salePrice: String,
    val linePrice: String,

    val skuStar: Double? = null,
    val skuTags: List<String>? = null,
    val skuLabels: List<SkuLabelEnum>? = null,
    var skuCount: SkuCountUIData? = null,
    var gameKeySellout: Boolean = false,
    var overCountWhenGameKeySellout: Int = 0,
    var listPosition: Int = 0,
    var trendArrow: SkuRankTrend? = null,
    var hotValue:String? = null,
    var userCount: String? = null,
    /**
     * 新品/预售商品 日期显示
     *
     * 为时间戳
     * */
    val pubDateTimestamp: String? = null,
    val secKilInfo: SecKilUIData? = null,
    val priceDiscountByGiven: String? = null,
    // 优惠信息
    var couponInfo: CouponSkuCalculator.OptimalCoupon? = null,
    val luckyBagInfo: LuckyBagIndexUIData? = null,

    val isGameDemo: Boolean = false,
    val isGameTrial: Boolean = false,


    var hasOwn: Boolean = false,
    var hasSteamOwn: Boolean = false,
    /**
     * 不支持积分抵扣
     * */
    var markUnSupportPointsDeduction: Boolean = false,
    /**
     * 不支持盈币支付
     * */
    val markUnSupportCoinPay: Boolean = false,
    var hasOwnMutually: Boolean = false,
    var hasAddToWish: Boolean = false,
    var hasAddToCart: Boolean = false,
    var isStock: Boolean = true,
    var inventory: Int? = null,
    var addedCartPrice: String? = null,
    var addedWishPrice: String? = null,
    var addedWishTime: Long? = null,
    var isRecommendCrtSku: Boolean = false,
    var addedCartQuantity: String = "",
    var accountBuyLimit : Int? = null,
    val versionIntro: String? = null,
    val cornerTip: String? = null,
    var activationCode:List<String>? = null,

    var markPartCouponUnUsable: Boolean = false,
    var disableCouponPriceShow: Boolean = false,

    var baseRequired: Boolean = false,

) : UIBeanObject() {

    /** The mappers' naming of the same fields; each value goes to the field of the same meaning. */
    constructor(
        skuType: SkuTypeOption = SkuTypeOption.GAME,
        id: String,
        area: String,
        status: SkuState,
        skuKind: String? = null,
        useCouponPrice: String? = null,
        canUseCoupon: Boolean = true,
        gamePlatform: GamePlatformEnum = GamePlatformEnum.UNKNOWN,
        skuIconResId: Int?,
        title: String,
        image: String?,
        canPointsPay: Boolean,
        salePoints: String,
        listPoints: String,
        supportCashPay: Boolean,
        salePrice: String,
        listPrice: String,
        discount: String? = null,
        labels: List<SkuLabelEnum>? = null,
        secKilList: SecKilUIData? = null,
        showCouponPrice: Boolean = false,
        consultScore: Double? = null,
        trendArrow: SkuRankTrend? = null,
        hotValue: String? = null,
        userCount: String? = null,
        mixLabelText: Boolean = false,
        notSupportObnotroCoin: Boolean = false,
        publishTimeInSeconds: String? = null,
        addedCartPrice: String? = null,
        addedCartQuantity: String = "",
        buyLimitCount: Int? = null,
        isHighPopularity: Boolean = false,
        skuSurplus: Int? = null,
        wishPrice: String? = null,
        wishTime: Long? = null,
        luckyBagIndexUIData: LuckyBagIndexUIData? = null,
        skuCount: SkuCountUIData? = null,
        hasObnotroOwn: Boolean = false,
        hasSteamOwn: Boolean = false,
    ) : this(
        skuType = skuType, skuId = id, area = area, skuState = status, gameSkuKind = skuKind,
        postCouponPrice = useCouponPrice?.takeIf { canUseCoupon }, platformLogoResId = skuIconResId, platform = gamePlatform,
        skuImgUrl = image, skuTitle = title, supportPointPay = canPointsPay, salePoint = salePoints, linePoint = listPoints,
        supportCashPay = supportCashPay, salePrice = salePrice, linePrice = listPrice, skuStar = consultScore,
        skuLabels = labels, skuCount = skuCount, trendArrow = trendArrow, hotValue = hotValue, userCount = userCount,
        pubDateTimestamp = publishTimeInSeconds, secKilInfo = secKilList, priceDiscountByGiven = discount,
        luckyBagInfo = luckyBagIndexUIData, hasOwn = hasObnotroOwn, hasSteamOwn = hasSteamOwn,
        markUnSupportCoinPay = notSupportObnotroCoin,
        inventory = skuSurplus, addedCartPrice = addedCartPrice, addedWishPrice = wishPrice, addedWishTime = wishTime,
        addedCartQuantity = addedCartQuantity, accountBuyLimit = buyLimitCount, disableCouponPriceShow = showCouponPrice,
        baseRequired = mixLabelText,
    )

    // Entry points for list screens. List mappers keep the source order; those whose converter can
    // return null use mapNotNull, so rejected rows disappear and the result can be shorter than
    // the input.
    companion object {
        // isGameBASE compares this with gameSkuKind ignoring case, so "BASE" or "Base" also count
        // as a base game.
        const val GAME_SKU_KIND_BASE = "base"
        // isGameDLC accepts this ignoring case, and also the literal "1" in gameSkuKind.
        const val GAME_SKU_KIND_DLC = "dlc"

        // Uses the internal three-flag converter. If isPreSale is true, no item gets a history-low
        // label, and if isNew is true, no item gets NEW_PRODUCT. Unlike mapBySearchResultSku, it
        // keeps skuType as given even for lucky bags and does not read show_coupon_price.
        fun mapBySearchResultSkuForMall(
            srcList: List<SearchResultSku>, skuType: SkuTypeOption,isNew:Boolean,isPreSale:Boolean
        ): List<PLPItemUIData> {
            // One item per source, in the same order; this converter never returns null.
            return srcList.map { src ->
                src.toThis(skuType,isNew,isPreSale)
            }
        }

        // A GAME source that reports itself as a lucky bag comes out as LUCKY_BAG, which also
        // suppresses its labels and platform icon.
        fun mapBySearchResultSku(
            srcList: List<SearchResultSku>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            // One item per source; the private converter never returns null.
            return srcList.map { src ->
                src.toThis(skuType)
            }
        }

        /** A ranked game that the sku search did not return: its own fields, in the "unsale" status. */
        fun mapTimeRangeRankingBeanToSearchResultSkuBeanWithUnSaleState(src: MonthlyRanking): SearchResultSku =
            SearchResultSku(
                area = src.area, can_points_pay = src.can_points_pay, category_op = emptyList(),
                category = emptyList(), display_detail = true, id = src.accessible_id, key_type = src.key_type,
                list_price = src.list_price, sale_price = src.sale_price, list_points = src.list_points.toDouble(),
                sale_points = src.sale_points.toDouble(), pubdate = src.pubdate,
                sku_covers = SearchResultSkuCovers(default = src.sku_covers.default, chs = src.sku_covers.chs, en = "", cht = ""),
                sku_names = SearchResultSkuNames(src.sku_names.default ?: "", src.sku_names.en ?: "", src.sku_names.chs, ""),
                support_cash_pay = src.support_cash_pay, status = "unsale", order = src.order, skuState = src.skuState
            )


        // Each recommended sku is built as a GAME item with empty point prices and the source's
        // coupon price taken as is.
        fun mapByCartRecommendSku(
            srcList: List<RecommendSku>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            // Same length and order as srcList.
            return srcList.map { src ->
                src.toThis(skuType)
            }
        }
        // Statuses other than the four known strings become UNKNOWN here, with no fallback on the
        // pay flags, and each item's inherited isSelected is copied from the source's check flag.
        fun mapByRecommendSkuInfoData(
            srcList: List<RecommendSkuInfoData>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            // Same length and order as srcList.
            return srcList.map { src ->
                src.toThis(skuType)
            }
        }

        // A non-blank status is parsed by SkuState.parseStatusOrDefault; a missing one becomes
        // IN_SALE when cash or points pay is supported, else UNKNOWN.
        fun mapByHotSearchSku(
            srcList: List<SearchHotSku>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            // Same length and order as srcList.
            return srcList.map { src ->
                src.toThis(skuType)
            }
        }

        // Returns null when the consult has no reviewSkuBaseInfo; the review score, if any,
        // becomes skuStar.
        fun mapByCommunityPost(
            post: Consult
        ): PLPItemUIData? {
            // The item is a cash-only GAME row with no labels and no point prices.
            return post.toThis()
        }

        // Returns null when the post has no relationSku; the related review's score is parsed from
        // text, and a non-numeric score leaves skuStar null.
        fun mapByCommunityPost(
            post: CommunityPostModel
        ): PLPItemUIData? {
            // Same cash-only shape as the Consult overload, with title and cover taken through the
            // model's getTitle and getCover helpers.
            return post.toThis()
        }

        // The item is always IN_SALE with blank prices; the lucky-bag details travel in
        // luckyBagInfo.
        fun mapByLuckyBagSku(
            src: LuckyBagSkuModel, skuType: SkuTypeOption
        ): PLPItemUIData {
            // Never returns null.
            return src.toThis(skuType)
        }

        // If both flags are true, the left user's sku wins; null when neither flag is set or when
        // the chosen side has no sku.
        fun mapByExchangeInfo(
            src: LuckyBagExchangedInfoModel,
            leftUser: Boolean = false,
            rightUser: Boolean = false
        ): PLPItemUIData? {
            // The result has UNKNOWN status and supports neither pay method.
            return src.toThis(leftUser, rightUser)
        }

        // Returns null when the model carries no luckyBagSku; it copies both ownership flags onto
        // hasOwn and hasSteamOwn.
        fun mapFromLuckyBagCheckOwn(src: LuckyBagSkuOwnModel): PLPItemUIData? {
            // Status is UNKNOWN and prices are blank; only identity, cover, title and ownership
            // are meaningful.
            return src.toThis()
        }

        /**
         * 按顺序分别返回历史低价、超值历史低价、预售、新品 数量
         * * 对于列表数据，解析标签 然后计算上述标签可展示的数量
         * */
        fun parseSkuTrackTagArrayFromResultSku(
            mappedSkuList: List<WishBizData>
        ): List<Int> {
            // Each counter is incremented at most once per item, because the when stops at its
            // first matching branch.
            var historyCheapCount = 0
            var superHistoryCheapCount = 0
            var preSaleCount = 0
            var newProductCount = 0

            // WishBizData supplies its own checkLabelCouldShow, so which labels count here depends
            // on that type.
            mappedSkuList.forEach { item ->
                when {
                    // Priority is super history low, history low, pre-sale, then new. An item
                    // showing both SUPER_HISTORY_CHEAP and PRE_SALE adds only to the super count.
                    item.checkLabelCouldShow(SkuLabelEnum.SUPER_HISTORY_CHEAP) -> ++superHistoryCheapCount
                    item.checkLabelCouldShow(SkuLabelEnum.HISTORY_CHEAP) -> ++historyCheapCount
                    item.checkLabelCouldShow(SkuLabelEnum.PRE_SALE) -> ++preSaleCount
                    item.checkLabelCouldShow(SkuLabelEnum.NEW_PRODUCT) -> ++newProductCount
                }
            }

            // The returned order is not the checking order: history, super history, pre-sale, new.
            // For example, one super-history item alone gives [0, 1, 0, 0].
            return listOf(
                historyCheapCount, superHistoryCheapCount, preSaleCount, newProductCount
            )
        }

        // Null entries and ranks whose sku is missing are dropped, so an item's index in the
        // result may differ from its rank index in srcList.
        fun mapByRankCustomSku(
            srcList: List<RankCustomSku?>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            // listPosition is left at its default 0; callers that need positions must set them.
            return srcList.mapNotNull { src ->
                src?.toThis(skuType)
            }
        }
        // Null entries are dropped. Virtual items get no platform icon, no point prices and no
        // trend.
        fun mapByVirtualCustomSku(
            srcList: List<VirtualSku?>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            // The converter itself never returns null, so only null entries shrink the list.
            return srcList.mapNotNull { src ->
                src?.toThis(skuType)
            }
        }
        // The wrapper's count fills both hotValue and userCount, and its trend string becomes
        // trendArrow.
        fun mapByRankingListSku(
            src: RankingSkuWrapper, skuType: SkuTypeOption
        ): PLPItemUIData {
            // Never returns null; missing sku data falls back to blank strings and an empty id.
            return src.toThis(skuType)
        }

        // Returns null when response.list is null; rows without skuDTO, or whose sku cannot be
        // mapped, are skipped.
        internal fun mapFromRankingSkuListResponse(response: QueryRankingSkuListResponse): List<PLPItemUIData>? {
            return response.list?.mapNotNull {
                // Each row is mapped from its own sku data, then gets the rank trend and count
                // laid on top.
                it.toThis()
            }
        }

        // Every item is IN_SALE and priced at its flash-sale price; skus that are not in a pre,
        // running or post period are skipped.
        fun mapBySecKilDetail(
            src: SecKilDetailModel,
            secKilArea: SiteAreaEnum
        ): List<PLPItemUIData>? {
            // An empty result becomes null through takeIf, so callers only need to check for null.
            // A missing secKilSkuList also gives null.
            return src.secKilSkuList?.mapNotNull { skuModel ->
                src.toThis(secKilArea, skuModel)
            }?.takeIf { it.isNotEmpty() }
        }

        /**
         * The first flash-sale hall reads the same sec_kills document into its own beans
         * (SecKilSkuWrapper); read again as SecKilDetailModel, it maps as the detail does.
         */
        fun mapBySecKilHallSku(src: SecKilSkuWrapper, secKilArea: SkuAreaEnum): List<PLPItemUIData>? {
            // Gson serializes the wrapper and parses that JSON as SecKilDetailModel, so only
            // fields whose serialized names match carry over. Gson reads numbers in untyped map
            // values as Double, which SecKilDetailModel.toThis converts back to Long for the
            // ticket.
            val model = Gson().run { fromJson(toJson(src), SecKilDetailModel::class.java) }
            // If the SkuAreaEnum key has no SiteAreaEnum counterpart, the elvis returns null from
            // the whole function before any mapping.
            return mapBySecKilDetail(model, SiteAreaEnum.parseKey(secKilArea.key) ?: return null)
        }

        /**
         * 按顺序分别返回历史低价、超值历史低价、预售、新品 数量
         * * 对于列表数据，解析标签 然后计算上述标签可展示的数量
         * */
        fun parseSkuTagArray(
            skuList: List<PLPItemUIData>
        ): List<Int> {
            // These counters count items, not labels.
            var historyCheapCount = 0
            var superHistoryCheapCount = 0
            var preSaleCount = 0
            var newProductCount = 0

            // PLPItemUIData.checkLabelCouldShow also requires IN_SALE, so a pre-sale or sold-out
            // sku adds to no counter even when it carries labels.
            skuList.forEach { skuData ->
                when {
                    // The first matching branch wins, in the order super history low, history low,
                    // pre-sale, new.
                    skuData.checkLabelCouldShow(SkuLabelEnum.SUPER_HISTORY_CHEAP) -> ++superHistoryCheapCount
                    skuData.checkLabelCouldShow(SkuLabelEnum.HISTORY_CHEAP) -> ++historyCheapCount
                    skuData.checkLabelCouldShow(SkuLabelEnum.PRE_SALE) -> ++preSaleCount
                    skuData.checkLabelCouldShow(SkuLabelEnum.NEW_PRODUCT) -> ++newProductCount
                }
            }

            // Output order is history, super history, pre-sale, new. For example, three in-sale
            // skus labelled [SUPER, HISTORY], [PRE_SALE] and [] give [0, 1, 1, 0].
            return listOf(
                historyCheapCount, superHistoryCheapCount, preSaleCount, newProductCount
            )
        }

        // A null skuType means the type is read from the model's spuCategory; if that also fails,
        // the result is null.
        fun mapBySkuEndpointModel(
            src: SkuEndpointModel, skuType: SkuTypeOption? = null
        ): PLPItemUIData? {
            // A GAME type is further narrowed to LUCKY_BAG when the model says so.
            return src.toThis(skuType)
        }

        // Maps a wish-list sku through the same converter shape as the other model mappers.
        fun mapByWishSkuModel(
            src: SkuEndpointModelJava, skuType: SkuTypeOption
        ): PLPItemUIData? {
            // The converter decides nullability for this model type.
            return src.toThis(skuType)
        }

        // The wish entry's addedPrice is divided by 100 into addedWishPrice, so "4990" becomes
        // "49.9". A null entry gives "0.0" and no wish time.
        fun mapByWishSkuModel(
            src: SearchSkuRubyModel, wishItem: WishIdListResponse?, skuOption: SkuTypeOption
        ): PLPItemUIData? = src.toThis(skuOption, wishItem)

        // Keeps source order and uses the shared single-item mapper for each element.
        fun mapFromSearchSkuRuby(
            srcList: List<SearchSkuRubyModel>,
            skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            // mapNotNull only removes items that mapBySearchSkuRubyModel turns down.
            return srcList.mapNotNull {
                mapBySearchSkuRubyModel(it, skuType)
            }
        }

        // The status checks run in the order in sale, pending, sold out, unsale, with UNKNOWN when
        // none match.
        fun mapBySearchSkuRubyModel(
            src: SearchSkuRubyModel, skuType: SkuTypeOption
        ): PLPItemUIData? {
            // GAME becomes LUCKY_BAG when the model reports a lucky bag.
            return src.toThis(skuType)
        }
        // Returns null when the cart line has no sku. The area comes from the sku type, not from
        // the source.
        fun mapByCartSkuModel(
            src: CartItemModel, skuType: SkuTypeOption
        ): PLPItemUIData? {
            // The quantity and limits given to skuCount come from the cart line.
            return src.toThis(skuType)
        }
        // Returns null when the line has no sku or the sku cannot be mapped; cart fields are then
        // written onto the mapped item.
        fun mapByCartSkuModel(
            src: CartSkuList, skuType: SkuTypeOption
        ): PLPItemUIData? {
            // The result's skuCount is replaced by a default count built from the line quantity.
            return src.toThis(skuType)
        }
    }

    // Cache for pubDateFmt. Because it is declared in the class body, equals, hashCode and copy
    // ignore it, and a copy starts uncached.
    private var _pubDateFmt: List<String>? = null
    // Compares the raw area string with the enum key; an empty area, the mappers' fallback, is
    // neither abroad nor native.
    val isAbroad: Boolean
        get() = SiteAreaEnum.ABROAD.key == area

    // Same raw comparison as isAbroad; only an exact key match counts.
    val isNative: Boolean
        get() = SiteAreaEnum.NATIVE.key == area

    /**
     * 售卖中
     * */
    val isInSale: Boolean
        get() {
            // Only skuState is read; correctedSkuState has no effect on this flag.
            return when (skuState) {
                SkuState.IN_SALE -> true
                else -> false
            }
        }

    // False when no coupon has been attached.
    val isMemberPricingCoupon: Boolean get() = couponInfo?.isMemberPricingCoupon == true

    /**
     * sku购买数量限制
     * */
    val purchasableCountHasLimited: Boolean
        get() {
            // False while skuCount is null, so unmapped counts never block purchase.
            return skuCount?.noMorePurchasableCount ?: false
        }

    val addCartCountHasLimited: Boolean
        get() {
            // False when skuCount is null.
            return skuCount?.addCartCountHasLimited ?: false
        }

    /**
     * 预售中
     * * 比较 设备当前时间 与 首发时间
     * */
    val isPreSale: Boolean
        get() {
            // The publish time must parse to a positive millisecond value, so a null, unparseable
            // or zero pubDateTimestamp means not pre-sale. The result follows the device clock.
            return pubDateTimestamp?.getToTimestampInMs()?.takeIf { it > 0 }?.let {
                // A publish time exactly equal to the device time is already past pre-sale.
                getDeviceTimeMs() < it
            } ?: false
        }

    val daysUntilPubDate: Long?
        get() {
            // The null for non-pre-sale skus comes before any date arithmetic.
            if (!isPreSale) return null

            return pubDateTimestamp?.getToTimestampInMs()?.takeIf { it > 0 }?.let {
                // A negative day difference is reported as null rather than as a negative count.
                TimeUtils.differentDays(it, getDeviceTimeMs())?.takeIf { v -> v >= 0L }
            }
        }

    // Parsing runs again on each read until it yields a non-null list, because a null cache value
    // falls through the elvis.
    val pubDateFmt: List<String>?
        get() = _pubDateFmt ?: kotlin.runCatching {
            // A non-positive or unparseable timestamp leaves the cache null.
            _pubDateFmt = pubDateTimestamp?.getToTimestampInMs()?.takeIf { it > 0 }?.run {
                DateUtil.tryTimestampToYMD(this)?.let {
                    // Only a three-part result is kept; any other size leaves the cache null.
                    it.takeIf {
                        it.size == 3
                    }?.toList()
                }
            }
            // runCatching turns any exception from parsing into a null result instead of a crash.
            _pubDateFmt
        }.getOrNull()

    // Labels, the platform icon and the history-low flags are only filled for this type in most
    // mappers.
    val isGameSku: Boolean
        get() = skuType == SkuTypeOption.GAME

    val isGameBASE: Boolean
        get() {
            // Non-game skus are never base games, whatever gameSkuKind holds.
            if (isGameSku) {
                // A null gameSkuKind compares unequal, so the result is false.
                return GAME_SKU_KIND_BASE.equals(gameSkuKind, ignoreCase = true)
            }
            return false
        }

    val isGameDLC: Boolean
        get() {
            // A DLC check only makes sense for game skus; other types return false.
            if (isGameSku) {
                // Both the text kind and the numeric "1" form count as DLC.
                return GAME_SKU_KIND_DLC.equals(gameSkuKind, ignoreCase = true) || "1" == gameSkuKind
            }
            return false
        }

    // ROUND skus get the NATIVE area in the cart mapper.
    val isRoundSku: Boolean
        get() = skuType == SkuTypeOption.ROUND

    // Mappers set this type either directly or by narrowing GAME when the source reports a lucky
    // bag.
    val isLuckyBagSku: Boolean
        get() = skuType == SkuTypeOption.LUCKY_BAG

    // The cart mapper gives virtual skus an empty area.
    val isVirtualSku: Boolean
        get() = skuType == SkuTypeOption.VIRTUAL

    /**
     * 排名 - 上升
     * */
    val isTrendUp: Boolean
        get() = trendArrow == SkuRankTrend.UP

    /**
     * 排名 - 下降
     * */
    val isTrendDown: Boolean
        get() = trendArrow == SkuRankTrend.DOWN

    // Price-free means a game whose salePrice parses to exactly zero, so "0" and "0.00" count,
    // while "" or text do not.
    val isPriceFreeGame: Boolean
        get() {
            // Points-only skus with a zero cash price are still counted when they are games.
            return isGameSku && salePrice.toDoubleOrNull() == 0.0
        }

    // Compares the stored key source; mappers here leave it UNKNOWN, so it is false unless set
    // elsewhere.
    val keySourceSelf: Boolean
        get() = skuKeySource == KeySourceEnum.FROM_OBNOTRO_SELF

    // Like keySourceSelf, this is false while skuKeySource keeps its default.
    val keySourceThird: Boolean
        get() = skuKeySource == KeySourceEnum.FROM_THIRD_PARTY

    /**
     * 超值历史低价
     * */
    val superHistoryCheap: Boolean
        get() = if (skuType != SkuTypeOption.GAME) false else isContainsLabel(SkuLabelEnum.SUPER_HISTORY_CHEAP)

    /**
     * 历史低价
     * */
    val historyCheap: Boolean
        get() = if (skuType != SkuTypeOption.GAME) false else isContainsLabel(SkuLabelEnum.HISTORY_CHEAP)

    /**
     * 是否折扣
     * * 判断  对应支付方式的 售价、标价
     * */
    val isDiscountPrice: Boolean
        get() {
            // Cash pricing takes precedence: points are only compared when cash pay is off.
            val typeCash = supportCashPay
            // With neither pay method, or an unparseable sale value, the chain yields null and the
            // result is false.
            return (if (typeCash) salePrice.toDoubleOrNull() else if (supportPointPay) salePoint.toDoubleOrNull() else null)?.run {
                val salePriceValue = this
                (if (typeCash) linePrice.toDoubleOrNull() else if (supportPointPay) linePoint.toDoubleOrNull() else null)?.let {
                    // Discounted only when the list value is strictly higher. For example, sale
                    // "39.9" against list "99" gives true, and equal values give false.
                    it > salePriceValue
                }
            } ?: false
        }

    /**
     * 加购后的降价幅度
     * * 当前 售价 与 加购时售价相对比
     * */
    val cuttingAmountFromAddedCart: String?
        get() = addedCartPrice?.toBigDecimalOrNull()?.let { m1 ->
            salePrice.toBigDecimalOrNull()?.let {
                // Subtracts the current sale price from the price when added to the cart and keeps
                // only a positive drop. Added "60" and now "45.5" gives "14.5"; a rise or no
                // change gives null.
                m1.subtract(it)
                    .takeIf { bigDecimal ->
                        bigDecimal > BigDecimal.ZERO
                    }
            }?.toPlainString()
        }

    /**
     * 是否 加购时的降价商品
     * */
    val isPriceCutCartSku: Boolean
        get() = cuttingAmountFromAddedCart?.isNotBlank() == true

    // Multiplies salePrice by the selected count with BigDecimal, so "12.5" with 3 selected gives
    // "37.5", without floating rounding.
    val totalAmount: String
        get() {
            // A blank price returns an empty string before any count is read.
            val price = salePrice.takeIf { it.isNotBlank() } ?: return ""
            // With no skuCount there is no quantity, and the result is "".
            skuCount?.let {
                try {
                    val nowSelectCount = it.nowSelectCount
                    // toPlainString avoids exponent notation in the shown total.
                    return price
                        .toBigDecimal()
                        .multiply(
                            BigDecimal(nowSelectCount.toString())
                        )
                        .toPlainString()
                } catch (e: Exception) {
                    // A salePrice that is not a valid number makes toBigDecimal throw, and the
                    // total shows as empty.
                    return ""
                }
            }
            // Reached only when skuCount is null.
            return ""
        }

    // Only in-sale skus show a price; every other state shows "".
    val displayedPrice: String?
        get() = if (isInSale) {
            // A non-blank after-coupon price replaces salePrice, which the secondary constructor
            // only allows when the coupon was usable.
            postCouponPrice?.takeIf {
                it.isNotBlank()
            } ?: salePrice
        } else {
            ""
        }


    // Each flag enables one phase, and the flash-sale data is returned when any enabled phase
    // matches. With all three left false, this always returns null.
    fun validSecKillInfo(
        withOnPre: Boolean = false,
        withInProgress: Boolean = false,
        withOnPost: Boolean = false
    ): SecKilUIData? {
        return secKilInfo?.takeIf {
            // Pre and post phases are read from the stored periodStatus; the running phase is
            // asked of the flash-sale data itself.
            withOnPre && it.periodStatus == PeriodStatusEnum.ON_PRE_PERIOD ||
                    withInProgress && it.secKilInProgress(true) ||
                    withOnPost && it.periodStatus == PeriodStatusEnum.ON_POST_PERIOD
        }
    }

    val validPlatform: GamePlatformEnum?
        get() {
            // The UNKNOWN default is reported as null, so callers can test for a real platform
            // with a null check.
            return platform.takeIf {
                it != GamePlatformEnum.UNKNOWN
            }
        }

    val hasActivationCode: Boolean
        get() {
            // True only for a non-null, non-empty code list.
            return activationCode?.isNullOrEmpty()?.not() == true
        }

    /**
     * 转换成路由数据
     * */
    val toRoutingInfo: SkuRoutingParamBean
        get() {
            // Routing carries only id, area and title; other row state is not passed.
            return SkuRoutingParamBean.Companion.createBySkuBasicInfo(
                this.skuId,
                this.area,
                this.skuTitle
            )
        }


    /**
     * 是否为Steam方式的sku激活
     * */
    val inSteamActivation: Boolean
        get() {
            // Requires both a game sku and the STEAM platform value; lucky bags on that platform
            // are excluded.
            return isGameSku && platform == GamePlatformEnum.STEAM
        }

    /**
     * 解析标签 得到数据埋点标签值
     * */
    fun parseSkuTrackTagValue(): Int {
        // The tracking code is 1 history low, 2 super history low, 3 pre-sale, 4 new and 0 for
        // none. Unlike the count helpers, this checks HISTORY_CHEAP before SUPER_HISTORY_CHEAP.
        var tag = 0
        try {
            tag = when {
                // Labels only count while the sku is IN_SALE. An in-sale sku labelled
                // [HISTORY_CHEAP, PRE_SALE] gives 1.
                checkLabelCouldShow(SkuLabelEnum.HISTORY_CHEAP) -> 1
                checkLabelCouldShow(SkuLabelEnum.SUPER_HISTORY_CHEAP) -> 2
                checkLabelCouldShow(SkuLabelEnum.PRE_SALE) -> 3
                checkLabelCouldShow(SkuLabelEnum.NEW_PRODUCT) -> 4
                else -> 0
            }
        } catch (e: Exception) {
        }
        // Any exception inside the when leaves the code at 0.
        return tag
    }

    fun isContainsLabel(target: SkuLabelEnum): Boolean {
        // Null labels contain nothing, so every label check is false for non-game rows built with
        // labels = null.
        return skuLabels?.contains(target) == true
    }

    fun checkLabelCouldShow(target: SkuLabelEnum): Boolean {
        // The label must be present and the sku in sale; a pre-sale label on a PENDING sku is not
        // shown.
        return isContainsLabel(target) && skuState == SkuState.IN_SALE
    }

    /**
     * 是否有关联秒杀数据
     * */
    val hasSecKil: Boolean
        get() = secKilInfo != null


    /**
     * 是否有支持的购买途径
     * */
    val hasSupportedBuyWay: Boolean get() = supportCashPay || supportPointPay

    // Rank movement parsed from the backend trend string by exact key match.
    enum class SkuRankTrend(
        val key: String
    ) {
        UP("UP"),
        DOWN("DOWN"),
        /**
         * Its key is "UNCHANGED", without the underscore in the constant name.
         */
        UN_CHANGED("UNCHANGED"),

        /**
         * parseLabel("UNKNOWN") does not return this constant, because its key is different.
         */
        UNKNOWN("local_UNKNOWN"),
        ;

        companion object {
            @JvmStatic
            fun parseLabel(labelKey: String?): SkuRankTrend? {
                // Stays null when the input is null, blank or unmatched.
                var target: SkuRankTrend? = null

                // Matching is case-sensitive, so "up" gives null rather than UP.
                if (!labelKey.isNullOrBlank()) {
                    target = values().find {
                        labelKey == it.key
                    }
                }

                // Callers such as the rank converters store the null as "no trend".
                return target
            }
        }
    }

}

/**
 * Turns a search result into a row. The status string maps to one of four states; an unrecognized
 * non-blank status is UNKNOWN, while a missing status becomes IN_SALE only if cash or points pay
 * is on. A GAME type is narrowed to LUCKY_BAG when the source reports a lucky bag, and labels and
 * icon are then skipped.
 */
private fun SearchResultSku.toThis(
    skuType: SkuTypeOption
): PLPItemUIData {
    //新增状态  待售pending / 在售sale / 下架sellout / 停售unsale
    val status = when (this.status){
        "pending"->{
            SkuState.PENDING
        }
        "sale"->{
            SkuState.IN_SALE
        }
        "sellout"->{
            SkuState.SELL_OUT
        }
        "unsale"->{
            SkuState.UN_SALE
        }
        else ->{
            if (!this.status.isNullOrBlank()) {
                SkuState.UNKNOWN
            } else if(this.support_cash_pay || this.can_points_pay){
                SkuState.IN_SALE
            }else{
                SkuState.UNKNOWN
            }
        }
    }
    // The coupon price is kept only when coupons are usable and the text parses as a number, so
    // "abc" is dropped.
    val couponPrice = if (canUseCoupon && useCouponPrice?.toDoubleOrNull() != null) {
        useCouponPrice
    } else {
        null
    }
    // The narrowed type also decides whether labels and the icon are built.
    val type = if (skuType == SkuTypeOption.GAME && isLuckyBag()) {
        SkuTypeOption.LUCKY_BAG
    } else {
        skuType
    }

    // Title and cover prefer the chs variant, then default. disableCouponPriceShow becomes true
    // only when show_coupon_price is exactly the text "false"; "true", null or other text leave it
    // false.
    return PLPItemUIData(
        skuType = type,
        id = id.toString(),
        area = area ?: "",
        status = status,
        useCouponPrice = couponPrice,
        canPointsPay = can_points_pay,
        supportCashPay = support_cash_pay,
        salePrice = sale_price.toString(),
        listPrice = list_price.toString(),
        labels = if (type == SkuTypeOption.GAME) {
            // price_status gives at most one of the two history-low labels; any other value adds
            // none.
            buildList {
                // 历史最低
                when (price_status) {
                    "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                    "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                }
                // 1.未发售 -> 预售
                // 2.发售时间不超过30天(2592000秒) -> 新品
                val pubdate = (this@toThis.pubdate ?: 0) * 1000
                // pubdate is in seconds and multiplied by 1000 to compare with wall-clock
                // milliseconds; a missing pubdate becomes 0.
                val currentTime = System.currentTimeMillis()
                // A future publish time adds PRE_SALE; the same sku cannot also be new.
                val isPreSale = pubdate>currentTime
                if(isPreSale){// 预售逻辑 1
                    add(SkuLabelEnum.PRE_SALE)
                }
                // New means published within the last 30 days; pubdate >= 1 keeps a missing date
                // from counting. Published 10 days ago gives NEW_PRODUCT, 31 days ago gives
                // nothing.
                val isNewPro = pubdate>=1 && pubdate<currentTime &&currentTime-pubdate<2592000*1000L
                if(isNewPro){// 新品逻辑  2
                    add(SkuLabelEnum.NEW_PRODUCT)
                }
            }
        } else null,
        skuIconResId = if (type == SkuTypeOption.GAME) {
            // A blank key type or "no_key" means no platform icon.
            key_type?.takeIf { it.isNotBlank() && it != "no_key" }
                ?.let { SmallLogoUtils.getSmallLogoView(it) }
        } else null,
        title = sku_names?.chs ?: sku_names?.default ?: "",
        image = sku_covers?.chs ?: sku_covers?.default,
        discount = agreed_discount,
        salePoints = sale_points.toString().ifEmpty {""},
        listPoints = list_points.toString().ifEmpty {""},
        secKilList = SecKilUIData.mapFromSpecialPriceModelList(modelList = specialPriceList),
        showCouponPrice = show_coupon_price?.toBooleanStrictOrNull() == false
    )
}

/**
 * Status is decoded exactly as for search results, including the pay-flag fallback when status is
 * missing.
 */
private fun RecommendSku.toThis(
    skuType: SkuTypeOption
): PLPItemUIData {
    //新增状态  待售pending / 在售sale / 下架sellout / 停售unsale
    val status = when (this.status){
        "pending"->{
            SkuState.PENDING
        }
        "sale"->{
            SkuState.IN_SALE
        }
        "sellout"->{
            SkuState.SELL_OUT
        }
        "unsale"->{
            SkuState.UN_SALE
        }
        else ->{
            if (!this.status.isNullOrBlank()) {
                SkuState.UNKNOWN
            } else if(this.support_cash_pay || this.can_points_pay){
                SkuState.IN_SALE
            }else{
                SkuState.UNKNOWN
            }
        }
    }
    // Always built as GAME, so labels and the platform icon are filled without a type check. The
    // coupon price is passed without a numeric check.
    return PLPItemUIData(
        skuType = SkuTypeOption.GAME,
        id = id.toString(),
        area = area ?: "",
        status = status,
        useCouponPrice = postCouponPrice,
        canPointsPay = can_points_pay,
        supportCashPay = support_cash_pay,
        salePrice = sale_price.toString(),
        listPrice = list_price.toString(),
        labels = buildList {
            // 历史最低
            when (price_status) {
                "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
            }
            // 1.未发售 -> 预售
            // 2.发售时间不超过30天(2592000秒) -> 新品
            val pubdate = (this@toThis.pubdate ?: 0) * 1000
            // pubdate seconds times 1000 is compared with the current millisecond time.
            val currentTime = System.currentTimeMillis()
            val isPreSale = pubdate>currentTime
            if(isPreSale){// 预售逻辑 1
                add(SkuLabelEnum.PRE_SALE)
            }
            // The same 30-day new-product window as the search converter.
            val isNewPro = pubdate>=1 && pubdate<currentTime &&currentTime-pubdate<2592000*1000L
            if(isNewPro){// 新品逻辑  2
                add(SkuLabelEnum.NEW_PRODUCT)
            }
        },
        skuIconResId = key_type?.takeIf { it.isNotBlank() && it != "no_key" }
            ?.let { SmallLogoUtils.getSmallLogoView(it) },
        title = sku_names?.chs ?: sku_names?.default ?: "",
        image = sku_covers?.chs ?: sku_covers?.default,
        salePoints = "",
        listPoints = "",
        canUseCoupon = true
    )
}

/**
 * Variant for mall lists. The caller's isPreSale flag suppresses both history-low labels, and
 * isNew suppresses NEW_PRODUCT. A publish time in the future still adds PRE_SALE, whatever the
 * flags say.
 */
internal fun SearchResultSku.toThis(
    skuType: SkuTypeOption,
    isNew: Boolean,
    isPreSale: Boolean,
): PLPItemUIData {
    //新增状态  待售pending / 在售sale / 下架sellout / 停售unsale
    val status = when (this.status){
        "pending"->{
            SkuState.PENDING
        }
        "sale"->{
            SkuState.IN_SALE
        }
        "sellout"->{
            SkuState.SELL_OUT
        }
        "unsale"->{
            SkuState.UN_SALE
        }
        else ->{
            if (!this.status.isNullOrBlank()) {
                SkuState.UNKNOWN
            } else if(this.support_cash_pay || this.can_points_pay){
                SkuState.IN_SALE
            }else{
                SkuState.UNKNOWN
            }
        }
    }
    // The coupon price is kept only when coupons are usable and it parses as a number.
    val couponPrice = if (canUseCoupon && useCouponPrice?.toDoubleOrNull() != null) {
        useCouponPrice
    } else {
        null
    }
    return PLPItemUIData(
        skuType = skuType,
        id = id.toString(),
        area = area ?: "",
        status = status,
        useCouponPrice = couponPrice,
        canPointsPay = can_points_pay,
        supportCashPay = support_cash_pay,
        salePrice = sale_price.toString(),
        listPrice = list_price.toString(),
        labels = if (skuType == SkuTypeOption.GAME) {
            // Labels are built only when the caller's type is GAME; this variant never narrows to
            // LUCKY_BAG.
            buildList {
                // isPreSale 为 true 时不显示历史最低标签
                if (!isPreSale) {
                    // 历史最低
                    when (price_status) {
                        "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                        "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                    }
                }
                // 1.未发售 -> 预售
                // 2.发售时间不超过30天(2592000秒) -> 新品
                val pubdate = (this@toThis.pubdate ?: 0) * 1000
                val currentTime = System.currentTimeMillis()
                // Named apart from the isPreSale parameter; this is the date-based check.
                val isUpcoming = pubdate > currentTime
                if (isUpcoming) {// 预售逻辑 1
                    add(SkuLabelEnum.PRE_SALE)
                }
                // NEW_PRODUCT needs isNew to be false and the publish time to fall within the past
                // 30 days.
                val isNewPro =
                    !isNew && pubdate >= 1 && pubdate < currentTime && currentTime - pubdate < 2592000 * 1000L
                if (isNewPro) {// 新品逻辑  2
                    add(SkuLabelEnum.NEW_PRODUCT)
                }
            }
        } else null,
        skuIconResId = if(skuType == SkuTypeOption.GAME){
            // A blank key type or "no_key" gives no icon.
            key_type?.takeIf { it.isNotBlank() && it != "no_key" }
                ?.let { SmallLogoUtils.getSmallLogoView(it) }
        } else null,
        title = sku_names?.chs ?: sku_names?.default ?: "",
        image = sku_covers?.chs ?: sku_covers?.default,
        discount = agreed_discount,
        salePoints = sale_points.toString().ifEmpty {""},
        listPoints = list_points.toString().ifEmpty {""},
        secKilList = SecKilUIData.mapFromSpecialPriceModelList(specialPriceList)
    )
}

/**
 * A non-blank status is parsed by SkuState.parseStatusOrDefault, and a missing one falls back on
 * the pay flags. Prices become "" when absent.
 */
private fun SearchHotSku.toThis(
    skuType: SkuTypeOption
): PLPItemUIData {
    //新增状态  待售pending / 在售sale / 下架sellout / 停售unsale
    val status = this.status?.takeIf { it.isNotBlank() }?.let { SkuState.parseStatusOrDefault(it) }?:
    if(this.supportCashPay || this.canPointsPay){
        SkuState.IN_SALE
    }else{
        SkuState.UNKNOWN
    }
    // Non-numeric coupon prices are dropped.
    val couponPrice = if (canUseCoupon && useCouponPrice?.toDoubleOrNull() != null) {
        useCouponPrice
    } else {
        null
    }
    // A lucky bag reported by the source changes a GAME request to LUCKY_BAG.
    val type = if (skuType == SkuTypeOption.GAME && isLuckyBag()) {
        SkuTypeOption.LUCKY_BAG
    } else {
        skuType
    }

    return PLPItemUIData(
        skuType = type,
        id = id.toString(),
        area = area ?: "",
        status = status,
        useCouponPrice = couponPrice,
        canPointsPay = canPointsPay,
        supportCashPay = supportCashPay,
        salePrice = salePrice?.toString() ?: "",
        listPrice = listPrice?.toString() ?: "",
        labels = if (type == SkuTypeOption.GAME) {
            // Only GAME rows get labels, using the same history-low and 30-day rules as the search
            // converter.
            buildList {
                // 历史最低
                when (priceStatus) {
                    "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                    "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                }
                // 1.未发售 -> 预售
                // 2.发售时间不超过30天(2592000秒) -> 新品
                val pubdate = (this@toThis.pubdate ?: 0) * 1000
                // Millisecond comparison after scaling pubdate from seconds.
                val currentTime = System.currentTimeMillis()
                val isPreSale = pubdate > currentTime
                if (isPreSale) {// 预售逻辑 1
                    add(SkuLabelEnum.PRE_SALE)
                }
                // pubdate >= 1 rules out a missing publish time.
                val isNewPro =
                    pubdate >= 1 && pubdate < currentTime && currentTime - pubdate < 2592000 * 1000L
                if (isNewPro) {// 新品逻辑  2
                    add(SkuLabelEnum.NEW_PRODUCT)
                }
            }
        } else null,
        skuIconResId = if (type == SkuTypeOption.GAME || type == SkuTypeOption.LUCKY_BAG) {
            // Unlike the search converters, lucky bags here get a platform icon too.
            keyType?.takeIf { it.isNotBlank() && it != "no_key" }
                ?.let { SmallLogoUtils.getSmallLogoView(it) }
        } else null,
        title = skuNames.chs ?: skuNames.default ?: "",
        image = skuCovers?.chs ?: skuCovers?.default,
        salePoints = salePoints.toString(),
        listPoints = listPoints.toString(),
        discount = discount,
        secKilList = SecKilUIData.mapFromSpecialPriceModelList(specialPriceList),
        showCouponPrice = showCouponPrice?.toBooleanStrictOrNull() == false
    )
}

/**
 * Row for the sku a consult refers to. It uses the default GAME type and supports cash only.
 */
private fun Consult.toThis(): PLPItemUIData? {
    val review = this.review
    // A consult without sku info gives no row.
    val reviewSkuBaseInfo = this.reviewSkuBaseInfo ?: return null
    //新增状态  待售pending / 在售sale / 下架sellout / 停售unsale
    val status = SkuState.parseStatusOrDefault(reviewSkuBaseInfo.status)
    // Point prices are blank and labels null, so no label checks can succeed.
    return PLPItemUIData(
        id = reviewSkuBaseInfo.id.toString(),
        area = reviewSkuBaseInfo.area ?: "",
        status = status,
        canPointsPay = false,
        supportCashPay = true,
        salePrice = reviewSkuBaseInfo.salePrice ?: "",
        listPrice = reviewSkuBaseInfo.listPrice ?: "",
        skuIconResId = reviewSkuBaseInfo.key_type?.takeIf { it.isNotBlank() && it != "no_key" }
            ?.let { SmallLogoUtils.getSmallLogoView(it) },
        title = reviewSkuBaseInfo.skuNames?.chs ?: reviewSkuBaseInfo.skuNames?.default ?: "",
        image = reviewSkuBaseInfo.skuCovers?.chs ?: reviewSkuBaseInfo.skuCovers?.default,
        salePoints = "",
        listPoints = "",
        consultScore = review?.score
    )
}

/**
 * Row for a community post's related sku, or null when it has none.
 */
private fun CommunityPostModel.toThis(): PLPItemUIData? {
    val consultSku = this.relationSkuReview
    // relationSku supplies identity and prices; the separate review only supplies the score.
    val reviewSkuBaseInfo = this.relationSku ?: return null
    //新增状态  待售pending / 在售sale / 下架sellout / 停售unsale
    val status = SkuState.parseStatusOrDefault(reviewSkuBaseInfo.status)
    // The id and area fall back to "" when missing.
    return PLPItemUIData(
        id = reviewSkuBaseInfo.skuId ?: "",
        area = reviewSkuBaseInfo.skuArea ?: "",
        status = status,
        canPointsPay = false,
        supportCashPay = true,
        salePrice = reviewSkuBaseInfo.salePrice ?: "",
        listPrice = reviewSkuBaseInfo.listPrice ?: "",
        skuIconResId = reviewSkuBaseInfo.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
            ?.let { SmallLogoUtils.getSmallLogoView(it) },
        title = reviewSkuBaseInfo.getTitle() ?: "",
        image = reviewSkuBaseInfo.getCover(),
        salePoints = "",
        listPoints = "",
        consultScore = consultSku?.score?.toDoubleOrNull()
    )
}

/**
 * Recommendation row. Any status outside the four known strings becomes UNKNOWN, with no fallback
 * on the pay flags.
 */
private fun RecommendSkuInfoData.toThis(
    skuType: SkuTypeOption
) : PLPItemUIData{
    val status = when (this.status){
        "pending"->{
            SkuState.PENDING
        }
        "sale"->{
            SkuState.IN_SALE
        }
        "sellout"->{
            SkuState.SELL_OUT
        }
        "unsale"->{
            SkuState.UN_SALE
        }
        else ->{
            SkuState.UNKNOWN
        }
    }
    return PLPItemUIData(
        skuType = skuType,
        id = id.toString(),
        area = area ?: "",
        status = status,
        useCouponPrice = null,
        canPointsPay = canPointsPay,
        supportCashPay = supportCashPay,
        salePrice = salePrice ?: "",
        listPrice = listPrice ?: "",
        labels = if (skuType == SkuTypeOption.GAME) {
            // For GAME rows, the same history-low and 30-day label rules apply.
            buildList {
                // 历史最低
                when (this@toThis.priceStatus) {
                    "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                    "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                }
                // pubdate is read here without a null fallback and scaled from seconds to
                // milliseconds.
                val pubdate  = this@toThis.pubdate * 1000
                val currentTime = System.currentTimeMillis()
                //预售逻辑
                if(pubdate > currentTime){
                    add(SkuLabelEnum.PRE_SALE)
                }
                //新品逻辑
                if(pubdate>=1 && pubdate<currentTime && (currentTime-pubdate)<2592000 *1000L){
                    add(SkuLabelEnum.NEW_PRODUCT)
                }
            }
        } else null,
        skuIconResId = if(skuType == SkuTypeOption.GAME){
            keyType?.takeIf { it.isNotBlank() && it != "no_key" }
                ?.let { SmallLogoUtils.getSmallLogoView(it) }
        } else null,
        title = skuNames?.chs ?:skuNames?.default?: "",
        image = skuCovers?.chs ?:skuCovers?.default,
        salePoints = salePoints ?:"",
        listPoints = listPoints ?:"",
    ).apply {
        // The selection flag inherited from the base UI bean is copied from the source's check
        // flag.
        isSelected = this@toThis.check
    }
}


/**
 * Rank entry row, or null when the entry has no sku. Sale price prefers a non-blank discountPrice,
 * and flash-sale data is taken from the sku as is.
 */
private fun RankCustomSku.toThis(
    skuType: SkuTypeOption
): PLPItemUIData? {
    // An entry without a sku is dropped by mapByRankCustomSku.
    val sku = this.sku ?: return null
    val status = SkuState.parseStatusOrDefault(sku.status)
    // The coupon price must be usable and numeric.
    val couponPrice = if (sku.canUseCoupon && sku.useCouponPrice?.toDoubleOrNull() != null) {
        sku.useCouponPrice
    } else {
        null
    }
    // The rank trend string becomes trendArrow through parseLabel; unmatched text leaves it null.
    return PLPItemUIData(
        skuType = skuType,
        id = sku.id.toString() ?: id.toString(),
        area = sku.area ?: "",
        status = status,
        useCouponPrice = couponPrice,
        canPointsPay = sku.canPointsPay,
        supportCashPay = sku.supportCashPay,
        salePrice = sku.discountPrice?.takeIf { it.isNotBlank() } ?: sku.salePrice ?:"",
        listPrice = sku.listPrice ?:"",
        labels = if (skuType == SkuTypeOption.GAME) {
            // Labels are for GAME rows only.
            buildList {
                // 历史最低
                when (sku.priceStatus) {
                    "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                    "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                }
                // 1.未发售 -> 预售
                // 2.发售时间不超过30天(2592000秒) -> 新品
                val pubdate = sku.pubdate * 1000
                // Current time in ms against pubdate seconds times 1000.
                val currentTime = System.currentTimeMillis()
                val isPreSale = pubdate > currentTime
                if (isPreSale) {// 预售逻辑 1
                    add(SkuLabelEnum.PRE_SALE)
                }
                // The 30-day new-product window; a zero pubdate never matches.
                val isNewPro =
                    pubdate >= 1 && pubdate < currentTime && currentTime - pubdate < 2592000 * 1000L
                if (isNewPro) {// 新品逻辑  2
                    add(SkuLabelEnum.NEW_PRODUCT)
                }
            }
        } else null,
        skuIconResId = if(skuType == SkuTypeOption.GAME){
            // Only GAME rows get an icon.
            sku.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
                ?.let { SmallLogoUtils.getSmallLogoView(it) }
        } else null,
        title = sku.skuNames?.chs ?: sku.skuNames?.default ?: "",
        image = sku.skuCovers?.chs ?: sku.skuCovers?.default,
        discount = sku.discount,
        salePoints = sku.salePoints ?: "",
        listPoints = sku.listPoints ?: "",
        secKilList = sku.secKillData,
        trendArrow = PLPItemUIData.SkuRankTrend.parseLabel(this.trend),
        showCouponPrice = sku.showCouponPrice?.toBooleanStrictOrNull() == false
    )
}

/**
 * Virtual sku row. It never has a platform icon or point prices, and its trend is always null.
 */
private fun VirtualSku.toThis(
    skuType: SkuTypeOption
): PLPItemUIData? {
    // parseStatusOrDefault decides the state for unknown or missing text.
    val status = SkuState.parseStatusOrDefault(this.status)
    return PLPItemUIData(
        skuType = skuType,
        id = id.toString(),
        area = area ?: "",
        status = status,
        useCouponPrice = null,
        canPointsPay = canPointsPay,
        supportCashPay = supportCashPay,
        salePrice = salePrice ?:"",
        listPrice = listPrice ?:"",
        labels = if (skuType == SkuTypeOption.GAME) {
            // Labels only when the caller passes GAME.
            buildList {
                // 历史最低
                when (this@toThis.priceStatus) {
                    "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                    "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                }
                // 1.未发售 -> 预售
                // 2.发售时间不超过30天(2592000秒) -> 新品
                val pubdate = this@toThis.pubdate * 1000
                // Millisecond time compared with pubdate times 1000.
                val currentTime = System.currentTimeMillis()
                val isPreSale = pubdate > currentTime
                if (isPreSale) {// 预售逻辑 1
                    add(SkuLabelEnum.PRE_SALE)
                }
                // The same 30-day window as the other converters.
                val isNewPro =
                    pubdate >= 1 && pubdate < currentTime && currentTime - pubdate < 2592000 * 1000L
                if (isNewPro) {// 新品逻辑  2
                    add(SkuLabelEnum.NEW_PRODUCT)
                }
            }
        } else null,
        skuIconResId = null,
        title = skuNames?.chs ?: skuNames?.default ?: "",
        image = skuCovers?.chs ?: skuCovers?.default,
        salePoints = "",
        listPoints = "",
        trendArrow = null
    )
}

/**
 * Ranking wrapper row. The id prefers the wrapper's skuId over the inner sku id, and the pay flags
 * are strings read with toBoolean, so only a case-insensitive "true" counts.
 */
private fun RankingSkuWrapper.toThis(
    skuType: SkuTypeOption
): PLPItemUIData {
    // A missing skuDTO passes null to the status parser.
    val status = SkuState.parseStatusOrDefault(this.skuDTO?.status)
    // The when covers every SkuTypeOption, so adding an option stops this from compiling until it
    // is handled here.
    val iconResId: Int? = when (skuType) {
        SkuTypeOption.GAME -> this.skuDTO?.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
            ?.let { SmallLogoUtils.getSmallLogoView(it) }

        // Only games show a platform icon in rankings.
        SkuTypeOption.ROUND, SkuTypeOption.LUCKY_BAG, SkuTypeOption.VIRTUAL -> null

    }
    // The wrapper's count fills both hotValue and userCount.
    return PLPItemUIData(
        skuType = skuType,
        id = this.skuId ?: this.skuDTO?.id ?: "",
        area = this.skuDTO?.area ?: "",
        status = status,
        useCouponPrice = null,
        canPointsPay = this.skuDTO?.canPointsPay?.toBoolean() == true,
        supportCashPay = this.skuDTO?.supportCashPay?.toBoolean() == true,
        salePrice = this.skuDTO?.discountPrice?.takeIf { it.isNotBlank() }
            ?: this.skuDTO?.salePrice ?: "",
        listPrice = this.skuDTO?.listPrice ?: "",
        labels = if (skuType == SkuTypeOption.GAME) {
            // For GAME rows, pubdate is parsed from text, and unparseable text counts as 0,
            // meaning no date labels.
            buildList {
                // 历史最低
                when (this@toThis.skuDTO?.priceStatus) {
                    "lowest" -> add(SkuLabelEnum.HISTORY_CHEAP)
                    "new_lowest" -> add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                }
                // 1.未发售 -> 预售
                // 2.发售时间不超过30天(2592000秒) -> 新品
                val pubdate = (this@toThis.skuDTO?.pubdate?.toLongOrNull() ?: 0) * 1000
                // Same millisecond comparison as the other converters.
                val currentTime = System.currentTimeMillis()
                val isPreSale = pubdate > currentTime
                if (isPreSale) {// 预售逻辑 1
                    add(SkuLabelEnum.PRE_SALE)
                }
                // New product within 30 days of publication.
                val isNewPro =
                    pubdate >= 1 && pubdate < currentTime && currentTime - pubdate < 2592000 * 1000L
                if (isNewPro) {// 新品逻辑  2
                    add(SkuLabelEnum.NEW_PRODUCT)
                }
            }
        } else null,
        skuIconResId = iconResId,
        title = this.skuDTO?.skuNames?.chs ?: this.skuDTO?.skuNames?.default ?: "",
        image = this.skuDTO?.skuCovers?.chs ?: this.skuDTO?.skuCovers?.default,
        discount = this.skuDTO?.discount,
        salePoints = this.skuDTO?.salePoints ?: "",
        listPoints = this.skuDTO?.listPoints ?: "",
        secKilList = SecKilUIData.mapFromSpecialPriceModelList(this.skuDTO?.specialPriceList),
        hotValue = this.count,
        userCount = this.count,
        trendArrow = PLPItemUIData.SkuRankTrend.parseLabel(this.trend)
    )
}

/**
 * Flash-sale row, or null when cate is neither "normal" nor "lucky_bag", rawSku or the ticket is
 * missing, the period is not pre, running or post, the flash price is not numeric, or skuId is
 * blank. Every accepted row is IN_SALE and priced at the flash price.
 */
private fun SecKilDetailModel.toThis(
    siteArea: SiteAreaEnum,
    modelData: SecKilSkuModel
): PLPItemUIData? {
    val skuType = when (this.cate) {
        "normal" -> SkuTypeOption.GAME
        "lucky_bag" -> SkuTypeOption.LUCKY_BAG
        else -> return null
    }
    // Without the raw sku there is no list price, title or cover to show.
    val rawSku = modelData.rawSku ?: return null
    val status = SkuState.IN_SALE
    // The ticket is copied into a mutable map so numeric fields can be normalized without changing
    // the model's own map.
    val rawTicketInfo = modelData.ticket?.toMutableMap() ?: return null

    // eventId
    val eventId = rawTicketInfo["event_id"]
    // JSON numbers may arrive as Double. Converting to Long makes toString give "1700000000"
    // instead of "1.7E9".
    if (eventId is Double) {
        rawTicketInfo["event_id"] = eventId.toLong()
    }

    // startedTimestamp
    val startedTimestamp = rawTicketInfo["started_at_timestamp"]
    if (startedTimestamp is Double) {
        // The same Double-to-Long conversion runs for the start time.
        rawTicketInfo["started_at_timestamp"] = startedTimestamp.toLong()
    }

    // endedTimestamp
    val endedTimestamp = rawTicketInfo["ended_at_timestamp"]
    if (endedTimestamp is Double) {
        // The same conversion runs for the end time.
        rawTicketInfo["ended_at_timestamp"] = endedTimestamp.toLong()
    }

    // Going through text and Double accepts both numbers and strings like "1700000000.0", and
    // yields whole-second text or null.
    val startedAt = rawTicketInfo["started_at_timestamp"]
        ?.toString()
        ?.toDoubleOrNull()
        ?.toLong()
        ?.toString()
    // End time is normalized to whole-second text the same way.
    val endedAt = rawTicketInfo["ended_at_timestamp"]
        ?.toString()
        ?.toDoubleOrNull()
        ?.toLong()
        ?.toString()
    // A string time is taken as is; a number is truncated to Int and then turned into text.
    val time = rawTicketInfo["time"] as? String
        ?: rawTicketInfo["time"]
            ?.toString()
            ?.toDoubleOrNull()
            ?.toInt()
            ?.toString()
    // Any phase other than pre, running or post rejects the sku.
    val periodStatus = PeriodStatusEnum.checkPeriodStatus(
        startedAt,
        endedAt,
        time
    ).takeIf {
        it == PeriodStatusEnum.ON_PRE_PERIOD
            || it == PeriodStatusEnum.IN_PROGRESS
            || it == PeriodStatusEnum.ON_POST_PERIOD
    } ?: return null
    // endpointTicket holds the normalized map, so it carries Long ids and timestamps.
    val secKilData = SecKilUIData(
        periodStatus = periodStatus,
        secKilPrice = modelData.secKilPrice?.takeIf { it.toDoubleOrNull() != null }
            ?: return null,
        leftCount = modelData.secKilLeftCount ?: "",
        serverTimeInSec = time ?: "",
        secKilEventId = rawTicketInfo["event_id"]?.toString() ?: "",
        startTimeInSec = startedAt ?: "",
        endTimeInSec = endedAt ?: "",
        endpointTicket = rawTicketInfo
    )
    // The area comes from the caller's site area, not from the sku.
    return PLPItemUIData(
        skuType = skuType,
        id = modelData.skuId?.takeIf { it.isNotBlank() } ?: return null,
        area = siteArea.key,
        status = status,
        useCouponPrice = null,
        canPointsPay = false,
        supportCashPay = true,
        salePrice = secKilData.secKilPrice,
        listPrice = rawSku.listPrice ?: "",
        labels = null,
        skuIconResId = when (skuType) {
            // Only games show a platform icon.
            SkuTypeOption.GAME -> rawSku.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
                ?.let { SmallLogoUtils.getSmallLogoView(it) }

            SkuTypeOption.LUCKY_BAG, SkuTypeOption.ROUND, SkuTypeOption.VIRTUAL -> null
        },
        image = when (skuType) {
            // Lucky bags use the detail-level flash-sale cover; other types use the raw sku's
            // cover.
            SkuTypeOption.LUCKY_BAG -> this.secKilSkuCover

            else -> rawSku.getCover()
        },
        title = rawSku.getTitle() ?: "",
        salePoints = "",
        listPoints = "",
        secKilList = secKilData
    )
}

/**
 * Converts a generic sku endpoint model. parseByJavaIntValMode switches status and key type to
 * integer parsing. Both history-low labels can be added here, since each comes from its own helper
 * check.
 */
private fun SkuEndpointModel.toThis(
    skuType: SkuTypeOption?
): PLPItemUIData? {
    // An explicit type wins; otherwise spuCategory decides, and an unknown category gives null.
    val type = skuType ?: SkuTypeOption.parseCate(spuCategory) ?: return null
    // GAME is narrowed to LUCKY_BAG when the model reports a lucky bag.
    val subType = if (type == SkuTypeOption.GAME && this.isLuckyBag()) {
        SkuTypeOption.LUCKY_BAG
    } else {
        type
    }
    val canPlp = this.parseByJavaIntValMode
    // The integer and text status forms need different parsers.
    val status = if (canPlp) {
        SkuState.parseStatusOrDefaultIntVal(this.status)
    } else {
        SkuState.parseStatusOrDefault(this.status)
    }
    val skuIcon =when(subType){
        SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG ->{
            // 整数模式下先把平台值转换为 keyType
            val keyType = if (canPlp) {
                // In integer mode the numeric platform value is mapped to its key type before the
                // icon lookup.
                this.keyType?.let { GamePlatformEnum.parseKeyOrDefaultInt(it).keyType }
            } else {
                this.keyType
            }
            // A blank key type or "no_key" means no icon.
            keyType?.takeIf { it.isNotBlank() && it != "no_key" }
                ?.let { SmallLogoUtils.getSmallLogoView(it) }

        }else-> null
    }
    // The platform is parsed with the same mode as the status.
    val gamePlatform = if (canPlp) {
        GamePlatformEnum.parseKeyOrDefaultInt(this.keyType)
    } else {
        GamePlatformEnum.parseKeyOrDefault(this.keyType)
    }
    // publishTimeSec feeds pubDateTimestamp, which drives isPreSale, daysUntilPubDate and
    // pubDateFmt. The coin flag is negated into markUnSupportCoinPay, and the base-required check
    // fills baseRequired.
    return PLPItemUIData(
        skuType = subType,
        id = this.skuId ?: "",
        area = this.skuArea ?: "",
        status = status,
        skuKind = this.skuKind,
        useCouponPrice = null,
        gamePlatform = gamePlatform,
        salePrice = this.getOptSalePrice() ?: "",
        listPrice = this.listPrice ?: "",
        discount = this.discount,
        secKilList = SecKilUIData.mapFromSpecialPriceModelList(this.specialPriceList),
        skuIconResId = skuIcon,
        labels = if (subType == SkuTypeOption.GAME) {
            // Independent checks, so a sku may carry several labels at once.
            buildList {
                // 历史最低
                if (isSuperHistoryLow()) add(SkuLabelEnum.SUPER_HISTORY_CHEAP) // 新标签
                if (isHistoryLow()) add(SkuLabelEnum.HISTORY_CHEAP)
                // 预售
                if (isPreSale()) add(SkuLabelEnum.PRE_SALE)
                // 新品
                if (isNewProduct()) add(SkuLabelEnum.NEW_PRODUCT)
            }
        } else null,
        title = this.getTitle() ?: "",
        image = this.getCover(),
        canPointsPay = this.getSupportPoint(),
        salePoints = this.salePoints ?: "",
        listPoints = this.listPoints ?: "",
        supportCashPay = this.getSupportCash(),
        publishTimeInSeconds = this.publishTimeSec,
        notSupportObnotroCoin = !this.getSupportObnotroCoin(),
        showCouponPrice = this.getSkuDisableCouponPriceShow(),
        mixLabelText = this.getGameBaseRequired(),
    )
}

/**
 * Cart line row, or null when the line has no sku. A quantity that is missing, unparseable or not
 * positive counts as 1.
 */
private fun CartItemModel.toThis(
    skuType: SkuTypeOption
): PLPItemUIData? {
    val cartSku = this.sku?: return null
    // For example, "0" or "abc" gives 1 and "3" gives 3.
    val quantity = this.skuCount?.toIntOrNull()?.takeIf {
        it>0
    }?:1

    // The area is fixed by type: GAME is ABROAD, ROUND is NATIVE, and the others are empty.
    return PLPItemUIData(
        skuType = skuType,
        id = cartSku.skuId ?: "",
        area = when (skuType) {
            SkuTypeOption.GAME -> SkuAreaEnum.ABROAD.key
            SkuTypeOption.LUCKY_BAG -> ""
            SkuTypeOption.ROUND -> SkuAreaEnum.NATIVE.key
            SkuTypeOption.VIRTUAL -> ""
        },
        status = SkuState.parseStatusOrDefault(cartSku.status),
        useCouponPrice = null,
        gamePlatform = GamePlatformEnum.parseKeyOrDefault(cartSku.keyType),
        supportCashPay = cartSku.getSupportCash(),
        salePrice = cartSku.cartPrice ?: "",
        listPrice = cartSku.listPrice ?: "",
        skuIconResId = if (skuType == SkuTypeOption.GAME) {
            cartSku.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
                ?.let { SmallLogoUtils.getSmallLogoView(it) }
        } else null,
        title = cartSku.getTitle() ?: "",
        image = cartSku.getCover(),
        salePoints = cartSku.salePoints ?: "",
        listPoints = cartSku.listPoints ?: "",
        canPointsPay = cartSku.getSupportPoint(),
        labels = if(skuType == SkuTypeOption.GAME){
          // The labels are built as a mutable list from the sku's own checks, GAME only.
          mutableListOf<SkuLabelEnum>().apply {
              if(cartSku.isSuperHistoryLow()){
                  add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
              }
              if(cartSku.isHistoryLow()){
                  add(SkuLabelEnum.HISTORY_CHEAP)
              }
              if(cartSku.isPreSale()){
                  add(SkuLabelEnum.PRE_SALE)
              }
              if(cartSku.isNewProduct()){
                  add(SkuLabelEnum.NEW_PRODUCT)
              }
          }
        } else null,
        discount = cartSku.discount,
        //数量限制
        skuCount = SkuCountUIData(
            1,
            cartSku.physicalAccountBuyLimit?.toIntOrNull() ?: 9900,
            quantity,
            cartSku.skuInventory?.leftCount?.toIntOrNull() ?: 99
        ),
        skuSurplus = cartSku.skuInventory?.leftCount?.toIntOrNull(),
        addedCartPrice = this.priceWhenAddedCart,
        isHighPopularity = cartSku.skuInventory?.leftCount?.toDoubleOrNull()?.toInt()?: 0 >=5,
        addedCartQuantity = quantity.toString(),
        buyLimitCount = cartSku.physicalAccountBuyLimit?.toIntOrNull(),
    )
}

/**
 * Cart sku list line. The inner sku is mapped first, then cart fields are written onto the result.
 * A non-positive or unparseable count becomes 1.
 */
private fun CartSkuList.toThis(
    skuType: SkuTypeOption
): PLPItemUIData? {
    val cartSku = this.sku ?: return null
    // If the inner mapping fails, the line is dropped.
    val result = cartSku.toThis(
        skuType = skuType
    ) ?: return null
    val quantity = this.skuCount?.toIntOrNull()?.takeIf {
        it > 0
    } ?: 1
    // Replaces any count the inner mapping produced with a default one, marked with the cart
    // quantity.
    val skuCountData: SkuCountUIData = SkuCountUIData.createDefault(quantity)
    return result.apply {
        this.addedCartQuantity = quantity.toString()
        this.skuCount = skuCountData.apply {
            this.inCartCount = quantity
        }
        this.addedCartPrice = this@toThis.priceWhenAddedCart
        // isChecked is true only for the exact text "true"; anything else, including null, is
        // false.
        this.isChecked = this@toThis.skuChecked?.toBooleanStrictOrNull()?: false
    }
}

/**
 * Ranking row built from the sku data, or null when skuDTO is missing or cannot be mapped.
 */
private fun RankingSkuItemModel.toThis(): PLPItemUIData? {
    val originSku = this.skuDTO ?: return null
    // The type is passed as null, then trend and count are laid onto the result.
    val result = originSku.toThis(
        skuType = null
    ) ?: return null
    return result.apply {
        // Unmatched trend text leaves trendArrow null.
        trendArrow = PLPItemUIData.SkuRankTrend.parseLabel(this@toThis.trend)
        hotValue = this@toThis.count
        userCount = this@toThis.count
    }
}

/**
 * Search sku row. isInSale is checked first, so a model that reports several states is shown as in
 * sale. Otherwise the order is pending, sold out, unsale, then UNKNOWN.
 */
private fun SearchSkuRubyModel.toThis(
    skuType: SkuTypeOption
): PLPItemUIData? {
    // GAME narrows to LUCKY_BAG for lucky-bag models.
    val type = if (skuType == SkuTypeOption.GAME && this@toThis.isLuckyBag()) SkuTypeOption.LUCKY_BAG
    else skuType
    // Coupon price is never set here; the price comes from the model's sale-price helper.
    return PLPItemUIData(
        skuType = type,
        id = this.skuId ?: "",
        area = this.skuArea ?: "",
        status =     if (this@toThis.isInSale()) {
            SkuState.IN_SALE
        } else {
            when {
                this@toThis.isPending() ->SkuState.PENDING
                this@toThis.isSaleOut() -> SkuState.SELL_OUT
                this@toThis.isUnSale() ->SkuState.UN_SALE
                else -> SkuState.UNKNOWN
            }
        },
        skuKind = this.skuKind,
        useCouponPrice = null,
        skuIconResId =when(type){
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG ->{
                this.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
                    ?.let { SmallLogoUtils.getSmallLogoView(it) }
            }else-> null
        },
        gamePlatform = GamePlatformEnum.parseKeyOrDefault(this.keyType),
        salePrice = this.getOptSalePrice() ?: "",
        listPrice = this.listPrice ?: "",
        discount = this.discount,
        secKilList = SecKilUIData.mapFromSpecialPriceModelList(this.specialPriceList),
        labels = if (type == SkuTypeOption.GAME) {
            // Independent label checks, GAME only.
            buildList {
                // 历史最低
                if (this@toThis.isSuperHistoryLow()) add(SkuLabelEnum.SUPER_HISTORY_CHEAP) // 新标签
                if (this@toThis.isHistoryLow()) add(SkuLabelEnum.HISTORY_CHEAP)
                // 预售
                if (this@toThis.isPreSale()) add(SkuLabelEnum.PRE_SALE)
                // 新品
                if (this@toThis.isNewProduct()) add(SkuLabelEnum.NEW_PRODUCT)
            }
        } else null,
        title = this.getTitle() ?: "",
        image = this.getCover(),
        canPointsPay = this.getSupportPoint(),
        salePoints = this.salePoints ?: "",
        listPoints = this.listPoints ?: "",
        supportCashPay = this.getSupportCash(),
        showCouponPrice = this.getSkuDisableCouponPriceShow(),
        mixLabelText = this.getGameBaseRequired(),
    )
}

/**
 * Wish-list variant of the search sku row. It adds wish price and time, but carries no flash-sale
 * data and no base-required flag.
 */
private fun SearchSkuRubyModel.toThis(
    skuType: SkuTypeOption,
    wishItem:WishIdListResponse?
): PLPItemUIData? {
    // GAME narrows to LUCKY_BAG for lucky-bag models.
    val type = if (skuType == SkuTypeOption.GAME && this@toThis.isLuckyBag()) SkuTypeOption.LUCKY_BAG
    else skuType
    // addedPrice is divided by 100, so "4990" becomes "49.9"; a missing wish entry gives "0.0".
    return PLPItemUIData(
        skuType = type,
        id = this.skuId ?: "",
        area = this.skuArea ?: "",
        status =     if (this@toThis.isInSale()) {
            SkuState.IN_SALE
        } else {
            when {
                this@toThis.isPending() ->SkuState.PENDING
                this@toThis.isSaleOut() -> SkuState.SELL_OUT
                this@toThis.isUnSale() ->SkuState.UN_SALE
                else -> SkuState.UNKNOWN
            }
        },
        skuKind = this.skuKind,
        useCouponPrice = null,
        skuIconResId =when(type){
            SkuTypeOption.GAME,SkuTypeOption.LUCKY_BAG ->{
                this.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
                    ?.let { SmallLogoUtils.getSmallLogoView(it) }
            }else-> null
        },
        gamePlatform = GamePlatformEnum.parseKeyOrDefault(this.keyType),
        salePrice = this.getOptSalePrice() ?: "",
        listPrice = this.listPrice ?: "",
        discount = this.discount,
        labels = if (type == SkuTypeOption.GAME) {
            // Labels are added by independent checks, only for GAME rows.
            buildList {
                // 历史最低
                if (this@toThis.isSuperHistoryLow()) add(SkuLabelEnum.SUPER_HISTORY_CHEAP) // 新标签
                if (this@toThis.isHistoryLow()) add(SkuLabelEnum.HISTORY_CHEAP)
                // 预售
                if (this@toThis.isPreSale()) add(SkuLabelEnum.PRE_SALE)
                // 新品
                if (this@toThis.isNewProduct()) add(SkuLabelEnum.NEW_PRODUCT)
            }
        } else null,
        title = this.getTitle() ?: "",
        image = this.getCover(),
        canPointsPay = this.getSupportPoint(),
        salePoints = this.salePoints ?: "",
        listPoints = this.listPoints ?: "",
        supportCashPay = this.getSupportCash(),
        wishPrice = ((wishItem?.addedPrice?.toDoubleOrNull() ?: 0.0)/100).toString(),
        wishTime = wishItem?.createTime?.toLongOrNull(),
        showCouponPrice = this.getSkuDisableCouponPriceShow()
    )
}

/**
 * Lucky-bag sku row. It is always IN_SALE and cash-only with blank prices, and has an icon only
 * when the type is GAME.
 */
private fun LuckyBagSkuModel.toThis(skuType: SkuTypeOption): PLPItemUIData {
    // Lucky-bag specifics are built from the same model into luckyBagInfo.
    return PLPItemUIData(
        skuType = skuType,
        id = this.skuId ?: "",
        area = this.skuArea ?: "",
        status =     SkuState.IN_SALE,
        useCouponPrice = null,
        skuIconResId =when(skuType){
            SkuTypeOption.GAME ->{
                this.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
                    ?.let { SmallLogoUtils.getSmallLogoView(it) }
            }else-> null
        },
        salePrice = "",
        listPrice = "",
        labels = null,
        skuCount = null,
        title = this.skuName ?: "",
        image = this.cover,
        salePoints = "",
        listPoints = "",
        canPointsPay = false,
        supportCashPay = true,
        luckyBagIndexUIData = LuckyBagIndexUIData.mapFromLuckyBagSkuModel(this)
    )
}

/**
 * Exchange row for one side of a swap. The left user is chosen first; the row has UNKNOWN status
 * and no pay method.
 */
private fun LuckyBagExchangedInfoModel.toThis(isLeft: Boolean, isRight: Boolean): PLPItemUIData? {
    // The elvis returns null when no side was chosen or that side has no sku.
    val sku = when {
        isLeft -> this.leftUserSku
        isRight -> this.rightUserSku
        else -> null
    } ?: return null

    return PLPItemUIData(
        id = sku.skuId ?: "",
        area = sku.skuArea ?: "",
        status = SkuState.UNKNOWN,
        skuIconResId = sku.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
            ?.let { SmallLogoUtils.getSmallLogoView(it) },
        title = sku.skuName ?: "",
        image = sku.cover,
        salePrice = "",
        listPrice = "",
        labels = null,
        skuCount = null,
        salePoints = "",
        listPoints = "",
        canPointsPay = false,
        supportCashPay = false
    )
}

/**
 * Lucky-bag ownership row, or null without a sku; it carries both ownership flags.
 */
private fun LuckyBagSkuOwnModel.toThis(): PLPItemUIData? {
    val sku = this.luckyBagSku ?: return null
    // UNKNOWN status keeps every label and in-sale check false for this row.
    return PLPItemUIData(
        id = sku.skuId ?: "",
        area = sku.skuArea ?: "",
        status = SkuState.UNKNOWN,
        skuIconResId = sku.keyType?.takeIf { it.isNotBlank() && it != "no_key" }
            ?.let { SmallLogoUtils.getSmallLogoView(it) },
        title = sku.skuName ?: "",
        image = sku.cover,
        salePrice = "",
        listPrice = "",
        labels = null,
        skuCount = null,
        salePoints = "",
        listPoints = "",
        canPointsPay = false,
        supportCashPay = true,
        hasObnotroOwn = this.hasObnotroOwn,
        hasSteamOwn = this.hasSteamOwn
    )

}
