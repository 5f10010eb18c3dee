/*
 * Provides a base activity that places a page's data-binding layout inside a root view carrying a
 * header and loading, empty and network-failed state views. In onCreate the root view becomes the
 * content view, the binding is inflated into its content container, and then, only if initParams
 * returns true, the page runs initView, builds the header, wires observers, loads data and
 * registers with EventBus. State views and the floating-header flag are changed through
 * runInMainThread, so callers may use them off the main thread. Back presses first hide a visible
 * loading view before leaving the page.
 */
package com.obnotro.common.core.standard

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obnotro.base.ext.getPageContext
import com.obnotro.common.core.IView
import com.obnotro.common.core.ObnotroBaseVMActivity
import com.obnotro.common.core.ObnotroBaseViewModel
import com.obnotro.common.core.kit.ObnotroToast
import com.obnotro.common.core.kit.header.SystemBarUIConfig
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.kit.state.IUIStateView
import org.greenrobot.eventbus.EventBus

/**
 * 对代码编写重要习惯的申明说明:
 *
 * 任何代码结构实际实现都有主观性, 日常开发过程应遵循的重要习惯, 和对于代码结构的要求,
 * 都由项目架构组来进行约束:
 *      * ViewModel 只负责数据与逻辑处理, 不能拥有任何 View 层相关内容
 *      * 数据的获取统一由 ViewModel 处理, 对外暴露的数据与状态统一处理成 LiveData
 *      * View (Activity/Fragment) 本身不允许处理数据 (包括请求结果与错误, 不允许直接操作 View 重要状态),
 *          完全由 ViewModel 的数据驱动, 这是 MVVM 的核心
 *      * View (Activity/Fragment) 不能直接操作 数据源, 获取数据、处理数据都是 ViewModel 责任,
 *          View 作为状态的观察者, 实时响应 ViewModel 状态即可.
 *      * 事件清晰, 数据封装, 例如: 需要请求的数据, 一般是跟 网络数据 和 缓存数据 部分进行打包处理
 *          (即: JetPack 提出的仓库层), ViewModel 需要持有对应的数据源/仓库的引用
 *      * 发送事件不要滥用, 不是什么 UI 相关状态都需要通过 ViewModel 处理, 偏向 View 逻辑的内容都由
 *          View 来处理
 *      * ViewModel 不应持有任何 View 层的引用 (Context/Activity/Fragment),
 *          其中特别针对于 Direct AndroidViewModel, 其本身是持有 application 的引用,
 *          其中数据还是在 View 层初始化的, 因此日常预计可以不使用此 ViewModel
 */
abstract class ObnotroBaseUIActivity<VM : ObnotroBaseViewModel, B : ViewDataBinding>(private val contentLayoutId: Int) : ObnotroBaseVMActivity<VM>() {

    /**
     * Created on first access, which can come from onCreate or from any earlier read of
     * pageUIHeader or a state view.
     */
    private val uiRootView: ObnotroPageRootView by lazy {
        ObnotroPageRootView(this).also { it.inflate(window, this) }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, so
     * subclasses can check uiBindingInitialized first.
     */
    lateinit var uiBinding: B
        protected set

    protected val uiBindingInitialized: Boolean
        get() = ::uiBinding.isInitialized

    /**
     * 是否开启对于 EventBus 的使用
     */
    override val useEventBus: Boolean
        get() = false

    /**
     * 整个页面是否是处于存在软键盘的情况 (如果页面有 [ScrollView] 则应该配置此为 true)
     */
    override val withKeyboardPage: Boolean
        get() = false

    /**
     * the context is [this]
     */
    override val pageLayoutInflater: LayoutInflater
        get() = LayoutInflater.from(this)

    override val pageUIHeader: UIHeaderView
        get() = uiRootView.uiHeaderView

    /**
     * Built from withKeyboardPage, so a subclass that overrides that flag also changes this status
     * bar config.
     */
    override val systemBarUIConfig: SystemBarUIConfig
        get() = SystemBarUIConfig.createBySimpleWhiteStatusBar(withKeyboardPage)

    /**
     * Only the setter goes through runInMainThread; the getter reads the root view directly.
     */
    override var headerFloating: Boolean
        get() = uiRootView.floatingHeader
        set(floating) {
            this.runInMainThread() {
                uiRootView.floatingHeader = floating
            }
        }

    /**
     * The getter is true only for VISIBLE, so INVISIBLE counts as hidden; the setter hides with
     * GONE and, unlike headerFloating, is not moved to the main thread.
     */
    override var headerVisible: Boolean
        get() = pageUIHeader.visibility == View.VISIBLE
        set(visible) {
            pageUIHeader.visibility = if (visible)View.VISIBLE else View.GONE
        }

    private lateinit var obnotroToast: ObnotroToast
    /**
     * The toast is created on first access and the same instance is reused afterwards.
     */
    override val toast: ObnotroToast get() {
        if (!::obnotroToast.isInitialized) {
            obnotroToast = ObnotroToast(this)
        }
        return obnotroToast
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root view must be the content view before the binding is inflated into its
        // contentContainer.
        setContentView(uiRootView)

        // Passing true attaches the inflated layout to the content container.
        uiBinding = DataBindingUtil.inflate(pageLayoutInflater, contentLayoutId, uiRootView.contentContainer, true)
        // When initParams returns false, none of the steps below run and EventBus registration is
        // skipped.
        if (initParams()) {
            initView()
            // building header of UI
            UIHeaderBuilder(pageUIHeader).buildHeader()
            // Common observers are wired before the subclass's own, and initData runs last, so
            // data requests start with observers already attached.
            initCommonObserver()
            initObserver()
            initData()

            if (useEventBus) {
                EventBus.getDefault().register(this)
            }
        }
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        when (widgetName) {
            // Only a CLICKED event on LEFT_1 is consumed, and it triggers onBackPressed; every
            // other widget or event returns false.
            UIHeaderView.WidgetName.LEFT_1 -> {
                return when (event) {
                    UIHeaderView.Event.CLICKED -> {
                        onBackPressed()
                        true
                    }
                    else -> false
                }
            }
            else -> {}
        }

        return false
    }

    override fun loadingStateView(params: IUIStateView.Params) {
        this.runInMainThread() {
            uiRootView.loadingStateView.handleUIStateView(params)
        }
    }

    override fun emptyStateView(params: IUIStateView.Params) {
        this.runInMainThread() {
            uiRootView.emptyStateView.handleUIStateView(params)
        }
    }

    override fun networkFailedStateView(params: IUIStateView.Params) {
        this.runInMainThread() {
            uiRootView.networkFailedStateView.handleUIStateView(params)
        }
    }

    override fun postUIThread(delayMS: Long, block: (Context) -> Unit) {
        // safety code
        val pageContext = getPageContext() ?: return
        // thread code
        val isNotMainThread = Looper.getMainLooper().thread != Thread.currentThread()
        // Example: delay 0 on the main thread runs the block at once; delay 0 from a worker
        // thread, or any delay above 0, posts it to the root view's queue.
        if (delayMS > 0 || isNotMainThread) {
            uiRootView.postDelayed({
                block.invoke(pageContext)
            }, delayMS)
        } else {
            block.invoke(pageContext)
        }
    }

    // <editor-fold desc="Common Observer">

    open fun initCommonObserver() {
        // The activity is the lifecycle owner; true shows the loading view and false hides it.
        viewModel.loadingViewEvent.observe(this) {
            if (it) {
                this.showLoadingView()
            } else {
                this.hideLoadingView()
            }
        }
    }

    // </editor-fold>

    override fun onBackPressed() {
        // With the loading view showing, back only hides it and the activity stays open.
        if (uiRootView.loadingStateView.isVisible) {
            this.hideLoadingView()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Unregistration happens before super.onDestroy.
        if (useEventBus) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroy()
    }

}
