package com.obnotro.common.utils

import java.util.Calendar
import java.util.TimeZone

/**
 * Date helpers on epoch milliseconds in the device's time zone: splitting a timestamp into
 * zero-padded date parts, splitting a duration into days/hours/minutes/seconds, whole-day spans
 * and calendar boundaries.
 */
object DateUtil {

    private const val DAY_MS = 24 * 60 * 60 * 1000L

    /**
     * A fresh calendar on each call, in the device's zone, so callers never share mutable state.
     */
    private fun calendarOf(timestampMs: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = timestampMs }

    /**
     * Pads 0 to 9 only: 7 gives "07", 12 gives "12".
     */
    private fun pad2(value: Int) = if (value < 10) "0$value" else value.toString()

    /**
     * [year, month, day, hour, minute, second] of [timestampMs], month 1-based and all but the year
     * padded to two digits; null for a negative timestamp.
     */
    @JvmStatic
    fun tryTimestampToYMDHMS(timestampMs: Long): List<String>? {
        if (timestampMs < 0) return null
        val c = calendarOf(timestampMs)
        // Calendar.MONTH is 0-based, hence the +1. Example at GMT+8: timestamp 0 gives
        // ["1970","01","01","08","00","00"].
        return listOf(
            c.get(Calendar.YEAR).toString(),
            pad2(c.get(Calendar.MONTH) + 1),
            pad2(c.get(Calendar.DAY_OF_MONTH)),
            pad2(c.get(Calendar.HOUR_OF_DAY)),
            pad2(c.get(Calendar.MINUTE)),
            pad2(c.get(Calendar.SECOND))
        )
    }

    /** The first five parts of [tryTimestampToYMDHMS] (no seconds). */
    @JvmStatic
    fun tryTimestampToYMDHM(timestampMs: Long): List<String>? = tryTimestampToYMDHMS(timestampMs)?.take(5)

    /** The first three parts of [tryTimestampToYMDHMS] (the date). */
    @JvmStatic
    fun tryTimestampToYMD(timestampMs: Long): List<String>? = tryTimestampToYMDHMS(timestampMs)?.take(3)

    /**
     * A duration split into [days, hours, minutes, seconds]; null for a negative duration.
     */
    @JvmStatic
    fun tryMillisToDHMS(durationMs: Long): List<Long>? {
        if (durationMs < 0) return null
        // The sub-second remainder is dropped. Example: 90,061,000 ms gives [1, 1, 1, 1].
        val totalSeconds = durationMs / 1000
        return listOf(
            totalSeconds / (24 * 3600),
            totalSeconds % (24 * 3600) / 3600,
            totalSeconds % 3600 / 60,
            totalSeconds % 60
        )
    }

    /** The weekday of [timestampMs] as 周一 … 周日; null for a negative timestamp. */
    @JvmStatic
    fun tryMillisToDayOfWeekFmt(timestampMs: Long): String? {
        if (timestampMs < 0) return null
        // DAY_OF_WEEK is only ever 1 to 7, so else covers just Sunday.
        return when (calendarOf(timestampMs).get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            else -> "周日"
        }
    }

    /**
     * Whole calendar days from the day of [timestampMs] to today: 0 for today, 1 for yesterday,
     * negative for a day still to come.
     */
    @JvmStatic
    fun getDaySpan(timestampMs: Long): Long {
        // Both sides are moved to local midnight before subtracting, so the hour of day never
        // counts.
        val today = moveToSideOfDayByGivenTime(System.currentTimeMillis(), isStart = true, asGMT = false)
        val day = moveToSideOfDayByGivenTime(timestampMs, isStart = true, asGMT = false)
        // whole days between the two midnights; rounding absorbs a daylight-saving hour
        return Math.round((today.timeInMillis - day.timeInMillis).toDouble() / DAY_MS)
    }

    /** The current year. */
    @JvmStatic
    fun getYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Today moved back [months] months; with [startOfDay] the time is set to the day's first
     * moment. Null for a negative count.
     */
    @JvmStatic
    fun getCalendarByPassedMonth(months: Int, startOfDay: Boolean): Calendar? {
        if (months < 0) return null
        val c = Calendar.getInstance()
        // Calendar clamps the day: from 31 March, one month back lands on the last day of
        // February.
        c.add(Calendar.MONTH, -months)
        return if (startOfDay) moveToSideOfDayByGivenTime(c.timeInMillis, isStart = true, asGMT = false) else c
    }

    /**
     * The day of [timeMs] at its first moment (00:00:00.000) when [isStart], else at its last
     * (23:59:59.999); with [asGMT] the day is taken in GMT instead of the device's zone.
     */
    @JvmStatic
    fun moveToSideOfDayByGivenTime(timeMs: Long, isStart: Boolean, asGMT: Boolean): Calendar {
        // With asGMT the day boundaries are GMT's, so the result can fall on a different day than
        // the local one.
        val c = if (asGMT) Calendar.getInstance(TimeZone.getTimeZone("GMT")) else Calendar.getInstance()
        c.timeInMillis = timeMs
        if (isStart) {
            c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
        } else {
            c.set(Calendar.HOUR_OF_DAY, 23); c.set(Calendar.MINUTE, 59)
            c.set(Calendar.SECOND, 59); c.set(Calendar.MILLISECOND, 999)
        }
        return c
    }

    /** A calendar at the first moment of [year]-[month]-[day], month 1-based. */
    @JvmStatic
    fun getCalendarByTime(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply {
            // clear() zeroes the time and milliseconds, which set(year, month, day) alone would
            // leave at the current values.
            clear()
            set(year, month - 1, day)
        }
}
