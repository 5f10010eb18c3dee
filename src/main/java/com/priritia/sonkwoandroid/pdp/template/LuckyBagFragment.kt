/*
 * Renders the lucky bag product detail page on top of BaseTemplatePage, driven entirely by
 * LiveData streams on ProductDetailViewModel and by the shared state in viewModel.pdpBizData. Data
 * and update events rebuild every page section through build(), and bottom bar events inflate the
 * bottom bar. Result events for the owned check, the exchange hall, seckill joins and cash
 * purchases open dialogs, show toasts, route to pages or submit orders. One LuckyBagUIDataCallback
 * object receives clicks from every child view and turns them into view model requests or routes.
 * Actions that need an account go through LoginInterceptCoroutinesManager.checkLogin, and their
 * view model request runs only in its nextAction.
 */
package com.priritia.sonkwoandroid.pdp.template

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.submitOrderFromPdpGame
import com.obnotro.base.router.toCSChatMessagePage
import com.obnotro.base.router.toUserIdentity
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.SystemBarUIConfig
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.utils.ObnotroUIUtil
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.PDPLuckyBagSkuFragmentBinding
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilProcessHandlerV2
import com.priritia.sonkwoandroid.pdp.LuckyBagCheckToExchangeHallResult
import com.priritia.sonkwoandroid.pdp.ProductDetailActivity
import com.priritia.sonkwoandroid.pdp.ProductDetailViewModel
import com.priritia.sonkwoandroid.pdp.track.trackCheckHasOwnSkuResultDialogShowEvent
import com.priritia.sonkwoandroid.pdp.track.trackClickBottomBarToGameLibraryEvent
import com.priritia.sonkwoandroid.pdp.track.trackClickToExchangeEvent
import com.priritia.sonkwoandroid.pdp.track.trackSkuPurchaseEvent
import com.priritia.sonkwoandroid.pdp.track.trackShareIconClickedEvent
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar
import com.priritia.sonkwoandroid.pdp.ui.dialog.CheckOwnedDialog
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.LuckyBagSelectOrderGameToExchangeHallDialog
import com.priritia.sonkwoandroid.pdp.ui.kit.LuckyBagUIDataCallback
import com.priritia.sonkwoandroid.share.SharePanelDialog
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import java.io.Serializable

class LuckyBagFragment :
    BaseTemplatePage<ProductDetailViewModel, PDPLuckyBagSkuFragmentBinding>(
        R.layout.fragment_pdp_lucky_bag
    ) {

    override val skuType: SkuTypeOption
        get() = SkuTypeOption.LUCKY_BAG

    /**
     * Keeps every parent setting and changes only the header background, which matches the
     * navigation bar color set in initView.
     */
    override val systemBarUIConfig: SystemBarUIConfig get() {
        val conf = super.systemBarUIConfig
        return conf.copy(headerBgColorResId = R.color.color_F0E6C6)
    }

    /**
     * Widget slots matter: onUIHeaderEvent treats RIGHT_1 as share and RIGHT_2 as customer-service
     * chat, so reordering these calls swaps the actions.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        right_1_Widget(HeaderWidgetView.ShowType.IMAGE, R.drawable.sku_lucky_bag_share)
        right_2_Widget(HeaderWidgetView.ShowType.IMAGE, R.drawable.ic_cs_msg_24)
    }

    /**
     * Returns true once a click is handled here; every other slot and event, including the left
     * back widget, falls through to the parent.
     */
    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        if (widgetName == UIHeaderView.WidgetName.RIGHT_1 &&
            event == UIHeaderView.Event.CLICKED
        ) {
            trackShareIconClickedEvent()
            showSharePanelDialog()
            return true
        }
        if (widgetName == UIHeaderView.WidgetName.RIGHT_2 &&
            event == UIHeaderView.Event.CLICKED
        ) {
            // If no page context is available nothing opens, yet the click still counts as
            // handled.
            getPageContext()?.toCSChatMessagePage(
                srcSkuId = viewModel.pdpBizData.skuId,
                srcSiteArea = viewModel.pdpBizData.siteArea
            )
            return true
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    /**
     * Reads no arguments and always reports success.
     */
    override fun initParams(): Boolean {
        return true
    }

    override fun initView() {
        activity?.let {
            ObnotroUIUtil.setSystemNaviBarColor(it, colorResId = R.color.color_F0E6C6)
        }

        // Pull-to-refresh handling is registered on this page's refresh layout through the parent.
        registerPullRefresh(uiBinding.luckyBagPageRefresh)
    }

    /**
     * Left empty; content appears only when the observers set up in initObserver fire.
     */
    override fun initData() {
    }

    /**
     * Parent observers are registered first. Every observer here is tied to viewLifecycleOwner, so
     * none fires after the view is destroyed.
     */
    override fun initObserver() {
        super.initObserver()
        // Both the primary-data event and the update event run a full build() from pdpBizData, so
        // a repeated event simply redraws the same state.
        viewModel.onSkuPrimaryDataFound.observe(viewLifecycleOwner) {
            build()
        }

        viewModel.onSkuDataUpdate.observe(viewLifecycleOwner) {
            build()
        }

        viewModel.onBottomBarUpdate.observe(viewLifecycleOwner) {
            val skuData = viewModel.pdpBizData.bottomBarUIData?.skuData ?: return@observe
            // The waiting point is read and then cleared, so it reaches inflate only once. A later
            // update that has no newly marked point passes null.
            val waitingToTimePoint = viewModel.pdpBizData.bottomBarUIData?.waitingToTimePoint
            viewModel.pdpBizData.bottomBarUIData?.markWaitingTo(null)

            uiBinding.pdpLuckyBagBottomBar.inflate(
                skuData,
                waitingToTimePoint,
                callback
            )
        }

        // On success a new CheckOwnedDialog replaces the stored one each time. On failure the
        // error message is toasted, and other states are ignored.
        viewModel.luckyBagCheckOwnResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // Null or empty data is tracked as false, meaning nothing is owned.
                    trackCheckHasOwnSkuResultDialogShowEvent(it.data?.isNotEmpty() == true)
                    checkOwnedDialog = CheckOwnedDialog(requireContext(), it.data)
                    checkOwnedDialog?.show()
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }

                else -> {

                }
            }
        }

        // Three outcomes: a sub-order chosen by the result goes straight to the exchange page with
        // that subOrderId; an empty or null order list opens the page without one; otherwise a
        // selection dialog lets the user pick. For example, a list of two games opens the dialog.
        viewModel.luckyBagCheckToExchangeHallResult.observe(viewLifecycleOwner) { result ->
            result.getOrderGameIdToExchangeHall()?.also { subOrderId ->
                routingByPageName(
                    "LuckyBagExchangePage",
                    params = mapOf(
                        "skuID" to viewModel.pdpBizData.skuId,
                        "area" to viewModel.pdpBizData.siteArea.key,
                        "subOrderId" to subOrderId
                    )
                )
                return@observe
            }

            val orderGameList = result.orderGameList
            if (orderGameList.isNullOrEmpty()) {
                routingByPageName(
                    "LuckyBagExchangePage",
                    params = mapOf(
                        "skuID" to viewModel.pdpBizData.skuId,
                        "area" to viewModel.pdpBizData.siteArea.key,
                    )
                )
                return@observe
            }

            // The dialog is built once and reused. Without a page context nothing is shown and the
            // field stays uninitialized, so the next result tries again.
            if (!this::selectOrderGameToExchangeHallDialog.isInitialized) {
                val pageContext = getPageContext() ?: return@observe
                selectOrderGameToExchangeHallDialog =
                    LuckyBagSelectOrderGameToExchangeHallDialog(ctx = pageContext)
            }
            selectOrderGameToExchangeHallDialog.show(
                orderGameList = orderGameList,
                fragmentManager = childFragmentManager,
                callback = callback
            )
        }

        // The emitted event must be non-null, because the non-null assertion throws on a null
        // value. Identity is passed as already checked.
        viewModel.luckyBagJoinSecKilEvent.observe(viewLifecycleOwner) { joinRequestResult ->
            secKilEventJoinHandler.joinSecKilEvent(
                siteArea = viewModel.pdpBizData.siteArea,
                event = joinRequestResult!!,
                hasCheckUserIdentity = true,
                callback = joinSecKilEventCallback
            )
        }

        // A success with data submits an order for the purchase area key and the sku and count
        // list. Null data is ignored, and a failure shows its message.
        viewModel.cashPurchaseEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    val data = it.data ?: return@observe
                    getPageContext()?.submitOrderFromPdpGame(
                        siteArea = data.purchaseSkuArea.key,
                        skuIdCountList = data.purchaseSkuIdCountList
                    )
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }

                else -> {

                }
            }
        }
    }

    /**
     * Any exception from reaching the binding or scrolling is swallowed, which makes the call a
     * no-op in that case.
     */
    override fun backToPageTop() {
        try {
            uiBinding.scrollLuckyBagContainer.scrollTo(0, 0)
        } catch (e: Exception) {
        }
    }

    /**
     * Sections render in a fixed order: sku list, banner, owned check, exchange records, notice.
     * When luckyBagSkuGroupUIData is null, the empty layout keeps its current visibility and the
     * other sections still render.
     */
    private fun build() {
        viewModel.pdpBizData.luckyBagSkuGroupUIData?.also { uiData ->
            if (uiData.skuList.isEmpty()) {
                // Nothing in the bag: show the empty layout and skip the remaining sections
                uiBinding.emptyLayout.visibility = View.VISIBLE
                return
            }
            uiBinding.content.display(
                list = uiData.skuList,
                callback = callback
            )
            // The empty layout is hidden only after the list has been handed to the content view.
            uiBinding.emptyLayout.visibility = View.GONE
        }

        viewModel.pdpBizData.bannerUIData?.also { bannerUIData ->
            uiBinding.bannerItemLayout.display(
                data = bannerUIData,
                activity = requireActivity(),
                type = SkuTypeOption.LUCKY_BAG,
                callback = callback
            )
        }

        // When the flag is false the view is not hidden here; it keeps whatever state it already
        // had.
        if (viewModel.pdpBizData.luckyBagCheckOwnVisible) {
            uiBinding.check.display(callback)
        }

        // The exchange section needs both the visibility flag and non-null exchanged data.
        if (viewModel.pdpBizData.luckyBagExchangeVisible) {
            viewModel.pdpBizData.luckyBagExchangedUIData?.also { exchangedUIData ->
                uiBinding.exchange.display(
                    list = exchangedUIData.exchangedInfoList,
                    callback = callback
                )
            }
        }

        // The notice arrives as raw HTML and is shown in a HybridWebView that treats the
        // surrounding scroll container as its scrolling parent.
        viewModel.pdpBizData.luckyBagNoticeUIData?.also { data ->
            uiBinding.notice.display(data.rawHtmlStr, object : HybridWebView.DefaultCallback() {
                override val viewParentScenes: HybridWebView.ViewParentScenes
                    get() = HybridWebView.ViewParentScenes.SCROLLABLE_AS_PARENT

                // viewLifecycleOwner throws when the fragment has no view, so this returns null
                // instead of crashing.
                override val lifecycleOwner: LifecycleOwner?
                    get() = try {
                        viewLifecycleOwner
                    } catch (e: Exception) {
                        null
                    }
            })
        }
    }

    /**
     * Holds the most recent owned-check dialog; each successful result overwrites it.
     */
    private var checkOwnedDialog: CheckOwnedDialog? = null
    private var sharePanelDialog: SharePanelDialog? = null
    /**
     * Created on first use, which is the first seckill join event.
     */
    private val secKilEventJoinHandler by lazy { SecKilProcessHandlerV2.createByLuckyBagDetail() }

    /**
     * Guarded with isInitialized before first use in the exchange hall observer.
     */
    private lateinit var selectOrderGameToExchangeHallDialog: LuckyBagSelectOrderGameToExchangeHallDialog

    /**
     * One instance is passed to the content, banner, check, exchange, bottom bar and selection
     * dialog, so every child click lands here.
     */
    private val callback = object : LuckyBagUIDataCallback {
        // Opens another product detail screen, passing the sku id and area as a Serializable bean
        // under "key_sku_info".
        override fun clickSku(skuId: String, area: String) {
            val intent = Intent(requireContext(), ProductDetailActivity::class.java).putExtra(
                "key_sku_info", SkuRoutingParamBean(skuId, area) as Serializable
            )
            startActivity(intent)
        }

        // The click is tracked before the login check. A user who is not logged in is routed to
        // login, and the identity step does nothing. Only the next action requests the exchange
        // hall check, whose result reaches the luckyBagCheckToExchangeHallResult observer.
        override fun exchange() {
            trackClickToExchangeEvent()
            LoginInterceptCoroutinesManager.get()
                .checkLogin(
                    loginAction = {
                        routing("/appui/login/SimpleLoginActivity")
                    },
                    identityAction = {

                    },
                    nextAction = { viewModel.handleLuckyBagToExchangeHall() }
                )
        }

        // Banner clicks have no effect on this page.
        override fun bannerClick(position: Int, url: String) {

        }

        // Same login gate as exchange; the owned check's result comes back through the
        // luckyBagCheckOwnResult observer.
        override fun checkOwed() {
            LoginInterceptCoroutinesManager.get()
                .checkLogin(
                    loginAction = {
                        routing("/appui/login/SimpleLoginActivity")
                    },
                    identityAction = {

                    },
                    nextAction = { viewModel.checkLuckyBagSkuOwn() }
                )
        }

        // Returns null instead of throwing while the fragment has no view.
        override val lifecycleOwnerIns: LifecycleOwner?
            get() = try {
                viewLifecycleOwner
            } catch (e: Exception) {
                null
            }
        override val bottomBarGamePriceBtnThemeScene: SkuPriceUIData.PriceScenesEnum?
            get() = null
        // Follows the coupon price flag held in pdpBizData.
        override val shouldDisableCouponPriceShow: Boolean
            get() = viewModel.pdpBizData.skuDisableCouponPriceShow

        override fun registerOnPageChangeCallback() {

        }

        override val bottomBarGamePriceBtnThemeImage: String?
            get() = null

        // Widgets not listed below are ignored.
        override fun onBottomBarWidgetClicked(
            widget: ProductDetailBottomBar.WidgetEnum,
            sku: PLPItemUIData,
            view: View
        ) {
            when (widget) {
                // User info is required only on the NATIVE site. A missing identity routes to the
                // identity page, and only a passing check tracks the purchase and calls
                // skuPurchase.
                ProductDetailBottomBar.WidgetEnum.CASH_BUY -> {
                    LoginInterceptCoroutinesManager.get()
                        .checkLogin(
                            loginAction = {
                                routing("/appui/login/SimpleLoginActivity")
                            },
                            identityAction = {
                                getPageContext()?.toUserIdentity()
                            },
                            nextAction = {
                                trackSkuPurchaseEvent()

                                viewModel.skuPurchase()
                            },
                            needUserInfo = viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE
                        )
                }

                // Point purchases skip the login check and open the scoring page directly.
                ProductDetailBottomBar.WidgetEnum.POINT_BUY -> {
                    routing("/appui/task/MyScoringActivity")
                }

                ProductDetailBottomBar.WidgetEnum.GAME_LIBRARY -> {
                    trackClickBottomBarToGameLibraryEvent()
                    PageSkipUtils.toPage(requireContext(), "GameLibraryPage")
                }

                // Same login and identity gate as CASH_BUY, plus an age rule after the gate. Here
                // the site is compared by its key string, not by the enum.
                ProductDetailBottomBar.WidgetEnum.SEC_KIL_BUY -> {
                    LoginInterceptCoroutinesManager.get()
                        .checkLogin(
                            loginAction = {
                                routing("/appui/login/SimpleLoginActivity")
                            },
                            identityAction = {
                                getPageContext()?.toUserIdentity()
                            },
                            nextAction = {
                                // On the native site, users whose identity state is "strong" or "weak" are blocked from buying
                                if (viewModel.pdpBizData.siteArea.key == "native" &&
                                    MainActivity.userInfo?.identityState.run { this == "strong" || this == "weak" }
                                ) {
                                    ToastUtil.showToast(
                                        requireContext(),
                                        "根据国家法规要求，未满16周岁未成年人不得进行数字化商品购买"
                                    )
                                } else {
                                    // For example, a null identityState makes the run block return
                                    // false, so the purchase goes ahead.
                                    trackSkuPurchaseEvent()

                                    viewModel.skuPurchase()
                                }
                            },
                            needUserInfo = viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE
                        )
                }

                else -> {

                }
            }
        }

        // Hands the end of the seckill pre-sale countdown to the parent's handler.
        override fun skuSecKilOnPreTipOnCountDownFinish() {
            handleOnSecKilOnPreCountDownFinish()
        }

        // Uses the same parameters as the direct route in the exchange hall observer, with the
        // subOrderId taken from the game the user picked.
        override fun onLuckyBagSelectOrderGameItemClicked(
            orderGameItem: LuckyBagCheckToExchangeHallResult.OrderGameItemUIData,
            view: View
        ) {
            routingByPageName(
                "LuckyBagExchangePage",
                params = mapOf(
                    "skuID" to viewModel.pdpBizData.skuId,
                    "area" to viewModel.pdpBizData.siteArea.key,
                    "subOrderId" to orderGameItem.orderGameId
                )
            )
        }
    }
}
