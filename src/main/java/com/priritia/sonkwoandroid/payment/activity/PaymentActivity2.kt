/*
 * Runs a bottom-sheet payment dialog for one order. It reads the routing bean from the intent,
 * asks PaymentViewModel2 for the order's payment data, and renders that data through
 * uiBinding.paymentUi, whose callback passes user choices back to the view model. initParams must
 * succeed before initData, because refreshPage reads siteArea, orderId and useJavaApi, which are
 * set there. View-model events drive the rest: a pay result posts PaySuccessBean events and may
 * route to a success page, and a wallet method may open a code-verification dialog. Leaving goes
 * through checkShowRetainDialog and onPaymentPageHandleLess, which share backRetentionDialog and
 * hasDegradeHandle so the exit routing runs once.
 */
package com.priritia.sonkwoandroid.payment.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.router.bean.WalletRoutingParamBean
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.routingForResult
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.IDialogViewFeature.Companion.hideLoadingViewInDialogUI
import com.obnotro.common.core.IDialogViewFeature.Companion.hideNetworkFailedViewInDialogUI
import com.obnotro.common.core.IDialogViewFeature.Companion.showLoadingViewInDialogUI
import com.obnotro.common.core.IDialogViewFeature.Companion.showNetworkFailedViewInDialogUI
import com.obnotro.common.core.kit.state.BaseUIStateView
import com.obnotro.common.core.kit.state.EmptyStateView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.kit.state.LoadingStateView
import com.obnotro.common.core.kit.state.NetworkFailedStateView
import com.priritia.R
import com.priritia.databinding.PaymentPopupActivity2Binding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.payment.IPaymentMethod
import com.priritia.sonkwoandroid.payment.OrderPayPrams
import com.priritia.sonkwoandroid.payment.ObnotroWalletPaymentMethod
import com.priritia.sonkwoandroid.payment.dialog.BackRetentionDialog
import com.priritia.sonkwoandroid.payment.dialog.PurchaseVerifyTipDialog
import com.priritia.sonkwoandroid.payment.model.PaymentViewModel2
import com.priritia.sonkwoandroid.payment.trackOrderPaySuccessEvent
import com.priritia.sonkwoandroid.payment.trackToClickRetainDialogEvent
import com.priritia.sonkwoandroid.payment.trackToPayClickedEvent
import com.priritia.sonkwoandroid.payment.ui.PopupPaymentUI2
import com.priritia.utils.ObnotroBaseUIDialogActivity
import org.greenrobot.eventbus.EventBus

class PaymentActivity2 : ObnotroBaseUIDialogActivity<PaymentViewModel2, PaymentPopupActivity2Binding>(R.layout.activity_order_cash_pay2) {


    /**
     * Set only by a successful initParams; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderId: String
    lateinit var siteArea: SiteAreaEnum
    /**
     * Kept only after every check in initParams passes; while it is null, both flag getters below
     * return false.
     */
    private var pageRoutingInfo: PaymentRoutingParamBean? = null

    /**
     * Created at most once; once non-null, a later close or back press skips the dialog and goes
     * straight to onPaymentPageHandleLess.
     */
    private var backRetentionDialog: BackRetentionDialog? = null
    /**
     * Guard that lets onPaymentPageHandleLess route and finish only the first time it is called.
     */
    private var hasDegradeHandle = false
    /**
     * Set on the first pay click and never reset; from then on the retention dialog is never
     * offered.
     */
    private var isClickedPayBtn = false
    /**
     * Derived from the order category in initParams and passed to every fetchPrimaryData call.
     */
    private var useJavaApi = false

    /**
     * Created lazily by showVerifyDialog; handleSendVerifyCode dereferences it with !!, so it
     * needs that dialog to have been shown first.
     */
    private var coinVerifyTipDialog: PurchaseVerifyTipDialog? = null

    private val actionCheckDialog: ChuanglanActionCheckDialog by lazy {
        ChuanglanActionCheckDialog(this)
    }


    /**
     * Set when the wallet page returns RESULT_OK; the next onPrimaryDataFound reads it and clears
     * it.
     */
    private var needAutoCheckCoinPaymentAfterReturnFromWallet = false

    companion object {

        /**
         * Matched in onActivityResult to recognise the wallet page's result.
         */
        const val REQUEST_CODE_TO_WALLET_PAGE = 10001
    }

    private val disableSuccessPageShow: Boolean
        get() = pageRoutingInfo?.disableSuccessPageShow ?: false

    private val disableToDetailAfterRetain: Boolean
        get() = pageRoutingInfo?.disableToDetailAfterRetain ?: false

    // The payment sheet rises from the bottom, as its route animation does.
    override val dialogUIGravity: Int get() = android.view.Gravity.BOTTOM

    override fun initView() {
        super.initView()
        // Wires the UI callback only after the base class has inflated the binding.
        uiBinding.paymentUi.initCallback(callback)
    }

    override fun dialogUIAddStateView(uiStateView: BaseUIStateView) {
        // Only loading, empty and network-failed state views are placed in the payment UI; other
        // state view types are dropped.
        if (uiStateView is LoadingStateView || uiStateView is EmptyStateView || uiStateView is NetworkFailedStateView) {
            uiBinding.paymentUi.inflateUiStateView(uiStateView)
        }
    }
    /**
     * Each failed check calls finish() and returns false. For example, a missing extra, an unknown
     * area key or an orderId of "  " all end the page.
     */
    override fun initParams():Boolean {
        val info = intent?.getSerializableExtra("key_order_pay_info") as? PaymentRoutingParamBean
        if (info == null) {
            finish()
            return false
        }
        val tryOrderId = info.orderId
        val tryOrderArea = SiteAreaEnum.parseKey(info.siteArea)
        if (tryOrderArea == null) {
            finish()
            return false
        }
        siteArea = tryOrderArea
        // The run block returns false from initParams itself, so a blank id never reaches the
        // assignment.
        orderId = tryOrderId
            .takeUnless { it.isBlank() } ?: run {
            finish()
            return false
        }
        // Example: category GAME gives true directly; a category outside VIRTUAL, GAME and
        // LUCKY_BAG is true only if isCoinSkuType() holds.
        SkuTypeOption.parseCate(info.cate).let {
            useJavaApi = it == SkuTypeOption.VIRTUAL || it == SkuTypeOption.GAME || it == SkuTypeOption.LUCKY_BAG
            if (!useJavaApi) {
                useJavaApi = with(SkuTypeOption) { info.cate.isCoinSkuType() }
            }
        }
        pageRoutingInfo = info
        return true
    }

    override fun initObserver() {
        // Only the business code, the first element of the pair, is handed to the check dialog
        // together with actionCheckCallback.
        viewModel.needChuanglanActionCheckEvent.observe(this) {
            val bizCode = it.first
            val data = it.second
            actionCheckDialog.show(bizCode, actionCheckCallback)
        }
        viewModel.onPrimaryDataFound.observe(this) {
            hideLoadingViewInDialogUI()
            // The loading view is hidden before the fresh payment data is rendered.
            uiBinding.paymentUi.inflate(viewModel.paymentBizData)

            //从钱包页返回后，余额充足时自动勾选余额支付
            if(needAutoCheckCoinPaymentAfterReturnFromWallet) {
                // Takes the first wallet method, if any. A missing method or one with too little
                // balance leaves the selection unchanged.
                val walletPayment = viewModel.paymentBizData.supportPaymentMethodList.filterIsInstance<ObnotroWalletPaymentMethod>().firstOrNull()
                if(walletPayment!= null && walletPayment.balanceNotEnough.not()) {
                    uiBinding.paymentUi.modifyCheckObnotroPay(true, walletPayment)
                }
                // Cleared in every case, so later reloads do not re-check the wallet.
                needAutoCheckCoinPaymentAfterReturnFromWallet = false
            }
        }
        viewModel.onPrimaryDataFailed.observe(this) {
            hideLoadingViewInDialogUI()
            // The failed view's retry button reaches stateViewClick, which reloads with a loading
            // view.
            showNetworkFailedViewInDialogUI(stateViewClick)
            showToast(it.msg)
        }

        viewModel.payResultEvent.observe(this) {
            // A null pair and a false first element both fall to the failure branch below.
            if (it != null && it.first) {
                trackOrderPaySuccessEvent()
                LogOutModule.sendEvent("10", "")
                SubChange.get().updateUserInfoMsg = false
                // Four events go out, with codes 1, 2, 3 and 0. Only codes 3 and 0 carry the
                // order's sku ids and id-count pairs.
                EventBus.getDefault().post(PaySuccessBean(1))
                EventBus.getDefault().post(PaySuccessBean(2))
                EventBus.getDefault()
                    .post(
                        PaySuccessBean(
                            3,
                            viewModel.paymentBizData.orderSkuIds,
                            viewModel.paymentBizData.orderSkuIdCountPairList
                        )
                    )
                EventBus.getDefault()
                    .post(
                        PaySuccessBean(
                            0,
                            viewModel.paymentBizData.orderSkuIds,
                            viewModel.paymentBizData.orderSkuIdCountPairList
                        )
                    )
                UserManager.refreshUserRelationData(listOf(UserManager.UserDataPartEnum.MEMBER_INFO))
                // An empty server message falls back to the default success text.
                val msg = it.second.ifEmpty { "支付成功" }
                showToast(msg)
                // A coin purchase routes to the coin success page, and any other order routes to
                // OrderSuccessPage with its id, area, payment method and sku ids. With the flag
                // set, no page opens, but finish() still runs.
                if(!disableSuccessPageShow){
                    if (viewModel.paymentBizData.buyObnotroCoin) {
                        routingByPageName("OrderCoinSuccessPage")
                    } else {
                        routingByPageName(
                            "OrderSuccessPage", mapOf(
                                "orderId" to orderId,
                                "area" to siteArea.key,
                                "payment" to viewModel.paymentBizData.selectedPaymentMethod?.methodValue.orEmpty(),
                                "skuIds" to viewModel.paymentBizData.orderSkuIds
                            )
                        )
                    }

                }
                finish()

            } else {
                val msg = it?.second.orEmpty().ifEmpty { "支付失败" }
                showToast(msg)
            }

        }
        // The event value is expected to be non-null; the !! cast fails on null.
        viewModel.needShowVerifyDialogEvent.observe(this) { walletType ->
            showVerifyDialog(walletType!!)
        }


        // Only non-null messages are shown.
        viewModel.senCodeEvent.observe(this) {
            it?.let { it1 -> showToast(it1) }
        }

    }

    override fun initData() {
        refreshPage(true)

    }

    /**
     * Every current caller passes true. With false, the reload would run without a loading view.
     */
    private fun refreshPage(showLoading:Boolean){
        if(showLoading){
            showLoadingViewInDialogUI()
        }
        viewModel.fetchPrimaryData(
            siteArea, orderId, useJavaApi
        )
    }

    /**
     * Reuses one dialog instance. Example: with quickPayFeatureEnabled true and
     * userWalletQuickEnabled false, the quick-pay switch is shown; with either flag the other way,
     * it is not.
     */
    private fun showVerifyDialog(methodValue: ObnotroWalletPaymentMethod) {
        if (coinVerifyTipDialog == null) {
            coinVerifyTipDialog = PurchaseVerifyTipDialog(this)
        }
        val walletVerifyType = methodValue.walletVerifyType
        val showUserQuickCheckSwitch = methodValue.quickPayFeatureEnabled && methodValue.userWalletQuickEnabled.not()
        // An absent maximum amount becomes an empty string.
        val amount = methodValue.quickPayFeatureAcceptedMaxAmount.orEmpty()
        coinVerifyTipDialog?.show(
            showUserQuickCheckSwitch,
            amount,
            supportFragmentManager,
            object : PurchaseVerifyTipDialog.Callback {
                override fun getLifecycleOwnerIns(): LifecycleOwner? {
                    return this@PaymentActivity2
                }

                override fun onTimerBtnClicked(
                    phoneNum: String,
                    trim: String,
                    inputView: SimpleInputView
                ) {
                    // The phone and input arguments are ignored; the code is requested with no
                    // action-check data.
                    handleSendVerifyCode()
                }

                override fun onConfirmBtnClick(code: String, isSelectOpenQuickPay: Boolean) {
                    // Builds wallet pay params from this order, the method's value, the user's
                    // quick-pay choice and the entered code.
                    viewModel.pay(
                        OrderPayPrams.createObnotroPayParams(orderId,siteArea,methodValue.methodValue,isSelectOpenQuickPay,true,code),
                        this@PaymentActivity2,
                        methodValue
                    )

                }

                override fun onCloseClick() {
                }
            }

        )
    }


    /**
     * Receives events from the payment UI after initView registers it.
     */
    private val callback = object : PopupPaymentUI2.Callback {

        override fun onPageCloseBtnClicked() {
            // Coin-category orders close at once; all others go through the retention check.
            if(with(SkuTypeOption) { pageRoutingInfo?.cate.isCoinSkuType() }){
                finish()
            }else{
                checkShowRetainDialog()
            }

        }

        override fun onCountDownFinish() {
            showToast("订单超时")
            // The toast is shown first, then the one-time exit path runs.
            onPaymentPageHandleLess()
        }

        override fun onPayNowClicked(view: View) {
            // With no selection, only a toast is shown: nothing is tracked and isClickedPayBtn
            // stays false.
            val payMethod = viewModel.paymentBizData.selectedPaymentMethod
            if (payMethod == null) {
                showToast("请选择支付方式")
                return
            }
            trackToPayClickedEvent(payMethod)
            // Set before the view model call, so a later close or back press skips the retention
            // dialog.
            isClickedPayBtn = true
            viewModel.onPayClicked(payMethod, this@PaymentActivity2)

        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return try {
                this@PaymentActivity2
            } catch (e: Exception) {
                null
            }
        }

        // Opened for a result so that onActivityResult can reload the data and auto-check the
        // wallet.
        override fun toWalletPage() {
            val params = bundleOf("key_page_params_info" to WalletRoutingParamBean(true))
            routingForResult("/appui/wallet/MyWalletActivityV2",params, REQUEST_CODE_TO_WALLET_PAGE)
        }

        override fun check(type: IPaymentMethod) {
            // The selection is stored in the view model's data first; the UI then clears every
            // other method's check.
            viewModel.paymentBizData.selectedPaymentMethod = type
            //清空除了当前选中支付方式之外的其他的支付的选中状态
            uiBinding.paymentUi.clearCheckStatus(type)


        }
    }
    /**
     * Only the two retry actions reload; any other action is ignored.
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View) -> Unit = { actionType, _ ->
        when (actionType) {
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY,
            IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                hideNetworkFailedViewInDialogUI()
                refreshPage(true)
            }

            else -> {}
        }
    }

    /**
     * Returns true only when the retention dialog is shown. The checks run in order: an already
     * created dialog, a pay click, or under 15000 ms left each exit at once. Example:
     * countDownTime 14000 exits without a dialog. A null retain text also exits.
     */
    private fun checkShowRetainDialog(): Boolean {
        if (backRetentionDialog != null) {
            onPaymentPageHandleLess()
            return false
        }
        if (isClickedPayBtn || uiBinding.paymentUi.countDownTime < 15000L) {
            onPaymentPageHandleLess()
            return false
        }
        val showText = viewModel.paymentBizData.leaveRetainData?.retainText(this)
        if (showText == null) {
            onPaymentPageHandleLess()
            return false
        } else {
            if (backRetentionDialog == null) {
                // A null page context returns false without calling the exit path.
                backRetentionDialog = BackRetentionDialog(getPageContext() ?: return false)
            }
            backRetentionDialog?.show(
                viewModel.paymentBizData.leaveRetainData?.inScenes,
                showText,
                viewModel.paymentBizData.orderExpireTimePoint,
                supportFragmentManager,
                object : BackRetentionDialog.Callback {
                    // Falls back to null if reading the lifecycle throws.
                    override fun getLifecycle(): Lifecycle? {
                        return try {
                            this@PaymentActivity2.lifecycle
                        } catch (e: Exception) {
                            null
                        }
                    }

                    // Closing only records tracking; the payment page stays open.
                    override fun onCloseClick() {
                        trackToClickRetainDialogEvent(false, true)
                    }

                    // Only tracked, so the user stays on the payment page.
                    override fun onPositiveClick() {
                        trackToClickRetainDialogEvent(true, false)
                    }

                    // The negative choice tracks, then leaves through the one-time exit path.
                    override fun onNegativeClick() {
                        trackToClickRetainDialogEvent(false, true)
                        onPaymentPageHandleLess()
                    }

                    override fun onCountDownFinish() {
                        showToast("订单超时")
                        onPaymentPageHandleLess()
                    }
                }
            )
        }
        return true
    }

    /**
     * Runs once. It dismisses the retention dialog, opens the order detail page unless this is a
     * coin purchase or the routing bean disables it, then finishes.
     */
    private fun onPaymentPageHandleLess() {
        if (hasDegradeHandle) {
            return
        }
        hasDegradeHandle = true
        backRetentionDialog?.dismiss()
        if (!viewModel.paymentBizData.buyObnotroCoin && !disableToDetailAfterRetain) {
            routingByPageName(
                "OrderDetailPage", mapOf("id" to orderId, "area" to siteArea.key)
            )
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // When the view model flags an abnormal return from third-party payment, a failure result
        // with a hint is posted, so the observer shows it as a toast.
        if (viewModel.thirdPayBackUnNormal) {
            viewModel.payResultEvent.postValue(Pair(false, "若您已支付成功，请去游戏库查看游戏激活码"))
        }
    }

    /**
     * Coin-category orders use the default back behaviour. Otherwise, when no dialog is shown, the
     * call below is a no-op if checkShowRetainDialog already exited, and does the exit itself in
     * the null-context case.
     */
    override fun onBackPressed() {
        if(with(SkuTypeOption) { pageRoutingInfo?.cate.isCoinSkuType() }) {
            super.onBackPressed()
            return
        }
        //当点击了支付按钮后则不显示挽留弹窗
        val showResult = checkShowRetainDialog()
        if (showResult.not()) {
            onPaymentPageHandleLess()
            super.onBackPressed()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if(resultCode !=  Activity.RESULT_OK){
            return
        }
        when(requestCode){
            REQUEST_CODE_TO_WALLET_PAGE -> {
                // The flag is set before the reload so the following onPrimaryDataFound can
                // auto-check the wallet.
                needAutoCheckCoinPaymentAfterReturnFromWallet = true
                refreshPage(true)
            }
        }
    }

    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {
        // Returns null when getCheckActivityStatus() is false.
        override val fragmentManagerIns: FragmentManager? get() {
            // Returns null when getCheckActivityStatus() fails, so the check dialog is not attached to
            // a finishing activity.
            val activity = this@PaymentActivity2.takeIf {
                this@PaymentActivity2.getCheckActivityStatus()
            }
            return activity?.supportFragmentManager
        }

        override fun onChuanglanActionCheckResult(
            isCancel: Boolean,
            actionCheckData: ChuanglanActionCheckDialog.CheckData?,
            errorMsg: String?,
            bizCode: String?
        ) {
            // Results without check data, including cancels and errors, are dropped.
            if (actionCheckData != null) {
                onPostChuanglanActionCheck(actionCheckData, bizCode)

            }
        }

    }

    /**
     * Needs a page context and a business code; only code "1" is handled, and it sends a
     * verification code with the check data.
     */
    private fun onPostChuanglanActionCheck(data: ChuanglanActionCheckDialog.CheckData, bizCode: String?) {
        getPageContext() ?: return
        bizCode ?: return
        when (bizCode) { //业务code
            //获取验证码的业务
            "1" -> {
                handleSendVerifyCode(data)
            }

        }
    }

    /**
     * Starts the dialog's resend timer before asking the view model for a code; it returns early
     * when there is no page context.
     */
    private fun handleSendVerifyCode(actionCheckData: ChuanglanActionCheckDialog.CheckData? = null) {
        getPageContext() ?: return
        //允许发送验证码
        coinVerifyTipDialog!!.startTimer()
        viewModel.getCode(actionCheckData)
    }
}
