/*
 * Builds the data for a home screen made of configurable header sections and a scrolling feed, and
 * publishes the results through LiveData fields that the UI observes. start must run first. It
 * reads the device id and creates the Gson instance that later parsing needs, then posts any feed
 * list cached in KVDatabase. getData then makes up to four requests in order: the layout, one
 * batch fetch of every pack the layout names, live SKU details for flash-sale and seckill items,
 * and the feed. Each pack is turned into beans by the operate* helpers, and the feed entries
 * become cards through operateStagger. Scheduled entries are shown or hidden by comparing their
 * stored Unix seconds with the current clock, and failures go to the optional HttpErrorListener.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.utils.AppUtils
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.bean.BannerBean
import com.obnotro.common.bean.BannerListBean
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.http.CommonRequest
import com.priritia.http.HttpErrorListener
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoBean
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.home.bean.ArticlesBean
import com.priritia.sonkwoandroid.home.bean.FlashAllBean
import com.priritia.sonkwoandroid.home.bean.FlashSaleBean
import com.priritia.sonkwoandroid.home.bean.FlashSaleListBean
import com.priritia.sonkwoandroid.home.bean.GiveAwayBean
import com.priritia.sonkwoandroid.home.bean.GiveAwayListBean
import com.priritia.sonkwoandroid.home.bean.Home
import com.priritia.sonkwoandroid.home.bean.HomePopupBean
import com.priritia.sonkwoandroid.home.bean.HomePopupListBean
import com.priritia.sonkwoandroid.home.bean.NaviAppBean
import com.priritia.sonkwoandroid.home.bean.NaviAppListBean
import com.priritia.sonkwoandroid.home.bean.NoticeBean
import com.priritia.sonkwoandroid.home.bean.NoticeListBean
import com.priritia.sonkwoandroid.home.bean.PackageFlashScaleBean
import com.priritia.sonkwoandroid.home.bean.PackagesKillBean
import com.priritia.sonkwoandroid.home.bean.QueuePagerBean
import com.priritia.sonkwoandroid.home.bean.SKUBigImgBean
import com.priritia.sonkwoandroid.home.bean.SKUSmallImgBean
import com.priritia.sonkwoandroid.home.bean.SecKillBean
import com.priritia.sonkwoandroid.home.bean.SecKillIdBean
import com.priritia.sonkwoandroid.home.bean.SecKillListBean
import com.priritia.sonkwoandroid.home.bean.StaggerBean
import com.priritia.sonkwoandroid.home.bean.StaggerCustomPicturesAndLink
import com.priritia.sonkwoandroid.home.bean.StaggerData
import com.priritia.sonkwoandroid.home.bean.StaggerTheme
import com.priritia.sonkwoandroid.home.bean.Theme
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HomeRecommendViewModel : BaseViewModule() {
    /**
     * Created in start and read by getStaggerList and by the flash-sale and seckill parsing in
     * getData, so getData must not run before start; reading a lateinit property before it is set
     * throws.
     */
    internal lateinit var gson: Gson

    /**
     * Receives the code and message when the layout call, the pack call or the feed call reports
     * failure; while it is null, those failures are dropped without notice.
     */
    internal var listener: HttpErrorListener? = null
    /**
     * Whether the feed section is shown. getData sets it from the layout, may change it from the
     * feed pack's own schedule, and finally reads it to choose between loading feed data and
     * posting an empty list.
     */
    private var visWaterFlowAPP = false
    /**
     * Supplies the layout and pack data that getData requests; getNewCustomModel also hands it
     * out.
     */
    private val newCustomModel: NewCustomModel = NewCustomModel()
    /**
     * Filled from the Android ID in start and sent as the uuid query value by getStaggerMessage;
     * it stays empty if start has not run.
     */
    private var deviceId: String = ""
    /**
     * Last feed list built by operateStagger, or an empty list while the feed is hidden. getData
     * checks it for emptiness to decide whether the cached feed should be loaded.
     */
    internal var stageData: List<Any> = arrayListOf()
    /**
     * Receives stageData each time it is rebuilt: from the cache in start, from the feed request,
     * from the cache fallback, or as an empty list when the feed is hidden.
     */
    internal val staggerResult = MutableLiveData<List<Any>>()
    private val bannerResult = MutableLiveData<BannerListBean>()
    /**
     * Posted at the end of getData, holding the notice items or the bean's initial state if no
     * notice pack was parsed.
     */
    internal val noticeResult = MutableLiveData<NoticeListBean>()
    private val naviResult = MutableLiveData<NaviAppListBean>()
    private val flashSaleResult = MutableLiveData<FlashAllBean>()
    private val secKillResult = MutableLiveData<SecKillListBean>()
    /**
     * Posted when the popup pack is matched and again at the end of getData.
     */
    internal val homePopupResult = MutableLiveData<HomePopupListBean>()
    /**
     * Uses the popup's bean type but is filled from the icon pack, and is posted the same two ways
     * as the popup.
     */
    internal val iconResult = MutableLiveData<HomePopupListBean>()
    private val giveAwayResult = MutableLiveData<GiveAwayListBean>()
    /**
     * Ordered list of header section beans, rebuilt at the end of getData from the sections whose
     * data is non-null.
     */
    internal val headBeanResult = MutableLiveData<List<Any>>()

    /**
     * Must run before getData. Setting deviceId and gson here is what lets the feed request and
     * the JSON parsing work later, and the cached feed can be posted without waiting for any
     * network answer.
     */
    override fun start() {
        deviceId = AppUtils.stringGetAndroidID()
        gson = Gson()
        // The callback fires only when the cache holds a list that parses; that list goes through
        // the same operateStagger conversion as fresh feed data, so both sources produce the same
        // card types.
        getStaggerList {
            stageData = operateStagger(it)
            staggerResult.postValue(stageData)
        }
    }

    /**
     * Reads the JSON stored under the feed cache key and deserializes it through a TypeToken,
     * because a plain class literal would lose the element type of the generic list.
     */
    private fun getStaggerList(result: (ArrayList<StaggerData>) -> Unit) {
        KVDatabase.get("stagger_list_bean") { json ->
            val staggerList: ArrayList<StaggerData>? =
                gson.fromJson(json, object : TypeToken<ArrayList<StaggerData>>() {}.type)
            // A null parse result skips the callback, so nothing is posted and stageData keeps its
            // value.
            staggerList?.let { result(it) }
        }
    }

    /**
     * 请求首页自定义组件及瀑布流数据
     **/
    fun getData(
        isInit: Boolean = false,
        isFirstLogin: String,
        size: Int = 20,
        needAd: Boolean,
    ) {
        // Runs the whole home refresh in one coroutine tied to the ViewModel's lifetime. needAd
        // decides whether the popup pack is requested, isInit allows the cached feed to be used
        // when nothing fresh was built, and isFirstLogin is passed through to the feed request.
        // The labelled block below can be left early on failure, but the posting steps after it
        // still run, so observers still receive header, notice, popup and icon values, possibly
        // empty.
        viewModelScope.launch {
            // Header beans in display order; filled only after the labelled block is done.
            val result = mutableListOf<Any>()
            // Pack ids for the single batch request; each section the layout names adds its ids
            // here while its own id variable is set.
            var needRequestCustomList: MutableList<String> = mutableListOf()
            // These beans start in their constructor's state and are filled only for sections that
            // the layout names and the pack call returns; anything left unset is posted as it is.
            var bannerListBean = BannerListBean()
            var naviAppListBean = NaviAppListBean()
            var flashAllBean = FlashAllBean()
            var secKillListBean = SecKillListBean()
            var noticeListBean = NoticeListBean()
            var homePopupListBean = HomePopupListBean()
            var iconListBean = HomePopupListBean()
            var giveAwayListBean = GiveAwayListBean()

            // Labelled so that return@body leaves only this block on failure and falls through to
            // the posting steps that follow it.
            run body@{
                // First request: the layout. Its theme lists, per section type, the packs that
                // make up the page.
                val customHomeResult = newCustomModel.getCustomLayout()

                // A missing layout is reported to the listener; a missing theme on the next lines
                // exits the block without reporting anything.
                if (customHomeResult.data == null) {
                    listener?.onError(customHomeResult.errorCode, customHomeResult.errorMsg)
                    return@body
                }

                val customHomeData: Home = customHomeResult.data
                val theme: Theme = customHomeData.theme ?: return@body

                //弹窗
                val noticeId = if (needAd && theme.Home_Popup_App != null && theme.Home_Popup_App.isNotEmpty()) {
                    // Holds the popup pack id, taken from the first entry only and requested only
                    // when needAd is true; otherwise it stays blank, which makes the popup step
                    // further down skip itself. The notice pack id is kept in noticeDataId.
                    theme.Home_Popup_App[0].pack_id.toString().also { needRequestCustomList.add(it) }
                } else {
                    ""
                }
                //公告
                val noticeDataId = if (theme.Notice != null && theme.Notice.isNotEmpty()) {
                    // The notice, banner, navigation and icon sections likewise use only their
                    // first layout entry; a blank id later means that section is skipped.
                    theme.Notice[0].pack_id.toString().also { needRequestCustomList.add(it) }
                } else {
                    ""
                }
                //banner
                val bannerAreaGroupAId = if (theme.Home_Banner_App != null && theme.Home_Banner_App.isNotEmpty()) {
                    theme.Home_Banner_App[0].pack_id.toString().also { needRequestCustomList.add(it) }
                } else {
                    ""
                }
                //分类导航
                val naviAppId = if (theme.Home_Navi_App != null && theme.Home_Navi_App.isNotEmpty()) {
                    theme.Home_Navi_App[0].pack_id.toString().also { needRequestCustomList.add(it) }
                } else {
                    ""
                }
                //快闪
                val flashSaleIdList = mutableListOf<String>()
                // Flash sales, seckills and giveaways keep every layout entry instead of only the
                // first, and each of their ids also goes into the batch request.
                if (theme.FlashSale_App != null && theme.FlashSale_App.isNotEmpty()) {
                    theme.FlashSale_App.forEach { flashSale ->
                        flashSaleIdList.add(flashSale.pack_id.toString())
                        needRequestCustomList.add(flashSale.pack_id.toString())
                    }
                }
                //秒杀
                val secKillIdList = mutableListOf<String>()
                if (theme.SecKills_App != null && theme.SecKills_App.isNotEmpty()) {
                    theme.SecKills_App.forEach { secKill ->
                        secKillIdList.add(secKill.pack_id.toString())
                        needRequestCustomList.add(secKill.pack_id.toString())
                    }
                }
                //图标
                val iconId = if (theme.Icon_App != null && theme.Icon_App.isNotEmpty()) {
                    theme.Icon_App[0].pack_id.toString().also { needRequestCustomList.add(it) }
                } else {
                    ""
                }
                //瀑布流
                var homeWaterFlowAPPId = ""
                // The flag set here is provisional: the feed pack's own schedule can change it
                // further down, after the batch answer arrives.
                if (theme.Home_WaterFlow_APP != null && theme.Home_WaterFlow_APP.isNotEmpty()) {
                    setVisWaterFlowAPP(true)
                    homeWaterFlowAPPId = theme.Home_WaterFlow_APP[0].pack_id.toString()
                        .also { needRequestCustomList.add(it) }
                } else setVisWaterFlowAPP(false)

                val giveAwayIdList = mutableListOf<String>()
                if (theme.Home_GiveAway_App != null && theme.Home_GiveAway_App.isNotEmpty()) {
                    theme.Home_GiveAway_App.forEach { giveAway ->
                        giveAwayIdList.add(giveAway.pack_id.toString())
                        needRequestCustomList.add(giveAway.pack_id.toString())
                    }
                }
                // Second request: fetches all gathered packs at once. The answer is a loosely
                // typed map whose data entry is a list of pack maps, each matched back to its
                // section by its id.
                val customResult = newCustomModel.getCustom(needRequestCustomList, isNative = true)

                // Any answer not exactly Boolean true under success counts as a failure and is
                // reported with the error fields turned into strings, so a missing field arrives
                // as the text null.
                if (customResult["success"] != true) {
                    listener?.onError(
                        customResult["errorCode"].toString(),
                        customResult["errorMsg"].toString()
                    )
                    return@body
                }

                // Banner: scans every pack; if the id occurs more than once, the last match wins.
                // A match without a theme sets the data to null, which keeps the banner out of the
                // header list.
                if (bannerAreaGroupAId.isNotBlank()) {
                    if (customResult["data"] != null) {
                        (customResult["data"] as MutableList<*>).forEach { ad ->
                            val childMap = ad as MutableMap<*, *>
                            // Pack ids come back as number text that may carry a decimal part, so
                            // they are parsed as Double and truncated before comparing; for
                            // example 123.0 becomes 123, which equals the layout id 123 parsed as
                            // Int.
                            if (java.lang.Double.parseDouble(childMap["id"].toString())
                                    .toInt() == Integer.parseInt(bannerAreaGroupAId)
                            ) {
                                bannerListBean.data =
                                    if (childMap["theme"] != null)
                                        operateBanner(childMap["theme"] as MutableMap<*, *>)
                                    else
                                        null
                            }
                        }
                    }
                }

                // Notice: matched and replaced the same way as the banner, but the notice bean is
                // posted on its own LiveData rather than joining the header list.
                if (noticeDataId.isNotBlank()) {
                    if (customResult["data"] != null) {
                        (customResult["data"] as MutableList<*>).forEach { ad ->
                            val childMap = ad as MutableMap<*, *>
                            if (java.lang.Double.parseDouble(childMap["id"].toString())
                                    .toInt() == Integer.parseInt(noticeDataId)
                            ) {
                                noticeListBean.data = if (childMap["theme"] != null)
                                    operateNotice(childMap["theme"] as MutableMap<*, *>)
                                else
                                    null
                            }
                        }
                    }
                }

                // Navigation: a matched pack with fewer than three usable items, or with no theme,
                // yields an empty list instead of null, so the navigation bean still joins the
                // header list but shows nothing. For example two items become an empty list, while
                // five items arrive already capped at four by operateNavi.
                if (naviAppId.isNotBlank()) {
                    if (customResult["data"] != null) {
                        (customResult["data"] as MutableList<*>).forEach { ad ->
                            val childMap = ad as MutableMap<*, *>
                            if (java.lang.Double.parseDouble(childMap["id"].toString())
                                    .toInt() == Integer.parseInt(naviAppId)
                            ) {
                                var naviAppData: MutableList<NaviAppBean>? =
                                    if (childMap["theme"] != null) operateNavi(childMap["theme"] as MutableMap<*, *>) else null
                                if (naviAppData != null && naviAppData.size >= 3) {
                                    naviAppListBean.data = naviAppData
                                } else {
                                    naviAppData = mutableListOf()
                                    naviAppListBean.data = naviAppData
                                }
                            }
                        }
                    }
                }

                // 快闪和秒杀的商品id与区域，用于请求商品详情
                val flashSaleIdAreaMap = hashMapOf<String, String>()

                // One FlashSaleListBean is kept for each pack whose id matches a flash-sale id;
                // the result follows the order of the pack list first and of the layout ids
                // second.
                val flashSales = mutableListOf<FlashSaleListBean>()
                if (customResult["data"] != null) {
                    (customResult["data"] as MutableList<*>).forEach { ad ->
                        val childMap = ad as MutableMap<*, *>
                        // A fresh bean is created for every pack and id pair, but only a matching
                        // one is kept; the others are discarded.
                        flashSaleIdList.forEach { id ->
                            val flashSale = FlashSaleListBean(
                                cornerBtnAction = RecommendSlotCornerActionEnum.NONE,
                                cornerBtnLink = null
                            ).apply { data = arrayListOf() }
                            if (java.lang.Double.parseDouble(childMap["id"].toString())
                                    .toInt() == Integer.parseInt(id)
                            ) {
                                // The raw map is written back to JSON and parsed into a typed
                                // bean, so the typed fields below can be read instead of casting
                                // map entries one by one.
                                val theme = gson.fromJson(
                                    gson.toJson(childMap),
                                    PackageFlashScaleBean::class.java
                                ).theme
                                if (theme != null) {
                                    val customTextAndLinks = theme.custom_text_and_links
                                    if (customTextAndLinks != null) {
                                        // Only the first schedule entry sets the section's start,
                                        // end and title; the title prefers default, then chs, then
                                        // an empty string.
                                        customTextAndLinks[0]?.apply {
                                            flashSale.startTime = started_at_timestamp
                                            flashSale.endTime = ended_at_timestamp
                                            flashSale.title = text?.default ?: text?.chs ?: ""
                                        }
                                    }
                                    val gameSku = theme.game_sku
                                    if (gameSku != null) {
                                        val recommendIdList = mutableListOf<String>()
                                        // Each SKU is kept by its own schedule: with no start and
                                        // no end it is shown and marked state 2, the code
                                        // isFlashItemState gives for sale; with both set it is
                                        // shown only inside its window; with only one set it is
                                        // dropped. Each kept SKU's id and area go into
                                        // flashSaleIdAreaMap for the detail request.
                                        gameSku.forEach { sku ->
                                            if (sku.started_at_timestamp == 0L && sku.ended_at_timestamp == 0L) {
                                                val skuId = sku.itemable_id
                                                flashSale.data?.add(FlashSaleBean().apply {
                                                    area = sku.area ?: ""
                                                    this.id = skuId
                                                    text = sku.title ?: ""
                                                    recommendIdList.add(skuId.toString())
                                                    flashSaleIdAreaMap[skuId.toString()] =
                                                        sku.area ?: ""
                                                    flashState = 2
                                                })
                                            } else if (sku.started_at_timestamp != 0L && sku.ended_at_timestamp != 0L) {
                                                val skuId = sku.itemable_id
                                                if (!isTimeOutItem(
                                                        sku.started_at_timestamp,
                                                        sku.ended_at_timestamp
                                                    )
                                                ) {
                                                    flashSale.data?.add(FlashSaleBean().apply {
                                                        area = sku.area ?: ""
                                                        this.id = skuId
                                                        text = sku.title ?: ""
                                                        recommendIdList.add(skuId.toString())
                                                        flashSaleIdAreaMap[skuId.toString()] =
                                                            sku.area ?: ""
                                                    })
                                                }
                                            }
                                        }
                                    }
                                }
                                // Added even when no SKU survived the filtering, so a matched
                                // section can carry an empty item list.
                                flashSales.add(flashSale)
                            }
                        }
                    }
                }
                // Assigned unconditionally, so once the block gets this far the flash bean joins
                // the header list even when the list is empty.
                flashAllBean.data = flashSales

                // Seckill items collected from every matching pack; of each pack only the first
                // custom_mix entry and the first custom_seckills entry are read.
                val asinSecKills = arrayListOf<SecKillBean>()
                // With no seckill ids requested, secKillListBean keeps its initial data.
                if (secKillIdList.isNotEmpty()) {
                    if (customResult["data"] != null) {
                        (customResult["data"] as MutableList<*>).forEach { ad ->
                            val childMap = ad as MutableMap<*, *>
                            secKillIdList.forEach { id ->
                                if (java.lang.Double.parseDouble(childMap["id"].toString())
                                        .toInt() == Integer.parseInt(id)
                                ) {
                                    // Same JSON round trip as for flash sales, here into a
                                    // PackagesKillBean.
                                    val packagesKillBean = gson.fromJson(
                                        gson.toJson(childMap),
                                        PackagesKillBean::class.java
                                    )
                                    packagesKillBean?.let {
                                        val theme = it.theme
                                        theme?.let { theme ->
                                            theme.custom_mix?.let { customMix ->
                                                customMix[0]?.let {
                                                    //全时间
                                                    if (it.started_at_timestamp == 0L && it.ended_at_timestamp == 0L) {
                                                        // Untimed branch: the custom_mix entry has no
                                                        // schedule, so the item is kept whenever its event
                                                        // has both timestamps, without checking whether that
                                                        // window has passed; timeState still reports whether
                                                        // it has ended, is running or is pending.
                                                        val custom_seckills = theme.custom_seckills
                                                        custom_seckills?.let { custom_seckills ->
                                                            custom_seckills[0]?.let { custom_seckill ->
                                                                val event = custom_seckill.event
                                                                if (event != null && event.from_timestamp != 0L && event.to_timestamp != 0L) {
                                                                    val startTime = event.from_timestamp
                                                                    val endTime = event.to_timestamp
                                                                    // The seckill SKU id and area also go into
                                                                    // flashSaleIdAreaMap, so one detail request covers
                                                                    // both seckills and flash sales.
                                                                    flashSaleIdAreaMap[theme.custom_seckills[0].sku.id.toString()] =
                                                                        custom_seckill.area
                                                                    // customId keeps the layout pack id the item came
                                                                    // from. Picture and title come from the first
                                                                    // entries of the custom_mix lists, and the title
                                                                    // prefers chs, then default, the reverse of the
                                                                    // flash-sale order.
                                                                    asinSecKills.add(SecKillBean().apply {
                                                                        this.customId =
                                                                            Integer.parseInt(id)
                                                                        this.startTime = startTime
                                                                        this.endTime = endTime
                                                                        this.id =
                                                                            theme.custom_seckills[0].sku.id
                                                                        this.area =
                                                                            custom_seckill.area ?: ""
                                                                        this.text =
                                                                            custom_seckill.sku?.sku_name
                                                                                ?: ""
                                                                        // The pack's price is stored here;
                                                                        // operateStaggerRecommend later sets orgPrice from
                                                                        // the live sale price when it finds the SKU.
                                                                        this.curPrice =
                                                                            custom_seckill.price.toDouble()
                                                                        this.picture =
                                                                            it.picture[0].text ?: ""
                                                                        this.title =
                                                                            it.text[0].text.chs
                                                                                ?: it.text[0].text.default
                                                                                ?: ""
                                                                        this.timeState =
                                                                            activeTimeState(
                                                                                startTime,
                                                                                endTime
                                                                            )
                                                                    })
                                                                }
                                                            }
                                                        }
                                                        //半时间
                                                    } else if (it.started_at_timestamp != 0L && it.ended_at_timestamp != 0L) {
                                                        // Scheduled branch: when the custom_mix entry has
                                                        // both timestamps, the item is kept only if the
                                                        // event's own window, not the custom_mix window,
                                                        // contains the current time.
                                                        val custom_seckills = theme.custom_seckills
                                                        custom_seckills?.let { custom_seckills ->
                                                            custom_seckills[0]?.let { custom_seckill ->
                                                                val event = custom_seckill.event
                                                                if (event != null && event.from_timestamp != 0L && event.to_timestamp != 0L) {
                                                                    val fromTimestamp =
                                                                        event.from_timestamp
                                                                    val toTimestamp =
                                                                        event.to_timestamp
                                                                    if (!isTimeOutItem(
                                                                            fromTimestamp,
                                                                            toTimestamp
                                                                        )
                                                                    ) {
                                                                        flashSaleIdAreaMap[theme.custom_seckills[0].sku.id.toString()] =
                                                                            custom_seckill.area
                                                                        asinSecKills.add(SecKillBean().apply {
                                                                            this.customId =
                                                                                Integer.parseInt(id)
                                                                            this.startTime =
                                                                                fromTimestamp
                                                                            this.endTime =
                                                                                toTimestamp
                                                                            this.timeState =
                                                                                activeTimeState(
                                                                                    fromTimestamp,
                                                                                    toTimestamp
                                                                                )
                                                                            this.id =
                                                                                theme.custom_seckills[0].sku.id
                                                                            this.area =
                                                                                custom_seckill.area ?: ""
                                                                            this.text =
                                                                                custom_seckill.sku?.sku_name
                                                                                    ?: ""
                                                                            this.curPrice =
                                                                                custom_seckill.price.toDouble()
                                                                            this.picture =
                                                                                it.picture[0].text ?: ""
                                                                            this.title =
                                                                                it.text[0].text.chs
                                                                                    ?: it.text[0].text.default
                                                                                    ?: ""
                                                                        })
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // An empty result becomes null so the seckill section is left out of the
                    // header list.
                    secKillListBean.data = if (asinSecKills.isEmpty()) null else asinSecKills
                }

                // Third request: live details for each SKU collected in flashSaleIdAreaMap. It is
                // made even when the map is empty, and it runs before the popup, icon, giveaway
                // and feed steps.
                val secKillPriceAndState = fetchRecommendSku(flashSaleIdAreaMap)

                // Updates the flash-sale and seckill beans in place; they are posted with the
                // header list after the block, so this must run before that posting.
                operateStaggerRecommend(secKillPriceAndState, flashSales, asinSecKills)

                // Popup: noticeId holds the popup pack id. The bean is posted as soon as a match
                // is found, and again after the block.
                if (noticeId.isNotBlank()) {
                    if (customResult["data"] != null) {
                        (customResult["data"] as MutableList<*>).forEach { ad ->
                            val childMap = ad as MutableMap<*, *>
                            if (java.lang.Double.parseDouble(childMap["id"].toString())
                                    .toInt() == Integer.parseInt(noticeId)
                            ) {
                                homePopupListBean.data =
                                    if (childMap["theme"] != null)
                                        operatePopupApp(childMap["theme"] as MutableMap<*, *>)
                                    else
                                        null
                                homePopupResult.postValue(homePopupListBean)
                            }
                        }
                    }
                }

                // Icon: matched like the popup and posted the same two ways.
                if (iconId.isNotBlank()) {
                    if (customResult["data"] != null) {
                        (customResult["data"] as MutableList<*>).forEach { ad ->
                            val childMap = ad as MutableMap<*, *>
                            if (java.lang.Double.parseDouble(childMap["id"].toString())
                                    .toInt() == Integer.parseInt(iconId)
                            ) {
                                iconListBean.data =
                                    if (childMap["theme"] != null)
                                        operateIcon(childMap["theme"] as MutableMap<*, *>)
                                    else
                                        null
                                iconResult.postValue(iconListBean)
                            }
                        }
                    }
                }

                // Giveaway: parsed straight from the raw maps. Each custom_mix entry of a matching
                // pack can add one GiveAwayBean, whose id is the layout pack id as a string.
                if (giveAwayIdList.isNotEmpty()) {
                    val giveAwayListBeanList = arrayListOf<GiveAwayBean>()
                    if (customResult["data"] != null) {
                        (customResult["data"] as MutableList<*>).forEach { ad ->
                            val childMap = ad as MutableMap<*, *>
                            giveAwayIdList.forEach { id ->
                                if (java.lang.Double.parseDouble(childMap["id"].toString())
                                        .toInt() == Integer.parseInt(id)
                                ) {
                                    if (childMap["theme"] != null) {
                                        val theme = childMap["theme"] as MutableMap<*, *>
                                        val customMix = theme["custom_mix"] as MutableList<*>
                                        for (customMixIndex in 0 until customMix.size) {
                                            val customChildMap =
                                                customMix[customMixIndex] as MutableMap<*, *>
                                            // isTimeEffective decides the handling: 1 keeps the
                                            // entry only inside its window, 0 keeps it without a
                                            // time check, and -1, one timestamp missing, drops it.
                                            when (isTimeEffective(customChildMap)) {
                                                1 -> {
                                                    // Both timestamps are present here because
                                                    // isTimeEffective returned 1; they are cast to
                                                    // Double and truncated to whole seconds before the
                                                    // check.
                                                    val startTimestamp =
                                                        customChildMap["started_at_timestamp"] as Double
                                                    val endTimestamp =
                                                        customChildMap["ended_at_timestamp"] as Double
                                                    if (!isTimeOutItem(
                                                            startTimestamp.toLong(),
                                                            endTimestamp.toLong()
                                                        )
                                                    ) {
                                                        val giveAwayBean = GiveAwayBean()
                                                        val textList =
                                                            customChildMap["text"] as MutableList<*>
                                                        val textMap = textList[0] as MutableMap<*, *>
                                                        // The title may be a localized map, in which case
                                                        // its `chs` value, else its `default` value, is used,
                                                        // or a plain string, or neither, which yields "".
                                                        val title =
                                                            if (textMap["text"] is MutableMap<*, *>) {
                                                                val lastMap =
                                                                    textMap["text"] as MutableMap<*, *>
                                                                lastMap["chs"] as String? ?: lastMap["default"] as String? ?: ""
                                                            } else if (textMap["text"] is String) {
                                                                textMap["text"] as String
                                                            } else ""
                                                        giveAwayBean.text = title

                                                        // The picture comes from the first picture entry's
                                                        // text.
                                                        val pictureList = customChildMap["picture"] as MutableList<*>
                                                        val pictureMap = pictureList[0] as MutableMap<*, *>
                                                        giveAwayBean.picture = pictureMap["text"] as String
                                                        giveAwayBean.id = id
                                                        giveAwayListBeanList.add(giveAwayBean)
                                                    }
                                                }
                                                // Unscheduled entry: same title and picture
                                                // extraction as in the scheduled branch, without the
                                                // time check.
                                                0 -> {
                                                    val giveAwayBean = GiveAwayBean()
                                                    val textList = customChildMap["text"] as MutableList<*>
                                                    val textMap = textList[0] as MutableMap<*, *>
                                                    val title =
                                                        if (textMap["text"] is MutableMap<*, *>) {
                                                            val lastMap =
                                                                textMap["text"] as MutableMap<*, *>
                                                            lastMap["chs"] as String? ?: lastMap["default"] as String? ?: ""
                                                        } else if (textMap["text"] is String) {
                                                            textMap["text"] as String
                                                        } else ""
                                                    giveAwayBean.text = title

                                                    val pictureList = customChildMap["picture"] as MutableList<*>
                                                    val pictureMap = pictureList[0] as MutableMap<*, *>
                                                    giveAwayBean.picture = pictureMap["text"] as String
                                                    giveAwayBean.id = id
                                                    giveAwayListBeanList.add(giveAwayBean)
                                                }
                                                else -> {}
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Set whenever the pack data exists, so the giveaway section joins the
                        // header list even if no entry was kept.
                        giveAwayListBean.data = giveAwayListBeanList
                    }
                }

                // Feed: the first text entry of the feed pack carries the schedule that settles
                // the feed's visibility, and a visible feed triggers the fourth request.
                if (homeWaterFlowAPPId.isNotEmpty()) {
                    if (customResult["data"] != null) {

                        // Loops by index so it can stop at the first matching pack with break.
                        for (customZoneIndex in 0 until (customResult["data"] as MutableList<*>).size) {
                            val customZoneChildMap =
                                (customResult["data"] as MutableList<*>)[customZoneIndex] as MutableMap<*, *>
                            if (java.lang.Double.parseDouble(customZoneChildMap["id"].toString())
                                    .toInt() == Integer.parseInt(homeWaterFlowAPPId)
                            ) {
                                // A feed pack without a theme, or without text entries, leaves the
                                // visibility flag as it is and requests nothing here.
                                val simpleText = customZoneChildMap["theme"] as MutableMap<*, *>?
                                if (simpleText != null) {
                                    val customChildTextList =
                                        simpleText["custom_text_and_links"] as MutableList<*>?
                                    customChildTextList?.let {
                                        val customChildMap =
                                            customChildTextList[0] as MutableMap<*, *>?
                                        customChildMap?.let {
                                            // 1 shows the feed only inside its window, 0 shows it,
                                            // and -1 leaves the flag as it was.
                                            when (isTimeEffective(it)) {
                                                1 -> {
                                                    val startTimestamp =
                                                        it["started_at_timestamp"] as Double
                                                    val endTimestamp =
                                                        it["ended_at_timestamp"] as Double
                                                    setVisWaterFlowAPP(
                                                        !isTimeOutItem(
                                                            startTimestamp.toLong(),
                                                            endTimestamp.toLong()
                                                        )
                                                    )
                                                }
                                                0 -> {
                                                    setVisWaterFlowAPP(true)
                                                }
                                                else -> {}
                                            }

                                            // Requests 20 feed items. When the answer has no data
                                            // the listener gets the error and stageData is left
                                            // unchanged, so the screen keeps its previous feed.
                                            if (getVisWaterFlowAPP()) {
                                                val recommendId: StaggerBean = getStaggerMessage(isFirstLogin, 20)
                                                val staggerList = recommendId.data ?: run {
                                                    listener?.onError(
                                                        recommendId.errorCode,
                                                        recommendId.errorMsg
                                                    )
                                                    null
                                                }
                                                // A successful answer replaces stageData and is
                                                // posted at once, before the header list is posted.
                                                staggerList?.let {
                                                    stageData = operateStagger(staggerList)
                                                    staggerResult.postValue(stageData)
                                                }
                                            } else {
                                                // Hidden by schedule: an empty list is posted so the
                                                // feed disappears.
                                                stageData = ArrayList()
                                                staggerResult.postValue(stageData)
                                            }
                                        }
                                    }
                                }
                                // Only the first matching pack is used.
                                break
                            }
                            setVisWaterFlowAPP(false)
                        }
                    }
                }

                // Last step of the block. While the feed is visible, the cached feed is loaded
                // only on the initial call and only if nothing was built yet; a hidden feed posts
                // an empty list, which may repeat a post made above.
                if (visWaterFlowAPP) {
                    ObnotroHelper.getNeedLocalData("last_time_stagger_data") {
                        // This guard keeps a freshly built feed from being replaced by the cached
                        // one.
                        if (isInit && stageData.isEmpty()) {
                            getStaggerList { staggerList ->
                                stageData = operateStagger(staggerList)
                                staggerResult.postValue(stageData)
                            }
                        }
                    }
                } else {
                    stageData = ArrayList()
                    staggerResult.postValue(stageData)
                }
            }

            // These posts run after the block whether it finished or left early. The header order
            // is fixed as banner, navigation, giveaway, seckill, flash sale, and any bean whose
            // data is null is left out.
            noticeResult.postValue(noticeListBean)
            if (bannerListBean.data != null){ result.add(bannerListBean)}
            if (naviAppListBean.data != null){ result.add(naviAppListBean)}
            if (giveAwayListBean.data != null){ result.add(giveAwayListBean)}
            if (secKillListBean.data != null){ result.add(secKillListBean)}
            if (flashAllBean.data != null){ result.add(flashAllBean)}
            headBeanResult.postValue(result)
            // Popup and icon are posted again here so observers receive them even when their pack
            // was not matched; when two posts come before the main thread runs, LiveData delivers
            // only the latest value.
            homePopupResult.postValue(homePopupListBean)
            iconResult.postValue(iconListBean)
        }
    }

    private fun operateRecommendId(headerRecommendId: String, result: (String) -> Unit) {
        result.invoke(headerRecommendId)
    }

    /** 轮播 **/
    private fun operateBanner(theme: MutableMap<*, *>): MutableList<BannerBean> {
        // Turns a banner pack theme into BannerBean items from its custom_pictures_and_links list,
        // where each entry's text is the image and its link the target. Entries without a schedule
        // are kept, scheduled ones only inside their window, and entries with only one timestamp
        // are dropped; a theme without that list gives an empty list.
        val bannerList = mutableListOf<BannerBean>()
        val property = theme["custom_pictures_and_links"]
        property?.let {
            val customChildDataList =
                it as MutableList<*>
            for (customChlidDataListIndex in 0 until customChildDataList.size) {
                val map = customChildDataList[customChlidDataListIndex] as MutableMap<*, *>
                var pictureText: String
                var linkText: String
                when (isTimeEffective(map)) {
                    1 -> {
                        // Timestamps are read as Double with 0.0 as the fallback and truncated to
                        // whole seconds before the window check; for example 1200.0 becomes 1200.
                        val startTimestamp = map["started_at_timestamp"] as Double? ?: 0.0
                        val endTimestamp = map["ended_at_timestamp"] as Double? ?: 0.0
                        if (!isTimeOutItem(
                                startTimestamp.toLong(),
                                endTimestamp.toLong()
                            )
                        ) {
                            pictureText = map["text"] as String? ?: ""
                            linkText = map["link"] as String? ?: ""
                            val bean = BannerBean()
                            bean.imagePath = pictureText
                            bean.url = linkText
                            bannerList.add(bean)
                        }
                    }
                    0 -> {
                        pictureText = map["text"] as String? ?: ""
                        linkText = map["link"] as String? ?: ""
                        val bean = BannerBean()
                        bean.imagePath = pictureText
                        bean.url = linkText
                        bannerList.add(bean)
                    }
                    else -> {}
                }
            }
        }
        return bannerList
    }

    /** 公告 **/
    private fun operateNotice(theme: MutableMap<*, *>): MutableList<NoticeBean> {
        // Builds notice items from custom_text_and_links with the same schedule rules as
        // operateBanner. The text may be a localized map, of which only chs is read, or a plain
        // string; anything else gives an empty string.
        val noticeList = mutableListOf<NoticeBean>()
        val property = theme["custom_text_and_links"]
        property?.let {
            val customChildDataList =
                property as MutableList<*>
            for (customChlidDataListIndex in 0 until customChildDataList.size) {
                val map = customChildDataList[customChlidDataListIndex] as MutableMap<*, *>
                var pictureText: String
                var linkText: String
                when (isTimeEffective(map)) {
                    1 -> {
                        val startTimestamp = map["started_at_timestamp"] as Double? ?: 0.0
                        val endTimestamp = map["ended_at_timestamp"] as Double? ?: 0.0
                        if (!isTimeOutItem(
                                startTimestamp.toLong(),
                                endTimestamp.toLong()
                            )
                        ) {
                            val noticeDataBean = NoticeBean()
                            pictureText = if (map["text"] is MutableMap<*, *>) {
                                (map["text"] as MutableMap<*, *>?)?.get("chs") as String? ?: ""
                            } else if (map["text"] is String) {
                                map["text"] as String? ?: ""
                            } else ""
                            linkText = map["link"] as String? ?: ""
                            noticeDataBean.text = pictureText
                            noticeDataBean.link = linkText
                            noticeList.add(noticeDataBean)
                        }
                    }
                    0 -> {
                        val noticeDataBean = NoticeBean()
                        pictureText = if (map["text"] is MutableMap<*, *>) {
                            (map["text"] as MutableMap<*, *>?)?.get("chs") as String? ?: ""
                        } else if (map["text"] is String) {
                            map["text"] as String? ?: ""
                        } else ""
                        linkText = map["link"] as String? ?: ""
                        noticeDataBean.text = pictureText
                        noticeDataBean.link = linkText
                        noticeList.add(noticeDataBean)
                    }
                    else -> {}
                }
            }
        }

        return noticeList
    }

    /** 导航页 **/
    private fun operateNavi(theme: MutableMap<*, *>): MutableList<NaviAppBean> {
        // Builds at most four navigation items from custom_mix; the size check before each entry
        // ends the loop once four are collected, so later entries are not examined. Each item
        // takes its picture from the first picture entry, its label from the first text entry and
        // its link from the first link entry's text.
        val naviAppList = mutableListOf<NaviAppBean>()
        val property = theme["custom_mix"]
        property?.let {
            val customChildDataList =
                property as MutableList<*>
            for (customChlidDataListIndex in 0 until customChildDataList.size) {
                if (naviAppList.size < 4) {
                    val map = customChildDataList[customChlidDataListIndex] as MutableMap<*, *>
                    // Scheduled entries must be inside their window. In this branch the label is
                    // read only from a localized map's chs value, so a plain string label gives an
                    // empty label.
                    when (isTimeEffective(map)) {
                        1 -> {
                            val startTimestamp = map["started_at_timestamp"] as Double? ?: 0.0
                            val endTimestamp = map["ended_at_timestamp"] as Double? ?: 0.0
                            if (!isTimeOutItem(
                                    startTimestamp.toLong(),
                                    endTimestamp.toLong()
                                )
                            ) {
                                val naviAppData = NaviAppBean()
                                // A missing or mistyped level anywhere along this path yields an
                                // empty picture.
                                var pictureText: String =
                                    ((map["picture"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?)
                                        ?.get("text") as String? ?: ""
                                naviAppData.picture = pictureText
                                var txtTextMapList: MutableMap<*, *>?
                                pictureText =
                                    if (map["text"]?.let { map["text"] as MutableList<*>? }
                                            ?.get(0)?.let { map["text"] as MutableList<*>? }
                                            ?.get(0)?.let {
                                                (map["text"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?
                                            }?.get("text") is MutableMap<*, *>) {

                                        txtTextMapList =
                                            if (map["text"] is MutableList<*>) (map["text"] as MutableList<*>?)?.get(
                                                0
                                            ) as MutableMap<*, *>? else null
                                        pictureText = if (txtTextMapList != null && txtTextMapList.get(
                                                "text"
                                            ) is MutableMap<*, *>
                                        ) (txtTextMapList.get("text") as MutableMap<*, *>)["chs"] as String? ?: ""
                                        else ""
                                        pictureText
                                    } else ""
                                naviAppData.text = pictureText

                                txtTextMapList =
                                    if (map["link"]?.let { map["link"] as MutableList<*>? }
                                            ?.get(0)?.let { map["link"] as MutableList<*>? }
                                            ?.get(0)?.let {
                                                (map["link"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?
                                            }?.get("text") is String) {
                                        if (map["link"] is MutableList<*>) (map["link"] as MutableList<*>?)?.get(
                                            0
                                        ) as MutableMap<*, *>? else null
                                    } else null
                                // The link counts only when the first link entry's text is a
                                // String; otherwise it is empty.
                                pictureText = if (txtTextMapList?.get("text") is String) {
                                    txtTextMapList.get("text") as String
                                } else ""
                                naviAppData.link = pictureText
                                naviAppList.add(naviAppData)
                            }
                        }
                        // Unscheduled entries: the label may be a localized map, read through chs,
                        // or a plain string, and the item is added only when a first text entry
                        // exists.
                        0 -> {
                            val naviAppData = NaviAppBean()
                            var pictureText: String = if (map["picture"] is MutableList<*>) {
                                if ((map["picture"] as MutableList<*>?)?.get(0)
                                        ?.let { map["picture"] as MutableList<*>? }
                                        ?.get(0)?.let { (map["picture"] as MutableList<*>?)?.get(0) is MutableMap<*, *> } == true
                                ) {
                                    val txtPictureObjList =
                                        (map["picture"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?
                                    if (txtPictureObjList?.get("text") is String) {
                                        txtPictureObjList.get("text") as String
                                    } else ""
                                } else ""
                            } else ""
                            naviAppData.picture = pictureText

                            val txtTextObjList =
                                (map["text"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?
                            if (txtTextObjList != null) {
                                pictureText = if (txtTextObjList["text"] is MutableMap<*, *>) {
                                    (txtTextObjList["text"]
                                            as MutableMap<*, *>?)?.get("chs") as String? ?: ""
                                } else if (txtTextObjList["text"] is String) {
                                    txtTextObjList["text"] as String
                                } else ""
                                naviAppData.text = pictureText

                                pictureText = if (map["link"]?.let { map["link"] as MutableList<*>? }
                                        ?.get(0)?.let { map["link"] as MutableList<*>? }
                                        ?.get(0)
                                        ?.let { (map["link"] as MutableList<*>?)?.get(0) as MutableMap<*, *>? }?.get(
                                        "text"
                                    ) is String
                                ) {
                                    val txtLinkMapList = (map["link"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?
                                    if (txtLinkMapList?.get("text") is String) {
                                        txtLinkMapList.get("text") as String
                                    } else ""
                                } else {
                                    ""
                                }
                                naviAppData.link = pictureText
                                naviAppList.add(naviAppData)
                            }
                        }
                        else -> {}
                    }
                } else {
                    break
                }
            }
        }

        return naviAppList
    }

    /** 启动弹窗推荐 **/
    private fun operatePopupApp(theme: MutableMap<*, *>): MutableList<HomePopupBean> {
        // Builds popup items from custom_pictures_and_links, where text is the picture and link
        // the target, with the same schedule filtering as operateBanner.
        val popupAppList = mutableListOf<HomePopupBean>()
        val property = theme["custom_pictures_and_links"]
        property?.let {
            val customChildDataList = property as MutableList<*>
            for (customChlidDataListIndex in 0 until customChildDataList.size) {
                val map = customChildDataList[customChlidDataListIndex] as MutableMap<*, *>
                val pictureText: String
                val textList: String
                when (isTimeEffective(map)) {
                    1 -> {
                        val startTimestamp = map["started_at_timestamp"] as Double? ?: 0.0
                        val endTimestamp = map["ended_at_timestamp"] as Double? ?: 0.0
                        if (!isTimeOutItem(
                                startTimestamp.toLong(),
                                endTimestamp.toLong()
                            )
                        ) {
                            val popupBean = HomePopupBean()
                            pictureText = map["text"] as String? ?: ""
                            textList = map["link"] as String? ?: ""
                            popupBean.link = textList
                            popupBean.picture = pictureText
                            popupAppList.add(popupBean)
                        }
                    }
                    0 -> {
                        val popupBean = HomePopupBean()
                        pictureText = map["text"] as String? ?: ""
                        textList = map["link"] as String? ?: ""
                        popupBean.link = textList
                        popupBean.picture = pictureText
                        popupAppList.add(popupBean)
                    }
                    else -> {}
                }

            }
        }
        return popupAppList
    }

    /** 启动图标 **/
    private fun operateIcon(theme: MutableMap<*, *>): MutableList<HomePopupBean> {
        // Same steps as operatePopupApp, filling HomePopupBean items for the icon section.
        val iconAppList = mutableListOf<HomePopupBean>()
        val property = theme["custom_pictures_and_links"]
        property?.let {
            val customChildDataList = property as MutableList<*>
            for (customChlidDataListIndex in 0 until customChildDataList.size) {
                val map = customChildDataList[customChlidDataListIndex] as MutableMap<*, *>
                val pictureText: String
                val linkText: String
                when (isTimeEffective(map)) {
                    1 -> {
                        val startTimestamp = map["started_at_timestamp"] as Double? ?: 0.0
                        val endTimestamp = map["ended_at_timestamp"] as Double? ?: 0.0
                        if (!isTimeOutItem(
                                startTimestamp.toLong(),
                                endTimestamp.toLong()
                            )
                        ) {
                            val iconBean = HomePopupBean()
                            pictureText = map["text"] as String? ?: ""
                            linkText = map["link"] as String? ?: ""
                            iconBean.link = linkText
                            iconBean.picture = pictureText
                            iconAppList.add(iconBean)
                        }
                    }
                    0 -> {
                        val iconBean = HomePopupBean()
                        pictureText = map["text"] as String? ?: ""
                        linkText = map["link"] as String? ?: ""
                        iconBean.link = linkText
                        iconBean.picture = pictureText
                        iconAppList.add(iconBean)
                    }
                    else -> {}
                }
            }
        }
        return iconAppList
    }

    //判断发布部分是否被发布时间
    //0无 1有 -1异常
    private fun isTimeEffective(map: MutableMap<*, *>): Int {
        // Classifies an entry's schedule: 0 when neither timestamp key has a value, 1 when both
        // do, -1 when only one does. The list builders in this class keep 0 entries without a time
        // check, test 1 entries against the clock and drop -1 entries.
        if (map["started_at_timestamp"] == null && map["ended_at_timestamp"] == null) return 0

        return if (map["started_at_timestamp"] == null || map["ended_at_timestamp"] == null) -1
        else 1
    }

    /**
     * Converts feed entries into display beans in feed order; each entry adds at most one bean,
     * and a CUSTOM entry of an unknown kind, or one lacking the theme it needs, adds nothing.
     */
    internal fun operateStagger(data: List<StaggerData>): ArrayList<Any> {
        val list = ArrayList<Any>()
        data.forEach {
            getStaggerItemState(list, it, it.area)
        }

        return list
    }

    /**
     * Dispatches on type and, for CUSTOM, on kind: large SKU cards, feed banners and queue pagers.
     * INFORMATION and POST become article cards, POST with counts, and each other type becomes a
     * small SKU card.
     */
    private fun getStaggerItemState(list: MutableList<Any>, staggerItem: StaggerData, area: String?) {
        when (staggerItem.type) {
            "CUSTOM" -> {
                when (staggerItem.kind) {
                    "Home_WaterFlowSku_App" -> {
                        staggerItem.theme?.let {
                            operateCustomBigImg(staggerItem.id.toString(), it, list)
                        }
                    }
                    "Home_WaterFlowBanner_App" -> {
                        // Unscheduled banner entries are kept; scheduled ones are kept only inside
                        // their window and only while the filtered list holds three or fewer
                        // items. operateCustomBanner then keeps at most five, so six unscheduled
                        // entries become five banners.
                        if (staggerItem.theme == null) return
                        if (staggerItem.theme!!.custom_pictures_and_links != null) {
                            val filterBanner =
                                arrayListOf<StaggerCustomPicturesAndLink>()
                            staggerItem.theme!!.custom_pictures_and_links?.forEach { customPicture ->
                                if (customPicture.started_at_timestamp == 0L && customPicture.ended_at_timestamp == 0L) {
                                    filterBanner.add(customPicture)
                                } else if (customPicture.started_at_timestamp != 0L && customPicture.ended_at_timestamp != 0L
                                    && !isTimeOutItem(
                                        customPicture.started_at_timestamp,
                                        customPicture.ended_at_timestamp
                                    )
                                    && filterBanner.size <= 3
                                )
                                    filterBanner.add(customPicture)
                            }
                            // Added even when filtering leaves nothing, as an empty banner list.
                            list.add(operateCustomBanner(filterBanner, area))
                        }
                    }
                    "Home_Queue_App" -> {
                        staggerItem.theme?.let {
                            operateCustomQueue(it, list)
                        }
                    }
                }
            }
            "INFORMATION" -> {
                operateCommunity(staggerItem, list)
            }
            "POST" -> {
                operateCommunity(staggerItem, list, needCount = true)
            }
            else -> {
                operateSku(staggerItem, list)
            }
        }
    }

    /**组装瀑布流轮播数据**/
    private fun operateCustomBanner(
        data: List<StaggerCustomPicturesAndLink>?,
        area: String?
    ): ArrayList<BannerBean> {
        // Copies at most the first five entries into BannerBean items, tagging each with the feed
        // entry's area; null or empty input gives an empty list.
        val result = arrayListOf<BannerBean>()
        if (!data.isNullOrEmpty()) {
            if (data.size > 5) {
                for (i in 0 until 5) {
                    val bean = BannerBean()
                    bean.imagePath = data[i].text ?: ""
                    bean.url = data[i].link ?: ""
                    bean.area = area ?: ""
                    result.add(bean)
                }
            } else {
                data.forEach { toChanged ->
                    val bean = BannerBean()
                    bean.imagePath = toChanged.text ?: ""
                    bean.url = toChanged.link ?: ""
                    bean.area = area ?: ""
                    result.add(bean)
                }
            }
        }
        return result
    }

    /**组装瀑布流方形轮播数据**/
    private fun operateCustomQueue(data: StaggerTheme, list: MutableList<Any>) {
        // Builds one QueuePagerBean holding each picture entry as a BannerBean, with a title from
        // the first text entry's chs value, empty when absent.
        val bean = QueuePagerBean()
        val datas = arrayListOf<BannerBean>()
        //图片组
        data.custom_pictures_and_links?.forEach {
            val pictureBanner = BannerBean()
            pictureBanner.imagePath = it.text ?: ""
            pictureBanner.url = it.link ?: ""
            datas.add(pictureBanner)
        }
        bean.queueList = datas
        //标题文字
        bean.title = data.custom_text_and_links?.firstOrNull()?.text?.chs ?: ""
        list.add(bean)
    }

    /**组装瀑布流横版view数据**/
    private fun operateCustomBigImg(id: String, data: StaggerTheme, list: MutableList<Any>) {
        // Builds a large SKU card from the first game_sku entry (id, area, title and prices, 0.0
        // when missing) and from the first picture entry (image and link); id is the feed entry's
        // own id. The prices are set inside the block that yields the name, so they are assigned
        // only when game_sku is non-null.
        val bean = SKUBigImgBean()

        bean.skuId =
            if (data.game_sku == null) ""
            else data.game_sku!![0]?.itemable_id.toString()
        bean.area = data.game_sku?.get(0)?.area
        bean.id = id
        bean.name =
            data.game_sku?.let {
                bean.salePricePrice = it[0]?.sale_price?.toDouble() ?: 0.0
                bean.origPrice = it[0]?.list_price?.toDouble() ?: 0.0
                it[0]?.title
            } ?: ""
        bean.imgPath =
            data.custom_pictures_and_links?.get(0)?.text ?: ""

        bean.url = data.custom_pictures_and_links?.get(0)?.link ?: ""

        list.add(bean)
    }

    /**
     * Builds an article card. type 1 marks a video, and then url is the video; otherwise url is
     * the image, or empty when there is none. needCount is true for POST entries.
     */
    private fun operateCommunity(data: StaggerData, list: MutableList<Any>, needCount: Boolean = false) {
        ArticlesBean().apply {
            this.needCount = needCount
            this.name = data.title ?: ""
            this.likeCount = data.likeCount
            this.replyCount = data.replyCount
            this.type = if (data.video != null) 1 else 0
            this.url = if (data.video != null) {
                data.video
            } else if (data.image != null) {
                data.image
            } else ""
            list.add(this)
        }
    }

    /**
     * Builds a small SKU card from a plain feed entry, using empty strings and 0.0 for missing
     * fields.
     */
    private fun operateSku(data: StaggerData, list: MutableList<Any>) {
        SKUSmallImgBean().apply {
            this.url = data.cover ?: ""
            this.name = data.name ?: ""
            this.id = data.id.toString()
            this.area = data.area ?: ""
            this.keyType = data.keyType ?: ""
            this.listPrice = data.listPrice?.toDouble() ?: 0.0
            this.salePrice = data.salePrice?.toDouble() ?: 0.0
            list.add(this)
        }
    }

    /**
     * 通过id和area请求商品
     * **/
    private suspend fun fetchSkuID(idAndArea: MutableMap<String, String>): SearchResultBean {
        val query = mutableMapOf<String, String>()
        query["per"] = "${idAndArea.size}"

        val request = CommonRequest.commonFetchRequest("api/search/skus.json", "v8", query)
        idAndArea.forEach {
            request.putQuery("q[where][_or][][area]", it.value)
            request.putQuery("q[where][_or][][id][]", it.key)
        }

        return coroutineScope {
            return@coroutineScope fetchSkuId(request)
        }
    }

    /**
     * Works in Unix seconds and returns true when the current time is before start or after end;
     * both bounds count as inside. With now at 1000, start 900 and end 1000 the item is live; with
     * start 1001 it is timed out.
     */
    private fun isTimeOutItem(startTime: Long, endTime: Long): Boolean {
        val timeStamp = System.currentTimeMillis() / 1000
        return startTime > timeStamp || timeStamp > endTime
    }

    /**
     * Maps a SKU status string to the flash-sale state code; any unlisted value gives 0.
     */
    private fun isFlashItemState(status: String): Int {
        return when (status) {
            "sellout" -> 1 //已售罄
            "sale" -> 2 //可售
            "pending" -> 3 //待售
            "unsale" -> 4 //已下架
            "pre_sale" -> 5 //预售
            else -> 0
        }
    }

    /**
     *动态秒杀活动时间
     *1表示已结束
     *2表示进行中
     *3表示尚未开始
     */
    private fun activeTimeState(startTime: Long, endTime: Long): Int {
        // Compares the current Unix second with the window, both ends counting as running: with
        // now at 1000, a window of 900 to 1100 gives 2, 1100 to 1200 gives 3, and 800 to 900 gives
        // 1.
        val timeStamp = System.currentTimeMillis() / 1000
        return if (timeStamp > endTime) 1
        else if (timeStamp in startTime..endTime) 2
        else 3
    }

    /**
     * 获取所有未过期的秒杀id
     */
    private fun getNoTimeOutItem(secKillBean: SecKillIdBean, listId: List<Int>): List<Int> {
        val result = mutableListOf<Int>()
        secKillBean.sec_kills?.forEach { items ->
            listId.forEach { id ->
                if (items.id == id) {
                    if (!isTimeOutItem(items.from_timestamp, items.to_timestamp)) {
                        result.add(id)
                    }
                }
            }
        }
        return result
    }

    /**
     * Builds the feed request from the device id set in start, the first-visit flag, a fixed
     * client tag and the wanted count, adds a url_name header carrying a base address, and returns
     * what fetchStaggerMessage yields for that request.
     */
    internal suspend fun getStaggerMessage(isFirstLogin: String, needSize: Int): StaggerBean {
        val query = mutableMapOf<String, String>()
        query["uuid"] = deviceId
        query["firstVisit"] = isFirstLogin
        query["client"] = "index_native_android"
        query["recSize"] = "$needSize"

        val requestRecommend = CommonRequest.commonFetchRequest("feed/", map = query)
        requestRecommend.putHeader("url_name", "https://api.shop.example/")

        return coroutineScope {
            return@coroutineScope fetchStaggerMessage(requestRecommend)
        }
    }

    /**
     * 按id批量获取商品信息
     */
    private suspend fun fetchOrgPriceMode(listId: List<String>): Map<String, String> {
        val query = mutableMapOf<String, String>()
        query["_"] = System.currentTimeMillis().toString()

        val request = CommonRequest.commonFetchRequest("api/skus.json", "v8", query)
        request.putHeader("url_name", "https://www.shop-hk.example/")
        listId.forEachIndexed { index, items ->
            request.putQuery("q%5Bid_in%5D%5B%5D", items)
        }

        return coroutineScope {
            return@coroutineScope fetchOrgPriceMode(request)
        }
    }

    /**
     * 获取推荐商品详情，包括商品价格，请求参数
     * areaId1-id1%2careaId2-id2%2carea3-id3
     */
    private suspend fun fetchRecommendSku(idAndArea: HashMap<String, String>): RecommendSkuInfoBean {
        // Packs each id and area pair into one id query value of the form area-id joined by %2c,
        // the percent-encoded comma; entries 101 to cn and 202 to hk give cn-101%2chk-202, in the
        // map's iteration order. The counter i leaves out the separator after the last pair, and
        // an empty map sends an empty id.
        val request = CommonRequest.commonFetchRequest("sku", "v2")
        var i = 0
        val builder = StringBuilder()
        idAndArea.forEach {
            ++i
            builder.append(it.value).append("-").append(it.key)
            builder.apply {
                if (i < idAndArea.size) {
                    append("%2c")
                }
            }
        }
        val id = builder.toString()
        request.putQuery("id", id)
        request.putHeader("url_name", "https://api.shop.example/")

        return coroutineScope {
            return@coroutineScope fetchRecommendSku(request)
        }
    }

    /**
     * 重新赋值秒杀活动和闪购活动数据
     */
    private fun operateStaggerRecommend(
        idResult: RecommendSkuInfoBean,
        flashAllListBean: List<FlashSaleListBean>,
        secKillList: MutableList<SecKillBean>
    ) {

        // Applies the live SKU details to the beans built in getData by matching ids; beans
        // without a match keep their pack values, and a null or empty answer changes nothing.
        // Flash-sale items receive pay method, prices, points, cover, name, key type and state;
        // seckill items receive orgPrice and key type.
        if (idResult.data != null && idResult.data.isNotEmpty()) {
            idResult.data.forEach { recommendItem ->
                flashAllListBean.forEach { flashItems ->
                    flashItems.data?.forEach { items ->
                        if (recommendItem.id == items.id) {
                            // pay_state becomes 2 when both cash and points are allowed, 0 for
                            // cash only and 1 for points only; with neither, the previous value
                            // stays.
                            if (recommendItem.supportCashPay && recommendItem.canPointsPay) {
                                items.pay_state = 2 //支持人民币和积分两种结算方式
                            } else if (recommendItem.supportCashPay)
                                items.pay_state = 0 //支持人民币
                            else if (recommendItem.canPointsPay)
                                items.pay_state = 1 //支持积分

                            //数据最新价
                            if (recommendItem.supportCashPay) {
                                // Prices and points are replaced only when getNumbers returns
                                // non-empty text, which is then parsed as Double; otherwise the
                                // old value remains.
                                if (StringUtils.getNumbers(recommendItem.listPrice)
                                        .isNotEmpty()
                                ) items.origPrice =
                                    StringUtils.getNumbers(recommendItem.listPrice)
                                        .toDouble()
                                if (StringUtils.getNumbers(recommendItem.salePrice)
                                        .isNotEmpty()
                                ) items.curPrice =
                                    StringUtils.getNumbers(recommendItem.salePrice)
                                        .toDouble()
                            }
                            if (recommendItem.canPointsPay) {
                                //原始积分
                                if (StringUtils.getNumbers(recommendItem.listPoints)
                                        .isNotEmpty()
                                ) items.origPoint =
                                    StringUtils.getNumbers(recommendItem.listPoints)
                                        .toDouble()
                                //现在积分
                                if (StringUtils.getNumbers(recommendItem.salePoints)
                                        .isNotEmpty()
                                ) items.curPoint =
                                    StringUtils.getNumbers(recommendItem.salePoints)
                                        .toDouble()
                            }

                            // The chs cover is used when it is non-null and non-empty, else
                            // default, else an empty string; a null skuCovers leaves the picture
                            // unchanged.
                            recommendItem.skuCovers?.apply {
                                if (chs != null && chs != "") {
                                    items.picture = chs.toString()
                                } else {
                                    items.picture = default ?: ""
                                }
                            }

                            items.text =
                                if (recommendItem.skuNames.chs == null) recommendItem.skuNames.default.toString()
                                else recommendItem.skuNames.chs.toString()
                            items.keyType = recommendItem.keyType ?: ""

                            // pubdate is compared with the current time in milliseconds; a later
                            // value marks the item as pre-sale, code 5, otherwise its status
                            // string is mapped through isFlashItemState.
                            if ((recommendItem.pubdate)
                                > (System.currentTimeMillis())
                            ) {
                                items.flashState = isFlashItemState("pre_sale")
                            } else {
                                items.flashState =
                                    isFlashItemState(recommendItem.status ?: "")

                            }
                        }
                    }
                }
            }

            // Second pass over the same answer for seckill items; only the sale price is applied
            // here, stored as orgPrice.
            idResult.data.forEach { recommendItem ->
                secKillList.forEach { secKillItem ->
                    if (recommendItem.id == secKillItem.id) {
                        //原价
                        if (recommendItem.salePrice != null && StringUtils.getNumbers(recommendItem.salePrice)
                                .isNotEmpty()
                        ) {
                            secKillItem.orgPrice =
                                StringUtils.getNumbers(recommendItem.salePrice)
                                    .toDouble()
                        }
                        secKillItem.keyType = recommendItem.keyType ?: ""
                    }
                }
            }
        }
    }

    /**
     * Returns the MutableLiveData itself, so a caller can both observe it and post to it.
     */
    fun getBannerResult(): MutableLiveData<BannerListBean> {
        return bannerResult
    }

    fun getFlashSaleResult(): MutableLiveData<FlashAllBean> {
        return flashSaleResult
    }

    fun getGiveAwayResult(): MutableLiveData<GiveAwayListBean> {
        return giveAwayResult
    }


    fun getHeadBeanResult(): MutableLiveData<List<Any>> {
        return headBeanResult
    }

    fun getHomePopupResult(): MutableLiveData<HomePopupListBean> {
        return homePopupResult
    }

    fun getIconResult(): MutableLiveData<HomePopupListBean> {
        return iconResult
    }

    fun getNaviResult(): MutableLiveData<NaviAppListBean> {
        return naviResult
    }

    fun getNewCustomModel(): NewCustomModel {
        return newCustomModel
    }

    fun getNoticeResult(): MutableLiveData<NoticeListBean> {
        return noticeResult
    }

    fun getSecKillResult(): MutableLiveData<SecKillListBean> {
        return secKillResult
    }

    fun getStaggerResult(): MutableLiveData<List<Any>> {
        return staggerResult
    }

    /**
     * Reflects the last value getData or setVisWaterFlowAPP wrote, so during a running getData it
     * may still change.
     */
    fun getVisWaterFlowAPP(): Boolean {
        return visWaterFlowAPP
    }

    /**
     * Same effect as assigning listener directly; the latest listener replaces any earlier one.
     */
    fun setOnErrorListener(listener: HttpErrorListener) {
        this.listener = listener
    }

    fun setVisWaterFlowAPP(visWaterFlowAPP: Boolean) {
        this.visWaterFlowAPP = visWaterFlowAPP
    }
}
