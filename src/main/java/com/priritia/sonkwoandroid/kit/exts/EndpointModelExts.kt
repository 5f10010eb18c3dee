/*
 * Adds period checks to three timestamp-bearing response types by passing their start and end
 * points to PeriodStatusEnum.checkPeriodStatus. The two timestamp beans count as in period when in
 * progress or long-termed. The giveaway detail counts only in progress.
 */
package com.priritia.sonkwoandroid.kit.exts

import com.obnotro.base.dal.endpoints.forum.response.QueryGiveAwayDetailResponse
import com.obnotro.base.dal.endpoints.service.StartEndTimestampBean
import com.obnotro.base.dal.endpoints.service.StartEndTimestampBeanRuby
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum

val StartEndTimestampBean.periodStatus
    get() = PeriodStatusEnum.checkPeriodStatus(startTimePoint, endTimePoint)

val StartEndTimestampBean.inPeriod: Boolean
    get() {
        return when (periodStatus) {
            PeriodStatusEnum.IN_PROGRESS,
            PeriodStatusEnum.LONG_TERMED,
            -> true
            else -> {
                false
            }
        }
    }

val StartEndTimestampBeanRuby.periodStatus
    get() = PeriodStatusEnum.checkPeriodStatus(startTimePoint, endTimePoint)

val StartEndTimestampBeanRuby.inPeriod: Boolean
    get() {
        return when (periodStatus) {
            PeriodStatusEnum.IN_PROGRESS,
            PeriodStatusEnum.LONG_TERMED,
            -> true
            else -> {
                false
            }
        }
    }


val QueryGiveAwayDetailResponse.periodStatus
    get() = PeriodStatusEnum.checkPeriodStatus(startTimePoint, endTimePoint)

val QueryGiveAwayDetailResponse.inPeriod: Boolean
    get() {
        return when (periodStatus) {
            // Unlike the beans above, LONG_TERMED does not count here.
            PeriodStatusEnum.IN_PROGRESS -> true
            else -> {
                false
            }
        }
    }
