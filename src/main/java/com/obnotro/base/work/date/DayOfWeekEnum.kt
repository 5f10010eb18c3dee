/*
 * Maps day-of-week values onto a Sunday-first index from 0 to 6, each with a one-character Chinese
 * title.
 */
package com.obnotro.base.work.date

import java.util.Calendar

enum class DayOfWeekEnum(val index: Int, val title: String) {
    SUNDAY(0, "日"),
    MONDAY(1, "一"),
    TUESDAY(2, "二"),
    WEDNESDAY(3, "三"),
    THURSDAY(4, "四"),
    FRIDAY(5, "五"),
    SATURDAY(6, "六");

    companion object {
        /**
         * Calendar numbers Sunday as 1 through Saturday as 7, so Calendar.MONDAY (2) maps to
         * MONDAY with index 1; any other value falls back to SUNDAY.
         */
        fun parseCalendarValue(value: Int): DayOfWeekEnum {
            return when(value) {
                Calendar.SUNDAY -> SUNDAY
                Calendar.MONDAY -> MONDAY
                Calendar.TUESDAY -> TUESDAY
                Calendar.WEDNESDAY -> WEDNESDAY
                Calendar.THURSDAY -> THURSDAY
                Calendar.FRIDAY -> FRIDAY
                Calendar.SATURDAY -> SATURDAY
                else -> SUNDAY
            }
        }
        /**
         * Indexes outside 0..6 also fall back to SUNDAY.
         */
        fun parseIndex(index: Int): DayOfWeekEnum {
            return entries.find { it.index == index } ?: SUNDAY
        }
    }
}
