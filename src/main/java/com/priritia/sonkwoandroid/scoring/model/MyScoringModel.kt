/*
 * Runs the point-shop screens' network work and publishes each result through the MutableLiveData
 * fields that the UI observes. This covers point redeem lists, exchange codes, redeem-code
 * submission, game ownership checks, draw participation and banners. Public entry methods start a
 * coroutine with launch and handleRequest, pairing a suspend fetch helper with a success handler
 * and an error handler. Each fetch helper builds a request with CommonRequest.commonFetchRequest,
 * adds queries, params and a "url_name" header that picks the backend, then passes the request to
 * a matching overload inside coroutineScope. allPointList and num are shared accumulation state,
 * cleared by start() and by a refreshing setPointRedeemData; sortList filters and orders
 * already-loaded items on the client.
 */
package com.priritia.sonkwoandroid.scoring.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.QueryPointSkuPurchaseParams
import com.obnotro.base.dal.endpoints.forum.response.QueryPointPurchaseResponse
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.http.isHttpErrorCode
import com.obnotro.base.http.isLocalErrorCode
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.custom.bean.MyPointBannerApp
import com.priritia.sonkwoandroid.custom.bean.PointBannerCustomPicturesAndLink
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.scoring.bean.CodeRedeemBean
import com.priritia.sonkwoandroid.scoring.bean.DrawInfoBean
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameGood
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameListBean
import com.priritia.sonkwoandroid.scoring.bean.ExchangeResultBean
import com.priritia.sonkwoandroid.scoring.bean.InputToExchangeNextBean
import com.priritia.sonkwoandroid.scoring.bean.MyExchangeResultBean
import com.priritia.sonkwoandroid.scoring.bean.OwnOtherVersionBean
import com.priritia.sonkwoandroid.scoring.bean.PointExchangeSkuInfoBean
import com.priritia.sonkwoandroid.scoring.bean.PointRedeem
import com.priritia.sonkwoandroid.scoring.bean.PointRedeemListBean
import com.priritia.sonkwoandroid.scoring.bean.ScoringData
import com.priritia.sonkwoandroid.scoring.bean.ScoringList
import com.priritia.sonkwoandroid.scoring.bean.ScoringMarketBean
import com.priritia.sonkwoandroid.scoring.bean.SearchBean
import java.text.Collator
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MyScoringModel : BaseViewModule() {
    /**
     * Filter groups for the choice dialog, filled once by scoringChoiceDialogData() from start().
     */
    val scoringChoiceDialogData = MutableLiveData<List<ScoringList>>()
    var scoringIdResult = MutableLiveData<ScoringMarketBean>()
    var scoringCouponIdResult = MutableLiveData<ScoringMarketBean>()
    var scoringGameIdResult = MutableLiveData<ExchangeGameListBean>()
    var exchangeSingleResult = MutableLiveData<MyExchangeResultBean>()
    val allPointRedeemListBean = MutableLiveData<List<PointRedeem>>()
    /**
     * Per-region slices of the redeem list, kept separate from the combined list below.
     */
    internal val abroadPointListBean = MutableLiveData<List<PointRedeem>>()
    internal val nativePointListBean = MutableLiveData<List<PointRedeem>>()
    /**
     * Redeem items gathered across loads; sortList returns this list itself when a range string
     * does not match the "a-b" form.
     */
    internal val allPointList = mutableListOf<PointRedeem>()
    val exchangeGiftBeanResult = MutableLiveData<ExchangeGameListBean>()
    val exchangeGiftOther = MutableLiveData<InputToExchangeNextBean>()
    val beforeExchangeGiftOther = MutableLiveData<ExchangeGameListBean>()
    val exchangeSingleGameResult = MutableLiveData<InputToExchangeNextBean>()
    /**
     * Counter paired with allPointList; every path that clears the list also resets this to 0.
     */
    internal var num = 0
    /**
     * Only used to fetch the point banner in getBannerData.
     */
    private val newCustomModel = NewCustomModel()
    val bannerData = MutableLiveData<PointBannerCustomPicturesAndLink>()
    val joinDrawResult = MutableLiveData<Map<String, Any>>()
    val exchangeSku = MutableLiveData<PointExchangeSkuInfoBean>()

    /**
     * Rebuilds the dialog filters on every start, but clears the accumulated list and counter only
     * when the list already holds items.
     */
    override fun start() {
        scoringChoiceDialogData()
        if(allPointList.isNotEmpty()) {
            allPointList.clear()
            num = 0
        }
    }
    /**
     * 获取兑换码
     * @param pointId 积分id
     * @param area 区域
     * @param errorCallback 错误回调
     */
    fun getExchangeCode(
        pointId: String,
        area: String,
        errorCallback: (HttpResponse) -> Boolean = { false },
    ) {
        // The area is forwarded to the fetch so that "native" points can be routed to their own
        // backend; errors go to handleExchangeError together with the caller's callback, which
        // defaults to returning false.
        launch({
            handleRequest(
                fetchExchangePointRedeemData(pointId, area),
                { postExchangeCouponResult(it) },
                { handleExchangeError(errorCallback, it) }
            )
        })
    }

    /**
     * 获取游戏兑换码
     * @param pointId 积分id
     * @param errorCallback 错误回调
     */
    fun getGameExchangeCode(
        pointId: String,
        errorCallback: (HttpResponse) -> Boolean = { false }
    ) {
        // Same launch pattern as getExchangeCode, but the game-code endpoint takes no area and
        // always uses the code-service header.
        launch({
            handleRequest(
                fetchExchangeGameList(pointId),
                { postGameExchangeResult(it) },
                { handleGameExchangeError(errorCallback, it) }
            )
        })
    }

    /**
     * 获取单品游戏兑换
     * @param remoteId 远程id
     * @param isCN 是否国区
     * @param name 名字
     * @param codeId 码id
     * @param list 列表
     * @param errorCallback 错误回调
     */
    fun getSingleGameExchange(
        remoteId: String,
        isCN: Boolean,
        name: String,
        codeId: String,
        list: List<String>,
        errorCallback: (HttpResponse) -> Boolean = { false },
    ) {
        // Ownership of remoteId is checked first; only that response reaches the success handler,
        // which also receives name, codeId, list and the callback so it can carry on with the
        // exchange.
        launch({
            handleRequest(
                judgeExchangeHasOwn(remoteId),
                { handleSingleGameExchangeResponse(name, codeId, list, remoteId, errorCallback, it) },
                { singleGamesExchangeErrorCheck(errorCallback, it) }
            )
        })
    }


    /**
     * Blanks errorCode in place for local or HTTP-level errors and returns the same object; other
     * errors keep their code.
     */
    internal fun trimLocal(httpResponse: HttpResponse): HttpResponse {
        if (httpResponse.isLocalErrorCode || httpResponse.isHttpErrorCode) {
            httpResponse.errorCode = ""
        }
        return httpResponse
    }

    /**
     * Builds two groups: id 0 holds the two categories and id 1 the six price buckets. The bucket
     * labels use the same "start-end" shape that sortList splits on, e.g. "500-1000" becomes
     * bounds 500 and 1000. postValue lets this run off the main thread.
     */
    private fun scoringChoiceDialogData() {
        val dataList = ArrayList<ScoringList>()
        val leibieList = ArrayList<ScoringData>()
        val shuziGame = ScoringData("数字游戏")
        val shitiPripheral = ScoringData("实体周边")
        leibieList.add(shuziGame)
        leibieList.add(shitiPripheral)

        val jiageList = ArrayList<ScoringData>()
        val lowPrice = ScoringData("0-500")
        val midLowPrice = ScoringData("500-1000")
        val midPrice = ScoringData("1000-3000")
        val midHighPrice = ScoringData("3000-5000")
        val highPrice = ScoringData("5000-10000")
        val veryHighPrice = ScoringData("10000以上")
        jiageList.add(lowPrice)
        jiageList.add(midLowPrice)
        jiageList.add(midPrice)
        jiageList.add(midHighPrice)
        jiageList.add(highPrice)
        jiageList.add(veryHighPrice)

        val scoringList1 = ScoringList(0, "类型", leibieList)
        val scoringList2 = ScoringList(1, "价格（单位:果豆）", jiageList)
        dataList.add(scoringList1)
        dataList.add(scoringList2)

        scoringChoiceDialogData.postValue(dataList)
    }

    private suspend fun fetchExchangePointRedeemData(pointId: String, area: String): ScoringMarketBean {
        val link = ApiLink.EXCHANGE_POINT.invoke(pointId)
        val httpRequest = CommonRequest.commonFetchRequest(link)
        // Only the "native" area overrides the backend header; any other area keeps whatever
        // commonFetchRequest set.
        if (area == "native") {
            httpRequest.putHeader("url_name", "https://shop-main.example/")
        }
        return coroutineScope {
            fetchExchangePointRedeemData(httpRequest)
        }
    }

    internal suspend fun fetchExchangeGameListData(gameId: String, goodsId: List<String>): ScoringMarketBean {
        val link = ApiLink.EXCHANGE_POINT.invoke(gameId)
        val httpRequest = CommonRequest.commonFetchRequest(link)
        // putParamSameKey repeats the key, so ids [a, b] send two good_ids[] entries; an empty
        // list sends none.
        for (i in goodsId.indices) {
            httpRequest.putParamSameKey("good_ids[]", goodsId[i])
        }
        // Unlike fetchExchangePointRedeemData, this always targets the main shop backend, whatever
        // the region.
        httpRequest.putHeader("url_name", "https://shop-main.example/")
        return coroutineScope {
            fetchExchangeGameListData(httpRequest)
        }
    }

    internal suspend fun fetchExchangeResultData(code: String): ExchangeResultBean {
        // Looks up a single code by value on the "v1" API, routed to the code service.
        val httpRequest = CommonRequest.commonFetchRequest("api/me/code.json", "v1")
        httpRequest.putQuery("value", code)
        httpRequest.putHeader("url_name", "https://code-service.example/")
        return coroutineScope {
            fetchExchangeResultData(httpRequest)
        }
    }

    private suspend fun fetchExchangeGameList(targetId: String): ExchangeGameListBean {
        val link = ApiLink.EXCHANGE_GAME_CODE.invoke(targetId)
        val httpRequest = CommonRequest.commonFetchRequest(link)
        httpRequest.putHeader("url_name", "https://code-service.example/")
        return coroutineScope {
            fetchExchangeGameList(httpRequest)
        }
    }


    fun getInputAndGood(
        inputCode: String,
        goodId: String,
        type: String,
        content: String,
        error: (HttpResponse) -> Boolean
    ) {
        launch({
            handleRequest(
                fetchInputAndGood(inputCode, goodId),
                { postInputAndGood(type, content) },
                { checkInputError(error, it) }
            )
        })
    }

    /**
     * The response is only checked for errors; postInputAndGood is built from type and content,
     * not from this response.
     */
    private suspend fun fetchInputAndGood(inputCode: String, goodId: String): HttpResponse {
        val httpRequest = CommonRequest.commonFetchRequest("api/redeem.json")
        httpRequest.putParam("redeem[code]", inputCode)
        httpRequest.putParam("redeem[good_ids][]", goodId)
        httpRequest.putHeader("url_name", "https://code-service.example/")
        return coroutineScope {
            fetchInputAndGood(httpRequest)
        }
    }

    /**
     * Groups the goods by area so that each region contributes an _or clause of its area followed
     * by its ids. For example, beans native 1, abroad 2, native 3 produce area=native, id[]=1,
     * id[]=3, then area=abroad, id[]=2.
     */
    private suspend fun fetchSearchSku(allBeanList: MutableList<ExchangeGameGood>): SearchBean {
        val httpRequest = CommonRequest.commonFetchRequest("api/search/skus.json", "v8")
        val nativeList = mutableListOf<String>()
        val abroadList = mutableListOf<String>()
        //将地区与id得到
        for (bean in allBeanList) {
            if (bean.area == "native") {
                nativeList.add(bean.remote_id.toString())
            } else {
                abroadList.add(bean.remote_id.toString())
            }
        }
        // 添加 native id 到查询参数
        if (nativeList.isNotEmpty()) {
            httpRequest.putQuery("q[where][_or][][area]", "native")
            for (id in nativeList) {
                httpRequest.putQuery("q[where][_or][][id][]", id)
            }
        }
        // 添加 abroad id 到查询参数
        if (abroadList.isNotEmpty()) {
            httpRequest.putQuery("q[where][_or][][area]", "abroad")
            for (id in abroadList) {
                httpRequest.putQuery("q[where][_or][][id][]", id)
            }
        }
        // Reads the first bean, so the list must not be empty; its remote_type is used as the
        // category for every bean.
        httpRequest.putQuery("q[where][cate]", allBeanList[0].remote_type)
        // The page size equals the number of ids, so one page can hold every requested SKU.
        httpRequest.putQuery("per", allBeanList.size.toString())
        httpRequest.putQuery("page", "1")
        httpRequest.putHeader("url_name", "https://shop-main.example/")
        return coroutineScope {
            fetchSearchSku(httpRequest)
        }
    }

    internal suspend fun queryGamePointPurchase(
        siteArea: SiteAreaEnum,
        params: QueryPointSkuPurchaseParams
    ): JavaApiResponse<QueryPointPurchaseResponse> {
        // Pure delegation to ForumApiWebSource; the site area and params pass through unchanged.
        return ForumApiWebSource.queryGamePointPurchase(siteArea, params)
    }

    private suspend fun judgeExchangeHasOwn(id: String): OwnOtherVersionBean {
        // The id is placed in the path, and the check goes to the international service header.
        val link = "game/exist/${id}"
        val client = CommonRequest.commonFetchRequest(link)
        client.putHeader("url_name", "https://service-intl.example/")
        return coroutineScope {
            judgeExchangeHasOwnRequest(client)
        }
    }

    /**
     * area true means the international shop: it adds inter=true and switches the backend header.
     * Either way, results are requested sorted by weight, highest first.
     */
    private suspend fun fetchPointRedeemData(area: Boolean): PointRedeemListBean {
        val params = HashMap<String, String>()
        params["q[type_eq]"] = ""
        params["q[s]"] = "weight desc"
        val httpRequest = CommonRequest.commonFetchRequest("api/point_redeems.json", map = params)
        if (area) {
            httpRequest.putParam("inter", "true")
            httpRequest.putHeader("url_name", "https://shop-intl.example/")
        } else {
            httpRequest.putHeader("url_name", "https://shop-main.example/")
        }
        return coroutineScope {
            fetchPointRedeemData(httpRequest)
        }
    }

    //升序sortBy 降序sortByDescending 结合看
    fun sortList(list: List<PointRedeem>, type: String, isMulti: Boolean): MutableList<PointRedeem> {
        val nameList1 = ArrayList<PointRedeem>()
        val priceList1 = ArrayList<PointRedeem>()
        val priceList2 = ArrayList<PointRedeem>()
        val gameList = ArrayList<PointRedeem>()
        val physicalList = ArrayList<PointRedeem>()
        val priceRangeList = ArrayList<PointRedeem>()
        val nameList = ArrayList<String>()
        val priceTypeList = ArrayList<PointRedeem>()

        // For "name" only the titles are collected; every other mode works on a copy of the beans,
        // so the caller's list is never reordered.
        for (i in list.indices) {
            if (type == "name") {
                nameList.add(list[i].title)
            } else {
                priceTypeList.add(list[i])
            }
        }

        if (!isMulti) {
            when {
                type == "name" -> {
                    val tempArray = nameList.toTypedArray()
                    // Collator for Locale.CHINA gives a locale-aware order for Chinese titles
                    // instead of raw character-code order.
                    Arrays.sort(tempArray, Collator.getInstance(Locale.CHINA))
                    // Maps the sorted titles back to beans by equal title, so the beans come out
                    // in collated title order.
                    for (title in tempArray) {
                        for (pointBean in list) {
                            if (pointBean.title == title) {
                                nameList1.add(pointBean)
                            }
                        }
                    }
                    return nameList1
                }

                type == "price1" -> {
                    if (priceTypeList.size > 1) {
                        // sortByDescending is stable, so items with equal points keep their input
                        // order.
                        priceTypeList.sortByDescending { it.points }
                    }
                    priceList1.addAll(priceTypeList)
                    return priceList1
                }

                type == "price" -> {
                    if (priceTypeList.size > 1) {
                        priceTypeList.sortBy { it.points }
                    }
                    priceList2.addAll(priceTypeList)
                    return priceList2
                }

                type == "time" -> {
                    if (priceTypeList.size > 1) {
                        priceTypeList.sortByDescending { it.published_at }
                    }
                    priceList2.addAll(priceTypeList)
                    return priceList2
                }

                type == "game" -> {
                    for (bean in priceTypeList) {
                        // Both null checks use == true / ==, so a bean with a null type or a null
                        // game is never kept.
                        if (bean.type?.contains("Game") == true && bean.game?.cate == "game") {
                            gameList.add(bean)
                        }
                    }
                    return gameList
                }

                type == "physical" -> {
                    for (bean in priceTypeList) {
                        if (bean.type?.contains("Game") == true && bean.game?.cate == "physical") {
                            physicalList.add(bean)
                        }
                    }
                    return physicalList
                }

                else -> {
                    // For "1000-3000" this gives start "1000" and end "3000", and the loop keeps
                    // beans with 1000 <= points < 3000.
                    val listRange = type.split("-")
                    val startPoint = listRange[0]
                    val endPoint = listRange[1]
                    // The rebuilt string matches only when type has exactly one dash. For "1-2-3"
                    // it rebuilds as "1-2", so the whole accumulated list is returned instead.
                    if (type == "$startPoint-$endPoint") {
                        for (bean in priceTypeList) {
                            // A start segment containing 以上 marks the open-ended bucket, which
                            // keeps beans with at least 10000 points.
                            if (type.split("-")[0].contains("以上")) {
                                if (bean.points >= 10000) {
                                    priceRangeList.add(bean)
                                }
                            } else {
                                if (bean.points >= type.split("-")[0].toInt() && bean.points < type.split("-")[1].toInt()) {
                                    priceRangeList.add(bean)
                                }
                            }
                        }
                        return priceRangeList
                    } else {
                        return allPointList
                    }
                }
            }
        } else {
            // Multi-select strings put the category either first or after the range. For
            // "数字游戏-500-1000" the split gives ["数字游戏", "500", "1000"], so the bounds are read from
            // indexes 1 and 2. When the category is not first, they are read from indexes 0 and 1.
            val listRange = type.split("-")
            if (type.contains("游戏")) {
                val gameSortBeanList = sortList(list, "game", false)
                for (pointBean in gameSortBeanList) {
                    if (type.contains("以上")) {
                        if (pointBean.points >= 10000) {
                            priceRangeList.add(pointBean)
                        }
                    } else {
                        if (listRange[0].contains("游戏")) {
                            if (pointBean.points >= listRange[1].toInt() && pointBean.points < listRange[2].toInt()) {
                                priceRangeList.add(pointBean)
                            }
                        } else {
                            if (pointBean.points >= listRange[0].toInt() && pointBean.points < listRange[1].toInt()) {
                                priceRangeList.add(pointBean)
                            }
                        }
                    }
                }
            } else if (type.contains("周边")) {
                val physicalSortBeanList = sortList(list, "physical", false)
                for (pointBean in physicalSortBeanList) {
                    if (type.contains("以上")) {
                        if (pointBean.points >= 10000) {
                            priceRangeList.add(pointBean)
                        }
                    } else {
                        if (listRange[0].contains("周边")) {
                            if (pointBean.points >= listRange[1].toInt() && pointBean.points < listRange[2].toInt()) {
                                priceRangeList.add(pointBean)
                            }
                        } else {
                            if (pointBean.points >= listRange[0].toInt() && pointBean.points < listRange[1].toInt()) {
                                priceRangeList.add(pointBean)
                            }
                        }
                    }
                }
            }
            return priceRangeList
        }
    }

    /**
     * A refresh clears the shared list and counter before the new request. PointRedeemDataHandler
     * receives a fresh BooleanRef seeded with tooHigh's current value, this model, the score, the
     * region and two empty lists to fill, and its operate is used as the success handler.
     */
    fun setPointRedeemData(my_score: Int, area: Boolean, isrefresh: Boolean) {
        if (isrefresh) {
            allPointList.clear()
            num = 0
        }
        var tooHigh = false
        val codeList = ArrayList<Int>()
        val gameIdList = ArrayList<String>()
        launch({
            handleRequest(
                fetchPointRedeemData(area),
                PointRedeemDataHandler(
                    kotlin.jvm.internal.Ref.BooleanRef().apply { element = tooHigh },
                    this@MyScoringModel,
                    my_score,
                    area,
                    gameIdList,
                    codeList
                ).operate
            )
        })

    }

    /**
     * Adds one q[id_in][] entry per id, so an empty list sends the request with no id filter at
     * all.
     */
    internal suspend fun getCodeState(codeList: ArrayList<Int>): CodeRedeemBean? {
        val httpRequest = CommonRequest.commonFetchRequest("api/redeems.json")
        httpRequest.putHeader("url_name", "https://code-service.example/")
        for (id in codeList) {
            httpRequest.putQuery("q[id_in][]", id.toString())
        }
        return coroutineScope {
            fetchCodeState(httpRequest)
        }
    }

    /**
     * Asks the main service for draw participation info for one activity id.
     */
    private suspend fun getPointDraw(id: Int): DrawInfoBean? {
        val httpRequest = CommonRequest.commonFetchRequest("forum/integral/participation/info")
        httpRequest.putHeader("url_name", "https://service-main.example/")
        httpRequest.putQuery("activityId", id.toString())
        return coroutineScope {
            fetchPointDraw(httpRequest)
        }
    }

    /**
     * Sends the join request for an activity id and returns the response as a raw map.
     */
    private suspend fun joinPointDraw(id: Int): Map<String, Any> {

        val httpRequest = CommonRequest.commonFetchRequest("forum/integral/join")
        httpRequest.putHeader("url_name", "https://service-main.example/")
        httpRequest.putQuery("activityId", id.toString())
        return coroutineScope {
            joinPointDrawRequest(httpRequest)
        }
    }

    fun getJoinDrawData(id: Int) {
        // Launched on viewModelScope directly rather than through launch/handleRequest, so no
        // error handler is attached; whatever map comes back is posted.
        viewModelScope.launch {
            val joinMessageMap = joinPointDraw(id)
            joinDrawResult.postValue(joinMessageMap)
        }
    }

    fun getBannerData(
        errorCallback: (HttpResponse) -> Boolean
    ) {
        // The banner request is owned by NewCustomModel; success goes to applyBannerData, and
        // failures reach the caller's callback through invokeErrorCallback.
        launch({
            handleRequest(
                newCustomModel.getPointBanner(),
                { applyBannerData(it) },
                { invokeErrorCallback(errorCallback, it) }
            )
        })
    }
    /**
     * Scans groups in list order and posts the first banner that has no timestamps at all, or
     * whose window strictly contains the current time; break@outer stops the scan across every
     * group. A banner with only one timestamp is skipped. If none qualifies, nothing is posted and
     * bannerData keeps its previous value.
     */
    internal fun selectPicture(list: List<MyPointBannerApp>) {
        outer@ for (myBanner in list) {
            if(myBanner.theme == null|| myBanner.theme.custom_pictures_and_links == null) {
                continue
            }
            for (banner in myBanner.theme.custom_pictures_and_links) {
                if(banner.started_at_timestamp == null&&banner.ended_at_timestamp == null) {
                    bannerData.postValue(banner)
                    break@outer
                }
                if(banner.started_at_timestamp == null||banner.ended_at_timestamp == null) {
                    continue
                }
                val nowTime =  System.currentTimeMillis()
                // Both bounds are exclusive and compared with System.currentTimeMillis. With start
                // 1000 and end 2000, a time of 1500 qualifies, but 1000 or 2000 does not.
                if(nowTime >banner.started_at_timestamp && nowTime < banner.ended_at_timestamp) {
                    bannerData.postValue(banner)
                    break@outer
                }
            }
        }
    }
}
