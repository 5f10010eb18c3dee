/*
 * Screen where a logged-in user either sets a first password or changes an existing one, after
 * proving identity with an SMS or email code. initParams takes the logged-in user, and initData
 * refreshes account info and then calls refreshPageShow. refreshPageShow picks the title and which
 * verification options appear, and passes the bound phone and email to the PwdNewEditUI layout.
 * The layout reports clicks through uiCallback, which calls BindModel, and the LiveData observers
 * turn results into toasts, timer stops, navigation or finish(). When BindModel asks for a
 * secondary check, the dialog's result re-enters handleSendVerifyCode carrying the check data.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.PwdNewEditRoutingParamBean
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.utils.ObnotroUIUtil
import com.priritia.R
import com.priritia.databinding.PwdNewEditActivityBinding
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.settings.kit.PwdNewEditUI
import com.priritia.sonkwoandroid.settings.model.BindModel
import com.priritia.utils.ObnotroBaseUICompatActivity

/**
 * @description : 设置密码/修改密码
 */
class PwdNewEditActivity :
    ObnotroBaseUICompatActivity<BindModel, PwdNewEditActivityBinding>(R.layout.activity_pwd_new_edit) {
    /**
     * Read from the "key_page_params_info" serializable extra on first access; a missing extra or
     * one of another type yields a default PwdNewEditRoutingParamBean.
     */
    private val routingInfo: PwdNewEditRoutingParamBean by lazy {
        intent?.getSerializableExtra("key_page_params_info")
            //Activity直接启动时传入数据
            ?.let { it as? PwdNewEditRoutingParamBean }
            ?: PwdNewEditRoutingParamBean()
    }
    /**
     * Assigned only in initParams; every mode check and refreshPageShow read it, so touching it
     * before initParams succeeds throws UninitializedPropertyAccessException.
     */
    private lateinit var loginUser: UserBean

    /**
     * Created lazily, on the first needChuanglanActionCheckEvent.
     */
    private val actionCheckDialog: ChuanglanActionCheckDialog by lazy {
        ChuanglanActionCheckDialog(this)
    }
    /**
     * Receives the dialog outcome and routes usable results back into the send-code flow.
     */
    private val actionCheckCallback =
        object : ChuanglanActionCheckDialog.Callback {
            // Hands over the fragment manager only while getCheckActivityStatus() is true;
            // otherwise it gives null.
            override val fragmentManagerIns: FragmentManager? get() {
                return this@PwdNewEditActivity
                    .takeIf { it.getCheckActivityStatus() }?.supportFragmentManager
            }

            override fun onChuanglanActionCheckResult(
                isCancel: Boolean,
                data: ChuanglanActionCheckDialog.CheckData?,
                errorMsg: String?,
                bizCode: String?
            ) {
                // Any result without check data ends here, whatever isCancel, errorMsg or bizCode
                // say.
                data ?: return
                onPostChuanglanActionCheck(data, bizCode)
            }
        }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
    }

    private val setupSupportEmailVerify: Boolean
        get() = routingInfo.setupSupportEmailVerify//当前上下文是否支持邮箱验证流程

    /**新设置模式*/
    private val isNewPwdMode: Boolean
        get() = loginUser.hadPsw == false

    /**修改模式*/
    private val isEditPwdMode: Boolean
        get() = loginUser.hadPsw == true

    /**
     * With no logged-in user the page finishes and returns false; otherwise it stores the user
     * that the mode properties depend on.
     */
    override fun initParams(): Boolean {
        loginUser = UserManager.loginUser ?: run {
            finish()
            return false
        }
        return true
    }

    override fun initView() {

    }

    /**
     * Derived from the selected state of the two option views; phone is checked first, so it wins
     * if both are selected, and it is also the fallback when neither is.
     */
    private val nowSelectVerifyType: PwdNewEditUI.VerifyType
        get() {
            return if (uiBinding.phone.isSelected) {
                PwdNewEditUI.VerifyType.BY_PHONE
            } else if (uiBinding.email.isSelected) {
                PwdNewEditUI.VerifyType.BY_EMAIL
            } else {
                PwdNewEditUI.VerifyType.BY_PHONE
            }
        }

    override fun initObserver() {
        viewModel.apply {
            // Shows the check dialog at checkAt; the outcome returns through actionCheckCallback
            // to onPostChuanglanActionCheck.
            needChuanglanActionCheckEvent.observe(this@PwdNewEditActivity, {
                val checkAt = it.first
                val bizParams = it.second
                //弹出二次验证
                actionCheckDialog.show(checkAt, actionCheckCallback)
            })
            // On failure the countdown started in handleSendVerifyCode is stopped; success only
            // shows a toast and leaves the timer running.
            sendSmsCodeResult.observe(this@PwdNewEditActivity, {
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        showToast("验证码获取成功")
                    }

                    is UIBizState.OnBizFailed -> {
                        showToast(it.error.msg)
                        //错误要恢复
                        uiBinding.viewLayout.stopVerifyCodeTimer()
                    }

                    else -> {
                    }
                }
            })
            // Same handling as the SMS result; only the second element of the pair, the state, is
            // read.
            sendEmailCodeResult.observe(this@PwdNewEditActivity, {
                val verifyCodeParam = it.first
                val result = it.second
                when (result) {
                    is UIBizState.OnBizSuccess -> {
                        showToast("验证码获取成功")
                    }

                    is UIBizState.OnBizFailed -> {
                        showToast(result.error.msg)
                        //错误要恢复
                        uiBinding.viewLayout.stopVerifyCodeTimer()
                    }

                    else -> {
                    }
                }
            })
            // Setting a first password reports RESULT_OK to the caller before closing.
            setPswResult.observe(this@PwdNewEditActivity, {
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        showToast("设置成功")
                        //返回上页结果
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    is UIBizState.OnBizFailed -> {
                        showToast(it.error.msg)
                    }

                    else -> {

                    }
                }
            })
            // A changed password ends the session: logout, then open MainActivity with landing tab
            // 4, then close this page.
            changePswResult.observe(this@PwdNewEditActivity, {
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        showToast("修改成功")
                        LoginInterceptCoroutinesManager.loginOut()
                        routing(
                            "/appui/home/MainActivity",
                            bundleOf(
                                "key_page_landing_tab" to 4
                            ),
                        )
                        finish()
                    }

                    is UIBizState.OnBizFailed -> {
                        showToast(it.error.msg)
                    }

                    else -> {

                    }
                }
            })
        }
    }

    override fun initData() {
        // Only ACCOUNT_INFO is refreshed; onFinish renders the page whether or not every part
        // succeeded, using the user stored in initParams.
        UserManager.refreshUserRelationData(listOf(UserManager.UserDataPartEnum.ACCOUNT_INFO),
            object : UserManager.DefRefreshUserDataCallback() {
                override fun onBegin() = showLoadingView()
                override fun onFinish(
                    allPartSuccess: Boolean, errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                ): Boolean {
                    // If the page context is gone, the views are left untouched.
                    if (getPageContext() == null) return true
                    hideLoadingView()
                    // Phone is preselected before the first render so nowSelectVerifyType starts
                    // as BY_PHONE.
                    uiBinding.phone.isSelected = true
                    refreshPageShow()
                    return true
                }
            }
        )
    }

    override fun getRegisterUserDataUpdatedEvent() = true

    /**
     * The page re-renders only when the event carries account info.
     */
    override fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) {
        if (event.accountInfoUpdated != null) {
            refreshPageShow()
        }
    }

    /**
     * Runs on first load, on each option click and on account updates, and re-attaches listeners
     * and re-inflates the layout every time. If hadPsw is neither true nor false, both modes are
     * false: the title is empty and the email rules are skipped.
     */
    private fun refreshPageShow() {
        pageUIHeader.showWidget(
            UIHeaderView.WidgetName.CENTER_TITLE,
            HeaderWidgetView.ShowType.TEXT, when {
                isNewPwdMode -> "设置密码"
                isEditPwdMode -> "修改密码"
                else -> ""
            }
        )
        //校验方式逻辑控制
        uiBinding.phone.setOnClickListener {
            // Clicking an option flips both selected flags and re-renders, so the layout inflates
            // with the new verify type.
            uiBinding.phone.isSelected = true
            uiBinding.email.isSelected = false
            refreshPageShow()
        }
        uiBinding.email.setOnClickListener {
            uiBinding.phone.isSelected = false
            uiBinding.email.isSelected = true
            refreshPageShow()
        }
        if (isNewPwdMode) {
            //是否支持邮箱验证方式
            uiBinding.email.visibility = if (setupSupportEmailVerify) View.VISIBLE else View.GONE
            // Removes the listener as well as hiding the view, so email cannot be selected.
            if (!setupSupportEmailVerify) {
                uiBinding.email.setOnClickListener(null)
            }
        } else if (isEditPwdMode) {
            // In edit mode the email option is always shown.
            ObnotroUIUtil.visible(uiBinding.email)
        }
        uiBinding.viewLayout.setup(uiCallback)
        // An unbound phone or email is passed as null rather than its stored value.
        uiBinding.viewLayout.inflate(
            if (loginUser.hasBindPhone) loginUser.phoneNum else null,
            if (loginUser.hasBindEmail) loginUser.emailNum else null,
            nowSelectVerifyType
        )
    }

    /**
     * Bridges the layout's events to BindModel calls and navigation.
     */
    private val uiCallback = object : PwdNewEditUI.Callback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return this@PwdNewEditActivity.takeIf { it is LifecycleOwner }
        }

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            handleSendVerifyCode()
        }

        // Maps the selection to "Sms" or "Email"; any other type stops here. If no mode holds,
        // nothing is sent.
        override fun onConfirmBtnClick(code: String, newPassword: String) {
            val nowSelectVerifyTypeStr = when (nowSelectVerifyType) {
                PwdNewEditUI.VerifyType.BY_PHONE -> "Sms"
                PwdNewEditUI.VerifyType.BY_EMAIL -> "Email"
                else -> return
            }
            if (isNewPwdMode) {
                viewModel.setPassword(nowSelectVerifyTypeStr, newPassword, code)
            } else if (isEditPwdMode) {
                viewModel.changePassword(nowSelectVerifyTypeStr, newPassword, code)
            }
        }

        override fun onErrorListener(errorMsg: String) {
            showToast(errorMsg)
        }

        // Leaves for the phone-binding page and closes this one.
        override fun onBindPhoneClick() {
            routing("/appui/login/PhoneBindUpdateActivity")
            finish()
        }
    }

    /**
     * 发送验证码
     */
    private fun handleSendVerifyCode(
        actionCheckData: ChuanglanActionCheckDialog.CheckData? = null
    ) {
        // Skips everything when the page context is gone, so no timer starts.
        if (getPageContext() == null) return
        // Starts the countdown before the request; the result observers stop it on failure.
        uiBinding.viewLayout.startTimer()
        when (nowSelectVerifyType) {
            PwdNewEditUI.VerifyType.BY_PHONE -> {
                viewModel.sendVerifyCodeWithPhone(
                    isChangePsw = isEditPwdMode,
                    isSetPsw = isNewPwdMode,
                    actionCheckData = actionCheckData,
                )
            }

            PwdNewEditUI.VerifyType.BY_EMAIL -> {
                // Only the phone path forwards actionCheckData; an email send after a check goes
                // out without it.
                viewModel.sendVerifyCodeWithEmail(
                    isChangePsw = isEditPwdMode,
                    isSetPsw = isNewPwdMode
                )
            }

            else -> {}
        }
    }
    /**
     * 发送验证码二次验证成功
     * @param data 二次验证数据包
     * @param bizCode 业务的返回码
     */
    private fun onPostChuanglanActionCheck(
        data: ChuanglanActionCheckDialog.CheckData, bizCode: String?
    ) {
        if (getPageContext() == null) return
        // A null bizCode drops the check result.
        bizCode ?: return
        // Only "1" and "2" resend: for example, "1" with phone selected calls
        // sendVerifyCodeWithPhone with data as actionCheckData. Any other code does nothing.
        when (bizCode) {
            "1", "2" -> {
                handleSendVerifyCode(data)
            }

            else -> {
            }
        }
    }
}
