/*
 * Resolves a routing request to a React Native page by building one regex matcher per known page
 * entry and returning the first one that routes. Page entries come from an in-memory cache, which
 * is filled either by registerPage or lazily from the key-value store on first lookup. When both
 * are empty, or the stored JSON fails to parse, a built-in default list is used instead. Reads and
 * writes of the cache share a single lock object. The handler also decides whether a domain is
 * allowed, combining the static config with a whitelist that is kept only for the current run.
 */
package com.obnotro.base.router.handler

import com.google.gson.Gson
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.intent.ObnotroRoutingIntent
import com.obnotro.base.router.regex.rn.RNPageCommonRegex
import com.obnotro.base.router.regex.rn.RNPageMetaBean
import com.obnotro.base.router.regex.rn.RNPageRegisterBean
import com.obnotro.base.work.config.AppStaticConfigManager

object RNPageMatchingHandler {
    //RN页面匹配信息在内存中的缓存
    private val rnPageMetaInfoList: ArrayList<RNPageMetaBean> by lazy { ArrayList() }

    //RN页面匹配信息在DB中的存储Key
    private const val KEY_DB_RN_REGISTER_INFO = "key_db_rn_register_info"

    /**
     * The lock shared by getMatchingPageList and registerPage, so a lookup never copies the cache
     * while registerPage is halfway through clearing and refilling it.
     */
    private val pageListLocker = Object()

    //RN页面跳转可以手动插入白名单，不会被保存到本地配置中，只作为app界面跳转用
    private val manuallyInsertWhiteList: ArrayList<String> by lazy { ArrayList() }

    //本地默认的RN页面，当离线RN还没有页面信息注册时使用
    private val localDefaultRNPageMetaList: List<RNPageMetaBean> by lazy {
        // Order here is the match order: matchingRNPage takes the first entry whose matcher
        // routes, so where two patterns overlap, the earlier one wins. Several entries share a
        // page name (CouponPage, UserHomePage) so that one page can be reached through more than
        // one pattern.
        listOf(
            RNPageMetaBean(pageName = "PostDetailPage", matchRegex = "/posts/(\\d+)/?", needLogin = false),
            RNPageMetaBean(pageName = "StoreRecommend", matchRegex = "/store/recommend/?", needLogin = false),
            RNPageMetaBean(pageName = "CouponPage", matchRegex = "/setting/coupons/?|/home/coupons/?", needLogin = true),
            RNPageMetaBean(pageName = "CouponPage", matchRegex = "/coupons/?", needLogin = true),
            RNPageMetaBean(pageName = "GameLibraryPage", matchRegex = "/setting/game_factory/?", needLogin = true),
            RNPageMetaBean(pageName = "ThemeWeeklyPage", matchRegex = "/activities_part/(\\d+)/?", needLogin = false),
            RNPageMetaBean(pageName = "OrderDetailPage", matchRegex = "/orders/(\\d+)/?", needLogin = true),
            RNPageMetaBean(pageName = "AddressListPage", matchRegex = "/setting/address/?|/address/?", needLogin = true),
            RNPageMetaBean(pageName = "GroupDetailPage", matchRegex = "/groups/(\\d+)/?", needLogin = false),
            RNPageMetaBean(pageName = "TagDetailPage", matchRegex = "/tags/(\\d+)/?", needLogin = false),
            RNPageMetaBean(pageName = "UserHomePage", matchRegex = "/users/(\\d+)/?", needLogin = true),
            RNPageMetaBean(pageName = "UserHomePage", matchRegex = "/setting/comments/?", needLogin = true),
            RNPageMetaBean(pageName = "StoreRecommendPreview", matchRegex = "/preview/?", needLogin = false),
            RNPageMetaBean(pageName = "ManufacturerWeeklyPage", matchRegex = "/publisher_activity/(\\d+)/?", needLogin = false),
            RNPageMetaBean(pageName = "LuckyBagExchangePage", matchRegex = "/lucky_bag_exchange/(\\d+)/?", needLogin = true),
            RNPageMetaBean(pageName = "HappyPlusOne", matchRegex = "/epic_plus_one/?", needLogin = true),
            RNPageMetaBean(pageName = "PediaPage", matchRegex = "/wiki/(\\d+)/?", needLogin = false),
            RNPageMetaBean(pageName = "MemberBenefitPage", matchRegex = "/member_benefits/?", needLogin = false),
            RNPageMetaBean(pageName = "FeedbackPage", matchRegex = "/setting/feedback/?", needLogin = true),
            RNPageMetaBean(pageName = "MemberObnotroVipPage", matchRegex = "/member_detail/?", needLogin = true),
            RNPageMetaBean(pageName = "OrderListPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "OrderSuccessPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "OrderCoinSuccessPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "CouponDetailPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "OrderCouponPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "EditAddressPage", matchRegex = null, needLogin = false),
            RNPageMetaBean(pageName = "TagScreenPage", matchRegex = null, needLogin = false),
            RNPageMetaBean(pageName = "CommunityGamePage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "PostEditorPage", matchRegex = "/subject_draft/?", needLogin = true, needReceiveBackPressedEvent = true),
            RNPageMetaBean(pageName = "AddGamePage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "RelationGroupPage", matchRegex = null, needLogin = false),
            RNPageMetaBean(pageName = "SteamBind", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "EpicBind", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "SteamOpen", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "ActivityLayout", matchRegex = null, needLogin = false),
            RNPageMetaBean(pageName = "HappyPlusOneWebView", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "PublishExchangeKeyPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "FansPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "FocusPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "BlockedAccountPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "TypeGroupsPage", matchRegex = null, needLogin = false),
            RNPageMetaBean(pageName = "NativeScorePage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "LaunchAVotePage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "VpnLinkPage", matchRegex = null, needLogin = false),
            RNPageMetaBean(pageName = "OrderSearchPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "OrderSearchResultPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "EpicGetHistoryPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "SteamDataPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "MySteamGamesPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "EpicDataPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "EpicGamesPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "EpicDataRefreshPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "EpicBindPlusOnePage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "SteamDataOtherPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "EpicDataOtherPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "CouponHistoryPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "PostDraftPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "MemberBenefitDetailPage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "FastUpgradePage", matchRegex = "/multi_growth/?", needLogin = true),
            RNPageMetaBean(pageName = "MemberPricePage", matchRegex = null, needLogin = true),
            RNPageMetaBean(pageName = "RedirectPage", matchRegex = null, needLogin = true)
        )
    }

    /**
     * Returns a fresh list rather than the cache itself, so callers can iterate after the lock is
     * released without seeing a later registerPage clear it.
     */
    private fun getMatchingPageList(): List<RNPageMetaBean> {
        synchronized(pageListLocker) {
            return arrayListOf<RNPageMetaBean>().apply {
                if (rnPageMetaInfoList.isNotEmpty()) {
                    addAll(rnPageMetaInfoList)
                } else {
                    //读取DB存储
                    try {
                        // A missing or blank stored value becomes null. Gson returns null for null
                        // input, so bean is null and the code drops through to the defaults
                        // without throwing.
                        val json = KVDatabase.getNow(KEY_DB_RN_REGISTER_INFO)?.takeIf { it.isNotBlank() }
                        val bean = Gson().fromJson(json, RNPageRegisterBean::class.java)
                        // An empty stored pageList counts the same as no data. The defaults are
                        // returned, but the cache stays empty, so the next call reads and parses
                        // the store again.
                        val list = bean?.pageList.takeIf { it.isNullOrEmpty().not() }
                        if (list != null) {
                            // Only a non-empty stored list fills the cache, and later calls are
                            // then served from memory without touching the store.
                            rnPageMetaInfoList.clear()
                            rnPageMetaInfoList.addAll(list)
                            addAll(list)
                        } else {
                            //若DB存储为空，则使用本地默认的页面信息
                            addAll(localDefaultRNPageMetaList)
                        }
                    } catch (exception: Exception) {
                        //模型转换出错，直接使用本地默认的页面信息
                        addAll(localDefaultRNPageMetaList)
                    }
                }
            }
        }
    }

    /**
     * Persists rawJsonStr as given and caches pageList, without checking that the two describe the
     * same pages. The cached list is used until the process restarts; after that, the stored JSON
     * is parsed instead. A failed store write is ignored, so the cache is updated even when
     * persistence fails.
     */
    fun registerPage(rawJsonStr: String, pageList: List<RNPageMetaBean>) {
        synchronized(pageListLocker) {
            try {
                //缓存并存入DB
                KVDatabase.setNow(KEY_DB_RN_REGISTER_INFO, rawJsonStr)
            } catch (exception: Exception) {
                //无处理
            }
            // If pageList is empty, the cache ends up empty, and the next lookup falls back to
            // parsing the string that was just stored.
            rnPageMetaInfoList.clear()
            rnPageMetaInfoList.addAll(pageList)
        }
    }

    /**
     * Builds matchers for every entry in list order and stops at the first non-null route result.
     * Returns null when no entry matches, including when the list is empty.
     */
    fun matchingRNPage(routingParams: RoutingParams): ObnotroRoutingIntent? {
        return createRNPageRegex(routingParams).firstNotNullOfOrNull { it.route() }
    }

    /**
     * 运行时插入额外离线页面跳转，仅保存于运行期，不保存于持久化存储
     */
    fun runtimeManuallyInsertWhiteDomain(domain: String) {
        // Blank domains and duplicates are skipped. There is no removal path, so an added domain
        // stays for the life of the process. This list is not guarded by pageListLocker.
        if (domain.isNotBlank() && manuallyInsertWhiteList.contains(domain).not()) {
            manuallyInsertWhiteList.add(domain)
        }
    }

    /**
     * The first value means the domain is allowed, and the second means it is allowed only through
     * the VPN-required list. The ordinary whitelist, together with the runtime list, is checked
     * first, so a domain in both lists yields (true, false). A null or blank domain yields (false,
     * false) without consulting the config.
     */
    fun checkDomainInOuterWhiteList(domain: String?): Pair<Boolean, Boolean> {
        return if (!domain.isNullOrBlank()) {
            val inWhiteList = AppStaticConfigManager.domainWhiteConfig.checkDomainInWhiteList(domain, manuallyInsertWhiteList)
            if (inWhiteList) {
                true to false
            } else {
                AppStaticConfigManager.domainWhiteConfig.checkDomainInRequireVpnWhiteList(domain).let {
                    if (it)
                        true to true
                    else
                        false to false
                }
            }
        } else false to false
    }

    /**
     * Rebuilt on every matchingRNPage call: each entry's getters feed one RNPageCommonRegex, and
     * all of them share the same routingParams.
     */
    private fun createRNPageRegex(routingParams: RoutingParams) = getMatchingPageList().map {
        RNPageCommonRegex(
            routingParams = routingParams,
            pageName = it.getMatchingPageName(),
            matchRegex = it.getMatchingRegex(),
            needLogin = it.getPageNeedLogin(),
            needReceiveBackPressedEvent = it.getPageNeedReceiveBackPressedEvent()
        )
    }
}
