package com.obnotro.common.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.obnotro.common.core.kit.ObnotroToast
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.kit.state.IUIStateView.Params
import com.obnotro.common.core.standard.ObnotroPageRootView
import java.lang.reflect.ParameterizedType

/**
 * View层接口类
 */
interface IView<VM : ObnotroBaseViewModel> : ObnotroPageRootView.Callback {
    /**
     * 页面布局的inflater
     */
    val pageLayoutInflater: LayoutInflater

    /**
     * 页面的toast
     */
    val toast: ObnotroToast

    /**
     * 顶部UI标题栏
     */
    val pageUIHeader: UIHeaderView

    /**
     * 是否允许页面内的键盘自适应处理
     */
    val withKeyboardPage: Boolean

    /**
     * 初始化获取参数，不进行ui布局
     */
    fun initParams(): Boolean

    /**
     * 初始化视图
     */
    fun initView()

    /**
     * 初始化页面数据
     */
    fun initData()

    /**
     * 初始化liveData
     */
    fun initObserver()

    fun UIHeaderBuilder.buildHeader()

    /**
     * 显示加载视图
     */
    fun loadingStateView(params: IUIStateView.Params)

    /**
     * 网络加载失败态
     */
    fun networkFailedStateView(params: IUIStateView.Params)

    /**
     * 空数据态
     */
    fun emptyStateView(params: IUIStateView.Params)

    /**
     * Resolves VM from the first type argument of the direct superclass. A subclass of a subclass,
     * or an implementing class whose parent has no generic argument, falls back to
     * ObnotroBaseViewModel. In that case the cast to VM is unchecked, so a caller expecting a
     * narrower VM type will fail with a ClassCastException at its use site.
     */
    fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner): VM {
        val type = javaClass.genericSuperclass
        val realType = (type as? ParameterizedType)
        val firstClass = realType?.actualTypeArguments?.firstOrNull()
        var vmClass = firstClass as? Class<VM>
        if (vmClass == null) {
            vmClass = ObnotroBaseViewModel::class.java as Class<VM>
        }
        // The provider returns the instance already held by the store owner for that class, so
        // repeated calls share one ViewModel.
        val provider = ViewModelProvider(
            viewModelStoreOwner
        )
        return provider.get(vmClass)
    }

    var headerVisible: Boolean
    var headerFloating: Boolean

    /**
     * UI线程中执行
     */
    fun postUIThread(delayMS: Long, block: Context.() -> Unit)

    /**
     * The show and hide helpers go through one state method each, and only the default params tell
     * them apart.
     */
    /**
     * 显示加载视图
     */
    fun showLoadingView(params: IUIStateView.Params = Params.createByShowDefLoading()) =
        loadingStateView(params)

    /**
     * 隐藏加载视图
     */
    fun hideLoadingView(params: IUIStateView.Params = Params.createByHideStateView()) =
        loadingStateView(params)

    /**
     * 显示空数据态
     */
    fun showEmptyView(
        onEmptyRetry: (IUIStateView.ActionBtnType, View) -> Unit,
        params: IUIStateView.Params = Params.createByShowDefEmpty(onEmptyRetry)
    ) =
        emptyStateView(params)

    /**
     * 隐藏空数据态
     */
    fun hideEmptyView(params: IUIStateView.Params = Params.createByHideStateView()) =
        emptyStateView(params)

    /**
     * 显示网络加载失败态
     */
    fun showNetworkFailedView(
        onFailedRetry: (IUIStateView.ActionBtnType, View) -> Unit,
        params: IUIStateView.Params = Params.createByShowDefNetworkFailed(onFailedRetry)
    ) =
        networkFailedStateView(params)

    /**
     * 隐藏网络加载失败态
     */
    fun hideNetworkFailedView(params: IUIStateView.Params = Params.createByHideStateView()) =
        networkFailedStateView(params)

    /**
     * 弹出toast
     */
    fun showToast(msg: CharSequence?) =
        runInMainThread {
            // Toast calls are routed through runInMainThread, so they may be made from any
            // thread.
            toast.show(msg)
        }

    /**
     * 弹出toast
     */
    fun showToastLong(msg: CharSequence?) =
        runInMainThread {
            toast.show(msg, isLong = true)
        }

    /**
     * 取消toast
     */
    fun cancelToast() =
        runInMainThread {
            toast.cancel()
        }

    /**
     * UI线程中执行
     */
    fun runInMainThread(block: Context.() -> Unit) {
        // A zero delay still posts the block instead of running it inline, so it runs after
        // the current call returns even on the main thread.
        postUIThread(0L, block)
    }

}
