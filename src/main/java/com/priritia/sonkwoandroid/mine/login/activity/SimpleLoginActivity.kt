/*
 * Runs a login screen built on one SimpleLoginUI view, which it switches among verify-code login,
 * password login, account binding after a third-party login, and password retrieval. The view and
 * the one-key phone authorization page report user actions through uiCallback and
 * oneKeyLoginCallback. The activity checks the input locally, then calls AppLoginViewModel, whose
 * results come back through the observers set in initObserver. Actions that need the agreements
 * run only from the tip dialog's confirm callback while the view reports them unchecked.
 * Action-check results re-enter the send-code, password-login or retrieve method with the check
 * data attached.
 */
package com.priritia.sonkwoandroid.mine.login.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.dal.endpoints.forum.LoginActionParams
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.isEmail
import com.obnotro.base.ext.isNumVerifyCode
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.base.router.routing
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.widget.dialog.CommonPickListDialog
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.databinding.SimpleLoginActivityViewBinding
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog.CheckData
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.login.AppLoginViewModel
import com.priritia.sonkwoandroid.mine.login.dialog.LoginPrivacyCheckTipDialog
import com.priritia.sonkwoandroid.mine.login.dialog.OneKeyLoginPrivacyCheckTipDialogActivity
import com.priritia.sonkwoandroid.mine.login.kit.AgreementType
import com.priritia.sonkwoandroid.mine.login.kit.LoginUICallback
import com.priritia.sonkwoandroid.mine.login.kit.LoginView
import com.priritia.sonkwoandroid.mine.login.kit.OneKeyLogin
import com.priritia.sonkwoandroid.mine.login.kit.OneKeyLoginUICallback
import com.priritia.sonkwoandroid.mine.login.kit.SimpleLoginUI
import com.priritia.sonkwoandroid.mine.login.kit.VerifyWay
import com.priritia.sonkwoandroid.mine.login.model.OneKeyLoginPrivacyCheckTipEvent
import com.priritia.sonkwoandroid.mine.login.track.trackAgreementCheckTipDialogChecked
import com.priritia.sonkwoandroid.mine.login.track.trackAgreementCheckTipDialogConfirm
import com.priritia.sonkwoandroid.mine.login.track.trackAgreementCheckTipDialogShow
import com.priritia.sonkwoandroid.mine.login.track.trackClickThirdLogin
import com.priritia.sonkwoandroid.mine.login.track.trackLoginSuccess
import com.priritia.sonkwoandroid.qq.QQModule
import com.priritia.sonkwoandroid.utils.TextUtils
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import com.priritia.utils.ObnotroBaseUICompatActivity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * viewModel, uiBinding, pageUIHeader, showToast, commonAlertDialog and commonTipDialog are not
 * declared here, so they come from the base class along with the initView, initObserver,
 * initParams and initData hooks.
 */
class SimpleLoginActivity: ObnotroBaseUICompatActivity<AppLoginViewModel, SimpleLoginActivityViewBinding>(R.layout.activity_simple_login) {

    /**
     * 确认登录协议弹窗
     */
    private var privacyCheckTipDialog: LoginPrivacyCheckTipDialog? = null

    /**
     * 常见帮助弹窗
     */
    private var helpDialog: CommonPickListDialog<String>? = null

    /**
     * 手机一键登录授权回调
     */
    private val oneKeyLoginCallback = object :OneKeyLoginUICallback {
        // While the page context exists, the view is told whether the one-key page opened. Once it
        // is gone, the one-key page is dismissed instead of touching the view.
        override fun onOpenOneKeyLoginPageResult(openSuccess: Boolean) {
            this@SimpleLoginActivity.getPageContext()?.run {
                loginUi.markPhoneOneKeyLoginSupportive(openSuccess)
            }?:run {
                tryDismissPhoneOneKeyLogin()
            }
        }

        // Closing the one-key page uncovers the regular login view that initView already showed.
        override fun onOtherLoginWayBtnClicked() {
            this@SimpleLoginActivity.getPageContext() ?: return
            tryDismissPhoneOneKeyLogin()
        }

        // OneKeyLogin supplies the operator agreement as a name/url pair. Scene 0 passes the pair
        // to a separate dialog activity, so the empty confirm lambda is never called. Confirmation
        // comes back instead as an OneKeyLoginPrivacyCheckTipEvent in
        // onOneKeyLoginPrivacyCheckTip.
        override fun onPromptToCheckAgreement() {
            this@SimpleLoginActivity.getPageContext()?.run {
                val agreementInfo = OneKeyLogin.getOperateAgreementInfo(this)
                agreementInfo?.run {
                    showPrivacyCheckTipDialog(0,
                        operatePrivacyName = this.first,
                        operatePrivacyUrl = this.second
                    ) {

                    }
                }?:run {
                    showToast("请阅读并勾选页面协议")
                }

            }
        }

        // The one-key page is dismissed before the payload is examined, so it closes on failure as
        // well as on success.
        override fun onOneKeyLoginResult(resultPayload: String?) {
            this@SimpleLoginActivity.getPageContext() ?: return
            tryDismissPhoneOneKeyLogin()

            // ifBlank turns a payload such as "  " into null, so null and blank payloads both take
            // the toast path.
            resultPayload?.ifBlank { null }?.run {
                performLoginByPhoneOneKey(this)
            }?:run {
                showToast("授权失败，请尝试其他登录方式或稍后重试")
            }
        }

        // Only a check made by hand is tracked. Unchecking, or a change made by code, records
        // nothing.
        override fun onOneKeyLoginAgreementCheckedChanged(currentChecked: Boolean, byManual: Boolean) {
            if (currentChecked && byManual) {
                trackAgreementCheckTipDialogChecked()
            }
        }

    }

    /**
     * This single object is passed to inflate, inflateBindAccount and inflateRetrievePwd, so every
     * sub-view of loginUi reports to the same handlers.
     */
    private val uiCallback = object : LoginUICallback,SimpleLoginUI.Callback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            // Returns the activity only while getCheckActivityStatus is true, and null otherwise.
            return if (this@SimpleLoginActivity.getCheckActivityStatus()) this@SimpleLoginActivity else null
        }

        override fun updateLoginUIHeader(
            titleText: String,
            showHelpBtn: Boolean
        ) {
            this@SimpleLoginActivity.getPageContext() ?: return
            pageUIHeader.showWidget(UIHeaderView.WidgetName.CENTER_TITLE,
                HeaderWidgetView.ShowType.TEXT, titleText)
            // The RIGHT_1 text widget is the help button; its click is handled in onUIHeaderEvent.
            if (showHelpBtn) {
                pageUIHeader.showWidget(UIHeaderView.WidgetName.RIGHT_1,
                    HeaderWidgetView.ShowType.TEXT, "帮助 ")
            }else{
                pageUIHeader.hideWidget(UIHeaderView.WidgetName.RIGHT_1)
            }

        }
        // This reopens the same one-key page that initView opens on start.
        override fun onPhoneOneKeyLoginClicked(view: View) {
            tryShowPhoneOneKeyLogin()
            trackClickThirdLogin(this@SimpleLoginActivity, LoginActionParams(true))
        }

        override fun onThirdWeChatClicked(view: View) {
            handleThirdWeChatLogin()
            trackClickThirdLogin(this@SimpleLoginActivity, LoginActionParams(thirdAccountPlatform = ThirdAccountPlatformEnum.WE_CHAT))
        }

        override fun onThirdQQClicked(view: View) {
            handleThirdQQLogin()
            trackClickThirdLogin(this@SimpleLoginActivity, LoginActionParams(thirdAccountPlatform = ThirdAccountPlatformEnum.QQ))
        }

        // Toggles between verify-code and password login. In binding or retrieval modes neither
        // flag is set, so nothing happens.
        override fun switchLoginWay(v: View, loginView: LoginView) {
            this@SimpleLoginActivity.getPageContext() ?: return
            if (loginUi.inLoginByVerifyCode) {
                loginUi.showLoginByPwd()
            } else if (loginUi.inLoginByPwd) {
                loginUi.showLoginByVerifyCode()
            }
        }

        // The arguments are ignored; handleSendVerifyCode reads the account from loginUi and picks
        // the validator from the current mode.
        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            handleSendVerifyCode()
        }

        override fun onLoginBtnClicked(v: View, loginView: LoginView) {
            this@SimpleLoginActivity.getPageContext() ?: return

            // When agreements are unchecked, the login runs only after the user confirms the scene
            // 1 dialog.
            if (loginUi.needToCheckLoginAgreements) {
                showPrivacyCheckTipDialog(1) {
                    handleAccountLoginWhenAgreementChecked()
                }
            } else {
                handleAccountLoginWhenAgreementChecked()
            }
        }

        override fun onAgreementClicked(
            type: AgreementType,
            v: View,
            loginView: LoginView
        ) {
            this@SimpleLoginActivity.getPageContext() ?: return
            // The when is an exhaustive expression with no else, so every AgreementType value must
            // map to a route here.
            val pageRoute = when(type) {
                AgreementType.OBNOTRO_GAME_SERVICE -> {
                    "https://www.shop.example/mobile/agreement"
                }
                AgreementType.OBNOTRO_PRIVACY -> {
                    "https://www.shop.example/mobile/privacy"
                }
            }
            routing(pageRoute)
        }

        override fun switchToObnotroAccountToBind(v: View, loginView: LoginView) {
            this@SimpleLoginActivity.getPageContext() ?: return
            loginUi.showBindAccountByPwd()
        }

        override fun switchToPhoneVerifyToBind(v: View, loginView: LoginView) {
            this@SimpleLoginActivity.getPageContext() ?: return
            loginUi.showBindAccountByVerifyCode()
        }

        override fun switchToRetrievePwd(v: View, loginView: LoginView) {
            switchToRetrieveView()
        }

        // The first attempt carries no check data; data is added only when
        // onPostChuanglanActionCheck reruns the request.
        override fun onRetrievePwdConfirmBtnClicked(v: View, loginView: LoginView) {
            this@SimpleLoginActivity.getPageContext() ?: return
            performRetrievePwdByVerificationCode()
        }

        override fun onAgreementCheckedChanged(currentChecked: Boolean, byManual: Boolean, v: View, loginView: LoginView) {
            if (currentChecked && byManual) {
                trackAgreementCheckTipDialogChecked()
            }
        }
    }

    /**
     * uiBinding is read on every access; no reference to the view is kept.
     */
    private val loginUi: SimpleLoginUI
        get() {
            return uiBinding.simpleLoginUi
        }

    /**
     * The dialog is created on the first action-check request from the view model and reused after
     * that.
     */
    private val actionCheckDialog: ChuanglanActionCheckDialog by lazy {
        ChuanglanActionCheckDialog(this)
    }
    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {
        // Returns null once the activity status check fails, so no fragment manager of a dead
        // activity is handed out.
        override val fragmentManagerIns: FragmentManager? get() {
            return if (this@SimpleLoginActivity.getCheckActivityStatus()) {
                supportFragmentManager
            }else{
                null
            }
        }

        override fun onChuanglanActionCheckResult(
            isCancel: Boolean,
            data: ChuanglanActionCheckDialog.CheckData?,
            errorMsg: String?,
            bizCode: String?
        ) {
            // Only data decides the outcome: a result without data is dropped, and any result with
            // data is forwarded with its bizCode.
            data ?: return
            onPostChuanglanActionCheck(data,bizCode)
        }

    }

    override fun UIHeaderBuilder.buildHeader() {
        left_1_Widget(
            showType = HeaderWidgetView.ShowType.IMAGE,
            data = R.drawable.ic_negative_16
        )
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {

        // Only a click on RIGHT_1 is consumed (true) and opens the help dialog; every other widget
        // or event goes to the base class.
        return when (widgetName) {
            UIHeaderView.WidgetName.RIGHT_1 -> {
                when (event) {
                    UIHeaderView.Event.CLICKED -> {
                        showLoginHelpDialog()
                        true
                    }
                    else -> super.onUIHeaderEvent(event, widgetName, widgetView)
                }
            }
            else -> super.onUIHeaderEvent(event, widgetName, widgetView)
        }
    }

    override fun initView() {
        // The view must be inflated with the callback before any show* call switches its mode.
        loginUi.inflate(uiCallback)
        loginUi.showLoginByVerifyCode()

        // Opening the one-key page waits 50 ms in lifecycleScope. The isActive check skips it if
        // the scope was cancelled during the delay, which lifecycleScope does on destroy.
        lifecycleScope.launch {
            delay(50)
            if (!isActive) return@launch
            tryShowPhoneOneKeyLogin()
        }
    }

    override fun initObserver() {
        // 发送验证码返回结果
        viewModel.sendVerifyCodeResult.observe(this) {
            when(it) {
                is UIBizState.OnBizSuccess -> {
                    showToast("获取验证码成功")
                }
                is UIBizState.OnBizFailed -> {
                    // handleSendVerifyCode starts the countdown before the request, so a failure
                    // has to stop it here.
                    loginUi.stopVerifyCodeTimer()
                    showToast(it.error.msg)
                }
                else -> {}
            }
        }

        // 创蓝行为验证
        viewModel.needChuanglanActionCheckEvent.observe(this) {
            // The event's first component configures the dialog; actionCheckCallback routes the
            // outcome back by bizCode.
            actionCheckDialog.show(it.first,actionCheckCallback)
        }

        // 第三方登录原因“账号未绑定”，需绑定账号
        viewModel.thirdNeedToBindAccountEvent.observe(this) {
            // The bind views are inflated for the platform that needs binding, and verify-code
            // binding is shown first.
            loginUi.inflateBindAccount(it.thirdAccountPlatform,uiCallback)
            loginUi.showBindAccountByVerifyCode()
        }

        // 统一账号登录结果
        viewModel.loginResultEvent.observe(this){ state ->
            when(state) {
                is UIBizState.OnBizSuccess -> {
                    // The newly-registered flag is false when there is no logged-in user.
                    // RESULT_OK and finish end the screen only on success.
                    trackLoginSuccess(this, state.data, UserManager.getLoginUser()?.isNewlyRegisteredUser == true)
                    showToast("登录成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is UIBizState.OnBizFailed -> {
                    // Codes "1001" and "1004" get a two-button alert whose negative button opens
                    // password retrieval; they differ only in the positive text. "1007" and "1009"
                    // get a one-button tip, and any other code gets a toast.
                    when(state.error.code) {
                        "1001" -> {
                            showLoginFailedTipDialog(state.error.msg,true,positiveBtn = "我知道了", negativeBtn = "找回密码",
                                onNegative = {
                                    switchToRetrieveView()
                                }
                            )
                        }
                        "1004" -> {
                            showLoginFailedTipDialog(state.error.msg,true,positiveBtn = "重新输入", negativeBtn = "找回密码",
                                onNegative = {
                                    switchToRetrieveView()
                                }
                            )
                        }
                        "1007" -> {
                            showLoginFailedTipDialog(state.error.msg,positiveBtn = "我知道了")
                        }
                        "1009" -> {
                            showLoginFailedTipDialog(state.error.msg,positiveBtn = "我知道了")
                        }
                        else -> {
                            showToast(state.error.msg)
                        }
                    }
                }
                else -> {}
            }
        }

        viewModel.retrievePwdResultEvent.observe(this){ state ->
            when(state) {
                is UIBizState.OnBizSuccess -> {
                    showToast("找回密码成功")
                    // After a successful reset the view returns to password login, where the new
                    // password can be used.
                    onPostRetrievePwdSuccess()
                }
                is UIBizState.OnBizFailed -> {
                    showToast(state.error.msg)
                }
                else -> {}
            }
        }
    }

    override fun initParams(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        // loginUi gets the back press first; when it returns true the activity stays open.
        if (loginUi.handleBackClick()) return
        super.onBackPressed()
    }

    /**
     * This opts in to EventBus so onOneKeyLoginPrivacyCheckTip can receive events; unregistering
     * happens in onDestroy.
     */
    override val useEventBus: Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // The one-key page is dismissed on every destroy. Unregistering and loginFinished run only
        // when finishing, so a recreation that is not finishing leaves the login flow open.
        tryDismissPhoneOneKeyLogin()
        if (isFinishing) {
            EventBus.getDefault().unregister(this)
            LoginInterceptCoroutinesManager.get().loginFinished()
        }
    }

    /**
     * Reached from the retrieve switch, the help dialog, and the negative button of the "1001" and
     * "1004" alerts. It always starts with phone verification.
     */
    private fun switchToRetrieveView() {
        this@SimpleLoginActivity.getPageContext()?: return

        loginUi.inflateRetrievePwd(uiCallback)
        loginUi.showRetrievePwdByPhoneVerify()
    }

    private fun onPostRetrievePwdSuccess() {
        loginUi.showLoginByPwd()
    }

    /**
     * Scene 0 launches the one-key agreement activity and ignores onConfirm; scene 1 shows the
     * in-page dialog and runs onConfirm on confirm. Any other value does nothing.
     */
    private fun showPrivacyCheckTipDialog(
        scenes: Int,
        operatePrivacyName: String? = null,
        operatePrivacyUrl: String? = null,
        onConfirm: (View) -> Unit
    ) {
        val pageContext = this.getPageContext() ?: return

        when(scenes) {
            0 -> {
                OneKeyLoginPrivacyCheckTipDialogActivity.launchBy(this, operatePrivacyName, operatePrivacyUrl)
                trackAgreementCheckTipDialogShow()
            }
            1 -> {

                // The dialog is created once, cached in privacyCheckTipDialog and reused; one
                // branch assigns the field and the other reads it, so the result is not null.
                val dialog = if (privacyCheckTipDialog == null) {
                    LoginPrivacyCheckTipDialog(pageContext).also {
                        privacyCheckTipDialog = it
                    }
                } else {
                    privacyCheckTipDialog
                }!!
                // 每段文字追加后再设置其颜色或点击样式
                val message = SpanUtils().apply {
                    append("为保障您的合法权益，请您先阅读并同意")
                    setForegroundColor(resources.getCompatColor(R.color.color_9E9E9E))
                    append("《青禾平台用户协议》")
                    // The login view is read when the link is clicked; if there is none the click
                    // is ignored. Otherwise it is routed through uiCallback, so it opens the same
                    // page as the view's own agreement links.
                    setClickSpan(resources.getCompatColor(R.color.color_3688EC), false) { view ->
                        val currentLoginView = loginUi.currentLoginView ?: return@setClickSpan
                        uiCallback.onAgreementClicked(AgreementType.OBNOTRO_GAME_SERVICE, view, currentLoginView)
                    }
                    append("及")
                    setForegroundColor(resources.getCompatColor(R.color.color_9E9E9E))
                    append("《青禾平台用户隐私协议》")
                    setClickSpan(resources.getCompatColor(R.color.color_3688EC), false) { view ->
                        val currentLoginView = loginUi.currentLoginView ?: return@setClickSpan
                        uiCallback.onAgreementClicked(AgreementType.OBNOTRO_PRIVACY, view, currentLoginView)
                    }

                    append("，未注册手机号将自动注册")
                    setForegroundColor(resources.getCompatColor(R.color.color_9E9E9E))
                }.create()
                // On confirm the dialog is dismissed and the agreement marked checked on loginUi
                // before onConfirm runs the gated action.
                dialog.show(
                    scenes,
                    supportFragmentManager,
                    title = "服务协议及隐私保护",
                    content = message,
                ) {
                    dialog.dismiss()
                    loginUi.markAgreementChecked()
                    trackAgreementCheckTipDialogConfirm()
                    onConfirm(it)
                }
                // Both scenes record the same show event after the dialog or activity is opened.
                trackAgreementCheckTipDialogShow()
            }
        }
    }

    private fun performLoginByVerificationCode(withBindAccount: Boolean = false) {
        // A null input returns silently. A present but invalid number shows a toast, and the code
        // check follows the same pattern.
        val account = (loginUi.inputAccount ?: return).takeIf { it.isPhoneNum() }

        if (account == null) {
            showToast("请输入正确的手机号")
            return
        }

        val verifyCode = (loginUi.inputVerifyCode ?: return).takeIf { it.isNumVerifyCode() }

        if (verifyCode == null) {
            showToast("请输入完整的验证码")
            return
        }

        // withBindAccount is true only when called from verify-code binding in
        // handleAccountLoginWhenAgreementChecked.
        viewModel.loginByPhoneVerifyCode(account,verifyCode,withBindAccount)
    }

    /**
     * actionCheckData is present only when onPostChuanglanActionCheck reruns this with bizCode
     * "2".
     */
    private fun performLoginByPassword(withBindAccount: Boolean = false, actionCheckData: CheckData? = null) {
        // 不能为空白，也不能含有中文字符
        val account = (loginUi.inputAccount ?: return).takeIf { input ->
            input.isNotBlank() && input.firstOrNull { TextUtils.textType(it.toString()) == "chinese" } == null
        }

        if (account == null) {
            showToast("手机号或邮箱格式有误，请重新输入")
            return
        }

        // The password uses the same rule as the account, so digits and ASCII letters pass and any
        // character classed "chinese" fails.
        val pwd = (loginUi.inputPwd ?: return).takeIf { input ->
            input.isNotBlank() && input.firstOrNull { TextUtils.textType(it.toString()) == "chinese" } == null
        }

        if (pwd == null) {
            showToast("密码格式有误，请重新输入")
            return
        }

        viewModel.loginByAccountPwd(account,pwd,withBindAccount, actionCheckData = actionCheckData)
    }

    private fun performLoginByPhoneOneKey(result: String) {
        this.getPageContext() ?: return
        // The blank check repeats the one in onOneKeyLoginResult, so this method is guarded
        // against blank input on its own.
        if (result.isBlank()) return
        viewModel.loginByPhoneOneKey(result)
    }

    /**
     * 手机一键登录授权
     */
    private fun tryShowPhoneOneKeyLogin() {
        // Any exception thrown while opening the one-key page is caught, and the regular login
        // view stays as it was.
        try {
            OneKeyLogin.openOneKeyLogin(this, oneKeyLoginCallback)
        } catch (e: Exception) {
        }
    }

    /**
     * 移除手机一键登录授权
     */
    private fun tryDismissPhoneOneKeyLogin() {
        OneKeyLogin.dismissOneKeyLoginPage()
    }

    private fun performRetrievePwdByVerificationCode(actionCheckData: CheckData? = null) {
        // The retrieval mode decides both the account validator and its toast. Outside the two
        // retrieval modes the method returns without a message.
        val verificationWay = when {
            loginUi.inRetrievePwdByPhoneVerify -> {
                VerifyWay.PHONE_NUM
            }
            loginUi.inRetrievePwdByEmailVerify -> {
                VerifyWay.EMAIL
            }
            else -> return
        }

        val account = (loginUi.inputAccount ?: return).takeIf {
            when(verificationWay) {
                VerifyWay.PHONE_NUM -> it.isPhoneNum()
                VerifyWay.EMAIL -> it.isEmail()
            }

        }

        if (account == null) {
            showToast(when(verificationWay) {
                VerifyWay.PHONE_NUM -> "请输入正确的手机号"
                VerifyWay.EMAIL -> "邮箱格式有误，请重新输入"
            })
            return
        }

        // Checks run in order (account, code, new password, confirmation) and stop at the first
        // failure, so only one toast shows.
        val verifyCode = (loginUi.inputVerifyCode ?: return).takeIf { it.isNumVerifyCode() }

        if (verifyCode == null) {
            showToast("请输入完整的验证码")
            return
        }
        // The new password follows the same not-blank, no "chinese" character rule as password
        // login.
        val newPwd = (loginUi.inputNewPwd ?: return).takeIf { input ->
            input.isNotBlank() && input.firstOrNull { TextUtils.textType(it.toString()) == "chinese" } == null
        }

        if (newPwd == null) {
            showToast("密码格式有误，请重新输入")
            return
        }
        // The confirmation must equal the accepted new password exactly.
        val confirmedPwd = (loginUi.inputConfirmedNewPwd ?: return).takeIf { it == newPwd }

        if (confirmedPwd == null) {
            showToast("密码不一致")
            return
        }
        viewModel.retrievePassword(account,verifyCode,newPwd, actionCheckData = actionCheckData)
    }

    private fun showLoginHelpDialog() {
        val pageContext = this.getPageContext()?:return
        // Created once and reused, in the same way as privacyCheckTipDialog.
        val dialog = if (helpDialog == null) {
            CommonPickListDialog<String>(pageContext).also {
                helpDialog = it
            }
        } else {
            helpDialog
        }!!
        // The items are shown as they are. Only the first selected item counts, and an unmatched
        // item does nothing.
        dialog.show(dataList = listOf("找回密码", "其他常见账号问题"),
            fragmentManager = supportFragmentManager,
            textTransformer = { it },
            onConfirmed = { items ->
                this@SimpleLoginActivity.getPageContext() ?: return@show
                val item = items.firstOrNull()?:return@show
                when(item) {
                    "找回密码" -> {
                        switchToRetrieveView()
                    }
                    "其他常见账号问题" -> {
                        routing("https://support.shop.example/mobile/")
                    }
                    else -> {

                    }
                }
            }
        )
    }

    /**
     * useAlert picks the two-button alert. The one-button tip uses only positiveBtn and
     * onPositive, so negativeBtn and onNegative are dropped.
     */
    private fun showLoginFailedTipDialog(content: CharSequence,useAlert: Boolean = false,positiveBtn: String = "",negativeBtn: String = "",onPositive: ((View) -> Unit)?=null,onNegative: ((View) -> Unit)?=null) {
        if (useAlert) {
            commonAlertDialog.show("提示",content,true, positiveBtn = positiveBtn,negativeBtn = negativeBtn,fragmentManager = supportFragmentManager, onPositive = onPositive, onNegative = onNegative)
        }else{
            commonTipDialog.show("提示",content,positiveBtn,fragmentManager = supportFragmentManager, onBtnClick = onPositive)
        }
    }

    private fun handleAccountLoginWhenAgreementChecked() {
        // Only the four login and bind modes act; in the retrieval modes nothing is sent. The bind
        // variants pass true so the view model treats the login as binding.
        when {
            loginUi.inLoginByVerifyCode -> {
                performLoginByVerificationCode()
            }
            loginUi.inBindAccountByVerifyCode -> {
                performLoginByVerificationCode(true)
            }
            loginUi.inLoginByPwd -> {
                performLoginByPassword()
            }
            loginUi.inBindAccountByPwd -> {
                performLoginByPassword(true)
            }
        }
    }

    private fun handleThirdWeChatLogin() {
        this.getPageContext() ?: return
        // The install check comes before the agreement gate, so a missing app shows a toast and
        // never opens the dialog.
        if (!WeChatSdk.isInstallWechat()) {
            showToast("本机未安装微信")
            return
        }

        if (loginUi.needToCheckLoginAgreements) {
            showPrivacyCheckTipDialog(1) {
                viewModel.weChatLogin()
            }
        } else {
            viewModel.weChatLogin()
        }
    }

    private fun handleThirdQQLogin() {
        this.getPageContext() ?: return
        // Same order as WeChat. qqAuthListener receives the result from the SDK call here and from
        // onActivityResult.
        if (!QQModule.isInstallQQ()) {
            showToast("本机未安装QQ")
            return
        }
        if (loginUi.needToCheckLoginAgreements) {
            showPrivacyCheckTipDialog(1) {
                QQModule.qqLogin(this@SimpleLoginActivity, qqAuthListener)
            }
        } else {
            QQModule.qqLogin(this, qqAuthListener)
        }
    }

    private val qqAuthListener = object : IUiListener {
        // Only onComplete acts; a result that is not a JSONObject, or any exception while handling
        // it, is dropped.
        override fun onComplete(p0: Any?) {
            try {
                val result = p0 as? JSONObject ?: return
                handleQQAuthResult(result)
            } catch (e: Exception) {

            }
        }

        override fun onError(p0: UiError?) {
        }

        override fun onCancel() {

        }

        override fun onWarning(p0: Int) {
        }

    }

    private fun handleQQAuthResult(result: JSONObject) {
        // org.json optString returns "" for a missing key; ifBlank turns that into null, so
        // qqLogin is not called.
        val accessToken = result.optString("access_token")?.ifBlank { null }?:return
        viewModel.qqLogin(accessToken)
    }

    /**
     * A null account returns silently. Phone modes need a phone number and email retrieval needs
     * an email. In any other mode no format check runs.
     */
    private fun handleSendVerifyCode(actionCheckData: CheckData? = null) {
        this.getPageContext()?: return
        val account = loginUi.inputAccount

        if (account == null) {
            return
        }

        if (loginUi.inLoginByVerifyCode||loginUi.inBindAccountByVerifyCode||loginUi.inRetrievePwdByPhoneVerify) {
            if (!account.isPhoneNum()) {
                showToast("请输入正确的手机号")
                return
            }
        } else if (loginUi.inRetrievePwdByEmailVerify){
            if (!account.isEmail()) {
                showToast("邮箱格式有误，请重新输入")
                return
            }
        }
        // The countdown starts before the request; the sendVerifyCodeResult failure branch stops
        // it.
        loginUi.startVerifyCodeTimer()
        viewModel.sendVerifyCode(
            loginByPhoneVerify = loginUi.inLoginByVerifyCode||loginUi.inBindAccountByVerifyCode,
            retrievePwdByPhoneVerify = loginUi.inRetrievePwdByPhoneVerify,
            retrievePwdByEmailVerify = loginUi.inRetrievePwdByEmailVerify,
            account = account,
            actionCheckData = actionCheckData
        )
    }

    /**
     * A null or unknown bizCode does nothing. Each known code reruns its original request with the
     * check data attached.
     */
    private fun onPostChuanglanActionCheck(data: CheckData, bizCode: String?) {
        this.getPageContext() ?: return
        bizCode?: return
        when(bizCode) {
            "1" -> { // 发送验证码接口
                handleSendVerifyCode(actionCheckData = data)
            }
            "2" -> { // 登录接口
                // For a rerun, the bind flag is taken from the current mode rather than stored
                // with the first attempt.
                performLoginByPassword(withBindAccount = loginUi.inBindAccountByPwd, actionCheckData = data)
            }
            "3" -> { // 找回密码接口
                performRetrievePwdByVerificationCode(actionCheckData = data)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener)
        } catch (e: Exception) {

        }
    }

    /**
     * This finishes the scene 0 path started in onPromptToCheckAgreement. Only a confirmed event
     * marks the agreement checked in OneKeyLogin and retries the one-key action; any other event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOneKeyLoginPrivacyCheckTip(bean: OneKeyLoginPrivacyCheckTipEvent) {
        this.getPageContext() ?: return
        if (!bean.hasConfirmedAgreement) return
        OneKeyLogin.setAgreementCheckState(true)
        trackAgreementCheckTipDialogConfirm()
        OneKeyLogin.retryLoginAction()
    }

}
