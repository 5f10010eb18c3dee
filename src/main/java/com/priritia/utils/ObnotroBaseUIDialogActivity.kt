/*
 * Abstract base activity that shows a page as a dialog: it has no header, uses dialog-style system
 * bars, ignores touches outside the window, and opts out of saved instance state. When
 * useDialogUIStateView is true, initView builds empty, network-failed and loading state views and
 * attaches them through dialogUIAddStateView. In that mode the view model's loadingViewEvent
 * drives the dialog loading view in place of the parent's observers. The dialogUI*StateView
 * methods pass params to those views on the main thread. finish adds a slide-out animation for
 * bottom-gravity dialogs.
 */
package com.priritia.utils

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.common.core.IDialogViewFeature
import com.obnotro.common.core.IDialogViewFeature.Companion.hideLoadingViewInDialogUI
import com.obnotro.common.core.IDialogViewFeature.Companion.showLoadingViewInDialogUI
import com.obnotro.common.core.ObnotroBaseViewModel
import com.obnotro.common.core.kit.header.SystemBarUIConfig
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.state.EmptyStateView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.kit.state.LoadingStateView
import com.obnotro.common.core.kit.state.NetworkFailedStateView
import com.obnotro.common.utils.ObnotroUIUtil

/**
 * Subclasses pick the view model and binding types; contentLayoutId goes straight to the parent
 * constructor.
 */
abstract class ObnotroBaseUIDialogActivity<VM : ObnotroBaseViewModel, B : ViewDataBinding>
@JvmOverloads constructor(
    @LayoutRes private val contentLayoutId: Int,
) : ObnotroBaseUICompatActivity<VM, B>(contentLayoutId),
    IDialogViewFeature {

    /**
     * These three views are created only in initializeStateViewInDialogUI, which can return early,
     * so every other access first checks isInitialized.
     */
    private lateinit var dialogEmptyStateView : EmptyStateView
    private lateinit var dialogLoadingStateView : LoadingStateView
    private lateinit var dialogNetworkFailedStateView : NetworkFailedStateView

    override val allowSavedInstanceState: Boolean
        get() = false


    override val systemBarUIConfig: SystemBarUIConfig
        get() = SystemBarUIConfig.createByDialogPageWhiteStatusBar(withKeyboardPage)

    override fun UIHeaderBuilder.buildHeader(){
        noneUIHeader()
    }

    override fun initView() {
        // 点击弹窗外部区域，不关闭弹窗界面
        setFinishOnTouchOutside(false)
        if(useDialogUIStateView){
            initializeStateViewInDialogUI()
        }
    }

    override val useDialogUIStateView: Boolean
        get() = true

    /**
     * In dialog mode the parent's common observers are replaced entirely, so only the loading
     * event is observed here; otherwise the parent setup runs unchanged.
     */
    override fun initCommonObserver() {
        if(useDialogUIStateView){
            viewModel.loadingViewEvent.observe(this){
                if (it) {
                    showLoadingViewInDialogUI()
                } else {
                    hideLoadingViewInDialogUI()
                }
            }
        }else{
            super.initCommonObserver()
        }
    }

    override fun dialogUILoadingStateView(params: IUIStateView.Params) {
        if(!useDialogUIStateView){
            return
        }
        // The isInitialized check runs inside the main-thread block, so a call made before
        // initView, or after a missing page context, is silently dropped.
        runInMainThread {
            if(::dialogLoadingStateView.isInitialized){
                dialogLoadingStateView.handleUIStateView(params)
            }
        }
    }

    override fun dialogUIEmptyStateView(params: IUIStateView.Params) {
        if(!useDialogUIStateView){
            return
        }
        runInMainThread {
            if(::dialogEmptyStateView.isInitialized){
                dialogEmptyStateView.handleUIStateView(params)
            }
        }
    }

    override fun dialogUINetworkFailedStateView(params: IUIStateView.Params) {
        if(!useDialogUIStateView){
            return
        }
        runInMainThread {
            if(::dialogNetworkFailedStateView.isInitialized){
                dialogNetworkFailedStateView.handleUIStateView(params)
            }
        }
    }

    override fun loadingStateView(params: IUIStateView.Params) {
        super.loadingStateView(params)
    }

    override fun emptyStateView(params: IUIStateView.Params) {
        super.emptyStateView(params)
    }

    override fun networkFailedStateView(params: IUIStateView.Params) {
        super.networkFailedStateView(params)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Being final, subclasses cannot drop this exit animation; overridePendingTransition comes
     * after super.finish() so it replaces the default transition for this exit.
     */
    final override fun finish() {
        super.finish()
        // Example: with gravity BOTTOM the dialog slides out downward while the page beneath has
        // no animation; any other gravity leaves rae null and the system default transition
        // applies.
        val rae = if(dialogUIGravity == Gravity.BOTTOM){
            RoutingAnimationEnum.OUTGOING_BOTTOM_OUT_AND_INCOMING_NONE
        }else {
            null
        }
        rae?.apply {
            overridePendingTransition(incomingAnimResId,outgoingAnimResId)
        }
    }

    override val acceptPageBrowsingTaskHandle: Boolean
        get() = false

    /**
     * 初始化DialogUI的默认缺省View
     */
    private fun initializeStateViewInDialogUI() {
        val pageContext = getPageContext()
        // With no page context no view can be built, so all three views stay uninitialized and
        // later state updates do nothing.
        if(pageContext == null){
            return
        }
        // Creation and attachment are checked separately, so a repeated call reuses the existing
        // view and only re-adds it when it has no parent, never adding it twice.
        if (!(::dialogEmptyStateView.isInitialized)) {
            dialogEmptyStateView = EmptyStateView(pageContext).apply {
                // A generated id gives each state view a unique id within the layout.
                id = View.generateViewId()
                ObnotroUIUtil.hide(this)
            }
        }
        if (dialogEmptyStateView.parent == null) {
            dialogUIAddStateView(dialogEmptyStateView)
        }

        if (!(::dialogNetworkFailedStateView.isInitialized)) {
            dialogNetworkFailedStateView = NetworkFailedStateView(pageContext).apply {
                id = View.generateViewId()
                ObnotroUIUtil.hide(this)
            }
        }
        if (dialogNetworkFailedStateView.parent == null) {
            dialogUIAddStateView(dialogNetworkFailedStateView)
        }

        if (!(::dialogLoadingStateView.isInitialized)) {
            dialogLoadingStateView = LoadingStateView(pageContext).apply {
                id = View.generateViewId()
                ObnotroUIUtil.hide(this)
            }
        }
        if (dialogLoadingStateView.parent == null) {
            dialogUIAddStateView(dialogLoadingStateView)
        }

    }
}
