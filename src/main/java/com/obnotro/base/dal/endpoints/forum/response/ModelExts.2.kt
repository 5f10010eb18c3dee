package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.endpoints.service.inTimeValid
import java.math.BigDecimal

// Top-level extension helpers on coupon, sku and lucky-bag models: coupon
// discount rates, threshold and price checks, white and black lists, and sku
// and product classification.

//拼接所有非空的使用提示
fun CouponJavaModel.allUsageHintStr(separator: String): String {
    return usageHintList?.filter { !it.hintStr.isNullOrBlank() }?.joinToString(separator) {
        it.hintStr.orEmpty()
    } ?: ""
}

/**
 * Fraction of the price the buyer still pays, e.g. value "15" gives (100 - 15) / 100 = 0.85. A
 * non-percent coupon, or a value missing, unparsable or outside 0..100, yields 1, meaning no
 * reduction.
 */
val CouponJavaModel.offRate: BigDecimal
    get() {
        val ret = if (isPercentDiscount()) {
            value?.toDoubleOrNull()?.takeIf {
                it in 0.0..100.0
            }?.let {
                // The double goes through toString so BigDecimal keeps the short decimal form
                // rather than the binary expansion of the double.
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
 * Fraction of the price taken off, e.g. value "15" gives 0.15. Falls back to 0 for non-percent
 * coupons or an out-of-range value.
 */
val CouponJavaModel.valueRate: BigDecimal
    get() {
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
    // Requires a non-blank type that useTargetByCate contains; a null useTargetByCate rejects
    // every type.
    return if (skuType.isBlank()) false else if (useTargetByCate?.contains(skuType) != true) false else true
}

fun CouponJavaModel.givenSkuIdValid(skuId: String): Boolean {
    // With no id target set, every sku passes.
    return this.useTargetById?.gameSkuIsValid(skuId) ?: true
}

fun CouponJavaModel.givenPriceValid(givenPrice: BigDecimal): Boolean {
    // A missing or unparsable threshold makes the coupon unusable at any price, not
    // threshold-free.
    this.thresholdPrice?.toBigDecimalOrNull()?.also { return givenPrice >= it }
    return false
}

/**
 * Amount taken off givenPrice, or 0 when the threshold is not met. A fixed discount is capped at
 * givenPrice, e.g. offPrice 30 on a price of 20 takes off 20; a percent coupon of value "15" on
 * 200 takes off 30.
 */
fun CouponJavaModel.calcOffAmountByGivenPrice(givenPrice: BigDecimal): BigDecimal {
    var result: BigDecimal = BigDecimal(0.0.toString())
    if (!givenPriceValid(givenPrice)) return result
    result = when {
        isPriceDiscount() -> {
            if (givenPrice>=offPrice){
                //满足金额
                offPrice
            }else{
                givenPrice
            }
        }
        isPercentDiscount() -> {
            givenPrice.multiply(valueRate)
        }
        else -> {
            result
        }
    }
    return result
}

/**
 * Returns null rather than an empty list when no entry is within its valid time.
 */
val List<UserAvailableCouponBean>.timeValidGiftPacks: List<UserAvailableCouponBean>?
    get() {
        return filter { it.inTimeValid() }.takeIf { it.isNotEmpty() }
    }

val UserAvailableCouponBean.couponTicketId: String?
    get() {
        // A blank first ticket id is reported as null.
        return couponTicketIdList?.firstOrNull()?.ifBlank { null }
    }

fun CouponReceivedResponse.findTicketIdsByCouponId(targetCouponId: String?): List<String>? {
    return if (targetCouponId == null || targetCouponId.isBlank()) {
        null
    } else {
        this.firstOrNull { it.couponId == targetCouponId }?.couponTicketIds
    }
}

fun CouponJavaModel.isThresholdFreeCoupon(): Boolean {
    // Only a threshold that parses to exactly 0 counts; a null or unparsable threshold does not.
    return thresholdPrice?.toDoubleOrNull()?.takeIf { it == 0.0 } != null
}

fun CouponJavaModel.isWhiteListCoupon(): Boolean {
    return useTargetById?.isWhiteListCoupon() ?: false
}

val CouponJavaModel.whiteSkuIds: List<String>?
    get() {
        return if (isWhiteListCoupon()) {
            useTargetById?.gameSkuWhiteList
        } else {
            null
        }
    }

fun CouponJavaModel.isBlackListCoupon(): Boolean {
    return useTargetById?.isBlackListCoupon() ?: false
}

val CouponJavaModel.blackSkuIds: List<String>?
    get() {
        return if (isBlackListCoupon()) {
            useTargetById?.gameSkuBlackList
        } else {
            null
        }
    }

/**
 * True when this coupon blacklists some sku that the given coupon does not. An empty own blacklist
 * is never over; a non-empty one is always over an empty given blacklist.
 */
fun CouponJavaModel.blackListOverGiven(givenCoupon: CouponJavaModel): Boolean {
    val givenList = blackSkuIds.takeIf { !it.isNullOrEmpty() } ?: emptyList()
    val dst = givenCoupon.blackSkuIds.takeIf { !it.isNullOrEmpty() } ?: emptyList()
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

/**
 * A coupon without an id target counts as universal.
 */
fun CouponJavaModel.isUniversalCoupon(): Boolean {
    return useTargetById?.isUniversalCoupon() != false
}

val QueryLuckyBagConfigResponse.showCheckLuckyBagOwnSku: Boolean
    get() {
        return checkOwnBtnVisible.toBoolean()
    }

val QueryLuckyBagConfigResponse.showLuckyBagExchange: Boolean
    get() {
        return exchangeBtnVisible.toBoolean()
    }

/**
 * All left user ids come first, then all right user ids; nulls are dropped and duplicates kept.
 */
val QueryLuckyBagExchangedInfoResponse.allUserIdList: List<String>
    get() {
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
    // A blank or missing status counts as not on sale, as does "1".
    return status.isNullOrBlank() || "1" == status
}

fun SkuDetailJavaResponse.isGameProduct(): Boolean {
    return "game" == spuCategory
}

fun DetailSkuModel.isGameBASEKind(): Boolean {
    return "0" == spuKind
}

fun SkuDetailJavaResponse.isGameBASE(): Boolean {
    return isGameProduct() && isGameBASEKind()
}

fun DetailSkuModel.isGameDLCKind(): Boolean {
    return "1" == spuKind
}

fun SkuDetailJavaResponse.isGameDLC(): Boolean {
    return isGameProduct() && isGameDLCKind()
}

fun DetailSkuModel.isDlcPreferredBaseSku(): Boolean {
    return isGameBASEKind() && isMasterBase?.toBoolean() == true
}

fun SkuDetailJavaResponse.isLuckyBag(): Boolean {
    // A lucky bag must be a game product with the lucky-bag key type and sale kind "1".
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

val DetailSkuModel.optSalePrice: String?
    get() {
        // Takes the first of active, sale and list price that parses as a number, or null if none
        // does.
        return activePrice?.takeIf { it.toDoubleOrNull() != null } ?: salePrice?.takeIf { it.toDoubleOrNull() != null } ?: listPrice?.takeIf { it.toDoubleOrNull() != null }
    }
