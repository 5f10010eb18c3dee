/*
 * Drives a multi-step login screen whose six input panels live in one ViewFlipper: code login,
 * password login, two panels for binding a WeChat authorization to an account, and two for
 * password retrieval by phone or by email. Every panel switch goes through setCurrentLoginView,
 * which also sets the tabs, the title bar and the bottom area, and carries a typed account
 * forward. Panels report clicks back through the shared uiCallback. Each submit checks the fields
 * of the displayed panel and then hands LoginParams to LoginViewModel2, whose LiveData events
 * drive loading dialogs, toasts, panel changes and finishing with RESULT_OK. A phone one-key login
 * page is opened shortly after initView and reports back through oneKeyLoginCallback and an
 * EventBus event, and tracking events are posted for agreement prompts, agreement ticks,
 * registrations and logins.
 */
package com.priritia.sonkwoandroid.mine.login.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dialog.CommonPickListDialog
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.LoginActivityBinding2
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.login.dialog.LoginPrivacyCheckTipDialog
import com.priritia.sonkwoandroid.mine.login.dialog.OneKeyLoginPrivacyCheckTipDialogActivity
import com.priritia.sonkwoandroid.mine.login.kit.AgreementType
import com.priritia.sonkwoandroid.mine.login.kit.BindWechatParams
import com.priritia.sonkwoandroid.mine.login.kit.LoginParams
import com.priritia.sonkwoandroid.mine.login.kit.LoginUICallback
import com.priritia.sonkwoandroid.mine.login.kit.LoginView
import com.priritia.sonkwoandroid.mine.login.kit.OneKeyLogin
import com.priritia.sonkwoandroid.mine.login.kit.OneKeyLoginUICallback
import com.priritia.sonkwoandroid.mine.login.kit.VerifyWay
import com.priritia.sonkwoandroid.mine.login.model.LoginViewModel2
import com.priritia.sonkwoandroid.mine.login.model.OneKeyLoginPrivacyCheckTipEvent
import com.priritia.sonkwoandroid.utils.TextUtils
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * v6.26.0 use SimpleLoginActivity
 * */
@Deprecated("v6.26.0 use SimpleLoginActivity")
class LoginActivity2 : BaseActivity<LoginViewModel2, LoginActivityBinding2>(R.layout.activity_login2) {

    /**
     * launch does not open this activity; it routes the given context to the path string of
     * another login page, and a null context does nothing.
     */
    companion object {
        fun launch(context: Context?) {
            context?.let {
                it.routing("/appui/login/SimpleLoginActivity")
            }
        }

        /**
         * Indexes of the ViewFlipper children. getCurrentLoginView and setCurrentLoginView map
         * them to panels, so each value must match that panel's position in the flipper. Their
         * numeric order also decides the slide direction. The two login indexes are public and the
         * bind and retrieval ones private.
         */
        const val INDEX_VERIFICATION_CODE_LOGIN_VIEW = 0
        const val INDEX_PWD_LOGIN_VIEW = 1
        private const val INDEX_BIND_BY_PHONE_VERIFY_VIEW = 2
        private const val INDEX_BIND_BY_OBNOTRO_ACCOUNT_VIEW = 3
        private const val INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW = 4
        private const val INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW = 5
    }

    /**
     * 当前界面即为ViewFlipper中展示中的[LoginView]
     * [getCurrentLoginView]
     * [setCurrentLoginView]
     * */
    private var currentLoginView: LoginView? = null

    /**
     * 请求参数时临时保存微信授权信息，后续系账号登录绑定时使用，仅微信登录时临时保存
     * */
    private var bindWechatParams: BindWechatParams? = null

    /**
     * Created on the first help click in showLoginHelpDialog and reused for later clicks.
     */
    private lateinit var helpDialog: CommonPickListDialog<String>

    /**
     * Created on the first scene-1 prompt in showPrivacyCheckTipDialog and reused; scene 0
     * launches a separate activity instead.
     */
    private lateinit var privacyCheckTipDialog: LoginPrivacyCheckTipDialog

    /**
     * 当前界面即为ViewFlipper中展示中的[LoginView]
     * */
    private fun getCurrentLoginView(): LoginView? = when (mBinding.vfLogin.displayedChild) {
        // Reads the flipper rather than the currentLoginView field, so it reflects the displayed
        // child even before setCurrentLoginView has run. An index outside 0..5 gives null, which
        // callers treat as no panel.
        INDEX_VERIFICATION_CODE_LOGIN_VIEW -> mBinding.viewVerificationCodeLogin
        INDEX_PWD_LOGIN_VIEW -> mBinding.viewPasswordLogin
        INDEX_BIND_BY_PHONE_VERIFY_VIEW -> mBinding.viewBindByPhoneVerify
        INDEX_BIND_BY_OBNOTRO_ACCOUNT_VIEW -> mBinding.viewBindByObnotroAccount
        INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW -> mBinding.viewRetrievePwdByPhoneVerify
        INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW -> mBinding.viewRetrievePwdByEmailVerify
        else -> {
            null
        }
    }


    /**
     * Shows a panel and adjusts the chrome around it. Passing the panel already stored in
     * currentLoginView returns at once, so a repeated call runs no animation and copies no fields;
     * the comparison uses the stored field, not the flipper.
     */
    private fun setCurrentLoginView(loginView: LoginView?) {
        if (this.currentLoginView == loginView) {
            return
        }
        this.currentLoginView = loginView

        // Maps the panel back to its flipper index; a view that is none of the six ends the call
        // here.
        val index = when (loginView) {
            mBinding.viewVerificationCodeLogin -> INDEX_VERIFICATION_CODE_LOGIN_VIEW
            mBinding.viewPasswordLogin -> INDEX_PWD_LOGIN_VIEW
            mBinding.viewBindByPhoneVerify -> INDEX_BIND_BY_PHONE_VERIFY_VIEW
            mBinding.viewBindByObnotroAccount -> INDEX_BIND_BY_OBNOTRO_ACCOUNT_VIEW
            mBinding.viewRetrievePwdByPhoneVerify -> INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW
            mBinding.viewRetrievePwdByEmailVerify -> INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW
            else -> return
        }
        // 获取当前展示的index
        val currentIndex = mBinding.vfLogin.displayedChild

        // 根据跳转的页面在当前底表中的索引正负定动画
        if (index > currentIndex) {
            // Moving to a higher index slides the new panel in from the right, for example code
            // login 0 to password login 1. Moving to an equal or lower index, for example
            // retrieval 4 back to code login 0, slides it in from the left.
            mBinding.vfLogin.inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
            mBinding.vfLogin.outAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left)
        } else {
            mBinding.vfLogin.inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
            mBinding.vfLogin.outAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right)
        }
        // The animations are assigned before displayedChild changes because the flipper applies
        // its current in and out animations at the moment the child switches.
        mBinding.vfLogin.displayedChild = index

        // Both retrieval tabs show only on the two retrieval panels, and the tab matching the
        // displayed panel is marked selected.
        mBinding.tabRetrievePwdByPhoneVerify.apply {
            isSelected = index == INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW
            isVisible = index == INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW || index == INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW
        }
        mBinding.tabRetrievePwdByEmailVerify.apply {
            isSelected = index == INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW
            isVisible = index == INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW || index == INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW
        }

        mBinding.titleBar.apply {
            // The help text on the right appears only on the two login panels. The close icon on
            // the left is hidden on the retrieval panels, so there only the system back key leaves
            // the panel, and handleBackClick turns it into a return to code login.
            setRightTextVisible(
                index == INDEX_VERIFICATION_CODE_LOGIN_VIEW
                        || index == INDEX_PWD_LOGIN_VIEW
            )
            setLeftImgVisible(
                index != INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW
                        && index != INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW
            )
            // Login panels have no title, bind panels show the bind-account title and retrieval
            // panels the retrieve-password title.
            setCenterTitleText(
                when (index) {
                    INDEX_VERIFICATION_CODE_LOGIN_VIEW, INDEX_PWD_LOGIN_VIEW -> {
                        ""
                    }
                    INDEX_BIND_BY_OBNOTRO_ACCOUNT_VIEW, INDEX_BIND_BY_PHONE_VERIFY_VIEW -> {
                        "绑定账号"
                    }
                    INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW, INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW -> {
                        "找回密码"
                    }
                    else -> {
                        ""
                    }
                }
            )
        }

        // The bottom login area is shown only on the two login panels.
        mBinding.llBottomLoginArea.visibility =
            if (index == INDEX_VERIFICATION_CODE_LOGIN_VIEW || index == INDEX_PWD_LOGIN_VIEW) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // 传递已输入的手机号
        handleNumberPassing(currentIndex, index)
    }

    /**
     * Copies the typed account from code login into password login. This happens only when
     * switching from index 0 to 1, only when the source text is not blank, and only when the
     * password panel's account field is empty. Example: typing a number on the code panel and then
     * switching fills the password panel, while an already filled password field is left
     * untouched.
     */
    private fun handleNumberPassing(srcIndex: Int, dstIndex: Int) {
        if (srcIndex == INDEX_VERIFICATION_CODE_LOGIN_VIEW && dstIndex == INDEX_PWD_LOGIN_VIEW) {
            mBinding.viewVerificationCodeLogin.inputAccount
                ?.takeIf { it.isNotBlank() }
                ?.also { inputPhoneNum ->
                    mBinding.viewPasswordLogin
                        .takeIf { passwordLoginView ->
                            passwordLoginView.inputAccount.isEmpty()
                        }
                        ?.apply {
                            this.inputAccount = inputPhoneNum
                        }
                }
        }
    }

    /**
     * Sets up the title bar, inflates only the two login panels, checks for WeChat and schedules
     * the one-key page. Bind panels are inflated later, when the view model asks for binding, and
     * retrieval panels when the help dialog picks password retrieval.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered on every destroy, so an instance destroyed by a
        // configuration change leaves the bus to the one created in its place.
        EventBus.getDefault().register(this)

        mBinding.titleBar.apply {
            setRightText("帮助")
            setRightTextColor(resources.getCompatColor(R.color.color_585865))
            setRightTextVisible(true)

            ContextCompat.getDrawable(this@LoginActivity2, R.drawable.close_black_bg_white)?.let {
                setLeftImg(it)
            }

            // The close icon and the system back key share handleBackClick. On a non-login panel
            // it returns to code login and consumes the click; on a login panel the screen
            // finishes.
            setLeftClickListener {
                handleBackClick().takeIf { !it }?.let {
                    finish()
                }
            }

            setRightClickListener {
                showLoginHelpDialog()
            }
        }

        mBinding.viewVerificationCodeLogin.inflate(null, uiCallback)
        mBinding.viewPasswordLogin.inflate(null, uiCallback)
        // setAutoStart(false) keeps the flipper from cycling through panels by itself, so panels
        // change only through setCurrentLoginView.
        mBinding.vfLogin.setAutoStart(false)
        // Two gradient strips, one fading from transparent to grey and one from grey to
        // transparent, frame the bottom area.
        mBinding.viewBottomArrowStart.background = buildShapeRectGradient(R.color.transparent, R.color.color_D1D1D1)
        mBinding.viewBottomArrowEnd.background = buildShapeRectGradient(R.color.color_D1D1D1, R.color.transparent)

        checkWeChatLogin()

        // The one-key page is opened 50 ms later, posted to the root view so it runs on the main
        // thread after initView has returned.
        mBinding.root.postDelayed({ tryShowPhoneOneKeyLogin() }, 50)
    }

    /**
     * Uses the same rule as the close icon: a non-login panel is replaced by code login instead of
     * leaving the screen.
     */
    override fun onBackPressed() {
        handleBackClick().takeIf { !it }?.let {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The one-key page is dismissed and the bus left on every destroy, but the login-intercept
        // manager is told the login flow has ended only when the activity is really finishing.
        tryDismissPhoneOneKeyLogin()
        EventBus.getDefault().unregister(this)

        if (isFinishing) {
            LoginInterceptCoroutinesManager.get().loginFinished()
        }

    }

    /**
     * Returns true when it handled back itself by switching to code login. Returns false when the
     * displayed panel is a login panel and the caller should close. A null current view counts as
     * non-login and also switches.
     */
    private fun handleBackClick(): Boolean {
        getCurrentLoginView().let {
            if (it == mBinding.viewVerificationCodeLogin || it == mBinding.viewPasswordLogin) {
                return false
            }

            setCurrentLoginView(mBinding.viewVerificationCodeLogin)
            return true
        }
    }

    /**
     * Each LiveData of LoginViewModel2 is observed with this activity as the lifecycle owner.
     * Loading states show the shared dialog, and every failed or successful state hides it again,
     * apart from the WeChat success that starts a login.
     */
    override fun createObserve() {
        super.createObserve()

        mViewModel.apply {
            errorResponse.observe(this@LoginActivity2) {
                // 如果是异常锁定账户返回，直接释放掉“获取验证码”按钮
                if (it.errorMsg == "当前账号被限制使用") {
                    hideLoading(1.0)
                    getCurrentLoginView()?.timerBtnStop()
                }
                ToastUtil.showToast(this@LoginActivity2, it.errorMsg)
            }

            // While a code is being sent the loading dialog shows. A failure also resets the
            // countdown that onTimerBtnClicked started before the request; a success only toasts.
            sendVerificationCodeEvent.observe(this@LoginActivity2) { state ->
                when (state) {
                    is UIState.OnBizLoading -> {
                        showLoadingDialog()
                    }
                    is UIState.OnBizFailed -> {
                        hideLoading(1.0)
                        getCurrentLoginView()?.timerBtnStop()
                        ToastUtil.showToast(this@LoginActivity2, "获取验证码失败，请稍后重试")
                    }
                    is UIState.OnBizSuccess<*> -> {
                        hideLoading(1.0)
                        ToastUtil.showToast(this@LoginActivity2, "获取验证码成功")
                    }
                    else -> {}
                }
            }

            // On success the data must be a Pair of state and code, which go straight into a
            // WeChat login request while the loading dialog stays up for that request. Any other
            // payload hides the dialog.
            wechatLoginInfoEvent.observe(this@LoginActivity2) { state ->
                when (state) {
                    is UIState.OnBizLoading -> {
                        showLoadingDialog()
                    }
                    is UIState.OnBizFailed -> {
                        hideLoading(1.0)
                    }
                    is UIState.OnBizSuccess<*> -> {
                        (state.data as? Pair<String, String>)?.let { (wxState, wxCode) ->
                            performLoginByWeChat(wxState, wxCode)
                        } ?: kotlin.run {
                            hideLoading(1.0)
                        }
                    }
                    else -> {}
                }
            }

            userLoginEvent.observe(this@LoginActivity2) { state ->
                when (state) {
                    is UIState.OnBizLoading -> {
                        showLoadingDialog()
                    }
                    is UIState.OnBizFailed -> {
                        hideLoading(1.0)
                    }
                    is UIState.OnBizSuccess<*> -> {
                        hideLoading(1.0)
                        (state.data as? LoginParams)?.also {
                            // Tracking runs only when the success data is a LoginParams. The
                            // toast, RESULT_OK and finish happen regardless, and because the
                            // activity is finishing, onDestroy reports the end of the login flow.
                            postLoginTrackEvent(it)
                        }
                        ToastUtil.showToast(this@LoginActivity2, "登录成功")
                        setResult(RESULT_OK)
                        finish()
                    }
                    else -> {}
                }
            }

            // The view model asks for binding after a WeChat login. Its params are kept for the
            // later login call, the bind panels are inflated with the WeChat platform, and the
            // phone-verify bind panel is shown.
            needBindAccountEvent.observe(this@LoginActivity2) { params ->
                this@LoginActivity2.bindWechatParams = params
                inflateBindAccountViews()
                setCurrentLoginView(mBinding.viewBindByPhoneVerify)
            }

            bindAccountResultEvent.observe(this@LoginActivity2) { success ->
                if (success) {
                    ToastUtil.showToast(this@LoginActivity2, getString(R.string.bind_success))
                }
            }

            // Only the panel displayed when the event arrives gets the slider, and a null value
            // counts as hidden.
            needShowSliderCheck.observe(this@LoginActivity2) { needShow ->
                getCurrentLoginView()?.sliderCheckVisible = (needShow == true)
            }

            retrievePwdEvent.observe(this@LoginActivity2) { state ->
                when (state) {
                    is UIState.OnBizLoading -> {
                        showLoadingDialog()
                    }
                    is UIState.OnBizFailed -> {
                        hideLoading(1.0)
                    }
                    is UIState.OnBizSuccess<*> -> {
                        // The success data is cast to a nullable String and toasted when present.
                        // The password login panel is then shown so the user can sign in with the
                        // new password.
                        hideLoading(1.0)
                        (state.data as String?)?.let {
                            ToastUtil.showToast(this@LoginActivity2, it)
                        }
                        onPostRetrievePwdSuccess()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Received through EventBus on the main thread. It needs a page context and a confirmed
     * agreement. The one-key agreement box is then marked checked, the confirm is tracked and the
     * pending one-key login is retried.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOneKeyLoginPrivacyCheckTip(bean: OneKeyLoginPrivacyCheckTipEvent) {
        getPageContext() ?: return

        if (!bean.hasConfirmedAgreement) {
            return
        }
        // 设置界面已开启协议的状态
        OneKeyLogin.setAgreementCheckState(true)
        loginCommonTrackEvent(scenesCheckTipDialogConfirmClicked = true)
        OneKeyLogin.retryLoginAction()
    }

    /**
     * Both bind panels get the WeChat platform and the shared callback.
     */
    private fun inflateBindAccountViews() {
        mBinding.viewBindByPhoneVerify.inflate(ThirdAccountPlatformEnum.WE_CHAT, uiCallback)
        mBinding.viewBindByObnotroAccount.inflate(ThirdAccountPlatformEnum.WE_CHAT, uiCallback)
    }

    /**
     * Wires the two retrieval tabs and inflates both retrieval panels with their verification way.
     * It runs on every pick of the retrieval help option, so the listeners are set again each
     * time.
     */
    private fun inflateRetrievePwdViews() {
        mBinding.tabRetrievePwdByPhoneVerify.setOnClickListener {
            setCurrentLoginView(mBinding.viewRetrievePwdByPhoneVerify)
        }
        mBinding.tabRetrievePwdByEmailVerify.setOnClickListener {
            setCurrentLoginView(mBinding.viewRetrievePwdByEmailVerify)
        }
        mBinding.viewRetrievePwdByPhoneVerify.inflate(VerifyWay.PHONE_NUM, uiCallback)
        mBinding.viewRetrievePwdByEmailVerify.inflate(VerifyWay.EMAIL, uiCallback)
    }

    private fun switchToRetrieveView() {
        inflateRetrievePwdViews()
        setCurrentLoginView(mBinding.viewRetrievePwdByPhoneVerify)
    }

    private fun onPostRetrievePwdSuccess() {
        setCurrentLoginView(mBinding.viewPasswordLogin)
    }

    /**
     * The WeChat entry is visible only when the app is installed. A click checks the displayed
     * panel's agreement box. If it is unchecked, the scene-1 prompt opens and its confirm requests
     * the WeChat authorization; if it is checked, or no panel is current, the request goes out
     * directly.
     */
    private fun checkWeChatLogin() {
        val installWechat = WeChatSdk.isInstallWechat().also {
            mBinding.thirdLoginWechat.isVisible = it
        }

        if (installWechat) {
            mBinding.thirdLoginWechat.setOnClickListener {
                getCurrentLoginView()?.takeIf { !it.checkAgreement }?.also {
                    showPrivacyCheckTipDialog(1) {
                        mViewModel.requestWeChatLoginInfo()
                    }
                    return@setOnClickListener
                }
                mViewModel.requestWeChatLoginInfo()
            }
        } else {
            // Without WeChat the click listener is cleared as well as the entry hidden.
            mBinding.thirdLoginWechat.setOnClickListener(null)
        }
    }

    /**
     * scenes chooses the prompt. Value 0 launches the one-key prompt activity with the agreement
     * name and link passed in and never calls onConfirm. Value 1 shows the in-page dialog. Any
     * other value shows nothing. Each shown prompt is tracked as a page visit.
     */
    private fun showPrivacyCheckTipDialog(scenes: Int, operatePrivacyName: String? = null, operatePrivacyUrl: String? = null, onConfirm: (View) -> Unit) {
        val pageContext = getPageContext() ?: return

        when (scenes) {
            0 -> {
                OneKeyLoginPrivacyCheckTipDialogActivity.launchBy(this@LoginActivity2, operatePrivacyName, operatePrivacyUrl)
                loginCommonTrackEvent(scenesCheckTipDialogShow = true)
            }
            1 -> {
                if (!::privacyCheckTipDialog.isInitialized) {
                    privacyCheckTipDialog = LoginPrivacyCheckTipDialog(pageContext)
                }
                // The body text alternates grey plain spans with blue clickable spans for the two
                // agreements, which open through uiCallback.onAgreementClicked against the
                // displayed panel. Confirming dismisses the dialog, ticks the displayed panel's
                // agreement box, tracks the confirm and only then runs the caller's onConfirm, so
                // the retried action finds the box already checked.
                privacyCheckTipDialog.show(
                    scenes,
                    supportFragmentManager,
                    "服务协议及隐私保护",
                    SpanUtils().apply {
                        append("为保障您的合法权益，请您先阅读并同意")
                        setForegroundColor(resources.getCompatColor(R.color.color_9E9E9E))

                        append("《示例平台用户协议》")
                        setClickSpan(resources.getCompatColor(R.color.color_3688EC), false) { view ->
                            getCurrentLoginView()?.also {
                                uiCallback.onAgreementClicked(AgreementType.OBNOTRO_GAME_SERVICE, view, it)
                            }
                        }

                        append("及")
                        setForegroundColor(resources.getCompatColor(R.color.color_9E9E9E))

                        append("《示例平台用户隐私协议》")
                        setClickSpan(resources.getCompatColor(R.color.color_3688EC), false) { view ->
                            getCurrentLoginView()?.also {
                                uiCallback.onAgreementClicked(AgreementType.OBNOTRO_PRIVACY, view, it)
                            }
                        }
                        append("，未注册手机号将自动注册")
                        setForegroundColor(resources.getCompatColor(R.color.color_9E9E9E))
                    }.create(),
                    onConfirm = {
                        privacyCheckTipDialog.dismiss()
                        getCurrentLoginView()?.checkAgreement = true
                        loginCommonTrackEvent(scenesCheckTipDialogConfirmClicked = true)
                        onConfirm(it)
                    }
                )
                loginCommonTrackEvent(scenesCheckTipDialogShow = true)
            }
        }

    }

    /**
     * Shared by every panel through inflate. The handlers that touch the UI first require a page
     * context, and most act on getCurrentLoginView rather than on the loginView argument.
     */
    private val uiCallback = object : LoginUICallback {
        override fun getLifecycleOwnerIns() = this@LoginActivity2

        override fun switchToRetrievePwd(v: View, loginView: LoginView) {
        }

        // Toggles between code login and password login, and only while one of those two is
        // displayed; on bind or retrieval panels the click is ignored.
        override fun switchLoginWay(v: View, loginView: LoginView) {
            getPageContext() ?: return
            val target = mBinding.vfLogin.displayedChild
            if (target != INDEX_VERIFICATION_CODE_LOGIN_VIEW
                && target != INDEX_PWD_LOGIN_VIEW
            ) {
                return
            }

            mBinding.apply {
                when (getCurrentLoginView()) {
                    viewVerificationCodeLogin -> {
                        setCurrentLoginView(viewPasswordLogin)
                    }
                    viewPasswordLogin -> {
                        setCurrentLoginView(viewVerificationCodeLogin)
                    }
                    else -> {}
                }

            }
        }

        // Checks the displayed panel's account before a code is sent. On the email retrieval panel
        // any non-blank text without Chinese characters passes; elsewhere the account must pass
        // isPhoneNum. On success the countdown starts before the request, and the LoginParams
        // factory follows the panel, with the login phone code as the default, which also covers
        // the bind phone panel. A failed check or a missing panel falls through to a toast worded
        // for email or for phone.
        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            getPageContext() ?: return

            getCurrentLoginView()?.also { loginView ->
                loginView.inputAccount?.takeIf {
                    if (getCurrentLoginView() == mBinding.viewRetrievePwdByEmailVerify) {
                        it.isNotBlank() && it.any { char -> TextUtils.textType(char.toString()) == "chinese" }.not()
                    } else {
                        it.isPhoneNum()
                    }
                }?.also { accountNum ->
                    inputView.timerBtnStart()
                    mViewModel.sendVerificationCode(
                        getCurrentLoginView()
                            .let {
                                when (it) {
                                    mBinding.viewRetrievePwdByPhoneVerify -> {
                                        LoginParams.createByRetrievePwdSendPhoneVerifyCode(accountNum)
                                    }
                                    mBinding.viewRetrievePwdByEmailVerify -> {
                                        LoginParams.createByRetrievePwdSendEmailVerifyCode(accountNum)
                                    }
                                    else -> {
                                        LoginParams.createByLoginSendPhoneVerifyCode(accountNum)
                                    }
                                }
                            }
                    )
                    return@onTimerBtnClicked
                }
            }

            ToastUtil.showToast(
                this@LoginActivity2,
                if (getCurrentLoginView() == mBinding.viewRetrievePwdByEmailVerify) {
                    "邮箱格式有误，请重新输入"
                } else {
                    "请输入正确的手机号"
                }
            )
        }

        // Both agreement types open their page through JumpFile; the loginView and v arguments are
        // not read.
        override fun onAgreementClicked(type: AgreementType, v: View, loginView: LoginView) {
            getPageContext() ?: return

            when (type) {
                AgreementType.OBNOTRO_GAME_SERVICE -> {
                    JumpFile.jump(this@LoginActivity2, "https://www.vendor.example/mobile/agreement")
                }
                AgreementType.OBNOTRO_PRIVACY -> {
                    JumpFile.jump(this@LoginActivity2, "https://www.vendor.example/mobile/privacy")
                }
            }
        }

        // Only a manual tick that checks the box is tracked. Unticking and programmatic changes,
        // such as the prompt confirm, are not tracked.
        override fun onAgreementCheckedChanged(currentChecked: Boolean, byManual: Boolean, v: View, loginView: LoginView) {
            if (currentChecked && byManual) {
                loginCommonTrackEvent(scenesAgreementChecked = true)
            }
        }

        // An unchecked agreement on the displayed panel opens the scene-1 prompt, and its confirm
        // runs the same login path. With the box checked, or with no panel, the login runs at
        // once.
        override fun onLoginBtnClicked(v: View, loginView: LoginView) {
            getPageContext() ?: return

            getCurrentLoginView()?.takeIf { !it.checkAgreement }?.also {
                showPrivacyCheckTipDialog(1) {
                    handleAccountLoginWhenAgreementChecked()
                }
                return
            }
            handleAccountLoginWhenAgreementChecked()
        }

        override fun onIMEAction(s: String, view: SimpleInputView): Boolean {
            return super.onIMEAction(s, view)
        }

        override fun onInputChanged(s: String, view: SimpleInputView) {
            super.onInputChanged(s, view)
        }

        // The two bind panels link to each other through this switch and the next one.
        override fun switchToObnotroAccountToBind(v: View, loginView: LoginView) {
            getPageContext() ?: return
            setCurrentLoginView(mBinding.viewBindByObnotroAccount)
        }

        override fun switchToPhoneVerifyToBind(v: View, loginView: LoginView) {
            getPageContext() ?: return
            setCurrentLoginView(mBinding.viewBindByPhoneVerify)
        }

        // Only the two retrieval panels submit. The verify way passed on decides which account
        // rule performRetrievePwdByVerificationCode applies.
        override fun onRetrievePwdConfirmBtnClicked(v: View, loginView: LoginView) {
            getPageContext() ?: return
            when (getCurrentLoginView()) {
                mBinding.viewRetrievePwdByPhoneVerify -> {
                    performRetrievePwdByVerificationCode(VerifyWay.PHONE_NUM)
                }
                mBinding.viewRetrievePwdByEmailVerify -> {
                    performRetrievePwdByVerificationCode(VerifyWay.EMAIL)
                }
                else -> {}
            }
        }
    }

    /**
     * Dispatches by displayed panel. Login panels log in without bind params, while bind panels
     * attach the stored bindWechatParams. Any other panel does nothing.
     */
    fun handleAccountLoginWhenAgreementChecked() {
        getCurrentLoginView().also {
            when {
                it == mBinding.viewVerificationCodeLogin -> {
                    performLoginByVerificationCode()
                }
                it == mBinding.viewPasswordLogin -> {
                    performLoginByPassword()
                }
                it == mBinding.viewBindByPhoneVerify -> {
                    performLoginByVerificationCode(bindWechatParams)
                }
                it == mBinding.viewBindByObnotroAccount -> {
                    performLoginByPassword(bindWechatParams)
                }
            }
        }
    }

    /**
     * Reads account and code from whichever of code login or bind-by-phone is displayed, and
     * returns silently for any other panel. An account failing isPhoneNum gives the phone toast. A
     * code shorter than 6 characters falls out of the chain to the incomplete-code toast. Example:
     * a valid number with a 4-digit code reaches the last toast, while a valid number with 6
     * digits sends userLogin and returns.
     */
    private fun performLoginByVerificationCode(bindParams: BindWechatParams? = null) {
        (when (getCurrentLoginView()) {
            mBinding.viewVerificationCodeLogin -> {
                mBinding.viewVerificationCodeLogin
            }
            mBinding.viewBindByPhoneVerify -> {
                mBinding.viewBindByPhoneVerify
            }
            else -> {
                return
            }
        }).inputAccount
            .takeIf { it.isPhoneNum() }
            ?.also { accountNum ->
                (when (getCurrentLoginView()) {
                    mBinding.viewVerificationCodeLogin -> {
                        mBinding.viewVerificationCodeLogin
                    }
                    mBinding.viewBindByPhoneVerify -> {
                        mBinding.viewBindByPhoneVerify
                    }
                    else -> {
                        return
                    }
                }).inputVerificationCode
                    .takeIf { it.length >= 6 }
                    ?.let { verificationCode ->
                        mViewModel.userLogin(
                            LoginParams.createByVerificationCodeLogin(
                                accountNum,
                                verificationCode,
                                bindParams
                            )
                        )
                        return
                    }
            } ?: kotlin.run {
            ToastUtil.showToast(this, "请输入正确的手机号")
            return
        }
        ToastUtil.showToast(this, "请输入完整的验证码")
    }

    /**
     * Used by password login and by bind-by-account. Account and password must each be non-blank
     * and contain no character that TextUtils.textType reports as Chinese. When the view model has
     * turned the slider on for this panel, its result must be present and is sent with the login.
     * With the slider off, the result is sent as read from the panel, possibly null.
     */
    private fun performLoginByPassword(bindParams: BindWechatParams? = null) {
        // 获取账户
        val inputAccount = (when (getCurrentLoginView()) {
            mBinding.viewPasswordLogin -> {
                mBinding.viewPasswordLogin
            }
            mBinding.viewBindByObnotroAccount -> {
                mBinding.viewBindByObnotroAccount
            }
            else -> {
                return
            }
        }).inputAccount.takeIf { it.isNotBlank() && it.any { char -> TextUtils.textType(char.toString()) == "chinese" }.not() }
        if (inputAccount == null) {
            ToastUtil.showToast(this@LoginActivity2, "手机号或邮箱格式有误，请重新输入")
            return
        }

        // 获取密码
        val inputPassword = (when (getCurrentLoginView()) {
            mBinding.viewPasswordLogin -> {
                mBinding.viewPasswordLogin
            }
            mBinding.viewBindByObnotroAccount -> {
                mBinding.viewBindByObnotroAccount
            }
            else -> {
                return
            }
        }).inputPassword.takeIf { it.isNotBlank() && it.any { char -> TextUtils.textType(char.toString()) == "chinese" }.not() }
        if (inputPassword == null) {
            ToastUtil.showToast(this@LoginActivity2, "密码格式有误，请重新输入")
            return
        }

        val needSliderCheck = getCurrentLoginView()?.sliderCheckVisible == true
        val sliderResultData = getCurrentLoginView()?.sliderCheckResultData
        // Example: a shown slider that has not been passed gives a null result and the slider
        // toast, while a hidden slider skips this check.
        if (needSliderCheck && sliderResultData == null) {
            ToastUtil.showToast(this@LoginActivity2, "请先通过滑块测试")
            return
        }
        mViewModel.userLogin(LoginParams.createByAccountPwdLogin(inputAccount, inputPassword, bindParams, sliderResultData))
    }

    /**
     * Both WeChat values must be non-blank, and the displayed panel's agreement box must be
     * checked at this point. Otherwise nothing is sent, and only the agreement case shows a toast.
     */
    private fun performLoginByWeChat(wxState: String, wxCode: String) {
        getPageContext() ?: return
        wxState.takeIf { it.isNotBlank() }
            ?.takeIf { wxCode.isNotBlank() }
            ?.also {
                getCurrentLoginView()?.also {
                    if (!it.checkAgreement) {
                        ToastUtil.showToast(this@LoginActivity2, "请阅读并勾选页面协议")
                        return
                    }
                }

                mViewModel.userLogin(
                    LoginParams.createByWeChatLogin(wxState, wxCode)
                )
            }
    }

    /**
     * @param result 非空有效
     * */
    private fun performLoginByPhoneOneKey(result: String) {
        // Blank results are dropped without a toast; onOneKeyLoginResult already filters out blank
        // payloads before calling this.
        getPageContext() ?: return

        result.takeIf { it.isNotBlank() }?.also {
            mViewModel.userLogin(
                LoginParams.createByPhoneOneKeyLogin(result)
            )
        }
    }

    /**
     * Receives one-key page events; the init and phone pre-fetch results only defer to the
     * interface defaults.
     */
    private val oneKeyLoginCallback = object : OneKeyLoginUICallback {
        override fun onInitResult(isSuccess: Boolean) {
            super.onInitResult(isSuccess)
        }

        override fun onPreGetPhoneResult(isSuccess: Boolean) {
            super.onPreGetPhoneResult(isSuccess)
        }

        // Without a page context the page is dismissed. Otherwise the in-page one-key entry is
        // shown only if the page opened. Clicking it disables further clicks and opens the page
        // again.
        override fun onOpenOneKeyLoginPageResult(openSuccess: Boolean) {
            getPageContext() ?: kotlin.run {
                tryDismissPhoneOneKeyLogin()
                return
            }

            mBinding.phoneOneKeyLogin.isVisible = openSuccess

            if (openSuccess) {
                mBinding.phoneOneKeyLogin.setOnClickListener {
                    mBinding.phoneOneKeyLogin.isClickable = false
                    tryShowPhoneOneKeyLogin()
                }
            } else {
                mBinding.phoneOneKeyLogin.setOnClickListener(null)
            }
        }

        override fun onOtherLoginWayBtnClicked() {
            getPageContext() ?: return
            tryDismissPhoneOneKeyLogin()
        }

        // With agreement info from OneKeyLogin, the scene-0 prompt activity is launched with its
        // name and link; otherwise only a toast asks the user to tick the agreement.
        override fun onPromptToCheckAgreement() {
            getPageContext()?.also {
                OneKeyLogin.getOperateAgreementInfo(it)?.also {
                    showPrivacyCheckTipDialog(0, it.first, it.second) {}
                } ?: ToastUtil.showToast(this@LoginActivity2, "请阅读并勾选页面协议")
            }
        }

        // The page is dismissed before the result is handled. A non-blank payload becomes a
        // one-key login request; a null or blank one shows the authorization-failed toast.
        override fun onOneKeyLoginResult(resultPayload: String?) {
            getPageContext() ?: return
            tryDismissPhoneOneKeyLogin()
            resultPayload
                ?.takeIf { it.isNotBlank() }
                ?.also {
                    performLoginByPhoneOneKey(it)
                }
                ?: kotlin.run {
                    ToastUtil.showToast(this@LoginActivity2, "授权失败，请尝试其他登录方式或稍后重试")
                }
        }

        override fun onOneKeyLoginAgreementCheckedChanged(currentChecked: Boolean, byManual: Boolean) {
            if (currentChecked && byManual) {
                loginCommonTrackEvent(scenesAgreementChecked = true)
            }
        }
    }

    /**
     * An exception from opening the page is caught and dropped, so the page does not appear. This
     * runs both from the delayed post in initView and from the entry button.
     */
    private fun tryShowPhoneOneKeyLogin() {
        try {
            OneKeyLogin.openOneKeyLogin(this, oneKeyLoginCallback)
        } catch (e: Exception) {
        }
    }

    private fun tryDismissPhoneOneKeyLogin() {
        OneKeyLogin.dismissOneKeyLoginPage()
    }

    /**
     * Checks the displayed retrieval panel in order and stops at the first failure: the account by
     * verify way, a code of at least 6 characters, a new password that is non-blank and has no
     * Chinese characters, a confirmation equal to the new password, and then a slider result,
     * which is required here whether or not the slider is shown. A failing step falls out of its
     * chain to the toast placed after it. Example: a valid phone, a 6-digit code and a blank new
     * password reach the password-format toast.
     */
    private fun performRetrievePwdByVerificationCode(verifyWay: VerifyWay) {
        getCurrentLoginView()?.run {
            inputAccount
                ?.takeIf {
                    when (verifyWay) {
                        VerifyWay.PHONE_NUM -> {
                            it.isPhoneNum()
                        }
                        VerifyWay.EMAIL -> {
                            it.isNotBlank() && it.any { char -> TextUtils.textType(char.toString()) == "chinese" }.not()
                        }
                    }
                }
                ?.also { accountNum ->
                    getCurrentLoginView()
                        ?.inputVerificationCode
                        ?.takeIf { it.length >= 6 }
                        ?.also { verificationCode ->
                            getCurrentLoginView()?.run {
                                inputNewPassword
                                    ?.takeIf { it.isNotBlank() && it.any { char -> TextUtils.textType(char.toString()) == "chinese" }.not() }
                                    ?.also { newPassword ->
                                        getCurrentLoginView()?.run {
                                            // it is the confirmed password, equal to newPassword
                                            // at this point, and it goes into the params alongside
                                            // it.
                                            inputConfirmedNewPassword.takeIf { it == newPassword }?.also {
                                                val sliderResultData = getCurrentLoginView()?.sliderCheckResultData
                                                if (sliderResultData == null) {
                                                    ToastUtil.showToast(this@LoginActivity2, "请先通过滑块测试")
                                                    return
                                                }
                                                mViewModel.retrievePwd(
                                                    LoginParams.createByRetrievePwdByVerify(
                                                        verifyWay,
                                                        accountNum,
                                                        verificationCode,
                                                        newPassword,
                                                        it,
                                                        sliderResultData
                                                    )
                                                )
                                                return
                                            } ?: kotlin.run {
                                                ToastUtil.showToast(this@LoginActivity2, "密码不一致")
                                                return
                                            }
                                        }
                                    }

                                ToastUtil.showToast(this@LoginActivity2, "密码格式有误，请重新输入")
                                return
                            }
                        }

                    ToastUtil.showToast(this@LoginActivity2, "请输入完整的验证码")
                    return
                }
        }

        // Reached when there is no current panel or when the account fails the rule of verifyWay.
        ToastUtil.showToast(
            this,
            when (verifyWay) {
                VerifyWay.PHONE_NUM -> "请输入正确的手机号"
                VerifyWay.EMAIL -> "邮箱格式有误，请重新输入"
            }
        )
    }

    /**
     * Picks are matched by the same literal strings placed in helpList, so renaming an entry means
     * changing both places. Only the first picked item is used.
     */
    private fun showLoginHelpDialog() {
        val pageContext = getPageContext() ?: return

        if (!::helpDialog.isInitialized) {
            helpDialog = CommonPickListDialog<String>(pageContext)
        }

        val helpList = listOf(
            "找回密码",
            "其他常见账号问题"
        )

        helpDialog.show(
            dataList = helpList,
            fragmentManager = supportFragmentManager,
            textTransformer = { it },
            onConfirmed = {
                getPageContext() ?: return@show

                it.firstOrNull()?.also {
                    when (it) {
                        "找回密码" -> {
                            switchToRetrieveView()
                        }
                        "其他常见账号问题" -> {
                            // The other-questions entry routes to a support page instead of
                            // switching panels.
                            routing("https://support.vendor.example/mobile/")
                        }
                    }
                }
            }
        )
    }

    /**
     * Needs MainActivity.userInfo, otherwise nothing is tracked. A newly registered user first
     * gets a registration event, but only for code login (type 1) or one-key login (type 2). Every
     * login type except UNKNOWN then gets a login event, coded 0 for password, 1 for code, 2 for
     * one-key and 3 for WeChat.
     */
    private fun postLoginTrackEvent(loginParams: LoginParams) {
        val userInfo = MainActivity.userInfo ?: return
        userInfo.takeIf {
            // 是否是新注册用户
            it.isNewlyRegisteredUser
        }?.also {
            when (loginParams.loginType) {
                LoginParams.LoginType.VERIFICATION_CODE -> {
                    "1"
                }
                LoginParams.LoginType.PWD -> {
                    null
                }
                LoginParams.LoginType.WE_CHAT -> {
                    null
                }
                LoginParams.LoginType.PHONE_ONE_KEY -> {
                    "2"
                }
                LoginParams.LoginType.UNKNOWN -> {
                    null
                }
            }?.also { registerType ->
                loginCommonTrackEvent(
                    scenesNewUserRegistered = true,
                    eventParams = mapOf(
                        "register_type" to registerType
                    )
                )
            }
        }

        when (loginParams.loginType) {
            LoginParams.LoginType.VERIFICATION_CODE -> {
                "1"
            }
            LoginParams.LoginType.PWD -> {
                "0"
            }
            LoginParams.LoginType.WE_CHAT -> {
                "3"
            }
            LoginParams.LoginType.PHONE_ONE_KEY -> {
                "2"
            }
            LoginParams.LoginType.UNKNOWN -> {
                null
            }
        }?.also { loginType ->
            loginCommonTrackEvent(
                scenesPostLogin = true,
                eventParams = mapOf(
                    "login_type" to loginType
                )
            )
        }
    }

    /**
     * Posts at most one event per call, chosen by the first true flag in declaration order. For
     * example, passing both the show flag and the confirm flag posts only the page visit.
     * eventParams are used only by the registration and login events and default to an empty map.
     */
    private fun loginCommonTrackEvent(
        scenesCheckTipDialogShow: Boolean = false,
        scenesCheckTipDialogConfirmClicked: Boolean = false,
        scenesAgreementChecked: Boolean = false,
        scenesNewUserRegistered: Boolean = false,
        scenesPostLogin: Boolean = false,
        eventParams: Map<String, Any>? = null
    ) {
        if (scenesCheckTipDialogShow) {
            Tracker.postTrackTryDirectly(
                "visitPage",
                mapOf(
                    "page_name" to "privacy_agreement_page"
                )
            )
        } else if (scenesCheckTipDialogConfirmClicked) {
            Tracker.postTrackTryDirectly(
                "privacy_comfirm_click",
                mapOf(
                    "page_name" to "privacy_agreement_page"
                )
            )
        } else if (scenesAgreementChecked) {
            Tracker.postTrackTryDirectly(
                "privacy_select_click",
                mapOf(
                    "page_name" to "login_page"
                )
            )
        } else if (scenesNewUserRegistered) {
            Tracker.postTrackTryDirectly(
                "register_complete_get",
                eventParams ?: mapOf()
            )
        } else if (scenesPostLogin) {
            Tracker.postTrackTryDirectly(
                "login_succcess_get",
                eventParams ?: mapOf()
            )
        }
    }

}
