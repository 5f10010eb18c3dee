/*
 * Shows search results of the virtual SKU type in a two-column grid. When a first page of results
 * comes back empty, it hides that grid and shows a best-seller grid fed by its own paged request.
 * Each list has its own page counter and refresh flag. The swipe listeners set these before
 * calling the view model, and the LiveData observers in createObserve read them to choose between
 * replacing the list, appending to it or rolling the counter back. Taps in either grid post the
 * same tracking event and open the SKU detail screen.
 */
package com.priritia.sonkwoandroid.search.fragment

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SearchResultVirtualLayoutBinding
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.virtual.MallVirtualAdapter
import com.priritia.sonkwoandroid.search.model.SearchResultGameModel

class SearchResultVirtualFragment :
    BaseFragment<SearchResultGameModel, SearchResultVirtualLayoutBinding>(R.layout.search_result_virtual_layout) {

    /**
     * Each grid gets its own adapter instance, so the two lists keep separate data, empty views
     * and click handlers.
     */
    private val virtualResultAdapter: MallVirtualAdapter by lazy { MallVirtualAdapter() }
    private val virtualSellWellAdapter: MallVirtualAdapter by lazy { MallVirtualAdapter() }
    /**
     * Each RecyclerView gets its own decoration instance; both use 8dp spacing without edge
     * spacing.
     */
    private val listItemDecoration: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine(
            8.dp.toInt(), withEdge = false
        )
    }
    private val listItemDecoration2: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine(
            8.dp.toInt(), withEdge = false
        )
    }
    /**
     * Page counters start at 1. isRefresh true tells the results observer to replace the list and
     * run visEmpty; false tells it to append or roll back.
     */
    private var page = 1
    private var isRefresh = true
    private var isSellWellRefresh = true
    private var sellWellPage = 1

    companion object {

        /**
         * 创建点卡结果fragment
         */
        fun newInstance(
            input: String,
            mapParams: Map<String, Any>? = null
        ): SearchResultVirtualFragment {
            // The values go into the arguments, so each instance, including one the system
            // recreates, reads its own query and link params.
            return SearchResultVirtualFragment().apply {
                arguments = bundleOf("inputStr" to input, "jumpLinkMapParams" to mapParams?.let { LinkedHashMap(it) })
            }
        }
    }

    /**
     * Reads the map that newInstance stored as a LinkedHashMap; as? yields null when the argument
     * is absent or is not a Map.
     */
    @Suppress("UNCHECKED_CAST")
    private val jumpLinkMapParams get() = arguments?.getSerializable("jumpLinkMapParams") as? Map<String, Any>
    /**
     * Falls back to an empty query when the argument is missing.
     */
    private val inputStr get() = arguments?.getString("inputStr") ?: ""


    /**
     * Requests page 1 with isRefresh still true, so the observer treats it as a first load; the
     * observers hide the loading dialog.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        showLoadingDialog()
        mViewModel.getData(inputStr, page, SkuTypeOption.VIRTUAL)
    }

    override fun initView() {
        // If the fragment has no context, nothing below is wired, including adapters and swipe
        // listeners.
        val context = context ?: return
        mViewModel.linkParamsMap = jumpLinkMapParams
        mBinding.apply {
            // Load-more stays off until a results page arrives, because the observers turn it on.
            resultRefreshLayout.setEnableLoadMore(false)
            sellWellRefreshLayout.setEnableLoadMore(false)
            val orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gameResultRcv.background = buildShapeRectGradient(
                R.color.white,
                R.color.color_F5F5F5,
                cornersRadiusPx = 0f,
                orientation = orientation
            )
            gameResultRcv.layoutManager = GridLayoutManager(requireContext(), 2)
            // Removing before adding keeps a repeated initView from stacking the 8dp spacing
            // twice.
            gameResultRcv.removeItemDecoration(listItemDecoration)
            gameResultRcv.addItemDecoration(listItemDecoration)
            gameResultRcv.adapter = virtualResultAdapter.apply {
                // pa03 is the adapter position as a string, counted across all pages appended so
                // far.
                setOnItemClickListener { _, _, position ->
                    Tracker.postTrackTryDirectly("sr_sku_click", mapOf(
                        "page_name" to "sr_vg",
                        "pa01" to virtualResultAdapter.getItem(position).skuId, //商品id
                        "pa02" to virtualResultAdapter.getItem(position).area, //商品area
                        "pa03" to "${position}" //位置标识，为当前页商品在列表中的序号
                    ))
                    val data = virtualResultAdapter.getItem(position)
                    // Uses the context captured at the top of initView, not a fresh lookup at
                    // click time.
                    context.routing("/appui/sku/DetailContainerActivity", bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(data.skuId, data.area),
                    ))
                }
            }

            gameSellWellRcv.background = buildShapeRectGradient(
                R.color.white,
                R.color.color_F5F5F5,
                cornersRadiusPx = 0f,
                orientation = orientation
            )
            gameSellWellRcv.layoutManager = GridLayoutManager(requireContext(), 2)
            gameSellWellRcv.removeItemDecoration(listItemDecoration2)
            gameSellWellRcv.addItemDecoration(listItemDecoration2)
            gameSellWellRcv.adapter = virtualSellWellAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    Tracker.postTrackTryDirectly("sr_sku_click", mapOf(
                        "page_name" to "sr_vg",
                        "pa01" to virtualSellWellAdapter.getItem(position).skuId, //商品id
                        "pa02" to virtualSellWellAdapter.getItem(position).area, //商品area
                        "pa03" to "${position}" //位置标识，为当前页商品在列表中的序号
                    ))
                    val data = virtualSellWellAdapter.getItem(position)
                    context.routing("/appui/sku/DetailContainerActivity", bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(data.skuId, data.area),
                    ))
                }
            }

            // Pull-to-refresh goes back to page 1 and marks the reply as a replacement.
            resultRefreshLayout.setOnRefreshListener {
                isRefresh = true
                page = 1
                mViewModel.getData(inputStr, page, SkuTypeOption.VIRTUAL)
            }
            // Load-more advances the page first; the observers decrement it again on an empty or
            // failed page.
            resultRefreshLayout.setOnLoadMoreListener {
                isRefresh = false
                page++
                mViewModel.getData(inputStr, page, SkuTypeOption.VIRTUAL)
            }

            // Refreshing best-sellers resets only their own counter and flag; the search results
            // are untouched.
            sellWellRefreshLayout.setOnRefreshListener {
                isSellWellRefresh = true
                sellWellPage = 1
                mViewModel.getSellWellData(sellWellPage, SkuTypeOption.VIRTUAL)
            }

            sellWellRefreshLayout.setOnLoadMoreListener {
                isSellWellRefresh = false
                // The best-seller observer rolls this counter back when a page comes back empty,
                // and the error observer when the page fails.
                sellWellPage++
                mViewModel.getSellWellData(sellWellPage, SkuTypeOption.VIRTUAL)
            }
        }
    }

    /**
     * 是否显示空数据页面
     */
    private fun visEmpty(visEmpty: Boolean) {
        // true disables both gestures on the results list and shows the best-seller section, then
        // requests best-sellers at the current sellWellPage, which is 1 unless a load-more has
        // advanced it.
        if (visEmpty) {
            mBinding.resultRefreshLayout.setEnableRefresh(false)
            mBinding.resultRefreshLayout.setEnableLoadMore(false)
            mBinding.gameResultRcv.visibility = View.GONE
            mBinding.tvResultNum.visibility = View.GONE
            mBinding.noResult.visibility = View.VISIBLE
            mBinding.sellWellLayout.visibility = View.VISIBLE
            // The reply is handled according to isSellWellRefresh as it stands now; it is true at
            // first, so the first best-seller page replaces that list.
            mViewModel.getSellWellData(sellWellPage, SkuTypeOption.VIRTUAL)
        } else {
            // A non-empty first page restores both gestures and hides the best-seller section
            // again.
            mBinding.resultRefreshLayout.setEnableRefresh(true)
            mBinding.resultRefreshLayout.setEnableLoadMore(true)
            mBinding.gameResultRcv.visibility = View.VISIBLE
            mBinding.tvResultNum.visibility = View.VISIBLE
            mBinding.noResult.visibility = View.GONE
            mBinding.sellWellLayout.visibility = View.GONE
        }
    }

    override fun createObserve() {
        super.createObserve()
        with(mViewModel) {
            // Writes the count into the label, e.g. 12 becomes 点卡(12).
            gatGameAmount.observe(viewLifecycleOwner) {
                mBinding.tvResultNum.text = "点卡(${it})"
            }
            getGameData.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                // A null result only dismisses the loader and leaves the list and footer as they
                // were.
                if (it == null) return@observe
                // This runs before visEmpty, so an empty first page ends with load-more switched
                // off again.
                mBinding.resultRefreshLayout.setEnableLoadMore(true)
                if (isRefresh) {
                    mBinding.resultRefreshLayout.finishRefresh()
                    visEmpty(it.isEmpty())
                    if (it.isNotEmpty()) {
                        // On an empty first page the adapter keeps its old items, but the grid is
                        // hidden.
                        virtualResultAdapter.setList(it)
                    }
                } else {
                    if (it.isEmpty()) {
                        // E.g. if page 3 comes back empty, page drops to 2 and the footer shows no
                        // more data.
                        page--
                        mBinding.resultRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        virtualResultAdapter.addData(it)
                        mBinding.resultRefreshLayout.finishLoadMore()
                    }
                }
            }

            // One error stream serves both requests, so the handler ends any pending state on both
            // refresh layouts.
            errorResponse.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                // A failed best-seller page undoes the sellWellPage++ from its load-more listener,
                // so the next pull asks for the same page again; its footer and header are ended.
                if (mBinding.sellWellRefreshLayout.isLoading) {
                    sellWellPage--
                    mBinding.sellWellRefreshLayout.finishLoadMore(false)
                }
                // Runs for any error, whether or not the best-seller list was refreshing.
                mBinding.sellWellRefreshLayout.finishRefresh(false)
                // A failure on the first page replaces the list with a retry view. A failure on a
                // later page undoes the page++ from the load-more listener, so the next pull asks
                // for the same page again, and ends the load-more footer.
                if (page <= 1) {
                    mBinding.resultRefreshLayout.finishRefresh()
                    // The retry view sets isRefresh and asks again for the current page, so a
                    // successful retry goes through visEmpty.
                    virtualResultAdapter.setEmptyView(mBinding.gameResultRcv.getNetErrorView {
                        isRefresh = true
                        this@SearchResultVirtualFragment.showLoadingDialog()
                        getData(inputStr, page, SkuTypeOption.VIRTUAL)
                    })
                } else {
                    page--
                    mBinding.resultRefreshLayout.finishLoadMore(false)
                }
            }

            // Mirrors the results observer, but an empty first page shows an empty view instead of
            // calling visEmpty.
            getGameSellWellData.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                mBinding.sellWellRefreshLayout.setEnableLoadMore(true)
                if (isSellWellRefresh) {
                    mBinding.sellWellRefreshLayout.finishRefresh()
                    if (it!!.isNotEmpty()) {
                        virtualSellWellAdapter.setList(it)
                    } else {
                        // The empty view carries the no_search_result text, and load-more remains
                        // enabled from the line above.
                        virtualSellWellAdapter.setEmptyView(
                            mBinding.gameResultRcv.getEmptyView(
                                getString(R.string.no_search_result)
                            )
                        )
                    }
                } else {
                    if (it!!.isEmpty()) {
                        // E.g. if best-seller page 2 is empty, sellWellPage goes back to 1 and the
                        // footer shows no more data.
                        sellWellPage--
                        mBinding.sellWellRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        virtualSellWellAdapter.addData(it)
                        mBinding.sellWellRefreshLayout.finishLoadMore()
                    }
                }
            }
        }
    }

}
