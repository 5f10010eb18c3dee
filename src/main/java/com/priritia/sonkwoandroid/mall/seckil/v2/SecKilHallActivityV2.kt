/*
 * Runs the flash-sale hall screen: it reads the site area from the launch intent, asks
 * SecKilViewModelV2 for hall data, and renders the result into a top view plus a RecyclerView list
 * of sale events. Taps on an event's action button go through SecKilProcessHandlerV2, whose
 * success or failure callbacks either open payment or choose a recovery such as a login check, a
 * dialog, a toast or a reload. The list scroll offset drives the floating header's opacity and
 * title. EventBus payment and login events are relayed through SingleLiveEvent fields, so the view
 * model is only touched from the observers registered in initObserver.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.router.bean.SecKilRoutingBean
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.bean.busbean.LoginSuccessBean
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.CommonTipDialog
import com.priritia.R
import com.priritia.databinding.SecKilHallActivityV2ViewBinding
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.mall.seckil.kit.HistorySecKilEventOnlyTipView
import com.priritia.sonkwoandroid.mall.seckil.v2.adapter.SecKilHallEventListAdapter
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventItemView
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilHallTopView
import com.priritia.sonkwoandroid.share.v2.SharePanelDialogV2
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.SharePlatformItem
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotViewModel
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotUIData
import com.priritia.sonkwoandroid.slot.scenes.BreakPointRetainHandler
import com.priritia.utils.ObnotroBaseUICompatActivity
import com.obnotro.base.router.toSkuDetail
import com.obnotro.base.router.toHistorySecKilEventPage
import com.obnotro.base.router.toUserIdentity
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.routingAnimated
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.updateMargins
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base class is given the view model and binding types along with the layout; it supplies
 * uiBinding, viewModel, pageUIHeader and the loading, empty and failed state views used
 * throughout.
 */
class SecKilHallActivityV2 :
    ObnotroBaseUICompatActivity<SecKilViewModelV2, SecKilHallActivityV2ViewBinding>(R.layout.activity_sec_kil_hall_v2) {


    companion object {
        /**
         * Scroll distance at which the floating header becomes fully opaque; onScrolled divides
         * the accumulated offset by this value to get the header alpha.
         */
        private val defHeaderOpaqueVerticalPx: Float = 150.dp
    }


    /**
     * Filled once in initParams and never null afterwards, because a missing or mistyped extra
     * falls back to an empty SecKilRoutingBean.
     */
    private var secKilRoutingInfo: SecKilRoutingBean? = null

    /**
     * Resolves the site area for requests and history navigation; if the alias is null or parseKey
     * does not recognise it, ABROAD is used.
     */
    private fun getSecKilSiteArea(): SiteAreaEnum {
        val siteAlias = secKilRoutingInfo?.secKilSiteArea
        return SiteAreaEnum.parseKey(siteAlias) ?: SiteAreaEnum.ABROAD
    }


    /**
     * The header starts transparent over a white background colour, so onScrolled can fade it in
     * through setHeaderBackgroundAlpha.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        headerBackground(colorResId = R.color.bsc_color_white)
        headerBackgroundTransparent()
        // RIGHT_1 holds the share icon as a custom image view; onUIHeaderEvent maps its click to
        // the share panel.
        right_1_Widget(
            showType = HeaderWidgetView.ShowType.CUSTOM_VIEW,
            data = AppCompatImageView(ctx).apply {
                // A generated id gives the runtime-built view a unique id inside the header.
                id = View.generateViewId()
                layoutParams = FrameParams(
                    true,
                    true,
                )
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.sku_lucky_bag_share))
            }
        )
    }


    /**
     * Created on the first share click and reused on later clicks.
     */
    private var sharePanelDialog: SharePanelDialogV2? = null

    /**
     * Returning true marks the click as handled; any other widget or event type goes to the base
     * implementation.
     */
    override fun onUIHeaderEvent(
        headerEvent: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        clickView: View
    ): Boolean {
        return when {
            widgetName == UIHeaderView.WidgetName.RIGHT_1 && headerEvent == UIHeaderView.Event.CLICKED -> {
                showSharePanelDialog()
                true
            }

            // RIGHT_2 is the history text widget, which the hall-data observer shows only when the
            // event list is non-empty and history events exist.
            widgetName == UIHeaderView.WidgetName.RIGHT_2 && headerEvent == UIHeaderView.Event.CLICKED -> {
                this.toHistorySecKilEventPage(getSecKilSiteArea().key)
                true
            }

            else -> {
                super.onUIHeaderEvent(
                    headerEvent,
                    widgetName,
                    clickView
                )
            }
        }
    }

    override fun initParams(): Boolean {
        // The safe cast and the elvis fallback together mean a missing extra, or one of another
        // type, still leaves a usable bean.
        secKilRoutingInfo = intent?.getSerializableExtra("key_sec_kil_info") as? SecKilRoutingBean ?: SecKilRoutingBean()

        return true
    }


    override fun initView() {
        // Lets the header float over the content, so scrolling content passes under it and the
        // alpha fade can take effect.
        headerFloating = true

        uiBinding.refreshSecKilHallRoot.apply {
            // The bottom margin is set to the header's height, the same height the list
            // placeholder passes as minusHeightPx.
            updateMargins(bottom = pageUIHeader.getHeightSize())
            setRefreshHeader(ClassicsHeader(this@SecKilHallActivityV2).apply {
                setPrimaryColorId(R.color.transparent)
                setTextSizeTitle(13f)
                setEnableLastTime(false)
                setDrawableArrowSize(11f)
            })
            // Pull-to-refresh is on and load-more is off, so each fetch replaces the whole hall in
            // one request.
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)
            // A pull refresh reloads without the full-screen loading view, because the refresh
            // header already shows progress; the observers end it with finishRefresh.
            this.setOnRefreshListener {
                loadSecKilHallData(false)
            }
        }

        uiBinding.rvSecKilHallEventList.apply {
            // With the item animator removed, setList and the per-item updates posted through
            // onDataUpdated redraw without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@SecKilHallActivityV2)
            // Removing before adding keeps the scroll listener from being registered twice if
            // initView runs again, which would add each dy to offset twice.
            removeOnScrollListener(onPageScrollListener)
            addOnScrollListener(onPageScrollListener)
            // Clearing the headers first leaves exactly one placeholder header, sized from the
            // header height, ahead of the event rows.
            secKilEventListAdapter.run {
                removeAllHeaderView()
                addHeaderView(
                    SecKilHallTopView.asPlaceHolder(
                        context = this@SecKilHallActivityV2,
                        pa = viewGroupParams(),
                        minusHeightPx = pageUIHeader.getHeightSize()
                    )
                )
            }
            adapter = secKilEventListAdapter
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle, so callbacks stop once the activity is
     * destroyed.
     */
    override fun initObserver() {
        // Success path: clear the loading and history-only tip, end any running pull refresh,
        // refresh the top view, then pick one of three layouts: a list, a history-only tip, or an
        // empty state.
        viewModel.onHallDataFound.observe(this) {
            hideLoadingView()
            ObnotroUIUtil.hide(uiBinding.secKilHallHistoryEventOnlyTip)
            uiBinding.refreshSecKilHallRoot.run {
                // finishRefresh is only called while the layout is actually refreshing; a load
                // started by initData or a retry leaves the refresh state alone.
                if (state == RefreshState.Refreshing)
                    this
                else
                    null
            }?.finishRefresh()
            uiBinding.secKilHallTopView.inflate(viewModel.hallBizData)

            //hall data init
            viewModel.hallBizData.secKilEventListInHall.takeIf {
                it.isNotEmpty()
            }?.let {
                // The history header entry is shown only in the non-empty branch; in the empty
                // branch the history-only tip view takes its place.
                if(viewModel.hallBizData.hasHistorySecKilEvent) {
                    pageUIHeader.showWidget(UIHeaderView.WidgetName.RIGHT_2, HeaderWidgetView.ShowType.TEXT, "历史秒杀    ")
                }

                secKilEventListAdapter.setList(it)
            } ?: run {
                // No current events: the list is cleared first, so an earlier result cannot stay
                // on screen under the tip or empty view.
                secKilEventListAdapter.setList(null)
                if (viewModel.hallBizData.hasHistorySecKilEvent) {
                    uiBinding.secKilHallHistoryEventOnlyTip.apply {
                        inflate(uiCallback)
                        ObnotroUIUtil.visible(this)
                    }
                } else {
                    // With neither current nor history events the top view is hidden as well, and
                    // the empty view's retry goes through stateViewClick.
                    ObnotroUIUtil.hide(uiBinding.secKilHallTopView)
                    showEmptyView(stateViewClick)
                }
            }

            // The retain handler is given its callback only after hall data has loaded, so the
            // back-press dialog check in onBackPressed can rely on it.
            breakPointRetainHandler.checkLoad(breakPointRetainCallback)
        }

        // Failure path: end refresh and show the network-failed view only when the list has no
        // rows, so a failed refresh keeps the old data on screen and just shows the error toast.
        viewModel.onHallDataFailed.observe(this) {
            hideLoadingView()
            uiBinding.refreshSecKilHallRoot.run {
                if (state == RefreshState.Refreshing)
                    this
                else
                    null
            }?.finishRefresh()
            kotlin.runCatching {
                uiBinding.refreshSecKilHallRoot.finishRefresh()
            }
            if (secKilEventListAdapter.data.isEmpty()) {
                showNetworkFailedView(stateViewClick)
            }
            showToast(
                msg = it?.msg,
            )
        }

        // Local re-render after in-place changes to the events (for example a waiting time point
        // or a post-payment update); unlike the success observer it never shows the history-only
        // tip.
        viewModel.onDataUpdated.observe(this) {
            viewModel.hallBizData.secKilEventListInHall.takeIf {
                it.isNotEmpty()
            }.run {
                // The top view is inflated before the null check, so it is refreshed even when the
                // list turns out empty and is hidden right after.
                uiBinding.secKilHallTopView.inflate(viewModel.hallBizData)

                this?.let {
                    secKilEventListAdapter.setList(it)
                } ?: run {
                    ObnotroUIUtil.hide(uiBinding.secKilHallTopView)
                    secKilEventListAdapter.setList(null)
                    showEmptyView(stateViewClick)
                }
            }
        }


        // Receives the purchased-item pairs relayed from paySuccess; empty lists are dropped
        // before reaching the view model.
        skuPostPayEvent.observe(this) {
            it?.takeIf {
                it.isNotEmpty()
            }?.let {
                viewModel.onReceiveSkuHasPurchased(it)
            }
        }

        // Any login change reloads with a loading view and resetData true, which clears the list
        // at once, because join eligibility and limits depend on the user.
        userLoginStateChangedEvent.observe(this) {
            loadSecKilHallData(true, true)
        }
    }

    /**
     * The first load shows the full-screen loading view rather than the pull-refresh header.
     */
    override fun initData() {
        loadSecKilHallData(true)
    }


    /**
     * If the retain handler reports that it showed its dialog, the back press is consumed and the
     * activity stays open.
     */
    override fun onBackPressed() {
        if (breakPointRetainHandler.checkShowRetainDialog())
            return
        super.onBackPressed()
    }


    /**
     * Returns without showing anything when no page context is available and the dialog has not
     * been created yet.
     */
    private fun showSharePanelDialog() {
        if (sharePanelDialog == null)
            SharePanelDialogV2(getPageContext() ?: return).also {
                sharePanelDialog = it
            }

        // The share payload is built from the view model's site area, not from the routing bean,
        // so it matches the data the hall loaded.
        val siteArea = viewModel.hallBizData.siteArea
        val h5Url = "https://www.shop-cn.example/rush_buy?source=${siteArea.siteAlias}"
        // Used as an expression, this when must cover every SiteAreaEnum constant, so the raw link
        // differs only by these two site areas.
        val mPage = when (siteArea) {
            SiteAreaEnum.ABROAD -> {
                "https://www.shop-hk.example/".plus("rush_buy")
            }

            SiteAreaEnum.NATIVE -> {
                "https://www.shop-cn.example/".plus("rush_buy")
            }
        }

        // The non-null assertion holds because the block above either assigns the dialog or
        // returns.
        sharePanelDialog!!.showSharePanel(
            sharePayload = SharePayload(
                shareLink = h5Url,
                thumbnailUrl = "",
                shareTitle = "限时秒杀，火爆游戏一网打尽",
                rawLink = mPage,
                shareDesc = "名额有限，千万不要错过哟~"
            ),
            platformItemList = SharePlatformItem.buildPlatformList(),
            callback = object : SharePanelDialogV2.PanelDefCallback() {
                // The safe casts return null for the activity and fragment manager if the page
                // context is not an Activity or FragmentActivity.
                override fun getActivityIns(): Activity? {
                    return this@SecKilHallActivityV2.getPageContext() as? Activity
                }

                override fun getFragmentManagerIns(): FragmentManager? {
                    return (this@SecKilHallActivityV2.getPageContext() as? FragmentActivity)?.supportFragmentManager
                }

                // Share work runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                override fun getCoroutineScopeIns(): CoroutineScope {
                    return viewModel.viewModelScope
                }
            }
        )
    }




    //sec kil event list adapter
    private val secKilEventListAdapter: SecKilHallEventListAdapter by lazy {
        // The adapter is handed the shared uiCallback, so row taps and action buttons reach the
        // same handler as the join process.
        SecKilHallEventListAdapter(uiCallback)
    }


    /**
     * join func
     */
    private val joinHandler: SecKilProcessHandlerV2 by lazy {
        // One join handler is used for every event in the hall; the identity-check retry in
        // handleJoinFailedCase uses the same instance.
        SecKilProcessHandlerV2.createBySecKilHall()
    }


    /**
     * Supplied to the retain handler through getSlotViewModelIns to load recommendation slots in
     * the retain dialog.
     */
    private val recommendSlotViewModel by viewModels<RecommendSlotViewModel>()
    private val breakPointRetainHandler: BreakPointRetainHandler by lazy {
        BreakPointRetainHandler()
    }





    /**
     * page scroll listener, for header floating
     */
    private val onPageScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // runCatching keeps exceptions from the header update from escaping the scroll callback.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            kotlin.runCatching {
                // offset adds up the signed dy values; loadSecKilHallData resets it to zero
                // together with scrollToPosition(0) so it stays in step with the real position.
                offset += dy
                // Worked example: if the opaque distance is 450 px and offset is 225, the ratio is
                // 0.5 and the header is half opaque; negative offsets are clamped to 0 first.
                offset.coerceAtLeast(0).div(defHeaderOpaqueVerticalPx).apply {
                    pageUIHeader.setHeaderBackgroundAlpha(this.coerceAtMost(1f))
                    // The centre title is shown once the header is fully opaque (ratio of 1 or
                    // more) and hidden below that, so it never shows over a see-through header.
                    if (this >= 1f)
                        pageUIHeader.showWidget(UIHeaderView.WidgetName.CENTER_TITLE, HeaderWidgetView.ShowType.TEXT, "秒杀大厅")
                    else
                        pageUIHeader.hideWidget(UIHeaderView.WidgetName.CENTER_TITLE)
                }
            }
        }
    }

    private var offset: Int = 0
    /**
     * Shared retry handler for the empty and failed state views; each hides its state view first,
     * then reloads with the loading view shown. Other button types are ignored.
     */
    private val stateViewClick: (actionType: IUIStateView.ActionBtnType, view: View) -> Unit = { actionType, _ ->
        when (actionType) {
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY -> {
                hideEmptyView()
                loadSecKilHallData(true)
            }
            IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                hideNetworkFailedView()
                loadSecKilHallData(true)
            }
            else -> {}
        }
    }

    /**
     * withLoading chooses the full-screen loading view over the pull header; resetData clears the
     * list now and is also passed on to the view model.
     */
    private fun loadSecKilHallData(withLoading: Boolean, resetData: Boolean = false) {
        if (withLoading)
            showLoadingView()
        // Scrolling to the top inside runCatching lets a reload run even if the list is not ready
        // to scroll.
        kotlin.runCatching {
            uiBinding.rvSecKilHallEventList.scrollToPosition(0)
        }
        // Reset together with the scroll to top, so the next onScrolled starts counting from a
        // transparent header.
        offset = 0
        if (resetData)
            secKilEventListAdapter.setList(null)
        // historyOnly is false because this screen loads the live hall; results arrive through
        // onHallDataFound or onHallDataFailed.
        viewModel.fetchSecKilHallPrimaryData(
            siteArea = getSecKilSiteArea(),
            historyOnly = false,
            resetData = resetData
        )
    }







    /**
     * ui and btn click callback handler
     */
    private val uiCallback = object : SecKilEventItemView.Callback, SecKilProcessHandlerV2.Callback,
        HistorySecKilEventOnlyTipView.Callback{
        // One object serves the list rows, the join process and the history-only tip, so every
        // event action reports back into this activity.
        override fun getPageCtx(): Context? {
            return this@SecKilHallActivityV2.getPageContext()
        }

        // Returns null once getCheckActivityStatus fails, so callers can skip work tied to a
        // finishing or dead activity.
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return this@SecKilHallActivityV2.takeIf {
                it.getCheckActivityStatus()
            }
        }

        // The scope and fragment manager lookups are wrapped in runCatching and give null instead
        // of throwing when they are unavailable.
        override fun getCoroutineScopeIns(): CoroutineScope? {
            return kotlin.runCatching {
                viewModel.viewModelScope
            }.getOrNull()
        }

        override fun getFragmentManagerIns(): FragmentManager? {
            return kotlin.runCatching {
                supportFragmentManager
            }.getOrNull()
        }

        override fun onSecKilEventItemClicked(event: SecKilEventUIData, view: View) {
            this@SecKilHallActivityV2.toSkuDetail(event.rawSku.area, event.rawSku.skuId)
        }

        // The click is tracked before the join starts, so the track fires even if
        // handleEventAction returns early without a page context.
        override fun onSecKilEventActionBtnClicked(secKilEvent: SecKilEventUIData, view: View) {
            this@SecKilHallActivityV2.trackSecKilEventActionBtnClickedEvent(secKilEvent)
            handleEventAction(secKilEvent)
        }

        // A successful join yields an order id, and secKilEventJoinSuccess opens payment for it.
        override fun onSecKilEventJoinSuccess(event: SecKilEventUIData, orderId: String) {
            secKilEventJoinSuccess(event, orderId)
        }

        override fun onSecKilEventJoinFailed(
            event: SecKilEventUIData,
            jfce: SecKilProcessHandlerV2.JoinFailedCaseEnum,
            errorInfo: ResponseError
        ) {
            handleJoinFailedCase(event, jfce, errorInfo)
        }

        override fun needToCompleteJoinLimitation(event: SecKilEventUIData) {
        }

        // Once all join limitations are met the view model is told, so it can update that event's
        // state.
        override fun onJoinLimitationAllComplete(event: SecKilEventUIData) {
            viewModel.onJoinLimitationAllCompleted(event)
        }

        // Stores the time point the event must wait for on the event object, then posts
        // onDataUpdated so the list redraws with it.
        override fun needWaitingToTimePoint(
            event: SecKilEventUIData,
            toTimePoint: Long,
            errorInfo: ResponseError
        ) {
            showToast(msg = errorInfo.msg)
            event.waitingTimePoint = toTimePoint
            viewModel.onDataUpdated.postValue(Unit)
        }

        // event may be null here, so only the error message is shown and no row is updated.
        override fun localLogicFailed(
            event: SecKilEventUIData?,
            errorInfo: ResponseError
        ) {
            showToast(msg = errorInfo.msg)
        }


        // Opens the same history page as the RIGHT_2 header widget, using the same site area
        // resolution.
        override fun onHistoryEventOnlyTipClicked(view: View) {
            this@SecKilHallActivityV2.toHistorySecKilEventPage(getSecKilSiteArea().key)
        }
    }


    /**
     * Configures the back-press retain dialog for the hall: the scene is fixed, and there is no
     * source slot id, current item or giveaway data, so each of those returns null.
     */
    private val breakPointRetainCallback: BreakPointRetainHandler.Callback = object : BreakPointRetainHandler.Callback {
        override fun getContext(): Context? {
            return this@SecKilHallActivityV2.getPageContext()
        }

        override fun getBreakPointRetainScene(): BreakPointRetainHandler.SCENES {
            return BreakPointRetainHandler.SCENES.IN_SEC_KIL_HALL
        }

        override fun getFragmentManager(): FragmentManager? {
            return kotlin.runCatching {
                supportFragmentManager
            }.getOrNull()
        }

        // The activity-scoped RecommendSlotViewModel is handed out, so slot data lives as long as
        // this activity.
        override fun getSlotViewModelIns(): RecommendSlotViewModel {
            return recommendSlotViewModel
        }

        override val lifecycleOwnerIns: LifecycleOwner? get() {
            return kotlin.runCatching {
                this@SecKilHallActivityV2
            }.getOrNull()
        }

        override fun getSrcRecommendSlotId(): String? {
            return null
        }

        override fun getCurrentSkuInfo(): SkuRoutingParamBean? {
            return null
        }

        override fun getGiveAwayData(): GiveAwayBizData? {
            return null
        }

        // The close button goes back through onBackPressed, so the retain check runs again before
        // the activity leaves.
        override fun onBreakPointRetainDialogCloseBtnClicked(view: View) {
            this@SecKilHallActivityV2.onBackPressed()
        }

        override fun onClickedSteamBindRecomSlot(data: SteamBindRecomSlotUIData, view: View) {
            this@SecKilHallActivityV2.routingByPageName(rnPageName = "SteamBind")
        }

        override fun onClickedFocusSkuRecomSlot(data: FocusSkuRecomSlotUIData, view: View) {
            this@SecKilHallActivityV2.toSkuDetail(data.skuData.area, data.skuData.skuId)
        }

        // A non-empty link takes priority and is routed as a path; only when it is missing or
        // empty does the ad's item open its detail page.
        override fun onClickAdImage(data: AdTitleSlotUIData) {
            data.link?.takeIf {
                it.isNotEmpty()
            }?.apply {
                this@SecKilHallActivityV2.routing(path = this)
            } ?: data.sku?.also { adSkuData ->
                this@SecKilHallActivityV2.toSkuDetail(adSkuData.area, adSkuData.skuId)
            }
        }

        // Recommended list items open their detail page using the item's own area, not the hall's.
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            this@SecKilHallActivityV2.toSkuDetail(item.area, item.skuId)
        }
    }





    /**
     * event handler
     */
    private var tipDialog: CommonTipDialog? = null

    /**
     * Holds purchased id and count pairs from the EventBus thread until the lifecycle-bound
     * observer in initObserver hands them to the view model.
     */
    private val skuPostPayEvent: SingleLiveEvent<List<Pair<String, Int>>> by lazy {
        SingleLiveEvent<List<Pair<String, Int>>>()
    }

    /**
     * Carries no data; each post makes the observer do a full reset reload.
     */
    private val userLoginStateChangedEvent: SingleLiveEvent<Unit> by lazy {
        SingleLiveEvent<Unit>()
    }

    private fun handleEventAction(event: SecKilEventUIData) {
        // The join is skipped when no page context is available.
        this@SecKilHallActivityV2.getPageContext() ?: return
        joinHandler.joinSecKilEvent(
            siteArea = viewModel.hallBizData.siteArea,
            event = event,
            callback = uiCallback
        )
    }

    /**
     * Opens payment with the hall's site area key, the order id and the item's category, using a
     * bottom-in transition.
     */
    private fun secKilEventJoinSuccess(event: SecKilEventUIData, orderId: String) {
        this@SecKilHallActivityV2.getPageContext() ?: return
        routingAnimated(
            path = "/appui/order/PaymentActivity2",
            params = bundleOf(
                "key_order_pay_info" to PaymentRoutingParamBean(
                    siteArea = viewModel.hallBizData.siteArea.key,
                    orderId = orderId,
                    cate = event.rawSku.skuType.cate
                )
            ),
            transition = RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE
        )
    }

    /**
     * Maps each join failure case to a reaction: login routing, an identity check and retry, an
     * existing-order dialog, a plain toast, or a toast followed by a loading reload when the hall
     * data is likely outdated.
     */
    private fun handleJoinFailedCase(
        event: SecKilEventUIData,
        jfce: SecKilProcessHandlerV2.JoinFailedCaseEnum,
        errorInfo: ResponseError
    ) {
        // The page context is needed for the dialog's strings and construction; without it nothing
        // is handled.
        val pageContext = this@SecKilHallActivityV2.getPageContext() ?: return

        when (jfce) {
            // Unlogged users get only the login route; the identity and next actions do nothing.
            SecKilProcessHandlerV2.JoinFailedCaseEnum.USER_UN_LOGIN -> {
                LoginInterceptCoroutinesManager.get().checkLogin(
                    loginAction = {
                        routing("/appui/login/SimpleLoginActivity")
                    },
                    identityAction = {
                    },
                    nextAction = {
                    }
                )
            }

            // With user info required, the next action reads identityState: "strong" or "weak"
            // leads to the age-restriction toast, and any other value, empty included, retries the
            // join with hasCheckUserIdentity true so the check is not asked again.
            SecKilProcessHandlerV2.JoinFailedCaseEnum.NEED_CHECK_USER_IDENTITY -> {
                LoginInterceptCoroutinesManager.get().checkLogin(
                    loginAction = {
                        routing("/appui/login/SimpleLoginActivity")
                    },
                    identityAction = {
                        this@SecKilHallActivityV2.getPageContext()?.toUserIdentity()
                    },
                    nextAction = {
                        when (UserManager.getLoginUser()?.identityState.orEmpty()) {
                            "strong", "weak" -> {
                                showToast(
                                    msg = "根据国家法规要求，未满16周岁未成年人不得进行数字化商品购买",
                                )
                            }
                            else -> {
                                joinHandler.joinSecKilEvent(
                                    siteArea = viewModel.hallBizData.siteArea,
                                    event = event,
                                    hasCheckUserIdentity = true,
                                    callback = this@SecKilHallActivityV2.uiCallback
                                )
                            }
                        }
                    },
                    needUserInfo = true
                    )
            }

            // The item already has an unpaid order: a reused tip dialog offers to open the order
            // list, and this activity finishes after routing there.
            SecKilProcessHandlerV2.JoinFailedCaseEnum.SKU_IN_ORDER_ALREADY -> {
                // Created once with the page context and reused on later failures.
                if (tipDialog == null) {
                    tipDialog = CommonTipDialog(pageContext)
                }
                tipDialog!!.show(
                    title = pageContext.resources.getString(R.string.obnotro_npc_tip2),
                    content = pageContext.resources.getString(R.string.sku_has_order_to_pay_tip),
                    btnStr = pageContext.resources.getString(R.string.go_immediately),
                    supportFragmentManager,
                    onBtnClick = {
                        this@SecKilHallActivityV2.trackClickRepeatOrderEvent()
                        this@SecKilHallActivityV2.routingByPageName(rnPageName = "OrderListPage")
                        finish()
                    }
                )
                // The show event is tracked right after the dialog is shown, separate from the
                // click track inside onBtnClick.
                this@SecKilHallActivityV2.trackShowRepeatOrderEvent(event.secKilSkuId)
            }

            // A per-event purchase limit means the hall's counts are outdated, so the hall is
            // reloaded after the toast.
            SecKilProcessHandlerV2.JoinFailedCaseEnum.PURCHASABLE_COUNT_HAS_LIMITED_IN_SEC_KIL_EVENT -> {
                //刷新秒杀大厅即可
                showToast(
                    msg = errorInfo.msg,
                )
                loadSecKilHallData(true)
            }
            // A per-item limit only shows the server message; the hall is not reloaded.
            SecKilProcessHandlerV2.JoinFailedCaseEnum.PURCHASABLE_COUNT_HAS_LIMITED_IN_SKU -> {
                showToast(
                    msg = errorInfo.msg,
                )
            }

            SecKilProcessHandlerV2.JoinFailedCaseEnum.HAS_UN_SUPPORTED_LIMITATION -> {
                showToast(
                    msg = errorInfo.msg,
                )
                loadSecKilHallData(true)
            }

            SecKilProcessHandlerV2.JoinFailedCaseEnum.HAS_UN_COMPLETABLE_LIMITATION -> {
                showToast(
                    msg = errorInfo.msg,
                )
                loadSecKilHallData(true)
            }
            SecKilProcessHandlerV2.JoinFailedCaseEnum.HAS_COMPLETABLE_LIMITATION -> {
                showToast(
                    msg = errorInfo.msg,
                )
                loadSecKilHallData(true)
            }
            SecKilProcessHandlerV2.JoinFailedCaseEnum.OTHER_FAILED_CASE -> {
                showToast(
                    msg = errorInfo.msg,
                )
            }

            // A client-side timeout shows a fixed busy message in place of the server message.
            SecKilProcessHandlerV2.JoinFailedCaseEnum.CLIENT_NETWORK_TIMEOUT -> {
                showToast(
                    msg = "活动过于火爆，请稍后重试",
                )
            }

            // Event state changes (offline, ended, not started, sold out) all show the message and
            // reload so the list shows the new state.
            SecKilProcessHandlerV2.JoinFailedCaseEnum.EVENT_OFFLINE,
            SecKilProcessHandlerV2.JoinFailedCaseEnum.EVENT_ON_POST,
            SecKilProcessHandlerV2.JoinFailedCaseEnum.EVENT_ON_PRE,
            SecKilProcessHandlerV2.JoinFailedCaseEnum.EVENT_SALE_OUT -> {
                showToast(
                    msg = errorInfo.msg,
                )
                loadSecKilHallData(true)
            }

            // A failed slider check only shows the message; the user can press the action button
            // again.
            SecKilProcessHandlerV2.JoinFailedCaseEnum.SLIDER_CHECK_FAILED -> {
                showToast(
                    msg = errorInfo.msg,
                )
            }

            else -> {}
        }
    }


    /**
     * 购买成功event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(bean: PaySuccessBean) {
        // runCatching keeps a malformed event from throwing inside the EventBus delivery.
        kotlin.runCatching {
            // Only type 0 is handled: it needs a non-empty id and a non-empty idCountList, and the
            // list, not the id, is what gets posted.
            when (bean.type) {
                0 -> {
                    bean.id?.takeIf {
                        it.isNotEmpty()
                    }?.run {
                        // The run block returns the filtered list, so the chain yields null and
                        // posts nothing when either the id or the list is empty.
                        bean.idCountList?.takeIf {
                            it.isNotEmpty()
                        }
                    }?.let {
                        skuPostPayEvent.postValue(it)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Opts this activity into the base class's EventBus handling, which paySuccess and
     * onLoginStateChanged rely on to receive events.
     */
    override val useEventBus: Boolean get() {
        return true
    }

    /**
     * 登录状态变化event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChanged(bean: LoginSuccessBean) {
        // The event is relayed with postValue, so the reload runs in the lifecycle-bound observer
        // rather than directly in the subscriber.
        kotlin.runCatching {
            userLoginStateChangedEvent.postValue(Unit)
        }
    }




}
