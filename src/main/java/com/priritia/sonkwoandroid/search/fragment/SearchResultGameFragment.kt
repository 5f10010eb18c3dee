/*
 * Shows game search results for either a keyword or a people id, with a second "sell well" list
 * that appears only when the search finds nothing. Each list sits in its own refresh layout. Its
 * refresh and load-more listeners move a page counter and call the fragment's view model. The
 * observers in createObserve then replace or append adapter data, and step the counter back when a
 * page comes back empty or fails. Every list that arrives also requests coupon info from a second
 * view model, and its reply writes coupon prices into the matching items of both adapters.
 */
package com.priritia.sonkwoandroid.search.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SearchResultGameLayoutBinding
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.adapter.SimplePLPAdapter
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.model.SearchResultGameModel

class SearchResultGameFragment :
    BaseFragment<SearchResultGameModel, SearchResultGameLayoutBinding>(R.layout.search_result_game_layout) {

    /**
     * A second view model owned by this fragment; here it is used only for the coupon lookup and
     * the optimal coupon price.
     */
    private val model: HomeRecommendViewModelV2 by viewModels()

    companion object {

        /**
         * @param input 关键字搜索
         * @param id    通过PeopleId搜索
         * @param isTagTerm 搜索时是否带上tag_term
         */
        fun newInstance(
            input: String = "",
            id: String = "",
            mapParams: Map<String, Any>? = null,
            isTagTerm: Boolean = false
        ): SearchResultGameFragment {
            // Kept in the arguments, so each page and its recreated instance read their own search.
            return SearchResultGameFragment().apply {
                // The map is copied into a LinkedHashMap because that class is Serializable, so it
                // can be stored in the bundle and read back through getSerializable.
                arguments = bundleOf(
                    "inputStr" to input,
                    "peopleId" to id,
                    "jumpLinkMapParams" to mapParams?.let { LinkedHashMap(it) },
                    "tagTerm" to isTagTerm
                )
            }
        }
    }

    /**
     * Yields null when no map was passed; the cast does not check the key or value types.
     */
    @Suppress("UNCHECKED_CAST")
    private val jumpLinkMapParams get() = arguments?.getSerializable("jumpLinkMapParams") as? Map<String, Any>
    /**
     * Each argument getter falls back to false or an empty string when the fragment has no
     * arguments.
     */
    private val tagTerm get() = arguments?.getBoolean("tagTerm") ?: false
    private val inputStr get() = arguments?.getString("inputStr") ?: ""
    private val peopleId get() = arguments?.getString("peopleId") ?: ""

    /**
     * Last page requested for the main list. Load more increments it before the request, and the
     * observers decrement it when that page is empty or fails, so after a failure it again names
     * the last page shown.
     */
    private var page = 1
    /**
     * Tells the getGameData observer whether to replace the adapter contents (true) or append to
     * them (false).
     */
    private var isRefresh = true
    private var isSellWellRefresh = true
    private var sellWellPage = 1

    /**
     * Both adapters share the same click callback.
     */
    private val gameResultAdapter by lazy {
        SimplePLPAdapter(callback)
    }
    private val gameSellWellAdapter by lazy {
        SimplePLPAdapter(callback)
    }
    /**
     * Each RecyclerView gets its own decoration instance.
     */
    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine(
        )
    }
    private val listItemDecoration2 by lazy {
        SimplePLPSpaceItemLine(
        )
    }

    private val callback: PLPCallback = object : PLPCallback {
        // Returns early when the fragment has no context. Otherwise it posts a click event with
        // the sku id, area and list position, then opens the sku detail screen for that item.
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            val ctx = context ?: return
            Tracker.postTrackTryDirectly(
                "sr_sku_click",
                mapOf(
                    "page_name" to "sr_ga",
                    "pa01" to item.skuId,
                    "pa02" to item.area,
                    "pa03" to item.listPosition.toString()
                )
            )
            ctx.routing(
                "/appui/sku/DetailContainerActivity",
                bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        item.skuId,
                        item.area
                    )
                )
            )
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        showLoadingDialog()
        // A non-empty peopleId takes priority, so inputStr is ignored whenever an id was given.
        if (peopleId.isNotEmpty()) {
            mViewModel.getIdData(peopleId, page, tagTerm)
        } else {
            mViewModel.getData(inputStr, page)
        }

    }

    override fun initView() {
        mViewModel.linkParamsMap = jumpLinkMapParams
        with(mBinding) {
            // Load more stays off until the first list arrives; the observers turn it on.
            resultRefreshLayout.setEnableLoadMore(false)
            sellWellRefreshLayout.setEnableLoadMore(false)

            gameResultRcv.layoutManager = LinearLayoutManager(requireContext())
            // Removing the decoration first keeps the same lazy instance from being added twice to
            // this RecyclerView.
            gameResultRcv.removeItemDecoration(listItemDecoration)
            gameResultRcv.addItemDecoration(listItemDecoration)
            gameResultRcv.adapter = gameResultAdapter

            gameSellWellRcv.layoutManager = LinearLayoutManager(requireContext())
            gameSellWellRcv.removeItemDecoration(listItemDecoration2)
            gameSellWellRcv.addItemDecoration(listItemDecoration2)
            gameSellWellRcv.adapter = gameSellWellAdapter

            resultRefreshLayout.setOnRefreshListener {
                // Resets to page 1 and marks the next result as a replacement rather than an
                // append.
                isRefresh = true;
                page = 1
                if (peopleId.isNotEmpty()) {
                    mViewModel.getIdData(peopleId, page, tagTerm)
                } else {
                    mViewModel.getData(inputStr, page)
                }
            }

            resultRefreshLayout.setOnLoadMoreListener {
                isRefresh = false
                // The page is incremented before the request; the observers undo this step if the
                // page is empty or fails.
                page += 1
                if (peopleId.isNotEmpty()) {
                    mViewModel.getIdData(peopleId, page, tagTerm)
                } else {
                    mViewModel.getData(inputStr, page)
                }
            }

            sellWellRefreshLayout.setOnRefreshListener {
                // Same paging scheme as the main list, but tracked by sellWellPage and
                // isSellWellRefresh.
                sellWellPage = 1
                isSellWellRefresh = true
                mViewModel.getSellWellData(sellWellPage)
            }

            sellWellRefreshLayout.setOnLoadMoreListener {
                isSellWellRefresh = false
                sellWellPage += 1
                mViewModel.getSellWellData(sellWellPage)
            }

            Tracker.setTrackNode(this@SearchResultGameFragment, TrackNode("page_name" to "search_game"))
            Tracker.postTrack(this@SearchResultGameFragment, "visitPage")
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.getGameData.observe(viewLifecycleOwner) { list ->
            hideLoading(1.0)
            // A null list only hides the loading dialog. Any non-null list, even an empty one,
            // triggers a coupon lookup and re-enables load more.
            if (list != null) {
                model.geSearchCouponInfo()
                mBinding.resultRefreshLayout.setEnableLoadMore(true)
                if (isRefresh) {
                    mBinding.resultRefreshLayout.finishRefresh()
                    // On refresh an empty list switches to the no-result layout, and the adapter
                    // keeps whatever it held before. For example, if load more asks for page 3 and
                    // gets an empty list, page drops back to 2 and the layout reports no more
                    // data.
                    visEmpty(list.isEmpty())
                    if (list.isNotEmpty()) gameResultAdapter.setList(list)
                } else {
                    if (list.isEmpty()) {
                        page -= 1
                        mBinding.resultRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        gameResultAdapter.addData(list)
                        mBinding.resultRefreshLayout.finishLoadMore()
                    }
                }
            }
        }
        model.couponResult.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only abroad items that are in sale and whose skuId parses as an Int and
                // salePrice as a Double are priced. runCatching drops any exception from the
                // coupon lookup, and a null or blank price leaves the old postCouponPrice
                // unchanged.
                gameResultAdapter.data.forEach { result ->
                    if (result.area == "abroad" && result.skuState == SkuState.IN_SALE) {
                        runCatching {
                            if (result.skuId.toIntOrNull() != null && result.salePrice.toDoubleOrNull() != null) {
                                model.getOptimalCoupon(
                                    result.skuId.toInt(),
                                    result.salePrice.toDouble()
                                )?.let { couponPrice ->
                                    couponPrice.takeIf { it.isNotBlank() }?.let {
                                        result.postCouponPrice = it
                                    }
                                }
                            }
                        }
                    }
                }
                // The whole list is redrawn, because any item may have gained a coupon price.
                gameResultAdapter.notifyDataSetChanged()
                // The same pricing is applied to the sell-well list.
                gameSellWellAdapter.data.forEach { result ->
                    if (result.area == "abroad" && result.skuState == SkuState.IN_SALE) {
                        runCatching {
                            if (result.skuId.toIntOrNull() != null && result.salePrice.toDoubleOrNull() != null) {
                                model.getOptimalCoupon(
                                    result.skuId.toInt(),
                                    result.salePrice.toDouble()
                                )?.let { couponPrice ->
                                    couponPrice.takeIf { it.isNotBlank() }?.let {
                                        result.postCouponPrice = it
                                    }
                                }
                            }
                        }
                    }
                }
                gameSellWellAdapter.notifyDataSetChanged()
            }
        }
        mViewModel.errorResponse.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            // A page of 1 or less means the first page failed, so the error view offers a retry
            // that reloads that same page as a refresh. A later page only undoes its increment.
            if (page <= 1) {
                mBinding.resultRefreshLayout.finishRefresh()
                gameResultAdapter.setEmptyView(
                    mBinding.gameResultRcv.getNetErrorView {
                        isRefresh = true
                        showLoadingDialog()
                        if (peopleId.isNotEmpty()) {
                            mViewModel.getIdData(peopleId, page, tagTerm)
                        } else {
                            mViewModel.getData(inputStr, page)
                        }
                    })
            } else {
                page -= 1
            }
        }
        mViewModel.gatGameAmount.observe(viewLifecycleOwner) {
            // Shows the total game count from the view model in the header.
            mBinding.tvResultNum.text = "游戏($it)"
        }
        // This observer has no null check, unlike the main-list observer. On refresh an empty list
        // sets the "no search result" empty view, and on load more an empty list rolls
        // sellWellPage back by one.
        mViewModel.getGameSellWellData.observe(viewLifecycleOwner) { sellWellList ->
            hideLoading(1.0)
            model.geSearchCouponInfo()
            mBinding.sellWellRefreshLayout.setEnableLoadMore(true)
            if (isSellWellRefresh) {
                mBinding.sellWellRefreshLayout.finishRefresh()
                if (sellWellList.isNotEmpty())
                    gameSellWellAdapter.setList(sellWellList)
                else
                    gameSellWellAdapter.setEmptyView(mBinding.gameResultRcv.getEmptyView(getString(R.string.no_search_result)))
            } else {
                if (sellWellList.isEmpty()) {
                    sellWellPage -= 1
                    mBinding.sellWellRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    gameSellWellAdapter.addData(sellWellList)
                    mBinding.sellWellRefreshLayout.finishLoadMore()
                }
            }
        }
    }

    /**
     * true hides the result list and its count, shows the no-result notice and the sell-well
     * section, and requests the sell-well page held in sellWellPage. false restores the result
     * list and hides both. Pull to refresh on the result list stays disabled until visEmpty(false)
     * runs again.
     */
    private fun visEmpty(visEmpty: Boolean) {
        with(mBinding) {
            if (visEmpty) {
                resultRefreshLayout.setEnableRefresh(false)
                resultRefreshLayout.setEnableLoadMore(false)
                gameResultRcv.visibility = View.GONE
                tvResultNum.visibility = View.GONE
                noResult.visibility = View.VISIBLE
                mViewModel.getSellWellData(sellWellPage)
                sellWellLayout.visibility = View.VISIBLE
            } else {
                resultRefreshLayout.setEnableRefresh(true)
                resultRefreshLayout.setEnableLoadMore(true)
                gameResultRcv.visibility = View.VISIBLE
                tvResultNum.visibility = View.VISIBLE
                noResult.visibility = View.GONE
                sellWellLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Both refresh layouts are stopped regardless of which request failed, so neither keeps
     * showing a spinner. A failed sell-well page also undoes its sellWellPage step, so the next
     * load more asks for the same page again.
     */
    override fun requestError(errorMsg: String?) {
        super.requestError(errorMsg)
        mBinding.resultRefreshLayout.finishRefresh()
        mBinding.resultRefreshLayout.finishLoadMore()
        mBinding.sellWellRefreshLayout.finishRefresh()
        // isLoading is read before finishLoadMore, because after that call the layout no longer
        // reports a load in progress.
        if (mBinding.sellWellRefreshLayout.isLoading) sellWellPage -= 1
        mBinding.sellWellRefreshLayout.finishLoadMore()
    }

    override fun onResume() {
        super.onResume()
    }


}
