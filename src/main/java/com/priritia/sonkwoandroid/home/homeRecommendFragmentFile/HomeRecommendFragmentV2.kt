/*
 * Drives the recommend tab of the home page: a pull-to-refresh screen whose main list is a
 * two-column staggered grid. The grid's first header holds its own vertical list of recommendation
 * slots, and the screen also has a scrolling notice bar and an optional floating reward ball.
 * initView wires views and listeners and starts the first load through HomeRecommendViewModelV2,
 * and createObserve turns that view model's LiveData results into adapter updates. Flags on the
 * view model (isInit, isRefresh, isLoadMoreStagger, isDataInUI) tell the observers whether to
 * replace or append and which error or empty view to show. Slot clicks go through three callback
 * objects that post tracking and then route by link or a fallback page.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.toMallVirtualPage
import com.obnotro.base.router.bean.GiveAwayRoutingParamBean
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.bean.SlotRoutingParamBean
import com.obnotro.base.utils.BannerHelper
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.base.work.config.GreyModeChangeEvent
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.view.tablayoutmedia.findFirstVisibleItemPosition
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.HomeFragmentRecommend2Binding
import com.priritia.http.HttpErrorListener
import com.priritia.sonkwoandroid.common.adapter.HomeNoticeAdapter
import com.priritia.sonkwoandroid.home.HomeRecomUICallback
import com.priritia.sonkwoandroid.home.IHomepageTabPage
import com.priritia.sonkwoandroid.home.ItemClickDialog
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter
import com.priritia.sonkwoandroid.home.bean.FlashSaleListBean
import com.priritia.sonkwoandroid.home.bean.HomePopupListBean
import com.priritia.sonkwoandroid.home.bean.ItemClickBean
import com.priritia.sonkwoandroid.home.bean.VirtualCustomBean
import com.priritia.sonkwoandroid.home.fragment.HomeFragment
import com.priritia.sonkwoandroid.home.tab.HomepageTabUIData
import com.priritia.sonkwoandroid.home.track.trackHomepageRecomSlotActionEvent
import com.priritia.sonkwoandroid.home.view.GiveAwayItemView
import com.priritia.sonkwoandroid.kit.TrackingExtParams
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotUIData
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotView
import com.priritia.sonkwoandroid.slot.HotGamesRecomSlotUIData
import com.priritia.sonkwoandroid.slot.HotGamesSlotItemUIData
import com.priritia.sonkwoandroid.slot.PublisherSlotItemUIData
import com.priritia.sonkwoandroid.slot.PublisherSlotUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum
import com.priritia.sonkwoandroid.slot.navi.HomeNaviRecomSlotUIData
import com.priritia.sonkwoandroid.taskcenter.v3.RegisterRewardUIData
import com.priritia.sonkwoandroid.taskcenter.v3.ui.RegisterRewardFloatingBallTipView
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.sonkwoandroid.utils.SaturationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.yczbj.ycrefreshviewlib.inter.InterItemView
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

/**
 * @describe:  首页推荐页
 **/
class HomeRecommendFragmentV2 : BaseFragment<HomeRecommendViewModelV2, HomeFragmentRecommend2Binding>(R.layout.home_fragment_recommend2), IHomepageTabPage {

    /**
     * Factory with no arguments; the fragment is created without a bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(): HomeRecommendFragmentV2 {
            return HomeRecommendFragmentV2()
        }
    }

    /**
     * Lazy because requireContext() needs the fragment to be attached. This adapter backs the
     * two-column grid, and its first header is the slot list built by headerStagger().
     */
    private val staggerAdapter by lazy {
        HomeStaggerAdapter(requireContext(), this)
    }
    private var animator: ObjectAnimator?=null
    /**
     * Assigned only when the grid's first header view is created in headerStagger; reading it
     * before that throws, as with any unset lateinit property.
     */
    private lateinit var headerRcv: RecyclerView
    // 控制第二个title的显示
    private var containStaggerTitle = false
    /**
     * Buffer reused by clickMsgData; after each read of that property it holds one ItemClickBean
     * per string of R.array.item_click_txt, in array order.
     */
    val dataList = ArrayList<ItemClickBean>()
    /**
     * Each access clears and refills dataList from the string resource and returns that same list
     * instance rather than a new one.
     */
    private val clickMsgData: ArrayList<ItemClickBean>
        get() {
            val stringArray = resources.getStringArray(R.array.item_click_txt)
            dataList.clear()
            for (s in stringArray) {
                dataList.add(ItemClickBean(s))
            }
            return dataList
        }
    /**
     * Adapter of the slot list inside the grid header. It receives the fragment and the three
     * click callbacks below, so every slot click comes back into this class. Being lazy also
     * matters because those callback properties are declared further down and are only assigned
     * once construction reaches them.
     */
    private val headerAdapter by lazy {
        StaggerHeaderAdapter(
            requireContext(),
            this,
            homeRecomPageUICallback,
            giveAwayCallback,
            gameThemeCallback
        )
    }

    /**
     * Feeds the vertical notice bar; its items come from noticeResult in createObserve.
     */
    private val noticeAdapter: HomeNoticeAdapter by lazy {
        HomeNoticeAdapter()
    }
    /**
     * Optional listener told before each user-triggered reload (the retry button and
     * pull-to-refresh); set through setOnRefreshHotKeyListener.
     */
    private var pageDataRefreshListener:OnPageDataRefreshListener?=null
    /**
     * Created in initView over noticeRcy with the view lifecycle. createObserve starts it when two
     * or more notices are shown and stops it for one, and the close button stops it as well.
     */
    private var hotkeyHelper: BannerHelper?=null

    /**
     * Bridge from the EventBus subscriber to the view: greyModeChange posts to it, and
     * createObserve observes it with the fragment as owner and calls
     * processGreyModeIfNeeded(dynamic = true).
     */
    private val greyModeChangeEvent: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent<Unit>()
    }

    /**
     * Any exception while reading mViewModel or its homePopupListBean yields null, so callers get
     * null instead of an exception.
     */
    fun getHomePopupListBean(): HomePopupListBean? {
        return try {
            mViewModel.homePopupListBean
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Handles clicks from GameThemeRandomSlotView: grid SKUs, the big image and the corner button.
     * Tracking is posted first inside try/catch, so a tracker failure cannot stop the navigation
     * that follows.
     */
    private val gameThemeCallback = object : GameThemeRandomSlotView.Callback {
        override fun gameThemeSlotGridSkuClicked(
            sku: PLPItemUIData,
            slotData: GameThemeRandomSlotUIData
        ) {
            // These events use page_name "si", while the give-away and navi callbacks use "index";
            // pa01 carries the SKU area and sku_id its id.
            try {
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click",
                    mapOf(
                        "page_name" to "si",
                        "custom_id" to slotData.slotId,
                        "kind" to slotData.slotType.kind,
                        "pa01" to sku.area,
                        "sku_id" to sku.skuId
                    )
                )
            } catch (tx: Throwable) {
                // 不能被崩溃阻摯正常流程
            }
            // 跳转商品详情
            routing(
                "/appui/sku/DetailContainerActivity",
                bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        sku.skuId,
                        sku.area
                    )
                )
            )
        }

        // A link takes priority over the SKU: a non-blank link is routed as is and the method
        // returns. Only when the link is null or blank does a non-null SKU with a non-null skuId
        // open the detail page. Example: link "" and a SKU with skuId "A1" opens the detail page
        // for A1; link null and sku null only posts tracking.
        override fun gameThemeSlotBigImgClicked(
            link: String?,
            sku: PLPItemUIData?,
            slotData: GameThemeRandomSlotUIData
        ) {
            // Missing SKU fields are sent as empty strings, so the tracking map never holds null
            // for pa01 or sku_id.
            try {
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click",
                    mapOf(
                        "page_name" to "si",
                        "custom_id" to slotData.slotId,
                        "kind" to slotData.slotType.kind,
                        "pa01" to (sku?.area ?: ""),
                        "sku_id" to (sku?.skuId ?: "")
                    )
                )
            } catch (tx: Throwable) {
                // 不能被崩溃阻摯正常流程
            }
            if (!link.isNullOrBlank()) {
                // 直接跳转link
                routing(link)
                return
            }

            if (sku != null) {
                // 跳转商品详情
                val skuId = sku.skuId
                if (skuId != null) {
                    routing(
                        "/appui/sku/DetailContainerActivity",
                        bundleOf(
                            "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                                skuId,
                                sku.area
                            )
                        )
                    )
                }
            }
        }

        // action is nullable here; null and any unlisted value fall to the empty else branch.
        override fun gameThemeSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum?,
            slotData: GameThemeRandomSlotUIData
        ) {
            when (action) {
                RecommendSlotCornerActionEnum.EXCHANGE -> {
                    // Asks the view model to swap the content of this one slot; the answer arrives
                    // through changeSlotDataResult, whose observer redraws the whole header
                    // adapter.
                    mViewModel.changeSingleSlotData(slotData.slotId)
                    // 统计换一换点击事件
                    this@HomeRecommendFragmentV2.trackHomepageRecomSlotActionEvent(
                        isSwitchClick = true,
                        slotType = RecommendSlotEnum.GAME_THEME_RANDOM_APP
                    )
                }

                // Tracks the click first, then routes to cornerBtnLink when it is non-blank,
                // otherwise to the generic show-more page keyed by slotId.
                RecommendSlotCornerActionEnum.SEE_MORE -> {
                    // 统计点击“查看全部”事件
                    this@HomeRecommendFragmentV2.trackHomepageRecomSlotActionEvent(
                        isSeeMoreClick = true,
                        slotType = RecommendSlotEnum.GAME_THEME_RANDOM_APP
                    )
                    // 跳转到对应link
                    if (!slotData.cornerBtnLink.isNullOrBlank()) {
                        slotData.cornerBtnLink?.let { routing(it) }
                        return
                    }
                    routing(
                        "/appui/slot/ShowMoreSlotSkusActivity",
                        bundleOf(
                            "key_page_params_info" to SlotRoutingParamBean(
                                slotData.slotId
                            )
                        )
                    )
                }

                else -> {
                }
            }
        }
    }


    /**
     * Callback for GiveAwayItemView items: the view asks it for a lifecycle owner and reports
     * clicks with area, SKU id and custom id.
     */
    private val giveAwayCallback = object : GiveAwayItemView.ItemClickCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            // viewLifecycleOwner throws when the fragment has no view, so the caller gets null
            // rather than an exception in that window.
            return try {
                this@HomeRecommendFragmentV2.viewLifecycleOwner
            } catch (ex: Exception) {
                null
            }
        }

        // Each click posts a fixed kind of "APP_GiveAway_New" and then opens the give-away hall
        // for that SKU; there is no link-based branch here.
        override fun click(area: String, skuId: String, custonId: String) {
            try {
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click",
                    mapOf(
                        "page_name" to "index",
                        "custom_id" to custonId,
                        "kind" to "APP_GiveAway_New",
                        "pa01" to area,
                        "sku_id" to skuId
                    )
                )
            } catch (tx: Throwable) {
                // 不能被崩溃阻摯正常流程
            }
            // 跳转赠送活动sku的赠点独立页
            routing(
                "/appui/mall/GiveAwayHallActivity",
                bundleOf(
                    "key_give_away_info" to GiveAwayRoutingParamBean.createByBasicInfo(
                        area,
                        skuId
                    )
                )
            )
        }

    }


    /**
     * Central callback for the slot views in the header list: navi, publisher, hot games, ad
     * image, virtual goods, flash sale and ranking slots. Most handlers follow the same order:
     * post tracking, route a non-blank link if there is one, else use a fallback destination.
     */
    private val homeRecomPageUICallback = object : HomeRecomUICallback {
        override fun onHomeNaviSlotItemClicked(data: HomeNaviRecomSlotUIData.ItemData, view: View) {
            try {
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click",
                    mapOf(
                        "page_name" to "index",
                        "custom_id" to data.slotId,
                        "kind" to data.slotKind,
                        "index" to data.index,
                        "pa04" to data.title
                    )
                )
            } catch (tx: Throwable) {
                // 不能被崩溃阻摯正常流程
            }

            // A blank link becomes null, so the block below is skipped and nothing is routed; only
            // the tracking above happens.
            val targetLink = data.link.takeIf { it.isNotBlank() }

            targetLink?.also {
                // Any link containing "Home_GiveAway_App" opens the named free-gift page instead
                // of being routed directly.
                if (targetLink.contains("Home_GiveAway_App")){
                    // 赠送
                    routingByPageName("FreeGiftPage")
                } else {
                    // 其他情况统一路由处理
                    routing(it)
                }
            }

        }

        // EXCHANGE is ignored for publisher slots; only SEE_MORE acts, calling
        // handlePublisherSlotMore with byCorner set.
        override fun publisherSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum,
            slotData: PublisherSlotUIData
        ) {
            when (action) {
                RecommendSlotCornerActionEnum.EXCHANGE -> {
                    // no nothing
                }

                RecommendSlotCornerActionEnum.SEE_MORE -> {
                    // 查看更多事件
                    this@HomeRecommendFragmentV2.handlePublisherSlotMore(slotData, byCorner = true)
                }

                else -> {
                    // donothing
                }
            }
        }

        // byClicked is not used: every side-load call is handled as a scroll-triggered "more" with
        // bySideLoad = true.
        override fun publisherSlotSideLoadCalled(
            slotData: PublisherSlotUIData,
            byClicked: Boolean
        ) {
            this@HomeRecommendFragmentV2.handlePublisherSlotMore(slotData, bySideLoad = true)
        }

        // Publisher items route only by their own link; an item without a non-blank link is
        // tracked, with pa06 as an empty string, and then goes nowhere.
        override fun publisherSlotItemClicked(
            itemData: PublisherSlotItemUIData,
            slotData: PublisherSlotUIData
        ) {
            try {
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click",
                    mapOf(
                        "page_name" to "si",
                        "custom_id" to slotData.slotId,
                        "kind" to slotData.slotType.kind,
                        "pa06" to (itemData.link ?: "")
                    )
                )
            } catch (tx: Throwable) {
                // 不能被崩溃阻摯正常流程
            }

            itemData.link?.takeIf { it.isNotBlank() }?.also {
                routing(it)
            }
        }

        // As with publisher slots, EXCHANGE does nothing and only SEE_MORE leads to the shared
        // "more" handler.
        override fun hotGameSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum,
            slotData: HotGamesRecomSlotUIData
        ) {
            when (action) {
                RecommendSlotCornerActionEnum.EXCHANGE -> {
                    // 无需处理
                }

                RecommendSlotCornerActionEnum.SEE_MORE -> {
                    // 查看更多事件
                    this@HomeRecommendFragmentV2.handleHotGameSlotMore(slotData, byCorner = true)
                }

                else -> {
                }
            }
        }

        override fun hotGameSlotSideLoadCalled(
            slotData: HotGamesRecomSlotUIData,
            byClicked: Boolean
        ) {
            this@HomeRecommendFragmentV2.handleHotGameSlotMore(slotData, bySideLoad = true)
        }

        // The item's link takes priority; when it is null or blank and the item carries a SKU, the
        // SKU detail page is the fallback. With neither, only tracking happens.
        override fun hotGameSlotItemClicked(
            itemData: HotGamesSlotItemUIData,
            slotData: HotGamesRecomSlotUIData
        ) {
            val sku = itemData.sku
            try {
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click",
                    mapOf(
                        "page_name" to "si",
                        "custom_id" to slotData.slotId,
                        "kind" to slotData.slotType.kind,
                        "pa01" to (sku?.area ?: ""),
                        "sku_id" to (sku?.skuId ?: "")
                    )
                )
            } catch (tx: Throwable) {
                // 不能被崩溃阻摯正常流程
            }

            if (!itemData.link.isNullOrBlank()) {
                itemData.link?.let { routing(it) }
                return
            }
            // 需要兜底 跳转商品详情
            sku?.also {
                routing(
                    "/appui/sku/DetailContainerActivity",
                    bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                            it.skuId,
                            it.area
                        )
                    )
                )
            }
        }

        // The early return inside the try leaves the whole method when there is neither a
        // non-blank link nor a SKU, so in that case neither tracking nor navigation runs.
        // Otherwise the tracking map holds pa06 for a link, or pa01 and sku_id for a SKU.
        override fun onClickAdImage(data: AdTitleSlotUIData) {
            try {
                val trackInfo = if (!data.link.isNullOrBlank()) {
                    mapOf(
                        "page_name" to "index",
                        "custom_id" to data.slotId,
                        "kind" to data.slotType.kind,
                        "pa06" to (data.link ?: "")
                    )
                } else {
                    // 无link且无商品时不处理
                    data.sku ?: return
                    mapOf(
                        "page_name" to "index",
                        "custom_id" to data.slotId,
                        "kind" to data.slotType.kind,
                        "pa01" to (data.sku?.area ?: ""),
                        "sku_id" to (data.sku?.skuId ?: "")
                    )
                }
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click",
                    trackInfo
                )
            } catch (tx: Throwable) {
                // 不能被崩溃阻摯正常流程
            }

            if (data.link?.isNotEmpty() == true) {
                data.link?.let { routing(it) }
                return
            }

            data.sku?.also {
                routing(
                    "/appui/sku/DetailContainerActivity",
                    bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                            it.skuId,
                            it.area
                        )
                    )
                )
            }
        }

        // Exchange uses customId as the slot id, and the slot type sent to tracking is
        // VIRTUAL_VERTICAL or VIRTUAL_HORIZONTAL depending on isVertical.
        override fun virtualSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum,
            slotData: VirtualCustomBean
        ) {
            when (action) {
                RecommendSlotCornerActionEnum.EXCHANGE -> {
                    mViewModel.changeSingleSlotData(slotData.customId)
                    // 统计换一换点击事件
                    this@HomeRecommendFragmentV2.trackHomepageRecomSlotActionEvent(
                        isSwitchClick = true,
                        slotType = if (slotData.isVertical) RecommendSlotEnum.VIRTUAL_VERTICAL else RecommendSlotEnum.VIRTUAL_HORIZONTAL
                    )
                }

                RecommendSlotCornerActionEnum.SEE_MORE -> {
                    // 查看更多事件
                    this@HomeRecommendFragmentV2.handleVirtualHorizontalSlotMore(
                        slotData,
                        byCorner = true
                    )
                }

                else -> {
                    // do nothing
                }
            }
        }

        // byClicked is not used; side loads always go to handleVirtualHorizontalSlotMore with
        // bySideLoad = true.
        override fun virtualSlotSideLoadCalled(slotData: VirtualCustomBean, byClicked: Boolean) {
            this@HomeRecommendFragmentV2.handleVirtualHorizontalSlotMore(
                slotData,
                bySideLoad = true
            )
        }

        // Overload for flash-sale slots: recomId is turned into a string and serves as the slot id
        // both for the exchange request and for the show-more page.
        override fun gameThemeSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum,
            slotData: FlashSaleListBean
        ) {
            when (action) {
                RecommendSlotCornerActionEnum.EXCHANGE -> {
                    mViewModel.changeSingleSlotData(slotData.recomId.toString())
                    // 统计换一换点击事件
                    this@HomeRecommendFragmentV2.trackHomepageRecomSlotActionEvent(
                        isSwitchClick = true,
                        slotType = RecommendSlotEnum.FLASH_SALE_RANDOM
                    )
                }

                RecommendSlotCornerActionEnum.SEE_MORE -> {
                    // 统计点击“查看全部”事件
                    this@HomeRecommendFragmentV2.trackHomepageRecomSlotActionEvent(
                        isSeeMoreClick = true,
                        slotType = RecommendSlotEnum.FLASH_SALE_RANDOM
                    )
                    // 跳转到对应link
                    if (!slotData.cornerBtnLink.isNullOrBlank()) {
                        slotData.cornerBtnLink?.let { routing(it) }
                        return
                    }
                    routing(
                        "/appui/slot/ShowMoreSlotSkusActivity",
                        bundleOf(
                            "key_page_params_info" to SlotRoutingParamBean(slotData.recomId.toString())
                        )
                    )
                }
                else -> {
                }
            }
        }

        // Returns early when there is no page context. The bottom "see more" button posts
        // in_semo_click with the ranking name as page_name, other entries post in_glid_click with
        // it in pa01. No new page is opened: the parent HomeFragment is asked to switch to the
        // given ranking, and nothing happens if the parent is some other type.
        override fun onClickedRankingRecomSlotToMore(
            targetRankingId: String?,
            trackingExtParams: TrackingExtParams,
            fromBottomBtn: Boolean,
            view: View
        ) {
            this@HomeRecommendFragmentV2.getPageContext() ?: return
            // 埋点：区分底部“查看更多”按钮与其他入口
            if (fromBottomBtn) {
                Tracker.postTrackTryDirectly("in_semo_click", mapOf(
                    "page_name" to trackingExtParams.rankingName
                ))
            } else {
                Tracker.postTrackTryDirectly("in_glid_click", mapOf(
                    "page_name" to "in",
                    "pa01" to trackingExtParams.rankingName
                ))
            }

            // 直接切到指定榜单
            (parentFragment as? HomeFragment)?.switchToRanking(targetRankingId)
        }

        // The page context is required by PageSkipUtils, so a null context skips both tracking and
        // navigation. The sku_tag value comes from the SKU itself and the slot id and kind from
        // trackingExtParams.
        override fun onClickedRankingRecomSlotSku(
            sku: PLPItemUIData,
            isTopSku: Boolean,
            trackingExtParams: TrackingExtParams,
            view: View
        ) {
            val pageContext = this@HomeRecommendFragmentV2.getPageContext() ?: return

            try {
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click",
                    mapOf(
                        "page_name" to "index",
                        "custom_id" to trackingExtParams.homepageRecomSlotId,
                        "kind" to trackingExtParams.homepageRecomSlotKind,
                        "sku_tag" to sku.parseSkuTrackTagValue(),
                        "sku_id" to sku.skuId,
                        "pa01" to sku.area,
                        "pa02" to trackingExtParams.rankingName
                    )
                )
            } catch (e: Throwable) {
                // no nothing
            }

            PageSkipUtils.toSkuDetailPage(sku.skuId, sku.area, pageContext)
        }
    }


    /**
     * Reports this page as the RECOMMEND tab to whoever hosts IHomepageTabPage pages.
     */
    override val pageType: HomepageTabUIData.TabTypeEnum get() = HomepageTabUIData.TabTypeEnum.RECOMMEND

    /**
     * Sets up the whole screen once the binding exists and starts the first load. The grid's
     * slot-list header is added before the adapter is attached, and the refresh-tip observer is
     * registered after the refresh listeners, as the existing note asks.
     */
    override fun initView() {
        // 注册事件订阅
        try {
            // EventBus throws when the same subscriber registers twice, so the isRegistered check
            // keeps a repeated initView from failing.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (tx: Exception) {
            // no nothing
        }

        staggerTitle("")
        // 处理灰色模式
        this.processGreyModeIfNeeded()
        // The grid stays hidden and load-more off until a result observer in createObserve shows
        // it and enables load-more.
        showLoadingDialog()
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.recycle.isVisible = false
        mViewModel.let {
            // isInit = true marks the first load; the error paths use it to decide whether the
            // full-page error view replaces the content.
            it.isInit = true
            // The lambda passed to getData hides the loading dialog, shows the error view while
            // isInit is still true and hides it otherwise, ends any refresh or load-more
            // animation, and returns false.
            it.getData {
                hideLoading(1.0)
                if (mViewModel.isInit) {
                    mBinding.emptyLayout.isVisible = false
                    mBinding.llErrorView.isVisible = true
                } else {
                    mBinding.llErrorView.isVisible = false
                }
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                false
            }
        }
        // During the first load an HTTP error shows the error view only if nothing has yet been
        // recorded in isDataInUI, so already shown content stays; after the first load the error
        // view is hidden and only the toast reports the message.
        mViewModel.setOnErrorListener(object :HttpErrorListener{
            override fun onError(code: String, errorMsg: String?) {
                val viewModel = mViewModel
                viewModel.let {
                    if (viewModel.isInit) {
                        if (viewModel.isDataInUI.isEmpty()) {
                            mBinding.emptyLayout.isVisible =  false
                            mBinding.llErrorView.isVisible = true
                        }
                    } else {
                        mBinding.llErrorView.isVisible =  false
                    }
                }

                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                hideLoading(1.0)
                ToastUtil.showToast(requireContext().applicationContext, errorMsg)
            }
        })

        // This listener only hides the error view.
        mViewModel.setOnXXListener(object : HomeRecommendViewModelV2.StaggerViewErrorListener{
            override fun viewError() {
                mBinding.llErrorView.isVisible = false
            }
        })

        mViewModel.setOnEmptyDataListener(object : HomeRecommendViewModelV2.EmptyDataListener{
            // Refresh animations and the loading dialog always stop; the empty layout replaces the
            // error view only when showEmpty is true.
            override fun getEmptyData(showEmpty: Boolean) {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()

                hideLoading(1.0)
                if (showEmpty) {
                    mBinding.llErrorView.isVisible = false
                    mBinding.emptyLayout.isVisible = true
                }
            }

        })

        // Retry from the error view: notifies the listener and reloads with the same callback as
        // the first load, but without resetting any view model flags, so isInit keeps its current
        // value.
        mBinding.refreshBtn.setOnClickListener {
            // 通知
            pageDataRefreshListener?.onHomepageRecomDataRefresh()
            showLoadingDialog()
            mViewModel.getData {
                hideLoading(1.0)
                if (mViewModel.isInit) {
                    mBinding.emptyLayout.isVisible = false
                    mBinding.llErrorView.isVisible = true
                } else {
                    mBinding.llErrorView.isVisible = false
                }
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                false
            }
        }

        mBinding.noticeRcy.layoutManager=LinearLayoutManager(requireContext())
        mBinding.noticeRcy.adapter = noticeAdapter
        // BannerHelper gets the view lifecycle, so its work is tied to this view rather than to
        // the fragment.
        hotkeyHelper = BannerHelper(mBinding.noticeRcy, RecyclerView.VERTICAL, viewLifecycleOwner.lifecycle)
        // Closing hides the bar only until the next noticeResult with items, whose observer makes
        // it visible again.
        mBinding.closeNotice.setOnClickListener {
            mBinding.noticeLayout.isVisible = false
            hotkeyHelper?.stop()
        }
        mBinding.recycle.addOnScrollListener(MyScrollListener())
        // Two columns laid out vertically; item heights may differ per column.
        mBinding.recycle.layoutManager=StaggeredGridLayoutManager(2,RecyclerView.VERTICAL)
        // Item spacing of 35 from SpaceViewItemLine, with edge padding on and header/footer
        // padding off.
        val spaceViewItemLine = SpaceViewItemLine(35)
        spaceViewItemLine.setPaddingStart(false)
        spaceViewItemLine.setPaddingEdgeSide(true)
        spaceViewItemLine.setPaddingHeaderFooter(false)

        mBinding.recycle.addItemDecoration(spaceViewItemLine)
        // The slot list must be the first header: later code treats any header past the first as
        // the stagger title and removes the last header when it needs to drop that title.
        staggerAdapter.addHeader(headerStagger())
        // Long press opens ItemClickDialog with the strings from clickMsgData; confirming removes
        // the pressed position pos, not the position the dialog reports. Returning true consumes
        // the long press.
        staggerAdapter.setOnItemLongClickListener { pos ->
            val itemClickDialog = ItemClickDialog.newInstance(clickMsgData).setOnDialogClickListener(object : ItemClickDialog.DialogItemClickListener {
                override fun itemConfirm(position: Int) {
                    staggerAdapter.remove(pos)
                }
            })
            itemClickDialog.show(childFragmentManager)
            true
        }
        // Adds the handlers for the queue and banner item types before the adapter is attached to
        // the grid.
        staggerPagerClick()
        mBinding.recycle.adapter=staggerAdapter

        mBinding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh resets the page: the grid is cleared, the title header is removed, and
        // the view model flags are set for a full reload from page zero. isLoadMoreStagger = 0 is
        // what the result observers use for their empty-first-page check and for the tracking
        // page_id.
        mBinding.refreshLayout.setOnRefreshListener {
            // 通知
            pageDataRefreshListener?.onHomepageRecomDataRefresh()
            staggerAdapter.clear()
            // Example: with the slot list and a title header, headerCount is 2, so the header at
            // index 1 (the title) is removed and containStaggerTitle resets, letting the next
            // result add a fresh title.
            if(staggerAdapter.headerCount>1||containStaggerTitle){
                containStaggerTitle=false
                staggerAdapter.removeHeader(staggerAdapter.getHeader(staggerAdapter.headerCount-1))
            }
            mViewModel.let {
                it.isRefresh = true
                it.isFirstVisit = false
                it.isLoadMoreStagger = 0
                it.isRefreshStaggers = true
                it.isInit = false
            }
            // Unlike the first load and the retry button, this callback does not touch the error
            // view; it only ends the loading dialog and the refresh animations.
            mViewModel.getData {
                hideLoading(1.0)
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                false
            }
            (activity as? MainActivity)?.refreshCartLabel(false)
            // 上报下拉刷新事件
            Tracker.postTrackTryDirectly(
                "index_refresh_pull",
                mapOf("page_name" to "index")
            )
            // 收起提醒一次
            mBinding.tvRefreshNotice.isVisible = false
            ObnotroHelper.isShowRefreshTip(true)
        }

        // Load more clears isRefresh and isInit and asks the view model for the next page of slot
        // details; the result observers then append, because isRefresh is false.
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.isRefresh = false
            mViewModel.isInit=false
            mViewModel.fetchPageableRecommendSlotDetail(true)
        }
        // 监听下首页顶部提示显示状态 - 在refresh相关的初始化代码后去监听
        ObnotroHelper.isShowRefreshTip { tip: String ->
            mBinding.tvRefreshNotice.isVisible = tip.isEmpty()
        }
    }

    /**
     * 通知进行内部滚动到顶，并触发下拉刷新
     */
    override fun notifyScrollToTop() {
        // Returns when the page context is gone or the binding has not been created yet, since
        // mBinding could not be used then.
        this.getPageContext() ?: return
        if (!bindingHasInitialized) {
            return
        }
        // Acts only when the refresh layout is idle, so a refresh or load-more already running is
        // never disturbed by another autoRefresh.
        when (mBinding.refreshLayout.state) {
            RefreshState.None -> {
                // 滚动
                try {
                    val targetRcv = mBinding.recycle
                    val itemPosition: Int = targetRcv.findFirstVisibleItemPosition()

                    // With no visible item nothing happens, not even the refresh.
                    if (itemPosition != RecyclerView.NO_POSITION) {
                        // scrollToPosition jumps without animation; example: first visible item 12
                        // jumps straight to item 0.
                        if (itemPosition != 0) {
                            mBinding.recycle.scrollToPosition(0)
                        } else {
                            // 可视item的第一个 刚好为第一项,需要再按偏移量滚回顶端
                            val move: Int = mBinding.recycle.computeVerticalScrollOffset()
                            // The offset is in pixels; scrolling by its negative brings a partly
                            // scrolled first item fully back into view. Example: offset 240 gives
                            // scrollBy(0, -240), and offset 0 skips the scroll.
                            if (move > 0) {
                                mBinding.recycle.stopScroll()
                                targetRcv.scrollBy(0, -move)
                            }
                        }

                        // 然后，触发下拉刷新
                        mBinding.refreshLayout.autoRefresh()
                    }
                } catch (ex: java.lang.Exception) {
                    // 避免滚动时崩溃
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * 在onViewCreated中检查注册赠送活动是否有数据，如果有数据， 则处理下悬浮球逻辑
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reward data that arrived before the view existed was stored in registerReward; replaying
        // it here sends it through the normal check, which clears the stored copy once the
        // fragment is added and the binding is initialized.
        super.onViewCreated(view, savedInstanceState)
        // 注册赠送活动的回显处理下
        this.registerReward?.also {
            try {
                this.checkRegisterRewardFloatingBallShow(
                    registerReward = it
                )
            } catch (e: Exception) {
                // do nothing
            }
        }
    }


    // 记录下注册赠送活动的数据
    private var registerReward: RegisterRewardUIData? = null
    /**
     * Created on first display and reused afterwards; clearRegisterRewardFloatingView detaches it
     * and each display adds it back to the root.
     */
    private lateinit var registerRewardTipView: RegisterRewardFloatingBallTipView

    /**
     * 检查注册赠送活动悬浮球显示，页面未初始化时先记录数据
     */
    fun checkRegisterRewardFloatingBallShow(
        registerReward: RegisterRewardUIData
    ) {
        // Before the fragment is attached or its binding exists, only the latest data is kept; an
        // older pending value is overwritten.
        if (!this.isAdded || !bindingHasInitialized) {
            // 未初始化的情况，记录下传入的数据
            this.registerReward = registerReward
            return
        }

        // 已经初始化完成，不应该用到了
        this.registerReward = null

        // 检查开始显示
        val pageContext = this.getPageContext() ?: return

        // 清理容器
        this.clearRegisterRewardFloatingView()

        // A manual close earlier today suppresses the ball; the container was already cleared
        // above, so an existing ball disappears as well.
        if (ObnotroHelper.getRegisterRewardBallCloseByManualInToday()) {
            // 用户今天手动里关闭了，忽略这些数据
            return
        }

        // Built once with a generated id and reused on every later call.
        if (!this::registerRewardTipView.isInitialized) {
            registerRewardTipView = RegisterRewardFloatingBallTipView(pageContext).also {
                it.id = View.generateViewId()
                it.layoutParams = RelativeParams()
            }
        }

        // 显示浮动球
        registerRewardTipView.inflate(registerReward, object : RegisterRewardFloatingBallTipView.Callback {
            // viewLifecycleOwner throws when there is no view, so null is returned in that case.
            override fun getLifecycleOwnerIns(): LifecycleOwner? {
                return try {
                    this@HomeRecommendFragmentV2.viewLifecycleOwner
                } catch (ex: Exception) {
                    null
                }
            }

            // pa01 carries the reward item type only when singleValidReward is true and
            // firstValidRewardItem is non-null. Navigation then follows the flags:
            // multiValidReward shows the reward dialog through MainActivity; otherwise
            // singleValidReward routes to the first valid item's route URL when it has one.
            override fun onRegisterRewardBallClicked(data: RegisterRewardUIData, view: View) {
                this@HomeRecommendFragmentV2.getPageContext() ?: return
                // 上报点击
                try {
                    Tracker.postTrackTryDirectly("sideIcon_click", mutableMapOf<String, Any?>(
                        "page_name" to "index"
                    ).also {
                        val singleData = if (data.singleValidReward) data else null
                        if (singleData != null) {
                            val rewardItem = singleData.firstValidRewardItem
                            if (rewardItem != null) {
                                it["pa01"] = rewardItem.rewardItemType
                            }
                        }
                    })
                } catch (e: Exception) {
                    // no nothing
                }

                if (data.multiValidReward) {
                    // 两项以上的，弹出框
                    try {
                        ((activity) as? MainActivity)?.showRegisterRewardDialog(data)
                    } catch (e: Exception) {
                        // no nothing
                    }
                } else if (data.singleValidReward) {
                    // 1项有效数据则直接跳
                    val rewardItem = data.firstValidRewardItem
                    rewardItem?.rewardRouteUrl?.let { routing(it) }
                }
            }

            // A user close removes the ball and saves the manual close for today, so later checks
            // today return before showing it.
            override fun onRegisterRewardBallCloseClicked(data: RegisterRewardUIData, view: View) {
                this@HomeRecommendFragmentV2.getPageContext() ?: return
                clearRegisterRewardFloatingView(syncLocal = true)
            }
        })
        // 位置
        registerRewardTipView.layoutParams = RelativeParams().also {
            // Pinned to the end edge and centred vertically in the root RelativeLayout; these
            // params replace the ones set when the view was created.
            it.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
            it.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        }
        // 上报显示
        try {
            Tracker.postTrackTryDirectly("sideIcon_show", mapOf(
                "page_name" to "index"
            ))
        } catch (e: Exception) {
            // no nothing
        }
        // 清理后，放到正确的位置
        mBinding.rlHomeRecommendRoot.addView(registerRewardTipView)
    }


    /**
     * 清理注册赠送活动悬浮球
     */
    fun clearRegisterRewardFloatingView(syncLocal: Boolean = false) {
        // Does nothing to the view when it was never created or has no parent; otherwise it is
        // detached from its current parent.
        if (this::registerRewardTipView.isInitialized) {
            if (registerRewardTipView.parent != null) {
                (registerRewardTipView.parent as? ViewGroup)?.removeView(registerRewardTipView)
            }
        }

        // Only the user close passes syncLocal = true; the call from
        // checkRegisterRewardFloatingBallShow uses the default, so clearing there does not mark
        // today as closed.
        if (syncLocal) {
            // 同步修改用户操作
            ObnotroHelper.setRegisterRewardBallCloseByManualInToday(true)
        }
    }


    /**
     * Builds the grid's first header: an inflated layout holding a vertical RecyclerView bound to
     * headerAdapter, so the slot list scrolls as part of the grid. headerRcv is assigned when this
     * view is created, and onBindView does nothing.
     */
    private fun headerStagger():InterItemView{
        return object : InterItemView {
            override fun onCreateView(parent: ViewGroup): View {
                // Inflated with a null parent, so root layout params from the XML are not applied.
                val headView= LayoutInflater.from(context).inflate(R.layout.home_head_all_view,null)
                headerRcv = headView.findViewById(R.id.head_all_rcv)
                headerRcv.layoutManager = LinearLayoutManager(requireContext())
                headerRcv.adapter = headerAdapter
                return headView
            }

            override fun onBindView(headerView: View) {
            }
        }
    }

    /**
     * Builds a header showing the given title; the text is set once, when the view is created.
     */
    private fun staggerTitle(title: String): InterItemView {
        return object : InterItemView {
            override fun onCreateView(parent: ViewGroup): View {
                val headView = LayoutInflater.from(context).inflate(R.layout.home_stagger_title, null)
                headView.findViewById<TextView>(R.id.tagger_title).text = title
                return headView
            }

            override fun onBindView(headerView: View) {
            }
        }
    }

    /**
     * Registers handlers for the queue and banner item types. Long press on either opens the same
     * dialog and removes the pressed position on confirm; a queue click does nothing and a banner
     * click shows its position in a toast.
     */
    private fun staggerPagerClick() {
        staggerAdapter.setQueueListener(object : HomeStaggerAdapter.StaggerAdapterQueueListener {
            override fun onLongClick(position: Int) {
                val itemClickDialog = ItemClickDialog.newInstance(clickMsgData).setOnDialogClickListener(object : ItemClickDialog.DialogItemClickListener {
                    override fun itemConfirm(clickPosition: Int) {
                        staggerAdapter.remove(position)
                    }
                })
                itemClickDialog.show(childFragmentManager)
            }
            override fun onClick(position: Int) {
            }
        })

        staggerAdapter.setBannerListener(object : HomeStaggerAdapter.StaggerAdapterBannerListener {
            override fun onLongClick(position: Int) {
                val itemClickDialog = ItemClickDialog.newInstance(clickMsgData).setOnDialogClickListener(object : ItemClickDialog.DialogItemClickListener {
                    override fun itemConfirm(clickPosition: Int) {
                        staggerAdapter.remove(position)
                    }
                })
                itemClickDialog.show(childFragmentManager)
            }

            override fun onClick(position: Int) {
                ToastUtil.showToast(requireContext(), position.toString())
            }
        })
    }

    /**
     * All observers except the grey-mode one use viewLifecycleOwner and end with the view;
     * greyModeChangeEvent is observed with the fragment as owner.
     */
    override fun createObserve() {
        super.createObserve()
        mViewModel.let {
            // Any single-slot change redraws every header item; the emitted value itself is
            // ignored.
            it.changeSlotDataResult.observe(viewLifecycleOwner) { _ ->
                headerAdapter.notifyDataSetChanged()
            }
            // A null result or null list hides the bar; an empty list hides it and returns.
            // Example: three notices show the bar and start hotkeyHelper; one notice shows it with
            // scrolling stopped.
            it.noticeResult.observe(viewLifecycleOwner) { data ->
                data?.data?.also {
                    if (it.isEmpty()) {
                        mBinding.noticeLayout.isVisible = false
                        return@observe
                    }

                    mBinding.noticeLayout.isVisible = true
                    noticeAdapter.setList(it)
                    if (it.size >= 2) { // 多条时滚动
                        hotkeyHelper?.start()
                    } else { // 单条不滚动
                        hotkeyHelper?.stop()
                    }
                } ?: run {
                    mBinding.noticeLayout.isVisible = false
                }
            }

            // Each delivered page is added to isDataInUI, which the error listener checks before
            // replacing content. The title header is added once per refresh cycle:
            // containStaggerTitle blocks repeats until a refresh or an empty first page resets it.
            it.staggerResult.observe(viewLifecycleOwner) { list ->
                mBinding.apply {
                    recycle.isVisible = true
                    emptyLayout.isVisible = false
                    refreshLayout.setEnableLoadMore(true)
                    mViewModel.isDataInUI.add(list)
                    ObnotroLogUtil.i("containStaggerTitle:${containStaggerTitle}")
                    if (!containStaggerTitle && it.staggerTitle.isNotEmpty()) {
                        staggerAdapter.addHeader(staggerTitle(it.staggerTitle))
                        containStaggerTitle = true
                    }
                    // 数据为空且为第一页,且有title header时移除title
                    if (list.isEmpty() && it.isLoadMoreStagger == 0 && (staggerAdapter.headerCount > 1 || containStaggerTitle)) {
                        containStaggerTitle = false
                        staggerAdapter.removeHeader(staggerAdapter.getHeader(staggerAdapter.headerCount - 1))
                    }

                    val target = staggerAdapter
                    // During a refresh the grid is replaced; otherwise a non-empty page is
                    // appended and an empty one tells the refresh layout there is no more data.
                    if (it.isRefresh) {
                        target.clear()
                        target.addAll(list)
                        refreshLayout.finishRefresh()
                    } else {
                        if (list.isNotEmpty()) {
                            target.addAll(list)
                            refreshLayout.finishLoadMore()
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                    // Each delivered page sets the tracking node with page_id equal to
                    // isLoadMoreStagger and posts a visitPage event.
                    Tracker.setTrackNode(this@HomeRecommendFragmentV2, TrackNode(
                        "page_name" to "index_waterfull",
                        "page_id" to it.isLoadMoreStagger.toString()
                    ))
                    Tracker.postTrack(this@HomeRecommendFragmentV2, "visitPage")
                }

                hideLoading(1.0)
            }

            // Same handling as staggerResult, except that load-more is switched off again after
            // each delivery, overriding the enable just above, and no page tracking is posted.
            it.staggerManuallyResult.observe(viewLifecycleOwner) { list ->
                mBinding.apply {
                    recycle.isVisible = true
                    emptyLayout.isVisible = false
                    refreshLayout.setEnableLoadMore(true)
                    mViewModel.isDataInUI.add(list)
                    ObnotroLogUtil.i("containStaggerTitle:${containStaggerTitle}")
                    if (!containStaggerTitle && it.staggerTitle.isNotEmpty()) {
                        staggerAdapter.addHeader(staggerTitle(it.staggerTitle))
                        containStaggerTitle = true
                    }
                    // 数据为空且为第一页,且有title header时移除title
                    if (list.isEmpty() && it.isLoadMoreStagger == 0 && (staggerAdapter.headerCount > 1 || containStaggerTitle)) {
                        containStaggerTitle = false
                        staggerAdapter.removeHeader(staggerAdapter.getHeader(staggerAdapter.headerCount - 1))
                    }

                    val target = staggerAdapter
                    if (it.isRefresh) {
                        target.clear()
                        target.addAll(list)
                        refreshLayout.finishRefresh()
                        refreshLayout.setEnableLoadMore(false)
                    } else {
                        if (list.isNotEmpty()) {
                            target.addAll(list)
                            refreshLayout.finishLoadMore()
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        refreshLayout.setEnableLoadMore(false)
                    }
                }

                hideLoading(1.0)
            }

            // A non-null header list hides the empty and error views, then on refresh resets the
            // header adapter's timer and replaces its items, or on load-more appends them. A null
            // value skips all of that but still hides the loading dialog.
            it.headBeanResult.observe(viewLifecycleOwner){
                if(it!=null){
                    mBinding.emptyLayout.isVisible = false
                    mBinding.recycle.isVisible = true
                    mBinding.refreshLayout.setEnableLoadMore(true)
                    mBinding.llErrorView.isVisible = false
                    mViewModel.isDataInUI.add(it)
                    val target = headerAdapter
                    if(mViewModel.isRefresh){
                        target.onResetTimer()
                        target.clear()
                        target.addAll(it)
                        mBinding.refreshLayout.finishRefresh()
                    }else{
                        target.addAll(it)
                        mBinding.refreshLayout.finishLoadMore()
                    }

                }
                hideLoading(1.0)
            }


            // The popup observer is registered only if isRefresh is true at the moment
            // createObserve runs; each popup result then asks MainActivity to check its popup ad.
            if (mViewModel.isRefresh) {
                it.homePopupResult.observe(viewLifecycleOwner){
                    (activity as? MainActivity)?.checkHomepagePopupAdShow()
                }
            }
            // Runs whenever the EventBus subscriber posts; dynamic = true makes the current grey
            // flag apply even when it has been turned off.
            greyModeChangeEvent.observe(this@HomeRecommendFragmentV2) {
                this.processGreyModeIfNeeded(dynamic = true)
            }
        }
    }



    /**
     * Only the idle state does work; onScrolled just forwards to super.
     */
    inner class MyScrollListener:RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val dy = recyclerView.computeVerticalScrollOffset()
                ObnotroLogUtil.i("当前滑动dy=$dy,提示条isVisible=${mBinding.tvRefreshNotice.isVisible}")
                // The refresh tip is hidden only when scrolling stops at least 100 dp down from
                // the top. ObnotroHelper.isShowRefreshTip(true) records that the tip has been
                // dismissed.
                if (recyclerView.computeVerticalScrollOffset() >= 100.dp) {
                    if (mBinding.tvRefreshNotice.isVisible) {
                        // 已经显示时，滑动超过100dp去掉
                        this@HomeRecommendFragmentV2.activity?.runOnUiThread {
                            mBinding.tvRefreshNotice.isVisible = false
                            ObnotroHelper.isShowRefreshTip(true)
                        }
                    }
                }
            }
        }
    }


    /**
     * Unregisters the subscriber added in initView; the isRegistered check keeps this from
     * throwing when registration never happened. Because headerAdapter is lazy, touching it here
     * creates it if it was never used before.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 解除事件订阅
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (tx: Exception) {
            // no nothing
        }
        headerAdapter.onDestroyHeaderAdapter()
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * 处理下灰色
     */
    private fun processGreyModeIfNeeded(dynamic: Boolean = false) {
        // With dynamic false it acts only when grey mode is on; with dynamic true it always
        // applies the current flag, so turning grey mode off is applied too. Example: isGreyMode
        // false and dynamic false does nothing; isGreyMode false and dynamic true calls
        // whetherGreyMode with false. Any failure is swallowed.
        try {
            if (AppStaticConfigManager.isGreyMode || dynamic) {
                SaturationView.getInstance()?.whetherGreyMode(mBinding.root, AppStaticConfigManager.isGreyMode)
            }
        } catch (tx: Throwable) {
            // 不能崩溃
        }
    }


    /**
     * EventBus calls this on the main thread; it only posts to greyModeChangeEvent and leaves the
     * view work to the observer set in createObserve.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun greyModeChange(bean: GreyModeChangeEvent) {
        this.greyModeChangeEvent.postValue(Unit)
    }


    /**
     * 处理厂商周上新点击
     * @param slotData 槽详情数据
     * @param byCorner from点击更多按钮
     * @param bySideLoad from滚动时触底拉取下一区数据
     */
    private fun handlePublisherSlotMore(slotData: PublisherSlotUIData, byCorner: Boolean = false, bySideLoad: Boolean = false) {
        // Returns without tracking when there is no page context. A non-blank corner link always
        // wins; without one, only a side load opens the manufacturer weekly page, so a corner
        // click on a slot with no link is tracked but does not navigate.
        this@HomeRecommendFragmentV2.getPageContext() ?: return
        // 统计点击“查看全部”事件
        this@HomeRecommendFragmentV2.trackHomepageRecomSlotActionEvent(
            isSeeMoreClick = byCorner,
            isScrollbarLoadViewMore = bySideLoad,
            slotType = RecommendSlotEnum.PUBLISHERS_APP)
        // 跳转到对应link
        slotData.cornerBtnLink?.takeIf { it.isNotBlank() }?.let {
            routing(it)
            return
        }

        if (bySideLoad) {
            // 滚动触发路由到厂商周
            routingByPageName("ManufacturerWeeklyPage")
        }
    }


    /**
     * Unlike the publisher handler, both corner clicks and side loads fall back to the show-more
     * page keyed by slotId when the corner link is null or blank.
     */
    private fun handleHotGameSlotMore(slotData: HotGamesRecomSlotUIData, byCorner: Boolean = false, bySideLoad: Boolean = false) {
        this@HomeRecommendFragmentV2.getPageContext() ?: return
        // 统计点击“查看全部”事件
        this@HomeRecommendFragmentV2.trackHomepageRecomSlotActionEvent(
            isSeeMoreClick = byCorner,
            isScrollbarLoadViewMore = bySideLoad,
            slotType = RecommendSlotEnum.HOT_GAMES_APP)
        // 跳转到对应link
        if (!slotData.cornerBtnLink.isNullOrBlank()) {
            slotData.cornerBtnLink?.let { routing(it) }
            return
        }
        routing(
            "/appui/slot/ShowMoreSlotSkusActivity",
            bundleOf(
                "key_page_params_info" to SlotRoutingParamBean(
                    slotData.slotId
                )
            )
        )
    }


    /**
     * The page context is kept because the fallback, the mall's virtual goods page, is opened from
     * it; a null context skips tracking and navigation.
     */
    private fun handleVirtualHorizontalSlotMore(slotData: VirtualCustomBean, byCorner: Boolean = false, bySideLoad: Boolean = false) {
        val pageContext = this@HomeRecommendFragmentV2.getPageContext() ?: return
        // 统计点击“查看全部”事件
        this@HomeRecommendFragmentV2.trackHomepageRecomSlotActionEvent(
            isSeeMoreClick = byCorner,
            isScrollbarLoadViewMore = bySideLoad,
            slotType = if (slotData.isVertical) RecommendSlotEnum.VIRTUAL_VERTICAL else RecommendSlotEnum.VIRTUAL_HORIZONTAL
        )
        // 跳转到对应link
        slotData.cornerBtnLink?.takeIf { it.isNotEmpty() }?.let {
            routing(it)
            return
        }
        // 需要兜底 - 跳转到虚拟商品分类页
        pageContext.toMallVirtualPage()
    }

    /**
     * Implemented by the host to hear about user-triggered reloads before they start.
     */
    interface OnPageDataRefreshListener{
        fun onHomepageRecomDataRefresh()
    }
    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnRefreshHotKeyListener(listener:OnPageDataRefreshListener){
        pageDataRefreshListener = listener
    }

}
