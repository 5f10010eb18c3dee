/*
 * Holds a period status with start and end times in milliseconds for the UI. It is built from a
 * giveaway detail or a recommend-slot active time, and a missing time is stored as 0. The stored
 * status is whatever the source supplied. getPeriodStatusInRealtime works it out again from the
 * stored times and the current clock, so the two results can differ.
 */
package com.priritia.sonkwoandroid.kit

import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayDetailResponse
import com.obnotro.base.dal.endpoints.service.ActiveTimeBean
import com.obnotro.base.dal.endpoints.service.getStatusLongTermed
import com.obnotro.base.dal.endpoints.service.getStatusTimeRanged
import com.obnotro.base.utils.getToTimestampInMs
import com.priritia.sonkwoandroid.kit.exts.periodStatus

class PeriodUIData(
    val periodStatus: PeriodStatusEnum,
    val startTimeInMs: Long,
    val endTimeInMs: Long,
) {

    fun isLongTermed(): Boolean {
        return periodStatus == PeriodStatusEnum.LONG_TERMED
    }

    val onPostPeriod: Boolean
        get() = periodStatus == PeriodStatusEnum.ON_POST_PERIOD

    fun getPeriodStatusInRealtime(): PeriodStatusEnum {
        // When both times are 0 this returns LONG_TERMED, even though getNone stores UNKNOWN.
        return PeriodStatusEnum.checkPeriodStatus(startTimeInMs, endTimeInMs)
    }

    val hasValidEndTime: Boolean
        get() = endTimeInMs > 0

    val hasValidStartTime: Boolean
        get() = startTimeInMs > 0

    companion object {

        fun getNone(): PeriodUIData {
            return PeriodUIData(
                PeriodStatusEnum.UNKNOWN,
                0,
                0
            )
        }

        fun mapFromGiveAwayDetail(giveAwayDetail: QueryGiveAwayDetailResponse): PeriodUIData {
            return PeriodUIData(
                giveAwayDetail.periodStatus,
                giveAwayDetail.startTimePoint?.getToTimestampInMs() ?: 0,
                giveAwayDetail.endTimePoint?.getToTimestampInMs() ?: 0
            )
        }

        fun mapFromRecommendSlotActiveTime(activeTime: ActiveTimeBean?): PeriodUIData? {
            return activeTime?.let {
                // Returns null both for a null active time and for one that is neither time-ranged
                // nor long-termed, so a caller cannot tell these two cases apart.
                if (it.getStatusTimeRanged() || it.getStatusLongTermed()) {
                    PeriodUIData(
                        periodStatus = activeTime.periodStatus,
                        startTimeInMs = activeTime.startTimePoint?.getToTimestampInMs() ?: 0,
                        endTimeInMs = activeTime.endTimePoint?.getToTimestampInMs() ?: 0
                    )
                } else null
            }
        }

    }
}
