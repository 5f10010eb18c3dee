/*
 * Turns events received through the TrackHandler interface into analytics records and posts each
 * one as a JSON request in the background. onEvent drops null parameter values and hands the page
 * name, event id and optional "type" to transPageName, which chooses the event type and page name
 * that are reported. toTrack then launches fetchTrack on the shared IO scope, and fetchTrack fills
 * the request body, with the extra fields built by getDetailParams. The client string is built
 * once per instance. The channel, active tag, uuid and coroutine scope sit in the companion and
 * are shared by every instance; they are read when a request is built, so values set later still
 * reach requests that have not been built yet.
 */
package com.priritia.track

import android.content.Context
import android.os.Build
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.AppUtils
import com.obnotro.tracklib.TrackHandler
import com.priritia.MainActivity
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds one piece of per-instance state, clientParam, which is fixed in init. Everything else it
 * reads (channel, active tag, uuid, login state) is fetched at send time from the companion or
 * from MainActivity.
 */
class ObnotroTrackHandler : TrackHandler {

    // 客户端信息：平台_&系统版本_&品牌|型号
    private val clientParam: String

    /**
     * Each Build field is read with !!, so a null value throws inside the try and the catch turns
     * it into "unknown". A blank value also becomes "unknown" through takeIf. This means none of
     * the three parts is ever empty.
     */
    init {
        val osVersion = try {
            Build.VERSION.RELEASE!!.takeIf { it.isNotBlank() } ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
        val brand = try {
            Build.BRAND!!.takeIf { it.isNotBlank() } ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
        val model = try {
            Build.MODEL!!.takeIf { it.isNotBlank() } ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
        // With release "13", brand "B" and model "M", the joined value is "android_&13_&B|M". The
        // first two separators are CLIENT_PARAM_SPLITTER, and brand and model are joined by a
        // literal pipe.
        clientParam = "android$CLIENT_PARAM_SPLITTER$osVersion$CLIENT_PARAM_SPLITTER$brand|$model"
    }

    override fun onEvent(context: Context, eventId: String, params: Map<String, Any?>) {
        // This shadows the incoming map and keeps only non-null entries. Later steps can therefore
        // call getValue and toString without meeting a null. A key whose value was null counts as
        // absent, including "type".
        val params: Map<String, Any> = params.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
        // The presence of a non-null "type" value selects multi mode, and that value is passed on
        // as a string. A missing "page_name" becomes "". This means an event without a page still
        // yields a pair, usually with an empty page name.
        val newPair = if (params.containsKey("type")) {
            transPageName(
                (params["page_name"]
                    ?: "").toString(), eventId, true, params["type"].toString(), params
            )
        } else {
            transPageName((params["page_name"] ?: "").toString(), eventId, false, params = params)
        }
        // transPageName returns the reported event type first and the page name second. A blank
        // second element is later left out of the request entirely.
        toTrack(newPair.first, newPair.second, params)
    }

    /**
     * 过渡处理埋点名称、主要用于多埋点页面统一处理
     */
    private fun transPageName(
        name: String,
        curEventType: String,
        isMulti: Boolean,
        type: String? = null,
        params: Map<String, Any>
    ): Pair<String, String> {
        // Multi mode covers pages that report several kinds of view or click under one event id.
        // Within the EVENT_PAGE branch every page name returns, and an unlisted page gives
        // ("visitPage", ""). Event ids outside the handled cases fall through to the shared return
        // at the end. For example, ("visitPage", "ObnotroGameRankingFragment", type "week") yields
        // ("visitPage", "index_list_Weekty").
        if (isMulti) {
            when (curEventType) {
                EVENT_PAGE -> {
                    when (name) {
                        "ObnotroGameRankingFragment" -> {
                            //游戏榜单 切换
                            val eventId = "index_list_${
                                when (type) {
                                    "new_product" -> "New"
                                    "week" -> "Weekty"
                                    "month" -> "Monthly"
                                    "flash_product" -> "Sale"
                                    else -> "Presale"
                                }
                            }"
                            // In this page-visit branch the built id is returned as the page name,
                            // not the event type. Any type that is not listed, null included,
                            // takes the else suffix.
                            return Pair("visitPage", eventId)
                        }
                        "HomeCommunityRankingFragment" -> {
                            //社区话题 切换
                            val eventId = "index_list_community_${
                                when (type) {
                                    "like" -> "like"
                                    "follow" -> "follow"
                                    else -> "post"
                                }
                            }"
                            return Pair("visitPage", eventId)
                        }
                        "HomeUserRankingFragment" -> {
                            //用户榜单 切换
                            val eventId = "index_list_user_${
                                when (type) {
                                    "game" -> "gamequantity"
                                    "time" -> "playduration"
                                    "achievement" -> "achievement"
                                    else -> "accountvalue"
                                }
                            }"
                            return Pair("visitPage", eventId)
                        }
                        "HomeGameRankingFragment" -> {
                            //游戏排行 切换
                            val eventId = "index_list_game_${
                                when (type) {
                                    "online" -> "onlineuser"
                                    "hot" -> "currenthot"
                                    "time" -> "playduration"
                                    else -> "review"
                                }
                            }"
                            return Pair("visitPage", eventId)
                        }
                        "ObnotroMainActivity" -> {
                            //首页升级弹窗
                            val eventId = if (type == "dialog") "versionUpgrade" else ""
                            // Any type other than "dialog" gives an empty page name, so the
                            // request carries only the visitPage type.
                            return Pair("visitPage", eventId)
                        }
                        else -> return Pair("visitPage", "")
                    }
                }
                "recommendShow" -> {
                    //首页推荐 展示
                    return if (name == "HomeRecommendFragment") {
                        val eventId = "index_recommend_${
                            when (type) {
                                "pop" -> "popup"
                                "banner" -> "banner"
                                "icon" -> "icon"
                                "flashsale" -> "flashsale"
                                "giveaway" -> "giveaway"
                                "navi" -> "navi"
                                "seckill" -> "seckill"
                                else -> "waterfall"
                            }
                        }_show"
                        // The mapping from type to suffix repeats the one in the click branch
                        // below. A new slot type has to be added to both when blocks to give
                        // matching show and click ids.
                        Pair(eventId, "index_recommend")
                    } else {
                        Pair("", "")
                    }
                }
                "recommendClick" -> {
                    //首页推荐 点击
                    return if (name == "HomeRecommendFragment") {
                        val eventId = "index_recommend_${
                            when (type) {
                                "pop" -> "popup"
                                "banner" -> "banner"
                                "icon" -> "icon"
                                "flashsale" -> "flashsale"
                                "giveaway" -> "giveaway"
                                "navi" -> "navi"
                                "seckill" -> "seckill"
                                else -> "waterfall"
                            }
                        }_click"
                        Pair(eventId, "index_recommend")
                    } else {
                        Pair("", "")
                    }
                }
                "searchShow" -> {
                    //搜索 热词&搜索历史展示
                    return if (name == "SearchActivity") {
                        val eventId = if (type == "history") {
                            "search_home_history_show"
                        } else {
                            "search_home_hot_show"
                        }
                        val curPageName = if (type == "history") {
                            "search_home_history"
                        } else {
                            "search_home_hot"
                        }
                        Pair(eventId, curPageName)
                    } else {
                        Pair("", "")
                    }
                }
                "searchClick" -> {
                    //搜索 热词&搜索历史点击
                    return if (name == "SearchActivity") {
                        val eventId = if (type == "history") {
                            "search_home_history_click"
                        } else {
                            "search_home_hot_click"
                        }
                        val curPageName = if (type == "history") {
                            "search_home_history"
                        } else {
                            "search_home_hot"
                        }
                        Pair(eventId, curPageName)
                    } else {
                        Pair("", "")
                    }
                }
                else -> {}
            }
            // This is reached only for event ids other than the page, recommend and search cases
            // above. The id and page name pass through unchanged, the same result single mode
            // gives for unlisted ids.
            return Pair(curEventType, name)
        } else {
            // Single mode ignores "type". The publisher events report the fixed page "skudetail",
            // and the push events report an empty page, which is then omitted from the request.
            // Page visits map known screen names to page keys, and any other event passes through
            // unchanged.
            return when (curEventType) {
                // 游戏详情发售商展示
                PUBLISHER_SHOW -> {
                    Pair(PUBLISHER_SHOW, "skudetail")
                }
                //游戏详情顶部点击发售商
                PUBLISHER_CLICK -> {
                    Pair(PUBLISHER_CLICK, "skudetail")
                }
                // 推送展示
                PUSH_SHOW -> {
                    Pair(PUSH_SHOW, "")
                }
                //推送点击
                PUSH_CLICK -> {
                    Pair(PUSH_CLICK, "")
                }
                //页面访问
                EVENT_PAGE -> {
                    // Screen names that are not listed are reported as they stand. Both mine
                    // fragments collapse to "my", so logged-in and logged-out visits share one
                    // page key. For example, ("visitPage", "SearchResultGameFragment") yields
                    // ("visitPage", "search_game").
                    val page = when (name) {
                        "SkuDetailFragment2" -> {
                            "skudetail"
                        }
                        "HomeRecommendFragment" -> {
                            "index_recommend"
                        }
                        "HomeActiveFragment" -> {
                            "index_activity"
                        }
                        "SearchActivity" -> {
                            "search_home"
                        }
                        "SearchResultGameFragment" -> {
                            "search_game"
                        }
                        "SearchResultRoundFragment" -> {
                            "search_periphery"
                        }
                        "SearchResultCommunityFragment" -> {
                            "search_community"
                        }
                        "MineUnLoginFragment" -> {
                            "my"
                        }
                        "MineLoginFragment" -> {
                            "my"
                        }
                        "MyScoringActivity" -> {
                            "my_point"
                        }
                        "ScoringDetailActivity" -> {
                            "my_point_detail"
                        }
                        "ExchangeGameActivity" -> {
                            "my_point_redeemgift"
                        }
                        "OpenNotificationDialog" -> {
                            "pushopen_popup"
                        }
                        else -> {
                            name
                        }
                    }
                    Pair(EVENT_PAGE, page)
                }
                else -> {
                    Pair(curEventType, name)
                }
            }
        }
    }

    /**
     * This returns right away; the request runs on the shared IO scope. Each event is its own
     * coroutine, so this code enforces no order of delivery between events. Once destroyTrack has
     * cancelled the scope, a launch here does not run its body.
     */
    private fun toTrack(eventType: String, pageName: String, params: Map<String, Any>) {
        scope.launch { fetchTrack(eventType, pageName, params) }
    }

    /**
     * The event time is read when this coroutine runs, not when onEvent was called, so a queued
     * event carries its send time. The channel, active tag and uuid are likewise read at this
     * point.
     */
    private suspend fun fetchTrack(eventType: String, pageName: String, params: Map<String, Any>) = HttpRequest("analysis/event/collect").apply {
            // A null Android ID is sent as an empty string, so the field is always present.
            putParamJson("v_uuid", AppUtils.stringGetAndroidID() ?: "")
            putParamJson(ARG_APP_CHANNEL, apk_channel)
            putParamJson(ARG_EVENT_TYPE, eventType)
            putParamJson(ARG_EVENT_TIME, System.currentTimeMillis().toString())
            // This is the only optional top-level field. Push events and unmatched multi-mode
            // pages rely on it being skipped when the page name is blank.
            if (pageName.isNotBlank()) {
                putParamJson(ARG_PAGE_NAME, pageName)
            }
            putParamJson(ARG_CLIENT, clientParam)
            putParamJson(ARG_VERSION, AppUtils.getAppVersionName())
            // The current value is sent as it stands. This path never calls getTrackActiveTag, so
            // the tag stays empty until createOrUpdateActiveTag or getTrackActiveTag has run
            // somewhere.
            putParamJson(ARG_ACTIVE_TAG, activeTag)
            putParamJson(ARG_DETAIL_PARAMS, getDetailParams(params))
            // A fixed address string is passed as a header under ARG_URL_NAME, alongside the JSON
            // body.
            putHeader(ARG_URL_NAME, "https://data.example/")
        }.let {
            // coroutineScope makes the post suspend this coroutine until it completes. The value
            // of postJson becomes the return value of fetchTrack, and toTrack does not use it.
            coroutineScope { CoroutineHttp.instance().postJson(it, HttpResponse::class.java, null) }
        }

    /**
     * Builds a new map for every event. Fixed device and user fields come first, and then the
     * caller's parameters are copied in. A caller key equal to one of the fixed names, such as
     * "uuid" or "phonebrand", therefore overwrites the fixed value.
     */
    private fun getDetailParams(params: Map<String, Any>) = mutableMapOf<String, Any>().also { map ->
        map[ARG_PHONE_BRAND] = Build.BRAND ?: ""
        // Brand and model are sent raw here, with no "unknown" fallback, unlike clientParam.
        map[ARG_PHONE_MODEL] = Build.MODEL ?: ""
        // The user id is added only when MainActivity reports a login and the id is positive. An
        // id of 0 or below, or a missing user object, leaves the key out.
        if (MainActivity.isLogin) {
            MainActivity.userInfo?.id?.let {
                if (it > 0) {
                    map[ARG_USER_ID] = it.toString()
                }
            }
        }
        // This is empty unless some caller has assigned the companion uuid before the request is
        // built.
        map[ARG_UUID] = uuid
        //遍历额外参数，过滤相关参数
        params.keys.forEach {
            // For example, keys "page_name", "type", "subtype", "key_param_url" and "foo" give the
            // following. "page_name" and "type" are dropped because transPageName already used
            // them. "subtype" is kept because it only contains "type". The url value moves to
            // "url", and "foo" is copied as is.
            when {
                it == "page_name" -> {}
                // If the caller also sends a literal "url" key, the result depends on iteration
                // order, because the later assignment wins.
                it == KEY_PARAM_URL -> {
                    map[ARG_URL] = params[it] ?:""
                }
                // This check is a substring match, so any key containing "type" lands here. Only
                // the exact key "type" is skipped, and keys like "subtype" are copied.
                it.contains(ARG_TYPE) -> {
                    if (it != ARG_TYPE) {
                        map[it] = params.getValue(it)
                    }
                }
                else -> map[it] = params.getValue(it)

            }
        }
    }

    /**
     * All values here are shared by every handler instance. The public mutable fields are set from
     * outside and read at send time.
     */
    companion object {

        // 页面浏览
        private const val EVENT_PAGE = "visitPage"
        // 推送展示
        private const val PUSH_SHOW = "push_show"
        //推送点击
        private const val PUSH_CLICK = "push_click"
        //游戏详情顶部 发售商展示
        private const val PUBLISHER_SHOW = "Game_Publisher"
        //游戏详情顶部 发售商点击
        private const val PUBLISHER_CLICK = "Game_PublisherClick"

        /**
         * Created on first use and shared by all instances. It is never recreated, so after
         * destroyTrack cancels it, no later event is sent for the life of the process.
         */
        val scope: CoroutineScope by lazy {
            CoroutineScope(Dispatchers.IO)
        }

        /**
         * Callers put a link under this key. getDetailParams renames it to "url" in the detail
         * fields.
         */
        const val KEY_PARAM_URL = "key_param_url"
        //url
        private const val ARG_URL = "url"
        //type
        private const val ARG_TYPE = "type"
        // 版本号
        private const val ARG_VERSION = "version"
        //用户id
        private const val ARG_USER_ID = "userid"
        //手机品牌
        private const val ARG_PHONE_BRAND = "phonebrand"
        //手机型号
        private const val ARG_PHONE_MODEL = "phonemodel"
        //uuid
        private const val ARG_UUID = "uuid"
        // 自定义参数
        private const val ARG_DETAIL_PARAMS = "detailParameter"
        //客户端信息
        private const val ARG_CLIENT = "client"
        //动态Tag
        private const val ARG_ACTIVE_TAG = "activeTag"
        //页面名称
        private const val ARG_PAGE_NAME = "pageName"
        //事件时间 事件产生的时间（时间戳，毫秒值）
        private const val ARG_EVENT_TIME = "eventTime"
        //事件类型
        private const val ARG_EVENT_TYPE = "eventType"
        //appChannel
        private const val ARG_APP_CHANNEL = "appChannel"
        // url header参数
        private const val ARG_URL_NAME = "url_name"

        /**
         * Sent as appChannel on every request, and may be replaced by callers before events are
         * sent.
         */
        var apk_channel = "示例官方"
        /**
         * Starts empty. It changes only through createOrUpdateActiveTag, which getTrackActiveTag
         * calls when the tag is blank.
         */
        private var activeTag: String = ""
        /**
         * Sent inside the detail fields. It stays empty unless assigned; createTrackAppUUID does
         * not store its result here.
         */
        var uuid = ""

        /**
         * Returns a new random UUID string each call, or null if generation throws. Callers decide
         * whether to store it in uuid.
         */
        fun createTrackAppUUID() = try {
            UUID.randomUUID()?.toString()
        } catch (e: Exception) {
            null
        }

        /**
         * 获取动态Tag
         */
        fun getTrackActiveTag(): String {
            // Generates the tag on first read when it is blank, then returns it. A tag that exists
            // is returned unchanged, so it changes only when createOrUpdateActiveTag is called
            // directly.
            return if (activeTag.isBlank()) {
                createOrUpdateActiveTag()
                activeTag
            } else activeTag
        }

        /**
         * 创建或更新动态Tag
         */
        @Synchronized
        fun createOrUpdateActiveTag() {
            // Keeps the last nine digits of the current epoch seconds. For example, "1234567890"
            // becomes "234567890". A string shorter than nine characters would make substring
            // throw, and the catch then leaves an empty tag.
            activeTag = try {
                val delmd = (System.currentTimeMillis() / 1000).toString()
                delmd.substring(delmd.length - 9, delmd.length)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * This cancel is permanent, because the lazy scope is not rebuilt. It should only be
         * called when no more events need sending.
         */
        fun destroyTrack() {
            scope.cancel()
        }

        /**
         * Joins platform, OS version and the brand|model part in clientParam.
         */
        private const val CLIENT_PARAM_SPLITTER = "_&"

        /**
         * The public constants below are the event ids callers pass to onEvent. Only the string
         * value is reported, and several names differ from their values.
         */
        const val launch_app = "launch_app"
        const val out_pa = "out_pa"
        const val visit_pa = "visit_pa"

        const val click_event = "click_event"
        /**
         * This has the same value as EVENT_PAGE, so events sent with it take the page-visit
         * branches in transPageName.
         */
        const val visiblePage = "visitPage"
        const val clickEvent = "click_event"
        /**
         * These equal PUSH_CLICK and PUSH_SHOW, so single mode reports them with an empty page
         * name.
         */
        const val pushClick = "push_click"
        const val pushShow = "push_show"

        /**
         * 首页
         */
        const val inmo_click = "inmo_click"
        /**
         * Ids like these match no case in transPageName and are reported unchanged, with the
         * caller's page_name as the page.
         */
        const val newproduct_click = "newproduct_click"
        const val bestsell_click = "bestsell_click"
        const val in_rec_click = "in_rec_click"
        @Deprecated("v6.8.0 首页推荐位展示埋点统一为 index_recommendSlot_click")
        const val index_Banner_click = "index_Banner_click"
        const val in_glid_click = "in_glid_click"
        const val index_refresh_pull = "index_refresh_pull"
        /**
         * The value sent is the short string, not the constant's name.
         */
        const val index_button_click = "inbt_click"
        const val search_click = "search_click"
        const val sort_click = "sort_click"
        const val index_isupdate_click = "index_isupdate_click"
        const val index_versionupdate_show = "index_versionupdate_show"
        const val in_ac_click = "in_ac_click"
        const val sup_click = "sup_click"
        const val lemo_click = "lemo_click"
        const val in_lita_click = "in_lita_click"
        @Deprecated("v6.8.0 首页推荐位展示埋点统一为 index_recommendSlot_click")
        const val index_seckill_click = "index_seckill_click"
        @Deprecated("v6.8.0 首页推荐位展示埋点统一为 index_recommendSlot_click")
        const val index_flashsale_click = "index_flashsale_click"
        @Deprecated("v6.8.0 首页推荐位展示埋点统一为 index_recommendSlot_click")
        const val index_navi_click = "index_navi_click"
        const val in_semo_click = "in_semo_click"
        const val in_li_click = "in_li_click"
        /**
         * The next two ids differ only by the Click suffix and are sent unchanged.
         */
        const val indexWaterfallManually= "indexWaterfallManually"
        const val indexWaterfallManuallyClick= "indexWaterfallManuallyClick"
        const val index_waterfull_click = "index_waterfull_click"//瀑布流
        const val index_recommendSlot_click = "index_recommendSlot_click"//推荐位点击
        const val index_recommendSlot_show = "index_recommendSlot_show"//推荐位展示
        /**
         * This matches a multi-mode branch. With a "type" parameter on HomeRecommendFragment it
         * becomes an index_recommend_*_click event. Without "type" it passes through as
         * "recommendClick".
         */
        const val recommendClick = "recommendClick"//点击
        @Deprecated("v6.8.0 首页推荐位展示埋点统一为 index_recommendSlot_show")
        const val recommendShow = "recommendShow"//展示

        /**
         * 游戏分类页
         */
        const val gameTab_click = "gameTab_click"
        /**
         * The game category page ids below have no special mapping and are sent as given.
         */
        const val goskc = "goskc"
        const val pure_click = "pure_click"
        const val physicalTab_click = "physicalTab_click"
        const val plfu_click = "plfu_click"


        /**
         * 社区
         */
        const val postdetail_click = "postdetail_click"
        /**
         * The reported value is "cobt_click", not the constant's name.
         */
        const val community_button_click = "cobt_click"
        const val co_pi_click = "co_pi_click"
        const val weco_click = "weco_click"
        const val co_grba_click = "co_grba_click"
        const val co_sh_click = "co_sh_click"
        const val co_todba_click = "co_todba_click"
        const val co_lto_click = "co_lto_click"
        const val co_tot_click = "co_tot_click"
        const val co_totog_click = "co_totog_click"
        const val co_sku_click = "co_sku_click"
        const val co_to_click = "co_to_click"
        const val co_po_click = "co_po_click"
        const val co_pode_click = "co_pode_click"
        const val co_pto_click = "co_pto_click"
        const val co_mobl_click = "co_mobl_click"
        const val co_mofo_click = "co_mofo_click"
        const val co_gr_click = "co_gr_click"
        const val co_ta_click = "co_ta_click"
        const val co_li_click = "co_li_click"
        const val co_moto_click = "co_moto_click"
        const val co_grde_click = "co_grde_click"
        const val co_mo_click = "co_mo_click"
        const val co_more_click = "co_more_click"
        const val co_ba_click = "co_ba_click"
        const val co_ho_click = "co_ho_click"
        const val co_bt_click = "co_bt_click"
        const val co_bto_click = "co_bto_click"
        const val co_moco_click = "co_moco_click"
        const val co_cr_click = "co_cr_click"
        const val co_us_click = "co_us_click"
        const val Topic_click = "Topic_click"

        const val community_home_click = "community_home_click"
        const val community_hallTag_click = "community_hallTag_click"
        const val community_sku_click = "community_sku_click"
        const val community_groups_click = "community_groups_click"
        const val community_follow_click = "community_follow_click"


        /**
         * 购物车页
         */
        const val cart_button_click = "cart_button_click"
        const val cartlist_steam_owned = "cartlist_steam_owned"
        const val sku_click = "sku_click"


        /**
         * 我的
         */
        const val my_button_click = "mybt_click"
        /**
         * The "my" page ids below all pass through transPageName unchanged.
         */
        const val my_epic_click = "my_epic_click"
        const val my_epicbind_click = "my_epicbind_click"
        const val my_stbi_click = "my_stbi_click"
        const val my_arne_click = "my_arne_click"
        const val my_eprc_click = "my_eprc_click"
        const val my_arsr_click = "my_arsr_click"
        const val my_agmq_click = "my_agmq_click"
        const val my_arch_click = "my_arch_click"
        const val my_agar_click = "my_agar_click"
        const val my_gift_click = "my_gift_click"
        const val my_seas_click = "my_seas_click"
        const val my_point_click = "my_point_click"
        const val my_secure_click = "my_secure_click"
        const val my_coupon_click = "my_coupon_click"
        const val my_group_click = "my_group_click"
        const val my_seasar_click = "my_seasar_click"
        const val my_cr_click = "my_cr_click"
        const val my_taskcenter_click = "my_taskcenter_click"
        const val my_sonkwocoin_click = "my_sonkwocoin_click"
        const val my_wishlist_click = "my_wishlist_click"
        const val my_order_click = "my_order_click"
        const val my_userInfo_click = "my_userInfo_click"
        const val my_message_click = "my_message_click"
        const val my_support_click = "my_support_click"
        const val my_setup_click = "my_setup_click"
        const val my_topic_click = "my_topic_click"
        const val sd_shto_click = "sd_shto_click"
        const val my_evaluate_click = "my_evaluate_click"
        const val privacy_select_click = "privacy_select_click"
        const val privacy_comfirm_click = "privacy_comfirm_click"
        const val my_epicGame_click = "my_epicGame_click"
        const val my_setup_info_click = "my_setup_info_click"
        const val my_gamelibrary_click = "my_gamelibrary_click"
        const val my_seas = "my_seas"
        const val my_setup = "my_setup"
        const val myconfig = "myconfig"
        const val taskcenter = "taskcenter"
        const val my_BlockSetting = "my_BlockSetting"
        //消息中心
        const val my_messagecenterLike = "my_messagecenterLike"
        const val my_messagecenterComment = "my_messagecenterComment"
        const val my_messagecenterMention = "my_messagecenterMention"
        const val my_messagecenterGuo = "my_messagecenterGuo"
        const val my_profilePhoto_click = "my_profilePhoto_click"
        const val my_setupAccountSecurityBindAuth = "my_setupAccountSecurityBindAuth" //绑定实名认证
        const val my_setupAccountChangePassword = "my_setupAccountChangePassword" //修改密码
        const val my_setupAccountBindWechat = "my_setupAccountBindWechat" //绑定/解绑微信
        const val my_setupAccountBindMobile = "my_setupAccountBindMobile" //更新/绑定手机号
        const val my_setupAccount = "my_setupAccount" //设置-账号设置
        const val my_setupPushsetting = "my_setupPushsetting" //设置-推送设置

        const val my_cartTab = "my_cartTab" //购物车Tab点击
        const val my_cartManageDelete = "my_cartManageDelete" //购物车管理删除
        const val my_cartDeleteSku = "my_cartDeleteSku" //购物车管理下商品删除
        const val my_cartAddWishList = "my_cartAddWishList" //购物车添加心愿单
        const val my_cartClear = "my_cartClear" //购物车清除失效商品
        const val my_cartHide = "my_cartHide" //购物车隐藏失效商品
        const val my_cartConfirm = "my_cartConfirm" //购物车结算
        const val my_wishlistDelete = "my_wishlistDelete" //心愿单删除
        const val my_pointStoreSort = "my_pointStoreSort" //积分商城排序切换
        const val my_pointStoreSku = "my_pointStoreSku" //积分商城商品点击
        const val my_pointStoreCate = "my_pointStoreCate" //积分商城商品分类切换
        const val my_pointStoreRedeem = "my_pointStoreRedeem" //积分商城 立即兑换

        /**
         * Coin deduction and coin product jump are separate ids that are sent unchanged.
         */
        const val my_sonkwocoinConfirm = "my_sonkwocoinConfirm"    // 我的币 立即抵扣
        const val my_sonkwocoinSku = "my_sonkwocoinSku"   // 我的币 可抵扣商品跳转

        /**
         * 游戏详情
         */
        const val sd_simal_click = "sd_simal_click"
        /**
         * The game detail ids below are not among the publisher events, so none of them gets the
         * fixed "skudetail" page.
         */
        const val sd_ta_click = "sd_ta_click"
        const val sd_dlc_click = "sd_dlc_click"
        const val fg_click = "fg_click"
        const val fgsu_click = "fgsu_click"
        const val fgfa_click = "fgfa_click"
        const val sd_chs_click = "sd_chs_click"
        const val sd_simsku_click = "sd_simsku_click"
        const val sd_ocb_click = "sd_ocb_click"
        const val sd_stbi_click = "sd_stbi_click"
        const val st_sku_click = "st_sku_click"
        const val sd_sh_click = "sd_sh_click"
        const val sd_puac_click = "sd_puac_click"
        const val sd_va_click = "sd_va_click"
        const val sd_orc_click = "sd_orc_click"
        const val sd_para_click = "sd_para_click"
        const val sd_try_click = "sd_try_click"
        const val sd_togl_click = "sd_togl_click"
        const val sd_otsku_click = "sd_otsku_click"
        const val sd_ra_click = "sd_ra_click"
        const val sku_select_click = "sku_select_click"
        const val sd_hl_click = "sd_hl_click"
        const val sd_recl_click = "sd_recl_click"
        const val sku_deviceconfig_click = "sku_deviceconfig_click"
        const val skc_ocb_click = "skc_ocb_click"
        const val skc_suc_get = "skc_suc_get"
        const val skc_fal_get = "skc_fal_get"
        const val skc_tip_click = "skc_tip_click"
        const val skc_tab_click = "skc_tab_click"
        const val skc_sku_click = "skc_sku_click"
        const val sku_get_coupons_click = "sku_get_coupons_click"
        const val sku_moreEvaluate_click = "sku_moreEvaluate_click"
        const val sku_communityGroup_click = "sku_communityGroup_click"
        const val sku_communityThemeMore_click = "sku_communityThemeMore_click"
        const val sku_communityTheme_click = "sku_communityTheme_click"
        const val gameDetailHistoryPrice = "gameDetailHistoryPrice"
        const val sku_AboutNews_click = "sku_AboutNews_click"
        const val sku_AboutNewsMore_click = "sku_AboutNewsMore_click"
        const val sku_myconfig_click = "sku_myconfig_click"
        const val sku_myconfig_detail_click = "sku_myconfig_detail_click"
        const val sku_regPublisher_click = "sku_regPublisher_click"
        const val sku_videoPlay_click = "sku_videoPlay_click"    //游戏详情的视频
        const val sku_PublisherActive_click = "sku_PublisherActive_click"
        const val sku_morePicture_click = "sku_morePicture_click"
        const val sku_ortherVersion_click = "sku_ortherVersion_click"
        const val sku_DLCVersion_click = "sku_DLCVersion_click"



        // 下单
        const val addCart = "addCart"
        /**
         * The order and update ids below have no mapping and keep their values.
         */
        const val deleteWishList = "deleteWishList"
        const val addcart_button_click = "addcart_button_click"
        const val groupOrder_button_click = "groupOrder_button_click"
        const val priceDe_click = "priceDe_click"
        const val setup_aboutus_show = "setup_aboutus_show"
        const val setup_isupdate_click = "setup_isupdate_click"
        const val setup_checkupdate_click = "setup_checkupdate_click"
        // 收藏
        const val skudetail_wishbutton_click = "skudetail_wishbutton_click"

        /**放送所**/
        const val open_button_click = "open_button_click"
        /**
         * The reported value is "acbt_click".
         */
        const val activity_button_click = "acbt_click"
        const val exit_button_click = "exit_button_click"
        const val sec_wait_get = "sec_wait_get"
        const val st_ty_get = "st_ty_get"
        const val st_plc_get = "st_plc_get"
        const val st_pra_get = "st_pra_get"
        const val st_prs_get = "st_prs_get"
        const val st_prs_click = "st_prs_click"
        const val st_act_get = "st_act_get"
        const val sr_sku_click = "sr_sku_click"
        const val sr_co_click = "sr_co_click"
        const val sr_ph_click = "sr_ph_click"
        const val sr_ga_click = "sr_ga_click"
        const val qr_status_get = "qr_status_get"
        const val payCancelBack_get = "payCancelBack_get"
        /**
         * This shares the value "sku_click" with sku_click, so the receiver cannot tell the two
         * sources apart.
         */
        const val store_sku_click = "sku_click"
        const val login_succcess_get = "login_succcess_get"
        const val view_click = "view_click"
        const val store_button_click = "stbt_click"
        const val st_ga_click = "st_ga_click"
        const val st_gapr_click = "st_gapr_click"
        const val st_gadi_click = "st_gadi_click"
        const val st_gane_click = "st_gane_click"
        const val st_gato_click = "st_gato_click"
        const val gost_click = "gost_click"
        const val pay_click = "pay_click"
        const val st_ph_click = "st_ph_click"
        const val st_phto_click = "st_phto_click"
        const val st_phdi_click = "st_phdi_click"
        const val st_phne_click = "st_phne_click"
        const val st_vg_click = "st_vg_click"
        /**
         * The screen filter constants send shortened values that differ from their names.
         */
        const val screen_click = "st_se_click"
        const val screen_comfirm_click = "st_seco_click"
        const val screen_reset_click = "st_sere_click"
        const val gito_click = "gito_click"
        const val st_ta3_click = "st_ta3_click"
        const val opscr_click = "opscr_click"
        const val thpl_click = "thpl_click"
        const val thde_click = "thde_click"
        const val pay_success_get = "pay_success_get"
        const val pay_failed_get = "pay_failed_get"
        const val cpta_click = "cpta_click"
        const val goto_click = "goto_click"
        const val todo_click = "todo_click"
        const val discount_click = "discount_click"
        const val gameDetailTry = "gameDetailTry"
        const val draw_click = "draw_click"
        const val payRequest_get = "payRequest_get"
        const val ActBanner_click = "ActBanner_click"

        const val tc_gco_click = "tc_gco_click"
        const val tc_gpst_click = "tc_gpst_click"
        const val tc_pde_click = "tc_pde_click"

        /**
         * 搜索页
         */
        const val search_home_history_click = "search_home_history_click"

        /**
         * The search page ids below are not the multi-mode searchShow and searchClick, so they are
         * sent unchanged.
         */
        const val searchpage_hotsearch_click = "searchpage_hotsearch_click" //搜索热词点击

        const val search_recommend_click = "search_recommend_click"
        const val searchpage_hotsearch_show = "searchpage_hotsearch_show" //搜索热词展示

        const val search_main_click = "search_main_click" //主搜索点击
        const val searchRecommend_click = "searchRecommend_click"
        const val searchHistory_click = "searchHistory_click"
        /**
         * These two match the multi-mode search branches. With "type" on SearchActivity they
         * become history or hot-word events, and otherwise they pass through.
         */
        const val searchShow = "searchShow"
        const val searchClick = "searchClick"
        /**
         * app弹窗
         */
        const val myconfig_submit_click = "myconfig_submit_click"
        const val myconfig_modify_click = "myconfig_modify_click"
        const val myconfig_close_click = "myconfig_close_click"

        const val deeplink_click = "deeplink_click"

        const val Community_gameComment_click = "Community_gameComment_click"

        /**用户信息页 */
        const val userInfo_save_click = "userInfo_save_click"
        /**
         * The app lifecycle events pass through unchanged and report a page only if the caller
         * supplies page_name.
         */
        const val back_app_get = "back_app_get"  //app从后台返回前台
        const val front_app_get = "front_app_get"    //app应用返回前台
        const val exit_success_get = "exit_success_get"    //app完全退出
        const val skudetail_regPublisher_show = "skudetail_regPublisher_show"

        //Epic
        const val EpicAddOne_click = "EpicAddOne_click"

        // 游戏品牌名称点击
        const val bi_click = "bi_click"

        const val rebt_click = "rebt_click"
        const val ellipsis_click = "ellipsis_click"
        const val ellipsis_index_click = "ellipsis_index_click"
        const val ellipsis_message_click = "ellipsis_message_click"

        const val share_click = "share_click"
        const val shareTo_click = "shareTo_click"

        /***
         * 打开一折任务配置按钮
         */
        const val myconfig_click = "myconfig_click"
        /***
         * 礼品码兑换提交
         */
        const val giftExchange_click = "giftExchange_click"

        /***
         * 切换账号
         */
        const val change_click = "change_click"

        const val gameDetailPublisher = "gameDetailPublisher"
        /**
         * This equals PUBLISHER_SHOW, so single mode always reports it with the page "skudetail",
         * whatever page_name was given.
         */
        const val publisherShow = "Game_Publisher"
        const val gameDetailShare = "gameDetailShare"
        const val gameDetailAddCart = "gameDetailAddCart"
        const val gameDetailOneClickBuy = "gameDetailOneClickBuy"
        const val gameDetailCoupon = "gameDetailCoupon"
        const val gameDetailDeveloper = "gameDetailDeveloper"
        const val gameDetailPicture = "gameDetailPicture"
        const val gameDetailIntroduceMore = "gameDetailIntroduceMore"
        const val thbi_click = "thbi_click"


        const val mesde_click = "mesde_click"
        const val st_so_click = "st_so_click"
        const val cpu_click = "cpu_click"
        const val cpar_click = "cpar_click"

        const val sibe_click = "sibe_click"
        const val inch_click = "inch_click"

        const val gocro_click = "gocro_click"
        const val webi_click = "webi_click"
        const val memory_click = "memory_click"
        const val orc_click = "orc_click"
        const val mosku_click = "mosku_click"

        /**
         * The remaining ids have no special handling in transPageName and are reported exactly as
         * given.
         */
        const val AddConfirm_click = "AddConfirm_click"
        const val KeyBanner_click = "KeyBanner_click"
        const val LuckyMon_click = "LuckyMon_click"
        const val PostDetailPage = "PostDetailPage"
        const val bevi_click = "bevi_click"
        const val celr_click = "celr_click"
        const val config_click = "config_click"
        const val coupon_click = "coupon_click"
        const val dlcConfirm_click = "dlcConfirm_click"
        const val expect_click = "expect_click"
        const val geco_click = "geco_click"
        const val group_click = "group_click"
        const val inli_sku_click = "inli_sku_click"
        const val insi_click = "insi_click"
        const val loginThirdParty = "loginThirdParty"
        const val lowestTip_close_click = "lowestTip_close_click"
        const val lowestTip_confirm_click = "lowestTip_confirm_click"
        const val lowestTip_copyWOA_click = "lowestTip_copyWOA_click"
        const val lowestTip_fork_click = "lowestTip_fork_click"
        const val wishlist_lowestTip_get = "wishlist_lowestTip_get"
        const val mes_click = "mes_click"
        const val price_click = "price_click"
        const val register_complete_get = "register_complete_get"
        const val reward_click = "reward_click"
        const val rna_click = "rna_click"
        const val semo_click = "semo_click"
        const val sh_click = "sh_click"
        const val shto_click = "shto_click"
        const val si_click = "si_click"
        const val sideIcon_click = "sideIcon_click"
        const val sideIcon_show = "sideIcon_show"
        const val snackbarClose_click = "snackbarClose_click"
        const val snackbar_click = "snackbar_click"
        const val suggest_feedback_click = "suggest_feedback_click"
        const val tato_click = "tato_click"
        const val toge_click = "toge_click"
        const val tomc_click = "tomc_click"
        const val updateComment_click = "updateComment_click"
        const val updateComment_show = "updateComment_show"
        const val uscp_click = "uscp_click"
        const val usinfo_click = "usinfo_click"
        const val video_click = "video_click"
        const val viewReward_click = "viewReward_click"
        const val vipBirth_click = "vipBirth_click"
        const val vipPop_click = "vipPop_click"
        const val vip_click = "vip_click"
        /**
         * As with every constant here, the string value is what reaches the eventType field.
         */
        const val wechat_h5message_click = "wechat_h5message_click"
    }

}
