/*
 * Shows one ranking's paged list of games. The ranking comes from the arguments; pull-to-refresh
 * loads page 1 and load-more fetches the next page through the view model. One observer turns
 * loading, failure and success states into dialog, refresh-footer and adapter updates. loadSkuList
 * sets the shared isRefresh and pageIndex fields before each request, and they tell the observer
 * whether a result replaces or appends the list. Clicking a row sends a tracking event and opens
 * the game detail screen.
 */
package com.priritia.sonkwoandroid.home.ranking.v2

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.CommonRankingSkuListBinding
import com.priritia.sonkwoandroid.home.ranking.IHomeRankingPage
import com.priritia.sonkwoandroid.home.ranking.RankingViewModelV2
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 *
 * Description: 独立Fragment实现
 */
class CommonRankingSkuListFragment : BaseFragment<RankingViewModelV2, CommonRankingSkuListBinding>(R.layout.fragment_common_ranking_sku_list), IHomeRankingPage, RankingSkuListUICallback {

    /**
     * Set in initView from the arguments, falling back to RankingUIData.createNon(); the hot-value
     * getters and loadSkuList read it, so they must not run before initView.
     */
    private lateinit var rankingData: RankingUIData

    private val commonAdapter by lazy { CommonRankingSkuListAdapter(this) }

    /**
     * Mode of the latest request; the observer reads it to decide whether a result replaces the
     * list or is appended, so it must match the pending request.
     */
    private var isRefresh = true
    /**
     * One-based page number; a refresh resets it to 1, load-more increments it, and a failed
     * load-more steps it back.
     */
    private var pageIndex = 1

    private val listItemDecoration by lazy { SimplePLPSpaceItemLine() }

    /**
     * The hot value and the online user count are each shown only when the ranking allows extra
     * counts and its type matches.
     */
    override val shouldShowHotValue: Boolean
        // 玩家热度榜，显示热度彩色文字
        get() = rankingData.showExtCount && rankingData.rankingType == RankingUIData.RankingType.HOTTEST

    override val shouldShowUserCount: Boolean
        get() = rankingData.showExtCount && rankingData.rankingType == RankingUIData.RankingType.STEAM_ONLINE_USERS


    override fun initView() {
        rankingData = (arguments?.getSerializable(KEY_RANKING_DATA) as? RankingUIData) ?: RankingUIData.createNon()

        mBinding.run {
            gameCommonRcv.run {
                layoutManager = LinearLayoutManager(requireContext())
                // Removing the decoration first keeps a repeated initView from adding the same
                // spacing twice.
                removeItemDecoration(listItemDecoration)
                addItemDecoration(listItemDecoration)
                adapter = commonAdapter
            }

            refreshLayout.run {
                setEnableRefresh(true)
                // Load-more starts off and is switched on only after a refresh returns a non-empty
                // first page.
                setEnableLoadMore(false)
                setEnableAutoLoadMore(true)
                setEnableFooterFollowWhenNoMoreData(true)

                setOnRefreshListener {
                    loadSkuList(true)
                }
                setOnLoadMoreListener {
                    loadSkuList(false)
                }
            }

            rankingDescView.display(rankingData)
        }
    }


    override fun createObserve() {
        super.createObserve()

        mViewModel.skuListEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIState.OnBizLoading -> {
                    // Only refreshes show the blocking dialog; load-more relies on the footer.
                    if (isRefresh) {
                        showLoadingDialog()
                    }
                }

                is UIState.OnBizFailed -> {
                    hideLoading(1.0)
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorView {
                            performRefresh()
                        })
                    } else {
                        // Undoes the increment made in loadSkuList so the next load-more retries
                        // the same page: a failed page 3 leaves pageIndex at 2, and the retry
                        // requests 3 again.
                        pageIndex--
                        mBinding.refreshLayout.finishLoadMore()
                    }
                }

                is UIState.OnBizSuccess<*> -> {
                    hideLoading(1.0)

                    // Unchecked cast that yields null when the data is not a list; null is then
                    // handled like an empty page.
                    val list = it.data as? List<PLPItemUIData>

                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        // A non-empty first page replaces the data and enables load-more; a null
                        // or empty one only disables load-more and leaves the adapter's current
                        // rows untouched.
                        list?.takeIf { it.isNotEmpty() }?.let {
                            mBinding.refreshLayout.setEnableLoadMore(true)
                            commonAdapter.setList(it)
                        } ?: mBinding.refreshLayout.setEnableLoadMore(false)

                        // Replaces any earlier network-error view; the adapter shows it only while
                        // it holds no rows.
                        commonAdapter.setEmptyView(mBinding.gameCommonRcv.getEmptyView())
                    } else {
                        // 加更多
                        if (list.isNullOrEmpty()) {
                            // An empty or missing page marks the end of the list and stops further
                            // load-more requests.
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            commonAdapter.addData(list)
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        performRefresh()
    }

    override fun notifyScrollToTop() {
        if (getPageContext() == null) {
            return
        }

        if (bindingHasInitialized) {
            if (!mIsFirstLoading) {
                // Scrolling to the top and auto-refreshing happen only while the layout is idle,
                // so a call during an ongoing refresh or load-more does nothing.
                when (mBinding.refreshLayout.state) {
                    RefreshState.None -> {
                        try {
                            mBinding.gameCommonRcv.scrollToPosition(0)
                            mBinding.refreshLayout.autoRefresh()
                        } catch (_: Exception) {

                        }
                    }

                    else -> {}
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Tracks the click with the one-based row position, then opens the detail screen; a blank area
     * is routed as "native".
     */
    override fun onItemClicked(item: PLPItemUIData, view: View) {
        val context = context ?: return
        Tracker.postTrackTryDirectly(
            eventName = "inli_sku_click", params = mapOf(
                "page_name" to "in",
                "pa01" to rankingData.tabName,
                "pa02" to item.skuId,
                "pa03" to item.area,
                "pa04" to item.parseSkuTrackTagValue(),
                "pa05" to item.displayedPrice,
                "pa06" to (item.listPosition + 1).toString()
            )
        )
        context.routing(
            path = "/appui/sku/DetailContainerActivity",
            params = bundleOf(
                "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                    item.skuId,
                    skuArea = item.area.takeIf { it.isNotBlank() } ?: "native"
                )
            )
        )
    }

    private fun performRefresh() {
        loadSkuList(true)
    }

    private fun loadSkuList(refresh: Boolean) {
        isRefresh = refresh
        // The pageIndex argument passed below reads this updated value.
        pageIndex = if (refresh) 1 else ++pageIndex
        // If tabId is null, the return exits before any request is made, but isRefresh and
        // pageIndex have already changed.
        mViewModel.getRankingSkuList(
            RankingParamsV2.createByGetRankingSkuList(
                pageIndex = pageIndex,
                rankingId = rankingData.tabId ?: return
            )
        )
    }

    companion object {
        private const val KEY_RANKING_DATA = "key_ranking_data"

        @JvmStatic
        fun newInstance(rankingData: RankingUIData): CommonRankingSkuListFragment {
            return CommonRankingSkuListFragment().apply {
                // The ranking travels in the arguments bundle so initView can read it back under
                // the same key.
                arguments = bundleOf(KEY_RANKING_DATA to rankingData)
            }
        }
    }
}
