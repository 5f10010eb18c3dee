/*
 * Builds the home recommendation screen from custom layout slots and exposes the results through
 * LiveData. getPackageData reads one page of slot ids from sendMap by recommendPage and fetches
 * it. It turns the matching slots into banner, navigation, seckill, flash sale, ranking, paycard
 * and giveaway entries posted on headBeanResult, then decides whether the algorithmic and
 * hand-edited water flow feeds are shown. getWaterFlowData and getWaterFlowManuallyData reload
 * those feeds later, using the visibility flags and load counter the first pass left behind.
 * Coupons fetched by geSearchCouponInfo are kept in validCoupons and read by getOptimalCoupon
 * whenever prices are built, and start must run first because it sets the device id and the Gson
 * instance.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.obnotro.base.BaseViewModule
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.AppUtils
import com.priritia.http.HttpErrorListener
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.home.bean.HomePopupListBean
import com.priritia.sonkwoandroid.home.bean.NoticeListBean
import com.priritia.sonkwoandroid.home.bean.StaggerArticleBean
import com.priritia.sonkwoandroid.home.bean.StaggerData
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import java.util.ArrayList
import java.util.LinkedHashMap
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.common.bean.BannerListBean
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData
import com.priritia.sonkwoandroid.home.bean.CustomRankBean
import com.priritia.sonkwoandroid.home.bean.FlashSaleBean
import com.priritia.sonkwoandroid.home.bean.FlashSaleListBean
import com.priritia.sonkwoandroid.home.bean.GiveAwayCustomUIData
import com.priritia.sonkwoandroid.home.bean.GiveAwayNewBean
import com.priritia.sonkwoandroid.home.bean.NaviAppListBean
import com.priritia.sonkwoandroid.home.bean.PackageFlashScaleBean
import com.priritia.sonkwoandroid.home.bean.PackagesKillBean
import com.priritia.sonkwoandroid.home.bean.RankCustomData
import com.priritia.sonkwoandroid.home.bean.SecKillBean
import com.priritia.sonkwoandroid.home.bean.SecKillListBean
import com.priritia.sonkwoandroid.home.bean.StaggerBean
import com.priritia.sonkwoandroid.home.bean.StaggerManuallyCustomMix
import com.priritia.sonkwoandroid.home.bean.VirtualBean
import com.priritia.sonkwoandroid.home.bean.VirtualCustomBean
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.TrackingExtParams
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData.Companion.mapByVirtualCustomSku
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum
import kotlinx.coroutines.launch
import com.obnotro.common.bean.BannerBean
import com.obnotro.common.bean.BannerSku
import com.priritia.sonkwoandroid.home.bean.CustomTag
import com.priritia.sonkwoandroid.home.bean.HomePopupBean
import com.priritia.sonkwoandroid.home.bean.NaviAppBean
import com.priritia.sonkwoandroid.home.bean.NoticeBean
import com.priritia.sonkwoandroid.home.bean.StaggerCustomPicturesAndLink
import com.obnotro.base.utils.StringUtils
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoBean
import com.priritia.sonkwoandroid.home.bean.ArticlesBean
import com.priritia.sonkwoandroid.home.bean.QueuePagerBean
import com.priritia.sonkwoandroid.home.bean.Ranking
import com.priritia.sonkwoandroid.home.bean.SKUBigImgBean
import com.priritia.sonkwoandroid.home.bean.SKUSmallImgBean
import com.priritia.sonkwoandroid.home.bean.SecKillPriceBeanItem
import com.priritia.sonkwoandroid.home.bean.StaggerTheme
import kotlinx.coroutines.coroutineScope
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.constants.ApiLink
import java.util.Collections

/**
 * None of the methods here assign the slot id fields (bannerId, naviId, rankAndFlashId,
 * secKillIds, popupAppId, iconId, noticeId, waterFlowId, waterFlowManuallyId) or sendMap; they are
 * only read and compared against the ids in each response.
 */
class HomeRecommendViewModel2 : BaseViewModule() {

    /**
     * Receives errorCode and errorMsg from every custom request that fails or returns no data, and
     * from failed feed requests; while it is null those reports are dropped.
     */
    private var listener: HttpErrorListener? = null

    /*列表空白提示*/
    private var emptyDataListener: EmptyDataListener? = null

    /*列表空白提示*/
    interface EmptyDataListener {
        /**
         * showEmpty is true only when the empty page is the first one, that is when recommendPage
         * is still 0.
         */
        fun getEmptyData(showEmpty: Boolean)
    }


    /*Stagger数据*/
    interface StaggerViewErrorListener {
        /**
         * Called when the feed request fails on the initial load while head items exist.
         */
        fun viewError()
    }


    /**
     * Sent as the uuid of every feed request; it stays empty until start runs.
     */
    private var deviceId = ""


    /**
     * Gets a new NoticeListBean each time getPageNoView finds a data list and noticeId is set.
     */
    val noticeResult = MutableLiveData<NoticeListBean>()
    /**
     * Holds feed items built by operateStagger, or an empty list when the algorithmic feed is
     * hidden.
     */
    val staggerResult = MutableLiveData<List<Any>>()
    /**
     * Holds hand-edited feed articles, or an empty list when that feed is hidden or outside its
     * time window.
     */
    val staggerManuallyResult = MutableLiveData<List<StaggerArticleBean>>()

    /**
     * Tried in order; the first id found in the response decides the popup, and later ids are not
     * looked at.
     */
    var popupAppId = mutableListOf<String>()
    var iconId = ""
    var noticeId = ""
    var bannerId = ""
    var naviId = ""
    /**
     * Slot ids whose kind decides the entry that is built: ranking, flash sale, paycard or
     * giveaway. A matching id with any other kind builds nothing.
     */
    val rankAndFlashId: MutableList<String> = ArrayList()
    /**
     * Makes every layout and slot request of this class.
     */
    private val newCustomModel = NewCustomModel()
    /**
     * Posted by geSearchCouponInfo with the coupons that are currently valid.
     */
    val couponResult = MutableLiveData<List<CouponInfoConfigBeanItem>>()

    /**
     * Must run before getPackageData, which uses the lateinit gson and would throw if it was never
     * set. It must also run before any feed request, because those send deviceId.
     */
    override fun start() {
        deviceId = AppUtils.stringGetAndroidID()
        gson = Gson()
    }

    /**
     * Reads the cached feed list from KVDatabase under this key. result is only invoked for a
     * non-empty list, so a missing or empty cache calls nothing.
     */
    private fun getStaggerList(result: (ArrayList<StaggerData>) -> Unit) {
        KVDatabase.get("stagger_list_bean", StaggerListParser { data: ArrayList<StaggerData> ->
            if (!data.isNullOrEmpty()) {
                result.invoke(data)
            }
        })
    }

    /**
     * needAd is only passed on to handleLayoutResponse. errorCallBack receives the response from
     * the error branch of the layout call.
     */
    fun getData(
        needAd: Boolean = false,
        errorCallBack: (HttpResponse) -> Boolean
    ) {
        launch({
            // custom home layout, then split into success and error handling
            val response = newCustomModel.getCustomLayout()
            handleRequest(response, {
                // The layout's slot ids are grouped into pages and the first page is requested;
                // its slots reach headBeanResult (LayoutResponseHandler).
                handleLayoutResponse(it, errorCallBack, needAd)
            }, {
                errorCallBack(it)
            })
        })
    }

    /**
     * Set in start. It converts raw response maps into typed beans by writing them to JSON and
     * reading them back.
     */
    private lateinit var gson: Gson
    /**
     * Must be assigned before getPackageData, which reads it on every page that has data; an empty
     * list skips seckill building.
     */
    lateinit var secKillIds: MutableList<String>
    /**
     * Set through setOnXXListener. It has no default, so callers check isInitialized before using
     * it.
     */
    private lateinit var staggerViewErrorListener: StaggerViewErrorListener


    /**
     * 获取banner和navi
     */
    fun getPackageData(loadAllRecommend:((Boolean) ->Unit)) {
        // Loads one page per call. The slot ids at sendMap[recommendPage] are fetched, and only a
        // response with a non-empty data list advances recommendPage, so a failed or empty page is
        // asked for again on the next call. When the current page has no ids,
        // loadAllRecommend(true) reports that every page has been read.
        viewModelScope.launch {
            // sendMap keys are page indexes counted from 0, and each value is the list of slot ids
            // requested for that page.
            val data = sendMap[recommendPage]
            if (data == null) {
                //表示数据遍历结束了。
                loadAllRecommend.invoke(true)
                return@launch
            }
            val result = newCustomModel.getCustom(data, isNative = true)
            // The result map carries success, data, errorCode and errorMsg. Anything but a literal
            // true in success goes to the else branch at the end.
            if (result["success"] == true) {
                val resultData = result["data"]
                if (resultData == null) {
                    listener?.onError(result["errorCode"].toString(), result["errorMsg"].toString())
                    // A successful call without data counts as a failure, so the page index stays
                    // where it is and this page is requested again on the next pass.
                } else if (resultData !is List<*> || resultData.isEmpty()) {
                    // An empty list shows the empty state only on the first page. Later pages send
                    // getEmptyData(false), and recommendPage is not advanced in either case.
                    emptyDataListener?.getEmptyData(recommendPage < 1)
                } else {
                    // Advanced before any slot is processed, so the next call requests the
                    // following page.
                    recommendPage = recommendPage + 1
                    val recommendDataList = mutableListOf<Any>()
                    val bannerListBean = BannerListBean()
                    val naviListBean = NaviAppListBean()
                    val seckillListBean = SecKillListBean()
                    val customList = mutableListOf<Any>()
                    val bannerSkuId = mutableListOf<String>()
                    // Only the first data item whose id equals bannerId is used. Ids arrive as
                    // Gson numbers such as 12.0, so they go through Double and Int before the
                    // string compare, which makes 12.0 match "12".
                    if (bannerId.isNotBlank()) {
                        val banner = bannerId
                        for (item in (result["data"] as? List<*> ?: mutableListOf<Any>())) {
                            val bannerItem = item as? Map<*, *> ?: continue
                            val did =
                                bannerItem["id"]?.toString()?.toDoubleOrNull()?.toInt()?.toString()
                            // 获取banner中的id信息
                            if (did == banner) {
                                val themeMap = bannerItem["theme"] as? MutableMap<*, *>
                                if (themeMap != null) {
                                    //分banner来源和推荐页面banner
                                    val bannerDataList = when (bannerItem["kind"]) {
                                        "Home_Banner_App" -> operateBanner(themeMap)
                                        "Home_Banner_App_Random" -> operateRandomBanner(themeMap)
                                        else -> null
                                    }
                                    // recomId and recomKind are copied onto every banner item so
                                    // each item carries its slot's id and kind.
                                    if (bannerDataList.isNullOrEmpty().not()) {
                                        bannerListBean.recomId =
                                            bannerItem["id"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                                        bannerListBean.recomKind = bannerItem["kind"]?.toString() ?: ""
                                        bannerDataList?.forEach {
                                            it.recomId = bannerListBean.recomId
                                            it.recomKind = bannerListBean.recomKind
                                        }
                                        bannerListBean.data = bannerDataList
                                        // Banners with a linked sku id are filled from the slot's
                                        // skus list. The match uses the sku id, again passed
                                        // through Double and Int.
                                        val linkSkus = bannerItem["skus"] as? List<*>
                                        val banners =
                                            bannerListBean.data?.filter { it.linkedSku?.skuId?.isNotBlank() ?: false }

                                        if (linkSkus.isNullOrEmpty().not() && banners.isNullOrEmpty().not()) {
                                            banners?.forEach { bannerBean ->
                                                val sidMap = linkSkus?.firstOrNull { sku ->
                                                    (sku as? Map<*, *>)?.get("id")?.toString()
                                                        ?.let { id -> id.toDoubleOrNull()?.toInt().toString() } == bannerBean.linkedSku?.skuId
                                                }
                                                if (sidMap != null) {
                                                    bannerBean.linkedSku?.area = (sidMap as? Map<*, *>)?.get("area") as? String
                                                    bannerBean.linkedSku?.pubdate =
                                                        (sidMap as? Map<*, *>)?.get("pubdate")?.toString()
                                                            ?.let { date -> date.toDoubleOrNull()?.toLong().toString() }
                                                    bannerBean.linkedSku?.listPrice = (sidMap as? Map<*, *>)?.get("listPrice") as? String
                                                    // A discountPrice that is a String replaces
                                                    // salePrice as the price set on the linked sku.
                                                    bannerBean.linkedSku?.salePrice =
                                                        if ((sidMap as? Map<*, *>)?.get("discountPrice") as? String != null) {
                                                            (sidMap as? Map<*, *>)?.get("discountPrice") as String?
                                                        } else {
                                                            (sidMap as? Map<*, *>)?.get("salePrice") as? String
                                                        }
                                                    // These ids are later put at the front of
                                                    // flashSkuId.
                                                    bannerBean.linkedSku?.skuId?.let { it1 -> bannerSkuId.add(it1) }
                                                }
                                            }
                                        }
                                    }
                                }
                                // break stops after the first matching slot, even when that slot
                                // had no theme.
                                break
                            }
                        }
                    }

                    // return@forEach below only ends the lambda for one item, so every data item
                    // is still compared with naviId.
                    if (naviId != "") {
                        (result["data"] as List<*>).forEach { it ->
                            val naviItem = it as Map<*, *>
                            if ((naviItem["id"].toString().toDouble()).toInt() == naviId.toInt()) {
                                val navi = naviItem["theme"] as MutableMap<*, *>?
                                val whichNavi = if (navi != null) {
                                    operateNavi(navi)
                                } else {
                                    null
                                }
                                naviListBean.recomId =
                                    naviItem["id"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                                naviListBean.recomKind = naviItem["kind"]?.toString() ?: ""
                                // Fewer than three valid entries gives an empty list rather than
                                // null. A matched navigation slot is therefore still added to the
                                // head list, with no items.
                                if (whichNavi == null || whichNavi.size < 3) {
                                    naviListBean.data = mutableListOf()
                                } else {
                                    naviListBean.data = whichNavi
                                }
                                naviListBean.data?.forEach {
                                    it.recomId = naviListBean.recomId
                                    it.recomKind = naviListBean.recomKind
                                }
                                return@forEach
                            }

                        }
                    }
                    val listRecommendSku = mutableListOf<RecommendSkuInfoData>()
                    val flashSkuId = mutableListOf<String>()
                    val rankAndFilashList = mutableListOf<FlashSaleListBean>()
                    // Every data item is checked against every id in rankAndFlashId. A fresh
                    // FlashSaleListBean is made for each pair, but it is kept only when the ids
                    // match and the kind is a flash sale.
                    if (rankAndFlashId.isNotEmpty()) {
                        (result["data"] as List<*>).forEach { it, ->

                            val res = it as Map<*, *>

                            rankAndFlashId.forEach { it ->
                                val flashSaleBean = FlashSaleListBean(
                                    cornerBtnAction = RecommendSlotCornerActionEnum.NONE,
                                    cornerBtnLink = null
                                )
                                flashSaleBean.data = mutableListOf()
                                if ((res["id"].toString().toDouble()).toInt() == it.toInt()) {
                                    when (res["kind"]) {
                                        "Rank_Common_APP" -> {
                                            // The raw map is written back to JSON so Gson can read
                                            // it as RankCustomData.
                                            val rankBean = gson.fromJson(
                                                gson.toJson(res),
                                                RankCustomData::class.java
                                            )
                                            if (rankBean != null) {

                                                // Fills coupon prices on the ranking skus before
                                                // they are mapped into RankingUIData.
                                                operateRankData(rankBean.rankings)
                                                val rankListBean = CustomRankBean()
                                                //只展示有商品的排行榜数据
                                                rankBean.rankings
                                                    ?.filter {
                                                        it.sku.isNullOrEmpty().not()
                                                    }
                                                    ?.forEach {
                                                        it.sku?.let { sku ->
                                                            rankListBean.list.add(
                                                                RankingUIData(
                                                                    tabId = it.id.toString(),
                                                                    tabName = it.name,
                                                                    desc = "",
                                                                    skuList = PLPItemUIData.mapByRankCustomSku(sku, SkuTypeOption.GAME),
                                                                    rankingTypeKey = it.type.toString(),
                                                                    showExtCount = false
                                                                )
                                                            )
                                                        }
                                                    }

                                                // A ranking slot in which no ranking has skus adds
                                                // nothing.
                                                if (rankListBean.list.isNotEmpty()) {
                                                    rankListBean.trackingExtParams = TrackingExtParams.createByHomepageRecomSlot(
                                                        slotId = it,
                                                        slotKind = "Rank_Common_APP"
                                                    )
                                                    customList.add(rankListBean)
                                                }
                                            }
                                        }

                                        "FlashSale_App", "FlashSale_App_Random" -> {
                                            val flashBean = gson.fromJson(
                                                gson.toJson(res),
                                                PackageFlashScaleBean::class.java
                                            )
                                            flashSaleBean.recomId = flashBean?.id ?: 0
                                            flashSaleBean.recomKind = flashBean?.kind ?: ""
                                            val timeItem =
                                                flashBean?.theme?.custom_text_and_links?.firstOrNull()
                                            // Only the first custom_text_and_links entry sets the
                                            // time window and title, and the title here prefers
                                            // default over chs.
                                            if (timeItem != null) {
                                                flashSaleBean.startTime = timeItem.started_at_timestamp
                                                flashSaleBean.endTime = timeItem.ended_at_timestamp
                                                flashSaleBean.title = timeItem.text?.let {text ->
                                                    text.default ?: text.chs ?: ""
                                                }.orEmpty()
                                                val nowTime = System.currentTimeMillis()
                                                // Compared in milliseconds. With start 1000 and end
                                                // 2000, now 2500 gives 1 (ended), now 1500 gives 2
                                                // (running) and now 500 gives 3 (upcoming). A start
                                                // or end of 0 or less gives 4.
                                                flashSaleBean.timeState = if (timeItem.started_at_timestamp > 0 && timeItem.ended_at_timestamp > 0) {
                                                    if ((nowTime > timeItem.ended_at_timestamp)) {
                                                        //已结束
                                                        1
                                                    } else if (nowTime <= timeItem.ended_at_timestamp && timeItem.started_at_timestamp <= nowTime) {
                                                        //活动进行中
                                                        2
                                                    } else {
                                                        //即将开始
                                                        3
                                                    }
                                                } else {
                                                    4
                                                }
                                            }

                                            val gameSku = flashBean?.theme?.game_sku
                                            if (gameSku != null) {
                                                val areaList = mutableListOf<String>()//记录请求的area
                                                // For one to nine game_sku items, the rules are as
                                                // follows. Items with both timestamps 0 are kept
                                                // with flashState 2. Items with both timestamps set
                                                // are kept only while now is inside the window, in
                                                // milliseconds. Items with just one timestamp set
                                                // are dropped.
                                                when (gameSku.size) {
                                                    in 1..9 -> {
                                                        gameSku.forEach { m ->
                                                            if (m.started_at_timestamp == 0L && m.ended_at_timestamp == 0L) {
                                                                val bean = FlashSaleBean()
                                                                bean.let { bean ->
                                                                    bean.area = m.area ?: ""
                                                                    bean.id = m.itemable_id
                                                                    bean.customId = it.toInt()
                                                                    bean.slotId = flashBean?.id?.toString() ?: ""
                                                                    bean.kind = flashBean?.kind ?: ""
                                                                    bean.text = m.title ?: ""
                                                                }
                                                                areaList.add(m.itemable_id.toString())
                                                                flashSkuId.add(m.itemable_id.toString())
                                                                bean.flashState = 2
                                                                flashSaleBean.data?.add(bean)
                                                            } else if (m.started_at_timestamp != 0L && m.ended_at_timestamp != 0L) {
//                                                            如果结束了就不处理
                                                                if(isTimeOutItem(m.started_at_timestamp,m.ended_at_timestamp).not()){
                                                                    val bean = FlashSaleBean()
                                                                    bean.let { bean ->
                                                                        bean.area = m.area ?: ""
                                                                        bean.id = m.itemable_id
                                                                        bean.customId = it.toInt()
                                                                        bean.slotId =
                                                                            flashBean?.id?.toString() ?: ""
                                                                        bean.kind =
                                                                            flashBean?.kind ?: ""
                                                                        bean.text = m.title ?: ""
                                                                    }
                                                                    areaList.add(m.itemable_id.toString())
                                                                    flashSkuId.add(m.itemable_id.toString())
                                                                    flashSaleBean.data?.add(bean)
                                                                }

                                                            }
                                                        }
                                                    }

                                                    else -> {
                                                        val dataList = flashSaleBean.data
                                                        // data was emptied when the bean was made, so its
                                                        // size is 0 here and the check passes whenever
                                                        // game_sku has more than nine items. The same keep
                                                        // rules then run over every item. An empty game_sku
                                                        // reaches this branch but adds nothing.
                                                        if (gameSku.size > 9 && dataList != null && dataList.size < 10) {
                                                            for (i in 0 until gameSku.size) {
                                                                if (gameSku[i].started_at_timestamp == 0L && gameSku[i].ended_at_timestamp == 0L) {
                                                                    val bean = FlashSaleBean()
                                                                    bean.let { bean ->
                                                                        bean.area = gameSku[i].area ?: ""
                                                                        bean.id = gameSku[i].itemable_id
                                                                        bean.customId = it.toInt()
                                                                        bean.slotId = flashBean?.id?.toString() ?: ""
                                                                        bean.kind = flashBean?.kind ?: ""
                                                                        bean.text = gameSku[i].title ?: ""
                                                                    }
                                                                    areaList.add(gameSku[i].itemable_id.toString())
                                                                    flashSkuId.add(gameSku[i].itemable_id.toString())
                                                                    bean.flashState = 2
                                                                    flashSaleBean.data?.add(bean)
                                                                } else if (gameSku[i].started_at_timestamp != 0L && gameSku[i].ended_at_timestamp != 0L) {
//                                                            如果结束了就不处理
                                                                    if(isTimeOutItem(gameSku[i].started_at_timestamp,gameSku[i].ended_at_timestamp).not()){
                                                                        val bean = FlashSaleBean()
                                                                        bean.let { bean ->
                                                                            bean.area = gameSku[i].area ?: ""
                                                                            bean.id = gameSku[i].itemable_id
                                                                            bean.customId = it.toInt()
                                                                            bean.slotId = flashBean?.id?.toString() ?: ""
                                                                            bean.kind = flashBean?.kind ?: ""
                                                                            bean.text = gameSku[i].title ?: ""
                                                                        }
                                                                        areaList.add(gameSku[i].itemable_id.toString())
                                                                        flashSkuId.add(gameSku[i].itemable_id.toString())
                                                                        flashSaleBean.data?.add(bean)
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            val sidList = flashBean?.skus
                                            // Recommendation skus are used only for pricing. A
                                            // list of 1 to 9 is taken whole, a list of 12 gives
                                            // its first 9, and an empty list gives none.
                                            if (sidList != null) {
                                                when (sidList.size) {
                                                    in 1..9 -> {
                                                        listRecommendSku.addAll(sidList)
                                                    }

                                                    else -> {
                                                        if (sidList.size > 9) {
                                                            for (i in 0 until sidList.size) {
                                                                if (i < 9) {
                                                                    listRecommendSku.add(sidList[i])
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // The same bean goes into rankAndFilashList for
                                            // pricing and into customList for display, so prices
                                            // set later by operateFlashRecommend appear in the
                                            // head list.
                                            rankAndFilashList.add(flashSaleBean)
                                            customList.add(flashSaleBean)
                                        }
                                        "Paycard_horizontal_APP_Random", "Paycard_vertical_APP_Random" ->{
                                            // A paycard slot is shown only when it has skus. The
                                            // vertical kind sets isVertical, and the title prefers
                                            // chs over default.
                                            val virtualBean = gson.fromJson(
                                                gson.toJson(res),
                                                VirtualBean::class.java
                                            )
                                            virtualBean?.let {
                                                it.skus?.takeIf { list -> list.isNotEmpty() }?.let { skus ->
                                                    val customData = VirtualCustomBean(
                                                        customId = virtualBean.id.toString(),
                                                        cornerBtnAction = RecommendSlotCornerActionEnum.NONE
                                                    )
                                                    customData.isVertical = res["kind"] == "Paycard_vertical_APP_Random"
                                                    val title = virtualBean.theme.custom_text_and_links?.firstOrNull()?.text?.chs?:virtualBean.theme.custom_text_and_links?.firstOrNull()?.text?.default?:""
                                                    customData.title = title
                                                    customData.listData.addAll(PLPItemUIData.mapByVirtualCustomSku(skus, SkuTypeOption.VIRTUAL))
                                                    customList.add(customData)
                                                }
                                            }
                                        }
                                        "APP_GiveAway_New" ->{
                                            val giveAwayNewBean = gson.fromJson(
                                                gson.toJson(res),
                                                GiveAwayNewBean::class.java
                                            )
                                            giveAwayNewBean?.let {
                                                // createByGiveAwayNewBean may return null, in which
                                                // case nothing is added.
                                                val data = GiveAwayCustomUIData.createByGiveAwayNewBean(giveAwayNewBean.id,it)
                                                data?.let { dt ->
                                                    customList.add(dt)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Each data item is checked against each id in secKillIds. Gson errors are
                    // caught, so a malformed slot becomes null and is skipped.
                    val seKillIds = secKillIds
                    val killSkuList = mutableListOf<SecKillBean>()
                    if(seKillIds.isNotEmpty()){
                        (result["data"] as List<*>).forEach { it ->

                            val res = it as Map<*, *>
                            seKillIds.forEach { it ->
                                if ((res["id"].toString().toDouble()).toInt() == it.toInt()) {
                                    val packagesKillBean = try {
                                        gson.fromJson(
                                            gson.toJson(res),
                                            PackagesKillBean::class.java
                                        )
                                    }catch (ex:Exception){
                                        null
                                    }

                                    packagesKillBean?.theme?.let { themeItem->
                                        themeItem.custom_seckills?.firstOrNull()?.let { killItem->
                                            //判断有有值才生成数据
                                            val event = killItem.event
                                            // Only the first custom_seckills entry is used, and
                                            // only when its event has both timestamps set.
                                            if(event != null && event.from_timestamp != 0L && event.to_timestamp != 0L){
                                                val secKillBean = SecKillBean()
                                                secKillBean.seckill_link_type = themeItem.seckill_link_type.orEmpty()
                                                // A non-numeric slot id gives customId -1.
                                                secKillBean.customId = it.toIntOrNull()?:-1
                                                secKillBean.kind = packagesKillBean.kind ?: ""
                                                secKillBean.secId = event.id
                                                secKillBean.startTime = event.from_timestamp
                                                secKillBean.endTime = event.to_timestamp
                                                secKillBean.id = killItem.sku?.id ?: 0
                                                secKillBean.area = killItem.area.orEmpty()

                                                // Picture 0 of the first custom_mix entry is the
                                                // picture and picture 1 is the background. Missing
                                                // pictures become empty strings.
                                                secKillBean.picture = themeItem.custom_mix.firstOrNull()?.picture?.getOrNull(0)?.text.orEmpty()
                                                secKillBean.bgImg = themeItem.custom_mix.firstOrNull()?.picture?.getOrNull(1)?.text.orEmpty()
                                                secKillBean.title = themeItem.custom_mix.firstOrNull()?.text?.firstOrNull()?.text?.let {
                                                    it.chs ?: it.default
                                                }.orEmpty()

                                                // Event timestamps are compared in seconds by
                                                // activeTimeState, not in milliseconds.
                                                secKillBean.timeState =  activeTimeState(event.from_timestamp,event.to_timestamp)

                                                killSkuList.add(secKillBean)

                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // An empty list becomes null, which keeps the seckill entry out of the
                        // head list.
                        seckillListBean.data = killSkuList.ifEmpty { null }
                    }

                    if (bannerSkuId.isNullOrEmpty().not()) {
                        flashSkuId.addAll(0, bannerSkuId)
                    }

                    val skuMap = mutableMapOf<String, String>()
                    // discountPrice, when present, overwrites salePrice on each recommendation sku
                    // before the prices are copied.
                    listRecommendSku.forEach {
                        it.salePrice=it.discountPrice?:it.salePrice
                    }
                    // Copies pay mode, prices, cover, name, key type and sale state onto flash
                    // items that have the same id.
                    operateFlashRecommend(listRecommendSku, rankAndFilashList)
                    recommendDataList.clear()
                    // The head order is banner, navigation and seckill, then flash sale, ranking,
                    // paycard and giveaway entries in the order their slots were matched. Other
                    // objects in customList are ignored.
                    if (bannerListBean.data != null) {
                        recommendDataList.add(bannerListBean)
                    }
                    if (naviListBean.data != null) {
                        recommendDataList.add(naviListBean)
                    }
                    if(seckillListBean.data != null){
                        recommendDataList.add(seckillListBean)
                    }
                    customList.forEach {
                        when(it){
                            is FlashSaleListBean,
                            is CustomRankBean,
                            is VirtualCustomBean,
                            is GiveAwayCustomUIData->{
                                recommendDataList.add(it)
                            }
                        }
                    }
                    // Keeps a copy of the latest head list, replaced on each page that has data.
                    staggerHeadData.clear()
                    staggerHeadData.addAll(recommendDataList)
                    headBeanResult.postValue(recommendDataList)
                    // Every data item before the one with waterFlowId sets visWaterFlowAPP to
                    // false. On the match, the first custom_text_and_links entry decides
                    // visibility: no timestamps shows the feed, and both timestamps show it only
                    // inside the window. Exactly one timestamp leaves the flag as it was.
                    if (waterFlowId.isNotEmpty()) {
                        for (r in (result["data"] as List<*>)) {
                            val res = r as Map<*, *>
                            if ((res["id"].toString().toDouble()).toInt() != waterFlowId.toInt()) {
                                visWaterFlowAPP = false
                                continue
                            }
                            ((res["theme"] as MutableMap<*, *>?)?.get("custom_text_and_links") as MutableList<*>?)?.get(
                                0
                            )?.let {
                                val bean = it as MutableMap<*, *>
                                when (isTimeEffective(bean)) {
                                    //长效
                                    0 -> {
                                        visWaterFlowAPP = true
                                    }
                                    //定时
                                    1 -> {
                                        val startTime = bean["started_at_timestamp"] as Double
                                        val endTime = bean["ended_at_timestamp"] as Double
                                        visWaterFlowAPP =
                                            !isTimeOutItem(startTime.toLong(), endTime.toLong())
                                    }
                                    else -> {
                                    }
                                }
                                // The title comes from text.chs, falling back to the defalut key
                                // of the entry itself.
                                val chs = (bean["text"] as MutableMap<*, *>?)?.get("chs")
                                if (chs != null) {
                                    staggerTitle = chs as String
                                } else {
                                    if (bean["defalut"] != null) {
                                        staggerTitle = bean["defalut"] as String
                                    }
                                }
                                // isRefreshStagger is true only after the initial load (isInit
                                // false), when isRefreshStaggers is set and no feed page has
                                // loaded yet. bannerFirstVisit is true only on a first visit
                                // before any feed page.
                                isRefreshStagger = !isInit && isRefreshStaggers && isLoadMoreStagger == 0
                                bannerFirstVisit = isFirstVisit && isLoadMoreStagger == 0
                                if(visWaterFlowAPP){

                                    // Requests 20 feed items, with firstVisit sent as "1" or "0".
                                    when(val  manuallybean = getStaggerMessage(if(bannerFirstVisit)"1" else "0",20,isRefreshStagger)){
                                        is StaggerBean ->{
                                            if (manuallybean.data == null) {
                                                listener?.onError(
                                                    manuallybean.errorCode,
                                                    manuallybean.errorMsg
                                                )
                                                // The error view is requested only on the initial
                                                // load, when head items exist and the listener has
                                                // been set.
                                                if(isInit && recommendDataList.isNotEmpty()
                                                    && this@HomeRecommendViewModel2::staggerViewErrorListener.isInitialized){
                                                    //添加到下一个推荐后面没有跟着任何商品的时候，瀑布流的控件视图请求失败的的布局
                                                    staggerViewErrorListener?.viewError()
                                                }
                                            }
                                            manuallybean.data?.let { articlesData ->
                                                stageData = operateStagger(articlesData)
                                                staggerResult.postValue(stageData)
                                                // Counts loaded feed pages. After the first success,
                                                // isRefreshStagger and bannerFirstVisit become false
                                                // for later requests.
                                                isLoadMoreStagger++
                                            }
                                        }
                                    }
                                }else{
                                    // A hidden feed still posts an empty list so observers clear
                                    // what they show.
                                    stageData = mutableListOf()
                                    staggerResult.postValue(stageData)
                                }
                            }
                            // Only the first slot with waterFlowId is used.
                            break
                        }
                    }
                    // Walks the data the same way for waterFlowManuallyId, and items that do not
                    // match set visWaterFlowManuallyAPP to false.
                    if (waterFlowManuallyId.isNotEmpty()) {
                        for (r in (result["data"] as List<*>)) {
                            val res = r as Map<*, *>
                            if ((res["id"].toString().toDouble()).toInt() != waterFlowManuallyId.toInt()) {
                                visWaterFlowManuallyAPP = false
                                continue
                            }
                            ((res["theme"] as MutableMap<*, *>?)?.get("custom_mix") as MutableList<*>?)?.let {
                                try {
                                    val custom = it
                                    val stageManuallyDataTemporary = mutableListOf<StaggerArticleBean>()
                                    if (custom.isNotEmpty()) {
                                        // custom_mix entries are passed through Gson into
                                        // StaggerManuallyCustomMix. Each entry becomes an article
                                        // with its index as position and the first picture, link
                                        // and text entry, and the title prefers chs over default.
                                        val customBeans: MutableList<StaggerManuallyCustomMix>? = Gson().fromJson(
                                            Gson().toJson(custom),
                                            object : TypeToken<MutableList<StaggerManuallyCustomMix?>?>() {}.type
                                        )
                                        if (customBeans != null) {
                                            for (i in customBeans.indices) {
                                                stageManuallyDataTemporary.add(
                                                    StaggerArticleBean().apply {
                                                        position = i
                                                        custom_id = waterFlowManuallyId.toInt()
                                                        img = customBeans[i].picture?.get(0)?.text ?: ""
                                                        link = customBeans[i].link?.get(0)?.text ?: ""
                                                        title = customBeans[i].text?.let { texts ->
                                                            texts[0].text?.chs ?: texts[0].text?.default ?: ""
                                                        } ?: ""
                                                    }
                                                )
                                            }
                                        }
                                    }
                                    // Replaced only after every entry was built. If parsing
                                    // throws, the catch prints the error and the previous
                                    // stageManuallyData stays.
                                    stageManuallyData= stageManuallyDataTemporary
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            (res["theme"] as MutableMap<*, *>?)?.get("custom_text_and_links")?.let {
                                (it as MutableList<*>).get(0)?.let {
                                    val bean = it as MutableMap<*, *>
                                    when (isTimeEffective(bean)) {
                                        //长效
                                        0 -> {
                                            visWaterFlowManuallyAPP = true
                                        }
                                        //定时
                                        1 -> {
                                            val startTime = bean["started_at_timestamp"] as Double
                                            val endTime = bean["ended_at_timestamp"] as Double
                                            visWaterFlowManuallyAPP =
                                                    (!isTimeOutItem(startTime.toLong(), endTime.toLong()))
                                        }
                                        else -> {
                                        }
                                    }
                                    val chs = (bean["text"] as MutableMap<*, *>?)?.get("chs")
                                    if (chs != null) {
                                        staggerTitle = chs as String
                                    } else {
                                        if (bean["defalut"] != null) {
                                            staggerTitle = bean["defalut"] as String
                                        }
                                    }
                                    // The hand-edited list is posted only when
                                    // custom_text_and_links exists. Without it the list is stored
                                    // but not posted.
                                    if(visWaterFlowManuallyAPP){
                                        staggerManuallyResult.postValue(stageManuallyData)
                                    }else{
                                        stageManuallyData = mutableListOf()
                                        staggerManuallyResult.postValue(stageManuallyData)
                                    }
                                }
                            }
                            break
                        }
                    }
                }
            } else {
                listener?.onError(result["errorCode"].toString(),result["errorMsg"].toString())
                // A failed request leaves the page index where it is, the same as a successful
                // response without data.
            }
            ObnotroLogUtil.i("${(visWaterFlowAPP)} ,waterFlowId${waterFlowId}" +
                    ",waterFlowManuallyId${waterFlowManuallyId}")
            if (data == null) {
                loadAllRecommend.invoke(true)
            }
        }
    }

    fun getWaterFlowData() {
        // Reloads the algorithmic feed using the visibility left by the last pass. A hidden feed
        // posts an empty list without any request. Otherwise the slot is fetched again to recheck
        // its time window before the feed itself is requested.
        viewModelScope.launch {
            // 处理瀑布流的广告
            var staggerBean: StaggerBean? = null
            //判断有没有瀑布流id  没有就是老数据
            if (!visWaterFlowAPP) {
                stageData = ArrayList()
                staggerResult.postValue(stageData)
            } else if (waterFlowId.isNotEmpty() && waterFlowId.length > 0) {
                    val id = ArrayList<String>()
                    id.add(waterFlowId)
                    // Only the feed slot is requested. A failed request reports through listener
                    // and posts nothing.
                    val map = newCustomModel.getCustom(id, null, true) as MutableMap<*, *>
                    if (map["success"] == true) {
                        val originData = map["data"]

                        if (originData != null) {
                            for (obj in originData as MutableList<*>) {
                                val objMap = obj as MutableMap<*, *>
                                val item = objMap["id"]
                                if (item.toString().toDouble().toInt() == waterFlowId.toInt()) {
                                    val theme = objMap["theme"] as MutableMap<*, *>?
                                    if (theme != null) {
                                        val customTextAndLinks =
                                            theme["custom_text_and_links"] as MutableList<*>?
                                        if (customTextAndLinks != null) {
                                            val objMap1 =
                                                customTextAndLinks[0] as MutableMap<*, *>?
                                            if (objMap1 != null) {
                                                val order = isTimeEffective(objMap1)
                                                // Only orders 0 and 1 change visibility; a slot with
                                                // exactly one timestamp keeps the current flag.
                                                when (order) {
                                                    1 -> {
                                                        visWaterFlowAPP = !isTimeOutItem(
                                                            (objMap1["started_at_timestamp"] as Double).toLong(),
                                                            (objMap1["ended_at_timestamp"] as Double).toLong()
                                                        )
                                                    }
                                                    0 -> {
                                                        visWaterFlowAPP = true
                                                    }
                                                }
                                                // Same refresh rules as in getPackageData, read at
                                                // the time of the request.
                                                isRefreshStagger =
                                                    !isInit && isRefreshStaggers && isLoadMoreStagger == 0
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
                        listener?.onError(
                            map["errorCode"].toString(),
                            map["errorMsg"].toString(),
                        )
                    }
                }
            // staggerBean stays null, and nothing more is posted, when the slot request failed,
            // when no item matched, or when the feed turned out hidden.
            if (staggerBean != null) {
                if (staggerBean!!.data == null) {
                    listener?.onError(
                        staggerBean?.errorCode.orEmpty(),
                        staggerBean?.errorMsg
                    )

                }
                staggerBean?.data?.let {
                    stageData = operateStagger(it)
                    staggerResult.postValue(stageData)
                    // Counts the page so the following request is no longer treated as a refresh
                    // or first visit.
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
        // Reloads the hand-edited feed from its slot. When visWaterFlowManuallyAPP is false, no
        // request is made and an empty list is posted.
        viewModelScope.launch {
            // 处理瀑布流的广告
            //判断有没有瀑布流id  没有就是老数据
            if (!visWaterFlowManuallyAPP) {
                stageManuallyData = ArrayList()
                staggerManuallyResult.postValue(stageManuallyData)
            } else if (waterFlowManuallyId.isNotEmpty() && waterFlowManuallyId.length > 0) {
                    val id = ArrayList<String> ()
                    id.add(waterFlowManuallyId)
                    val map = newCustomModel.getCustom(id, null, true) as MutableMap<*, *>
                    if (map["success"] == true) {
                        val originData = map["data"]
                        if (originData != null) {
                            for (obj in originData as MutableList<*>) {
                                val objMap = obj as MutableMap<*, *>
                                val item = objMap["id"]
                                // Items before the match set the flag to false. If no item
                                // matches, the flag ends false and nothing is posted.
                                if (item.toString().toDouble().toInt() == waterFlowManuallyId.toInt()) {
                                    val theme = objMap["theme"] as MutableMap<*, *>?
                                    if (theme != null) {

                                        val customMix = theme["custom_mix"] as MutableList<*>?

                                        if (customMix != null){
                                            try {
                                                val articleList: MutableList<StaggerArticleBean> = ArrayList()
                                                if (customMix.isNotEmpty()){
                                                    val list = Gson().fromJson<List<StaggerManuallyCustomMix>>(Gson().toJson(customMix),
                                                        object : TypeToken<List<StaggerManuallyCustomMix>>() {}.type) ?: emptyList()
                                                    for (i in list.indices) {
                                                        val article = StaggerArticleBean()
                                                        article.position = i
                                                        article.custom_id = waterFlowManuallyId.toInt()
                                                        article.img = list[i].picture?.get(0)?.text ?: ""
                                                        article.link = list[i].link?.get(0)?.text?:""
                                                        article.title = list[i].text?.get(0)?.text?.chs ?:list[i].text?.get(0)?.text?.default ?: ""
                                                        articleList.add(article)
                                                    }
                                                }
                                                // Replaced only when the whole list was built; a
                                                // parse failure keeps the old data.
                                                stageManuallyData = articleList
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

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
                                                // Posted only when custom_text_and_links is present
                                                // and its first entry is a map.
                                                if (visWaterFlowManuallyAPP) {
                                                    staggerManuallyResult.postValue(stageManuallyData)
                                                } else {
                                                    stageManuallyData = ArrayList()
                                                    staggerManuallyResult.postValue(stageManuallyData)
                                                }
                                            }
                                        }
                                    }
                                    break
                                } else {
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

    // The members below load the home page popup, icon and notice content for the given ids, and
    // build the banner lists from theme data.

    fun getPageNoView(ids: List<String>){
        // Fetches the given slot ids once and reads the popup, icon and notice slots from the same
        // response. Nothing is posted when success is not true.
        viewModelScope.launch {
            val result = newCustomModel.getCustom(
                ids = ids,
                isNative = true
            )

            if (result?.get("success") as? Boolean == true) {
                val bean4 = HomePopupListBean()
                // The popup label lets return@popup leave only this block, so icon and notice
                // handling still runs. A missing data list leaves the block without posting
                // anything.
                run popup@{
                    if (popupAppId.isNotEmpty()) {
                        val res = (result["data"] ?: return@popup) as MutableList<*>
                        // Ids that are absent from the data are skipped. The first id found posts
                        // its items, or null when it has no valid entries, and ends the search.
                        for (id in popupAppId) {
                            var find: MutableMap<*, *>? = null
                            for (i in res) {
                                val b = i as MutableMap<*, *>
                                if (b["id"].toString().toDouble().toInt() == id.toInt()) {
                                    find = b
                                    break
                                }
                            }
                            if (find == null) continue
                            val theme = find["theme"] as MutableMap<*, *>?
                            val data = theme?.let { operatePopupApp(it) }
                            if (data == null || data.isEmpty()) {
                                homePopupResult.postValue(null)
                                return@popup
                            }
                            bean4.data = data
                            homePopupResult.postValue(bean4)
                            return@popup
                        }
                        // none of the popup ids was found in the data
                        homePopupResult.postValue(null)
                    } else homePopupResult.postValue(null)
                }

                val bean3 = HomePopupListBean()
                val peId = iconId
                peId.isBlank()
                // Every item matching iconId that has valid entries posts a new result, so several
                // matches post several times. A match without valid entries posts nothing.
                if (peId != "") {
                    val res = result["data"] as MutableList<*>?
                    if (res != null) {
                        for (i in res) {
                            val b = i as MutableMap<*, *>
                            if (b["id"].toString().toDouble().toInt() == peId.toInt()) {
                                val theme = b["theme"] as MutableMap<*, *>?
                                val data = theme?.let { operateIcon(it) }
                                if (data == null || data.isEmpty()) continue
                                bean3.data = data
                                iconResult.postValue(bean3)
                            }
                        }
                    }
                }
                val bean2 = NoticeListBean()
                val id = noticeId
                id.isBlank()
                // A later matching item overwrites bean2.data, and bean2 is posted whenever the
                // data list exists, even when no item matched.
                if (id != "") {
                    val res = result["data"] as MutableList<*>?
                    if (res != null) {
                        for (i in res) {
                            val b = i as MutableMap<*, *>
                            if (b["id"].toString().toDouble().toInt() == id.toInt()) {
                                val theme = b["theme"] as MutableMap<*, *>?
                                bean2.data = theme?.let { operateNotice(it) }
                            }
                        }
                        noticeResult.postValue(bean2)
                    }
                }
            }
        }
    }

    /**
     * Passes headerRecommendId unchanged to result.
     */
    private fun operateRecommendId(headerRecommendId: String, result: (String) -> Unit) {
        headerRecommendId.isBlank()
        result.invoke(headerRecommendId)
    }

    /**
     * Builds static banners from custom_pictures_and_links. An entry without timestamps is kept,
     * and an entry with both is kept only inside its window. An entry with a single timestamp is
     * dropped. Timestamps arrive as Doubles from Gson; text is the image and link is the target.
     */
    private fun operateBanner(theme: Map<*,*>):List<BannerBean>{
        var bannerList = mutableListOf<BannerBean>()
        val customImage = theme["custom_pictures_and_links"] as MutableList<*>? ?: return bannerList
        for (i in 0 until customImage.size) {
            val map = customImage[i] as MutableMap<*, *>
            //判断时间
            var isValid = isTimeEffective(map)
            if(isValid != 0 && isValid != 1) continue
            if(isValid == 1){
                val startTime: Number = (map["started_at_timestamp"] as? Double) ?: 0
                val endTime: Number = (map["ended_at_timestamp"] as? Double) ?: 0
                if (isTimeOutItem(startTime.toLong(), endTime.toLong())) {
                    continue
                }
            }
            val imagePath = (map["text"] as? String)?:""
            val url = (map["link"] as? String)?:""
            val tBean = BannerBean()
            tBean.imagePath = imagePath
            tBean.url = url
            bannerList.add(tBean)
        }
        return bannerList
    }

    /**
     * Reads custom_mix with the same time rules and skips entries that are not maps. The image and
     * link come from the first picture and link entries. A linked sku is set only when the first
     * game_sku has a non-blank String itemable_id.
     */
    private fun operateRandomBanner(theme: Map<*,*>):List<BannerBean>{
        val bannerList = mutableListOf<BannerBean>()
        val customMix = theme["custom_mix"] as? List<*>?: return bannerList
        for (i in 0 until customMix.size) {
            val item = customMix[i] as? Map<*,*> ?: continue
            //判断时间
            var isValid = isTimeEffective(item)
            if(isValid != 0 && isValid != 1) continue
            if(isValid == 1){
                val startTime: Number = (item["started_at_timestamp"] as? Double) ?: 0
                val endTime: Number = (item["ended_at_timestamp"] as? Double) ?: 0
                if (isTimeOutItem(startTime.toLong(), endTime.toLong())) {
                    continue
                }
            }
            //组装
            val picture = (item["picture"] as? List<*>)
                    ?.firstOrNull() as? Map<*,*>

            val randomStr = (picture?.get("text") as? String)?:""
            val linkStr = (item["link"] as? List<*>)?.firstOrNull() as? Map<*,*>
            val linkedSKuStr = (linkStr?.get("text") as? String)?:""

            val gameSku =  (item["game_sku"] as? List<*>)
                        ?.firstOrNull() as? Map<*,*>

            val skuId =  gameSku
                        ?.get("itemable_id")
                        ?.let{
                            if (it is String) it.takeIf { s -> s.isNotBlank() } else null
                        }
                        ?.let{
                            // A value such as "123.0" becomes "123" through Double and Int; values
                            // without a dot are kept as they are.
                            val t = if (it.contains(".")) it.toDoubleOrNull()?.toInt().toString() else it
                            BannerSku(t)
                        }

            val tBean = BannerBean().apply {
                imagePath = randomStr
                url = linkedSKuStr
                linkedSku = skuId
            }
            bannerList.add(tBean)
        }
        return bannerList
    }

    /**
     * 处理S公告
     */
    private fun operateNotice(theme: Map<*, *>): MutableList<NoticeBean> {
        // Keeps custom_text_and_links entries that have no timestamps, or both timestamps with now
        // inside the window. text may be a map read by chs or a plain String; anything else gives
        // an empty text.
        val list = mutableListOf<NoticeBean>()
        val customList = theme["custom_text_and_links"]
        (customList as MutableList<*>?)?.let { customList1 ->
            for (i in customList1.indices) {
                (customList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            list.add(NoticeBean().apply {
                                text = if (map["text"] is MutableMap<*, *>) {
                                    (map["text"] as MutableMap<*, *>?)?.get("chs") as String? ?: ""
                                } else {
                                    if (map["text"] is String) {
                                        map["text"] as String
                                    } else {
                                        ""
                                    }
                                }
                                link = map["link"] as String? ?: ""
                            })
                        }
                        1 -> {
                            val startTime: Long = (map["started_at_timestamp"] as Double?)?.toLong() ?: 0L
                            val endTime: Long = (map["ended_at_timestamp"] as Double?)?.toLong() ?: 0L
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(NoticeBean().apply {
                                    text = if (map["text"] is MutableMap<*, *>) {
                                        (map["text"] as MutableMap<*, *>?)?.get("chs") as String? ?: ""
                                    } else {
                                        if (map["text"] is String) {
                                            map["text"] as String
                                        } else {
                                            ""
                                        }
                                    }
                                    link = map["link"] as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 处理App导航
     */
    private fun operateNavi(theme: Map<*, *>): MutableList<NaviAppBean> {
        // Entries without timestamps are added only when a first text entry exists, and their text
        // may be a chs map or a String. Timed entries inside their window are always added, with
        // text taken only from a chs map and picture and link defaulting to empty. Entries with
        // one timestamp are dropped.
        val list = mutableListOf<NaviAppBean>()
        val pictureList = theme["custom_mix"]
        (pictureList as MutableList<*>?)?.let { pictureList1 ->
            for (i in pictureList1.indices) {
                (pictureList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            val bean = NaviAppBean()
                            ((map["picture"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?)?.let {
                                bean.picture = it["text"] as String
                            }
                            var text = ""
                            // 只有存在文字配置时才加入该导航项
                            ((map["text"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?)?.let { textMap ->
                                if (textMap["text"] is MutableMap<*, *>) {
                                    text = (textMap["text"] as MutableMap<*, *>?)?.get("chs") as String? ?: ""
                                } else if (textMap["text"] is String) {
                                    text = textMap["text"] as String
                                }
                                bean.text = text
                                bean.link = ((map["link"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?)
                                    ?.get("text") as String? ?: ""
                                list.add(bean)
                            }
                        }
                        1 -> {
                            val startTime: Long = (map["started_at_timestamp"] as Double?)?.toLong() ?: 0L
                            val endTime: Long = (map["ended_at_timestamp"] as Double?)?.toLong() ?: 0L
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(NaviAppBean().apply {
                                    picture = (map["picture"] as MutableList<*>?)?.get(0).let {
                                        (it as MutableMap<*, *>?)?.get("text")
                                    } as String? ?: ""
                                    text = (map["text"] as MutableList<*>?)?.get(0).let {
                                        (it as MutableMap<*, *>?)?.get("text")
                                    }.let {
                                        if (it is MutableMap<*, *>) {
                                            it["chs"] as String? ?: ""
                                        } else {
                                            ""
                                        }
                                    }
                                    link = (map["link"] as MutableList<*>?)?.get(0).let {
                                        (it as MutableMap<*, *>?)?.get("text")
                                    } as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 处理首页标签
     */
    private fun operateHomeTag(theme: Map<*, *>): MutableList<CustomTag> {
        // Applies the same time rules to custom_tags. Each tag keeps itemable_id and title as
        // Strings, empty when they are absent.
        val list = mutableListOf<CustomTag>()
        val pictureList = theme["custom_tags"]
        (pictureList as MutableList<*>?)?.let { pictureList1 ->
            for (i in pictureList1.indices) {
                (pictureList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            list.add(CustomTag().apply {
                                itemable_id = map["itemable_id"] as String? ?: ""
                                title = map["title"] as String? ?: ""
                            })
                        }
                        1 -> {
                            val startTime: Long = (map["started_at_timestamp"] as Long?) ?: 0L
                            val endTime: Long = (map["ended_at_timestamp"] as Long?) ?: 0L
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(CustomTag().apply {
                                    itemable_id = map["itemable_id"] as String? ?: ""
                                    title = map["title"] as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 处理app弹窗
     */
    private fun operatePopupApp(theme: Map<*, *>): MutableList<HomePopupBean> {
        // Applies the same time rules to custom_pictures_and_links; text is the popup picture and
        // link is its target.
        val list = mutableListOf<HomePopupBean>()
        val pictureList = theme["custom_pictures_and_links"]
        (pictureList as MutableList<*>?)?.let { pictureList1 ->
            for (i in pictureList1.indices) {
                (pictureList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            list.add(HomePopupBean().apply {
                                picture = map["text"] as String? ?: ""
                                link = map["link"] as String? ?: ""
                            })
                        }
                        1 -> {
                            val startTime: Long = (map["started_at_timestamp"] as Double? ?: 0.0).toLong()
                            val endTime: Long = (map["ended_at_timestamp"] as Double? ?: 0.0).toLong()
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(HomePopupBean().apply {
                                    picture = map["text"] as String? ?: ""
                                    link = map["link"] as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 处理icon弹窗
     */
    private fun operateIcon(theme: Map<*, *>): MutableList<HomePopupBean> {
        // Same rules and fields as operatePopupApp, applied to the icon slot.
        val list = mutableListOf<HomePopupBean>()
        val pictureList = theme["custom_pictures_and_links"]
        (pictureList as MutableList<*>?)?.let { pictureList1 ->
            for (i in pictureList1.indices) {
                (pictureList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            list.add(HomePopupBean().apply {
                                picture = map["text"] as String? ?: ""
                                link = map["link"] as String? ?: ""
                            })
                        }
                        1 -> {
                            val startTime: Long = (map["started_at_timestamp"] as Double? ?: 0.0).toLong()
                            val endTime: Long = (map["ended_at_timestamp"] as Double? ?: 0.0).toLong()
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(HomePopupBean().apply {
                                    picture = map["text"] as String? ?: ""
                                    link = map["link"] as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 判断时间有效性
     */
    private fun isTimeEffective(map: Map<*, *>): Int {
        // Returns 0 when both timestamps are absent (always shown), 1 when both are present (shown
        // inside the window) and -1 when only one is set. Every caller drops -1 entries or leaves
        // its flag unchanged. A key whose value is null counts as absent.
        return if ((map["started_at_timestamp"] == null && map["ended_at_timestamp"] == null)) {
            0
        } else if ((map["started_at_timestamp"] != null && map["ended_at_timestamp"] != null)) {
            1
        } else -1
    }

    /**
     * 操作瀑布流内容
     */
    private fun operateStagger(list: List<StaggerData>): ArrayList<Any> {
        // Converts feed entries in order, and each entry adds at most one item. CUSTOM entries of
        // unknown kinds, or without a theme, add none.
        val allList = arrayListOf<Any>()
        list.forEach {
            getStaggerItemState(allList,it,it.area)
        }
        return allList
    }


    private fun getStaggerItemState(allList: ArrayList<Any>, staggerData: StaggerData, area: String) {
        // INFORMATION becomes an article that is not a post, and POST becomes a post article with
        // counts. CUSTOM is split by kind, and every other type becomes a small sku card.
        when (staggerData.type) {
            "INFORMATION"-> {
                operateCommunity(false,staggerData, allList)
            }
            "POST"-> {
                operateCommunity(true,staggerData,allList,true)
            }
            "CUSTOM" -> {
                when (staggerData.kind) {
                    "Home_WaterFlowBanner_App" -> {//最多保留三条有效的轮播项
                        staggerData.theme?.run {
                            custom_pictures_and_links?.run {
                                val outList = arrayListOf<StaggerCustomPicturesAndLink>()
                                forEach {
                                    // An entry with only one timestamp never qualifies, and
                                    // windows are checked in milliseconds.
                                    if (it.started_at_timestamp == 0L && it.ended_at_timestamp == 0L) {
                                        if (outList.size<3){
                                            outList.add(it)
                                        }
                                    } else if (it.started_at_timestamp != 0L && it.ended_at_timestamp != 0L) {//时间区间是否生效
                                        if (!isTimeOutItem(it.started_at_timestamp, it.ended_at_timestamp)){
                                            if (outList.size<3){
                                                outList.add(it)
                                            }

                                        }
                                    }
                                }
                                // The area of the feed entry is copied onto each banner.
                                allList.add(operateCustomBanner(outList,area))
                            }
                        }
                    }
                    "Home_Queue_App" -> {
                        staggerData.theme?.run {
                            operateCustomQueue(this, allList)
                        }
                    }
                    "Home_WaterFlowSku_App" -> {
                        staggerData.theme?.run {
                            operateCustomBigImg(staggerData.id.toString(),this,allList)
                        }
                    }
                }
            }
            else->{
                operateSku(staggerData,allList)
            }
        }
    }

    // Builds home list items from stagger, recommendation, flash sale, seckill and ranking data,
    // and fetches prices and recommended SKUs over HTTP.

    /**
     * 处理瀑布流Banner数据
     */
    private fun operateCustomBanner(list: MutableList<StaggerCustomPicturesAndLink>?, area: String): ArrayList<BannerBean> {
        // Keeps at most the first five entries, so a list of 7 gives 5; a null list gives an empty
        // list.
        val bannerList = arrayListOf<BannerBean>()
        list?.apply {
            if (list.size > 5){
                for (i in 0 until 5){
                    bannerList.add(BannerBean().apply {
                        this.imagePath = list[i].text ?: ""
                        this.url = list[i].link ?: ""
                        this.area = area
                    })
                }
            } else {
                list.forEach(){
                    bannerList.add(BannerBean().apply {
                        this.imagePath = it.text ?: ""
                        this.url = it.link ?: ""
                        this.area = area
                    })
                }
            }
        }
        return bannerList
    }

    /**
     * 处理瀑布流栏目数据
     */
    private fun operateCustomQueue(theme: StaggerTheme, allList: ArrayList<Any>) {
        // Every picture becomes a banner without any time check. The title is chs of the first
        // text entry, or empty.
        val queuePagerBean = QueuePagerBean()
        val bannerList = arrayListOf<BannerBean>()
        theme.custom_pictures_and_links?.forEach {
            bannerList.add(BannerBean().apply {
                this.imagePath = it.text ?: ""
                this.url = it.link ?: ""
            })
        }
        val title = theme.custom_text_and_links?.firstOrNull()?.text?.chs ?: ""
        queuePagerBean.title = title
        queuePagerBean.queueList = bannerList
        allList.add(queuePagerBean)
    }

    /**
     * 处理瀑布流广告大图数据
     */
    private fun operateCustomBigImg(id: String, theme: StaggerTheme, allList: ArrayList<Any>) {
        // Only the first game_sku is used. showPrice is false only when sale_price is exactly
        // empty. The coupon price comes from the parsed sale price, so it depends on validCoupons
        // already holding coupons.
        allList.add(SKUBigImgBean().apply {
            this.skuId = if (theme.game_sku == null) "" else theme.game_sku?.get(0)?.itemable_id.toString()
            this.area = theme.game_sku?.get(0)?.area
            this.id = id
            this.keyType = theme.game_sku?.get(0)?.key_type
            this.name = theme.game_sku?.get(0)?.let {
                this.showPrice = it.sale_price != ""
                this.salePricePrice = if (it.sale_price?.isNotEmpty() == true) it.sale_price.toDouble() else 0.0
                this.useCouponPrice = getOptimalCoupon(it.itemable_id, salePricePrice)
                this.origPrice = if (it.list_price?.isNotEmpty() == true) it.list_price.toDouble() else 0.0
                this.priceStatus = it.price_status
                it.title
            } ?: ""
            this.imgPath = theme.custom_pictures_and_links?.get(0)?.text ?: ""
            this.url = theme.custom_pictures_and_links?.get(0)?.link ?: ""
        })
    }

    /**
     * 处理瀑布流论坛文章数据
     */
    private fun operateCommunity(isPost: Boolean, data: StaggerData?, allList: ArrayList<Any>, needCount: Boolean = false) {
        data?.apply {
            // type 1 marks a video and carries its link, while type 0 marks an article without
            // video. A missing image gives an empty url.
            allList.add(ArticlesBean().apply bean@{
                this.post = isPost
                this.id = this@apply.id
                this.needCount = needCount
                this.name = this@apply.title ?: ""
                this.likeCount = this@apply.likeCount
                this.replyCount = this@apply.replyCount
                this.hasReview = this@apply.hasReview
                if (this@apply.video != null) {
                    this.type = 1
                    this.videoLink = this@apply.video
                } else {
                    this.type = 0
                }
                if (this@apply.image != null) {
                    this.url = this@apply.image
                } else {
                    this.url = ""
                }
                this.imageWidth = this@apply.imageWidth
                this.imageHeight = this@apply.imageHeight
            })
        }
    }

    /**
     * 处理瀑布流SKU小图数据
     */
    private fun operateSku(data: StaggerData?, allList: ArrayList<Any>) {
        data?.apply {
            // Prices are parsed only from non-empty strings, and are 0.0 otherwise. showPrice is
            // false only for an empty salePrice, and the coupon price uses the parsed sale price.
            allList.add(SKUSmallImgBean().apply bean@{
                this.url = this@apply.cover ?: ""
                this.name = this@apply.name ?: ""
                this.id = this@apply.id.toString()
                this.area = this@apply.area ?: ""
                this.keyType = this@apply.keyType ?: ""
                this.listPrice = if (this@apply.listPrice?.isNotEmpty() == true) this@apply.listPrice.toDouble() else 0.00
                ObnotroLogUtil.i("当前sku价格：" + this@apply.salePrice)
                this.showPrice = this@apply.salePrice != ""
                this.salePrice = if (this@apply.salePrice?.isNotEmpty() == true) this@apply.salePrice.toDouble() else 0.00
                this.priceStatus = this@apply.priceStatus
                this.useCouponPrice = getOptimalCoupon(this@apply.id, salePrice)
            })
        }
    }

    /**
     * 判断商品是否不在有效时间内
     */
    private fun isTimeOutItem(start: Long, end: Long): Boolean {
        // Works in milliseconds, and both ends count as inside the window. With start 1000 and end
        // 2000, now 1000 or 2000 gives false, while now 999 or 2001 gives true.
        val nowTime: Long = System.currentTimeMillis()
        return start > nowTime || nowTime > end
    }

    /**
     * 计算商品抢购状态
     * @param status 商品状态
     */
    private fun isFlashItemState(status: String): Int {
        // Unknown statuses, including an empty one, map to 0.
        return when (status) {
            "sellout" -> 1
            "sale" -> 2
            "pending" -> 3
            "unsale" -> 4
            "pre_sale" -> 5
            else -> 0
        }
    }

    /**
     * 获取可用抢购状态
     * @param startTime 抢购开始时间，秒
     * @param endTime 抢购结束时间，秒
     * @return Int 1-已结束、2-可用、3-未开始
     */
    private fun activeTimeState(startTime: Long, endTime: Long): Int{
        var state: Int
        // Uses seconds, unlike isTimeOutItem. With start 100 and end 200, now 150 gives 2, now 201
        // gives 1 and now 50 gives 3. A start after the end is never in range, so it gives 3 until
        // now passes the end.
        val nowStamp = System.currentTimeMillis() / 1000
        state = if (nowStamp > endTime) {
            //活动结束
            1
        } else if (nowStamp in startTime..endTime) {
            //正在进行
            2
        } else {
            //未开始
            3
        }
        return state
    }

    private suspend fun fetchSecPrice(
        id: List<String>,
        isNative: Boolean
    ): List<SecKillPriceBeanItem> {
        // For a non-native request api_area is set and the other host header is used. Each id is
        // sent as its own repeated q[id_in][] query value.
        val map = mutableMapOf<String, String>()
        if (!isNative) {
            map["api_area"] = "abroad"
        }
        val r = CommonRequest.commonFetchRequest("api/events/sec_kills.json", "v7", map)
        if (!isNative) {
            r.putHeader("url_name", "https://www.abroad-store.example/")
        } else {
            r.putHeader("url_name", "https://www.store.example/")
        }
        id.forEach {
            r.putQuery("q[id_in][]", it)
        }
        return coroutineScope {
            // Here this is the coroutine scope, so the call resolves to a fetchSecPrice that takes
            // the request, not to this method.
            this.fetchSecPrice(r)
        }
    }

    private suspend fun fetchOrgPriceMode(
        listId: MutableList<String>
    ): Map<String, String> {
        // The current time is sent as the _ parameter, so each request URL differs; every id is
        // added as a repeated query value.
        val map = mutableMapOf<String, String>()
        map["_"] = System.currentTimeMillis().toString()
        val r = CommonRequest.commonFetchRequest("api/skus.json", "v8", map)
        r.putHeader("url_name", "https://www.abroad-store.example/")

        for (i in listId.indices) {
            r.putQuery("q%5Bid_in%5D%5B%5D", listId[i])
        }

        return coroutineScope {
            this.fetchOrgPriceMode(r)
        }
    }

    private suspend fun getStaggerMessage(
        isFirstLogin: String,
        size: Int,
        isRefresh: Boolean = false
    ): StaggerBean {
        // Feed parameters are the device id, the first visit flag, the client name, the item count
        // and the refresh flag.
        val map = mutableMapOf<String, String>()
        map["uuid"] = deviceId
        map["firstVisit"] = isFirstLogin
        map["client"] = "index_native_android"
        map["recSize"] = "$size"
        map["isRefresh"] = "$isRefresh"

        val r = CommonRequest.commonFetchRequest("feed/", map = map)
        r.putHeader("url_name", "https://api.store.example/")

        return coroutineScope {
            fetchStaggerMessage(r)
        }
    }

    private suspend fun fetchRecommendSku(idAndArea: HashMap<String, String>): RecommendSkuInfoBean {
        val r = CommonRequest.commonFetchRequest("sku", "v2")
        // Joins the map as value-key pairs separated by %2c, with no separator after the last
        // pair; {"12": "abroad"} gives abroad-12. HashMap iteration decides the order of the
        // pairs.
        val ids = StringBuilder()
        var index = 0
        idAndArea.forEach {
            index++
            ids.append(it.value).append("-").append(it.key)
            if (index < idAndArea.size) {
                ids.append("%2c")
            }
        }
        r.putQuery("id", ids.toString())
        r.putHeader("url_name", "https://api.store.example/")

        return coroutineScope {
            this.fetchRecommendSku(r)
        }
    }

    private fun operateFlashRecommend(
        idResult: MutableList<RecommendSkuInfoData>,
        flashAllListBean: MutableList<FlashSaleListBean>?,
    ) {
        // Matches every recommendation sku against every flash item by id and copies its data
        // over. Flash items without a match keep what the slot gave them.
        if (idResult.isNotEmpty()){
            idResult.forEach {
                flashAllListBean?.forEach { flashSaleList ->
                    flashSaleList.data?.forEach { flashSaleListBeanItem ->
                        if (it.id == flashSaleListBeanItem.id) {
                            val supportCashPay: Boolean = it.supportCashPay
                            val supportPointsPay: Boolean = it.supportCashPay
                            val canPointsPay: Boolean = it.canPointsPay
                            // pay_state is 2 when cash and points both apply, 0 for cash only and
                            // 1 for points only. With neither, the previous pay_state stays.
                            if (supportCashPay && canPointsPay) {
                                flashSaleListBeanItem.pay_state = 2
                            } else if (supportCashPay) {
                                flashSaleListBeanItem.pay_state = 0
                            } else if (canPointsPay) {
                                flashSaleListBeanItem.pay_state = 1
                            }
                            if (supportCashPay) {
                                if (StringUtils.getNumbers(it.listPrice).isNotEmpty()) {
                                    flashSaleListBeanItem.origPrice = StringUtils.getNumbers(it.listPrice).toDouble()
                                }
                                if (StringUtils.getNumbers(it.salePrice).isNotEmpty()) {
                                    flashSaleListBeanItem.curPrice = StringUtils.getNumbers(it.salePrice).toDouble()
                                }
                                // The coupon price is computed only for abroad items on sale, from
                                // the curPrice just set.
                                if (flashSaleListBeanItem.area == "abroad" && it.status == "sale") {
                                    flashSaleListBeanItem.useCouponPrice = getOptimalCoupon(
                                        skuGroupId = flashSaleListBeanItem.id,
                                        originalPrice = StringUtils.getNumbers(
                                            flashSaleListBeanItem.curPrice.toString()).toDouble())
                                }
                            }
                            if (canPointsPay) {
                                if (StringUtils.getNumbers(it.listPoints).isNotEmpty()) {
                                    flashSaleListBeanItem.origPoint = StringUtils.getNumbers(it.listPoints).toDouble()
                                }
                                if (StringUtils.getNumbers(it.salePoints).isNotEmpty()) {
                                    flashSaleListBeanItem.curPoint = StringUtils.getNumbers(it.salePoints).toDouble()
                                }
                            }
                            flashSaleListBeanItem.priceStatus = it.priceStatus
                            //发售时间设置
                            flashSaleListBeanItem.pubDate = it.pubdate
                            // The cover prefers chs and falls back to default when chs is null or
                            // empty.
                            if (it.skuCovers != null) {
                                if (it.skuCovers.chs == null || it.skuCovers.chs == "") {
                                    flashSaleListBeanItem.picture = it.skuCovers.default ?: ""
                                } else {
                                    flashSaleListBeanItem.picture = it.skuCovers.chs.toString()
                                }
                            }
                            flashSaleListBeanItem.text = if (it.skuNames.chs == null) it.skuNames.default.toString() else it.skuNames.chs.toString()
                            // pubdate is in seconds and is multiplied by 1000 below. An item on
                            // sale with a future release date gets flashState 5 and isPreSale;
                            // every other item gets the code for its status.
                            flashSaleListBeanItem.keyType = it.keyType ?: ""
                            //发售时间大于当前时间，并且该商品正在发售的，设为预售
                            if (it.pubdate * 1000L > System.currentTimeMillis() && it.status != null && it.status == "sale") {
                                //预售状态
                                flashSaleListBeanItem.flashState = isFlashItemState("pre_sale")
                                //预售
                                flashSaleListBeanItem.isPreSale = true
                            } else {
                                //设置状态
                                flashSaleListBeanItem.flashState = isFlashItemState(it.status ?: "")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the numeric sale price into orgPrice, and the key type, onto seckill items with the
     * same id. An empty or null data list changes nothing.
     */
    private fun operateSecKillRecommend(
        idResult: RecommendSkuInfoBean,
        secKillList: MutableList<SecKillBean>?
    ) {
        if (idResult.data != null && !idResult.data.isNullOrEmpty()){
            idResult.data.forEach { _ ->
                idResult.data.forEach{
                    secKillList?.forEach{ item ->
                        if (it.id == item.id) {
                            if (it.salePrice != null && StringUtils.getNumbers(it.salePrice).isNotEmpty()) {
                                item.orgPrice = StringUtils.getNumbers(it.salePrice).toDouble()
                            }
                            item.keyType = it.keyType ?: ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Only skus that support cash pay, are abroad and are on sale get a coupon price, based on
     * discountPrice or else salePrice. canUseCoupon follows whether a coupon price string came
     * back. An exception for one sku is swallowed and the loop moves on.
     */
    private fun operateRankData(ranking : List<Ranking>?) {
        ranking?.forEach {
            it.sku?.forEach { sku ->
                try {
                    if (sku.sku.supportCashPay && sku.sku.area == "abroad" && sku.sku.status == "sale") {
                        val skuId = sku.sku.id
                        val discountPrice = sku.sku.discountPrice?.toDoubleOrNull() ?: sku.sku.salePrice?.toDoubleOrNull()
                        if (skuId != null && discountPrice != null) {
                            sku.sku.useCouponPrice = getOptimalCoupon(skuId, discountPrice)
                        }
                        sku.sku.canUseCoupon = !sku.sku.useCouponPrice.isNullOrEmpty()
                    }
                }catch (_:Exception) {

                }
            }
        }

    }

    //请求多少页的推荐数据
    var recommendPage: Int = 0

    /**
     * Both flags are set while walking slot responses, and they decide whether the reload methods
     * send any request.
     */
    var visWaterFlowManuallyAPP = false
    var visWaterFlowAPP = false

    /**
     * 0 means no feed page has loaded yet, which is what the refresh and first visit checks test.
     */
    var isLoadMoreStagger = 0//是否加载瀑布流

    var isRefreshStagger = false//活动数据是否加载成功

    /**
     * Read when isRefreshStagger is computed; no method of this class assigns it.
     */
    var isRefreshStaggers = false//活动数据是否加载成功

    /**
     * Last feed list posted on staggerResult, replaced on each load or with an empty list when the
     * feed is hidden.
     */
    var stageData =
        mutableListOf<Any>() //暂存数据（需要刷新的活动数据集合）

    var stageManuallyData =
        mutableListOf<StaggerArticleBean>() //暂存数据（需要刷新的精选数据集合）

    /**
     * Copy of the last head list posted on headBeanResult.
     */
    var staggerHeadData =
        mutableListOf<Any>() // 请求到的头部实体暂存


    /**
     * Read by the feed refresh rule and by the feed error view check; no method of this class
     * assigns it.
     */
    var isInit = true//是否初始化成功

    var isRefresh = true//是否刷新

    var isFirstVisit = true

    var isDataInUI: MutableList<Any> = mutableListOf() //显示在当前UI界面的数据集合


    //弹窗
    val homePopupResult = MutableLiveData<HomePopupListBean?>()

    val iconResult = MutableLiveData<HomePopupListBean?>()

    //头部数据
    val headBeanResult = MutableLiveData<List<Any>?>()
    /**
     * Recomputed before each feed request from isFirstVisit and isLoadMoreStagger.
     */
    var bannerFirstVisit = false

    /**
     * Set from whichever feed slot was read last, the algorithmic or the hand-edited one.
     */
    var staggerTitle = ""


    //    点击埋点
    val sendMap = mutableMapOf<Int, List<String>>()

    /**
     * Empty means there is no algorithmic feed slot. Otherwise it must hold an integer id, since
     * it is compared through toInt.
     */
    var waterFlowId = ""
    var waterFlowManuallyId = ""

    /**
     * Filled by geSearchCouponInfo and read by getOptimalCoupon. Until that fetch completes the
     * list is empty, and every coupon price is an empty string.
     */
    var validCoupons = CouponInfoConfigBean()

    //获取有效优惠券
    private suspend fun fetchCouponInfo(): List<CouponInfoConfigBeanItem> {
        // The fully qualified call below reaches the package-level fetchCouponInfo that takes a
        // request, not this member.
        val url = ApiLink.COUPON_INFO_CONFIG.invoke("abroad", "cn")
        val request: HttpRequest = CommonRequest.commonFetchRequest(url)
        request.putHeader(
            "url_name",
            "https://static.shop.example/"
        )
        return coroutineScope {
            com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.fetchCouponInfo(request)
        }
    }

    //    获取商品优惠券
    fun geSearchCouponInfo() {
        // validCoupons is cleared only after the fetch returns, so a failed fetch keeps the
        // previous coupons. Available coupons are kept when their beginAt to endAt span, in
        // milliseconds with both ends included, covers now. An empty response clears the list
        // without posting.
        viewModelScope.launch {
            try {
                val network = fetchCouponInfo()
                // 解析结果中混有非优惠券对象时放弃本次结果
                if (network is ArrayList<*> && network.toArray().any { it !is CouponInfoConfigBeanItem }) {
                    return@launch
                }
                validCoupons.clear()
                if (network.isNotEmpty()) {
                    for (element in network.filter { it.couponAvailable }) {
                        val now = System.currentTimeMillis()
                        val start = element.beginAt
                        if (now <= element.endAt && start <= now) {
                            validCoupons.add(element)
                        }
                    }
                    couponResult.postValue(validCoupons)
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }

        }
    }

    fun getOptimalCoupon(
        skuGroupId: Int,
        originalPrice: Double,
    ): String {
        // Returns the lowest price one valid coupon can reach for skuGroupId at originalPrice. It
        // gives "0.00" when a coupon brings the price to zero or below, and "" when no coupon
        // applies. Each call resets and rewrites nowCouponPrice on the shared validCoupons items.
        val allNowCouponPrice: ArrayList<Double> = arrayListOf()

        val couponAssignPrice = arrayListOf<Double>()
        val couponNormalPrice = arrayListOf<Double>()
        val couponExceptPrice = arrayListOf<Double>()
        for (i in 0 until validCoupons.size) {
            validCoupons[i].nowCouponPrice = 0.00
            //优惠券类型为 except
            if (validCoupons[i].couponType == "except") {
                // An except coupon with several ids applies only when skuGroupId is none of them
                // and minimumValue is met; a single id excludes just that sku. For sku "3/5",
                // minimum 50 and price 60, skuGroupId 4 applies and skuGroupId 5 does not.
                var ex = false
//                        sku 是多id
                if (validCoupons[i].sku.contains("/")) {
                    for (ii in validCoupons[i].sku.split("/").indices) {
                        if (skuGroupId.toString() != validCoupons[i].sku.split("/")[ii]) {
                            ex = validCoupons[i].minimumValue <= originalPrice
                        } else {
                            ex = false
                            break
                        }
                    }
                    if (!ex) {
                        continue
                    }
//                        sku 是单个id
                } else {
                    if (validCoupons[i].sku == skuGroupId.toString() || validCoupons[i].minimumValue > originalPrice) {
                        continue
                    }
                }
                // A price discount subtracts couponValue; otherwise couponValue is a percentage.
                // Price 200 with value 15 gives 185 for a price coupon and 170 for a percentage
                // coupon.
                validCoupons[i].nowCouponPrice =
                    originalPrice - if (validCoupons[i].discountType == "price") {
                        validCoupons[i].couponValue
                    } else {
                        validCoupons[i].couponValue * originalPrice / 100
                    }
                couponExceptPrice.add(validCoupons[i].nowCouponPrice)

                //优惠券类型为 assign
            } else if (validCoupons[i].couponType == "assign") {
                //sku 是多id
                if (validCoupons[i].sku.contains("/")) {
                    // Applies when skuGroupId is one of the slash-separated ids and minimumValue
                    // is met; break keeps one entry per coupon.
                    for (ii in validCoupons[i].sku.split("/").indices) {
                        if (skuGroupId.toString() == validCoupons[i].sku.split("/")[ii] && validCoupons[i].minimumValue <= originalPrice) {
                            validCoupons[i].nowCouponPrice =
                                originalPrice - if (validCoupons[i].discountType == "price") {
                                    validCoupons[i].couponValue
                                } else {
                                    validCoupons[i].couponValue * originalPrice / 100
                                }
                            couponAssignPrice.add(validCoupons[i].nowCouponPrice)
                            break
                        }
                    }
                    //sku 是 商品分组id（包含全部）
                } else {
                    // Both the "all" sku and a single id apply only when the minimumValue is met.
                    if ((validCoupons[i].sku == "all" || validCoupons[i].sku == skuGroupId.toString()) && validCoupons[i].minimumValue <= originalPrice) {
                        validCoupons[i].nowCouponPrice =
                            originalPrice - if (validCoupons[i].discountType == "price") {
                                validCoupons[i].couponValue
                            } else {
                                validCoupons[i].couponValue * originalPrice / 100
                            }
                        couponAssignPrice.add(validCoupons[i].nowCouponPrice)
                    }
                }
                //优惠券类型为 normal
            } else if (validCoupons[i].couponType == "normal") {
                // A normal coupon applies to every sku once minimumValue is met.
                if (validCoupons[i].minimumValue <= originalPrice) {
                    validCoupons[i].nowCouponPrice =
                        originalPrice - if (validCoupons[i].discountType == "price") {
                            validCoupons[i].couponValue
                        } else {
                            validCoupons[i].couponValue * originalPrice / 100
                        }
                    couponNormalPrice.add(validCoupons[i].nowCouponPrice)
                }
            }
        }
        //优惠券优惠顺序，指定商品->通用->除外商品，同类型优惠券取最低，最终取各个优惠类型最低
        if (couponAssignPrice.isNotEmpty()) {
            // Worked case for skuGroupId 7 at price 100. An assign coupon for "7/9" taking 20 off
            // gives 80, and a normal 10 percent coupon gives 90. The minimum, 80.0, goes to
            // getNumRoundValue with two digits.
            allNowCouponPrice.add(Collections.min(couponAssignPrice))
        }
        if (couponNormalPrice.isNotEmpty()) {
            allNowCouponPrice.add(Collections.min(couponNormalPrice))
        }
        if (couponExceptPrice.isNotEmpty()) {
            allNowCouponPrice.add(Collections.min(couponExceptPrice))
        }
        val optimalCouponPrice = if (allNowCouponPrice.isNotEmpty()) {
            Collections.min(allNowCouponPrice)
        } else {
            ""
        }
        // A result of exactly 0 or below gives "0.00"; for example, price 10 with a 15-off coupon
        // and no minimum yields -5.
        return if (optimalCouponPrice.toString() != "" && optimalCouponPrice.toString()
                .toDouble() > 0.00
        ) {
            StringUtils.getNumRoundValue(
                optimalCouponPrice.toString().toDouble(),
                2,
                true
            )

        } else if (optimalCouponPrice != "" && optimalCouponPrice.toString().toDouble() <= 0.00) {
            "0.00"
        } else {
            ""
        }
    }


    fun setOnEmptyDataListener(listener: EmptyDataListener) {
        // Replaces any previous listener; only one is kept.
        this.emptyDataListener = listener
    }

    fun setOnErrorListener(listener: HttpErrorListener) {
        // Replaces any previous error listener; only one is kept.
        this.listener = listener
    }


    fun setOnXXListener(listener: StaggerViewErrorListener) {
        // Must be called before the feed error view can be requested, since the field is lateinit
        // and is checked with isInitialized.
        this.staggerViewErrorListener = listener
    }
}
