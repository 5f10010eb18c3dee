/*
 * Shows one mall product category as a ViewPager2 of product-list tabs, with a shared toolbar, a
 * filter dialog and a member tip card. The sku type read from the arguments decides which tabs are
 * built (fixed list-page types, or a tag list loaded at run time for virtual goods) and which
 * filter request is sent. The view model's filter result fills the dialog groups, the quick
 * filters and a separate copy of the selected items and price range. Quick-filter and dialog
 * results each update the other side, then checkFiltersHasUpdated compares them with the shared
 * copy, marks loaded tabs stale and refreshes the visible tab; other stale tabs refresh when they
 * are selected. EventBus events drive the member tip, and registration lasts from initView until
 * onDestroy.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.BaseVMBFragment
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.bean.busbean.LoginSuccessBean
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.MallSkuTypeFragmentBinding
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.MallParamsV3
import com.priritia.sonkwoandroid.mall.bean.CategoryConfig
import com.priritia.sonkwoandroid.vip.ui.MallVipTipCard
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商城中按商品类型分类展示商品列表的页面
 */
class MallSkuTypeFragment
    : BaseVMBFragment<MallViewModelV2, MallSkuTypeFragmentBinding>(R.layout.fragment_mall_sku_type2),
    IMallPage {

    // Stays null until initView parses the argument; while it is null, mallSkuType reports GAME.
    private var skuType: SkuTypeOption? = null

    // 该目标子页锚点是针对虚拟商品商城内的
    private var anchorVirtualSubTabId: String? = null

    companion object {
        /**
         * Only the type's string form goes into the arguments; initView turns it back into an
         * option with SkuTypeOption.parseType and falls back to GAME when the argument is missing.
         */
        fun newInstance(skuType: SkuTypeOption): MallSkuTypeFragment {
            return MallSkuTypeFragment()
                .apply {
                    arguments = bundleOf(KEY_SKU_TYPE to skuType.type)
                }
        }

        private const val KEY_SKU_TYPE = "key_sku_type"
    }

    // Every branch in this class switches on this value, so it must be read only after initView
    // has set skuType to get the real type.
    override val mallSkuType: SkuTypeOption get() = (skuType) ?: SkuTypeOption.GAME

    // One instance is created on first use and put at index 0 every time inflateTabs rebuilds the
    // virtual tabs, so the all page is the same object before and after the tag list arrives.
    private val allVirtualFragment by lazy {
        MallSkuListFragment.newInstanceByVirtual()
    }

    /**
     * 当前tab页的列表类型
     */
    override val currentSkuListPageType: MallSkuListPageType get() {
        // Falls back to ALL when the binding is not ready or the pager index has no matching page.
        return getCurrentTabPage()?.pageType ?: MallSkuListPageType.ALL
    }

    // Maps the pager's current index to tabPageList, whose order matches tabTitleList; for virtual
    // goods index 0 is the all page and index n is the tag at n-1 in virtualDynamicSubTabList.
    private fun getCurrentTabPage(): IMallSkuListPage? {
        // Returns null before the binding exists, so event handlers and callbacks that arrive
        // early never touch mBinding.
        if (!bindingHasInitialized) return null
        return tabPageList.getOrNull(mBinding.vpMallPlp.currentItem)
    }

    // Reads the shared range, which the filter load sets first and checkFiltersHasUpdated later
    // changes.
    override val selectedPriceRange: Pair<Int, Int>
        get() = Pair(sharedFilterPriceMin, sharedFilterPriceMax)

    override val selectedFilterItems: List<MallFilterItemUIData>
        get() {
            // Both branches return only the entries of sharedFilterItems whose isSelected is true;
            // the when covers all four sku types.
            return when (mallSkuType) {
                SkuTypeOption.GAME,
                SkuTypeOption.LUCKY_BAG,
                SkuTypeOption.VIRTUAL -> {
                    sharedFilterItems.filter { it.isSelected }
                }

                SkuTypeOption.ROUND -> {
                    sharedFilterItems.filter { it.isSelected }
                }
            }
        }

    // Created on the first show and reused afterwards; it stays null until the toolbar's filter
    // button opens it.
    private var filterDialog: MallFiltersDialog? = null

    // Does nothing without a page context. Showing hands over mallGameFilterDialogData and
    // filterDialogCallback, so the dialog's result comes back through onFilterDialogResult.
    private fun setFilterDialogShowing(value: Boolean) {
        val pageContext = getPageContext() ?: return
        val dialog = filterDialog ?: MallFiltersDialog(pageContext).also { filterDialog = it }
        if (value) {
            dialog.show(childFragmentManager, mallGameFilterDialogData, filterDialogCallback)
        } else {
            dialog.dismiss()
        }
    }

    private fun isFilterDialogShowing(): Boolean {
        // Reports false while the dialog has never been created.
        return filterDialog?.isShowing() ?: false
    }

    // The isRegistered check keeps a second initView from registering twice, which EventBus
    // rejects with an exception.
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Must run before anything reads mallSkuType; a missing argument or a parse result of null
        // both end at GAME.
        skuType =  arguments?.getString(KEY_SKU_TYPE)?.let {
            SkuTypeOption.parseType(it)
        } ?: SkuTypeOption.GAME
        with(mBinding) {
            // The toolbar gets its bottom container and the callback that sends sorting, quick
            // filter and filter button events into this fragment.
            mallGameToolBar.setCallback(mallGameToolBarBottomExtContainer, toolbarCallback)
        }
        // A null update makes checkMemberTipShow decide from the current login state without the
        // memberInfoUpdated check; only the GAME page has the tip.
        if (mallSkuType == SkuTypeOption.GAME) {
            checkMemberTipShow(null)
        }
    }

    // Tabs are built before the filter request. For virtual goods there is no tag list yet, so
    // only the all tab appears. The request's result comes back through mallFiltersEvent in
    // createObserve.
    override fun lazyLoadData() {
        inflateTabs()
        // GAME and LUCKY_BAG share the game filter params; checkReloadFiltersIfNeeded repeats the
        // same choice for retries.
        mViewModel.getMallFilters(
            when (mallSkuType) {
                SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> MallParamsV3.createByGameFilters()
                SkuTypeOption.VIRTUAL -> MallParamsV3.createByVirtual()
                SkuTypeOption.ROUND -> MallParamsV3.createByRoundFilters()
            }
        )
    }

    override fun createObserve() {
        // Fed by refreshMemberCard and observed with the view lifecycle, so the tip is updated
        // only while the view exists.
        onMemberDataUpdated.observe(viewLifecycleOwner) {
            when (mallSkuType) {
                SkuTypeOption.GAME -> {
                    checkMemberTipShow(it)
                }

                else -> {}
            }
        }
        // Loading and failure are ignored, which leaves the single all tab. Success rebuilds the
        // tabs with needRefresh=false: the existing adapter stays and the new pages are announced
        // with notifyItemInserted.
        mViewModel.virtualTagListEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIState.OnBizLoading,
                is UIState.OnBizFailed -> {}

                is UIState.OnBizSuccess<*> -> {
                    val pageContext = getPageContext() ?: return@observe
                    // The cast is unchecked; data that is not a list gives null and no rebuild.
                    val mutableList = ((it.data) as? List<*>)?.toMutableList() as? MutableList<CategoryConfig>

                    mutableList?.let { it1 ->
                        inflateTabs(it1, false)
                    }
                }
            }
        }
        mViewModel.mallFiltersEvent.observe(viewLifecycleOwner) {
            // Stored before branching so that the filter button and checkReloadFiltersIfNeeded see
            // the latest state, including a failure to retry.
            filtersDataLoadState = it
            when (it) {
                is UIState.OnBizLoading -> {}
                is UIState.OnBizFailed -> {
                    hideLoading(1.0)
                }

                is UIState.OnBizSuccess<*> -> {
                    val pageContext = getPageContext() ?: return@observe
                    // The payload is expected as Pair(filter groups, quick filters); any other
                    // shape skips the data, but the toolbar is still inflated below.
                    val pairData = (it.data) as? Pair<*, *>
                    pairData?.let {
                        val itFilterGroups = it.first as List<MallFilterGroupUIData>
                        val itQuickFilters = it.second as List<UIBeanObject>

                        // Contents are replaced in place, so the list objects given to the dialog
                        // on show and to the toolbar in inflateGameToolbar stay the ones in use.
                        mallGameFilterDialogData.clear()
                        mallGameFilterDialogData.addAll(itFilterGroups)
                        mallGameQuickFilters.clear()
                        mallGameQuickFilters.addAll(itQuickFilters)

                        (itFilterGroups.firstOrNull { it.filterType == MallGameFilterType.PRICE_RANGE })
                            ?.run {
                                sharedFilterPriceMin = filterPriceMin
                                sharedFilterPriceMax = filterPriceMax
                            } ?: run {
                            sharedFilterPriceMin = MallParamsV3.PRICE_FILTER_MIN
                            sharedFilterPriceMax = MallParamsV3.PRICE_FILTER_MAX
                        }
                        // The shared list holds the items of every non-price group, flattened into
                        // one list; the price range is kept separately in the two shared fields.
                        sharedFilterItems.clear()
                        val list = itFilterGroups
                            .filter { it.filterType != MallGameFilterType.PRICE_RANGE }
                            .flatMap {
                                it.filterItems ?: emptyList()
                            }

                        // 虚拟商品商城要把主要的快捷筛选项也带上（虚拟商品商城特定需求的定制化）
                        if (mallSkuType == SkuTypeOption.VIRTUAL) {
                            (list.toSet() + itQuickFilters)
                                .toList()
                                .forEach {
                                    // The set union drops quick filters equal to an item already
                                    // in list, and only plain MallFilterItemUIData entries are
                                    // kept, so quick-filter groups are skipped.
                                    if (it is MallFilterItemUIData) {
                                        // Copies are stored so that toggling an item in the dialog
                                        // or toolbar does not change the shared copy;
                                        // checkFiltersHasUpdated and trackQuickFiltersResult
                                        // depend on this to see which items changed.
                                        sharedFilterItems.add(it.copy())
                                    }
                                }
                        } else {
                            list.forEach {
                                sharedFilterItems.add(it.copy())
                            }
                        }
                    }
                    // Runs even when the payload did not match, so the toolbar shows whatever
                    // quick filters are currently held.
                    inflateGameToolbar()
                }
            }
        }
    }

    // Each step takes the event and stops: an open filter dialog closes first, then the toolbar
    // may dismiss its own popup, and only after that does the current tab scroll to the top.
    override fun notifyScrollToTop() {
        val pageContext = getPageContext() ?: return
        // Nothing happens during the first load or before the binding exists.
        if (!bindingHasInitialized || mIsFirstLoading) {
            return
        }
        if (isFilterDialogShowing()) {
            setFilterDialogShowing(false)
            return
        } else if (mBinding.mallGameToolBar.handleOuterDismissClick()) {
            return
        }
        getCurrentTabPage()?.notifyScrollToTop()
    }

    // Only a refresh reported by the visible tab counts; refreshes from background tabs do not
    // trigger a retry.
    override fun onSkuListPageRefresh(pageType: MallSkuListPageType) {
        if (pageType != currentSkuListPageType) {
            return
        }
        // Re-requests filters only if the last load failed, so a pull-to-refresh after a failed
        // filter load also retries the filters.
        checkReloadFiltersIfNeeded()
    }

    /**
     * @param targetTabId 对应 ['virtualDynamicSubTabList'] 中的对应项目的id
     * (如果为 'all' 则是指向全部页)
     */
    fun trySwitchToVirtualSubTab(targetTabId: String?, fromRetry: Boolean = false) {
        // Works only on the virtual goods page; other sku types return at once.
        val self = this.takeIf { mallSkuType == SkuTypeOption.VIRTUAL } ?: return
        // Records the target so inflateTabs can try again once the tags arrive; a retry clears it
        // first, so each tag-list load retries at most once. Example: target "x" before tags load
        // gives no index, so the function returns with the anchor still "x"; after the tags arrive
        // the posted retry clears it and switches if "x" now exists.
        self.anchorVirtualSubTabId = if (fromRetry) null else targetTabId
        if (!self.bindingHasInitialized) {
            return
        }
        if (targetTabId.isNullOrBlank()) {
            return
        }
        self.virtualDynamicSubTabList.run {
            // "all" (case-sensitive, since ignoreCase is false) maps to page 0. A tag at position
            // i maps to page i+1 because the all page comes first. Example: tags [A, B] and B's id
            // give indexOfFirst 1, so page 2; an unknown id gives -1 and the function returns.
            val index = if ("all".equals(targetTabId, false)) {
                0
            } else {
                val index = indexOfFirst {
                    it.id == targetTabId
                }
                if (index < 0) { index } else { index + 1 }
            }.takeIf { it >= 0 } ?: return
            // The anchor is cleared only once a real index has been found.
            self.anchorVirtualSubTabId = null
            if (self.mBinding.vpMallPlp.currentItem == index) {
                return
            }
            // Any exception from switching or from notifying the adapter is swallowed.
            try {
                self.mBinding.vpMallPlp.setCurrentItem(index)
                self.fragmentStateAdapter.notifyDataSetChanged()
            } catch (e: Exception) {

            }
        }
    }

    // Only GAME and VIRTUAL get quick filters in the toolbar; ROUND and LUCKY_BAG get none.
    private fun inflateGameToolbar() {
        when (mallSkuType) {
            SkuTypeOption.GAME,
            SkuTypeOption.VIRTUAL -> {
                mBinding.mallGameToolBar.inflateQuickFilters(mallGameQuickFilters)
            }

            SkuTypeOption.ROUND -> {

            }

            else -> {

            }
        }
    }

    // Both lists are cleared every time and refilled in the same order, so a title and its page
    // share an index.
    private fun inflateTabs(tagList: List<CategoryConfig>? = null, needRefresh: Boolean = true) {
        tabPageList.clear()
        tabTitleList.clear()
        if (mallSkuType == SkuTypeOption.VIRTUAL) {
            virtualDynamicSubTabList.clear()
            // A non-empty tag list is copied, and a synthetic config with id "0" and title "全部" is
            // put in front. Index 0 reuses allVirtualFragment and every tag gets a new virtual
            // list page. A null recommendName gives an empty title.
            tagList?.takeIf {
                it.isNotEmpty()
            }?.toMutableList()?.let {
                virtualDynamicSubTabList.addAll(it)
                it.add(0, CategoryConfig("0", "全部"))
                it.forEachIndexed { index, config ->
                    if (index == 0) {
                        tabPageList.add(allVirtualFragment)
                    } else {
                        tabPageList.add(MallSkuListFragment.newInstanceByVirtual(config))
                        fragmentStateAdapter.notifyItemInserted(index)
                    }
                    mBinding.pageTabIndicator.isVisible = true
                    tabTitleList.add(config.recommendName ?: "")
                }
            } ?: run {
                // A null or empty tag list leaves a single all tab and hides the indicator.
                tabTitleList.add("全部")
                mBinding.pageTabIndicator.isVisible = false
                tabPageList.add(allVirtualFragment)
                tabTitleList.forEach {
                    notifyNeedUpdatePageRecordMap[it] = false
                }
            }

            // Titles are the keys for the refresh flags, so tags with equal titles share one flag;
            // each one starts as not stale.
            tabTitleList.forEach {
                notifyNeedUpdatePageRecordMap[it] = false
            }
            // 子页数据就绪后，延迟切换到之前记录的锚点子页
            anchorVirtualSubTabId?.takeIf {
                tagList != null
            }?.let {
                mBinding.vpMallPlp.postDelayed({
                    trySwitchToVirtualSubTab(it, true)
                }, 200)
            }
        } else {
            // ROUND gets two tabs and GAME or LUCKY_BAG get four. The title is the page type's
            // canonicalName, which is also the key for that tab in notifyNeedUpdatePageRecordMap.
            when (mallSkuType) {
                SkuTypeOption.ROUND -> listOf(
                    MallSkuListPageType.ALL,
                    MallSkuListPageType.DISCOUNT
                )

                SkuTypeOption.GAME,
                SkuTypeOption.LUCKY_BAG-> listOf(
                    MallSkuListPageType.ALL,
                    MallSkuListPageType.DISCOUNT,
                    MallSkuListPageType.NEW_PRODUCT,
                    MallSkuListPageType.PRE_SALE
                )

                SkuTypeOption.VIRTUAL -> emptyList()
            }.forEach {
                tabPageList.add(
                    when (mallSkuType) {
                        SkuTypeOption.ROUND -> MallSkuListFragment.newInstanceByRound(it)

                        SkuTypeOption.GAME,
                        SkuTypeOption.LUCKY_BAG -> MallSkuListFragment.newInstanceByGame(it)

                        SkuTypeOption.VIRTUAL -> MallSkuListFragment.newInstanceByVirtual()
                    }
                )
                tabTitleList.add(it.canonicalName)
            }
        }
        // The adapter is rebuilt only when needRefresh is true; the indicator is rebuilt on every
        // call.
        refreshPageShow(needRefresh)
    }

    // Without a page context neither the adapter nor the indicator is touched.
    private fun refreshPageShow(needRefresh: Boolean) {
        val pageContext = getPageContext() ?: return

        if (needRefresh) {
            // The old adapter is detached before a new FragmentStateAdapter is attached.
            if (mBinding.vpMallPlp.adapter != null) {
                mBinding.vpMallPlp.adapter = null
            }
            // The adapter reads tabPageList directly: the count is its size, and an index out of
            // range or an entry that is not a Fragment yields an empty Fragment.
            fragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return tabPageList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return tabPageList.getOrNull(position) as? Fragment ?: Fragment()
                }
            }
            mBinding.vpMallPlp.adapter = fragmentStateAdapter
            // Keeps every tab attached off screen, for example a limit of 4 for the four GAME
            // tabs. A limit of 0 is skipped because ViewPager2 rejects it.
            tabPageList.size.takeIf { it > 0 }?.let {
                mBinding.vpMallPlp.offscreenPageLimit = it
            }
            mBinding.vpMallPlp.apply {
                // Unregistering first keeps repeated rebuilds from attaching the same callback
                // twice.
                unregisterOnPageChangeCallback(pageChangedCallback)
                registerOnPageChangeCallback(pageChangedCallback)
            }
        }

        // A new navigator is built on each call so the titles match the current tabTitleList.
        // Title clicks go through onIndicatorClicked, and the indicator line is 1dp high.
        mBinding.pageTabIndicator.navigator = CommonNavigator(pageContext).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabTitleList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                    return context.buildSecondaryIndicatorTitle(
                        textStr = tabTitleList.getOrNull(index) ?: ""
                    ) {
                        setOnClickListener { onIndicatorClicked(index, it) }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return context.buildFixedIndicatorLine(
                        heightPx = 1.dp
                    )
                }
            }
        }
    }

    // Pushes a quick-filter result into the dialog's groups in place: the price group's min and
    // max, and each target's isSelected onto the matching item (by equalWithItem) in every group.
    // Items with no matching target are left unchanged, and no UI is refreshed; the dialog gets
    // the data the next time it is shown.
    private fun updateDialogFilters(
        targetPriceRange: Pair<Int, Int>?,
        targetFilterItems: List<MallFilterItemUIData>
    ) {
        targetPriceRange?.let {
            val priceMin = it.first
            val priceMax = it.second
            mallGameFilterDialogData.firstOrNull {
                it.filterType == MallGameFilterType.PRICE_RANGE
            }?.let {
                it.filterPriceMin = priceMin
                it.filterPriceMax = priceMax
            }
        }
        targetFilterItems.forEach { target ->
            mallGameFilterDialogData.forEach {
                it.filterItems?.find {
                    it.equalWithItem(target)
                }?.isSelected = target.isSelected
            }
        }
    }

    // The reverse of updateDialogFilters for the toolbar. A quick filter may be a group holding
    // items or a single item, so both shapes are searched. A flag records whether anything
    // changed, so syncQuickFiltersUIStatus runs only when a value actually differed.
    private fun updateQuickFilters(
        targetPriceRange: Pair<Int, Int>?,
        targetFilterItems: List<MallFilterItemUIData>
    ) {
        var needUpdateUI = false
        targetPriceRange?.let {
            val priceMin = it.first
            val priceMax = it.second
            (mallGameQuickFilters.find {
                it is MallFilterGroupUIData && it.filterType == MallGameFilterType.PRICE_RANGE
            } as? MallFilterGroupUIData)?.let {
                if (it.filterPriceMin != priceMin) {
                    it.filterPriceMin = priceMin
                    needUpdateUI = true
                }
                if (it.filterPriceMax != priceMax) {
                    it.filterPriceMax = priceMax
                    needUpdateUI = true
                }
            }
        }
        targetFilterItems.forEach { target ->
            mallGameQuickFilters.forEach {
                if (it is MallFilterGroupUIData) {
                    val find1 = it.filterItems?.find {
                        it.equalWithItem(target)
                    }
                    if (find1 != null) {
                        if (find1.isSelected != target.isSelected) {
                            find1.isSelected = target.isSelected
                            needUpdateUI = true
                        }
                    }
                } else if (it is MallFilterItemUIData) {
                    if (it.equalWithItem(target)) {
                        if (it.isSelected != target.isSelected) {
                            it.isSelected = target.isSelected
                            needUpdateUI = true
                        }
                    }
                }
            }
        }
        if (needUpdateUI) {
            mBinding.mallGameToolBar.syncQuickFiltersUIStatus()
        }
    }

    // 快捷筛选结果的埋点
    private fun trackQuickFiltersResult(
        targetPriceRange: Pair<Int, Int>?,
        targetFilterItems: List<MallFilterItemUIData>) {
        // Compared with the shared range, which still holds the previous values because
        // onQuickFiltersResult calls this before checkFiltersHasUpdated overwrites them.
        targetPriceRange?.let {
            val priceMin = it.first
            val priceMax = it.second
            if (sharedFilterPriceMin != priceMin || sharedFilterPriceMax != priceMax) {
                Tracker.postTrackTryDirectly(
                    when (mallSkuType) {
                        SkuTypeOption.GAME -> "st_pra_get"
                        else -> "st_ta3_click"
                    },
                    when (mallSkuType) {
                        SkuTypeOption.GAME -> mapOf("page_name" to "st_ga", "pa01" to priceMax, "pa02" to priceMin)

                        else -> mapOf("page_name" to "st_vg", "pa01" to "${priceMin}-${priceMax}")
                    }
                )
            }
        }
        // Collects targets whose matching shared item has a different selection, meaning they were
        // toggled since the last apply. Example: shared item X unselected and target X selected
        // gives [X]. An empty result sends no item events.
        val diffItems = mutableListOf<MallFilterItemUIData>()
        targetFilterItems.forEach { target ->
            sharedFilterItems.find {
                it.equalWithItem(target) && it.isSelected != target.isSelected
            }?.let {
                diffItems.add(target)
            }
        }
        if (diffItems.isEmpty()) return
        // Each group that changed sends one event. Its pa01 comes from all currently selected
        // targets of that group, not only the toggled ones; multi-select groups send a list of
        // titles, while price status, player count and promotions send only the first selected
        // item.
        val containsGameType = diffItems.any { it.groupType == MallGameFilterType.GAME_TYPE }
        val containsPriceStatus = diffItems.any { it.groupType == MallGameFilterType.PRICE_STATUS }
        val containsPlayerCount = diffItems.any { it.groupType == MallGameFilterType.PLAYER_COUNT }
        val containsPromotions = diffItems.any { it.groupType == MallGameFilterType.PROMOTIONS }
        val containsVByRegion = diffItems.any { it.groupType == MallGameFilterType.VIRTUAL_SERVERS_BY_REGION }
        val containsVSpecial = diffItems.any { it.groupType == MallGameFilterType.VIRTUAL_SPECIAL }
        if (containsVByRegion) {
            targetFilterItems.filter { it.groupType == MallGameFilterType.VIRTUAL_SERVERS_BY_REGION }
                .takeIf {
                    it.isNotEmpty()
                }?.let { it2 ->
                    Tracker.postTrackTryDirectly(
                        "st_ta3_click",
                        mutableMapOf<String, Any>(
                            "page_name" to "st_vg"
                        ).also { params ->
                            it2.filter { it.isSelected }.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                params["pa01"] = it.map { it.title }
                            }
                        }
                    )
                }
        }
        if (containsVSpecial) {
            targetFilterItems.filter { it.groupType == MallGameFilterType.VIRTUAL_SPECIAL }
                .takeIf {
                    it.isNotEmpty()
                }?.let { it2 ->
                    Tracker.postTrackTryDirectly(
                        "st_ta3_click",
                        mutableMapOf<String, Any>(
                            "page_name" to "st_vg"
                        ).also { params ->
                            it2.filter { it.isSelected }.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                params["pa01"] = it.map { it.title }
                            }
                        }
                    )
                }
        }
        if (containsGameType) {
            targetFilterItems.filter { it.groupType == MallGameFilterType.GAME_TYPE }
                .takeIf {
                    it.isNotEmpty()
                }?.let { it2 ->
                    Tracker.postTrackTryDirectly(
                        "st_ty_get",
                        mutableMapOf<String, Any>(
                            "page_name" to "st_ga"
                        ).also { params ->
                            it2.filter { it.isSelected }.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                params["pa01"] = it.map { it.title }
                            }
                        }
                    )
                }
        }
        if (containsPriceStatus) {
            targetFilterItems.filter { it.groupType == MallGameFilterType.PRICE_STATUS }
                .takeIf {
                    it.isNotEmpty()
                }?.let { it2 ->
                    Tracker.postTrackTryDirectly(
                        "st_prs_get",
                        mutableMapOf<String, Any>(
                            "page_name" to "st_ga"
                        ).also { params ->
                            it2.find { it.isSelected }?.let {
                                it.itemId
                            }?.let {
                                // Only the three known price status subtypes give a pa01 code (0,
                                // 1 or 2); any other subtype sends the event without pa01.
                                MallGamePriceStatusFilterSubType.parseId(it)
                            }?.let {
                                when(it) {
                                    MallGamePriceStatusFilterSubType.PRICE_TYPE_FREE -> {
                                        params["pa01"] = 0
                                    }

                                    MallGamePriceStatusFilterSubType.PRICE_TYPE_HISTORY_LOW -> {
                                        params["pa01"] = 1
                                    }

                                    MallGamePriceStatusFilterSubType.PRICE_TYPE_SUPER_HISTORY_LOW -> {
                                        params["pa01"] = 2
                                    }

                                    else -> {}
                                }
                            }
                        }
                    )
                }
        }
        if (containsPlayerCount) {
            targetFilterItems.filter { it.groupType == MallGameFilterType.PLAYER_COUNT }
                .takeIf {
                    it.isNotEmpty()
                }?.let { it2 ->
                    Tracker.postTrackTryDirectly(
                        "st_plc_get",
                        mutableMapOf<String, Any>(
                            "page_name" to "st_ga"
                        ).also { params ->
                            it2.find { it.isSelected }?.let {
                                params["pa01"] = it.title
                            }
                        }
                    )
                }
        }
        if (containsPromotions) {
            targetFilterItems.filter { it.groupType == MallGameFilterType.PROMOTIONS }
                .takeIf {
                    it.isNotEmpty()
                }?.let { it2 ->
                    Tracker.postTrackTryDirectly(
                        when (mallSkuType) {
                            SkuTypeOption.GAME -> "st_act_get"
                            else -> "st_ta3_click"
                        },
                        mutableMapOf<String, Any>(
                            "page_name" to when (mallSkuType) {
                                SkuTypeOption.GAME -> "st_ga"

                                else -> "st_vg"
                            }
                        ).also { params ->
                            it2.find { it.isSelected }?.let {
                                params["pa01"] = it.title
                            }
                        }
                    )
                    return
                }
        }
    }

    // A tap first lets the toolbar close an open popup; if it did, the tab switch is dropped.
    // Otherwise the pager moves only when the target differs from the current page.
    fun onIndicatorClicked(targetIndex: Int, view: View) {
        mBinding.takeIf { !it.mallGameToolBar.handleOuterDismissClick() }?.run {
            if (vpMallPlp.currentItem != targetIndex) {
                vpMallPlp.setCurrentItem(targetIndex)
            }
        }
    }


    // Sends a new request only when the last state is a failure and returns true in that case;
    // while loading or after success it does nothing and returns false.
    private fun checkReloadFiltersIfNeeded(): Boolean {
        if (filtersDataLoadState is UIState.OnBizFailed) {
            mViewModel.getMallFilters(
                when (mallSkuType) {
                    SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> MallParamsV3.createByGameFilters()
                    SkuTypeOption.VIRTUAL -> MallParamsV3.createByVirtual()
                    SkuTypeOption.ROUND -> MallParamsV3.createByRoundFilters()
                }
            )
            return true
        }
        return false
    }

    // Kept in step with tabTitleList by index; inflateTabs is the only place that fills both
    // lists.
    private val tabPageList by lazy {
        mutableListOf<IMallSkuListPage>()
    }
    private val tabTitleList by lazy {
        mutableListOf<String>()
    }
    // Assigned only by refreshPageShow when needRefresh is true; reading it before that throws.
    private lateinit var fragmentStateAdapter: FragmentStateAdapter
    private val navigator by lazy {
        CommonNavigator(requireContext())
    }
    /**
     * key 为对应 ['tabTitleList'] 中对应标题；
     * value 含义为该标题对应tab页，是否需要进行刷新
     */
    private val notifyNeedUpdatePageRecordMap by lazy<MutableMap<String, Boolean>> {
        // The first access fixes the initial keys from mallSkuType. The keys match the
        // canonicalName titles that inflateTabs gives each sku type; virtual goods start empty and
        // get their tag titles from inflateTabs. True means the tab must refresh when it is next
        // shown.
        when (mallSkuType) {
            SkuTypeOption.GAME,
            SkuTypeOption.LUCKY_BAG -> mutableMapOf(
                MallSkuListPageType.ALL.canonicalName to false,
                MallSkuListPageType.DISCOUNT.canonicalName to false,
                MallSkuListPageType.NEW_PRODUCT.canonicalName to false,
                MallSkuListPageType.PRE_SALE.canonicalName to false
            )

            SkuTypeOption.ROUND -> mutableMapOf(
                MallSkuListPageType.ALL.canonicalName to false,
                MallSkuListPageType.DISCOUNT.canonicalName to false
            )

            SkuTypeOption.VIRTUAL -> mutableMapOf()
        }
    }
    /**
     * 筛选数据的加载状态
     */
    private var filtersDataLoadState: Any = UIState.OnBizLoading()
    // Lets the EventBus handler hand member updates to an observer tied to the view lifecycle.
    private val onMemberDataUpdated = SingleLiveEvent<UserDataUpdatedEvent>()
    // Holds the tags without the synthetic all entry, so tag i is shown on pager page i+1.
    private val virtualDynamicSubTabList by lazy {
        mutableListOf<CategoryConfig>()
    }
    /**
     * 展示用的价格区间
     */
    private val mallPriceRange by lazy {
        Pair(MallParamsV3.PRICE_FILTER_MIN, MallParamsV3.PRICE_FILTER_MAX)
    }

    // The groups the dialog edits; they are replaced on filter load and on every dialog result,
    // and changed in place by updateDialogFilters.
    private val mallGameFilterDialogData
            by lazy {
                ArrayList<MallFilterGroupUIData>()
            }
    // A mixed list of filter groups and single filter items, as updateQuickFilters expects.
    private val mallGameQuickFilters
            by lazy {
                ArrayList<UIBeanObject>()
            }

    // 筛选弹窗与快捷筛选项共享的价格区间
    private var sharedFilterPriceMin = MallParamsV3.PRICE_FILTER_MIN
    private var sharedFilterPriceMax = MallParamsV3.PRICE_FILTER_MAX
    // Copies of the last applied selection, kept apart from both UIs; incoming results are
    // compared against them to find what changed.
    private val sharedFilterItems
            by lazy {
                mutableListOf<MallFilterItemUIData>()
            }

    // A non-null update without memberInfoUpdated changes nothing. Logged out shows the card with
    // null info, ignoring the dismissed flag. Logged in with no member info hides it. For
    // non-members and for members who have not confirmed, the card shows unless it was dismissed.
    // For top-level members it shows only when the next cycle will downgrade; for other members
    // only when nearlyUpgrade is true; in both cases not if it was dismissed.
    private fun checkMemberTipShow(update: UserDataUpdatedEvent? = null) {
        if (update != null) {
            if (update.memberInfoUpdated == null) {
                return
            }
        }
        val user = UserManager.loginUser
        if (!UserManager.isLogin()) {
            mBinding.vipTip.inflate(null, memberTipCallback)
        } else {
            val memberInfo = user?.memberInfo
            if (memberInfo != null) {
                // Reads the dismissed flag that memberTipCallback.onClickCloseBtn stores.
                var clicked = ObnotroHelper.isClickedMemberTipInMallNow().toBoolean()
                if (!memberInfo.isMember) {
                    if (!clicked) {
                        mBinding.vipTip.inflate(memberInfo, memberTipCallback)
                    } else {
                        ObnotroUIUtil.hide(mBinding.vipTip)
                    }
                } else {
                    if (!memberInfo.hasConfirmed) {
                        if (!clicked) {
                            mBinding.vipTip.inflate(memberInfo, memberTipCallback)
                        } else {
                            ObnotroUIUtil.hide(mBinding.vipTip)
                        }
                    } else if (memberInfo.isTopLevelMember) {
                        if (memberInfo.nextMemberCycleWillDowngrade && !clicked) {
                            mBinding.vipTip.inflate(memberInfo, memberTipCallback)
                        } else {
                            ObnotroUIUtil.hide(mBinding.vipTip)
                        }
                    } else {
                        if (memberInfo.nearlyUpgrade && !clicked) {
                            mBinding.vipTip.inflate(memberInfo, memberTipCallback)
                        } else {
                            ObnotroUIUtil.hide(mBinding.vipTip)
                        }
                    }
                }
            } else {
                ObnotroUIUtil.hide(mBinding.vipTip)
            }
        }
    }
    // Marks every loaded tab stale: virtual tabs are matched by title position, others by page
    // type name. Tabs that have not loaded keep their flag. Then the visible tab is refreshed at
    // once with pull-to-refresh.
    private fun onPostFiltersUpdated() {
        notifyNeedUpdatePageRecordMap.keys.forEach { key ->
            when (mallSkuType) {
                SkuTypeOption.VIRTUAL -> {
                    tabTitleList.forEachIndexed { index, s ->
                        if (s == key) {
                            tabPageList[index].takeIf { it.isPageLoaded }
                                ?.apply {
                                    notifyNeedUpdatePageRecordMap[key] = true
                                }
                        }
                    }
                }
                else -> {
                    val find = tabPageList.find {
                        it.pageType.canonicalName == key
                    }
                    find?.takeIf {
                        it.isPageLoaded
                    }?.apply {
                        notifyNeedUpdatePageRecordMap[key] = true
                    }
                }
            }
        }
        notifyTabPageRefreshIfNeeded(true)
    }
    // Refreshes only the visible tab and only when its flag is true; the flag is cleared before
    // the call. Virtual tabs are looked up by the title at the current pager index, others by
    // pageType canonicalName. onPageSelected calls this with false, so switching to a stale tab
    // refreshes it.
    private fun notifyTabPageRefreshIfNeeded(usePullToRefresh: Boolean = false) {
        val find = getCurrentTabPage()
        find?.let {
            when (mallSkuType) {
                SkuTypeOption.VIRTUAL -> {
                    val find1 = tabTitleList[mBinding.vpMallPlp.currentItem]
                    if (true == notifyNeedUpdatePageRecordMap[find1]) {
                        notifyNeedUpdatePageRecordMap[tabTitleList[mBinding.vpMallPlp.currentItem]] = false
                        try {
                            it.notifyRefresh(usePullToRefresh)
                        } catch (e: Exception) {}
                    }
                }
                else -> {
                    if (true == notifyNeedUpdatePageRecordMap[it.pageType.canonicalName]) {
                        notifyNeedUpdatePageRecordMap[it.pageType.canonicalName] = false
                        try {
                            it.notifyRefresh(usePullToRefresh)
                        } catch (e: Exception) {}
                    }
                }
            }
        }
    }

    // Applies a result to the shared copy, and only to it. The price ends and item flags that
    // differ are written over, and anyUpdated records whether any of them changed; only then are
    // tabs marked stale and refreshed. The toolbar's filter button state is recomputed on every
    // call.
    private fun checkFiltersHasUpdated(
        targetPriceRange: Pair<Int, Int>?,
        targetFilterItems: List<MallFilterItemUIData>,
        scenes: MalFilterResultScenes) {
        val pageContext = getPageContext() ?: return
        var anyUpdated = false
        targetPriceRange?.let {
            val priceMin = it.first
            val priceMax = it.second
            if (sharedFilterPriceMin != priceMin) {
                sharedFilterPriceMin = priceMin
                anyUpdated = true
            }
            if (sharedFilterPriceMax != priceMax) {
                sharedFilterPriceMax = priceMax
                anyUpdated = true
            }
        }
        // Example: shared item X unselected and target X selected, so X becomes selected and
        // anyUpdated is set; an equal target or one with no match changes nothing.
        targetFilterItems.forEach { target ->
            val find1 = sharedFilterItems.find {
                if (!(it.equalWithItem(target))) return@find false
                if (it.isSelected != target.isSelected) {
                    return@find true
                }
                return@find false
            }
            find1?.let { it1 ->
                it1.isSelected = target.isSelected
                anyUpdated = true
            }
        }
        try {
            // The toast for a free-item conflict is shown whether or not anything changed;
            // exceptions from it are swallowed.
            when (scenes) {
                MalFilterResultScenes.PRICE_RANGE_RESTED_BY_FREE -> {
                    ToastUtil.showToast(pageContext, "您选中的筛选项条件有冲突，优先显示免费商品~")
                }

                else -> {
                }
            }
        } catch (e: Exception) {

        }
        if (anyUpdated) {
            onPostFiltersUpdated()
        }
        // 筛选和区间筛选共用同一个状态栏位来展示
        val selectedPriceRange = selectedPriceRange
        val priceMin = selectedPriceRange.first
        val priceMax = selectedPriceRange.second
        // The button is highlighted when checkPriceRangeAvailable accepts the shared range or any
        // shared item is selected.
        val priceRangeAvail = MallFilterParam.checkPriceRangeAvailable(priceMin, priceMax)
        val anySelected = sharedFilterItems.any {
            it.isSelected
        }
        mBinding.mallGameToolBar.isFiltersBtnSelected =
            priceRangeAvail || anySelected
    }

    // Runs on the main thread, drops events without member info and forwards the rest through
    // onMemberDataUpdated, so the tip updates under the view lifecycle observer.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMemberCard(bean: UserDataUpdatedEvent) {
        if (bean.memberInfoUpdated == null) {
            return
        }
        onMemberDataUpdated.postValue(bean)
    }

    // Rechecks the tip only when bean.isSuccess is false, and only on the GAME page.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginToChangeFragment(bean: LoginSuccessBean) {
        if (!bean.isSuccess) {
            when (mallSkuType) {
                SkuTypeOption.GAME -> {
                    checkMemberTipShow(null)
                }
                else -> {}
            }
        }
    }

    // Pairs with the registration in initView.
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Closing hides the card and saves the dismissed flag that checkMemberTipShow reads. Tapping
    // the card opens login when logged out, the member dialog for a member who has not confirmed,
    // and the VIP page in every other case.
    private val memberTipCallback = object : MallVipTipCard.Callback {
        override fun onClickCloseBtn() {
            ObnotroUIUtil.hide(mBinding.vipTip)
            ObnotroHelper.isClickedMemberTipInMall(true)
        }

        override fun onClickCard() {
            if (UserManager.isLogin()) {
                val user = UserManager.loginUser
                val memberInfo = user?.memberInfo
                if (memberInfo != null) {
                    if (memberInfo.isMember && !memberInfo.hasConfirmed) {
                        routing("/appui/vip/MemberDialogActivity")
                    } else {
                        routingByPageName("MemberObnotroVipPage")
                    }
                } else {
                    routingByPageName("MemberObnotroVipPage")
                }
            } else {
                routing("/appui/login/SimpleLoginActivity")
            }
        }
    }
    private val toolbarCallback = object : MallGamePLPToolBar.Callback {
        override fun onCancelSearchModeClicked() {
        }

        // Applies the sorting only to the current tab; onPageSelected later loads the new tab's
        // own option back into the toolbar.
        override fun onSortingOptionResult(sortingOption: SortingOption, view: View) {
            val pageContext = getPageContext() ?: return
            getCurrentTabPage()?.setSelectedSortingOption(sortingOption)
        }

        // ROUND ignores quick filter results. The order matters: tracking compares against the
        // shared state that checkFiltersHasUpdated then overwrites, and tracking errors are caught
        // so they cannot block the update.
        override fun onQuickFiltersResult(quickFilterPriceRange: Pair<Int, Int>, allQuickFilterItems: List<MallFilterItemUIData>, extScenes: MalFilterResultScenes) {
            val pageContext = getPageContext() ?: return
            when (mallSkuType) {
                SkuTypeOption.ROUND -> {}
                else -> {
                    try {
                        trackQuickFiltersResult(quickFilterPriceRange, allQuickFilterItems)
                    } catch (e: Throwable){}
                    updateDialogFilters(quickFilterPriceRange, allQuickFilterItems)
                    checkFiltersHasUpdated(quickFilterPriceRange, allQuickFilterItems, extScenes)
                }
            }
        }

        override fun onToolbarFilterDialogBtnClicked(view: View) {
            val pageContext = getPageContext() ?: return
            try {
                Tracker.postTrackTryDirectly(
                    "st_se_click",
                    mapOf(
                        "page_name" to when (mallSkuType) {
                            SkuTypeOption.GAME,
                            SkuTypeOption.LUCKY_BAG,
                            SkuTypeOption.VIRTUAL -> "st_ga"
                            SkuTypeOption.ROUND -> "st_ph"
                        }
                    )
                )
            } catch (e: Exception){}
            // While loading, the tap does nothing; after a failure it retries the load; after
            // success it toggles the dialog.
            when (filtersDataLoadState) {
                is UIState.OnBizLoading -> {

                }

                is UIState.OnBizFailed -> {
                    checkReloadFiltersIfNeeded()
                }

                is UIState.OnBizSuccess<*> -> {
                    setFilterDialogShowing(!isFilterDialogShowing())
                }

                else -> {}
            }
        }

        override fun onInputKeywordResult(keyword: String) {
        }
    }
    private val filterDialogCallback = object : MallFiltersDialog.Callback {
        // Closes the dialog and takes the returned groups as the new dialog data. Then it tracks,
        // syncs the quick filters and finally applies the result to the shared state. Tracking
        // errors are caught so the two updates always run.
        override fun onFilterDialogResult(filterPriceRange: Pair<Int, Int>?,
                                          allFilterItems: List<MallFilterItemUIData>,
                                          allFilterGroups: List<MallFilterGroupUIData>,
                                          extScenes: MalFilterResultScenes) {
            val pageContext = getPageContext() ?: return
            setFilterDialogShowing(false)
            mallGameFilterDialogData.clear()
            mallGameFilterDialogData.addAll(allFilterGroups)
            // 筛选结果的埋点
            try {
                Tracker.postTrackTryDirectly(
                    "st_seco_click",
                    mutableMapOf<String, Any>(
                        "page_name" to when (mallSkuType) {
                            SkuTypeOption.GAME,
                            SkuTypeOption.LUCKY_BAG -> "st_ga"
                            SkuTypeOption.VIRTUAL -> "st_vg"
                            SkuTypeOption.ROUND -> "st_ph"
                        }
                    ).also { params ->
                        filterPriceRange?.let { pricePair ->
                            params["pa01"] = pricePair.first
                            params["pa02"] = pricePair.second
                        }
                        // Each group lookup adds its parameter only when the group exists and has
                        // a selected item: pa03 for the price status code, pa04 for promotion,
                        // pa05 for the game type title list, pa06 for player count, pa08 for game
                        // kind and pa09 for platform.
                        allFilterGroups.firstOrNull {
                            it.filterType == MallGameFilterType.PRICE_STATUS
                        }?.let {
                            it.filterItems
                        }?.find {
                            it.isSelected
                        }?.let {
                            it.itemId
                        }?.let {
                            MallGamePriceStatusFilterSubType.parseId(it)
                        }?.let {
                            when (it) {
                                MallGamePriceStatusFilterSubType.PRICE_TYPE_FREE -> {
                                    params["pa03"] = 0
                                }

                                MallGamePriceStatusFilterSubType.PRICE_TYPE_HISTORY_LOW -> {
                                    params["pa03"] = 1
                                }

                                MallGamePriceStatusFilterSubType.PRICE_TYPE_SUPER_HISTORY_LOW -> {
                                    params["pa03"] = 2
                                }

                                else -> {

                                }
                            }
                        }
                        allFilterGroups.firstOrNull {
                            it.filterType == MallGameFilterType.PROMOTIONS
                        }?.let {
                            it.filterItems
                        }?.find {
                            it.isSelected
                        }?.let {
                            it.title
                        }?.let {
                            it2 -> params["pa04"] = it2
                        }
                        allFilterGroups.firstOrNull {
                            it.filterType == MallGameFilterType.GAME_TYPE
                        }?.let {
                            it.filterItems
                        }?.filter {
                            it.isSelected
                        }?.map {
                            it.title
                        }?.let {
                            it1 -> params["pa05"] = it1
                        }
                        allFilterGroups.firstOrNull {
                            it.filterType == MallGameFilterType.PLAYER_COUNT
                        }?.let {
                            it.filterItems
                        }?.find {
                            it.isSelected
                        }?.let {
                            it.title
                        }?.let {
                            it2 -> params["pa06"] = it2
                        }
                        allFilterGroups.firstOrNull {
                            it.filterType == MallGameFilterType.GAME_KIND
                        }?.let {
                            it.filterItems
                        }?.find {
                            it.isSelected
                        }?.let {
                            it.title
                        }?.let {
                            it2 -> params["pa08"] = it2
                        }
                        allFilterGroups.firstOrNull {
                            it.filterType == MallGameFilterType.PLATFORM
                        }?.let {
                            it.filterItems
                        }?.find {
                            it.isSelected
                        }?.let {
                            it.title
                        }?.let {
                            it2 -> params["pa09"] = it2
                        }
                        // 虚拟物品的区服与专题
                        buildString {
                            // Adds one entry for the first selected item of each region or special
                            // group; when nothing is selected the string is empty and pa07 is left
                            // out.
                            allFilterGroups.forEach {
                                if (it.filterType == MallGameFilterType.VIRTUAL_SERVERS_BY_REGION) {
                                    it.filterItems?.find {
                                        it.isSelected
                                    }?.title?.also {
                                        append("{区服：{$it}},")
                                    }
                                }
                                if (it.filterType == MallGameFilterType.VIRTUAL_SPECIAL) {
                                    it.filterItems?.find {
                                        it.isSelected
                                    }?.title?.also {
                                        append("{专题：{$it}},")
                                    }
                                }
                            }
                        }.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            it1 -> params["pa07"] = it1
                        }
                    }
                )
            } catch (e: Throwable) {}
            updateQuickFilters(filterPriceRange, allFilterItems)
            checkFiltersHasUpdated(filterPriceRange, allFilterItems, extScenes)
        }

        // Only tracks the reset; no filter state changes here, since the result arrives through
        // onFilterDialogResult.
        override fun onPostFiltersReset(view: View) {
            val pageContext = getPageContext() ?: return
            // 重置筛选的埋点
            try {
                Tracker.postTrackTryDirectly(
                    "st_sere_click",
                    mapOf(
                        "page_name" to when (mallSkuType) {
                            SkuTypeOption.GAME,
                            SkuTypeOption.LUCKY_BAG,
                            SkuTypeOption.VIRTUAL -> "st_ga"
                            SkuTypeOption.ROUND -> "st_ph"
                        }
                    )
                )
            } catch (e: Exception){}
        }

        override fun onConfirmClicked(view: View) {
        }
    }

    // Forwards pager scroll events to the tab indicator so it follows the swipe.
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            val pageContext = getPageContext() ?: return
            mBinding.pageTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // Tracks the newly shown page by its type, then syncs the indicator, the toolbar sorting
        // options and any pending refresh. Returns before the sorting sync when there is no
        // current page or it has no selected sorting option.
        override fun onPageSelected(position: Int) {
            val pageContext = getPageContext() ?: return

            try {
                when (getCurrentTabPage()?.pageType) {
                    MallSkuListPageType.ALL -> {
                        Tracker.postTrackTryDirectly(
                            when (mallSkuType) {
                                SkuTypeOption.GAME,
                                SkuTypeOption.LUCKY_BAG -> "st_gato_click"

                                SkuTypeOption.ROUND -> "st_phto_click"

                                SkuTypeOption.VIRTUAL -> "st_ty_get"
                            },
                            when (mallSkuType) {
                                SkuTypeOption.GAME,
                                SkuTypeOption.LUCKY_BAG -> mapOf("page_name" to "st")

                                SkuTypeOption.ROUND -> mapOf("page_name" to "st")

                                SkuTypeOption.VIRTUAL -> mapOf(
                                    "page_name" to "st_vg",
                                    "pa01" to "全部"
                                )
                            }
                        )
                    }

                    // Dynamic store pages send their tab title instead of a fixed value.
                    MallSkuListPageType.STORE_DYNAMIC -> {
                        Tracker.postTrackTryDirectly(
                            "st_ty_get",
                            mapOf(
                                "page_name" to "st_vg",
                                "pa01" to tabTitleList[position]
                            )
                        )
                    }

                    MallSkuListPageType.DISCOUNT -> {
                        Tracker.postTrackTryDirectly(
                            when (mallSkuType) {
                                SkuTypeOption.GAME,
                                SkuTypeOption.LUCKY_BAG,
                                SkuTypeOption.VIRTUAL -> "st_gadi_click"

                                SkuTypeOption.ROUND -> "st_phdi_click"
                            },
                            mapOf("page_name" to "st")
                        )
                    }

                    MallSkuListPageType.NEW_PRODUCT -> {
                        Tracker.postTrackTryDirectly(
                            when (mallSkuType) {
                                SkuTypeOption.GAME,
                                SkuTypeOption.LUCKY_BAG,
                                SkuTypeOption.VIRTUAL -> "st_gane_click"

                                SkuTypeOption.ROUND -> "st_phne_click"
                            },
                            mapOf("page_name" to "st")
                        )
                    }

                    MallSkuListPageType.PRE_SALE -> {
                        Tracker.postTrackTryDirectly(
                            "st_gapr_click",
                            mapOf("page_name" to "st")
                        )
                    }

                    else ->  {}
                }
            } catch (e: Throwable) {}
            // Runs even when tracking threw, since those errors are caught above.
            mBinding.pageTabIndicator.onPageSelected(position)

            // 同步当前tab页的排序选项
            val skuType = mallSkuType
            val pageType = getCurrentTabPage()?.pageType ?: return
            // The option list depends on both the sku type and the page type, so it is rebuilt for
            // each selected tab.
            val options = buildMallSkuListPageSortingOptions(skuType, pageType)
            val selectedSortingOption = getCurrentTabPage()?.getSelectedSortingOption() ?: return
            mBinding.mallGameToolBar.inflateSortingOptions(options, selectedSortingOption)
            // Passes false, so a tab marked stale while it was off screen refreshes when it is
            // selected.
            notifyTabPageRefreshIfNeeded(false)
        }


        override fun onPageScrollStateChanged(state: Int) {
            val pageContext = getPageContext() ?: return
            mBinding.pageTabIndicator.onPageScrollStateChanged(state)
        }

    }
}
