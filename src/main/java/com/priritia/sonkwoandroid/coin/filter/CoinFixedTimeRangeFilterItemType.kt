/*
 * Lists the three fixed look-back windows, mapping an id string from filter items back to a
 * millisecond range that ends at the current device time.
 */
package com.priritia.sonkwoandroid.coin.filter

import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.utils.DateUtil

enum class CoinFixedTimeRangeFilterItemType(val id: String, val title: String) {
    LAST_1_MONTH(
        id = "CoinDetailsFixedTimeRangeFilterItemType_local_1",
        title = "近1个月",
    ),
    LAST_3_MONTH(
        id = "CoinDetailsFixedTimeRangeFilterItemType_local_2",
        title = "近3个月",
    ),
    LAST_6_MONTH(
        id = "CoinDetailsFixedTimeRangeFilterItemType_local_3",
        title = "近6个月",
    );

    /**
     * The end time is read before the start is computed; if DateUtil returns no calendar the whole
     * result is null rather than a partial pair.
     */
    fun asTimeRange(): Pair<Long, Long>? {
        val deviceTimeMs = getDeviceTimeMs()
        return Pair(
            first = when (this) {
                LAST_1_MONTH -> DateUtil.getCalendarByPassedMonth(1, true)
                LAST_3_MONTH -> DateUtil.getCalendarByPassedMonth(3, true)
                LAST_6_MONTH -> DateUtil.getCalendarByPassedMonth(6, true)
            }?.timeInMillis ?: return null,
            second = deviceTimeMs
        )
    }

    companion object {
        /**
         * Null or blank ids return null without scanning; otherwise the first entry with an
         * exactly equal id, or null if none matches.
         */
        fun parseById(id: String?): CoinFixedTimeRangeFilterItemType? {
            return if (id.isNullOrBlank()) {
                null
            } else {
                CoinFixedTimeRangeFilterItemType.entries.firstOrNull { it.id == id }
            }
        }
    }
}
