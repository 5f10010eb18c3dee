/*
 * Mall view model that loads SKU search results, filter option groups, peripheral tag data, coupon
 * configuration and tag configuration, and publishes outcomes to views through LiveData.
 * getSkuList and both filter loaders first post UIState.OnBizLoading and then a success or failure
 * state. getGameFilterOptionData and getRoundFilterOptionData share filterOptionDataEvent, so an
 * observer sees the states of whichever loader was called last. Each public loader builds its
 * request in a private suspend function that sets query values and a url_name header, then awaits
 * a same-named overload inside coroutineScope.
 */
package com.priritia.sonkwoandroid.mall.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModel2
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.params.MallListParam
import com.priritia.sonkwoandroid.mall.bean.CheckState
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean
import com.priritia.sonkwoandroid.mall.bean.PeriTagBean
import com.priritia.sonkwoandroid.mall.bean.SearchTagConfig
import com.priritia.sonkwoandroid.mall.bean.TagBean
import com.priritia.sonkwoandroid.mall.bean.TagData
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import com.priritia.sonkwoandroid.search.bean.SearchCategory
import com.priritia.sonkwoandroid.search.bean.SearchLanguage
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SearchTag
import com.priritia.sonkwoandroid.search.bean.SearchType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the mall's LiveData events and request builders; start is a no-op, so no loading happens
 * until a loader method is called.
 */
class ObnotroMallCommonModel : BaseViewModule() {

    /**
     * Receives loading, failure and whatever skuListSuccess or skuListFailure post; the instance
     * is created lazily on first access.
     */
    val skuListEvent by lazy {
        MutableLiveData<Any>()
    }

    val couponList by lazy {
        mutableListOf<CouponInfoConfigBeanItem>()
    }

    /**
     * A HomeRecommendViewModel2 built directly with its constructor on first access, so its
     * lifetime is tied to this object rather than to a view model store.
     */
    val couponViewMode by lazy {
        HomeRecommendViewModel2()
    }

    /**
     * Shared by both filter loaders: it carries UIState.OnBizSuccess with a list of TagBean groups
     * from getGameFilterOptionData, or whatever roundFilterOptionSuccess posts.
     */
    val filterOptionDataEvent by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Assigned only in getSkuList's success branch, so reading it before the first successful SKU
     * response throws UninitializedPropertyAccessException.
     */
    lateinit var sortType: String

    val tagResult = MutableLiveData<MutableList<SearchTagConfig>>()

    fun getSkuList(params: MallListParam) {
        // postValue dispatches to the main thread, so observers may see Loading after the
        // coroutine below has already started.
        skuListEvent.postValue(UIState.OnBizLoading())
        launch({
            val result = fetchSkuList(params)
            handleRequest(
                result,
                {
                    // sortType is set before skuListSuccess runs, so that handler and later
                    // readers see the sort type of the response being handled.
                    sortType = params.sortType
                    skuListSuccess(params, it)
                },
                {
                    skuListFailure()
                }
            )
        }, {
            // The second block of launch posts OnBizFailed directly, while a result that
            // handleRequest routes to failure goes through skuListFailure instead.
            skuListEvent.postValue(UIState.OnBizFailed())
        })
    }

    // v6.8.0 UI 改版后，不再需要展示游戏属性
    @Deprecated("v6.8.0 UI 改版后，不再需要展示游戏属性")
    private fun getSkuTag(skuList: MutableList<SearchResultSku>) {
        // Fetches the tag catalog, then for every SKU tag string appends the matching SearchTag to
        // that SKU's searchTag list.
        viewModelScope.launch {
            // Entries that are not maps are dropped, a missing name becomes an empty label and
            // open_platform_id is fixed at 0; a null catalog ends the coroutine without touching
            // any SKU.
            val tags = fetchGetGameCate()
                ?.filterIsInstance<Map<*, *>>()
                ?.map { SearchTag(label = it["name"]?.toString() ?: "", open_platform_id = 0) }
                ?: return@launch
            skuList.forEach { sku ->
                sku.tags?.forEach { tag ->
                    val idx = tags.indexOf(SearchTag(label = tag, open_platform_id = 0))
                    if (idx != -1) sku.searchTag.add(tags[idx])
                }
            }
        }
    }

    /**
     * Builds the versioned SKU search request and returns the parsed SearchResultBean.
     */
    private suspend fun fetchSkuList(params: MallListParam): SearchResultBean {
        val request = CommonRequest
            .commonFetchRequest("api/search/skus.json", "v8")

        // Every pair from MallListParam becomes a query entry, key first and value second.
        params.getExportedQueryParams().forEach {
            request.putQuery(it.first, it.second)
        }
        request.putHeader("url_name", "https://www.mall-site.example/")
        // coroutineScope suspends until the request overload returns, then returns its result
        // unchanged.
        return coroutineScope {
            fetchSkuList(request)
        }
    }

    /**
     * 获取分区和属性数据
     */
    suspend fun fetchGetGameCate(): List<Any>? {
        // The timestamp query is the current time in milliseconds, so the request URL differs on
        // each call.
        val request = CommonRequest.commonFetchRequest(
            "config/all_tags.json",
            map = mutableMapOf("timestamp" to System.currentTimeMillis().toString())
        )
        request.putHeader("url_name", "https://s2.mall-cdn.example/production/")
        return coroutineScope {
            fetchGetGameCate(request)
        }
    }

    /**
     * Loads the filter configuration and turns each recognised key into one TagBean group. Groups
     * are ordered by sortValue: category 1, tag 2, language 3, type 4.
     */
    fun getGameFilterOptionData() {
        filterOptionDataEvent.postValue(UIState.OnBizLoading())
        // The lists are created on every call, so repeated calls never merge groups from earlier
        // responses.
        val category = mutableListOf<SearchCategory>()
        val language = mutableListOf<SearchLanguage>()
        val tag = mutableListOf<SearchTag>()
        val type = mutableListOf<SearchType>()
        val tagList = mutableListOf<TagBean>()
        viewModelScope.launch {
            // A thrown fetch error, including a response that is not a map, posts OnBizFailed and
            // stops before any parsing.
            val result = try {
                getStoreSearchTag()
            } catch (e: Exception) {
                filterOptionDataEvent.postValue(UIState.OnBizFailed())
                return@launch
            }

            try {
                // A map that has any errorCode key, even with a null value, is treated as failure.
                if (result["errorCode"] != null) {
                    filterOptionDataEvent.postValue(UIState.OnBizFailed())
                    return@launch
                }
                // Keys are visited in the map's own order, and unknown keys are ignored. A
                // response with none of the four keys posts success with an empty list.
                result.keys.forEach { key ->
                    when (key.toString()) {
                        "search-category" -> {
                            // A value that is not a list leaves its group out entirely instead of
                            // failing.
                            if (result["search-category"] is List<*>) {
                                (result["search-category"] as MutableList<*>).run {
                                    // The raw value is serialised back to JSON and parsed with a
                                    // TypeToken, turning loosely typed maps into typed
                                    // SearchCategory beans.
                                    val list = Gson().fromJson<List<SearchCategory>>(
                                        Gson().toJson(this),
                                        object : TypeToken<List<SearchCategory>>() {}.type
                                    )
                                    category.addAll(list)
                                    // multipleSelection false makes this a single-choice group.
                                    tagList.add(
                                        TagBean(
                                            checkState = CheckState.IS_NOT_EXCLUSION,
                                            multipleSelection = false,
                                            sortValue = 1,
                                        ).apply {
                                            // The name comes from the first "chs" detail with a
                                            // non-blank name, falling back to the first "default"
                                            // one. For details [chs "", default "Action"], the
                                            // option is named "Action"; a category with neither
                                            // kind of detail is skipped.
                                            category.forEach { tag ->
                                                val filterLanguage =
                                                    tag.details?.find { l ->
                                                        l.language == "chs" &&
                                                            !l.name.isNullOrBlank()
                                                    }
                                                        ?: tag.details?.find { l ->
                                                            l.language == "default" &&
                                                                !l.name.isNullOrBlank()
                                                        }
                                                if (filterLanguage != null) {
                                                    listData.add(
                                                        TagData().apply {
                                                            name = filterLanguage.name
                                                            id = tag.open_platform_id
                                                        }
                                                    )
                                                }
                                            }
                                            title = "按类型"
                                            this.type = "category"
                                        }
                                    )
                                }
                            }
                        }

                        "search-language" -> {
                            if (result["search-language"] is List<*>) {
                                (result["search-language"] as MutableList<*>).run {
                                    val list = Gson().fromJson<List<SearchLanguage>>(
                                        Gson().toJson(this),
                                        object : TypeToken<List<SearchLanguage>>() {}.type
                                    )
                                    language.addAll(list)
                                    tagList.add(
                                        TagBean(
                                            checkState = CheckState.IS_NOT_EXCLUSION,
                                            multipleSelection = false,
                                            sortValue = 3,
                                        ).apply {
                                            // Same naming rule as categories. Each option id is
                                            // the language's open_platform_id.
                                            language.forEach { tag ->
                                                val filterLanguage =
                                                    tag.details?.find { l ->
                                                        l.language == "chs" &&
                                                            !l.name.isNullOrBlank()
                                                    }
                                                        ?: tag.details?.find { l ->
                                                            l.language == "default" &&
                                                                !l.name.isNullOrBlank()
                                                        }
                                                if (filterLanguage != null) {
                                                    listData.add(
                                                        TagData().apply {
                                                            name = filterLanguage.name
                                                            id = tag.open_platform_id
                                                        }
                                                    )
                                                }
                                            }
                                            title = "按语言"
                                            this.type = "language"
                                        }
                                    )
                                }
                            }
                        }

                        "search-type" -> {
                            if (result["search-type"] is List<*>) {
                                (result["search-type"] as MutableList<*>).run {
                                    val list = Gson().fromJson<List<SearchType>>(
                                        Gson().toJson(this),
                                        object : TypeToken<List<SearchType>>() {}.type
                                    )
                                    type.addAll(list)
                                    // The only group with multipleSelection true, so users can
                                    // pick several types.
                                    tagList.add(
                                        TagBean(
                                            checkState = CheckState.IS_NOT_EXCLUSION,
                                            multipleSelection = true,
                                            sortValue = 4,
                                        ).apply {
                                            // Types are added as they come, with no language
                                            // fallback and no filtering of blank names.
                                            type.forEach { tag ->
                                                listData.add(
                                                    TagData().apply {
                                                        name = tag.name
                                                        id = tag.id
                                                    }
                                                )
                                            }
                                            title = "按类别"
                                            this.type = "type"
                                        }
                                    )
                                }
                            }
                        }

                        "search-tag" -> {
                            if (result["search-tag"] is List<*>) {
                                (result["search-tag"] as MutableList<*>).run {
                                    val list = Gson().fromJson<List<SearchTag>>(
                                        Gson().toJson(this),
                                        object : TypeToken<List<SearchTag>>() {}.type
                                    )
                                    tag.addAll(list)
                                    // Tags use the same chs-then-default naming rule, and their
                                    // group sorts second despite being parsed last.
                                    tagList.add(
                                        TagBean(
                                            checkState = CheckState.IS_NOT_EXCLUSION,
                                            multipleSelection = false,
                                            sortValue = 2,
                                        ).apply {
                                            tag.forEach { t ->
                                                val filterLanguage =
                                                    t.details?.find { l ->
                                                        l.language == "chs" &&
                                                            !l.name.isNullOrBlank()
                                                    }
                                                        ?: t.details?.find { l ->
                                                            l.language == "default" &&
                                                                !l.name.isNullOrBlank()
                                                        }
                                                if (filterLanguage != null) {
                                                    listData.add(
                                                        TagData().apply {
                                                            name = filterLanguage.name
                                                            id = t.open_platform_id
                                                        }
                                                    )
                                                }
                                            }
                                            title = "热门标签"
                                            this.type = "tag"
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
                // sortedWith returns a new list ordered by sortValue. For example, a response
                // holding only search-type and search-category posts [category(1), type(4)].
                filterOptionDataEvent.postValue(
                    UIState.OnBizSuccess(
                        tagList.sortedWith(compareBy(TagBean::sortValue))
                    )
                )
            } catch (e: Exception) {
                // Any error thrown while converting or building the groups, such as a Gson parse
                // failure, posts OnBizFailed instead of a partial result.
                filterOptionDataEvent.postValue(UIState.OnBizFailed())
            }
        }
    }

    /**
     * Round filter loader. It posts to the same filterOptionDataEvent as the game loader, and
     * successful responses go to roundFilterOptionSuccess.
     */
    fun getRoundFilterOptionData() {
        filterOptionDataEvent.postValue(UIState.OnBizLoading())
        launch({
            val result = fetchPeriTag()
            handleRequest(
                result,
                {
                    roundFilterOptionSuccess(it)
                },
                {
                    roundFilterOptionFailure()
                }
            )
        }, {
            filterOptionDataEvent.postValue(UIState.OnBizFailed())
        })
    }

    /**
     * 获取筛选标签列表
     */
    private suspend fun getStoreSearchTag(): Map<*, *> {
        // Uses an absolute URL with HttpRequest instead of CommonRequest, so no url_name header is
        // set.
        val request =
            HttpRequest("https://s2-rc.mall-cdn.example/config/production_tag_cn.json")
        request.putQuery("timestamp", System.currentTimeMillis().toString())
        return coroutineScope {
            // The cast throws ClassCastException when the loaded value is not a map.
            // getGameFilterOptionData catches it and reports failure.
            loadStoreSearchTag(request) as Map<*, *>
        }
    }

    /**
     * 获取分区标签列表
     */
    private suspend fun fetchPeriTag(): PeriTagBean {
        // Sends the q[] key once for each requested section name, after a timestamp that makes
        // each URL distinct.
        val request = CommonRequest.commonFetchRequest("api/peri_home.json")
        request.putQuery("timestamp", System.currentTimeMillis().toString())
        request.putQuery("q[]", "banners")
        request.putQuery("q[]", "nav_items")
        request.putQuery("q[]", "categories")
        request.putQuery("q[]", "game_tags")
        request.putQuery("q[]", "company_tags")
        return coroutineScope {
            fetchPeriTag(request)
        }
    }

    /**
     * Public suspend function that returns the coupon configuration list, with the region
     * arguments fixed to "abroad" and "cn". The caller decides where the list is stored.
     */
    suspend fun fetchCouponInfo(): List<CouponInfoConfigBeanItem> {
        val request = CommonRequest
            .commonFetchRequest(ApiLink.COUPON_INFO_CONFIG("abroad", "cn"))
        request.putHeader("url_name", "https://static.mall-cdn.example/")
        return coroutineScope {
            fetchCouponInfo(request)
        }
    }

    /**
     * No loading state is posted and no failure handler is given, so only a successful result
     * reaches handleTagInfoResponse.
     */
    fun getTagInfo() {
        launch({
            val result = fetchTagInfo()
            handleRequest(
                result,
                {
                    handleTagInfoResponse(it)
                }
            )
        })
    }

    /**
     * Tag configuration request sent to a separate API host through the url_name header.
     */
    private suspend fun fetchTagInfo(): MallGameConfigBean {
        val request = CommonRequest.commonFetchRequest("tag/config")
        request.putHeader("url_name", "https://api.mall-hk.example/")
        return coroutineScope {
            fetchTagInfo(request)
        }
    }

    /**
     * Required by BaseViewModule; nothing is started automatically.
     */
    override fun start() {}

}
