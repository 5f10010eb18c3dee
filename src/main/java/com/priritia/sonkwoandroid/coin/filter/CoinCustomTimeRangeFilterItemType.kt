/*
 * Two fixed date-range filter items, each pairing a string id with a title.
 */
package com.priritia.sonkwoandroid.coin.filter

enum class CoinCustomTimeRangeFilterItemType(val id: String, val title: String) {
    DATE_START("CoinDetailsCustomTimeRangeFilterItemType_local_1", "起始时间"),
    DATE_END("CoinDetailsCustomTimeRangeFilterItemType_local_2", "终止时间")
}
