/*
 * Formats timestamp strings for display. It handles relative list dates, an Epic free-game
 * claim-start tip, and a countdown to an end time. Each function turns the receiver into
 * milliseconds with getToTimestampInMs and splits it into fields through DateUtil. A null,
 * non-positive or malformed value gives an empty string rather than an error.
 */
@file:JvmName("FormatsKt")

package com.obnotro.common.utils

import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs

/**
 * 尝试格式化为日期，此日期为常用日期时间
 * @receiver String
 * @param dateWithTime 带时分，默认 true
 * @return String 返回格式化成功的字符串，格式为yyyy-MM-dd HH:mm，格式化失败则返回 空字符串
 */
fun String.tryFormattedAsDateTime(dateWithTime: Boolean = true): String {
    // Null or non-positive values stop here with an empty result.
    val timestamp = getToTimestampInMs()
        ?.takeIf { it > 0 } ?: return ""

    val currTimestamp = getDeviceTimeMs()

    val targetYMDHMS = DateUtil.tryTimestampToYMDHMS(timestamp)
        ?.takeIf { it.size == 6 } ?: return ""

    val currYMDHMS = DateUtil.tryTimestampToYMDHMS(currTimestamp)
        ?.takeIf { it.size == 6 } ?: return ""

    // Joins entries 0 to 2 into one number for comparison. For example, "2024","05","20" gives
    // 20240520, so a larger value means a later key.
    val tY =
        targetYMDHMS.take(3).reduce { first, second -> first + second }
            .toIntOrNull() ?: return ""
    val cY =
        currYMDHMS.take(3).reduce { first, second -> first + second }
            .toIntOrNull() ?: return ""

    val tM = targetYMDHMS[0].toIntOrNull() ?: return ""
    val cM = currYMDHMS[0].toIntOrNull() ?: return ""

    val dateTimeString = if (dateWithTime) " ${targetYMDHMS[3]}:${targetYMDHMS[4]}" else ""

    // A later key prints entries 0-1-2. An equal key prints only entries 3:4, even when
    // dateWithTime is false.
    return if (tY > cY) {
        "${targetYMDHMS[0]}-${targetYMDHMS[1]}-${targetYMDHMS[2]}${dateTimeString}"
    } else if (tY == cY) {
        "${targetYMDHMS[3]}:${targetYMDHMS[4]}"
    } else {
        // A difference of exactly 1 in the joined number, for example 20240521 against 20240520,
        // gives 昨天.
        if (cY - tY == 1) {
            "昨天$dateTimeString"
        } else {
            // When entry 0 matches, only entries 1-2 are printed. Otherwise the full 0-1-2 form is
            // used.
            if (tM == cM) {
                "${targetYMDHMS[1]}-${targetYMDHMS[2]}${dateTimeString}"
            } else {
                "${targetYMDHMS[0]}-${targetYMDHMS[1]}-${targetYMDHMS[2]}${dateTimeString}"
            }
        }
    }
}

/**
 * 尝试格式化为日期，此日期为常用日期时间
 * @receiver String
 * @return String 返回格式化成功的字符串，格式为yyyy-MM-dd，格式化失败则返回 空字符串
 */
fun String.tryFormattedAsDateOnly(): String {
    return tryFormattedAsDateTime(dateWithTime = false)
}

/**
 * 尝试格式化为 Epic限免游戏 游戏详情页，预展示时间范围的日期，此日期为公历日期
 * @receiver String
 * @return String 返回格式化成功的字符串，格式为MM月dd日 周x HH:mm可领取，格式化失败则返回 空字符串
 */
fun String.tryFormattedAsEpicHpoOnPrePeriodTip(): String {
    val timestamp = getToTimestampInMs()
        ?.takeIf { it > 0 } ?: return ""

    val targetYMDHM = DateUtil.tryTimestampToYMDHM(timestamp)
        ?.takeIf { it.size == 5 } ?: return ""

    // When this is null, the weekday is left out and the rest of the tip is kept.
    val dayOfWeekCn = DateUtil.tryMillisToDayOfWeekFmt(timestamp)

    return dayOfWeekCn?.let {
        "${targetYMDHM[1]}月${targetYMDHM[2]}日 $it ${targetYMDHM[3]}:${targetYMDHM[4]}可领取"
    } ?: "${targetYMDHM[1]}月${targetYMDHM[2]}日 ${targetYMDHM[3]}:${targetYMDHM[4]}可领取"
}

/**
 * 尝试将活动结束时间戳时间转为显示倒计时的格式
 * @receiver String
 * @return String 将时间差转成相关时间显示，格式为 x天 x小时、x小时 或 HH:mm 结束，格式化失败则返回 空字符串
 */
fun String.tryFormattedAsEpicHpoInProgressPeriodTip(): String {
    val timestamp = getToTimestampInMs()
        ?.takeIf { it > 0 } ?: return ""

    val currTimestamp =
        getDeviceTimeMs()

    // An end time already reached or passed gives no tip.
    if (timestamp <= currTimestamp) {
        return ""
    }

    val diffTimestamp =
        timestamp - currTimestamp

    // For example, 90000000 ms gives 1天 1小时, and 7200000 ms gives 2小时. Less than an hour shows the
    // end clock time.
    return when (diffTimestamp) {
        in 86400001..Long.MAX_VALUE -> {
            // 大于 1 天，显示天与小时倒计时
            "剩余 ${diffTimestamp / (60 * 60 * 1000 * 24)}天 ${
                diffTimestamp % (60 * 60 * 1000 * 24) / (60 * 60 * 1000)
            }小时"
        }

        in 3600000..86400000 -> {
            "剩余 ${
                diffTimestamp % (60 * 60 * 1000 * 24) / (60 * 60 * 1000)
            }小时"
        }

        else -> {
            // Entries 3 and 4 are used as the hour and minute.
            val endTimeYMDHM = DateUtil.tryTimestampToYMDHM(timestamp)
                ?.takeIf { it.size == 5 } ?: return ""
            return "${endTimeYMDHM[3]}:${endTimeYMDHM[4]} 结束"
        }
    }
}
