/*
 * Builds the data for a recommendation home page from a server-side slot layout. getData fetches
 * the coupon config and the layout in parallel, keeps the coupons valid now, and splits the
 * layout's slot ids into pages of pageable slots plus one list of unpageable slots, then requests
 * both. Each pageable page becomes head items that accumulate in staggerHeadData and are posted
 * through headBeanResult; the page holding a feed slot also starts that feed. Coupon prices come
 * from getOptimalCoupon reading validCoupons, so getData finishes the coupon step before any slot
 * detail is fetched.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.*
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.*
import com.obnotro.base.dal.endpoints.forum.response.ext.*
import com.obnotro.base.dal.endpoints.service.*
import com.obnotro.base.ext.*
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.*
import com.obnotro.common.bean.*
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.http.HttpErrorListener
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.home.bean.*
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.TrackingExtParams
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import com.priritia.sonkwoandroid.slot.*
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds mutable page state that its coroutines read and write: the current page index, accumulated
 * head items, feed ids and valid coupons. start has to run before getStaggerMessage, because
 * deviceId is only filled there.
 */
class HomeRecommendViewModelV2 : BaseViewModule() {

    /**
     * Fired with Unit by changeSingleSlotData after an item already in staggerHeadData has been
     * updated in place, so observers redraw without a new list being posted.
     */
    val changeSlotDataResult by lazy { SingleLiveEvent<Unit>() }
    /**
     * Created on first use; every slot request in this class goes through its fetchRecomSlotById.
     */
    internal val repository by lazy { RecommendSlotRepository() }

    private var gson: Gson? = null
    /**
     * Filled by start from the Android ID and sent as the uuid parameter in getStaggerMessage.
     */
    private var deviceId: String = ""

    /**
     * Replaced by a new empty list, not cleared, in fetchBigDataFeeds when there is no feed id.
     */
    var stageData = mutableListOf<Any>() //瀑布流商品数据
    var stageManuallyData = mutableListOf<StaggerArticleBean>() //瀑布流手动feed数据
    /**
     * Holds head items from every pageable page loaded so far. A first-page load clears it and a
     * load-more appends to it. changeSingleSlotData looks up the item to update here by slot id.
     */
    var staggerHeadData = mutableListOf<Any>() //瀑布流Head数据
    var isInit: Boolean = true
    var isRefresh: Boolean = true
    var isFirstVisit: Boolean = true
    var isDataInUI = mutableListOf<Any>()

    var visWaterFlowAPP: Boolean = false
    var isRefreshStaggers: Boolean = false
    var bannerFirstVisit: Boolean = false
    var isRefreshStagger: Boolean = false
    var visWaterFlowManuallyAPP = false
    var isLoadMoreStagger: Int = 0

    private var secKillIds: List<String>? = null

    /**
     * Posted by fetchUnPageableRecommendSlotDetail, possibly with null when the layout has no
     * usable slot of that kind.
     */
    val noticeResult = MutableLiveData<NoticeListBean?>()
    val homePopupResult = MutableLiveData<HomePopupListBean?>()
    /**
     * Receives only the head items of the page just loaded, not the accumulated staggerHeadData.
     */
    val headBeanResult = MutableLiveData<MutableList<Any>?>()

    //瀑布流信息
    var staggerTitle: String = ""
    /**
     * staggerResult and staggerManuallyResult are posted an empty list by fetchBigDataFeeds and
     * fetchManuallyFeeds when the matching feed id is blank.
     */
    val staggerResult = MutableLiveData<MutableList<Any>>()
    val staggerManuallyResult = MutableLiveData<MutableList<StaggerArticleBean>>()

    /**
     * Set to the popup found by fetchUnPageableRecommendSlotDetail. It is overwritten, including
     * with null, on each successful unpageable fetch.
     */
    var homePopupListBean: HomePopupListBean? = null

    private var emptyDataListener: EmptyDataListener? = null
    internal var listener: HttpErrorListener? = null
    internal var staggerViewErrorListener: StaggerViewErrorListener? = null

    fun setOnEmptyDataListener(listener: EmptyDataListener) {
        emptyDataListener = listener
    }

    fun setOnErrorListener(listener: HttpErrorListener) {
        this.listener = listener
    }

    fun setOnXXListener(listener: StaggerViewErrorListener) {
        this.staggerViewErrorListener = listener
    }

    /**
     * getEmptyData receives true when the empty result is for page 0 and false for a load-more
     * page, as computed from recommendPage < 1.
     */
    interface EmptyDataListener {
        fun getEmptyData(showEmpty: Boolean)
    }

    interface StaggerViewErrorListener {
        fun viewError()
    }

    /**
     * deviceId and gson are only set here, so getStaggerMessage sends deviceId's initial value if
     * this has not run yet.
     */
    override fun start() {
        deviceId = AppUtils.stringGetAndroidID()
        gson = Gson()
    }

    private val newCustomModel = NewCustomModel()

    private val popupAppId = mutableListOf<String>()
    private var iconId = ""
    private var noticeId = ""
    private var bannerId = ""
    private var naviId = ""
    private val rankAndFlashId = mutableListOf<String>()

    /**
     * 瀑布流接口是独立的，别的和秒杀、banner、couruosel等放在一个接口里
     */
    var waterFlowId = ""
    /**
     * getData sets both feed ids from the layout; a missing id becomes blank. Once the pages run
     * out, fetchPageableRecommendSlotDetail falls through to whichever feed id is not blank,
     * checking the big-data one first.
     */
    var waterFlowManuallyId = ""
    /**
     * Holds one inner list of slot ids per page, indexed by recommendPage. getData refills it from
     * homeRecomLayoutPageableSlotIds, using a screen-height based page size and the preset slot
     * heights.
     */
    private val pageableSlotIds by lazy { mutableListOf<List<String>>() } // List<List<String>>
    /**
     * These slot ids are requested together, in a single call, by
     * fetchUnPageableRecommendSlotDetail.
     */
    private val unPageableSlotIds by lazy { mutableListOf<String>() } // List<String>
    /**
     * Computed by ScreenHeightProvider on first access and reused afterwards.
     */
    internal val screenHeight by lazy(ScreenHeightProvider)

    /**
     * Returns a fixed height for each listed slot kind; kinds that share a layout share a value,
     * e.g. BANNER and BANNER_RANDOM both give 140.dp. Any other kind returns 0 directly from the
     * else branch, skipping the final toInt.
     */
    internal fun RecommendSlotEnum.getSlotPresetHeightPx(): Int {
        return when (this) {
            RecommendSlotEnum.NOTICE -> 50.dp
            RecommendSlotEnum.AD_TITLE_APP_RANDOM -> 80.dp
            RecommendSlotEnum.BANNER, RecommendSlotEnum.BANNER_RANDOM -> 140.dp
            RecommendSlotEnum.NAVI_ICON -> 100.dp
            RecommendSlotEnum.SEC_KIL, RecommendSlotEnum.SEC_KIL_NEW_V2 -> 100.dp
            RecommendSlotEnum.FLASH_SALE, RecommendSlotEnum.FLASH_SALE_RANDOM ->  //高，应该是标题+内容区域高度
                200.dp
            RecommendSlotEnum.RANKING -> 200.dp //按顶级最长的高度卡片判定吧
            RecommendSlotEnum.BIG_DATA_HOME_GAME_APP -> 200.dp //高，应该是标题+内容区域高度
            RecommendSlotEnum.VIRTUAL_HORIZONTAL, RecommendSlotEnum.VIRTUAL_VERTICAL -> 200.dp
            RecommendSlotEnum.PUBLISHERS_APP -> 140.dp //按图片区域高度判定吧
            RecommendSlotEnum.GIVE_AWAY_NEW -> 200.dp
            RecommendSlotEnum.GAME_THEME_RANDOM_APP -> 200.dp
            RecommendSlotEnum.HOT_GAMES_APP -> 200.dp
            else -> return 0
        }.toInt()
    }

    /**
     * Starts a full load in one coroutine that runs fetchCouponList and fetchLayoutData
     * concurrently. The coupons are awaited first, so validCoupons is filled before
     * fetchPageableRecommendSlotDetail computes any coupon price. A slow coupon request therefore
     * also delays the layout step.
     */
    fun getData(
        needAd: Boolean = false,
        errorCallBack: (httpResponse: HttpResponse) -> Boolean,
    ) {
        viewModelScope.launch {
            val task01 = async { fetchCouponList() }
            val task02 = async { fetchLayoutData() }

            // list如果为null就是获取失败
            val rsp1 = task01.await()
            if (rsp1 != null) {
                try {
                    // 列表里混有非优惠券对象时不更新
                    if ((rsp1 as? ArrayList<*>)?.toArray()?.all { it is CouponInfoConfigBeanItem } == true) {
                        validCoupons.clear()
                        if (rsp1.isNotEmpty()) {
                            // Keeps coupons marked available whose window contains now, with both
                            // ends inclusive. With beginAt 100 and endAt 200, a current time of
                            // 200 is kept and 201 is dropped.
                            rsp1.filter { it.couponAvailable }
                                .forEach { coupon ->
                                    val currentTime = System.currentTimeMillis()
                                    val startTime = coupon.beginAt
                                    val endTime = coupon.endAt
                                    if (currentTime <= endTime && startTime <= currentTime) {
                                        validCoupons.add(coupon)
                                    }
                                }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            val rsp2 = task02.await()
            // On success, both slot id lists are replaced rather than merged, and both feed ids
            // are reset from the new layout. The return@launch below skips the error branch.
            rsp2.takeSuccessful?.data?.let { layoutSlotListResp ->
                val tmpPortSlotIds = layoutSlotListResp.homeRecomLayoutPageableSlotIds(
                    pageSizeGetter = { ScreenHeightRatio(this@HomeRecommendViewModelV2)(it) ?: 0 },
                    slotHeightGetter = { SlotPresetHeightLookup(this@HomeRecommendViewModelV2)(it) ?: 0 })
                pageableSlotIds.clear()
                pageableSlotIds.addAll(tmpPortSlotIds) // 每个unit  业务接口

                val tmpUnportSlotIds = layoutSlotListResp.homeRecomLayoutUnPageableSlotIds()
                unPageableSlotIds.clear()
                unPageableSlotIds.addAll(tmpUnportSlotIds) // 其他 业务接口

                waterFlowId = layoutSlotListResp.homeRecomLayoutBigDataFeedSlotId.orEmpty() // 瀑布流自动 瀑布流接口或引流到详情
                waterFlowManuallyId = layoutSlotListResp.homeRecomLayoutManuallyFeedSlotId.orEmpty() // 推荐feed流 业务接口

                // Unpageable slots and page 0 of the pageable slots are requested in separate
                // coroutines, so their results may arrive in either order.
                fetchUnPageableRecommendSlotDetail()
                fetchPageableRecommendSlotDetail()
                return@launch
            }
            // Reached only when the layout response is not successful or carries no data.
            // errorCallBack gets the response error's code and message, or those of
            // ResponseError.UnKnownError when no error is present.
            val error = rsp2.responseError ?: ResponseError.UnKnownError()
            errorCallBack(HttpResponse(error.code, error.msg))
        }
    }

    /**
     * Requests all unpageable slots at once and extracts only notice and home popup data; other
     * kinds in the response are ignored. If the request fails nothing is posted, so the previous
     * notice and popup values stay.
     */
    private fun fetchUnPageableRecommendSlotDetail() {
        val slotIds = unPageableSlotIds.takeIf { it.isNotEmpty() } ?: return
        viewModelScope.launch {
            // 1. 网络请求区域
            val apiRsp = repository.fetchRecomSlotById(slotIds)
            apiRsp.takeSuccessful?.data?.let { slotList ->
                var tempNoticeListBean: NoticeListBean? = null
                var tempHomePopupListBean: HomePopupListBean? = null

                slotList.forEach { bean ->
                    val kind = RecommendSlotEnum.parseKind(bean.kind)
                    when (kind) {
                        RecommendSlotEnum.NOTICE -> {
                            // When there are several NOTICE slots the last one wins, even if it
                            // yields null because its text-link list is empty. Each pair becomes
                            // NoticeBean(second, first), so the pair order is swapped.
                            val noticeSlotBean = (bean as? LayoutNoticeSlotBean)
                            tempNoticeListBean = (noticeSlotBean?.slotTextLinkPair
                                ?.takeIf { it.isNotEmpty() }
                                ?.map { NoticeBean(it.second, it.first) }
                                ?.let { NoticeListBean(it.toMutableList()) })
                        }

                        RecommendSlotEnum.HOME_POPUP_APP -> {
                            // Only the first popup slot that maps to a bean is kept; later popup
                            // slots are skipped once one is set.
                            if (tempHomePopupListBean == null) {
                                tempHomePopupListBean = (bean as? LayoutHomePopupSlotBean)
                                    ?.slotImageLinkPair?.let { (image, link) ->
                                        HomePopupListBean(listOf(HomePopupBean(
                                            bean.slotId.orEmpty(),
                                            bean.kind.orEmpty(),
                                            image,
                                            link)))
                                    }
                            }
                        }

                        else -> {}
                    }
                }
                // Posted even when null, so observers can clear a previous notice or popup.
                homePopupListBean = tempHomePopupListBean
                homePopupResult.postValue(tempHomePopupListBean)
                noticeResult.postValue(tempNoticeListBean)
            }
        }
    }

    /**
     * Refreshes one slot in place. It fetches that slot alone, rebuilds its UI data the way the
     * page load does, and merges it through updateFrom into the matching item already in
     * staggerHeadData. Only GAME_THEME_RANDOM_APP, FLASH_SALE_RANDOM and the two VIRTUAL kinds are
     * handled. Nothing changes, and changeSlotDataResult is not fired, when the request fails, the
     * slot is missing, its data is not displayable or no matching head item exists.
     */
    fun changeSingleSlotData(slotId: String) {
        viewModelScope.launch {
            // 1. 网络请求
            val apiRsp = repository.fetchRecomSlotById(arrayListOf(slotId))
            val slotList = apiRsp.takeSuccessful?.data ?: return@launch

            // 2. 找到当前唯一一个slot数据，自由替换操作
            val targetSlot = slotList.find { it.slotId == slotId } ?: return@launch
            when (RecommendSlotEnum.parseKind(targetSlot.kind)) {
                RecommendSlotEnum.GAME_THEME_RANDOM_APP -> {
                    (targetSlot as? LayoutGameThemeRandomAppSlotBean)?.let { bean ->
                        val data = GameThemeRandomSlotUIData.mapFrom(bean).takeIf { it.slotValidDisplay } ?: return@launch
                        // A coupon price is computed only for skus that are cash-payable, abroad
                        // and in sale and that allow a coupon price. return@forEach skips only the
                        // current sku when its id or sale price does not parse.
                        data.slotAllSkuList.forEach {
                            if (it.supportCashPay && it.isAbroad && it.isInSale && !it.disableCouponPriceShow) {
                                it.postCouponPrice = getOptimalCoupon(
                                    it.skuId?.toIntOrNull() ?: return@forEach,
                                    it.salePrice?.toDoubleOrNull() ?: return@forEach
                                )
                            }
                        }
                        (staggerHeadData.find { it is GameThemeRandomSlotUIData && it.slotId == slotId } as? GameThemeRandomSlotUIData)?.let { orgData ->
                            orgData.updateFrom(data)
                            changeSlotDataResult.postValue(Unit)
                        }
                    }
                }
                RecommendSlotEnum.FLASH_SALE_RANDOM -> {
                    (targetSlot as? LayoutHomeFlashSaleSlotBean)?.let { bean ->
                        val data = FlashSaleListBean(
                            cornerBtnAction = bean.slotCornerActionType.let { getSlotCornerActionType ->
                                RecommendSlotCornerActionEnum.parseType(getSlotCornerActionType) ?: RecommendSlotCornerActionEnum.NONE
                            },
                            cornerBtnLink = bean.slotCornerActionLink)

                        // This one device time read is used for every comparison below.
                        val currentTime = getDeviceTimeMs()

                        data.recomId = bean.slotId?.toIntOrNull() ?: 0
                        data.recomKind = bean.kind.orEmpty()
                        data.startTime = bean.getTimeLimitedRangeStart()?.toLongOrNull() ?: 0
                        data.endTime = bean.getTimeLimitedRangeEnd()?.toLongOrNull() ?: 0
                        data.title = bean.slotTitle.orEmpty()
                        // The timeState codes are 1 ended, 2 running, 3 not started, and 4 when
                        // either bound is missing or not positive. Example: with start 1000 and
                        // end 2000, a current time of 2500 gives 1, 1500 gives 2 and 500 gives 3;
                        // a start of 0 gives 4 at any time.
                        data.timeState = if (data.startTime > 0 && data.endTime > 0) {
                            if (currentTime > data.endTime) 1 else if (currentTime <= data.endTime && data.startTime <= currentTime) 2 else 3
                        } else 4
                        // Without a sku list the whole refresh is abandoned through return@launch.
                        // The page load falls back to an empty list instead.
                        data.data = bean.getInTimeValidSkuList()?.map { FlashSaleBean.mapFrom(it, bean.slotId, bean.kind)
                            .apply {
                                if (it.getSupportCash() && it.isAbroad() && it.isInSale() && !disableCouponPriceShow) {
                                    it.getOptSalePrice().toDoubleOrNull()?.let { price ->
                                        useCouponPrice = getOptimalCoupon(id, price)
                                    }
                                }
                            } }?.toMutableList() ?: return@launch
                        data.skuHorizontalCover = bean.getSlotSkuHorizontalCover()?.first
                        // The head item is matched below by converting its Int recomId back to
                        // text and comparing it with slotId.
                        data.backgroundImageUrl = bean.slotBackgroundImage
                        (staggerHeadData.find { it is FlashSaleListBean && it.recomId.toString() == slotId } as? FlashSaleListBean)?.let { orgData ->
                            orgData.updateFrom(data)
                            changeSlotDataResult.postValue(Unit)
                        }
                    }
                }
                RecommendSlotEnum.VIRTUAL_VERTICAL, RecommendSlotEnum.VIRTUAL_HORIZONTAL -> {
                    (targetSlot as? LayoutHomeVirtualRandomSlotBean)?.let { bean ->
                        val data = VirtualCustomBean(customId = bean.slotId.orEmpty(),
                            cornerBtnAction = bean.slotCornerActionType.let { getSlotCornerActionType ->
                                RecommendSlotCornerActionEnum.parseType(getSlotCornerActionType) ?: RecommendSlotCornerActionEnum.NONE
                            },
                            cornerBtnLink = bean.slotCornerActionLink).apply {
                            // Vertical layout is chosen by comparing the raw kind string with
                            // VIRTUAL_VERTICAL.kind; any other kind gives false.
                            isVertical = bean.kind == RecommendSlotEnum.VIRTUAL_VERTICAL.kind
                            title = bean.slotTitle.orEmpty()
                        }
                        // A null or empty sku list abandons the refresh. Skus that
                        // mapBySkuEndpointModel turns into null are dropped.
                        data.listData.addAll(bean.skus?.takeIf { it.isNotEmpty() }
                            ?.mapNotNull { PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.VIRTUAL) } ?: return@launch)
                        (staggerHeadData.find { it is VirtualCustomBean && it.customId == slotId } as? VirtualCustomBean)?.let { orgData ->
                            orgData.updateFrom(data)
                            changeSlotDataResult.postValue(Unit)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Loads one page of pageable slots: page 0, or the next page when isLoadMore, which advances
     * recommendPage first. Past the last page it switches to the big-data feed if waterFlowId is
     * set, else to the manual feed, else it reports empty. Example: with pages 0 to 2 loaded, a
     * load-more sets recommendPage to 3, getOrNull(3) is null and fetchBigDataFeeds runs without a
     * head slot. staggerTitle then keeps its value and recommendPage stays at 3.
     */
    fun fetchPageableRecommendSlotDetail(isLoadMore: Boolean = false) {
        // 1. 取页面接口id
        recommendPage = if (isLoadMore) recommendPage + 1 else 0
        val slotIds = pageableSlotIds.getOrNull(recommendPage)
            ?: if (waterFlowId.isNotBlank()) return fetchBigDataFeeds()
            else if (waterFlowManuallyId.isNotBlank()) return fetchManuallyFeeds()
            else emptyList()

        // An empty page reports the empty state as first-page only when recommendPage is 0.
        // recommendPage is not rolled back here.
        if (slotIds.isEmpty()) {
            emptyDataListener?.getEmptyData(recommendPage < 1)
            return
        }

        viewModelScope.launch {
            // 2. 网络请求区域
            val apiRsp = repository.fetchRecomSlotById(slotIds)
            val slotList = apiRsp.takeSuccessful?.data
            if (slotList == null) {
                // A failed load-more rolls recommendPage back, so the next attempt retries the
                // same page. A failed first load leaves it at 0.
                if (isLoadMore) recommendPage -= 1
                val error = apiRsp.responseError ?: ResponseError.UnKnownError()
                listener?.onError(error.code, error.msg)
                return@launch
            }

            // if 没有获取到接口数据
            if (slotList.isEmpty()) {
                // A successful but empty response is reported the same way, and recommendPage
                // stays advanced.
                emptyDataListener?.getEmptyData(recommendPage < 1)
                return@launch
            }

            // 2. 数据容器
            val tmpHead = mutableListOf<Any>()
            // Banner and navigation use only the first matching slot on the page, while giveaway
            // and seckill slots are all collected.
            val tmpBannerData = BannerListBean()
            val tmpNaviData = NaviAppListBean()
            val tmpGiveAwayData = mutableListOf<GiveAwayCustomUIData>()
            val tmpSecKillData = SecKillListBean()
            val tmpSecKillListData = mutableListOf<SecKillBean>()
            val tmpBody = mutableListOf<Any>()

            // 3.1 核心循环区域 替换数据
            //处理第一个banner接口
            slotList.find { RecommendSlotEnum.parseKind(it.kind).let { kind -> kind == RecommendSlotEnum.BANNER || kind == RecommendSlotEnum.BANNER_RANDOM } }?.let { bean ->
                tmpBannerData.recomId = bean.slotId?.toIntOrNull() ?: 0
                tmpBannerData.recomKind = bean.kind.orEmpty()
                // Image-link banners take each pair directly. Random banners take only
                // slotTimeValidData and look up each linked sku by id in the slot's own skus; a
                // sku that is not found still yields a BannerSku with null area, date and prices.
                // Any other bean class leaves data null, so the banner is left out of the head.
                tmpBannerData.data = when (bean) {
                    is LayoutHomeBannerSlotBean -> bean.slotImageLinkPairList?.map {
                        BannerBean(imagePath = it.first, url = it.second,
                            recomId = tmpBannerData.recomId,
                            recomKind = tmpBannerData.recomKind
                        )
                    }
                    is LayoutHomeBannerRandomSlotBean -> {
                        val skus = bean.skus ?: emptyList()
                        bean.slotTimeValidData?.map { mix ->
                            BannerBean(imagePath = mix.picture.orEmpty(),
                                url = mix.link.orEmpty(),
                                linkedSku = mix.relationSkuId?.let { skuId ->
                                    val model = skus.find { it.skuId == skuId }
                                    BannerSku(skuId).apply {
                                        area = model?.skuArea
                                        pubdate = model?.publishTimeSec
                                        listPrice = model?.listPrice
                                        salePrice = model?.getOptSalePrice()
                                    }
                                },
                                recomId = tmpBannerData.recomId,
                                recomKind = tmpBannerData.recomKind
                            )
                        }
                    }
                    else -> null
                }
            }

            // 处理第一个navi接口
            slotList.find { RecommendSlotEnum.parseKind(it.kind) == RecommendSlotEnum.NAVI_ICON }?.let { bean ->
                tmpNaviData.recomId = bean.slotId?.toIntOrNull() ?: 0
                tmpNaviData.recomKind = bean.kind.orEmpty()
                // Navigation is kept only with at least 3 icons. With 2 it becomes an empty list
                // and is left out of the head below.
                tmpNaviData.data = (bean as? LayoutHomeNaviSlotBean)?.slotImageTitleLinkList
                    ?.map {
                        NaviAppBean(it.first,
                            it.second,
                            it.third,
                            tmpNaviData.recomId,
                            tmpNaviData.recomKind)
                    }
                    ?.takeIf { it.size >= 3 }
                    ?.toMutableList()
                    ?: mutableListOf()
            }

            // 将 GIVE_AWAY 对象添加到 tmpHead
            slotList.filter { RecommendSlotEnum.parseKind(it.kind) == RecommendSlotEnum.GIVE_AWAY_NEW }.forEach {
                (it as? LayoutHomeGiveAwayNewSlotBean)?.let { bean ->
                    GiveAwayCustomUIData.createByGiveAwayNewBean(
                        bean.slotId,
                        GiveAwayNewBean.mapFrom(bean)
                    )?.let { tmpGiveAwayData.add(it) }
                }
            }

            // 将 SECKIL 对象添加到 tmpHead
            val secKilBeans = slotList.filter {
                RecommendSlotEnum.parseKind(it.kind) == RecommendSlotEnum.SEC_KIL_NEW_V2
            }.mapNotNull { bean ->
                (bean as? LayoutHomeSecKilNewV2SlotBean)?.let { slot ->
                    val picData = slot.pictureAndTextData
                    val acData = slot.slotSecKilData
                    val startTimeInMs = acData?.startTimePoint?.toLongOrNull()?.toTimestampInMs ?: 0L
                    val endTimeInMs = acData?.endTimePoint?.toLongOrNull()?.toTimestampInMs ?: 0L
                    // A seckill slot is kept only when it has both picture and activity data and
                    // both time points parse to non-zero values; otherwise mapNotNull drops it.
                    // customId falls back to -1, and secId and id fall back to 0, when their text
                    // does not parse.
                    if (picData != null && acData != null && startTimeInMs != 0L && endTimeInMs != 0L) {
                        SecKillBean(
                            customId = slot.slotId?.toIntOrNull() ?: -1,
                            kind = slot.kind.orEmpty(),
                            startTime = startTimeInMs,
                            endTime = endTimeInMs,
                            picture = picData.picture.orEmpty(),
                            bgImg = picData.picture2.orEmpty(),
                            timeState = activeTimeState(startTimeInMs, endTimeInMs),
                            title = picData.text.orEmpty(),
                            secId = acData.eventId?.toIntOrNull() ?: 0,
                            id = acData.skuId?.toIntOrNull() ?: 0,
                            area = acData.secKilArea.orEmpty(),
                            seckill_link_type = slot.theme?.secKilLinkType.orEmpty()
                        )
                    } else null
                }
            }
            // All seckill slots on the page go into one SecKillListBean, so together they form a
            // single head item.
            tmpSecKillListData.addAll(secKilBeans)
            tmpSecKillData.data = tmpSecKillListData

            // 3.2 核心循环区域 新增数据
            slotList.forEach { bean ->
                when (RecommendSlotEnum.parseKind(bean.kind)) {
                    // A slot with no skus skips to the next slot, because this return@forEach
                    // leaves the current iteration of the outer slot loop. Coupon prices are set
                    // afterwards, in operateBigData.
                    RecommendSlotEnum.BIG_DATA_HOME_GAME_APP -> {
                        (bean as? LayoutBigDataHomeGameAppSlotBean)?.let { slot ->
                            tmpBody.add(FlashSaleRecomSlotUIData(
                                slotId = slot.slotId ?: "",
                                slotTitle = slot.slotTitle ?: "",
                                slotType = RecommendSlotEnum.BIG_DATA_HOME_GAME_APP,
                                skuList = slot.skus?.takeIf { it.isNotEmpty() }
                                    ?.mapNotNull { PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.GAME) }
                                    ?: return@forEach,
                                visibleSkuMaxCount = slot.visibleLimit?.toIntOrNull(),
                            ).also {
                                operateBigData(it.skuList)
                            })
                        }
                    }

                    // operateRankData writes coupon prices into the ranking skus before they are
                    // mapped. Only rankings with at least one sku become tabs, and a ranking slot
                    // that produces no tab is not added.
                    RecommendSlotEnum.RANKING -> {
                        (bean as? LayoutHomeRankingSlotBean)?.let { slot ->
                            RankCustomData.mapFrom(slot).also { uiData ->
                                operateRankData(uiData.rankings)
                                val customRankData = CustomRankBean().apply {
                                    uiData.rankings?.forEach {
                                        val skuData = it.sku
                                        if (!skuData.isNullOrEmpty()) {
                                            list.add(RankingUIData(
                                                tabId = it.id.toString(),
                                                tabName = it.name,
                                                desc = "",
                                                skuList = PLPItemUIData.mapByRankCustomSku(skuData, SkuTypeOption.GAME),
                                                rankingTypeKey = it.type.toString(),
                                                showExtCount = false
                                            ))
                                        }
                                    }
                                }
                                if (customRankData.list.isNotEmpty()) {
                                    customRankData.trackingExtParams = TrackingExtParams.createByHomepageRecomSlot(slot.slotId.orEmpty(), slot.kind.orEmpty())
                                    tmpBody.add(customRankData)
                                }
                            }
                        }
                    }

                    // Built the same way as in changeSingleSlotData, with two differences. A
                    // missing sku list becomes an empty list, so the slot is still added. The
                    // coupon condition does not check disableCouponPriceShow.
                    RecommendSlotEnum.FLASH_SALE_RANDOM, RecommendSlotEnum.FLASH_SALE -> {
                        (bean as? LayoutHomeFlashSaleSlotBean)?.let { slot ->
                            val data = FlashSaleListBean(
                                cornerBtnAction = slot.slotCornerActionType
                                    .let { getSlotCornerActionType ->
                                        RecommendSlotCornerActionEnum.parseType(
                                            getSlotCornerActionType
                                        )
                                            ?: RecommendSlotCornerActionEnum.NONE
                                    },
                                cornerBtnLink = slot.slotCornerActionLink)

                            val currentTime = getDeviceTimeMs()

                            data.recomId = slot.slotId?.toIntOrNull() ?: 0
                            data.recomKind = slot.kind.orEmpty()
                            data.startTime =
                                slot.getTimeLimitedRangeStart()?.toLongOrNull() ?: 0
                            data.endTime =
                                slot.getTimeLimitedRangeEnd()?.toLongOrNull() ?: 0
                            data.title = slot.slotTitle.orEmpty()
                            data.timeState = if (data.startTime > 0 && data.endTime > 0) {
                                if (currentTime > data.endTime) 1 else if (currentTime <= data.endTime && data.startTime <= currentTime) 2 else 3
                            } else 4
                            data.data = slot.getInTimeValidSkuList()
                                ?.map {
                                    FlashSaleBean.mapFrom(it, slot.slotId, slot.kind)
                                        .apply {
                                            if (it.getSupportCash() && it.isAbroad() && it.isInSale()
                                            ) {
                                                it.getOptSalePrice().toDoubleOrNull()?.let { price ->
                                                    useCouponPrice = getOptimalCoupon(id, price)
                                                }
                                            }
                                        }
                                }
                                ?.toMutableList() ?: mutableListOf()
                            data.skuHorizontalCover = slot.getSlotSkuHorizontalCover()?.first
                            data.backgroundImageUrl = slot.slotBackgroundImage

                            tmpBody.add(data)
                        }
                    }

                    // Added only when the slot has at least one sku.
                    RecommendSlotEnum.VIRTUAL_HORIZONTAL, RecommendSlotEnum.VIRTUAL_VERTICAL -> {
                        (bean as? LayoutHomeVirtualRandomSlotBean)?.let { slot ->
                            slot.skus?.takeIf { it.isNotEmpty() }?.mapNotNull {
                                PLPItemUIData.mapBySkuEndpointModel(it, SkuTypeOption.VIRTUAL)
                            }?.let {
                                VirtualCustomBean(
                                    customId = slot.slotId.orEmpty(),
                                    cornerBtnAction = slot.slotCornerActionType.let { getSlotCornerActionType -> RecommendSlotCornerActionEnum.parseType(getSlotCornerActionType) ?: RecommendSlotCornerActionEnum.NONE },
                                    cornerBtnLink = slot.slotCornerActionLink
                                ).apply {
                                    isVertical = slot.kind == RecommendSlotEnum.VIRTUAL_VERTICAL.kind
                                    title = slot.slotTitle.orEmpty()
                                }.apply {
                                    listData.addAll(it)
                                }.also {
                                    tmpBody.add(it)
                                }
                            }
                        }
                    }

                    // Slots failing slotValidDisplay are not added. return@forEach inside the sku
                    // loop skips only that sku.
                    RecommendSlotEnum.GAME_THEME_RANDOM_APP -> {
                        (bean as? LayoutGameThemeRandomAppSlotBean)?.let { slot ->
                            GameThemeRandomSlotUIData.mapFrom(slot).takeIf { it.slotValidDisplay }?.let {
                                it.slotAllSkuList.forEach {
                                    if (it.supportCashPay && it.isAbroad && it.isInSale && !it.disableCouponPriceShow) {
                                        it.postCouponPrice = getOptimalCoupon(
                                            it.skuId?.toIntOrNull() ?: return@forEach,
                                            it.salePrice?.toDoubleOrNull() ?: return@forEach
                                        )
                                    }
                                }
                                tmpBody.add(it)
                            }
                        }
                    }

                    // Uses the same coupon handling as the game theme slot above.
                    RecommendSlotEnum.HOT_GAMES_APP -> {
                        (bean as? LayoutHotGamesAppSlotBean)?.let { slot ->
                            HotGamesRecomSlotUIData.mapFrom(slot).takeIf { it.slotValidDisplay }?.let {
                                it.slotAllSkuList.forEach {
                                    if (it.supportCashPay && it.isAbroad && it.isInSale && !it.disableCouponPriceShow) {
                                        it.postCouponPrice = getOptimalCoupon(
                                            it.skuId?.toIntOrNull() ?: return@forEach,
                                            it.salePrice?.toDoubleOrNull() ?: return@forEach
                                        )
                                    }
                                }
                                tmpBody.add(it)
                            }
                        }
                    }

                    // Publisher and ad-title slots are added without coupon pricing when
                    // slotValidDisplay holds. AdTitleSlotUIData.mapFrom may also return null,
                    // which adds nothing.
                    RecommendSlotEnum.PUBLISHERS_APP -> {
                        (bean as? LayoutPublishersAppSlotBean)?.let { slot ->
                            PublisherSlotUIData.mapFrom(slot).takeIf { it.slotValidDisplay }?.let {
                                tmpBody.add(it)
                            }
                        }
                    }
                    RecommendSlotEnum.AD_TITLE_APP_RANDOM -> {
                        (bean as? LayoutAdTitleAppSlotBean)?.let { slot ->
                            AdTitleSlotUIData.mapFrom(slot)?.takeIf { it.slotValidDisplay }?.let {
                                tmpBody.add(it)
                            }
                        }
                    }

                    else -> {}
                }
            }

            // Head order is banner, navigation, giveaways, seckill, then body items in the
            // server's slot order. The filter below keeps every body type built above.
            tmpHead.clear()
            if (!tmpBannerData.data.isNullOrEmpty()) tmpHead.add(tmpBannerData)
            if (!tmpNaviData.data.isNullOrEmpty()) tmpHead.add(tmpNaviData)
            // 将 ENTRY 对象添加到 tmpHead
            if (tmpGiveAwayData.isNotEmpty()) {
                tmpHead.addAll(tmpGiveAwayData)
            }
            if (!tmpSecKillData.data.isNullOrEmpty()) tmpHead.add(tmpSecKillData)
            tmpHead.addAll(tmpBody.filter {
                it is FlashSaleListBean || it is FlashSaleRecomSlotUIData
                        || it is CustomRankBean  || it is VirtualCustomBean || it is GameThemeRandomSlotUIData
                        || it is HotGamesRecomSlotUIData || it is PublisherSlotUIData || it is AdTitleSlotUIData
            })

            // A first-page load replaces the accumulated head and a load-more appends, so
            // staggerHeadData holds all pages in order.
            if (!isLoadMore) {
                staggerHeadData.clear()
            }
            staggerHeadData.addAll(tmpHead) // 初始化数据
            headBeanResult.postValue(tmpHead)

            // A feed starts only when its slot id appears in this page's response with the
            // matching bean class, and that slot supplies staggerTitle. If both feed slots are on
            // the page, both feeds are requested.
            waterFlowId.takeIf { it.isNotBlank() }?.let {
                (slotList.find { slot -> slot.slotId == it } as? LayoutHomeWaterFlowSlotBean)?.let {
                    fetchBigDataFeeds(it)
                }
            }
            waterFlowManuallyId.takeIf { it.isNotBlank() }?.let {
                (slotList.find { slot -> slot.slotId == it } as? LayoutHomeWaterFlowManuallySlotBean)?.let {
                    fetchManuallyFeeds(it)
                }
            }
        }
    }

    /**
     * Index into pageableSlotIds of the last requested page. fetchPageableRecommendSlotDetail sets
     * it and rolls it back.
     */
    var recommendPage = 0

    /**
     * With no feed id, this posts a fresh empty list instead of clearing the old one, so holders
     * of the previous list keep its items. Otherwise it takes the title from the head slot when
     * one is given and hands off to the three-argument suspending fetchBigDataFeeds with this view
     * model.
     */
    private fun fetchBigDataFeeds(goHeadSlot: LayoutHomeWaterFlowSlotBean? = null) {
        val slotId = waterFlowId.takeIf { it.isNotBlank() } ?: run {
            stageData = mutableListOf()
            staggerResult.postValue(stageData)
            return
        }
        goHeadSlot?.let { staggerTitle = it.slotTitle.orEmpty() }
        viewModelScope.launch {
            fetchBigDataFeeds(goHeadSlot, this@HomeRecommendViewModelV2, slotId)
        }
    }

    /**
     * Follows the same flow as fetchBigDataFeeds, using waterFlowManuallyId, stageManuallyData and
     * staggerManuallyResult. Both feeds write the same staggerTitle, so whichever is called last
     * sets it.
     */
    fun fetchManuallyFeeds(goHeadSlot: LayoutHomeWaterFlowManuallySlotBean? = null) {
        val slotId = waterFlowManuallyId.takeIf { it.isNotBlank() } ?: run {
            stageManuallyData = mutableListOf()
            staggerManuallyResult.postValue(stageManuallyData)
            return
        }
        goHeadSlot?.let { staggerTitle = it.slotTitle.orEmpty() }
        viewModelScope.launch {
            fetchManuallyFeeds(goHeadSlot, this@HomeRecommendViewModelV2, slotId)
        }
    }

    /**
     * Converts feed entries in order into UI items; each entry adds one item or none. Each entry's
     * own area is passed along for banners.
     */
    internal fun operateStagger(data: List<StaggerData>): ArrayList<Any> {
        val stagger = arrayListOf<Any>()
        data.forEach {
            getStaggerItemState(stagger, it, it.area)
        }
        return stagger
    }

    /**
     * Dispatches on type, then on kind. POST becomes an article with counts, INFORMATION an
     * article without them, and any other type, including null, a small sku card. CUSTOM entries
     * of an unknown kind or without a theme add nothing. A banner entry adds its whole banner list
     * as one element, even when the filter leaves it empty. In that filter an item with start 0
     * and end 0 is kept, while one with only one zero bound is dropped.
     */
    private fun getStaggerItemState(allList: ArrayList<Any>, data: StaggerData, area: String?) {
        when (data.type) {
            "CUSTOM" -> when (data.kind) {
                "Home_Queue_App" -> data.theme?.let { operateCustomQueue(it, allList) }
                "Home_WaterFlowBanner_App" -> data.theme?.custom_pictures_and_links?.let { links ->
                    // 不限时的条目直接保留，限时的条目需在有效期内，最多3条
                    allList.add(operateCustomBanner(links.filter { item ->
                        if (item.started_at_timestamp == 0L && item.ended_at_timestamp == 0L) true
                        else item.started_at_timestamp != 0L && item.ended_at_timestamp != 0L && !isTimeOutItem(
                            item.started_at_timestamp,
                            item.ended_at_timestamp)
                    }.take(3), area))
                }

                "Home_WaterFlowSku_App" -> data.theme?.let { operateCustomBigImg(data.id.toString(), it, allList) }
                else -> {}
            }

            "POST" -> operateCommunity(true, data, allList, true)
            "INFORMATION" -> operateCommunity(false, data, allList)
            else -> operateSku(data, allList)
        }
    }


    /**
     * Copies at most the first 5 entries; a null list gives an empty result. Each banner gets the
     * feed entry's area, or an empty string when the area is absent.
     */
    private fun operateCustomBanner(data: List<StaggerCustomPicturesAndLink>?, area: String?): ArrayList<BannerBean> {
        val banners = arrayListOf<BannerBean>()
        if (data != null) {
            if (data.size > 5) {
                for (i in 0..4) {
                    banners += BannerBean().apply {
                        imagePath = data[i].text.orEmpty()
                        url = data[i].link.orEmpty()
                        this.area = area.orEmpty()
                    }
                }
            } else {
                for (item in data) {
                    banners += BannerBean().apply {
                        imagePath = item.text.orEmpty()
                        url = item.link.orEmpty()
                        this.area = area.orEmpty()
                    }
                }
            }
        }
        return banners
    }

    /**
     * Every picture entry becomes a banner, with no time filtering and no area.
     */
    private fun operateCustomQueue(data: StaggerTheme, allList: ArrayList<Any>) {
        allList += QueuePagerBean().apply {
            val banners = arrayListOf<BannerBean>()
            for (item in data.custom_pictures_and_links ?: listOf()) {
                banners += BannerBean().apply {
                    imagePath = item.text.orEmpty()
                    url = item.link.orEmpty()
                }
            }
            // Only the first text entry provides the title. An empty text list gives an empty title.
            title = data.custom_text_and_links?.firstOrNull()?.text?.chs.orEmpty()
            queueList = banners
        }
    }

    /**
     * Reads only the first entry of game_sku and of custom_pictures_and_links. The price fields
     * are set inside the name block, so they keep their defaults when game_sku is null. A blank
     * sale price makes showPrice false and is priced as 0.0 for the coupon.
     */
    private fun operateCustomBigImg(id: String, data: StaggerTheme, allList: ArrayList<Any>) {
        allList += SKUBigImgBean().apply {
            skuId = data.game_sku?.get(0)?.itemable_id?.toString().orEmpty()
            area = data.game_sku?.get(0)?.area
            this.id = id
            keyType = data.game_sku?.get(0)?.key_type
            name = data.game_sku?.get(0)?.let {
                it.title.orEmpty().also { _ ->
                    showPrice = !it.sale_price.isNullOrBlank()
                    salePricePrice = it.sale_price?.toDoubleOrNull() ?: 0.0
                    useCouponPrice = getOptimalCoupon(it.itemable_id, salePricePrice)
                    origPrice = it.list_price?.toDoubleOrNull() ?: 0.0
                    priceStatus = it.price_status
                }
            }.orEmpty()
            imgPath = data.custom_pictures_and_links?.get(0)?.text.orEmpty()
            url = data.custom_pictures_and_links?.get(0)?.link.orEmpty()
        }
    }

    /**
     * A type of 1 marks a video entry that carries videoLink, and 0 means image only. A missing
     * image becomes an empty url, while width and height are copied as given.
     */
    private fun operateCommunity(isPost: Boolean, data: StaggerData, allList: ArrayList<Any>, needCount: Boolean = false) {
        allList += ArticlesBean().apply {
            post = isPost
            id = data.id
            this.needCount = needCount
            name = data.title.orEmpty()
            likeCount = data.likeCount
            replyCount = data.replyCount
            hasReview = data.hasReview
            if (data.video != null) {
                type = 1
                videoLink = data.video
            } else type = 0
            url = data.image ?: ""
            imageWidth = data.imageWidth
            imageHeight = data.imageHeight
        }
    }

    /**
     * Unlike the slot paths, this computes a coupon price for every feed sku regardless of area,
     * payment or sale status. A sale price that does not parse is treated as 0.0.
     */
    private fun operateSku(data: StaggerData, allList: ArrayList<Any>) {
        allList += SKUSmallImgBean().apply {
            url = data.cover.orEmpty()
            name = data.name.orEmpty()
            id = data.id.toString()
            area = data.area.orEmpty()
            keyType = data.keyType.orEmpty()
            listPrice = data.listPrice?.toDoubleOrNull() ?: 0.0
            ObnotroLogUtil.i("当前sku价格：${data.salePrice}")
            showPrice = !data.salePrice.isNullOrBlank()
            salePrice = data.salePrice?.toDoubleOrNull() ?: 0.0
            priceStatus = data.priceStatus
            useCouponPrice = getOptimalCoupon(data.id, salePrice)
        }
    }

    /**
     * Returns true when now lies outside startTime..endTime, with both ends counted as inside.
     * With 100 and 200, a current time of 200 is not timed out and 201 is.
     */
    private fun isTimeOutItem(startTime: Long, endTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        return startTime > currentTime || currentTime > endTime
    }

    /**
     * Maps a sale status string to a code: sellout 1, sale 2, pending 3, unsale 4, pre_sale 5, and
     * any other string 0.
     */
    private fun isFlashItemState(status: String) = when (status) {
        "pending" -> 3
        "sale" -> 2
        "unsale" -> 4
        "sellout" -> 1
        "pre_sale" -> 5
        else -> 0
    }

    /**
     * Applies the same three-way rule as the flash sale timeState, without code 4. With 1000 and
     * 2000, a current time of 2500 gives 1, 1500 gives 2 and 500 gives 3. The caller passes values
     * already converted with toTimestampInMs.
     */
    private fun activeTimeState(startTime: Long, endTime: Long): Int {
        val currentTime = System.currentTimeMillis()
        return if (currentTime > endTime) 1 else if (currentTime <= endTime && currentTime >= startTime) 2 else 3
    }

    /**
     * Builds the feed request parameters: the device id as uuid, isFirstLogin passed through as
     * text, size as recSize, and isRefresh as "true" or "false". It sets a url_name header, then
     * hands the request to fetchStaggerMessage for the result.
     */
    internal suspend fun getStaggerMessage(isFirstLogin: String, size: Int, isRefresh: Boolean = false): StaggerBean = coroutineScope {
        val params = mutableMapOf(
            "uuid" to deviceId,
            "firstVisit" to isFirstLogin,
            "client" to "index_native_android",
            "recSize" to size.toString(),
            "isRefresh" to isRefresh.toString())
        val staggerRequest = CommonRequest.commonFetchRequest("feed/", map = params)
        staggerRequest.putHeader("url_name", "https://api.shop.example/")
        fetchStaggerMessage(staggerRequest)
    }

    /**
     * Prices only skus that are cash-payable, have area "abroad" and status "sale". canUseCoupon
     * follows whatever useCouponPrice holds afterwards, so an empty result from getOptimalCoupon
     * makes it false. A failure on one sku is caught, so the rest are still priced.
     */
    private fun operateRankData(list: List<Ranking>?) {
        list?.forEach { ranking ->
            ranking.sku?.forEach { rankSku ->
                try {
                    if (rankSku.sku.supportCashPay && rankSku.sku.area == "abroad" && rankSku.sku.status == "sale") {
                        val skuId = rankSku.sku.id
                        // 优先使用折扣价，没有再用售价
                        val price = rankSku.sku.discountPrice?.toDoubleOrNull()
                            ?: rankSku.sku.salePrice?.toDoubleOrNull()
                        if (skuId != null && price != null) {
                            rankSku.sku.useCouponPrice = getOptimalCoupon(skuId, price)
                        }
                        rankSku.sku.canUseCoupon = !rankSku.sku.useCouponPrice.isNullOrEmpty()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Prices only skus that are cash-payable, abroad and IN_SALE. A non-numeric skuId throws in
     * toInt and is caught, so only that item goes without a coupon price.
     */
    private fun operateBigData(list: List<PLPItemUIData>) {
        list.forEach { data ->
            try {
                if (data.supportCashPay && data.area == "abroad" && data.skuState == SkuState.IN_SALE) {
                    val skuId = data.skuId
                    val price = data.salePrice.toDoubleOrNull()
                    if (!skuId.isNullOrBlank() && price != null) {
                        data.postCouponPrice = getOptimalCoupon(skuId.toInt(), price)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Requests the coupon config with the fixed arguments "abroad" and "cn" plus a url_name
     * header, then hands off to the fetchCouponInfo overload that takes the request.
     */
    internal suspend fun fetchCouponInfo(): List<CouponInfoConfigBeanItem> = coroutineScope {
        val couponRequest = CommonRequest.commonFetchRequest(ApiLink.COUPON_INFO_CONFIG("abroad", "cn"))
        couponRequest.putHeader("url_name", "https://static.shop.example/")
        fetchCouponInfo(couponRequest)
    }


    /**
     * Holds the coupons in force, rebuilt by getData and geSearchCouponInfo. getOptimalCoupon
     * reads them and writes each one's nowCouponPrice, so computed prices depend on the latest
     * refresh.
     */
    var validCoupons = CouponInfoConfigBean()
    val couponResult = MutableLiveData<List<CouponInfoConfigBeanItem>>()
    /**
     * Refreshes validCoupons on its own, with the same availability and time-window rule as
     * getData. The type check differs: a list that is not an ArrayList passes here, because the
     * safe cast gives null. couponResult is posted only for a non-empty response, and it posts
     * validCoupons itself; an empty response clears the coupons without posting. Errors are caught
     * and printed.
     */
    fun geSearchCouponInfo() {
        viewModelScope.launch {
            try {
                val info = fetchCouponInfo()
                // 列表里混有非优惠券对象时不更新
                if ((info as? ArrayList<*>)?.toArray()?.firstOrNull { it !is CouponInfoConfigBeanItem } != null) {
                    return@launch
                }
                validCoupons.clear()
                if (info.isNotEmpty()) {
                    info.filter {
                        it.couponAvailable
                    }.forEach { coupon ->
                        val currentTime = System.currentTimeMillis()
                        val startTime = coupon.beginAt
                        val endTime = coupon.endAt
                        if (currentTime <= endTime && startTime <= currentTime) {
                            validCoupons.add(coupon)
                        }
                    }
                    couponResult.postValue(validCoupons)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 优惠券计算优惠的逻辑
    fun getOptimalCoupon(id: Int, price: Double): String {
        val nowCouponPrices = mutableListOf<Double>()
        val exceptCouponPrices = mutableListOf<Double>()
        val assignCouponPrices = mutableListOf<Double>()
        val normalCouponPrices = mutableListOf<Double>()

        validCoupons.forEach { coupon ->
            coupon.nowCouponPrice = 0.0
            // A "normal" coupon applies to every sku. A "price" discount subtracts couponValue,
            // and any other discount type takes couponValue percent off. Example: on a price of
            // 100, a fixed 10 gives 90 and a value of 15 as a percentage gives 85.
            when (coupon.couponType) {
                "normal" -> {
                    if (coupon.minimumValue <= price) {
                        coupon.nowCouponPrice = price - if (coupon.discountType == "price") {
                            coupon.couponValue
                        } else {
                            coupon.couponValue * price / 100
                        }
                        normalCouponPrices.add(coupon.nowCouponPrice)
                    }
                }
                "except" -> {
                    // 排除的sku不可用
                    if (coupon.sku.contains("/")) {
                        // An "except" coupon applies to every sku not named in its sku field,
                        // which holds either one id or ids joined by "/". With "12/34", id 34 is
                        // excluded and id 56 qualifies.
                        if (coupon.sku.split("/").none { it == id.toString() }) {
                            if (coupon.minimumValue <= price) {
                                coupon.nowCouponPrice = price - if (coupon.discountType == "price") {
                                    coupon.couponValue
                                } else {
                                    coupon.couponValue * price / 100
                                }
                                exceptCouponPrices.add(coupon.nowCouponPrice)
                            }
                        }
                    } else {
                        // Without "/", the field is compared with the id as a whole.
                        if (id.toString() != coupon.sku) {
                            if (coupon.minimumValue <= price) {
                                coupon.nowCouponPrice = price - if (coupon.discountType == "price") {
                                    coupon.couponValue
                                } else {
                                    coupon.couponValue * price / 100
                                }
                                exceptCouponPrices.add(coupon.nowCouponPrice)
                            }
                        }
                    }
                }
                "assign" -> {
                    // An "assign" coupon applies only to the named skus. Without "/", the value
                    // "all" matches every sku; with a "/" present, "all" is not treated specially.
                    if (coupon.sku.contains("/")) {
                        if (coupon.sku.split("/").contains(id.toString())) {
                            if (coupon.minimumValue <= price) {
                                coupon.nowCouponPrice = price - if (coupon.discountType == "price") {
                                    coupon.couponValue
                                } else {
                                    coupon.couponValue * price / 100
                                }
                                assignCouponPrices.add(coupon.nowCouponPrice)
                            }
                        }
                    } else {
                        if (coupon.sku == "all"/*适用于所有商品*/ || id.toString() == coupon.sku) {
                            if (coupon.minimumValue <= price) {
                                coupon.nowCouponPrice = price - if (coupon.discountType == "price") {
                                    coupon.couponValue
                                } else {
                                    coupon.couponValue * price / 100
                                }
                                assignCouponPrices.add(coupon.nowCouponPrice)
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        // Each group contributes its lowest price, and the lowest of up to three wins, so the
        // group order does not change the result. Example: a normal fixed 10 gives 90 and an
        // assign 20 percent gives 80, so 80 is chosen.
        if (assignCouponPrices.isNotEmpty()) {
            nowCouponPrices.add(assignCouponPrices.min())
        }
        if (normalCouponPrices.isNotEmpty()) {
            nowCouponPrices.add(normalCouponPrices.min())
        }
        if (exceptCouponPrices.isNotEmpty()) {
            nowCouponPrices.add(exceptCouponPrices.min())
        }
        if (nowCouponPrices.isEmpty()) {
            return ""
        }
        val nowCouponPrice = nowCouponPrices.min()
        // A positive price is rounded to 2 places by StringUtils.getNumRoundValue, with an empty
        // string if that returns null. Zero or a negative price gives "0.00": a price of 50 with a
        // fixed 60 coupon gives -10, so "0.00".
        return if (nowCouponPrice > 0) StringUtils.getNumRoundValue(nowCouponPrice, 2, true) ?: "" else "0.00"
    }
}
