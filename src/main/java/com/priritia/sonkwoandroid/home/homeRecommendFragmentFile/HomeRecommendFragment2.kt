/*
 * Drives a home-page recommendation tab: a pull-to-refresh, two-column staggered feed whose first
 * header is a nested list of recommendation slots, with a rotating notice bar, a floating image
 * button, a one-time popup and grey-mode styling. initView wires the views and listeners and
 * starts the first fetch through the view model. createObserve then reacts to the view model's
 * LiveData, filling the slot list from headBeanResult and the feed from staggerResult or
 * staggerManuallyResult. The view model flags isRefresh, isInit and isLoadMoreStagger are set here
 * before each fetch; they decide whether results replace or extend the lists and whether a failure
 * shows the full error view. A scroll listener slides the floating image aside while the feed
 * moves and back when it stops.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.DialogManager
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.GiveAwayRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.utils.BannerHelper
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.loadNormal
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.base.work.config.GreyModeChangeEvent
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.view.tablayoutmedia.findFirstVisibleItemPosition
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.HomeFragmentRecommend2Binding
import com.priritia.http.HttpErrorListener
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.common.adapter.HomeNoticeAdapter
import com.priritia.sonkwoandroid.home.HomeRecomUICallback
import com.priritia.sonkwoandroid.home.IHomepageTabPage
import com.priritia.sonkwoandroid.home.ItemClickDialog
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter
import com.priritia.sonkwoandroid.home.bean.FlashSaleListBean
import com.priritia.sonkwoandroid.home.bean.ItemClickBean
import com.priritia.sonkwoandroid.home.bean.VirtualCustomBean
import com.priritia.sonkwoandroid.home.fragment.HomeFragment
import com.priritia.sonkwoandroid.home.tab.HomepageTabUIData
import com.priritia.sonkwoandroid.home.view.GiveAwayItemView
import com.priritia.sonkwoandroid.kit.TrackingExtParams
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.main.dialog.AdDialog
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotUIData
import com.priritia.sonkwoandroid.slot.GameThemeRandomSlotView
import com.priritia.sonkwoandroid.slot.HotGamesRecomSlotUIData
import com.priritia.sonkwoandroid.slot.HotGamesSlotItemUIData
import com.priritia.sonkwoandroid.slot.PublisherSlotItemUIData
import com.priritia.sonkwoandroid.slot.PublisherSlotUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotCornerActionEnum
import com.priritia.sonkwoandroid.slot.navi.HomeNaviRecomSlotUIData
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.sonkwoandroid.utils.SaturationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.yczbj.ycrefreshviewlib.inter.InterItemView
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine
import kotlin.jvm.internal.Ref

/**
 * Implements IHomepageTabPage through pageType, which reports the RECOMMEND tab, and
 * notifyScrollToTop.
 */
class HomeRecommendFragment2 : BaseFragment<HomeRecommendViewModel2, HomeFragmentRecommend2Binding>(R.layout.home_fragment_recommend2),IHomepageTabPage {

    override val pageType: HomepageTabUIData.TabTypeEnum
        get() = HomepageTabUIData.TabTypeEnum.RECOMMEND

    lateinit var adDialog: AdDialog
    /**
     * Kept current by MyScrollListener.onScrolled. It starts true, so a fling that settles before
     * any onScrolled call does not hide the floating image.
     */
    private var isTop = true
    private var isBottom = false
    /**
     * Set on the first settling frame of a fling that hides the image and cleared when scrolling
     * goes idle, so each fling triggers at most one hide.
     */
    private var isRecycleViewScroll = false
    private var listener: OnRefreshBottomListener? = null
    /**
     * Flipped by each tap on the share image and passed to the bottom listener, until the
     * iconResult observer replaces that click listener.
     */
    private var visMidTab = false
    /**
     * Assigned only when the feed adapter creates the fixed header view. Reading visible before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var headerRcv: RecyclerView

    /**
     * Built on first use with requireContext(), so it must first be touched after attach, as
     * initView does.
     */
    private val staggerAdapter by lazy { HomeStaggerAdapter(requireContext(), this) }
    /**
     * Shared list of long-press dialog entries. getClickMsgData rebuilds it in place on every
     * call.
     */
    internal val dataList = ArrayList<ItemClickBean>()
    private var animator: ObjectAnimator? = null
    /**
     * True once a show animation has finished. hindShareImg clears it, so the next show waits 1000
     * ms before sliding back.
     */
    private var isAnimatorEnd = false

    /**
     * Passed to each getData call and cleared the first time a popup result with a picture
     * arrives, so the popup path runs at most once per fragment instance.
     */
    private var needShowAdDialog: Boolean = true

    /**
     * Whether the title header has been added after the fixed slot-list header. The refresh
     * listener and both feed observers use it together with headerCount to add the title once and
     * remove it again.
     */
    private var containStaggerTitle = false
    /**
     * Receives the three callback objects declared below. Those are initialised during
     * construction, before this lazy body can first run.
     */
    private val headerAdapter: StaggerHeaderAdapter by lazy {
        StaggerHeaderAdapter(
            requireContext(),
            this,
            homeRecomPageUICallback,
            giveAwayCallback,
            gameThemeCallback
        )
    }

    private var refreshHotKeyListener: OnRefreshHotKeyListener? = null
    private val noticeAdapter by lazy {
        return@lazy HomeNoticeAdapter()
    }
    /**
     * Carries the EventBus grey-mode event into a lifecycle-aware observer registered in
     * createObserve.
     */
    private val greyModeChangeEvent by lazy { SingleLiveEvent<Unit>() }

    /**
     * Created in initView over the notice list and started only when a notice result holds two or
     * more entries.
     */
    private var hotkeyHelper: BannerHelper? = null
    private val gameThemeCallback = object : GameThemeRandomSlotView.Callback {
        override fun gameThemeSlotBigImgClicked(bigImgLink: String?, skuData: PLPItemUIData?, data: GameThemeRandomSlotUIData) {
        }

        override fun gameThemeSlotCornerBtnClicked(cornerActionBtn: RecommendSlotCornerActionEnum?, data: GameThemeRandomSlotUIData) {
        }

        override fun gameThemeSlotGridSkuClicked(skuData: PLPItemUIData, data: GameThemeRandomSlotUIData) {
        }
    }

    /**
     * Handles taps on give-away items inside the slot list: it posts a tracking event and then
     * opens the give-away hall with the tapped area and SKU.
     */
    private val giveAwayCallback = object : GiveAwayItemView.ItemClickCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            // viewLifecycleOwner throws IllegalStateException when the fragment has no view.
            // Catching it makes this return null in that case instead of crashing.
            var tmp: LifecycleOwner? = null
            try {
                tmp = viewLifecycleOwner
            } catch (e: Exception) {
                //ignore
            }
            return tmp
        }

        override fun click(area: String, skuId: String, custonId: String) {
            // Tracking errors are swallowed so that navigation below still happens.
            try{
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click", mapOf(
                        "page_name" to "index",
                        "custom_id" to custonId,
                        "kind" to "APP_GiveAway_New",
                        "pa01" to area,
                        "sku_id" to skuId,
                    )
                )
            }catch (e:Throwable){}

            // The bundle carries a GiveAwayRoutingParamBean built from the tapped area and skuId.
            routing(
                "/appui/mall/GiveAwayHallActivity",
                bundleOf(
                    "key_give_away_info" to GiveAwayRoutingParamBean.createByBasicInfo(area, skuId),
                )
            )
        }
    }

    /**
     * Click handler passed to the slot-list adapter. Navigation slots, ranking slots and ranking
     * SKUs post tracking and then navigate.
     */
    private val homeRecomPageUICallback: HomeRecomUICallback = object : HomeRecomUICallback {
        override fun onHomeNaviSlotItemClicked(data: HomeNaviRecomSlotUIData.ItemData, view: View) {
            try {
                Tracker.postTrackTryDirectly(
                    "index_recommendSlot_click", mapOf(
                        "page_name" to "index",
                        "custom_id" to data.slotId,
                        "kind" to data.slotKind,
                        "index" to data.index,
                        "pa04" to data.title,
                    )
                )
            }catch (e:Throwable){}

            // A blank link becomes null, so the tap only records tracking. A link containing the
            // give-away marker opens the named FreeGiftPage. Any other link is handed to the
            // router unchanged.
            when (val link = data.link.ifBlank { null }){
                null->{
                    //nothing
                }
                else->{
                    when{
                        link.contains("Home_GiveAway_App") -> {
                            routingByPageName("FreeGiftPage")
                        }
                        else->{
                            routing(link)
                        }
                    }
                }
            }

        }

        override fun onClickedRankingRecomSlotToMore(
            targetRankingId: String?,
            trackingExtParams: TrackingExtParams,
            fromBottomBtn: Boolean,
            view: View
        ) {
            // Without a page context the tap is ignored entirely, tracking included.
            getPageContext()
                ?: return

            // The event name depends on where the tap came from: the bottom "more" button or the
            // slot's other entry. Both carry the ranking name from trackingExtParams.
            if(fromBottomBtn){
                Tracker.postTrackTryDirectly("in_semo_click", mapOf("page_name" to trackingExtParams.rankingName))
            }else{
                Tracker.postTrackTryDirectly("in_glid_click", mapOf("page_name" to "in", "pa01" to trackingExtParams.rankingName))
            }

            (parentFragment as? HomeFragment)?.switchToRanking(targetRankingId)
        }

        override fun onClickedRankingRecomSlotSku(sku: PLPItemUIData, isTopSku: Boolean, trackingExtParams: TrackingExtParams, view: View) {
            // Returns before tracking when there is no page context, because the context is needed
            // for the detail-page jump.
            val cxt = getPageContext()?: return
            try {
                Tracker.postTrackTryDirectly("index_recommendSlot_click", mapOf(
                    "page_name" to "index",
                    "custom_id" to trackingExtParams.homepageRecomSlotId,
                    "kind" to trackingExtParams.homepageRecomSlotKind,
                    "sku_tag" to sku.parseSkuTrackTagValue(),
                    "sku_id" to sku.skuId,
                    "pa01" to sku.area,
                    "pa02" to trackingExtParams.rankingName
                ))
            }catch (e:Throwable){}

            // Opens the SKU detail page with the SKU id and area also sent in the tracking map.
            PageSkipUtils.toSkuDetailPage(sku.skuId, sku.area, cxt)
        }

        override fun virtualSlotSideLoadCalled(slotData: VirtualCustomBean, byClicked: Boolean) {
        }

        override fun virtualSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum,
            slotData: VirtualCustomBean
        ) {
        }

        override fun gameThemeSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum,
            slotData: FlashSaleListBean
        ) {
        }

        override fun publisherSlotItemClicked(
            itemData: PublisherSlotItemUIData,
            slotData: PublisherSlotUIData
        ) {
        }

        override fun publisherSlotSideLoadCalled(slotData: PublisherSlotUIData, byClicked: Boolean) {
         
        }

        override fun publisherSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum,
            slotData: PublisherSlotUIData
        ) {
        }

        override fun hotGameSlotItemClicked(
            itemData: HotGamesSlotItemUIData,
            slotData: HotGamesRecomSlotUIData
        ) {
           
        }

        override fun hotGameSlotSideLoadCalled(
            slotData: HotGamesRecomSlotUIData,
            byClicked: Boolean
        ) {
        }

        override fun hotGameSlotCornerBtnClicked(
            action: RecommendSlotCornerActionEnum,
            slotData: HotGamesRecomSlotUIData
        ) {
           
        }

        override fun onClickAdImage(data: AdTitleSlotUIData) {
           
        }
    }
    /**
     * Runs per created view. It registers for EventBus, wires the loading, error, empty, notice,
     * feed and refresh handlers, and starts the first load with isInit set.
     */
    override fun initView() {
        try{
            // EventBus throws if a subscriber registers twice, so the check covers a recreated
            // view. onDestroy unregisters.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this)
            }
        }catch (e:Exception){}
        staggerTitle("")
        processGreyModeIfNeeded()

        // The feed stays hidden and load-more stays off until a result observer in createObserve
        // shows the list and enables paging.
        showLoadingDialog()
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.recycle.visibility = View.GONE
        mViewModel.geSearchCouponInfo()
        // isInit marks the first load. The failure paths below show the full error view only while
        // it is true, and the refresh and load-more listeners clear it.
        mViewModel.isInit = true
        // The lambda handles a failed first load. It hides the shimmer, shows the error view while
        // isInit is still true, and ends any running refresh or load-more animation.
        mViewModel.getData(needShowAdDialog) {
            mBinding.shimmerLayout.visibility = View.GONE
            if (mViewModel.isInit){
                mBinding.llErrorView.visibility = View.VISIBLE
            }else{
                mBinding.llErrorView.visibility = View.GONE

            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            false
        }
        // Network errors end both refresh and load-more and show the message as a toast. The error
        // view replaces the content only on the initial load; later failures keep what is already
        // shown.
        mViewModel.setOnErrorListener(object : HttpErrorListener {
            override fun onError(code: String, errorMsg: String?) {
                if (mViewModel.isInit){
                    mBinding.shimmerLayout.visibility = View.GONE
                    mBinding.llErrorView.visibility = View.VISIBLE
                }else{
                    mBinding.llErrorView.visibility = View.GONE

                }
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                hideLoading(1.0)
                ToastUtil.showToast(requireContext().applicationContext, errorMsg)
            }
        })
        // When the view model reports a feed view error, only the full error view is hidden.
        mViewModel.setOnXXListener(object : HomeRecommendViewModel2.StaggerViewErrorListener {
            override fun viewError() {
                mBinding.llErrorView.visibility = View.GONE
            }
        })

        // An empty response ends refresh, load-more and loading. emptyLayout is shown only when
        // showEmpty is true, and the next feed result hides it again.
        mViewModel.setOnEmptyDataListener(
            object : HomeRecommendViewModel2.EmptyDataListener {
                override fun getEmptyData(showEmpty: Boolean) {
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    hideLoading(1.0)
                    mBinding.shimmerLayout.visibility = View.GONE
                    if (showEmpty) {
                        mBinding.emptyLayout.visibility = View.VISIBLE
                    }
                }
            })

        // Retry button on the error view. It reruns getData with the same failure handling as the
        // first load and the current needShowAdDialog value.
        mBinding.refreshBtn.setOnClickListener {
            showLoadingDialog()
            mViewModel.getData(needShowAdDialog) {
                    mBinding.shimmerLayout.visibility = View.GONE
                    if (mViewModel.isInit){
                        mBinding.llErrorView.visibility = View.VISIBLE
                    }else{
                        mBinding.llErrorView.visibility = View.GONE

                    }
                    false
            }
        }
        val noticeRcv = mBinding.noticeRcy
        noticeRcv.layoutManager = LinearLayoutManager(requireContext())
        noticeRcv.adapter = noticeAdapter
        // Bound to the view lifecycle. The close button stops it and hides the whole notice bar
        // for this view.
        hotkeyHelper = BannerHelper(noticeRcv, 1, viewLifecycleOwner.lifecycle)
        mBinding.closeNotice.setOnClickListener {
            mBinding.noticeLayout.visibility = View.GONE
            hotkeyHelper?.stop()
        }

        mBinding.recycle.run {
            this.addOnScrollListener(MyScrollListener())
            // Two columns, vertical. Headers added to the adapter sit above both columns.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            val itemDecoration = SpaceViewItemLine(35)
            // Spacing applies only between items: no padding at the start, at the outer edges, or
            // around headers and footers.
            itemDecoration.setPaddingStart(false)
            itemDecoration.setPaddingEdgeSide(false)
            itemDecoration.setPaddingHeaderFooter(false)
            addItemDecoration(itemDecoration)
        }
        // The slot-list header is added first. A title header added later always sits at index
        // headerCount - 1, which is the one the removal code targets.
        staggerAdapter.also {
            it.addHeader(headerStagger())
            // Long-pressing a feed item opens the option dialog. StaggerItemDeleteListener
            // receives the adapter and the pressed position.
            it.setOnItemLongClickListener { position ->
                ItemClickDialog.newInstance(getClickMsgData())
                    .setOnDialogClickListener(StaggerItemDeleteListener(it, position))
                    .show(childFragmentManager)
                true
            }
            staggerPagerClick()
            mBinding.recycle.adapter = it
        }
        mBinding.refreshLayout.run {
            setEnableLoadMore(false)
            // Resets the view model's paging state (sendMap, both water-flow ids, recommendPage
            // and isLoadMoreStagger) so the next fetch starts from the first page. isRefresh =
            // true makes the observers replace the lists instead of appending.
            setOnRefreshListener {
                refreshHotKeyListener?.refreshHotKey()
                // The feed is emptied immediately while new data loads; the header list is
                // replaced later by headBeanResult.
                staggerAdapter.clear()
                mViewModel.sendMap.clear()
                mViewModel.waterFlowId = ""
                mViewModel.waterFlowManuallyId = ""
                ObnotroLogUtil.i("containStaggerTitle:${containStaggerTitle}")
                // drop the title header added on top of the fixed header
                if (staggerAdapter.headerCount > 1 || containStaggerTitle) {
                    containStaggerTitle = false
                    staggerAdapter.removeHeader(staggerAdapter.getHeader(staggerAdapter.headerCount - 1))
                }
                // The floating image stays hidden until an icon result shows it again.
                mBinding.shareImage.visibility = View.GONE
                mViewModel.isRefresh = true
                mViewModel.isFirstVisit = false
                mViewModel.isLoadMoreStagger = 0
                mViewModel.isRefreshStaggers = true
                mViewModel.geSearchCouponInfo()
                // With isInit false, a failed refresh keeps the current content rather than
                // showing the full error view.
                mViewModel.isInit = false
                mViewModel.recommendPage = 0
	            // The header data is fetched first; its layout then requests the slot pages and feed.
	            // A failed fetch ends the refresh (RecommendStaggerErrorHandler).
	            mViewModel.getData(errorCallBack = RecommendStaggerErrorHandler(mBinding, this@HomeRecommendFragment2, mViewModel, staggerAdapter))
                (activity as? MainActivity)?.refreshCartLabel(false)
                Tracker.postTrackTryDirectly("index_refresh_pull",mapOf("page_name" to "index"))
                // Pulling to refresh dismisses the refresh tip and stores that it was seen, the
                // same as scrolling 100 dp down.
                mBinding.tvRefreshNotice.visibility = View.GONE
                ObnotroHelper.isShowRefreshTip(true)
            }
            setOnLoadMoreListener {
                // isRefresh = false makes the result observers append the next page to the lists
                // instead of replacing them.
                mViewModel.isRefresh = false
                mViewModel.isInit = false
                // Once every slot page is in, the water flow feed loads (WaterFlowLoader).
                mViewModel.getPackageData(WaterFlowLoader(this@HomeRecommendFragment2, mViewModel))
            }
        }
        mBinding.shareImage.setOnClickListener {
            visMidTab = !visMidTab
            listener?.refreshBottom(visMidTab)
        }


        // The refresh tip is visible only when the stored value handed back is empty. Both the
        // refresh listener and the scroll listener set it with isShowRefreshTip(true).
        ObnotroHelper.isShowRefreshTip {
            mBinding.tvRefreshNotice.isVisible = it.isEmpty()
        }
    }

    /**
     * Scrolls the feed back to the top and starts a refresh. It does nothing when there is no page
     * context, no binding yet, or the refresh layout is busy.
     */
    override fun notifyScrollToTop() {
        getPageContext()
            ?: return
        if (bindingHasInitialized.not()){
            return
        }
        val refreshLayout = mBinding.refreshLayout
        // Only the idle state continues, so a call during a refresh or load-more does nothing.
        when(refreshLayout.state){
            RefreshState.None -> {
                //继续
            }
            else -> {
                return
            }
        }

        try {
            val position = mBinding.recycle.findFirstVisibleItemPosition()

            // NO_POSITION means nothing is laid out, so nothing happens.
            when (position) { // 查看起始展示位置
                RecyclerView.NO_POSITION -> {
                    return
                }
                0 -> { } //继续
                else -> {
                    // Away from the first item, the list jumps to it without animation and
                    // refreshes at once.
                    mBinding.recycle.scrollToPosition(0)
                    refreshLayout.autoRefresh()
                    return
                }
            }

            // At item 0 but partly scrolled, for example an offset of 240 px, the list scrolls by
            // (0, -240) to cancel exactly that offset. An offset of 0 maps to null and skips
            // scrolling.
            val scrollOffset = mBinding.recycle.computeVerticalScrollOffset()
                .let {
                    if (it > 0){
                        it
                    }else{
                        null
                    }
                }

            scrollOffset?.let {
                mBinding.recycle.run {
                    // Stopping the fling first keeps leftover momentum from moving the list after
                    // scrollBy.
                    stopScroll()
                    scrollBy(0, -it)
                }
            }

            // Exceptions from the scroll calls are swallowed, so a failure here also skips this
            // refresh.
            refreshLayout.autoRefresh()
        } catch (cause: Exception) {
        }
    }


    /**
     * Registers long-press handlers for the queue and banner item types. Each opens the same
     * option dialog with a remover bound to this fragment, the adapter and the pressed position.
     */
    private fun staggerPagerClick() {

        staggerAdapter.setQueueListener(object : HomeStaggerAdapter.StaggerAdapterQueueListener {
            override fun onClick(position: Int) {
            }

            override fun onLongClick(position: Int) {
                ItemClickDialog.newInstance(getClickMsgData())
                    .setOnDialogClickListener(StaggerItemRemover(this@HomeRecommendFragment2, staggerAdapter, position))
                    .show(childFragmentManager)
            }

        })
        staggerAdapter.setBannerListener(object : HomeStaggerAdapter.StaggerAdapterBannerListener {
            override fun onClick(position: Int) {
                ToastUtil.showToast(requireContext(), position.toString())
            }

            override fun onLongClick(position: Int) {
                ItemClickDialog.newInstance(getClickMsgData())
                    .setOnDialogClickListener(StaggerItemRemoverText(this@HomeRecommendFragment2, staggerAdapter, position))
                    .show(childFragmentManager)
            }
        })
    }

    /**
     * Refills the shared dataList from the item_click_txt string array, one ItemClickBean per
     * string, and returns that same instance to every dialog.
     */
    private fun getClickMsgData(): ArrayList<ItemClickBean> {
        val stringArray = resources.getStringArray(R.array.item_click_txt)
        dataList.clear()
        for (i in stringArray.indices) {
            dataList.add(ItemClickBean(stringArray[i]))
        }
        return dataList
    }


    /**
     * Registers all LiveData observers. The popup and icon observers depend on the view model's
     * isRefresh at the moment this runs.
     */
    override fun createObserve() {
        super.createObserve()
        mViewModel.run {
            // A non-empty notice result shows the bar and replaces its list. A null or empty
            // result hides the bar.
            noticeResult.observe(viewLifecycleOwner) { it ->
                if (!it.data.isNullOrEmpty()) {
                    mBinding.noticeLayout.visibility = View.VISIBLE
                    noticeAdapter.setList(it.data ?: arrayListOf())
                    // Rotation is started only for two or more notices; with a single notice it is
                    // stopped.
                    if (it.data!!.size>=2){
                        hotkeyHelper?.start()
                    }else{
                        hotkeyHelper?.stop()
                    }
                } else {
                    mBinding.noticeLayout.visibility = View.GONE
                }
            }
            // Feed page from the main water-flow source. It shows the list, enables paging and, on
            // the first non-empty data, adds the title header.
            staggerResult.observe(viewLifecycleOwner) { beans ->
                mBinding.run {
                    recycle.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                    refreshLayout.setEnableLoadMore(true)

                    isDataInUI.add(beans)

                    ObnotroLogUtil.i("containStaggerTitle:${containStaggerTitle}")
                    // The title header is added once per refresh cycle; the flag blocks a second
                    // copy on later pages.
                    if (!containStaggerTitle && staggerTitle.isNotEmpty()) {
                        staggerAdapter.addHeader(staggerTitle(staggerTitle))//添加Header
                        containStaggerTitle = true
                    }
                    // first page came back empty: drop the title header again
                    if (beans.isEmpty() && mViewModel.isLoadMoreStagger == 0 &&
                        (staggerAdapter.headerCount > 1 || containStaggerTitle)) {
                        containStaggerTitle = false
                        staggerAdapter.removeHeader(staggerAdapter.getHeader(staggerAdapter.headerCount - 1))
                    }
                    staggerAdapter.apply {
                        // On a refresh the page replaces the feed. Otherwise a non-empty page is
                        // appended, and an empty one marks load-more as finished with no more
                        // data.
                        if (isRefresh) {
                            clear()
                            addAll(beans)
                            refreshLayout.finishRefresh()
                        } else {
                            if (beans.isNotEmpty()) {
                                addAll(beans)
                                refreshLayout.finishLoadMore()
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }

                    // page_id is isLoadMoreStagger as a string, so right after a refresh it
                    // reports "0".
                    Tracker.setTrackNode(this@HomeRecommendFragment2, TrackNode("page_name" to "index_waterfull","page_id" to mViewModel.isLoadMoreStagger.toString()))
                    Tracker.postTrack(this@HomeRecommendFragment2, "visitPage")

                    hideLoading(1.0)
                }
            }

            // Feed page from the manually configured source. Title handling and replace or append
            // follow staggerResult, but paging is switched off afterwards.
            staggerManuallyResult.observe(viewLifecycleOwner) { beans ->
                mBinding.run {
                    recycle.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                    refreshLayout.setEnableLoadMore(true)

                    isDataInUI.add(beans)
                    ObnotroLogUtil.i("containStaggerTitle:${containStaggerTitle}")
                    if (!containStaggerTitle && staggerTitle.isNotEmpty()) {
                        staggerAdapter.addHeader(staggerTitle(staggerTitle))//添加Header
                        containStaggerTitle = true
                    }
                    // first page came back empty: drop the title header again
                    if (beans.isEmpty() && mViewModel.isLoadMoreStagger == 0 &&
                        (staggerAdapter.headerCount > 1 || containStaggerTitle)) {
                        containStaggerTitle = false
                        staggerAdapter.removeHeader(staggerAdapter.getHeader(staggerAdapter.headerCount - 1))
                    }
                    staggerAdapter.apply {
                        if (isRefresh) {
                            clear()
                            addAll(beans)
                            refreshLayout.finishRefresh()
                            // Load-more is disabled after every manual result, overriding the
                            // enable above, so pulling up does not ask for another page.
                            refreshLayout.setEnableLoadMore(false)
                        } else {
                            if (beans.isNotEmpty()) {
                                addAll(beans)
                                refreshLayout.finishLoadMore()
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }

                    hideLoading(1.0)
                }
            }

            // Slot-list data for the fixed header. It hides the shimmer, empty and error views and
            // enables paging.
            headBeanResult.observe(viewLifecycleOwner) { list ->
                list?.let {
                    mBinding.shimmerLayout.visibility = View.GONE
                    mBinding.emptyLayout.visibility = View.GONE
                    mBinding.recycle.visibility = View.VISIBLE
                    mBinding.refreshLayout.setEnableLoadMore(true)
                    mBinding.llErrorView.visibility = View.GONE

                    mViewModel.isDataInUI.add(it)
                    headerAdapter.run {
                        if (isRefresh) {
                            // On refresh the header adapter's timer is reset before its list is
                            // cleared and refilled.
                            onResetTimer()
                            clear()
                            addAll(it)
                            mBinding.refreshLayout.finishRefresh()
                        } else {
                            addAll(it)
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }

                }
                // Loading is hidden even when the result is null.
                hideLoading(1.0)
            }
           
            // Registered only if isRefresh is already true when createObserve runs. Otherwise
            // popup and icon results are not observed for this view.
            if (isRefresh) {
                homePopupResult.observe(viewLifecycleOwner) { it ->
                    it?.let { homePopupListBean ->
                        val url = if (homePopupListBean.data?.isEmpty() == true) {
                            null
                        } else {
                            homePopupListBean.data?.get(0)?.picture
                        }
                        // key joins the picture url and the link, and is set only when the first
                        // entry has a link. For example, picture "p" and link "l" give "pl". With
                        // no link, both key and linkUrl stay empty.
                        if (url != null && needShowAdDialog) {
                            var key = ""
                            var linkUrl = ""
                            if (null != it.data){
                                homePopupListBean.data?.get(0)?.link?.let { link ->
                                    linkUrl = link
                                    key = url + linkUrl
                                }
                            }
                            // Cleared before the popup check so later popup results, or fetches
                            // passing this flag, do not try again.
                            needShowAdDialog = false
                            // The stored popup key decides whether the popup shows again; a tap
                            // on it opens the link (AdDialogShower).
                            ObnotroHelper.getHomePopup(AdDialogShower(Ref.ObjectRef<String>().apply { element = key },
                                this@HomeRecommendFragment2, url, Ref.ObjectRef<String>().apply { element = linkUrl }))
                        }
                    }

                }

                // Floating image configuration. A null data list hides the image. Otherwise the
                // first picture is loaded and the image is shown only if the list has entries.
                iconResult.observe(viewLifecycleOwner) { it ->
                    it?.let { d ->
                        if (d.data != null) {
                            mBinding.shareImage.apply {
                                // An empty string is passed when there is no first picture.
                                loadNormal(d.data?.firstOrNull()?.picture ?: "")

                                if (d.data.isNullOrEmpty()) {
                                    visibility = View.GONE
                                } else {
                                    visibility = View.VISIBLE
                                }
                                // Replaces the toggle listener set in initView. From now on a tap
                                // follows the first entry's link: the give-away marker opens
                                // FreeGiftPage, and anything else goes through JumpFile.
                                setOnClickListener {
                                    d.data?.get(0)?.link?.let { url ->
                                        if(url.contains("Home_GiveAway_App")){
                                            PageSkipUtils.toPage(requireContext(), "FreeGiftPage")
                                        }else {
                                            JumpFile.jump(requireContext(), url)
                                        }
                                    }
                                }
                            }
                        } else {
                            mBinding.shareImage.visibility = View.GONE
                        }
                    }
                }

            }

            // Observed with the fragment as owner rather than the view owner. The forced call
            // applies the current grey flag whether it was switched on or off.
            greyModeChangeEvent.observe(this@HomeRecommendFragment2) {
                processGreyModeIfNeeded(true)
            }

        }
    }

    /**
     * Fixed first header of the feed: a vertical RecyclerView showing the slot list through
     * headerAdapter. Creating it also assigns headerRcv.
     */
    private fun headerStagger() = object : InterItemView {
        override fun onCreateView(parent: ViewGroup): View {
            // Inflated without a parent, so the root's layout_* attributes from XML are not
            // applied.
            var inflate = LayoutInflater.from(context).inflate(R.layout.home_head_all_view, null)
            headerRcv = inflate.findViewById(R.id.head_all_rcv)
            headerRcv.layoutManager = LinearLayoutManager(requireContext())
            headerRcv.adapter = headerAdapter
            return inflate
        }

        override fun onBindView(headerView: View) {

        }

    }

    /**
     * Header showing the feed title. The text is set once at creation and onBindView does nothing,
     * so a new title needs a new header object.
     */
    private fun staggerTitle(title: String) = object : InterItemView {
        override fun onCreateView(parent: ViewGroup): View {
            val inflate = LayoutInflater.from(context).inflate(R.layout.home_stagger_title, null)
            val viewById: TextView = inflate.findViewById(R.id.tagger_title)
            viewById.text = title
            return inflate
        }

        override fun onBindView(headerView: View) {

        }
    }

    /**
     * Positions in the slot list whose views are at least partly on screen. It returns an empty
     * list when the layout manager is not linear.
     */
    val visible: List<Int>
        get() {
            //记录第一个可见的item索引
            val firstVisible: Int
            //记录最后一个可见的item索引
            val lastVisible: Int
            val layoutManager = headerRcv.layoutManager
            val list = ArrayList<Int>()
            if (layoutManager is LinearLayoutManager) {
                firstVisible = layoutManager.findFirstVisibleItemPosition()
                lastVisible = layoutManager.findLastVisibleItemPosition()
                for (i in firstVisible..lastVisible) {
                    // A laid-out view that is fully clipped returns false and is left out; a
                    // position with no view is skipped.
                    if (layoutManager.findViewByPosition(i)
                            ?.getGlobalVisibleRect(Rect()) == true
                    ) {
                        list.add(i)
                    }
                }
            }
            return list
        }


    /**
     * Slides the floating image back to translationX 0. It waits 1000 ms unless the last show
     * already finished, in which case it moves at once.
     */
    fun showShareImg() {
        animator = ObjectAnimator.ofFloat(mBinding.shareImage, "translationX", 0f)
        animator?.let { shareImgAnim(true, it) }
    }


    /**
     * Slides the floating image right so a third of it stays visible, and clears isAnimatorEnd so
     * the next show is delayed.
     */
    fun hindShareImg() {
        isAnimatorEnd = false
        // The shift is width - width / 3 in integer pixels: a width of 90 gives 90 - 30 = 60, and
        // a width of 100 gives 100 - 33 = 67.
        val dp = mBinding.shareImage.width
        animator = ObjectAnimator.ofFloat(
            mBinding.shareImage,
            "translationX",
            (dp - dp / 3).toFloat()
        )

        animator?.let { shareImgAnim(false, it) }
    }

    /**
     * Runs a 300 ms animation. Each call configures the animator it is given and adds its own
     * listener.
     */
    private fun shareImgAnim(isShow: Boolean, animator: ObjectAnimator) {
        if (isShow) {
            if (!isAnimatorEnd) {
                animator.startDelay = 1000
            }
        }
        animator.duration = 300
        // Only a finished show sets isAnimatorEnd. A cancelled or hide animation leaves it
        // unchanged.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (isShow) {
                    isAnimatorEnd = true
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animator.start()
    }

    /**
     * Undoes the EventBus registration from initView and lets the header adapter release its
     * resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        try{
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this)
            }
        }catch (e:Exception){}
        headerAdapter.onDestroyHeaderAdapter()
    }

    
    /**
     * Queues customDialog in the shared DialogManager with the given priority, wrapped in
     * LevelDialogType with this fragment.
     */
    internal fun levelDialog(level: Int, customDialog: BaseAlterDialog) {

        val cfg = DialogManager.Config.Builder<BaseAlterDialog>()
            .`as`(LevelDialogType(customDialog, this))
            .priority(level)
            .onShowCheckListener {
                val ins = MainActivity.activityInstance
                ins != null && ins.isInHomepage
            }
            .build()
        DialogManager.getInstance()
            .add(cfg)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * At start-up this does nothing unless grey mode is on. With dynamic set, the current flag is
     * always applied to the root view so a change in either direction takes effect. Errors are
     * ignored.
     */
    private fun processGreyModeIfNeeded(dynamic: Boolean = false) {
        try {
            if(AppStaticConfigManager.isGreyMode.not() && dynamic.not()){
                return
            }

            SaturationView.instance?.whetherGreyMode(mBinding.root, AppStaticConfigManager.isGreyMode)
        }catch (t : Throwable){
            //ignore
        }

    }

    /**
     * Delivered on the main thread. Posting to the SingleLiveEvent defers the view change to the
     * lifecycle-aware observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun greyModeChange(bean : GreyModeChangeEvent){
        greyModeChangeEvent.postValue(Unit)
    }


    companion object {
        @JvmStatic
        fun newInstance() = HomeRecommendFragment2()
    }

    /**
     * Hides the floating image while the feed is dragged or flung and shows it again when
     * scrolling stops. It also dismisses the refresh tip once the feed is 100 dp down.
     */
    inner class MyScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    isRecycleViewScroll = false
                    showShareImg()
                    val visible = visible
                    ObnotroLogUtil.i(
                        "当前滑动dy=${recyclerView.computeVerticalScrollOffset()}," +
                                "提示条isVisible=${mBinding.tvRefreshNotice.isVisible}"
                    )
                    // The tip is dismissed, and that is stored, only when the idle offset is at
                    // least 100 dp and the tip is currently shown.
                    if (recyclerView.computeVerticalScrollOffset() >= 100.dp &&
                        mBinding.tvRefreshNotice.isVisible
                    ) {
                        activity?.runOnUiThread {
                            mBinding.tvRefreshNotice.visibility = View.GONE
                            ObnotroHelper.isShowRefreshTip(true)
                        }
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    hindShareImg()
                }
                // A fling hides the image only away from the top and bottom edges, and only once
                // until the next idle state resets isRecycleViewScroll.
                RecyclerView.SCROLL_STATE_SETTLING -> { //惯性滑动
                    if (!isRecycleViewScroll) {
                        if (!isBottom && !isTop) {
                            isRecycleViewScroll = true
                            hindShareImg()
                        }
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(1) false means the list cannot move further down, so it is at
            // the bottom; with -1 the same check tells whether it is at the top.
            isBottom = !recyclerView.canScrollVertically(1)
            isTop = !recyclerView.canScrollVertically(-1)
        }
    }

    /**
     * Listener told the new visMidTab value each time the share image toggles it.
     */
    fun setOnRefreshListener(listener: OnRefreshBottomListener?) {
        this.listener = listener
    }

    /**
     * Called at the start of every pull-to-refresh, before the feed is cleared.
     */
    fun setOnRefreshHotKeyListener(listener: OnRefreshHotKeyListener) {
        refreshHotKeyListener = listener
    }

    interface OnRefreshBottomListener {
        /**
         * mid 是否扩展
         */
        fun refreshBottom(mid: Boolean = false)

    }

    interface OnRefreshHotKeyListener {
        fun refreshHotKey()
    }
}
