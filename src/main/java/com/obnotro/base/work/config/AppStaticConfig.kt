/*
 * Holds the app-wide static settings. They start from the bundled values in default() and are
 * overwritten field by field by updateByRemote when a server response arrives. Response fields
 * that are null keep their current value, except the API level, which falls back to LEVEL_THREE.
 * The domain whitelist keeps two lists and saves itself as Gson JSON in KVDatabase after a server
 * update. Before any server update in this process, it reads the saved copy and then the bundled
 * lists. Lookups compare a domain exactly against each entry, first stripping the scheme from
 * entries that contain "://".
 */
package com.obnotro.base.work.config

import com.google.gson.Gson
import com.obnotro.base.dal.endpoints.statik.response.QueryRemoteStaticConfigResponse
import com.obnotro.base.dal.endpoints.statik.response.getVpnRequiredDomainWhiteList
import com.obnotro.base.dal.endpoints.statik.response.getVpnRequireLessDomainWhiteList
import com.obnotro.base.db.KVDatabase

/**
 * 项目全局静态配置，部分数据由服务器下发至本地
 *
 * @property status @see [QueryRemoteStaticConfigResponse.status]
 * @property isGreyMode @see [QueryRemoteStaticConfigResponse.greyMode]
 * @property showVirtualTabInMall @see [QueryRemoteStaticConfigResponse.showMallVirtualTab]
 * @property showPhysicalTabInMall @see [QueryRemoteStaticConfigResponse.showMallPhysicalTab]
 * @property domainWhiteConfig @see [QueryRemoteStaticConfigResponse.getVpnRequireLessDomainWhiteList]
 * @property apiLimitedReqLevel @see [QueryRemoteStaticConfigResponse.apiLimitedReqLevelValue]
 * @property coverEnableCouponPriceShowInPDP @see [QueryRemoteStaticConfigResponse.coverEnableCouponPriceShowInPDP]
 */
data class AppStaticConfig(
    /**
     * 项目整体状态
     */
    var status: StatusEnum,
    /**
     * 当前服务是否灰度运行
     */
    var isGreyMode: Boolean,
    /**
     * 商城数字类界面的 Page Index Tab 是否展示
     */
    var showVirtualTabInMall: Boolean,
    /**
     * 商城实体类界面的 Page Index Tab 是否展示
     */
    var showPhysicalTabInMall: Boolean,
    /**
     * 是否使用自动登录逻辑
     */
    var useAutoSignIn: Boolean,
    /**
     * 全局域名白名单
     */
    var domainWhiteConfig: DomainWhiteConfig,
    /**
     * 接口流量评级
     */
    var apiLimitedReqLevel: ApiLimitedReqLevelEnum,
    /**
     * 是否在 PDP 上展示最低券包价
     */
    var coverEnableCouponPriceShowInPDP: Boolean,
    /**
     * Identity 页面上是否允许拉起人脸识别
     */
    var identityPageSupportFaceVerifyEntry: Boolean,
) {


    /**
     * 服务状态定义
     */
    enum class StatusEnum(val key: String) {
        /**
         * 服务正常运行
         */
        NORMAL("normal"),

        /**
         * 服务维护中
         */
        MAINTAINING("maintaining"),
        ;

        companion object {
            /**
             * 匹配 Key 获取类型。如果匹配不到时，调用方可以通过传入 [def] 以作为默认值，如不指定默认即为 [NORMAL]
             *
             * @param key 匹配键值
             * @param def 默认值，项目默认落入[NORMAL]
             */
            fun parseKeyOrDefault(key: String?, def: StatusEnum = NORMAL): StatusEnum {
                // A null or blank key returns def without scanning the values, so both "" and "  "
                // give NORMAL unless the caller passes another def.
                if (key.isNullOrBlank()) return def

                // Matching is exact and case-sensitive: "Normal" does not equal "normal", so it
                // falls back to def.
                return values().firstOrNull { it.key == key } ?: def
            }
        }
    }

    /**
     * 域名白名单存储。需要区分[vpnRequireLessDomainList]与[vpnRequiredDomainList]
     */
    class DomainWhiteConfig {
        /**
         * Set to true only by updateDomainWhiteList when at least one list is non-null. From then
         * on both getters return their in-memory list as is, even an empty one.
         */
        private var hasUpdatedFromServer: Boolean = false
        /**
         * The getters hand out this same mutable instance typed as List, so a caller holding it
         * sees later in-place replacements.
         */
        private val _vpnRequireLessDomainList: MutableList<String> = mutableListOf()
        private val _vpnRequiredDomainList: MutableList<String> = mutableListOf()

        /**
         * 无需 VPN 即可打开的域名
         */
        val vpnRequireLessDomainList: List<String>
            get() {
                // Once the server has sent data the in-memory list is returned as is, even when
                // empty. Before that an empty in-memory list counts as "not loaded": fall back to
                // the persisted copy and cache it here, otherwise the bundled defaults.
                if (hasUpdatedFromServer) return _vpnRequireLessDomainList
                return _vpnRequireLessDomainList.takeIf { it.isNotEmpty() } ?: run {
                    // Reading localConfig loads the saved JSON from KVDatabase on first use. The
                    // copy into the in-memory list means later calls return from memory without
                    // consulting localConfig again.
                    localConfig
                        ?._vpnRequireLessDomainList
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { local ->
                            _vpnRequireLessDomainList.apply {
                                clear()
                                addAll(local)
                            }
                        }
                        ?: if (hasUpdatedFromServer) emptyList()
                        else localDefaultOuterDomainWhiteList
                }
            }

        /**
         * 需要 VPN 才能打开的域名
         */
        val vpnRequiredDomainList: List<String>
            get() {
                // Follows the same rules as vpnRequireLessDomainList, but its last fallback is
                // localDefaultOuterDomainVpnWhiteList.
                if (hasUpdatedFromServer) return _vpnRequiredDomainList
                return _vpnRequiredDomainList.takeIf { it.isNotEmpty() } ?: run {
                    localConfig
                        ?._vpnRequiredDomainList
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { local ->
                            _vpnRequiredDomainList.apply {
                                clear()
                                addAll(local)
                            }
                        }
                        ?: if (hasUpdatedFromServer) emptyList()
                        else localDefaultOuterDomainVpnWhiteList
                }
            }

        /**
         * 更新白名单。未更新的列表传入 null
         */
        fun updateDomainWhiteList(
            vpnRequireLess: List<String>?,
            vpnRequired: List<String>?
        ) {
            // Null leaves a list untouched, while an empty list clears it and still counts as an
            // update. For example, (null, ["a.com"]) replaces only the VPN-required list, then
            // sets the flag and saves.
            var hasUpdated = false
            vpnRequireLess?.let {
                _vpnRequireLessDomainList.apply {
                    clear()
                    addAll(it)
                }
                hasUpdated = true
            }
            vpnRequired?.let {
                _vpnRequiredDomainList.apply {
                    clear()
                    addAll(it)
                }
                hasUpdated = true
            }
            // When both arguments are null, nothing is flagged or saved, so the getters keep their
            // saved-copy and bundled-default fallback.
            if (!hasUpdated) return

            // The flag is set before syncLocal because Gson serializes private fields too, so the
            // saved JSON records the flag as true.
            this.hasUpdatedFromServer = true
            syncLocal()
        }

        /**
         * 传入域名/URL 以探查该词是否在白名单内。如白名单内包含 Url，需要解析 Url 值
         *
         * @param manuallyDomainList 临时白名单值
         * @return 是否在白名单内
         */
        fun checkDomainInWhiteList(givenDomain: String?, manuallyDomainList: List<String>): Boolean {
            // A null or blank domain returns false. Otherwise the domain is checked against the
            // VPN-free list, including its fallbacks, concatenated with the caller's temporary
            // list into a new list on each call.
            return givenDomain
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    checkIn(it, vpnRequireLessDomainList + manuallyDomainList)
                }
                ?: false
        }

        /**
         * 检查当前域名为必须需要 Vpn 的域名
         */
        fun checkDomainInRequireVpnWhiteList(givenDomain: String?): Boolean {
            return givenDomain
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // Checks only the VPN-required list. No temporary entries are added here.
                    checkIn(it, vpnRequiredDomainList)
                }
                ?: false
        }

        private fun checkIn(givenDomain: String, whiteList: List<String>): Boolean {
            return whiteList
                .any {
                    val targetDomain = it
                        .takeIf { it.contains("://") }
                        ?.split("://")
                        ?.takeIf { it.size > 1 }
                        ?.get(1)

                    if (targetDomain != null) {
                        return@any targetDomain == givenDomain
                    }
                    // Entries without "://", or with nothing after it, are compared to the given
                    // text as whole strings.
                    return@any it == givenDomain
                }
        }

        /**
         * 刷新本地数据
         */
        private fun syncLocal() {
            try {
                // Gson serializes this object by reflection, so both private lists and the flag go
                // into the JSON. Any exception is swallowed, which leaves memory updated while the
                // saved copy may be older.
                val str = Gson().toJson(this)
                KVDatabase.setNow(KEY_DB_DOMAIN_WHITE_CONFIG, str)
            } catch (_: Exception) {
            }
        }

        companion object {
            private const val KEY_DB_DOMAIN_WHITE_CONFIG = "key_db_domain_white_config"

            //region == local env config ==

            private var localConfig: DomainWhiteConfig? = null
                get() {
                    // A loaded config is cached in field. If nothing is stored, the value is
                    // blank, or parsing throws, field stays null and KVDatabase is read again on
                    // the next access.
                    try {
                        if (field == null) {
                            KVDatabase
                                .getNow(KEY_DB_DOMAIN_WHITE_CONFIG)
                                ?.takeIf { it.isNotBlank() }
                                ?.let {
                                    // The parsed instance serves only as a source of lists for the
                                    // getters. It is not refreshed when a later update in the same
                                    // process saves new JSON.
                                    Gson().fromJson(it, DomainWhiteConfig::class.java)
                                }
                                ?.let {
                                    field = it
                                }
                        }
                    } catch (_: Exception) {
                    }

                    return field
                }

            /**
             * 随包支持域名配置，该域名的配置为不使用 VPN 可以打开
             */
            private val localDefaultOuterDomainWhiteList by lazy {
                // Used only while no server update has happened in this process and no non-empty
                // saved list exists.
                listOf(
                    "qiyukf.com",
                    "www.epicgames.com",
                    "store.epicgames.com",
                    "ec.nintendo.com",
                    "accounts.nintendo.com",
                    "connect.ubisoft.com",
                    "uat-connect.ubisoft.com",
                    "cert2-connect.ubisoft.com",
                    "www.recaptcha.net",
                )
            }

            /**
             * 随包支持域名配置，该域名的配置为 VPN 必须开启才可以打开。和[localDefaultOuterDomainWhiteList]在配置时注意不要重叠
             */
            private val localDefaultOuterDomainVpnWhiteList by lazy {
                // The VPN-required counterpart of the list above, reached under the same
                // conditions.
                listOf(
                    "steamcommunity.com",
                    "store.steampowered.com",
                )
            }


            //endregion
        }
    }

    /**
     * 接口流量评级
     */
    enum class ApiLimitedReqLevelEnum(val level: String) {
        /**
         * 初始版本
         */
        LEVEL_ONE("1"),

        /**
         * 新版本
         */
        LEVEL_TWO("2"),

        /**
         * 最新版本
         */
        LEVEL_THREE("3")

        ;

        companion object {

            /**
             * Used both as the default of parseLevelOrDefault and by AppStaticConfig.default().
             */
            val DEF_LEVEL = LEVEL_THREE

            fun parseLevelOrDefault(level: String?, def: ApiLimitedReqLevelEnum = DEF_LEVEL): ApiLimitedReqLevelEnum {
                // A null or blank value returns def, which is LEVEL_THREE unless the caller passes
                // another value.
                if (level.isNullOrBlank()) return def

                // "2" gives LEVEL_TWO, while an unknown value such as "4" gives def.
                return entries.firstOrNull { it.level == level } ?: def
            }
        }
    }


    /**
     * default() builds a new instance with a fresh DomainWhiteConfig on every call, yet that
     * whitelist still reads the saved copy shared through its companion.
     */
    companion object {

        /**
         * 随包默认值定义
         */
        fun default() = AppStaticConfig(
            status = StatusEnum.NORMAL,
            isGreyMode = false,
            showVirtualTabInMall = true,
            showPhysicalTabInMall = false,
            domainWhiteConfig = DomainWhiteConfig(),
            apiLimitedReqLevel = ApiLimitedReqLevelEnum.DEF_LEVEL,
            coverEnableCouponPriceShowInPDP = false,
            useAutoSignIn = true,
            identityPageSupportFaceVerifyEntry = true
        )

    }


    //region == update by remote ==


    /**
     * 根据远端数据更新本地数据
     */
    fun updateByRemote(remoteConfig: QueryRemoteStaticConfigResponse) {
        // Each nullable field is applied only when present. A status string that matches no key
        // becomes NORMAL through parseKeyOrDefault's default.
        remoteConfig.status?.let {
            this.status = StatusEnum.parseKeyOrDefault(it)
        }
        remoteConfig.greyMode?.let {
            this.isGreyMode = it.toBoolean()
        }
        remoteConfig.showMallVirtualTab?.let {
            this.showVirtualTabInMall = it.toBoolean()
        }
        remoteConfig.showMallPhysicalTab?.let {
            this.showPhysicalTabInMall = it.toBoolean()
        }

        remoteConfig.useAutoSignIn?.let {
            this.useAutoSignIn = it.toBoolean()
        }

        remoteConfig.coverEnableCouponPriceShowInPDP?.let {
            this.coverEnableCouponPriceShowInPDP = it.toBoolean()
        }

        remoteConfig.identityPageSupportFaceVerifyEntry?.let {
            this.identityPageSupportFaceVerifyEntry = it.toBoolean()
        }

        // Always called, but a null list from the response leaves that list unchanged. If both are
        // null, nothing is saved.
        this.domainWhiteConfig.updateDomainWhiteList(
            vpnRequireLess = remoteConfig.getVpnRequireLessDomainWhiteList(),
            vpnRequired = remoteConfig.getVpnRequiredDomainWhiteList()
        )

        // Unlike the fields above, this is assigned even when the response has no value, so a
        // missing level resets it to LEVEL_THREE instead of keeping the current one.
        this.apiLimitedReqLevel = ApiLimitedReqLevelEnum.parseLevelOrDefault(remoteConfig.apiLimitedReqLevelValue)
    }

    //endregion
}
