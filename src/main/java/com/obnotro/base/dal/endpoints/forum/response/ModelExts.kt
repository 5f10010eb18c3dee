package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.getInTimeValid
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.base.utils.getToYMDOrNull
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 社区首页分类导航
 */
fun QueryRecommendSlotByNameResponse.getCommunityHallNaviSlotIdAndItems(): Pair<String, List<CustomMixBean>>? {
    return communityNaviSlot?.let {
        // 取 weight 最大的一个
        val theSlot = it.maxByOrNull { each -> each.weight?.toIntOrNull() ?: 0 }
        if (theSlot != null) {
            val slotId = theSlot.slotId.orEmpty()
            val items =
                theSlot.theme?.customMixList?.filter { each -> each.getInTimeValid() } ?: emptyList()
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
    return communityHotSlot?.let {
        // 取 weight 最大的一个
        val theSlot = it.maxByOrNull { each -> each.weight?.toIntOrNull() ?: 0 }
        if (theSlot != null) {
            val slotId = theSlot.slotId.orEmpty()
            val text = theSlot.theme?.textLinks?.firstOrNull()?.text
            // Only the first button is used, and its missing text or link becomes an empty string.
            val btn = theSlot.theme?.btnLinks?.firstOrNull()?.let { link ->
                (link.text.orEmpty()) to (link.link.orEmpty())
            }
            val info = Triple(slotId, text, btn)
            val items =
                theSlot.theme?.customMixList?.filter { each -> each.getInTimeValid() } ?: emptyList()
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
    // RoundingMode.DOWN truncates any digits past two places instead of rounding. For example,
    // 1999 gives "19.99". toPlainString keeps the result out of exponent notation.
    return priceInCent?.let { BigDecimal(it).divide(BigDecimal("100"), 2, RoundingMode.DOWN).toPlainString() }
}

/**
 * 时间戳
 */
fun HistoryTimePointPriceModel.getTimePointStamp(): Long {
    // A missing or unparsable time point becomes 0.
    return timePointInMs?.toLongOrNull() ?: 0L
}

/**
 * 日期格式化，以展示为目的
 */
fun HistoryTimePointPriceModel.getPriceDateFmt(): String? {
    return getToYMDOrNull(getTimePointStamp())
}

/**
 * A missing or non-numeric count is treated as no reviews.
 */
fun QuerySkuReviewInfoResponse.getHasObnotroReviewCount(): Boolean = obnotroReviewNum?.toIntOrNull()?.let { it > 0 } ?: false

fun QuerySkuReviewInfoResponse.getHasSteamReviewCount(): Boolean = steamReviewNum?.toIntOrNull()?.let { it > 0 } ?: false

fun QuerySkuReviewInfoResponse.getHasRelatedNewsPost(): Boolean = newsPostCount?.toIntOrNull()?.let { it > 0 } ?: false

fun QuerySkuReviewInfoResponse.getHasRelatedThemePost(): Boolean = themePostCount?.toIntOrNull()?.let { it > 0 } ?: false

/**
 * 是否置顶
 */
fun PostRelationTopicModel.isTop(): Boolean {
    // toBoolean matches "true" ignoring case; any other text is false.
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
    return packName?.find { it.kind == "chs" }?.value
}

/**
 * 礼包时间是否有效
 */
fun GiftPackModel.getTimeValid(): Boolean {
    val now = getDeviceTimeMs()
    val start = getToTimestampInMs(startTimePoint)?.takeIf { it > 0 }
    val end = getToTimestampInMs(endTimePoint)?.takeIf { it > 0 }
    // The start is inclusive and the end exclusive. If either bound is missing or not positive,
    // the pack counts as invalid.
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
    // The double goes through toString so the BigDecimal keeps the short decimal form: 9.9 stays
    // 9.9 rather than its binary expansion. An unparsable value counts as 0.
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
    return if (isPercentDiscount()) {
        // The value is the percent taken off, so the rate paid is (100 - value) / 100. For
        // example, "20" gives 0.8. A value that is unparsable or outside 0–100 gives 1, meaning no
        // discount.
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
    return if (isPercentDiscount()) {
        // This is the share taken off, value / 100. For example, "20" gives 0.2. A value that is
        // unparsable or outside 0–100 gives 0.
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
    // A blank type never matches, even if the category list contains a blank entry.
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
    // A coupon with no id restriction accepts any sku.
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
    // A missing, unparsable or negative threshold makes the price fail the check rather than pass
    // it.
    val thresholdPriceD = thresholdPrice?.toDoubleOrNull()?.takeIf { it >= 0 } ?: return false
    return priceD >= thresholdPriceD
}

/**
 * 礼包标题
 */
fun GiftPackJavaModel.getTitle(): String? {
    return packName?.find { it.isCHS() }?.value
}

/**
 * 是否会员商品券
 */
fun CouponJavaModel.isMemberCoupon(): Boolean {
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
    return if (isPriceDiscount()) BigDecimal((value?.toDoubleOrNull() ?: 0.0).toString()) else BigDecimal(0.0.toString())
}

/**
 * 是否折扣券
 */
fun CouponJavaModel.isPercentDiscount(): Boolean {
    return "percentage" == discountType
}
