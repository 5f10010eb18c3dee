package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculatorV2
import com.obnotro.base.dal.endpoints.service.inTimeValid
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs

/**
 * 获取剔除自身的SKU套装列表
 */
fun SkuDetailJavaResponse.allSkuListExcludeSelf(allowUnSaleSku: Boolean): List<DetailSkuModel> {
    // A null otherSkuList yields an empty list, never null.
    return otherSkuList?.filter {
        !it.skuId.isNullOrBlank()
                && it.isRegionCN()
                && (allowUnSaleSku || !it.isUnSale())
    }.orEmpty()
}

/**
 * 获取游戏BASE所有其他版本列表
 */
fun SkuDetailJavaResponse.gameBaseAllOtherVersionList(withUnSaleSku: Boolean = false): List<DetailSkuModel>? {
    return if (isGameBASE()) {
        allSkuListExcludeSelf(withUnSaleSku).filter { it.isGameBASEKind() }
    } else {
        null
    }
}

/**
 * 获取游戏BASE所有DLC列表
 */
fun SkuDetailJavaResponse.gameBaseAllDlcList(withUnSaleSku: Boolean = false): List<DetailSkuModel>? {
    return if (isGameBASE()) {
        allSkuListExcludeSelf(withUnSaleSku).filter { it.isGameDLCKind() }
    } else {
        null
    }
}

/**
 * 获取游戏DLC所有BASE列表
 */
fun SkuDetailJavaResponse.gameDlcAllGameBaseList(allowUnSaleSku: Boolean = false): List<DetailSkuModel>? {
    return if (isGameDLC()) {
        allSkuListExcludeSelf(allowUnSaleSku).filter { it.isGameBASEKind() }
    } else {
        null
    }
}

/**
 * 获取游戏DLC所有其他DLC列表
 */
fun SkuDetailJavaResponse.gameDlcAllOtherDlcList(withUnSaleSku: Boolean = false): List<DetailSkuModel>? {
    return if (isGameDLC()) {
        allSkuListExcludeSelf(withUnSaleSku).filter { it.isGameDLCKind() }
    } else {
        null
    }
}

/**
 * 获取游戏关联的DEMO所有SKU列表
 */
fun SkuDetailJavaResponse.gameAllDemoSkuLst(withUnSaleSku: Boolean = false): List<DetailSkuModel>? {
    // isDemo is compared as a string, so only the exact text "false" counts as a non-demo game;
    // null or any other value yields null.
    return (if (isGameProduct() && "false" == productDetail?.isDemo) {
        this
    } else {
        // Returning null here short-circuits the whole chain, so callers get null, not an empty
        // list, when the product does not qualify.
        null
    })?.productDetail?.relationProductSkus?.filter {
        !it.skuId.isNullOrBlank()
                && it.isRegionCN()
                && (withUnSaleSku || !it.isUnSale())
    }
}

/**
 * 获取DEMO关联的游戏所有SKU列表
 */
fun SkuDetailJavaResponse.demoAllGameSkuLst(withUnSaleSku: Boolean = false): List<DetailSkuModel>? {
    // Only the exact string "true" marks a demo; any other value returns null instead of an empty
    // list.
    return (if (isGameProduct() && "true" == productDetail?.isDemo) {
        this
    } else {
        null
    })?.productDetail?.relationProductSkus?.filter {
        !it.skuId.isNullOrBlank()
                && it.isRegionCN()
                && (withUnSaleSku || !it.isUnSale())
    }
}

/**
 * 根据套装id获取其所属游戏的某个套装
 */
fun SkuDetailJavaResponse.findSkuById(skuId: String?): DetailSkuModel? {
    // A blank id returns null before searching, so SKUs with blank ids are never matched.
    if (skuId.isNullOrBlank()) {
        return null
    }

    return getAllSkuListIncludeSelf().find {
        it.skuId == skuId
    }
}

/**
 * 寻找包含指定attrItemId的sku列表
 */
fun SkuDetailJavaResponse.findContainedAttrItemSkuIdList(targetAttrItemId: String): List<String> {
    return getAllSkuListIncludeSelf().filter {
        it.saleAttrItemIds?.contains(targetAttrItemId) == true
    }.mapNotNull { it.skuId }
}

/**
 * 从游戏套装列表中寻找包含指定AttrItemId列表中任意SaleAttrItemId的sku, 返回这些sku的全部SaleAttrItemId
 */
fun SkuDetailJavaResponse.findContainedAttrItemSkuAllAttrItemIds(targetAttrItemIds: List<String>): List<String> {
    // Matches a SKU if any of its attr item ids is in the target list; duplicate ids across SKUs
    // are kept in the result.
    return getAllSkuListIncludeSelf().filter {
        val saleItemIds = it.saleAttrItemIds
        if (saleItemIds.isNullOrEmpty()) {
            false
        } else {
            var exist = false
            for (id in saleItemIds) {
                if (targetAttrItemIds.contains(id)) {
                    exist = true
                    break
                }
            }
            exist
        }
    }.flatMap {
        it.saleAttrItemIds.orEmpty()
    }
}

/**
 * 套装兑换的内容列表
 */
fun SkuDetailJavaResponse.skuContainsNameCountPairList(): List<Pair<String, String>> {
    // Entries missing either a name or a quantity are dropped.
    return contains?.mapNotNull { model ->
        model.name?.let { name ->
            model.quantity?.let { count ->
                name to count
            }
        }
    }.orEmpty()
}

/**
 * 获取游戏大厅礼包里有效的列表
 */
val QueryHallGiftPacksResponse.timeValidGiftPacks: List<GiftPackJavaModel>?
    get() = list?.filter { it.inTimeValid }

/**
 * 从礼包列表，查询可用的最优的现金券
 */
fun QueryHallGiftPacksResponse.queryOptCouponWithGivenSku(skuList: List<CouponSkuCalculator.Sku>): CouponSkuCalculator.OptimalCoupon? {
    val giftPacks = timeValidGiftPacks
    return CouponSkuCalculatorV2.findOptCouponFromGiftPacks(skuList, giftPacks.orEmpty())
}

/**
 * 从礼包列表，查询可用的最优的现金券
 */
fun List<GiftPackJavaModel>.queryOptCouponFromStaticWithGivenSku(skuList: List<CouponSkuCalculator.Sku>): CouponSkuCalculator.OptimalCoupon? {
    val giftPacks = this.filter { it.inTimeValid }
    return CouponSkuCalculatorV2.findOptCouponFromGiftPacks(skuList, giftPacks)
}

/**
 * 从可用现金券列表，查询可用的最优的现金券
 */
fun List<UserAvailableCouponBean>.queryOptCouponWithGivenSku(skuList: List<CouponSkuCalculator.Sku>): CouponSkuCalculator.OptimalCoupon? {
    // The receiver here is a list of UserAvailableCouponBean, so timeValidGiftPacks resolves to an
    // extension on that type rather than the response property above; a null result is treated as
    // no coupons.
    val coupons = timeValidGiftPacks
    return CouponSkuCalculatorV2.findOptCouponFromUserAvailableCoupon(skuList, coupons.orEmpty())
}

/**
 * 从可用现金券列表，查询可用的最优的现金券
 * 含义: 根据已知的可用的coupon, 查询可以拼计算出的更优的可用优惠券
 */
fun List<UserAvailableCouponBean>.queryPiecedCouponFromGivenCoupons(skuCate: String, skuList: List<CouponSkuCalculator.Sku>, currentCoupon: UserAvailableCouponBean?): CouponSkuCalculator.OptimalCoupon? {
    val coupons = timeValidGiftPacks
    return CouponSkuCalculatorV2.findPiecedCouponFromGivenCoupons(skuCate, skuList, currentCoupon, coupons.orEmpty())
}

/**
 * 检查活动图标配置是否有效: 有id, 已上线且在有效时间内
 */
val QueryActiveIconBatchResponse.checkValid: Boolean
    get() = !id.isNullOrBlank() && statusOnline && inTimeValid

/**
 * 对应记录的状态, 1: 上线
 */
val QueryActiveIconBatchResponse.statusOnline: Boolean
    get() = status == "1"

/**
 * 返回当前活动是否在有效时间内
 */
val QueryActiveIconBatchResponse.inTimeValid: Boolean
    get() {

        // The "always valid" case applies only when both bounds are absent; one configured bound
        // alone falls through to the checks below.
        if (startTimePoint == null && endTimePoint == null) {
            // 如果开始时间和结束时间都没有配置，认为有效
            return true
        }

        val currentTimeMs = getDeviceTimeMs()
        // An absent bound maps to 0, which the range check below rejects.
        val startTimeMs = startTimePoint?.let { getToTimestampInMs(it) } ?: 0L
        val endTimeMs = endTimePoint?.let { getToTimestampInMs(it) } ?: 0L

        // Both bounds must convert to a positive timestamp, with the end after the start; a
        // missing or unparsable single bound makes the icon invalid rather than open-ended.
        if (startTimeMs <= 0L || endTimeMs <= 0L || endTimeMs <= startTimeMs) {
            return false
        }

        // The window is half-open: valid from the start millisecond up to, but not including, the
        // end millisecond. With start 1000 and end 2000, 1999 is valid and 2000 is not.
        return currentTimeMs in startTimeMs until endTimeMs
    }

fun QueryActiveIconBatchResponse.checkUpdateWith(target: QueryActiveIconBatchResponse): Boolean {
    // A different id or update time counts as an update; equal values on both mean no change.
    return this.id != target.id || this.updateTimePoint != target.updateTimePoint
}

val QueryActiveIconBatchResponse.checkMainBottomBarIconValid: Boolean
    get() {
        val iconActiveList = listOf(
            homepageIcon,
            mallIcon,
            communityIcon,
            mineIcon
        )
        // All four bottom-bar icons must be valid; one invalid icon makes the whole set invalid.
        return iconActiveList.all { it.iconValid }
    }
