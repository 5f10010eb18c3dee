/*
 * Loads the ranking and product lists for a home-screen rank view and publishes them through
 * LiveData. Each public get method launches a coroutine, builds a request through a private
 * suspend fetch that sets query parameters and a url_name header on a CommonRequest builder, and
 * passes the parsed bean to handleRequest, whose callback writes the list into the matching
 * LiveData field. The three tag-based product fetches share one builder and take their page number
 * from the newPage, salePage and preSalePage fields, so callers must set those before calling. The
 * internal fetch methods return their beans directly to the caller instead of going through
 * LiveData.
 */
package com.priritia.sonkwoandroid.home.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.home.bean.MonthlyRanking
import com.priritia.sonkwoandroid.home.bean.RankGameDataList
import com.priritia.sonkwoandroid.home.bean.RankGameEvaluationBean
import com.priritia.sonkwoandroid.home.bean.RankGameEvaluationList
import com.priritia.sonkwoandroid.home.bean.RankGameOnlineBean
import com.priritia.sonkwoandroid.home.bean.RankGameOnlineList
import com.priritia.sonkwoandroid.home.bean.RankGameTimeBean
import com.priritia.sonkwoandroid.home.bean.RankGameTimeList
import com.priritia.sonkwoandroid.home.bean.ObnotroMonthRankBean
import com.priritia.sonkwoandroid.home.bean.ObnotroWeekRankBean
import com.priritia.sonkwoandroid.home.bean.WeeklyRanking
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import kotlinx.coroutines.coroutineScope

/**
 * start does nothing, so no data loads until one of the get methods is called.
 */
class ObnotroRankCommonModel : BaseViewModule() {



    /**
     * Set only by getWeekData, and only with a non-null list, so observers get no update when the
     * response has no weekly_ranking.
     */
    val weekResult = MutableLiveData<List<WeeklyRanking>?>()

    /**
     * Unlike weekResult, getMonthData writes monthly_ranking straight through with no null check,
     * so observers can receive null.
     */
    val monthResult = MutableLiveData<List<MonthlyRanking>?>()

    val newProductResult = MutableLiveData<List<SearchResultSku>?>()

    val preProductResult = MutableLiveData<List<SearchResultSku>?>()

    val flashProductResult = MutableLiveData<List<SearchResultSku>?>()

    val hotResult = MutableLiveData<List<RankGameDataList>?>()

    val onlineResult = MutableLiveData<List<RankGameOnlineList>?>()

    val timeResult = MutableLiveData<List<RankGameTimeList>?>()

    val evaluationResult = MutableLiveData<List<RankGameEvaluationList>?>()

    /**
     * fetchSearchSkuInfo sends these as the page for tag 109 (newPage), 152 (salePage) and 108
     * (preSalePage). They start at 1 and nothing in this class advances them, so paging is up to
     * callers.
     */
    var newPage = 1

    var salePage = 1

    var preSalePage = 1

    var maxNewPage = 1

    var maxSalePage = 1

    var maxPreSalePage = 1


    override fun start() {
    }

    /**
     * When weekly_ranking is null, the error callback gets the whole response instead of the
     * LiveData being set. The Boolean it returns is ignored here.
     */
    fun getWeekData(error : (response : HttpResponse)-> Boolean) {
        launch{
            handleRequest(fetchObnotroWeekGame(), {
                val list = it.weekly_ranking
                if (list == null) {
                    error(it)
                } else {
                    weekResult.value = list
                }
            })
        }
    }

    fun getMonthData() {
        launch{
            handleRequest(fetchObnotroMonthGame(), {
                monthResult.value = it.monthly_ranking
            })
        }
    }

    /**
     * Uses the same null check as getWeekData, applied to skus. The two methods below differ only
     * in the tag passed and the LiveData they fill.
     */
    fun getFlashProduct(error : (response : HttpResponse)-> Boolean) {
        launch{
            handleRequest(fetchSearchSkuInfo("152"), {
                val list = it.skus
                if (list == null) {
                    error(it)
                } else {
                    flashProductResult.value = list
                }
            })
        }
    }

    fun getNewProductData(error : (response : HttpResponse)-> Boolean) {
        launch{
            handleRequest(fetchSearchSkuInfo("109"), {
                val list = it.skus
                if (list == null) {
                    error(it)
                } else {
                    newProductResult.value = list
                }
            })
        }
    }

    fun getPreProductData(error : (response : HttpResponse)-> Boolean) {
        launch{
            handleRequest(fetchSearchSkuInfo("108"), {
                val list = it.skus
                if (list == null) {
                    error(it)
                } else {
                    preProductResult.value = list
                }
            })
        }
    }


    //按标签分页获取商品
    private suspend fun fetchSearchSkuInfo(state : String) : SearchResultBean{
        // The tag goes into an _or entry. Results are limited to cate game, ordered by rank
        // descending, and returned 20 per page.
        val httpRequest = CommonRequest.commonFetchRequest("api/search/skus.json", "v8").apply {
            this.putQuery("q[where][_or][][tag_op][all][]", state)
            this.putQuery("q[where][cate]", "game")
            this.putQuery("q[order][rank]", "desc")
            // Only the three tags listed add a page parameter. Any other tag string sends no page
            // at all.
            when (state) {
                "109" -> this.putQuery("page", newPage.toString())
                "108" -> this.putQuery("page", preSalePage.toString())
                "152" -> this.putQuery("page", salePage.toString())
            }

            this.putQuery("per", "20")
            this.putHeader("url_name", "https://www.shop-cn.example/")
        }
        // coroutineScope suspends until the request finishes and rethrows any failure to the
        // caller of this function.
        return coroutineScope{
            fetchSearchSkuInfoRequest(httpRequest)
        }
    }

    /**
     * Each id becomes its own repeated id[] key, placed after an area marker for its list. For
     * example, list ["1","2"] with an empty abroad list sends area=native, id[]=1, id[]=2 and
     * per=size. When both lists are empty, only per is set and there is no id filter.
     */
    internal suspend fun fetchSkusInfo(list: List<String>, abroad: List<String>, size: Int): SearchResultBean{
        val httpRequest = CommonRequest.commonFetchRequest("api/search/skus.json", "v8").apply {
            if (list.isNotEmpty()){
                this.putQuery("q[where][_or][][area]", "native")
                list.forEach {
                    this.putQuery("q[where][_or][][id][]", it)
                }
            }
            if (abroad.isNotEmpty()){
                this.putQuery("q[where][_or][][area]", "abroad")
                abroad.forEach {
                    this.putQuery("q[where][_or][][id][]", it)
                }
            }
            this.putQuery("per", size.toString())
            this.putHeader("url_name", "https://www.shop-cn.example/")
        }
        return coroutineScope{
            fetchSkusInfoRequest(httpRequest)
        }
    }

    /**
     * The current time in milliseconds is added as a timestamp, so each request's query differs.
     * The result is List<Any>, so callers must cast the tag entries themselves.
     */
    internal suspend fun fetchGetGameCate(): List<Any>{
        val map: MutableMap<String, String> = mutableMapOf()
        //全部标签
        map["timestamp"] = System.currentTimeMillis().toString()
        val httpRequest = CommonRequest.commonFetchRequest("config/all_tags.json", map = map).apply {
            this.putHeader("url_name", "https://s2.cdn.example/production/")
        }
        return coroutineScope{
            fetchGetGameCateRequest(httpRequest)
        }
    }

    /**
     * Sends one id_in entry per id under an already-encoded key, plus an _ timestamp so repeated
     * calls differ. An empty listId sends only the timestamp.
     */
    internal suspend fun fetchOrgPriceMode(listId: List<String>): Map<String, String>{
        val map: MutableMap<String, String> = mutableMapOf()
        map["_"] = System.currentTimeMillis().toString()
        val httpRequest = CommonRequest.commonFetchRequest("api/skus.json", "v8", map).apply {
            this.putHeader("url_name", "https://www.shop-hk.example/")
            for (i in listId.indices) {
                this.putQuery("q%5Bid_in%5D%5B%5D", listId[i])
            }
        }
        return coroutineScope{
            fetchOrgPriceModeRequest(httpRequest)
        }
    }


    //获取周榜数据
    private suspend fun fetchObnotroWeekGame() : ObnotroWeekRankBean {
        // The week and month fetches share the home endpoint and differ only in the section name
        // passed as q[].
        val httpRequest = CommonRequest.commonFetchRequest("api/v7/home.json", "v7").apply {
            this.putQuery("q[]", "weekly_ranking")
            this.putHeader("url_name", "https://www.shop-cn.example/")
        }
        return coroutineScope{
            fetchObnotroWeekGame(httpRequest)
        }
    }

    //获取月榜数据
    private suspend fun fetchObnotroMonthGame() : ObnotroMonthRankBean {
        val httpRequest = CommonRequest.commonFetchRequest("api/v7/home.json", "v7").apply {
            this.putQuery("q[]", "monthly_ranking")
            this.putHeader("url_name", "https://www.shop-cn.example/")
        }
        return coroutineScope{
            fetchObnotroMonthGame(httpRequest)
        }
    }

    /**
     * The online, playtime and review ranks use the Java request builder with version v3. The page
     * comes in as an argument rather than from a field, and per is fixed at 20.
     */
    private suspend fun fetchGameOnLine(page : Int) : RankGameOnlineBean{
        val httpRequest =
            CommonRequest.commonFetchJavaRequest("steam/rank/gameRank/online", "v3").apply {
                this.putQuery("page", page.toString())
                this.putQuery("per", "20")
                this.putHeader("url_name", "https://api.shop-cn.example/")
            }
        return coroutineScope{
            fetchGameOnLineRequest(httpRequest)
        }
    }

    private suspend fun fetchGameTime(page : Int) : RankGameTimeBean{
        val httpRequest =
            CommonRequest.commonFetchJavaRequest("steam/rank/gameRank/playtime", "v3").apply {
                this.putQuery("page", page.toString())
                this.putQuery("per", "20")
                this.putHeader("url_name", "https://api.shop-cn.example/")
            }
        return coroutineScope{
            fetchGameTimeRequest(httpRequest)
        }
    }

    private suspend fun fetchEvaluation(page: Int) : RankGameEvaluationBean{
        val httpRequest =
            CommonRequest.commonFetchJavaRequest("steam/rank/gameRank/review", "v3").apply {
                this.putQuery("page", page.toString())
                this.putQuery("per", "20")
                this.putHeader("url_name", "https://api.shop-cn.example/")
            }
        return coroutineScope {
            fetchEvaluationRequest(httpRequest)
        }
    }


}
