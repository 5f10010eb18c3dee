/*
 * Extension functions and properties that turn forum, coupon, gift-pack, sku, lucky-bag and
 * activity-icon response models into booleans, BigDecimal amounts, filtered lists and display
 * text, mostly by comparing string codes and parsing numeric strings. Most helpers read only their
 * receiver and the device clock, but some build on one another: calcOffAmountByGivenPrice checks
 * givenPriceValid and then uses getOffPrice or getValueRate, and the sku lookups start from
 * allSkuListIncludeSelf or allSkuListExcludeSelf. Choosing a coupon is left to
 * CouponSkuCalculatorV2, which receives the time-valid gift packs or user coupons collected here.
 * Input that does not parse gives false, zero, a neutral rate or null instead of an exception.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.forum.response.ext.getInTimeValid
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.base.utils.getToYMDOrNull
import com.obnotro.base.dal.endpoints.main.response.timeValidGiftPacks
import java.math.BigDecimal
import java.math.RoundingMode
import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.endpoints.service.inTimeValid
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.ProductSkuModel
import com.obnotro.base.dal.endpoints.main.response.RoundProductSkuVal
import kotlin.math.roundToInt
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculatorV2

/**
 * 社区首页分类导航
 */
fun QueryRecommendSlotByNameResponse.getCommunityHallNaviSlotIdAndItems(): Pair<String, List<CustomMixBean>>? {
    // A null slot list gives null. An empty list also gives null, because maxByOrNull finds
    // nothing.
    return communityNaviSlot?.let {
        // 取 weight 最大的一个
        val theSlot = it.maxByOrNull { each -> each.weight?.toIntOrNull() ?: 0 }
        if (theSlot != null) {
            val slotId = theSlot.slotId.orEmpty()
            val items =
                theSlot.theme?.customMixList?.filter { each -> each.inTimeValid } ?: emptyList()
            slotId to items
        } else {
            null
        }
    }
}

/**
 * 社区首页楼层页
 */
fun QueryRecommendSlotByNameResponse.getCommunityHallHotSlotData(): Pair<Triple<String, String?, Pair<String, String>?>, List<CustomMixBean>>? {
    // Picks a slot the same way as the navigation helper. It returns a Triple of the slot id, the
    // first text link's text and the first button's (text, link) pair, together with the
    // time-valid items.
    return communityHotSlot?.let {
        // 取 weight 最大的一个
        val theSlot = it.maxByOrNull { each -> each.weight?.toIntOrNull() ?: 0 }
        if (theSlot != null) {
            val slotId = theSlot.slotId.orEmpty()
            val text = theSlot.theme?.textLinks?.firstOrNull()?.text
            // The button pair is null only when there is no first button link; a button whose text
            // or link is missing still produces a pair of empty strings.
            val btn = theSlot.theme?.btnLinks?.firstOrNull()?.let { link ->
                (link.text.orEmpty()) to (link.link.orEmpty())
            }
            val info = Triple(slotId, text, btn)
            val items =
                theSlot.theme?.customMixList?.filter { each -> each.inTimeValid } ?: emptyList()
            info to items
        } else {
            null
        }
    }
}

/**
 * 获取转换为元
 */
fun HistoryTimePointPriceModel.getPriceAsYuan(): String? {
    // Divides the cent amount by 100, keeps two decimals and truncates (DOWN), so 1999 gives
    // "19.99" and 5 gives "0.05". toPlainString avoids exponent notation.
    return priceInCent?.let { BigDecimal(it).divide(BigDecimal("100"), 2, RoundingMode.DOWN).toPlainString() }
}

/**
 * 时间戳
 */
fun HistoryTimePointPriceModel.getTimePointStamp(): Long {
    // A missing or non-numeric time point becomes 0 instead of failing.
    return timePointInMs?.toLongOrNull() ?: 0L
}

/**
 * 日期格式化，以展示为目的
 */
fun HistoryTimePointPriceModel.getPriceDateFmt(): String? {
    return getTimePointStamp().getToYMDOrNull()
}

/**
 * These four checks treat a missing or non-integer count as "none", so only a parsed value above
 * zero gives true.
 */
fun QuerySkuReviewInfoResponse.getHasObnotroReviewCount(): Boolean = obnotroReviewNum?.toIntOrNull()?.let { it > 0 } ?: false

fun QuerySkuReviewInfoResponse.getHasSteamReviewCount(): Boolean = steamReviewNum?.toIntOrNull()?.let { it > 0 } ?: false

fun QuerySkuReviewInfoResponse.getHasRelatedNewsPost(): Boolean = newsPostCount?.toIntOrNull()?.let { it > 0 } ?: false

fun QuerySkuReviewInfoResponse.getHasRelatedThemePost(): Boolean = themePostCount?.toIntOrNull()?.let { it > 0 } ?: false

/**
 * 是否置顶
 */
fun PostRelationTopicModel.isTop(): Boolean {
    // Only a value that reads as true gives true; null and any other text give false.
    return top?.toBoolean() == true
}

/**
 * 一般话题
 */
fun PostRelationTopicModel.isNormal(): Boolean {
    return "1" == type
}

/**
 * 有奖话题
 */
fun PostRelationTopicModel.isPrizes(): Boolean {
    return "2" == type
}

/**
 * 礼包标题
 */
fun GiftPackModel.getTitle(): String? {
    // Returns the first name entry whose kind is "chs". It is null when there is no such entry or
    // no name list.
    return packName?.find { it?.kind == "chs" }?.value
}

/**
 * 礼包时间是否有效
 */
val GiftPackModel.timeValid: Boolean get() {
    val now = getDeviceTimeMs()
    val start = startTimePoint?.getToTimestampInMs()?.takeIf { it > 0 }
    val end = endTimePoint?.getToTimestampInMs()?.takeIf { it > 0 }
    // Both times must parse to positive timestamps, and the window is half-open: a start of 1000
    // and an end of 2000 are valid at 1000 but not at 2000.
    return start != null && end != null && start <= now && now < end
}

/**
 * 是否抵扣券
 */
fun CouponModel.isPriceDiscount(): Boolean {
    return "price" == discountType
}

/**
 * 抵扣金额
 */
fun CouponModel.getOffPrice(): BigDecimal {
    // The value goes through Double and its toString, so "10" becomes 10.0. A non-numeric value,
    // or a coupon that is not a price coupon, gives 0.0.
    return if (isPriceDiscount()) BigDecimal((value?.toDoubleOrNull() ?: 0.0).toString()) else BigDecimal(0.0.toString())
}

/**
 * 是否折扣券
 */
fun CouponModel.isPercentDiscount(): Boolean {
    return "percentage" == discountType
}

/**
 * 折扣率
 */
fun CouponModel.getOffRate(): BigDecimal {
    // Returns the fraction of the price left to pay. The value "20" gives (100.0 - 20.0) / 100 =
    // 0.8. A value outside 0..100, a non-numeric value or a coupon that is not a percentage coupon
    // gives 1.0, which means no discount.
    return if (isPercentDiscount()) {
        val valueDouble = (value?.toDoubleOrNull()?.takeIf { x -> 0.0 <= x && x <= 100.0 })?.let {
            BigDecimal(100.0.toString()).subtract(BigDecimal(it.toString()))
        }?.divide(100.toBigDecimal())
        valueDouble ?: BigDecimal(1.0.toString())
    } else {
        BigDecimal(1.0.toString())
    }
}

/**
 * 立减的比例
 */
fun CouponModel.getValueRate(): BigDecimal {
    // The complement of getOffRate: the value "20" gives 0.2, and an invalid value or a coupon
    // that is not a percentage coupon gives 0.0.
    return if (isPercentDiscount()) {
        val valueDouble = (value?.toDoubleOrNull()?.takeIf { x -> 0.0 <= x && x <= 100.0 })?.let {
            BigDecimal(it.toString())
        }?.divide(BigDecimal.valueOf(100))
        valueDouble ?: BigDecimal(0.0.toString())
    } else {
        BigDecimal(0.0.toString())
    }
}

/**
 * 给定类型是否满足使用条件
 *
 * v6.15.0 coupon 改为 Java api
 */
@Deprecated("v6.15.0 coupon 改为 Java api")
fun CouponModel.givenSkuTypeValid(skuType: String): Boolean {
    // A blank type always fails, even if the category list holds a blank entry.
    if (skuType.isBlank()) return false
    return useTargetByCate?.contains(skuType) ?: false
}

/**
 * 给定商品Id是否满足使用条件
 *
 * v6.15.0 coupon 改为 Java api
 */
@Deprecated("v6.15.0 coupon 改为 Java api")
fun CouponModel.givenSkuIdValid(skuId: String): Boolean {
    // A coupon without id targeting is accepted for every sku id.
    return useTargetById?.gameSkuIsValid(skuId) ?: true
}

/**
 * 给定商品价格是否满足使用条件
 *
 * v6.15.0 coupon 改为 Java api
 */
@Deprecated("v6.15.0 coupon 改为 Java api")
fun CouponModel.givenPriceValid(price: String): Boolean {
    val priceD = price.toDoubleOrNull() ?: return false
    // A threshold that is missing, not numeric or negative rejects the coupon. A price equal to
    // the threshold passes.
    val thresholdPriceD = thresholdPrice?.toDoubleOrNull()?.takeIf { it >= 0 } ?: return false
    return priceD >= thresholdPriceD
}

/**
 * 礼包标题
 */
fun GiftPackJavaModel.getTitle(): String? {
    // Same as the GiftPackModel title, but the Chinese entry is chosen by isCHS instead of by
    // comparing the kind string.
    return packName?.find { it?.isCHS() == true }?.value
}

/**
 * 是否会员商品券
 */
fun CouponJavaModel.isMemberCoupon(): Boolean {
    // The member-pricing kind counts as a member coupon, so isMemberPricingCoupon true implies
    // isMemberCoupon true.
    return couponSourceKind == CouponJavaModel.COUPON_SOURCE_KIND_MEMBER || couponSourceKind == CouponJavaModel.COUPON_SOURCE_KIND_MEMBER_PRICING
}

/**
 * 会员专享价
 */
fun CouponJavaModel.isMemberPricingCoupon(): Boolean {
    return couponSourceKind == CouponJavaModel.COUPON_SOURCE_KIND_MEMBER_PRICING
}

/**
 * 是否抵扣券
 */
fun CouponJavaModel.isPriceDiscount(): Boolean {
    return "price" == discountType
}

/**
 * 抵扣金额
 */
fun CouponJavaModel.getOffPrice(): BigDecimal {
    // Same parsing as the CouponModel version: a coupon that is not a price coupon, or a value
    // that is not numeric, gives 0.0.
    return if (isPriceDiscount()) BigDecimal((value?.toDoubleOrNull() ?: 0.0).toString()) else BigDecimal(0.0.toString())
}

/**
 * 是否折扣券
 */
fun CouponJavaModel.isPercentDiscount(): Boolean {
    return "percentage" == discountType
}

// Top-level extension helpers on coupon, sku and lucky-bag models: coupon
// discount rates, threshold and price checks, white and black lists, and sku
// and product classification.

//拼接所有非空的使用提示
fun CouponJavaModel.allUsageHintStr(separator: String = ", "): String {
    // Entries with a null or blank hint are dropped before joining, so the result never has empty
    // parts between separators; a null list gives "".
    return usageHintList?.filter { !it.hintStr.isNullOrBlank() }?.joinToString(separator) {
        it.hintStr.orEmpty()
    } ?: ""
}

/**
 * Fraction of the price still paid under a percentage coupon. The value "25" gives (100.0 - 25.0)
 * / 100 = 0.75. Every other case falls back to 1.0.
 */
val CouponJavaModel.offRate: BigDecimal
    get() {
        val ret = if (isPercentDiscount()) {
            value?.toDoubleOrNull()?.takeIf {
                it in 0.0..100.0
            }?.let {
                BigDecimal(it.toString()).let { ret ->
                    BigDecimal(100.0.toString())
                        .subtract(ret).divide(
                            BigDecimal.valueOf(100)
                        )
                }
            }
        } else {
            null
        }
        return ret ?: BigDecimal(1.0.toString())
    }

/**
 * The return inside let leaves the function straight away with value / 100, so "25" gives 0.25.
 * The final fallback to 0.0 is reached only for a coupon that is not a percentage coupon or a
 * value out of range or not numeric.
 */
fun CouponJavaModel.getValueRate(): BigDecimal {
        val ret = if (isPercentDiscount()) {
            value?.toDoubleOrNull()?.takeIf {
                it in 0.0..100.0
            }?.let {
                BigDecimal(it.toString()).let { bgD ->
                    return bgD.divide(
                        BigDecimal.valueOf(100)
                    )
                }
            }
        } else {
            null
        }
        return ret ?: BigDecimal(0.0.toString())
    }

/**
 * True when the numeric category list holds "0". A null or empty list means not allowed.
 */
val CouponJavaModel.gameAllowed: Boolean
    get() {
        var isAllowed = false
        if (!this.useTargetByCateNum.isNullOrEmpty()) {
            for (item in this.useTargetByCateNum!!) {
                if (item == "0") {
                    isAllowed = true
                    break
                }
            }
        }
        return isAllowed
    }

/**
 * Same scan as gameAllowed, but looks for the code "1".
 */
val CouponJavaModel.physicalAllowed: Boolean
    get() {
        var isAllowed = false
        if (!this.useTargetByCateNum.isNullOrEmpty()) {
            for (item in this.useTargetByCateNum!!) {
                if (item == "1") {
                    isAllowed = true
                    break
                }
            }
        }
        return isAllowed
    }

//优惠券是否适用于所给的商品类型
fun CouponJavaModel.givenSkuTypeValid(skuType: String): Boolean {
    // True only when the type is not blank and the category list exists and contains it; a null
    // category list gives false.
    return if (skuType.isBlank()) false else if (useTargetByCate?.contains(skuType) != true) false else true
}

fun CouponJavaModel.givenSkuIdValid(skuId: String): Boolean {
    // A coupon with no id targeting accepts every sku id, matching the CouponModel version.
    return this.useTargetById?.gameSkuIsValid(skuId) ?: true
}

fun CouponJavaModel.givenPriceValid(givenPrice: BigDecimal): Boolean {
    // Unlike the CouponModel version, a negative threshold is not rejected here. Only a missing or
    // unparsable threshold returns false, and the comparison is by BigDecimal value.
    this.thresholdPrice?.toBigDecimalOrNull()?.also { return givenPrice >= it }
    return false
}

/**
 * Amount taken off the given price. With a threshold of 50, a price of 30 gives 0. A price coupon
 * worth 10 on a price of 80 gives 10, and on a price of 8 it is capped at 8. A percentage coupon
 * with value "20" on a price of 80 gives 80 × 0.2 = 16.
 */
fun CouponJavaModel.calcOffAmountByGivenPrice(givenPrice: BigDecimal): BigDecimal {
    var result: BigDecimal = BigDecimal(0.0.toString())
    if (!givenPriceValid(givenPrice)) return result
    result = when {
        isPriceDiscount() -> {
            if (givenPrice>=getOffPrice()){
                //满足金额
                getOffPrice()
            }else{
                givenPrice
            }
        }
        isPercentDiscount() -> {
            givenPrice.multiply(getValueRate())
        }
        else -> {
            // A coupon that is neither a price nor a percentage coupon keeps the starting 0.0.
            result
        }
    }
    return result
}

fun List<UserAvailableCouponBean>.getTimeValidGiftPacks(): List<UserAvailableCouponBean>? {
        // Returns null instead of an empty list when no coupon passes inTimeValid.
        return filter { it.inTimeValid() }.takeIf { it.isNotEmpty() }
    }

fun UserAvailableCouponBean.getCouponTicketId(): String? {
        // Only the first ticket id is looked at; a blank first id gives null even if later ids
        // exist.
        return couponTicketIdList?.firstOrNull()?.ifBlank { null }
    }

fun CouponReceivedResponse.findTicketIdsByCouponId(targetCouponId: String?): List<String>? {
    // A null or blank coupon id returns null without searching.
    return if (targetCouponId == null || targetCouponId.isBlank()) {
        null
    } else {
        // Only the first entry with a matching coupon id is used. A match whose ticket list is
        // null also gives null.
        this.firstOrNull { it.couponId == targetCouponId }?.couponTicketIds
    }
}

fun CouponJavaModel.isThresholdFreeCoupon(): Boolean {
    // True only when the threshold parses to exactly zero, for example "0" or "0.00"; a missing or
    // non-numeric threshold gives false.
    return thresholdPrice?.toDoubleOrNull()?.takeIf { it == 0.0 } != null
}

fun CouponJavaModel.isWhiteListCoupon(): Boolean {
    return useTargetById?.isWhiteListCoupon() ?: false
}

fun CouponJavaModel.getWhiteSkuIds(): List<String>? {
        // Returns the white list only when the id targeting reports white-list mode, otherwise
        // null.
        return if (isWhiteListCoupon()) {
            useTargetById?.gameSkuWhiteList
        } else {
            null
        }
    }

fun CouponJavaModel.isBlackListCoupon(): Boolean {
    return useTargetById?.isBlackListCoupon() ?: false
}

fun CouponJavaModel.getBlackSkuIds(): List<String>? {
        return if (isBlackListCoupon()) {
            useTargetById?.gameSkuBlackList
        } else {
            null
        }
    }

/**
 * True when this coupon's black list has an id missing from the given coupon's black list. For
 * example, [a, b] against [a] gives true. An empty list on this coupon gives false, and an empty
 * list on the given coupon, with this one not empty, gives true.
 */
fun CouponJavaModel.blackListOverGiven(givenCoupon: CouponJavaModel): Boolean {
    val givenList = getBlackSkuIds().takeIf { !it.isNullOrEmpty() } ?: emptyList()
    val dst = givenCoupon.getBlackSkuIds().takeIf { !it.isNullOrEmpty() } ?: emptyList()
    return if (givenList.isEmpty()) {
        false
    } else if (dst.isEmpty()) {
        true
    } else {
        givenList.run {
            var over = false
            for (item in this) {
                if (!dst.contains(item)) {
                    over = true
                    break
                }
            }
            over
        }
    }
}

fun CouponJavaModel.isUniversalCoupon(): Boolean {
    // Comparing with != false makes a coupon with no id targeting count as universal.
    return useTargetById?.isUniversalCoupon() != false
}

val QueryLuckyBagConfigResponse.showCheckLuckyBagOwnSku: Boolean
    get() {
        // Both lucky-bag button flags are true only when the string reads as true; null or any
        // other text hides the button.
        return checkOwnBtnVisible.toBoolean()
    }

val QueryLuckyBagConfigResponse.showLuckyBagExchange: Boolean
    get() {
        return exchangeBtnVisible.toBoolean()
    }

/**
 * Left user ids come first, then right user ids. Null ids are skipped and duplicates are kept, so
 * one user can appear more than once.
 */
fun QueryLuckyBagExchangedInfoResponse.getAllUserIdList(): List<String> {
        val ret = mutableListOf<String>()
        ret += (exchangedInfoList?.mapNotNull {
            it.leftUserId
        } ?: emptyList())
        ret += (exchangedInfoList?.mapNotNull {
            it.rightUserId
        } ?: emptyList())
        return ret
    }

fun DetailSkuModel.isRegionCN(): Boolean {
    return "cn" == region
}

fun DetailSkuModel.isInSale(): Boolean {
    return "0" == status
}

fun DetailSkuModel.isUnSale(): Boolean {
    // A null or blank status counts as off sale. A status other than "0" or "1" is neither in sale
    // nor off sale.
    return status.isNullOrBlank() || "1" == status
}

fun SkuDetailJavaResponse.isGameProduct(): Boolean {
    return "game" == spuCategory
}

fun DetailSkuModel.isGameBASEKind(): Boolean {
    return "0" == spuKind
}

/**
 * The response is its own sku here: the spu category comes from the response and the kind check
 * runs on it as a DetailSkuModel.
 */
fun SkuDetailJavaResponse.isGameBASE(): Boolean {
    return isGameProduct() && isGameBASEKind()
}

fun DetailSkuModel.isGameDLCKind(): Boolean {
    return "1" == spuKind
}

fun SkuDetailJavaResponse.isGameDLC(): Boolean {
    return isGameProduct() && isGameDLCKind()
}

/**
 * Needs the base kind and the master-base flag to read as true.
 */
fun DetailSkuModel.isDlcPreferredBaseSku(): Boolean {
    return isGameBASEKind() && isMasterBase?.toBoolean() == true
}

fun SkuDetailJavaResponse.isLuckyBag(): Boolean {
    // All three must hold: the game category, the lucky-bag key type from GamePlatformEnum, and
    // the sale kind "1".
    return isGameProduct() && GamePlatformEnum.LUCKY_BAG.keyTypeInt == skuKeyTypeIntVal && "1" == saleKind
}

fun SkuDetailJavaResponse.isRoundProduct(): Boolean {
    return "physical" == spuCategory
}

fun SkuDetailJavaResponse.isVirtualProduct(): Boolean {
    return "virtuality" == spuCategory
}

val SkuDetailJavaResponse.supportCashBuy: Boolean
    get() {
        return supportCashPay.toBoolean()
    }

val SkuDetailJavaResponse.supportPointsBuy: Boolean
    get() {
        return supportPointsPay.toBoolean()
    }

fun DetailSkuModel.getOptSalePrice(): String? {
        // Returns the first price string that parses as a number, trying the active, sale and list
        // prices in that order. The string itself is returned unchanged, and null comes back when
        // none of the three parses.
        return activePrice?.takeIf { it.toDoubleOrNull() != null } ?: salePrice?.takeIf { it.toDoubleOrNull() != null } ?: listPrice?.takeIf { it.toDoubleOrNull() != null }
    }

// This file holds extension helpers for sku and product models: price status,
// promotion tips, org lists, attribute filtering and sku lookups.
fun DetailSkuModel.isHistoryLow(): Boolean {
    return "1" == priceStatus
}

fun DetailSkuModel.isSuperHistoryLow(): Boolean {
    return "2" == priceStatus
}

fun DetailSkuModel.isRecommendSku(): Boolean {
    return recommend.toBoolean()
}

// Published in the past, less than 30 days ago
fun DetailSkuModel.isNewProduct(): Boolean {
    val publishTimestamp = publishTimeMs?.getToTimestampInMs() ?: 0L
    val currentTimestamp = getDeviceTimeMs()
    // The publish time must lie in [1, now), so a missing time (0) or a future time is never new.
    // It must also be less than the window constant before now; for example, a publish time of
    // 1000 with now at 5000 gives a gap of 4000 and counts as new.
    return publishTimestamp in 1 until currentTimestamp && currentTimestamp - publishTimestamp < 2592000000L
}

fun DetailSkuModel.isPreSale(): Boolean {
    // A missing publish time becomes 0 and so is never counted as pre-sale.
    return (publishTimeMs?.getToTimestampInMs() ?: 0L) > getDeviceTimeMs()
}

fun DetailSkuModel.getFindSkuRecommendTip(): String? {
        if (!isRecommendSku()) return null
        return try {
            // A blank percentage shows "热销". A non-numeric percentage ends the function with null
            // through the return inside the elvis.
            val rate = if (salePercent.isNullOrBlank()) "热销" else {
                (salePercent?.toDoubleOrNull()?.roundToInt() ?: return null).let {
                    // Rounds to the nearest integer and caps the value at 100: 85.6 gives
                    // "86%用户选择", 150 gives "100%用户选择", and anything under 70 gives the generic
                    // text.
                    if (it < 70) "多数用户选择" else "${it.coerceAtMost(100)}%用户选择"
                }
            }
            rate
        } catch (_: Exception) {
            null
        }
    }

/**
 * 根据showCouponPrice返回值判断该sku是否禁用优惠券价格展示
 */
val DetailSkuModel.skuDisableCouponPriceShow: Boolean
    get() {
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so only "false" disables
        // the display. Null, "true" or anything else leaves it enabled.
        return showCouponPrice
            ?.toBooleanStrictOrNull()
            ?.let {
                !it
            }
            ?: false
    }

fun SkuDetailJavaResponse.getPointsDeductionEnabled(): Boolean = pointDeductionSwitch.toBoolean()

/**
 * 游戏开发商列表
 */
fun SkuDetailJavaResponse.getGameDeveloperOrgItems(): List<SkuOrgItemModel>? {
        // Org type "1" selects developers and type "0" selects publishers; a null org list gives
        // null, not an empty list.
        return orgList?.filter { it.orgType == "1" }
    }

/**
 * 游戏发行商列表
 */
fun SkuDetailJavaResponse.getGamePublisherOrgItems(): List<SkuOrgItemModel>? {
        return orgList?.filter { it.orgType == "0" }
    }

val SkuDetailJavaResponse.spuAllSaleAttrItemList: List<ProductAttrItemModel>
    get() {
        // Flattens the attribute items of every group, in group order; missing groups or item
        // lists add nothing.
        return productDetail?.attrGroupList
            ?.flatMap { it.attrItemList ?: emptyList() }
            ?: emptyList()
    }


val SkuDetailJavaResponse.spuAllSkuSaleAttrItemIdSet: Set<String>
    get() {
        // Collected into a set, so an attribute id shared by several skus appears only once.
        return mutableSetOf<String>().apply {
            allSkuListIncludeSelf.forEach { skuModel ->
                skuModel.saleAttrItemIds?.forEach {
                    add(it)
                }
            }
        }
    }


fun SkuDetailJavaResponse.findOtherComposableAttrItemIdsByGivenAttrItem(givenAttrItemIds: List<String>): List<String> {
    // Keeps each sku that shares at least n - 1 of the n given ids and returns all of their ids,
    // duplicates included. For the given [A, B], a sku [A, C] matches 1 ≥ 1 and is kept, while [C,
    // D] is dropped. With one given id, or none, the bar drops to 0 or below, so every sku passes.
    return allSkuListIncludeSelf
        .filter { sku ->
            sku.saleAttrItemIds?.filter {
                givenAttrItemIds.contains(it)
            }?.size.let {
                it ?: 0
            } >= (givenAttrItemIds.size - 1)
        }
        .flatMap {
            it.saleAttrItemIds ?: emptyList()
        }
}

/**
 * The same n - 1 matching as above, but against the roundSkuId values of each sku's physical
 * values. Null or empty ids are dropped before counting and before collecting.
 */
fun BaseProductRubyResponse<*>.findOtherComposableAttrItemIdsByGivenAttrItem(givenAttrItemIds: List<String>): List<String> {
    val result = mutableListOf<String>()
    result.addAll(
        this.skuList?.filter { sku ->
            sku.physicalVals?.filter {
                !it.roundSkuId.isNullOrEmpty()
            }?.mapNotNull {
                it.roundSkuId
            }?.filter {
                givenAttrItemIds.contains(it)
            }?.size.let {
                it ?: 0
            } >= (givenAttrItemIds.size - 1)
        }?.flatMap { minisku ->
            minisku.physicalVals
                ?.filter {
                    !it.roundSkuId.isNullOrEmpty()
                }
                ?.mapNotNull {
                    it.roundSkuId
                }
                ?: emptyList()

        } ?: emptyList()
    )
    return result
}

/**
 * 找到所有 skuItem 属性包含"指定属性规格"的sku属性规格item
 */
fun SkuDetailJavaResponse.findAllSaleAttrItemIdsContainedGivenAttrItem(givenAttrItemIds: List<String>): List<String> {
    // Stricter than the composable lookup: a sku must hold every given id. An empty given list
    // matches every sku with a non-null id list.
    return this
        .allSkuListIncludeSelf
        .filter { sku ->
            sku.saleAttrItemIds?.containsAll(givenAttrItemIds) ?: false
        }
        .flatMap {
            it.saleAttrItemIds ?: emptyList()
        }
}

/**
 * 根据给定的 sale attr item id 找到 sku
 */
fun SkuDetailJavaResponse.findSkuWitchContainedGivenAttrItemId(givenAttrItemIds: List<String>): List<DetailSkuModel> {
    return allSkuListIncludeSelf.filter { sku ->
        sku.saleAttrItemIds?.containsAll(givenAttrItemIds) ?: false
    }
}

fun BaseProductRubyResponse<*>.findSkuWitchContainedGivenAttrItemId(givenAttrItemIds: List<String>): List<ProductSkuModel> {
    // Null roundSkuId entries stay in the mapped list, which does not affect containsAll for the
    // given ids. A null sku list gives an empty result.
    return skuList
        ?.filter { sku ->
            sku.physicalVals
                ?.map {
                    it.roundSkuId
                }?.containsAll(givenAttrItemIds) ?: false
        } ?: emptyList()
}

fun SkuDetailJavaResponse.hasSkuWitchContainedGivenAttrItemId(givenAttrItemIds: List<String>): Boolean {
    return findSkuWitchContainedGivenAttrItemId(givenAttrItemIds).isNotEmpty()
}

fun BaseProductRubyResponse<*>.hasSkuWitchContainedGivenAttrItemId(givenAttrItemIds: List<String>): Boolean {
    return findSkuWitchContainedGivenAttrItemId(givenAttrItemIds).isNotEmpty()
}

fun SkuDetailJavaResponse.allSkuSaleAttrItemIdsContainedGivenAttrItem(givenAttrItemIds: List<String>): List<String> {
    // Looser than both lookups above: a sku qualifies if it shares any one given id, and its full
    // id list is returned, duplicates included.
    return allSkuListIncludeSelf
        .filter { skuModel ->
            skuModel.saleAttrItemIds?.any { saleAttrItemId ->
                givenAttrItemIds.contains(saleAttrItemId)
            } ?: false
        }
        .flatMap {
            it.saleAttrItemIds ?: emptyList()
        }
}


val SkuDetailJavaResponse.allSkuListIncludeSelf: List<DetailSkuModel>
    get() {
        // Other skus need a skuId that is not blank and the "cn" region. The receiver is appended
        // last without these checks, so it is always included.
        val list = otherSkuList?.filter {
            !it.skuId.isNullOrBlank() && it.isRegionCN()
        } ?: emptyList()
        return list.plus(listOf(this))
    }

/**
 * 获取剔除自身的SKU套装列表
 */
fun SkuDetailJavaResponse.allSkuListExcludeSelf(allowUnSaleSku: Boolean): List<DetailSkuModel> {
    // Also drops off-sale skus unless allowUnSaleSku is true; a null other-sku list gives an empty
    // list.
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
    // Returns null for a response that is not a game base. This separates "not applicable" from an
    // empty list of versions.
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
    // Null for anything but a game base; otherwise the other skus of the DLC kind.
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
    // Null unless the response is a game DLC; otherwise the other skus that are of the base kind.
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
    // Null unless the response is a game DLC; otherwise the other DLC-kind skus apart from the
    // receiver.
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
    // Only a game product whose isDemo is exactly "false" continues to its related skus, which
    // then go through the same id, region and sale filter as allSkuListExcludeSelf.
    return (if (isGameProduct() && "false" == productDetail?.isDemo) {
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
 * 获取DEMO关联的游戏所有SKU列表
 */
fun SkuDetailJavaResponse.demoAllGameSkuLst(withUnSaleSku: Boolean = false): List<DetailSkuModel>? {
    // Mirror of the demo lookup: needs isDemo to be exactly "true", so a missing flag gives null
    // in both helpers.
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
    // A null or blank id returns null before searching, so a blank-id receiver cannot match.
    if (skuId.isNullOrBlank()) {
        return null
    }

    // Searches the receiver as well, so passing the response's own skuId returns the response
    // itself.
    return allSkuListIncludeSelf.find {
        it.skuId == skuId
    }
}

/**
 * 寻找包含指定attrItemId的sku列表
 */
fun SkuDetailJavaResponse.findContainedAttrItemSkuIdList(targetAttrItemId: String): List<String> {
    // Skus whose skuId is null are dropped from the result after filtering.
    return allSkuListIncludeSelf.filter {
        it.saleAttrItemIds?.contains(targetAttrItemId) == true
    }.mapNotNull { it.skuId }
}

/**
 * 从游戏套装列表中寻找包含指定AttrItemId列表中任意SaleAttrItemId的sku, 返回这些sku的全部SaleAttrItemId
 */
fun SkuDetailJavaResponse.findContainedAttrItemSkuAllAttrItemIds(targetAttrItemIds: List<String>): List<String> {
    // A sku with no ids is skipped. Any single overlap with the targets is enough for all of that
    // sku's ids to be added, duplicates included.
    return allSkuListIncludeSelf.filter {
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
    // Entries missing a name or a quantity are dropped. The quantity is kept as given, without
    // parsing.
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
fun QueryHallGiftPacksResponse.getTimeValidGiftPacks(): List<GiftPackJavaModel>? = list?.filter { it.inTimeValid }

/**
 * 从礼包列表，查询可用的最优的现金券
 */
fun QueryHallGiftPacksResponse.queryOptCouponWithGivenSku(skuList: List<CouponSkuCalculator.Sku>): CouponSkuCalculator.OptimalCoupon? {
    // A null pack list becomes empty before it is handed to CouponSkuCalculatorV2 for the choice.
    val giftPacks = getTimeValidGiftPacks()
    return CouponSkuCalculatorV2.findOptCouponFromGiftPacks(skuList, giftPacks.orEmpty())
}

/**
 * 从礼包列表，查询可用的最优的现金券
 */
fun List<GiftPackJavaModel>.queryOptCouponFromStaticWithGivenSku(skuList: List<CouponSkuCalculator.Sku>): CouponSkuCalculator.OptimalCoupon? {
    // Same as the hall-response version, but filters a gift-pack list the caller already holds.
    val giftPacks = this.filter { it.inTimeValid }
    return CouponSkuCalculatorV2.findOptCouponFromGiftPacks(skuList, giftPacks)
}

/**
 * 从可用现金券列表，查询可用的最优的现金券
 */
fun List<UserAvailableCouponBean>.queryOptCouponWithGivenSku(skuList: List<CouponSkuCalculator.Sku>): CouponSkuCalculator.OptimalCoupon? {
    // The coupons go through timeValidGiftPacks, and a null result becomes an empty list before
    // the calculator runs.
    val coupons = timeValidGiftPacks
    return CouponSkuCalculatorV2.findOptCouponFromUserAvailableCoupon(skuList, coupons.orEmpty())
}

/**
 * 从可用现金券列表，查询可用的最优的现金券
 * 含义: 根据已知的可用的coupon, 查询可以拼计算出的更优的可用优惠券
 */
fun List<UserAvailableCouponBean>.queryPiecedCouponFromGivenCoupons(skuCate: String, skuList: List<CouponSkuCalculator.Sku>, currentCoupon: UserAvailableCouponBean?): CouponSkuCalculator.OptimalCoupon? {
    // The sku category, the current coupon and the time-valid coupons are passed to the
    // calculator, which decides whether a better combined coupon exists.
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

        // Without both time points the icon counts as valid; if only one is set, the other becomes
        // 0 below and the check fails.
        if (startTimePoint == null && endTimePoint == null) {
            // 如果开始时间和结束时间都没有配置，认为有效
            return true
        }

        val currentTimeMs = getDeviceTimeMs()
        val startTimeMs = startTimePoint?.let { it.getToTimestampInMs() } ?: 0L
        val endTimeMs = endTimePoint?.let { it.getToTimestampInMs() } ?: 0L

        // Times that do not parse to positive values, or an end not after the start, make the
        // configuration invalid.
        if (startTimeMs <= 0L || endTimeMs <= 0L || endTimeMs <= startTimeMs) {
            return false
        }

        // The window is half-open: valid from the start time up to, but not including, the end
        // time.
        return currentTimeMs in startTimeMs until endTimeMs
    }

fun QueryActiveIconBatchResponse.checkUpdateWith(target: QueryActiveIconBatchResponse): Boolean {
    // Counts as an update when either the id or the update time differs; other fields are not
    // compared.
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
        // All four bottom-bar icons must report iconValid, so one invalid icon makes the whole set
        // invalid.
        return iconActiveList.all { it.iconValid }
    }
