package com.priritia.sonkwoandroid.kit.state.uidata

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.constans.KeySourceEnum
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
import com.priritia.sonkwoandroid.home.bean.RankCustomSku
import com.priritia.sonkwoandroid.home.bean.RankingSkuWrapper
import com.priritia.sonkwoandroid.home.bean.VirtualSku
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.LuckyBagIndexUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import com.priritia.sonkwoandroid.search.bean.SearchHotSku
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.wish.bean.WishBizData
import java.math.BigDecimal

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

    companion object {
        const val GAME_SKU_KIND_BASE = "base"
        const val GAME_SKU_KIND_DLC = "dlc"

        fun mapBySearchResultSkuForMall(
            srcList: List<SearchResultSku>, skuType: SkuTypeOption,isNew:Boolean,isPreSale:Boolean
        ): List<PLPItemUIData> {
            return srcList.map { src ->
                src.toThis(skuType,isNew,isPreSale)
            }
        }

        fun mapBySearchResultSku(
            srcList: List<SearchResultSku>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            return srcList.map { src ->
                src.toThis(skuType)
            }
        }


        fun mapByCartRecommendSku(
            srcList: List<RecommendSku>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            return srcList.map { src ->
                src.toThis(skuType)
            }
        }
        fun mapByRecommendSkuInfoData(
            srcList: List<RecommendSkuInfoData>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            return srcList.map { src ->
                src.toThis(skuType)
            }
        }

        fun mapByHotSearchSku(
            srcList: List<SearchHotSku>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            return srcList.map { src ->
                src.toThis(skuType)
            }
        }

        fun mapByCommunityPost(
            post: Consult
        ): PLPItemUIData {
            return post.toThis()
        }

        fun mapByCommunityPost(
            post: CommunityPostModel
        ): PLPItemUIData {
            return post.toThis()
        }

        fun mapByLuckyBagSku(
            src: LuckyBagSkuModel, skuType: SkuTypeOption
        ): PLPItemUIData {
            return src.toThis(skuType)
        }

        fun mapByExchangeInfo(
            src: LuckyBagExchangedInfoModel,
            leftUser: Boolean = false,
            rightUser: Boolean = false
        ): PLPItemUIData {
            return src.toThis(leftUser, rightUser)
        }

        fun mapFromLuckyBagCheckOwn(src: LuckyBagSkuOwnModel): PLPItemUIData {
            return src.toThis()
        }

        /**
         * 按顺序分别返回历史低价、超值历史低价、预售、新品 数量
         * * 对于列表数据，解析标签 然后计算上述标签可展示的数量
         * */
        fun parseSkuTrackTagArrayFromResultSku(
            mappedSkuList: List<WishBizData>
        ): List<Int> {
            var historyCheapCount = 0
            var superHistoryCheapCount = 0
            var preSaleCount = 0
            var newProductCount = 0

            mappedSkuList.forEach { item ->
                when {
                    // Branch order matters: an item with both SUPER_HISTORY_CHEAP and
                    // HISTORY_CHEAP is counted once, as super, and each item adds to at most one
                    // counter; the returned list still puts the history-cheap count first.
                    item.checkLabelCouldShow(SkuLabelEnum.SUPER_HISTORY_CHEAP) -> ++superHistoryCheapCount
                    item.checkLabelCouldShow(SkuLabelEnum.HISTORY_CHEAP) -> ++historyCheapCount
                    item.checkLabelCouldShow(SkuLabelEnum.PRE_SALE) -> ++preSaleCount
                    item.checkLabelCouldShow(SkuLabelEnum.NEW_PRODUCT) -> ++newProductCount
                }
            }

            return listOf(
                historyCheapCount, superHistoryCheapCount, preSaleCount, newProductCount
            )
        }

        fun mapByRankCustomSku(
            srcList: List<RankCustomSku?>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            // Null source entries are skipped, and so are entries whose conversion yields null.
            return srcList.mapNotNull { src ->
                src.toThis(skuType)
            }
        }
        fun mapByVirtualCustomSku(
            srcList: List<VirtualSku?>, skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            return srcList.mapNotNull { src ->
                src.toThis(skuType)
            }
        }
        fun mapByRankingListSku(
            src: RankingSkuWrapper, skuType: SkuTypeOption
        ): PLPItemUIData {
            return src.toThis(skuType)
        }

        fun mapFromRankingSkuListResponse(response: QueryRankingSkuListResponse): List<PLPItemUIData>? {
            // A null list in the response gives null rather than an empty list.
            return response.list?.mapNotNull {
                it.toThis()
            }
        }

        fun mapBySecKilDetail(
            src: SecKilDetailModel,
            secKilArea: SiteAreaEnum
        ): List<PLPItemUIData>? {
            // Converted entries that come out null are dropped; an empty result is returned as
            // null, so callers need only a null check.
            return src.secKilSkuList?.mapNotNull { skuModel ->
                src.toThis(secKilArea, skuModel)
            }?.takeIf { it.isNotEmpty() }
        }

        /**
         * 按顺序分别返回历史低价、超值历史低价、预售、新品 数量
         * * 对于列表数据，解析标签 然后计算上述标签可展示的数量
         * */
        fun parseSkuTagArray(
            skuList: List<PLPItemUIData>
        ): List<Int> {
            var historyCheapCount = 0
            var superHistoryCheapCount = 0
            var preSaleCount = 0
            var newProductCount = 0

            skuList.forEach { skuData ->
                when {
                    // First matching branch wins, so an item showing several labels adds to only
                    // one count; super history cheap is checked before history cheap, and labels
                    // count only while the sku is IN_SALE.
                    skuData.checkLabelCouldShow(SkuLabelEnum.SUPER_HISTORY_CHEAP) -> ++superHistoryCheapCount
                    skuData.checkLabelCouldShow(SkuLabelEnum.HISTORY_CHEAP) -> ++historyCheapCount
                    skuData.checkLabelCouldShow(SkuLabelEnum.PRE_SALE) -> ++preSaleCount
                    skuData.checkLabelCouldShow(SkuLabelEnum.NEW_PRODUCT) -> ++newProductCount
                }
            }

            // Output order differs from check order: index 0 is history cheap, 1 is super history
            // cheap, 2 pre-sale, 3 new product. An empty list gives [0, 0, 0, 0].
            return listOf(
                historyCheapCount, superHistoryCheapCount, preSaleCount, newProductCount
            )
        }

        fun mapBySkuEndpointModel(
            src: SkuEndpointModel, skuType: SkuTypeOption? = null
        ): PLPItemUIData {
            return src.toThis(skuType)
        }

        fun mapByWishSkuModel(
            src: SkuEndpointModelJava, skuType: SkuTypeOption
        ): PLPItemUIData {
            return src.toThis(skuType)
        }

        fun mapFromSearchSkuRuby(
            srcList: List<SearchSkuRubyModel>,
            skuType: SkuTypeOption
        ): List<PLPItemUIData> {
            return srcList.map {
                mapBySearchSkuRubyModel(it, skuType)
            }
        }

        fun mapBySearchSkuRubyModel(
            src: SearchSkuRubyModel, skuType: SkuTypeOption
        ): PLPItemUIData {
            return src.toThis(skuType)
        }
        fun mapByCartSkuModel(
            src: CartItemModel, skuType: SkuTypeOption
        ): PLPItemUIData {
            return src.toThis(skuType)
        }
        fun mapByCartSkuModel(
            src: CartSkuList, skuType: SkuTypeOption
        ): PLPItemUIData {
            return src.toThis(skuType)
        }
    }

    private var _pubDateFmt: List<String>? = null
    // Compares the area key string exactly; an area matching neither key is neither abroad nor
    // native.
    val isAbroad: Boolean
        get() = SiteAreaEnum.ABROAD.key == area

    val isNative: Boolean
        get() = SiteAreaEnum.NATIVE.key == area

    /**
     * 售卖中
     * */
    val isInSale: Boolean
        get() {
            return when (skuState) {
                SkuState.IN_SALE -> true
                else -> false
            }
        }

    val isMemberPricingCoupon: Boolean get() = couponInfo?.isMemberPricingCoupon() == true

    /**
     * sku购买数量限制
     * */
    val purchasableCountHasLimited: Boolean
        get() {
            // No skuCount means no limit is reported.
            return skuCount?.noMorePurchasableCount ?: false
        }

    val addCartCountHasLimited: Boolean
        get() {
            return skuCount?.addCartCountHasLimited ?: false
        }

    /**
     * 预售中
     * * 比较 设备当前时间 与 首发时间
     * */
    val isPreSale: Boolean
        get() {
            // Unparsable, null or non-positive timestamps mean "not pre-sale". Uses device time,
            // so a wrong device clock shifts the result.
            return pubDateTimestamp?.getToTimestampInMs()?.takeIf { it > 0 }?.let {
                getDeviceTimeMs() < it
            } ?: false
        }

    val daysUntilPubDate: Long?
        get() {
            // Null unless still pre-sale; a negative day difference is also dropped, so callers
            // never see a negative count.
            if (!isPreSale) return null

            return pubDateTimestamp?.getToTimestampInMs()?.takeIf { it > 0 }?.let {
                TimeUtils.differentDays(it, getDeviceTimeMs())?.takeIf { v -> v >= 0L }
            }
        }

    val pubDateFmt: List<String>?
        get() = _pubDateFmt ?: kotlin.runCatching {
            _pubDateFmt = pubDateTimestamp?.getToTimestampInMs()?.takeIf { it > 0 }?.run {
                DateUtil.tryTimestampToYMD(this)?.let {
                    it.takeIf {
                        // Only a three-part year/month/day split is accepted; anything else leaves
                        // the value null.
                        it.size == 3
                    }?.toList()
                }
            }
            _pubDateFmt
        }.getOrNull()

    val isGameSku: Boolean
        get() = skuType == SkuTypeOption.GAME

    val isGameBASE: Boolean
        get() {
            if (isGameSku) {
                return GAME_SKU_KIND_BASE.equals(gameSkuKind, ignoreCase = true)
            }
            return false
        }

    val isGameDLC: Boolean
        get() {
            if (isGameSku) {
                // A kind string of "1" is also treated as DLC, besides "dlc" in any case.
                return GAME_SKU_KIND_DLC.equals(gameSkuKind, ignoreCase = true) || "1" == gameSkuKind
            }
            return false
        }

    val isRoundSku: Boolean
        get() = skuType == SkuTypeOption.ROUND

    val isLuckyBagSku: Boolean
        get() = skuType == SkuTypeOption.LUCKY_BAG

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

    val isPriceFreeGame: Boolean
        get() {
            // Only game skus count; a price such as "0" or "0.00" parses to 0.0, while blank or
            // non-numeric text never matches.
            return isGameSku && salePrice.toDoubleOrNull() == 0.0
        }

    val keySourceSelf: Boolean
        get() = skuKeySource == KeySourceEnum.FROM_OBNOTRO_SELF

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
            val typeCash = supportCashPay
            // Cash prices take priority over points when both are supported. Example: cash sale
            // "30" with line "50" gives true; if either value fails to parse, or neither pay way
            // is supported, the result is false.
            return (if (typeCash) salePrice.toDoubleOrNull() else if (supportPointPay) salePoint.toDoubleOrNull() else null)?.run {
                val salePriceValue = this
                (if (typeCash) linePrice.toDoubleOrNull() else if (supportPointPay) linePoint.toDoubleOrNull() else null)?.let {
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
                // Positive only when the price was higher when added; e.g. added at 99.00, now
                // 79.00, gives "20.00". Equal or higher current price, or an unparsable value,
                // gives null.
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

    val totalAmount: String
        get() {
            // Blank sale price or no skuCount gives an empty string rather than "0".
            val price = salePrice.takeIf { it.isNotBlank() } ?: return ""
            skuCount?.let {
                // Sale price times selected count, e.g. "12.50" × 3 = "37.50"; a sale price that
                // is not a valid decimal lands in the catch and returns "".
                try {
                    val nowSelectCount = it.nowSelectCount
                    return price
                        .toBigDecimal()
                        .multiply(
                            BigDecimal(nowSelectCount.toString())
                        )
                        .toPlainString()
                } catch (e: Exception) {
                    return ""
                }
            }
            return ""
        }

    val displayedPrice: String?
        get() = if (isInSale) {
            // A non-blank post-coupon price overrides the sale price; any state other than IN_SALE
            // shows an empty string.
            postCouponPrice?.takeIf {
                it.isNotBlank()
            } ?: salePrice
        } else {
            ""
        }


    fun validSecKillInfo(
        withOnPre: Boolean = false,
        withInProgress: Boolean = false,
        withOnPost: Boolean = false
    ): SecKilUIData? {
        return secKilInfo?.takeIf {
            // && binds tighter than ||, so each flag only enables its own period check; with all
            // flags false this always returns null.
            withOnPre && it.periodStatus == PeriodStatusEnum.ON_PRE_PERIOD ||
                    withInProgress && it.secKilInProgress(true) ||
                    withOnPost && it.periodStatus == PeriodStatusEnum.ON_POST_PERIOD
        }
    }

    val validPlatform: GamePlatformEnum?
        get() {
            // UNKNOWN is mapped to null so callers can treat it as no platform.
            return platform.takeIf {
                it != GamePlatformEnum.UNKNOWN
            }
        }

    val hasActivationCode: Boolean
        get() {
            // True only for a non-null, non-empty list.
            return activationCode?.isNullOrEmpty()?.not() == true
        }

    /**
     * 转换成路由数据
     * */
    val toRoutingInfo: SkuRoutingParamBean
        get() {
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
            return isGameSku && platform == GamePlatformEnum.STEAM
        }

    /**
     * 解析标签 得到数据埋点标签值
     * */
    fun parseSkuTrackTagValue(): Int {
        var tag = 0
        try {
            // Order here differs from parseSkuTagArray: HISTORY_CHEAP is tested before
            // SUPER_HISTORY_CHEAP, so a sku carrying both is tracked as 1, not 2. Returns 0 when
            // no label can show or the sku is not IN_SALE.
            tag = when {
                checkLabelCouldShow(SkuLabelEnum.HISTORY_CHEAP) -> 1
                checkLabelCouldShow(SkuLabelEnum.SUPER_HISTORY_CHEAP) -> 2
                checkLabelCouldShow(SkuLabelEnum.PRE_SALE) -> 3
                checkLabelCouldShow(SkuLabelEnum.NEW_PRODUCT) -> 4
                else -> 0
            }
        } catch (e: Exception) {
        }
        return tag
    }

    fun isContainsLabel(target: SkuLabelEnum): Boolean {
        return skuLabels?.contains(target) == true
    }

    fun checkLabelCouldShow(target: SkuLabelEnum): Boolean {
        // A label only counts as showable while the sku is IN_SALE; correctedSkuState is not
        // consulted.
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

    enum class SkuRankTrend(
        val key: String
    ) {
        UP("UP"),
        DOWN("DOWN"),
        UN_CHANGED("UNCHANGED"),

        /**
         * Local fallback; its key is not one of the other keys, so parseLabel never returns it for
         * "UP", "DOWN" or "UNCHANGED".
         */
        UNKNOWN("local_UNKNOWN"),
        ;

        companion object {
            @JvmStatic
            fun parseLabel(labelKey: String?): SkuRankTrend? {
                var target: SkuRankTrend? = null

                // Null, blank or unrecognised keys return null rather than UNKNOWN; matching is
                // case-sensitive.
                if (!labelKey.isNullOrBlank()) {
                    target = values().find {
                        labelKey == it.key
                    }
                }

                return target
            }
        }
    }

}
