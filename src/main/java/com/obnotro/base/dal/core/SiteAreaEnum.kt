/*
 * Two site areas, each resolvable by its key or its short alias through the companion parsers.
 */
package com.obnotro.base.dal.core

/**
 * 站点区域
 * native -> 大陆站 [canonicalName]为区分参数
 * hk -> 国际站
 */
enum class SiteAreaEnum(
    val key: String,
    val siteAlias: String,
    val canonicalName: String
) {

    NATIVE("native", "cn", "大陆站"),
    ABROAD("abroad", "hk", "国际站");

    companion object {
        @JvmStatic
        fun parseKey(key: String?): SiteAreaEnum? {
            // Null or blank gives null; otherwise it needs an exact, case-sensitive key match, so
            // "abroad" gives ABROAD and "hk" gives null.
            return if (key.isNullOrBlank()) null else SiteAreaEnum.values()
                .find { it.key == key }
        }

        /**
         * With elseParseKey, a value that is not an alias is retried as a key, so "native" gives
         * NATIVE; "cn" gives NATIVE either way.
         */
        fun parseSiteAlias(siteAlias: String?, elseParseKey: Boolean = false): SiteAreaEnum? {
            return if (siteAlias.isNullOrBlank()) null else {
                SiteAreaEnum.values()
                    .find { it.siteAlias == siteAlias } ?: (if (elseParseKey) parseKey(siteAlias) else null)
            }
        }
    }
}
