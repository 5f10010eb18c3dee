/*
 * Maps SKU label keys to entries with a display name; parseLabel looks a key up by exact,
 * case-sensitive match and returns null for null, blank or unmatched keys.
 */
package com.priritia.sonkwoandroid.kit

/**
 * 标识带有特定业务标识的SKU的枚举
 */
enum class SkuLabelEnum(val key: String, val canonicalName: String) {

    NEW_PRODUCT("local_new_product", "新品"),

    PRE_SALE("local_presale", "预售"),

    /**
     * "lowest" 显示为 “史低”
     */
    HISTORY_CHEAP("lowest", "史低"),

    /**
     * "new_lowest" 显示为 “超史低”
     */
    SUPER_HISTORY_CHEAP("new_lowest", "超史低");

    companion object {
        @JvmStatic
        fun parseLabel(labelKey: String?): SkuLabelEnum? {
            if (labelKey.isNullOrBlank()) return null

            return entries.find {
                it.key == labelKey
            }
        }
    }
}
