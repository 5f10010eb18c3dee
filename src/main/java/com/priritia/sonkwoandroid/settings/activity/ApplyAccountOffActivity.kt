/*
 * Drives the account deactivation request screen, choosing between a failure page and an
 * application page from intent extras written by launch. If any blocking flag is set, the failure
 * page lists each reason and offers help, order and recheck actions. Otherwise it shows loading,
 * asks the view model for deletion preconditions and fills the application page once
 * checkDeletePreconditionResult arrives. Confirming opens AccountOffConfirmDialog, whose code
 * requests and final submission go through the view model; their results come back through
 * observers registered in createObserve. On success the success page replaces both others, and
 * leaving it logs the user out and routes to login.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityApplyAccountOffBinding
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.settings.dialog.AccountOffConfirmDialog
import com.priritia.sonkwoandroid.settings.model.AccountWrittenOffModel
import com.priritia.sonkwoandroid.settings.model.AccountWrittenOffModel.ErrorStatus

/**
 * Shows one of three mutually exclusive layouts: failure, application or success.
 */
class ApplyAccountOffActivity :
    BaseActivity<AccountWrittenOffModel, ActivityApplyAccountOffBinding>(R.layout.activity_apply_account_off) {

    companion object {

        const val CHOOSE_REASON = "choose_reason"

        const val HAS_REFUND = "has_refund"

        const val HAS_EXCHANGE_SKU = "has_exchange_sku"

        const val IS_CHANGE_INFO_IN_SEVEN_DAYS = "is_change_info_in_seven_days"

        const val IS_ABNORMAL_STATE = "is_abnormal_state"

        /**
         * Turns the status map into boolean extras. ORDER_ABNORMAL and HAS_EXCHANGE_LUCKY_BAG copy
         * their value, true or false, while INFORMATION_ABNORMAL and ACCOUNT_ABNORMAL are written
         * only when true. Because every getter defaults to false, an absent extra behaves like
         * false. For example, {ORDER_ABNORMAL=false, ACCOUNT_ABNORMAL=true} yields
         * HAS_REFUND=false and IS_ABNORMAL_STATE=true, so initView picks the failure page. With
         * the default requestCode of -1, Android returns no result to the caller.
         */
        fun launch(
            context: Activity,
            status: Map<ErrorStatus, Boolean>,
            chooseReason: String,
            requestCode: Int = -1
        ) {
            val intent = Intent(context, ApplyAccountOffActivity::class.java)
            status.forEach {
                val errorStatus = it.key
                val statusValue = it.value
                if (errorStatus == ErrorStatus.ORDER_ABNORMAL) {
                    intent.putExtra(HAS_REFUND, statusValue)
                }
                if (errorStatus == ErrorStatus.HAS_EXCHANGE_LUCKY_BAG) {
                    intent.putExtra(HAS_EXCHANGE_SKU, statusValue)
                }
                if (errorStatus == ErrorStatus.INFORMATION_ABNORMAL && statusValue) {
                    intent.putExtra(IS_CHANGE_INFO_IN_SEVEN_DAYS, true)
                }
                if (errorStatus == ErrorStatus.ACCOUNT_ABNORMAL && statusValue) {
                    intent.putExtra(IS_ABNORMAL_STATE, true)
                }
            }
            intent.putExtra(CHOOSE_REASON, chooseReason)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The most recent confirm dialog. Observers use it to start the code countdown and to dismiss
     * it on success. It is null until confirm is tapped and is replaced on every tap.
     */
    private var dialog: AccountOffConfirmDialog? = null
    /**
     * Lazy, so the check dialog is built only when the view model first asks for an action check.
     */
    private val actionCheckDialog by lazy { ChuanglanActionCheckDialog(this) }

    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {
        // Hands the dialog the activity's fragment manager only while getCheckActivityStatus() is
        // true, and null otherwise.
        override val fragmentManagerIns: FragmentManager? get() {
            return if (getCheckActivityStatus()) {
                supportFragmentManager
            } else {
                null
            }
        }

        override fun onChuanglanActionCheckResult(
            isCancel: Boolean,
            data: ChuanglanActionCheckDialog.CheckData?,
            errorMsg: String?,
            bizCode: String?
        ) {
            // Only results that carry data go on; isCancel and errorMsg are not consulted, so a
            // null data result is simply dropped.
            data?.let {
                onPostChuanglanActionCheck(it, bizCode)
            }
        }
    }

    /**
     * These getters read the launch intent on every access. A missing intent or extra gives false,
     * or an empty string for chooseReason.
     */
    private val isAbnormal: Boolean
        get() = this.intent?.getBooleanExtra(IS_ABNORMAL_STATE, false) ?: false

    private val isInfoChangedInWeeks: Boolean
        get() = this.intent?.getBooleanExtra(IS_CHANGE_INFO_IN_SEVEN_DAYS, false) ?: false

    val chooseReason: String
        get() = this.intent?.getStringExtra(CHOOSE_REASON) ?: ""

    private val isRefund: Boolean
        get() = this.intent?.getBooleanExtra(HAS_REFUND, false) ?: false

    private val hasExchange: Boolean
        get() = this.intent?.getBooleanExtra(HAS_EXCHANGE_SKU, false) ?: false

    /**
     * Each of the four reason sections is toggled independently, so several reasons can show at
     * once.
     */
    private fun initErrorPage() {
        mBinding.layoutAccountOffFailed.apply {
            layoutAccountInvalid.visibility = if (isInfoChangedInWeeks) View.VISIBLE else View.GONE
            layoutStatusInvalid.visibility = if (isAbnormal) View.VISIBLE else View.GONE
            layoutOrderInvalid.visibility = if (isRefund) View.VISIBLE else View.GONE
            layoutExchangeInvalid.visibility = if (hasExchange) View.VISIBLE else View.GONE

            Paint().apply {
                color = resources.getCompatColor(R.color.color_3688EC)
                isAntiAlias = true
            }.also {
                findHelp.paint.apply {
                    flags = Paint.UNDERLINE_TEXT_FLAG
                    isUnderlineText = true
                }
                findHelp.setOnClickListener {
                    //埋点
                    Tracker.postTrackTryDirectly(
                        "my_agmq_click", mapOf(
                            "page_name" to "my_seas",
                            "pa01" to "1"
                        )
                    )
                    // The same tracking event is sent from the application page with pa01 "0",
                    // which tells the two pages apart.
                    this@ApplyAccountOffActivity.routing("https://support.shop.example/mobile/")
                }
            }
            contactSupport.setOnClickListener {
                this@ApplyAccountOffActivity.routing("https://support.shop.example/mobile/")
            }
            tvOrder.setOnClickListener {
                this@ApplyAccountOffActivity.routingByPageName("OrderListPage")
            }
            tvIknow.setOnClickListener {
                // Ends the flow with RESULT_OK for the caller that started this screen.
                setResult(Activity.RESULT_OK)
                finish()
            }
            toSee.setOnClickListener {
                mViewModel.checkStatus(true)
            }
        }
    }

    /**
     * Hides both other layouts. It also replaces the back listener set in initView, so both the
     * back arrow and confirm go through deleteSuccess.
     */
    private fun initSuccessPage() {
        mBinding.apply {
            layoutSuccess.visibility = View.VISIBLE
            layoutAccountOffApply.root.visibility = View.GONE
            layoutAccountOffFailed.root.visibility = View.GONE

            titleBar.setLeftClickListener {
                deleteSuccess()
            }
            confirm.setOnClickListener {
                deleteSuccess()
            }
        }
    }
    /**
     * Logs out first, then opens the login route, then reports RESULT_OK and finishes, so the
     * deactivated session is not left active behind the login screen.
     */
    private fun deleteSuccess() {
        LoginInterceptCoroutinesManager.loginOut(true)
        this.routing("/appui/login/SimpleLoginActivity")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Fills the user fields from UserManager; with no logged-in user they keep their layout text.
     * The member line shows the member name, or an empty string for a member without a name, and
     * the non-member label otherwise.
     */
    private fun initNormalPage() {
        mBinding.layoutAccountOffApply.apply {
            UserManager.getLoginUser()?.let {
                showId.text = it.id.toString()
                showName.text = it.nickname
                showLevel.text = "Lv.${it.userLevel}"
            }
            showMemberLevel.text =
                if (UserManager.getLoginUser()?.memberInfo?.isMember == true) UserManager.getLoginUser()?.memberInfo?.name?: "" else "非会员"
            checkKey.setOnClickListener {
                this@ApplyAccountOffActivity.routingByPageName("OrderListPage")
            }
            checkOrder.setOnClickListener {
                this@ApplyAccountOffActivity.routingByPageName("OrderListPage")
            }
            tvGoToShop.setOnClickListener {
                // Picks the route by the button's current text, which the precondition observer
                // sets to this exact label only when hasRefundableCoin is true. Both strings must
                // stay identical for the wallet route to ever be taken.
                if (tvGoToShop.text.toString() == "去退款") {
                    this@ApplyAccountOffActivity.routing("/appui/wallet/MyWalletActivityV2")
                } else {
                    this@ApplyAccountOffActivity.routing("/appui/home/MainActivity",
                        bundleOf("key_page_landing_tab" to 21)
                    )
                }
                finish()
            }
            toMine.setOnClickListener {
                this@ApplyAccountOffActivity.routing("/appui/home/MainActivity",
                    bundleOf("key_page_landing_tab" to 4)
                )
                finish()
            }
            confirm.setOnClickListener {
                // A new dialog is created on each tap and kept in the field so the code-result
                // observers reach the one on screen.
                dialog = AccountOffConfirmDialog.newInstance(this@ApplyAccountOffActivity)
                dialog?.apply {
                    show(supportFragmentManager)
                    setOnDialogClickListener(object : AccountOffConfirmDialog.OnDialogClickListener {
                        // This callback submits the deactivation with the entered code and whether
                        // it came by phone. The loading shown here is hidden in the
                        // accountDeactivationResult observer.
                        override fun onCancel(code: String, isPhone: Boolean) {
                            Tracker.postTrackTryDirectly(
                                "my_cr_click", mapOf(
                                    "page_name" to "my_secr",
                                )
                            )
                            showLoadingDialog()
                            mViewModel.accountDeactivation(chooseReason, code, isPhone)
                        }

                        override fun onFetchPhoneCode() {
                            // The first request passes no check data. If the view model emits
                            // needChuanglanActionCheckEvent, the check dialog runs and
                            // handleSendVerifyCode repeats this call with the resulting data.
                            mViewModel.bindModel.sendVerifyCodeWithPhone(isAccountOff = true, actionCheckData = null)
                        }

                        override fun onFetchEmailCode() {
                            mViewModel.getVerificationCode(byEmail = true)
                        }
                    })
                }
            }

            Paint().apply {
                color = resources.getCompatColor(R.color.color_3688EC)
                isAntiAlias = true
            }.also {
                findHelp.paint.apply {
                    flags = Paint.UNDERLINE_TEXT_FLAG
                    isUnderlineText = true
                }
                findHelp.setOnClickListener {
                    //埋点
                    Tracker.postTrackTryDirectly(
                        "my_agmq_click", mapOf(
                            "page_name" to "my_seas",
                            "pa01" to "0"
                        )
                    )
                    this@ApplyAccountOffActivity.routing("https://support.shop.example/mobile/")
                }
            }
        }
    }

    /**
     * isError is true if any of the four flags is set. Only the application path requests
     * preconditions, so the failure page never waits on the network.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val isError =
            isAbnormal || isInfoChangedInWeeks || hasExchange || isRefund
        mBinding.apply {
            layoutAccountOffFailed.root.visibility = if (isError) View.VISIBLE else View.GONE
            layoutAccountOffApply.root.visibility = if (isError) View.GONE else View.VISIBLE
            if (isError) {
                initErrorPage()
            } else {
                // The loading started here is hidden when checkDeletePreconditionResult arrives.
                showLoadingDialog()
                mViewModel.checkDeletePreconditions()
                initNormalPage()
            }
            titleBar.setCenterTitleText(
                if (isError) "账号注销" else "注销账号申请"
            )
            // Installs the default back behaviour, which initSuccessPage later overrides.
            titleBar.setTitleBackgroundColor(titleBar.resources.getCompatColor(R.color.color_F5F5F5))
            titleBar.setLeftClickListener {
                finish()
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_F5F5F5)
            .titleBar(mBinding.toolBar)
            .statusBarDarkFont(true)
            .init()
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.run {
            bindModel.run {
                // SMS and email code results are handled alike: a toast, plus a countdown on the
                // dialog if one exists.
                sendSmsCodeResult.observe(this@ApplyAccountOffActivity) {
                    when (it) {
                        is UIBizState.OnBizSuccess -> {
                            ToastUtil.showToast(this@ApplyAccountOffActivity, "获取成功")
                            dialog?.startCountDown()
                        }

                        is UIBizState.OnBizFailed -> {
                            ToastUtil.showToast(this@ApplyAccountOffActivity, it.error.msg)
                        }

                        else -> {}
                    }
                }
                needChuanglanActionCheckEvent.observe(this@ApplyAccountOffActivity) { it ->
                    val bizId = it.first
                    val gifResponse = it.second
                    // Only bizId is passed to the check dialog; the check result returns through
                    // actionCheckCallback.
                    actionCheckDialog.show(bizId, actionCheckCallback)
                }
            }
            exchangeSkuId.observe(this@ApplyAccountOffActivity) {
                // The value is split on "-". For example "123-2" gives skuId "123" and skuNum "2",
                // while a value with no dash returns without routing.
                val skuId = it.split("-").getOrNull(0) ?: return@observe
                val skuNum = it.split("-").getOrNull(1) ?: return@observe
                this@ApplyAccountOffActivity.routing("/appui/sku/DetailContainerActivity",
                    bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                            skuId,
                            skuNum
                        )
                    )
                )
            }
            accountDeactivationResult.observe(this@ApplyAccountOffActivity) {
                // Loading is hidden for every state before branching, including states that fall
                // through to else.
                hideLoading(1.0)
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        dialog?.dismiss()
                        initSuccessPage()
                    }
                    is UIBizState.OnBizFailed -> {
                        ToastUtil.showToast(this@ApplyAccountOffActivity, it.error.msg)
                    }

                    else -> {}
                }
            }
            getCodeResult.observe(this@ApplyAccountOffActivity) {
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        ToastUtil.showToast(this@ApplyAccountOffActivity, "获取成功")
                        dialog?.startCountDown()
                    }

                    is UIBizState.OnBizFailed -> {
                        ToastUtil.showToast(this@ApplyAccountOffActivity, it.error.msg)
                    }

                    else -> {}
                }
            }
            checkDeletePreconditionResult.observe(this@ApplyAccountOffActivity) { model ->
                hideLoading(1.0)
                // A null model only clears the loading and leaves the application page unchanged.
                if (model == null) return@observe
                mBinding.layoutAccountOffApply.apply {
                    layoutKey.visibility = if (model.hasKeys) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (model.hasKeys) {
                        // Joins names as 《A》、《B》 with no trailing separator. A null or empty list
                        // leaves tvKeys in its layout state even though layoutKey is visible.
                        model.keyNameList?.takeIf { it.isNotEmpty() }?.let {
                            val res = StringBuilder()
                            it.forEachIndexed { index, s ->
                                res.append("《$s》")
                                if (index < it.size - 1) {
                                    res.append("、")
                                }
                            }
                            tvKeys.visibility = View.VISIBLE
                            tvKeys.text = res.toString()
                        }
                    }
                    // hasOrderIn15Days is nullable, and null counts as false.
                    layoutOrder.visibility = if (model.hasOrderIn15Days == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (model.hasCoin) {
                        layoutWallet.visibility = View.VISIBLE
                        if (model.hasRefundableCoin == true) {
                            tvGoToShop.text = "去退款"
                            // A null balance prints as an empty string instead of "null".
                            textWallet.text =
                                "果币余额${model.totalBalance ?: ""}，可退款果币余额${model.refundableBalance ?: ""}，注销后清零，将无法找回"
                        } else {
                            textWallet.text = "果币余额${model.totalBalance ?: ""}，注销后清零，将无法找回"
                        }
                    } else {
                        layoutWallet.visibility = View.GONE
                    }
                    // Points show only when the user's balance is above zero and model.hasPoints
                    // is true. A balance of 0 or null hides the section whatever the model says.
                    UserManager.getLoginUser()?.userPointsBalance?.takeIf {
                        it > 0
                    }?.let {
                        if (model.hasPoints == true) {
                            textPoints.text = "剩余果豆${it}，注销后清零，将无法找回"
                        }
                        layoutPoints.visibility = if (model.hasPoints == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } ?: run {
                        layoutPoints.visibility = View.GONE
                    }
                    // Must run after all four sections have been set above, since it shows the
                    // heading when any one of them is visible.
                    tvPreconditions.visibility =
                        if (layoutKey.visibility == View.VISIBLE || layoutOrder.visibility == View.VISIBLE || layoutWallet.visibility == View.VISIBLE || layoutPoints.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                }
            }
            errorResponse.observe(this@ApplyAccountOffActivity) {
                // Empty messages are skipped so no blank toast appears.
                if (it.errorMsg.isNotEmpty()) {
                    ToastUtil.showToast(this@ApplyAccountOffActivity, it.errorMsg)
                }
            }
        }
    }

    /**
     * Nothing happens unless the page context exists and bizCode equals "5"; null or any other
     * code is ignored.
     */
    private fun onPostChuanglanActionCheck(data: ChuanglanActionCheckDialog.CheckData, bizCode: String?) {
        if (getPageContext() == null) return
        if (bizCode == null) return
        if (bizCode == "5") {
            handleSendVerifyCode(data)
        }
    }

    /**
     * The check data is optional, so a call without it behaves like the first unchecked request.
     */
    private fun handleSendVerifyCode(actionCheckData: ChuanglanActionCheckDialog.CheckData? = null) {
        if (getPageContext() == null) return
        mViewModel.bindModel.sendVerifyCodeWithPhone(isAccountOff = true, actionCheckData = actionCheckData)
    }
}
