package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.SkuInfoModel
import com.obnotro.base.dal.endpoints.main.response.SearchSkuRubyModel
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.toTimestampInMs

//当前设备时间
val StartEndTimestampBean.inTimeValid: Boolean
    get() {
        // No bounds at all means no restriction, so it counts as in time; one missing bound alone
        // fails.
        if (startTimePoint == null && endTimePoint == null) return true
        val currentMS = getDeviceTimeMs()
        val startMS = startTimePoint?.toTimestampInMs?.takeIf { it > 0L }
        val endMS = endTimePoint?.toTimestampInMs?.takeIf { it > 0L }
        // Both bounds must be positive and end must be after start; a window of start 100, end 100
        // never matches.
        return startMS != null && endMS != null && endMS > startMS && startMS <= currentMS && currentMS < endMS
    }


//当前设备时间
val StartEndTimestampBean.beforeTimeValid: Boolean
    get() {
        // No bounds at all means there is nothing ahead, so it is never before the window.
        if (startTimePoint == null && endTimePoint == null) return false
        val currentMS = getDeviceTimeMs()
        val startMS = startTimePoint?.toTimestampInMs?.takeIf { it > 0L }
        val endMS = endTimePoint?.toTimestampInMs?.takeIf { it > 0L }
        return startMS != null && endMS != null && endMS > startMS && currentMS < startMS
    }


//当前设备时间
val FromToTimestampBean.inTimeValid: Boolean
    get() {
        val currentMS = getDeviceTimeMs()
        val startMS = startTimePoint.toTimestampInMs.takeIf { it > 0L }
        val endMS = endTimePoint.toTimestampInMs.takeIf { it > 0L }
        return startMS != null && endMS != null && endMS > startMS && startMS <= currentMS && currentMS < endMS
    }


//当前设备时间
fun ValidFromToTimestampBean.inTimeValid(requireValidStart: Boolean = true, requireValidEnd: Boolean = true): Boolean {
    val currentMS = getDeviceTimeMs()
    // A non-positive start fails here only when requireValidStart is set; otherwise the raw value
    // is kept.
    val startMS = startTimePoint.toTimestampInMs.takeIf { !requireValidStart || it > 0L } ?: return false
    val endMS = endTimePoint.toTimestampInMs.takeIf { !requireValidEnd || it > 0L } ?: return false
    return if (requireValidStart && requireValidEnd) {
        // With both bounds required, the window is half-open: start inclusive, end exclusive, and
        // an end not after start never matches.
        endMS > startMS && startMS <= currentMS && currentMS < endMS
    } else {
        // With only one bound required, the other is ignored; if neither is required the result is
        // always false.
        if (requireValidStart) currentMS >= startMS
        else requireValidEnd && currentMS < endMS
    }
}


//当前设备时间
fun CreatedTimestampBean.compareWithXDayUntilNow(
    x: Int,
    gt: Boolean = false,
    gte: Boolean = false,
    lt: Boolean = false,
    lte: Boolean = false
): Boolean {
    // Zero or negative day counts never match.
    if (x <= 0) return false
    val currentMS = getDeviceTimeMs()
    // A missing, non-positive or future creation time gives false whatever flag is set.
    val diffMS = createdTimePoint?.toTimestampInMs?.takeIf { it > 0L }?.let {
        (currentMS - it).takeIf { diff -> diff > 0L }
    } ?: return false
    // For x = 3 this is 259,200,000 ms.
    val daysMS = 24L * 60L * 60L * 1000L * x
    // Only the first set flag applies, checked in the order gt, gte, lt, lte; with none set the
    // result is false.
    return when {
        gt -> diffMS > daysMS
        gte -> diffMS >= daysMS
        lt -> diffMS < daysMS
        lte -> diffMS <= daysMS
        else -> false
    }
}


val CustomMixBean.text: String? get() = textList?.firstOrNull()?.text?.value
val CustomMixBean.link: String? get() = linkList?.firstOrNull()?.text
val CustomMixBean.picture: String? get() = pictureList?.firstOrNull()?.text
val CustomMixBean.picture2: String? get() = pictureList?.getOrNull(1)?.text
/**
 * Prefers the second picture and falls back to the first.
 */
val CustomMixBean.pictureAppOpt: String? get() = picture2 ?: picture
val CustomMixBean.button: String? get() = buttonList?.firstOrNull()?.value
val CustomMixBean.relationSkuId: String? get() = gameSkuList?.firstOrNull()?.skuId?.takeIf { it.isNotBlank() }

val TextLinkBean.textValue: String? get() = text?.value

val ActiveTimeBean.statusDisabled: Boolean get() = "disabled" == this.status
fun ActiveTimeBean.getStatusTimeRanged(): Boolean = "regular" == this.status
fun ActiveTimeBean.getStatusLongTermed(): Boolean = "long_term" == this.status


fun SkuEndpointModel.isAbroad(): Boolean {
    return SiteAreaEnum.ABROAD.key == this.skuArea
}

fun SkuEndpointModel.isNative(): Boolean {
    return SiteAreaEnum.NATIVE.key == this.skuArea
}

fun SkuEndpointModel.isInSale(): Boolean {
    return "sale" == this.status
}

/**
 * When status is absent, the item counts as on sale if either cash or points payment is supported.
 */
fun SearchSkuRubyModel.isInSale(): Boolean {
    return this.status?.let {
        "sale" == it
    } ?: (this.supportCash || this.supportPoint)
}

fun SkuEndpointModel.isUnSale(): Boolean {
    return "unsale" == this.status
}

fun SkuEndpointModel.isPending(): Boolean {
    return "pending" == this.status
}

fun SkuEndpointModel.isSaleOut(): Boolean {
    return "sellout" == this.status
}


val SkuEndpointModel.supportCash: Boolean get() = this.supportCashPay?.toBoolean() ?: false
fun SkuEndpointModel.getSupportObnotroCoin(): Boolean = this.supportObnotroCoinPay?.toBoolean() ?: false

val SpecialPriceModel.secKilEvent: Boolean
    get() {
        // Matches both the numeric and the named form of the seckill price type.
        return priceType == "3" || priceType == "sec_kill"
    }

val List<SpecialPriceModel>.findSecKilEvent: SpecialPriceModel?
    get() {
        return this.firstOrNull { it.secKilEvent }
    }

fun SkuEndpointModel.getOptSalePrice(): String {
        // A blank discount price falls back to the sale price, then to an empty string.
        return discountPrice?.takeIf { it.isNotBlank() }
            ?: salePrice ?: ""
    }


val SkuEndpointModel.supportPoint: Boolean get() = this.canPointsPay?.toBoolean() ?: false


fun SkuEndpointModel.getTitle(): String? = this.skuName?.value
fun SkuEndpointModel.getCover(): String? = this.skuCover?.value

fun SkuEndpointModel.isHistoryLow(): Boolean {
    // The numeric codes are checked when parseByJavaIntValMode is set, the named ones otherwise.
    return if (this.parseByJavaIntValMode) "1" == priceStatus else "lowest" == priceStatus
}

fun SkuEndpointModel.isSuperHistoryLow(): Boolean {
    return if (this.parseByJavaIntValMode) "2" == priceStatus else "new_lowest" == priceStatus
}

fun SkuEndpointModel.isPreSale(): Boolean {
    return publishTimeSec.toTimestampInMs > getDeviceTimeMs()
}

fun SkuEndpointModel.isNewProduct(): Boolean {
    val timeStampMs = publishTimeSec.toTimestampInMs
    val currentTime = getDeviceTimeMs()
    // New means published within the last 30 days, 2,592,000,000 ms; a zero or future time never
    // counts.
    return timeStampMs in 1 until currentTime &&
            currentTime - timeStampMs < 30L * 24 * 60 * 60 * 1000
}

fun SkuEndpointModel.isLuckyBag(): Boolean {
    return if (this.parseByJavaIntValMode) {
        "game" == this.spuCategory && GamePlatformEnum.LUCKY_BAG.keyTypeInt == keyType && "1" == saleKind
    } else {
        "game" == this.spuCategory && "bundle_key" == this.keyType && "lucky_bag" == this.saleKind
    }
}

fun SkuEndpointModel.getSkuDisableCouponPriceShow(): Boolean {
        // Only an exact "true" or "false" is read; anything else, or null, leaves the coupon price
        // shown.
        return this.showCouponPrice?.toBooleanStrictOrNull()?.not() ?: false
    }

fun SkuEndpointModel.getGameBaseRequired(): Boolean {
        // A SkuInfoModel takes the flag from its product, not from its own field.
        val needRequire = if (this is SkuInfoModel) {
            this.product?.baseRequired?.toBooleanStrictOrNull() ?: false
        } else {
            this.baseRequired?.toBooleanStrictOrNull() ?: false
        }
        return needRequire
    }
