/*
 * Holds the state of one product detail page and derives display values from it. Callers fill the
 * public fields from two sets of backend responses: Ruby-side product and sku data for physical
 * skus, and Java-side data for the rest. Most getters first check isRound, then read the matching
 * source. The getters work out the sku state, the product type, prices, DLC and base relations,
 * and share texts. They are recomputed on each read, except the history-price tab list, which is
 * cached. inflateSkuHistoryPriceData and the update* methods push derived data into the UI data
 * objects, so call them after the fields they read have been set.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.DetailSkuModel
import com.obnotro.base.dal.endpoints.forum.response.ProductDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryHallGiftPacksResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuHistoryPriceResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.getGamePublisherOrgItems
import com.obnotro.base.dal.endpoints.forum.response.gameBaseAllDlcList
import com.obnotro.base.dal.endpoints.forum.response.gameBaseAllOtherVersionList
import com.obnotro.base.dal.endpoints.forum.response.gameDlcAllGameBaseList
import com.obnotro.base.dal.endpoints.forum.response.gameDlcAllOtherDlcList
import com.obnotro.base.dal.endpoints.forum.response.allSkuListIncludeSelf
import com.obnotro.base.dal.endpoints.forum.response.getOptSalePrice
import com.obnotro.base.dal.endpoints.forum.response.getPointsDeductionEnabled
import com.obnotro.base.dal.endpoints.forum.response.showCheckLuckyBagOwnSku
import com.obnotro.base.dal.endpoints.forum.response.showLuckyBagExchange
import com.obnotro.base.dal.endpoints.forum.response.skuDisableCouponPriceShow
import com.obnotro.base.dal.endpoints.forum.response.supportCashBuy
import com.obnotro.base.dal.endpoints.forum.response.supportPointsBuy
import com.obnotro.base.dal.endpoints.forum.response.isDlcPreferredBaseSku
import com.obnotro.base.dal.endpoints.forum.response.isGameBASE
import com.obnotro.base.dal.endpoints.forum.response.isGameDLC
import com.obnotro.base.dal.endpoints.forum.response.isInSale
import com.obnotro.base.dal.endpoints.forum.response.isLuckyBag
import com.obnotro.base.dal.endpoints.forum.response.isVirtualProduct
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.ProductSkuModel
import com.obnotro.base.dal.endpoints.main.response.QueryHallGiftPackResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.findSkuById
import com.obnotro.base.dal.endpoints.main.response.cover
import com.obnotro.base.dal.endpoints.main.response.getDetailInfoEN
import com.obnotro.base.dal.endpoints.main.response.listPoint
import com.obnotro.base.dal.endpoints.main.response.salePoint
import com.obnotro.base.dal.endpoints.main.response.supportCash
import com.obnotro.base.dal.endpoints.main.response.supportPoint
import com.obnotro.base.dal.endpoints.main.response.isRoundProduct
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.toTimestampInMs
import com.obnotro.base.work.config.AppStaticConfigManager
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.LuckyBagExchangedUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.LuckyBagSkuGroupUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.PhysicalSkuRichTextUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.ProductDetailBottomBarUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrGroupUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuActiveThemeConfigUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCopyrightInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCpsInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDlcTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuGiftPackUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIDataV2
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuOffInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPublisherRecommendSlotUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationCommunityUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationSkuListUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuReviewInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRichTextUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSaleAttrsUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPanelUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPlayerInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuTabPageInfoUIData

/**
 * A mutable page model with no locking of its own. Every constructor field has a default, so the
 * object can be built empty and filled step by step as responses arrive.
 */
class PDPBizDataV2(
    /**
     * 站点区域，默认海外站
     */
    var siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,
    /**
     * 商品 skuId
     */
    var skuId: String = "",
    /**
     * 收货地址id
     */
    var addressId: String? = null,
    /**
     * 商品 Ruby 接口数据
     */
    var productDetail: BaseProductRubyResponse<*>? = null,
    /**
     * 商品 Ruby 接口的具体sku信息数据
     */
    var skuDetail: SkuDetailRubyResponse? = null,
    /**
     * 商品信息java数据
     * 如果是实物 sku ，此数据不可用
     */
    var productDetailJava: ProductDetailJavaResponse? = null,
    /**
     * 商品信息java数据具体sku信息数据
     * 如果是实物 sku ，此数据不可用
     */
    var skuDetailJava: SkuDetailJavaResponse? = null,
    /**
     * 当前 sku 售价
     */
    var nowSalePrice: String? = null,
    /**
     * Banner数据
     */
    var bannerUIData: SkuBannerUIData? = null,
    /**
     * 基础信息数据
     */
    var basicInfoUIData: SkuBasicInfoUIData? = null,
    /**
     * 商品的价格信息
     */
    var priceUIData: SkuPriceUIData? = null,
    /**
     * 商品特殊优惠：返利、预售等
     */
    var offInfoUIData: SkuOffInfoUIData? = null,
    /**
     * 商品赠品数据
     */
    var skuGiftPackUIData: SkuGiftPackUIData? = null,
    /**
     * 头条消息提示数据
     */
    var headlineTipUIData: SkuHeadlineTipUIData? = null,
    /**
     * 硬件需求数据
     */
    var configRequirementUIData: SkuConfigRequiresUIData? = null,
    /**
     * 版权数据
     */
    var copyrightUIData: SkuCopyrightInfoUIData? = null,
    /**
     * DLC 信息数据，包括 DLC 和 BASE
     */
    var relationSkuListUIData: SkuRelationSkuListUIData? = null,
    /**
     * 商品简介数据
     */
    var introductionUIData: SkuIntroductionUIData? = null,
    /**
     * 多功能底部栏数据
     */
    var bottomBarUIData: ProductDetailBottomBarUIData? = null,
    /**
     * 历史价信息
     */
    var historyPriceUIData: SkuHistoryPriceUIData? = null,
    /**
     * 发行商推荐商品列表数据
     */
    var publisherRecommendSlotUIData: SkuPublisherRecommendSlotUIData? = null,
    /**
     * Steam 数据看板数据
     */
    var steamPanelUIData: SkuSteamPanelUIData? = null,
    @Deprecated("v6.16.0 改为新版Steam数据看板，此数据废弃")
    var steamPlayerInfoUIData: SkuSteamPlayerInfoUIData? = null,
    /**
     * 硬件配置是否满足最低配置的判断
     */
    var myHardwareVsSkuUIData: SkuMyHardwareVsSkuUIData? = null,
    /**
     * 商品点评数据
     */
    @Deprecated("v6.16.0 不再需要点评KitView，此数据废弃")
    var reviewInfoUIData: SkuReviewInfoUIData? = null,
    /**
     * PDP页面的Tab数据
     */
    var tabPageInfoUIData: SkuTabPageInfoUIData? = null,
    /**
     * CPS返利相关
     */
    var cpsInfoUIData: SkuCpsInfoUIData? = null,
    /**
     * 该游戏的相关社区信息
     */
    var relationCommunityData: SkuRelationCommunityUIData? = null,

    /**
     * 用户是否已拥有当前商品
     */
    var hasOwn: Boolean = false,
    /**
     * 用户是否已拥有互斥的商品
     */
    @Deprecated("v6.29.0 sku支持多次购买，此状态已不再关注")
    var hasOwnMutually: Boolean = false,
    /**
     * 绑定的 Steam 账号是否已拥有当前商品
     */
    var hasOwnInSteam: Boolean = false,
    /**
     * 用户是否在本次会话中已经购买当前商品
     */
    var hasBoughtByThisTime: Boolean = false,
    /**
     * 用户在本次会话中是否已加购当前商品
     */
    @Deprecated("v6.29.0 sku支持多次购买，是否加购已不再关注，PDP加购按钮仅在加购达限时提示")
    var hasAddedCart: Boolean = false,
    /**
     * 用户在本次会话中是否已加入心愿单
     */
    var hasAddedWish: Boolean = false,
    /**
     * 秒杀活动信息
     */
    var secKilEvent: SecKilEventUIData? = null,
    /**
     * 当前 sku 的最优可用优惠券
     */
    var optimalCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    /**
     * 当前 sku 的凑单目标优惠券
     */
    var pieceTargetCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    /**
     * 当期活动主题配置
     */
    var activeThemeConfig: SkuActiveThemeConfigUIData? = null,
    /**
     * 福袋配置
     */
    var luckyBagConfig: QueryLuckyBagConfigResponse? = null,
    /**
     * 福袋当前选中的 sku 对应数据信息
     */
    var luckyBagSkuGroupUIData: LuckyBagSkuGroupUIData? = null,
    /**
     * 福袋本次 PDP 周期内兑换成功的信息数据
     */
    var luckyBagExchangedUIData: LuckyBagExchangedUIData? = null,
    /**
     * 福袋使用说明
     */
    var luckyBagNoticeUIData: SkuRichTextUIData? = null,
    /**
     * 富文本页面信息
     */
    var richTextUIData: SkuRichTextUIData? = null,
    /**
     * 实物 sku 详情数据
     */
    var physicalRichTextUIData: PhysicalSkuRichTextUIData? = null,
    /**
     * 销售规格属性组信息
     */
    var saleAttrGroupUIData: SkuSaleAttrsUIData? = null,
    /**
     * sku 购买/加购数量限制相关数据
     */
    var skuCountUIData: SkuCountUIData = SkuCountUIData.createDefault(),
    /**
     * sku属性-限购一次
     */
    val limitBuyOne: Boolean = false,
) {
    /**
     * 推测当前 sku 为实物 sku
     */
    var presumedToBeRoundSku: Boolean = false

    /**
     * 用户是否已拥有当前福袋（购买广播后置为 true，避免重复查询）
     */
    var hasLuckyBagOwn: Boolean = false

    /**
     * 大厅券礼包数据
     */
    @Deprecated("v6.15.0 coupon 改为 Java api，使用 hallGiftPacksJava")
    var hallGiftPacks: QueryHallGiftPackResponse? = null

    /**
     * 大厅券礼包列表
     */
    var hallGiftPacksJava: QueryHallGiftPacksResponse? = null

    /**
     * DLC若需购买本体，在加购或下单时进行判断，不再关注此集合
     */
    @Deprecated("v6.29.0 DLC若需购买本体，在加购或下单时进行判断，不再关注此集合")
    val allOwnedBaseSkuIdsInObnotro: ArrayList<String> by lazy {
        arrayListOf<String>()
    }
    // Sku ids the bound Steam account owns. The list is created on first access and filled by
    // callers. It backs steamHasOwn and dlcAnyBaseSteamHasOwn, which read false until the list is
    // filled.
    val inSteamOwnSkuIdList: ArrayList<String> by lazy {
        arrayListOf<String>()
    }
    val userAvailableCouponList: ArrayList<UserAvailableCouponBean> by lazy {
        arrayListOf<UserAvailableCouponBean>()
    }
    // Cache for historyPriceTabList. It is set on the first successful computation and never
    // cleared in this class.
    private var _historyPriceTabList: List<SkuHistoryPriceUIDataV2.TimeRangeTabEnum>? = null
    // Pairs of (time-range tab, parsed history price data), in the same order as
    // historyPriceTabList. Only inflateSkuHistoryPriceData rewrites it. An empty list makes
    // hasHistoryPriceData false.
    val historyPriceUIDataV2: MutableList<Pair<SkuHistoryPriceUIDataV2.TimeRangeTabEnum, SkuHistoryPriceUIDataV2>> by lazy {
        arrayListOf<Pair<SkuHistoryPriceUIDataV2.TimeRangeTabEnum, SkuHistoryPriceUIDataV2>>()
    }

    /**
     * 当前 sku 所属的 product 数据对应 id
     */
    val productId: String? get() = if (isRound) skuDetail?.spuId else productDetailJava?.spuId

    /**
     * 商品是否要求拥有本体
     */
    val baseRequired: Boolean get() = productDetailJava?.baseRequired?.toBooleanStrictOrNull() == true

    // False when priceUIData or its skuData is null, because only an explicit true counts.
    val hasSupportedBuyWay: Boolean get() = priceUIData?.skuData?.hasSupportedBuyWay == true

    // The sku status is stored differently in each source. Ruby status is parsed as a string, Java
    // status as an int. Both parsers fall back to a default state when the input is null or
    // unknown. skuInSale, skuPending, skuSellOut and skuUnSale are each a plain comparison against
    // this value.
    val skuState: SkuState
        get() = if (isRound) {
            SkuState.parseStatusOrDefault(skuDetail?.status)
        } else {
            SkuState.parseStatusOrDefaultIntVal(skuDetailJava?.status)
        }

    /**
     * 当前商品是在售状态
     */
    val skuInSale: Boolean get() = (skuState == SkuState.IN_SALE)

    /**
     * 当前商品是预约（预售）状态
     */
    val skuPending: Boolean get() = skuState == SkuState.PENDING

    /**
     * 当前商品是售罄状态
     */
    val skuSellOut: Boolean get() = skuState == SkuState.SELL_OUT

    /**
     * 当前商品是停售状态
     */
    val skuUnSale: Boolean get() = skuState == SkuState.UN_SALE

    // The order of the checks decides the type. Game comes first, then lucky bag, then physical,
    // then virtual, and anything else gives null. A lucky bag never reaches the first branch,
    // because isGameBASE returns false for it. A sku with no Java detail and no Ruby physical flag
    // gets null.
    val productType: SkuTypeOption? get() = if (isGameBASE || isGameDLC) {
        SkuTypeOption.GAME
    } else if (isLuckyBag) {
        SkuTypeOption.LUCKY_BAG
    } else if (isRound) {
        SkuTypeOption.ROUND
    } else {
        if (isVirtual) {
            SkuTypeOption.VIRTUAL
        } else {
            null
        }
    }

    // With no Java detail this is false. Otherwise it takes the detail's own base flag, except
    // that a lucky bag (also flagged as base) is excluded. The inner return exits the getter
    // itself, because let and apply are inline.
    val isGameBASE: Boolean get() {
        return skuDetailJava?.let {
            it.isGameBASE().apply {
                if (this) {
                    // isLuckyBag 只有 isGameBase 为 true 的时候才有取判断资格
                    if (isLuckyBag) {
                        return false
                    }
                }
            }
        } ?: false
    }

    // Unlike isGameBASE, this applies no lucky-bag exclusion. It trusts the Java DLC flag
    // directly.
    val isGameDLC: Boolean get() = skuDetailJava?.let { it.isGameDLC() } ?: false

    // Combines the two game flags, so lucky bags are excluded only through isGameBASE.
    val isGame: Boolean get() = isGameBASE || isGameDLC

    // A lucky bag must also pass the Java base check. The isGameBASE() called here is the
    // extension on the response, not this class's property, so the two getters do not call each
    // other in a loop.
    val isLuckyBag: Boolean get() {
        return skuDetailJava?.let { luckyBagSkuDetail ->
            if (luckyBagSkuDetail.isGameBASE()) {
                skuDetailJava?.let { it.isLuckyBag() }
            } else {
                false
            }
        } ?: false
    }

    /**
     * Ruby 数据中，是实物 sku
     */
    val isRound: Boolean
        get() = productDetail?.isRoundProduct == true

    /**
     * java 数据中，是虚拟商品
     */
    val isVirtual: Boolean get() = skuDetailJava?.isVirtualProduct() ?: false

    // Read from Java data only, so it is null for physical skus that have no Java detail.
    val category: String? get() = skuDetailJava?.spuCategory

    // For physical skus the cover inside the sku profile is preferred, and the plain sku cover is
    // the fallback. Other skus use the Java cover.
    val skuCover: String?
        get() = if (isRound) {
            skuDetail?.skuProfile?.cover ?: skuDetail?.skuCover
        } else {
            skuDetailJava?.skuCover
        }

    // Physical skus use the Chinese name, falling back to the default name. Others use the Java
    // name. If everything is null the result is a single space, not an empty string, so string
    // concatenation in the share titles still has a separator.
    val title: String get() = (if (isRound) skuDetail?.physicalSkuName?.chs ?: skuDetail?.physicalSkuName?.default else skuDetailJava?.skuName) ?: " "

    // For physical skus a blank English title is turned into null and then into an empty string.
    // The Java branch falls back to an empty string in the same way.
    val titleEn: String get() = if (isRound)
        skuDetail?.getDetailInfoEN()?.title?.let { title ->
            if (title.isNotBlank()) {
                title
            } else {
                null
            }
        } ?: ""
    else skuDetailJava?.skuNameEn ?: ""

    /**
     * 是否支持现金支付
     */
    val supportCashPay: Boolean get() {
        // Both branches need an explicit true, so a missing detail means cash payment is not
        // supported.
        return if (isRound) skuDetail?.supportCash == true else skuDetailJava?.supportCashBuy == true
    }

    /**
     * 本 sku 优惠后的最优售价
     */
    val optSalePrice: String get() {
        // Physical skus try three prices in order, and each must parse as a number before it is
        // used. The order is nowSalePrice, then the Ruby sale price, then the list price of the
        // sku in productDetail whose id matches skuId. For example, nowSalePrice "abc" with a sale
        // price of "19.9" gives "19.9". Non-physical skus use the Java optimal sale price. The
        // empty string means no usable price.
        return if (isRound) {
            nowSalePrice?.toDoubleOrNull()?.let {
                nowSalePrice
            } ?: skuDetail
                ?.salePrice
                ?.price
                ?.toDoubleOrNull()
                ?.let { skuDetail?.salePrice?.price }
                ?: productDetail?.let { product ->
                    product.findSkuById(skuId)?.run { listPrice?.toDoubleOrNull()?.let { listPrice } }
                }
                ?: ""
        } else {
            skuDetailJava?.getOptSalePrice() ?: ""
        }
    }

    /**
     * 是否有促销价格
     */
    val hasDiscountPrice: Boolean get() = priceUIData?.skuData?.isDiscountPrice == true

    /**
     * 当前sku的挂牌价
     */
    val listPrice: String get() {
        // Physical skus read the list price of the sku with a matching id in productDetail. Others
        // read the Java list price. In both cases a value that does not parse as a number becomes
        // an empty string.
        return if (isRound) {
            productDetail
                ?.let { product ->
                    product.findSkuById(skuId)?.let {
                        it.listPrice?.takeIf { price -> price.toDoubleOrNull() != null }
                    }
                }
                ?: ""
        } else {
            skuDetailJava?.listPrice?.toDoubleOrNull()?.let { skuDetailJava?.listPrice } ?: ""
        }
    }

    /**
     * 是否支持积分支付
     */
    val supportPointPay: Boolean get() {
        // Both branches need an explicit true, so a missing detail means point payment is not
        // supported.
        return if (isRound) skuDetail?.supportPoint == true else skuDetailJava?.supportPointsBuy == true
    }

    /**
     * 本sku的售价，以积分方式展示
     */
    val salePoint: String get() {
        // The value is passed through as text without a numeric check. A missing value becomes an
        // empty string.
        return if (isRound) {
            skuDetail?.salePoint ?: ""
        } else {
            skuDetailJava?.salePoints ?: ""
        }
    }

    /**
     * 本sku原售价，以积分方式展示
     */
    val listPoint: String get() {
        // The value is passed through as text without a numeric check. A missing value becomes an
        // empty string.
        return if (isRound) {
            skuDetail?.listPoint ?: ""
        } else {
            skuDetailJava?.listPoints ?: ""
        }
    }

    /**
     * 是否是免费游戏
     */
    val isPriceFreeGame: Boolean get() {
        // "0", "0.0" and "0.00" all parse to 0.0 and count as free. An empty or non-numeric
        // optSalePrice parses to null and does not count as free.
        return isGame && optSalePrice.toDoubleOrNull() == 0.0
    }

    // Uses the same numeric zero test as isPriceFreeGame, applied to lucky bags.
    val isPriceFreeLuckyBag: Boolean get() {
        return isLuckyBag && optSalePrice.toDoubleOrNull() == 0.0
    }

    /**
     * 是否支持积分抵扣
     */
    val pointsDeductionEnabled: Boolean get() {
        // Read from Java data only, so physical skus without a Java detail get false.
        return skuDetailJava?.getPointsDeductionEnabled() == true
    }

    /**
     * 是否显示优惠信息栏
     */
    val offInfoColumnSupport: Boolean
        get() = isGame && skuInSale && supportCashPay && optSalePrice.isNotBlank() && !isPriceFreeGame && !hasInProgressSecKilInfo()

    /**
     * 当前商品对应的发行商信息数据 id
     */
    val publisherId: String? get() = skuDetailJava?.getGamePublisherOrgItems()?.firstOrNull()?.orgId

    /**
     * 当前 sku 是否已在 Steam 中拥有
     */
    val steamHasOwn: Boolean get() = inSteamOwnSkuIdList.contains(this.skuId)

    // True when the Java activation text contains "Steam", ignoring case. It is false when that
    // text or the Java detail is missing.
    val inSteamActivation: Boolean
        get() = skuDetailJava?.activationRichStr?.contains("Steam", true) == true

    // The platform is parsed from the Java key-type int, and the parser receives null when the
    // Java detail is absent.
    val gamePlatform: GamePlatformEnum? get() {
        return GamePlatformEnum.parseKeyInt(skuDetailJava?.skuKeyTypeIntVal)
    }

    /**
     * 是否禁止展示券后价格
     */
    val skuDisableCouponPriceShow: Boolean get() {
        // The global static config can override the per-sku flag. When
        // coverEnableCouponPriceShowInPDP is set, coupon prices are never hidden, whatever the sku
        // says.
        return !AppStaticConfigManager.coverEnableCouponPriceShowInPDP &&  skuDetailJava?.skuDisableCouponPriceShow == true
    }

    /**
     * 返回当前本体版本的所有其它本体相关商品id列表
     */
    val allOtherVersionSkuIds: List<String> get() {
        // Empty unless the sku is a game base. Related skus with a null id are dropped, and no
        // status filter is applied here.
        return (if (this.isGameBASE) this else null)
            ?.skuDetailJava
            ?.gameBaseAllOtherVersionList(false)
            ?.mapNotNull { it.skuId }
            ?: emptyList()
    }

    /**
     * 返回当前本体对应的所有DLC商品 id 列表
     */
    val allDlcSkuIds: List<String> get() {
        // Empty unless the sku is a game base. DLC entries with a null id are dropped.
        return (if (this.isGameBASE) this else null)
            ?.skuDetailJava
            ?.gameBaseAllDlcList(false)
            ?.mapNotNull { it.skuId }
            ?: emptyList()
    }

    /**
     * DLC 商品对应的所有在售本体 id 列表
     */
    val allInSaleBaseSkuIds: List<String> get() {
        // Empty unless the sku is a DLC. Bases not in sale are filtered out, and so are bases with
        // a null id.
        return (if (this.isGameDLC) this else null)
            ?.skuDetailJava
            ?.gameDlcAllGameBaseList(false)
            ?.filter { it.isInSale() }
            ?.mapNotNull { it.skuId }
            ?: emptyList()
    }

    // The same base list as allInSaleBaseSkuIds, but fetched with the argument true and without
    // the in-sale filter. It feeds dlcFirstBaseSku and dlcAnyBaseSteamHasOwn.
    val allBaseSkuIdsIgnoreStatus: List<String> get() {
        return (if (this.isGameDLC) this else null)
            ?.skuDetailJava
            ?.gameDlcAllGameBaseList(true)
            ?.mapNotNull { it.skuId }
            ?: emptyList()
    }

    /**
     * 当前DLC商品存在的全部本体 id 列表中，按 skuId 数值最小的值返回。
     */
    val dlcFirstBaseSku: SkuRoutingParamBean? get() {
        // A manual scan for the smallest numeric id. Ids that do not parse count as 0, and the
        // strict comparison keeps the earlier id on a tie. For example, ["305", "120", "x"] goes
        // 305 → 120 → "x", because "x" counts as 0. A single id is returned without parsing, and
        // an empty list gives null.
        return allBaseSkuIdsIgnoreStatus.iterator().run {
            if (hasNext()) {
                var skuId = next()
                if (hasNext()) {
                    var originSkuIdInNumber = skuId.toLongOrNull() ?: 0L

                    do {
                        next().let new@ { newSkuId ->
                            val newSkuIdInNumber = newSkuId.toLongOrNull() ?: 0L

                            if (originSkuIdInNumber > newSkuIdInNumber) {
                                originSkuIdInNumber = newSkuIdInNumber
                                skuId = newSkuId
                            }
                        }
                    } while (hasNext())
                }

                skuId
            } else {
                null
            }
        }?.run {
            // The chosen id is wrapped with the current site key, so the route opens in the same
            // site area.
            SkuRoutingParamBean.createBySkuBasicInfo(this, siteArea.key)
        }
    }

    // Empty unless the sku is a DLC. The other DLCs are fetched with the argument true, and those
    // with a null id are dropped.
    val allOtherDlcSkuIdsIgnoreStatus: List<String> get() {
        return (if (this.isGameDLC) this else null)
            ?.skuDetailJava
            ?.gameDlcAllOtherDlcList(true)
            ?.mapNotNull { it.skuId }
            ?: emptyList()
    }

    // DLC 优先指向的本体商品，找不到时退回到 dlcFirstBaseSku
    val dlcPreferredBaseSku: SkuRoutingParamBean? get() {
        // Only the first base carrying the preferred flag is considered. If that one has a blank
        // id, the getter goes straight to the fallback and does not try later flagged bases.
        return (if (this.isGameDLC) this else null)
            ?.skuDetailJava
            ?.gameDlcAllGameBaseList(true)
            ?.firstOrNull {
                it.isDlcPreferredBaseSku()
            }
            ?.takeIf { !it.skuId.isNullOrBlank() }
            ?.run {
                SkuRoutingParamBean.createBySkuBasicInfo(
                    this.skuId ?: "",
                    siteArea.key
                )
            }
            ?: dlcFirstBaseSku
    }

    // Builds a new object on each read, combining the routing target with the base-required flag.
    val skuDlcTip: SkuDlcTipUIData get() = SkuDlcTipUIData(dlcPreferredBaseSku, baseRequired)

    // Takes the product id of the first listed base, ignoring the preferred flag. It is null for
    // non-DLC skus or an empty list.
    val dlcBaseProductId: String? get() {
        return (if (this.isGameDLC) this else null)
            ?.skuDetailJava
            ?.gameDlcAllGameBaseList(true)
            ?.firstOrNull()?.spuId
    }

    // The base id list is built again for each owned Steam id checked, because the getter is
    // called inside the any lambda.
    val dlcAnyBaseSteamHasOwn: Boolean get() = inSteamOwnSkuIdList.any { it in allBaseSkuIdsIgnoreStatus }

    // region 准备历史价数据的解析

    val hasHistoryPriceData: Boolean get() = historyPriceUIDataV2.isNotEmpty()

    /**
     * 建立本次 PDP 页历史价页面可用的 tabs，按照上架时长计算：
     *   - 上架半年内：半年
     *   - 上架一年内：半年，一年
     *   - 其余：半年，一年，两年
     */
    val historyPriceTabList: List<SkuHistoryPriceUIDataV2.TimeRangeTabEnum>
        get() {
            // Non-game skus get an empty list, and this result is not cached.
            if (!this.isGame) {
                return emptyList()
            }
            // The age is the device time minus the publish time, both in milliseconds. A null
            // publish time gives an empty list, which is not cached. A zero or negative age, such
            // as a publish time in the future, gives half year only, and that result is cached.
            return _historyPriceTabList ?: skuDetailJava
                ?.publishTimeMs
                ?.let { publishTimeMs ->
                    (getDeviceTimeMs() - publishTimeMs.toTimestampInMs)
                        .takeIf { it > 0 }
                        ?.let {
                            // For example, an age of 200 days is 17,280,000,000 ms. That is not
                            // below 15,552,000,000 (180 days) but is below 31,536,000,000 (365
                            // days), so the tabs are half year and one year.
                            when {
                                it < 15552000000L -> listOf(
                                    SkuHistoryPriceUIDataV2.TimeRangeTabEnum.HALF_YEAR,
                                )
                                it < 31536000000L -> listOf(
                                    SkuHistoryPriceUIDataV2.TimeRangeTabEnum.HALF_YEAR,
                                    SkuHistoryPriceUIDataV2.TimeRangeTabEnum.ONE_YEAR,
                                )
                                else -> listOf(
                                    SkuHistoryPriceUIDataV2.TimeRangeTabEnum.HALF_YEAR,
                                    SkuHistoryPriceUIDataV2.TimeRangeTabEnum.ONE_YEAR,
                                    SkuHistoryPriceUIDataV2.TimeRangeTabEnum.TOW_YEAR,
                                )
                            }
                        } ?: listOf(SkuHistoryPriceUIDataV2.TimeRangeTabEnum.HALF_YEAR)
                }
                ?.apply {
                    // After caching, later changes to skuDetailJava or the passage of time do not
                    // change the tabs until this object is replaced.
                    _historyPriceTabList = this
                }
                ?: emptyList()
        }

    /**
     * 根据历史价接口数据填充 historyPriceUIDataV2，解析失败的 tab 会被忽略
     */
    fun inflateSkuHistoryPriceData(historyPriceResponse: QuerySkuHistoryPriceResponse) {
        // Clearing first makes a repeated call replace the earlier data instead of adding to it.
        historyPriceUIDataV2.clear()
        historyPriceUIDataV2.addAll(
            historyPriceTabList
                .mapNotNull { enum ->
                    val uiDataV2 = try {
                        /**
                         * Each tab is parsed from the same response, with optSalePrice as the
                         * current price. This means price fields should be filled before this
                         * call.
                         */
                        SkuHistoryPriceUIDataV2.mapFromHistoryPriceResponse(enum, historyPriceResponse, optSalePrice)
                    } catch (e: Exception) {
                        // Any exception while parsing a tab discards only that tab, so one bad
                        // range does not block the others.
                        null
                    }
                    if (uiDataV2 != null) {
                        enum to uiDataV2
                    } else {
                        null
                    }
                }
        )
    }
    // endregion

    // region 福袋

    val luckyBagCheckOwnVisible: Boolean get() = luckyBagConfig?.showCheckLuckyBagOwnSku == true

    // False when the lucky-bag config has not been loaded.
    val luckyBagExchangeVisible: Boolean get() = luckyBagConfig?.showLuckyBagExchange == true

    // endregion

    // region 商品销售属性数据

    val skuPriceLabel: SkuLabelEnum? get() = priceUIData?.skuData?.takeIf { it.hasSupportedBuyWay }?.skuLabels?.firstOrNull()

    // Returns an empty list when no sale-attribute data has been loaded.
    val allSelectedSkuSaleAttrItemIds: List<String> get() = saleAttrGroupUIData?.getAllSelectedAttrItemIds() ?: emptyList()

    // Returns the first group with an equal id, or null when no group matches or no data is
    // loaded.
    fun findSaleAttrGroupById(groupId: String): SaleAttrGroupUIData? {
        return saleAttrGroupUIData?.attrGroupList?.find { it.groupId == groupId }
    }

    // An unknown group id does nothing.
    fun saleAttrGroupResetSelected(groupId: String) {
        findSaleAttrGroupById(groupId)?.resetSelectedStatus()
    }

    // Resets every group, which is the same as calling saleAttrGroupResetSelected for each group
    // id.
    fun allSaleAttrGroupResetSelected() {
        saleAttrGroupUIData?.attrGroupList?.forEach {
            it.resetSelectedStatus()
        }
    }

    // Picks the first sku in the Java list, which includes the current sku, where every one of its
    // attribute item ids appears in the given list. The given list may hold extra ids. A sku with
    // a null id list never matches. A sku with an empty list matches any input, because all over
    // an empty list is true.
    fun matchingSkuByGivenSaleAttrItemIds(givenAttrItemIds: List<String>): DetailSkuModel? {
        return skuDetailJava
            ?.allSkuListIncludeSelf
            ?.firstOrNull { sku ->
                sku.saleAttrItemIds?.all { saleAttrItemId ->
                    givenAttrItemIds.contains(saleAttrItemId)
                } ?: false
            }
    }

    // The physical counterpart. It matches on each physical value's roundSkuId against the given
    // ids, under the same first-match and empty-list rules.
    fun matchingPhysicalSkuByGivenSaleAttrItemIds(givenAttrItemIds: List<String>): ProductSkuModel? {
        return productDetail?.skuList?.firstOrNull { sku ->
            sku.physicalVals?.all { physicalVal ->
                givenAttrItemIds.contains(physicalVal.roundSkuId)
            } ?: false
        }
    }

    // endregion

    val submitOrderSkuData: PLPItemUIData? get() = priceUIData?.skuData?.copy(
        skuCount = skuCountUIData,
    )

    // Delegates to the count data, which always exists because it has a default.
    val purchasableCountHasLimited: Boolean get() = skuCountUIData.noMorePurchasableCount

    // Delegates to the count data, which always exists because it has a default.
    val addCartCountHasLimited: Boolean get() = skuCountUIData.addCartCountHasLimited

    // region pdp share

    val secKilInfo: SecKilUIData? get() = secKilEvent?.secKilInfo

    // Built as an optional price prefix, then the title, then an optional status suffix, joined by
    // single spaces only when each part exists. A pending sku gets no price. A free one gets the
    // free-claim text. A cash sku gets the flash-sale price during the pre-period or the running
    // sale, and optSalePrice otherwise.
    val pdpShareTitle2: String get() {
        val leftPrice = if (isGame) {
            if (skuPending) {
                null
            } else if (isPriceFreeGame) {
                "免费领取"
            } else if (supportCashPay) {
                if (secKilInfo?.secKilOnPrePeriod == true) {
                    secKilInfo?.secKilPrice ?: optSalePrice
                } else if (secKilInfo?.secKilInProgress() == true) {
                    secKilInfo?.secKilPrice ?: optSalePrice
                } else {
                    optSalePrice
                }
            } else {
                null
            }
        } else if (isLuckyBag) {
            if (skuPending) {
                null
            } else if (isPriceFreeLuckyBag) {
                "免费领取"
            } else if (supportCashPay) {
                if (secKilInfo?.secKilOnPrePeriod == true) {
                    secKilInfo?.secKilPrice ?: optSalePrice
                } else if (secKilInfo?.secKilInProgress() == true) {
                    secKilInfo?.secKilPrice ?: optSalePrice
                } else {
                    optSalePrice
                }
            } else {
                null
            }
        } else if (isVirtual && supportCashPay) {
            optSalePrice
        } else {
            null
        }
        // 数值价格统一格式化为两位小数并加上货币符号
        val leftValue = leftPrice?.let {
            // Only numeric prices get the currency sign and two-decimal formatting. Text such as
            // the free-claim label is kept as it is.
            if (it.toDoubleOrNull() != null) "¥${it.tryTo2Decimal()}" else it
        }

        // Only games get a suffix. The branches run in this order: pending, then flash sale before
        // history-low labels before discount. A discount that cannot be worked out (blank discount
        // and a null computed rate) leaves no suffix. Point-only games get the point-exchange
        // text.
        val rightValue = if (isGame) {
            if (skuPending) {
                "即将发售"
            } else if (supportCashPay) {
                if (isPriceFreeGame) {
                    null
                } else if (secKilInfo?.secKilOnPrePeriod == true) {
                    "超值秒杀，即将开始"
                } else if (secKilInfo?.secKilInProgress() == true) {
                    "超值秒杀，正在进行"
                } else if (skuPriceLabel == SkuLabelEnum.SUPER_HISTORY_CHEAP) {
                    "限时超史低"
                } else if (skuPriceLabel == SkuLabelEnum.HISTORY_CHEAP) {
                    "限时史低"
                } else if (hasDiscountPrice) {
                    (skuDetailJava
                        ?.discount?.takeIf { it.isNotBlank() }
                        ?: CombinedPriceView.calcDiscountRateFmtStr(
                            priceStr = optSalePrice,
                            linePriceStr = skuDetailJava?.listPrice ?: "",
                            prefix = "",
                            suffix = "",
                        ))?.let {
                        "立省$it%"
                    }
                } else {
                    "正在热卖"
                }
            } else if (supportPointPay) {
                "果豆可兑换"
            } else {
                "正在热卖"
            }
        } else {
            null
        }

        val leftText = leftValue?.let {
            "$it "
        } ?: ""
        val rightText = rightValue?.let {
            " $it"
        } ?: ""

        // For example, a cash game priced "29.9" with the history-low label gives the formatted
        // price, the title and the history-low text, in that order.
        return leftText + title + rightText
    }

    /**
     * 生成 PDP 当前商品的分享标题
     */
    val pdpShareTitle: String? get() {
        // Lucky bags are checked before virtual and game skus. Their price text has no currency
        // sign. Outside flash sales, point-only lucky bags share just the title, and a lucky bag
        // with neither payment way gives null.
        return if (isLuckyBag) {
            if (secKilInfo?.periodStatus == PeriodStatusEnum.ON_PRE_PERIOD) {
                val price = secKilInfo?.secKilPrice?.tryTo2Decimal() ?: ""
                "${price}元 $title"
            } else if (secKilInfo?.periodStatus == PeriodStatusEnum.IN_PROGRESS) {
                // During a running flash sale, the flash-sale price is used only when
                // secKilSellOutRequireLeftKnown is explicitly false. A true or null value falls
                // back to optSalePrice, which is not passed through tryTo2Decimal in this branch.
                if (secKilInfo?.secKilSellOutRequireLeftKnown == false) {
                    val price = secKilInfo?.secKilPrice?.tryTo2Decimal() ?: ""
                    "${price}元 $title"
                } else {
                    "${optSalePrice}元 $title"
                }
            } else if (supportCashPay) {
                "${optSalePrice}元 $title"
            } else if (supportPointPay) {
                title
            } else {
                null
            }
        } else if (isVirtual) {
            "${optSalePrice}元 $title"
        } else if (isGame) {
            // For games, flash-sale states come first, then the two history-low labels, then the
            // discount rule.
            if (secKilInfo?.periodStatus == PeriodStatusEnum.ON_PRE_PERIOD) {
                val price = secKilInfo?.secKilPrice?.tryTo2Decimal() ?: ""
                "${price}元 $title 超值秒杀，即将开始"
            } else if (secKilInfo?.periodStatus == PeriodStatusEnum.IN_PROGRESS && secKilInfo?.secKilSellOutRequireLeftKnown == false) {
                val price = secKilInfo?.secKilPrice?.tryTo2Decimal() ?: ""
                "${price}元 $title 超值秒杀，正在进行"
            } else if (skuPriceLabel == SkuLabelEnum.SUPER_HISTORY_CHEAP) {
                "${optSalePrice.tryTo2Decimal()}元 $title 限时超史低"
            } else if (skuPriceLabel == SkuLabelEnum.HISTORY_CHEAP) {
                "${optSalePrice.tryTo2Decimal()}元 $title 限时史低"
            } else {
                // The discount counts only when priceDiscountByGiven parses as a whole number
                // above zero. For example, "15" adds the 15% saving text, while "0" or "12.5" fall
                // through to the next branch.
                val discount = priceUIData?.skuData?.priceDiscountByGiven?.toIntOrNull()
                if (discount != null && discount > 0) {
                    "${optSalePrice.tryTo2Decimal()}元 $title 立省${priceUIData?.skuData?.priceDiscountByGiven ?: ""}%"
                } else if (supportPointPay && !supportCashPay) {
                    "$title 果豆可兑换"
                } else {
                    "${optSalePrice.tryTo2Decimal()}元 $title 正在热卖"
                }
            }
        } else {
            null
        }
    }

    // Fixed description text for each type. Physical skus and untyped skus get null.
    val pdpShareContent: String? get() {
        return if (isGame) {
            "点击查看游戏史低好价，正版低价，品质保证~"
        } else if (isLuckyBag) {
            "超值福袋，惊喜满满，手慢无！"
        } else if (isVirtual) {
            "正品低价，速来！"
        } else null
    }

    // Null for a blank skuId. Otherwise the link carries the site alias as its source parameter.
    val pdpShareLink: String? get() = skuId.takeIf { it.isNotBlank() }?.run {
        "https://www.store-cn.example/sku/$this?source=${siteArea.siteAlias}"
    }

    // The when has no else branch, so it compiles as an expression only because NATIVE and ABROAD
    // cover every site area. A new enum entry would require a new branch here.
    val pdpLink: String? get() = skuId.takeIf { it.isNotBlank() }?.run {
        when (siteArea) {
            SiteAreaEnum.NATIVE -> {
                "https://www.store-cn.example/sku/$this"
            }
            SiteAreaEnum.ABROAD -> {
                "https://www.store-hk.example/sku/$this"
            }
        }
    }

    // Always taken from Java data, unlike skuCover, so physical skus without a Java detail share
    // no image.
    val pdpShareImg: String? get() = skuDetailJava?.skuCover

    // endregion

    // region 秒杀 biz

    /**
     * 当前商品是否有进行中的秒杀
     */
    fun hasInProgressSecKilInfo(allowLeftCountUnKnown: Boolean = false, allowLeftOut: Boolean = false): Boolean {
        // The flags are passed through unchanged to the flash-sale data. The result is false when
        // there is no flash-sale event.
        return secKilInfo?.secKilInProgress(allowLeftCountUnKnown, allowLeftOut) ?: false
    }

    // endregion

    fun updateBottomBar() {
        // Hands this object to the bottom bar data so it can refresh itself. It does nothing when
        // that data is null, so the bar must be created before calling.
        bottomBarUIData?.updateBy(this)
    }

    // Hands this object to the sale-attribute data to refresh the selection. It does nothing when
    // no attribute data is loaded.
    fun updateSaleAttrSelection() {
        saleAttrGroupUIData?.updateSaleAttrItemSelection(this)
    }

    // Hands this object to the price data to refresh it. It does nothing when priceUIData is null.
    fun updatePriceKit() {
        priceUIData?.updateBy(this)
    }
}
