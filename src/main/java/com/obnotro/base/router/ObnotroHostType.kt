/*
 * Maps a host string to one of the site variants by checking it against host lists read from
 * build-config values, and builds https page addresses from the first host of each list. Each list
 * is computed once, on first use, from a config string that may hold several comma-separated
 * hosts. parseHost checks the lists in a fixed order, so a host that appears in several lists gets
 * the earliest matching type. NONE marks a blank or unknown host and is left out of allHostType.
 */
package com.obnotro.base.router

enum class ObnotroHostType {
    /**
     * 国内版本
     */
    OBNOTRO_NATIVE,

    /**
     * 国际版本
     */
    OBNOTRO_HK,

    /**
     * 俱乐部
     */
    OBNOTRO_CLUB,

    /**
     * 支持文化，国内版
     */
    SUPPORT_NATIVE,

    /**
     * 支持文化，国际版
     */
    SUPPORT_HK,

    NONE;

    companion object{

        private const val SCHEME_PREFIX = "https://"

        /**
         * 简单模式支持的域名类型（国内和国际）
         */
        val simpleHostType by lazy {
            listOf(OBNOTRO_NATIVE, OBNOTRO_HK)
        }

        /**
         * clubHostType 俱乐部支持的域名类型
         */
        val clubHostType by lazy {
            listOf(OBNOTRO_CLUB)
        }

        /**
         * 简单模式和俱乐部支持的域名类型
         */
        val simpleAndClubHostType by lazy {
            listOf(OBNOTRO_NATIVE,OBNOTRO_HK,OBNOTRO_CLUB)
        }

        /**
         * 所有有效域名
         */
        val allHostType by lazy {
           // values() gives the constants in declaration order, so removing NONE leaves the five
           // real types in that same order.
           val list=values().toMutableList()
            list.remove(NONE)
            list.toList()
        }

        // A configured host value may hold several hosts separated by commas
        val nativeHostList by lazy {
            // For example, "a.com,b.com" becomes ["a.com", "b.com"], and "a.com" becomes the
            // one-element list ["a.com"]. Spaces around commas are kept, so they become part of an
            // entry.
            ObnotroBuildConfig.DEBUG_HOST_NATIVE.takeIf {
                it.contains(",") }
                ?.split(",") ?:
            listOf(ObnotroBuildConfig.DEBUG_HOST_NATIVE)
        }

        val hkHostList by lazy {
            ObnotroBuildConfig.DEBUG_HOST_HK.takeIf { it.contains(",")}
                ?.split(",") ?:
            listOf(ObnotroBuildConfig.DEBUG_HOST_HK)
        }

        val clubHostList by lazy {
            ObnotroBuildConfig.DEBUG_HOST_CLUB.takeIf { it.contains(",")}
                ?.split(",") ?:
            listOf(ObnotroBuildConfig.DEBUG_HOST_CLUB)
        }

        val supportNativeHostList by lazy {
            ObnotroBuildConfig.DEBUG_SUPPORT_HOST_NATIVE.takeIf { it.contains(",")}
                ?.split(",") ?:
            listOf(ObnotroBuildConfig.DEBUG_SUPPORT_HOST_NATIVE)
        }

        val supportHKHostList by lazy {
            ObnotroBuildConfig.DEBUG_SUPPORT_HOST_HK.takeIf { it.contains(",")}
                ?.split(",") ?:
            listOf(ObnotroBuildConfig.DEBUG_SUPPORT_HOST_HK)
        }

        val obnotroOpHostList by lazy {
            ObnotroBuildConfig.DEBUG_OBNOTRO_OP_HOST.takeIf { it.contains(",")}
                ?.split(",") ?:
            listOf(ObnotroBuildConfig.DEBUG_OBNOTRO_OP_HOST)
        }

        val obnotroCpsOpHostList by lazy {
            ObnotroBuildConfig.DEBUG_CPS_OP_HOST.takeIf { it.contains(",")}
                ?.split(",") ?:
            listOf(ObnotroBuildConfig.DEBUG_CPS_OP_HOST)
        }

        /**
         * The first configured entry is the primary host. These getters re-read the cached list on
         * each access.
         */
        val h5HostNative get() = nativeHostList.firstOrNull() ?: ""

        val h5HostHK get() = hkHostList.firstOrNull() ?: ""

        val h5HostSCNative get() = supportNativeHostList.firstOrNull() ?: ""

        val h5HostObnotroOp get() = obnotroOpHostList.firstOrNull() ?: ""

        val h5HostObnotroCpsOp get() = obnotroCpsOpHostList.firstOrNull() ?: ""

        val h5HomePageNative get() = "$SCHEME_PREFIX$h5HostNative"

        val h5HomePageHK get() = "$SCHEME_PREFIX$h5HostHK"

        val h5CSPageNative get() = "$SCHEME_PREFIX$h5HostSCNative"

        val h5ObnotroOpPage get() = "$SCHEME_PREFIX$h5HostObnotroOp"

        val h5ObnotroCpsOpPage get() = "$SCHEME_PREFIX$h5HostObnotroCpsOp"

        /**
         * Null or blank input returns NONE before any list is loaded. Matching is exact string
         * equality, so case and any port must match an entry. The native list is checked first and
         * the support HK list last.
         */
        fun parseHost(host: String?):ObnotroHostType{
            if(host.isNullOrBlank()){
                return NONE
            }
            return  when {
                nativeHostList.contains(host) ->{
                    OBNOTRO_NATIVE
                }
                hkHostList.contains(host) -> {
                    OBNOTRO_HK
                }
                clubHostList.contains(host) -> {
                    OBNOTRO_CLUB
                }
                supportNativeHostList.contains(host) -> {
                    SUPPORT_NATIVE
                }
                supportHKHostList.contains(host) -> {
                    SUPPORT_HK
                }
                else -> {
                    NONE
                }
            }
        }

    }
}
