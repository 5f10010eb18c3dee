/*
 * Provides the shared base for product-detail template fragments. It wires a pull-to-refresh
 * layout, the header title and customer-support red dot, and one-shot load-finish listeners to the
 * shared ProductDetailViewModel. Refresh requests from a pull, a flash-sale countdown or a login
 * all go up to the hosting ProductDetailActivity. A lazily built callback receives flash-sale join
 * results from SecKilProcessHandlerV2 and turns each outcome into a toast, a page refresh, a login
 * or identity check, a route to payment or to the flash-sale hall, or a pending-order dialog. It
 * also builds and shows the share panel from the view model's page data.
 */
package com.priritia.sonkwoandroid.pdp.template

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.ShareActionParams
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingAnimated
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.toSecKilHall
import com.obnotro.base.router.toUserIdentity
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.obnotro.common.widget.dialog.CommonTipDialog
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.cs.CustomerSupport
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilProcessHandlerV2
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilProcessHandlerV2.JoinFailedCaseEnum
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import com.priritia.sonkwoandroid.pdp.ProductDetailActivity
import com.priritia.sonkwoandroid.pdp.ProductDetailViewModel
import com.priritia.sonkwoandroid.share.v2.SharePanelDialogV2
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.SharePlatformItem
import kotlinx.coroutines.CoroutineScope

abstract class BaseTemplatePage<VM : ProductDetailViewModel, B : ViewDataBinding>(
    contentLayoutResId: Int,
    sharedViewModel: Boolean = true
) : ObnotroBaseUIFragment<ProductDetailViewModel, B>(
    contentLayoutResId, sharedViewModel
), ITemplatePage {

    /**
     * Listeners wait here until onTemplatePageLoadFinish notifies them, and the list is then
     * emptied. Each listener therefore fires once per finish call, and one registered after a
     * finish waits for the next call.
     */
    private val pageLoadFinishListeners by lazy {
        mutableListOf<ITemplatePage.OnTemplatePageLoadFinishListener>()
    }

    /**
     * Subclasses override this to false to keep the header center title hidden when the primary
     * SKU data arrives.
     */
    protected open val showTemplateTitle: Boolean
        get() = true

    /**
     * Stays null until registerPullRefresh is called, so every refresh helper here does nothing
     * before that.
     */
    private var refreshView: SmartRefreshLayout? = null

    /**
     * Created on first use and reused for later share requests.
     */
    private var sharePanelDialog2: SharePanelDialogV2? = null

    /**
     * Created on first use in the pending-order case and reused after that.
     */
    private var tipDialog: CommonTipDialog? = null

    /**
     * Lazily created handler that flash-sale join code calls back into; it routes join success and
     * failure to the handle methods below.
     */
    protected val joinSecKilEventCallback by lazy {
        object : SecKilProcessHandlerV2.Callback {
            override fun getPageCtx(): Context? {
                return getPageContext()
            }

            /**
             * Returns null instead of throwing when reading viewModel fails, so the caller gets no
             * scope rather than an exception.
             */
            override fun getCoroutineScopeIns(): CoroutineScope? = try {
                viewModel.viewModelScope
            } catch (ignore: Exception) {
                null
            }

            /**
             * Accessing childFragmentManager throws when the fragment is not attached; that case
             * becomes null.
             */
            override fun getFragmentManagerIns(): FragmentManager? = try {
                childFragmentManager
            } catch (ignore: Exception) {
                null
            }

            override fun onSecKilEventJoinSuccess(
                event: SecKilEventUIData,
                orderId: String
            ) {
                handleOnSecKilEventJoinSuccess(event, orderId)
            }

            override fun onSecKilEventJoinFailed(
                event: SecKilEventUIData,
                jfce: SecKilProcessHandlerV2.JoinFailedCaseEnum,
                errorInfo: ResponseError
            ) {
                handleOnSecKilEventJoinFailedCase(event, jfce, errorInfo)
            }

            override fun needToCompleteJoinLimitation(event: SecKilEventUIData) {
                showToast("您不符合参与该商品秒杀活动的要求，请先完成任务再抢购商品~")
                getPageContext()?.toSecKilHall(viewModel.pdpBizData.siteArea.key)
            }

            override fun onJoinLimitationAllComplete(event: SecKilEventUIData) {
                //nothing to do
            }

            /**
             * Does nothing once the page has no context. Otherwise it shows the server message and
             * switches the bottom bar into waiting mode until toTimePoint.
             */
            override fun needWaitingToTimePoint(
                event: SecKilEventUIData,
                toTimePoint: Long,
                errorInfo: ResponseError
            ) {
                if (getPageContext() == null) return

                showToast(errorInfo.msg)
                viewModel.markBottomBarWaiting(toTimePoint)
            }

            override fun localLogicFailed(
                event: SecKilEventUIData?,
                errorInfo: ResponseError
            ) {
                showToast(errorInfo.msg)
            }
        }
    }

    /**
     * Refresh and load-more both start disabled. Pull-to-refresh is enabled later in initObserver,
     * once primary SKU data is found. A user pull refreshes without the loading indicator
     * (needShowLoading = false).
     */
    fun registerPullRefresh(refreshView: SmartRefreshLayout) {
        this.refreshView = refreshView
        this.refreshView?.setEnableRefresh(false)
        this.refreshView?.setEnableLoadMore(false)
        this.refreshView?.setOnRefreshListener {
            requestTemplatePageRefresh(false)
        }
    }

    fun registerPageLoadFinishListener(listener: ITemplatePage.OnTemplatePageLoadFinishListener) {
        // Duplicates are ignored, so registering the same listener twice still notifies it only
        // once.
        if (listener !in pageLoadFinishListeners) pageLoadFinishListeners.add(listener)
    }

    /**
     * 各个 template 页面做完事件刷新处理后需要显式调用
     */
    override fun hidePullRefresh() {
        // Finishes the animation only while the layout is actually Refreshing; any other state is
        // left untouched.
        refreshView?.state?.let {
            when (it) {
                RefreshState.Refreshing -> {
                    refreshView?.finishRefresh()
                }
                else -> {
                    //nothing to do
                }
            }
        }
    }

    override fun initObserver() {
        // Each primary-data emission sets the title (if enabled), enables pull-to-refresh and ends
        // a running refresh. A pull refresh therefore stops spinning when fresh data arrives.
        viewModel.onSkuPrimaryDataFound.observe(viewLifecycleOwner) {
            if (showTemplateTitle) pageUIHeader.showWidget(
                UIHeaderView.WidgetName.CENTER_TITLE,
                HeaderWidgetView.ShowType.TEXT,
                viewModel.pdpBizData.title
            )

            refreshView?.let {
                it.setEnableRefresh(true)
                it.state.let { state ->
                    when (state) {
                        RefreshState.Refreshing -> {
                            it.finishRefresh()
                        }
                        else -> {
                            //nothing to do
                        }
                    }
                }
            }
        }

        // Any exception from the login check or the red-dot refresh is swallowed, so observer
        // setup never fails because of it.
        try{
            if (UserManager.isLogin()) {
                refreshCSRedDotShow()
            }
        }catch (ignore:Exception) {

        }
    }

    override fun onTemplatePageLoadFinish() {
        pageLoadFinishListeners.forEach {
            it.onTempLatePageLoadFinish()
        }
        pageLoadFinishListeners.clear()
    }

    override fun refreshCSRedDotShow() {
        // Context is checked again inside the callback because the result can arrive after the
        // page has lost its context. Only the locally cached state is consulted.
        if (getPageContext() == null) return
        CustomerSupport.checkCustomerSupportRedDotShow(onlyLocalCache = true, silent = false, object : CustomerSupport.Callback {

            override fun customerSupportRedDotVisibility(visible: Boolean) {
                if (getPageContext() == null) return

                updateCSRedDotShow(visible)
            }

        })
    }

    /**
     * By default toggles the corner dot on the RIGHT_2 header widget; subclasses can place it
     * elsewhere.
     */
    open fun updateCSRedDotShow(visible: Boolean) {
        pageUIHeader.widgetCornerDotVisible(UIHeaderView.WidgetName.RIGHT_2, visible)
    }

    override fun templatePageRefresh() {
        //nothing to do
    }

    /**
     * Scrolls to the top first so the refresh header is visible, then starts the layout's refresh,
     * which runs the pull listener set in registerPullRefresh.
     */
    fun requestPullToRefresh() {
        backToPageTop()
        refreshView?.autoRefresh()
    }

    /**
     * 页面刷新有几个入口
     * - 下拉刷新
     * - 秒杀倒计时结束
     */
    open fun requestTemplatePageRefresh(needShowLoading: Boolean = true) {

        (activity as? ProductDetailActivity)?.refreshTemplatePage(needShowLoading)
    }

    /**
     * Returns false so this page never consumes back presses.
     */
    override fun handleBackPressed(byManually: Boolean): Boolean {
        return false
    }

    /**
     * Does nothing unless the host is a ProductDetailActivity.
     */
    fun requestStartPageForResult(path: String, params: Bundle, requestCode: Int) {
        (activity as? ProductDetailActivity)?.requestRoutingForResult(path, params, requestCode)
    }

    /**
     * Returns false, meaning the result was not handled here.
     */
    override fun onPageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    /**
     * Returns null when the activity is gone, the extra is missing, or it holds another type.
     */
    protected fun getSrcSkuRoutingParam(): SkuRoutingParamBean? {
        return activity?.intent?.getSerializableExtra("key_sku_info") as? SkuRoutingParamBean
    }

    /**
     * A refresh here shows the loading indicator, because the default needShowLoading is true.
     */
    fun handleOnSecKilOnPreCountDownFinish() {
        if (getPageContext() == null) return

        requestTemplatePageRefresh()
    }

    fun handleOnSecKilEventJoinSuccess(
        event: SecKilEventUIData,
        orderId: String
    ) {
        // Skipped once the page has no context. On success it opens the payment screen for the new
        // order, built from the event's raw SKU area and category, sliding in from the bottom.
        if (getPageContext() == null) return

        routingAnimated("/appui/order/PaymentActivity2",
            bundleOf(
                "key_order_pay_info" to PaymentRoutingParamBean(
                    siteArea = event.rawSku.area,
                    orderId = orderId,
                    cate = event.rawSku.skuType.cate
                )
            ),
            RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE
        )
    }

    fun handleOnSecKilEventJoinFailedCase(
        event: SecKilEventUIData,
        jfce: SecKilProcessHandlerV2.JoinFailedCaseEnum,
        errorInfo: ResponseError
    ) {
        // The page must have a context. Event-state changes refresh the page so it shows the new
        // state. Limitation cases send the user to the flash-sale hall for this site area. Purely
        // informational failures only show a toast.
        if (getPageContext() == null) return

        when (jfce) {
            JoinFailedCaseEnum.USER_UN_LOGIN -> {
                // Sends the user to login if needed, and refreshes the page once login succeeds.
                LoginInterceptCoroutinesManager.get().checkLogin(
                    //do Login
                    loginAction = {
                        routing("/appui/login/SimpleLoginActivity")
                    },
                    //reject Login
                    identityAction = {
                        // nothing to do
                    },
                    //success by Login
                    nextAction = {
                        requestTemplatePageRefresh()
                    },
                )
            }

            JoinFailedCaseEnum.NEED_CHECK_USER_IDENTITY -> {
                // Same as the login case, but needUserInfo is set, and the identity action opens
                // the user identity page.
                LoginInterceptCoroutinesManager.get().checkLogin(
                    //do Login
                    loginAction = {
                        routing("/appui/login/SimpleLoginActivity")
                    },
                    //reject Login
                    identityAction = {
                        getPageContext()?.toUserIdentity()
                    },
                    //success by Login
                    nextAction = {
                        requestTemplatePageRefresh()
                    },
                    needUserInfo = true,
                )
            }

            JoinFailedCaseEnum.EVENT_OFFLINE,
            JoinFailedCaseEnum.EVENT_ON_PRE,
            JoinFailedCaseEnum.EVENT_ON_POST,
            JoinFailedCaseEnum.EVENT_SALE_OUT,
            JoinFailedCaseEnum.PURCHASABLE_COUNT_HAS_LIMITED_IN_SKU -> {
                showToast(errorInfo.msg)
                requestTemplatePageRefresh()
            }

            // This limit is hit at the event level, so the page is not refreshed.
            JoinFailedCaseEnum.PURCHASABLE_COUNT_HAS_LIMITED_IN_SEC_KIL_EVENT -> {
                showToast(errorInfo.msg)
            }

            JoinFailedCaseEnum.HAS_UN_SUPPORTED_LIMITATION -> {
                showToast("您当前APP版本过低，无法参与此秒杀活动，详情可以查看该商品的秒杀参与条件~")
                getPageContext()?.toSecKilHall(viewModel.pdpBizData.siteArea.key)
            }

            JoinFailedCaseEnum.HAS_UN_COMPLETABLE_LIMITATION -> {
                showToast("您不符合参与该商品秒杀活动的要求，详情可以查看该商品的秒杀参与条件~")
                getPageContext()?.toSecKilHall(viewModel.pdpBizData.siteArea.key)
            }

            JoinFailedCaseEnum.HAS_COMPLETABLE_LIMITATION -> {
                showToast("您不符合参与该商品秒杀活动的要求，请先完成任务再抢购商品~")
                getPageContext()?.toSecKilHall(viewModel.pdpBizData.siteArea.key)
            }

            JoinFailedCaseEnum.SLIDER_CHECK_FAILED,
            JoinFailedCaseEnum.OTHER_FAILED_CASE -> {
                showToast(errorInfo.msg)
            }

            JoinFailedCaseEnum.CLIENT_NETWORK_TIMEOUT -> {
                showToast("活动过于火爆，请稍后重试")
            }

            JoinFailedCaseEnum.SKU_IN_ORDER_ALREADY -> {
                (getPageContext() ?: return).apply {
                    if (tipDialog == null) tipDialog = CommonTipDialog(this)
                    tipDialog!!.show(
                        resources.getString(R.string.obnotro_npc_tip2),
                        resources.getString(R.string.sku_has_order_to_pay_tip),
                        resources.getString(R.string.go_immediately),
                        (activity as? ProductDetailActivity)?.supportFragmentManager ?: return,
                        {
                            // Tracking failures are ignored so they cannot block navigation. On
                            // confirm, the order list opens and the detail activity finishes.
                            try {
                                Tracker.postTrackTryDirectly("goto_click", mapOf("page_name" to "saor"))
                            } catch (ignore: Exception) {
                            }
                            this@BaseTemplatePage.routingByPageName("OrderListPage")
                            (activity as? ProductDetailActivity)?.finish()
                        }
                    )
                    // Records the visit to the pending-order prompt with the flash-sale SKU id;
                    // failures are ignored.
                    try {
                        Tracker.postTrackTryDirectly(
                            "visit_pa",
                            mapOf("page_name" to "saor", "pa01" to event.secKilSkuId)
                        )
                    } catch (ignore: Exception) {
                    }
                }
            }
        }
    }

    fun showSharePanelDialog(
        givenShareLink: String? = null,
        givenRawLink: String? = null
    ) {
        // The dialog is created before the data checks below, so it can exist even when this call
        // returns without showing it.
        if (sharePanelDialog2 == null) {
            sharePanelDialog2 = SharePanelDialogV2(context ?: return)
        }

        val title = viewModel.pdpBizData.pdpShareTitle2
        // With no share content, the method returns silently and no panel appears.
        val subTitle =
            viewModel.pdpBizData.pdpShareContent ?: return
        // A null or blank link falls back to the page's share link; for example, "  " counts as
        // blank. If that is also null, the method returns without showing the panel.
        val shareHttpLink =
            if (givenShareLink.isNullOrBlank()) viewModel.pdpBizData.pdpShareLink
                ?: return else givenShareLink
        // The raw link falls back to the page link but never aborts the method.
        val shareOriginHttpLink =
            if (givenRawLink.isNullOrBlank()) viewModel.pdpBizData.pdpLink else givenRawLink

        sharePanelDialog2!!.showSharePanel(
            sharePayload = SharePayload(
                title,
                subTitle,
                viewModel.pdpBizData.pdpShareImg ?: "",
                shareHttpLink,
                shareOriginHttpLink,
                ShareActionParams.createShareSkuParams(
                    viewModel.pdpBizData.skuId,
                    viewModel.pdpBizData.siteArea.key
                ).toReportParams,
                mapOf(
                    "pageName" to "sd",
                    "pa01" to viewModel.pdpBizData.skuId,
                    "pa02" to viewModel.pdpBizData.siteArea.key,
                )
            ),
            platformItemList = SharePlatformItem.buildPlatformList(),
            callback = object : SharePanelDialogV2.PanelDefCallback() {

                // Each accessor reads the current page context when called, so it yields null once
                // the context is gone or is not of the expected type.
                override fun getActivityIns() = getPageContext() as? Activity

                override fun getFragmentManagerIns() = (getPageContext() as? FragmentActivity)?.supportFragmentManager

                override fun getCoroutineScopeIns() = viewModel.viewModelScope
            }
        )
    }
}
