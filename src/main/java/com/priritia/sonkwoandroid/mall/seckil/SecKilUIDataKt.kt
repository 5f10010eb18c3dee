/*
 * Converts three backend models into SecKilUIData, returning null when a model can't be shown.
 * Each converter rejects a price that doesn't parse as a number. The event and special-price
 * converters also drop anything whose period is not pre, in progress or post. They differ in their
 * clock and stock sources: device seconds with the model's stock, a given timestamp with a helper
 * count, or device milliseconds with unknown stock. Each passes an empty ticket map.
 */
@file:JvmName("SecKilUIDataKt")

package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.dal.endpoints.forum.response.SecKilEventModelJava
import com.obnotro.base.dal.endpoints.forum.response.getMockSkuLeftCountBySaleOutStatus
import com.obnotro.base.dal.endpoints.main.response.SecKilInfoModel
import com.obnotro.base.dal.endpoints.service.SpecialPriceModel
import com.obnotro.base.dal.endpoints.service.secKilEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getDeviceTimeSec
import com.obnotro.base.utils.getToTimestampInSec
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

internal fun SecKilInfoModel.toThisOrNull(): SecKilUIData? {
    // A price such as "12.5" passes, while null, "" or "abc" makes the whole conversion return
    // null.
    val mSecKilPrice = this.secKilPrice?.takeIf { it.toDoubleOrNull() != null } ?: return null
    // The period is fixed as in progress without checking the event's start or end points.
    val mPeriodStatus = PeriodStatusEnum.IN_PROGRESS
    // A missing count becomes "", which skuLeftCount reads as 0, so the item shows as sold out
    // rather than unknown.
    val mLeftCount = this.remainingStockCount ?: ""
    val mServerTimeSec = getDeviceTimeSec().toString()
    val mSecKilEventId = this.secKilEvent?.secKilEventId ?: ""
    val mStartTimeSec = this.secKilEvent?.startTimePoint ?: ""
    val mEndTimeSec = this.secKilEvent?.endTimePoint ?: ""
    val mEndpointTicket = mapOf<String, Any>()

    return SecKilUIData(
        periodStatus = mPeriodStatus,
        secKilPrice = mSecKilPrice,
        leftCount = mLeftCount,
        serverTimeInSec = mServerTimeSec,
        secKilEventId = mSecKilEventId,
        startTimeInSec = mStartTimeSec,
        endTimeInSec = mEndTimeSec,
        endpointTicket = mEndpointTicket
    )
}

internal fun SecKilEventModelJava.toThisOrNull(nowTimestamp: String): SecKilUIData? {
    val mSecKilSkuModel = this.secKilSku ?: return null
    val mSecKilPrice = mSecKilSkuModel.secKilPrice?.takeIf { it.toDoubleOrNull() != null } ?: return null
    // A null result from the period check drops the event as well.
    val mPeriodStatus = PeriodStatusEnum.checkPeriodStatus(
        startTimestamp = this.startTimePoint,
        endTimestamp = this.endTimePoint,
        now = nowTimestamp
    )?.let { item ->
        when (item) {
            PeriodStatusEnum.ON_PRE_PERIOD, PeriodStatusEnum.IN_PROGRESS, PeriodStatusEnum.ON_POST_PERIOD -> {
                item
            }

            else -> {
                //其余状态 过滤不展示
                null
            }
        }
    } ?: return null
    // Stock comes from this helper instead of the event's own fields.
    val mLeftCount = getMockSkuLeftCountBySaleOutStatus()
    val mServerTimeSec = nowTimestamp.getToTimestampInSec().toString()
    val mSecKilEventId = this.secKilEventId ?: ""
    val mStartTimeSec = this.startTimePoint?.getToTimestampInSec()?.toString() ?: ""
    val mEndTimeSec = this.endTimePoint?.getToTimestampInSec()?.toString() ?: ""
    // A missing or non-integer weight falls back to 0.
    val mWeight = this.weight?.toIntOrNull() ?: 0
    val mEndpointTicket = mapOf<String, Any>()

    return SecKilUIData(
        periodStatus = mPeriodStatus,
        secKilPrice = mSecKilPrice,
        leftCount = mLeftCount,
        serverTimeInSec = mServerTimeSec,
        secKilEventId = mSecKilEventId,
        startTimeInSec = mStartTimeSec,
        endTimeInSec = mEndTimeSec,
        weight = mWeight,
        endpointTicket = mEndpointTicket
    )
}

internal fun SpecialPriceModel.toThisOrNull(): SecKilUIData? {
    val mSpecialPriceModel = if (this.secKilEvent) {
        this
    } else {
        null
    } ?: return null
    val mSecKilPrice = mSpecialPriceModel.price?.takeIf { it.toDoubleOrNull() != null } ?: return null
    // One device millisecond reading serves as the period-check time and, once converted, as the
    // server time, so both agree.
    val nowTimeMs = getDeviceTimeMs().toString()
    val mPeriodStatus = PeriodStatusEnum.checkPeriodStatus(
        startTimestamp = this.startTimePoint,
        endTimestamp = this.endTimePoint,
        now = nowTimeMs
    )?.let { item ->
        when (item) {
            PeriodStatusEnum.ON_PRE_PERIOD, PeriodStatusEnum.IN_PROGRESS, PeriodStatusEnum.ON_POST_PERIOD -> {
                item
            }

            else -> {
                //其余状态 过滤不展示
                null
            }
        }
    } ?: return null
    // With this sentinel, secKilInProgress returns false unless the caller passes
    // allowLeftCountUnKnown.
    val mLeftCount = SecKilUIData.UN_KNOWN_LEFT_COUNT
    val mServerTimeSec = nowTimeMs.getToTimestampInSec().toString()
    // The event id is left empty for special prices.
    val mSecKilEventId = ""
    val mStartTimeSec = this.startTimePoint?.getToTimestampInSec()?.toString() ?: ""
    val mEndTimeSec = this.endTimePoint?.getToTimestampInSec()?.toString() ?: ""
    val mEndpointTicket = mapOf<String, Any>()

    return SecKilUIData(
        periodStatus = mPeriodStatus,
        secKilPrice = mSecKilPrice,
        leftCount = mLeftCount,
        serverTimeInSec = mServerTimeSec,
        secKilEventId = mSecKilEventId,
        startTimeInSec = mStartTimeSec,
        endTimeInSec = mEndTimeSec,
        endpointTicket = mEndpointTicket
    )
}
