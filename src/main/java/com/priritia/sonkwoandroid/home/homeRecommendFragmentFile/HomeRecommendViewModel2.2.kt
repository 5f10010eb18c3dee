package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.common.bean.BannerListBean
import com.priritia.http.HttpErrorListener
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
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
import com.priritia.sonkwoandroid.home.bean.StaggerArticleBean
import com.priritia.sonkwoandroid.home.bean.StaggerBean
import com.priritia.sonkwoandroid.home.bean.StaggerManuallyCustomMix
import com.priritia.sonkwoandroid.home.bean.VirtualBean
import com.priritia.sonkwoandroid.home.bean.VirtualCustomBean
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.TrackingExtParams
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData.Companion.mapByRankCustomSku
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData.Companion.mapByVirtualCustomSku
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum
import kotlinx.coroutines.launch

class HomeRecommendViewModel2 : BaseViewModule() {
    private var emptyDataListener: EmptyDataListener? = null
    private lateinit var gson: Gson
    private val newCustomModel = NewCustomModel()
    private var recommendPage = 0
    lateinit var secKillIds: MutableList<String>
    private var listener: HttpErrorListener? = null
    private lateinit var staggerViewErrorListener: StaggerViewErrorListener

    private var isInit: Boolean = true
    private var isLoadMoreStagger = 0
    private var isRefreshStagger: Boolean = false
    private var isRefreshStaggers: Boolean = false
    private var isFirstVisit: Boolean = true



    var bannerId = ""
    var naviId = ""
    val rankAndFlashId = mutableListOf<String>()
    /**
     * 获取banner和navi
     */
    fun getPackageData(loadAllRecommend:((Boolean) ->Unit)) {
        viewModelScope.launch {
            // The slot request for this pass is looked up by the current page index; a missing
            // entry means every page has been loaded, so completion is reported and nothing else
            // runs.
            val data = getSendMap()[getRecommendPage()]
            if (data == null) {
                //表示数据遍历结束了。
                loadAllRecommend.invoke(true)
                return@launch
            }
            // ifNeedData = true asks for the slot payload itself; the result map is read through
            // the keys "success", "data", "errorCode" and "errorMsg".
            val result = newCustomModel.getCustom(data, ifNeedData = true)
            if (result["success"] == true) {
                val resultData = result["data"]
                if (resultData == null) {
                    listener?.onError(result["errorCode"].toString(), result["errorMsg"].toString())
                    // A successful call without data counts as a failure, so the page index steps
                    // back one and this page is requested again on the next pass.
                    setRecommendPage(getRecommendPage() - 1)
                } else if (resultData !is List<*> || resultData.isEmpty()) {
                    // An empty or non-list payload leaves the page index unchanged; the empty view
                    // is asked for only while the index is below 1, that is, before any page has
                    // loaded.
                    emptyDataListener?.getEmptyData(getRecommendPage() < 1)
                } else {
                    // The page index moves forward before the payload is parsed, so an exception
                    // thrown further down still leaves this page counted as loaded.
                    setRecommendPage(getRecommendPage() + 1)
                    val recommendDataList = mutableListOf<Any>()
                    val bannerListBean = BannerListBean()
                    val naviListBean = NaviAppListBean()
                    val seckillListBean = SecKillListBean()
                    val customList = mutableListOf<Any>()
                    val bannerSkuId = mutableListOf<String>()
                    if (bannerId.isNotBlank()) {
                        val banner = bannerId
                        // Ids arrive as JSON numbers that Gson reads as doubles, so "12.0" goes
                        // through Double and Int to become "12" before it is compared with
                        // bannerId.
                        for (item in (result["data"] as? List<*> ?: mutableListOf<Any>())) {
                            val bannerItem = item as? Map<*, *> ?: continue
                            val did =
                                bannerItem["id"]?.toString()?.toDoubleOrNull()?.toInt()?.toString()
                            // 获取banner中的id信息
                            if (did == banner) {
                                // A banner item without a theme map still ends the search through
                                // the break below, so the banner bean keeps null data and no
                                // banner row is added.
                                val themeMap = bannerItem["theme"] as? MutableMap<*, *>
                                if (themeMap != null) {
                                    //分banner来源和推荐页面banner
                                    val bannerDataList = when (bannerItem["kind"]) {
                                        "Home_Banner_App" -> operateBanner(themeMap)
                                        "Home_Banner_App_Random" -> operateRandomBanner(themeMap)
                                        else -> null
                                    }
                                    // The recom id and kind are copied onto every banner entry, so
                                    // each entry carries its slot for click tracking.
                                    if (bannerDataList.isNullOrEmpty().not()) {
                                        bannerListBean.recomId =
                                            bannerItem["id"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                                        bannerListBean.recomKind = bannerItem["kind"]?.toString() ?: ""
                                        bannerDataList?.forEach {
                                            it.recomId = bannerListBean.recomId
                                            it.recomKind = bannerListBean.recomKind
                                        }
                                        bannerListBean.data = bannerDataList
                                        val linkSkus = bannerItem["skus"] as? List<*>
                                        val banners =
                                            bannerListBean.data?.filter { it.linkedSku?.skuId?.isNotBlank() ?: false }

                                        // Only banners that link a sku get list price, sale price,
                                        // area and release date, taken from the entry in "skus"
                                        // with the same id.
                                        if (linkSkus.isNullOrEmpty().not() && banners.isNullOrEmpty().not()) {
                                            banners?.forEach { bannerBean ->
                                                val sidMap = linkSkus?.firstOrNull { sku ->
                                                    (sku as? Map<*, *>)?.get("id")?.toString()
                                                        ?.let { id -> id.toDoubleOrNull()?.toInt().toString() } == bannerBean.linkedSku?.skuId
                                                }
                                                if (sidMap != null) {
                                                    bannerBean.linkedSku?.area = (sidMap as? Map<*, *>)?.get("area") as? String
                                                    // The pubdate goes through Double to Long, so 1.7E9
                                                    // becomes "1700000000"; a value that is not a number
                                                    // becomes the text "null".
                                                    bannerBean.linkedSku?.pubdate =
                                                        (sidMap as? Map<*, *>)?.get("pubdate")?.toString()
                                                            ?.let { date -> date.toDoubleOrNull()?.toLong().toString() }
                                                    bannerBean.linkedSku?.listPrice = (sidMap as? Map<*, *>)?.get("listPrice") as? String
                                                    // The discount price is used when present and the
                                                    // sale price otherwise, so a discounted sku shows
                                                    // its reduced price.
                                                    bannerBean.linkedSku?.salePrice =
                                                        if ((sidMap as? Map<*, *>)?.get("discountPrice") as? String != null) {
                                                            (sidMap as? Map<*, *>)?.get("discountPrice") as String?
                                                        } else {
                                                            (sidMap as? Map<*, *>)?.get("salePrice") as? String
                                                        }
                                                    // Banner sku ids are collected here and placed at
                                                    // the front of flashSkuId further down.
                                                    bannerBean.linkedSku?.skuId?.let { it1 -> bannerSkuId.add(it1) }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Only the first item whose id matches bannerId is read; any later
                                // duplicate is skipped.
                                break
                            }
                        }
                    }

                    if (naviId != "") {
                        (result["data"] as List<*>).forEach { it ->
                            val naviItem = it as Map<*, *>
                            // Unlike the banner search this cast is unchecked: an id that is not
                            // numeric, or a naviId that is not an integer, throws here and ends
                            // the coroutine.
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
                                // Fewer than three navi entries gives an empty list, which is not
                                // null, so the navi row is still added further down but shows
                                // nothing.
                                if (whichNavi == null || whichNavi.size < 3) {
                                    naviListBean.data = mutableListOf()
                                } else {
                                    naviListBean.data = whichNavi
                                }
                                naviListBean.data?.forEach {
                                    it.recomId = naviListBean.recomId
                                    it.recomKind = naviListBean.recomKind
                                }
                                // return@forEach only skips to the next item, so a later item with
                                // the same id overwrites what this one set.
                                return@forEach
                            }

                        }
                    }
                    val listRecommendSku = mutableListOf<RecommendSkuInfoData>()
                    val flashSkuId = mutableListOf<String>()
                    val rankAndFilashList = mutableListOf<Any>()
                    if (rankAndFlashId.isNotEmpty()) {
                        (result["data"] as List<*>).forEach { it, ->

                            val res = it as Map<*, *>

                            // Each payload item is checked against every rank or flash-sale id; an
                            // item matching two ids is added twice.
                            rankAndFlashId.forEach { it ->
                                val flashSaleBean = FlashSaleListBean(
                                    cornerAction = RecommendSlotCornerActionEnum.NONE,
                                    cornerActionData = null
                                )
                                // A fresh FlashSaleListBean is built for every pair of item and
                                // id, even for pairs that do not match and are thrown away.
                                flashSaleBean.data = mutableListOf()
                                if ((res["id"].toString().toDouble()).toInt() == it.toInt()) {
                                    when (res["kind"]) {
                                        "Rank_Common_APP" -> {
                                            // The raw map goes through JSON again so Gson can bind
                                            // it to the typed bean; numbers become doubles in the
                                            // map and are parsed back into the bean's field types.
                                            val rankBean = gson.fromJson(
                                                gson.toJson(res),
                                                RankCustomData::class.java
                                            )
                                            if (rankBean != null) {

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
                                                                    id = it.id.toString(),
                                                                    text = it.name,
                                                                    image = "",
                                                                    skuList = sku.mapByRankCustomSku(SkuTypeOption.GAME),
                                                                    type = it.type.toString(),
                                                                    showTag = false
                                                                )
                                                            )
                                                        }
                                                    }

                                                // A ranking slot whose rankings all lack skus adds
                                                // nothing, and no empty block is shown.
                                                if (rankListBean.list.isNotEmpty()) {
                                                    rankListBean.trackingExtParams = TrackingExtParams.createByHomepageRecomSlot(
                                                        customId = it,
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
                                            if (timeItem != null) {
                                                flashSaleBean.startTime = timeItem.started_at_timestamp
                                                flashSaleBean.endTime = timeItem.ended_at_timestamp
                                                flashSaleBean.title = timeItem.text?.let {text ->
                                                    text.default ?: text.chs ?: ""
                                                }.orEmpty()
                                                val nowTime = System.currentTimeMillis()
                                                // timeState is 1 when ended, 2 while running, 3
                                                // before the start and 4 when either timestamp is
                                                // missing. With start 1000 and end 2000, now 1500
                                                // gives 2 and now 2500 gives 1.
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
                                                // The branch is picked by the size of the sku list:
                                                // 1 to 9 entries are read in full; more than 9 go to
                                                // the else branch, where dataList.size < 10 always
                                                // holds because data starts empty.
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
                                                                // areaList is filled but never read in this method.
                                                                areaList.add(m.itemable_id.toString())
                                                                // Every kept flash sku id goes into flashSkuId;
                                                                // banner sku ids are put before them further down.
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
                                                        if (gameSku.size > 9 && dataList != null && dataList.size < 10) {
                                                            // Unlike the skus list below, this loop has no cap
                                                            // at nine and reads every game sku.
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
                                            if (sidList != null) {
                                                when (sidList.size) {
                                                    in 1..9 -> {
                                                        // At most nine recommend skus from each flash slot
                                                        // are kept: a list of 12 adds indexes 0 to 8.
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
                                            // Each flash bean goes into rankAndFilashList, which
                                            // is paired with listRecommendSku below, and into
                                            // customList for display.
                                            rankAndFilashList.add(flashSaleBean)
                                            customList.add(flashSaleBean)
                                        }
                                        "Paycard_horizontal_APP_Random", "Paycard_vertical_APP_Random" ->{
                                            val virtualBean = gson.fromJson(
                                                gson.toJson(res),
                                                VirtualBean::class.java
                                            )
                                            virtualBean?.let {
                                                it.skus?.takeIf { list -> list.isNotEmpty() }?.let { skus ->
                                                    val customData = VirtualCustomBean(
                                                        customId = virtualBean.id.toString(),
                                                        cornerAction = RecommendSlotCornerActionEnum.NONE
                                                    )
                                                    // A paycard slot shows the vertical layout only for
                                                    // the kind "Paycard_vertical_APP_Random"; the
                                                    // horizontal kind gives false.
                                                    customData.isVertical = res["kind"] == "Paycard_vertical_APP_Random"
                                                    // For paycards the chs title comes before default,
                                                    // the opposite order from the flash-sale title.
                                                    val title = virtualBean.theme.custom_text_and_links?.firstOrNull()?.text?.chs?:virtualBean.theme.custom_text_and_links?.firstOrNull()?.text?.default?:""
                                                    customData.title = title
                                                    customData.listData.addAll(skus.mapByVirtualCustomSku(SkuTypeOption.VIRTUAL))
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
                                                // The factory can return null, and then the
                                                // give-away slot is left out.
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


                    val seKillIds = secKillIds
                    val killSkuList = mutableListOf<SecKillBean>()
                    if(seKillIds.isNotEmpty()){
                        (result["data"] as List<*>).forEach { it ->

                            val res = it as Map<*, *>
                            seKillIds.forEach { it ->
                                if ((res["id"].toString().toDouble()).toInt() == it.toInt()) {
                                    // This is the only Gson bind wrapped in try; a seckill item
                                    // that fails to parse is skipped, while a failure in the other
                                    // kinds ends the coroutine.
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
                                            // A seckill shows only when its event has both start
                                            // and end timestamps; otherwise the slot adds nothing.
                                            if(event != null && event.from_timestamp != 0L && event.to_timestamp != 0L){
                                                val secKillBean = SecKillBean()
                                                secKillBean.seckill_link_type = themeItem.seckill_link_type.orEmpty()
                                                // A seckill id that is not an integer gives customId
                                                // -1 and does not throw.
                                                secKillBean.customId = it.toIntOrNull()?:-1
                                                secKillBean.kind = packagesKillBean.kind ?: ""
                                                secKillBean.secId = event.id
                                                secKillBean.startTime = event.from_timestamp
                                                secKillBean.endTime = event.to_timestamp
                                                secKillBean.id = killItem.sku?.id ?: 0
                                                secKillBean.area = killItem.area.orEmpty()

                                                // The first custom_mix picture is the foreground
                                                // image and the second is the background; either one
                                                // may be missing and then becomes "".
                                                secKillBean.picture = themeItem.custom_mix.firstOrNull()?.picture?.getOrNull(0)?.text.orEmpty()
                                                secKillBean.bgImg = themeItem.custom_mix.firstOrNull()?.picture?.getOrNull(1)?.text.orEmpty()
                                                secKillBean.title = themeItem.custom_mix.firstOrNull()?.text?.firstOrNull()?.text?.let {
                                                    it.chs ?: it.default
                                                }.orEmpty()

                                                secKillBean.timeState =  activeTimeState(event.from_timestamp,event.to_timestamp)

                                                killSkuList.add(secKillBean)

                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // No seckill entries leaves data null, and the seckill row is then left
                        // out of the header list.
                        seckillListBean.data = killSkuList.ifEmpty { null }
                    }

                    if (bannerSkuId.isNullOrEmpty().not()) {
                        // Banner sku ids are inserted at index 0, so they come before the flash
                        // ids.
                        flashSkuId.addAll(0, bannerSkuId)
                    }

                    val skuMap = mutableMapOf<String, String>()
                    listRecommendSku.forEach {
                        // Each recommend sku's sale price is replaced by its discount price when
                        // one exists, before the skus are matched to the flash slots.
                        it.salePrice=it.discountPrice?:it.salePrice
                    }
                    operateFlashRecommend(listRecommendSku, rankAndFilashList)
                    recommendDataList.clear()
                    // Header order is fixed: banner, navi, seckill, then the custom slots in
                    // payload order.
                    if (bannerListBean.data != null) {
                        recommendDataList.add(bannerListBean)
                    }
                    if (naviListBean.data != null) {
                        recommendDataList.add(naviListBean)
                    }
                    if(seckillListBean.data != null){
                        recommendDataList.add(seckillListBean)
                    }
                    // Only the four known slot types are passed on; anything else in customList is
                    // dropped.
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
                    // staggerHeadData is replaced wholesale, not appended, so it always mirrors
                    // the last page posted.
                    staggerHeadData.clear()
                    staggerHeadData.addAll(recommendDataList)
                    headBeanResult.postValue(recommendDataList)
                    if (getWaterFlowId().isNotEmpty()) {
                        for (r in (result["data"] as List<*>)) {
                            val res = r as Map<*, *>
                            // The flag is cleared for every item that does not match, so it stays
                            // false when the waterfall slot id is missing from this page.
                            if ((res["id"].toString().toDouble()).toInt() != getWaterFlowId().toInt()) {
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
                                        // The timestamps are cast straight to Double, as Gson
                                        // gives JSON numbers in an untyped map; any other type
                                        // throws.
                                        val startTime = bean["started_at_timestamp"] as Double
                                        val endTime = bean["ended_at_timestamp"] as Double
                                        visWaterFlowAPP =
                                            !isTimeOutItem(startTime.toLong(), endTime.toLong())
                                    }
                                    else -> {
                                    }
                                }
                                val chs = (bean["text"] as MutableMap<*, *>?)?.get("chs")
                                if (chs != null) {
                                    setStaggerTitle(chs as String)
                                } else {
                                    // The fallback key is read as "defalut", exactly as spelled
                                    // here.
                                    if (bean["defalut"] != null) {
                                        setStaggerTitle(bean["defalut"] as String)
                                    }
                                }
                                // A stagger refresh is requested only after the first pass, when a
                                // refresh is flagged and nothing has been loaded yet.
                                isRefreshStagger = !isInit && isRefreshStaggers && isLoadMoreStagger == 0
                                bannerFirstVisit = isFirstVisit && isLoadMoreStagger == 0
                                if(visWaterFlowAPP){

                                    // The page request sends "1" on the first visit before any
                                    // load, and "0" otherwise, with a page size of 20.
                                    when(val  manuallybean = getStaggerMessage(if(bannerFirstVisit)"1" else "0",20,isRefreshStagger)){
                                        is StaggerBean ->{
                                            if (manuallybean.data == null) {
                                                listener?.onError(
                                                    manuallybean.errorCode,
                                                    manuallybean.errorMsg
                                                )
                                                // The waterfall error view is shown only on the
                                                // first pass with header content, and only once that
                                                // listener has been set.
                                                if(isInit && recommendDataList.isNotEmpty()
                                                    && this@HomeRecommendViewModel2::staggerViewErrorListener.isInitialized){
                                                    //添加到下一个推荐后面没有跟着任何商品的时候，瀑布流的控件视图请求失败的的布局
                                                    staggerViewErrorListener?.viewError()
                                                }
                                            }
                                            manuallybean.data?.let { articlesData ->
                                                stageData = operateStagger(articlesData)
                                                staggerResult.postValue(stageData)
                                                // The load counter goes up only after a successful
                                                // fetch, so the first-visit and refresh checks stay
                                                // true after a failure.
                                                isLoadMoreStagger++
                                            }
                                        }
                                    }
                                }else{
                                    // A hidden or expired waterfall slot posts an empty list,
                                    // which clears any items already shown.
                                    stageData = mutableListOf()
                                    staggerResult.postValue(stageData)
                                }
                            }
                            break
                        }
                    }
                    if (getWaterFlowManuallyId().isNotEmpty()) {
                        for (r in (result["data"] as List<*>)) {
                            val res = r as Map<*, *>
                            if ((res["id"].toString().toDouble()).toInt() != getWaterFlowManuallyId().toInt()) {
                                visWaterFlowManuallyAPP = false
                                continue
                            }
                            ((res["theme"] as MutableMap<*, *>?)?.get("custom_mix") as MutableList<*>?)?.let {
                                try {
                                    val custom = it
                                    val stageManuallyDataTemporary = mutableListOf<StaggerArticleBean>()
                                    if (custom.isNotEmpty()) {
                                        val customBeans: MutableList<StaggerManuallyCustomMix>? = Gson().fromJson(
                                            Gson().toJson(custom),
                                            object : TypeToken<MutableList<StaggerManuallyCustomMix?>?>() {}.type
                                        )
                                        if (customBeans != null) {
                                            for (i in customBeans.indices) {
                                                stageManuallyDataTemporary.add(
                                                    StaggerArticleBean().apply {
                                                        position = i
                                                        custom_id = getWaterFlowManuallyId().toInt()
                                                        // Only index 0 of picture, link and text is read; an
                                                        // empty list there throws and the catch below drops
                                                        // the whole manual set.
                                                        img = customBeans[i].picture?.get(0)?.text ?: ""
                                                        link = customBeans[i].link?.get(0)?.text ?: ""
                                                        title = customBeans[i].text?.let { texts ->
                                                            texts[0].text.chs ?: texts[0].text.default ?: ""
                                                        } ?: ""
                                                    }
                                                )
                                            }
                                        }
                                    }
                                    // The manual list is only stored here; it is posted further
                                    // down, after the slot's time window has been checked.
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
                                        setStaggerTitle(chs as String)
                                    } else {
                                        if (bean["defalut"] != null) {
                                            setStaggerTitle(bean["defalut"] as String)
                                        }
                                    }
                                    // An expired or hidden manual slot posts an empty list instead
                                    // of the parsed items.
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
                // A failed request steps the page index back one, the same as a successful
                // response without data.
                recommendPage -= 1
            }
            ObnotroLogUtil.i("${(visWaterFlowAPP)} ,waterFlowId${getWaterFlowId()}" +
                    ",waterFlowManuallyId${getWaterFlowManuallyId()}")
            // data is never null here, because that case returned early, so this call is never
            // reached.
            if (data == null) {
                loadAllRecommend.invoke(true)
            }
        }
    }

    interface EmptyDataListener {
        fun getEmptyData(showEmpty: Boolean)
    }

    interface StaggerViewErrorListener {
        fun viewError()
    }
}
