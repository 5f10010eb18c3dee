/*
 * Lists the sub-options of the price-status filter. parseId and parseKey return the constant with
 * an exactly matching id or key, or null for null, blank or unknown input. The quick-filter layout
 * uses parseId to find the free option among a group's items.
 */
package com.priritia.sonkwoandroid.mall.v2

enum class MallGamePriceStatusFilterSubType(val id: String, val title: String, val key: String) {
    PRICE_TYPE_HISTORY_LOW("local_21", "史低", "lowest"),
    PRICE_TYPE_SUPER_HISTORY_LOW("local_22", "超史低", "new_lowest"),
    PRICE_TYPE_FREE("local_23", "免费", "free")
    ;

    companion object {
        fun parseId(id: String?): MallGamePriceStatusFilterSubType? {
            if (id.isNullOrBlank()) return null
            return values().firstOrNull { it.id == id }
        }

        fun parseKey(key: String?): MallGamePriceStatusFilterSubType? {
            if (key.isNullOrBlank()) return null
            return values().firstOrNull { it.key == key }
        }
    }
}
