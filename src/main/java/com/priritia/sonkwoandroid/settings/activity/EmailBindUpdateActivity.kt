/*
 * Shows either an email-binding screen or a change-bound-email screen, chosen by whether the
 * logged-in user already has an email bound. initParams takes the logged-in user, or finishes when
 * there is none, and reads the fromRN flag from the routing bean. initData refreshes the account
 * info behind a loading view and then calls refreshPageShow, which sets the title and inflates
 * bindEmailView with uiCallback. The callback passes send-code, bind and change-bind actions to
 * the BindModel. initObserver turns the model's three results into toasts, and on success either
 * finishes with RESULT_OK or logs out and returns to the main page.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.priritia.R
import com.priritia.databinding.EmailBindUpdateActivityBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.settings.kit.EmailBindUpdateUI
import com.priritia.sonkwoandroid.settings.model.BindModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import com.priritia.utils.ObnotroBaseUICompatActivity
import org.greenrobot.eventbus.EventBus

/**
 * 绑定邮箱/更新绑定邮箱
 */
class EmailBindUpdateActivity : ObnotroBaseUICompatActivity<BindModel, EmailBindUpdateActivityBinding>(R.layout.activity_email_bind_update) {

    /**
     * Defaults to false and is overwritten only by an AccountRoutingBean extra; when it is true, a
     * successful bind does not post the TaskFinishBean event.
     */
    private var fromRN = false
    /**
     * Assigned only in initParams, so the mode checks and refreshPageShow throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var loginUser: UserBean

    private val uiCallback = object : EmailBindUpdateUI.Callback {
        override val lifecycleOwnerIns: LifecycleOwner? get() {
            return try {
                this@EmailBindUpdateActivity
            } catch (e: Exception) {
                null
            }
        }

        override fun onSendVerifyCodeBtnClicked(
            verifySrc: Boolean,
            verifyDst: Boolean,
            emailNum: String,
            inputView: SimpleInputView
        ) {
            // The countdown starts before the request; if sending fails, the sendEmailCodeResult
            // observer stops it again.
            inputView.timerBtnStart()
            // The flags go in the order verifyDst, then verifySrc, which is the reverse of this
            // callback's parameter order.
            viewModel.sendVerifyCodeWithEmail(emailNum, verifyDst, verifySrc)
        }

        override fun onBindConfirmBtnClick(
            emailNum: String,
            code: String,
            password: String
        ) {
            viewModel.bindEmail(emailNum, code, password)
        }

        override fun onChangeBindConfirmBtnClick(
            srcEmailNum: String,
            dstEmailNum: String,
            srcCode: String,
            dstCode: String,
            password: String,
        ) {
            // srcEmailNum is not forwarded; the model gets the destination email, the destination
            // code, the source code and the password, in that order.
            viewModel.changeBindEmail(
                dstEmailNum, dstCode, srcCode, password
            )
        }

        override fun onToSetPwdBtnClicked(view: View) {
            this@EmailBindUpdateActivity.routing("/appui/login/PwdNewEditActivity")
        }

    }

    /**
     * This check and isChangeEmailMode both read hasBindEmail, so exactly one of them is true at
     * any time.
     */
    private fun isBindEmailMode(): Boolean {
        return !loginUser.hasBindEmail
    }

    private fun isChangeEmailMode(): Boolean {
        return loginUser.hasBindEmail
    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
    }

    override fun initParams(): Boolean {
        UserManager.getLoginUser()?.also {
            loginUser = it
        } ?: run {
            finish()
            return false
        }

        // The safe cast leaves routerBean null when the extra is missing or has another type, and
        // fromRN then stays false.
        val routerBean = intent?.getSerializableExtra("key_account_params_info") as? AccountRoutingBean
        routerBean?.run {
            this@EmailBindUpdateActivity.fromRN = this.fromRN
        }
        return true
    }

    override fun initObserver() {
        viewModel.sendEmailCodeResult.observe(this) {(params, state) ->
            when (state) {
                is UIBizState.OnBizSuccess -> {
                    this@EmailBindUpdateActivity.showToast("验证码获取成功")
                }
                is UIBizState.OnBizFailed -> {
                    this@EmailBindUpdateActivity.showToast(state.error.msg)
                    // Each flag is true only when the request was verified by email and targeted
                    // that side, so a bind-account send gives (false, true).
                    uiBinding.bindEmailView.stopVerifyCodeTimer(params.verifyByEmail && params.withChangeBindCheckSrc, params.verifyByEmail && params.withBindAccount)
                }
                else -> { }
            }
        }

        viewModel.bindEmailResult.observe(this) { state: UIBizState<Unit> ->
            when (state) {
                is UIBizState.OnBizSuccess -> {
                    this@EmailBindUpdateActivity.showToast("绑定成功")
                    // The order on success is: post the task event unless fromRN, send the
                    // LogOutModule event, set RESULT_OK, then finish.
                    if (!fromRN) {
                        EventBus.getDefault().post(
                            TaskFinishBean(true, false, false, true)
                        )
                    }

                    LogOutModule.sendEvent("1", "")

                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is UIBizState.OnBizFailed -> {
                    this@EmailBindUpdateActivity.showToast(state.error.msg)
                }
                else -> { }
            }
        }

        viewModel.changeBindEmailResult.observe(this) { state: UIBizState<Unit> ->
            when (state) {
                is UIBizState.OnBizSuccess -> {
                    this@EmailBindUpdateActivity.showToast("修改成功")
                    // After a successful change the session is logged out, and MainActivity is
                    // opened with landing tab 4.
                    LoginInterceptCoroutinesManager.loginOut()
                    this@EmailBindUpdateActivity.routing("/appui/home/MainActivity",
                        bundleOf("key_page_landing_tab" to 4))
                    // finish is skipped when the activity is already finishing.
                    if (!isFinishing) {
                        finish()
                    }
                }
                is UIBizState.OnBizFailed -> {
                    this@EmailBindUpdateActivity.showToast(state.error.msg)
                }
                else -> { }
            }
        }
    }

    override fun initData() {
        // Only the ACCOUNT_INFO part is refreshed; onBegin shows the loading view before the
        // request.
        UserManager.refreshUserRelationData(listOf(UserManager.UserDataPartEnum.ACCOUNT_INFO),
            object : UserManager.DefRefreshUserDataCallback() {
                override fun onBegin() {
                    this@EmailBindUpdateActivity.showLoadingView()
                }
                override fun onFinish(allPartSuccess: Boolean, errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>): Boolean {
                    // When the page context is gone, the loading view is not hidden and the page
                    // is not refreshed, but the callback still returns true.
                    if (this@EmailBindUpdateActivity.getPageContext() == null) {
                        return true
                    }
                    this@EmailBindUpdateActivity.hideLoadingView()
                    refreshPageShow()
                    return true
                }
            }
        )
    }

    override fun getRegisterUserDataUpdatedEvent(): Boolean {
        return true
    }

    override fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) {
        // Only updates that carry account info re-render the page; other user-data parts are
        // ignored.
        if (event.accountInfoUpdated != null) {
            refreshPageShow()
        }
    }

    /**
     * Runs after the initial refresh and on each account update; it rebuilds both the header title
     * and the input view from the current loginUser.
     */
    private fun refreshPageShow() {
        pageUIHeader.showWidget(UIHeaderView.WidgetName.CENTER_TITLE,
            HeaderWidgetView.ShowType.TEXT, if (isBindEmailMode()) {
                "邮箱绑定"
            } else if (isChangeEmailMode()) {
                "更改绑定邮箱"
            } else {
                ""
            }
        )
        // The current email is passed only in change mode and null in bind mode; hadPsw is passed
        // along with the mode flags.
        uiBinding.bindEmailView.inflate(
            loginUser.hadPsw, isBindEmailMode(), isChangeEmailMode(),
            if (isChangeEmailMode()) loginUser.emailNum else null , uiCallback)
    }

    override fun initView() {
}

}
