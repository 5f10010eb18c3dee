/*
 * Shows a paged list of products of the ROUND SKU type for one sort tab, chosen by the string
 * passed to newInstance. initView registers with EventBus, reads the tab and wires the recycler
 * view and refresh layout. The refresh and load-more listeners call loadSkuList, which builds a
 * MallListParam from pageIndex, the tab's sort option and the stored filters, then asks the view
 * model for the list. The observers in createObserve read isRefresh to decide whether to replace
 * or append results and how to close the refresh layout. Filter choices arrive through getSelect
 * events, are kept in fields, and trigger performRefresh; item clicks post a tracking event and
 * open the detail screen.
 */
package com.priritia.sonkwoandroid.mall.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.FragmentGameMallLayoutBinding
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.adapter.SimplePLPAdapter
import com.priritia.sonkwoandroid.kit.state.params.MallFilterParam
import com.priritia.sonkwoandroid.kit.state.params.MallListParam
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.bean.SelectConfirmBean
import com.priritia.sonkwoandroid.mall.model.ObnotroMallCommonModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MallRoundFragment : BaseVMBFragment<ObnotroMallCommonModel, FragmentGameMallLayoutBinding>(R.layout.fragment_game_mall_layout) {


    /**
     * Set in initView and read by the click callback and currentSortingOption, so touching it
     * before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var sortType: String
    /**
     * Mode of the latest request; the observers use it to choose between replacing the list and
     * appending a page.
     */
    private var isRefresh = true
    /**
     * One-based page number, advanced before each load-more request and stepped back when that
     * request reports OnBizFailed.
     */
    private var pageIndex = 1
    private val gameResultAdapter: SimplePLPAdapter by lazy {
        SimplePLPAdapter(
            callback = callback
        )
    }


    companion object {
        private const val KEY_SORT_TYPE = "key_sort_type"
        /**
         * The type is stored under KEY_SORT_TYPE so initView can read it back from arguments after
         * the fragment is recreated.
         */
        fun newInstance(type: String): MallRoundFragment {
            val fragment = MallRoundFragment()
            val args = bundleOf(KEY_SORT_TYPE to type)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * A single instance lets initView remove it before adding it, so a rebuilt view never stacks
     * duplicate decorations.
     */
    private val listItemDecoration: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine()
    }
    private val callback = object : PLPCallback {
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            // A detached fragment has no context, so the click is dropped before any tracking or
            // navigation.
            val context = context ?: return
            // Only the page_name differs between tabs ("全部" st_phto, "折扣" st_phdi, "新品" st_phne);
            // the pa01–pa05 values are the same item fields.
            when (sortType) {
                "全部" -> {
                    Tracker.postTrackTryDirectly(
                        "st_sku_click",
                        mapOf(
                            "page_name" to "st_phto",
                            "pa01" to item.skuId,
                            "pa02" to item.area,
                            "pa03" to item.parseSkuTrackTagValue(),
                            "pa04" to item.salePrice,
                            "pa05" to item.listPosition
                        )
                    )
                }
                "折扣" -> {
                    Tracker.postTrackTryDirectly(
                        "st_sku_click",
                        mapOf(
                            "page_name" to "st_phdi",
                            "pa01" to item.skuId,
                            "pa02" to item.area,
                            "pa03" to item.parseSkuTrackTagValue(),
                            "pa04" to item.salePrice,
                            "pa05" to item.listPosition
                        )
                    )
                }
                "新品" -> {
                    Tracker.postTrackTryDirectly(
                        "st_sku_click",
                        mapOf(
                            "page_name" to "st_phne",
                            "pa01" to item.skuId,
                            "pa02" to item.area,
                            "pa03" to item.parseSkuTrackTagValue(),
                            "pa04" to item.salePrice,
                            "pa05" to item.listPosition
                        )
                    )
                }
                else -> return
            }
            // The detail screen receives the item's area and skuId as two separate maps.
            DetailContainerActivity.launch(
                context,
                null,
                mapOf("realm_name_key" to item.area),
                mapOf("only_id_map_key" to item.skuId)
            )
        }
    }

    /**
     * Replaced as a whole by getSelect and passed as-is into MallFilterParam on every request.
     */
    private val selectedFilterItems: MutableList<Pair<String, String>> by lazy { mutableListOf() }
    /**
     * Both bounds start at 0, so until a filter event arrives, loadSkuList sends no price range,
     * because end is not greater than start.
     */
    private var selectedPriceRangeStart: Int = 0
    private var selectedPriceRangeEnd: Int = 0

    private val currentSortingOption: SortingOption
        get() {
            // Any tab string outside the three listed ones falls back to BEST_SELLING.
            return when (sortType) {
                "全部" -> SortingOption.BEST_SELLING
                "新品" -> SortingOption.NEW_PRODUCT
                "折扣" -> SortingOption.MAX_DISCOUNT
                else -> SortingOption.BEST_SELLING
            }
        }
    override fun initView() {
        // The guard avoids a double registration when initView runs again for a new view while the
        // fragment instance, registered until onDestroy, survives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 获取传入的参数
        val type = arguments?.getString(KEY_SORT_TYPE)
        sortType = type ?: "畅销"
        mBinding.recyclerview.run {
            layoutManager = LinearLayoutManager(requireContext())
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            adapter = gameResultAdapter
        }
        mBinding.refreshLayout.run {
            setEnableRefresh(true)
            // Load-more stays off until the first successful refresh turns it on, so paging cannot
            // begin before page 1 has loaded.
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
    }

    override fun onStop() {
        super.onStop()

    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.skuListEvent.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UIState.OnBizLoading -> {
                    // Only refreshes show the blocking dialog; appended pages rely on the refresh
                    // layout footer.
                    if (isRefresh) {
                        showLoadingDialog()
                    }
                }

                is UIState.OnBizFailed -> {
                    hideLoading(1.0)
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        // The error view's retry goes through performRefresh, which scrolls to the
                        // top and restarts from page 1.
                        gameResultAdapter.setEmptyView(mBinding.recyclerview.getNetErrorView {
                            performRefresh()
                        })
                    } else {
                        // Undoes the increment from loadSkuList, so the next load-more asks for
                        // the same page again; for example, a failed page 3 resets pageIndex to 2
                        // and the retry requests 3.
                        pageIndex--
                        mBinding.refreshLayout.finishLoadMore()
                    }
                }

                is UIState.OnBizSuccess<*> -> {
                    hideLoading(1.0)
                    // Data that is not a list becomes null; on refresh the adapter then keeps its
                    // previous items.
                    val list = state.data as? List<PLPItemUIData>

                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.setEnableLoadMore(true)
                        list?.let { gameResultAdapter.setList(it) }
                        gameResultAdapter.setEmptyView(mBinding.recyclerview.getEmptyView())
                        gameResultAdapter.notifyDataSetChanged()
                    } else {
                        // A null or empty page marks the end, showing the no-more-data footer
                        // instead of requesting further pages.
                        if (list.isNullOrEmpty()) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            gameResultAdapter.addData(list)
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            }

        }
        mViewModel.errorResponse.observe(viewLifecycleOwner) { error ->
            hideLoading(1.0)
            if (isRefresh) {
                mBinding.refreshLayout.finishRefresh()
                gameResultAdapter.setEmptyView(
                    mBinding.recyclerview.getNetErrorView {
                        // This retry calls loadSkuList directly, without the scroll and state
                        // reset done by performRefresh.
                        loadSkuList(true)
                    }
                )
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Scrolls to the top and closes any pending refresh or load-more first; when autoRefresh
     * starts, the refresh listener performs the page-1 load, otherwise it is called here directly.
     */
    private fun performRefresh() {
        mBinding.recyclerview.scrollToPosition(0)
        // 先停止刷新和加载，再触发刷新操作
        mBinding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
            // 检查是否需要触发自动刷新
            if (!autoRefresh()) {
                // 如果自动刷新未触发，手动执行刷新
                loadSkuList(true)
            }
        }
    }

    private fun loadSkuList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        // For example, a refresh sets pageIndex to 1, and a load-more after page 3 requests 4.
        pageIndex = if (isRefresh) 1 else pageIndex + 1
        val skuTypeOption: SkuTypeOption = SkuTypeOption.ROUND
        val feedParam =
            MallListParam.createBy(
                skuType = skuTypeOption,
                pageIndex = pageIndex,
                sortingBy = currentSortingOption,
                // 仅当价格区间被修改且有效时才传入
                filterParams = MallFilterParam(
                    selectedFilterItems = selectedFilterItems, selectedPriceRange = this.takeIf {
                        // A range is sent only if it differs from the MallListParam defaults and
                        // end exceeds start; start 20 with end 10 therefore sends null.
                        selectedPriceRangeStart != MallListParam.priceFilterMin || selectedPriceRangeEnd != MallListParam.priceFilterMax
                    }?.takeIf { selectedPriceRangeEnd > selectedPriceRangeStart }?.let {
                        selectedPriceRangeStart to selectedPriceRangeEnd
                    })
            )
        mViewModel.getSkuList(feedParam)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Matches the registration in initView, so the bus keeps no reference to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread because it refreshes the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSelect(bean: SelectConfirmBean) {
        for ((key, value) in bean.curTab) {
            // Only entries keyed by ROUND whose value equals this tab's sortType apply, so sibling
            // tabs ignore each other's selections.
            if (key == SkuTypeOption.ROUND && value == sortType) {  // 判断是否匹配当前Fragment类型
                // A null item list leaves the previous filter items in place, while the price
                // bounds below are always overwritten.
                bean.selectedFilterItems?.let {
                    selectedFilterItems.clear()
                    selectedFilterItems.addAll(it)
                }
                selectedPriceRangeStart = bean.priceStart
                selectedPriceRangeEnd = bean.priceEnd
                performRefresh()
            }
        }
    }

}
