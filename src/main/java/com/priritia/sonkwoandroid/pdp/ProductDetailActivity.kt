/*
 * Hosts a product detail page: it reads routing parameters from the launching intent, asks the
 * view model for the product's primary data, and then attaches one of four template fragments
 * chosen by the product type the view model reports. LiveData events from the view model drive the
 * loading and failure states, the order-to-pay dialog, coupon toasts and switching to another
 * product id. EventBus payment and chat-unread events are re-posted into LiveData, so their
 * handling runs through lifecycle-aware observers. skuId and siteArea are lateinit, are set in
 * initParams, and are read by every fetch. Back presses go first to the attached template, then to
 * the break-point retain handler for game products.
 */
package com.priritia.sonkwoandroid.pdp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.priritia.R
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.routingForResult
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.standard.ObnotroBaseUIActivity
import com.obnotro.common.widget.dialog.CommonTipDialog
import com.priritia.databinding.ProductDetailActivityBinding
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.cs.kit.CSUnreadChatMsgChangedEvent
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.pdp.template.ITemplatePage
import com.priritia.sonkwoandroid.pdp.template.LuckyBagFragment
import com.priritia.sonkwoandroid.pdp.template.PhysicalSkuFragment
import com.priritia.sonkwoandroid.pdp.template.VirtualSkuTemplate
import com.priritia.sonkwoandroid.pdp.template.game.GameSkuTemplateV2
import com.priritia.sonkwoandroid.pdp.track.trackCouponAutoReceivedEvent
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotViewModel
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotUIData
import com.priritia.sonkwoandroid.slot.scenes.BreakPointRetainHandler
import com.priritia.sonkwoandroid.taskcenter.v2.browsing.PageBrowsingTaskHandlerV3
import com.priritia.track.IPageTracker
import com.priritia.utils.PririTiaManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductDetailActivity: ObnotroBaseUIActivity<ProductDetailViewModel, ProductDetailActivityBinding>(R.layout.activity_product_detail), IPageTracker {
    /**
     * Both are assigned only after the routing bean passes validation in initParams, so
     * fabricatePageVisibilityTrackParams checks isInitialized before reading them.
     */
    lateinit var siteArea: SiteAreaEnum
    lateinit var skuId: String
    /**
     * Kept so the break-point retain callback can expose the current routing bean and its source
     * slot id.
     */
    private var skuRoutingInfo: SkuRoutingParamBean? = null
    /**
     * Created on first use by showTipDialog and reused for every later tip.
     */
    private var tipsDialog: CommonTipDialog? = null

    /**
     * Each template is created lazily and only once per activity, so the isAdded checks in
     * templatePage and showTemplatePage always refer to the same instance that was added.
     */
    private val gameSkuFragment by lazy {
        GameSkuTemplateV2()
    }

    private val luckyBagSkuFragment by lazy {
        LuckyBagFragment()
    }

    private val virtualSkuFragment by lazy {
        VirtualSkuTemplate()
    }

    private val physicalSkuFragment by lazy {
        PhysicalSkuFragment()
    }

    /**
     * Carries the id/count pairs from paySuccess; its observer forwards only non-empty lists to
     * the view model.
     */
    private val skuPostPayEvent by lazy {
        MutableLiveData<List<Pair<String, Int>>>()
    }

    /**
     * Posted by csUnreadMsgChanged so that the red-dot refresh runs through an observer bound to
     * this activity's lifecycle.
     */
    private val refreshCSRedDotEvent by lazy {
        SingleLiveEvent<Unit>()
    }

    /**
     * Activity-scoped slot view model, handed to the break-point retain handler through
     * getSlotViewModelIns.
     */
    private val recommendSlotViewModel by viewModels<RecommendSlotViewModel>()

    /**
     * Picks the fragment from the first flag that is true, in the order game, lucky bag, round,
     * virtual, so a product flagged both isGame and isVirtual resolves to the game template. It
     * yields null when no flag matches or when the chosen fragment is not attached yet, so every
     * templatePage?. call does nothing before showTemplatePage has added it.
     */
    private val templatePage: ITemplatePage? get() = when {
        viewModel.pdpBizData.isGame -> gameSkuFragment
        viewModel.pdpBizData.isLuckyBag -> luckyBagSkuFragment
        viewModel.pdpBizData.isRound -> physicalSkuFragment
        viewModel.pdpBizData.isVirtual -> virtualSkuFragment
        else -> null
    }.takeIf {
        it?.isAdded == true
    }?.run {
        this
    }

    /**
     * False while no template is attached, because templatePage is then null.
     */
    private fun isGameSku(): Boolean {
        return templatePage?.skuType == SkuTypeOption.GAME
    }

    /* 断点挽留的控制者 */
    private val breakPointRetainHandler by lazy {
        BreakPointRetainHandler()
    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
    }

    /**
     * Page registration and intent processing are each wrapped so that an exception in them cannot
     * abort activity creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        try {
            PririTiaManager.onPageCreated(this)
            baseProcessIntent(intent)
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            PririTiaManager.onPageDestroyed(this)
        } catch (_: Exception) {
        }
    }

    /**
     * Finishes the activity and returns false when the extra is missing or is not a
     * SkuRoutingParamBean, when the area key does not parse, or when skuId is blank.
     * skuRoutingInfo is stored only after all three checks pass.
     */
    override fun initParams(): Boolean {
        when (val params = intent?.getSerializableExtra("key_sku_info") as? SkuRoutingParamBean) {
            null -> {
                finish()
                return false
            }

            else ->  {
                siteArea = SiteAreaEnum.parseKey(params.skuArea) ?: run {
                    finish()
                    return false
                }
                skuId = params.skuId.takeIf {
                    it.isNotBlank()
                } ?: run {
                    finish()
                    return false
                }
                skuRoutingInfo = params
            }
        }
        return true
    }

    override fun initView() {
        /* 采用浮动式的头部方案 */
        headerFloating = true
    }

    override fun initObserver() {
        viewModel.onSkuTypeFound.observe(this) {
            viewModel.pdpBizData.productType?.run {
                showTemplatePage(this)
            }
        }

        // After a failed primary-data request, the page counts as having data when both skuDetail
        // and productDetail exist for a presumed round product, or when skuDetailJava exists
        // otherwise. If data is already shown, the failure only shows a toast. With no data, a
        // not-found error shows an empty state with a mall button and returns before the toast;
        // any other error shows the retry view and then the toast.
        viewModel.onSkuPrimaryDataFailed.observe(this) {
            this.hideLoadingView()
            templatePage?.hidePullRefresh()
            val hasData =
                if (viewModel.pdpBizData.presumedToBeRoundSku) {
                    (viewModel.pdpBizData.skuDetail != null && viewModel.pdpBizData.productDetail != null)
                } else {
                    (viewModel.pdpBizData.skuDetailJava != null)
                }
            if (!hasData) {
                if (it is ResponseError.HttpNotFoundError) {
                    networkFailedStateView(
                        params = IUIStateView.Params(
                            visible = true,
                            stateIconResId = R.drawable.ui_state_empty_img,
                            stateDescId = R.string.sku_not_found_to_mall,
                            actionBtn = listOf(
                                IUIStateView.ActionBtn(
                                    actionType = IUIStateView.ActionBtnType.TO_MALL_PAGE,
                                    onClick = stateViewClick,
                                )
                            )
                        )
                    )
                    return@observe
                } else {
                    this.showNetworkFailedView(stateViewClick)
                }
            }
            this.showToast(it?.msg)
        }

        viewModel.onSkuPrimaryDataFound.observe(this) {
            this.hideLoadingView()
        }

        // Only a game template gets the load-finished callback, and only then is the retain
        // handler told to load its content.
        viewModel.onTemplateDataFinished.observe(this) {
            if (isGameSku()) {
                gameSkuFragment.onTemplatePageLoadFinish()
                breakPointRetainHandler.checkLoad(breakPointRetainCallback)
            }
        }

        skuPostPayEvent.observe(this) {
            if (!it.isNullOrEmpty()) {
                viewModel.onReceiveSkuHasPurchased(it)
            }
        }

        refreshCSRedDotEvent.observe(this) {
            try {
                templatePage?.refreshCSRedDotShow()
            } catch (_: Exception) {
            }
        }

        // The success payload is a pair whose second value decides whether the auto-received
        // coupon in the first value is tracked and toasted; the toast text depends on
        // isMemberCoupon.
        viewModel.autoReceiveGiftPackEvent.observe(this) { uiBizState ->
            if (uiBizState is UIBizState.OnBizSuccess) {
                uiBizState.data?.run {
                    this.first.apply {
                        if (this@run.second) {
                            trackCouponAutoReceivedEvent(this)
                            this@ProductDetailActivity.showToast(this.run {
                                    if (isMemberCoupon) "已自动帮您领取了会员券" else "已自动帮您领取1张优惠券"
                                }
                            )
                        }
                    }
                }
            }
        }

        // Switching keeps siteArea, replaces skuId and refetches with the loading view;
        // showTemplatePage later keeps the current fragment if the type is unchanged.
        viewModel.onSkuSwitchedEvent.observe(this) {
            if (!it.isNullOrBlank()) {
                skuId = it
                refreshTemplatePage(true)
            }
        }

        // A blank message falls back to the string resource. If supportFragmentManager throws, no
        // dialog is shown. Confirming routes to the order list page.
        viewModel.hasOrderToPayEvent.observe(this) {
            val content = if (!it.isNullOrBlank()) {
                it
            } else {
                resources.getString(R.string.sku_has_order_to_pay_tip)
            }
            val actionBtn = resources.getString(R.string.go_immediately)
            val fragmentManager = try {
                supportFragmentManager
            } catch (_: Exception) {
                return@observe
            }
            showTipDialog(content, actionBtn, fragmentManager) {
                routingByPageName("OrderListPage")
            }
        }

        // Re-posted to hasOrderToPayEvent, so an add-to-cart that hits a pending order shows the
        // same dialog, using the error message or the fixed fallback text.
        viewModel.addCartInWaitingOrderEvent.observe(this) {
            viewModel.hasOrderToPayEvent.postValue(
                it.responseError?.msg ?: "该商品已下单，请前往我的订单查看"
            )
        }
    }

    /**
     * Shows the loading view first; onSkuPrimaryDataFound or onSkuPrimaryDataFailed hides it.
     */
    override fun initData() {
        this.showLoadingView()
        viewModel.fetchSkuPrimaryData(skuId = skuId, siteArea = siteArea)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the attached template; nothing happens while none is attached.
        templatePage?.onPageResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        /* 首先拦截，需要分发给页面内的一些业务场景处理对应的返回行为 */
        if (templatePage?.handleBackPressed(false) == true) {
            return
        }
        /* 其次，再拦截，游戏页面断点处理回退行为防挽留 */
        if (isGameSku() && !viewModel.pdpBizData.hasBoughtByThisTime && breakPointRetainHandler.checkShowRetainDialog()) {
            return
        }
        // Reached only when neither the template nor the retain dialog consumed the press.
        super.onBackPressed()
    }

    /**
     * Returns null until skuId and siteArea are set and skuId is non-blank. The gift flag is "2"
     * when the game template shows a piece-target coupon item, "1" when it only shows the off-info
     * area, and "0" for other product types, for a template that is not added, or when reading the
     * flags throws. The array order is the literal "sd", the id, the area key, then the flag.
     */
    override fun fabricatePageVisibilityTrackParams(): Array<Any?>? {
        if (!::skuId.isInitialized || !::siteArea.isInitialized || skuId.isBlank()) {
            return null
        }
        val sku_id = skuId
        val key_area = siteArea.key
        var hasPieceGiftShow: String? = "0"
        try {
            viewModel.pdpBizData.productType?.run {
                when(this) {
                    SkuTypeOption.GAME -> {
                        if (gameSkuFragment.isAdded) {
                            hasPieceGiftShow = when {
                                gameSkuFragment.skuOffInfoHasPieceTargetCouponItemShow -> "2"
                                gameSkuFragment.skuOffInfoAreaHasShow -> "1"
                                else -> "0"
                            }
                        }
                    }
                    SkuTypeOption.LUCKY_BAG,
                    SkuTypeOption.ROUND,
                    SkuTypeOption.VIRTUAL -> {}
                }
            }
        } catch (_: Exception) {
        }
        return arrayOf(
            "sd",
            sku_id,
            key_area,
            hasPieceGiftShow,
        )
    }

    /**
     * Used by the retry buttons and by product switching. It only refetches; which template ends
     * up attached is decided later by showTemplatePage when the type event arrives.
     */
    fun refreshTemplatePage(withLoading: Boolean) {
        if (withLoading) {
            this.showLoadingView()
        }
        viewModel.fetchSkuPrimaryData(skuId = skuId, siteArea = siteArea)
    }

    fun requestRoutingForResult(path: String, params: Bundle, requestCode: Int) {
        routingForResult(path, params, requestCode)
    }

    /**
     * Reuses the single cached dialog instance, so each call replaces the title, content and
     * button action shown.
     */
    private fun showTipDialog(content: String, confirmBtnText: String, fragmentManager: FragmentManager, confirmEvent: (View) -> Unit) {
        (tipsDialog ?: CommonTipDialog(this).apply {
            tipsDialog = this
        }).show(
            title = resources.getString(R.string.obnotro_npc_tip2),
            content = content,
            btnStr = confirmBtnText,
            fragmentManager = fragmentManager,
            onBtnClick = confirmEvent
        )
    }

    /**
     * Returns early when the chosen fragment is already attached, so repeated type events for the
     * same type do not re-add it. Otherwise clearTemplatePage empties the manager synchronously
     * before the add, and commitAllowingStateLoss lets the add go through even after state has
     * been saved.
     */
    private fun showTemplatePage(skuType: SkuTypeOption) {
        headerVisible = false
        val templateFragment = when(skuType) {
            SkuTypeOption.GAME -> gameSkuFragment
            SkuTypeOption.LUCKY_BAG -> luckyBagSkuFragment
            SkuTypeOption.VIRTUAL -> virtualSkuFragment
            SkuTypeOption.ROUND -> physicalSkuFragment
        }

        if (templateFragment.isAdded) {
            return
        }

        clearTemplatePage()
        supportFragmentManager.beginTransaction().run {
            add(uiBinding.layoutTemplateContainer.id, templateFragment)
            show(templateFragment)
        }.commitAllowingStateLoss()
    }

    /**
     * Removes every fragment the manager holds, not only templates, and uses commitNow so that the
     * removal completes before showTemplatePage queues its add. If the transaction throws, the
     * fragments are left in place.
     */
    private fun clearTemplatePage() {
        supportFragmentManager.fragments.let {
            if (it.isNotEmpty()) {
                try {
                    supportFragmentManager.beginTransaction().apply {
                        it.forEach { fragment ->
                            remove(fragment)
                        }
                    }.run {
                        commitNowAllowingStateLoss()
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Both retry types hide the failure view and refetch with loading. The mall button routes to
     * the main activity with a landing-tab extra. Any other type is ignored.
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View) -> Unit = { type: IUIStateView.ActionBtnType, view: View ->
        when(type) {
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY,
            IUIStateView.ActionBtnType.FAILED_TO_RETRY,
            -> {
                this.hideNetworkFailedView()
                refreshTemplatePage(withLoading = true)
            }

            IUIStateView.ActionBtnType.TO_MALL_PAGE -> {
                routing(
                    "/appui/home/MainActivity",
                    bundleOf(
                        "key_page_landing_tab" to 21,
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Supplies the retain handler with page context, fragment manager, scene, slot data and click
     * handling. There is no give-away data on this page, so getGiveAwayData returns null.
     */
    private val breakPointRetainCallback = object : BreakPointRetainHandler.Callback {

        override fun getContext(): Context? {
            return getPageContext()
        }

        override fun getBreakPointRetainScene(): BreakPointRetainHandler.SCENES {
            return BreakPointRetainHandler.SCENES.IN_PDP
        }

        override fun getFragmentManager(): FragmentManager? {
            return try {
                supportFragmentManager
            } catch (e: Exception) {
                null
            }
        }

        override fun getSrcRecommendSlotId(): String? {
            return skuRoutingInfo?.srcRecommendSlotId
        }

        override fun getSlotViewModelIns(): RecommendSlotViewModel {
            return recommendSlotViewModel
        }

        override fun getCurrentSkuInfo(): SkuRoutingParamBean? {
            return skuRoutingInfo
        }

        override fun getGiveAwayData(): GiveAwayBizData? {
            return null
        }

        override val lifecycleOwnerIns: LifecycleOwner? get() {
            return try {
                this@ProductDetailActivity
            } catch (e: Exception) {
                null
            }
        }

        // Closing the retain dialog re-enters onBackPressed, which runs the template and retain
        // checks again before falling through to the default behaviour.
        override fun onBreakPointRetainDialogCloseBtnClicked(view: View) {
            onBackPressed()
        }

        // Opens another detail container for the clicked item's id and area.
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            routing(
                "/appui/sku/DetailContainerActivity",
                bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(item.skuId, item.area)),
            )
        }

        // Acts only when the attached template is the game template; otherwise the click is
        // dropped.
        override fun onClickedSteamBindRecomSlot(data: SteamBindRecomSlotUIData, view: View) {
            (templatePage as? GameSkuTemplateV2)?.run {
                handleSteamBindAction()
            }
        }

        override fun onClickedFocusSkuRecomSlot(data: FocusSkuRecomSlotUIData, view: View) {
            routing("/appui/sku/DetailContainerActivity", bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(data.skuData.skuId, data.skuData.area)))
        }

        // A non-empty link takes precedence; otherwise the ad's product is opened. When neither is
        // present, nothing happens.
        override fun onClickAdImage(data: AdTitleSlotUIData) {
            when {
                data.link.isNullOrEmpty().not() -> {
                    routing(data.link!!)

                }
                else -> {
                    data.sku?.run {
                        routing("/appui/sku/DetailContainerActivity", bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(skuId, area)))
                    }
                }
            }
        }
    }

    /**
     * A null intent is skipped; otherwise the intent is checked for a page-browsing task.
     */
    private fun baseProcessIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        PageBrowsingTaskHandlerV3.checkPageBrowsingIntent(intent, this)
    }

    /**
     * Only beans with type 0 whose id is a non-empty collection and whose idCountList is non-empty
     * are forwarded. postValue hands the list to the LiveData observer, which runs only while the
     * activity is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(bean: PaySuccessBean) {
        try {
            if (bean.type != 0) return
            (bean.id as? Collection<*>)?.let {
                if (it.isNotEmpty()) {
                    bean.idCountList?.let {
                        if (it.isNotEmpty()) {
                            skuPostPayEvent.postValue(it)
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Posts a Unit so that the observer refreshes the template's red dot; any exception is
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun csUnreadMsgChanged(event: CSUnreadChatMsgChangedEvent) {
        try {
            refreshCSRedDotEvent.postValue(Unit)
        } catch (_: Exception) {
        }
    }

    override val useEventBus get() = true
}
