/*
 * Fetches the SKU ids that qualify for a threshold coupon, resolves them to full SKU records, and
 * publishes the outcome as UIState events; it also adds a single SKU to the cart. In getSkuList,
 * getPieceCouponSkuLists supplies the ids, fetchSkuInfoById turns them into records, and the
 * records are re-sorted into the id order and mapped to PLP items. The current path posts to
 * skuListEvent and addCartResultEvent. The deprecated members post to skuListData, addCartResult
 * and errorResponse instead, and use tryInflateSkuTags to attach category tags read from a tag
 * config.
 */
package com.priritia.sonkwoandroid.cart.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.google.gson.reflect.TypeToken
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean
import com.priritia.sonkwoandroid.cart.bean.PieceCouponResultBean
import com.priritia.sonkwoandroid.cart.kit.PieceCouponListParams
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails
import kotlinx.coroutines.coroutineScope

/**
 * 用于接入满额（可凑单）接口的 viewModel，
 *
 * 数据源与处理在 getSkuList 内
 *
 */
class PieceCouponSkuViewModel : BaseViewModule() {

    /**
     * Only the deprecated fetchSkuById posts here, after it flags pre-sale items and fills in
     * their tags.
     */
    val skuListData: MutableLiveData<List<SearchResultSku>> by lazy { MutableLiveData() }

    /**
     * Holds the success flag and the numeric sku id; only the deprecated addGameCart posts it.
     */
    val addCartResult by lazy { MutableLiveData<Pair<Boolean, Int>>() }
    /**
     * Holds success, sku id and price string from addGameSkuCart; the price is "" when the params
     * carry none.
     */
    val addCartResultEvent by lazy { MutableLiveData<Triple<Boolean, String, String>>() }
    /**
     * Typed Any because it carries UIState objects; a success payload is either an empty list or a
     * list of mapped PLP items.
     */
    val skuListEvent by lazy { MutableLiveData<Any>() }

    override fun start() {

    }

    fun getSkuList(params: PieceCouponListParams) {
        // Loading is posted before the request starts, and each exit below posts a success or
        // failure state.
        skuListEvent.postValue(UIState.OnBizLoading())

        launch(
            tryBlock = {
                val result = getPieceCouponSkuLists(params)

                handleRequest(result, successBlock = { rxResult ->
                    val pieceCouponResult = (rxResult as? PieceCouponResultBean?)?.takeIf { it.success }
                        ?: run {
                            // Both a response that is not a PieceCouponResultBean and one whose
                            // success is false end up here.
                            skuListEvent.postValue(UIState.OnBizFailed())
                            return@handleRequest
                        }
                    // take id list
                    val skuIdList = pieceCouponResult.data?.list ?: run {
                        // A missing id list counts as an empty success, not a failure.
                        skuListEvent.postValue(UIState.OnBizSuccess(emptyList<SearchResultSku>()))
                        return@handleRequest
                    }

                    val validSkuIdList = skuIdList
                        .filter { id -> !id.isNullOrBlank() }
                        .filter { id -> !params.invalidSkuIds.contains(id) }

                    if (validSkuIdList.isEmpty()) {
                        // For example, ids ["a", "", "b"] with invalidSkuIds ["b"] leave ["a"];
                        // when nothing survives, no detail request is made.
                        skuListEvent.postValue(UIState.OnBizSuccess(emptyList<SearchResultSku>()))
                        return@handleRequest
                    }

                    val idAndAreaMap = mutableMapOf<String, String>().also { set ->
                        validSkuIdList.forEach { set[it] = "abroad" }
                    }

                    var skusResult: SearchResultBean?

                    try {
                        // Every id gets the area "abroad". mutableMapOf keeps insertion order, and
                        // the sort below relies on that. A thrown request becomes null, which
                        // leads to OnBizFailed.
                        skusResult = fetchSkuInfoById(idAndAreaMap)
                    } catch (e: Exception) {
                        skusResult = null
                    }


                    var sortedSkuList: List<SearchResultSku>? = null

                    try {
                        // A non-blank errorCode or an empty skus list also leaves null, so it is
                        // reported as failure.
                        sortedSkuList = skusResult?.takeIf { it.errorCode.isNullOrBlank() }?.skus?.takeIf {
                            it.isNotEmpty() }
                    } catch (e: Exception) {
                        sortedSkuList = null
                    }

                    try {
                        // This restores the order from the coupon endpoint. With keys [x, y, z]
                        // and results [z, x], the output is [x, z]. An id missing from the keys
                        // gets index -1 and sorts first.
                        sortedSkuList = sortedSkuList?.sortedBy { idAndAreaMap.keys.indexOf(it.id.toString()) }
                    } catch (e: Exception) {

                    }

                    if (sortedSkuList == null) {
                        skuListEvent.postValue(UIState.OnBizFailed())
                        return@handleRequest
                    } else {
                        // Every item is mapped with the GAME type option.
                        skuListEvent.postValue(UIState.OnBizSuccess(
                            PLPItemUIData.mapBySearchResultSku(sortedSkuList!!, SkuTypeOption.GAME)
                        ))
                    }

                }, errorBlock = {
                    skuListEvent.postValue(UIState.OnBizFailed())
                    return@handleRequest false
                })
            },
            catchBlock = {
                skuListEvent.postValue(UIState.OnBizFailed())

            }
        )
    }

    /*************************
     * setStateIfPreSale：发售时间晚于当前时间的 sku 设置为预售状态
     *************************/
    private fun setStateIfPreSale(sku: SearchResultSku) {
        // pubdate is in seconds, so it is scaled to milliseconds before comparing with the clock;
        // a null pubdate becomes 0 and never marks pre-sale.
        if ((sku.pubdate ?: 0L) * 1000 > System.currentTimeMillis()) {
            sku.skuState = 2
        }
    }

    /**
     * A null or empty addCartSkuId returns at once, and no event is posted.
     */
    fun addGameSkuCart(params: PieceCouponListParams) {
        // 处理添加购物车
        val skuId = params.addCartSkuId?.takeIf { !it.isNullOrEmpty() } ?: run {
            // 不合法入参
            return
        }

        // A missing area falls back to "abroad", the same default used for the detail lookup.
        val skuArea = params.addCartSkuArea?.takeIf { !it.isNullOrEmpty() } ?: "abroad"
        val price = params.addCartSkuPrice ?: ""

        launch(
            tryBlock = {
                handleRequest(addCart(skuId, skuArea),
                    successBlock = {
                        addCartResultEvent.postValue(Triple(true, skuId, price))
                    },
                    errorBlock = {
                        addCartResultEvent.postValue(Triple(false, skuId, price))

                        return@handleRequest false
                    }
                )

            }
        )
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    @Deprecated("v6.8.0 UI改版，不再使用")
    fun getPieceCouponSkuList(
        priceRange: IntRange,
        invalidSkuIds: List<String>
    ) {
    }

    @Deprecated("v6.8.0 UI改版，不再使用")
    private suspend fun tryInflateSkuTags(skuList: List<SearchResultSku?>) {
        val tags: List<Any?>

        // If the tag config cannot be fetched, the skus keep their current tags.
        try {
            tags = fetchGetGameCate()
        } catch (e: Exception) {
            return
        }

        val inflatedList = skuList
            .filter { it?.category_op != null }

        inflatedList.forEach {
            val tagList = mutableListOf<SkuTagsDetails>()

            // Each index is turned into an integer string so it can be used as a map key.
            it?.category_op?.forEach { tagIndex ->
                val key = tagIndex.toInt().toString()

                // Takes the first config entry whose map contains the key; entries that are not
                // maps are ignored.
                val matchedMapItem = tags.find {
                    (it as? Map<*, *>)?.containsKey(key) == true
                } as? Map<String, Any?>

                val item = matchedMapItem?.let { it[key] }
                // An index with no match or no details map is skipped, so tagList can be shorter
                // than category_op.
                val details = (item as? Map<String, Any?>)?.get("details")?.let { it as? Map<String, Any?>  } ?: return@forEach

                // A language field that is missing or not a string becomes "".
                val tag = SkuTagsDetails().apply {
                    chs = details["chs"].let { it as? String } ?: ""
                    default = details["default"].let { it as? String }  ?: ""
                    en = details["en"]?.let { it as? String  } ?: ""
                    cht = details["cht"]?.let { it as? String  } ?: ""
                }

                tagList.add(tag)
            }

            // Replaces app_local_cate, even with an empty list.
            it?.app_local_cate = tagList
        }
    }

    @Deprecated("v6.8.0 UI改版，不再使用")
    private suspend fun fetchSkuById(skuIdList: List<String>, invalidSkuIds: List<String>) {
        // Keeps at most the first 10 ids that are not in invalidSkuIds.
        val idAndAreaMap = mutableMapOf<String, String>()
            .also { map ->
                // 过滤 sku id
                skuIdList.filter { !invalidSkuIds.contains(it) }
                    .take(10)
                    .forEach { map[it] = "abroad" }
            }
        
        var skuResult: SearchResultBean?

        try {
            skuResult = fetchSkuInfoById(idAndAreaMap)
        } catch (e: Exception) {
            skuResult = null
        }


        var sortedSkuList: List<SearchResultSku>? = null

        try {
            // This path does not check errorCode, so any non-null skus list is used.
            sortedSkuList = skuResult?.skus
        } catch (e: Exception) {
            sortedSkuList = null
        }

        try {
            sortedSkuList = sortedSkuList?.sortedBy { idAndAreaMap.keys.indexOf(it.id.toString()) }
        } catch (e: Exception) {
        }

        if (sortedSkuList == null) {
            // A missing result is reported as an empty HttpResponse.
            errorResponse.postValue(HttpResponse())
            return
        } else {
            // Items are mutated in place, pre-sale state first and then tags, before the list is
            // posted.
            sortedSkuList.forEach { setStateIfPreSale(it) }
            // 尝试注入 app_local_cate
            tryInflateSkuTags(sortedSkuList)
            skuListData.postValue(sortedSkuList!!)
        }

        return
    }

    @Deprecated("v6.8.0 UI改版，不再使用")
    fun addGameCart(
        sku: SearchResultSku
    ) {
        val skuId = sku.id
        // An empty area defaults to "abroad", as in addGameSkuCart.
        val skuArea = sku.area?.takeIf { !it.isNullOrEmpty() } ?: "abroad"

        launch(
            tryBlock = {
                handleRequest(addCart(skuId.toString(), skuArea),
                    successBlock = {
                        addCartResult.postValue(true to skuId)
                    },
                    errorBlock = {
                        addCartResult.postValue(false to skuId)
                        return@handleRequest false
                    }
                )
            }
        )
    }

    private suspend fun getPieceCouponSkuLists(
        params: PieceCouponListParams
    ): PieceCouponResultBean {
        // The url_name header selects the base host for this request.
        val httpRequest = CommonRequest.commonFetchRequest("cart/threshold/page", "v3")
        httpRequest.putHeader("url_name", "https://api.shop.example/")

        // Both IntRange bounds are inclusive; 100..200 sends priceGte=100 and priceLte=200.
        httpRequest.putQuery("priceGte", params.priceRange.first.toString())
        httpRequest.putQuery("priceLte", params.priceRange.last.toString())
        httpRequest.putQuery("allowCartSku", params.includingCartSku.toString())
        // Any sorting option not listed, including null, sends order type "1".
        val orderType = when(params.sortingType) {
            SortingOption.NEW_PRODUCT -> "9"
            SortingOption.BEST_SELLING -> "5"
            SortingOption.MAX_DISCOUNT -> "8"
            else -> "1"
        }

        httpRequest.putQuery("orderType", orderType)
        httpRequest.putQuery("page", params.pageIndex.toString())
        httpRequest.putQuery("per", params.pageSize.toString())

        return coroutineScope {
            CoroutineHttp.instance()
                .get(request = httpRequest, PieceCouponResultBean::class.java, null)
        }
    }

    suspend fun fetchSkuInfoById(idAndAreaMap: Map<String, String>): SearchResultBean? {
        // per is set to the number of ids so all requested records can fit on one page.
        val params = mutableMapOf<String, String>().also { it["per"] = idAndAreaMap.size.toString() }

        val httpRequest = CommonRequest.commonFetchRequest("api/search/skus.json", "v8",
            map = params)

        // Each pair appends one area and one id to the repeated _or parameters, so N ids give N OR
        // clauses.
        idAndAreaMap.forEach { (skuId, skuArea) ->
            httpRequest.putQuery("q[where][_or][][area]", skuArea)
            httpRequest.putQuery("q[where][_or][][id][]", skuId)
        }

        return coroutineScope {
            CoroutineHttp.instance()
                .get(request = httpRequest, SearchResultBean::class.java, null)
                .let { bean -> bean }
        }
    }

    private suspend fun fetchGetGameCate(): List<Any> {
        val params = mutableMapOf<String, String>()
            .also {
                // The timestamp makes each request URL different.
                it["timestamp"] = System.currentTimeMillis().toString()
            }

        val httpRequest = CommonRequest.commonFetchRequest("config/all_tags.json", map = params)
            .apply {
                putHeader("url_name", "https://cdn.shop.example/production/")
            }

        // The result is parsed as List<Any>, so entries come back as generic maps that
        // tryInflateSkuTags reads through casts.
        return coroutineScope {
            CoroutineHttp.instance()
                .get(request = httpRequest, type = object : TypeToken<List<Any>>() {}, null)
                .let { it }
        }
    }

    private suspend fun addCart(
        id: String,
        realmName: String
    ): GameBean {
        val params = mutableMapOf<String, String>()
            .also {
                // Limits the request to the game category, and "_" adds a per-call timestamp.
                it["q[sku_cate_eq]"] = "game"
                it["_"] = System.currentTimeMillis().toString()
            }

        // realmName carries the sku area that the callers resolved.
        val httpRequest = CommonRequest.commonFetchRequest("api/cart.json",
            map = params,
            realmName = realmName
        ).apply {
            // Sends exactly one sku at index 0 of cart_skus, with quantity given as the string
            // "+1", in a PATCH request.
            putParam("cart[cart_skus][0][sku_id]", id)
            putParam("cart[cart_skus][0][quantity]", "+1")
        }

        return coroutineScope {
            CoroutineHttp.instance()
                .patch(request = httpRequest, GameBean::class.java, null)
        }
    }
}
