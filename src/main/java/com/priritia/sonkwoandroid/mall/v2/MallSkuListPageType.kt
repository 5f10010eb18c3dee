/*
 * Maps page kinds to a type code, a display name and a URL key, and finds a kind from either
 * string.
 */
package com.priritia.sonkwoandroid.mall.v2

import kotlin.jvm.JvmStatic

enum class MallSkuListPageType(val type: String, val canonicalName: String, val urlKey: String) {
    ALL("1", "全部", "all"),
    DISCOUNT("2", "折扣", "discount"),
    NEW_PRODUCT("3", "新品", "new"),
    PRE_SALE("4", "预售", "presell"),
    STORE_DYNAMIC("5", "", "local_store_dynamic_url_key");

    companion object {
        @JvmStatic
        fun parseType(type: String?): MallSkuListPageType? {
            // Null or blank input gives null. Otherwise it returns the first exact match or null,
            // so "3" gives NEW_PRODUCT.
            return if (type.isNullOrBlank()) {
                null
            } else {
                values().firstOrNull { it.type == type }
            }
        }

        fun parseUrlKey(urlKey: String?): MallSkuListPageType? {
            return if (urlKey.isNullOrBlank()) {
                null
            } else {
                values().firstOrNull { it.urlKey == urlKey }
            }
        }
    }
}
