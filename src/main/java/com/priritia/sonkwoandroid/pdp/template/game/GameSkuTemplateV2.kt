/*
 * Renders the product detail page for a game item: a collapsing header with banner, price and
 * discount areas, a bottom purchase bar, and a ViewPager2 of tab pages (a fixed detail tab plus
 * optional community news and theme tabs). ViewModel LiveData drives the data flow, inflating or
 * updating the header, bottom bar and tab set. User actions come back through one shared callback
 * object into ViewModel calls, routing, dialogs and tracking events. App bar scrolling fades the
 * floating header from transparent to opaque and shows the title once fully collapsed. A
 * Steam-bind round trip is tracked with a flag and an EventBus message that triggers a page
 * refresh.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.submitOrderFromPdpGame
import com.obnotro.base.router.toCSChatMessagePage
import com.obnotro.base.router.toPieceCouponFromPDPGame
import com.obnotro.base.router.toSkuDetail
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.SystemBarUIConfig
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.view.video.IVideoPlayer
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildPrimaryIndicatorTitle
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.databinding.PDPGameSkuFragmentBindingV2
import com.priritia.sonkwoandroid.bind.bean.PlatformDataBean
import com.priritia.sonkwoandroid.kit.GameBaseDlcSelectBuyDialog
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.photo.PhotoPagerActivity
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.view.GradientColorWightView
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilProcessHandlerV2
import com.priritia.sonkwoandroid.pdp.DlcActionEnum
import com.priritia.sonkwoandroid.pdp.DlcPurchasableCheckResult
import com.priritia.sonkwoandroid.pdp.DlcPurchaseBean
import com.priritia.sonkwoandroid.pdp.ProductDetailViewModel
import com.priritia.sonkwoandroid.pdp.template.BaseTemplatePage
import com.priritia.sonkwoandroid.pdp.template.ITemplatePage
import com.priritia.sonkwoandroid.pdp.track.trackShareIconClickedEvent
import com.priritia.sonkwoandroid.pdp.trackAddCartEvent
import com.priritia.sonkwoandroid.pdp.trackBannerClickVideoPlayEvent
import com.priritia.sonkwoandroid.pdp.trackBannerScrollEvent
import com.priritia.sonkwoandroid.pdp.trackBasicAreaRankingLabelEvent
import com.priritia.sonkwoandroid.pdp.trackClickBottomBarToCartEvent
import com.priritia.sonkwoandroid.pdp.trackDLCPurchaseDialogShowEvent
import com.priritia.sonkwoandroid.pdp.trackDlcDialogBindSteamEvent
import com.priritia.sonkwoandroid.pdp.trackSkuCSChatMsgClickEvent
import com.priritia.sonkwoandroid.pdp.trackSkuOffInfoAreaClickEvent
import com.priritia.sonkwoandroid.pdp.trackSkuOffInfoMoreCouponClickEvent
import com.priritia.sonkwoandroid.pdp.trackSkuOffInfoPieceTargetCouponClickEvent
import com.priritia.sonkwoandroid.pdp.trackSkuPurchaseEvent
import com.priritia.sonkwoandroid.pdp.trackTabClickEvent
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuOffInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuTabPageInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.SkuOffInfoDetailDialog
import com.priritia.sonkwoandroid.pdp.ui.kit.BaseDlcSkuDialog
import com.priritia.sonkwoandroid.pdp.ui.kit.GameUIDataCallbackV2
import com.priritia.sonkwoandroid.share.SharePanelDialog
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import kotlin.math.abs
import kotlin.math.min

class GameSkuTemplateV2 :
    BaseTemplatePage<ProductDetailViewModel, PDPGameSkuFragmentBindingV2>(
        R.layout.fragment_pdp_game_v2,
    ) {
    override val skuType = SkuTypeOption.GAME

    /**
     * Tab pages in display order; a page's list index is its ViewPager2 position and its indicator
     * index, and both adapters read this list live.
     */
    private val tabPageInsList by lazy { mutableListOf<ITemplatePage.GameTabPage>() }
    /**
     * Created once and reused, so every reset re-adds the same detail page instance instead of
     * building a new one.
     */
    private val gameDetailPageIns by lazy { GameSkuDetailTabPage() }
    /**
     * Filled by buildHeader with the three gradient header widgets; the app bar scroll callback
     * sets their alpha from the scroll fraction.
     */
    private val headerGradientIcons by lazy { mutableListOf<View>() }

    /**
     * Rebuilt on each refreshPageShow and told to reload in handleTabPageInfo when tabs are added
     * or removed.
     */
    private var fragmentStateAdapter: FragmentStateAdapter? = null
    private var tabNavigator: IPagerNavigator? = null

    private var videoPlayerIns: IVideoPlayer? = null

    private var sharePanelDialog: SharePanelDialog? = null
    /**
     * Created lazily the first time a DLC purchase check returns not purchasable, then reused for
     * later checks.
     */
    internal var dlcBuyDialog: GameBaseDlcSelectBuyDialog? = null
    private var gameDlcBuyDialog: BaseDlcSkuDialog? = null
    private var offDetailDialog: SkuOffInfoDetailDialog? = null

    /**
     * Set only when this page sends the user to Steam binding; dealMessage ignores bind-success
     * events unless it is set, then clears it so one click yields at most one refresh.
     */
    private var isClickToBindSteam = false
    /**
     * Bridges the EventBus callback to the view lifecycle: dealMessage posts here and the observer
     * in initObserver triggers the refresh.
     */
    private val postBindSteamEvent by lazy { MutableLiveData<Boolean>() }

    val skuOffInfoAreaHasShow: Boolean
        get() = if (uiBindingInitialized) uiBinding.layoutGameHeader.getOffInfoAreaHasShow() else false

    val skuOffInfoHasPieceTargetCouponItemShow: Boolean
        get() = skuOffInfoAreaHasShow && uiBinding.layoutGameHeader.getOffInfoHasPieceTargetCouponItemShow()

    /**
     * Built lazily on first use by the seckill observer, then shared for all later join requests.
     */
    private val secKilEventJoinHandler by lazy { SecKilProcessHandlerV2.createByGameSkuDetail() }

    /**
     * Null before the binding exists or when the pager's current item has no matching list entry.
     */
    private val currentTabPageIns get() = if (uiBindingInitialized) tabPageInsList.getOrNull(uiBinding.vpGameTabPager.currentItem) else null

    override val systemBarUIConfig get() = SystemBarUIConfig.createByPdpGameTemplate()

    override val showTemplateTitle = false

    override val useEventBus = true

    /**
     * Builds three custom header widgets (back, share, customer-service chat), each holding an
     * untinted icon and a white-tinted icon. The list is cleared first so a rebuild does not leave
     * stale widgets behind. The background is set to white and then made transparent, and the
     * header floats over the content; the scroll callback later raises its alpha.
     */
    override fun UIHeaderBuilder.buildHeader() {
        val context = uiHeaderIns.context
        headerGradientIcons.clear()

        left_1_Widget(
            HeaderWidgetView.ShowType.CUSTOM_VIEW,
            GradientColorWightView(context!!).apply {
                setViews(
                    createHeaderIconView(context, R.drawable.bsc_ic_back_black_18),
                    createHeaderIconView(context, R.drawable.bsc_ic_back_white_18, R.color.bsc_color_white),
                )
                colorState = false
                // Registered so the app bar scroll callback can fade this widget along with the
                // header background.
                headerGradientIcons.add(this)
            },
        )

        right_1_Widget(
            HeaderWidgetView.ShowType.CUSTOM_VIEW,
            GradientColorWightView(context).apply {
                setViews(
                    createHeaderIconView(context, R.drawable.sku_lucky_bag_share),
                    createHeaderIconView(context, R.drawable.sku_lucky_bag_share, R.color.bsc_color_white),
                )
                colorState = false
                headerGradientIcons.add(this)
            },
        )

        right_2_Widget(
            HeaderWidgetView.ShowType.CUSTOM_VIEW,
            GradientColorWightView(context).apply {
                setViews(
                    createHeaderIconView(context, R.drawable.ic_cs_msg_24),
                    createHeaderIconView(context, R.drawable.ic_cs_msg_24, R.color.bsc_color_white),
                )
                colorState = false
                headerGradientIcons.add(this)
            },
        )

        headerBackground(colorResId = R.color.bsc_color_white)
        headerBackgroundTransparent()
        // A floating header overlaps the content, which is why initView pads the root by the
        // status bar height.
        this@GameSkuTemplateV2.headerFloating = true
        uiHeaderIns.switchStatusBarTextColor(false)
    }

    // Full-size header icon, optionally tinted
    private fun createHeaderIconView(
        context: Context,
        drawableRes: Int,
        tintColorRes: Int? = null,
    ): ImageView = AppCompatImageView(context).apply {
        // A generated unique id keeps the two icon views inside one gradient widget
        // distinguishable.
        id = View.generateViewId()
        layoutParams = FrameParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(drawableRes))
        if (tintColorRes != null) {
            imageTintList = resources.getCompatColorStateList(tintColorRes)
        }
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View,
    ): Boolean {
        // RIGHT_1 is the share widget and RIGHT_2 the chat widget built in buildHeader; returning
        // true marks the click as handled so the base class does not act on it.
        if (widgetName == UIHeaderView.WidgetName.RIGHT_1 && event == UIHeaderView.Event.CLICKED) {
            trackShareIconClickedEvent()
            showSharePanelDialog()
            return true
        } else if (widgetName == UIHeaderView.WidgetName.RIGHT_2 && event == UIHeaderView.Event.CLICKED) {
            trackSkuCSChatMsgClickEvent()
            // The chat page receives this item's id and site area; nothing happens when no page
            // context is available.
            getPageContext()?.toCSChatMessagePage(viewModel.pdpBizData.skuId, srcSiteArea = viewModel.pdpBizData.siteArea)
            return true
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    override fun initView() {
        registerPullRefresh(uiBinding.gameTemplateRefresh)
        // The header floats, so the root is padded by the status bar height to keep content from
        // drawing under the status bar.
        uiBinding.layoutTemplateRoot.updatePaddings(top = pageUIHeader.getStatusBarAreaHeight())

        uiBinding.appBarGame.apply {
            // Removing before adding keeps the listener registered once even when initView runs
            // again for the same app bar.
            removeOnOffsetChangedListener(appBarScrollCallback)
            addOnOffsetChangedListener(appBarScrollCallback)
        }
        // Keeps the collapsed header at least as tall as the header widget row; the scroll
        // callback subtracts this height to find the scroll distance that makes the header opaque.
        uiBinding.layoutGameHeader.minimumHeight = pageUIHeader.getWidgetAreaHeight()
    }

    override fun initData() = Unit

    override fun initParams(): Boolean = true

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Each lazy load clears and rebuilds the tab pages from scratch, starting with only the
        // detail tab.
        resetPages()
    }

    override fun initObserver() {
        super.initObserver()

        // Fires once primary data is known: the header is fully inflated and given the shared
        // callback, which later updates only refresh.
        viewModel.onSkuPrimaryDataFound.observe(viewLifecycleOwner) {
            val pdpBizData = viewModel.pdpBizData
            uiBinding.layoutGameHeader.inflate(pdpBizData, uiCallBack)
        }

        viewModel.onSkuDataUpdate.observe(viewLifecycleOwner) {
            // The tab set is synced before the header update, so tabs added or removed by this
            // update appear in the same pass.
            viewModel.pdpBizData.tabPageInfoUIData?.let {
                handleTabPageInfo(it)
            }

            val pdpBizData = viewModel.pdpBizData
            uiBinding.layoutGameHeader.update(pdpBizData)
        }

        viewModel.onBottomBarUpdate.observe(viewLifecycleOwner) {
            viewModel.pdpBizData.bottomBarUIData?.skuData?.let {
                // The waiting time point is read and then cleared at once, so it is applied to the
                // bottom bar only once; later bottom bar emissions inflate without it.
                val waitingToTimePoint = viewModel.pdpBizData.bottomBarUIData?.waitingToTimePoint
                viewModel.pdpBizData.bottomBarUIData?.markWaitingTo(null)

                uiBinding.pdpGameBottomBar.inflate(it, waitingToTimePoint, uiCallBack)
            }
        }

        viewModel.onPriceKitUpdate.observe(viewLifecycleOwner) {
            val priceUIData = viewModel.pdpBizData.priceUIData
            if (priceUIData != null) {
                uiBinding.layoutGameHeader.updatePriceKit(priceUIData)
            }
        }

        viewModel.wishActionResult.observe(viewLifecycleOwner) { state ->
            if (state is UIBizState.OnBizSuccess) {
                // The wish state has already flipped when success arrives, so hasAddedWish tells
                // whether the action was an add or a removal and picks the message.
                if (viewModel.pdpBizData.hasAddedWish) {
                    ToastUtil.showToast(
                        requireContext(),
                        "添加成功",
                    )
                } else {
                    ToastUtil.showToast(
                        requireContext(),
                        "移除成功",
                    )
                }
            } else if (state is UIBizState.OnBizFailed) {
                showToast(state.error.msg)
            }
        }

        viewModel.cartActionResult.observe(viewLifecycleOwner) { state ->
            if (state is UIBizState.OnBizSuccess) {
                ToastUtil.showToast(
                    requireContext(),
                    "添加购物车成功",
                )
            } else if (state is UIBizState.OnBizFailed) {
                showToast(state.error.msg)
            }
        }

        viewModel.cashPurchaseEvent.observe(viewLifecycleOwner) { state ->
            if (state is UIBizState.OnBizSuccess) {
                // On success the order submit page opens with the purchase area key and the list
                // of sku id and count pairs from the result; a null result does nothing.
                state.data?.let { data -> getPageContext()?.submitOrderFromPdpGame(data.purchaseSkuArea.key, data.purchaseSkuIdCountList) }
            } else if (state is UIBizState.OnBizFailed) {
                showToast(state.error.msg)
            }
        }

        viewModel.gameJoinSecKilEvent.observe(viewLifecycleOwner) {
            // The value must be non-null; the handler joins the seckill for this site area with
            // the shared join callback.
            secKilEventJoinHandler.joinSecKilEvent(viewModel.pdpBizData.siteArea, it!!, true, joinSecKilEventCallback)
        }

        viewModel.freeReceiveEventEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            // An error shows a toast and skips the rest; otherwise, only when receiving succeeded,
            // the order success page opens with the order id, area key and received sku ids.
            it.receiveResponseError?.let { error -> showToast(error.msg) } ?: apply {
                if (it.receiveSuccess) {
                    val params = HashMap<String, Any>()
                    params["orderId"] = it.freeReceiveOrderId
                    params["area"] = it.freeReceiveSkuArea.key
                    params["skuIds"] = it.freeReceiveSkuIds
                    context?.let { ctx -> PageSkipUtils.toPage(ctx, "OrderSuccessPage", params) }
                }
            }
        }

        viewModel.dlcPurchasableEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            // With no error, a purchasable result runs the original action for the current item
            // alone; a non-purchasable one opens the DLC selection dialog with the returned dialog
            // data.
            it.checkResponseError?.let { error -> showToast(error.msg) } ?: apply {
                if (it.purchasable) {
                    when (it.action) {
                        DlcActionEnum.ADD_CART -> {
                            trackAddCartEvent()
                            // currentOnly builds the purchase bean for just the current item, with
                            // no DLC selection.
                            viewModel.cartAction(true, DlcPurchaseBean.currentOnly())
                        }

                        DlcActionEnum.CASH_BUY -> {
                            trackSkuPurchaseEvent()
                            viewModel.skuPurchase(DlcPurchaseBean.currentOnly())
                        }

                        else -> Unit
                    }
                } else {
                    it.dlcDialogData?.let { dialogData ->
                        dlcBuyDialog ?: run { dlcBuyDialog = GameBaseDlcSelectBuyDialog(getPageContext() ?: return@observe) }

                        // The callback is built per check result, so each dialog showing acts on
                        // the result that opened it.
                        dlcBuyDialog!!.show(dialogData, childFragmentManager, dlcBuyCallback(it))
                        trackDLCPurchaseDialogShowEvent()
                    }
                }
            }
        }

        postBindSteamEvent.observe(viewLifecycleOwner) {
            // Only a true value triggers the refresh; dealMessage only ever posts true.
            if (it!!) {
                requestTemplatePageRefresh()
            }
        }
    }

    /**
     * Wraps the check result and this template into the dialog's callback.
     */
    private fun dlcBuyCallback(result: DlcPurchasableCheckResult): GameBaseDlcSelectBuyDialog.Callback =
        DlcSelectBuyCallback(this, result)

    override fun onPageResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean = currentTabPageIns?.onReceivePageResult(requestCode, resultCode, data) ?: super.onPageResult(requestCode, resultCode, data)

    override fun handleBackPressed(byManually: Boolean): Boolean {
        // An active video player gets the back press first and consumes it when its
        // handleBackPress returns true.
        videoPlayerIns?.let {
            if (it.handleBackPress()) {
                return true
            }
        }

        return super.handleBackPressed(byManually)
    }

    override fun backToPageTop() {
    }

    /**
     * What a refresh means depends on the selected tab. The detail tab runs the base template
     * refresh, which reloads the item data. The community news and theme tabs refresh themselves.
     * With no current tab page, nothing happens.
     */
    override fun requestTemplatePageRefresh(showLoading: Boolean) {
        currentTabPageIns?.let { tabPageIns ->
            when (tabPageIns.pageType) {
                ITemplatePage.GameTabPageEnum.GAME_DETAIL -> super.requestTemplatePageRefresh(showLoading)

                ITemplatePage.GameTabPageEnum.COMMUNITY_NEWS,
                ITemplatePage.GameTabPageEnum.COMMUNITY_THEME,
                ->
                    tabPageIns.receiveTemplateRefreshAction()

                else -> Unit
            }
        }
    }

    /**
     * Order matters: old pages and their fragments are removed first, then the detail tab is
     * added, then the adapters are rebuilt over the new list.
     */
    private fun resetPages() {
        clearAllTabPages()
        inflateFixedTabPage()
        refreshPageShow()
    }

    /**
     * Syncs the optional community tabs with the flags: a missing page is appended when its flag
     * is true, and an existing one is removed when it is false. Adapters are notified only when
     * the list changed, and any exception from notifying is swallowed. Example: with the list
     * [detail, news] and flags news false, theme true, news is removed and theme appended, giving
     * [detail, theme].
     */
    private fun handleTabPageInfo(tabPageInfo: SkuTabPageInfoUIData) {
        var tabPageUpdated = false
        tabPageInfo.hasGameCommunityNewsTabPage.let { hasGameCommunityNewsTabPage ->
            if (hasGameCommunityNewsTabPage) {
                if (tabPageInsList.none { it.pageType == ITemplatePage.GameTabPageEnum.COMMUNITY_NEWS }) {
                    tabPageInsList.add(GameSkuNewsTabPage())
                    tabPageUpdated = true
                }
            } else {
                // indexOfFirst returns -1 when no news page exists, and takeIf turns that into
                // null so nothing is removed.
                tabPageInsList.indexOfFirst { it.pageType == ITemplatePage.GameTabPageEnum.COMMUNITY_NEWS }.takeIf { it >= 0 }?.also {
                    tabPageInsList.removeAt(it)
                    tabPageUpdated = true
                }
            }
        }

        // A single-pass block whose break only leaves the block early after the theme page is
        // added.
        tabInfo@ do {
            if (tabPageInfo.hasGameCommunityThemeTabPage) {
                if (tabPageInsList.none { it.pageType == ITemplatePage.GameTabPageEnum.COMMUNITY_THEME }) {
                    tabPageInsList.add(GameSkuThemeTabPage())
                    tabPageUpdated = true
                    break@tabInfo
                }
            } else {
                tabPageInsList.indexOfFirst { it.pageType == ITemplatePage.GameTabPageEnum.COMMUNITY_THEME }.takeIf { it >= 0 }?.also {
                    tabPageInsList.removeAt(it)
                    tabPageUpdated = true
                }
            }
        } while (false)

        if (tabPageUpdated) {
            try {
                fragmentStateAdapter?.notifyDataSetChanged()
                tabNavigator?.notifyDataSetChanged()
            } catch (_: Exception) {
            }
        }
    }

    private fun clearAllTabPages() {
        tabPageInsList.clear()

        // Every fragment currently in the child manager is removed, not only tab pages.
        val currentFragments = childFragmentManager.fragments
        if (currentFragments.isNotEmpty()) {
            try {
                childFragmentManager.beginTransaction().also { transaction ->
                    currentFragments.forEach {
                        transaction.remove(it)
                    }
                }.commitNowAllowingStateLoss()
            } catch (_: Exception) {
            }
        }
    }

    private fun inflateFixedTabPage() {
        // The contains check keeps the shared detail page from being added twice.
        if (!tabPageInsList.contains(gameDetailPageIns)) {
            tabPageInsList.add(gameDetailPageIns)
        }
    }

    private fun refreshPageShow() {
        // Without a page context neither adapter is rebuilt, and the pager keeps its previous
        // state.
        val pageContext = getPageContext() ?: return
        uiBinding.vpGameTabPager.apply {
            val hasSetVpPageAdapter = adapter != null
            if (hasSetVpPageAdapter) {
                // Detaching the old adapter first lets the pager drop its previous pages before
                // the new adapter is attached.
                adapter = null
            }
        }
        fragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = tabPageInsList.size

            // Pages that are not Fragments fall back to an empty Fragment, so the pager never
            // fails on a non-fragment entry.
            override fun createFragment(position: Int): Fragment = tabPageInsList[position] as? Fragment ?: Fragment()
        }
        uiBinding.vpGameTabPager.apply {
            adapter = fragmentStateAdapter
            if (tabPageInsList.size > 0) {
                // Keeping every tab offscreen means switching tabs does not recreate pages; the
                // limit is set only for a non-empty list, since ViewPager2 rejects a limit of 0.
                offscreenPageLimit = tabPageInsList.size
            }
            // Unregistering first keeps the callback from being registered more than once across
            // repeated refreshes.
            unregisterOnPageChangeCallback(pageChangedCallback)
            registerOnPageChangeCallback(pageChangedCallback)
        }
        uiBinding.indicatorGameTabs.apply {
            // The new navigator is stored in tabNavigator so handleTabPageInfo can tell it to
            // reload titles.
            navigator = CommonNavigator(pageContext).also { tabNavigator = it }.apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = tabPageInsList.size

                    override fun getTitleView(
                        context: Context,
                        index: Int,
                    ): IPagerTitleView = context.buildPrimaryIndicatorTitle(
                        textStr = tabPageInsList.getOrNull(index)?.pageType?.title ?: "",
                        sizeId = R.dimen.bsc_title_dialog_tertiary,
                        extendBlock = IndicatorTitleClickBinder(this@GameSkuTemplateV2, index),
                    )

                    override fun getIndicator(context: Context): IPagerIndicator = context.buildFixedIndicatorLine(yOffsetPx = 7.dp)
                }
            }
        }
    }

    /**
     * Turns the app bar offset into a fraction of the distance at which the header turns opaque.
     * That distance is 235dp minus the collapsed header height, or minus 88dp when that height is
     * 0. Example: with a collapsed height of 88dp the distance is 147dp, so scrolling 73.5dp gives
     * 0.5. The background alpha is capped at 1, while the icons get the raw fraction. The title
     * appears only at 1 or above, and the header's in-scroll flag turns off at 1.5, a scroll of
     * about 220.5dp in this example.
     */
    private val appBarScrollCallback = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            try {
                val fraction = (
                    abs(verticalOffset).toFloat() / (
                        defHeaderOpaqueVerticalPx - (
                            uiBinding.layoutGameHeader.minimumHeight.takeIf {
                                it > 0
                            }?.toFloat() ?: 88.dp
                        )
                    )
                    )
                pageUIHeader.setHeaderBackgroundAlpha(min(fraction, 1f))
                if (fraction >= 1f) {
                    pageUIHeader.showWidget(UIHeaderView.WidgetName.CENTER_TITLE, HeaderWidgetView.ShowType.TEXT, viewModel.pdpBizData.title)
                } else {
                    pageUIHeader.hideWidget(UIHeaderView.WidgetName.CENTER_TITLE)
                }

                headerGradientIcons.forEach {
                    it.alpha = fraction
                }

                // Stays true until the scroll passes one and a half times the opaque distance.
                uiBinding.layoutGameHeader.headerCurrentInScrollVisible = fraction < 1.5f
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Forwards every pager event to the tab indicator so it follows swipes as well as clicks.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            uiBinding.indicatorGameTabs.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            uiBinding.indicatorGameTabs.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            uiBinding.indicatorGameTabs.onPageSelected(position)
            // Only the community news and theme tabs send a tab tracking event on selection; the
            // detail tab sends none.
            tabPageInsList.getOrNull(position)?.also {
                when (it.pageType) {
                    ITemplatePage.GameTabPageEnum.COMMUNITY_NEWS -> trackTabClickEvent(news = true)
                    ITemplatePage.GameTabPageEnum.COMMUNITY_THEME -> trackTabClickEvent(theme = true)
                    else -> Unit
                }
            }
        }
    }

    /**
     * One callback shared by the header, bottom bar and offer detail dialog. Through it those
     * views report user actions and read state from the ViewModel, and those actions become
     * routing, dialogs, tracking events and ViewModel calls.
     */
    private val uiCallBack = object : GameUIDataCallbackV2 {

        override fun isLogin(): Boolean = UserManager.isLogin()

        // Fragment.getViewLifecycleOwner throws when no view exists, so this returns null instead
        // of throwing.
        override val lifecycleOwnerIns: LifecycleOwner? get() = try {
            viewLifecycleOwner
        } catch (_: Exception) {
            null
        }

        override fun onBannerPageChanged(firstInvoke: Boolean) {
            // Only the first page change is tracked, not every later swipe.
            if (firstInvoke) {
                trackBannerScrollEvent()
            }
        }

        override fun updateVideoPlayerIns(playerIns: IVideoPlayer?) {
            // Remembered so handleBackPressed can offer back presses to the player.
            videoPlayerIns = playerIns
        }

        override fun onVideoPlayBtnClicked() {
            trackBannerClickVideoPlayEvent()
        }

        override fun showPlayWithoutWifiTip(isFirstTip: Boolean) {
            // Only the first tip shows a toast; later calls are silent.
            if (isFirstTip) {
                showToast("当前为非WiFi环境，请注意流量消耗")
            }
        }

        override fun onBannerPageClicked(view: View) {
            viewModel.pdpBizData.bannerUIData?.also { bannerUIData ->
                bannerUIData.imageBannerList.takeIf { it.isNotEmpty() }?.also { imgBannerList ->
                    (uiBinding.layoutGameHeader.getShowingBannerIndex() - bannerUIData.videoBannerList.size).takeIf { it >= 0 }?.also { showingImgIdx ->
                        PhotoPagerActivity.launch(getPageContext(), imgBannerList.map { it.picUrl }, showingImgIdx)
                    }
                }
            }
        }
        // Read live on each access, so it follows the latest item data.
        override val shouldDisableCouponPriceShow: Boolean
            get() = viewModel.pdpBizData.skuDisableCouponPriceShow

        override fun onSkuOffInfoClicked(view: View) {
            trackSkuOffInfoAreaClickEvent()
            handleOffInfoClick()
        }

        override fun onSkuOffInfoItemClicked(
            offItem: SkuOffInfoUIData.OffItem,
            view: View,
        ) {
            // Both piece-target coupon kinds open the coupon flow when a coupon is attached; every
            // other kind acts like a click on the whole offer area.
            when (offItem.itemKind) {
                SkuOffInfoUIData.OffItemKind.COUPON_PIECE_TARGET_ONLY,
                SkuOffInfoUIData.OffItemKind.COUPON_PIECE_TARGET_WITH_CURRENT,
                ->
                    offItem.pieceTargetCoupon?.also {
                        trackSkuOffInfoPieceTargetCouponClickEvent(fromOffInfoArea = true, coupon = it)
                        handlePieceTargetCouponClick(it)
                    }

                else -> {
                    trackSkuOffInfoAreaClickEvent()
                    handleOffInfoClick()
                }
            }
        }

        override val bottomBarGamePriceBtnThemeScene: SkuPriceUIData.PriceScenesEnum?
            get() = viewModel.pdpBizData.priceUIData?.scenes

        override val bottomBarGamePriceBtnThemeImage: String?
            get() = viewModel.pdpBizData.activeThemeConfig?.bottomBarPriceBtnThemeImg

        override fun onRankTagClicked(
            tag: SkuBasicInfoUIData.ITagBean,
            view: View,
        ) {
            tag.let {
                // Only sales, hot and popular rank tags carry a ranking id; other tags, and blank
                // ids, are ignored.
                when (it) {
                    is SkuBasicInfoUIData.SaleRankTag -> it.rankingId
                    is SkuBasicInfoUIData.HotRankTag -> it.rankingId
                    is SkuBasicInfoUIData.PopularRankTag -> it.rankingId
                    else -> null
                }
            }?.takeIf { it.isNotBlank() }?.also {
                trackBasicAreaRankingLabelEvent()
                // Opens the main activity on a fixed landing tab and passes the tapped ranking id
                // as the ranking tab to select.
                routing("/appui/home/MainActivity", bundleOf("key_page_landing_tab" to 13, "key_ranking_tab_id" to it))
            }
        }

        override fun toDlcGameBase(
            gameBaseSku: SkuRoutingParamBean,
            view: View,
        ) {
            getPageContext()?.toSkuDetail(gameBaseSku.skuArea, gameBaseSku.skuId)
        }

        override fun bind() {
            // Flag set before routing so the Steam bind success event that follows is acted on.
            isClickToBindSteam = true
            trackDlcDialogBindSteamEvent()
            routingByPageName("SteamBind")
        }

        override fun dlcDialogRequestCoupon(
            selectedGameBase: PLPItemUIData,
            selectedGameDlcList: List<PLPItemUIData>,
        ) {
            // No coupon is calculated when coupon prices are disabled for this item.
            if (viewModel.pdpBizData.skuDisableCouponPriceShow) {
                return
            }
            // The optimal coupon covers the selected base game plus every selected DLC, and is
            // pushed to gameDlcBuyDialog only when that dialog is set and a coupon was found.
            viewModel.calcOptimalCoupon(listOf(selectedGameBase) + selectedGameDlcList)?.also {
                gameDlcBuyDialog?.setOptimalCoupon(it)
            }
        }

        override fun selectListItem(
            baseSelectBean: PLPItemUIData,
            dlcSelectList: MutableList<PLPItemUIData>,
            toCashBuy: Boolean,
            optimalCoupon: CouponSkuCalculator.OptimalCoupon?,
        ) {
            // Buying now carries the optimal coupon into the purchase; adding to cart sends a null
            // coupon.
            if (toCashBuy) {
                trackSkuPurchaseEvent()
                viewModel.skuPurchase(
                    DlcPurchaseBean(
                        selectedGameBaseSkuId = baseSelectBean.skuId,
                        selectedGameDlcSkuIdList = dlcSelectList.map { it.skuId },
                        optimalCoupon = optimalCoupon,
                    ),
                )
            } else {
                trackAddCartEvent()
                viewModel.cartAction(
                    true,
                    DlcPurchaseBean(
                        selectedGameBaseSkuId = baseSelectBean.skuId,
                        selectedGameDlcSkuIdList = dlcSelectList.map { it.skuId },
                        optimalCoupon = null,
                    ),
                )
            }
        }

        override fun onBottomBarWidgetClicked(
            widget: ProductDetailBottomBar.WidgetEnum,
            sku: PLPItemUIData,
            view: View,
        ) {
            // Cart and point-buy route directly. Wish, add to cart, cash buy and seckill buy each
            // go through the login check with a login route, a user identity step and the final
            // action, plus a flag that is true only for the NATIVE site area.
            when (widget) {
                ProductDetailBottomBar.WidgetEnum.CART -> {
                    trackClickBottomBarToCartEvent()
                    context?.routing("/appui/cart/ShoppingCartActivityV3")
                }

                ProductDetailBottomBar.WidgetEnum.ADD_WISH -> {
                    LoginInterceptCoroutinesManager.get().checkLogin(
                        BottomBarAddWishLoginRoute(this@GameSkuTemplateV2),
                        BottomBarAddWishUserIdentity(this@GameSkuTemplateV2),
                        BottomBarWishAction(this@GameSkuTemplateV2),
                        viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE,
                    )
                }

                ProductDetailBottomBar.WidgetEnum.POINT_BUY -> {
                    trackSkuPurchaseEvent()
                    routing("/appui/task/MyScoringActivity")
                }

                ProductDetailBottomBar.WidgetEnum.ADD_CART -> {
                    LoginInterceptCoroutinesManager.get().checkLogin(
                        BottomBarAddCartLoginRoute(this@GameSkuTemplateV2),
                        BottomBarAddCartUserIdentity(this@GameSkuTemplateV2),
                        BottomBarAddCart(this@GameSkuTemplateV2),
                        viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE,
                    )
                }

                ProductDetailBottomBar.WidgetEnum.CASH_BUY -> {
                    LoginInterceptCoroutinesManager.get().checkLogin(
                        GameSkuTemplateV2LoginRoute(this@GameSkuTemplateV2),
                        GameSkuTemplateV2UserIdentityRoute(this@GameSkuTemplateV2),
                        GameSkuTemplateV2PurchaseAction(this@GameSkuTemplateV2),
                        viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE,
                    )
                }

                ProductDetailBottomBar.WidgetEnum.SEC_KIL_BUY -> {
                    LoginInterceptCoroutinesManager.get().checkLogin(
                        BottomBarSecKilBuyLoginRoute(this@GameSkuTemplateV2),
                        BottomBarSecKilBuyUserIdentity(this@GameSkuTemplateV2),
                        BottomBarSecKilBuySkuPurchase(this@GameSkuTemplateV2),
                        viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE,
                    )
                }

                else -> Unit
            }
        }

        // Passes the end of the seckill pre-sale countdown to the shared handler.
        override fun skuSecKilOnPreTipOnCountDownFinish() {
            handleOnSecKilOnPreCountDownFinish()
        }

        override fun onOffInfoToMoreCouponClicked(view: View) {
            // Each of these handlers does nothing when no page context is available.
            getPageContext() ?: return
            trackSkuOffInfoMoreCouponClickEvent()
            routingByPageName("CouponPage", mapOf("tabIndex" to 0))
        }

        override fun onCouponItemToUseClicked(
            coupon: CouponSkuCalculator.OptimalCoupon,
            view: View,
        ) {
            getPageContext() ?: return
            trackSkuOffInfoPieceTargetCouponClickEvent(fromOffInfoDialog = true, coupon = coupon)
            handlePieceTargetCouponClick(coupon)
        }

        override fun onOffInfoMoreOffActionClicked(view: View) {
            getPageContext() ?: return
            routingByPageName("MemberBenefitPage")
        }
    }

    /**
     * The pager is changed only when the target differs, so tapping the selected tab leaves the
     * pager as it is.
     */
    fun onIndicatorClicked(
        targetIndex: Int,
        view: View?,
    ) {
        uiBinding.vpGameTabPager.also {
            if (it.currentItem != targetIndex) {
                it.currentItem = targetIndex
            }
        }
    }

    /**
     * Same flag as the callback's bind, so the bind success event that follows refreshes this
     * page.
     */
    fun handleSteamBindAction() {
        isClickToBindSteam = true
        routingByPageName("SteamBind")
    }

    /**
     * Opens the offer detail dialog, making sure login and offer data are in sync first. When the
     * user is not logged in, the login check routes to login; after login it registers a one-shot
     * retry of this method on the next page load and refreshes the page. The same retry with
     * refresh happens while the offer data is not yet synced with login. Only then is the dialog
     * shown, created on first use and reused.
     */
    fun handleOffInfoClick() {
        val pageContext = getPageContext() ?: return

        if (!UserManager.isLogin()) {
            LoginInterceptCoroutinesManager.get().checkLogin(
                { routing("/appui/login/SimpleLoginActivity") },
                {},
                {
                    registerPageLoadFinishListener(
                        object : ITemplatePage.OnTemplatePageLoadFinishListener {
                            override fun onTempLatePageLoadFinish() {
                                handleOffInfoClick()
                            }
                        },
                    )
                    requestTemplatePageRefresh()
                },
            )
            return
        }

        // Without offer data there is nothing to show, and the click is dropped.
        val offInfoUIData = viewModel.pdpBizData.offInfoUIData ?: return

        // 未同步登录状态
        if (!offInfoUIData.syncWithLogin) {
            registerPageLoadFinishListener(
                object : ITemplatePage.OnTemplatePageLoadFinishListener {
                    override fun onTempLatePageLoadFinish() {
                        handleOffInfoClick()
                    }
                },
            )
            requestTemplatePageRefresh()
            return
        }

        (offDetailDialog ?: SkuOffInfoDetailDialog(pageContext).also { offDetailDialog = it }).show(offInfoUIData, uiCallBack, childFragmentManager)
    }

    /**
     * Opens the piece-target coupon page for this site area and coupon. When the purchase limit is
     * reached it shows a toast and still opens the page, but with no pre-check list. Otherwise the
     * current item and its selected count are pre-checked. Example: a selected count of 2 sends a
     * single pair of this item's id with 2.
     */
    fun handlePieceTargetCouponClick(coupon: CouponSkuCalculator.OptimalCoupon) {
        val pageContext = getPageContext() ?: return

        val hasAddedWithLimit = viewModel.pdpBizData.purchasableCountHasLimited
        if (hasAddedWithLimit) {
            showToast("超过限购数量，无法重复购买~")
        }

        pageContext.toPieceCouponFromPDPGame(
            siteArea = viewModel.pdpBizData.siteArea.key,
            coupon = coupon,
            preCheckSkuIdCountList = if (hasAddedWithLimit) null else listOf(viewModel.pdpBizData.skuId to viewModel.pdpBizData.skuCountUIData.nowSelectCount),
        )
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN,
    )
    /**
     * EventBus delivers this on the main thread. Only a successful Steam bind that this page
     * started is acted on. Posting to LiveData lets the refresh run under the view lifecycle, and
     * any exception from posting is swallowed.
     */
    fun dealMessage(entity: PlatformDataBean) {
        if (entity.type == "steam" && entity.success) {
            if (!isClickToBindSteam) {
                return
            }
            isClickToBindSteam = false
            try {
                postBindSteamEvent.postValue(true)
            } catch (_: Exception) {
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_TO_FOLLOW_OFFICIAL = 105

        // Scroll distance after which the header is fully opaque
        private val defHeaderOpaqueVerticalPx = 235.dp
    }
}
