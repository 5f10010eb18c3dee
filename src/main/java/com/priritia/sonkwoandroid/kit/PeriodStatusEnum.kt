/*
 * Classifies a time window against a current moment as before start, running, after end,
 * open-ended, or unknown when the window is invalid. The string overload parses each value, turns
 * 10-digit values from seconds into milliseconds, and passes them to the Long overload, which
 * makes every comparison in milliseconds.
 */
package com.priritia.sonkwoandroid.kit

enum class PeriodStatusEnum {

    ON_PRE_PERIOD,
    IN_PROGRESS,
    ON_POST_PERIOD,
    LONG_TERMED,
    UNKNOWN;


    companion object{
        /**
         * 检查当前状态, 后端目前返回的内容是秒级的时间戳, 但也有可能是毫秒级, 因此在本方法中, 入参为毫秒时间;
         * 若传入的为秒级时间戳, 调用前转换为毫秒级;
         *
         * @param startTimestamp 开始时间, 单位为毫秒
         * @param endTimestamp 结束时间, 单位为毫秒
         * @param now 当前时间, 单位为毫秒, 默认为系统当前时间
         */
        fun checkPeriodStatus(startTimestamp: Long?, endTimestamp: Long?, now: Long = System.currentTimeMillis()): PeriodStatusEnum {

            // 开始结束时间不都为 0, 且结束时间不晚于开始时间, 状态未知
            val startTime = startTimestamp ?: 0L
            val endTime = endTimestamp ?: 0L
            // A null time counts as 0, and only a 0 start together with a 0 end is open-ended.
            // Otherwise an end not after the start is unknown: start 1000 and end 1000 gives
            // UNKNOWN, as does start 5000 with end 0, while start 0 with end 500 goes on to the
            // checks below.
            if(!(startTime == 0L && endTime == 0L) && endTime <= startTime) return UNKNOWN
            // 开始结束时间都无效, 允许长期持续
            if (startTime == 0L && endTime == 0L) return LONG_TERMED

            // At the boundaries, now equal to the start is IN_PROGRESS and now equal to the end is
            // ON_POST_PERIOD. For start 100 and end 200, now 99, 100 and 200 give pre, in progress
            // and post.
            return when {
                now < startTime -> ON_PRE_PERIOD
                now < endTime -> IN_PROGRESS
                else -> ON_POST_PERIOD
            }
        }

        /**
         * 检查当前状态, 入参为字符串形式的时间戳, 长度为 10 位时视为秒级并转换为毫秒级;
         * 无法解析的时间视为无效;
         *
         * @param startTimestamp 开始时间
         * @param endTimestamp 结束时间
         * @param now 当前时间, 为空或无法解析时使用系统当前时间
         */
        fun checkPeriodStatus(startTimestamp: String?, endTimestamp: String?, now: String? = null): PeriodStatusEnum {
            val startTimeInMs = startTimestamp?.let {
                val timeInLong = startTimestamp.toLongOrNull() ?: return@let null
                // Only the string length picks the unit, so "1234567890" becomes 1234567890000. An
                // unparsable value gives null, which the Long overload then treats as 0.
                if(startTimestamp.length == 10)timeInLong * 1000 else timeInLong
            }
            val endTimeInMs = endTimestamp?.let {
                val timeInLong = endTimestamp.toLongOrNull() ?: return@let null
                if(endTimestamp.length == 10)timeInLong * 1000 else timeInLong
            }
            val nowTimeInMs = now?.let {
                val timeInLong = now.toLongOrNull() ?: return@let null
                if(now.length == 10)timeInLong * 1000 else timeInLong
            } ?: System.currentTimeMillis()
            return checkPeriodStatus(startTimeInMs, endTimeInMs, nowTimeInMs)
        }
    }

}
