package com.obnotro.base.utils

/**
 * The property form of [getToTimestampInMs] that the feature code reads: a server time point in
 * seconds or milliseconds, to milliseconds. Values below 10^11 are taken as seconds.
 */
val Long.toTimestampInMs: Long
    get() = if (this in 1 until 100_000_000_000L) this * 1000L else this

/** As above for text; 0 when it is absent or not a number. */
val String?.toTimestampInMs: Long
    get() = this?.getToTimestampInMs() ?: 0L

/** The day of a millisecond time point as yyyy-MM-dd; null when it is not positive. */
fun Long.getToYMDOrNull(): String? = takeIf { it > 0 }?.let { TimeUtils.timestampToDate(it) }

