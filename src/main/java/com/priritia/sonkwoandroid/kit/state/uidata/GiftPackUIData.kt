/*
 * Turns a gift pack response into a display object with the pack id, title, a year-month-day
 * expiry string, the first coupon's discount type and amounts, and a mutable count of receives
 * left. The factory gives null for packs without a usable id, coupon or known discount type.
 * Afterwards, hasReceiveCount and onPostReceive read and lower the count.
 */
package com.priritia.sonkwoandroid.kit.state.uidata

import com.obnotro.base.dal.endpoints.forum.response.CouponModel
import com.obnotro.base.dal.endpoints.forum.response.GiftPackModel
import com.obnotro.base.dal.endpoints.forum.response.getTitle
import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.kit.state.enums.CouponDiscountType

/**
 * @see [GiftPackModel]
 */

data class GiftPackUIData(
    val giftPackId: String,
    val title: String,
    val expiredDateFmt: String,
    val discountType: CouponDiscountType,
    val rawValue: String,
    val thresholdValue: String,
    var remainingTimes: Int
) {

    val hasReceiveCount: Boolean
        get() = remainingTimes > 0

    /**
     * Subtracts one with no lower bound, and hasReceiveCount turns false once the count reaches 0.
     */
    fun onPostReceive() {
        remainingTimes--
    }

    companion object {

        fun mapFromGiftPackModel(
            src: GiftPackModel,
            remainingTimes: Int
        ): GiftPackUIData? {
            // A null or blank packId makes the whole mapping return null.
            val packId = src.packId?.run {
                if (isBlank()) null else this
            } ?: return null
            // Only the first coupon feeds the discount fields.
            val couponTemp: CouponModel = src.couponList?.firstOrNull() ?: return null
            val discountType = CouponDiscountType.parseKey(couponTemp.discountType)
                ?: return null
            val reTitle = src.getTitle() ?: ""
            val endTime = src.endTimePoint?.toLongOrNull() ?: 0L
            // A missing or unparsable end time becomes 0 before conversion. Any result without
            // exactly three parts, including null, leaves the expiry empty.
            val dateStrs = DateUtil.tryTimestampToYMD(endTime)
            val expiredDate = if (dateStrs?.size == 3)
                "${dateStrs[0]}-${dateStrs[1]}-${dateStrs[2]}" else ""
            val rawVal = couponTemp.value ?: ""
            val threshold = couponTemp.thresholdPrice ?: ""
            return GiftPackUIData(
                packId,
                reTitle,
                expiredDate,
                discountType,
                rawVal,
                threshold,
                remainingTimes = if (remainingTimes >= 0) remainingTimes else 0 // negative counts become 0
            )
        }
    }
}
