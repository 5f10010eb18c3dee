/*
 * Runs the real-name identity screen: it asks the view model for the user's identity state, then
 * shows either a view-only page for verified users or an input card for the rest. Once a load
 * succeeds, the page reads its flags from UserManager, not from the success state. Submitting the
 * card checks the name and ID number locally, then passes them to the view model. On success it
 * posts a task-finish event, notifies LogOutModule and closes. Verified users who lack face
 * verification get a header button that refreshes identity info and then starts ObnotroFaceVerify.
 * When the activity is destroyed, it reports the final identity flag to
 * LoginInterceptCoroutinesManager.
 */
package com.priritia.sonkwoandroid.mine.identity.v2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.kit.header.UIHeaderView.WidgetName
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.databinding.IdentityV2ViewBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.check.ObnotroFaceVerify
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.track.trackPageVisibleEvent
import com.priritia.sonkwoandroid.mine.identity.v2.kit.RealNameIdentityInputCard
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import com.priritia.sonkwoandroid.utils.ValidateIDCard
import com.priritia.utils.ObnotroBaseUICompatActivity

import kotlin.Pair

import org.greenrobot.eventbus.EventBus

/**
 * 实名认证页
 */
class IdentityActivityV2 :
    ObnotroBaseUICompatActivity<IdentityViewModel, IdentityV2ViewBinding>(R.layout.activity_identity_v2) {

    /**
     * Built lazily, so it is created only the first time the header needs it. The same instance is
     * reused each time the RIGHT_1 slot is shown. The end padding keeps the text off the screen
     * edge.
     */
    private val faceVerifyBtn: TextView by lazy {
        AppCompatTextView(this).apply {
            id = View.generateViewId()
            layoutParams = FrameParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_4587FD))
            text = "人脸识别"
            updatePaddings(end = 15.dp.toInt())
        }
    }

    private val keyboardVisible: Boolean
        get() = false

    /**
     * Retry handler for the network-failed state view. Only FAILED_TO_RETRY does anything: it
     * hides the failure view and loads the identity state again. Any other button type is ignored.
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View) -> Unit = { type, _ ->
        when (type) {
            IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                hideNetworkFailedView()
                fetchUserIdentityState()
            }

            else -> {

            }

        }
    }

    /**
     * Acts only while the input page is visible. When the view page is showing this is a no-op, so
     * the root-click and onPause callers need no check of their own.
     */
    private fun setKeyboardVisible(value: Boolean) {
        val unIdentityPage = uiBinding.unIdentityPage
        if (unIdentityPage.visibility != View.VISIBLE) {
            return
        }
        unIdentityPage.keyboardVisible = value
    }

    private val hasRealNameIdentityState: Boolean
        get() = false

    private fun setHasRealNameIdentityState(value: Boolean) {
        // The view page and the input page are mutually exclusive; the centre title text is
        // blanked while the input page shows, and the blank title is hidden.
        uiBinding.hasIdentityPage.visibility = if (!!value) View.VISIBLE else View.GONE
        uiBinding.unIdentityPage.visibility =
            if (!!value) View.GONE else View.VISIBLE
        pageUIHeader.showWidget(
            name = WidgetName.CENTER_TITLE,
            showType = HeaderWidgetView.ShowType.TEXT,
            data = if (!!value) "实名认证" else ""
        )
        if (!value) pageUIHeader.hideWidget(WidgetName.CENTER_TITLE)
    }

    private val faceVerifyIdentityBtnVisible: Boolean
        get() = false

    /**
     * The button appears only when the caller asks for it and the static config enables the face
     * entry. In every other case the click listener is cleared and the RIGHT_1 slot is hidden, so
     * a hidden button cannot start verification.
     */
    private fun setFaceVerifyIdentityBtnVisible(value: Boolean) {
        if (value && AppStaticConfigManager.identityPageSupportFaceVerifyEntry) {
            pageUIHeader.showWidget(WidgetName.RIGHT_1, HeaderWidgetView.ShowType.CUSTOM_VIEW, faceVerifyBtn)
            faceVerifyBtn.setOnClickListener {
                onFaceVerifyBtnClicked()
            }
        } else {
            faceVerifyBtn.setOnClickListener(null)
            pageUIHeader.hideWidget(WidgetName.RIGHT_1)
        }
    }

    /**
     * 获取用于展示权限申请界面的悬浮小窗
     */
    internal fun getRequestPermissionTipView(): RequestPermissionFloatingTipView? {
        // Returns null when the page context is gone. Otherwise the tip is pushed below the
        // floating header: top margin = status bar height + WIDGET_HEIGHT. If the status bar
        // height is reported as 0 or less, DEF_STATUS_BAR_HEIGHT is used instead.
        return getPageContext()?.run {
            uiBinding.identityRequestPermissionTip.apply {
                updateMargins(
                    top = (ObnotroUIUtil.getStatusBarHeight().takeIf { it > 0 } ?: UIHeaderView.DEF_STATUS_BAR_HEIGHT) + UIHeaderView.WIDGET_HEIGHT
                )
            }
        }
    }

    override val allowSavedInstanceState: Boolean
        get() = false

    /**
     * The header floats over the content with a transparent background, which is why the
     * permission tip needs the header-height top margin.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle("实名认证")
        headerBackgroundTransparent()
        headerFloating = true
    }

    /**
     * Records the page visit before the view is set up, and always returns true.
     */
    override fun initParams(): Boolean {
        trackPageVisibleEvent()
        return true
    }

    override fun initView() {
        // Tapping the empty background dismisses the keyboard on the input page.
        uiBinding.layoutIdentityRoot.setOnClickListener {
            setKeyboardVisible(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the page leaves the foreground.
        setKeyboardVisible(false)
    }

    override fun initObserver() {
        // A successful load rebuilds the layout from UserManager. A failed load shows the error
        // message and the retry view, which is wired to stateViewClick.
        viewModel.identityStateFound.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> refreshPageShow()
                is UIBizState.OnBizFailed -> {
                                            showToast(it.error.msg)
                        showNetworkFailedView(stateViewClick)
                }

                else -> {

                }
            }
        }
        viewModel.submitIdentityResult.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    showToast("认证成功")
                    // 发送实名事件
                    EventBus.getDefault().post(TaskFinishBean(isFinishIdentity = true))
                    // Any exception from LogOutModule is ignored, so the page still finishes after
                    // a successful submit.
                    try {
                        LogOutModule.sendEvent("1", "")
                    } catch (e: Exception) {
                    }
                    // Finishing leads to onDestroy, which reports the new identity flag to the
                    // login interceptor.
                    this.finish()
                }

                is UIBizState.OnBizFailed -> showToast(it.error.msg)
                else -> {

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The page's outcome goes to the login check that opened it (the add or wish waiting for it).
        LoginInterceptCoroutinesManager.get().identityFinished(UserManager.getHasIdentity())
    }

    override fun initData() {
        // Initial load of the identity state. The same fetch is also run by the retry button,
        // after face verification passes, and when the refresh finds no real-name identity.
        fetchUserIdentityState()

    }

    /**
     * 获取用户真实身份状态
     */
    internal fun fetchUserIdentityState() {
        viewModel.fetchUserIdentity()
    }

    /**
     * 人脸识别
     */
    private fun onFaceVerifyBtnClicked() {
        getPageContext() ?: return
        // 先刷新一下用户身份信息
        showLoadingView()
        // Refreshes only IDENTITY_INFO, so the checks below use current flags rather than cached
        // ones.
        UserManager.refreshUserRelationData(
            partList = listOf(UserManager.UserDataPartEnum.IDENTITY_INFO),
            callback = object : UserManager.DefRefreshUserDataCallback() {
                override fun onFinish(
                    allPartSuccess: Boolean,
                    errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
                ): Boolean {
                    // After the refresh there are three outcomes. Still not identified: refetch
                    // the page state. Already face-verified: hide the entry. Otherwise: start face
                    // verification under a new loading view.
                    hideLoadingView()
                    if (!UserManager.getHasRealNameIdentity()) {
                        // 还是没有实名用户身份，需要刷新页面
                        fetchUserIdentityState()
                        return true
                    }
                    if (UserManager.getHasFaceVerifyIdentity()) {
                        // 已经人脸实名了，不需要再人脸了，隐藏掉人脸入口
                        setFaceVerifyIdentityBtnVisible(false)
                        return true
                    }
                    // The page may have closed during the refresh, so the context is checked again
                    // before verification starts.
                    getPageContext() ?: return true
                    showLoadingView()
                    ObnotroFaceVerify.startFaceVerify(
                        callback = object : ObnotroFaceVerify.Callback {
                            // These getters are evaluated on each access. The verification flow
                            // therefore sees null, and gets no fragment manager, once the page
                            // context is gone.
                            override val pageCtx: Context? get() {
                                return getPageContext()
                            }

                            override val pageFM: FragmentManager? get() {
                                return if (getPageContext() == null) {
                                    null
                                } else {
                                    supportFragmentManager
                                }
                            }

                            override val requestPermissionTipView: RequestPermissionFloatingTipView? get() {
                                return this@IdentityActivityV2.getRequestPermissionTipView()
                            }

                            override fun onFaceVerifyPassed(faceCheckToken: String) {
                                                                    hideLoadingView()
                                    showToast("人脸识别成功")
                                // Refetching the state runs refreshPageShow again through the
                                // identityStateFound observer.
                                fetchUserIdentityState()
                            }

                            override fun onFaceVerifyFailed(error: ResponseError) {
                                                                    hideLoadingView()
                                    showToast(error.msg)
                            }

                        }
                    )
                    return true
                }
            }
        )

    }

    /**
     * Not logged in: the page closes. Identified: the view page is shown, plus the face button if
     * face verification is still missing, and the view page is filled from loginUser (it returns
     * early if that is null). Not identified: the input card is shown, with uiCallback.
     */
    private fun refreshPageShow() {
        if (!UserManager.isLogin()) {
            finish()
            return
        }
        if (UserManager.getHasRealNameIdentity()) {
            // 查看页
            setHasRealNameIdentityState(true)
            setFaceVerifyIdentityBtnVisible(!UserManager.getHasFaceVerifyIdentity())
            uiBinding.hasIdentityPage.inflate(UserManager.loginUser ?: return)
        } else {
            // 未认证页
            setHasRealNameIdentityState(false)
            setFaceVerifyIdentityBtnVisible(false)
            uiBinding.unIdentityPage.inflate(uiCallback)
        }

    }

    private val uiCallback = object : RealNameIdentityInputCard.Callback {
        // The name and ID passed in here are not forwarded. handleSubmitRealNameIdentity reads
        // both values again from unIdentityPage.
        override fun onConfirmIdentityBtnClicked(inputtingName: String, inputtingIdNum: String) {
            handleSubmitRealNameIdentity()
        }
    }
    /**
     * Steps run in order: check the page context, hide the keyboard, require a non-blank name and
     * then a non-blank ID (a blank value returns without any message), validate the ID format (a
     * toast on failure), then submit. The result arrives through submitIdentityResult.
     */
    private fun handleSubmitRealNameIdentity() {
        getPageContext() ?: return
        setKeyboardVisible(false)
        val inputtingName = uiBinding.unIdentityPage.inputtingName.takeIf { it.isNotBlank() }
            ?: return
        val inputtingIdNum = uiBinding.unIdentityPage.inputtingIdNum.takeIf { it.isNotBlank() }
            ?: return
        if (!ValidateIDCard.validateCard(inputtingIdNum)) {
            showToast("身份信息有误，请重新输入")
            return
        }
        viewModel.submitRealNameIdentity(
            identityNum = inputtingIdNum,
            identityName = inputtingName
        )
    }
}
