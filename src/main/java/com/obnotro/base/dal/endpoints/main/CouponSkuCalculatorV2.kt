/*
 * Picks the coupon that takes the most off a basket of SKUs, either from coupons inside gift packs
 * or from coupons the user holds, and suggests the next tiered-threshold coupon the basket could
 * reach. Each price path sums calcSalePrice into a BigDecimal total, gives up on a non-positive
 * total, and scores coupons with calcAmountOff, which applies the threshold, the SKU type and id
 * scope, and the discount type. Results are built as CouponSkuCalculator.OptimalCoupon.
 * Tie-breaking in findOptCouponFromUserAvailableCoupon adds to customWeight on the caller's coupon
 * objects, so weights build up if the same objects are scored again.
 */
package com.obnotro.base.dal.endpoints.main

import com.obnotro.base.dal.endpoints.forum.response.CouponJavaModel
import com.obnotro.base.dal.endpoints.forum.response.GiftPackJavaModel
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.allUsageHintStr
import com.obnotro.base.dal.endpoints.forum.response.calcOffAmountByGivenPrice
import com.obnotro.base.dal.endpoints.forum.response.getCouponTicketId
import com.obnotro.base.dal.endpoints.forum.response.getOffPrice
import com.obnotro.base.dal.endpoints.forum.response.getValueRate
import com.obnotro.base.dal.endpoints.forum.response.givenSkuIdValid
import com.obnotro.base.dal.endpoints.forum.response.givenSkuTypeValid
import com.obnotro.base.dal.endpoints.forum.response.isBlackListCoupon
import com.obnotro.base.dal.endpoints.forum.response.isMemberCoupon
import com.obnotro.base.dal.endpoints.forum.response.isMemberPricingCoupon
import com.obnotro.base.dal.endpoints.forum.response.isPercentDiscount
import com.obnotro.base.dal.endpoints.forum.response.isPriceDiscount
import com.obnotro.base.dal.endpoints.forum.response.isThresholdFreeCoupon
import com.obnotro.base.dal.endpoints.forum.response.isWhiteListCoupon
import com.obnotro.base.utils.toTimestampInMs

import java.math.BigDecimal
import java.math.RoundingMode

object CouponSkuCalculatorV2 {

    /**
     * A new zero with scale 1 is built on each read; callers compare it with compareTo or the <
     * and > operators, which ignore scale.
     */
    val NON_AMOUNT_OFF: BigDecimal
        get() = BigDecimal(0.0.toString())

    /**
     * 根据礼包中发放的优惠券，计算给定商品的最优优惠券
     */
    fun findOptCouponFromGiftPacks(
        skuList: List<CouponSkuCalculator.Sku>,
        giftPackList: List<GiftPackJavaModel>
    ): CouponSkuCalculator.OptimalCoupon? {
        if (skuList.isEmpty() || giftPackList.isEmpty()) {
            return null
        }
        // Null coupons are dropped and all packs' coupons are flattened into one list; if no
        // coupon remains the result is null.
        val couponList = giftPackList.flatMap { it.couponList?.filterNotNull() ?: emptyList() }.takeIf { it.isNotEmpty() } ?: return null

        // A missing or non-numeric sale price counts as 0; going through Double.toString keeps
        // short decimal forms, so "19.9" adds exactly 19.9.
        val total = skuList.fold(BigDecimal("0.0")) { acc, sku ->
            acc + BigDecimal((sku.calcSalePrice?.toDoubleOrNull() ?: 0.0).toString())
        }
        // A zero or negative basket cannot be discounted, so nothing is offered.
        if (total.toDouble() <= 0) return null
        // Each coupon is scored against the whole basket; calcAmountOff itself narrows that to the
        // SKUs the coupon covers.
        val couponWithCalcAmountOffPairList = couponList.map { coupon ->
            Pair(coupon, calcAmountOff(skuList, coupon))
        }
        // maxByOrNull keeps the first coupon among equal amounts, so list order decides ties here.
        val maxAmoutOffCoupon = couponWithCalcAmountOffPairList.maxByOrNull {
            it.second
        } ?: return null
        // 全部不满足使用门槛，不可用
        if (maxAmoutOffCoupon.second.compareTo(NON_AMOUNT_OFF) <= 0) {
            return null
        }

        // 找到第一个包含该优惠券的礼包
        var fromGiftPack: GiftPackJavaModel? = null
        // The labelled run lets return@findGift stop at the first pack whose list contains the
        // coupon by equals, so a coupon shared by packs is credited to the earliest pack.
        run findGift@{
            giftPackList.forEach { giftPack ->
                if (giftPack.couponList?.contains(maxAmoutOffCoupon.first) == true) {
                    fromGiftPack = giftPack
                    return@findGift
                }
            }
        }
        // Inside with, first is the coupon and second its amount off; the prices use the
        // whole-basket total, e.g. total 100 with 20 off gives a post-coupon price of 80, even
        // when only some SKUs were in scope.
        return with(maxAmoutOffCoupon) {
            CouponSkuCalculator.OptimalCoupon(
                giftPackId = fromGiftPack?.packId,
                couponId = null,
                couponTicketId = null,
                couponName = first.couponName,
                startTimePoint = first.startTimePoint,
                endTimePoint = first.endTimePoint,
                usageHints = first.allUsageHintStr(),
                preCouponPrice = total.toPlainString(),
                offAmount = second.toPlainString(),
                couponOffValue = first.takeIf { it.isPriceDiscount() }?.getOffPrice()?.toPlainString(),
                postCouponPrice = (total - second).toPlainString(),
                discountTypeValue = first.discountType.orEmpty(),
                offValueRate = first.takeIf { it.isPercentDiscount() }?.getValueRate()?.toString(),
                thresholdPrice = first.thresholdPrice,
                whiteSkuIds = first.useTargetById?.gameSkuWhiteList.takeIf { first.isWhiteListCoupon() },
                blackSkuIds = first.useTargetById?.gameSkuBlackList.takeIf { first.isBlackListCoupon() },
                allowSkuCate = first.useTargetByCate.orEmpty(),
            )
        }

    }

    /**
     * 根据用户已持有的优惠券列表，计算给定商品的最优优惠券
     */
    fun findOptCouponFromUserAvailableCoupon(
        skuList: List<CouponSkuCalculator.Sku>,
        couponList: List<UserAvailableCouponBean>
    ): CouponSkuCalculator.OptimalCoupon? {
        // Empty input gives null, the same as a basket where no coupon applies.
        if (skuList.isEmpty() || couponList.isEmpty()) {
            return null
        }
        val total = skuList.fold(BigDecimal("0.0")) { acc, sku ->
            acc + BigDecimal((sku.calcSalePrice?.toDoubleOrNull() ?: 0.0).toString())
        }
        if (total.toDouble() <= 0) return null
        // Scoring matches the gift-pack path, so these coupons must also be usable as
        // CouponJavaModel by calcAmountOff.
        val couponWithCalcAmountOffPairList = couponList.map { coupon ->
            Pair(coupon, calcAmountOff(skuList, coupon))
        }
        val maxAmoutOffCoupon = couponWithCalcAmountOffPairList.maxByOrNull {
            it.second
        } ?: return null
        // 全部不满足使用门槛，不可用
        if (maxAmoutOffCoupon.second.compareTo(NON_AMOUNT_OFF) <= 0) {
            return null
        }
        // 抵扣金额相同的优惠券，超过一张时按规则择优
        val sameOffCoupons = couponWithCalcAmountOffPairList.filter {
            it.second == maxAmoutOffCoupon.second
        }.takeIf { it.size > 1 }

        // 可能存在多优惠券同时满足最大优惠金额，通过自定义规则计算权重，从中取优惠券
        val bestCoupon = sameOffCoupons?.let {
            // Thresholds compare as numbers with missing ones as 0.0, but the raw string is kept
            // and matched by string equality below.
            val maxThresholdPrice = it.maxByOrNull { item ->
                item.first.thresholdPrice?.toDoubleOrNull() ?: 0.0
            }?.first?.thresholdPrice
            // The earliest end time is chosen by its millisecond timestamp; the raw endTimePoint
            // is kept for matching.
            val theEarliestEndTimePoint = it.minByOrNull {
                it.first.endTimePoint.toTimestampInMs
            }?.first?.endTimePoint

            // Weights are ranked so the highest threshold dominates: a coupon with only the top
            // threshold gets 1.0 and beats one that ends earliest and is owned, which gets 0.11.
            sameOffCoupons.forEach { couponItem ->
                // 使用门槛最高的，最高权重+1
                if (couponItem.first.thresholdPrice == maxThresholdPrice) {
                    couponItem.first.customWeight += 1.0.toBigDecimal()
                }
                // 有效期最早，次高权重+0.1
                if (couponItem.first.endTimePoint == theEarliestEndTimePoint) {
                    couponItem.first.customWeight += 0.1.toBigDecimal()
                }
                // 已拥有的，权重+0.01
                if (couponItem.first.hasOwn) {
                    couponItem.first.customWeight += 0.01.toBigDecimal()
                }
            }
            // Equal weights keep the first in list order; with no tie the plain maximum is used.
            sameOffCoupons.maxByOrNull {
                it.first.customWeight
            }
        } ?: maxAmoutOffCoupon
        val bestOffCoupon = bestCoupon.first
        val optimalCoupon = with(bestCoupon) {
            CouponSkuCalculator.OptimalCoupon(
                giftPackId = bestOffCoupon.giftPackId,
                couponId = bestOffCoupon.couponId,
                couponTicketId = bestOffCoupon.getCouponTicketId(),
                couponName = bestOffCoupon.couponName,
                startTimePoint = bestOffCoupon.startTimePoint,
                endTimePoint = bestOffCoupon.endTimePoint,
                usageHints = bestOffCoupon.allUsageHintStr(),
                isMemberCoupon = bestOffCoupon.isMemberCoupon(),
                isMemberPricingCoupon = bestOffCoupon.isMemberPricingCoupon(),
                benefitId = bestOffCoupon.benefitId,
                memberCouponLevel = bestOffCoupon.memberCouponLevel,
                memberCouponLevelName = bestOffCoupon.memberCouponLevelName,
                linkUrl = bestOffCoupon.link,
                preCouponPrice = total.toPlainString(),
                offAmount = second.toPlainString(),
                couponOffValue = bestOffCoupon.takeIf { it.isPriceDiscount() }?.getOffPrice()?.toPlainString(),
                postCouponPrice = (total - second).toPlainString(),
                discountTypeValue = bestOffCoupon.discountType.orEmpty(),
                offValueRate = bestOffCoupon.takeIf { it.isPercentDiscount() }?.getValueRate()?.toString(),
                thresholdPrice = bestOffCoupon.thresholdPrice,
                whiteSkuIds = bestOffCoupon.useTargetById?.gameSkuWhiteList.takeIf { bestOffCoupon.isWhiteListCoupon() },
                blackSkuIds = bestOffCoupon.useTargetById?.gameSkuBlackList.takeIf { bestOffCoupon.isBlackListCoupon() },
                allowSkuCate = bestOffCoupon.useTargetByCate.orEmpty(),
            )
        }.apply {
            // hasOwn is copied onto the result after construction.
            hasOwn = bestOffCoupon.hasOwn
        }
        return optimalCoupon
    }

    /**
     * 根据已结算列表商品和几张用户给定的优惠券，计算最优-分档优惠券
     * @param skuCate     商品类型
     * @param skuList     已结算列表商品
     * @param currentCoupon    当前优惠券
     * @param givenCouponList     给定优惠券，将按规则过滤出可用的候选优惠券
     */
    fun findPiecedCouponFromGivenCoupons(
        skuCate: String,
        skuList: List<CouponSkuCalculator.Sku>,
        currentCoupon: UserAvailableCouponBean?,
        givenCouponList: List<UserAvailableCouponBean>
    ): CouponSkuCalculator.OptimalCoupon? {
        // There is no empty check here; an empty basket totals 0 and returns null on the next
        // line.
        val total = skuList.fold(BigDecimal("0.0")) { acc, sku ->
            acc + BigDecimal((sku.calcSalePrice?.toDoubleOrNull() ?: 0.0).toString())
        }
        if (total.toDouble() <= 0) return null
        // Candidates must suit the category and must have a threshold and no whitelist; a
        // blacklist coupon stays only if every SKU in the basket passes its id check.
        val piecedCouponList = givenCouponList.filter {
            it.givenSkuTypeValid(skuCate) &&
                    // 排除免门槛券
                    !it.isThresholdFreeCoupon() &&
                    // 排除白名单券
                    !it.isWhiteListCoupon() &&
                    // 黑名单券，所有商品均不在排除范围内时保留
                    (!it.isBlackListCoupon() || skuList.all { sku ->
                        it.givenSkuIdValid(sku.skuId)
                    })
        }.takeIf { it.isNotEmpty() } ?: return null
        // With no current coupon, the target is the lowest threshold; once the basket meets it,
        // the target becomes the smallest threshold strictly above the total, e.g. thresholds 50,
        // 100, 200 and a total of 80 give 100.
        if (currentCoupon == null) {
            // 最小门槛的优惠券，若达成门槛，尝试找下一阶分档优惠券
            val minThresholdPriceCoupon = piecedCouponList.minByOrNull {
                it.thresholdPrice?.toDoubleOrNull() ?: 0.0
            } ?: return null
            var minThresholdPrice =
                minThresholdPriceCoupon.thresholdPrice?.toBigDecimalOrNull() ?: return null
            // 已达到最小门槛，改用大于总价的最小一阶门槛
            if (total >= minThresholdPrice) {
                val nextThresholdCoupon = piecedCouponList.filter {
                    it.thresholdPrice?.toBigDecimalOrNull()?.takeIf { price -> price > total } != null
                }.minByOrNull { it.thresholdPrice?.toDoubleOrNull() ?: 0.0 } ?: return null
                minThresholdPrice = nextThresholdCoupon.thresholdPrice?.toBigDecimalOrNull() ?: return null
            }
            // compareTo matches thresholds whatever their scale; each coupon at the target tier is
            // valued as if the spend were exactly that threshold, and the largest discount wins.
            val betterCoupon = piecedCouponList.filter {
                it.thresholdPrice?.toBigDecimalOrNull()?.compareTo(minThresholdPrice) == 0
            }.asSequence().map {
                Pair(it, it.calcOffAmountByGivenPrice(minThresholdPrice))
            }.maxByOrNull { it.second } ?: return null
            return betterCoupon.toBestOptimalCoupon().apply {
                // The gap the user still has to spend, e.g. 100 - 80 = 20; it is null when the gap
                // is not positive.
                continueAmountToUse = (minThresholdPrice - total).takeIf { it > BigDecimal.ZERO }?.toPlainString()
            }
        } else {
            // A current coupon without a parseable threshold gives null.
            val currentThresholdPrice =
                currentCoupon.thresholdPrice?.toBigDecimalOrNull() ?: return null
            // The base is the larger of the current threshold and the total, e.g. current 100 and
            // total 120 give 120, so only tiers above 120 qualify.
            var baseThresholdPrice =
                currentThresholdPrice.takeIf { it > total } ?: total
            // 找大于基准分档门槛，且最小的一个下一阶分档优惠券，将作为下一阶分档优惠券候选列表和下一阶可领的分档门槛
            val lastThresholdCoupon = piecedCouponList.filter {
                // 分档门槛大于，基准分档门槛
                it.thresholdPrice?.toBigDecimalOrNull()?.takeIf {
                    it > baseThresholdPrice
                } != null
            }.filter {
                // 下阶分档优惠金额将大于当前分档优惠金额
                val nextThresholdPrice = it.thresholdPrice?.toBigDecimalOrNull() ?: return@filter false
                val offAmountOfNext = it.calcOffAmountByGivenPrice(nextThresholdPrice)
                // Both coupons are valued at the candidate's threshold, so they compare on the
                // same spend; the current coupon must give something there and the candidate must
                // give more.
                val offAmountOfCurrent = currentCoupon.calcOffAmountByGivenPrice(nextThresholdPrice)
                offAmountOfCurrent > NON_AMOUNT_OFF && offAmountOfNext > offAmountOfCurrent
            }.minByOrNull { it.thresholdPrice?.toDoubleOrNull() ?: 0.0 } ?: return null
            val lastThresholdPrice =
                lastThresholdCoupon.thresholdPrice?.toBigDecimalOrNull() ?: return null
            // Every candidate at the chosen threshold competes again here, including ones that
            // failed the gain check above, and the largest discount at that threshold wins.
            return piecedCouponList.filter {
                it.thresholdPrice?.toBigDecimalOrNull()?.compareTo(lastThresholdPrice) == 0
            }.mapNotNull { coupon ->
                coupon.thresholdPrice?.toBigDecimalOrNull()?.let {
                    Pair(coupon, coupon.calcOffAmountByGivenPrice(it))
                }
            }.maxByOrNull { it.second }?.toBestOptimalCoupon()?.apply {
                // For example a next tier at 200 with a total of 120 leaves 80 still to spend.
                continueAmountToUse = (lastThresholdPrice - total).takeIf { it > BigDecimal.ZERO }?.toPlainString()
            }
        }
    }

    /**
     * 计算给定商品的给定优惠券抵扣的金额
     */
    fun calcAmountOff(
        skuList: List<CouponSkuCalculator.Sku>,
        coupon: CouponJavaModel
    ): BigDecimal {
        // A missing or non-numeric threshold makes the coupon worth nothing; the return inside the
        // filter exits calcAmountOff directly.
        return coupon.thresholdPrice?.toDoubleOrNull()?.let {
            // 使用门槛
            val threshold = BigDecimal(it.toString())
            // 成立的可用商品
            val validSkuList = skuList.filter { sku ->
                coupon.givenSkuTypeValid(sku.skuCate) &&
                        coupon.givenSkuIdValid(sku.skuId)
            }.takeIf { isValid ->
                // 无商品满足使用范围，不可用
                isValid.isNotEmpty()
            } ?: return NON_AMOUNT_OFF
            // 计算可用商品总价
            val total = validSkuList.fold(BigDecimal("0.0")) { acc, sku ->
                acc + BigDecimal((sku.calcSalePrice?.toDoubleOrNull() ?: 0.0).toString())
            }
            when {
                // 可用商品总价不大于0，不可用
                total <= NON_AMOUNT_OFF -> NON_AMOUNT_OFF
                // 满足门槛
                total >= threshold -> {
                    when {
                        // 固定价格抵扣，可用抵扣金额 = min(可用商品总价, 代金券金额)
                        coupon.isPriceDiscount() -> {
                            // A fixed coupon cannot take more than the in-scope total, e.g. a
                            // total of 30 with 50 off gives 30.
                            if (total >= coupon.getOffPrice()) coupon.getOffPrice() else total
                        }

                        // 折扣券，抵扣金额 = 可用商品总价 * 折扣券比率，保留两位小数
                        coupon.isPercentDiscount() -> {
                            // For example an in-scope total of 80.0 at rate 0.15 gives 12.000,
                            // which the next step rounds to 12.00.
                            val amountOff = total * coupon.getValueRate()
                            try {
                                // HALF_EVEN rounds ties to the even digit: 2.345 becomes 2.34 and
                                // 2.355 becomes 2.36; if scaling throws, the unrounded product is
                                // returned.
                                amountOff.setScale(2, RoundingMode.HALF_EVEN)
                            } catch (e: Exception) {
                                amountOff
                            }
                        }

                        // 不支持的优惠券类型，作为不可用
                        else -> NON_AMOUNT_OFF
                    }
                }
                // 不满足使用门槛，不可用
                else -> NON_AMOUNT_OFF
            }
        } ?: NON_AMOUNT_OFF
    }

    /**
     * 通过给的商品id，找到不可用的优惠券
     */
    fun findUnUsableCouponByGivenSkuId(skuId: String, couponList: List<UserAvailableCouponBean>): List<UserAvailableCouponBean> {
        // Collects the coupons whose id rule rejects this SKU, in input order.
        val unUsableCoupons = mutableListOf<UserAvailableCouponBean>()
        couponList.forEach {
            if (!it.givenSkuIdValid(skuId)) {
                unUsableCoupons.add(it)
            }
        }
        return unUsableCoupons
    }

    /**
     * 找到给定优惠券列表中的所有可用的优惠券
     * @param skuList     待结算的商品列表
     * @param givenCouponList     给定优惠券列表
     */
    fun findAllUsableCouponFromGivenCoupons(
        skuList: List<CouponSkuCalculator.Sku>,
        givenCouponList: List<UserAvailableCouponBean>,
    ): List<UserAvailableCouponBean> {
        // A coupon counts as usable when it takes a positive amount off this basket; input order
        // is kept.
        if (skuList.isEmpty() || givenCouponList.isEmpty()) {
            return emptyList()
        }
        val total = skuList.fold(BigDecimal("0.0")) { acc, sku ->
            acc + BigDecimal((sku.calcSalePrice?.toDoubleOrNull() ?: 0.0).toString())
        }
        if (total.toDouble() <= 0) return emptyList()
        val usableCouponList = mutableListOf<UserAvailableCouponBean>()
        givenCouponList.forEach { coupon ->
            if (calcAmountOff(skuList, coupon) > NON_AMOUNT_OFF) {
                usableCouponList.add(coupon)
            }
        }
        return usableCouponList
    }

    /**
     * 找到给定列表中最小门槛(阈值)的优惠券
     */
    fun funMinThresholdUserAvailableCoupon(couponList: List<UserAvailableCouponBean>, supportedCate: String): UserAvailableCouponBean? {
        // A null category target never matches.
        val usableCouponList = couponList.filter {
            it.useTargetByCate?.contains(supportedCate) == true
        }
        if (usableCouponList.isEmpty()) {
            return null
        }
        // Any threshold-free coupon wins outright, first in order; otherwise the lowest threshold
        // wins, and missing thresholds sort last as Double.MAX_VALUE, unlike the 0.0 used in the
        // tier search.
        return usableCouponList.firstOrNull {
            it.isThresholdFreeCoupon()
        } ?: usableCouponList.minByOrNull { it.thresholdPrice?.toDoubleOrNull() ?: Double.MAX_VALUE }
    }

    /**
     * Used by the tier search: offAmount is the discount at the tier's threshold, and the pre- and
     * post-coupon prices are left empty because no basket total is passed in.
     */
    private fun Pair<UserAvailableCouponBean, BigDecimal>.toBestOptimalCoupon(): CouponSkuCalculator.OptimalCoupon {
        val bestOffCoupon = first
        return with(this) {
            CouponSkuCalculator.OptimalCoupon(
                giftPackId = bestOffCoupon.giftPackId,
                couponId = bestOffCoupon.couponId,
                couponTicketId = bestOffCoupon.getCouponTicketId(),
                couponName = bestOffCoupon.couponName,
                startTimePoint = bestOffCoupon.startTimePoint,
                endTimePoint = bestOffCoupon.endTimePoint,
                usageHints = bestOffCoupon.allUsageHintStr(),
                isMemberCoupon = bestOffCoupon.isMemberCoupon(),
                isMemberPricingCoupon = bestOffCoupon.isMemberPricingCoupon(),
                benefitId = bestOffCoupon.benefitId,
                memberCouponLevel = bestOffCoupon.memberCouponLevel,
                memberCouponLevelName = bestOffCoupon.memberCouponLevelName,
                linkUrl = bestOffCoupon.link,
                preCouponPrice = "",
                offAmount = second.toPlainString(),
                couponOffValue = bestOffCoupon.takeIf { it.isPriceDiscount() }?.getOffPrice()?.toPlainString(),
                postCouponPrice = "",
                discountTypeValue = bestOffCoupon.discountType.orEmpty(),
                offValueRate = bestOffCoupon.takeIf { it.isPercentDiscount() }?.getValueRate()?.toString(),
                thresholdPrice = bestOffCoupon.thresholdPrice,
                whiteSkuIds = bestOffCoupon.useTargetById?.gameSkuWhiteList.takeIf { bestOffCoupon.isWhiteListCoupon() },
                blackSkuIds = bestOffCoupon.useTargetById?.gameSkuBlackList.takeIf { bestOffCoupon.isBlackListCoupon() },
                allowSkuCate = bestOffCoupon.useTargetByCate.orEmpty(),
            )
        }.apply {
            hasOwn = bestOffCoupon.hasOwn
        }
    }
}
