package com.obnotro.base.work.date

import com.obnotro.base.utils.getDeviceTimeMs
import java.util.Calendar

/**
 * Builds the calendar screens on the device clock: a month screen is 6 weeks of 7 days starting on
 * the Sunday on or before the 1st (42 days, the days of the neighbouring months flagged as such);
 * the week screens of a month are the rows of its month screen that hold at least one of its days.
 */
object CalendarMeteInfoEngin {

    /**
     * Month screens from [previousLimit] months before the current month to [nextLimit] months after
     * it, oldest first.
     */
    fun buildCalendarMonthScreenDataList(previousLimit: Int, nextLimit: Int): List<CalendarMonthViewScreenData> {
        return (-previousLimit..nextLimit).map { buildMonthScreen(it) }
    }

    /**
     * The week screens of the month [monthOffset] months away from the current month.
     */
    fun buildCalendarWeekDataList(monthOffset: Int): List<CalendarWeekViewData> {
        val month = buildMonthScreen(monthOffset)
        return month.dayList.chunked(CalendarWeekViewData.CALENDAR_VIEW_DAYS)
            .filter { week -> week.any { it.inCurrentMonth } }
            .mapIndexed { index, week ->
                CalendarWeekViewData(month.year, month.monthOfYear, index + 1, week)
            }
    }

    private fun buildMonthScreen(monthOffset: Int): CalendarMonthViewScreenData {
        val first = Calendar.getInstance().apply {
            timeInMillis = getDeviceTimeMs()
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MONTH, monthOffset)
        }
        val year = first.get(Calendar.YEAR)
        val month = first.get(Calendar.MONTH)
        val cursor = first.clone() as Calendar
        cursor.add(Calendar.DAY_OF_MONTH, -(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY))
        val days = (0 until CalendarMonthViewScreenData.CALENDAR_VIEW_DAYS).map {
            val dayYear = cursor.get(Calendar.YEAR)
            val dayMonth = cursor.get(Calendar.MONTH)
            val before = dayYear < year || (dayYear == year && dayMonth < month)
            val after = dayYear > year || (dayYear == year && dayMonth > month)
            val info = CalendarViewDayInfo(
                startTimePoint = cursor.timeInMillis,
                year = dayYear,
                monthOfYear = dayMonth + 1,
                dayOfMonth = cursor.get(Calendar.DAY_OF_MONTH),
                dayOfYear = cursor.get(Calendar.DAY_OF_YEAR),
                dayOfWeek = DayOfWeekEnum.parseCalendarValue(cursor.get(Calendar.DAY_OF_WEEK)),
                isFirstDayOfMonth = cursor.get(Calendar.DAY_OF_MONTH) == 1,
                isLastDayOfMonth = cursor.get(Calendar.DAY_OF_MONTH) == cursor.getActualMaximum(Calendar.DAY_OF_MONTH),
                inPreviousMonth = before,
                inCurrentMonth = !before && !after,
                inNextMonth = after
            )
            cursor.add(Calendar.DAY_OF_MONTH, 1)
            info
        }
        return CalendarMonthViewScreenData(year = year, monthOfYear = month + 1, dayList = days)
    }
}
