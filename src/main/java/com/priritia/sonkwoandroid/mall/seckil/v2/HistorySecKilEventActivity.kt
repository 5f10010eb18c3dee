/*
 * Shows a pull-to-refresh list of past seckill events for the site area passed in the launching
 * intent. initParams reads the routing bean, initView sets up the refresh layout and list,
 * initObserver wires the view model signals, and initData starts the first load.
 * loadSecKilHallData asks the view model to fetch. The observers then read
 * hallBizData.secKilEventListInHall into the adapter, or show the empty or network-failed view,
 * which uses stateViewClick as its retry. Tapping an item opens its SKU detail page.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.router.toSkuDetail
import com.obnotro.base.router.bean.SecKilRoutingBean
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.state.IUIStateView
import com.priritia.R
import com.priritia.databinding.HistorySecKilEventActivityViewBinding
import com.priritia.sonkwoandroid.mall.seckil.v2.adapter.SecKilHallEventListAdapter
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventItemView
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import com.priritia.utils.ObnotroBaseUICompatActivity

class HistorySecKilEventActivity :
    ObnotroBaseUICompatActivity<SecKilViewModelV2, HistorySecKilEventActivityViewBinding>(
        R.layout.activity_history_sec_kil_event
    ) {

    private var secKilRoutingInfo: SecKilRoutingBean? = null

    /**
     * Lazy delays building the adapter until initView first reads it. uiCallback is declared
     * further down, so an eager initializer would receive it before it is set.
     */
    private val historyEventListAdapter by lazy {
        SecKilHallEventListAdapter(uiCallback)
    }

    /**
     * Only the failed-retry and empty-retry buttons act: they hide the failure view and reload
     * with the loading view shown. Other button types are ignored.
     */
    private val stateViewClick: ((IUIStateView.ActionBtnType, View) -> Unit) = { type, _ ->
        when (type) {
            IUIStateView.ActionBtnType.FAILED_TO_RETRY, IUIStateView.ActionBtnType.EMPTY_TO_RETRY -> {
                this@HistorySecKilEventActivity.hideNetworkFailedView()
                loadSecKilHallData(true)
            }
            else -> {}
        }
    }

    private val uiCallback = object : SecKilEventItemView.Callback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            // When getCheckActivityStatus() is false, item views get no lifecycle owner.
            if (!getCheckActivityStatus()) {
                return null
            }

            return this@HistorySecKilEventActivity
        }

        override fun onSecKilEventItemClicked(event: SecKilEventUIData, view: View) {
            // Opens the detail page using the raw SKU's area and id.
            this@HistorySecKilEventActivity.toSkuDetail(event.rawSku.area, event.rawSku.skuId)
        }

        override fun onSecKilEventActionBtnClicked(secKilEvent: SecKilEventUIData, view: View) {

        }

    }

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle("历史秒杀")
    }

    override fun initParams(): Boolean {
        // A missing or wrong-typed extra falls back to a default bean, so secKilRoutingInfo is
        // non-null after this.
        secKilRoutingInfo =
            intent?.getSerializableExtra("key_sec_kil_info") as? SecKilRoutingBean
                ?: SecKilRoutingBean()

        return true
    }

    override fun initView() {
        uiBinding.refreshHistorySecKilEventsRoot.run {
            setEnableRefresh(true)
            // Load-more is off, so each refresh reloads the whole list.
            setEnableLoadMore(false)

            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)

            setOnRefreshListener {
                // Passes false so a pull refresh skips the full-screen loading view, since the
                // refresh header already shows progress.
                loadSecKilHallData(false)
            }
        }

        uiBinding.rvHistorySecKilEventList.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@HistorySecKilEventActivity)
            adapter = historyEventListAdapter

        }
    }

    override fun initObserver() {
        viewModel.onHallDataFound.observe(this) {
            this.hideLoadingView()
            // The first load from initData does not enter Refreshing, so finishRefresh is only
            // needed after a pull.
            if (uiBinding.refreshHistorySecKilEventsRoot.state == RefreshState.Refreshing) {
                uiBinding.refreshHistorySecKilEventsRoot.finishRefresh()
            }

            val secKilEventList = viewModel.hallBizData.secKilEventListInHall
            // A null or empty list clears the adapter and shows the empty view, whose retry
            // reloads.
            if (!secKilEventList.isNullOrEmpty()) {
                historyEventListAdapter.setList(secKilEventList)
            } else {
                historyEventListAdapter.setList(null)
                this.showEmptyView(stateViewClick)
            }
        }

        viewModel.onHallDataFailed.observe(this) {
            this.hideLoadingView()
            if (uiBinding.refreshHistorySecKilEventsRoot.state == RefreshState.Refreshing) {
                uiBinding.refreshHistorySecKilEventsRoot.finishRefresh()
            }
            try {
                uiBinding.refreshHistorySecKilEventsRoot.finishRefresh()
            } catch (e: Exception) {
            }

            // The failure view appears only when no rows are shown. Existing rows stay visible,
            // and the toast carries the error message.
            if (historyEventListAdapter.data.isEmpty()) {
                this.showNetworkFailedView(stateViewClick)
            }
            this.showToast(it?.msg)
        }

        // Applies the same list-or-empty handling as onHallDataFound, but leaves the loading and
        // refresh state untouched.
        viewModel.onDataUpdated.observe(this) {
            viewModel.hallBizData.secKilEventListInHall.apply {
                if (!isNullOrEmpty()) {
                    historyEventListAdapter.setList(this)
                } else {
                    historyEventListAdapter.setList(null)
                    this@HistorySecKilEventActivity.showEmptyView(stateViewClick)
                }
            }
        }

    }

    override fun initData() {
        loadSecKilHallData(true)
    }

    private fun loadSecKilHallData(withLoading: Boolean, resetData: Boolean = false) {
        if (withLoading) {
            this.showLoadingView()
        }
        try {
            // Scrolls back to the top before each request; any exception here is ignored.
            uiBinding.rvHistorySecKilEventList.scrollToPosition(0)
        } catch (e: Exception) {
        }
        if (resetData) {
            historyEventListAdapter.setList(null)
        }
        // resetData is forwarded so the view model can decide whether to start over.
        viewModel.fetchSecKilHallPrimaryData(
            getSecKilSiteArea(),
            withHistorySecKilOnly,
            resetData
        )
    }

    // This screen only lists past seckill events
    private val withHistorySecKilOnly: Boolean
        get() = true

    private fun getSecKilSiteArea(): SiteAreaEnum {
        // If the area key is null or does not parse, ABROAD is used, e.g. when the default bean
        // from initParams is in use.
        return SiteAreaEnum.parseKey(secKilRoutingInfo?.secKilSiteArea) ?: SiteAreaEnum.ABROAD
    }

}
