/*
 * Finds the coupon that takes the most money off a set of SKUs and wraps the result, or a coupon
 * from an endpoint model, in OptimalCoupon, which formats face value, threshold and amounts for
 * display. findOptCouponFromGiftPacks pools the coupons of all gift packs and scores each one with
 * calcAmountOff against the SKUs. It keeps the best positive score and builds an OptimalCoupon
 * from the summed sale price and that score. Prices travel as strings, are parsed through Double
 * and then BigDecimal, and an unparsable price counts as zero. mapByCouponEndpointModel fills only
 * coupon metadata and leaves the price fields as empty strings.
 */
package com.obnotro.base.dal.endpoints.main

import com.obnotro.base.constans.ObnotroMemberEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.CouponJavaModel
import com.obnotro.base.dal.endpoints.forum.response.CouponModel
import com.obnotro.base.dal.endpoints.forum.response.GiftPackModel
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.allUsageHintStr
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
import com.obnotro.base.dal.endpoints.forum.response.isWhiteListCoupon
import com.obnotro.base.ext.has1DecimalNoZero
import com.obnotro.base.ext.hasDecimalPart
import com.obnotro.base.ext.tryTo0Decimal
import com.obnotro.base.ext.tryTo1Decimal
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.toTimestampInMs
import java.math.BigDecimal
import java.math.RoundingMode

object CouponSkuCalculator {

    /**
     * A getter, so every access creates a new zero BigDecimal with scale 1; callers compare it
     * with the < and > operators (compareTo), which ignore scale.
     */
    val NON_AMOUNT_OFF: BigDecimal
        get() = BigDecimal(0.0.toString())

    class Sku(
        val skuCate: String,
        val siteArea: SiteAreaEnum,
        val skuId: String,
        val calcSalePrice: String,
    )

    @Deprecated("v6.15.0 coupon 改为 Java api，使用CouponSkuCalculatorV2方法")
    fun findOptCouponFromGiftPacks(skuList: List<Sku>, giftPackList: List<GiftPackModel>): OptimalCoupon? {
        if (skuList.isEmpty()) return null
        if (giftPackList.isEmpty()) return null
        // Coupons of every pack go into one pool, with null lists and null entries dropped; pack
        // order, then coupon order, is the iteration order used for tie-breaking below.
        val couponList = giftPackList.flatMap { it.couponList?.filterNotNull() ?: emptyList() }
        if (couponList.isEmpty()) return null
        // Each price goes Double -> Double.toString -> BigDecimal, so "19.9" becomes exactly 19.9
        // rather than the binary expansion BigDecimal(19.9) would give.
        var totalCalcSalePriceDec = BigDecimal(0.0.toString())
        for (sku in skuList) {
            totalCalcSalePriceDec = totalCalcSalePriceDec.add(BigDecimal((sku.calcSalePrice.toDoubleOrNull() ?: 0.0).toString()))
        }
        // A free or unpriced basket has nothing to discount, so no coupon is returned.
        if (totalCalcSalePriceDec.toDouble() <= 0.0) return null
        // maxByOrNull keeps the first of equal maxima, so when two coupons take off the same
        // amount the earlier one in pool order wins.
        val optimalPair = couponList.map { it to calcAmountOff(skuList, it) }.maxByOrNull { (_, amountOffDec) -> amountOffDec }
        optimalPair?.let { (optimalCoupon, optimalAmountOffDec) ->
            if (optimalAmountOffDec > NON_AMOUNT_OFF) {
                // The owning pack is found by contains (equals); if equal coupons sit in several
                // packs, the first pack wins.
                val ownerGiftPack = giftPackList.find { gp -> gp.couponList?.contains(optimalCoupon) == true }
                // Only pack id and pricing are filled. preCouponPrice is the total of all SKUs,
                // while offAmount counts only eligible SKUs, so e.g. total 120 with 20 off gives
                // postCouponPrice 100.
                return OptimalCoupon(
                    giftPackId = ownerGiftPack?.packId,
                    couponId = null,
                    couponTicketId = null,
                    couponName = null,
                    startTimePoint = null,
                    endTimePoint = null,
                    usageHints = null,
                    preCouponPrice = totalCalcSalePriceDec.toPlainString(),
                    offAmount = optimalAmountOffDec.toPlainString(),
                    couponOffValue = optimalCoupon.isPriceDiscount().let { if (it) optimalCoupon.getOffPrice() else null }?.toPlainString(),
                    postCouponPrice = totalCalcSalePriceDec.subtract(optimalAmountOffDec).toPlainString(),
                    discountTypeValue = optimalCoupon.discountType ?: "",
                    offValueRate = optimalCoupon.isPercentDiscount().let { if (it) optimalCoupon.getValueRate()?.toString() else null },
                    thresholdPrice = optimalCoupon.thresholdPrice,
                    continueAmountToUse = null,
                    whiteSkuIds = null,
                    blackSkuIds = null,
                    allowSkuCate = emptyList(),
                )
            }
        }
        return null
    }

    @Deprecated("v6.15.0 coupon 改为 Java api，使用CouponSkuCalculatorV2方法")
    fun findOptCouponFromUserAvailableCoupon(skuList: List<Sku>, couponList: List<UserAvailableCouponBean>): OptimalCoupon? {
        if (skuList.isEmpty()) return null
        if (couponList.isEmpty()) return null
        // Same guard as the gift-pack variant: the total over all SKUs must be positive before
        // coupons are considered.
        var totalCalcSalePriceDec = BigDecimal(0.0.toString())
        for (sku in skuList) {
            totalCalcSalePriceDec = totalCalcSalePriceDec.add(BigDecimal((sku.calcSalePrice.toDoubleOrNull() ?: 0.0).toString()))
        }
        if (totalCalcSalePriceDec.toDouble() <= 0.0) return null
        val amountOffPairList = ArrayList<Pair<UserAvailableCouponBean, BigDecimal>>().apply {
            // no amount-off is added here, so the list stays empty and no coupon is picked
            for (availableCoupon in couponList) {
            }
        }
        val optimalPair = amountOffPairList.maxByOrNull { (_, amountOffDec) -> amountOffDec }
        optimalPair?.let { (optimalCoupon, optimalAmountOffDec) ->
            if (optimalAmountOffDec > NON_AMOUNT_OFF) {
                val sameAmountOffList = amountOffPairList.filter { it.second == optimalAmountOffDec }.let { if (it.size > 1) it else null }
                val finalOptimal = sameAmountOffList?.let { sameAmountOffCouponList ->
                    val refThresholdPrice = sameAmountOffCouponList.maxByOrNull {
                        it.first.thresholdPrice?.toDoubleOrNull() ?: 0.0
                    }?.first?.thresholdPrice
                    val refEndTimePoint = sameAmountOffCouponList.minByOrNull {
                        it.first.endTimePoint.toTimestampInMs
                    }?.first?.endTimePoint
                    sameAmountOffCouponList.forEach { availableCouponPair ->
                        val availableCoupon = availableCouponPair.first
                        if (availableCoupon.thresholdPrice == refThresholdPrice) availableCoupon.customWeight = availableCoupon.customWeight.add(BigDecimal(1.0.toString()))
                        if (availableCoupon.endTimePoint == refEndTimePoint) availableCoupon.customWeight = availableCoupon.customWeight.add(BigDecimal(0.1.toString()))
                        if (availableCoupon.hasOwn) availableCoupon.customWeight = availableCoupon.customWeight.add(BigDecimal(0.01.toString()))
                    }
                    sameAmountOffCouponList.maxByOrNull { it.first.customWeight } ?: (optimalCoupon to optimalAmountOffDec)
                } ?: (optimalCoupon to optimalAmountOffDec)
                return finalOptimal.let { (finalOptimalCoupon, finalOptimalAmountOffDec) ->
                    OptimalCoupon(
                        giftPackId = finalOptimalCoupon.giftPackId,
                        couponId = finalOptimalCoupon.couponId,
                        couponTicketId = finalOptimalCoupon.getCouponTicketId(),
                        couponName = finalOptimalCoupon.couponName,
                        startTimePoint = finalOptimalCoupon.startTimePoint,
                        endTimePoint = finalOptimalCoupon.endTimePoint,
                        usageHints = finalOptimalCoupon.allUsageHintStr(),
                        preCouponPrice = totalCalcSalePriceDec.toPlainString(),
                        offAmount = finalOptimalAmountOffDec.toPlainString(),
                        couponOffValue = finalOptimalCoupon.isPriceDiscount().let { if (it) finalOptimalCoupon.getOffPrice() else null }?.toPlainString(),
                        postCouponPrice = totalCalcSalePriceDec.subtract(finalOptimalAmountOffDec).toPlainString(),
                        discountTypeValue = finalOptimalCoupon.discountType ?: "",
                        offValueRate = finalOptimalCoupon.isPercentDiscount().let { if (it) finalOptimalCoupon.getValueRate()?.toString() else null },
                        thresholdPrice = finalOptimalCoupon.thresholdPrice,
                        continueAmountToUse = null,
                        whiteSkuIds = null,
                        blackSkuIds = null,
                        allowSkuCate = emptyList(),
                    ).apply {
                        hasOwn = finalOptimalCoupon.hasOwn
                    }
                }
            }
        }
        return null
    }

    @Deprecated("v6.15.0 coupon 改为 Java api，使用CouponSkuCalculatorV2方法")
    fun calcAmountOff(skuList: List<Sku>, coupon: CouponModel): BigDecimal {
        // A coupon with a missing or unparsable threshold is treated as unusable rather than as
        // threshold-free.
        val thresholdPrice = coupon.thresholdPrice?.toDoubleOrNull() ?: return NON_AMOUNT_OFF
        val thresholdPriceDec = BigDecimal(thresholdPrice.toString())
        // A SKU counts only if it passes both the category and the id check; with none left the
        // amount off is zero.
        val availableSkuList = skuList.filter { sku ->
            coupon.givenSkuTypeValid(sku.skuCate) && coupon.givenSkuIdValid(sku.skuId)
        }.ifEmpty { return NON_AMOUNT_OFF }
        var totalCalcSalePriceDec = BigDecimal(0.0.toString())
        for (sku in availableSkuList) {
            totalCalcSalePriceDec = totalCalcSalePriceDec.add(BigDecimal((sku.calcSalePrice.toDoubleOrNull() ?: 0.0).toString()))
        }
        // One variable first holds the eligible total and then becomes the amount off. Price
        // coupons give offPrice, capped at the total: threshold 100, off 20, total 150 gives 20,
        // while threshold 0, off 20, total 15 gives 15. Percentage coupons give total times
        // getValueRate(), e.g. 200 x 0.1 = 20. Below threshold, or with any other discount type,
        // the result is zero.
        if (totalCalcSalePriceDec <= NON_AMOUNT_OFF) totalCalcSalePriceDec = NON_AMOUNT_OFF
        else if (totalCalcSalePriceDec >= thresholdPriceDec) {
            if (coupon.isPriceDiscount()) {
                if (totalCalcSalePriceDec >= coupon.getOffPrice()) totalCalcSalePriceDec = coupon.getOffPrice()
            } else if (coupon.isPercentDiscount()) {
                totalCalcSalePriceDec = totalCalcSalePriceDec.multiply(coupon.getValueRate())
            } else totalCalcSalePriceDec = NON_AMOUNT_OFF
        } else totalCalcSalePriceDec = NON_AMOUNT_OFF
        return totalCalcSalePriceDec
    }

    class OptimalCoupon(
        val giftPackId: String?,
        val couponId: String?,
        val couponTicketId: String?,
        val couponName: String?,
        val startTimePoint: String?,
        val endTimePoint: String?,
        val usageHints: String?,

        val isMemberCoupon: Boolean = false,
        val isMemberPricingCoupon: Boolean = false,
        val benefitId: String? = null,
        val memberCouponLevel: String? = null,
        val memberCouponLevelName: String? = null,
        val linkUrl: String? = null,
        val preCouponPrice: String,
        val offAmount: String,
        val couponOffValue: String?,
        val postCouponPrice: String,
        val discountTypeValue: String,
        val offValueRate: String?,
        val thresholdPrice: String?,
        /**
         * 继续使用得金额（例 “再消费50得100优惠券”，这里存储中间值 50）
         * @see displayToUseContinueValue
         */
        var continueAmountToUse: String? = null,
        val whiteSkuIds: List<String>?,
        val blackSkuIds: List<String>?,
        val allowSkuCate: List<String>,
    ) {
        /**
         * discountTypeValue selects which value field applies: "price" uses couponOffValue,
         * "percentage" uses offValueRate, and any other string uses neither.
         */
        val isPriceDiscount: Boolean
            get() = discountTypeValue == "price"

        val isPercentDiscount: Boolean
            get() = discountTypeValue == "percentage"

        /**
         * A missing, unparsable or negative threshold becomes 0, so couponAmount's percentage
         * branch then yields 0.
         */
        private val thresholdPriceBigDecimal: BigDecimal
            get() = thresholdPrice?.toDoubleOrNull()?.takeIf { it>=0 }?.let { BigDecimal(it.toString()) } ?: BigDecimal(0.0.toString())

        /**
         * Null when missing, unparsable or negative, so display and amount code treat such values
         * like no value.
         */
        private val couponOffValueBigDecimal: BigDecimal?
            get() = couponOffValue?.toDoubleOrNull()?.takeIf { it>=0 }?.let { BigDecimal(it.toString()) }

        private val offValueRateBigDecimal: BigDecimal?
            get() = offValueRate?.toDoubleOrNull()?.takeIf { it>=0 }?.let { BigDecimal(it.toString()) }

        /**
         * Parsed straight with toBigDecimalOrNull, unlike the other fields, which go through
         * Double and drop negatives.
         */
        val toUseContinueAmount: BigDecimal?
            get() = continueAmountToUse?.toBigDecimalOrNull()

        /**
         * @see OptimalCoupon.continueAmountToUse
         */
        fun displayToUseContinueValue(simplify: Boolean = false): String? {
            // With simplify, a value with no decimal part goes through tryTo0Decimal, one with a
            // single non-zero decimal through tryTo1Decimal, and any other through tryTo2Decimal;
            // without simplify every value goes through tryTo2Decimal.
            return continueAmountToUse?.let { value ->
                val displayValue = if (simplify) {
                    when {
                        !value.hasDecimalPart -> value.tryTo0Decimal()
                        value.has1DecimalNoZero -> value.tryTo1Decimal()
                        else -> value.tryTo2Decimal()
                    }
                } else value.tryTo2Decimal()
                // The ¥ prefix is added only when formatting produced a value; otherwise the
                // result stays null.
                displayValue?.let { "¥$it" }
            }
        }

        /**
         * The rate is scaled by 100. A percent string with a decimal part goes through
         * tryTo2Decimal, otherwise it is truncated to whole units. A missing rate yields an empty
         * string, not null.
         */
        fun offValueRateFmt(suffix: String = "%"): String =
            offValueRateBigDecimal?.multiply(BigDecimal("100"))?.let {
                "${
                    it.toPlainString().let { plainStr ->
                        plainStr.takeIf { strStr ->
                            strStr.hasDecimalPart
                        }?.let { strPlainStr -> strPlainStr.tryTo2Decimal() } ?: let { _ ->
                            it.setScale(0, RoundingMode.DOWN).toPlainString()
                        }
                    }
                }$suffix"
            } ?: ""

        /**
         * This is face value, not the amount actually taken off: a price coupon gives its off
         * value, and a percentage coupon gives threshold times rate, e.g. 100 x 0.15 = 15.00,
         * rounded half-even to 2 places and kept only if positive. Everything else gives 0.
         */
        val couponAmount: BigDecimal
            get() {
                val calcAmount: BigDecimal? =when {
                    isPriceDiscount -> couponOffValueBigDecimal
                    isPercentDiscount -> offValueRateBigDecimal?.let { offValueRateBigDecimal ->
                        thresholdPriceBigDecimal
                            .multiply(offValueRateBigDecimal)
                            .takeIf { it.compareTo(BigDecimal.ZERO) > 0 }
                            ?.setScale(2, RoundingMode.HALF_EVEN)
                    }

                    else->null
                }
                return calcAmount ?: BigDecimal(0.0.toString())
            }

        /**
         * tryTo2Decimal runs on the raw threshold string, and the ¥ prefix is added only if it
         * returns a value.
         */
        val displayThresholdAmount: String?
            get() = thresholdPrice?.let { it.tryTo2Decimal() }?.let { "¥$it" }

        /**
         * @param fmtSymbol 格式化符号，例“¥”，“$”，“C&”，“元”
         * */
        fun displayThresholdAmountSimplify(deepSimplify: Boolean = true, fmtSymbol: String = "¥"): String? =
            thresholdPrice?.let { value ->
                if (!value.hasDecimalPart) value.tryTo0Decimal()
                else if (deepSimplify && value.has1DecimalNoZero) value.tryTo1Decimal()
                else value.tryTo2Decimal()
            }?.let { fmtSymbol + it }

        /**
         * Same rate formatting as offValueRateFmt with a fixed "%", but null instead of an empty
         * string when the type or rate is missing.
         */
        val displayCouponValue: String?
            get() = if (isPriceDiscount) {
                couponOffValue
                    ?.let { it.tryTo2Decimal() }
                    ?.let { "¥$it" }
            } else if (isPercentDiscount) offValueRateBigDecimal?.multiply(BigDecimal("100"))?.let {
                "${
                    it.toPlainString().let { plainStr ->
                        plainStr.takeIf { strStr ->
                            strStr.hasDecimalPart
                        }?.let { strPlainStr -> strPlainStr.tryTo2Decimal() } ?: let { _ ->
                            it.setScale(0, RoundingMode.DOWN).toPlainString()
                        }
                    }
                }%"
            } else null

        /**
         * Uses the same three-way choice of decimal places as the other simplify helpers, on a
         * string the caller passes in.
         */
        fun displayGivenAmountValueSimplify(givenAmountValue: String): String? =
            if (!givenAmountValue.hasDecimalPart) givenAmountValue.tryTo0Decimal()
            else if (givenAmountValue.has1DecimalNoZero) givenAmountValue.tryTo1Decimal()
            else givenAmountValue.tryTo2Decimal()

        /**
         * 优惠券面值简化展示。例“¥30”，“¥30.5”，“9折”，“9.5折”，表达时关注最大面值
         * @param currencySymbol 货币符号起“¥.$”，默认“¥”
         * @param rateSymbol 货币符号起“%.折”，默认“%”
         * @see displayToUseContinueValue
         * @see couponOffValue
         * @see [couponOffValue]
         * @see offValueRate
         * @see [offValueRate]
         *
         * */
        fun displayCouponValueSimplify(
            currencySymbol: String = "¥",
            rateSymbol: String = "%",
        ): String? {
            // Price coupons keep 0, 1 or 2 decimals based on the off value's own digits and never
            // return a currency symbol alone; percentage coupons go through the rate formatting of
            // offValueRateFmt.
            return if (isPriceDiscount) couponOffValue?.let { offValue ->
                if (!offValue.hasDecimalPart) offValue.tryTo0Decimal()
                else if (offValue.has1DecimalNoZero) offValue.tryTo1Decimal()
                else offValue.tryTo2Decimal()
            }?.let { "$currencySymbol$it" }
            else if (isPercentDiscount) offValueRateBigDecimal?.multiply(BigDecimal("100"))?.let {ratePercent->
                ratePercent.toPlainString().let { plainStr ->
                    plainStr.takeIf { strStr -> strStr.hasDecimalPart }
                        ?.let { strPlainStr -> strPlainStr.tryTo2Decimal() }
                        ?: ratePercent.setScale(0, RoundingMode.DOWN).toPlainString()
                }.let { strOffVal->
                    if (strOffVal.contains(".") && strOffVal.endsWith("0")){
                        // A percent string with a dot that still ends in 0 is passed through
                        // tryTo1Decimal to shorten its trailing zero.
                        strOffVal.tryTo1Decimal()
                    }else strOffVal
                }+rateSymbol
            }
            else null
        }

        /**
         * offAmount is the string set at construction; mapByCouponEndpointModel sets it to "", and
         * the result then depends on how tryTo2Decimal treats an empty string.
         */
        fun displayCouponActualOffAmount(fmtSymbol: String = "¥", displaySimplify: Boolean = false): String {
            return fmtSymbol + if (!displaySimplify) {
                offAmount.tryTo2Decimal()
            }else if (!offAmount.hasDecimalPart) {
                offAmount.tryTo0Decimal()
            }else if (offAmount.has1DecimalNoZero) {
                offAmount.tryTo1Decimal()
            }else offAmount.tryTo2Decimal()
        }

        /**
         * A null list and an empty list both mean the coupon has no white list.
         */
        val isWhiteListCoupon: Boolean
            get() = whiteSkuIds?.isNotEmpty() == true

        /**
         * A SKU id comes back only when the white list holds exactly one entry.
         */
        val onlyOneUsableWhiteSkuId: String?
            get() = whiteSkuIds?.takeIf { isWhiteListCoupon && it.size==1 }?.firstOrNull()

        val isBlackListCoupon: Boolean
            get() = blackSkuIds?.isNotEmpty() == true

        /**
         * Universal means neither list has entries; checkValidByGiven still requires the category
         * to match.
         */
        val isUniversalCoupon: Boolean
            get() = !isWhiteListCoupon && !isBlackListCoupon

        /**
         * Only a threshold that parses to exactly zero counts; a null or malformed threshold is
         * false, not free.
         */
        val isThresholdFreeCoupon: Boolean
            get() = thresholdPrice?.toDoubleOrNull() == 0.0

        val memberCouponMemberEnum: ObnotroMemberEnum?
            get() = ObnotroMemberEnum.parseLevel(memberCouponLevel)

        /**
         * True only while the end time is still ahead and less than 24 h (86,400,000 ms) away:
         * ending in 3 h is true, ending in 30 h or already past is false. A missing or
         * non-positive end time is false.
         */
        val willExpired: Boolean
            get() {
                val endTimeMs = endTimePoint?.let { it.toTimestampInMs } ?: return false
                if (endTimeMs <= 0L) return false
                val nowInMs = getDeviceTimeMs()
                return nowInMs < endTimeMs && (endTimeMs - nowInMs) < 24 * 60 * 60 * 1000
            }

        companion object {
            /**
             * Gift pack id, ticket id and hasOwn come only from a UserAvailableCouponBean and are
             * null or false for other models. The three price strings are left empty, and the
             * white and black lists are copied only when the model's own check says that list is
             * in use.
             */
            fun mapByCouponEndpointModel(
                src: CouponJavaModel
            ) = OptimalCoupon(
                giftPackId = (src as? UserAvailableCouponBean)?.giftPackId,
                couponId = src.couponId,
                couponTicketId = (src as? UserAvailableCouponBean)?.getCouponTicketId(),
                couponName = src.couponName,
                startTimePoint = src.startTimePoint,
                endTimePoint = src.endTimePoint,
                usageHints = src.allUsageHintStr(),
                isMemberCoupon = src.isMemberCoupon(),
                isMemberPricingCoupon = src.isMemberPricingCoupon(),
                benefitId = src.benefitId,
                memberCouponLevel = src.memberCouponLevel,
                memberCouponLevelName = src.memberCouponLevelName,
                linkUrl = src.link,
                preCouponPrice = "",
                offAmount = "",
                couponOffValue = if (src.isPriceDiscount()) src.getOffPrice()?.toPlainString() else null,
                postCouponPrice = "",
                discountTypeValue = src.discountType ?: "",
                offValueRate = if (src.isPercentDiscount()) src.getValueRate()?.toPlainString() else null,
                thresholdPrice = src.thresholdPrice,
                continueAmountToUse = null,
                whiteSkuIds = if (src.isWhiteListCoupon()) src.useTargetById?.gameSkuWhiteList else null,
                blackSkuIds = if (src.isBlackListCoupon()) src.useTargetById?.gameSkuBlackList else null,
                allowSkuCate = src.useTargetByCate ?: emptyList(),
            ).also { mapping ->
                mapping.hasOwn = (src as? UserAvailableCouponBean)?.hasOwn ?: false
            }
        }

        /**
         * The category must be in allowSkuCate, so an empty allowSkuCate rejects every SKU. A
         * white list then requires the id to be on it, and otherwise a black list requires it to
         * be absent.
         */
        fun checkValidByGiven(skuCate: String, skuId: String): Boolean {
            if (!allowSkuCate.contains(skuCate))return false
            return when {
                this.isWhiteListCoupon -> whiteSkuIds?.contains(skuId)?:false
                this.isBlackListCoupon -> blackSkuIds?.contains(skuId)==false
                else -> true
            }
        }

        /**
         * A body property, not a constructor parameter, so the mapping code sets it after
         * construction; it stays false unless a caller assigns it.
         */
        var hasOwn: Boolean = false
    }
}
