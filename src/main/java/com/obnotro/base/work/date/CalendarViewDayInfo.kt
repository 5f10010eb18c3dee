package com.obnotro.base.work.date

import com.obnotro.base.utils.getDeviceTimeMs
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 月视图中每天的数据实体
 *
 * @param startTimePoint 起始的时间戳-当天的00:00:00.000
 * @param year 年
 * @param monthOfYear 月 1-12
 * @param dayOfMonth 月中的第几天 例如 7月1日 则为1
 * @param dayOfYear 年中的第几天 例如 2024年7月1日 则为183
 * @param dayOfWeek 周每日枚举
 * @param isFirstDayOfMonth 是否是该月的第一天
 * @param isLastDayOfMonth 是否是该月的最后一天
 * @param inPreviousMonth 其所在视图位置 是否处于前一个月的渲染位置
 * @param inCurrentMonth 其所在视图位置 是否处于当前月的渲染位置
 * @param inNextMonth 其所在视图位置 是否处于下一个月的渲染位置
 */
class CalendarViewDayInfo(val startTimePoint: Long,
                          val year: Int,
                          val monthOfYear: Int,
                          val dayOfMonth: Int,
                          val dayOfYear: Int,
                          val dayOfWeek: DayOfWeekEnum,
                          val isFirstDayOfMonth: Boolean = false,
                          val isLastDayOfMonth: Boolean = false,
                          val inPreviousMonth: Boolean = false,
                          val inCurrentMonth: Boolean = false,
                          val inNextMonth: Boolean = false) {
    //自定义的数据可设置
    var customData: Any? = null
    /**
     * Kept apart from customData so a deliberately stored null can be told from nothing set.
     */
    var customDataHasSet: Boolean = false
    //当前日期是否被选中
    var isSelected: Boolean = false


    /**
     * Stores the value as Any?, so the type T is not kept; takeCustomData must ask for a matching
     * type.
     */
    fun <T> putCustomData(data: T) {
        this.customData = data
    }

    /**
     * A safe cast: a wrong T gives null instead of throwing, the same as when no data is set.
     */
    inline fun <reified T> takeCustomData(): T? {
        return customData as? T
    }

    //返回 yyyy-MM-dd 格式的字符串
    val fmtDateStr: String
        get() {
            return try {
                // Uses the default time zone and locale, so the text can differ from
                // year/monthOfYear/dayOfMonth if the zone has changed.
                SimpleDateFormat("yyyy-MM-dd").format(Date(startTimePoint))
            }catch (exception: Exception) {
                ""
            }
        }
    //当前天位置的结束的时间戳(截止到23时59分59秒)
    val endTimePoint: Long
        get() {
            // Adding 86399999 ms keeps the range inclusive without touching the next midnight,
            // e.g. 00:00:00.000 + 86399999 = 23:59:59.999. A day with a DST shift is not 24 hours,
            // so the end can be off by an hour.
            return startTimePoint + DAY_MS
        }
    //检查当前日期是否是今天
    val today
        get() = checkInThisDay(getDeviceTimeMs())

    /**
     * Strictly after the day ends; the day itself counts as neither earlier nor later.
     */
    val previousThanToday
        get() = getDeviceTimeMs() > endTimePoint

    val nextThanToday
        get() = getDeviceTimeMs() < startTimePoint

    val dayDisplayTitle: String
        get() {
            return "${monthOfYear}.${dayOfMonth}"
        }

    /**
     * 检查是否在当前渲染天的时间范围内
     */
    fun checkInThisDay(byTimePoint: Long): Boolean {
        val startTimePoint = this.startTimePoint
        val endTimePoint = this.endTimePoint
        // Both ends are inclusive.
        return byTimePoint in startTimePoint..endTimePoint
    }

    companion object {
        //一天的毫秒数减1, 用于计算当天的结束时间戳
        private const val DAY_MS = 86399999L
    }
}
