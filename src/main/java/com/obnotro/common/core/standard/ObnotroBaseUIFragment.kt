/*
 * Wraps a data-bound content layout inside a page root view that also holds a header and loading,
 * empty and network-failed state views. onCreateView inflates the binding into the root's content
 * container and returns the root. onViewCreated then runs the setup chain: initParams, initView,
 * header build, common observers, subclass observers, initData, and EventBus registration when
 * useEventBus is on. A one-time lazy load runs on the first qualifying onResume. User-data-updated
 * events from EventBus pass through a SingleLiveEvent to onReceiveUserDataUpdated.
 */
package com.obnotro.common.core.standard

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle

import com.obnotro.base.ext.getPageContext
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.IView
import com.obnotro.common.core.ObnotroBaseVMFragment
import com.obnotro.common.core.ObnotroBaseViewModel
import com.obnotro.common.core.kit.ObnotroToast
import com.obnotro.common.core.kit.header.SystemBarUIConfig
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.widget.dialog.CommonAlertDialog
import com.obnotro.common.widget.dialog.CommonTipDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 基础标准 Fragment 子类实现，如有不同之处请另行单独创建并 implement [IView] 接口
 */
abstract class ObnotroBaseUIFragment<VM : ObnotroBaseViewModel, B : ViewDataBinding>
(private val contentLayoutId: Int,
 sharedViewModel: Boolean = false)
    : ObnotroBaseVMFragment<VM>(sharedViewModel) {
    /**
     * Built on first access through requireActivity and held by the fragment instance, so the same
     * root, header and state views are reused when the view is recreated.
     */
    private val uiRootView: ObnotroPageRootView by lazy {
        ObnotroPageRootView(requireActivity()).apply {
            inflate(null, this@ObnotroBaseUIFragment)
        }
    }
    override val pageLayoutInflater: LayoutInflater
        get() = LayoutInflater.from(requireActivity())
    override val pageUIHeader: UIHeaderView
        get() = uiRootView.uiHeaderView
    override val useEventBus: Boolean
        get() = false
    override val systemBarUIConfig: SystemBarUIConfig
        get() = SystemBarUIConfig.createByFragmentSimpleWhite()
    lateinit var uiBinding: B
        protected set
    /**
     * The setter goes through runInMainThread, while the getter reads the root view directly.
     */
    override var headerFloating: Boolean
        get() = uiRootView.floatingHeader
        set(value) {
            runInMainThread { uiRootView.floatingHeader = value }
        }
    /**
     * Hiding uses GONE, so the header frees its space, and the getter treats INVISIBLE as not
     * visible; unlike headerFloating, the setter changes the view on the calling thread.
     */
    override var headerVisible: Boolean
        get() = (pageUIHeader as View).visibility == View.VISIBLE
        set(value) {
            (pageUIHeader as View).visibility = if (value) View.VISIBLE else View.GONE
        }
    override val withKeyboardPage: Boolean
        get() = false
    /**
     * Lets subclasses check before reading uiBinding, which throws if read before onCreateView has
     * assigned it.
     */
    protected val uiBindingInitialized
        get() = ::uiBinding.isInitialized
    //提供吐司实例
    override val toast: ObnotroToast
        get() {
            // The toast is created on first read from the host activity and then reused; a first
            // read while detached throws from requireActivity.
            if (!::obnotroToast.isInitialized) {
                obnotroToast = ObnotroToast(requireActivity())
            }
            return obnotroToast
        }
    protected val updateUserInfoEvent by lazy {
        SingleLiveEvent<UserDataUpdatedEvent>()
    }
    private lateinit var obnotroToast: ObnotroToast
    open val registerCommonLoadingEvent: Boolean
        get() = true
    open val registerUserDataUpdatedEvent: Boolean
        get() = false
    private var _commonTipDialog: CommonTipDialog? = null
    //同一个页面共用一个dialog
    protected val commonTipDialog: CommonTipDialog?
        get() {
            // Returns null without creating anything when there is no page context, so callers
            // must handle null; once built, the dialog is kept and reused.
            val pageContext = getPageContext() ?: return null

            if (_commonTipDialog == null) {
                _commonTipDialog = CommonTipDialog(pageContext)
            }
            return _commonTipDialog
        }


    private var _commonAlertDialog: CommonAlertDialog? = null
    //同一个页面共用一个dialog
    protected val commonAlertDialog: CommonAlertDialog?
        get() {
            val pageContext = getPageContext() ?: return null

            if (_commonAlertDialog == null) {
                _commonAlertDialog = CommonAlertDialog(pageContext)
            }
            return _commonAlertDialog
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root view outlives onDestroyView, so the previous content is removed first;
        // otherwise a recreated view would stack the old and new layouts.
        uiRootView.contentContainer.removeAllViews()
        // attachToRoot is true, so the layout is added straight into the content container.
        uiBinding = DataBindingUtil.inflate(
            inflater,
            contentLayoutId,
            uiRootView.contentContainer,
            true)
        return uiRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When initParams returns false, none of the setup runs, including the observers and the
        // EventBus registration.
        if (initParams()) {
            initView()
            UIHeaderBuilder(pageUIHeader).buildHeader()
            initCommonObserver()
            initObserver()
            initData()
            // Registration comes last, so subscriber callbacks only arrive after the observers
            // exist.
            if (useEventBus) EventBus.getDefault().register(this) //注册当前fragment的eventbus
        }
    }

    protected var lazyLoadCalled = false

    override fun onResume() {
        super.onResume()
        // The flag makes lazyLoadData run at most once per fragment instance; nothing here resets
        // it when the view is recreated.
        if (!lazyLoadCalled && lifecycle.currentState == Lifecycle.State.STARTED) {
            lazyLoadCalled = true
            lazyLoadData()
        }
    }

    /**
     * 首次 onResume 时触发的懒加载
     */
    open fun lazyLoadData() {

    }

    override fun UIHeaderBuilder.buildHeader() {
        noneUIHeader()
    }

    /**
     * Only a CLICKED event on LEFT_1 is handled. It is forwarded to the host activity when that
     * activity is an IView, and otherwise counts as handled (true). Every other event returns
     * false.
     */
    override fun onUIHeaderEvent(event: UIHeaderView.Event, widgetName: UIHeaderView.WidgetName, widgetView: View): Boolean {
        return when (widgetName) {
            UIHeaderView.WidgetName.LEFT_1 -> when (event) {
                UIHeaderView.Event.CLICKED -> (activity as? IView<*>)?.onUIHeaderEvent(event, widgetName, widgetView)
                        ?: true

                else -> false
            }

            else -> false
        }
    }

    /**
     * All three state-view calls are routed through runInMainThread, so they can be made from any
     * thread.
     */
    override fun loadingStateView(params: IUIStateView.Params) = runInMainThread { uiRootView.loadingStateView.handleUIStateView(params) }
    override fun emptyStateView(params: IUIStateView.Params) = runInMainThread { uiRootView.emptyStateView.handleUIStateView(params) }
    override fun networkFailedStateView(params: IUIStateView.Params) = runInMainThread { uiRootView.networkFailedStateView.handleUIStateView(params) }
    override fun postUIThread(delayMS: Long, block: (context: Context) -> Unit) {
        val context = getPageContext() ?: return
        // The block runs inline only on the main thread with a zero or negative delay. For
        // example, delayMS 0 from a worker thread is posted to the root view with no delay.
        // Without a page context, nothing runs.
        if (delayMS > 0 || Looper.getMainLooper().thread != Thread.currentThread()) {
            uiRootView.postDelayed({ block(context) }, delayMS)
        } else {
            block(context)
        }
    }

    /**通用的事件*/
    open fun initCommonObserver() {
        if (registerCommonLoadingEvent) {
            // Observing with viewLifecycleOwner ties each observer to one view instance, so a
            // recreated view gets fresh observers.
            viewModel.loadingViewEvent.observe(viewLifecycleOwner) {
                if (it) showLoadingView() else hideLoadingView()
            }
        }
        if (registerUserDataUpdatedEvent) {
            updateUserInfoEvent.observe(viewLifecycleOwner) {
                onReceiveUserDataUpdated(it)
            }
        }
    }

    protected open fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) {

    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Called only when the fragment was registered, which requires useEventBus. The value is
     * posted into the SingleLiveEvent, and the event is dropped when registerUserDataUpdatedEvent
     * is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserDataUpdateReceived(event: UserDataUpdatedEvent) {
        if (registerUserDataUpdatedEvent) {
            updateUserInfoEvent.postValue(event)
        }
    }
}
