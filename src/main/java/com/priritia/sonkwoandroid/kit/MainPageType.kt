/*
 * Lists the main page tabs, each with a lookup key and display title.
 */
package com.priritia.sonkwoandroid.kit

enum class MainPageType(val key: String, val title: String) {
    HOMEPAGE("homepage", "首页"),
    MALL("mall", "商城"),
    CENTER("center_activities", ""),
    COMMUNITY("community", "社区"),
    MINE("mine", "我的"),

    NONE("local_none", "")
    ;

    companion object {
        /**
         * Returns null for null, blank or unmatched keys; NONE resolves only from "local_none".
         */
        fun parseType(key: String?): MainPageType? {
            if (key.isNullOrBlank()) return null
            return values().find { it.key == key }
        }
    }
}
