/*
 * Holds one month screen of day entries and works out its time bounds again on every read. The
 * whole grid's range comes from the first and last entries of dayList, and the month's own range
 * comes only from entries flagged inCurrentMonth.
 */
package com.obnotro.base.work.date

import com.obnotro.base.utils.getDeviceTimeMs

/**
 * 月视图渲染所需的数据实体类
 */
class CalendarMonthViewScreenData(val year: Int,
                                  val monthOfYear: Int,
                                  var firstShown: Boolean = false,
                                  val dayList: List<CalendarViewDayInfo>,//共42天 即6周
                                  var customDataHasSet: Boolean = false) {
    //当前渲染屏幕中的在月份内的天的列表
    val inMonthDayList: List<CalendarViewDayInfo>
        get() {
            // Rebuilt on every read by keeping, in grid order, only the entries whose
            // inCurrentMonth is true, so each month-bound getter below walks the full list again.
            val inMonthList: MutableList<CalendarViewDayInfo> = mutableListOf()
            dayList.forEach {
                if (it.inCurrentMonth) {
                    inMonthList.add(it)
                }
            }
            return inMonthList
        }
    //当前渲染屏幕中第一天的起始时间戳
    val startTimePoint: Long
        get() {
            // An empty dayList gives 0L for both bounds, so the range is 0..0 and todayScreen is
            // false.
            return dayList.firstOrNull()?.startTimePoint ?: 0L
        }
    //当前渲染屏幕中最后一天的结束时间戳(截止到23时59分59秒)
    val endTimePoint: Long
        get() {
            return dayList.lastOrNull()?.endTimePoint ?: 0L
        }

    val timePointRange: Pair<Long, Long>
        get() {
            return Pair(startTimePoint, endTimePoint)
        }

    //当前渲染月份 在月份属性基础上的 月起始的时间戳
    val monthStartTimePoint: Long
        get() {
            // Takes the first in-month entry as the month's start, which holds only while dayList
            // is in date order; with no in-month entries both month bounds are 0L.
            return inMonthDayList.firstOrNull()?.startTimePoint ?: 0L
        }
    //当前渲染月份的月结束的时间戳
    val monthEndTimePoint: Long
        get() {
            return inMonthDayList.lastOrNull()?.endTimePoint ?: 0L
        }

    //当前渲染月份的天总数量
    val totalDaysInCurrentMonth
        get() = inMonthDayList.size

    //返回当前渲染屏幕是否处于今天时间点的范围内
    val todayScreen
        get() = getDeviceTimeMs() in startTimePoint..endTimePoint

    //返回当前渲染屏幕的渲染月份是否处于今天的月份内
    val currentMonthScreen
        get() = getDeviceTimeMs() in monthStartTimePoint..monthEndTimePoint

    val screenDisplayTitle: String
        get() {
            // For year 2024 and monthOfYear 7 this gives 2024年7月.
            return "${year}年${monthOfYear}月"
        }

    companion object {
        //包含所有天的数量
        const val CALENDAR_VIEW_DAYS = 42
        //包含所有行的数量
        const val CALENDAR_VIEW_ROWS = 6
        /**
         * 42 days = 6 rows × 7 columns.
         */
        const val CALENDAR_VIEW_COLUMNS = 7
    }
}
