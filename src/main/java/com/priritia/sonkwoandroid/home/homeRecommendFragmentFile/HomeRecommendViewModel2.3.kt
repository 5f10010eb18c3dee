package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.utils.ObnotroLogUtil
import com.priritia.http.HttpErrorListener
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.home.bean.StaggerArticleBean
import com.priritia.sonkwoandroid.home.bean.StaggerBean
import com.priritia.sonkwoandroid.home.bean.StaggerManuallyCustomMix
import kotlinx.coroutines.launch

class HomeRecommendViewModel2 : BaseViewModule() {
    var isLoadMoreStagger = 0
    var isRefreshStagger = false
    var isRefreshStaggers = false
    private var listener: HttpErrorListener? = null
    var isInit = true
    var isFirstVisit = true

    private val newCustomModel = NewCustomModel()


    fun getWaterFlowData() {
        viewModelScope.launch {
            // 处理瀑布流的广告
            var staggerBean: StaggerBean? = null
            //判断有没有瀑布流id  没有就是老数据
            if (!visWaterFlowAPP) {
                // When the flow is switched off, an empty list is posted so the page clears old
                // items.
                stageData = ArrayList()
                staggerResult.postValue(stageData)
            } else if (waterFlowId.isNotEmpty() && waterFlowId.length > 0) {
                    val id = ArrayList<Any>()
                    id.add(waterFlowId)
                    val map = newCustomModel.getCustom(id, null, true) as MutableMap<*, *>
                    if (map["success"] == true) {
                        val originData = map["data"]

                        if (originData != null) {
                            for (obj in originData as MutableList<*>) {
                                val objMap = obj as MutableMap<*, *>
                                val item = objMap["id"]
                                // Ids from the map arrive as numbers such as 12.0, so they go
                                // through Double to Int before the compare; a waterFlowId that is
                                // not an integer string throws here.
                                if (item.toString().toDouble().toInt() == waterFlowId.toInt()) {
                                    val theme = objMap["theme"] as MutableMap<*, *>?
                                    if (theme != null) {
                                        val customTextAndLinks =
                                            theme["custom_text_and_links"] as MutableList<*>?
                                        if (customTextAndLinks != null) {
                                            // Only the first text-and-link entry decides
                                            // visibility; an empty list throws here.
                                            val objMap1 =
                                                customTextAndLinks[0] as MutableMap<*, *>?
                                            if (objMap1 != null) {
                                                // A result of 1 means the entry has a time window
                                                // and the flow shows only inside it; 0 shows it with
                                                // no time limit; any other value leaves the flag as
                                                // it was.
                                                val order = isTimeEffective(objMap1)
                                                when (order) {
                                                    1 -> {
                                                        // The timestamps come back as Double from the parsed
                                                        // map, so they are cast before being turned into
                                                        // Long; a missing key makes the cast throw.
                                                        visWaterFlowAPP = !isTimeOutItem(
                                                            (objMap1["started_at_timestamp"] as Double).toLong(),
                                                            (objMap1["ended_at_timestamp"] as Double).toLong()
                                                        )
                                                    }
                                                    0 -> {
                                                        visWaterFlowAPP = true
                                                    }
                                                }
                                                // A real refresh needs the first load to be over, a
                                                // refresh request, and no page loaded yet in this
                                                // round.
                                                isRefreshStagger =
                                                    !isInit && isRefreshStaggers && isLoadMoreStagger == 0
                                                // First-visit is sent as "1" only before any page of
                                                // this round has loaded, so 20 items are asked with
                                                // "1" once and with "0" after that.
                                                bannerFirstVisit =
                                                    isFirstVisit && isLoadMoreStagger == 0
                                                if (visWaterFlowAPP) {
                                                    staggerBean = getStaggerMessage(
                                                        if (bannerFirstVisit) "1" else "0",
                                                        20,
                                                        isRefreshStagger
                                                    )
                                                } else {
                                                    stageData = ArrayList()
                                                    staggerResult.postValue(stageData)
                                                }
                                            }
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    } else {
                        // On a failed request the error is passed on and nothing is posted, so the
                        // last list stays on screen.
                        listener?.onError(
                            map["errorCode"].toString(),
                            map["errorMsg"].toString(),
                        )
                    }
                }
            // staggerBean stays null when the flow is hidden or no entry matched, and then nothing
            // is posted and the load-more counter does not move.
            if (staggerBean != null) {
                // A bean with no data is still passed on to the listener as an error, but the list
                // and counter are left unchanged.
                if (staggerBean!!.data == null) {
                    listener?.onError(
                        staggerBean?.errorCode,
                        staggerBean?.errorMsg
                    )

                }
                staggerBean?.data?.let {
                    stageData = operateStagger(it)
                    staggerResult.postValue(stageData)
                    // The counter only grows after a successful page, so it stays 0 until the
                    // first page is posted, which is what the refresh and first-visit checks below
                    // depend on.
                    isLoadMoreStagger += 1
                }
            }

            ObnotroLogUtil.i("visWaterFlowAPP $visWaterFlowAPP ,waterFlowId${waterFlowId},waterFlowManuallyId${waterFlowManuallyId}")
        }
    }

    /**
     *  这个逻辑是手动编辑君享瀑布流的元素
     */
    fun getWaterFlowManuallyData() {
        viewModelScope.launch {
            // 处理瀑布流的广告
            //判断有没有瀑布流id  没有就是老数据
            if (!visWaterFlowManuallyAPP) {
                // When the manual flow is off, an empty list is posted so old items are cleared.
                stageManuallyData = ArrayList()
                staggerManuallyResult.postValue(stageManuallyData)
            } else if (waterFlowManuallyId.isNotEmpty() && waterFlowManuallyId.length > 0) {
                    val id = ArrayList<Any> ()
                    id.add(waterFlowManuallyId)
                    val map = newCustomModel.getCustom(id, null, true) as MutableMap<*, *>
                    if (map["success"] == true) {
                        val originData = map["data"]
                        if (originData != null) {
                            for (obj in originData as MutableList<*>) {
                                val objMap = obj as MutableMap<*, *>
                                val item = objMap["id"]
                                if (item.toString().toDouble().toInt() == waterFlowManuallyId.toInt()) {
                                    val theme = objMap["theme"] as MutableMap<*, *>?
                                    if (theme != null) {

                                        val customMix = theme["custom_mix"] as MutableList<*>?

                                        if (customMix != null){
                                            try {
                                                val articleList: MutableList<StaggerArticleBean> = ArrayList()
                                                if (customMix.isNotEmpty()){
                                                    // The raw maps are written back to JSON and read
                                                    // into typed items, so key names have to match the
                                                    // StaggerManuallyCustomMix fields.
                                                    val list = Gson().fromJson<List<StaggerManuallyCustomMix>>(Gson().toJson(customMix),
                                                        object : TypeToken<List<StaggerManuallyCustomMix>>() {}.type) ?: emptyList()
                                                    for (i in list.indices) {
                                                        val article = StaggerArticleBean()
                                                        // Position follows the order in custom_mix, starting
                                                        // at 0.
                                                        article.position = i
                                                        article.custom_id = waterFlowManuallyId.toInt()
                                                        // Only the first picture and first link are used; a
                                                        // missing one gives an empty string.
                                                        article.img = list[i].picture?.get(0)?.text ?: ""
                                                        article.link = list[i].link?.get(0)?.text?:""
                                                        // The chs title is preferred, then default, then an
                                                        // empty string.
                                                        article.title = list[i].text?.get(0)?.text?.chs ?:list[i].text?.get(0)?.text?.default ?: ""
                                                        articleList.add(article)
                                                    }
                                                }
                                                // An empty custom_mix still replaces the old list
                                                // with an empty one.
                                                stageManuallyData = articleList
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        // Visibility is checked after the list is built, so a list
                                        // is always ready when it is posted.
                                        val customTextAndLinks =
                                            theme["custom_text_and_links"] as MutableList<*>?
                                        if (customTextAndLinks != null) {
                                            val objMap1 =
                                                customTextAndLinks[0] as MutableMap<*, *>?
                                            if (objMap1 != null) {
                                                val order = isTimeEffective(objMap1)
                                                when (order) {
                                                    1 -> {
                                                        visWaterFlowManuallyAPP = !isTimeOutItem(
                                                            (objMap1["started_at_timestamp"] as Double).toLong(),
                                                            (objMap1["ended_at_timestamp"] as Double).toLong()
                                                        )
                                                    }
                                                    0 -> {
                                                        visWaterFlowManuallyAPP = true
                                                    }
                                                }
                                                if (visWaterFlowManuallyAPP) {
                                                    // The list built above is posted only while the time
                                                    // window allows it; otherwise an empty list is
                                                    // posted.
                                                    staggerManuallyResult.postValue(stageManuallyData)
                                                } else {
                                                    stageManuallyData = ArrayList()
                                                    staggerManuallyResult.postValue(stageManuallyData)
                                                }
                                            }
                                        }
                                    }
                                    // Only the first entry whose id matches is used; later entries
                                    // are never read.
                                    break
                                } else {
                                    // Any entry whose id does not match turns the manual flow off,
                                    // so the flag ends up true only when the matching entry comes
                                    // before the loop would pass it; a match resets it through the
                                    // time check below.
                                    visWaterFlowManuallyAPP = false
                                }
                            }
                        }
                    } else {
                        listener?.onError(
                            map["errorCode"].toString(),
                            map["errorMsg"].toString(),
                        )
                    }
                }

            ObnotroLogUtil.i("visWaterFlowManuallyAPP$visWaterFlowManuallyAPP ,waterFlowId${waterFlowId},waterFlowManuallyId${waterFlowManuallyId}")
        }
    }
}
