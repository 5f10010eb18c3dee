/*
 * Drives a screen that either binds a first phone number to the logged-in account or moves the
 * binding to a new number, with the mode chosen by whether the user already has a bound phone.
 * Button taps on the inflated bind view reach the activity through uiCallback, are checked
 * locally, and are passed to BindModel. The results come back through LiveData observers, which
 * start and stop the countdown timers, show toasts and finish the screen. A failed send can
 * trigger an action-check dialog; its result re-enters handleSendVerifyCode, and the
 * clickOldCode/clickNewCode flags decide which phone side gets the code and timer.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.isNumVerifyCode
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.PhoneBindUpdateActivityBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.settings.kit.PhoneBindUpdateUI
import com.priritia.sonkwoandroid.settings.model.BindModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import com.priritia.sonkwoandroid.utils.TextUtils
import com.priritia.utils.ObnotroBaseUICompatActivity
import org.greenrobot.eventbus.EventBus

class PhoneBindUpdateActivity :
    ObnotroBaseUICompatActivity<BindModel, PhoneBindUpdateActivityBinding>(R.layout.activity_phone_bind_update) {

    /**
     * Set once in initParams and not reassigned, so both mode checks and every render read this
     * same object.
     */
    private lateinit var loginUser: UserBean
    /**
     * Mutually exclusive with clickNewCode; set by the send-code taps so that the failure observer
     * and an action-check retry act on the side the user last tapped.
     */
    private var clickOldCode = false
    private var clickNewCode = false
    /**
     * True only when the routing bean says so; it stops the task-finish event after a successful
     * bind.
     */
    private var fromRN = false

    /**
     * Exactly one of this and isChangePhoneMode is true for a given loginUser, because both read
     * the same hasBindPhone flag.
     */
    private fun isBindPhoneMode(): Boolean {
        return !loginUser.hasBindPhone
    }

    private fun isChangePhoneMode(): Boolean {
        return loginUser.hasBindPhone
    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
    }

    /**
     * Returning false after finish() stops setup when there is no logged-in user, which keeps the
     * lateinit loginUser from being read unset.
     */
    override fun initParams(): Boolean {
        UserManager.getLoginUser()?.let {
            loginUser = it
        } ?: run {
            finish()
            return false
        }
        // Any extra that is missing or of another type gives null, and fromRN then falls back to
        // false.
        val params = when (val paramsRaw = intent?.getSerializableExtra("key_account_params_info")) {
            is AccountRoutingBean -> {
                paramsRaw
            }

            else -> {
                null
            }
        }
        fromRN = params?.fromRN ?: false
        return true
    }

    override fun initView() {
        // A failure in page-visit tracking is caught and ignored so it cannot stop the view from
        // starting.
        try {
            Tracker.postTrackTryDirectly("visitPage", mapOf(
                "page_name" to "my_setupAccountBindMobile"
            ))
        } catch (e: Exception) {
        }
    }

    override fun initObserver() {
        // The model asks for a human-action check here; the bizCode travels through the dialog and
        // back to onPostChuanglanActionCheck.
        viewModel.needChuanglanActionCheckEvent.observe(this) { (bizCode, _) ->
            actionCheckDialog.show(bizCode, actionCheckCallback)
        }
        viewModel.sendSmsCodeResult.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    showToast("验证码获取成功")
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                    // The timer was started before the request was sent, so a failure stops the
                    // timer on the side that was asked for. In change mode, with neither flag set,
                    // no timer is touched.
                    if (isBindPhoneMode()) {
                        uiBinding.bindPhoneView.handleVerifyCodeTimer(
                            withDstPhone = true,
                            action = false,
                        )
                    } else if (isChangePhoneMode()) {
                        if (clickOldCode) {
                            uiBinding.bindPhoneView.handleVerifyCodeTimer(
                                withSrcPhone = true,
                                action = false,
                            )
                        } else if (clickNewCode) {
                            uiBinding.bindPhoneView.handleVerifyCodeTimer(
                                withDstPhone = true,
                                action = false,
                            )
                        }
                    }
                }

                else -> {}
            }
        }
        viewModel.changeBindPhoneResult.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    showToast("修改成功")
                    // After a successful number change the session is logged out and the home
                    // screen opens on tab 4 before this screen closes.
                    LoginInterceptCoroutinesManager.loginOut()
                    this.routing("/appui/home/MainActivity", bundleOf("key_page_landing_tab" to 4))
                    finish()
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }

                else -> {}
            }
        }
        viewModel.bindPhoneResult.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    showToast("绑定成功")
                    // The task-finish event is posted only when the screen was not opened from RN;
                    // the logout-module event and RESULT_OK are sent in both cases.
                    if (!fromRN) {
                        EventBus.getDefault().post(TaskFinishBean(true, false,
                            false, true, false, false, false, false))
                    }
                    LogOutModule.sendEvent("1", "")
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        // The account info is refreshed first; the form is drawn only in onFinish, whether or not
        // every part loaded.
        UserManager.refreshUserRelationData(listOf(
            UserManager.UserDataPartEnum.ACCOUNT_INFO),
        object : UserManager.DefRefreshUserDataCallback() {
            override fun onBegin() {
                showLoadingView()
            }

            override fun onFinish(allPartSuccess: Boolean, errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>): Boolean {
                // If the page is already gone, no views are touched, and the callback still
                // returns true.
                if (getPageContext() == null) {
                    return true
                }
                hideLoadingView()
                refreshPageShow()
                return true
            }
        },)
    }

    override fun getRegisterUserDataUpdatedEvent(): Boolean {
        return true
    }

    override fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) {
        // Only account-info updates re-render the form; other user-data updates are ignored.
        if (event.accountInfoUpdated != null) {
            refreshPageShow()
        }
    }

    private fun refreshPageShow() {
        pageUIHeader.showWidget(UIHeaderView.WidgetName.CENTER_TITLE, HeaderWidgetView.ShowType.TEXT,
            when {
                isBindPhoneMode() -> {
                    "手机绑定"
                }
                isChangePhoneMode() -> {
                    "更改绑定手机"
                }
                else -> {
                    ""
                }
            }
        )
        // hadPsw == true treats a null value as no password. The current number is passed only in
        // change mode and is null for binding.
        uiBinding.bindPhoneView.inflate(
            hasSetPwd = loginUser.hadPsw == true,
            isBindPhone = isBindPhoneMode(),
            isChangePhone = isChangePhoneMode(),
            currentPhoneNum = if (isChangePhoneMode()) {
                loginUser.phoneNum
            } else {
                null
            },
            callback = uiCallback,
        )
    }

    private val uiCallback = object : PhoneBindUpdateUI.Callback {
        override fun getLifecycleOwnerIns() = try {
            this@PhoneBindUpdateActivity
        } catch (e: Exception) {
            null
        }

        // Each send tap sets both flags before sending, so only one side is ever marked.
        override fun sendVerifyCodeWithSrcPhoneClicked() {
            clickOldCode = true
            clickNewCode = false
            handleSendVerifyCode()
        }

        override fun sendVerifyCodeWithDstPhoneClicked() {
            clickOldCode = false
            clickNewCode = true
            handleSendVerifyCode()
        }

        override fun onConfirmBtnClicked(view: View) {
            if (getPageContext() == null) {
                return
            }
            // The checks run in this order: new-phone code, new number, password, then old-phone
            // code in change mode only. The first one that fails shows its toast and returns, so
            // no request is sent.
            val dstVerifyCode = uiBinding.bindPhoneView.getInputtedDstVerifyCode()
                .takeIf { it.isNumVerifyCode() }
                ?: run {
                    showToast("请输入完整的验证码")
                    return
                }
            val dstPhone = uiBinding.bindPhoneView.getInputtedPhoneNum()
                .takeIf { it.isPhoneNum() }
                ?:run {
                    showToast("请输入正确的手机号")
                    return
                }
            // The password is rejected if it is blank or if any single character's
            // TextUtils.textType is "chinese". Both modes require a password.
            val newPwd = uiBinding.bindPhoneView.getInputtedPwd()
                .let { inputtedNewPwd ->
                    //空密码或含有中文字符的密码都标为不符合
                    inputtedNewPwd.takeIf { inputtedNewPwd.isNotBlank() && inputtedNewPwd.firstOrNull {
                        TextUtils.textType(it.toString()) == "chinese"
                    } == null }
                } ?: run {
                    showToast("密码格式有误，请重新输入")
                    return
                }
            if (isBindPhoneMode()) {
                viewModel.bindPhone(
                    phoneNum = dstPhone,
                    code = dstVerifyCode,
                    psw = newPwd,
                )
            } else if (isChangePhoneMode()) {
                val srcVerifyCode = uiBinding.bindPhoneView.getInputtedSrcVerifyCode()
                    .takeIf { it.isNumVerifyCode() }
                    ?: run {
                        showToast("请输入完整的验证码")
                        return
                    }
                viewModel.changeBindPhone(
                    newPhoneNum = dstPhone,
                    newPhoneCode = dstVerifyCode,
                    oldPhoneCode = srcVerifyCode,
                    psw = newPwd,
                )
            }
        }

        override fun onToSetPwdBtnClicked(view: View) {
            routing("/appui/login/PwdNewEditActivity")
        }
    }

    private val actionCheckDialog by lazy {
        ChuanglanActionCheckDialog(this)
    }
    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {
        // This returns null when getCheckActivityStatus fails, so the dialog gets no fragment
        // manager once the activity is no longer usable.
        override val fragmentManagerIns get() =
            this@PhoneBindUpdateActivity.takeIf { it.getCheckActivityStatus() }?.supportFragmentManager

        override fun onChuanglanActionCheckResult(
            isCancel: Boolean,
            data: ChuanglanActionCheckDialog.CheckData?,
            errorMsg: String?,
            bizCode: String?,
        ) {
            // Results without check data, such as a cancel, are dropped, so nothing is resent.
            if (data != null) {
                onPostChuanglanActionCheck(data, bizCode)
            }
        }
    }

    private fun onPostChuanglanActionCheck(
        data: ChuanglanActionCheckDialog.CheckData,
        bizCode: String?,
    ) {
        if (getPageContext() == null) {
            return
        }
        // A null bizCode returns here. Only codes "3" and "4" resend the code, now with the check
        // data attached; other codes do nothing.
        when (bizCode ?: return) {
            "3", "4" -> {
                handleSendVerifyCode(data)
            }
        }
    }

    /**
     * actionCheckData is null for a direct tap and holds the dialog's data on a retry. The same
     * flags choose the target both times.
     */
    private fun handleSendVerifyCode(actionCheckData: ChuanglanActionCheckDialog.CheckData? = null) {
        if (getPageContext() == null) {
            return
        }
        when {
            isBindPhoneMode() -> { // 绑定手机(没有旧手机, 仅发送到新手机)
                val phoneNum = uiBinding.bindPhoneView.getInputtedPhoneNum()
                    .takeIf { it.isPhoneNum() }
                    ?: run {
                        showToast("请输入正确的手机号")
                        return
                    }
                // The countdown starts before the request so the button cannot be tapped twice;
                // the sendSmsCodeResult failure branch stops it.
                uiBinding.bindPhoneView.handleVerifyCodeTimer(
                    withDstPhone = true,
                    action = true,
                )
                viewModel.sendVerifyCodeWithPhone(
                    sendTarget = phoneNum,
                    isBindPhone = true,
                    actionCheckData = actionCheckData,
                )
            }
            isChangePhoneMode() -> {
                when {
                    // The old-number request passes no sendTarget and sets isChangeBindPhone, so
                    // the UI gives no phone number for this side.
                    clickOldCode -> { // 先发到旧手机
                        uiBinding.bindPhoneView.handleVerifyCodeTimer(
                            withSrcPhone = true,
                            action = true,
                        )
                        viewModel.sendVerifyCodeWithPhone(
                            isChangeBindPhone = true,
                            actionCheckData = actionCheckData,
                        )
                    }
                    // The new-number code in change mode is sent with isBindPhone = true and the
                    // typed number, the same request the bind mode sends.
                    clickNewCode -> { // 发到新手机
                        val phoneNum = uiBinding.bindPhoneView.getInputtedPhoneNum()
                            .takeIf { it.isPhoneNum() }
                            ?: run {
                                showToast("请输入正确的手机号")
                                return
                            }
                        uiBinding.bindPhoneView.handleVerifyCodeTimer(
                            withDstPhone = true,
                            action = true,
                        )
                        viewModel.sendVerifyCodeWithPhone(
                            sendTarget = phoneNum,
                            isBindPhone = true,
                            actionCheckData = actionCheckData,
                        )
                    }
                }
            }
        }
    }
}
