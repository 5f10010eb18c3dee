/*
 * Holds everything the product detail page knows about one SKU: the raw product and SKU responses
 * (both the Ruby and Java variants), the per-section UI data, ownership and cart flags, and
 * coupon, gift-pack and lucky-bag data. Almost every field is a mutable var that other code
 * assigns, and the derived getters re-read those fields on each call, so their answers change as
 * responses arrive. Product type, prices and related SKU id lists are worked out from
 * productDetail, skuDetail and skuDetailJava. The history-price tabs are the one cached result,
 * and inflateSkuHistoryPriceData builds its chart data from them and from the current sale price.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.DetailSkuModel
import com.obnotro.base.dal.endpoints.forum.response.ProductDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryHallGiftPacksResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagConfigResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuHistoryPriceResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.allSkuListIncludeSelf
import com.obnotro.base.dal.endpoints.forum.response.isVirtualProduct
import com.obnotro.base.dal.endpoints.forum.response.showCheckLuckyBagOwnSku
import com.obnotro.base.dal.endpoints.forum.response.showLuckyBagExchange
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.GameDLCProductResponse
import com.obnotro.base.dal.endpoints.main.response.ProductSkuModel
import com.obnotro.base.dal.endpoints.main.response.QueryHallGiftPackResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.findSkuById
import com.obnotro.base.dal.endpoints.main.response.activation
import com.obnotro.base.dal.endpoints.main.response.cover
import com.obnotro.base.dal.endpoints.main.response.getDetailInfoEN
import com.obnotro.base.dal.endpoints.main.response.listPoint
import com.obnotro.base.dal.endpoints.main.response.salePoint
import com.obnotro.base.dal.endpoints.main.response.supportCash
import com.obnotro.base.dal.endpoints.main.response.supportPoint
import com.obnotro.base.dal.endpoints.main.response.title
import com.obnotro.base.dal.endpoints.main.response.isGameBASE
import com.obnotro.base.dal.endpoints.main.response.isGameDLC
import com.obnotro.base.dal.endpoints.main.response.isInSale
import com.obnotro.base.dal.endpoints.main.response.isLuckyBag
import com.obnotro.base.dal.endpoints.main.response.isRegionCN
import com.obnotro.base.dal.endpoints.main.response.isRoundProduct
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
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
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuGiftPackUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIDataV2
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIDataV2.TimeRangeTabEnum
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData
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
 * Every constructor field defaults to null, false or an empty skuId, so the page can be built
 * before any request returns; readers then fall back to false, empty strings or empty lists.
 */
class PDPBizData(
    var siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,
    var skuId: String = "",
    /**
     * 指定收件人地址，不传 = 不选择地址
     */
    var addressId: String? = null,
    /**
     * 商品详情数据接口
     */
    var productDetail: BaseProductRubyResponse<*>? = null,
    /**
     * 指定SKU详情数据接口（新）
     */
    var skuDetail: SkuDetailRubyResponse? = null,
    /**
     * 商品详情数据接口（Java）
     */
    var productDetailJava: ProductDetailJavaResponse? = null,
    /**
     * 指定SKU详情数据接口（Java）
     */
    var skuDetailJava: SkuDetailJavaResponse? = null,
    /** 购物车/立即购买价格 */
    var nowSalePrice: String? = null,
    /**
     * banner 数据
     */
    var bannerUIData: SkuBannerUIData? = null,
    /**
     * 基础信息数据
     */
    var basicInfoUIData: SkuBasicInfoUIData? = null,
    /**
     * 折扣价组件数据
     */
    var priceUIData: SkuPriceUIData? = null,
    /**
     * 礼包区域数据
     */
    var skuGiftPackUIData: SkuGiftPackUIData? = null,
    /**
     * 头条营销信息
     */
    var headlineTipUIData: SkuHeadlineTipUIData? = null,
    /**
     * 游戏配置需求
     */
    var configRequirementUIData: SkuConfigRequiresUIData? = null,
    /**
     * 版权信息
     */
    var copyrightUIData: SkuCopyrightInfoUIData? = null,
    /**
     * 相关商品数据列表
     */
    var relationSkuListUIData: SkuRelationSkuListUIData? = null,
    /**
     * 游戏介绍数据列表
     */
    var introductionUIData: SkuIntroductionUIData? = null,
    /**
     * 详情页底边栏数据
     */
    var bottomBarUIData: ProductDetailBottomBarUIData? = null,
    /**
     * 历史价格数据
     */
    var historyPriceUIData: SkuHistoryPriceUIData? = null,
    /**
     * 厂商推荐数据
     */
    var publisherRecommendSlotUIData: SkuPublisherRecommendSlotUIData? = null,
    /**
     * Steam 数据
     */
    var steamPanelUIData: SkuSteamPanelUIData? = null,
    /**
     * steam 玩家对比数据主体
     */
    @Deprecated("v6.16.0 \u6539\u4e3a\u65b0\u7248Steam\u6570\u636e\u770b\u677f\uff0c\u6b64\u6570\u636e\u5e9f\u5f03")
    var steamPlayerInfoUIData: SkuSteamPlayerInfoUIData? = null,
    /**
     * 我的硬件 vs 配置需求数据
     */
    var myHardwareVsSkuUIData: SkuMyHardwareVsSkuUIData? = null,
    /**
     * 点评数据
     */
    @Deprecated("v6.16.0 \u4e0d\u518d\u9700\u8981\u70b9\u8bc4KitView\uff0c\u6b64\u6570\u636e\u5e9f\u5f03")
    var reviewInfoUIData: SkuReviewInfoUIData? = null,
    /**
     * TAB 页数据
     */
    var tabPageInfoUIData: SkuTabPageInfoUIData? = null,
    /**
     * 返利文案展示数据
     */
    var cpsInfoUIData: SkuCpsInfoUIData? = null,
    /**
     * 关联社区数据
     */
    var relationCommunityData: SkuRelationCommunityUIData? = null,
    /**
     * 是否已拥有当前商品
     */
    var hasOwn: Boolean = false,
    /**
     * 是否互斥拥有
     */
    var hasOwnMutually: Boolean = false,
    /**
     * 是否已在steam拥有当前商品
     */
    var hasOwnInSteam: Boolean = false,
    /**
     * 是否本次交易中购买过
     */
    var hasBoughtByThisTime: Boolean = false,
    /**
     * 是否已加入购物车
     */
    var hasAddedCart: Boolean = false,
    /**
     * 是否已加入心愿单
     */
    var hasAddedWish: Boolean = false,
    /**
     * 限时秒杀信息
     */
    var secKilInfo: SecKilUIData? = null,
    /**
     * 最优优惠
     */
    var optimalCoupon: CouponSkuCalculator.OptimalCoupon? = null,
    /**
     * 活动主题配置
     */
    var activeThemeConfig: SkuActiveThemeConfigUIData? = null,
    /**
     * 福袋配置
     */
    var luckyBagConfig: QueryLuckyBagConfigResponse? = null,
    /**
     * 选择当前福袋SKU的组
     */
    var luckyBagSkuGroupUIData: LuckyBagSkuGroupUIData? = null,
    /**
     * 福袋已兑换信息数据
     */
    var luckyBagExchangedUIData: LuckyBagExchangedUIData? = null,
    /**
     * 福袋版权情况提示信息
     */
    var luckyBagNoticeUIData: SkuRichTextUIData? = null,
    /**
     * 详情页富文本信息数据
     */
    var richTextUIData: SkuRichTextUIData? = null,
    /**
     * 实物页富文本信息数据
     */
    var physicalRichTextUIData: PhysicalSkuRichTextUIData? = null,
    /**
     * 销售属性组数据
     */
    var saleAttrGroupUIData: SkuSaleAttrsUIData? = null,
    /**
     * 销售属性选择面板所选的数量
     */
    var skuSelectCountUIData: SkuCountUIData? = null,
    /** 是否限购1个 */
    val limitBuyOne: Boolean = false
) {

    /**
     * 商品ID
     */
    val productId: String?
        get() = skuDetail?.spuId

    /**
     * 当前site下是否有可售货道
     */
    val hasSupportedBuyWay: Boolean
        get() = priceUIData?.skuData?.hasSupportedBuyWay ?: false

    // A missing skuDetail hands null to parseStatusOrDefault, so the result is whatever default
    // that parser picks.
    val skuState: SkuState
        get() = SkuState.parseStatusOrDefault(skuDetail?.status)

    // The first matching branch wins. A product flagged game-base whose SKU is a lucky bag fails
    // isGameBASE because of its !isLuckyBag check, so it falls through to LUCKY_BAG unless
    // isGameDLC is also true.
    val productType: SkuTypeOption?
        get() = when {
            // Same test as isGame(), written out in full.
            isGameBASE() || isGameDLC() -> SkuTypeOption.GAME
            // Reached only when neither game check matched.
            isLuckyBag() -> SkuTypeOption.LUCKY_BAG
            isRound() -> SkuTypeOption.ROUND
            // Depends on skuDetailJava, so this branch stays false until the Java SKU response is
            // set even if the other responses are present.
            isVirtual() -> SkuTypeOption.VIRTUAL
            else -> null
        }

    /** 是不是游戏BASE版本 */
    fun isGameBASE(): Boolean =
        productDetail?.isGameBASE?.let { it && !isLuckyBag() } == true

    /** 是不是游戏DLC */
    fun isGameDLC(): Boolean = productDetail?.isGameDLC ?: false

    // Lucky bags are excluded here through isGameBASE.
    fun isGame(): Boolean = isGameBASE() || isGameDLC()

    // Both the product-level game-base flag and the SKU-level lucky-bag flag must be true;
    // productDetail alone is not enough.
    fun isLuckyBag(): Boolean = productDetail?.isGameBASE == true && skuDetail?.isLuckyBag == true

    fun isRound(): Boolean = productDetail?.isRoundProduct ?: false // 是否是Around商品

    // Reads only the Java SKU response and falls back to false while it is null.
    fun isVirtual(): Boolean = skuDetailJava?.isVirtualProduct() ?: false // 是否是虚拟商品

    /** 商品类目 */
    fun getCategory(): String? = skuDetailJava?.spuCategory

    /** 商品海报 */
    fun getSkuCover(): String? = skuDetail?.skuProfile?.cover ?: skuDetail?.skuCover

    /** 商品名字 */
    fun getTitle(): String = skuDetail?.title ?: skuDetailJava?.skuName
    ?: skuDetail?.physicalSkuName?.chs
    ?: skuDetail?.physicalSkuName?.default
    ?: " "

    /** 游戏英文名 */
    fun getTitleEn(): String =
        skuDetail?.getDetailInfoEN()?.title?.takeIf { it.isNotBlank() }
            ?: skuDetail?.skuNameEn ?: ""

    /** 支持法币支付 */
    fun getSupportCashPay(): Boolean = skuDetail?.supportCash ?: false
    // Tries three sources in order and keeps the first one that parses as a number: the
    // cart/buy-now price, then the SKU sale price, then the list price of the matching SKU in
    // productDetail. For example, nowSalePrice "abc" with a sale price of "59.00" returns "59.00".
    // If none parses, the result is an empty string.
    fun getOptSalePrice(): String =
        nowSalePrice?.takeIf { it.toDoubleOrNull() != null }
            ?: skuDetail?.salePrice?.price?.takeIf { it.toDoubleOrNull() != null }
            ?: productDetail?.findSkuById(skuId)?.listPrice?.takeIf { it.toDoubleOrNull() != null }
            ?: ""

    // Looks up the current skuId inside productDetail's SKU list rather than reading skuDetail,
    // and returns an empty string when the SKU is absent or its price is not numeric.
    fun getListPrice(): String =
        productDetail?.findSkuById(skuId)?.listPrice?.takeIf { it.toDoubleOrNull() != null }
            ?: ""

    fun getSupportPointPay(): Boolean = skuDetail?.supportPoint ?: false
    // An empty string rather than null means "no point price", here and in getListPoint.
    fun getSalePoint(): String = skuDetail?.salePoint ?: ""
    fun getListPoint(): String = skuDetail?.listPoint ?: ""

    // "0" and "0.00" both parse to 0.0 and count as free. An empty price from getOptSalePrice
    // parses to null, so that case gives false.
    fun isPriceFreeGame(): Boolean =
        isGame() && getOptSalePrice().toDoubleOrNull() == 0.0

    // Takes the openPlatformId of the first tag that reports itself as a publisher tag, or null
    // when there is none.
    val publisherId: String?
        get() = productDetail?.spuTagList?.find { it.isPublisherTag() }?.openPlatformId

    /** steam中拥有的 skuId 列表 */
    val inSteamOwnSkuIdList: ArrayList<String> by lazy { arrayListOf<String>() }

    // The backing list starts empty and is filled by other code, so this stays false until Steam
    // ownership has been loaded.
    val steamHasOwn: Boolean get() = inSteamOwnSkuIdList.contains(skuId)

    // This is a case-insensitive substring match, so any activation text containing "steam" in any
    // casing matches.
    fun getInSteamActivation(): Boolean =
        skuDetail?.activation?.contains("Steam", true) == true

    // Only game-base products have other versions; every other type gets an empty list.
    fun getAllOtherVersionSkuIds(): List<String> = if (isGameBASE()) {
        // Null relation data gives an empty list as well.
        relationSkuListUIData?.gameBaseOtherVersionSkuList?.map { it.skuId } ?: emptyList()
    } else emptyList()

    // DLC ids are listed only for a game-base product.
    fun getAllDlcSkuIds(): List<String> = if (isGameBASE()) {
        relationSkuListUIData?.gameBaseDlcSkuList?.map { it.skuId } ?: emptyList()
    } else emptyList()

    // Needs productDetail to be a GameDLCProductResponse; any other response type gives an empty
    // list through the safe cast.
    fun getAllInSaleBaseSkuIds(): List<String> = if (isGameDLC()) {
        (productDetail as? GameDLCProductResponse)?.relationList?.mapNotNull {
            // Keeps relations that are both CN-region and on sale.
            it.takeIf { it.isRegionCN && it.isInSale }?.skuId
        } ?: emptyList()
    } else emptyList()

    // Same as getAllInSaleBaseSkuIds but without the on-sale filter, so base SKUs that are off
    // sale are kept.
    fun getAllBaseSkuIdsIgnoreStatus(): List<String> = if (isGameDLC()) {
        (productDetail as? GameDLCProductResponse)?.relationList?.mapNotNull {
            // The region filter still applies.
            it.takeIf { it.isRegionCN }?.skuId
        } ?: emptyList()
    } else emptyList()

    /** 在本平台拥有的 Base 版本 skuId 列表 */
    val allOwnedBaseSkuIdsInObnotro: ArrayList<String> by lazy { arrayListOf<String>() }

    // Picks the base SKU with the smallest numeric id as the DLC's entry point to its base game.
    fun getDlcFirstBaseSku(): SkuRoutingParamBean? {
        // An id that does not parse ranks as 0. With ["120", "35"] the pick is "35", and adding a
        // non-numeric "x" makes "x" the pick.
        return getAllBaseSkuIdsIgnoreStatus().minByOrNull { it.toLongOrNull() ?: 0 }?.let {
            // The routing bean carries the page's current site area key along with the chosen id.
            SkuRoutingParamBean.createBySkuBasicInfo(it, siteArea.key)
        }
    }

    // Sibling DLCs of the current DLC; empty for every other product type.
    fun getAllOtherDlcSkuIds(): List<String> = if (isGameDLC()) {
        relationSkuListUIData?.gameDlcOtherDlcSkuList?.map { it.skuId } ?: emptyList()
    } else emptyList()

    // Takes the spuId of the first relation without the region or sale filters used by the skuId
    // lists.
    fun getDlcBaseProductId(): String? = if (isGameDLC()) {
        (productDetail as? GameDLCProductResponse)?.relationList?.firstOrNull()?.spuId
    } else null

    // True when any Steam-owned SKU id is also one of this DLC's base SKU ids, whatever their sale
    // status. With an empty Steam list it is false.
    val dlcAnyBaseSteamHasOwn: Boolean
        get() = inSteamOwnSkuIdList.any { getAllBaseSkuIdsIgnoreStatus().contains(it) }

    /** 历史价格数据 V2 */
    val historyPriceUIDataV2: MutableList<Pair<TimeRangeTabEnum, SkuHistoryPriceUIDataV2>> by lazy {
        // Empty until inflateSkuHistoryPriceData fills it; hasHistoryPriceData checks exactly this
        // list.
        mutableListOf<Pair<TimeRangeTabEnum, SkuHistoryPriceUIDataV2>>()
    }

    /** 是否有历史价格数据 */
    val hasHistoryPriceData: Boolean
        get() = historyPriceUIDataV2.isNotEmpty()

    @Deprecated("v6.15.0 coupon \u6539\u4e3a Java api\uff0c\u4f7f\u7528 hallGiftPacksJava")
    var hallGiftPacks: QueryHallGiftPackResponse? = null

    /** 商厅礼包(Java) */
    var hallGiftPacksJava: QueryHallGiftPacksResponse? = null

    /** 各自礼包的剩余数记录 */
    val giftPackRemainingRecordMap: Map<String, String> by lazy { mutableMapOf<String, String>() }

    /** 用户可用优惠券列表 */
    val userAvailableCouponList: ArrayList<UserAvailableCouponBean> by lazy { arrayListOf<UserAvailableCouponBean>() }

    // Caches the tab list after the first successful computation. Nothing shown clears it, so
    // later changes to skuDetail do not change the tabs.
    private var _historyPriceTabList: List<TimeRangeTabEnum>? = null

    /** 根据上市（公开）时间计算 tab list */
    fun getHistoryPriceTabList(): List<TimeRangeTabEnum> {
        // History tabs exist only for games. This early return and the missing-publish-time return
        // both skip the cache, so a later call can still compute tabs.
        if (isGame().not()) return emptyList()
        // A null publishTimeSec also returns an empty list.
        return _historyPriceTabList ?: (skuDetail?.publishTimeSec ?: return emptyList()).let {
            // The age of the product in milliseconds: device time now minus the publish time
            // converted to milliseconds.
            val diff = getDeviceTimeMs() - getToTimestampInMs(it)
            // A publish time in the future still gets the half-year tab.
            if (diff <= 0) {
                // This matches the future-time branch, so any age under 180 days shows one tab.
                listOf(TimeRangeTabEnum.HALF_YEAR)
            } else if (diff < 15552000000L) { // 180 天
                // 15552000000 ms is 180 × 86400000.
                listOf(TimeRangeTabEnum.HALF_YEAR)
            } else if (diff < 31536000000L) { // 365 天
                // 31536000000 ms is 365 days. A product published 200 days ago (about 17280000000
                // ms) gets the half-year and one-year tabs.
                listOf(TimeRangeTabEnum.HALF_YEAR, TimeRangeTabEnum.ONE_YEAR)
            } else {
                // Products 365 days or older get all three tabs.
                listOf(TimeRangeTabEnum.HALF_YEAR, TimeRangeTabEnum.ONE_YEAR, TimeRangeTabEnum.TOW_YEAR)
            }
        }.also { _historyPriceTabList = it }
    }

    // Rebuilds the V2 chart data from scratch, one entry per tab from getHistoryPriceTabList, each
    // mapped with the current optimal sale price. It yields nothing for non-games or a missing
    // publish time.
    fun inflateSkuHistoryPriceData(historyPriceResponse: QuerySkuHistoryPriceResponse) {
        // Clearing first means a repeated call replaces the data instead of appending duplicate
        // tabs.
        historyPriceUIDataV2.clear()
        // Tabs whose mapping returns null are dropped, so the list can have fewer entries than
        // there are tabs.
        this.getHistoryPriceTabList().mapNotNull { tabItem ->
            try {
                // Each pair keeps its tab so the UI can match chart data to the tab that produced
                // it.
                SkuHistoryPriceUIDataV2.mapFromHistoryPriceResponse(
                    tabItem, historyPriceResponse, getOptSalePrice()
                )?.let { tabItem to it }
            } catch (e: Exception) {
                // A failing tab is skipped on its own, and the remaining tabs are still added.
                null
            }
        }.let {
            // If every tab failed, the list stays empty and hasHistoryPriceData reports false.
            historyPriceUIDataV2.addAll(it)
        }
    }

    // 福袋的用户行为：是否显示用户查看福袋购买记录的入口
    fun getLuckyBagCheckOwnVisible() =
        luckyBagConfig?.showCheckLuckyBagOwnSku ?: false

    // 福袋的用户行为：是否显示用户查看福袋兑换记录的入口
    fun getLuckyBagExchangeVisible() =
        luckyBagConfig?.showLuckyBagExchange ?: false

    // Only the first label is shown, and none at all when the SKU has no buy way in this site.
    val skuPriceLabel: SkuLabelEnum?
        get() = priceUIData?.skuData?.takeIf { it.hasSupportedBuyWay }?.skuLabels?.firstOrNull()

    /** 所有已选中的销售属性项 id */
    val allSelectedSkuSaleAttrItemIds: List<String>
        get() = saleAttrGroupUIData?.getAllSelectedAttrItemIds() ?: emptyList()

    // With duplicate group ids, the first group in the list wins.
    fun findSaleAttrGroupById(groupId: String): SaleAttrGroupUIData? =
        saleAttrGroupUIData?.attrGroupList?.firstOrNull { it.groupId == groupId }

    // Does nothing when no group has that id.
    fun saleAttrGroupResetSelected(groupId: String) {
        findSaleAttrGroupById(groupId)?.resetSelectedStatus()
    }

    // Does nothing when no sale-attribute data has been set.
    fun allSaleAttrGroupResetSelected() {
        saleAttrGroupUIData?.attrGroupList?.forEach { it.resetSelectedStatus() }
    }

    /** 找到销售属性项全部包含在给定 id 中的 SKU */
    fun matchingSkuByGivenSaleAttrItemIds(givenAttrItemIds: List<String>): DetailSkuModel? =
        skuDetailJava?.allSkuListIncludeSelf?.firstOrNull { sku ->
            sku.saleAttrItemIds?.all { givenAttrItemIds.contains(it) } == true
        }

    /** 找到实物属性全部包含在给定 id 中的 SKU */
    fun matchingPhysicalSkuByGivenSaleAttrItemIds(givenAttrItemIds: List<String>): ProductSkuModel? =
        productDetail?.skuList?.firstOrNull { sku ->
            sku.physicalVals?.all { givenAttrItemIds.contains(it.roundSkuId) } == true
        }

    /** 提交订单用的 SKU 数据，带上所选数量 */
    fun getSubmitOrderSkuData(): PLPItemUIData? =
        priceUIData?.skuData?.copy(skuCount = skuSelectCountUIData)
}
