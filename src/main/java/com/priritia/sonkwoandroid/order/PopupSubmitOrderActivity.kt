/*
 * Hosts the bottom-anchored order confirmation sheet. It reads the order request from the
 * launching intent, asks SubmitOrderViewModel to load the pre-order data, and redraws
 * PopupSubmitOrderUI whenever the view model's live events report new data. User actions arrive
 * through the single uiCallback object, which opens the coupon, address, points and piece-coupon
 * pages or starts the submit flow. Submitting walks a chain of confirmation dialogs chosen by SKU
 * category before calling viewModel.submitOrder; a successful result posts an EventBus event,
 * opens payment and closes the sheet. Pages opened by name answer through OrderActionRNEvent
 * matched against startRNEventRecorder, while other pages answer through onActivityResult.
 */
package com.priritia.sonkwoandroid.order

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.RubyErrorScenes
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.bean.MemberRoutingBean
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.router.bean.SubmitOrderRoutingParamBean
import com.obnotro.base.router.bean.result.SubmitOrderPageResultBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingAnimated
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.routingForResult
import com.obnotro.base.router.toPieceCouponFromSubmitOrderGame
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.core.IDialogViewFeature
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.state.BaseUIStateView
import com.obnotro.common.core.kit.state.EmptyStateView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.kit.state.LoadingStateView
import com.obnotro.common.core.kit.state.NetworkFailedStateView
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.CommonTipDialog
import com.priritia.R
import com.priritia.databinding.SubmitOrderPopupActivityBinding
import com.priritia.sonkwoandroid.common.bean.SubmitOrderSuccessEvent
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.ActivityReminderBeforeOrderDialog
import com.priritia.sonkwoandroid.order.event.OrderActionRNEvent
import com.priritia.sonkwoandroid.order.kit.PointsDeductionGuideView
import com.priritia.sonkwoandroid.order.kit.PopupSubmitOrderUI
import com.priritia.sonkwoandroid.order.kit.virtual.PriceUpdatedByExchangeTipDialog
import com.priritia.sonkwoandroid.order.mix.SubmitOrderPointUsageDialog
import com.priritia.sonkwoandroid.pdp.ui.dialog.SkuDlcPurchaseTipDialog
import com.priritia.sonkwoandroid.pdp.ui.dialog.SkuOverSaleTipDialog
import com.priritia.utils.ObnotroBaseUIDialogActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps only the order inputs and dialog instances locally; all order data lives in
 * viewModel.preOrderBizData and is read fresh on every redraw. The lateinit fields are set only in
 * initParams, so every method reading them relies on it having returned true.
 */
class PopupSubmitOrderActivity :
    ObnotroBaseUIDialogActivity<SubmitOrderViewModel, SubmitOrderPopupActivityBinding>(R.layout.activity_submit_order_popup) {

    //页面返回路由
    private var pageRoutingInfo: SubmitOrderRoutingParamBean? = null

    //站点
    lateinit var submitSiteArea: SiteAreaEnum

    //商品类型
    lateinit var submitSkuCate: SkuTypeOption

    //sku列表
    lateinit var submitSkuIdCountList: MutableList<Pair<String, Int>>

    //积分换购
    private var startRNEventRecorder: Pair<Int, String>? = null
    /**
     * Copied from the intent. A non-blank value alone lets initParams accept an empty SKU list,
     * and dialogUIAddStateView passes whether it is non-blank to the state views.
     */
    lateinit var pointRedeemId: String

    //下单类型
    lateinit var submitOrderType: String

    /**
     * Each dialog below is created on first use and reused afterwards. Creation is skipped when
     * getPageContext returns null, which leaves the field null and the dialog unshown.
     */
    private var secKillReminderBeforeOrderDialog: ActivityReminderBeforeOrderDialog? = null
    /**
     * The pre-sale and over-sale tips are two separate instances of the same class;
     * showSkuSaleTipDialog picks one according to which tip is due.
     */
    private var skuPreSaleTipDialog: SkuOverSaleTipDialog? = null
    private var skuOverSaleTipDialog: SkuOverSaleTipDialog? = null
    private var skuDlcPurchaseTipDialog: SkuDlcPurchaseTipDialog? = null
    private var tipsDialog: CommonTipDialog? = null
    private var orderAmountPricUpdatedByExchangeTipDialog: PriceUpdatedByExchangeTipDialog? = null
    private var pointUsageDialog: SubmitOrderPointUsageDialog? = null

    /**
     * Relays posts from onGamePlatformRnEvent to the observer in initObserver. It is created
     * lazily on first access.
     */
    private val orderRNEvent by lazy {
        SingleLiveEvent<OrderActionRNEvent>()
    }

    /**
     * The INTENT_ values only tag which page startRNEventRecorder is waiting on and are never
     * handed to Android. The REQUEST_CODE_ values are passed to the routed pages and matched in
     * onActivityResult.
     */
    companion object {
        //地址管理跳转信息传值
        private const val INTENT_TO_SELECT_COUPON = 1
        private const val INTENT_TO_SELECT_ADDRESS = 21
        private const val INTENT_TO_UPDATE_ADDRESS = 22

        private const val REQUEST_CODE_TO_PIECE_COUPON = 1001
        private const val REQUEST_CODE_TO_MEMBER_CONFIRM = 1002
    }

    /**
     * Returns true only when the intent carries a SubmitOrderRoutingParamBean whose site area and
     * category both parse, and which has a non-blank pointRedeemId or at least one SKU. Every
     * other case finishes the activity and returns false.
     */
    override fun initParams(): Boolean {
        intent?.getSerializableExtra("key_submit_order_info")
            ?.let { it as? SubmitOrderRoutingParamBean }
            ?.let {
                // The return inside the elvis leaves initParams itself, not just the let block.
                submitSiteArea = SiteAreaEnum.parseKey(it.submitSiteArea)
                    ?: let {
                        finish()
                        return false
                    }
                submitSkuCate = SkuTypeOption.parseCate(it.submitSkuCate)
                    ?: let {
                        finish()
                        return false
                    }
                submitOrderType = it.submitOrderType
                // SKU ids are deduplicated, and each is paired with the count at the same position
                // in submitSkuCountList, clamped into 1..99. A missing list or index gives 1.
                // Example: three ids with counts [0, 150] become 1, 99 and 1.
                submitSkuIdCountList =
                    it.submitSkuIdList.run { distinct() }
                        .mapIndexed { index, skuId ->
                            skuId to (it.submitSkuCountList?.getOrNull(index)?.run {
                                if (this > 99) 99 else if (this < 1) 1 else this
                            } ?: 1)
                        }.toMutableList()
                pointRedeemId = it.pointRedeemId
                // A point redemption may arrive with no SKUs, so either input is enough to keep
                // the page open.
                if (!pointRedeemId.isNullOrBlank() || submitSkuIdCountList.isNotEmpty()) {
                    pageRoutingInfo = it
                    return true
                }
            }
        finish()
        return false
    }

    override fun initView() {
        super.initView()

        // A tap that reaches the root view closes the page.
        uiBinding.submitOrderUiRoot.setOnClickListener {
            finish()
        }
        // All actions from the order view are routed through uiCallback.
        uiBinding.submitOrderUi.initCallback(uiCallback)
    }

    /**
     * Retry from the empty or failed state hides the failure view and reloads with the loading
     * view. Other button types are ignored.
     */
    private val stateViewClick =
        { actionType: IUIStateView.ActionBtnType, view: View ->
            when (actionType) {
                IUIStateView.ActionBtnType.EMPTY_TO_RETRY, IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                    with(IDialogViewFeature) { hideNetworkFailedViewInDialogUI() }
                    refreshPage(true)
                }

                else -> {}
            }
        }

    /**
     * Only loading, empty and network-failed views are drawn. They go inside submitOrderUi
     * together with the category and the point-redemption flag; any other state view is dropped.
     */
    override fun dialogUIAddStateView(uiStateView: BaseUIStateView) {
        when (uiStateView) {
            is LoadingStateView, is EmptyStateView, is NetworkFailedStateView -> {
                uiBinding.submitOrderUi.inflateUiStateView(
                    submitSkuCate,
                    pointRedeemId.isNotBlank(),
                    uiStateView
                )
            }
        }
    }

    /**
     * One object serves as callback for the order view, the points guide and the point usage
     * dialog, so every handler reaches the same activity and view model.
     */
    private val uiCallback = object : PopupSubmitOrderUI.Callback,
        PointsDeductionGuideView.Callback, SubmitOrderPointUsageDialog.Callback {
        // Point orders hide the per-item count selector.
        override val gameSkuItemShouldShowSelectCountView: Boolean get() {
            return !viewModel.preOrderBizData.pointSubmitOrder
        }

        override fun onPageCloseBtnClicked(view: View) {
            finish()
        }

        // Returns null instead of throwing when the fragment manager cannot be read.
        override fun getFragmentManagerIns(): FragmentManager? {
            return try {
                supportFragmentManager
            } catch (ex: Exception) {
                null
            }
        }

        // Each count request goes through requestGameSkuCountUpdate with exactly one direction
        // flag set.
        override fun onGameSkuRequestIncreaseCount(sku: PLPItemUIData) {
            requestGameSkuCountUpdate(sku, increase = true)
        }

        override fun onGameSkuRequestDecreaseCount(sku: PLPItemUIData) {
            requestGameSkuCountUpdate(sku, decrease = true)
        }

        override fun onGameSkuCountLimitedByPurchasableCountTip(sku: PLPItemUIData) {
            this@PopupSubmitOrderActivity.showToast("超过限购数量")
        }

        // Applies the new virtual count, then sets an OK result carrying that count, so the
        // launching page receives it when the sheet later closes.
        override fun onCountResult(countValue: Int) {
            virtualSkuSelectedCountChanged(countValue)
            Intent().apply {
                putExtra(
                    "key_page_result_submit_order",
                    SubmitOrderPageResultBean.createBySelectedCountChanged(countValue)
                )
            }.run {
                setResult(Activity.RESULT_OK, this)
            }
        }

        override fun onCountLimitedTip(
            minSelectCountLimited: Boolean,
            maxSelectCountLimited: Boolean,
            maxInventoryCountLimited: Boolean,
            maxPurchasableCountLimited: Boolean
        ) {
            // Reaching the minimum is silent. Of the maximum cases, only the per-order cap and
            // inventory show a toast; maxPurchasableCountLimited on its own shows nothing here.
            if (minSelectCountLimited) return
            when {
                maxSelectCountLimited -> {
                    this@PopupSubmitOrderActivity.showToast("单次购买数量不能超过99~")
                }

                maxInventoryCountLimited -> {
                    this@PopupSubmitOrderActivity.showToast("不能超过最大库存~")
                }

                else -> {
                    //NOTHING
                }
            }
        }

        override fun onSelectAddressClicked(view: View) {
            goSelectAddressPage()
        }

        override fun onSelectCouponClicked(view: View) {
            goSelectCouponPage()
        }

        override fun onSelectPointsClicked(view: View) {
            selectSubmitUsagePoints()
        }

        override fun goPieceCouponActionClicked(view: View) {
            goPieceCouponPage()
        }


        // Nothing happens without a page context. Point redemptions submit at once and skip every
        // tip dialog; other orders branch by category, and unlisted categories do nothing.
        override fun onSubmitOrderClicked(view: View) {
            this@PopupSubmitOrderActivity.getPageContext() ?: return
            if (viewModel.preOrderBizData.pointSubmitOrder) {
                viewModel.submitOrder()
                return
            }
            when (submitSkuCate) {
                SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                    // With needCheckoutStatus set, the first pass only asks the view model for
                    // checkout status. The tip chain runs when handleGameSkuSubmitOrder is called
                    // again without that flag, as the withSecKilEventSkuFound observer does.
                    handleGameSkuSubmitOrder(needCheckoutStatus = true)
                }

                // Virtual items may first show the sell-out tip or go through a price check.
                SkuTypeOption.VIRTUAL -> {
                    handleVirtualSkuSubmitOrder()
                }

                // This category goes straight to submission, with no tips.
                SkuTypeOption.ROUND -> {
                    viewModel.submitOrder()
                }

                else -> {

                }
            }
        }

        // Runs the guide check when the order view reports the deduction view ready; the check
        // needs that view's on-screen location to be non-zero.
        override fun onPointsDeductionViewReady() {
            checkPointsDeductionGuideShow()
        }

        override fun onPointUsageDialogUsageRulesClicked() {
            routing("https://www.store.example/mobile/task/rule")
        }

        // Confirmation is forwarded to the view model only while a page context exists.
        override fun onPointUsageDialogConfirmBtnClicked() {
            this@PopupSubmitOrderActivity.getPageContext() ?: return
            viewModel.onPostPointUsageConfirmed()
        }

        // Hiding and marking as shown go together, so the stored flag stops
        // checkPointsDeductionGuideShow from showing the guide again.
        override fun onPointsDeductionGuideConfirmClicked() {
            ObnotroUIUtil.hide(uiBinding.pointsDeductionGuideView)
            ObnotroHelper.markSubmitOrderPointsDeductionGuideShown()
        }
    }

    override fun initObserver() {
        // The redraw handlers ignore the event value and redraw from viewModel.preOrderBizData.
        // inflate rebuilds the whole view, while updateAddressInfo and updateBottomBar refresh
        // only their parts.
        viewModel.onPrimaryDataFound.observe(this) {
            with(IDialogViewFeature) { hideLoadingViewInDialogUI() }
            uiBinding.submitOrderUi.inflate(viewModel.preOrderBizData, uiCallback)
        }
        // On load failure the loading view is replaced by the network-failed view, whose retry
        // goes through stateViewClick, and the error message is toasted.
        viewModel.onPrimaryDataFailed.observe(this) {
            with(IDialogViewFeature) { hideLoadingViewInDialogUI() }
            with(IDialogViewFeature) { showNetworkFailedViewInDialogUI(stateViewClick) }
            this@PopupSubmitOrderActivity.showToast(it.msg)
        }
        viewModel.onDataUpdated.observe(this) {
            uiBinding.submitOrderUi.inflate(viewModel.preOrderBizData, uiCallback)
        }
        viewModel.onSelectedAddressUpdated.observe(this) {
            uiBinding.submitOrderUi.updateAddressInfo(viewModel.preOrderBizData, uiCallback)
        }
        viewModel.onBottomBarUpdate.observe(this) {
            uiBinding.submitOrderUi.updateBottomBar(viewModel.preOrderBizData, uiCallback)
        }
        viewModel.autoReceiveGiftPackEvent.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // A success without data is ignored. The toast and tracking fire only for an
                    // automatically received coupon, with different text for member coupons.
                    val (coupon, autoReceived) = it.data ?: return@observe
                    if (autoReceived) {
                        trackCouponAutoReceivedEvent(coupon)
                        this.showToast(if (coupon.isMemberCoupon) "已自动帮您领取了会员券"
                            else "已自动帮您领取1张优惠券"
                        )
                    }
                }

                else -> {}
            }
        }
        viewModel.postPiecedCouponEvent.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // After a pieced coupon is applied, the view model's SKU list replaces the
                    // local submitSkuIdCountList, with counts defaulting to 1, so a later
                    // refreshPage reloads with the new items. An empty or null list leaves the
                    // local one unchanged.
                    viewModel.preOrderBizData.submitSkuList.takeIf { list -> !list.isNullOrEmpty() }
                        ?.map { sku -> sku.skuId to (sku.skuCount?.nowSelectCount ?: 1) }
                        ?.run {
                            submitSkuIdCountList.clear()
                            submitSkuIdCountList.addAll(this)
                        }
                    uiBinding.submitOrderUi.inflate(viewModel.preOrderBizData, uiCallback)
                }

                is UIBizState.OnBizFailed -> {
                    this@PopupSubmitOrderActivity.showToast(it.error.msg)
                }
                else -> {}
            }
        }

        // A successful price check continues into virtualSkuCheckPriceAndSubmit; a failure only
        // shows a toast.
        viewModel.virtualSkuCheckPriceEvent.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    virtualSkuCheckPriceAndSubmit()
                }

                is UIBizState.OnBizFailed -> this.showToast(it.error.msg)
                else -> {

                }
            }
        }

        viewModel.submitOrderResult.observe(this) {
            // A null result is ignored. On success, any exception from the EventBus post is
            // swallowed, so payment routing and finish still run.
            it ?: return@observe
            if (it.submitSuccess) {
                //订单提交成功
                trackSubmitOrderSuccessEvent(it.orderId, it.beginTimePoint)
                try {
                    // toMutableList gives subscribers a list separate from the view model's own.
                    EventBus.getDefault().post(
                        SubmitOrderSuccessEvent(
                            submitSiteArea = viewModel.preOrderBizData.submitSiteArea.key,
                            submitSkuCate = viewModel.preOrderBizData.submitSkuCate.cate,
                            submitOrderType = viewModel.preOrderBizData.submitOrderType,
                            pointSubmitOrder = viewModel.preOrderBizData.pointSubmitOrder,
                            submitSkuIdCountList = viewModel.preOrderBizData.submitOrderSkuIdCountList.toMutableList(),
                        )
                    )
                } catch (ex: Exception) {

                }
                // Opens payment with the site, order id and category taken from the result,
                // sliding in from the bottom, then closes this sheet.
                routingAnimated(
                    "/appui/order/PaymentActivity2",
                    params = bundleOf(
                        "key_order_pay_info" to PaymentRoutingParamBean(
                            it.siteArea.key,
                            it.orderId,
                            it.skuCate.cate
                        )
                    ),
                    transition = RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE
                )
                finish()
            } else {
                //订单提交失败
                if (it.bizError != null) {
                    // A failed result without bizError shows nothing. Full and partial duplicate
                    // orders both show the same tip dialog, whose button closes the page, and both
                    // track the order id from the result.
                    if (it.rubyCashAlreadySubmitOrder || it.javaCashAlreadySubmitOrder) {
                        showTipDialog(
                            this.getString(R.string.sku_has_order_to_pay_tip),
                            this.getString(R.string.go_immediately)
                        ) { finish() }
                        trackShowRepeatOrderEvent(it.orderId)
                    } else if (it.rubyCashPartAlreadySubmitOrder || it.javaCashPartAlreadySubmitOrder) {
                        showTipDialog(
                            this.getString(R.string.sku_has_order_to_pay_tip),
                            this.getString(R.string.go_immediately)
                        ) { finish() }
                        trackShowRepeatOrderEvent(it.orderId)
                    } else {
                        // For point redemptions the no-stock scene has its own message, used in
                        // place of bizError.msg whenever that scene is listed. A null scene list
                        // counts as empty.
                        if (viewModel.preOrderBizData.pointSubmitOrder) {
                            //积分换购有一次校验 - 库存
                            (it.bizError.rubyApiErrorScenes ?: emptyList()).let { scenes ->
                                if (scenes.contains(RubyErrorScenes.POINT_SUBMIT_ORDER_NO_STOCK)) {
                                    RubyErrorScenes.POINT_SUBMIT_ORDER_NO_STOCK.msg
                                } else {
                                    it.bizError.msg
                                }
                            }.run {
                                this@PopupSubmitOrderActivity.showToast(this)
                            }
                        } else {
                            this@PopupSubmitOrderActivity.showToast(it.bizError.msg)
                        }
                    }
                }
            }
        }

        orderRNEvent.observe(this) {
            val startEventInfo = startRNEventRecorder ?: return@observe
            // The recorder is cleared before the code check. Only the first event after opening a
            // page is considered, and later ones are dropped until another page is opened.
            startRNEventRecorder = null
            // only handle the result of the page this activity opened last
            if (startEventInfo.second != it.verificationCode) return@observe
            // The stored page kind decides how the event is read; an event of the wrong kind for
            // that page does nothing.
            when (startEventInfo.first) {
                INTENT_TO_SELECT_COUPON -> {
                    if (it.isOrderCouponSelectedEvent) {
                        viewModel.handleOnUserSelectedCoupon(it.selectedCouponTicketId)
                    }
                }

                INTENT_TO_SELECT_ADDRESS, INTENT_TO_UPDATE_ADDRESS -> {
                    // Address events without an id are ignored. Each event type sets a different
                    // one of the four boolean arguments, in the order selected, updated, created,
                    // deleted, and the first matching type wins.
                    val selectedAddressId = it.selectedAddressId ?: return@observe
                    when {
                        it.isOrderAddressSelectedEvent -> {
                            viewModel.onPostUserHandleAddress(selectedAddressId, true, false, false, false)
                        }

                        it.isOrderAddressUpdatedEvent -> {
                            viewModel.onPostUserHandleAddress(selectedAddressId, false, true, false, false)
                        }

                        it.isOrderAddressCreatedEvent -> {
                            viewModel.onPostUserHandleAddress(selectedAddressId, false, false, true, false)
                        }

                        it.isOrderAddressDeletedEvent -> {
                            viewModel.onPostUserHandleAddress(selectedAddressId, false, false, false, true)
                        }
                    }
                }
            }
        }

        viewModel.withSecKilEventSkuFound.observe(this) {
            // An empty or null list goes straight to the tip chain. Otherwise the reminder dialog
            // is shown first, and only its confirm callback continues; the other two do nothing.
            val pageContext = this@PopupSubmitOrderActivity.getPageContext() ?: return@observe
            if (it.isNullOrEmpty()) {
                handleGameSkuSubmitOrder()
            } else {
                if (secKillReminderBeforeOrderDialog == null) {
                    secKillReminderBeforeOrderDialog = ActivityReminderBeforeOrderDialog(pageContext)
                }
                secKillReminderBeforeOrderDialog!!.show(
                    it,
                    supportFragmentManager,
                    { handleGameSkuSubmitOrder() },
                    { },
                    { }
                )
            }
        }

        viewModel.preSelectCountHasFixedTipEvent.observe(this) {
            // An empty list is ignored. One item shows its title; several show the first title
            // plus the total, so three items name the first title and 3.
            val apos = it.firstOrNull() ?: return@observe
            this.showToastLong(if (it.size == 1)
                    "${apos.skuTitle} 限购数量发生改变，已自动修正，请仔细核对订单"
                else
                    "${apos.skuTitle} 等 ${it.size} 款游戏限购数量发生改变，已自动修正，请仔细核对订单"
            )
        }

        viewModel.repeatedBoughtTipEvent.observe(this) {
            // Same rule as the tip above: ignored when empty, first title alone for one item,
            // first title plus total count for several.
            val apos = it.firstOrNull() ?: return@observe
            this.showToastLong(if (it.size == 1)
                    "您本次下单多个或曾购买过 ${apos.skuTitle}，请仔细核对订单"
                else
                    "您本次下单多个或曾购买过 ${apos.skuTitle} 等 ${it.size} 款游戏，请仔细核对订单"
            )
        }
    }

    /**
     * Shows at most one dialog, chosen in the order pre-sale, over-sale, then DLC; with no flag
     * set nothing is shown. A missing page context returns from this function before any dialog is
     * created.
     */
    private fun showSkuSaleTipDialog(
        preSaleTip: Boolean = false,
        overSaleTip: Boolean = false,
        dlcTip: Boolean = false,
        tipSkuList: List<PLPItemUIData>,
        onPositiveBtnClick: ((v: View) -> Unit),
        onCloseClick: ((v: View) -> Unit)
    ) {
        (if (preSaleTip) {
            if (skuPreSaleTipDialog == null) {
                skuPreSaleTipDialog = SkuOverSaleTipDialog(
                    this@PopupSubmitOrderActivity.getPageContext() ?: return
                )
            }
            skuPreSaleTipDialog
        } else if (overSaleTip) {
            if (skuOverSaleTipDialog == null) {
                skuOverSaleTipDialog = SkuOverSaleTipDialog(
                    this@PopupSubmitOrderActivity.getPageContext() ?: return
                )
            }
            skuOverSaleTipDialog
        } else {
            if (dlcTip) {
                if (skuDlcPurchaseTipDialog == null) {
                    skuDlcPurchaseTipDialog =
                        SkuDlcPurchaseTipDialog(
                            this@PopupSubmitOrderActivity.getPageContext() ?: return
                        )
                }
                skuDlcPurchaseTipDialog
            } else {
                null
            }
        })?.run {
            // The DLC dialog gets no SKU list, so its visibility is tracked here with the SKU ids.
            // The sale dialog receives both flags and the list.
            if (this is SkuDlcPurchaseTipDialog) {
                this.show(
                    supportFragmentManager,
                    onPositiveBtnClick,
                    onCloseClick
                )
                trackDLCTipVisible(
                    tipSkuList.map { it.skuId },
                    submitSiteArea.key
                )
            } else if (this is SkuOverSaleTipDialog) {
                this.show(
                    preSaleTip,
                    overSaleTip,
                    tipSkuList,
                    supportFragmentManager,
                    onPositiveBtnClick,
                    onCloseClick
                )
            }
        }
    }

    override fun initData() {
        // The first load shows the loading view.
        refreshPage(true)
    }

    /**
     * Returns true for the base class's EventBus option; onGamePlatformRnEvent below relies on
     * this activity receiving posts.
     */
    override val useEventBus: Boolean get() {
        return true
    }

    /**
     * Anchors the dialog UI to the bottom of the screen.
     */
    override val dialogUIGravity: Int get() {
        return Gravity.BOTTOM
    }

    /**
     * Passes the local inputs, not preOrderBizData, so a refresh rebuilds from
     * submitSkuIdCountList as last changed by this activity. disablePieceCoupon is false when no
     * routing info was kept.
     */
    private fun refreshPage(withLoading: Boolean) {
        if (withLoading) with(IDialogViewFeature) { showLoadingViewInDialogUI() }
        viewModel.fetchPrimaryData(
            submitSiteArea,
            submitSkuIdCountList,
            pointRedeemId,
            submitSkuCate,
            submitOrderType,
            pageRoutingInfo?.disablePieceCoupon ?: false
        )
    }

    private fun goSelectCouponPage() {
        // The request code is the device time in milliseconds from the tenth digit on; for a
        // 13-digit value such as 1111111112345 that gives 2345. A shorter string makes substring
        // throw, and the fixed fallback is used instead.
        val requestCode = try {
            getDeviceTimeMs().toString().substring(9)
        } catch (ex: Exception) {
            "1010"
        }
        mutableMapOf<String, Any>(
            "area" to viewModel.preOrderBizData.submitSiteArea.key,
            "cate" to viewModel.preOrderBizData.submitSkuCate.cate,
            "skus" to viewModel.preOrderBizData.submitSkuIdCountKeyedList,
            "skuAmount" to viewModel.preOrderBizData.skuTotalAmountAsSale.toPlainString(),
            "requestCode" to requestCode
        ).apply {
            // The current coupon id is added only when a coupon is selected.
            viewModel.preOrderBizData.submitCoupon?.couponTicketId?.run {
                set("curCouponId", this)
            }
        }.let { pageParams ->
            routingByPageName("OrderCouponPage", pageParams)
        }
        // Recorded after routing; the orderRNEvent observer accepts only an event carrying this
        // same code.
        startRNEventRecorder = Pair(INTENT_TO_SELECT_COUPON, requestCode)
    }

    private fun selectSubmitUsagePoints() {
        // Non-members without a deduction item get a fixed web page, and non-members with one get
        // the membership page. Members needing confirmation open the member dialog for a result,
        // which onActivityResult turns into a member data refresh. Other members get the web page
        // when no maximum deduction is known, else the usage dialog.
        if (!viewModel.preOrderBizData.isMember) {
            if (!viewModel.preOrderBizData.hasPointsDeductionSku) {
                //非会员，非积分抵扣商品，积分使用规则
                routing("https://www.store.example/mobile/task/rule")
            } else {
                //非会员，进入办理会员页
                routingByPageName(
                    "MemberObnotroVipPage",
                )
            }
        } else {
            if (viewModel.preOrderBizData.needMemberConfirm) {
                //会员，进入会员信息确认页
                routingForResult(
                    "/appui/vip/MemberDialogActivity", bundleOf(
                        "key_member_info" to MemberRoutingBean(true)
                    ), REQUEST_CODE_TO_MEMBER_CONFIRM
                )
            } else {
                if (viewModel.preOrderBizData.maxDeductionAmountByPoints == null) {
                    routing("https://www.store.example/mobile/task/rule")
                } else {
                    //会员，当前积分可抵扣余额
                    showSubmitUsagePointDialog()
                }
            }
        }
    }

    private fun showSubmitUsagePointDialog() {//积分使用dialog
        // Created once and reused; uiCallback receives its rule and confirm clicks.
        if (pointUsageDialog == null) {
            pointUsageDialog = SubmitOrderPointUsageDialog(
                this@PopupSubmitOrderActivity.getPageContext() ?: return
            )
        }
        pointUsageDialog!!.show(
            viewModel.preOrderBizData,
            supportFragmentManager,
            uiCallback
        )
    }

    private fun goSelectAddressPage() {
        // Same time-derived request code as goSelectCouponPage, with its own fallback.
        val requestCode = try {
            getDeviceTimeMs().toString().substring(9)
        } catch (ex: Exception) {
            "1020"
        }
        // An existing address flagged needUpdate opens the edit page, filled from that address,
        // with a null postcode or telephone sent as an empty string. Otherwise the address list
        // opens. Each path records its own page kind under the same request code.
        viewModel.preOrderBizData.submitAddress.let {
            viewModel.preOrderBizData.submitAddress
        }
            ?.takeIf { it.needUpdate }
            ?.run {
                mutableMapOf<String, Any>(
                    "from" to "OrderConfirmPage",
                    "address" to mapOf(
                        "id" to this.addressId,
                        "postcode" to (this.postCode ?: ""),
                        "full_name" to this.contactName,
                        "mobile_phone" to this.contactMobilePhone,
                        "telephone" to (this.contactTelephone ?: ""),
                        "is_default" to this.isDefault,
                        "need_update" to this.needUpdate,
                    ),
                    "requestCode" to requestCode
                )
            }?.let { pageParams ->
                routingByPageName("EditAddressPage", pageParams)
                // The let block ends in an assignment and so yields Unit, never null, which keeps
                // the list page from also opening.
                startRNEventRecorder = Pair(INTENT_TO_UPDATE_ADDRESS, requestCode)
            } ?: mutableMapOf<String, Any>(
            "from" to "OrderConfirmPage",
            "requestCode" to requestCode
        ).run {
            routingByPageName("AddressListPage", this)
            startRNEventRecorder = Pair(INTENT_TO_SELECT_ADDRESS, requestCode)
        }
    }

    private fun goPieceCouponPage() {
        // Tracks the click, then opens the piece-coupon page with the current and target coupons
        // and the SKUs. Its result returns through onActivityResult under
        // REQUEST_CODE_TO_PIECE_COUPON.
        trackSubmitOrderPieceCouponTipClickedEvent()
        toPieceCouponFromSubmitOrderGame(
            submitSiteArea.key,
            viewModel.preOrderBizData.submitCoupon,
            viewModel.preOrderBizData.targetPieceCoupon,
            viewModel.preOrderBizData.submitOrderSkuIdCountList,
            false,
            REQUEST_CODE_TO_PIECE_COUPON
        )
    }

    /**
     * Shows at most one tip per call, in the order pre-sale, sell-out, DLC, and skips any list
     * that is empty or already shown. Confirming re-enters with that tip's flag set and the others
     * carried over; closing stops the order; when no tip remains, the order is submitted. Example:
     * with pre-sale and DLC lists present, the first call shows pre-sale, its confirm shows DLC,
     * and that confirm submits.
     */
    internal fun handleGameSkuSubmitOrder(
        hasShowPreSaleTip: Boolean = false,
        hasShowOverSaleTip: Boolean = false,
        needCheckoutStatus: Boolean = false,
        hasShowDlcTip: Boolean = false,
    ) {
        if (needCheckoutStatus) {
            viewModel.querySkuCheckoutStatusInfo()
            return
        }
        viewModel.preOrderBizData.showGameSkuPreSaleTip?.let {
            if (hasShowPreSaleTip || it.isEmpty()) null else it
        }?.run {
            // showSkuSaleTipDialog returns Unit, so once a list is chosen the later branches and
            // the submit are skipped, even if the dialog could not be created.
            showSkuSaleTipDialog(
                preSaleTip = true,
                tipSkuList = this,
                onPositiveBtnClick = {
                    handleGameSkuSubmitOrder(
                        hasShowPreSaleTip = true,
                        hasShowOverSaleTip = hasShowOverSaleTip,
                        hasShowDlcTip = hasShowDlcTip
                    )
                },
                onCloseClick = {}
            )
        } ?: viewModel.preOrderBizData.showGameSkuKeySelloutWarning?.let {
            if (hasShowOverSaleTip || it.isEmpty()) null else it
        }?.run {
            showSkuSaleTipDialog(
                overSaleTip = true,
                tipSkuList = this,
                onPositiveBtnClick = {
                    handleGameSkuSubmitOrder(
                        hasShowPreSaleTip = hasShowPreSaleTip,
                        hasShowOverSaleTip = true,
                        hasShowDlcTip = hasShowDlcTip
                    )
                },
                onCloseClick = {}
            )
        } ?: viewModel.preOrderBizData.dlcTipList?.let {
            if (hasShowDlcTip || it.isEmpty()) null else it
        }?.run {
            // The DLC confirm re-enters the chain first and then tracks the confirmed SKU ids.
            showSkuSaleTipDialog(
                dlcTip = true,
                tipSkuList = this,
                onPositiveBtnClick = {
                    handleGameSkuSubmitOrder(
                        hasShowPreSaleTip = hasShowPreSaleTip,
                        hasShowOverSaleTip = hasShowOverSaleTip,
                        hasShowDlcTip = true
                    )
                    trackDLCTipConfirmClick(
                        this.map { it.skuId },
                        submitSiteArea.key
                    )
                },
                onCloseClick = {}
            )
        } ?: run {
            viewModel.submitOrder()
        }
    }

    /**
     * Needs a virtual SKU, otherwise nothing happens. The sell-out tip is shown once. Third-party
     * key items then go through a price check whose result arrives at virtualSkuCheckPriceEvent;
     * others submit directly.
     */
    private fun handleVirtualSkuSubmitOrder(hasShowOverSaleTip: Boolean = false) {
        val theSku = viewModel.preOrderBizData.submitVirtualSku ?: return
        viewModel.preOrderBizData.showGameSkuKeySelloutWarning?.let {
            if (hasShowOverSaleTip || it.isEmpty()) null else it
        }?.run {
            showSkuSaleTipDialog(
                overSaleTip = true,
                tipSkuList = this,
                onPositiveBtnClick = {
                    handleVirtualSkuSubmitOrder(
                        hasShowOverSaleTip = true
                    )
                },
                onCloseClick = {}
            )
        } ?: if (theSku.keySourceThird) {
            viewModel.virtualSkuCheckPrice()
        } else {
            viewModel.submitOrder()
        }
    }

    /**
     * Acts only for the virtual category. When the amount to pay differs from the total at the
     * current price, the user must confirm the new amount before submitting; declining only tracks
     * the click.
     */
    private fun virtualSkuCheckPriceAndSubmit() {
        when (submitSkuCate) {
            SkuTypeOption.VIRTUAL -> {
                val paymentAmount = viewModel.preOrderBizData.actualAmount
                val currentAmount = viewModel.preOrderBizData.virtualSkuTotalAmountAsSaleByNowPrice
                // compareTo compares by value, so any difference in value shows the dialog.
                if (paymentAmount.compareTo(currentAmount) != 0) {
                    if (orderAmountPricUpdatedByExchangeTipDialog == null) {
                        orderAmountPricUpdatedByExchangeTipDialog = PriceUpdatedByExchangeTipDialog(
                            this@PopupSubmitOrderActivity.getPageContext() ?: return
                        )
                    }
                    trackPriceUpdatedByExchangedTipDialogShowEvent()
                    orderAmountPricUpdatedByExchangeTipDialog!!.show(
                        paymentAmount, currentAmount, supportFragmentManager,
                        onNegativeClick = {
                            trackPriceUpdatedByExchangedTipDialogClickEvent(
                                negative = true
                            )
                        },
                        onPositiveClick = {
                            trackPriceUpdatedByExchangedTipDialogClickEvent(
                                positive = true
                            )
                            viewModel.submitOrder()
                        }
                    )
                } else {
                    viewModel.submitOrder()
                }
            }

            else -> {

            }
        }
    }

    private fun virtualSkuSelectedCountChanged(targetCount: Int) {
        // Only counts the view model accepts are applied. The first local entry gets the new count
        // so a refresh keeps it, and only the price part of the view is redrawn.
        if (viewModel.handleVirtualSelectCountChanged(targetCount)) {
            // Guarded because the lateinit list is set only by a successful initParams.
            if (this::submitSkuIdCountList.isInitialized) {
                submitSkuIdCountList.firstOrNull()?.let {
                    submitSkuIdCountList[0] = it.first to targetCount
                }
            }
            uiBinding.submitOrderUi.updatePriceInfo(viewModel.preOrderBizData, uiCallback)
        }
    }

    private fun showTipDialog(content: String, btn: String, onClick: (View) -> Unit) {
        // Created once and reused. The title always comes from the same string resource; only the
        // content, button text and click handler vary.
        if (tipsDialog == null) {
            tipsDialog = CommonTipDialog(
                this@PopupSubmitOrderActivity.getPageContext() ?: return
            )
        }
        tipsDialog!!.show(
            resources.getString(R.string.obnotro_npc_tip2),
            content,
            btn,
            supportFragmentManager,
            onClick
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_TO_PIECE_COUPON -> {
                // The tip is hidden even when the returned data cannot be read.
                uiBinding.submitOrderUi.hidePieceCouponTip()
                // Rebuilds pairs exactly as initParams does: ids deduplicated, counts matched by
                // position and clamped to 1..99, missing counts set to 1. A missing id array
                // passes null to the view model, while an exception skips the call entirely.
                val ticketIds = try {
                    data?.getStringArrayExtra("key_page_result_sku_ids_array")
                        ?.toList()
                        ?.run { this to data?.getIntArrayExtra("key_page_result_sku_counts_array")?.toList() }
                        ?.let {
                            it.first.distinct().mapIndexed { index, skuId ->
                                skuId to (it.second?.getOrNull(index)?.run {
                                    if (this > 99) 99 else if (this < 1) 1 else this
                                } ?: 1)
                            }
                        }
                } catch (ex: Exception) {
                    return
                }
                viewModel.handleOnPostPiecedCoupon(ticketIds)
            }
            REQUEST_CODE_TO_MEMBER_CONFIRM -> {
                // Returning from member confirmation reloads only the member-related data.
                viewModel.refreshPreOrderMemberRelationData()
            }
        }
    }

    override fun onBackPressed() {
        // While the guide is not GONE, back only dismisses it and marks it shown, and the page
        // stays open.
        if (uiBinding.pointsDeductionGuideView.visibility != View.GONE) {
            ObnotroUIUtil.hide(uiBinding.pointsDeductionGuideView)
            ObnotroHelper.markSubmitOrderPointsDeductionGuideShown()
            return
        }
        super.onBackPressed()
    }

    /**
     * Proceeds only with a page context, deduction support and the guide currently gone, then asks
     * asynchronously whether the guide was shown before. If not, it is placed at the deduction
     * view's location, skipped when neither coordinate is positive.
     */
    private fun checkPointsDeductionGuideShow() {
        this@PopupSubmitOrderActivity.getPageContext()
            ?: return
        if (!viewModel.preOrderBizData.pointsDeductionSupport) {
            return
        }
        if (uiBinding.pointsDeductionGuideView.visibility != View.GONE) {
            return
        }
        ObnotroHelper.querySubmitOrderPointsDeductionGuideHasShown {
            if (it) return@querySubmitOrderPointsDeductionGuideHasShown
            uiBinding.submitOrderUi.pointsDeductionViewLocation.takeIf { l ->
                (l.first > 0) || (l.second > 0)
            }?.apply {
                uiBinding.pointsDeductionGuideView.adaptLocation(
                    this.first, this.second, this@PopupSubmitOrderActivity.uiCallback
                )
            }
        }
    }

    private fun requestGameSkuCountUpdate(
        sku: PLPItemUIData,
        increase: Boolean = false,
        decrease: Boolean = false
    ) {
        // Skipped without a page context; the view model receives the SKU id and the direction
        // flags.
        this@PopupSubmitOrderActivity.getPageContext()
            ?: return
        viewModel.handleGameSkuCountChangeRequest(sku.skuId, increase, decrease)
    }


    /**
     * Runs on the main thread and forwards every event unfiltered. Matching against
     * startRNEventRecorder happens in the orderRNEvent observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGamePlatformRnEvent(entity: OrderActionRNEvent) {
        orderRNEvent.postValue(entity)
    }
}
