/*
 * Presents a centered dialog screen that loads the user's member info and then shows one of three
 * layouts: member confirmation, newly confirmed, or upgrade. initParams reads routing options from
 * the intent, and initData asks the view model to refresh member info. The observers in
 * initObserver then drive everything else: they pick a layout, handle SMS-code and confirmation
 * results, and close the page when the user is logged out or loading fails. In the confirmation
 * flow, sending an SMS code can raise an action-check dialog, and a passed check re-sends the code
 * with the check data attached.
 */
package com.priritia.sonkwoandroid.vip

import android.app.Activity
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.base.router.bean.MemberRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.kit.state.BaseUIStateView
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.R
import com.priritia.databinding.MemberDialogActivityBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.vip.ui.dialog.MemberDialogUI
import com.priritia.utils.ObnotroBaseUIDialogActivity

class MemberDialogActivity : ObnotroBaseUIDialogActivity<MemberUpgradeViewModel, MemberDialogActivityBinding>(
    R.layout.activity_dialog_member
) {

    /**
     * Set by initParams; stays null when the extra is missing, so the detail-page flag falls back
     * to true and the newly-confirmed flag to false.
     */
    private var routingParams: MemberRoutingBean? = null
    /**
     * True unless the params explicitly set the disable flag to true, so null params or a null
     * flag still route to the member page after confirming.
     */
    private val toDetailPageOnPostMemberConfirmed: Boolean
        get() = routingParams?.disableMemberDetailPageOnPostMemberConfirmed != true
    private val newlyConfirmedMember: Boolean
        get() = routingParams?.newlyConfirmed == true

    /**
     * Passed to every MemberDialogUI inflate and display call, so the buttons of all three layouts
     * end up here.
     */
    private val uiCallback = object : MemberDialogUI.Callback {
        override val lifecycleOwnerIns: LifecycleOwner
            get() = this@MemberDialogActivity

        override fun onCloseBtnClicked() {
            if (getPageContext() == null) {
                return
            }
            finish()
            // Only closing the confirmation layout records, through ObnotroHelper, that the
            // confirm dialog should be ignored; closing the other layouts records nothing.
            if (viewModel.bizData.isMemberConfirm) {
                ObnotroHelper.ignoreMemberConfirmDialogShow(true)
            }
        }

        override fun onDetailBtnClicked(upgradeDialogJumpLink: String?) {
            // Prefers the jump link from member info and falls back to the named page; the dialog
            // closes in both cases.
            if (upgradeDialogJumpLink != null) {
                this@MemberDialogActivity.routing(upgradeDialogJumpLink)
            } else {
                this@MemberDialogActivity.routingByPageName("MemberObnotroVipPage")
            }
            finish()
        }

        override fun onAgreementClicked() {
            if (getPageContext() == null) {
                return
            }
            this@MemberDialogActivity.routing("https://www.shop.example/mobile/vip_service")
        }

        override fun onTimerBtnClicked(
            trimmedStr: String,
            inputView: SimpleInputView
        ) {
            // The typed text and input view are not used, because handleSendSmsCode reads the
            // phone number from the UI itself and passes no check data.
            handleSendSmsCode()
        }

        override fun onConfirmMemberClicked() {
            handleMemberConfirm()
        }

        override fun onMemberBenefitsClicked() {
            this@MemberDialogActivity.routingByPageName("MemberObnotroVipPage")
            finish()
        }
    }

    /**
     * Created on the first check event and reused after that.
     */
    private lateinit var actionCheckDialog: ChuanglanActionCheckDialog
    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {
        override val fragmentManagerIns: FragmentManager? get() {
            // Returns null when getCheckActivityStatus fails, so no fragment manager is handed out
            // for a page in a bad state.
            return this@MemberDialogActivity.takeIf { it.getCheckActivityStatus() }?.supportFragmentManager
        }

        override fun onChuanglanActionCheckResult(
            isCancel: Boolean,
            data: ChuanglanActionCheckDialog.CheckData?,
            errorMsg: String?,
            bizCode: String?
        ) {
            // A cancelled or failed check with null data stops here without any message.
            data ?: return
            onPostChuanglanActionCheck(data, bizCode)
        }
    }

    override fun initParams(): Boolean {
        // Returns true either way, and a missing or wrong-typed extra leaves routingParams null.
        routingParams = (intent?.getSerializableExtra("key_member_info") as? MemberRoutingBean) ?: return true
        return true
    }

    override fun initObserver() {
        viewModel.memberInfoFound.observe(this) {
            if (!UserManager.isLogin()) {
                finish()
                return@observe
            }
            refreshPageShow()
        }
        viewModel.memberInfoFailed.observe(this) {
            finish()
        }
        viewModel.memberConfirmDataResult.observe(this) {
            if (!UserManager.isLogin()) {
                finish()
                return@observe
            }
            // Inflated here rather than in refreshPageShow, once checkHasBindPhone has answered.
            uiBinding.memberDialogUi.inflateMemberConfirm(viewModel.bizData, uiCallback)
        }
        viewModel.sendSmsCodeResult.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {

                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                    // Stops the countdown that handleSendSmsCode started, so the user can retry;
                    // on success the countdown keeps running.
                    uiBinding.memberDialogUi.timerBtnStop()
                }
                else -> {}
            }
        }
        viewModel.needChuanglanActionCheckEvent.observe(this) { (action, _) ->
            if (!this::actionCheckDialog.isInitialized) {
                // Without a page context the observer returns before creating the dialog, so a
                // later event tries again.
                actionCheckDialog = ChuanglanActionCheckDialog(getPageContext() ?: return@observe)
            }
            actionCheckDialog.show(action, actionCheckCallback)
        }
        viewModel.memberConfirmResult.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // Set before finish so the calling screen receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    try {
                        // Exceptions from sendEvent are swallowed so they cannot block routing or
                        // finishing.
                        LogOutModule.sendEvent("13", "")
                    } catch (_: Exception) {

                    }
                    if (toDetailPageOnPostMemberConfirmed) {
                        routingByPageName("MemberObnotroVipPage")
                    }
                    finish()
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }
                else -> {}
            }
        }
    }

    override val withKeyboardPage: Boolean get() {
        return true
    }

    override fun initView() {
        super.initView()
        // Swallow clicks on the dialog content
        uiBinding.memberDialogUiRoot.setOnClickListener {
        }
    }

    override val useDialogUIStateView: Boolean get() {
        return false
    }

    /**
     * Empty body: no state view is added, which matches useDialogUIStateView returning false.
     */
    override fun dialogUIAddStateView(uiStateView: BaseUIStateView) {

    }

    override val dialogUIGravity: Int get() {
        return Gravity.CENTER
    }

    override fun initData() {
        viewModel.refreshMemberInfo()
    }

    private fun refreshPageShow() {
        uiBinding.memberDialogUi.displayMemberLevelImage(viewModel.bizData, uiCallback)
        // An unconfirmed user always takes the confirmation path, even when the newly-confirmed
        // param is set; missing member info also counts as unconfirmed, because hasConfirmedMember
        // defaults to false.
        if (viewModel.bizData.isMemberConfirm) {
            trackShowBecomeMemberEvent()
            // Nothing is inflated here; the memberConfirmDataResult observer inflates the form
            // after this check.
            viewModel.checkHasBindPhone()
        } else if (newlyConfirmedMember) {
            uiBinding.memberDialogUi.inflateNewlyConfirmedMember(viewModel.bizData, uiCallback)
        } else {
            uiBinding.memberDialogUi.inflateMemberUpgrade(viewModel.bizData, uiCallback)
        }
    }

    private fun onPostChuanglanActionCheck(data: ChuanglanActionCheckDialog.CheckData, bizCode: String?) {
        if (getPageContext() == null) {
            return
        } else if (bizCode == null) {
            return
        }
        // Only bizCode "1" re-sends the code with the check data; null or any other code does
        // nothing.
        if (bizCode == "1") {
            handleSendSmsCode(actionCheckData = data)
        }
    }

    /**
     * Called with no data from the timer button and with data after a passed action check.
     */
    private fun handleSendSmsCode(
        actionCheckData: ChuanglanActionCheckDialog.CheckData? = null
    ) {
        if (getPageContext() == null) {
            return
        }
        // The toast shows when the input is null or not a phone number; otherwise the countdown
        // starts before the request is sent.
        uiBinding.memberDialogUi.inputPhoneNum
            ?.takeIf { it.isPhoneNum() }
            ?.also {
                uiBinding.memberDialogUi.timerBtnStart()
                viewModel.bindPhoneSendSmsCode(it, actionCheckData)
            } ?: showToast("请输入正确的手机号")
    }

    private fun handleMemberConfirm() {
        if (getPageContext() == null) {
            return
        }
        val phoneNum = uiBinding.memberDialogUi.inputPhoneNum
        val verifyCode = uiBinding.memberDialogUi.inputCode
        // Fields are validated only when a phone must be bound; otherwise phone and code are
        // passed on as they are, possibly null.
        if (viewModel.bizData.needBindPhoneNum) {
            if (phoneNum == null) {
                showToast("请输入正确的手机号")
                return
            }
            if (!phoneNum.isPhoneNum()) {
                showToast("请输入正确的手机号")
                return
            }
            // The code needs at least four characters: "123" is rejected, "1234" passes.
            if (verifyCode == null || verifyCode.length < 4) {
                showToast("请输入完整的验证码")
                return
            }
        }
        // Tracked before the request, so the click counts even if confirmation later fails.
        trackClickBecomeMemberEvent()
        viewModel.memberConfirm(phoneNum, verifyCode)
    }

}
