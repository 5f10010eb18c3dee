/*
 * Shows the search results for one SKU category as a paged, pull-to-refresh list, with filter and
 * sort controls and a recommendation fallback when nothing matches. The category (game, round or
 * virtual) comes from the routing tab. initParams reads the routing bean and turns its query
 * parameters into shared state: selected filter items, a price range, a sort option and the mall
 * tab or category. lazyLoadData then asks SearchViewModel for filter metadata and the first page,
 * and the two observers handle the replies. When filter metadata arrives, the shared state is
 * merged into the dialog and quick-filter data. From then on, the toolbar's quick filters, the
 * filter dialog and the shared state are kept in sync, and any real change reloads page 1. If an
 * unfiltered first page comes back empty, the page switches for good to recommendation mode and
 * shows an empty-tip view above the list.
 */
package com.priritia.sonkwoandroid.search.v2.page

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.toSkuDetail
import com.obnotro.base.router.bean.SearchRoutingParamBean
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.databinding.SearchResultSkuTypedBinding
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.MallParamsV3
import com.priritia.sonkwoandroid.mall.bean.CategoryConfig
import com.priritia.sonkwoandroid.mall.v2.MalFilterResultScenes
import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData
import com.priritia.sonkwoandroid.mall.v2.MallFilterItemUIData
import com.priritia.sonkwoandroid.mall.v2.MallFilterParam
import com.priritia.sonkwoandroid.mall.v2.MallFiltersDialog
import com.priritia.sonkwoandroid.mall.v2.MallGameFilterType
import com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar
import com.priritia.sonkwoandroid.mall.v2.MallGamePriceStatusFilterSubType
import com.priritia.sonkwoandroid.mall.v2.MallSkuListPageType
import com.priritia.sonkwoandroid.mall.v2.buildSearchResultSkuListSortingOptions
import com.priritia.sonkwoandroid.search.kit.SearchResultPLPGridItemView
import com.priritia.sonkwoandroid.search.kit.SearchResultPLPItemView
import com.priritia.sonkwoandroid.search.v2.ISearchPage
import com.priritia.sonkwoandroid.search.v2.SearchViewModel
import com.priritia.sonkwoandroid.search.v2.trackSearchSkuClickEvent

/**
 * Both view-model events carry a SkuTypeOption, and each observer drops events tagged with a
 * category other than this page's own, so replies meant for other result tabs are ignored here.
 */
class SearchResultSkuTypedFragment : ObnotroBaseUIFragment<SearchViewModel, SearchResultSkuTypedBinding>(R.layout.fragment_search_result_sku_typed, true),
    ISearchPage.ResultTabPage {

    companion object {
        /**
         * The bean is stored under the same bundle key that initParams reads back; if either key
         * changes alone, routingInfo falls back to an empty bean.
         */
        fun newInstance(info: SearchRoutingParamBean): SearchResultSkuTypedFragment {
            return SearchResultSkuTypedFragment().apply {
                arguments = bundleOf(
                    "key_search_params_info" to info
                )
            }
        }
    }

    /**
     * Falls back to 1 when routing info is missing, the same default getSkuCate uses, so a missing
     * tab means the GAME category.
     */
    override fun getResultTab(): Int = routingInfo?.resultDstTab ?: 1

    /**
     * Assigned in initParams and never null after that, because a missing argument is replaced by
     * an empty SearchRoutingParamBean; the !! uses in inflateByDeepLinkParams and loadSkuList rely
     * on this.
     */
    private var routingInfo: SearchRoutingParamBean? = null

    /**
     * Maps the routing tab number to a category: for example, 2 gives ROUND and 4 gives VIRTUAL,
     * while 1, 3 or any other number gives GAME. LUCKY_BAG is never returned here, although other
     * when blocks still list it.
     */
    private fun getSkuCate(): SkuTypeOption {

        val tab = routingInfo?.resultDstTab ?: 1

        return when (tab) {
            2 -> SkuTypeOption.ROUND
            4 -> SkuTypeOption.VIRTUAL
            1 -> SkuTypeOption.GAME
            else -> SkuTypeOption.GAME
        }
    }

    /**
     * Returns an empty string when no keyword was routed, so the search request and the highlight
     * always get a non-null word.
     */
    private fun getPageSearchWord(): String = routingInfo?.keyword ?: ""

    /**
     * 搜索结果为空后,改为推荐模式,并在列表上方展示空提示
     */
    private var asResultRecommend: Boolean = false
        set(value) {
            // Setting true shows the empty tip, hides the count bar and the toolbar, and anchors
            // the refresh layout below the tip. Setting false only hides the tip again and leaves
            // the rest as it was. In this file the value is only ever set to true.
            field = value

            uiBinding.searchResultEmptyTipView.isVisible = value
            if (value) {
                ObnotroUIUtil.hide(uiBinding.resultSkuCountInfo)
                ObnotroUIUtil.hide(uiBinding.resultGameToolBar)
                try {
                    // The cast only works while the refresh layout sits in a RelativeLayout; if it
                    // throws, the exception is swallowed and the tip still shows, but the list is
                    // not moved below it.
                    val lp = uiBinding.resultSkuRefreshRoot.layoutParams as RelativeLayout.LayoutParams
                    lp.addRule(RelativeLayout.BELOW, uiBinding.searchResultEmptyTipView.id)
                    uiBinding.resultSkuRefreshRoot.layoutParams = lp
                } catch (e: Exception) {
                }
            }
        }

    /**
     * 搜索sku时,搜索的入参
     */
    private var asMallPageTab: MallSkuListPageType? = null
    /**
     * Set only for the VIRTUAL category, from the categoryId parameter, and passed together with
     * asMallPageTab to every search request.
     */
    private var virtualCategoryTab: CategoryConfig? = null

    // 搜索sku时,搜索的入参---end

    // 游戏品类tab下,所有的筛选/排序共用内存的参数---start
    /**
     * 当前的筛选面板中
     * 1. 没有设置最小值,则最小为全局配置的最小值
     * 2. 没有设置最大值,则最大为全局配置的最大值
     */
    private var sharedFilterPriceMin: Int = MallParamsV3.PRICE_FILTER_MIN
    /**
     * Both bounds start at the global limits. They can be overwritten by a routed price parameter,
     * by the PRICE_RANGE group in loaded filter data, and by user changes that pass through
     * checkFiltersHasUpdated.
     */
    private var sharedFilterPriceMax: Int = MallParamsV3.PRICE_FILTER_MAX

    /**
     * The pair is sent as-is in MallFilterParam, so the search always carries a range, even the
     * default one.
     */
    private fun getSelectedPriceRange() = sharedFilterPriceMin to sharedFilterPriceMax

    /**
     * Whether the range counts as a user choice is left to
     * MallFilterParam.checkPriceRangeAvailable. The result decides the filter-button highlight and
     * whether an empty result may switch to recommendation mode.
     */
    private fun getHasPriceSelected(): Boolean {
        val (priceMin, priceMax) = getSelectedPriceRange()
        return MallFilterParam.checkPriceRangeAvailable(priceMin, priceMax)
    }

    /**
     * 当前的筛选面板中的筛选项
     */
    private val sharedFilterItems: MutableList<MallFilterItemUIData> by lazy { mutableListOf() }

    /**
     * Only selected items are sent with the search; unselected entries stay in the list only so
     * later syncs can find them.
     */
    private fun getSelectedFilterItems() = sharedFilterItems.filter { it.isSelected }

    /**
     * True as soon as any item is selected. Searching from the end gives the same answer as
     * searching from the start.
     */
    private fun getHasFilterSelected(): Boolean {
        if (sharedFilterItems.isEmpty()) {
            return false
        }
        return sharedFilterItems.findLast { it.isSelected } != null
    }

    /**
     * 当前选中的排序方式, 默认按照默认值排序
     */
    private var selectedSortingOption: SortingOption = SortingOption.DEFAULT_SORT

    // 游戏品类tab下,所有的筛选/排序共用内存的参数---end
    private var isRefresh: Boolean = true
    /**
     * Reset to 1 on refresh and raised before each load-more request. It is lowered again when a
     * load-more fails, so a failed request for page 3 leaves it at 2, and the next load-more asks
     * for page 3 again.
     */
    private var pageIndex: Int = 1

    /**
     * 筛选弹窗的分组数据
     */
    private val mallGameFilterDialogData: MutableList<MallFilterGroupUIData> by lazy { mutableListOf() }
    /**
     * Holds a mix of MallFilterGroupUIData and single MallFilterItemUIData entries, passed to the
     * toolbar as its quick filters; updateQuickFilters handles both kinds.
     */
    private val mallGameQuickFilters: MutableList<UIBeanObject> by lazy { mutableListOf() }
    /**
     * 设置商品列表适配器
     */
    private val resultSkuListAdapter: SearchResultSkuListAdapter by lazy {
        // Built lazily with the category, so it must first be touched after initParams has set
        // routingInfo; otherwise getSkuCate would fall back to GAME.
        SearchResultSkuListAdapter(getSkuCate(), uiCallback)
    }

    /**
     * 设置商品列表的 callback
     */
    private val uiCallback = object : SearchResultPLPItemView.Callback, SearchResultPLPGridItemView.Callback {
        // Logs the click for tracking, then opens the SKU detail using the item's area and skuId.
        // Nothing opens while the page context is null.
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            this@SearchResultSkuTypedFragment.trackSearchSkuClickEvent(item)
            getPageContext()?.toSkuDetail(item.area, item.skuId)
        }

        // No word is highlighted in recommendation mode. Otherwise the routed keyword (possibly
        // empty) is highlighted in each item.
        override val highLightMatchWord: String? get() = if (asResultRecommend) null else getPageSearchWord()
    }

    /**
     * ROUND and VIRTUAL use 8dp spacing, matching the two-column grid chosen in initView; GAME and
     * LUCKY_BAG use the default line. Being lazy, it is one instance, which lets initView remove
     * it before adding it again.
     */
    private val listItemDecoration: SimplePLPSpaceItemLine by lazy {
        when (getSkuCate()) {
            SkuTypeOption.GAME -> SimplePLPSpaceItemLine()
            SkuTypeOption.LUCKY_BAG -> SimplePLPSpaceItemLine()
            SkuTypeOption.ROUND, SkuTypeOption.VIRTUAL -> SimplePLPSpaceItemLine(8.dp.toInt(), false, false)
        }
    }

    override fun initParams(): Boolean {
        // Falling back to an empty bean keeps routingInfo non-null for the rest of the fragment.
        routingInfo = (arguments?.getSerializable("key_search_params_info") as? SearchRoutingParamBean) ?: SearchRoutingParamBean()

        // Must run after routingInfo is assigned, since it dereferences it with !!.
        inflateByDeepLinkParams()

        return true
    }

    /**
     * 设置必要的列表逻辑
     */
    override fun initView() {
        // 设置商品列表
        getPageContext()?.let { context ->
            uiBinding.resultSkuCountInfo.apply {
                // Paints the result-count bar with a fixed light grey background.
                this.background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
            }
            uiBinding.resultSkuRv.apply {
                // Removing first means a repeated initView never stacks the same decoration twice.
                removeItemDecoration(listItemDecoration)
                addItemDecoration(listItemDecoration)

                // With no item animator, setList and addData redraw rows without change
                // animations.
                itemAnimator = null
                // GAME and LUCKY_BAG use a single-column list, while ROUND and VIRTUAL use a
                // two-column grid.
                layoutManager = when(getSkuCate()){
                    SkuTypeOption.GAME,
                    SkuTypeOption.LUCKY_BAG,-> LinearLayoutManager(context)
                    SkuTypeOption.ROUND,
                    SkuTypeOption.VIRTUAL, -> GridLayoutManager(requireContext(), 2)
                }

                adapter = resultSkuListAdapter
            }
            // 设置刷新与加载更多
            uiBinding.resultSkuRefreshRoot.apply {
                setEnableRefresh(true)
                // Load-more stays off until the first successful refresh turns it on in the list
                // observer, so no page 2 is requested before page 1 has arrived.
                setEnableLoadMore(false)
                setEnableAutoLoadMore(true)
                setEnableFooterFollowWhenNoMoreData(true)

                // A pull reloads from page 1; load-more requests the next page, and both use the
                // current mode, sort and filters.
                setOnRefreshListener {
                    loadSkuList(true)
                }
                setOnLoadMoreListener {
                    loadSkuList(false)
                }
            }
            // 设置顶部工具栏
            uiBinding.resultGameToolBar.apply {
                // The toolbar gets the container below it and the shared toolbarCallback, through
                // which sorting and quick-filter results reach this page.
                setCallback(uiBinding.resultGameToolBarBottomExtContainer, toolbarCallback)

                // The sort list depends on the category, and the pre-selected entry may already
                // come from an order_type routing parameter.
                inflateSortingOptions(buildSearchResultSkuListSortingOptions(getSkuCate()), selectedSortingOption)
            }
        }
    }

    /**
     * 预处理路由参数里的筛选参数集
     */
    private fun inflateByDeepLinkParams() {
        // Each query pair is handled by key, and unknown keys are ignored. Repeated filter keys
        // each add another pre-selected item, while for tab and categoryId the last pair wins.
        // Because "tab" clears asMallPageTab first, a tab pair that comes after categoryId on a
        // VIRTUAL page wipes out the mall tab set by categoryId.
        routingInfo!!.allQueryParams?.forEach { param ->
            val (key, value) = param
            when (key) {
                "tagIds" -> {
                    // The raw tagIds value becomes one pre-selected PROMOTIONS item with an empty
                    // name; it is not split into several ids.
                    val tempFilterItem = MallFilterItemUIData(
                        value,
                        "",
                        MallGameFilterType.PROMOTIONS,
                        MallGameFilterType.PROMOTIONS.id
                    ).apply {
                        isSelected = true
                    }

                    sharedFilterItems.add(tempFilterItem)
                }
                "tab" -> {
                    // Cleared first, so an unknown tab value, or a category other than GAME or
                    // LUCKY_BAG, leaves the page without a mall tab.
                    asMallPageTab = null

                    when (getSkuCate()) {
                        SkuTypeOption.GAME,
                        SkuTypeOption.LUCKY_BAG -> {
                            // Only ALL, DISCOUNT, NEW_PRODUCT and PRE_SALE are kept; any other
                            // parsed type is dropped to null.
                            asMallPageTab = MallSkuListPageType.parseUrlKey(value)?.let {
                                when (it) {
                                    MallSkuListPageType.ALL,
                                    MallSkuListPageType.DISCOUNT,
                                    MallSkuListPageType.NEW_PRODUCT,
                                    MallSkuListPageType.PRE_SALE -> {
                                        it
                                    }

                                    else -> null
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
                "categoryId" -> {
                    // Applies only to VIRTUAL pages. "all" selects ALL with no category, and any
                    // other non-blank value selects STORE_DYNAMIC with that category. A blank
                    // value clears the category but leaves asMallPageTab as it was.
                    virtualCategoryTab = null

                    when (getSkuCate()) {
                        SkuTypeOption.VIRTUAL -> {
                            if (value == "all") {
                                asMallPageTab = MallSkuListPageType.ALL
                            } else {
                                value.takeIf { it.isNotBlank() }?.let {
                                    asMallPageTab = MallSkuListPageType.STORE_DYNAMIC
                                    virtualCategoryTab = CategoryConfig(it)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
                "price" -> {
                    // "50-200" gives 50 and 200, and "19.9-99.5" gives 19 and 99 because toInt
                    // truncates. "200-50" is ignored since max < min, "-5-10" splits into three
                    // parts and is ignored, and a single number is ignored.
                    val priceRange = value.split("-").takeIf { it.size == 2 }
                    if (priceRange != null) {
                        val minPrice = priceRange.first().toDoubleOrNull()?.toInt()
                        if (minPrice != null) {
                            val maxPrice = priceRange.last().toDoubleOrNull()?.toInt()
                            if (maxPrice != null && maxPrice >= minPrice) {
                                sharedFilterPriceMin = minPrice
                                sharedFilterPriceMax = maxPrice
                            }
                        }
                    }
                }
                "kind" -> {
                    // Maps base, dlc and bundle to the ids "0", "1" and "2"; any other kind adds
                    // nothing.
                    val tempValue = when (value) {
                        "base" -> "0"
                        "dlc" -> "1"
                        "bundle" -> "2"
                        else -> null
                    }
                    tempValue?.also {
                        val tempFilterItem = MallFilterItemUIData(
                            it,
                            "",
                            MallGameFilterType.GAME_KIND,
                            MallGameFilterType.GAME_KIND.id
                        ).apply {
                            isSelected = true
                        }

                        sharedFilterItems.add(tempFilterItem)
                    }
                }
                "priceStatus" -> {
                    // Unknown price-status keys parse to null and add nothing; known ones add a
                    // selected item with the subtype's id.
                    val fiterSubType = MallGamePriceStatusFilterSubType.parseKey(value)
                    fiterSubType?.let {
                        val tempFilterItem = MallFilterItemUIData(
                            it.id,
                            "",
                            MallGameFilterType.PRICE_STATUS,
                            MallGameFilterType.PRICE_STATUS.id
                        ).apply {
                            isSelected = true
                        }

                        sharedFilterItems.add(tempFilterItem)
                    }
                }
                "keyTypes" -> {
                    // The platform item uses the enum's keyTypeInt as its value; unknown keys add
                    // nothing.
                    val platformEnum = GamePlatformEnum.parseKey(value)
                    platformEnum?.let {
                        val tempFilterItem = MallFilterItemUIData(
                            it.keyTypeInt,
                            "",
                            MallGameFilterType.PLATFORM,
                            MallGameFilterType.PLATFORM.id
                        ).apply {
                            isSelected = true
                        }

                        sharedFilterItems.add(tempFilterItem)
                    }
                }
                "order_type" -> {
                    // An unmapped order_type value leaves selectedSortingOption at DEFAULT_SORT,
                    // or at a value set by an earlier order_type pair.
                    val tempSortOpt = when (value) {
                        "recommend" -> {
                            SortingOption.DEFAULT_SORT
                        }
                        "hot" -> {
                            SortingOption.HOT_SORT
                        }
                        "released_at" -> {
                            var relesedAtSortOpt: SortingOption? = null
                            // Scans all pairs again, so released_at works whether the tab pair
                            // comes before or after it. return@forEach only skips to the next
                            // pair, so the last matching tab pair decides; with neither tab value
                            // present, the result is null and the sort stays as it was.
                            routingInfo!!.allQueryParams?.forEach { it ->
                                val (sharedKey, sharedValue) = it

                                if (sharedKey == "tab" && sharedValue == MallSkuListPageType.NEW_PRODUCT.urlKey) {
                                    relesedAtSortOpt = SortingOption.NEW_PRODUCT

                                    return@forEach
                                }

                                if (sharedKey == "tab" && sharedValue == MallSkuListPageType.PRE_SALE.urlKey) {
                                    relesedAtSortOpt = SortingOption.PRE_SALE

                                    return@forEach
                                }
                            }

                            relesedAtSortOpt
                        }
                        "discount" -> {
                            SortingOption.MAX_DISCOUNT
                        }
                        "price_asc" -> {
                            SortingOption.PRICE_ASC
                        }
                        "price_desc" -> {
                            SortingOption.PRICE_DESC
                        }
                        else -> null
                    }

                    tempSortOpt?.also {
                        selectedSortingOption = it
                    }
                }
            }
        }
    }

    override fun initObserver() {
        // Reacts to filter metadata for this category: it merges the routed state into the new
        // data, rebuilds the shared items and refreshes the toolbar.
        viewModel.mallFiltersEvent.observe(this) {
            if (it == null) {
                return@observe
            }
            val (paramSkuCate, biz) = it

            if (paramSkuCate != getSkuCate()) {
                return@observe
            }

            // Recorded before the state is handled, so the filter button and the retry in
            // checkReloadFiltersIfNeeded see failures as well as successes.
            filtersDataLoadState = biz

            when (biz) {
                is UIBizState.OnBizSuccess -> {
                    // A success state is assumed to always carry non-null data; a null here
                    // throws.
                    val resultDialogData = biz.data!!.filterGroups
                    val resultQuickFilters = biz.data!!.outerVisibleFilters

                    // A non-default shared price, such as one from a routed "price" pair, is
                    // written into every PRICE_RANGE group in both the dialog data and the quick
                    // filters, so both panels open showing it.
                    if (sharedFilterPriceMin != MallParamsV3.PRICE_FILTER_MIN || sharedFilterPriceMax != MallParamsV3.PRICE_FILTER_MAX) {
                        (resultDialogData + resultQuickFilters)
                            .filter { it is MallFilterGroupUIData && it.filterType == MallGameFilterType.PRICE_RANGE }
                            .filterIsInstance<MallFilterGroupUIData>()
                            .forEach {
                                it.filterPriceMin = sharedFilterPriceMin
                                it.filterPriceMax = sharedFilterPriceMax
                            }
                    }

                    // Marks the routed items as selected in the freshly loaded data. Local
                    // PRICE_STATUS, PLATFORM and GAME_KIND items match through equalWithItem.
                    // Other local items, such as tagIds promotions, match any item with the same
                    // itemId outside those three groups; for example, tagIds=12 selects every such
                    // item with itemId "12".
                    if (sharedFilterItems.isNotEmpty()) {
                        val sharedSelectedGroupedItems = resultQuickFilters.filterIsInstance<MallFilterGroupUIData>()
                        val sharedSelectedSingleItems = resultQuickFilters.filterIsInstance<MallFilterItemUIData>()
                        val needSearchItems = (resultDialogData + sharedSelectedGroupedItems)
                            .flatMap { it.filterItems } + sharedSelectedSingleItems

                        sharedFilterItems.forEach { localItem ->
                            needSearchItems
                                .filter { searchItem ->
                                    when (localItem.groupType) {
                                        MallGameFilterType.PRICE_STATUS,
                                        MallGameFilterType.PLATFORM,
                                        MallGameFilterType.GAME_KIND,
                                            -> searchItem.equalWithItem(localItem)

                                        else -> when (searchItem.groupType) {
                                            MallGameFilterType.PRICE_STATUS,
                                            MallGameFilterType.PLATFORM,
                                            MallGameFilterType.GAME_KIND,
                                                -> false

                                            else -> searchItem.itemId == localItem.itemId
                                        }
                                    }
                                }
                                .forEach { syncToItem ->
                                    syncToItem.isSelected = true
                                }
                        }
                    }

                    // Clearing and refilling keeps the same list instances that the toolbar and
                    // the dialog are given.
                    mallGameFilterDialogData.apply {
                        clear()
                        addAll(resultDialogData)
                    }

                    // Quick filters are replaced the same way; the toolbar only picks them up when
                    // inflateGameToolbar runs below.
                    mallGameQuickFilters.apply {
                        clear()
                        addAll(resultQuickFilters)
                    }

                    // 根据结果初始化筛选项的初始值
                    resultDialogData.find { it.filterType == MallGameFilterType.PRICE_RANGE }
                        ?.let { priceClz ->
                            sharedFilterPriceMin = priceClz.filterPriceMin
                            sharedFilterPriceMax = priceClz.filterPriceMax
                        } ?: kotlin.run {
                        // Without a PRICE_RANGE group, the shared bounds return to the global
                        // limits; with one, they were just taken from it, and by then it already
                        // carries any routed price.
                        sharedFilterPriceMin = MallParamsV3.PRICE_FILTER_MIN
                        sharedFilterPriceMax = MallParamsV3.PRICE_FILTER_MAX
                    }

                    // The shared items are rebuilt from copies of every non-price dialog item, and
                    // each copy's selection is set again explicitly. Later toggles in the panels
                    // therefore reach the shared state only through checkFiltersHasUpdated.
                    sharedFilterItems.apply {
                        clear()

                        val fromWhat = resultDialogData.filterNot {
                            it.filterType == MallGameFilterType.PRICE_RANGE
                        }.flatMap { it.filterItems }

                        when (getSkuCate()) {
                            // For VIRTUAL, the set union also removes duplicates that are equal
                            // across dialog and quick items. Only single MallFilterItemUIData
                            // entries survive the type filter, so quick-filter groups are dropped.
                            SkuTypeOption.VIRTUAL -> {
                                // 点卡品类还需合并外露的快捷筛选项
                                (fromWhat.toSet() + resultQuickFilters)
                                    .toList()
                                    .filterIsInstance<MallFilterItemUIData>()
                                    .forEach {
                                        add(it.copy().apply { isSelected = it.isSelected })
                                    }
                            }
                            else -> {
                                fromWhat.forEach {
                                    add(it.copy().apply { isSelected = it.isSelected })
                                }
                            }
                        }
                    }

                    // 初始化顶部工具栏, 确保每次无论如何都初始化这里
                    inflateGameToolbar()
                    // The button is highlighted when either a price range or any filter item
                    // counts as selected.
                    uiBinding.resultGameToolBar.isFiltersBtnSelected = getHasPriceSelected() || getHasFilterSelected()
                }

                is UIBizState.OnBizFailed -> {
                }
                else -> {
                    // no handle
                }
            }
        }
        // Handles search and recommendation pages; isRefresh, set by the latest loadSkuList call,
        // decides whether a reply replaces the list or extends it.
        viewModel.resultSkuListEvent.observe(this) {
            if (it == null) {
                return@observe
            }
            val (paramSkuCate, biz) = it

            if (paramSkuCate != getSkuCate()) {
                return@observe
            }

            when (biz) {
                is UIBizState.OnBizSuccess -> {
                    // As with filters, a success state is assumed to have non-null data.
                    val totalItemCount = biz.data!!.totalItemCount
                    val resultList = biz.data!!.skuList

                    if (isRefresh) {

                        // An empty first page with no price or filter selected switches to
                        // recommendation mode and reloads page 1 with a loading indicator. The
                        // refresh layout is left running here for the recommendation reply to
                        // finish. If recommendations are also empty, the mode is already set, so
                        // that reply falls through and shows the empty view.
                        if (resultList.isEmpty()
                            // 不是 推荐态
                            && !asResultRecommend
                            // 未选择排序和筛选, 进入推荐态
                            && !getHasPriceSelected()
                            && !getHasFilterSelected()
                        ) {
                            asResultRecommend = true
                            loadSkuList(true, true)

                            return@observe
                        }

                        // 停止刷新
                        uiBinding.resultSkuRefreshRoot.apply {
                            // The first finished refresh also turns load-more on; before this,
                            // paging is disabled.
                            finishRefresh()
                            setEnableLoadMore(true)
                        }

                        resultSkuListAdapter.setList(resultList)
                        // The adapter shows this empty view whenever the new list is empty.
                        resultSkuListAdapter.setEmptyView(uiBinding.resultSkuRv.getEmptyView())

                        if (asResultRecommend) {
                            // The tip is told whether any recommendations came back, so it can
                            // vary its text.
                            uiBinding.searchResultEmptyTipView.inflate(getSkuCate(), resultList.isNotEmpty())
                        } else {
                            // Only real search results show the count bar and bring the toolbar
                            // back.
                            inflateTotalCount(totalItemCount)
                            uiBinding.resultGameToolBar.isVisible = true
                        }
                    } else {
                        // An empty later page ends paging for good, and the footer follows the
                        // last item because of the setting in initView.
                        if (resultList.isEmpty()) {
                            uiBinding.resultSkuRefreshRoot.finishLoadMoreWithNoMoreData()
                        } else {
                            resultSkuListAdapter.addData(resultList)
                            uiBinding.resultSkuRefreshRoot.finishLoadMore()
                        }
                    }
                }
                is UIBizState.OnBizFailed -> {
                    // On a failed first page, the list shows a network-error view whose retry
                    // calls performRefresh. On a failed later page, pageIndex is rolled back so
                    // the same page is asked for again.
                    showToast(biz.error.msg)
                    if (isRefresh) {
                        uiBinding.resultSkuRefreshRoot.finishRefresh()
                        resultSkuListAdapter.setEmptyView(uiBinding.resultSkuRv.getNetErrorView(listener = {
                            performRefresh()
                        }))
                    } else {
                        pageIndex--
                        uiBinding.resultSkuRefreshRoot.finishLoadMore()
                    }
                }

                else -> {
                    // no handle
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initCommonObserver() {
    }

    /**
     * Filter metadata and the first page are requested together with a loading indicator. Until
     * the filters reply arrives, filtersDataLoadState stays at loading, so the filter button does
     * nothing.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        viewModel.fetchMallFilters(getSkuCate())
        loadSkuList(true,true)
    }

    /**
     * Scrolls to the top, then either starts the refresh animation, whose listener calls
     * loadSkuList(true), or loads page 1 directly. When autoRefresh() reports false, the direct
     * load ensures the request still goes out.
     */
    private fun performRefresh(usePullToRefresh: Boolean = true) {
        uiBinding.resultSkuRv.scrollToPosition(0)
        if (usePullToRefresh) {
            uiBinding.apply {
                resultSkuRefreshRoot.apply {
                    finishRefresh()
                    finishLoadMore()
                    if (!autoRefresh()) {
                        loadSkuList(true)
                    }
                }
            }
        } else {
            loadSkuList(true)
        }
    }


    /**
     * Recommendation mode sends only the category and page, so sort, filters and keyword are
     * ignored there. Search mode sends all shared state plus the routed developer and publisher
     * ids.
     */
    private fun loadSkuList(isRefresh: Boolean, showLoading: Boolean = false) {
        this.isRefresh = isRefresh

        // For example, after one successful load-more, pageIndex is 2 and the next load-more asks
        // for 3.
        pageIndex = if (isRefresh) 1 else pageIndex + 1

        if (asResultRecommend) {
            viewModel.searchRecommend(MallParamsV3.createBySearchRecommend(getSkuCate(), pageIndex), showLoading)
        } else {
            viewModel.searchSku(
                MallParamsV3.createBySearchSku(
                    getSkuCate(),
                    pageIndex,
                    asMallPageTab,
                    virtualCategoryTab,
                    selectedSortingOption,
                    MallParamsV3.MallFilterParam(
                        getSelectedFilterItems(),
                        getSelectedPriceRange()
                    ),
                    getPageSearchWord(),
                    routingInfo!!.developerIds,
                    routingInfo!!.publisherIds
                ),
                showLoading
            )

            // Every search-mode refresh gives failed filter metadata another chance, so a dead
            // filter panel can recover through pull-to-refresh.
            if (isRefresh) {
                checkReloadFiltersIfNeeded()
            }
        }
    }

    /**
     * A count of 12 on a GAME page shows "游戏（12）". ROUND or LUCKY_BAG pages hide the bar inside
     * the let block, and return@let yields Unit rather than null, so the run block is skipped. A
     * count of 0 reaches the run block and hides the bar.
     */
    private fun inflateTotalCount(totalCount: Int) {
        totalCount.takeIf { it > 0 }?.let { count ->
            ObnotroUIUtil.visible(uiBinding.resultSkuCountInfo)
            uiBinding.resultSkuCountInfo.text = when (getSkuCate()) {
                SkuTypeOption.VIRTUAL -> "点卡（$count）"
                SkuTypeOption.GAME -> "游戏（$count）"
                else -> {
                    ObnotroUIUtil.hide(uiBinding.resultSkuCountInfo)
                    return@let
                }
            }
        } ?: kotlin.run {
            ObnotroUIUtil.hide(uiBinding.resultSkuCountInfo)
        }
    }

    /**
     * Passes the current quick-filter list to the toolbar; it is called only after a filters
     * success has refilled that list.
     */
    private fun inflateGameToolbar() {
        uiBinding.resultGameToolBar.inflateQuickFilters(mallGameQuickFilters)
    }

    /**
     * Starts as loading and is replaced by each filters event for this category; the filter button
     * and the refresh retry both branch on it.
     */
    private var filtersDataLoadState: UIBizState<*> = UIBizState.OnBizLoading()

    /**
     * Refetches only after a failure and returns true when a fetch was started; every caller in
     * this file leaves byManually false.
     */
    private fun checkReloadFiltersIfNeeded(byManually: Boolean = false): Boolean {
        if (filtersDataLoadState is UIBizState.OnBizFailed) {
            viewModel.fetchMallFilters(getSkuCate(), byManually)

            return true
        }

        return false
    }

    /**
     * Receives sorting and quick-filter results from the toolbar; the keyword and cancel callbacks
     * are not used on this page.
     */
    private val toolbarCallback: MallGamePLPToolBar.Callback = object : MallGamePLPToolBar.Callback {
        override fun onToolbarFilterDialogBtnClicked(view: View) {
            getPageContext() ?: return

            // While filters are loading, a tap is ignored; after success, it toggles the dialog;
            // after failure, it only retries the fetch, so a second tap is needed to open the
            // dialog.
            when (filtersDataLoadState) {
                is UIBizState.OnBizLoading -> {
                    // no op
                }
                is UIBizState.OnBizSuccess<*> -> {
                    setFilterDialogShowing(!isFilterDialogShowing())
                }
                is UIBizState.OnBizFailed -> {
                    checkReloadFiltersIfNeeded()
                }
                else -> {}
            }
        }

        override fun onSortingOptionResult(sortingOption: SortingOption, view: View) {
            getPageContext() ?: return

            // Choosing the sort already in use does not reload.
            if (sortingOption != selectedSortingOption) {
                selectedSortingOption = sortingOption
                performRefresh()
            }
        }

        override fun onCancelSearchModeClicked() {
            // 用不到
        }

        override fun onInputKeywordResult(keyword: String) {
            // 用不到
        }

        // Quick-filter changes are first mirrored into the dialog data, then compared with the
        // shared state, which reloads the list only if something changed.
        override fun onQuickFiltersResult(
            quickFilterPriceRange: Pair<Int, Int>,
            allQuickFilterItems: List<MallFilterItemUIData>,
            extScenes: MalFilterResultScenes
        ) {
            getPageContext() ?: return

            // 将底部快捷筛选的数据未更新情况，反逆向同步到Dialog中
            updateDialogFilters(quickFilterPriceRange, allQuickFilterItems)

            checkFiltersHasUpdated(quickFilterPriceRange, allQuickFilterItems, extScenes)
        }
    }

    /**
     * Only onFilterDialogResult does work; confirm and reset are expected to end in that result.
     */
    private val filterDialogCallback: MallFiltersDialog.Callback = object : MallFiltersDialog.Callback {
        override fun onConfirmClicked(view: View) {
        }

        override fun onPostFiltersReset(view: View) {
        }

        override fun onFilterDialogResult(
            filterPriceRange: Pair<Int, Int>?,
            allFilterItems: List<MallFilterItemUIData>,
            allFilterGroups: List<MallFilterGroupUIData>,
            extScenes: MalFilterResultScenes
        ) {
            // Closes the dialog and adopts its returned groups as the dialog data. It then mirrors
            // the result into the quick filters before comparing it with the shared state.
            getPageContext() ?: return
            // 关闭 dialog
            setFilterDialogShowing(false)
            // 同步 dialog 引用数据
            mallGameFilterDialogData.apply {
                clear()
                addAll(allFilterGroups)
            }
            // 将 dialog 的筛选结果同步到快捷筛选中
            updateQuickFilters(filterPriceRange, allFilterItems)

            checkFiltersHasUpdated(filterPriceRange, allFilterItems, extScenes)
        }
    }

    /**
     * Created on first use and then reused, so the same dialog object is shown again with fresh
     * data.
     */
    private var filterDialog: MallFiltersDialog? = null

    /**
     * Does nothing without a page context. Showing passes the current dialog data and callback
     * each time, so updates made through the quick filters appear in it.
     */
    private fun setFilterDialogShowing(value: Boolean) {
        val context = getPageContext() ?: return
        if (filterDialog == null) {
            filterDialog = MallFiltersDialog(context)
        }

        when (value) {
            true -> filterDialog!!.show(childFragmentManager, mallGameFilterDialogData, filterDialogCallback)
            else -> filterDialog!!.dismiss()
        }
    }

    /**
     * Reports false when the dialog was never created.
     */
    private fun isFilterDialogShowing() = filterDialog?.isShowing() ?: false

    /**
     * 将底部快捷筛选的数据未更新情况，反逆向同步到 dialog 中
     */
    private fun updateDialogFilters(targetPriceRange: Pair<Int, Int>?, targetFilterItems: List<MallFilterItemUIData>) {
        // A null range leaves the price group untouched. Each target item's selection is copied to
        // the first matching item in every group, so an item found in two groups is updated in
        // both.
        targetPriceRange?.let {
            val (newPriceMin, newPriceMax) = it
            // 同步底部筛选结果至 dialog group 中
            mallGameFilterDialogData.find { it.filterType == MallGameFilterType.PRICE_RANGE }?.let { priceClz ->
                priceClz.filterPriceMin = newPriceMin
                priceClz.filterPriceMax = newPriceMax
            }
        }

        targetFilterItems.forEach { targetItem ->
            mallGameFilterDialogData.forEach { group ->
                group.filterItems.find {
                    it.equalWithItem(targetItem)
                }?.also {
                    it.isSelected = targetItem.isSelected
                }
            }
        }
    }

    /**
     * 将底部 dialog group 中的数据中未更新的情况，同步到快捷筛选条中
     */
    private fun updateQuickFilters(targetPriceRange: Pair<Int, Int>?, targetFilterItems: List<MallFilterItemUIData>) {
        // Tracks whether any price bound or selection really differed, so the toolbar is re-synced
        // only when its data changed.
        var needUpdate = false
        targetPriceRange?.let {
            val (newPriceMin, newPriceMax) = it
            // 同步 dialog 筛选结果至快捷筛选中
            mallGameQuickFilters.find { it is MallFilterGroupUIData && it.filterType == MallGameFilterType.PRICE_RANGE }.takeIf { it != null }?.let { priceClz ->
                (priceClz as MallFilterGroupUIData).apply {
                    if (filterPriceMin != newPriceMin) {
                        filterPriceMin = newPriceMin
                        needUpdate = true
                    }
                    if (filterPriceMax != newPriceMax) {
                        filterPriceMax = newPriceMax
                        needUpdate = true
                    }
                }
            }
        }

        targetFilterItems.forEach { targetItem ->
            mallGameQuickFilters.forEach { quickFilterTarget ->
                when (quickFilterTarget) {
                    is MallFilterGroupUIData -> {
                        quickFilterTarget.filterItems.find { it.equalWithItem(targetItem) }?.also {
                            if (it.isSelected != targetItem.isSelected) {
                                it.isSelected = targetItem.isSelected
                                needUpdate = true
                            }
                        }
                    }
                    is MallFilterItemUIData -> {
                        if (quickFilterTarget.equalWithItem(targetItem) && quickFilterTarget.isSelected != targetItem.isSelected) {
                            quickFilterTarget.isSelected = targetItem.isSelected
                            needUpdate = true
                        }
                    }
                    else -> {
                        // ignore
                    }
                }

            }
        }

        if (needUpdate) {
            uiBinding.resultGameToolBar.syncQuickFiltersUIStatus()
        }
    }

    /**
     * Updates the shared state and reloads only on a real change. For example, moving the price
     * from 0-100 to 0-200 changes the max and reloads, while sending the same values again does
     * not. Target items not already in sharedFilterItems are ignored.
     */
    private fun checkFiltersHasUpdated(
        targetPriceRange: Pair<Int, Int>?,
        targetFilterItems: List<MallFilterItemUIData>,
        scenes: MalFilterResultScenes
    ) {
        getPageContext() ?: return
        var needUpdate = false
        targetPriceRange?.let {
            val (newPriceMin, newPriceMax) = it
            // 同步筛选结果至共用的筛选参数中
            if (sharedFilterPriceMin != newPriceMin) {
                sharedFilterPriceMin = newPriceMin
                needUpdate = true
            }
            if (sharedFilterPriceMax != newPriceMax) {
                sharedFilterPriceMax = newPriceMax
                needUpdate = true
            }
        }

        targetFilterItems.forEach { targetItem ->
            val findTarget = sharedFilterItems.find {
                // An item counts only when it matches and its selection differs, so unchanged
                // items never set needUpdate.
                it.equalWithItem(targetItem) && it.isSelected != targetItem.isSelected
            }
            findTarget?.let {
                findTarget.isSelected = targetItem.isSelected
                needUpdate = true
            }
        }

        // The free-goods conflict toast is shown for that scene whether or not anything changed.
        try {
            when (scenes) {
                MalFilterResultScenes.PRICE_RANGE_RESTED_BY_FREE -> {
                    showToast("您选中的筛选项条件有冲突，优先显示免费商品~")
                }
                else -> {}
            }
        } catch (e: Exception) {
        }

        if (needUpdate) {
            performRefresh()
        }

        // The button state is updated on every result, even when no reload happens.
        uiBinding.resultGameToolBar.isFiltersBtnSelected = getHasPriceSelected() || getHasFilterSelected()
    }
}
