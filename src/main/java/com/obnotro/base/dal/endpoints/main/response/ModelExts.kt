/*
 * Extension properties and functions that turn raw product, SKU, cart, order, wallet, ranking,
 * flash-sale and coupon response models into typed checks and lookups for callers. Status, region,
 * price-state and category fields arrive as strings and are compared against fixed literals.
 * Numeric strings are parsed with the OrNull parsers, so bad or missing values fall back to false,
 * null, zero or empty instead of throwing. Localized values are read from the CHS entry first and
 * then the DEF entry. Time checks compare converted publish or event times against
 * getDeviceTimeMs.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.dal.endpoints.forum.response.GiftPackModel
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuAddedWishResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuInRankingInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.timeValid
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.service.IdExistFieldBean
import com.obnotro.base.dal.endpoints.service.compareWithXDayUntilNow
import com.obnotro.base.dal.endpoints.service.getSupportCash
import com.obnotro.base.dal.endpoints.service.inTimeValid
import com.obnotro.base.dal.endpoints.service.isInSale
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs
import kotlin.math.min
import kotlin.math.roundToInt

val BaseProductRubyResponse<*>.isGameBASE: Boolean
    get() = this is GameBaseProductResponse

val BaseProductRubyResponse<*>.isGameDLC: Boolean
    get() = this is GameDLCProductResponse

val BaseProductRubyResponse<*>.isGameUnKnown: Boolean
    get() = this is GameUnKnownProductResponse

val BaseProductRubyResponse<*>.isRoundProduct: Boolean
    get() = this is RoundProductResponse

val BaseProductRubyResponse<*>.isVirtualProduct: Boolean
    get() = this is VirtualProductResponse

fun BaseProductRubyResponse<*>.findSkuById(skuId: String?): ProductSkuModel? {
    // A null or blank id returns null before the list is searched. The first SKU whose skuId
    // matches wins, so duplicate ids resolve to the earliest entry.
    return skuId?.takeIf { it.isNotBlank() }?.let { sku ->
        skuList?.firstOrNull { it.skuId == sku }
    }
}

fun BaseProductRubyResponse<*>.findSkuSalePriceInProductById(skuId: String?): String? {
    return skuId?.takeIf { it.isNotBlank() }?.let { sku ->
        skuSalePrices?.get(sku)
    }
}

fun BaseProductRubyResponse<*>.findSkuRecommendTipById(skuId: String?): String? {
    return skuId?.takeIf { it.isNotBlank() }?.let { id ->
        recommendSkuInfo?.recommendSkuId?.takeIf { it.isNotBlank() }
            ?.let { recId ->
                if (recId != id) return@let null
                // A tip is produced only when the requested id equals the recommended SKU id; any
                // other id returns null.
                try {
                    // A blank or missing salePercent yields the fixed hot-sale label. Each
                    // return@let here exits the recId lambda, not the whole function.
                    if (recommendSkuInfo.salePercent.isNullOrBlank()) return@let "热销"
                    recommendSkuInfo.salePercent?.toDoubleOrNull()
                        ?.roundToInt()?.let { percent ->
                            if (percent < 70) {
                                "多数用户选择"
                            } else {
                                "${min(percent, 100)}%用户选择"
                            }
                        }
                } catch (e: Exception) {
                    return@let null
                }
            }
    }
}

/**
 * demoOrTrialSkuList is returned as demo SKUs only when isDemo is "true", ignoring case. Any other
 * value, including null, returns null.
 */
fun BaseProductRubyResponse<*>.getRelationDemoSkuList(): List<ProductSkuModel>? = isDemo.equals("true", true)
        .takeIf { it }?.let { demoOrTrialSkuList }

/**
 * The same list is treated as trial SKUs only when isDemo is "false", ignoring case. Any other
 * value returns null, so at most one of the two getters returns the list.
 */
fun BaseProductRubyResponse<*>.getRelationTrialSkuList(): List<ProductSkuModel>? = isDemo.equals("false", true)
        .takeIf { it }?.let { demoOrTrialSkuList }

@Deprecated("v6.21.0 查价接口改为Java实现，使用BatchQuerySkuPriceJavaResponse#findActivePriceBySkuId")
fun BatchQuerySkuPriceResponse.findPriceBySkuId(skuId: String?): String? {
    return get(skuId)
}

val SkuDetailRubyResponse.isLuckyBag: Boolean
    get() =
        "game" == spuCategory &&
            "bundle_key" == keyType &&
            "lucky_bag" == saleKind

val SkuDetailRubyResponse.supportCash: Boolean
    get() = supportCashPay?.toBoolean() ?: false

val SkuDetailRubyResponse.supportPoint: Boolean
    get() = pointPrice != null

val SkuDetailRubyResponse.pointPayId: String
    get() = pointPrice?.id ?: ""

val SkuDetailRubyResponse.salePoint: String
    get() = pointPrice?.salePoints ?: ""

val SkuDetailRubyResponse.listPoint: String
    get() = pointPrice?.listPoints ?: ""

val SkuDetailRubyResponse.isHistoryLow: Boolean
    get() = "lowest" == priceStatus

val SkuDetailRubyResponse.isSuperHistoryLow: Boolean
    get() = "new_lowest" == priceStatus

/**
 * A publish time in the future relative to device time marks the SKU as pre-sale, so a wrong
 * device clock changes the result.
 */
val SkuDetailRubyResponse.isPreSale: Boolean
    get() = publishTimeSec.getToTimestampInMs() > getDeviceTimeMs()

val SkuDetailRubyResponse.isNewProduct: Boolean
    get() {
        // The shadowing local holds milliseconds, not seconds.
        val publishTimeSec = publishTimeSec.getToTimestampInMs()
        val curTimeMs = getDeviceTimeMs()
        // The product counts as new when the publish time is positive, already past, and less than
        // 30 days old. 30 days is 2,592,000,000 ms, and the L suffix keeps the product in Long. A
        // zero or unparsed time fails the lower bound of 1.
        return (publishTimeSec in 1..<curTimeMs).not().not() &&
            (curTimeMs - publishTimeSec < 30 * 24 * 60 * 60 * 1000L)
    }

val SkuDetailRubyResponse.detailInfoCHS: SkuMultiLanguageInfo?
    get() = multiLanguageInfoList?.firstOrNull { it.isCHS() }

fun SkuDetailRubyResponse.getDetailInfoEN(): SkuMultiLanguageInfo? = multiLanguageInfoList?.firstOrNull { it.isEN() }

val SkuDetailRubyResponse.detailInfoDEF: SkuMultiLanguageInfo?
    get() = multiLanguageInfoList?.firstOrNull { it.isDEF() }

val SkuDetailRubyResponse.title: String?
    get() = detailInfoCHS?.title ?: detailInfoDEF?.title

/**
 * A blank English title falls through to skuNameEn, and then to an empty string, so the result is
 * never null.
 */
fun SkuDetailRubyResponse.getGameTitleEn(): String = getDetailInfoEN()?.title?.takeIf { it.isNotBlank() }
        ?: skuNameEn
        ?: ""

val SkuDetailRubyResponse.activation: String?
    get() = detailInfoCHS?.activation ?: detailInfoDEF?.activation

val SkuDetailRubyResponse.headlineTipHtmlStr: String?
    get() = detailInfoCHS?.headlineTipHtmlStr
        ?: detailInfoDEF?.headlineTipHtmlStr

val SkuDetailRubyResponse.accountBuyLimitCount: Int?
    get() = physicalAccountBuyLimit?.toIntOrNull()

val SkuDetailRubyResponse.physicalSkuInventoryCount: Int?
    get() = physicalInventory?.sellableCount?.toIntOrNull()

val SkuDetailRubyResponse.physicalSkuHasInventory: Boolean
    get() {
        val inventoryCount = physicalSkuInventoryCount
        // A missing or unparseable sellable count is treated as out of stock.
        return if (inventoryCount != null) {
            inventoryCount > 0
        } else {
            false
        }
    }

val SkuProfileModel.chsProfileDetail: SkuProfileDetailBean?
    get() = multiLanguageProfileList?.firstOrNull {
        it.isCHS()
    }

val SkuProfileModel.defProfileDetail: SkuProfileDetailBean?
    get() = multiLanguageProfileList?.firstOrNull {
        it.isDEF()
    }

val SkuProfileModel.videoUrlList: List<String>?
    get() {
        // An empty CHS list counts as missing, so the DEF list is used instead. If both are empty,
        // the result is null rather than an empty list.
        val chsList = chsProfileDetail?.videoUrlList?.takeIf { it.isNotEmpty() }
        if (chsList != null) return chsList

        return defProfileDetail?.videoUrlList?.takeIf { it.isNotEmpty() }
    }

val SkuProfileModel.snapshotUrlList: List<String>?
    get() {
        val chsList = chsProfileDetail?.snapshotUrlList?.takeIf { it.isNotEmpty() }
        if (chsList != null) return chsList

        return defProfileDetail?.snapshotUrlList?.takeIf { it.isNotEmpty() }
    }

fun BaseProductRubyResponse<*>.findSnapshotUrlListBySkuId(skuId: String): List<String>? {
    return findSkuById(skuId)?.let {
        val snapshot = it.skuSnapshots
        // The SKU's CHS snapshots are preferred when non-empty, otherwise its default snapshots.
        // An unknown skuId returns null.
        snapshot?.chs?.takeIf { list -> list.isNotEmpty() }
            ?: snapshot?.default?.takeIf { list -> list.isNotEmpty() }
    }
}

val SkuProfileModel.pubDateFmtStr: String?
    get() = chsProfileDetail?.pubDateFmtStr ?: defProfileDetail?.pubDateFmtStr

val SkuProfileModel.multiSystemRequirementList: List<SystemRequirementInfo>?
    get() {
        val chsList = chsProfileDetail?.multiSystemRequirementList?.takeIf { it.isNotEmpty() }
        if (chsList != null) return chsList

        return defProfileDetail?.multiSystemRequirementList?.takeIf { it.isNotEmpty() }
    }

val SkuProfileModel.copyright: String?
    get() = chsProfileDetail?.copyright ?: defProfileDetail?.copyright

val SkuProfileModel.cover: String?
    get() = chsProfileDetail?.cover ?: defProfileDetail?.cover

val SkuProfileModel.introduceHtmlStr: String?
    get() = chsProfileDetail?.introduceHtmlStr ?: defProfileDetail?.introduceHtmlStr

/**
 * Both the numeric code and the word form of the level are accepted.
 */
val SystemRequirementInfo.isMin: Boolean
    get() = "0" == level || "mini" == level

val SystemRequirementInfo.isRecommend: Boolean
    get() = "1" == level || "recommended" == level

/**
 * A null or blank status is treated the same as an explicit "unsale".
 */
val ProductSkuModel.isUnSale: Boolean
    get() = status.isNullOrBlank() || "unsale" == status

val ProductSkuModel.isRegionCN: Boolean
    get() = "cn" == region

val RelationSkuModel.isInSale: Boolean
    get() = "sale" == status

val RelationSkuModel.isUnSale: Boolean
    get() = status.isNullOrBlank() || "unsale" == status

val RelationSkuModel.isRegionCN: Boolean
    get() = "cn" == region

val RelationSkuModel.isHistoryLow: Boolean
    get() = "lowest" == priceStatus

val RelationSkuModel.isSuperHistoryLow: Boolean
    get() = "new_lowest" == priceStatus

val RelationSkuModel.isPreSale: Boolean
    get() = publishTimeSec.getToTimestampInMs() > getDeviceTimeMs()

val RelationSkuModel.isNewProduct: Boolean
    get() {
        val publishTimeSec = publishTimeSec.getToTimestampInMs()
        val curTimeMs = getDeviceTimeMs()
        return (publishTimeSec in 1..<curTimeMs).not().not() &&
            (curTimeMs - publishTimeSec < 30 * 24 * 60 * 60 * 1000L)
    }

fun QueryMeServiceResponse.skuHasOwn(skuId: String): Boolean {
    // A blank skuId always returns false, even if the owned list holds a blank id.
    return skuId.isNotBlank() &&
        ((ownedSkuInGameLib?.firstOrNull { it.skuId == skuId }) != null)
}

fun QueryMeServiceResponse.hasOwnOther(excludedSkuId: String): Boolean {
    // Returns true when at least one owned SKU differs from excludedSkuId. For example, owning
    // only the excluded SKU gives false.
    return ownedSkuInGameLib?.isNotEmpty() == true &&
        ownedSkuInGameLib.any { it.skuId != excludedSkuId }
}

fun QueryMeServiceResponse.skuInCart(skuId: String): Boolean {
    return skuId.isNotBlank() && cartSkuIdList?.firstOrNull { it == skuId } != null
}

val BatchQuerySkuInSteamOwnResponse.allInSteamOwnSkuIds: List<String>
    get() = skus?.mapNotNull {
        // For ids joined with "-", the part after the first dash is the sku id
        it.skuId?.takeIf { _ -> it.existing }?.let { sId ->
            if (sId.contains("-")) {
                // Only the second dash-separated segment is kept. For "a-b-c" the result is "b";
                // for "a-" it is an empty string. Entries whose existing flag is false are
                // dropped.
                sId.split("-")
                    .takeIf { split -> split.size >= 2 }
                    ?.get(1)
            } else {
                sId
            } ?: sId
        }
    } ?: emptyList()

val BatchQuerySkuHasBoughtResponse.allBoughtSkuIds: Pair<List<String>, List<String>>
    get() {
        val boughtSkuIdList = mutableListOf<String>()
        val existSkuIdList = mutableListOf<String>()

        this.forEach {
            // currentSkuExisting is checked first, so an entry with both flags set goes only into
            // the bought list, never into both. Blank ids are skipped in both lists.
            if (it.currentSkuExisting) {
                it.skuId?.takeIf { id -> id.isNotBlank() }?.let { id ->
                    boughtSkuIdList.add(id)
                }
            } else if (it.existing) {
                it.skuId?.takeIf { id -> id.isNotBlank() }?.let { id ->
                    existSkuIdList.add(id)
                }
            }
        }
        // first holds ids whose current SKU exists, and second holds ids that exist only by the
        // other flag.
        return Pair(boughtSkuIdList, existSkuIdList)
    }

fun IdExistFieldBean.checkExistsById(id: String?, byContains: Boolean = true): Boolean {
    // Both ids must be non-blank. With byContains the match is a substring test, so a stored
    // "12-345" matches "345". Otherwise the ids must be equal. The existing flag must also be set.
    return !id.isNullOrBlank() &&
        !this.skuId.isNullOrBlank() &&
        if (byContains) {
            (this.skuId?.contains(id) ?: false)
        } else {
            this.skuId == id
        } &&
        this.existing
}

fun QuerySkuAddedWishResponse.skuInWish(skuId: String): Boolean {
    // Requires a non-blank id equal to the response's own skuId, plus the inWish flag.
    return skuId.isNotBlank() &&
        this.skuId == skuId && this.inWish
}

@Deprecated("v6.15.0 coupon 改为 Java api，使用 forum/ModelExts 相关扩展方法")
val QueryHallGiftPackResponse.timeValidGiftPacks: List<GiftPackModel>?
    get() = giftPackList?.filter {
        it.timeValid
    }

@Deprecated("v6.15.0 coupon 改为 Java api，使用 forum/ModelExts 相关扩展方法")
fun QueryHallGiftPackResponse.queryOptCouponWithGivenSku(
    skuList: List<CouponSkuCalculator.Sku>
): CouponSkuCalculator.OptimalCoupon? {
    // Only gift packs passing timeValid are offered to the calculator. A null list becomes an
    // empty one.
    return CouponSkuCalculator.findOptCouponFromGiftPacks(
        skuList,
        timeValidGiftPacks ?: emptyList()
    )
}

@Deprecated("v6.15.0 coupon 改为 Java api，使用 forum/ModelExts 相关扩展方法")
val List<UserAvailableCouponBean>.timeValidGiftPacks: List<UserAvailableCouponBean>?
    get() = filter {
        it.inTimeValid()
    }.takeIf {
        // An empty filtered result is turned into null, which the coupon lookup below converts
        // back to an empty list.
        it.isNotEmpty()
    }

@Deprecated("v6.15.0 coupon 改为 Java api，使用 forum/ModelExts 相关扩展方法")
fun List<UserAvailableCouponBean>.queryOptCouponWithGivenSku(
    skuList: List<CouponSkuCalculator.Sku>
): CouponSkuCalculator.OptimalCoupon? {
    return CouponSkuCalculator.findOptCouponFromUserAvailableCoupon(
        skuList,
        timeValidGiftPacks ?: emptyList()
    )
}

val QueryPromotionsResponse.allTimeValidSecKilEvents: List<SecKilEventModel>?
    get() {
        val current = getDeviceTimeMs()
        // An event is kept only when both times convert to positive values and device time lies in
        // the half-open window [start, end). For example, with start 1000 and end 2000, current
        // 2000 is excluded. A missing or zero bound drops the event.
        return secKilPromotionList?.filter {
            (it.startTimePoint.getToTimestampInMs().takeIf { l -> l > 0 }?.let { start ->
                it.endTimePoint.getToTimestampInMs().takeIf { l -> l > 0 }?.let { end ->
                    start <= current && current < end
                }
            } ?: false)
        }
    }

val SecKilDetailModel.isNormalSkuSecKil: Boolean
    get() = "normal" == cate

val SecKilDetailModel.isLuckyBagSecKil: Boolean
    get() = "lucky_bag" == cate

fun BatchQuerySecKilDetailResponse.checkSkuInSecKil(skuId: String?): Boolean {
    return any { it.checkSkuInSecKil(skuId) }
}

fun SecKilDetailModel.checkSkuInSecKil(skuId: String?): Boolean {
    // Matching goes through each flash-sale SKU's rawSku id. A blank id, a null list or an empty
    // list gives false.
    return !skuId.isNullOrBlank() &&
        secKilSkuList?.takeIf { it.isNotEmpty() }?.any { it.rawSku?.skuId == skuId } ?: false
}

val SecKilSkuModel.skuId: String?
    get() = rawSku?.skuId

val SecKilSkuModel.skuArea: String?
    get() = rawSku?.skuArea

val SecKilSkuModel.skuListPrice: String?
    get() = rawSku?.listPrice

/**
 * Returns the first express option with a positive price. An unparseable price counts as 0.0 and
 * is skipped. The name prefers CHS, then DEF.
 */
fun CartActionResponse.getExpressTextByFirstNeed(): String? = cartSkuList?.mapNotNull {
        it.sku?.product?.express
    }?.firstOrNull {
        (it.expressPrice?.toDoubleOrNull() ?: 0.0) > 0.0
    }?.let {
        it.nameCHS ?: it.nameDEF
    }

fun CartActionResponse.getExpressTextByFirstAvailable(): String? = cartSkuList?.mapNotNull {
        it.sku?.product?.express
    }?.firstOrNull {
        // Picks the first express entry whose CHS-or-DEF name is non-blank, regardless of price.
        !(it.nameCHS ?: it.nameDEF).isNullOrBlank()
    }?.let {
        it.nameCHS ?: it.nameDEF
    }

fun CartActionResponse.findCartItemBySkuId(skuId: String?): CartItemModel? {
    return skuId?.takeIf { it.isNotBlank() }?.let { sku ->
        cartSkuList?.firstOrNull { it.sku?.skuId == sku }
    }
}

/**
 * Only the first entry flagged default is considered; if its addressId is blank, null is returned
 * without checking later entries.
 */
fun FetchUserAddressInfoResponse.getDefaultAddressId(): String? = addressList
        ?.firstOrNull { it.isDefault.toBoolean() }
        ?.takeIf { !it.addressId.isNullOrBlank() }
        ?.addressId

fun FetchUserAddressInfoResponse.getFirstAddressId(): String? = addressList
        ?.firstOrNull()
        ?.takeIf { !it.addressId.isNullOrBlank() }
        ?.addressId

val AddressInfoModel.isDefaultAddress: Boolean
    get() = isDefault.toBoolean()

val AddressInfoModel.addressNeedUpdate: Boolean
    get() = needUpdate.toBoolean()

val QuerySkuInRankingInfoResponse.isSaleRank: Boolean
    get() = "1" == rankingType

val QuerySkuInRankingInfoResponse.isHotRank: Boolean
    get() = "2" == rankingType

val QuerySkuInRankingInfoResponse.isPopularRank: Boolean
    get() = "4" == rankingType

fun QuerySkuInRankingInfoResponse.getRankPosition(): Int = rank?.toIntOrNull() ?: 0

/**
 * Valid positions are 1 to 30 inclusive. A missing or non-numeric rank becomes 0 and fails.
 */
val QuerySkuInRankingInfoResponse.isTop30Rank: Boolean
    get() = 1 <= getRankPosition() && getRankPosition() < 31

fun QuerySkuInRankingInfoResponse.getRankingTagValid(): Boolean = isTop30Rank &&
        (isSaleRank || isHotRank || isPopularRank)

fun OrderPaymentDetailResponse.getPaymentOrderId(): String? = orderDetail?.orderId?.takeIf { it.isNotBlank() }

fun OrderPaymentDetailResponse.getPaymentOrderType(): String? = orderDetail?.orderType

val OrderPaymentDetailResponse.orderSkuCount: Int
    get() = getOrderSkuIdList().size

/**
 * Null orders, null SKUs and blank ids are dropped, so orderSkuCount counts only usable ids, not
 * quantities.
 */
fun OrderPaymentDetailResponse.getOrderSkuIdList(): List<String> = orderDetail?.orderGames?.mapNotNull { it?.sku?.id?.takeIf { id -> id.isNotBlank() } }
        ?: emptyList()

/**
 * A missing, non-numeric or non-positive quantity defaults to 1. For example, "0" becomes 1 and
 * "3" stays 3.
 */
fun OrderPaymentDetailResponse.getOrderSkuIdCountPairList(): List<Pair<String, Int>> = orderDetail?.orderGames?.mapNotNull { game ->
        game?.sku?.id?.takeIf { it.isNotBlank() }?.let {
            Pair(
                it,
                game.quantity?.toIntOrNull()
                    ?.takeIf { q -> q > 0 } ?: 1
            )
        }
    } ?: emptyList()

fun OrderPaymentDetailResponse.getOrderSkuCate(): String? = orderDetail?.orderCate

fun OrderPaymentDetailResponse.getPaymentAmount(): String? = orderDetail?.orderSubtotal?.takeIf { it.isNotBlank() }

/**
 * The raw create time is converted to milliseconds and returned as a decimal string.
 */
fun OrderPaymentDetailResponse.getOrderCreatedTimePoint(): String? = orderDetail?.orderCreateTime?.getToTimestampInMs()?.toString()

/**
 * The list order is fixed here (Alipay, Alipay HK, Obnotro, WeChat, WeChat HK) and callers see
 * methods in this order. No methods gives an empty list, never null.
 */
fun OrderPaymentDetailResponse.getSupportedCashPaymentMethodList(): List<Pair<String, PaymentMethodEnum>> = paymentsDetail?.let { payments ->
        mutableListOf<Pair<String, PaymentMethodEnum>>().apply {
            // Each entry pairs the payment's string value from the response with its enum, and is
            // added only when that value is non-null.
            payments.alipay?.let { add(Pair(it, PaymentMethodEnum.ALI_PAY)) }
            payments.aliHKPay?.let { add(Pair(it, PaymentMethodEnum.ALI_HK_PAY)) }
            payments.obnotroPay?.let { add(Pair(it, PaymentMethodEnum.OBNOTRO_PAY)) }
            payments.wechatPay?.let { add(Pair(it, PaymentMethodEnum.WECHAT_PAY)) }
            payments.wechatHKPay?.let { add(Pair(it, PaymentMethodEnum.WECHAT_HK_PAY)) }
        }.takeIf { it.isNotEmpty() }
    } ?: mutableListOf()

/**
 * Unlike the cash list, this returns null rather than an empty list when points payment is absent.
 */
fun OrderPaymentDetailResponse.getSupportedPointsPaymentMethodList(): List<Pair<String, PaymentMethodEnum>>? = paymentsDetail?.let { payments ->
        mutableListOf<Pair<String, PaymentMethodEnum>>().apply {
            payments.pointsPay?.let { add(Pair(it, PaymentMethodEnum.POINTS_PAY)) }
        }.takeIf { it.isNotEmpty() }
    }

val FetchByRegionResponse.quickPayFeatureEnabled: Boolean
    get() = walletQuickPayEnabled.toBoolean()

val FetchByRegionResponse.quickPayFeatureAcceptedMaxAmount: String?
    get() = walletQuickPayAmount?.takeIf { it.isNotBlank() }

// "sms" is normalized to "Sms"; any other value is passed through
val FetchByRegionResponse.walletPayVerifyType: String?
    get() = walletVerification?.let {
        // The when branch matches case-sensitively, so only lowercase "sms" is rewritten.
        when (it) {
            "sms" -> "Sms"
            else -> it
        }
    }

/**
 * Comparison ignores case, so "sms", "Sms" and "SMS" all count as SMS verification. A null type
 * gives false.
 */
val FetchByRegionResponse.walletPayVerifyTypeBySms: Boolean
    get() = walletPayVerifyType.equals("sms", true)

/**
 * Delegates to compareWithXDayUntilNow with a 30-day window and the lt flag; the next property
 * uses gt.
 */
val CartItemModel.isMonthAdded: Boolean
    get() = this.compareWithXDayUntilNow(30, lt = true)

val CartItemModel.isMonthAgoAdded: Boolean
    get() = this.compareWithXDayUntilNow(30, gt = true)

val CartItemModel.isInvalidCartSku: Boolean
    get() = sku?.let {
        // A cart item with no SKU is always invalid. Otherwise it is invalid unless the SKU is
        // both on sale and cash-payable.
        !(it.isInSale() && it.getSupportCash())
    } ?: true

/**
 * True only when both prices parse and the current cart price is below the price at add time. For
 * example, added at "99.0" and now "79.0" gives true. An unparseable value on either side gives
 * false.
 */
val CartItemModel.hasPriceCutFromAdded: Boolean
    get() = priceWhenAddedCart
        ?.toDoubleOrNull()?.let { addedPrice ->
            sku?.cartPrice?.toDoubleOrNull()?.let { curPrice ->
                curPrice < addedPrice
            }
        } ?: false

val QueryWalletCoinSkuResponse.validCoinSkuList: List<WalletCoinSkuModel>?
    get() = coinSkuList?.filter { !it.id.isNullOrBlank() }
        ?.takeIf { it.isNotEmpty() }

fun BatchQuerySkuCountDataResponse.findSkuCountDataById(skuId: String): SkuCountDataModel? {
    return firstOrNull {
        // Returns the first entry with a matching skuId, or null when none match.
        skuId == it.skuId
    }
}

val SkuCountDataModel.purchasableCountHasLimited: Boolean
    get() = remainingQuantity?.toIntOrNull()?.let { it < 1 } ?: false
