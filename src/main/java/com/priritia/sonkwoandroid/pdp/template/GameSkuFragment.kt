/*
 * Shows a game product detail page as one RecyclerView list that is fed by ProductDetailViewModel.
 * Whenever the view model signals primary or updated data, build() turns pdpBizData into a fixed
 * sequence of SkuDetailEntity rows and rebuilds the top tab strip. The scroll listener fades that
 * strip in as the first row scrolls away and selects the tab that matches the first visible row;
 * tab clicks scroll back to the first row of their kit. Row, bottom-bar and dialog actions arrive
 * through the lazily built uiCallBack, which tracks them, routes to other pages or calls
 * view-model actions whose results return through the observers registered in initObserver. A
 * Steam binding started here is remembered in isClickToBindSteam, so only that matching EventBus
 * message refreshes the page.
 */
package com.priritia.sonkwoandroid.pdp.template

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.BrowserLinkType
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.submitOrderFromPdpGame
import com.obnotro.base.router.ObnotroHostType
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.chartlib.utils.Utils
import com.obnotro.common.bean.SeriaMap
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.view.tablayoutmedia.findFirstVisibleItemPosition
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.PDPGameSkuFragmentBinding
import com.priritia.hybrid.web.TitleMenuView
import com.priritia.hybrid.web.WebViewTitleMenuView
import com.priritia.sonkwoandroid.bind.bean.PlatformDataBean
import com.priritia.sonkwoandroid.common.activity.GroupDetailActivity
import com.priritia.sonkwoandroid.common.activity.ReviewDetailActivity
import com.priritia.sonkwoandroid.common.kit.HtmlUtils
import com.priritia.sonkwoandroid.community.kit.CommunityGroupUIData
import com.priritia.sonkwoandroid.dialog.SkuDetailHardwareConfigurationDialog
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import com.priritia.sonkwoandroid.pdp.*
import com.priritia.sonkwoandroid.pdp.DlcActionEnum
import com.priritia.sonkwoandroid.pdp.DlcPurchaseBean
import com.priritia.sonkwoandroid.pdp.ProductDetailTabEnum
import com.priritia.sonkwoandroid.pdp.ProductDetailViewModel
import com.priritia.sonkwoandroid.pdp.adapter.SkuDetailAdapter
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDetailEntity
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPublisherRecommendSlotUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.ObnotroReviewInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SteamReviewInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar
import com.priritia.sonkwoandroid.pdp.ui.dialog.GameDLCListDialog
import com.priritia.sonkwoandroid.pdp.ui.kit.BaseDlcSkuDialog
import com.priritia.sonkwoandroid.pdp.ui.kit.GameUIDataCallback
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum
import com.priritia.sonkwoandroid.search.activity.SearchResultContainerActivity
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.webview.WebActivity
import kotlin.math.abs
import kotlin.math.min
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏详情详情页 template
 *
 *
 */
public class GameSkuFragment :
    BaseTemplatePage<ProductDetailViewModel, PDPGameSkuFragmentBinding>(
        contentLayoutResId = R.layout.fragment_pdp_game
    ) {
    /**
     * Tells the base template which kind of SKU page this is. Here it is always the game kind.
     */
    override val skuType: SkuTypeOption
        get() = SkuTypeOption.GAME

    /**
     * The listener does two independent jobs: fading the tab strip and syncing its selection. Each
     * job sits in its own try block, so a failure in the fade step does not stop the tab sync.
     */
    private val onPageScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // 顶部标签透明处理
            try {
                // The fade uses the position of adapter row 0, not of whatever row is first
                // visible. Once row 0 has scrolled far enough to be recycled, findViewByPosition
                // returns null and the strip stays fully opaque.
                val layoutManager = uiBinding.rcv.layoutManager
                val firstVisibleView = (layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                // The distance is the absolute top of row 0. If row 0 is missing, the full
                // threshold is used, which gives s = 1.
                val firstVisibleItemVerticalOffset = if (firstVisibleView != null) {
                    abs(firstVisibleView.top).toFloat()
                } else {
                    tabOpaqueVerticalPx.toFloat()
                }
                // The ratio is capped at 1. For example, with a threshold of T, a top of -T/2
                // gives s = 0.5, and a top of -2T still gives 1.
                val s = min(firstVisibleItemVerticalOffset / tabOpaqueVerticalPx, 1f)
                // When row 0 sits exactly at the top (s == 0), the strip is set to GONE, so it
                // takes no space and no touches. At any other scroll offset it is visible with
                // alpha s.
                uiBinding.pdpGameTabLayout.also { tl ->
                    tl.visibility = if (s > 0f) View.VISIBLE else View.GONE
                    tl.alpha = s
                }
            } catch (e: Exception) {
                // ignored
            }

            // 顶部标签联动逻辑
            try {
                // A negative position means no visible row was found, for example while the list
                // is empty. In that case the selection is left as it is.
                val firstVisibleItemPosition = recyclerView.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition < 0) {
                    return
                }

                // The raw view type is mapped back to its PDPKitEnum. A type that does not parse
                // leaves the current tab unchanged.
                val firstVisibleItem = skuAdapter.getRawItemViewType(firstVisibleItemPosition)
                val pdpKitEnum = PDPKitEnum.parseListItemType(firstVisibleItem) ?: return
                val pdpKitEnumTab  = pdpKitEnum.tab
                val layout = uiBinding.pdpGameTabLayout
                // Tabs are matched through the ProductDetailTabEnum that inflateTabContainer
                // stored in tab.tag. Tabs without such a tag are skipped.
                for (i in 0 until layout.tabCount) {
                    val tab = layout.getTabAt(i) ?: continue
                    val productTabEnum = tab.tag as? ProductDetailTabEnum ?: continue
                    if (productTabEnum != pdpKitEnumTab) {
                        continue
                    }
                    // selectTab is called only when the matching tab is not already selected. The
                    // loop stops at the first match.
                    if (layout.getSelectedTabPosition() != i) {
                        layout.selectTab(tab, true)
                    }
                    return
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * Always reports success. This template reads its data from the shared view model rather than
     * from its own arguments.
     */
    override fun initParams(): Boolean {
        return true
    }

    override fun initData() {
    }

    /**
     * Holds the hardware dialog that is currently shown. Opening a new one first dismisses this
     * one and replaces the reference.
     */
    private var hardwareConfigurationDialog: SkuDetailHardwareConfigurationDialog? = null

    /**
     * Built on first access, which happens in initView. It shares the same uiCallBack instance
     * that the bottom bar and the DLC dialog also receive.
     */
    private val skuAdapter: SkuDetailAdapter by lazy {
        SkuDetailAdapter(this, uiCallBack)
    }

    /**
     * Created on the first menu open and reused for every later open.
     */
    private var menuView: TitleMenuView? = null
    /**
     * Replaced each time the DLC selection dialog is opened. dlcDialogRequestCoupon pushes coupons
     * into it, and onDestroy cleans it.
     */
    private var gameDlcBuyDialog: BaseDlcSkuDialog? = null
    /**
     * Created on the first "more DLC" click. The isInitialized check guards every later use.
     */
    private lateinit var allGameDlcSkuDialog: GameDLCListDialog

    /**
     * Bridges the EventBus callback in dealMessage to a refresh observed on the view lifecycle.
     * Because postValue is used, the value may be set from any thread.
     */
    private val postBindSteamEvent : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Returns true, which lets dealMessage receive PlatformDataBean events.
     */
    override val useEventBus: Boolean
        get() = true

    /**
     * Adds a back button and one image widget in the RIGHT_1 slot. That widget toggles the title
     * menu in onUIHeaderEvent.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        right_1_Widget(
            HeaderWidgetView.ShowType.IMAGE, R.drawable.more_img
        )
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {

        // A click on RIGHT_1 toggles the menu, and returning true consumes the event. Every other
        // widget or event falls through to the base implementation.
        if (widgetName == UIHeaderView.WidgetName.RIGHT_1 && event == UIHeaderView.Event.CLICKED) {
            this@GameSkuFragment.trackClickHeaderEllipsisEvent()
            setMenuDialogShowing(!isMenuDialogShowing())
            return true
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    /**
     * Cleaning the DLC dialog is wrapped so that an exception there cannot skip super.onDestroy.
     */
    override fun onDestroy() {
        try {
            gameDlcBuyDialog?.clean()
        } catch (e: Exception) {}
        super.onDestroy()
    }

    /**
     * Hooks the refresh layout into the base page's pull-to-refresh handling, then wires the list.
     */
    override fun initView() {
        registerPullRefresh(uiBinding.gamePageRefresh)
        uiBinding.rcv.let { v->
            v.layoutManager = LinearLayoutManager(requireContext())
            v.adapter = skuAdapter
            // The listener is removed before it is added, so calling initView again does not
            // register it twice.
            v.removeOnScrollListener(onPageScrollListener)
            v.addOnScrollListener(onPageScrollListener)
        }
        // The strip starts fully transparent until the first scroll callback computes its alpha.
        uiBinding.pdpGameTabLayout.alpha = 0f
    }

    override fun initObserver() {
        super.initObserver()
        // Both the primary-data signal and the update signal rebuild the whole row list from the
        // current pdpBizData. Each rebuild also recreates the tabs.
        viewModel.onSkuPrimaryDataFound.observe(viewLifecycleOwner) {
            skuAdapter.setList(build())
        }

        viewModel.onSkuDataUpdate.observe(viewLifecycleOwner) {
            skuAdapter.setList(build())
        }

        viewModel.onBottomBarUpdate.observe(viewLifecycleOwner) {
            // The bottom bar is inflated only when the bottom-bar data carries skuData. Otherwise
            // the bar keeps its previous content.
            val data = viewModel.pdpBizData.bottomBarUIData?.skuData ?: return@observe
            uiBinding.pdpGameBottomBar.inflate(data, callback = uiCallBack)
        }

        viewModel.userReceiveGiftPackResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UIBizState.OnBizSuccess -> {
                    // On success the received item's onPostReceive runs first, then the gift pack
                    // id is tracked and a success toast is shown.
                    result.data?.onPostReceive()
                    this@GameSkuFragment.trackCouponReceivedEvent(result.data?.giftPackId)
                    ToastUtil.showToast(requireContext(), "领取成功")
                }
                is UIBizState.OnBizFailed -> {
                    this@GameSkuFragment.showToast(result.error.msg)
                }
                else -> {}
            }
        }

        viewModel.wishActionResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UIBizState.OnBizSuccess -> {
                    // The message is chosen from hasAddedWish after the action succeeds, so it
                    // reflects the new wish state.
                    if (viewModel.pdpBizData.hasAddedWish) {
                        ToastUtil.showToast(requireContext(), "添加成功")
                    } else {
                        ToastUtil.showToast(requireContext(), "移除成功")
                    }

                }
                is UIBizState.OnBizFailed -> {
                    this@GameSkuFragment.showToast(result.error.msg)
                }
                else -> {}
            }
        }

        viewModel.cartActionResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UIBizState.OnBizSuccess -> {
                    ToastUtil.showToast(requireContext(), "添加购物车成功")
                }
                is UIBizState.OnBizFailed -> {
                    this@GameSkuFragment.showToast(result.error.msg)
                }
                else -> {}
            }
        }

        viewModel.cashPurchaseEvent.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UIBizState.OnBizSuccess -> {
                    // A success without data, or no page context, does nothing. Otherwise an order
                    // is submitted for the returned area key and the SKU id/count list.
                    val data = result.data ?: return@observe
                    getPageContext()?.let {
                        it.submitOrderFromPdpGame(
                            data.purchaseSkuArea.key,
                            data.purchaseSkuIdCountList
                        )
                    }
                }
                is UIBizState.OnBizFailed -> {
                    this@GameSkuFragment.showToast(result.error.msg)
                }
                else -> {}
            }
        }
        // An error is checked before success, so an error always wins. If neither is set, nothing
        // happens.
        viewModel.freeReceiveEventEvent.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            when {
                result.receiveResponseError != null -> {
                    this@GameSkuFragment.showToast(result.receiveResponseError?.msg)
                }
                result.receiveSuccess -> {
                    HashMap<String, Any>().also{
                        // These three values are passed to OrderSuccessPage. The navigation is
                        // skipped when the fragment has no context.
                        it["orderId"] = result.freeReceiveOrderId
                        it["area"] = result.freeReceiveSkuArea.key
                        it["skuIds"] = result.freeReceiveSkuIds
                    }.let{ params ->
                        context?.let { PageSkipUtils.toPage(it, "OrderSuccessPage", params) }
                    }
                }
            }
        }

        // If the check returned an error, a toast is shown. If the SKU is purchasable, the action
        // runs on the current SKU alone. Otherwise the user picks a base game and DLCs in a
        // dialog.
        viewModel.dlcPurchasableEvent.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            when {
                result.checkResponseError != null -> {
                    this@GameSkuFragment.showToast(result.checkResponseError?.msg)
                }
                result.purchasable -> {
                    when (result.action) {
                        DlcActionEnum.ADD_CART -> {
                            this@GameSkuFragment.trackAddCartEvent()
                            // currentOnly() limits the cart add or purchase to the page's own SKU,
                            // with no DLC selection.
                            viewModel.cartAction(true, DlcPurchaseBean.currentOnly())
                        }
                        DlcActionEnum.CASH_BUY -> {
                            this@GameSkuFragment.trackSkuPurchaseEvent()
                            viewModel.skuPurchase(DlcPurchaseBean.currentOnly())
                        }
                        else -> {}
                    }
                }
                else -> {
                    result.dlcDialogData?.run {
                        val gameBaseSkuList = this.gameBaseSkuList
                        val gameDlcSkuList = this.gameDlcSkuList

                        // No dialog is shown when both the base-game list and the DLC list are
                        // empty.
                        if (gameBaseSkuList.isNotEmpty() || gameDlcSkuList.isNotEmpty()) {
                            // A total of up to three items uses about two thirds, and more items
                            // use about five sixths. For example, 1 base + 2 DLC = 3 gives 0.667,
                            // and 2 + 2 = 4 gives 0.833.
                            val ratio = if ((gameBaseSkuList.size + gameDlcSkuList.size) == 3 || (gameBaseSkuList.size + gameDlcSkuList.size < 3)) {
                                0.66666667f
                            } else 0.8333333f

                            // Any previous dialog is dismissed, ignoring errors, and its reference
                            // is cleared, so only the new instance receives later coupon updates.
                            try {
                                gameDlcBuyDialog?.dismiss()
                            } catch (e: Exception) {}
                            gameDlcBuyDialog = null
                            // The fifth argument is 1 when the check came from a cash purchase and
                            // 0 otherwise. The Steam bind tip flag comes from the base template.
                            gameDlcBuyDialog = BaseDlcSkuDialog.newInstance(
                                ratio,
                                gameBaseSkuList,
                                gameDlcSkuList,
                                showSteamBindTip,
                                if (result.action == DlcActionEnum.CASH_BUY) 1 else 0,
                                uiCallBack
                            )
                            this@GameSkuFragment.trackDLCPurchaseDialogShowEvent()
                            gameDlcBuyDialog?.show(childFragmentManager)
                        }
                    }
                }
            }
        }

        // Only a true value triggers a refresh. dealMessage never posts any other value.
        postBindSteamEvent.observe(viewLifecycleOwner) {
            if(it) {
                requestTemplatePageRefresh()
            }
        }

    }

    /**
     * Errors are ignored, for example when the binding is not available.
     */
    override fun backToPageTop() {
        try {
            uiBinding.rcv.scrollToPosition(0)
        } catch (e: Exception) {}
    }

    /**
     * Only RESULT_OK from the configuration page refreshes the page and marks the result as
     * handled. Every other code returns false so the caller can handle it.
     */
    override fun onPageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            REQUEST_CODE_TO_MY_CONFIGURATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestTemplatePageRefresh()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Set when this page starts a Steam binding and cleared by the first successful Steam message.
     * Bindings started elsewhere therefore never refresh this page.
     */
    private var isClickToBindSteam: Boolean = false
    fun handleSteamBindAction(){
        isClickToBindSteam = true
        PageSkipUtils.toPage(requireContext(), "SteamBind", emptyMap<String, Any>())
    }

    // 构建Sku详情页UI列表
    private fun build(): List<SkuDetailEntity> {
        // Every kit is appended in this fixed order, whatever its data, so this order decides the
        // display order and which row a tab click finds first. Several kits receive the same data
        // object; only the kit enum distinguishes those rows.
        val list = mutableListOf<SkuDetailEntity>()
        viewModel.pdpBizData.run {
            list.add(SkuDetailEntity(
                PDPKitEnum.BANNER, bannerUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.BASIC_INFO, basicInfoUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.PRICE,priceUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.COUPONS,skuGiftPackUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.HISTORY_PRICE,historyPriceUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.GAME_DLC_TYPE_TIP, dlcFirstBaseSku// dlcFirstBaseSku 是游戏 dlc 第一个游戏本体数据
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_HEADLINE_TIP,headlineTipUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_DEMO_TRIAL,relationSkuListUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.STEAM_ONLINE,steamPlayerInfoUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.OTHER_VERSION,relationSkuListUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.DLC,relationSkuListUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.PUBLISHER_RECOMMEND_SLOT,publisherRecommendSlotUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.REVIEW,reviewInfoUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_GROUP,relationCommunityData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_SUBJECT,relationCommunityData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_DESCRIPTION,introductionUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_HARDWARE_CONFIG, myHardwareVsSkuUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_SYSTEM_CONFIG,configRequirementUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_CONSULT,relationCommunityData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_COPYRIGHT,copyrightUIData
            ))
            list.add(SkuDetailEntity(
                PDPKitEnum.SKU_CPS,cpsInfoUIData
            ))

            // tab 容器更新
            inflateTabContainer(mutableListOf<ProductDetailTabEnum>().also{ tabList ->
                tabList.add(ProductDetailTabEnum.DETAIL)
                // DETAIL and INTRODUCE are always added, so the list passed on is never empty.
                // REVIEW, COMMUNITY and INFORMATION appear only when their flags are true, and
                // null data counts as false. For example, reviews plus news with no groups or
                // themes gives DETAIL, REVIEW, INTRODUCE, INFORMATION.
                if (reviewInfoUIData?.hasData == true) {
                    tabList.add(ProductDetailTabEnum.REVIEW)
                }
                if (relationCommunityData?.hasGroupData == true || relationCommunityData?.hasThemeData == true) {
                    tabList.add(ProductDetailTabEnum.COMMUNITY)
                }
                tabList.add(ProductDetailTabEnum.INTRODUCE)
                if (relationCommunityData?.hasNewsData == true) {
                    tabList.add(ProductDetailTabEnum.INFORMATION)
                }
            })
        }
        return list
    }

    /**
     * An empty list leaves the current tabs as they are. Otherwise all tabs, with their click
     * listeners, are recreated from scratch on every build.
     */
    private fun inflateTabContainer(tabList: List<ProductDetailTabEnum>) {
        if (tabList.isEmpty()) {
            return
        }
        uiBinding.pdpGameTabLayout.also { layout ->
            layout.removeAllTabs()

            // Add tabs dynamically
            tabList.forEach { enum ->
                layout.newTab().also { tab ->
                    tab.text = enum.title
                    /**
                     * The enum is stored twice. tab.tag is read by the scroll listener, and the
                     * tab view's tag is read by the click listener below.
                     */
                    tab.tag = enum

                    // 给tab添加点击事件
                    tab.view.tag = enum
                    /**
                     * A click finds the first kit belonging to the tab and then that kit's first
                     * row in the adapter. It scrolls so that row sits at the top with zero offset;
                     * a kit that is not in the list is ignored.
                     */
                    tab.view.setOnClickListener { v ->
                        try {
                            val productTabEnum = v?.tag as? ProductDetailTabEnum ?: return@setOnClickListener
                            val firstEnum = PDPKitEnum.findFirstByTabEnum(productTabEnum) ?: return@setOnClickListener
                            val position = skuAdapter.data.indexOfFirst { it.pdpKit == firstEnum }
                            if (position < 0) {
                                return@setOnClickListener
                            }
                            val layoutManager = uiBinding.rcv.layoutManager
                            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                        } catch (e: Exception) {
                            // ignored
                        }
                    }
                    /**
                     * Tabs are added in list order, so tab index i matches tabList[i].
                     */
                    layout.addTab(tab)
                }
            }
        }
    }

    /**
     * One callback instance serves the adapter rows, the bottom bar and the DLC dialog. It is
     * created lazily because it refers to fragment members.
     */
    private val uiCallBack by lazy {
        object: GameUIDataCallback {
            /**
             * viewLifecycleOwner throws when the fragment has no view. That case is reported as
             * null.
             */
            override val lifecycleOwnerIns: LifecycleOwner?
                get() {
                    return try {
                        viewLifecycleOwner
                    } catch (e: Exception){
                        null
                    }
                }
            /**
             * Fixed values for this template: no theme image or scene for the price button, and
             * coupon prices are not disabled.
             */
            override val bottomBarGamePriceBtnThemeImage: String?
                get() = null
            override val bottomBarGamePriceBtnThemeScene: SkuPriceUIData.PriceScenesEnum?
                get() = null
            override val shouldDisableCouponPriceShow: Boolean
                get() = false

            /**
             * Tracks a try-out click at index 0, then opens the detail page for the clicked SKU's
             * id and area.
             */
            override fun onDemoTrialSkuClicked(sku: PLPItemUIData, view: View) {
                Tracker.postTrackTryDirectly("gameDetailTry", mapOf("page_name" to "SkuDetailFragment2", "index" to "0", "sku_site" to sku.area, "sku_id" to sku.skuId))
                routing(
                    "/appui/sku/DetailContainerActivity",
                    bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(sku.skuId, sku.area))
                )
            }

            override fun onPublisherRecommendSlotShow(slotData: SkuPublisherRecommendSlotUIData) {
                Tracker.postTrackTryDirectly("Game_Publisher", mapOf("page_name" to "skudetail"))
            }

            override fun onPublisherRecommendSlotClicked(slotData: SkuPublisherRecommendSlotUIData) {
                // A blank link becomes null and returns early, so the slot click is tracked only
                // when there is something to route to.
                val linkStr = (if (slotData.slotLink.isNotBlank()) slotData.slotLink else null)
                if (linkStr.isNullOrEmpty()) {
                    return
                }
                this@GameSkuFragment.trackClickPublisherSlotEvent()
                routing(linkStr)
            }

            override fun onRelationSkuClicked(sku: PLPItemUIData, isDlc: Boolean, view: View) {
                // DLC and other-version rows are tracked as different events but open the same SKU
                // detail page.
                if (isDlc) {
                    this@GameSkuFragment.trackClickDlcSkuEvent()
                } else {
                    this@GameSkuFragment.trackClickOtherVersionSkuEvent()
                }
                routing(
                    "/appui/sku/DetailContainerActivity",
                    bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(sku.skuId, sku.area))
                )
            }

            /**
             * The dialog is built once with the fragment context. The method returns early if the
             * fragment is detached, and later clicks reuse the same dialog.
             */
            override fun onRelationDlcMoreClicked(dlcSkuList: List<PLPItemUIData>, view: View) {
                if (!::allGameDlcSkuDialog.isInitialized) {
                    allGameDlcSkuDialog = GameDLCListDialog(context ?: return)
                }
                allGameDlcSkuDialog.show(dlcSkuList, childFragmentManager, RelationDlcMoreClicked(this@GameSkuFragment))
            }

            override fun onBottomBarWidgetClicked(
                widget: ProductDetailBottomBar.WidgetEnum,
                sku: PLPItemUIData,
                view: View
            ) {
                // ADD_WISH, CASH_BUY and ADD_CART go through the login check with a login route,
                // an identity route, the action, and a flag that is true only for the NATIVE site
                // area. SEC_KIL_BUY passes no flag and an ignored identity step.
                when (widget) {
                    ProductDetailBottomBar.WidgetEnum.CART -> {
                        this@GameSkuFragment.trackClickBottomBarToCartEvent()
                        context?.routing("/appui/cart/ShoppingCartActivityV3")
                    }
                    ProductDetailBottomBar.WidgetEnum.ADD_WISH -> {
                        LoginInterceptCoroutinesManager.get().checkLogin(
                            GameSkuFragmentAddWishLoginRoute(this@GameSkuFragment),
                            GameSkuFragmentAddWishIdentityRoute(this@GameSkuFragment),
                            GameSkuFragmentAddWishAction(this@GameSkuFragment),
                            viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE
                        )
                    }
                    ProductDetailBottomBar.WidgetEnum.CASH_BUY -> {
                        LoginInterceptCoroutinesManager.get().checkLogin(
                            GameSkuFragmentCashBuyLoginRoute(this@GameSkuFragment),
                            GameSkuFragmentCashBuyIdentityRoute(this@GameSkuFragment),
                            GameSkuFragmentCashBuyPurchaseAction(this@GameSkuFragment),
                            viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE
                        )
                    }
                    // A points purchase opens the points page with no login check here.
                    ProductDetailBottomBar.WidgetEnum.POINT_BUY -> {
                        this@GameSkuFragment.trackSkuPurchaseEvent()
                        routing("/appui/task/MyScoringActivity")
                    }
                    ProductDetailBottomBar.WidgetEnum.ADD_CART -> {
                        LoginInterceptCoroutinesManager.get().checkLogin(
                            GameSkuFragmentAddCartLoginRoute(this@GameSkuFragment),
                            GameSkuFragmentAddCartIdentityRoute(this@GameSkuFragment),
                            GameSkuFragmentAddCartAction(this@GameSkuFragment),
                            viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE
                        )
                    }
                    ProductDetailBottomBar.WidgetEnum.SEC_KIL_BUY -> {
                        LoginInterceptCoroutinesManager.get().checkLogin(
                            GameSkuFragmentSecKilBuyLoginRoute(this@GameSkuFragment),
                            GameSkuFragmentSecKilBuyIdentityIgnored,
                            GameSkuFragmentSecKilBuyRushBuyRoute(this@GameSkuFragment)
                        )
                    }
                    else -> {}
                }
            }

            /**
             * Opens the detail page of the base game that a DLC belongs to, using its id and area.
             */
            override fun toDlcGameBase(gameBaseSku: SkuRoutingParamBean, view: View) {
                routing(
                    "/appui/sku/DetailContainerActivity",
                    bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(gameBaseSku.skuId, gameBaseSku.skuArea))
                )
            }

            override fun onCountDownFinish() {
                super.onCountDownFinish()
            }

            /**
             * Sets the flag before leaving, so the Steam success message that follows triggers a
             * refresh in dealMessage.
             */
            override fun bind() {
                isClickToBindSteam = true
                this@GameSkuFragment.trackDlcDialogBindSteamEvent()
                PageSkipUtils.toPage(requireContext(), "SteamBind", emptyMap<String, Any>())
            }

            override fun dlcDialogRequestCoupon(
                selectedGameBase: PLPItemUIData,
                selectedGameDlcList: List<PLPItemUIData>
            ) {
                // The coupon is computed over the chosen base game plus the chosen DLCs. A null
                // result leaves the dialog's coupon unchanged.
                viewModel.calcOptimalCoupon(listOf(selectedGameBase) + selectedGameDlcList)?.also {
                    gameDlcBuyDialog?.setOptimalCoupon(it)
                }
            }

            override fun selectListItem(
                baseSelectBean: PLPItemUIData,
                dlcSelectList: MutableList<PLPItemUIData>,
                toCashBuy: Boolean,
                optimalCoupon: CouponSkuCalculator.OptimalCoupon?
            ) {
                // The optimal coupon is forwarded only for a purchase. A cart add always passes
                // null.
                if (toCashBuy) {
                    this@GameSkuFragment.trackSkuPurchaseEvent()
                } else {
                    this@GameSkuFragment.trackAddCartEvent()
                }
                if (toCashBuy) {
                    viewModel.skuPurchase(DlcPurchaseBean(selectedGameBaseSkuId = baseSelectBean.skuId, selectedGameDlcSkuIdList = dlcSelectList.map { it.skuId }, optimalCoupon = optimalCoupon))
                } else {
                    viewModel.cartAction(true, DlcPurchaseBean(selectedGameBaseSkuId = baseSelectBean.skuId, selectedGameDlcSkuIdList = dlcSelectList.map { it.skuId }, optimalCoupon = null))
                }
            }

            override fun clickMoreGroup() {
                val bizData = viewModel.pdpBizData
                // The first argument is 0 for groups, 1 for subjects and 2 for consults. A missing
                // title falls back to an empty string.
                GroupDetailActivity.launch(0, bizData.basicInfoUIData?.title ?: "", bizData.skuId, bizData.siteArea.key, requireContext())
            }

            override fun clickMoreSubjects() {
                this@GameSkuFragment.trackClickCommunityThemeAllEvent()
                val bizData = viewModel.pdpBizData
                GroupDetailActivity.launch(1, bizData.basicInfoUIData?.title ?: "", bizData.skuId, bizData.siteArea.key, requireContext())
            }

            override fun clickMoreConsults() {
                this@GameSkuFragment.trackClickCommunityNewsAllEvent()
                val bizData = viewModel.pdpBizData
                GroupDetailActivity.launch(2, bizData.basicInfoUIData?.title ?: "", bizData.skuId, bizData.siteArea.key, requireContext())
            }

            override fun clickMoreReview() {
                this@GameSkuFragment.trackToMoreReviewEvent()
                val bizData = viewModel.pdpBizData
                // Opens the review list with the source string "obnotro". clickObnotroReview and
                // clickSteamReview below use the same call with their own source.
                ReviewDetailActivity.launch(
                    bizData.basicInfoUIData?.title ?: "",
                    bizData.skuId, bizData.siteArea.key,
                    requireContext(),
                    "obnotro"
                )
            }

            override fun clickToReview() {
                this@GameSkuFragment.trackClickToReviewEvent()
                routingByPageName("MineReviewPage")
            }

            override fun registerCps() {
                this@GameSkuFragment.trackClickRegisterCpsEvent()
                // The affiliate page is chosen from the site area key. "native" gets one address
                // and every other area gets the other.
                val url =  if (viewModel.pdpBizData.siteArea.key == "native") {
                    "https://www.store-cn.example/affiliate"
                } else {
                    "https://www.store-hk.example/affiliate"
                }
                routing(url)
            }

            override fun copyShareLink() {}

            override fun clickMoreDescription(desc: SkuIntroductionUIData) {
                val data = viewModel.pdpBizData
                this@GameSkuFragment.trackToMoreDescEvent()
                // The raw introduction HTML is handed straight to WebActivity, titled with the SKU
                // title or an empty string.
                WebActivity.launch(requireContext(), desc.rawHtmlStr, data.basicInfoUIData?.title ?: "", false, true)
            }

            override fun registerOnPageChangeCallback() {
                // The banner scroll is tracked only once per fragment instance, however often the
                // banner pages.
                if (!isTrackedBanner) {
                    this@GameSkuFragment.trackBannerScrollEvent()
                    isTrackedBanner = true
                }
            }

            override fun bannerClick(position: Int, url: String) {}

            override fun clickObnotroReview(data: ObnotroReviewInfoUIData) {
                val skuInfo = viewModel.pdpBizData
                ReviewDetailActivity.launch(skuInfo.basicInfoUIData?.title ?: "", skuInfo.skuId, skuInfo.siteArea.key, requireContext(), "obnotro")
            }

            override fun clickSteamReview(data: SteamReviewInfoUIData) {
                val skuInfo = viewModel.pdpBizData
                ReviewDetailActivity.launch(skuInfo.basicInfoUIData?.title ?: "", skuInfo.skuId, skuInfo.siteArea.key, requireContext(), "steam")

            }

            override fun skuSecKilOnPreTipOnCountDownFinish() {}

            override fun showTipDetail(data: SkuHeadlineTipUIData.HeadlineTip) {
                // The tip HTML is wrapped in a body sized from 14 dp. A null or empty result shows
                // nothing.
                val htmlStr = HtmlUtils.addHtmlBody(data.htmlStr, Utils.dp2px(14f))
                if (htmlStr.isNullOrEmpty()) {
                    return
                }
                val bundle = Bundle().also {
                    it.putSerializable(
                        "key_hybrid_web_param_info",
                        HybridWebRoutingParamBean(
                            htmlStr,
                            HybridWebRoutingParamBean.BrowserSourceDataType.HTML_DATA,
                            "特别提醒",
                            ObnotroHostType.OBNOTRO_NATIVE,
                            BrowserLinkType.INNER,
                            true,
                            HybridWebRoutingParamBean.UIConfig(true, true, false, false, false, null)
                        )
                    )
                }
                // Opens the hybrid web page with the HTML as inline data, under the "特别提醒" title.
                routing("/appui/hybrid/HybridWebActivity", bundle, false)
            }

            override fun onClickHardwareConfigurationLayout(bean: MyPcConfigurationBean) {
                this@GameSkuFragment.trackMyHardwareConfigEvent()
                // A logged-in user with SKU ratings sees a bottom dialog that replaces any
                // previous one. A logged-in user without ratings is sent to the configuration
                // page. A logged-out user goes through the login check, and the refresh runs
                // afterwards.
                if (UserManager.isLogin()) {
                    if (bean.asMyConfigurationWithSKURatings() != null) {
                        this@GameSkuFragment.hardwareConfigurationDialog?.mDismiss()
                        this@GameSkuFragment.hardwareConfigurationDialog = null
                        SkuDetailHardwareConfigurationDialog(requireContext())
                            .also {
                                it.setCallback(GameSkuFragmentSeeMyHardwareConfiguration(this@GameSkuFragment))
                                it.display(bean)
                                it.setDialogGravity(Gravity.BOTTOM)
                                it.isFromBottom(true)
                                it.show()
                                this@GameSkuFragment.hardwareConfigurationDialog = it
                            }
                    } else {
                        this@GameSkuFragment.goMyConfigurationPage()
                    }
                } else {
                    LoginInterceptCoroutinesManager.get().checkLogin(
                        GameSkuFragmentHardwareConfigurationLoginRoute(this@GameSkuFragment),
                        GameSkuFragmentHardwareConfigurationIdentityIgnored,
                        HardwareConfigurationRefresh(this@GameSkuFragment)
                    )
                }
            }

            override fun clickMoreCoupon() {
                // Login is required before the gift pack count is read. The identity step is
                // ignored for this action.
                LoginInterceptCoroutinesManager.get().checkLogin(
                    GameSkuFragmentMoreCouponLoginRoute(this@GameSkuFragment),
                    GameSkuFragmentMoreCouponIdentityIgnored,
                    GameSkuFragmentMoreCouponReadGiftPackCount(this@GameSkuFragment)
                )
            }

            override fun clickDeveloper(id: String, name: String) {
                this@GameSkuFragment.trackClickDeveloperEvent(id)
                // Search is opened with a single id-to-name map under "search_people_id".
                // clickPublisher builds the identical bundle and differs only in the tracked
                // event.
                Bundle().also {
                    it.putSerializable(
                        "search_people_id",
                        SeriaMap().apply {
                            this.map = HashMap<String, String>().also { map ->
                                map[id] = name
                            }
                        }
                    )
                }.also {
                    SearchResultContainerActivity.launch(requireContext(), it)
                }
            }

            override fun clickPublisher(id: String, name: String) {
                this@GameSkuFragment.trackClickPublisherEvent(id)
                Bundle().also {
                    it.putSerializable(
                        "search_people_id",
                        SeriaMap().apply {
                            this.map = HashMap<String, String>().also { map ->
                                map[id] = name
                            }
                        }
                    )
                }.also {
                    SearchResultContainerActivity.launch(requireContext(), it)
                }
            }

            override fun clickSingleGroup(item: CommunityGroupUIData) {
                this@GameSkuFragment.trackClickCommunityGroupEvent()
                // The group page receives a nested "tags" map holding the group id and name.
                PageSkipUtils.toPage(requireContext(), "GroupDetailPage", HashMap<String, Any>().also {
                    it["tags"] = HashMap<String, Any>().also { tags ->
                        tags["id"] = item.groupId
                        tags["name"] = item.groupName
                    }
                })
            }
        }
    }

    /**
     * 跳转到配置页面
     */
    fun goMyConfigurationPage() {
        // Returns silently when logged out. A RESULT_OK from the configuration page comes back
        // through onPageResult, which refreshes the page; exceptions while starting the page are
        // ignored.
        if (!UserManager.isLogin()) {
            return
        }
        try {
            requestStartPageForResult(
                "/appui/config/MyConfigurationActivity", bundleOf(), REQUEST_CODE_TO_MY_CONFIGURATION
            )
        } catch (e: Exception){}
    }

    /**
     * Runs on the main thread. Only a successful Steam message acts, and only when this page
     * started the binding. The flag is then reset, so repeated messages do not refresh again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealMessage(entity: PlatformDataBean) {
        if (entity.type == "steam" && entity.success) {
            if (!isClickToBindSteam) {
                return
            }
            isClickToBindSteam = false
            try {
                postBindSteamEvent.postValue(true)
            } catch (e: Exception) {}
        }
    }


    private fun setMenuDialogShowing(shouldShow: Boolean) {
       // Does nothing without a page context.
       getPageContext() ?: return
        if (shouldShow) {
            // The menu view is built once and installed as the wrapper's content. Later opens just
            // show the wrapper again.
            if (menuView == null) {
                getPageContext()?.also {
                    TitleMenuView(it).also { menu ->
                        menu.layoutParams = LinearParams(true)
                        menu.display(menuCallBack)
                        uiBinding.selectSortingOptionWrapper.setContentView(menu)
                        menuView = menu
                    }
                }
            }
            uiBinding.selectSortingOptionWrapper.show { }
        } else {
            uiBinding.selectSortingOptionWrapper.dismiss()
        }
    }

    /**
     * The wrapper's content visibility is the single source of truth for the header toggle.
     */
    private fun isMenuDialogShowing(): Boolean {
        return uiBinding.selectSortingOptionWrapper.isContentShowing()
    }

    private val menuCallBack by lazy {
        object : WebViewTitleMenuView.CallBack {
            /**
             * Closes the menu before navigating to the home screen's tab 1.
             */
            override fun toMain() {
                this@GameSkuFragment.trackClickHeaderHomepageEvent()
                setMenuDialogShowing(false)
                routing("/appui/home/MainActivity", bundleOf("key_page_landing_tab" to 1))
            }

            override fun toMessageCenter() {
                this@GameSkuFragment.trackClickHeaderMessageEvent()
                setMenuDialogShowing(false)
                context?.routing(
                    "/appui/msg/NewMessageCenterActivity",
                    bundleOf("key_title" to "消息中心")
                )
            }

            /**
             * Tracks the share click and closes the menu when it is open. No share page is opened
             * here.
             */
            override fun toShare() {
                this@GameSkuFragment.trackClickShareEvent()
                if (isMenuDialogShowing()) {
                    setMenuDialogShowing(false)
                }
            }
        }
    }

    private var isTrackedCouponShow = false
    /**
     * Set by registerOnPageChangeCallback after the first banner scroll is tracked.
     */
    private var isTrackedBanner = false



    companion object {
        /**
         * Matched in onPageResult to tell returns from the configuration page apart from other
         * results.
         */
        private const val REQUEST_CODE_TO_MY_CONFIGURATION = 100
        private const val REQUEST_CODE_TO_FOLLOW_OFFICIAL = 105

        /**
         * The scroll distance over which the tab strip fades from transparent to opaque; it is the
         * divisor in the scroll listener.
         */
        private val tabOpaqueVerticalPx = 222.dp
    }
}
