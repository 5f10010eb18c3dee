/*
 * Holds the UI state of one flash-sale price. Times arrive as strings of seconds and are parsed on
 * each read, falling back to 0. The stock count is a mutable string that may hold the
 * UN_KNOWN_LEFT_COUNT sentinel. The derived flags build on each other, from skuLeftCount to
 * secKilSellOut, secKilHasStock and secKilInProgress, so changing how leftCount is parsed shifts
 * all of them.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.os.SystemClock

import com.obnotro.base.dal.endpoints.forum.response.SecKilEventModelJava
import com.obnotro.base.dal.endpoints.main.response.SecKilInfoModel
import com.obnotro.base.dal.endpoints.service.SpecialPriceModel
import com.obnotro.base.dal.endpoints.service.secKilEvent
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

class SecKilUIData(
    var periodStatus: PeriodStatusEnum,
    val secKilPrice: String,
    var leftCount: String,
    val serverTimeInSec: String,
    val secKilEventId: String,
    val startTimeInSec: String,
    val endTimeInSec: String,
    val weight: Int = 0,
    val endpointTicket: Map<*, *>
) : UIBeanObject() {
    /**
     * This monotonic clock reading, taken at construction, lets nowTimeInSecLong advance the given
     * server time without depending on the device wall clock.
     */
    private val localCreateTimeStamp = SystemClock.elapsedRealtime()

    val nowTimeInSecLong: Long
        get() = run {
            // Whole seconds since construction are added to the server time. For example, server
            // "1000" with 2500 ms elapsed gives 1000 + 2 = 1002. A non-numeric server time starts
            // from 0.
            val localDeltaTimeInSec =
                (SystemClock.elapsedRealtime() - this.localCreateTimeStamp) / 1000L
            val serverTimeInSecLong = this.serverTimeInSec.toLongOrNull() ?: 0L
            serverTimeInSecLong + localDeltaTimeInSec
        }

    val startTimeInSecLong: Long
        get() = run {
            this.startTimeInSec.toLongOrNull() ?: 0L
        }

    val endTimeInSecLong: Long
        get() = run {
            this.endTimeInSec.toLongOrNull() ?: 0L
        }

    val eventIdFromTicket: String
        get() = run {
            // Parsing through Double accepts an id stored as a floating number, so "42.0" becomes
            // "42". A missing or non-numeric value gives an empty string.
            this.endpointTicket["event_id"]?.toString()?.toDoubleOrNull()?.toLong()
                ?.toString() ?: ""
        }

    val keyFromTicket: String
        get() = run {
            this.endpointTicket["key"] as? String ?: ""
        }

    val leftCountUnKnown: Boolean
        get() = run {
            this.leftCount == UN_KNOWN_LEFT_COUNT
        }


    val skuLeftCount: Int
        get() {
            // Any non-integer text, including the unknown sentinel and an empty string, parses to
            // 0 and so counts as sold out.
            return this.leftCount.toIntOrNull() ?: 0
        }

    /**
     * 库存数量不大于 0 时视为售罄
     */
    val secKilSellOut: Boolean
        get() {
            return skuLeftCount <= 0
        }

    val secKilSellOutRequireLeftKnown: Boolean
        get() = run {
            // This check keeps the sentinel from reading as sold out: unknown stock gives false
            // here, even though secKilSellOut is true for it.
            if (leftCountUnKnown) {
                false
            } else {
                secKilSellOut
            }
        }

    val secKilHasStock: Boolean
        get() = run {
            !secKilSellOut
        }


    val secKilOnPrePeriod: Boolean
        get() = run {
            this.periodStatus == PeriodStatusEnum.ON_PRE_PERIOD
        }

    val secKilOnPostPeriod: Boolean
        get() = run {
            this.periodStatus == PeriodStatusEnum.ON_POST_PERIOD
        }


    fun secKilInProgress(
        allowLeftCountUnKnown: Boolean = false,
        allowLeftOut: Boolean = false
    ): Boolean {
        val isOnPeriod = (this.periodStatus == PeriodStatusEnum.IN_PROGRESS)
        return if (!isOnPeriod) {
            false
        } else {
            // Branch order matters: allowLeftCountUnKnown wins over every stock check, and unknown
            // stock then fails. For example, IN_PROGRESS with leftCount "0" gives false by default
            // and true with allowLeftOut.
            when {
                allowLeftCountUnKnown -> {
                    true
                }

                this.leftCountUnKnown -> {
                    //无法确定是否还有库存，按照没有处理
                    false
                }

                !allowLeftOut -> {
                    this.secKilHasStock
                }

                else -> {
                    true
                }
            }
        }
    }

    fun markSaleOut() {
        // Setting "0" also clears an unknown state, so afterwards leftCountUnKnown is false and
        // secKilSellOut is true.
        this.leftCount = "0"
    }

    companion object {
        const val UN_KNOWN_LEFT_COUNT = "un_known_left_count"

        fun mapFromSecKilModel(secKilModel: SecKilInfoModel): SecKilUIData? {
            return secKilModel.toThisOrNull()
        }

        fun mapFromSecKilEventJava(
            secKilEvent: SecKilEventModelJava, nowTimestamp: String
        ): SecKilUIData? {
            return secKilEvent.toThisOrNull(nowTimestamp = nowTimestamp)
        }

        fun mapFromSpecialPriceModel(model: SpecialPriceModel): SecKilUIData? {
            return model.toThisOrNull()
        }

        fun mapFromSpecialPriceModelList(modelList: List<SpecialPriceModel>?): SecKilUIData? {
            return when (modelList) {
                null -> {
                    null
                }

                else -> {
                    // Only the first item flagged as a flash sale is tried. If it fails to map,
                    // the result is null, even when a later flagged item could map.
                    modelList.find { item -> item.secKilEvent }?.let { item ->
                        mapFromSpecialPriceModel(item)
                    }
                }
            }
        }
    }
}
