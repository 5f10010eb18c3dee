/*
 * Maps a route URL to a JumpLinkState and the data that target needs, and decides which links open
 * native screens and which fall through to TO_RN. splitRouter2 drives the flow: it gets the path
 * and host through splitUrl and the query pairs through splitUrlQuery, then cuts the path into
 * segments. It stores any rcode in the shared MainActivity.rCode, then lets judgePath pick the
 * state and packs the arguments for that state. judgeIsNativePage reuses splitRouter2 and only
 * checks whether the chosen key is TO_RN.
 */
package com.priritia.rnmodule.rnfile

import com.obnotro.base.constans.JumpLinkState
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.UrlUtils
import com.priritia.MainActivity
import com.priritia.rnmodule.logout.LogOutModule

/**
 * <h1>RN需要的跳转列表，不用的跳转是回到原本页面进行跳转</h1>
 */
object RnListFile {
    /**
     * 页面跳转链接 返回的页面名字需要与枚举类对应
     */
    fun splitRouter2(router: String, content: String = ""): MutableMap<JumpLinkState, Any> {
        // An empty router, or one whose path comes back empty, yields an empty map;
        // judgeIsNativePage counts such a map as native because it holds no TO_RN key.
        if (router.isEmpty()) return mutableMapOf()
        // The text after the first '?' is joined back with '/' so that query pairs such as
        // 'rcode=…' or 'type=…' can show up as extra path segments for the checks below; anything
        // after a second '?' is dropped.
        val path = if (router.contains("?")) {
            val p1 = router.split("?")[0]
            val p2 = router.split("?")[1]
            splitUrl ("$p1/$p2")
        } else {
            splitUrl(router)
        }

        // Host and query come from the untouched router, not from the rebuilt string.
        val host = splitUrl(router, "host")
        if (path.isEmpty()) return mutableMapOf()
        val query = splitUrlQuery(router)
        val split = path.split("/")
        if (split.isEmpty()) return mutableMapOf()
        //接收到rcode
        if (split.contains("rcode")) {
            val rCode = split[split.size - 1]
            if (MainActivity.rCode != "" && MainActivity.rCode != rCode){
                MainActivity.rCode = rCode
                LogOutModule.sendEvent("3", "")
            } else {
                MainActivity.rCode = rCode
            }
            ObnotroLogUtil.i("接收到rcode:$rCode")
        }
        val backMap = mutableMapOf<JumpLinkState, Any>()
        val key = judgePath(split, host, query)
        // The payload depends on the state: a map of SKU ids, the caller's content, the parsed
        // query map, a single id string, or the raw router for every other state.
        when (key) {
            JumpLinkState.TO_ANDROID_SKU -> {
                val p = mutableMapOf<Any, Any>()
                // Numeric segments go under consecutive string keys '0', '1', …, so p.size is
                // always the next free key for the two appends below. Example: segments sku, 123,
                // 456, rcode=ab give {0=123, 1=456, 2=ab}.
                var index = 0
                for (i in split.indices) {
                    if (StringUtils.isNumber(split[i])) {
                        p[index.toString()] = split[i]
                        index++
                    }
                }
                // A last segment that has a digit and ends in 'json' adds whatever
                // StringUtils.getNumbers extracts from it as one more entry.
                if (StringUtils.hasDigit(split[split.size - 1]) && split[split.size - 1].endsWith("json")) {
                    val url = StringUtils.getNumbers(split[split.size - 1])
                    p[p.size.toString()] =  "$url"
                }
                split.forEach {
                    if (it.contains("rcode=")) {
                        p[p.size.toString()] = it.split("rcode=")[1]
                    }
                }
                backMap[key] = p
            }
            JumpLinkState.TO_ANDROID_SEARCH -> backMap[key] = content
            JumpLinkState.TO_ANDROID_SEARCH_RESULT_GAME,
            JumpLinkState.TO_ANDROID_SEARCH_RESULT_ROUND,
            JumpLinkState.TO_ANDROID_SEARCH_RESULT_COMMUNITY -> backMap[key] = query
            JumpLinkState.TO_RANKINGS,
            JumpLinkState.TO_COMMUNITY_TAG,
            JumpLinkState.TO_COMMUNITY_POST_DETAIL -> {
                //获取tag id 和 帖子id
                for (i in split.indices) {
                    // Only the first numeric segment is kept; if no segment is numeric, nothing is
                    // put and the returned map is empty.
                    if (StringUtils.isNumber(split[i])) {
                        backMap[key] = split[i]
                        break
                    }
                }
            }
            else -> backMap[key] = router
        }
        return backMap
    }

    /**
     * <h1>分割url query参数集合</h1>
     */
    private fun splitUrlQuery(url: String): MutableMap<String, Any>{
        var query = ""
        // Every getDomain entry other than protocol, host, file and path is taken as the query
        // string; if there is more than one such entry, the last one iterated wins.
        UrlUtils.getDomain(url).forEach { k, v ->
            when (k) {
                "protocol", "host", "file", "path" -> {}
                else -> query = v
            }
        }
        val backMap = mutableMapOf<String, Any>()
        if (query.isNotEmpty()) {
            val queryList = query.split("&")
            val promotionList = ArrayList<String>()
            val languageList = ArrayList<String>()
            val tagList = ArrayList<String>()
            queryList.forEach {
                // A pair without "=" gets an empty value. A value
                // containing "=" is cut at the second "=".
                val key = it.split("=")
                // Keys are matched as raw, still-encoded text, so the array keys appear with
                // '%5B%5D' for '[]'.
                when(key[0]) {
                    "promotion%5B%5D", "category%5B%5D", "players%5B%5D" -> {
                        // Each of these three keys gets its own list in backMap on first sight,
                        // and later values are appended to it. Only this branch writes those keys,
                        // so the stored value is the list made here.
                        @Suppress("UNCHECKED_CAST")
                        (backMap.getOrPut(key[0]) { ArrayList<String>() } as ArrayList<String>).add(key.getOrElse(1) { "" })
                    }
                    "language%5B%5D" -> {
                        // languageList and tagList are each one list for the whole loop, so
                        // repeated keys keep appending and the map entry points to that same list.
                        languageList.add(key.getOrElse(1) { "" })
                        backMap[key[0]] = languageList
                    }
                    "tag%5B%5D" -> {
                        tagList.add(key.getOrElse(1) { "" })
                        backMap[key[0]] = tagList
                    }
                    else -> {
                        backMap[key[0]] = key.getOrElse(1) { "" }
                    }
                }
            }
            // tab_sort joins tab with order_type and falls back to 'recommend':
            // tab=game&order_type=hot gives game_hot, and tab=game alone gives game_recommend.
            if (backMap.containsKey("tab")) {
                val s = if (backMap.containsKey("order_type")) "${backMap["tab"]}_${backMap["order_type"]}" else "${backMap["tab"]}_recommend"
                backMap["tab_sort"] = s
            }
        }
        return backMap
    }

    /**
     * <h1>分割url</h1>
     * @param url String
     * @param returnParam String  返回规定字段
     */
    fun splitUrl(url: String, returnParam: String = "path"): String {
        // Host and path stay empty strings when getDomain has no such entry.
        var host = ""
        var path = ""

        UrlUtils.getDomain(url).forEach { k, v ->
            when (k) {
                "host" -> host = v
                "path" -> path = v
            }
        }
        // 'area' reads the last dot-separated label of the host: club.obnotro.cn gives native, and
        // any other ending, an empty host included, gives abroad. Any other returnParam returns
        // the path.
        return when (returnParam){
            "host" -> host
            "area" -> {
                val last = host.split(".")
                if (last[last.size - 1] == "cn") "native" else "abroad"
            }
            else -> path
        }
    }

    /**
     * Both branches are first-match chains, so their order settles overlapping paths. A path
     * ending in 'store' gives TO_STORE before the search+store check, and one ending in 'setting'
     * gives TO_MY before the setting+settings check. A setting path ending in 'points' gives
     * TO_SETTING_POINTS before the plain 'points' case, and a search path with a 'community' query
     * key wins over everything else.
     */
    private fun judgePath(split: List<String>, host: String, query: MutableMap<String, Any>): JumpLinkState {
        // Only this exact host takes the community branch; a path with hallTag and posts that ends
        // in a number becomes TO_COMMUNITY_TAG, because that check runs first.
        val  key = if (host == "club.obnotro.cn") {
            //社区
            when {
                split.contains("hallTag") && StringUtils.isNumber(split[split.size-1]) -> {
                    JumpLinkState.TO_COMMUNITY_TAG
                }
                split.contains("posts") && StringUtils.isNumber(split[split.size-1]) -> {
                    JumpLinkState.TO_COMMUNITY_POST_DETAIL
                }
                split.contains("messages") -> {
                    JumpLinkState.TO_MESSAGE_CENTER
                }
                else -> {
                    JumpLinkState.TO_COMMUNITY
                }
            }
        } else {
            //搜索 分搜索页面跳转以及三个搜索栏跳转
            if (split.contains("search") && query.isNotEmpty() && query.containsKey("community")) { JumpLinkState.TO_ANDROID_SEARCH_RESULT_COMMUNITY }
            else if (split.contains("sku") && (StringUtils.hasDigit(split[split.size - 1]) || StringUtils.hasDigit(split[split.size - 2]))) { JumpLinkState.TO_ANDROID_SKU }
            else if (split[split.size - 1] == "store") { JumpLinkState.TO_STORE }
            else if (split.contains("search") && split.contains("store")) { JumpLinkState.TO_ANDROID_SEARCH_RESULT_GAME }
            else if (split.contains("search") && split.contains("peripheral")) { JumpLinkState.TO_ANDROID_SEARCH_RESULT_ROUND }
            //我的 积分
            else if (split.contains("mobile") && split.contains("task")) { JumpLinkState.TO_MY_SCORING }
            //任务中心 & 心愿单
            else if (split.contains("users") && (split[split.size-1].contains("generaltask") || split.contains("type=task"))) { JumpLinkState.TO_TASK_CENTER }
            else if (split.contains("users") && split.contains("wish_lists")) { JumpLinkState.TO_WISH }
            //设置 信息安全
            else if (split.contains("setting") && split.contains("security")) { JumpLinkState.TO_SECURITY }
            else if (split.contains("setting") && split.contains("privacy")) { JumpLinkState.TO_PRIVACY }
            else if (split.contains("setting") && split.contains("info")) { JumpLinkState.TO_SETTING_INFO }
            else if (split.contains("setting") && split.contains("version")) { JumpLinkState.TO_ABOUT_US }
            else if (split.contains("setting") && split.contains("push")) { JumpLinkState.TO_PUSH_SETTING }
            else if (split.contains("setting") && split[split.size - 1] == "points") { JumpLinkState.TO_SETTING_POINTS }
            else if (split.contains("setting") && split.contains("game_factory")) { JumpLinkState.TO_GAME_FACTORY }
            //新品推荐
            else if (split.contains("store") && split[split.size - 1] == "recommend") { JumpLinkState.TO_STORE_RECOMMEND }
            //我的
            else if (split[split.size - 1] == "setting") { JumpLinkState.TO_MY }
            //设置
            else if (split.contains("setting") && split.contains("settings")) { JumpLinkState.TO_SETTING }
            //我的配置
            else if (split.contains("setting") && split.contains("hardware")) { JumpLinkState.TO_MY_CONFIG }
            //进入购物车
            else if (split[split.size - 1] == "cart" || split.contains("cart")) { JumpLinkState.TO_CART }
            //钱包
            else if (split.contains("wallet")) { JumpLinkState.TO_WALLET }
            //绑定账号
            else if (split.contains("setting") && split.contains("bind") && split[split.size-1].contains("type=")) {
                // The bind target comes from the text after the first '=' in the last segment:
                // type=steam gives TO_STEAM_BIND, and any other value gives TO_EPIC_BIND.
                if (split[split.size-1].split("=")[1] == "steam") {
                    JumpLinkState.TO_STEAM_BIND
                } else {
                    JumpLinkState.TO_EPIC_BIND
                }
            }
            //主页
            else if (split[split.size - 1] == "mobile") { JumpLinkState.TO_MAIN }
            //消息中心
            else if (split[split.size - 1] == "messages") { JumpLinkState.TO_MESSAGE_CENTER }
            //我的积分
            else if (split[split.size - 1] == "points") { JumpLinkState.TO_MY_SCORING }
            //优惠券领取
            else if (split[split.size-1] == "free_gift") { JumpLinkState.TO_FREE_GIFT }
            //我的优惠券
            else if ((split.contains("setting") || split.contains("home")) && split[split.size - 1] == "coupons") { JumpLinkState.TO_COUPONS }
            //优惠券大厅
            else if (!split.contains("setting") && !split.contains("home") && split[split.size - 1] == "coupons") { JumpLinkState.TO_COUPONS_HALL }
            //榜单
            else if (split.contains("rankings")) { JumpLinkState.TO_RANKINGS }
            //剩余页面使用RN
            else { JumpLinkState.TO_RN }
        }
        // A path that no rule matches ends as TO_RN, the only key judgeIsNativePage treats as
        // non-native.
        return key
    }

    /**
     * <h1>是否原生页面</h1>
     */
    fun judgeIsNativePage(url: String): Boolean {
        // This runs the full splitRouter2 parse, including its rcode update and possible event,
        // just to read the resulting key.
        val p = this.splitRouter2(url)
        return !p.containsKey(JumpLinkState.TO_RN)
    }
}
