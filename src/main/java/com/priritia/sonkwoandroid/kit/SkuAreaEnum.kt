/*
 * Pairs the area keys "native" and "abroad" with display names; parseKey returns null for null,
 * blank or unmatched keys.
 */
package com.priritia.sonkwoandroid.kit

enum class SkuAreaEnum(val key: String, val canonicalName: String) {

    NATIVE("native", "大陆站"),
    ABROAD("abroad", "国际站");

    companion object {
        @JvmStatic
        fun parseKey(key: String?): SkuAreaEnum? {
            if (key.isNullOrBlank()) return null

            // The match is exact and case-sensitive, so "Native" gives null.
            return entries.find {
                it.key == key
            }
        }
    }
}
