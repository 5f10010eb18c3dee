/*
 * Hosts six pages in a ViewFlipper (code and password login, two account-binding and two
 * password-retrieval pages), plus retrieval tabs and a row of alternative login buttons. Every
 * switch goes through the currentLoginView setter, which picks a slide direction from page
 * indices, flips, toggles the tabs, asks the parent to update the header, shows or hides the
 * alternative row and may carry the typed account over. Input getters and state checks read
 * whichever page is displayed. inflate runs first to store the callback and detect WeChat and QQ;
 * the bind and retrieve pages are set up only by inflateBindAccount and inflateRetrievePwd.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.qq.QQModule
import com.priritia.sonkwoandroid.wechat.WeChatSdk

/**
 * 简易登录UI
 *
 * 由承载各个子登录页面的ViewFlipper, 找回密码的两个Tab, 以及"其他登录方式"区域
 * (手机号一键登录 / 微信登录 / QQ登录) 组成
 */
class SimpleLoginUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Parent-side contract; the same object is also handed to each sub-page's inflate, so it
     * receives their LoginUICallback events as well, while these four methods are called by this
     * class itself.
     */
    interface Callback : LoginUICallback {

        //手机号一键登录事件回调
        fun onPhoneOneKeyLoginClicked(view: View)

        //微信登录事件回调
        fun onThirdWeChatClicked(view: View)

        //QQ登录事件回调
        fun onThirdQQClicked(view: View)

        //更新登录UI Header内容
        fun updateLoginUIHeader(titleText: String, showHelpBtn: Boolean)
    }

    companion object {
        /**
         * Flipper child positions; they must follow the order of the addAll call in init, because
         * both the currentLoginView getter and getPageIndex translate between page and index with
         * this table. Only the two login indices are public.
         */
        const val INDEX_VERIFICATION_CODE_LOGIN_VIEW = 0
        const val INDEX_PWD_LOGIN_VIEW = 1
        private const val INDEX_BIND_BY_PHONE_VERIFY_VIEW = 2
        private const val INDEX_BIND_BY_OBNOTRO_ACCOUNT_VIEW = 3
        private const val INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW = 4
        private const val INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW = 5
    }

    /**
     * 父页面回调委托对象
     */
    private var outerDelegate: Callback? = null

    /**
     * 当前的内容显示页面
     * 读取时以subLoginViewFlipper当前显示的子页面为准
     */
    var currentLoginView: LoginView? = null
        get() = when (subLoginViewFlipper.displayedChild) {
            // Reads the flipper's displayed child rather than the backing field; an index outside
            // 0 to 5 yields null.
            INDEX_VERIFICATION_CODE_LOGIN_VIEW -> loginByVerifyCodeView
            INDEX_PWD_LOGIN_VIEW -> loginByPwdView
            INDEX_BIND_BY_PHONE_VERIFY_VIEW -> bindAccountByVerifyCodeView
            INDEX_BIND_BY_OBNOTRO_ACCOUNT_VIEW -> bindAccountByPwdView
            INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW -> retrievePwdByPhoneVerifyView
            INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW -> retrievePwdByEmailVerifyView
            else -> null
        }
        set(loginView) {

            // The early return compares against the last assigned value in the backing field, not
            // the getter's result. Before the first assignment that field is null, so the first
            // showLoginByVerifyCode still runs the whole update even though index 0 is already
            // displayed.
            if (field == loginView) {
                return
            }

            field = loginView

            // Assigning null only clears the backing field; the displayed page, tabs and header
            // stay as they are.
            if (loginView != null) {

                // A view that is not one of the six pages maps to null, so nothing further happens
                // for it.
                getPageIndex(loginView)?.let { pageIndexValue ->

                    val pageCurrentIndex = subLoginViewFlipper.displayedChild

                    // 切换动画形式
                    if (pageIndexValue != pageCurrentIndex) {
                        subLoginViewFlipper.apply {
                            // Moving to a higher index slides the new page in from the right and
                            // the old one out to the left; e.g. going from 0 (code login) to 4
                            // (retrieve by phone) uses slide_in_right and slide_out_left, while 4
                            // back to 0 uses the mirrored pair. When the index is unchanged, the
                            // animations from the previous switch stay set.
                            inAnimation = if (pageIndexValue > pageCurrentIndex) {
                                slide_in_right
                            } else {
                                slide_in_left
                            }

                            outAnimation = if (pageIndexValue > pageCurrentIndex) {
                                slide_out_left
                            } else {
                                slide_out_right
                            }
                        }
                    }

                    // The animations must be set before this assignment, since ViewFlipper plays
                    // them when the displayed child changes.
                    subLoginViewFlipper.displayedChild = pageIndexValue

                    // Both tabs are visible only on the two retrieval pages, and exactly one of
                    // them is selected there; on every other page both are GONE and unselected.
                    retrievePwdByPhoneVerifyTabView.apply {
                        isSelected = pageIndexValue == INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW
                        val needToShow = pageIndexValue == INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW || pageIndexValue == INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW
                        visibility = if (needToShow) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                    retrievePwdByEmailVerifyTabView.apply {
                        isSelected = pageIndexValue == INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW
                        val needToShow = pageIndexValue == INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW || pageIndexValue == INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW
                        visibility = if (needToShow) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                    //生成Header文案并更新该文案
                    val newHeaderText = when (pageIndexValue) {
                        // Only the binding and retrieval pages get a title; the two login pages
                        // send an empty string.
                        INDEX_BIND_BY_PHONE_VERIFY_VIEW -> "绑定账号"
                        INDEX_BIND_BY_OBNOTRO_ACCOUNT_VIEW -> "绑定账号"
                        INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW,
                        INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW -> "找回密码"
                        else -> ""

                    }
                    // The help button is requested only on the two login pages, the same pages
                    // that show the alternative-login row.
                    val showHelpBtn = when (pageIndexValue) {
                        INDEX_VERIFICATION_CODE_LOGIN_VIEW, INDEX_PWD_LOGIN_VIEW -> true
                        else -> false
                    }
                    // Nothing reaches the parent before inflate has stored outerDelegate.
                    outerDelegate?.updateLoginUIHeader(newHeaderText, showHelpBtn)

                    //其他登录方式区域的显示规则
                    setMoreLoginAreaCheckShow(
                        pageIndexValue == INDEX_VERIFICATION_CODE_LOGIN_VIEW || pageIndexValue == INDEX_PWD_LOGIN_VIEW
                    )


                    //不同页面跳转时候对于"账号"输入项的填充规则
                    handleNumberPassing(pageCurrentIndex, pageIndexValue)

                }

            }

        }

    /**
     * 是否支持手机号一键登录 / 微信登录 / QQ登录
     */
    private var supportPhoneOneKeyLogin = false
    /**
     * Set by checkWeChatLogin and checkQQLogin from whether the client app is installed; the phone
     * flag comes only from markPhoneOneKeyLoginSupportive.
     */
    private var supportThirdWeChatLogin = false
    private var supportThirdQQLogin = false
    /**
     * True when at least one alternative is supported; it drives the title and its two divider
     * lines, so with no supported way the whole row stays hidden even when showing is requested.
     */
    private val hasMoreLoginWay: Boolean
        get() = supportPhoneOneKeyLogin || supportThirdWeChatLogin || supportThirdQQLogin

    // 其他登录方式区域的CheckBox是否需要显示
    private val moreLoginAreaCheckShow: Boolean
        get() = false

    /**
     * With true, each element's visibility follows its support flag; with false, all six are
     * hidden regardless of the flags.
     */
    private fun setMoreLoginAreaCheckShow(value: Boolean) {
        if (value) {
            moreLoginWayTitleView.isVisible = hasMoreLoginWay
            moreLoginWayTitleStartView.isVisible = hasMoreLoginWay
            moreLoginWayTitleEndView.isVisible = hasMoreLoginWay
            phoneOneKeyLoginBtn.isVisible = supportPhoneOneKeyLogin
            thirdWeChatLoginBtn.isVisible = supportThirdWeChatLogin
            thirdQQLoginBtn.isVisible = supportThirdQQLogin
        } else {
            ObnotroUIUtil.hide(moreLoginWayTitleView)
            ObnotroUIUtil.hide(moreLoginWayTitleStartView)
            ObnotroUIUtil.hide(moreLoginWayTitleEndView)
            ObnotroUIUtil.hide(phoneOneKeyLoginBtn)
            ObnotroUIUtil.hide(thirdWeChatLoginBtn)
            ObnotroUIUtil.hide(thirdQQLoginBtn)
        }
    }

    /**
     * Matches the argument against the six page fields in index order; any other view gives null.
     */
    private fun getPageIndex(pageIndexView: LoginView): Int? {
        return when (pageIndexView) {
            loginByVerifyCodeView -> INDEX_VERIFICATION_CODE_LOGIN_VIEW
            loginByPwdView -> INDEX_PWD_LOGIN_VIEW
            bindAccountByVerifyCodeView -> INDEX_BIND_BY_PHONE_VERIFY_VIEW
            bindAccountByPwdView -> INDEX_BIND_BY_OBNOTRO_ACCOUNT_VIEW
            retrievePwdByPhoneVerifyView -> INDEX_RETRIEVE_PWD_BY_PHONE_VERIFY_VIEW
            retrievePwdByEmailVerifyView -> INDEX_RETRIEVE_PWD_BY_EMAIL_VERIFY_VIEW
            else -> null
        }
    }

    /**
     * These input getters forward to the displayed page and give null when the flipper shows an
     * index outside the table.
     */
    val inputAccount: String?
        get() {
            return currentLoginView?.inputAccount
        }

    val inputVerifyCode: String?
        get() {
            return currentLoginView?.inputVerificationCode
        }

    val inputPwd: String?
        get() {
            return currentLoginView?.inputPassword
        }

    val inputNewPwd: String?
        get() {
            return currentLoginView?.inputNewPassword
        }
    val inputConfirmedNewPwd: String?
        get() {
            return currentLoginView?.inputConfirmedNewPassword
        }

    /**
     * True only when a page is displayed and its agreement box is unchecked; with no mapped page
     * it reports false.
     */
    val needToCheckLoginAgreements: Boolean
        get() {
            val currentLoginView = currentLoginView
            return currentLoginView != null && !currentLoginView.checkAgreement
        }

    /**
     * Each flag compares the page from the currentLoginView getter with one page field, so they
     * follow the flipper's displayed child.
     */
    val inLoginByVerifyCode: Boolean
        get() = currentLoginView == loginByVerifyCodeView

    val inLoginByPwd: Boolean
        get() = currentLoginView == loginByPwdView

    val inBindAccountByVerifyCode: Boolean
        get() = currentLoginView == bindAccountByVerifyCodeView

    val inBindAccountByPwd: Boolean
        get() = currentLoginView == bindAccountByPwdView

    val inRetrievePwdByPhoneVerify: Boolean
        get() = currentLoginView == retrievePwdByPhoneVerifyView

    val inRetrievePwdByEmailVerify: Boolean
        get() = currentLoginView == retrievePwdByEmailVerifyView


    //region 子布局区域

    //region 声明子组件
    private val subLoginViewFlipper = ViewFlipper(context).apply {
        // Ids are generated for every child so that the ConstraintSet in init can refer to them.
        id = generateViewId()
        layoutParams = ConstraintParams(true)
    }

    //region 定义页面
    private val loginByVerifyCodeView = LoginVerificationCodeView(context).apply {
        // Login and bind pages of the same method share a view class; which role each plays is set
        // only by the inflate overload called on it.
        id = generateViewId()
        layoutParams = FrameParams(true)
    }

    private val loginByPwdView = LoginPasswordView(context).apply {
        id = generateViewId()
        layoutParams = FrameParams(true)
    }

    private val bindAccountByVerifyCodeView = LoginVerificationCodeView(context).apply {
        id = generateViewId()
        layoutParams = FrameParams(true)
    }

    private val bindAccountByPwdView = LoginPasswordView(context).apply {
        id = generateViewId()
        layoutParams = FrameParams(true)
    }

    private val retrievePwdByPhoneVerifyTabView: View = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = "手机验证"
        updatePaddings(start = 15.dp.toInt(), top = 6.dp.toInt())
        setDrawable(
            bottom = resources.getCompatDrawable(com.priritia.R.drawable.shape_tab_line_indicator_black),
            padding = 5.dp.toInt()
        )
        // Created hidden; only the currentLoginView setter makes the tabs visible, and only on the
        // retrieval pages.
        ObnotroUIUtil.hide(this)
    }

    private val retrievePwdByPhoneVerifyView = RetrievePwdByVerificationCodeView(context).apply {
        id = generateViewId()
        layoutParams = FrameParams(true)
    }

    private val retrievePwdByEmailVerifyTabView: View = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = "邮箱验证"
        updatePaddings(start = 15.dp.toInt(), top = 6.dp.toInt())
        setDrawable(
            bottom = resources.getCompatDrawable(com.priritia.R.drawable.shape_tab_line_indicator_black),
            padding = 5.dp.toInt()
        )
        ObnotroUIUtil.hide(this)
    }

    private val retrievePwdByEmailVerifyView = RetrievePwdByVerificationCodeView(context).apply {
        id = generateViewId()
        layoutParams = FrameParams(true)
    }
    //endregion

    private val moreLoginWayTitleStartView: View = FrameLayout(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(
            widthPX = 20.dp.toInt(),
            heightPX = 1.dp.toInt()
        )
        // The start and end dividers pass the same two colors in opposite orders; if the builder
        // returns null the background stays unset.
        buildShapeRectGradient(
            com.priritia.R.color.transparent,
            com.priritia.R.color.color_D1D1D1
        )?.let { background = it }
        ObnotroUIUtil.hide(this)
    }

    private val moreLoginWayTitleView: View = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))

        text = "其他登录方式"
        ObnotroUIUtil.hide(this)
    }

    private val moreLoginWayTitleEndView: View = FrameLayout(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(
            widthPX = 20.dp.toInt(),
            heightPX = 1.dp.toInt()
        )
        buildShapeRectGradient(
            com.priritia.R.color.color_D1D1D1,
            com.priritia.R.color.transparent
        )?.let { background = it }
        ObnotroUIUtil.hide(this)
    }

    private val phoneOneKeyLoginBtn: View = AppCompatImageView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(
            widthPX = 72.dp.toInt(),
            heightPX = 50.dp.toInt()
        ).apply {
            // Packed style is set on the phone button because it heads the chain and
            // ConstraintLayout reads the chain style from the head. Buttons turned off with
            // isVisible = false become GONE, which the chain skips, so the rest stay packed
            // together.
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.ic_login_by_phone_one_key))
        ObnotroUIUtil.hide(this)
    }

    private val thirdWeChatLoginBtn: View = AppCompatImageView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(
            widthPX = 72.dp.toInt(),
            heightPX = 50.dp.toInt()
        )
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.ic_login_by_wechat))
        ObnotroUIUtil.hide(this)
    }

    private val thirdQQLoginBtn: View = AppCompatImageView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(
            widthPX = 72.dp.toInt(),
            heightPX = 50.dp.toInt()
        )
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.ic_login_by_qq))
        ObnotroUIUtil.hide(this)
    }
    //endregion

    //region 动画
    private val slide_in_left: TranslateAnimation by lazy {
        // TranslateAnimation takes type/value pairs for fromX, toX, fromY, toY: this page starts
        // one parent width to the left and ends at offset 0, with Y fixed at 0. All four
        // animations last 200 ms and are built lazily on first use.
        TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -1F, Animation.ABSOLUTE,
            0F, Animation.ABSOLUTE, 0F,
            Animation.ABSOLUTE, 0F
        ).apply {
            duration = 200L
        }

    }

    private val slide_in_right: TranslateAnimation by lazy {
        TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 1F, Animation.ABSOLUTE,
            0F, Animation.ABSOLUTE, 0F,
            Animation.ABSOLUTE, 0F
        ).apply {
            duration = 200L
        }

    }

    private val slide_out_left: TranslateAnimation by lazy {
        // Outgoing pages start at offset 0 and end one parent width to the left here, or to the
        // right in slide_out_right.
        TranslateAnimation(
            Animation.ABSOLUTE, 0F, Animation.RELATIVE_TO_PARENT,
            -1F, Animation.ABSOLUTE, 0F,
            Animation.ABSOLUTE, 0F
        ).apply {
            duration = 200L
        }
    }
    private val slide_out_right: TranslateAnimation by lazy {
        TranslateAnimation(
            Animation.ABSOLUTE, 0F, Animation.RELATIVE_TO_PARENT,
            1F, Animation.ABSOLUTE, 0F,
            Animation.ABSOLUTE, 0F
        ).apply {
            duration = 200L
        }
    }
    //endregion

    init {

        //region 组装subLoginViewFlipper
        subLoginViewFlipper.apply {
            // This order defines the flipper indices and must match the companion constants.
            addAll(
                loginByVerifyCodeView,
                loginByPwdView,
                bindAccountByVerifyCodeView,
                bindAccountByPwdView,
                retrievePwdByPhoneVerifyView,
                retrievePwdByEmailVerifyView
            )
        }
        //endregion

        //region 组装SimpleLoginUI
        addAll(
            retrievePwdByPhoneVerifyTabView,
            retrievePwdByEmailVerifyTabView,
            subLoginViewFlipper,
            moreLoginWayTitleStartView,
            moreLoginWayTitleView,
            moreLoginWayTitleEndView,
            phoneOneKeyLoginBtn,
            thirdWeChatLoginBtn,
            thirdQQLoginBtn,
        )

        // Cloning copies the constraints of the children just added, so it has to follow the
        // addAll calls; the edited set is applied back to this layout.
        ConstraintSet().apply {
            clone(this@SimpleLoginUI)

            // Tabs sit 10 dp from the top, side by side starting 15 dp in; the flipper starts 40
            // dp from the top and spans the width, leaving room for the tabs.
            top_to_top_of_parent(retrievePwdByPhoneVerifyTabView, 10.dp.toInt())
            start_to_start_of_parent(retrievePwdByPhoneVerifyTabView, 15.dp.toInt())

            top_to_top_of(retrievePwdByEmailVerifyTabView, retrievePwdByPhoneVerifyTabView)
            start_to_end_of(retrievePwdByEmailVerifyTabView, retrievePwdByPhoneVerifyTabView)

            top_to_top_of_parent(subLoginViewFlipper, 40.dp.toInt())
            fill_horizontal_of_parent(subLoginViewFlipper)

            // The alternative-login title is centered 125 dp above the bottom, with a divider 8 dp
            // to each side, vertically centered on it; the buttons go 7 dp below it.
            bottom_to_bottom_of_parent(moreLoginWayTitleView, 125.dp.toInt())
            center_horizontal_of_parent(moreLoginWayTitleView)

            end_to_start_of(moreLoginWayTitleStartView, moreLoginWayTitleView, 8.dp.toInt())
            center_vertical_of(
                moreLoginWayTitleStartView,
                moreLoginWayTitleView
            )

            start_to_end_of(moreLoginWayTitleEndView, moreLoginWayTitleView, 8.dp.toInt())
            center_vertical_of(
                moreLoginWayTitleEndView,
                moreLoginWayTitleView
            )

            // Parent start to button, button to button, and last button to parent end link the
            // three buttons into one horizontal chain.
            top_to_bottom_of(phoneOneKeyLoginBtn, moreLoginWayTitleView, 7.dp.toInt())
            start_to_start_of_parent(phoneOneKeyLoginBtn)
            end_to_start_of(phoneOneKeyLoginBtn, thirdWeChatLoginBtn)

            top_to_bottom_of(thirdWeChatLoginBtn, moreLoginWayTitleView, 7.dp.toInt())
            start_to_end_of(thirdWeChatLoginBtn, phoneOneKeyLoginBtn)
            end_to_start_of(thirdWeChatLoginBtn, thirdQQLoginBtn)

            top_to_bottom_of(thirdQQLoginBtn, moreLoginWayTitleView, 7.dp.toInt())
            start_to_end_of(thirdQQLoginBtn, thirdWeChatLoginBtn)
            end_to_end_of_parent(thirdQQLoginBtn)
        }.applyTo(this)
        //endregion

    }

    /**
     * Stores the callback that header updates and button clicks report to, and sets up only the
     * two login pages.
     */
    fun inflate(callback: Callback) {

        //绑定父布局回调对象
        this.outerDelegate = callback

        // Keeps the flipper from cycling pages by itself; pages change only through the
        // currentLoginView setter.
        subLoginViewFlipper.isAutoStart = false

        //region 通过调用代理对于子页面进行初始化
        loginByVerifyCodeView.inflate(
            callback = callback
        )

        loginByPwdView.inflate(
            callback = callback
        )
        //endregion

        checkWeChatLogin()
        // Each check calls setMoreLoginAreaCheckShow(true), so after inflate the row reflects the
        // detected apps whichever page is shown.
        checkQQLogin()

    }

    /**
     * Does not store the callback or change the page; showBindAccountByVerifyCode or
     * showBindAccountByPwd still has to be called.
     */
    fun inflateBindAccount(thirdPlatform: ThirdAccountPlatformEnum, callback: Callback) {

        //region 通过调用代理对于子页面进行初始化
        bindAccountByVerifyCodeView.inflate(
            thirdPlatform, callback
        )

        bindAccountByPwdView.inflate(
            thirdPlatform, callback
        )
        //endregion

    }

    fun inflateRetrievePwd(callback: Callback) {

        // Tab clicks go through the same show methods, so they get the slide animation and tab
        // updates; e.g. phone tab (4) to email tab (5) slides in from the right.
        retrievePwdByPhoneVerifyTabView.setOnClickListener {
            this.showRetrievePwdByPhoneVerify()
        }

        retrievePwdByEmailVerifyTabView.setOnClickListener {
            this.showRetrievePwdByEmailVerify()
        }


        retrievePwdByPhoneVerifyView.inflate(
            VerifyWay.PHONE_NUM, callback
        )

        retrievePwdByEmailVerifyView.inflate(
            VerifyWay.EMAIL, callback
        )
    }

    /**
     * 我们登录方式选择接下来是走"验证码登录"
     */
    fun showLoginByVerifyCode() {
        // Each show method only assigns currentLoginView; all side effects come from its setter.
        currentLoginView = loginByVerifyCodeView
    }

    fun showLoginByPwd() {
        currentLoginView = loginByPwdView
    }

    fun showBindAccountByVerifyCode() {
        currentLoginView = bindAccountByVerifyCodeView
    }

    fun showBindAccountByPwd() {
        currentLoginView = bindAccountByPwdView
    }

    fun showRetrievePwdByPhoneVerify() {
        currentLoginView = retrievePwdByPhoneVerifyView
    }

    fun showRetrievePwdByEmailVerify() {
        currentLoginView = retrievePwdByEmailVerifyView
    }

    /**
     * Also calls setMoreLoginAreaCheckShow(true) whichever page is current, so the row is shown
     * according to the flags.
     */
    fun markPhoneOneKeyLoginSupportive(support: Boolean) {
        supportPhoneOneKeyLogin = support
        setMoreLoginAreaCheckShow(true)
        if (supportPhoneOneKeyLogin){
            phoneOneKeyLoginBtn.setOnClickListener {
                // The button disables itself so repeated taps don't reach the parent again;
                // calling this method again with true re-registers a listener, and
                // setOnClickListener makes the view clickable once more.
                it.isClickable = false
                //反馈父页面
                outerDelegate?.onPhoneOneKeyLoginClicked(it)
            }
        } else {
            // With no support the listener is dropped, so the parent is not called.
            phoneOneKeyLoginBtn.setOnClickListener(null)
        }
    }

    /**
     * Acts on the displayed page only; afterwards needToCheckLoginAgreements is false for that
     * page.
     */
    fun markAgreementChecked() {
        currentLoginView?.apply {
            checkAgreement = true
        }
    }

    /**
     * Start and stop go to whichever page is displayed, so they must be called while the page that
     * requested the code is still shown.
     */
    fun startVerifyCodeTimer() {
        currentLoginView?.timerBtnStart()
    }

    fun stopVerifyCodeTimer() {
        currentLoginView?.timerBtnStop()
    }

    //region 微信登录相关
    // 检查微信登录相关
    private fun checkWeChatLogin() {
        // Support is decided on each inflate call by whether the WeChat client is installed; the
        // listener is set or cleared to match.
        supportThirdWeChatLogin = WeChatSdk.isInstallWechat()
        setMoreLoginAreaCheckShow(true)
        if (supportThirdWeChatLogin){
            thirdWeChatLoginBtn.setOnClickListener {
                //反馈父页面
                outerDelegate?.onThirdWeChatClicked(it)
            }
        } else {
            thirdWeChatLoginBtn.setOnClickListener(null)
        }
    }
    //endregion

    //region QQ登录相关
    // 检查QQ登录相关
    private fun checkQQLogin() {
        supportThirdQQLogin = QQModule.isInstallQQ()
        //补一下 设置登录的布局显示
        setMoreLoginAreaCheckShow(true)
        if (supportThirdQQLogin){
            thirdQQLoginBtn.setOnClickListener {
                //反馈父页面
                outerDelegate?.onThirdQQClicked(it)
            }
        } else {
            thirdQQLoginBtn.setOnClickListener(null)
        }

    }
    //endregion

    private fun handleNumberPassing(srcIndex: Int, dstIndex: Int) {
        /*
        验证码登录 -> 密码登录时, 若密码登录页尚未输入账号,
        则带入验证码登录页已输入的账号
         */

        if (srcIndex == INDEX_VERIFICATION_CODE_LOGIN_VIEW && dstIndex == INDEX_PWD_LOGIN_VIEW) {

            // Only from code login to password login: a non-blank account on the code page is
            // copied when the password page's account is empty. E.g. code page "user1", password
            // page empty gives "user1"; if it already holds "x", it keeps "x". Runs after the
            // flip, using the index captured before it.
            loginByVerifyCodeView.inputAccount?.takeIf { it.isNotBlank() }?.also { account ->
                loginByPwdView.takeIf { it.inputAccount.isEmpty() }?.apply {
                    inputAccount = account
                }
            }

        }

    }

    /**
     * Handles a back click within the bound UI.
     *
     * @return `true` if the back click is considered as "handled" and `false` if that back
     * click should be handled by the owner of this UI.
     */
    fun handleBackClick(): Boolean {
        val currentLoginView = this.currentLoginView
        // On either login page the owner handles back; on any other page, or when no page maps,
        // this returns to code login and consumes the click. E.g. on retrieve-by-email (index 5),
        // back slides to index 0 and returns true.
        return if (currentLoginView == loginByVerifyCodeView || currentLoginView == loginByPwdView) {
            false
        } else {
            // This UI will handle the click as we have a view currently active that is not
            // the default view.  We just need to go back to where the user started their flow.
            this.showLoginByVerifyCode()
            true
        }
    }

}
