/*
 * Holds one week row of day entries. Like the month screen, it works out its bounds on every read
 * from the first and last entries of dayList, but it does not filter by month.
 */
package com.obnotro.base.work.date

import com.obnotro.base.utils.getDeviceTimeMs

/**
 * 周视图渲染所需的数据实体类
 */
class CalendarWeekViewData(val year: Int,
                           val monthOfYear: Int,
                           val weekInMonth: Int,
                           val dayList: List<CalendarViewDayInfo>,
                           var customDataHasSet: Boolean = false) {
    //当前渲染周的第一天的起始时间戳
    val startTimePoint: Long
        get() {
            // An empty dayList gives 0L for both bounds, so todayWeek is false.
            return dayList.firstOrNull()?.startTimePoint ?: 0L
        }
    //当前渲染周的最后一天的结束时间戳(截止到23时59分59秒)
    val endTimePoint: Long
        get() {
            return dayList.lastOrNull()?.endTimePoint ?: 0L
        }

    val timePointRange: Pair<Long, Long>
        get() {
            return Pair(startTimePoint, endTimePoint)
        }

    //返回当前渲染屏幕是否处于今天时间点的范围内
    val todayWeek
        get() = getDeviceTimeMs() in startTimePoint..endTimePoint

    val screenDisplayTitle: String
        get() {
            // Shows only the year and month, so every week of the same month gets the same title,
            // for example 2024年7月.
            return "${year}年${monthOfYear}月"
        }

    companion object {
        //包含所有天的数量
        const val CALENDAR_VIEW_DAYS = 7
        //包含所有行的数量
        const val CALENDAR_VIEW_ROWS = 1
        const val CALENDAR_VIEW_COLUMNS = 7
    }
}
