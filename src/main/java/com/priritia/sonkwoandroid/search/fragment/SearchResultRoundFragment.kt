/*
 * Shows search results for a keyword as a two-column grid with pull-to-refresh and paging, and
 * switches to a best-seller grid when the first result page comes back empty. Each list has its
 * own page counter and refresh flag. Listeners set up in initView change these before asking the
 * view model for data, and observers in createObserve read them to decide whether to replace the
 * list, append to it, or step the page back. Tapping an item in either grid opens the SKU detail
 * screen with that item's skuId and area.
 */
package com.priritia.sonkwoandroid.search.fragment

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.SearchRoutingParamBean
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SearchResultRoundLayoutBinding
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.mall.virtual.MallVirtualAdapter
import com.priritia.sonkwoandroid.search.model.SearchResultRoundModel

class SearchResultRoundFragment :
    BaseFragment<SearchResultRoundModel, SearchResultRoundLayoutBinding>(R.layout.search_result_round_layout) {
    /**
     * Page of search results last requested. It starts at 1, goes up before each load-more
     * request, and goes back down when that page returns empty or fails, so after a response it
     * matches the last page shown.
     */
    private var page = 1
    /**
     * Best-seller page counter, kept the same way as page but for the best-seller list.
     */
    private var sellWellPage = 1
    private var isRefresh = true
    /**
     * Read by the best-seller observer: true replaces the list, false appends the new items.
     */
    private var sellWellRefresh = true
    private val roundResultAdapter by lazy {
        MallVirtualAdapter()
    }
    /**
     * Each grid gets its own decoration instance, so removing and re-adding it in initView affects
     * only that grid.
     */
    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine(0, false, false)
    }
    private val listItemDecoration2 by lazy {
        SimplePLPSpaceItemLine(0, false, false)
    }
    
    private val roundSellWellAdapter by lazy {
        MallVirtualAdapter()
    }

    companion object {
        // Both keep the word and link params in the arguments, so each page and its recreated
        // instance read their own in initView and lazyLoadData.
        fun newInstance(input: String, mapParams: Map<String, Any?>? = null): SearchResultRoundFragment {
            return SearchResultRoundFragment().apply {
                arguments = bundleOf("inputStr" to input, "jumpLinkMapParams" to mapParams?.let { LinkedHashMap(it) })
            }
        }
        /**
         * All query params are copied into a new map. An empty map becomes null through takeIf, so
         * a route with no params stores null, just as newInstance does when it gets no map.
         */
        fun newInstanceBySearchV2(info: SearchRoutingParamBean): SearchResultRoundFragment {
            val jumpLinkMapParams = mutableMapOf<String, Any?>().also { map ->
                info.allQueryParams?.forEach { (key, value) ->
                    map[key] = value
                }
            }.takeIf { it.isNotEmpty() }
            return SearchResultRoundFragment().apply {
                arguments = bundleOf("inputStr" to info.keyword, "jumpLinkMapParams" to jumpLinkMapParams)
            }
        }
    }

    /**
     * Reads back the map stored by either factory. The safe cast yields null when the key is
     * missing or holds something that is not a Map.
     */
    @Suppress("UNCHECKED_CAST")
    private val jumpLinkMapParams get() = arguments?.getSerializable("jumpLinkMapParams") as? Map<String, Any?>
    /**
     * Falls back to an empty keyword when there are no arguments or no inputStr key.
     */
    private val inputStr get() = arguments?.getString("inputStr") ?: ""

    /**
     * First load: shows the loading dialog and asks for the current page, which is still 1 unless
     * paging has already run.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        showLoadingDialog()
        mViewModel.getData(inputStr, page)
    }

    override fun initView() {
        // With no context, the whole setup returns early: no adapters, no listeners and no
        // tracking.
        val activity = context ?: return
        // The link params are handed to the view model before any request is made.
        mViewModel.linkParamsMap = jumpLinkMapParams
        // Load-more stays off on both layouts until a first response arrives; the observers turn
        // it back on.
        mBinding.resultRefreshLayout.setEnableLoadMore(false)
        mBinding.sellWellRefreshLayout.setEnableLoadMore(false)
        mBinding.roundResultRcv.apply {
            background = buildShapeRectGradient(
                R.color.white,
                R.color.color_F5F5F5,
                null,
                0,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )

            // Two items per row.
            layoutManager = GridLayoutManager(requireContext(), 2)
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            adapter = roundResultAdapter.apply {
                // The clicked item is looked up by adapter position and its skuId and area are
                // routed to the detail screen.
                setOnItemClickListener { adapter, view, position ->
                    val plpItemUIData = this.getItem(position)
                    activity.routing(
                        "/appui/sku/DetailContainerActivity",
                        bundleOf(
                            "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                                plpItemUIData.skuId,
                                plpItemUIData.area
                            )
                        )
                    )
                }
            }
        }
        mBinding.roundSellWellRcv.apply {
            background = buildShapeRectGradient(
                R.color.white,
                R.color.color_F5F5F5,
                null,
                0,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )


            layoutManager = GridLayoutManager(requireContext(), 2)
            removeItemDecoration(listItemDecoration2)
            addItemDecoration(listItemDecoration2)
            adapter = roundSellWellAdapter.apply {
                setOnItemClickListener { adapter, view, position ->
                    val plpItemUIData = this.getItem(position)
                    activity.routing(
                        "/appui/sku/DetailContainerActivity",
                        bundleOf(
                            "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                                plpItemUIData.skuId,
                                plpItemUIData.area
                            )
                        )
                    )
                }
            }
        }
        // Pull-to-refresh restarts at page 1, so the observer takes the replace branch.
        mBinding.resultRefreshLayout.setOnRefreshListener {
            isRefresh = true
            page = 1
            mViewModel.getData(inputStr, page)
        }

        // The page is bumped before the request. The observer or errorResponse lowers it again if
        // that page turns out empty or fails.
        mBinding.resultRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            page++
            mViewModel.getData(inputStr, page)
        }


        // The same reset-or-advance pattern, driven by sellWellRefresh instead of the page number.
        mBinding.sellWellRefreshLayout.setOnRefreshListener {
            sellWellPage = 1
            sellWellRefresh = true
            mViewModel.getSellWellData(sellWellPage)
        }

        mBinding.sellWellRefreshLayout.setOnLoadMoreListener {
            sellWellRefresh = false
            sellWellPage++
            mViewModel.getSellWellData(sellWellPage)
        }
        // The track node is attached to this fragment before visitPage is posted, so the event
        // carries the page name.
        Tracker.setTrackNode(this, TrackNode("page_name" to "search_periphery"))
        Tracker.postTrack(this, "visitPage")
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.getRoundData.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            mBinding.resultRefreshLayout.setEnableLoadMore(true)
            // A page above 1 means a load-more response. For example, if page 3 comes back empty,
            // page drops to 2 and load-more shows there is no more data.
            if (page > 1) {
                mBinding.resultRefreshLayout.finishLoadMore()
                if (it.isEmpty()) {
                    page -= 1
                    mBinding.resultRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    roundResultAdapter.addData(it)
                }
            } else {
                // A first-page response decides which list is visible. visEmpty(true) hides the
                // results and starts the best-seller request.
                mBinding.resultRefreshLayout.finishRefresh()
                visEmpty(it.isEmpty())
                if (it.isNotEmpty()) {
                    roundResultAdapter.setList(it)
                }

            }
        }

        mViewModel.gatRoundAmount.observe(viewLifecycleOwner) {
            // Shows the total count from the view model inside the label, for example 12 gives
            // 周边(12).
            mBinding.tvResultNum.text = String.format("周边(%d)", it)
        }

        // A failed load-more only steps the page back. A failed first page shows a network-error
        // view whose retry requests the same page again with the dialog shown.
        mViewModel.errorResponse.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            if (page > 1) {
                page -= 1
            } else {
                mBinding.resultRefreshLayout.finishRefresh()
                roundResultAdapter.setEmptyView(mBinding.roundResultRcv.getNetErrorView {
                    showLoadingDialog()
                    mViewModel.getData(inputStr, page)
                })
            }
        }


        mViewModel.getGameSellWellData.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            mBinding.sellWellRefreshLayout.setEnableLoadMore(true)
            // Refresh responses replace the list, or show the no-result empty view when nothing
            // came back.
            if (sellWellRefresh) {
                mBinding.sellWellRefreshLayout.finishRefresh()
                if (it.isNotEmpty()) {
                    roundSellWellAdapter.setList(it)
                }else{
                    roundSellWellAdapter.setEmptyView(mBinding.roundResultRcv.getEmptyView(getString(R.string.no_search_result)))
                }
            } else {
                // Load-more responses append. An empty page undoes the sellWellPage step and marks
                // that there is no more data.
                if (it.isNotEmpty()) {
                    roundSellWellAdapter.addData(it)
                    mBinding.sellWellRefreshLayout.finishLoadMore()
                } else {
                    sellWellPage -= 1
                    mBinding.sellWellRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    // With no results, hide the result list and load the best-seller list instead
    private fun visEmpty(visEmpty: Boolean) {
        // Refresh and load-more are switched off as well as hidden, so the result layout cannot
        // start requests while the best-seller list is showing.
        if (visEmpty) {
            mBinding.resultRefreshLayout.setEnableRefresh(false)
            mBinding.resultRefreshLayout.setEnableLoadMore(false)
            mBinding.resultRefreshLayout.visibility = View.GONE
            mBinding.sellWellLayout.visibility = View.VISIBLE
            mBinding.tvResultNum.visibility = View.GONE
            // Uses the current sellWellPage, which is 1 unless best-seller paging has already
            // moved it.
            mViewModel.getSellWellData(sellWellPage)
        } else {
            // Restores the result list and count label, and hides the best-seller layout when a
            // later refresh finds results.
            mBinding.resultRefreshLayout.setEnableRefresh(true)
            mBinding.resultRefreshLayout.setEnableLoadMore(true)
            mBinding.tvResultNum.visibility = View.VISIBLE
            mBinding.resultRefreshLayout.visibility = View.VISIBLE
            mBinding.sellWellLayout.visibility = View.GONE
        }
    }

    /**
     * Ends both refresh layouts' refresh and load-more animations, whichever list made the
     * request. A failed sell-well page also undoes its sellWellPage step, so the next load-more
     * asks for the same page again.
     */
    override fun requestError(msg: String?) {
        super.requestError(msg)
        mBinding.resultRefreshLayout.finishRefresh()
        mBinding.resultRefreshLayout.finishLoadMore()
        mBinding.sellWellRefreshLayout.finishRefresh()
        if (mBinding.sellWellRefreshLayout.isLoading) sellWellPage -= 1
        mBinding.sellWellRefreshLayout.finishLoadMore()
    }
}
