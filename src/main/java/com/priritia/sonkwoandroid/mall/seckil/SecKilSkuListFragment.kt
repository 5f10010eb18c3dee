/*
 * Shows one ranking's SKUs in a refreshable list and opens a detail screen when an item is tapped.
 * newInstance puts the ranking into the argument bundle, and initView reads it back. lazyLoadData
 * then starts the first refresh through performRefresh and loadSkuList, which only set the
 * isRefresh flag and the page counter. The fragment is also the list adapter's callback: it
 * decides from the ranking which extra counts are shown and handles clicks.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.CommonRankingSkuListBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.home.ranking.v2.CommonRankingSkuListAdapter
import com.priritia.sonkwoandroid.home.ranking.v2.RankingSkuListUICallback
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SecKilSkuListFragment :
    BaseFragment<SecKilViewModel, CommonRankingSkuListBinding>(R.layout.fragment_common_ranking_sku_list),
    RankingSkuListUICallback {

    companion object {
        /**
         * newInstance writes the ranking under this key and initView reads it back, so both must
         * use the same key.
         */
        private const val KEY_RANKING_DATA = "key_ranking_data"

        @JvmStatic
        fun newInstance(rankingData: RankingUIData): SecKilSkuListFragment {
            return SecKilSkuListFragment().apply {
                arguments = bundleOf(KEY_RANKING_DATA to rankingData)
            }
        }
    }

    /**
     * This is assigned in initView. The show getters and onItemClicked read it, so they must not
     * run before initView.
     */
    private lateinit var rankingData: RankingUIData
    private val commonAdapter: CommonRankingSkuListAdapter by lazy {
        CommonRankingSkuListAdapter(this)
    }

    private var isRefresh: Boolean = true
    private var pageIndex: Int = 1

    private val listItemDecoration: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine()
    }

    override fun initView() {
        // If the argument is missing or is not a RankingUIData, createNon supplies a fallback, so
        // rankingData is always initialized.
        rankingData = arguments?.getSerializable(KEY_RANKING_DATA) as? RankingUIData
            ?: RankingUIData.createNon()

        mBinding.gameCommonRcv.apply {

            layoutManager = LinearLayoutManager(requireContext())
            // Removing the decoration before adding it means a repeated initView on the same list
            // doesn't stack the spacing twice.
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            adapter = commonAdapter
        }

        mBinding.refreshLayout.apply {

            setEnableRefresh(true)
            // While load-more stays disabled, the load-more listener below is not triggered by
            // scrolling.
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

        mBinding.rankingDescView.display(rankingData)
    }

    override fun createObserve() {
        super.createObserve()

        mViewModel.apply { }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

        performRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * This is true only when showExtCount is set and the type is HOTTEST. For example, with
     * showExtCount true and STEAM_ONLINE_USERS it returns false here but true in
     * shouldShowUserCount.
     */
    override val shouldShowHotValue: Boolean get() {
        return rankingData.showExtCount && when (rankingData.rankingType) {
            RankingUIData.RankingType.HOTTEST -> true
            else -> false
        }
    }

    override val shouldShowUserCount: Boolean get() {
        return rankingData.showExtCount && when (rankingData.rankingType) {
            RankingUIData.RankingType.STEAM_ONLINE_USERS -> true
            else -> false
        }
    }

    override fun onItemClicked(item: PLPItemUIData, view: View) {
        // If the fragment is detached, context is null and the click sends no tracking event and
        // launches nothing.
        val ctx = context ?: return

        // pa06 is the 1-based position, so listPosition 0 is sent as "1".
        Tracker.postTrackTryDirectly(
            eventName = "inli_sku_click",
            params = mapOf(
                Pair("page_name", "in"),
                Pair("pa01", rankingData.tabName),
                Pair("pa02", item.skuId),
                Pair("pa03", item.area),
                Pair("pa04", item.parseSkuTrackTagValue()),
                Pair("pa05", item.displayedPrice),
                Pair("pa06", (item.listPosition + 1).toString()),
            )
        )

        // A blank area becomes null, which makes the realm "native".
        val realmName = item.area.takeIf {
            it.isNotBlank()
        }

        DetailContainerActivity.launch(
            ctx,
            null,
            mapOf("realm_name_key" to (realmName ?: "native")),
            mapOf("only_id_map_key" to item.skuId)
        )
    }

    private fun performRefresh() {
        loadSkuList(true)
    }

    /**
     * A refresh resets pageIndex to 1. Each load-more adds one, so calls go 1, 2, 3. The parameter
     * shadows the field, so the field is written through this.isRefresh.
     */
    private fun loadSkuList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        pageIndex = if (this.isRefresh) {
            1
        } else {
            pageIndex + 1
        }
    }
}
