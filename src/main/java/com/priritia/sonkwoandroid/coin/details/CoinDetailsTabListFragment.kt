/*
 * Shows one paged list of coin detail records for a coin type (principal or bonus) and a tab kind,
 * hosted in a parent fragment that supplies the time filter and handles refund clicks.
 * Pull-to-refresh, load-more, lazy first load and checkRefreshIfNeeded all go through
 * loadCoinDetailsList, which records the mode and page and asks CoinViewModel to fetch. Results
 * arrive through coinDetailsListEvent, where events for another coin type or tab are ignored.
 * Because isRefresh and pageIndex are fields, the observer handles each result by the mode of the
 * latest request.
 */
package com.priritia.sonkwoandroid.coin.details

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinActionParams
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.CoinRoutingParamBean
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.priritia.R
import com.priritia.databinding.CoinDetailsTabListBinding
import com.priritia.sonkwoandroid.coin.CoinViewModel
import com.priritia.sonkwoandroid.coin.data.CoinDetailsItemUIData
import com.priritia.sonkwoandroid.coin.data.CoinDetailsListTabKindEnum
import com.priritia.sonkwoandroid.coin.details.kit.CoinDetailsItemView
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * 金币明细Tab子列表
 */
class CoinDetailsTabListFragment :
    ObnotroBaseUIFragment<CoinViewModel, CoinDetailsTabListBinding>(
        R.layout.fragment_coin_details_tab_list,
        true
    ), ICoinDetailsTypedPage.ITabListPage {

    /**
     * The observer checks isPrincipal first, so isBonus only matters when isPrincipal is false.
     */
    override val isPrincipal: Boolean
        get() = routingInfo?.isPrincipal ?: false
    override val isBonus: Boolean
        get() = routingInfo?.isBonus ?: false
    /**
     * Null when routingInfo is null, and the observer then drops every result.
     */
    override val tabKind: CoinDetailsListTabKindEnum?
        get() = routingInfo?.run {
            CoinDetailsListTabKindEnum.parseKind(detailsListTabKindStr)
        }
    /**
     * Set by the parent page and cleared in checkRefreshIfNeeded once the refresh starts.
     */
    override var markNeedRefresh: Boolean = false
    /**
     * Null when the parent does not implement ICoinDetailsTypedPage, so requests carry no time
     * filter and refund clicks do nothing.
     */
    private val detailsTypedPageIns: ICoinDetailsTypedPage?
        get() = parentFragment?.let {
            if (it is ICoinDetailsTypedPage) it else null
        }
    /**
     * Read on every request, so a changed filter applies from the next load onward.
     */
    private val filterTimeRange: Pair<Long, Long>?
        get() = detailsTypedPageIns?.selectedFilterTimeRange

    private val detailsListEmptyTip: String
        get() = "暂无明细"

    companion object {
        /**
         * Uses the same key that initParams reads the bean from.
         */
        fun newInstance(info: CoinRoutingParamBean): CoinDetailsTabListFragment =
            CoinDetailsTabListFragment().apply {
                arguments = bundleOf("key_page_params_info" to info)
            }
    }

    private var routingInfo: CoinRoutingParamBean? = null
    /**
     * Mode of the latest request, read by the observer when its result arrives.
     */
    private var isRefresh = true
    /**
     * One-based index of the last requested page.
     */
    private var pageIndex = 1
    /**
     * Lazy, so uiCallback, declared below, is already initialized when the adapter is first built.
     */
    private val detailsListAdapter: CoinDetailsListAdapter by lazy {
        CoinDetailsListAdapter(uiCallback)
    }

    private val uiCallback = object : CoinDetailsItemView.Callback {

        override fun onCoinDetailsItemRefundActionBtnClicked(item: CoinDetailsItemUIData) {
            // Ignores clicks when there is no page context.
            getPageContext() ?: return
            detailsTypedPageIns?.handleCoinDetailsItemRefundActionBtnClicked(item)
        }

    }

    override fun initParams(): Boolean {
        // Falls back to a default bean when the argument is missing or of another type.
        routingInfo = arguments?.getSerializable("key_page_params_info") as? CoinRoutingParamBean
            ?: CoinRoutingParamBean()
        return true
    }

    override fun initView() {
        getPageContext() ?: return
        uiBinding.coinDetailsSubTabListRv.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(getPageContext())
            adapter = detailsListAdapter
        }
        uiBinding.coinDetailsSubTabListRefresh.apply {
            setEnableRefresh(true)
            // Load-more stays off until a successful refresh turns it on according to
            // haveNextPage.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)
            setOnRefreshListener {
                viewModel.onCoinDetailsTabPagePullRefresh(tabKind)
                loadCoinDetailsList(true)
            }
            setOnLoadMoreListener {
                loadCoinDetailsList(false)
            }
        }
    }

    override fun initData() { }

    override fun initObserver() {
        // Each event pairs the query parameters with their result state.
        viewModel.coinDetailsListEvent.observe(viewLifecycleOwner) { (queryParams, bizState) ->
            // Only handle results queried for this page's coin type and tab
            if (!(
                        if (isPrincipal) queryParams.queryPrincipal
                        else isBonus && queryParams.queryBonus
                        ) ||
                tabKind == null ||
                tabKind?.kindStr != queryParams.queryTabKindStr
            ) return@observe
            when (bizState) {
                is UIBizState.OnBizSuccess -> {
                    bizState.data?.run {
                        // A refresh replaces the whole list, while load-more appends below.
                        if (isRefresh) {
                            uiBinding.coinDetailsSubTabListRefresh.finishRefresh()
                            detailsListAdapter.setList(listData)
                            detailsListAdapter.setEmptyView(
                                uiBinding.coinDetailsSubTabListRv.getEmptyView(
                                    detailsListEmptyTip,
                                    52.dp.toInt(), 0, 52.dp.toInt(), 0, false
                                )
                            )
                            // For example, if page 1 reports haveNextPage false, load-more stays
                            // disabled.
                            uiBinding.coinDetailsSubTabListRefresh.setEnableLoadMore(haveNextPage)
                        } else {
                            // An empty page appends nothing, but the footer state is still
                            // updated.
                            listData.takeIf { it.isNotEmpty() }?.run {
                                detailsListAdapter.addData(this)
                            }
                            if (haveNextPage) {
                                uiBinding.coinDetailsSubTabListRefresh.finishLoadMore()
                            } else {
                                uiBinding.coinDetailsSubTabListRefresh.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                }

                is UIBizState.OnBizFailed -> {
                    showToast(bizState.error.msg)
                    if (isRefresh) {
                        uiBinding.coinDetailsSubTabListRefresh.finishRefresh()
                        detailsListAdapter.setEmptyView(
                            uiBinding.coinDetailsSubTabListRv.getNetErrorView {
                                loadCoinDetailsList(true)
                            }
                        )
                    } else {
                        // Steps back so the next load-more asks for the same page again: a failed
                        // page 3 leaves pageIndex at 2, and the retry requests 3.
                        pageIndex--
                        uiBinding.coinDetailsSubTabListRefresh.finishLoadMore()
                    }
                }
                else -> {}
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // This first load is the only call that passes fixedLoadingLogic as true.
        loadCoinDetailsList(true, true)
    }

    override fun checkRefreshIfNeeded(forceRefresh: Boolean) {
        if (markNeedRefresh || forceRefresh) {
            markNeedRefresh = false
            // The flag is cleared before refreshing, so a second check does not reload again.
            performRefresh()
        }
    }

    private fun performRefresh(refreshRefreshLayout: Boolean = true) {
        // Scrolls to the top, because the refreshed list restarts at page 1.
        uiBinding.coinDetailsSubTabListRv.scrollToPosition(0)
        if (refreshRefreshLayout) {
            uiBinding.coinDetailsSubTabListRefresh.apply {
                finishRefresh()
                finishLoadMore()
                // When the layout starts its own refresh, its refresh listener does the load;
                // otherwise the load is started here, so the list reloads in both cases.
                if (!autoRefresh()) {
                    loadCoinDetailsList(true)
                }
            }
        } else {
            loadCoinDetailsList(true)
        }
    }

    private fun loadCoinDetailsList(
        isRefresh: Boolean,
        fixedLoadingLogic: Boolean = false
    ) {
        this.isRefresh = isRefresh
        // A refresh requests page 1; a load-more after page 2 requests page 3.
        pageIndex = if (isRefresh) 1 else (pageIndex + 1)
        viewModel.fetchCoinDetails(
            CoinActionParams.createByQueryCoinDetails(
                pageIndex = pageIndex,
                queryPrincipal = isPrincipal,
                queryBonus = isBonus,
                queryTabKindStr = tabKind?.kindStr,
                timeRangeInMs = filterTimeRange
            ),
            fixedLoadingLogic
        )
    }

    /**
     * Opts out of the base class's common loading event for this page.
     */
    override val registerCommonLoadingEvent: Boolean get() = false

}
