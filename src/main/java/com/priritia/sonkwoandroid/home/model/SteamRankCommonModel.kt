/*
 * Loads four Steam ranking lists (hot, online, playtime and review), one page per call, and
 * publishes each through its own LiveData. Each public get method launches a coroutine and calls
 * its private fetch function, which builds a "v3" request for one rank path with the page number,
 * a fixed page size of 20 and a url_name header, then downloads a typed bean through
 * CoroutineHttp. The handleRequest callback passes the bean's list to the matching LiveData only
 * when the bean reports success. The four flows share no state, so they can run in any order or at
 * the same time.
 */
package com.priritia.sonkwoandroid.home.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.home.bean.RankGameDataList
import com.priritia.sonkwoandroid.home.bean.RankGameEvaluationBean
import com.priritia.sonkwoandroid.home.bean.RankGameEvaluationList
import com.priritia.sonkwoandroid.home.bean.RankGameHotBean
import com.priritia.sonkwoandroid.home.bean.RankGameOnlineBean
import com.priritia.sonkwoandroid.home.bean.RankGameOnlineList
import com.priritia.sonkwoandroid.home.bean.RankGameTimeBean
import com.priritia.sonkwoandroid.home.bean.RankGameTimeList
import kotlinx.coroutines.coroutineScope

class SteamRankCommonModel : BaseViewModule() {

    /**
     * Holds only the most recent successful page; a new page replaces the previous list, so a
     * screen that pages must merge the lists itself.
     */
    val hotResult: MutableLiveData<List<RankGameDataList>> = MutableLiveData()

    val onlineResult: MutableLiveData<List<RankGameOnlineList>> = MutableLiveData()

    val timeResult: MutableLiveData<List<RankGameTimeList>> = MutableLiveData()

    val evaluationResult: MutableLiveData<List<RankGameEvaluationList>> = MutableLiveData()


    /**
     * The page is sent unchanged as a query value, so calling with 2 asks the server for its
     * second batch of 20 hot entries. When success is false nothing is posted, and observers keep
     * whatever list they last received.
     */
    fun getGameHotData(page: Int) {
        launch {
            val hotOriginData = fetchGameHot(page)
            handleRequest(hotOriginData, {
                val gameHotData = it
                if (gameHotData.success) {
                    gameHotData.data.list.forEachIndexed { index, rankGameDataList->
                        if (rankGameDataList.area?.isNullOrEmpty() == false ) {


                        }
                    }
                    // postValue can be called from any thread, so the result still reaches
                    // main-thread observers if the callback runs off the main thread.
                    hotResult.postValue(gameHotData.data.list)
                }
            })
        }
    }

    /**
     * Same flow as getGameHotData, but it reads the online ranking and publishes to onlineResult.
     */
    fun getOnlineData(page: Int) {
        launch {
            val onlineOriginData = fetchGameOnLine(page)
            handleRequest(onlineOriginData, {
                val gameOnlineData = it
                if (gameOnlineData.success) {
                    onlineResult.postValue(gameOnlineData.data.list)
                }
            })
        }
    }

    /**
     * Same flow as getGameHotData, but it reads the playtime ranking and publishes to timeResult.
     */
    fun getTimeData(page: Int) {
        launch {
            val timeOriginData = fetchGameTime(page)
            handleRequest(timeOriginData, {
                val gameTimeData = it
                if (gameTimeData.success) {
                    timeResult.postValue(gameTimeData.data.list)
                }
            })
        }
    }

    /**
     * Same flow as getGameHotData, but it reads the review ranking and publishes to
     * evaluationResult.
     */
    fun getEvaluation(page: Int){
        launch {
            val evaluationOriginData = fetchEvaluation(page)
            handleRequest(evaluationOriginData, {
                val gameEvaluationData = it
                if (gameEvaluationData.success) {
                    evaluationResult.postValue(gameEvaluationData.data.list)
                }
            })
        }
    }

    /**
     * The page size is fixed at 20 here, and callers cannot change it. The bean class passed to
     * get sets the type of the parsed response, and the trailing lambda calls hideLoading with the
     * argument it receives.
     */
    private suspend fun fetchGameHot(page: Int): RankGameHotBean {
        val request = CommonRequest.commonFetchJavaRequest("steam/rank/gameRank/hot", "v3")
        request.putQuery("page",page.toString())
        request.putQuery("per", "20")
        request.putHeader("url_name","https://api.gamestore.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, RankGameHotBean::class.java) {
                hideLoading(it)
            }
        }
    }

    /**
     * Same as fetchGameHot except for the "online" path and the RankGameOnlineBean result type.
     */
    private suspend fun fetchGameOnLine(page: Int): RankGameOnlineBean {
        val request = CommonRequest.commonFetchJavaRequest("steam/rank/gameRank/online", "v3")
        request.putQuery("page", page.toString())
        request.putQuery("per", "20")
        request.putHeader("url_name","https://api.gamestore.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, RankGameOnlineBean::class.java) {
                hideLoading(it)
            }
        }
    }

    /**
     * Same as fetchGameHot except for the "playtime" path and the RankGameTimeBean result type.
     */
    private suspend fun fetchGameTime(page: Int): RankGameTimeBean {
        val request = CommonRequest.commonFetchJavaRequest("steam/rank/gameRank/playtime","v3")
        request.putQuery("page",page.toString())
        request.putQuery("per","20")
        request.putHeader("url_name","https://api.gamestore.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, RankGameTimeBean::class.java) {
                hideLoading(it)
            }
        }
    }

    /**
     * Same as fetchGameHot except for the "review" path and the RankGameEvaluationBean result
     * type.
     */
    private suspend fun fetchEvaluation(page: Int): RankGameEvaluationBean {
        val request = CommonRequest.commonFetchJavaRequest("steam/rank/gameRank/review", "v3")
        request.putQuery("page",page.toString())
        request.putQuery("per","20")
        request.putHeader("url_name","https://api.gamestore.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, RankGameEvaluationBean::class.java) {
                hideLoading(it)
            }
        }
    }

    override fun start() {

    }

}
