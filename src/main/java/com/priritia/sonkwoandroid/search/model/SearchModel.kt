/*
 * Backs a search screen. It fetches game autocomplete suggestions for a typed keyword and
 * publishes them through searchContent. It also decides whether the hot-search area shows a custom
 * keyword list or a list of hot game SKUs. getData loads the keyword config and starts the hot-SKU
 * request; each path can add a JudgeSearchKeySkuBean candidate to searchKeySkuList.
 * fetchNowShowHot then picks the candidate with the highest weight, breaking ties by lowest id,
 * and posts either hotKeyData or hotSkuResult. Both paths share hotList, hotSkuList,
 * searchKeySkuList and customId, so any change to their order must keep these lists filled before
 * fetchNowShowHot reads them.
 */
package com.priritia.sonkwoandroid.search.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.ext.tryUrlEncode
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.common.bean.SearchHistoryBean
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.JudgeSearchKeySkuBean
import com.priritia.sonkwoandroid.search.bean.SearchContentAutocomplete
import com.priritia.sonkwoandroid.search.bean.SearchContentBean
import com.priritia.sonkwoandroid.search.bean.SearchCustomTextAndLink
import com.priritia.sonkwoandroid.search.bean.SearchGameSku
import com.priritia.sonkwoandroid.search.bean.SearchHotSku
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SearchModel : BaseViewModule() {

    /**
     * Receives the result list from getSearchContent: tag terms first, deduplicated by
     * open_platform_id, followed by every other suggestion in response order.
     */
    private val searchContent: MutableLiveData<List<SearchContentAutocomplete>> =
        MutableLiveData()
    private val hotKeyData: MutableLiveData<List<SearchCustomTextAndLink>> = MutableLiveData()

    fun getSearchContent(): MutableLiveData<List<SearchContentAutocomplete>> = searchContent

    fun getHotKeyData(): MutableLiveData<List<SearchCustomTextAndLink>> = hotKeyData

    /**
     * The lazy block runs only on the first read, so this path calls getSearchHistory at most once
     * per instance.
     */
    private val searchHistoryResult: MutableLiveData<ArrayList<SearchHistoryBean>> by lazy {
        MutableLiveData<ArrayList<SearchHistoryBean>>().also {
            getSearchHistory()
        }
    }

    fun searchHistoryResult(): LiveData<ArrayList<SearchHistoryBean>> = searchHistoryResult

    /**
     * Returns true when now is before startTime or after endTime, so both bounds count as valid.
     * Example: start 1000 and end 2000 give false at now 2000 and true at now 2001. Both arguments
     * are compared directly with System.currentTimeMillis(), so they are taken as epoch
     * milliseconds.
     */
    private fun isTimeOutItem(startTime: Long, endTime: Long): Boolean {
        val now = System.currentTimeMillis()
        return (startTime > now || now > endTime)
    }

    override fun start() {

    }

    private fun getSearchHistory() {
    }

    val newCustomModel = NewCustomModel()


    fun getSearchContent(content: String) {
        viewModelScope.launch {
            val searchGameContent = fetchSearchGameContent(content)
            val tagTerm = ArrayList<SearchContentAutocomplete>()
            val other = ArrayList<SearchContentAutocomplete>()
            val result = ArrayList<SearchContentAutocomplete>()

            // A null autocompletes field is treated as empty, which posts an empty list.
            for (skuItem in searchGameContent.autocompletes ?: emptyList()) {
                // Each name is replaced with the localized name from getSkuName before grouping,
                // so observers only see the resolved name.
                skuItem.name = getSkuName(skuItem)

                if (skuItem.accessible_type == "TagTerm") tagTerm.add(skuItem)
                else other.add(skuItem)

            }

            // distinctBy keeps the first item for each open_platform_id; tag terms with ids A, B,
            // A become A, B. Non-tag items are never deduplicated.
            tagTerm.distinctBy { it.open_platform_id }.apply { result.addAll(this) }
            result.addAll(other)

            searchContent.postValue(result)
        }
    }


    //自定义默认字段ID
    var customId: String = ""

    //热搜自定义数据
    private val hotList: MutableList<SearchCustomTextAndLink> = mutableListOf()
    /**
     * Holds at most 20 mapped items from the winning hot-SKU group; it is cleared on each
     * successful response before being refilled.
     */
    internal val hotSkuList: MutableList<PLPItemUIData> = mutableListOf()
    /**
     * Candidates for what to show: isKey true comes from the keyword path in getData, isKey false
     * from getHotSkuData. fetchNowShowHot sorts and may trim this list in place.
     */
    internal val searchKeySkuList: MutableList<JudgeSearchKeySkuBean> = mutableListOf()
    /**
     * The first value of the pair is customId, the id of the hot-SKU group as a string.
     */
    val hotSkuResult = MutableLiveData<Pair<String, List<PLPItemUIData>>>()

    /**
     * 请求热搜词自定义数据
     */
    fun getData() {
        viewModelScope.launch {
            val newCustom = newCustomModel.fetchHotKey()
            // Cleared before the hot-SKU request starts, so candidates from an earlier getData
            // call never compete with new ones.
            searchKeySkuList.clear()
            //请求热门商品，失败时也刷新当前展示
            getHotSkuData { fetchNowShowHot(searchKeySkuList);return@getHotSkuData false }
            // Emptied even when the keyword request fails, so a later key result posts an empty
            // list instead of stale words.
            hotList.clear()
            if (newCustom.success) {
                newCustom.data?.Search_Word?.let { word ->
                    if (word.isNotEmpty()) {
                        val customWord = mutableListOf<SearchCustomTextAndLink>()
                        // Starting at -1.0 means any weight above -1 wins. The comparison is
                        // strict, so ties keep the earlier index: weights [3, 5, 5] give maxIndex
                        // 1.
                        var max = -1.0
                        var maxIndex = 0
                        for (item in word.indices) {
                            if (word[item].weight > max) {
                                max = word[item].weight
                                maxIndex = item
                            }
                        }
                        // Only the theme of the heaviest word is used; the other words are
                        // ignored.
                        word[maxIndex].theme?.custom_text_and_links?.let { theme ->
                            for (item in theme) {

                                //开始时间和结束时间都为空,则没有时间限制  直接加入
                                if (item.started_at_timestamp == null && item.ended_at_timestamp == null) {
                                    // Items without any time limit are tagged with the owning
                                    // word's id and always kept.
                                    item.customId = word[maxIndex].id
                                    customWord.add(item)
                                } else {
                                    //内容不为空
                                    if (item.started_at_timestamp != null && item.ended_at_timestamp != null) {
                                        // Items count only when both timestamps are set and now is
                                        // inside the window. An item with just one of the two
                                        // timestamps falls through both branches and is dropped.
                                        if (!isTimeOutItem(
                                                item.started_at_timestamp!!,
                                                item.ended_at_timestamp!!
                                            )
                                        ) {
                                            item.customId = word[maxIndex].id
                                            customWord.add(item)
                                        }
                                    }
                                }
                            }
                            //过滤是否有可以展示的内容
                            if (customWord.isNotEmpty()) {
                                // A keyword candidate is added only when at least one item
                                // survived. toInt truncates the weight, so 7.9 competes as 7.
                                searchKeySkuList.add(
                                    JudgeSearchKeySkuBean(
                                        true, word[maxIndex].id, word[maxIndex].weight.toInt()
                                    )
                                )
                                hotList.addAll(customWord)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 游戏热门推荐接口
     */
    private fun getHotSkuData(errorCallback: (HttpResponse) -> Boolean = { false }) {
        // The request runs inside the base launch helper; its success block posts through
        // fetchNowShowHot and its error block forwards to errorCallback.
        launch {
            val hotSkuBean = newCustomModel.fetchHotSku()
            handleRequest(response = hotSkuBean, successBlock = {
                val bean = it
                if (bean.success) {
                    val hotSkuItem = mutableListOf<SearchGameSku>()
                    hotSkuList.clear()
                    // A null or empty Search_game_sku adds no SKU candidate and leaves hotSkuList
                    // empty, but fetchNowShowHot still runs with any keyword candidate.
                    bean.data.Search_game_sku?.let { gameSku ->
                        //赋值当前Id
                        if (gameSku.isNotEmpty()) {
                            // The response list is sorted in place by descending weight, so
                            // sortList[0] carries the top weight.
                            val sortList = gameSku as MutableList<SearchGameSku>
                            if (sortList.size > 1) {
                                sortList.sortByDescending {
                                    it.weight
                                }
                            }
                            val maxWeight = sortList[0].weight
                            for (index in sortList) {
                                if (index.weight == maxWeight) {
                                    hotSkuItem.add(index)
                                }
                            }
                            // When several groups share the top weight, sortList is replaced by
                            // those groups sorted by ascending id. Example: weights [9, 9, 4] with
                            // ids [12, 5, 3] leave the group with id 5 first.
                            if (hotSkuItem.size > 1) {
                                sortList.clear()
                                if (hotSkuItem.size > 1) {
                                    hotSkuItem.sortBy { it.id }
                                }
                                sortList.addAll(hotSkuItem)
                                searchKeySkuList.add(
                                    JudgeSearchKeySkuBean(
                                        false, hotSkuItem[0].id, hotSkuItem[0].weight
                                    )
                                )
                            } else {
                                // With a single top group, it becomes the SKU candidate unchanged.
                                searchKeySkuList.add(
                                    JudgeSearchKeySkuBean(
                                        false, sortList[0].id, sortList[0].weight
                                    )
                                )
                            }

                            val skuItem = mutableListOf<SearchHotSku>()
                            //截取前面20个热搜
                            if (sortList[0].skus.size > 20) {
                                // Only the first 20 SKUs of the chosen group are kept; shorter
                                // lists are taken whole.
                                skuItem.addAll(sortList[0].skus.subList(0, 20))
                            } else skuItem.addAll(sortList[0].skus)

                            //更新售价和排序, 判断预售
                            for (item in skuItem.indices) {
                                skuItem[item].customId = sortList[0].id
                                // customId is set inside the loop, so it only changes when the
                                // chosen group has at least one SKU.
                                customId = sortList[0].id.toString()
                                // order is 1-based: the first SKU gets 1.
                                skuItem[item].order = item + 1
                                // pubdate is multiplied by 1000 before comparing with
                                // milliseconds, so it is read as seconds. An item is pre-sale only
                                // when its status is "sale" and that date is still in the future.
                                skuItem[item].pubdate?.let { publishData ->
                                    skuItem[item].isPreSale =
                                        skuItem[item].status == "sale" && publishData * 1000 > System.currentTimeMillis()
                                }
                                // A non-blank discountPrice overwrites salePrice. A blank one
                                // returns from let early, leaving salePrice unchanged.
                                skuItem[item].discountPrice?.let {
                                    skuItem[item].salePrice = it.ifBlank { null } ?: return@let
                                }
                            }
                            hotSkuList.addAll(
                                PLPItemUIData.mapByHotSearchSku(
                                    skuItem, SkuTypeOption.GAME
                                )
                            )
                        }
                    }
                }
                fetchNowShowHot(searchKeySkuList)
            }, errorBlock = {
                errorCallback.invoke(it)
            })
        }
    }

    /**
     * 当前展示数据的ID（true key    false skuId）
     */
    fun fetchNowShowHot(list: MutableList<JudgeSearchKeySkuBean>) {
        val nowId = mutableListOf<JudgeSearchKeySkuBean>()
        // An empty list posts nothing, so neither LiveData changes.
        if (list.isNotEmpty()) {
            if (list.size > 1) {
                // Sorting mutates the caller's list; searchKeySkuList itself ends up reordered.
                list.sortByDescending {
                    it.weight
                }
            }
            val weight = list[0].weight
            for (index in list) {
                if (index.weight == weight) {
                    nowId.add(index)
                }
            }
            //找出最小的id进行赋值
            if (nowId.size > 1) {
                if (nowId.size > 1) {
                    nowId.sortBy { it.id }
                }
                ObnotroLogUtil.i("目前该显示的id：" + nowId[0].id)
                list.clear()
                list.addAll(nowId)
            } else {
                ObnotroLogUtil.i("目前该显示的id：" + list[0].id)
            }

            //展示key
            if (list[0].isKey) hotKeyData.postValue(hotList)
            else hotSkuResult.postValue(
                Pair(
                    customId, hotSkuList
                )
            )
        }
    }


    /**
     * Resolves a display name. Among details, the last entry with language "chs" wins because
     * forEach keeps overwriting. If none is found, the last "default" entry is used. Non-empty
     * details always return from here, even with an empty name.
     */
    private fun getSkuName(result: SearchContentAutocomplete): String {
        var name = ""
        val details = result.details
        if (!details.isNullOrEmpty()) {
            details.forEach { detail ->
                if (detail.language == "chs") name = detail.name ?: ""
            }
            if (name.isEmpty()) {
                details.forEach { detail ->
                    if (detail.language == "default") name = detail.name ?: ""
                }
            }
            return name
        }
        // Without details, the name falls back to sku_names chs, then default, then an empty
        // string.
        return (result.sku_names?.chs ?: result.sku_names?.default) ?: name
    }

    /**
     * 请求自动补全接口
     */
    private suspend fun fetchSearchGameContent(content: String): SearchContentBean {
        val params = LinkedHashMap<String, String>().apply {
            // When encoding returns null, the raw keyword is sent instead.
            put("keyword", content.tryUrlEncode() ?: content)
            put("per", "10")
            put("page", "1")
            // Restricts autocomplete to the game category, with 10 results from page 1.
            put("q[where][cate]", "game")
            // The current time makes each request URL distinct.
            put("_", System.currentTimeMillis().toString())
        }

        val request =
            CommonRequest.commonFetchRequest("api/search/autocomplete.json", map = params)
        request.putHeader("url_name", "https://www.store.example/")

        // The response is parsed into SearchContentBean and returned as is.
        return coroutineScope {
            CoroutineHttp.instance().get(request, SearchContentBean::class.java, null)
        }

    }


    /**
     * 请求自动补全接口
     */
    private suspend fun fetchSearchPhysicalContent(content: String): SearchContentBean {
        // Same request as fetchSearchGameContent, except the category is physical and two client
        // fields are added.
        val params = LinkedHashMap<String, String>().apply {
            put("keyword", content.tryUrlEncode() ?: content)
            put("per", "10")
            put("page", "1")
            put("a[uuid]", "YOUR_CLIENT_UUID")
            put("a[client]", "peripheral_native_pc")
            put("q[where][cate]", "physical")
            put("_", System.currentTimeMillis().toString())

        }

        val request =
            CommonRequest.commonFetchRequest("api/search/autocomplete.json", map = params)
        request.putHeader("url_name", "https://www.store.example/")

        return coroutineScope {
            CoroutineHttp.instance().get(request, SearchContentBean::class.java, null)
        }

    }

    /**
     * 按id请求sku数据
     */
    private suspend fun fetchOrgPriceMode(listId: List<String>): Map<String, String> {
        val params = LinkedHashMap<String, String>().apply {
            put("_", System.currentTimeMillis().toString())
        }

        val request = CommonRequest.commonFetchRequest("api/skus.json", "v8", map = params)
        request.putHeader("url_name", "https://www.store.example/")
        listId.forEach {
            // The key is written already percent-encoded as q[id_in][] and added once per id, so
            // the query carries a repeated key.
            request.putQuery("q%5Bid_in%5D%5B%5D", it)
        }

        return coroutineScope {
            // The response is requested as Any and cast to Map<String, String>.
            CoroutineHttp.instance().get(request, Any::class.java, null) as Map<String, String>
        }

    }


    /**
     * 游戏一级分类请求
     */
    private suspend fun fetchGetGameCate(): List<Any> {

        val params = LinkedHashMap<String, String>().apply {
            put("timestamp", System.currentTimeMillis().toString())
        }

        // Requests the tag configuration with the current time in its query and casts the parsed
        // response to a list.
        val request = CommonRequest.commonFetchRequest("config/all_tags.json", map = params)
        request.putHeader("url_name", "https://s2.static-store.example/production/")

        return coroutineScope {
            CoroutineHttp.instance().get(request, Any::class.java, null) as List<Any>
        }

    }
}
