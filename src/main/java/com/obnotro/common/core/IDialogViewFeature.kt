/*
 * Gives a dialog its own loading, empty and network-failure state views, separate from the
 * page-level ones. Implementers supply a container gravity, a way to insert the top state view,
 * and one handler per state. The companion extensions send both show and hide through that same
 * handler, and differ only in the default Params they build. So each handler must read the Params
 * to decide whether to show or hide.
 */
package com.obnotro.common.core

import android.view.View
import com.obnotro.common.core.kit.state.BaseUIStateView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.kit.state.IUIStateView.Params

interface IDialogViewFeature {
    /**
     * 使用DialogUI特性，可以提供loading，空，网络异常等视图提示
     */
    val useDialogUIStateView: Boolean

    /**
     * DialogUI容器层位置
     */
    val dialogUIGravity: Int

    /**
     * DialogUI插入顶级stateView
     */
    fun dialogUIAddStateView(uiStateView: BaseUIStateView)

    /**
     * DialogUI加载提示
     */
    fun dialogUILoadingStateView(params: IUIStateView.Params)

    /**
     * DialogUI空视图提示
     */
    fun dialogUIEmptyStateView(params: IUIStateView.Params)

    /**
     * DialogUI网络加载失败视图提示
     */
    fun dialogUINetworkFailedStateView(params: IUIStateView.Params)

    /**
     * These are member extensions of the companion, so a caller needs the companion in scope as a
     * receiver, for example through with(IDialogViewFeature).
     */
    companion object {
        fun IDialogViewFeature.showLoadingViewInDialogUI(
            params: IUIStateView.Params = Params.createByShowDefLoading()
        ) {
            dialogUILoadingStateView(params)
        }

        fun IDialogViewFeature.hideLoadingViewInDialogUI(
            params: IUIStateView.Params = Params.createByHideStateView()
        ) {
            dialogUILoadingStateView(params)
        }

        // onEmptyRetry is used only to build the default params. If a caller passes params
        // explicitly, the callback is ignored unless it was put into those params.
        fun IDialogViewFeature.showEmptyViewInDialogUI(
            onEmptyRetry: (IUIStateView.ActionBtnType, View) -> Unit,
            params: IUIStateView.Params = Params.createByShowDefEmpty(onEmptyRetry)
        ) {
            dialogUIEmptyStateView(params)
        }

        fun IDialogViewFeature.hideEmptyViewInDialogUI(
            params: IUIStateView.Params = Params.createByHideStateView()
        ) {
            dialogUIEmptyStateView(params)
        }

        // The same applies here: an explicit params argument makes onFailedRetry unused.
        fun IDialogViewFeature.showNetworkFailedViewInDialogUI(
            onFailedRetry: (IUIStateView.ActionBtnType, View) -> Unit,
            params: IUIStateView.Params = Params.createByShowDefNetworkFailed(onFailedRetry)
        ) {
            dialogUINetworkFailedStateView(params)
        }

        fun IDialogViewFeature.hideNetworkFailedViewInDialogUI(
            params: IUIStateView.Params = Params.createByHideStateView()
        ) {
            dialogUINetworkFailedStateView(params)
        }
    }
}
