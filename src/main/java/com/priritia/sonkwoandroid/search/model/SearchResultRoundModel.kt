/*
 * A view model that fetches SKU search results from api/search/skus.json, ten per page with the
 * cate filter set to physical, maps them to PLPItemUIData of ROUND type and posts them to
 * LiveData. getData sends a keyword or link-derived filters and also posts the total count;
 * getSellWellData sends rank-descending results. Set linkParamsMap before calling getData when the
 * search comes from a link, because getData reads it when it builds the query. Values go out
 * through postValue, so they can be set from a background thread.
 */
package com.priritia.sonkwoandroid.search.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import kotlinx.coroutines.coroutineScope

class SearchResultRoundModel : BaseViewModule() {
    val getRoundData: MutableLiveData<List<PLPItemUIData>> = MutableLiveData()
    /**
     * Receives meta.total_count from getData, or 0 when the response has no meta or count.
     */
    val gatRoundAmount: MutableLiveData<Int> = MutableLiveData()
    val getGameSellWellData: MutableLiveData<List<PLPItemUIData>> = MutableLiveData()

    var linkParamsMap: Map<String, Any?>? = null

    override fun start() { }

    fun getData(input: String, page: Int) {
        launch {
            // A missing skus list is mapped as an empty list, so observers get an empty result
            // instead of null.
            handleRequest(fetchSearchRoundContent(input, page), successBlock = {
                val res = it
                gatRoundAmount.postValue(res.meta?.total_count ?: 0)
                getRoundData.postValue(
                    PLPItemUIData.mapBySearchResultSku(
                        srcList = res.skus ?: emptyList(),
                        skuType = SkuTypeOption.ROUND
                    )
                )
            })
        }
    }

    fun getSellWellData(page: Int) {
        launch {
            handleRequest(fetchSellWellRoundContent(page), successBlock = {
                val res = it
                getGameSellWellData.postValue(
                    PLPItemUIData.mapBySearchResultSku(
                        srcList = res.skus ?: emptyList(),
                        skuType = SkuTypeOption.ROUND
                    )
                )
            })
        }
    }


    private suspend fun fetchSearchRoundContent(content: String, page: Int): SearchResultBean {
        val params = mutableMapOf<String, Any?>()
        // When linkParamsMap is non-null, the content argument is ignored and only the listed keys
        // are copied; any other key is dropped. If the map is null, the typed text becomes the
        // keyword.
        linkParamsMap?.let { links ->
            links.keys.forEach { key ->
                when(key) {
                    "categories_1_id", "categories_2_id" -> {
                        // Both category keys write the same query key, so when categories_1_id and
                        // categories_2_id are both present only the one iterated last is kept. The
                        // three tag keys below behave the same way.
                        params["q[where][_or][][category][all][]"] = links[key].toString()
                    }
                    "keyword" -> params["keyword"] = links[key].toString()

                    "company_id", "nav_items_id", "game_id" -> {
                        // key名 和 params 处理method是完全一致的
                        params["q[where][_or][][tag][all][]"] = links[key].toString()
                    }

                }
            }
        } ?: run {
            params["keyword"] = content
        }
        params["per"] = "10"
        params["page"] = page.toString()
        params["q%5Bwhere%5D%5Bcate%5D"] = "physical"

        // Each value is turned into a string with toString before it is passed on.
        val request = CommonRequest.commonFetchRequest(
            url = "api/search/skus.json",
            v = "v8",
            map = params.mapValues { it.value.toString() }
        )

        return coroutineScope {
            CoroutineHttp.instance().get(request, SearchResultBean::class.java) {
                hideLoading(it)
            }
        }
    }

    private suspend fun fetchSellWellRoundContent(page: Int): SearchResultBean {
        val params = mutableMapOf<String, Any?>()
        params["per"] = "10"
        params["page"] = page.toString()
        params["q[where][cate]"] = "physical"
        params["q[order][rank]"] = "desc"
        // The current time in milliseconds gives each request a different query value.
        params["_"] = System.currentTimeMillis().toString()

        val request = CommonRequest.commonFetchRequest(
            url = "api/search/skus.json",
            v = "v8",
            map = params.mapValues { it.value.toString() }
        )

        request.putQuery("q[where][_or][][area]", "native")
        request.putQuery("q[where][_or][][area]", "abroad")

        return coroutineScope {
            CoroutineHttp.instance().get(request, SearchResultBean::class.java) { hideLoading(it) }
        }
    }

    private suspend fun fetchGetRoundCate(): List<Any>? {
        val params = mutableMapOf<String, Any?>()
        params["timestamp"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest(
            url = "config/all_tags.json",
            map = params.mapValues { it.value.toString() }
        )
        request.putHeader(
            "url_name",
            "https://cdn.shop.example/production/"
        )
        return coroutineScope {
            // as? gives null instead of throwing when the parsed body is not a List.
            CoroutineHttp.instance().get(request, Any::class.java, null) as? List<Any>
        }
    }
}
