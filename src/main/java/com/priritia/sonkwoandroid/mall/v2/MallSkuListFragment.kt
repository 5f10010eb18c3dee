/*
 * Shows one paged product list for a single SKU type and tab, configured from arguments that the
 * companion factories put in the bundle. initView turns those arguments into skuType and pageType,
 * then picks either a two-column grid backed by virtualAdapter (ROUND, VIRTUAL) or a linear list
 * backed by gameResultAdapter (everything else), and wires pull-to-refresh and load-more to
 * loadSkuList. loadSkuList records isRefresh and advances pageIndex, builds request parameters
 * from the sorting option, the category config and the parent page's filters, and asks the view
 * model for data. createObserve reads skuListEvent and uses that same isRefresh flag to decide
 * whether to replace the list, append to it, or roll pageIndex back. Sorting changes and
 * notifications from the parent page all funnel through performRefresh.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.MallSkuListFragmentBinding
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.mall.MallParamsV3
import com.priritia.sonkwoandroid.mall.bean.CategoryConfig
import com.priritia.sonkwoandroid.mall.virtual.MallVirtualAdapter

/**
 * 商品分类页
 */
class MallSkuListFragment :
    BaseVMBFragment<MallViewModelV2, MallSkuListFragmentBinding>(R.layout.fragment_mall_sku_list), IMallSkuListPage {

    /** 当前tab所代表的商品类型 */
    private var _pageType: MallSkuListPageType? = null
    /**
     * Null until initView reads the arguments; the skuType getter falls back to GAME until then.
     */
    private var _skuType: SkuTypeOption? = null
    private val mainViewModel: MainViewModel = MainViewModel()

    /** 当前选中的排序方式 */
    private var _selectedSortingOption: SortingOption = SortingOption.RECOMMEND_SORT

    /**
     * Written by loadSkuList and read by the skuListEvent observer, so each response is handled
     * according to whichever kind of request (refresh or load-more) was issued last.
     */
    private var isRefresh = true
    /**
     * Page numbers start at 1. A refresh resets this to 1, load-more increments it before the
     * request, and a failed load-more decrements it. For example, if page 3 fails, the value drops
     * back to 2, so the next load-more asks for page 3 again.
     */
    private var pageIndex = 1

    /**
     * Lazy because plpCallback is declared further down; property initializers run in declaration
     * order, so an eager initializer here would capture plpCallback before it is assigned.
     */
    private val gameResultAdapter: MallSkuListAdapter by lazy {
        MallSkuListAdapter(
            plpCallback
        )
    }

    /**
     * Serves both ROUND and VIRTUAL lists in the grid layout; its click handling is attached in
     * initView, not in plpCallback.
     */
    private val virtualAdapter: MallVirtualAdapter by lazy {
        MallVirtualAdapter()
    }

    /**
     * Kept as fields so initView can remove the exact same instance before adding it again, which
     * prevents spacing from stacking if the view is initialised twice.
     */
    private val virtualListItemDecoration: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine(8.dp.toInt(), false, false)
    }
    private val listItemDecoration: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine()
    }

    /**
     * Reads skuType and pageType each time a property is accessed, so it reflects the values
     * initView assigned, even though the object itself is created at construction.
     */
    private val plpCallback = object : MallSkuListUICallback {

        /**
         * PLP是否需要显示发售时间，仅非周边商品的预售tab可以显示
         */
        override val shouldShowPublishDate: Boolean get() {
            // True only on the PRE_SALE tab for GAME, LUCKY_BAG and VIRTUAL; ROUND never shows the
            // date on any tab.
            when (skuType) {
                SkuTypeOption.GAME,
                SkuTypeOption.LUCKY_BAG,
                SkuTypeOption.VIRTUAL
                -> {
                    when (pageType) {
                        MallSkuListPageType.PRE_SALE -> return true
                        else -> return false
                    }
                }

                SkuTypeOption.ROUND -> return false
            }
        }

        /**
         * 根据tab返回需要隐藏的标签
         */
        override val excludeSkuLabels: List<SkuLabelEnum>? get() {
            // On PRE_SALE every SkuLabelEnum value is hidden, on NEW_PRODUCT only the new-product
            // label is hidden, and null (hide nothing) is returned for other tabs and for ROUND.
            when (skuType) {
                SkuTypeOption.GAME,
                SkuTypeOption.LUCKY_BAG,
                SkuTypeOption.VIRTUAL -> {
                    when (pageType) {
                        MallSkuListPageType.PRE_SALE -> {
                            return try {
                                SkuLabelEnum.values().toList()
                            } catch (e: Exception) {
                                // Used only if building the full value list throws; it hides these
                                // four labels instead.
                                listOf(
                                    SkuLabelEnum.NEW_PRODUCT,
                                    SkuLabelEnum.PRE_SALE,
                                    SkuLabelEnum.HISTORY_CHEAP,
                                    SkuLabelEnum.SUPER_HISTORY_CHEAP
                                )
                            }
                        }

                        MallSkuListPageType.NEW_PRODUCT -> {
                            return listOf(SkuLabelEnum.NEW_PRODUCT)
                        }

                        else -> return null
                    }
                }

                SkuTypeOption.ROUND -> return null
            }
        }

        // Without a context the click is dropped entirely. Tracking runs inside a catch-all so a
        // tracking failure cannot stop the navigation below. Type and tab combinations not listed
        // get an empty page name.
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            val ctx = context ?: return
            try {
                val mallPageName = when (skuType) {
                    SkuTypeOption.GAME,
                    SkuTypeOption.LUCKY_BAG
                    -> when (pageType) {
                        MallSkuListPageType.ALL -> "st_gato"
                        MallSkuListPageType.DISCOUNT -> "st_gadi"
                        MallSkuListPageType.NEW_PRODUCT -> "st_gane"
                        MallSkuListPageType.PRE_SALE -> "st_gapr"
                        MallSkuListPageType.STORE_DYNAMIC -> ""
                    }

                    SkuTypeOption.ROUND -> when (pageType) {
                        MallSkuListPageType.ALL -> "st_phto"
                        MallSkuListPageType.DISCOUNT -> "st_phdi"
                        MallSkuListPageType.NEW_PRODUCT -> "st_phne"
                        else -> ""
                    }

                    SkuTypeOption.VIRTUAL -> "st_vg"
                }
                Tracker.postTrackTryDirectly(
                    eventName = "st_sku_click",
                    params = mapOf(
                        "page_name" to mallPageName,
                        "pa01" to item.skuId,
                        "pa02" to item.area,
                        "pa03" to item.parseSkuTrackTagValue(),
                        "pa04" to item.displayedPrice,
                        "pa05" to item.listPosition
                    )
                )
            } catch (_: Throwable) {
            }
            // Navigation uses only skuId and area, so the detail screen receives no list-specific
            // state.
            ctx.routing(
                path = "/appui/sku/DetailContainerActivity",
                params = bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(skuId = item.skuId, skuArea = item.area)
                )
            )
        }
    }

    /**
     * Both getters return a default before initView runs, whereas loadSkuList reads _pageType
     * directly and throws in that case.
     */
    override val skuType: SkuTypeOption
        get() = _skuType ?: SkuTypeOption.GAME
    override val pageType: MallSkuListPageType
        get() = _pageType ?: MallSkuListPageType.ALL

    /**
     * Does nothing before the first load, without a page context, or when the option is unchanged.
     * Otherwise it stores the option before tracking and refreshing, so that loadSkuList sends the
     * new sort.
     */
    override fun setSelectedSortingOption(value: SortingOption) {
        if (mIsFirstLoading) return
        getPageContext() ?: return
        if (_selectedSortingOption == value) return
        _selectedSortingOption = value
        val mallPageName = when (skuType) {
            SkuTypeOption.GAME,
            SkuTypeOption.LUCKY_BAG -> "st_ga"

            SkuTypeOption.ROUND -> "st_ph"
            SkuTypeOption.VIRTUAL -> "st_vg"
        }

        // Any SortingOption not listed here is tracked with an empty name.
        val soName = when (_selectedSortingOption) {
            SortingOption.RECOMMEND_SORT -> "st_sore"
            SortingOption.MAX_DISCOUNT -> "st_sodi"
            SortingOption.PRICE_ASC -> "st_sopri"
            SortingOption.PRICE_DESC -> "st_soprd"
            SortingOption.NEW_PRODUCT -> "st_sones"
            SortingOption.PRE_SALE -> "st_socos"
            SortingOption.HOT_SORT -> "vi_soho"
            else -> ""
        }

        Tracker.postTrackTryDirectly(
            eventName = "st_so_click", params = mapOf(
                "page_name" to mallPageName,
                "pa01" to soName,
                "pa02" to pageType.canonicalName
            )
        )

        // Uses the default pull-to-refresh path, so the header animation plays and the list
        // scrolls to the top.
        performRefresh()
    }

    /**
     * Simply the negation of the base class's mIsFirstLoading flag.
     */
    override val isPageLoaded: Boolean get() {
        return !this.mIsFirstLoading
    }

    /**
     * Falls back to MallParamsV3.DEF_PRICE_FILTER_RANGE when the parent is not an IMallPage or
     * returns null; getSelectedFilterItems falls back to an empty list the same way.
     */
    private fun getSelectedPriceRange(): Pair<Int, Int> {
        return when (val parent = parentFragment) {
            is IMallPage -> parent.selectedPriceRange
            else -> null
        } ?: MallParamsV3.DEF_PRICE_FILTER_RANGE
    }

    private fun getSelectedFilterItems(): List<MallFilterItemUIData> {
        return when (val parent = parentFragment) {
            is IMallPage -> parent.selectedFilterItems
            else -> null
        } ?: listOf()
    }

    /**
     * Only newInstanceByVirtual stores a CategoryConfig, so this is null for game and ROUND pages.
     */
    private fun getCategoryConfig(): CategoryConfig? {
        return arguments?.getParcelable(KEY_VIRTUALITY_LIT_PAGE_TYPE)
    }

    override fun initView() {
        val ctx = this.context ?: return
        // A missing argument, or a string that parses to null, yields GAME.
        _skuType = arguments?.getString(KEY_MALL_SKU_TYPE)?.let { SkuTypeOption.parseType(it) } ?: SkuTypeOption.GAME
        // For VIRTUAL, a config whose recommendName equals the same literal used for the ALL tab
        // in the grid click tracking maps to ALL. Any other config maps to STORE_DYNAMIC, and no
        // config maps to ALL. Other types parse the page-type string, defaulting to ALL.
        _pageType = if (skuType == SkuTypeOption.VIRTUAL) {
            arguments?.getParcelable<CategoryConfig>(KEY_VIRTUALITY_LIT_PAGE_TYPE)?.let { categoryConfig ->
                if (categoryConfig.recommendName == "全部") MallSkuListPageType.ALL else MallSkuListPageType.STORE_DYNAMIC
            } ?: MallSkuListPageType.ALL
        } else {
            arguments?.getString(KEY_MALL_SKU_LIT_PAGE_TYPE)?.let { MallSkuListPageType.parseType(it) }
                ?: MallSkuListPageType.ALL
        }

        mBinding.recyclerview.apply {
            when (skuType) {
                SkuTypeOption.ROUND,
                SkuTypeOption.VIRTUAL -> {
                    background = buildShapeRectGradient(
                        R.color.white,
                        R.color.color_F5F5F5,
                        cornersRadiusPx = 0f,
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    )
                    // Removing before adding keeps a repeated initView from adding a second
                    // decoration.
                    this.removeItemDecoration(virtualListItemDecoration)
                    this.addItemDecoration(virtualListItemDecoration)
                    layoutManager = GridLayoutManager(requireContext(), 2)
                    adapter = virtualAdapter.apply {
                        // ROUND clicks are delegated to plpCallback so they are tracked per tab.
                        // VIRTUAL clicks post their own event with an extra pa06 category name,
                        // then open the same detail screen.
                        setOnItemClickListener { _, view, position ->
                            val item: PLPItemUIData = getItem(position)
                            if (skuType == SkuTypeOption.ROUND) {
                                plpCallback.onItemClicked(item, view)
                                return@setOnItemClickListener
                            }
                            try {
                                // The ALL tab always reports the fixed literal; other virtual tabs
                                // report the config's recommendName, or empty when there is no
                                // config.
                                val recommendName = if (pageType == MallSkuListPageType.ALL) {
                                    "全部"
                                } else {
                                    getCategoryConfig()?.recommendName ?: ""
                                }
                                Tracker.postTrackTryDirectly(
                                    eventName = "st_sku_click",
                                    params = mapOf(
                                        "page_name" to "st_vg",
                                        "pa01" to item.skuId,
                                        "pa02" to item.area,
                                        "pa03" to item.parseSkuTrackTagValue(),
                                        "pa04" to item.displayedPrice,
                                        "pa05" to item.listPosition,
                                        "pa06" to recommendName
                                    )
                                )
                            } catch (_: Exception) {
                            }
                            ctx.routing(
                                path = "/appui/sku/DetailContainerActivity",
                                params = bundleOf(
                                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                                        skuId = item.skuId,
                                        skuArea = item.area
                                    )
                                )
                            )
                        }
                    }
                }

                else -> {
                    // GAME and LUCKY_BAG use a single-column list with the default spacing
                    // decoration.
                    this.removeItemDecoration(listItemDecoration)
                    this.addItemDecoration(listItemDecoration)
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = gameResultAdapter
                }
            }
        }

        mBinding.refreshLayout.also { refreshLayout ->
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(false)  // 默认不允许上拉加载更多，请求到一次数据后绕过此限制
            // Together with the line below, this lets load-more start automatically near the
            // bottom and keeps the footer attached to the content once no more data remains.
            refreshLayout.setEnableAutoLoadMore(true)
            refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
            // Pull-down always restarts at page 1, while load-more requests the next page.
            refreshLayout.setOnRefreshListener {
                this.loadSkuList(true)
            }
            refreshLayout.setOnLoadMoreListener {
                this.loadSkuList(false)
            }
        }
    }

    /**
     * The first load skips the refresh animation and requests page 1 directly.
     */
    override fun lazyLoadData() {
        this.performRefresh(false)
    }

    override fun createObserve() {
        // Loading shows the dialog only for refreshes. A failed refresh installs a network-error
        // view whose retry calls performRefresh, and a failed load-more undoes the pageIndex
        // increment.
        mViewModel.skuListEvent.observe(viewLifecycleOwner) {
            if (it is UIState.OnBizLoading) {
                if (isRefresh) showLoadingDialog()
            } else if (it is UIState.OnBizFailed) {
                hideLoading(1.0)
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh()
                    when (skuType) {
                        SkuTypeOption.ROUND,
                        SkuTypeOption.VIRTUAL ->
                            virtualAdapter.setEmptyView(mBinding.recyclerview.getNetErrorView { performRefresh() })

                        else ->
                            gameResultAdapter.setEmptyView(mBinding.recyclerview.getNetErrorView { performRefresh() })
                    }
                } else {
                    pageIndex--
                    mBinding.refreshLayout.finishLoadMore()
                }
            } else if (it is UIState.OnBizSuccess<*>) {
                hideLoading(1.0)
                // If data is not a list the result is null: a refresh then leaves the old items in
                // place, and a load-more is treated as having no more data.
                val ret = it.data as? List<PLPItemUIData>
                if (isRefresh) {
                    mBinding.refreshLayout.also { refreshView ->
                        refreshView.finishRefresh() //结束加载状态
                        // Load-more stays disabled until a first refresh succeeds, so paging
                        // cannot begin from an empty, never-loaded list.
                        refreshView.setEnableLoadMore(true) // 请求成功后打开上拉加载更多
                    }
                    ret?.let { data ->
                        when (skuType) {
                            SkuTypeOption.ROUND,
                            SkuTypeOption.VIRTUAL ->
                                virtualAdapter.setList(data)

                            else ->
                                gameResultAdapter.setList(data)
                        }
                    }
                    // The empty view is installed on every successful refresh, whether or not
                    // items were returned.
                    when (skuType) {
                        SkuTypeOption.ROUND,
                        SkuTypeOption.VIRTUAL ->
                            virtualAdapter.setEmptyView(mBinding.recyclerview.getEmptyView())

                        else ->
                            gameResultAdapter.setEmptyView(mBinding.recyclerview.getEmptyView())
                    }
                } else {
                    // A null or empty page ends paging through finishLoadMoreWithNoMoreData and
                    // leaves pageIndex at the empty page's number; a non-empty page is appended.
                    ret?.takeIf { it.isNotEmpty() }?.also { data ->
                        when (skuType) {
                            SkuTypeOption.ROUND,
                            SkuTypeOption.VIRTUAL ->
                                virtualAdapter.addData(data)

                            else ->
                                gameResultAdapter.addData(data)
                        }
                        mBinding.refreshLayout.finishLoadMore()
                    } ?: kotlin.run {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
    }

    /**
     * Ignored without a page context or before the first load, so a parent notification cannot
     * trigger a load before lazyLoadData.
     */
    override fun notifyRefresh(usePullToRefresh: Boolean) {
        getPageContext() ?: return
        if (mIsFirstLoading) return
        this.performRefresh(usePullToRefresh)
    }

    /**
     * Checks that the binding exists before reading mBinding. The refresh runs only when the
     * layout is idle (RefreshState.None); a refresh or load-more already in progress is left
     * alone.
     */
    override fun notifyScrollToTop() {
        getPageContext() ?: return
        if (!this.bindingHasInitialized || mIsFirstLoading) return
        when (mBinding.refreshLayout.state) {
            RefreshState.None -> {
                try {
                    this.performRefresh()
                } catch (_: Exception) {
                }
            }

            else -> Unit
        }
    }

    /**
     * Always scrolls to the top first. With animation, any running refresh or load-more is
     * finished, then autoRefresh fires the refresh listener, which loads page 1. If autoRefresh
     * does not start, the page is loaded directly so the request is not lost.
     */
    private fun performRefresh(usePullToRefresh: Boolean = true) {
        mBinding.recyclerview.scrollToPosition(0)
        if (usePullToRefresh) {
            mBinding.refreshLayout.let { refreshLayout ->
                refreshLayout.finishRefresh()   //加载完成
                refreshLayout.finishLoadMore()  //加载完成
                if (!refreshLayout.autoRefresh())
                    this.loadSkuList(true)
            }
        } else {
            this.loadSkuList(true)
        }
    }

    /**
     * For example, a refresh sets pageIndex to 1 and two following load-mores request pages 2 and
     * 3; the observer relies on the isRefresh value stored here.
     */
    private fun loadSkuList(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        when (skuType) {
            // ROUND goes to the physical endpoint with MallParamsV2 and its own MallFilterParam;
            // every other type uses getSkuList with MallParamsV3.
            SkuTypeOption.ROUND -> {
                // 同步筛选项
                mViewModel.getPhysicalSkuList(
                    MallParamsV2.createBySkuList(
                        skuType = skuType,
                        pageIndex = pageIndex,
                        skuListPageType = this._pageType ?: throw UninitializedPropertyAccessException("_pageType"),
                        virtualListPageType = getCategoryConfig(),
                        sortingBy = _selectedSortingOption,
                        filterParams = MallFilterParam(
                            selectedFilterItems = getSelectedFilterItems(),
                            selectedPriceRange = getSelectedPriceRange()
                        )
                    )
                )
            }

            else -> {
                mViewModel.getSkuList(
                    MallParamsV3.createBySkuList(
                        skuType = skuType,
                        pageIndex = pageIndex,
                        skuListPageType = this._pageType ?: throw UninitializedPropertyAccessException("_pageType"),
                        virtualListPageType = getCategoryConfig(),
                        sortingBy = _selectedSortingOption,
                        filterParams = MallParamsV3.MallFilterParam(
                            selectedFilterItems = getSelectedFilterItems(),
                            selectedPriceRange = getSelectedPriceRange()
                        )
                    )
                )
            }
        }
        // Only refreshes notify the parent page, with the current tab; any exception thrown by the
        // parent is ignored.
        if (isRefresh) {
            try {
                (parentFragment as? IMallPage)?.onSkuListPageRefresh(pageType)
            } catch (_: Exception) {
            }
        }
    }

    override fun getSelectedSortingOption(): SortingOption {
        return _selectedSortingOption
    }

    companion object {

        /**
         * The first two keys hold type strings; the third holds a parcelable CategoryConfig and is
         * read both in initView and in getCategoryConfig.
         */
        private const val KEY_MALL_SKU_TYPE = "key_mall_sku_type"
        private const val KEY_MALL_SKU_LIT_PAGE_TYPE = "key_mall_sku_lit_page_type"
        private const val KEY_VIRTUALITY_LIT_PAGE_TYPE = "key_virtuality_sku_lit_page_type"

        /**
         * Builds a GAME page for the given tab; the tab is passed as its type string and parsed
         * back in initView.
         */
        fun newInstanceByGame(skuListPageType: MallSkuListPageType) =
            MallSkuListFragment().apply {
                arguments = bundleOf(
                    KEY_MALL_SKU_TYPE to SkuTypeOption.GAME.type,
                    KEY_MALL_SKU_LIT_PAGE_TYPE to skuListPageType.type
                )
            }

        /**
         * Same as the game factory but for ROUND, which switches the page to the grid layout and
         * the physical endpoint.
         */
        fun newInstanceByRound(skuListPageType: MallSkuListPageType) =
            MallSkuListFragment().apply {
                arguments = bundleOf(
                    KEY_MALL_SKU_TYPE to SkuTypeOption.ROUND.type,
                    KEY_MALL_SKU_LIT_PAGE_TYPE to skuListPageType.type
                )
            }

        /**
         * The page type is not passed directly; it is derived from the config, so omitting the
         * config gives the ALL tab.
         */
        fun newInstanceByVirtual(categoryConfig: CategoryConfig? = null) =
            MallSkuListFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        KEY_MALL_SKU_TYPE,
                        SkuTypeOption.VIRTUAL.type
                    )
                    categoryConfig?.let { putParcelable(KEY_VIRTUALITY_LIT_PAGE_TYPE, it) }
                }
            }
    }
}
