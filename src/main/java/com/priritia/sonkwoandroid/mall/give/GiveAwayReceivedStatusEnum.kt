/*
 * Maps reward stock status keys to enum values, and returns null for blank or unmatched keys.
 */
package com.priritia.sonkwoandroid.mall.give

enum class GiveAwayReceivedStatusEnum(val key: String) {
    STOCK_STATUS_FETCHING("local stock status fetching"),
    REWARD_ON_STOCKING("1"),
    REWARD_HAS_STOCKED("2"),
    REWARD_STOCK_FAILED("3"),
    ;

    companion object {
        fun parseStatus(key: String?): GiveAwayReceivedStatusEnum? {
            // Null or blank input returns null without scanning the values.
            if (key.isNullOrBlank()) return null

            // Uses an exact, case-sensitive match on key, so an unlisted code such as "4" gives
            // null.
            return values().firstOrNull { it.key == key }
        }
    }
}
