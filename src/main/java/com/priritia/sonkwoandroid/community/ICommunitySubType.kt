/*
 * Enumerates community sub-types, each with a lookup key and a display name.
 */
package com.priritia.sonkwoandroid.community

enum class ICommunitySubType(val type: String, val canonicalName: String) {
    HALL("hall", "推荐"),
    GROUPS("groups", "小组");

    companion object {

        fun parseType(type: String?): ICommunitySubType? {

            type ?: return null
            if (type.isBlank()) return null

            // Matches on type exactly and case-sensitively; null, blank or unknown keys return
            // null.
            values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return null
        }
    }
}
