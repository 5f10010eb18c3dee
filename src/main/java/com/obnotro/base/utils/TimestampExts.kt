package com.obnotro.base.utils

/**
 * The property form of [getToTimestampInMs] that the feature code reads: a server time point in
 * seconds or milliseconds, to milliseconds. Values below 10^11 are taken as seconds.
 */
val Long.toTimestampInMs: Long
    get() = if (this in 1 until 100_000_000_000L) this * 1000L else this

/** As above for text; 0 when it is not a number. */
val String.toTimestampInMs: Long
    get() = getToTimestampInMs() ?: 0L

/** The call form on a nullable text, as above; 0 when absent or not a number. */
fun String?.toTimestampInMs(): Long = this?.toTimestampInMs ?: 0L
