/*
 * Shows a paged list of mall SKUs for one SKU type and one sort tab, in a pull-to-refresh list.
 * The fragment arguments set the type and the sort label. Refresh and load-more gestures call
 * loadSkuList, which builds a request from the page index, the sort option and the filter state,
 * then asks the view model for data. The skuListEvent and errorResponse observers finish the
 * refresh layout, replace or append the adapter data, or show empty and error views. They read the
 * shared isRefresh flag to tell which gesture a result belongs to, and EventBus filter events
 * restart loading from page one.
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

class MallGameFragment :
    BaseVMBFragment<ObnotroMallCommonModel, FragmentGameMallLayoutBinding>(R.layout.fragment_game_mall_layout) {

    companion object {
        private const val KEY_SKU_TYPE = "key_sku_type"

        // 全部 预售 新品 折扣
        private const val KEY_SORT_TYPE = "key_sort_type"
        /**
         * The SKU type goes in as its type string and the label as given; initView reads both back
         * under the same keys.
         */
        fun newInstance(skuType: SkuTypeOption, type: String): MallGameFragment {
            val fragment = MallGameFragment()
            val args = bundleOf(
                KEY_SKU_TYPE to skuType.type,
                KEY_SORT_TYPE to type
            )
            fragment.arguments = args
            return fragment
        }
    }

    /** 当前 PLP 商品类型 */
    private lateinit var skuType: SkuTypeOption

    /** 是否是下拉刷新 */
    private var isRefresh: Boolean = true

    /** 当前页面索引 */
    private var pageIndex: Int = 1

    /**
     * The adapter captures callback, which is declared further down. The lazy block first runs in
     * initView, after every property initializer has finished, so callback is set by then.
     */
    private val gameResultAdapter by lazy { SimplePLPAdapter(callback) }
    private val listItemDecoration by lazy { SimplePLPSpaceItemLine() }

    /** 已选过滤条件状态 **/
    private val selectedFilterItems by lazy { arrayListOf<Pair<String, String>>() }

    // 选择的价格范围
    private var selectedPriceRangeStart = 0
    /**
     * Both bounds start at 0. loadSkuList sends no price filter when end is not greater than
     * start, so the initial 0/0 means no price filter.
     */
    private var selectedPriceRangeEnd = 0

    override fun initView() {
        // The guard keeps repeated initView calls from registering twice. Unregistering happens
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // If the argument is missing or parseType gives null, the type falls back to GAME.
        skuType = arguments?.getString(KEY_SKU_TYPE)?.let {
            SkuTypeOption.parseType(it)
        } ?: SkuTypeOption.GAME
        // The default label "畅销" matches no branch in getCurrentSortingOption, so it sorts as
        // ALL_SKU. Item clicks under it return before tracking or navigation.
        mViewModel.sortType = arguments?.getString(KEY_SORT_TYPE) ?: "畅销"
        with(mBinding) {
            recyclerview.layoutManager = LinearLayoutManager(requireContext())
            // Removing the decoration before adding it keeps repeated setup from stacking the
            // spacing.
            recyclerview.removeItemDecoration(listItemDecoration)
            recyclerview.addItemDecoration(listItemDecoration)

            recyclerview.adapter = gameResultAdapter

            with(mBinding.refreshLayout) {
                // 允许刷新
                setEnableRefresh(true)
                // 不允许加载更多
                setEnableLoadMore(false)
                // 开启自动加载功能（非必须）
                setEnableAutoLoadMore(true)
                // 没有更多数据时 Footer 跟随内容
                setEnableFooterFollowWhenNoMoreData(true)

                // A pull first asks the parent container, when it is a MallContainerFragment, to
                // reload its tag info, then reloads page 1.
                setOnRefreshListener {
                    with(parentFragment) {
                        if (this is MallContainerFragment) {
                            getTagInfo()
                        }
                    }

                    loadSkuList(isRefresh = true)
                }
                setOnLoadMoreListener {
                    loadSkuList(isRefresh = false)
                }
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        // 观察数据
        mViewModel.skuListEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIState.OnBizLoading -> {
                    // Only refreshes show the dialog; load-more relies on the footer instead.
                    if (isRefresh) {
                        showLoadingDialog()
                    }
                }

                is UIState.OnBizSuccess<*> -> {
                    hideLoading(1.0)
                    val data = it.data
                    // If the data is not a list, the cast gives null. A refresh then keeps the old
                    // items but still finishes, and a load-more treats null as the end of the
                    // data.
                    val skuList = data as? List<PLPItemUIData>
                    if (isRefresh) {

                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.setEnableLoadMore(true)
                        skuList?.let { list -> gameResultAdapter.setList(list) }

                        gameResultAdapter.setEmptyView(mBinding.recyclerview.getEmptyView())
                        gameResultAdapter.notifyDataSetChanged()
                    } else {
                        // A null or empty page marks the end of paging. pageIndex stays at the
                        // page that came back empty.
                        if (skuList.isNullOrEmpty()) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            gameResultAdapter.addData(skuList)
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }
                }

                is UIState.OnBizFailed -> {
                    hideLoading(1.0)
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                        gameResultAdapter.setEmptyView(
                            mBinding.recyclerview.getNetErrorView {
                                // The retry goes through performRefresh, so the list scrolls to
                                // the top and the refresh header runs.
                                performRefresh()
                            }
                        )
                    } else {
                        // This undoes the increment from loadSkuList. For example, if page 3
                        // fails, pageIndex goes back to 2 and the next load-more asks for page 3
                        // again.
                        pageIndex--
                        mBinding.refreshLayout.finishLoadMore()
                    }
                }
            }
        }

        // 观察全局业务模块的错误
        mViewModel.errorResponse.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            if (isRefresh) {
                mBinding.refreshLayout.finishRefresh()
                gameResultAdapter.setEmptyView(
                    mBinding.recyclerview.getNetErrorView {
                        // This retry calls loadSkuList directly, without scrolling to the top or
                        // running the header animation.
                        loadSkuList(true)
                    }
                )
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun performRefresh() {
        // Scrolling to the top and closing any running refresh or load-more lets autoRefresh
        // start.
        mBinding.recyclerview.scrollToPosition(0)

        val refresh = mBinding.refreshLayout
        refresh.finishRefresh()
        refresh.finishLoadMore()

        // A started autoRefresh fires the refresh listener, which loads page 1. If it does not
        // start, page 1 is loaded here.
        if (!refresh.autoRefresh()) {
            loadSkuList(isRefresh = true)
        }
    }

    private fun loadSkuList(isRefresh: Boolean) {
        // The observers read this flag when results arrive, so it must be set before the request
        // goes out.
        this.isRefresh = isRefresh
        // A refresh resets to page 1; load-more asks for the next page, for example 2 becomes 3.
        pageIndex = if (isRefresh) {
            1
        } else {
            pageIndex + 1
        }
        // 构造其它Request Filter 参数
        val priceFilter: Pair<Int, Int>? =
            selectedPriceRangeStart.takeIf { !(it == MallListParam.priceFilterMin && selectedPriceRangeEnd == MallListParam.priceFilterMax) }
                ?.let { selectedPriceRangeEnd.takeIf { it > selectedPriceRangeStart }
                    ?.let { Pair(selectedPriceRangeStart, selectedPriceRangeEnd) }

        }

        // priceFilter is null when the bounds equal MallListParam's full min and max, or when end
        // is not above start. For example, 0/0 gives null, and 50/200 gives Pair(50, 200) unless
        // those are the full bounds.
        val request: MallListParam = MallListParam.createBy(
            skuType = skuType,
            pageIndex = pageIndex,
            sortingBy = getCurrentSortingOption(),
            filterParams = MallFilterParam(
                selectedFilterItems = selectedFilterItems,
                selectedPriceRange = priceFilter
            )
        )
        mViewModel.getSkuList(params = request)
    }

    /**
     * Maps the view model's sort label to a SortingOption; any unlisted label falls back to
     * ALL_SKU.
     */
    private fun getCurrentSortingOption(): SortingOption {
        // 全部 预售 新品 折扣
        val result = when (mViewModel.sortType) {
            "全部" -> {
                SortingOption.ALL_SKU
            }

            "预售" -> {
                SortingOption.PRE_SALE
            }

            "新品" -> {
                SortingOption.NEW_PRODUCT
            }

            "折扣" -> {
                SortingOption.MAX_DISCOUNT
            }

            else -> {
                SortingOption.ALL_SKU
            }
        }
        return result
    }

    /**
     * Item clicks send a tracking event and then open the SKU detail screen.
     */
    private val callback = object : PLPCallback {
        override fun onItemClicked(item: PLPItemUIData, view: View) {

            // Without a context, for example once detached, the click is ignored.
            val act = this@MallGameFragment.context ?: return
            // The tracked page name depends on the sort label. Any other label returns here, so
            // that click is neither tracked nor opened.
            val type = when (mViewModel.sortType) {
                "全部" -> "st_gato"
                "折扣" -> "st_gadi"
                "预售" -> "st_gapr"
                "新品" -> "st_gane"
                else -> return
            }
            Tracker.postTrackTryDirectly(
                "st_sku_click",
                mapOf(
                    "page_name" to type,
                    "pa01" to item.skuId,
                    "pa02" to item.area,
                    "pa03" to item.parseSkuTrackTagValue(),
                    "pa04" to item.salePrice,
                    "pa05" to item.listPosition
                )
            )
            // The detail screen gets the item's area and skuId under these map keys.
            DetailContainerActivity.launch(
                act,
                null,
                mapOf("realm_name_key" to item.area),
                mapOf("only_id_map_key" to item.skuId)
            )
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Handled on the main thread, so filter state changes and the refresh run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSelect(bean: SelectConfirmBean) {
        /**
         * curTab - key: 当前游戏tab SkuTypeOption，
         */
        for ((key, value) in bean.curTab) {
            // Only a fragment whose type and sort label both match an entry in curTab applies the
            // event; the others ignore it.
            if (skuType == key) {
                if (value == mViewModel.sortType) {
                    // Null filter items keep the current selection. The price bounds are always
                    // overwritten.
                    bean.selectedFilterItems?.let {
                        this.selectedFilterItems.clear()
                        this.selectedFilterItems.addAll(it)
                    }
                    this.selectedPriceRangeStart = bean.priceStart
                    this.selectedPriceRangeEnd = bean.priceEnd
                    // Reloads from page 1 with the new filters.
                    performRefresh()
                }
            }
        }
    }
}
