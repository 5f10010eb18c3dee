/*
 * A view model that builds paged SKU search queries, sends them through CoroutineHttp and posts
 * the results to LiveData for the UI to observe. getData, getIdData and getSellWellData each
 * launch a coroutine and call a private fetch function that puts together query parameters and
 * headers. The SKUs that come back are mapped to PLPItemUIData and posted along with the total
 * count. The caller sets the filter selections in linkParamsMap before calling getData, and
 * fetchSearchGameContent turns each filter key into query entries. priceList is shared state:
 * getTag or getData fill it from a remote price config, and the "price" filter reads ranges from
 * it by id.
 */
package com.priritia.sonkwoandroid.search.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.fromJson
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.SearchPrice
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import com.priritia.sonkwoandroid.search.bean.SkuTagsBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SearchResultGameModel : BaseViewModule() {
    /**
     * Mapped items for the requested page. getData posts null here when the response or its skus
     * is null, so observers must handle a null list.
     */
    val getGameData = MutableLiveData<List<PLPItemUIData>>()
    /**
     * Holds meta.total_count, or 0 when meta or the count is missing. getData posts it only when
     * the response has skus; getIdData always posts it.
     */
    val gatGameAmount = MutableLiveData<Int>()
    val getGameSellWellData = MutableLiveData<List<PLPItemUIData>>()
    val getGameCate = MutableLiveData<List<SkuTagsBean>>()
    /**
     * Receives priceList itself rather than a copy, so the observed value is the same mutable list
     * that the next refresh clears and refills.
     */
    val storeTagList = MutableLiveData<List<SearchPrice>>()
    /**
     * Each entry pairs a numeric id with a price string split on "-", such as "100-200" for both
     * bounds, "-50" for an upper bound only or "200-" for a lower bound only. The "price" branch
     * of fetchSearchGameContent reads this list.
     */
    val priceList = mutableListOf<SearchPrice>()

    //linkParamsMap是用户选择的筛选条件，area是用户所选地区
    var linkParamsMap: Map<String, Any>? = null
    //国内 native , 海外 abroad
    var area: String = ""

    /**
     * Fetches the remote price config and rebuilds priceList from its "search-price" array. Any
     * exception is printed and swallowed, which leaves priceList and storeTagList as they were.
     */
    fun getTag(){
        viewModelScope.launch {
            try {
                val tagBean = fetchGetStoreSearchTag()
                // Serialising with Gson and parsing back into Map<String, Any> turns whatever
                // object the HTTP layer returned into nested maps and lists. It also means Gson
                // delivers JSON numbers as Double.
                val res = Gson().toJson(tagBean).fromJson<Map<String, Any>>() as Map<*, *>
                //数据请求成功判断
                if (res.containsKey("search-price") && res["search-price"] is List<*>) {
                    val priceArray = res["search-price"] as MutableList<*>
                    // An empty array leaves the previous priceList and storeTagList untouched
                    // instead of clearing them.
                    if (priceArray.isNotEmpty()) {
                        priceList.clear()
                        priceArray.forEach { item ->
                            //判断item是否为map对象，逐个过滤无效数据
                            if (item is MutableMap<*, *>) {
                                // Entries are appended to priceList, which is cleared first. Only map
                                // entries are kept.
                                priceList.add(SearchPrice((item["id"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0), item["price"]?.toString() ?: ""))
                            }
                        }
                        storeTagList.postValue(priceList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Searches games by a single id. When isTagTerm is true the id is sent as a category_op
     * filter, otherwise as a tag_op filter.
     */
    fun getIdData(id: String, page: Int, isTagTerm: Boolean) {
        launch {
            val gameIdData = fetchSearchGameID(id, page, isTagTerm)
            // In the success block, a missing total becomes 0 and missing skus become an empty
            // list. The UI gets an empty list here, unlike getData, which can post null.
            handleRequest(gameIdData, successBlock ={
                val gameIdArgs = it
                val gameIdTotal = gameIdArgs.meta?.total_count ?: 0
                gatGameAmount.postValue(gameIdTotal)
                val gameIdArray =gameIdArgs.skus?: emptyList()
                getGameData.postValue(PLPItemUIData.mapBySearchResultSku(gameIdArray,SkuTypeOption.GAME))
            }
            )
        }

    }


    /**
     * Runs a keyword or filter search and posts the page of items and the total. When the filters
     * include "price", the price config is refreshed first.
     */
    fun getData(
        input: String,
        page: Int,
        skuTypeOption: SkuTypeOption = SkuTypeOption.GAME,
    ) {
        viewModelScope.launch {
            // This refresh must finish before fetchSearchGameContent runs, because the "price"
            // branch looks up the selected id in priceList.
            if(linkParamsMap != null && linkParamsMap!!.containsKey("price")) {
                try {
                    val tagBean = fetchGetStoreSearchTag()
                    // The raw response is cast straight to a map without a Gson round trip. If it
                    // is not a map, the cast throws, the catch below swallows it, the search still
                    // runs, and priceList keeps its earlier contents.
                    val res = tagBean as Map<*, *>?
                    if (res != null && res.containsKey("search-price") && res["search-price"] is List<*>) {
                        val priceArray = res["search-price"] as? MutableList<*>
                        if (priceArray != null && priceArray.isNotEmpty()) {
                            priceList.clear()
                            priceArray.forEach { item ->
                                if (item is MutableMap<*, *>) {
                                    priceList.add(SearchPrice((item["id"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0), item["price"]?.toString() ?: ""))
                                }
                            }
                            storeTagList.postValue(priceList)
                        }
                    }
                } catch (e: Exception) {
                    // 价格标签获取失败时仍继续搜索
                }
            }
            // The fetch declares a non-null SearchResultBean, but the result is treated as
            // nullable so that a null response falls through to the error path.
            val gameData = fetchSearchGameContent(input, page, skuTypeOption) as SearchResultBean?
            val gameTotal = gameData?.meta?.total_count ?: 0
            val gameArray = gameData?.skus
            // A null bean or null skus sends the bean, possibly null, to errorResponse and skips
            // the count update.
            if (gameData == null || gameArray == null) {
                errorResponse.postValue(gameData)
            } else {
                gatGameAmount.postValue(gameTotal)
            }
            // Posts null when gameArray is null; otherwise posts the mapped items.
            getGameData.postValue(gameArray?.let {
                PLPItemUIData.mapBySearchResultSku(it, SkuTypeOption.GAME)
            })
        }
    }

    /**
     * Loads a page of best-selling SKUs. The skuTypeOption argument only changes the query's
     * category and ordering.
     */
    fun getSellWellData(page: Int, skuTypeOption: SkuTypeOption = SkuTypeOption.GAME) {
        launch {
            var sellWellData: SearchResultBean = fetchSellWellGameContent(page, skuTypeOption)
            // Missing skus become an empty list before mapping.
            handleRequest(sellWellData, successBlock = {
                val sellWellData = it
                val sellWellArray= sellWellData.skus ?: emptyList()
                getGameSellWellData.postValue(PLPItemUIData.mapBySearchResultSku(sellWellArray,SkuTypeOption.GAME))
            })
        }
    }

    /**
     * Builds a 10-per-page game query sorted by rank descending, with one id filter added after
     * the request is created.
     */
    private suspend fun fetchSearchGameID(
        id: String,
        page: Int,
        isTagTerm: Boolean = false
    ): SearchResultBean {
        val map = mutableMapOf<String, String>()
        map["per"] = "10"
        map["page"] = page.toString()
        map["q[where][cate]"] = SkuTypeOption.GAME.cate
        map["q[order][rank]"] = "desc"
        // The "_" millisecond timestamp gives each call a distinct query string.
        map["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest(
            url = "api/search/skus.json",
            v = "v8",
            map = map
        )
        // Uses putQuery rather than the map so that the "_or" filter key is added to the request
        // after construction.
        if (isTagTerm) {
            request.putQuery("q[where][_or][][category_op][all][]", id)
        } else {
            request.putQuery("q[where][_or][][tag_op][all][]", id)
        }
        request.putHeader("url_name", "https://www.obnotro.cn/")

        // The suspend get runs inside coroutineScope and its result is returned directly.
        return coroutineScope {
            CoroutineHttp.instance().get(request, SearchResultBean::class.java)
        }
    }

    /**
     * Turns the page, type option and linkParamsMap into one search request. Plain map entries go
     * in first, repeated or conditional entries are added with putQuery, and list-valued filters
     * are appended last.
     */
    private suspend fun fetchSearchGameContent(
        content: String,
        page: Int,
        skuTypeOption: SkuTypeOption,
    ): SearchResultBean {
        val map = mutableMapOf<String, String>()
        map["per"] = "10"
        map["page"] = page.toString()
        // Only VIRTUAL and GAME set a category; any other option searches without one.
        when (skuTypeOption) {
            SkuTypeOption.VIRTUAL -> {
                map["q[where][cate]"] = SkuTypeOption.VIRTUAL.cate
            }

            SkuTypeOption.GAME -> {
                map["q[where][cate]"] = SkuTypeOption.GAME.cate
            }

            else -> Unit
        }
        // When linkParamsMap is set, the content argument is ignored and the keyword comes only
        // from a "keyword" entry in the map. Without such an entry, no keyword is sent.
        if (linkParamsMap != null) {
            if (linkParamsMap!!.containsKey("sort") && linkParamsMap!!.containsKey("order")) {
                // The sort value becomes part of the key. For example, sort "price" with order
                // "asc" adds "q[order][price]" set to "asc".
                map["q[order][" + linkParamsMap!!["sort"] + "]"] =
                    linkParamsMap!!["order"].toString()
                // Some sort and order pairs add extra filters: rank desc requires list_price above
                // 0, discount desc requires status sale, and sale_price in either direction
                // requires both.
                if (linkParamsMap!!["sort"] == "rank" && linkParamsMap!!["order"] == "desc") {
                    // 【在售】本体筛选 按 【推荐】 排序
                    map["q[where][list_price][gt]"] = "0"
                } else if (linkParamsMap!!["sort"] == "discount" && linkParamsMap!!["order"] == "desc") {
                    map["q[where][status][]"] = "sale"
                } else if (linkParamsMap!!["sort"] == "sale_price" && (linkParamsMap!!["order"] == "asc" || linkParamsMap!!["order"] == "desc")) {
                    map["q[where][status][]"] = "sale"
                    map["q[where][list_price][gt]"] = "0"
                }
            }
            // Only "type" and "keyword" are read in this pass; all other keys are handled after
            // the request exists.
            linkParamsMap!!.forEach {
                when (it.key) {
                    "type" -> {
                        // Type "0" selects base products; any other value, including "1" or an
                        // empty string, selects dlc.
                        if (it.value.toString() == "0") {
                            map["q[where][kind]"] = "base"
                        } else {
                            map["q[where][kind]"] = "dlc"
                        }
                    }
                    "keyword" -> {
                        map["keyword"] = it.value.toString()
                    }
                }
            }
        } else
            map["keyword"] = content
        // Later code calls putQuery several times with the same key, for example status or tag_op,
        // so repeated keys are how multiple values are expressed.
        val request = CommonRequest.commonFetchRequest(
            url = "api/search/skus.json",
            v = "v8",
            map = map
        )
        val categoryIdArr: MutableList<String> = mutableListOf()
        val languageArr: MutableList<String> = mutableListOf()
        val tagArr: MutableList<String> = mutableListOf()
        // Collects list-valued filters so that each element can be added as its own entry after
        // the loop.
        val multiMap: MutableMap<String, Any> = mutableMapOf()
        linkParamsMap?.forEach {
            when (it.key) {
                "category[]", "players[]", "promotion[]" -> {
                    if (it.value is MutableList<*>) {
                        //将Array数据转换为List数组
                        (it.value as MutableList<*>).forEach { categoryVal ->
                            categoryIdArr.add(categoryVal.toString())
                        }
                        multiMap["q[where][category_op][all][]"] = categoryIdArr
                    } else {
                        // A single non-list value is added directly instead of going through
                        // multiMap.
                        request.putQuery("q[where][category_op][all][]", it.value.toString())
                    }
                }

                "language[]" -> {
                    if (it.value is MutableList<*>) {
                        (it.value as MutableList<*>).forEach { languageVal ->

                            languageArr.add(languageVal.toString())
                        }
                        multiMap["q[where][_or][][language_op][all][]"] = languageArr
                    } else {
                        request.putQuery("q[where][_or][][language_op][all][]", it.value.toString())
                    }
                    // Any language selection also forces rank descending order and requires
                    // list_price above 0.
                    request.putQuery("q[order][rank]", "desc")
                    request.putQuery("q[where][list_price][gt]", "0")
                }

                "os[]" -> {
                    // The value is sent as its string form in a single entry.
                    request.putQuery("q[where][_or][][os_op][all][]", it.value.toString())
                }

                "tag[]" -> {
                    if (it.value is MutableList<*>) {
                        (it.value as MutableList<*>).forEach { tagVal ->
                            tagArr.add(tagVal.toString())
                        }
                        multiMap["q[where][tag_op][all][]"] = tagArr
                    } else {
                        request.putQuery("q[where][tag_op][all][]", it.value.toString())
                    }
                }


                "category_id" -> {
                    // The value "all" means no category restriction, so nothing is added.
                    if (it.value.toString() != "all") {
                        request.putQuery("q[where][category_id]", it.value.toString())
                    }
                }
                "price" -> {
                    // Finds the priceList entry whose id string equals the selected value, adds
                    // whichever bounds its range has, requires list_price above 0 and stops at the
                    // first match. For example, id 2 with "100-200" adds gte 100 and lte 200. An
                    // id that matches no entry adds nothing.
                    if(priceList.isNotEmpty()){
                        for(i in priceList.indices) {
                            if(priceList[i].id.toString() == it.value.toString()){
                                    if(priceList[i].price.split("-")[0] != ""){
                                        request.putQuery("q[where][sale_price][gte]",priceList[i].price.split("-")[0])
                                    }
                                    if(priceList[i].price.split("-")[1] != ""){
                                        request.putQuery("q[where][sale_price][lte]",priceList[i].price.split("-")[1])
                                    }
                                request.putQuery("q[where][list_price][gt]", "0")
                               break
                            }
                        }
                    } else {
                        // When there is no price config, the selected value itself is read as a
                        // range. For example, "-50" adds only lte 50, and a value with no "-" adds
                        // nothing.
                        if (it.value.toString().contains("-")) {
                            val minAndMaxPrice = it.value.toString().split("-")
                            minAndMaxPrice[0].takeIf { min -> min.isNotEmpty() }
                                ?.let { min -> request.putQuery("q[where][sale_price][gte]", min) }
                            minAndMaxPrice[1].takeIf { max -> max.isNotEmpty() }
                                ?.let { max -> request.putQuery("q[where][sale_price][lte]", max) }
                        }
                    }
                }

                "area[]" -> {
                    request.putQuery("q[where][_or][][area]", it.value.toString())
                }

                "price_status" -> {
                    // "free" pins sale_price between 0 and 0, so only zero-priced items match. Any
                    // other status is sent as price_status.
                    if (it.value.toString() == "free") {
                        request.putQuery("q[where][sale_price][lte]", "0")
                        request.putQuery("q[where][sale_price][gte]", "0")
                    } else {
                        request.putQuery("q[where][price_status]", it.value.toString())
                    }
                }


                "tab_sort" -> {
                    // Each tab_sort value adds its own ordering keys, and some add filters too.
                    // Every discount_* value requires status sale and discount above 0. Every
                    // new_* and presell_* value adds a fixed tag_op filter. A value that matches
                    // no branch adds no entries here.
                    when {
                        it.value == "virtual_all_recommend" -> {
                            request.putQuery("q[order][all_search_score]", "desc")
                            request.putQuery("q[order][three_days_sales]", "desc")
                        }

                        it.value == "virtual_all_hot" -> {
                            request.putQuery("q[order][week_views]", "desc")
                            request.putQuery("q[order][all_search_score]", "desc")
                        }

                        it.value == "virtual_all_price_asc" -> {
                            request.putQuery("q[order][sale_price]", "asc")
                            request.putQuery("q[order][all_search_score]", "desc")
                        }

                        it.value == "virtual_all_price_desc" -> {
                            request.putQuery("q[order][sale_price]", "desc")
                            request.putQuery("q[order][all_search_score]", "desc")
                        }

                        it.value == "virtual_recommend" -> {
                            request.putQuery("q[order][three_days_sales]", "desc")
                        }

                        it.value == "virtual_hot" -> {
                            request.putQuery("q[order][week_views]", "desc")
                        }

                        it.value == "virtual_price_asc" -> {
                            request.putQuery("q[order][sale_price]", "asc")
                        }

                        it.value == "virtual_price_desc" -> {
                            request.putQuery("q[order][sale_price]", "desc")
                        }

                        it.value == "all_recommend" -> {
                            request.putQuery("q[order][all_search_score]", "desc")
                        }

                        it.value == "all_discount" -> {
                            request.putQuery("q[order][discount]", "desc")
                            request.putQuery("q[order][all_search_score]", "desc")
                        }

                        it.value == "all_price_asc" -> {
                            request.putQuery("q[order][sale_price]", "asc")
                            request.putQuery("q[order][all_search_score]", "desc")
                        }

                        it.value == "all_price_desc" -> {
                            request.putQuery("q[order][sale_price]", "desc")
                            request.putQuery("q[order][all_search_score]", "desc")
                        }

                        it.value == "discount_recommend" -> {
                            request.putQuery("q[where][status][]", "sale")
                            request.putQuery("q[where][discount][gt]", "0")
                            request.putQuery("q[order][discount_search_score]", "desc")
                        }

                        it.value == "discount_discount" -> {
                            request.putQuery("q[where][status][]", "sale")
                            request.putQuery("q[where][discount][gt]", "0")
                            request.putQuery("q[order][discount]", "desc")
                            request.putQuery("q[order][discount_search_score]", "desc")
                        }

                        it.value == "discount_price_asc" -> {
                            request.putQuery("q[where][status][]", "sale")
                            request.putQuery("q[where][discount][gt]", "0")
                            request.putQuery("q[order][sale_price]", "asc")
                            request.putQuery("q[order][discount_search_score]", "desc")
                        }

                        it.value == "discount_price_desc" -> {
                            request.putQuery("q[where][status][]", "sale")
                            request.putQuery("q[where][discount][gt]", "0")
                            request.putQuery("q[order][sale_price]", "desc")
                            request.putQuery("q[order][discount_search_score]", "desc")
                        }

                        it.value == "new_recommend" -> {
                            request.putQuery("q[where][tag_op][all][]", "109")
                            request.putQuery("q[order][new_search_score]", "desc")
                        }

                        it.value == "new_released_at" -> {
                            request.putQuery("q[where][tag_op][all][]", "109")
                            request.putQuery("q[order][released_at]", "desc")
                            request.putQuery("q[order][new_search_score]", "desc")
                        }

                        it.value == "new_price_asc" -> {
                            request.putQuery("q[where][tag_op][all][]", "109")
                            request.putQuery("q[order][sale_price]", "asc")
                            request.putQuery("q[order][new_search_score]", "desc")
                        }

                        it.value == "new_price_desc" -> {
                            request.putQuery("q[where][tag_op][all][]", "109")
                            request.putQuery("q[order][sale_price]", "desc")
                            request.putQuery("q[order][new_search_score]", "desc")
                        }

                        it.value == "presell_recommend" -> {
                            request.putQuery("q[where][tag_op][all][]", "108")
                            request.putQuery("q[order][presell_search_score]", "desc")
                        }

                        it.value == "presell_released_at" -> {
                            request.putQuery("q[where][tag_op][all][]", "108")
                            request.putQuery("q[order][released_at]", "asc")
                            request.putQuery("q[order][presell_search_score]", "desc")
                        }

                        it.value == "presell_price_asc" -> {
                            request.putQuery("q[where][tag_op][all][]", "108")
                            request.putQuery("q[order][sale_price]", "asc")
                            request.putQuery("q[order][presell_search_score]", "desc")
                        }

                        it.value == "presell_price_desc" -> {
                            request.putQuery("q[where][tag_op][all][]", "108")
                            request.putQuery("q[order][sale_price]", "desc")
                            request.putQuery("q[order][presell_search_score]", "desc")
                        }
                    }
                    // This is added for every tab_sort value, including unmatched ones. Because it
                    // is added last, it ranks after any order keys added above.
                    request.putQuery("q[order][created_at]", "desc")
                }
            }
        }
        // Runs after all single-value entries. Each list element becomes a separate repeated key;
        // for example, tag ["4", "9"] sends tag_op twice, once per value.
        if (multiMap.isNotEmpty()) {
            // 多选值逐个以 key=value 形式追加
            multiMap.forEach { (key, values) ->
                (values as List<String>).forEach { value ->
                    request.putQuery(key, value)
                }
            }
        }
        request.putHeader("url_name", "https://www.obnotro.cn/")

        return coroutineScope {
            CoroutineHttp.instance().get(request, SearchResultBean::class.java)
        }
    }

    /**
     * Builds a best-seller page request: VIRTUAL is ordered by created_at and then one_day_sales,
     * GAME by rank, and other options get no category or order.
     */
    private suspend fun fetchSellWellGameContent(
        page: Int,
        skuTypeOption: SkuTypeOption
    ): SearchResultBean {
        val map = mutableMapOf<String, String>()
        map["per"] = "10"
        map["page"] = page.toString()
        map["_"] = System.currentTimeMillis().toString()
        when (skuTypeOption) {
            SkuTypeOption.VIRTUAL -> {
                map["q[where][cate]"] = SkuTypeOption.VIRTUAL.cate
                map["q[order][created_at]"] = "desc"
                map["q[order][one_day_sales]"] = "desc"
            }

            SkuTypeOption.GAME -> {
                map["q[where][cate]"] = SkuTypeOption.GAME.cate
                map["q[order][rank]"] = "desc"
            }

            else -> Unit
        }
        val request = CommonRequest.commonFetchRequest(
            url = "api/search/skus.json",
            v = "v8",
            map = map
        )
        when (skuTypeOption) {
            SkuTypeOption.GAME, SkuTypeOption.VIRTUAL -> {
                // Adding area twice under the same "_or" key covers both the native and abroad
                // regions for GAME and VIRTUAL.
                request.putQuery("q[where][_or][][area]", "native")
                request.putQuery("q[where][_or][][area]", "abroad")
            }

            else -> Unit
        }
        request.putHeader("url_name", "https://www.obnotro.cn/")

        return coroutineScope {
            // Unlike the other fetches, this get is given a callback that passes its argument to
            // hideLoading.
            CoroutineHttp.instance().get(request, SearchResultBean::class.java) {
                hideLoading(it)
            }
        }
    }

    /**
     * Builds a request from a full URL instead of commonFetchRequest, adds a timestamp query and
     * returns the parsed body untyped. getTag and getData each read it as a map in their own way.
     */
    private suspend fun fetchGetStoreSearchTag(
    ): Any? {
        val request = HttpRequest("https://s2-rc.obnotro.com/config/production_tag_cn.json")
        request.putQuery("timestamp", System.currentTimeMillis().toString())
        return coroutineScope {
            CoroutineHttp.instance().get(request, Any::class.java)
        }
    }

    /**
     * Requests the tag config through commonFetchRequest with a timestamp and a url_name header,
     * and passes a hideLoading callback like the best-seller fetch.
     */
    private suspend fun fetchGetGameCate(
    ): Any? {
        val map = mutableMapOf<String, String>()
        map["timestamp"] = System.currentTimeMillis().toString()
        val request =
            CommonRequest.commonFetchRequest(
                url = "config/all_tags.json", map = map
            )
        request.putHeader("url_name", "https://s2.obnotro.com/production/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, Any::class.java) {
                hideLoading(it)
            }
        }
    }


    /**
     * Left empty: nothing needs to be set up when the base class calls start.
     */
    override fun start() {

    }
}
