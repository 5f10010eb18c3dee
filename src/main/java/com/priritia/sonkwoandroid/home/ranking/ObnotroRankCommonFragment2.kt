/*
 * Shows one ranking list of SKU items, chosen by a RankingListType read from the fragment
 * arguments, with pull-to-refresh and, for some types, paging. A load starts in lazyLoadData
 * through performRefresh, goes through loadSkuList to a view-model request chosen by type, and the
 * result comes back through skuListEvent, which the observer in createObserve turns into adapter
 * and refresh-layout updates. isRefresh and pageIndex are written by loadSkuList and read by that
 * observer, so each response is handled according to the most recent request. Tapping an item
 * opens DetailContainerActivity with the item's area and SKU id.
 */
package com.priritia.sonkwoandroid.home.ranking

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.ObnotroRankingFragmentBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class ObnotroRankCommonFragment2: BaseFragment<ObnotroRankCommonModel2,
        ObnotroRankingFragmentBinding>(R.layout.obnotro_rank_fragment_layout2) {

    /**
     * Assigned in initView; loadSkuList and the observer read it, so neither may run before
     * initView.
     */
    private lateinit var rankingType: RankingListType
    /**
     * Created lazily because callback is declared further down; an eager initializer here would
     * read callback before its own initializer had run.
     */
    private val commonAdapter by lazy {
        RankingSkuListAdapter(callback)
    }
    /**
     * True while the pending request is a refresh of page 1, false for a load-more; the observer
     * uses it to choose between replacing and appending.
     */
    private var isRefresh = true
    /**
     * One-based page of the latest request; a failed load-more rolls it back by one.
     */
    private var pageIndex = 1

    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine()
    }

    override fun initView() {
        // A missing argument falls back to the weekly list.
        rankingType = arguments?.getString(KEY_RANKING_TYPE_ID)?.let {
            RankingListType.parseType(it)
        } ?: RankingListType.WEEKLY_RANKING_LIST

        mBinding.apply {
            gameCommonRcv.layoutManager = LinearLayoutManager(requireContext())
            // Removing first ensures the decoration is never added twice to the same RecyclerView.
            gameCommonRcv.removeItemDecoration(listItemDecoration)
            gameCommonRcv.addItemDecoration(listItemDecoration)
            gameCommonRcv.adapter = commonAdapter

            refreshLayout.setEnableRefresh(true)
            // Load-more starts disabled for every listed type. The paged types also get auto-load
            // and footer-follow set now, so these take effect once a successful refresh turns
            // load-more on.
            when (rankingType) {
                RankingListType.WEEKLY_RANKING_LIST,
                RankingListType.MONTHLY_RANKING_LIST -> {
                    refreshLayout.setEnableLoadMore(false)
                }
                RankingListType.NEWEST_RANKING_LIST,
                RankingListType.PROMOTION_RANKING_LIST,
                RankingListType.PRESALE_RANKING_LIST -> {
                    refreshLayout.setEnableLoadMore(false)
                    refreshLayout.setEnableAutoLoadMore(true)
                    refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                }
                else -> {}
            }
            refreshLayout.setOnRefreshListener {
                loadSkuList(true)
            }
            refreshLayout.setOnLoadMoreListener {
                loadSkuList(false)
            }
        }
    }

    override fun createObserve() {
        super.createObserve()

        mViewModel.skuListEvent.observe(viewLifecycleOwner){
            it.isOnBizLoading { _ ->
                if (isRefresh) {
                    showLoadingDialog()
                }
            }.isOnBizFail { _ ->
                hideLoading(1.0)
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh()
                    // empty view
                    commonAdapter.setEmptyView(mBinding.gameCommonRcv.getNetErrorView {
                        // The error view's retry runs the same path as the first load.
                        performRefresh()
                    })
                } else {
                    // Undoes the increment from loadSkuList so the same page is retried; a failed
                    // request for page 3 leaves pageIndex at 2, and the next load-more asks for 3
                    // again.
                    pageIndex--
                    mBinding.refreshLayout.finishLoadMore()
                }
            }.isOnBizSuccess { successData ->
                hideLoading(1.0)
                // Unchecked cast: data that is not a List gives null, which leaves the list
                // unchanged on refresh and ends paging on load-more.
                val list = successData as? List<PLPItemUIData>
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh()
                    // Paging is enabled only after a successful first page, and only for the
                    // newest, promotion and presale types; weekly and monthly stay single-page.
                    when(rankingType) {
                        RankingListType.WEEKLY_RANKING_LIST,
                        RankingListType.MONTHLY_RANKING_LIST -> {
                            mBinding.refreshLayout.setEnableLoadMore(false)
                        }
                        RankingListType.NEWEST_RANKING_LIST,
                        RankingListType.PROMOTION_RANKING_LIST,
                        RankingListType.PRESALE_RANKING_LIST -> {
                            mBinding.refreshLayout.setEnableLoadMore(true)
                        }
                        else -> {}
                    }

                    list?.let {
                        commonAdapter.setList(it)
                    }
                    // empty view
                    commonAdapter.setEmptyView(mBinding.gameCommonRcv.getEmptyView())
                } else {
                    // An empty or null page marks the end of data, which stops further load-more
                    // calls.
                    if (list.isNullOrEmpty()) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        commonAdapter.addData(list)
                        mBinding.refreshLayout.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        performRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Scrolls to the top and closes any running refresh or load-more before starting again. If
     * autoRefresh reports that it did not start a refresh, the first page is requested directly so
     * a load still happens.
     */
    private fun performRefresh() {
        mBinding.gameCommonRcv.scrollToPosition(0)
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        if (!mBinding.refreshLayout.autoRefresh()) {
            loadSkuList(true)
        }
    }

    private fun loadSkuList(isRefresh:Boolean) {
        this.isRefresh = isRefresh
        // A refresh always asks for page 1; a load-more after page 2 asks for page 3.
        pageIndex = if (isRefresh) {
            1
        } else {
            pageIndex + 1
        }
        // Weekly and monthly go to the time-range request and the other three types to the common
        // one; any other type sends nothing, so no event arrives.
        when(rankingType) {
            RankingListType.WEEKLY_RANKING_LIST,
            RankingListType.MONTHLY_RANKING_LIST -> {
                mViewModel.getTimeRangeRankingList(RankingListParam.createBy(pageIndex, rankingType))
            }
            RankingListType.NEWEST_RANKING_LIST,
            RankingListType.PROMOTION_RANKING_LIST,
            RankingListType.PRESALE_RANKING_LIST -> {
                mViewModel.getCommonRankingList(RankingListParam.createBy(pageIndex, rankingType))
            }
            else -> {}
        }
    }

    private val callback = object : PLPCallback {
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            // A null or blank area is sent as "native"; the SKU id goes in the second map.
            context?.let {
                DetailContainerActivity.launch(
                    it,
                    null,
                    mapOf(
                        "realm_name_key" to item.area.let { area ->
                            if (area.isNullOrBlank()) "native" else area
                        }
                    ),
                    mapOf(
                        "only_id_map_key" to item.skuId
                    )
                )
            }
        }
    }

    companion object {

        /**
         * The type is stored here by its id, and initView parses it back.
         */
        private const val KEY_RANKING_TYPE_ID = "key_ranking_type_id"

        @JvmStatic
        fun newInstance(
            rankingType: RankingListType
        ) =
            ObnotroRankCommonFragment2().apply {
                arguments = bundleOf(
                    KEY_RANKING_TYPE_ID to rankingType.id
                )
            }
    }
}
