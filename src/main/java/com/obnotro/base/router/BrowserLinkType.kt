/*
 * Classifies links by a string key and checks whether a host belongs to the obnotro domains; both
 * helpers return a fallback (NONE or false) instead of failing.
 */
package com.obnotro.base.router

/**
 * 链接类型：本地、外部
 */
enum class BrowserLinkType(val key: String) {

    /**
     * 内部app链接
     */
    INNER("inner"),

    /**
     * 外部链接
     */
    OUTER("outer"),

    /**
     * 外部链接，但是在当前app白名单内
     */
    OUTER_IN_WHITE_LIST("outer_in_white_list"),

    /**
     * 本地二级页面
     */
    NONE("local_none");

    companion object {

        /**
         * Null, blank or unmatched keys map to NONE; "outer" gives OUTER.
         */
        fun parseKey(key: String?): BrowserLinkType {
            if (key.isNullOrBlank()) return NONE

            return values().find { type ->
                type.key == key
            } ?: NONE
        }

        /**
         * 是否是本站域名下的链接
         */
        private val obnotroHostRegex by lazy { "(?:\\w+\\.obnotro\\w*|obnotro\\w*)\\.(?:hk|cn|com)".toRegex() }

        /**
         * The whole host must match: "m.obnotro.com" passes, "a.b.obnotro.com" fails.
         */
        fun checkObnotroLink(host: String?): Boolean {
            return try {
                (!host.isNullOrBlank()) && obnotroHostRegex.matches(host)
            } catch (e: Exception) {
                false
            }
        }
    }
}
