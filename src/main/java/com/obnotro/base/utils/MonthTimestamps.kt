package com.obnotro.base.utils

import java.util.Calendar

/**
 * The x axis ticks of the price history charts: one timestamp (ms) per month, from [months]
 * months ago up to now, oldest first, so the list has months + 1 entries and the last one is now.
 * With [reset2ZeroForTime] each tick is moved to 00:00:00.000 of its day; with [startOfMonth] to
 * the first day of its month.
 */
fun getTimeStampPerMonthsUntilNow(
    months: Int,
    reset2ZeroForTime: Boolean = true,
    startOfMonth: Boolean = false
): List<Long> {
    require(months >= 0) { "months must not be negative: $months" }
    val now = getDeviceTimeMs()
    return (months downTo 0).map { back ->
        Calendar.getInstance().apply {
            timeInMillis = now
            add(Calendar.MONTH, -back)
            if (startOfMonth) set(Calendar.DAY_OF_MONTH, 1)
            if (reset2ZeroForTime) {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }.timeInMillis
    }
}
