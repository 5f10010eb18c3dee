/*
 * Shows one ranking's SKU list inside the search page and pages through it by ranking id. The
 * fragment reads a RankingUIData from its arguments. It loads page 1 when first shown or when the
 * host search activity relays a pull-refresh, and the next page when the refresh layout asks for
 * more. Requests go through the SearchViewModel, and replies come back on rankingSkuListEvent
 * tagged with a ranking id, so this tab ignores replies for any other id. The isRefresh and
 * pageIndex fields, set by loadSkuList before each request, decide whether a reply replaces or
 * extends the list and how paging recovers from a failed load.
 */
package com.priritia.sonkwoandroid.search.v2.page

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.endpoints.forum.sub.product.RankingActionParams
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.toSkuDetail
import com.obnotro.common.core.IView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.priritia.R
import com.priritia.databinding.SearchRankingTabBinding
import com.priritia.sonkwoandroid.home.ranking.v2.CommonRankingSkuListAdapter
import com.priritia.sonkwoandroid.home.ranking.v2.RankingSkuListUICallback
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.v2.ISearchPage
import com.priritia.sonkwoandroid.search.v2.SearchActivityV2
import com.priritia.sonkwoandroid.search.v2.trackRankingSkuClickEvent
import com.priritia.sonkwoandroid.search.v2.SearchViewModel

class SearchRankingTabFragment :
    ObnotroBaseUIFragment<SearchViewModel, SearchRankingTabBinding>(
        R.layout.fragment_search_ranking_tab,
        true
    ),
    ISearchPage.RankingTabPage {

    companion object {

        private const val KEY_RANKING_DATA = "key_ranking_data"

        /**
         * The RankingUIData travels in the arguments Bundle and is read back in initParams with
         * getSerializable, so it must stay Serializable.
         */
        fun newInstance(rankingData: RankingUIData) = SearchRankingTabFragment().apply {
            arguments = bundleOf(Pair(KEY_RANKING_DATA, rankingData))
        }
    }

    /**
     * Gives the host only when the activity is a SearchActivityV2; callers use it to stop the
     * host's pull-refresh indicator.
     */
    override fun getHostSearchPageIns(): SearchActivityV2? {
        val ac = activity
        return when {
            ac is SearchActivityV2 -> ac
            else -> null
        }
    }

    // 榜单 Tab 数据
    private var rankingData: RankingUIData? = null

    /**
     * Null when there is no data or the tabId is blank; loadSkuList then returns without sending a
     * request.
     */
    private val rankingId: String?
        get() {
            val rankingData = rankingData ?: return null
            if (rankingData.tabId.isBlank()) {
                return null
            }
            return rankingData.tabId
        }

    /**
     * True only when showExtCount is set and the ranking is HOTTEST; the adapter reads it through
     * uiCallback on each bind.
     */
    private val shouldShowHotValue: Boolean
        get() {
            val rankingData = rankingData ?: return false
            return when {
                rankingData.showExtCount -> when {
                    rankingData.rankingType == RankingUIData.RankingType.HOTTEST -> true
                    else -> false
                }
                else -> false
            }
        }

    /**
     * True only when showExtCount is set and the ranking is STEAM_ONLINE_USERS, so a ranking never
     * gets both this and the hot value.
     */
    private val shouldShowUserCount: Boolean
        get() {
            val rankingData = rankingData ?: return false
            return when {
                rankingData.showExtCount -> when {
                    rankingData.rankingType == RankingUIData.RankingType.STEAM_ONLINE_USERS -> true
                    else -> false
                }
                else -> false
            }
        }

    /**
     * Missing or mistyped arguments fall back to RankingUIData.createNon(), so rankingData is
     * non-null once this has run.
     */
    override fun initParams(): Boolean {
        val data = arguments?.getSerializable(KEY_RANKING_DATA) as? RankingUIData
        rankingData = data ?: RankingUIData.createNon()
        return true
    }

    /**
     * Mode of the latest request, which the observer uses to choose between replacing and
     * appending; only the most recent call's mode is kept.
     */
    private var isRefresh = true
    /**
     * Page numbers start at 1; the number goes up before each load-more request and back down when
     * that request fails.
     */
    private var pageIndex = 1

    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine()
    }

    /**
     * Lazy because uiCallback is declared below; an eager initializer would run before uiCallback
     * is set and pass null.
     */
    private val commonAdapter by lazy {
        CommonRankingSkuListAdapter(uiCallback)
    }

    /**
     * Links the adapter to the fragment: a click is tracked with the current ranking and then
     * opens SKU detail, and the display flags are read live from the fragment's getters.
     */
    private val uiCallback = object : RankingSkuListUICallback {

        override fun onItemClicked(item: PLPItemUIData, view: View) {
            rankingData?.let {
                trackRankingSkuClickEvent(item, it)
            }
            onRankingSkuClicked(item)
        }
        override val shouldShowHotValue: Boolean get() {
            return this@SearchRankingTabFragment.shouldShowHotValue
        }

        override val shouldShowUserCount: Boolean get() {
            return this@SearchRankingTabFragment.shouldShowUserCount
        }
    }

    /**
     * Without a page context the list is left unconfigured. The layout's own pull-refresh stays
     * off because the host page drives refresh, and load-more stays off until a non-empty first
     * page arrives.
     */
    override fun initView() {
        with(uiBinding) {
            val pageContext = this@SearchRankingTabFragment.getPageContext() ?: return
            // 初始化上拉加载控件
            searchRankingTabRefreshRoot.apply {
                setEnableRefresh(false)
                setEnableLoadMore(false)
                setEnableAutoLoadMore(true)
                setEnableFooterFollowWhenNoMoreData(true)
                setOnLoadMoreListener {
                    loadSkuList(false)
                }
            }
            // 初始化列表视图控件
            searchRankingTabListRv.apply {
                layoutManager = LinearLayoutManager(pageContext)
                // Removing first keeps repeated initView calls from stacking the same decoration
                // twice.
                removeItemDecoration(listItemDecoration)
                addItemDecoration(listItemDecoration)
                adapter = commonAdapter
            }
        }
    }

    override fun initObserver() {
        with(viewModel) {
            rankingSkuListEvent.observe(this@SearchRankingTabFragment) {
                // Replies for all rankings can arrive on this event, so those tagged with another
                // id are dropped.
                if (it.first != rankingId) {
                    return@observe
                }
                when (val event = it.second) {
                    is UIBizState.OnBizSuccess -> {
                        val data = event.data
                        // For example, after loadSkuList(true) pageIndex is 1 and the reply
                        // replaces the whole list.
                        if (isRefresh) {
                            // 刷新模式
                            getHostSearchPageIns()?.finishPullRefresh()
                            commonAdapter.setList(data)
                            commonAdapter.setEmptyView(uiBinding.searchRankingTabListRv.getEmptyView())
                            with(uiBinding.searchRankingTabRefreshRoot) {
                                // 只有当集合有数据时，才允许上拉加载更多
                                setEnableLoadMore(!data.isNullOrEmpty())
                                // The host page runs the refresh, so this layout's own finishRefresh
                                // never clears an end reached before; the new first page clears it.
                                setNoMoreData(false)
                            }
                        } else {
                            // 加载模式
                            when {
                                // An empty page in load mode marks the end, and the footer stays
                                // in its no-more-data state.
                                data.isNullOrEmpty() -> {
                                    // 显示没有更多数据
                                    uiBinding.searchRankingTabRefreshRoot.finishLoadMoreWithNoMoreData()
                                }
                                else -> {
                                    commonAdapter.addData(data)
                                    uiBinding.searchRankingTabRefreshRoot.finishLoadMore()
                                }
                            }
                        }
                    }
                    is UIBizState.OnBizFailed -> {
                        this@SearchRankingTabFragment.showToast(event.error.msg)
                        // On a failed refresh the empty view becomes a network error view whose
                        // retry reloads page 1 with loading shown. On a failed load-more the page
                        // is rolled back: if page 3 fails, pageIndex returns to 2, so the next
                        // load-more asks for page 3 again.
                        if (isRefresh) {
                            getHostSearchPageIns()?.finishPullRefresh()
                            commonAdapter.setEmptyView(
                                uiBinding.searchRankingTabListRv.getNetErrorView {
                                    loadSkuList(isRefresh = true, showLoading = true)
                                }
                            )
                        } else {
                            // 加载模式下 ，数据获取失败则回滚分页 index
                            pageIndex--
                            uiBinding.searchRankingTabRefreshRoot.finishLoadMore()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * First load when the tab becomes visible, without the loading indicator.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        loadSkuList(true)
    }

    override fun initCommonObserver() {}

    override fun initData() {}

    // 接收 SearchPage（父页面）下拉刷新事件
    override fun receiveSearchPageRefreshAction() {
        // Unlike the first load, a refresh from the parent shows the loading indicator.
        loadSkuList(isRefresh = true, showLoading = true)
    }

    private fun loadSkuList(isRefresh: Boolean, showLoading: Boolean = false) {
        this.isRefresh = isRefresh
        // For example, with pageIndex 2 a load-more requests page 3, while a refresh always
        // requests page 1.
        pageIndex = if (isRefresh) 1 else pageIndex + 1
        viewModel.fetchRankingSkuList(
            params = RankingActionParams.createByQueryRankingSkuList(
                rankingId ?: return,
                pageIndex
            ),
            withLoading = showLoading
        )
    }

    /**
     * Opens the SKU detail for the item's area and skuId; it does nothing when there is no page
     * context.
     */
    private fun onRankingSkuClicked(sku: PLPItemUIData) {
        (getPageContext() ?: return).toSkuDetail(sku.area, sku.skuId)
    }
}
