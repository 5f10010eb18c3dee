/*
 * Shows the products a coupon can be used on, or the products a shopper can add to reach a
 * coupon's threshold, with paging, sorting, search, filters and cart or checkout actions.
 * initParams reads the routing bean and initData asks the view model for coupon data. The
 * onCouponDataFound observer then sets the title and starts the first list load; each list request
 * goes through loadSkuList, and its result comes back through skuListEvent. Filter data arrives
 * through mallFiltersEvent and fills three holders that are kept in step: the dialog groups, the
 * toolbar quick filters and the shared selection sent with requests. Cart and submit actions
 * either navigate onward or return the chosen sku ids and counts as the activity result, depending
 * on flags in the routing bean.
 */
package com.priritia.sonkwoandroid.coupon

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.CouponRoutingBean
import com.obnotro.base.router.submitOrderFromCartGame
import com.obnotro.base.router.toShoppingCart
import com.obnotro.base.router.toSkuDetail
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.utils.ObnotroUIUtil
import com.priritia.R
import com.priritia.databinding.CouponUsageSkuActivityViewBinding
import com.priritia.sonkwoandroid.coupon.adapter.CouponUsageSkuListAdapter
import com.priritia.sonkwoandroid.coupon.kit.CouponUsageBottomBar
import com.priritia.sonkwoandroid.coupon.kit.CouponUsageHasAddedView
import com.priritia.sonkwoandroid.coupon.kit.CouponUsagePLPItemView
import com.priritia.sonkwoandroid.coupon.track.trackAddCartClickedEvent
import com.priritia.sonkwoandroid.coupon.track.trackCartClickedEvent
import com.priritia.sonkwoandroid.coupon.track.trackListItemClickedEvent
import com.priritia.sonkwoandroid.coupon.track.trackMallSortingBtnClickedEvent
import com.priritia.sonkwoandroid.coupon.track.trackSubmitClickedEvent
import com.priritia.sonkwoandroid.coupon.track.trackToggleAddedSkuFrameClickedEvent
import com.priritia.sonkwoandroid.coupon.track.tracSearchClickedEvent
import com.priritia.sonkwoandroid.kit.GameBaseDlcSelectBuyDialog
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.MallParamsV3
import com.priritia.sonkwoandroid.mall.v2.MalFilterResultScenes
import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData
import com.priritia.sonkwoandroid.mall.v2.MallFilterItemUIData
import com.priritia.sonkwoandroid.mall.v2.MallFilterParam
import com.priritia.sonkwoandroid.mall.v2.MallFiltersDialog
import com.priritia.sonkwoandroid.mall.v2.MallGameFilterType
import com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar
import com.priritia.sonkwoandroid.mall.v2.MallSkuListPageType
import com.priritia.sonkwoandroid.mall.v2.buildMallSkuListPageSortingOptions
import com.priritia.utils.ObnotroBaseUICompatActivity

/**
 * 可使用商品/凑单商城页面
 *
 */
class CouponUsageSkuActivity : ObnotroBaseUICompatActivity<CouponUsageViewModel, CouponUsageSkuActivityViewBinding>(
    R.layout.activity_coupon_usage_sku
) {

    companion object {}

    /**
     * The header starts with only a back button; the centre title is filled in later by the
     * onCouponDataFound observer, once the coupon scene is known.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
    }

    /**
     * Assigned in initParams, which falls back to a default bean, so it is non-null from then on;
     * the getters below still use safe calls and their own defaults.
     */
    private var couponRoutingInfo: CouponRoutingBean? = null

    /**
     * 当前的 sku 类型，当前只支持 [SkuTypeOption.GAME]
     */
    private val skuType: SkuTypeOption = SkuTypeOption.GAME

    /**
     * Sent with every list request; the sorting callback changes it, and a keyword search resets
     * it to the toolbar's recommend option.
     */
    private var selectedSortingOption: SortingOption = SortingOption.RECOMMEND_SORT

    /**
     * Written by loadSkuList just before each request and read by the skuListEvent observer, which
     * uses it to decide whether to replace the list or append to it.
     */
    private var isRefresh: Boolean = true
    /**
     * One-based page counter. A refresh sets it to 1, each load-more adds one, and a failed
     * load-more takes one back off. For example, 1 becomes 2 and then 3; if page 3 fails it
     * returns to 2, so the next load-more asks for 3 again.
     */
    private var pageIndex: Int = 1

    /**
     * Lazily created once, so initView removes and adds the same instance and the decoration is
     * never stacked twice.
     */
    private val listItemDecoration: SimplePLPSpaceItemLine by lazy {
        listItemDecorationInitializer()
    }

    /**
     * Lazy so that construction waits until initView. By then plpCallback, which is declared
     * further down and set later in property initialisation order, is assigned; an eager
     * initializer would receive it still unset.
     */
    private val usageSkuListAdapter: CouponUsageSkuListAdapter by lazy {
        CouponUsageSkuListAdapter(
            callback = plpCallback
        )
    }

    /**
     * Created on the first DLC choice event and reused for every later one.
     */
    private var dlcBuyDialog: GameBaseDlcSelectBuyDialog? = null

    /**
     * Created on first use in setFilterDialogShowing and reused afterwards.
     */
    private var filterDialog: MallFiltersDialog? = null

    /**
     * MallFiltersDialog 组件拉取的完整数据
     */
    private val mallGameFilterDialogData: MutableList<MallFilterGroupUIData> by lazy {
        // Emptied and refilled on each successful filter load and on each dialog result;
        // resetGameAllFilters resets its groups in place.
        mallGameFilterDialogDataInitializer()
    }

    /**
     * MallFiltersDialog 组件拉取的快速筛选组件所需的数据
     */
    private val mallGameQuickFilters: MutableList<UIBeanObject> by lazy {
        // Its elements may be whole groups or single items, which is why the update and reset code
        // branches on both types.
        mallGameQuickFiltersInitializer()
    }

    /**
     * The price range sent with requests. It starts at the MallParamsV3 limits, is taken from the
     * loaded price group, and is then changed by checkFiltersHasUpdated or reset by
     * resetGameAllFilters.
     */
    private var sharedFilterPriceMin: Int = MallParamsV3.PRICE_FILTER_MIN
    private var sharedFilterPriceMax: Int = MallParamsV3.PRICE_FILTER_MAX
    /**
     * Holds copies of every non-price item from the loaded dialog groups. Selecting items here
     * does not touch the dialog or quick-filter objects, and this list alone decides which items
     * are sent with requests.
     */
    private val sharedFilterItems: MutableList<MallFilterItemUIData> by lazy {
        sharedFilterItemsInitializer()
    }

    private val selectedPriceRange: Pair<Int, Int>
        get() = Pair(sharedFilterPriceMin, sharedFilterPriceMax)

    /**
     * Builds a new list on each read, holding only the selected shared items; the map step passes
     * items through unchanged.
     */
    private val selectedFilterItems: MutableList<MallFilterItemUIData>
        get() = sharedFilterItems
            .filter { it.isSelected }
            .map { it }
            .toMutableList()

    /**
     * An empty value means no search. A keyword search sets it, and resetSearchKeyword clears it
     * whenever a filter change triggers a refresh.
     */
    private var usedSearchKeyword: String = ""

    /**
     * Does nothing without a page context. Showing passes the current dialog data list and
     * filterDialogCallback to the single dialog instance.
     */
    private fun setFilterDialogShowing(b: Boolean) {
        val context = getPageContext() ?: return

        if (filterDialog == null) {
            filterDialog = MallFiltersDialog(context)
        }

        if (b) {
            filterDialog!!.show(
                supportFragmentManager,
                mallGameFilterDialogData,
                filterDialogCallback,
            )
        } else {
            filterDialog!!.dismiss()
        }
    }

    /**
     * Returns false when the dialog has never been created.
     */
    private fun isFilterDialogShowing(): Boolean {
        return filterDialog?.isShowing() == true
    }

    /**
     * Starts as loading and is replaced by every mallFiltersEvent state. The filter button ignores
     * taps while it is loading, retries the fetch when it has failed, and toggles the dialog when
     * it has succeeded.
     */
    private var filtersDataLoadState: UIBizState<*> = UIBizState.OnBizLoading()

    private fun getCouponSiteArea(): SiteAreaEnum {
        val area = couponRoutingInfo?.couponArea
        // Falls back to ABROAD whenever parseKey returns null for the bean's area.
        return SiteAreaEnum.parseKey(area) ?: SiteAreaEnum.ABROAD
    }

    private fun getGivenCouponId(): String? {
        return couponRoutingInfo?.couponId
    }

    private fun getGivenPieceTargetCouponId(): String? {
        return couponRoutingInfo?.pieceTargetCouponId
    }

    private fun getGivenSkuIdCountList(): List<Pair<String, Int>>? {
        // Pairs each pre-checked sku id with the count at the same index, clamped to 1..99; a
        // missing count becomes 1. For example, ids [a, b, c] with counts [0, 150] give (a,1),
        // (b,99), (c,1). The result is null when the bean has no id list.
        return couponRoutingInfo?.preCheckedSkuIds?.mapIndexed { i, skuId ->
            Pair(
                skuId,
                couponRoutingInfo?.preCheckedSkuCounts?.getOrNull(i)
                    ?.run {
                        when {
                            this > 99 -> 99
                            this < 1 -> 1
                            else -> this
                        }
                    }
                    ?: 1
            )
        }
    }

    /**
     * This flag and the ones below default to false when the routing bean leaves them unset.
     */
    private fun getGivenSkuHandleDlcBuy(): Boolean {
        return couponRoutingInfo?.preCheckedSkuHandleDlcBuy ?: false
    }

    private fun getShowCartBtn(): Boolean {
        return couponRoutingInfo?.withCartBtn ?: false
    }

    /**
     * When true, handleToCart returns the submitted ids and counts as the result and finishes,
     * instead of opening the shopping cart.
     */
    private fun getCartActionToSetResult(): Boolean {
        return couponRoutingInfo?.cartActionToSetResult ?: false
    }

    /**
     * When true, handleToSubmitOrder returns ids and counts as the result and finishes, instead of
     * starting order submission.
     */
    private fun getConfirmActionToSetResult(): Boolean {
        return couponRoutingInfo?.confirmActionToSetResult ?: false
    }

    /**
     * When true, leaving with back sets RESULT_OK, with no data, provided submitSkuIds is not
     * empty.
     */
    private fun getSetResultWhenBackAction(): Boolean {
        return couponRoutingInfo?.backActionWithSetResult ?: false
    }

    override fun initParams(): Boolean {
        // Reads the Serializable extra under "key_coupon_info". A missing extra or one of another
        // type yields a default bean, so this method always returns true.
        val param = intent?.getSerializableExtra("key_coupon_info")
        couponRoutingInfo = if (param is CouponRoutingBean) {
            param
        } else {
            CouponRoutingBean()
        }
        return true
    }

    override fun initView() {
        // 列表初始化配置
        with(uiBinding.recyclerview) {
            // Removing before adding keeps a single copy of the decoration on the list if initView
            // runs again.
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            // With no item animator, notifyItemChanged redraws a row in place when its status
            // changes, without the default change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@CouponUsageSkuActivity)
            adapter = usageSkuListAdapter
        }

        with(uiBinding.couponSkuRefreshRoot) {
            setEnableRefresh(true)
            // Load-more stays off until the first successful refresh turns it on in the
            // skuListEvent observer.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)
            // Pull and load-more gestures pass showLoading as false, because the layout's own
            // header or footer already shows progress.
            setOnRefreshListener {
                loadSkuList(true, false)
            }
            setOnLoadMoreListener {
                loadSkuList(false, false)
            }
        }

        with(uiBinding.mallGameToolBar) {
            supportSearch = true
            setCallback(uiBinding.mallGameToolBarBottomExtContainer, toolbarCallback)
            // The sorting options are built for the GAME type and the ALL page type, with the
            // current option pre-selected.
            inflateSortingOptions(
                buildMallSkuListPageSortingOptions(skuType, MallSkuListPageType.ALL),
                selectedSortingOption
            )
        }

        // The bottom bar uses the same plpCallback as the list rows and the added-items frame, so
        // all three reach the same handlers.
        uiBinding.couponUsageBottomBar.initBottomBar(
            showCartBtn = getShowCartBtn(),
            callback = plpCallback
        )
    }

    override fun initObserver() {
        viewModel.showDlcTipEvent.observe(this) {
            showToast("DLC需要拥有本体才可正常游玩")
        }

        // Success and failure both lead to handleToCart; null events, or events that arrive
        // without a page context, are ignored.
        viewModel.batchAddCartEvent.observe(this) {
            if (it == null || getPageContext() == null) return@observe

            if (it is UIBizState.OnBizSuccess) {
                handleToCart()
            } else if (it is UIBizState.OnBizFailed) {
                handleToCart()
            }
        }

        viewModel.onCouponDataFound.observe(this) {
            hideLoadingView()

            // The usage-sku scene is checked before the piece-coupon scene, so it wins if both
            // hold; if neither holds, the title is empty.
            val newTitle = when {
                viewModel.usageBizData.sceneInUsageSku -> {
                    "可用商品"
                }

                viewModel.usageBizData.getSceneInPieceCoupon() -> {
                    "凑单"
                }
                else -> ""
            }
            pageUIHeader.showWidget(
                name = UIHeaderView.WidgetName.CENTER_TITLE,
                showType = HeaderWidgetView.ShowType.TEXT,
                data = newTitle
            )

            // The first list load starts here rather than in initData, because loadSkuList reads
            // white-list and black-list data from usageBizData, and that data is only filled once
            // the coupon fetch succeeds.
            performRefresh(usePullToRefresh = false)

            uiBinding.mallGameToolBar.isVisible = viewModel.usageBizData.supportMallGameToolBarUse
        }

        viewModel.onCouponDataFailed.observe(this) {
            hideLoadingView()
            // The failure view's retry goes through stateViewClick, which fetches the coupon data
            // again from the start.
            showNetworkFailedView(stateViewClick)
            showToast(it?.msg)
        }

        viewModel.onDataUpdated.observe(this) {
            val displayNaviCoupon = viewModel.usageBizData.displayNaviCoupon
            // The three values from naviCouponTipText are destructured and passed in that order,
            // so the order of the triple must match the tip view's parameters.
            val (reachAmount, discountAmount, targetCount) = viewModel
                .usageBizData.naviCouponTipText(displayNaviCoupon)
            uiBinding.couponTopNaviTipView.inflate(
                displayCoupon = displayNaviCoupon,
                continueAmount = reachAmount,
                targetOffAmount = discountAmount,
                nowOffAmount = targetCount,
            )
            uiBinding.couponUsageBottomBar.inflate(viewModel.usageBizData)
        }

        viewModel.onSkuStatusChanged.observe(this) { targetSkus ->
            if (targetSkus.isNullOrEmpty()) return@observe

            // Each changed sku is matched by skuId against the adapter's own objects, and
            // syncSkuUIStatus updates that object; changed skus that are not in the loaded list
            // are skipped.
            targetSkus.forEach { targetSku ->
                usageSkuListAdapter
                    .data
                    .firstOrNull { sku -> sku.skuId == targetSku.skuId }
                    ?.let { originSku ->
                        viewModel
                            .usageBizData
                            .syncSkuUIStatus(listOf(originSku))
                    }
            }

            // A single changed sku found in the list redraws just its row; several changes, or a
            // sku not found in the list, redraw every row.
            if (targetSkus.size == 1) {
                val index = usageSkuListAdapter
                    .data
                    .indexOfFirst { sku -> sku.skuId == targetSkus.first().skuId }
                if (index >= 0) {
                    usageSkuListAdapter.notifyItemChanged(index)
                } else {
                    usageSkuListAdapter.notifyDataSetChanged()
                }
            } else {
                usageSkuListAdapter.notifyDataSetChanged()
            }

            uiBinding.addedSkuFrame.onSkuStatusChanged(targetSkus, viewModel.usageBizData)
        }

        viewModel.addSkuEvent.observe(this) {
            if (it == null) return@observe

            // Only failures are shown to the user; success needs no action on this page.
            if (it is UIBizState.OnBizSuccess) {
            } else if (it is UIBizState.OnBizFailed) {
                showToast(it.error.msg)
            }
        }

        viewModel.dlcChoiceBaseEvent.observe(this) {
            if (it == null) return@observe

            if (dlcBuyDialog == null) {
                dlcBuyDialog = GameBaseDlcSelectBuyDialog(this)
            }

            // Each DLC choice event shows the shared dialog with the event data and a new callback
            // bound to this activity.
            dlcBuyDialog!!.show(
                data = it,
                fragmentManager = supportFragmentManager,
                callback = DlcSelectBuyCallback(this)
            )
        }

        viewModel.mallFiltersEvent.observe(this) { state ->
            if (state == null) return@observe

            // Every state is stored, including loading and failure, so the filter button and
            // checkReloadFiltersIfNeeded act on the latest one. A success that carries null data
            // stops right after this store.
            filtersDataLoadState = state

            if (state is UIBizState.OnBizSuccess) {
                val (dialogFilters, quickFilters) = state.data ?: return@observe
                with(mallGameFilterDialogData) {
                    clear()
                    addAll(dialogFilters)
                }
                with(mallGameQuickFilters) {
                    clear()
                    addAll(quickFilters)
                }

                // The loaded price group sets the shared price range; if there is no price group,
                // the range falls back to the MallParamsV3 limits.
                dialogFilters.find {
                    it.filterType == MallGameFilterType.PRICE_RANGE
                }
                    ?.also {
                        sharedFilterPriceMin = it.filterPriceMin
                        sharedFilterPriceMax = it.filterPriceMax
                    }
                    ?: run {
                        sharedFilterPriceMin = MallParamsV3.PRICE_FILTER_MIN
                        sharedFilterPriceMax = MallParamsV3.PRICE_FILTER_MAX
                    }

                // Rebuilds the shared items from copies of the non-price items, so any earlier
                // shared selection is replaced by the selection state the loaded data carries.
                with(sharedFilterItems) {
                    clear()
                    addAll(
                        dialogFilters
                            .filter { it.filterType != MallGameFilterType.PRICE_RANGE }
                            .flatMap { it.filterItems }
                            .map { it.copy() }
                    )
                }

                // Pushes the newly loaded quick filters into the toolbar.
                inflateGameToolbar()
            }
        }

        viewModel.skuListEvent.observe(this) { state ->
            if (state == null) return@observe

            if (state is UIBizState.OnBizSuccess) {
                val data = state.data.orEmpty()
                // A refresh replaces the list and sets the empty view. A load-more that returns no
                // rows marks the list as having no more data; otherwise the rows are appended.
                if (isRefresh) {
                    uiBinding.couponSkuRefreshRoot.finishRefresh()
                    // Turned on here and never turned off again in this class, so load-more only
                    // becomes available after a successful refresh.
                    uiBinding.couponSkuRefreshRoot.setEnableLoadMore(true)
                    when (skuType) {
                        SkuTypeOption.GAME -> usageSkuListAdapter.setList(data)
                        else -> {}
                    }
                    when (skuType) {
                        SkuTypeOption.GAME -> uiBinding.recyclerview.getEmptyView()
                            .let { usageSkuListAdapter.setEmptyView(it) }
                        else -> {}
                    }
                } else {
                    /// 加载更多逻辑
                    if (data.isEmpty()) {
                        uiBinding.couponSkuRefreshRoot.finishLoadMoreWithNoMoreData()
                    } else {
                        when (skuType) {
                            SkuTypeOption.GAME -> {
                                usageSkuListAdapter.addData(data)
                            }
                            else -> {}
                        }
                        uiBinding.couponSkuRefreshRoot.finishLoadMore()
                    }
                }

                // For white-list coupons the paging is done locally. If the next page index yields
                // no white-listed ids, the layout is marked as having no more data, which stops
                // further load-more requests.
                if (viewModel.usageBizData.isWhiteListCoupon()) {
                    val notPageAbleWhiteSkuIds =
                        viewModel
                            .usageBizData
                            .getPageableWhiteSkuIds(
                                targetPageIndex = pageIndex + 1,
                                pageSize = 20
                            )
                    if (notPageAbleWhiteSkuIds.isEmpty()) {
                        uiBinding.couponSkuRefreshRoot.setNoMoreData(true)
                    }
                }
            } else if (state is UIBizState.OnBizFailed) {
                // After a failed refresh, the list's empty view becomes a network error view whose
                // retry calls performRefresh.
                showToast(state.error.msg)
                if (isRefresh) {
                    uiBinding.couponSkuRefreshRoot.finishRefresh()
                    when (skuType) {
                        SkuTypeOption.GAME,
                        SkuTypeOption.LUCKY_BAG,
                        -> uiBinding.recyclerview.getNetErrorView {
                            performRefresh()
                        }
                            .let {
                                usageSkuListAdapter.setEmptyView(it)
                            }
                        else -> {}
                    }
                } else {
                    /// 加载更多 - 重置页码
                    pageIndex -= 1
                    // The page counter was stepped back just above, so the next load-more asks for
                    // the same page again.
                    uiBinding.couponSkuRefreshRoot.finishLoadMore()
                }
            }
        }
    }

    override fun initData() {
        // Starts the load chain with the full-screen loading view; the result arrives through
        // onCouponDataFound or onCouponDataFailed.
        fetchCouponPrimary(true)
    }

    override fun onBackPressed() {
        // While the added-items frame is open, back only closes the frame and stays on the page.
        if (uiBinding.addedSkuFrame.isVisible) {
            toggleAddedSkuFrame()
        } else {
            if (getSetResultWhenBackAction()) {
                val skuIds = viewModel.usageBizData.submitSkuIds
                if (skuIds.isNotEmpty()) {
                    setResult(Activity.RESULT_OK)
                }
            }

            super.onBackPressed()
        }
    }

    /** 拉取初始数据（优惠券相关数据） */
    private fun fetchCouponPrimary(withLoading: Boolean) {
        // The coupon id, target coupon id, pre-checked skus and site area all come from the
        // routing bean.
        if (withLoading) {
            showLoadingView()
        }
        viewModel.fetchCouponPrimaryData(
            siteArea = getCouponSiteArea(),
            givenCouponId = getGivenCouponId(),
            givenPieceTargetCouponId = getGivenPieceTargetCouponId(),
            givenSkuIdCountList = getGivenSkuIdCountList(),
            givenSkuHandleDlcBuy = getGivenSkuHandleDlcBuy(),
        )
    }

    private fun performRefresh(usePullToRefresh: Boolean = true) {
        // Scrolls to the top before reloading, so refreshed results start from their first row.
        uiBinding.recyclerview.scrollToPosition(0)
        // Pull mode first ends any pending refresh or load-more, then asks the layout to
        // auto-refresh. If autoRefresh returns false, the list is loaded directly instead, with
        // the loading view.
        if (usePullToRefresh) {
            uiBinding.couponSkuRefreshRoot.finishRefresh()
            uiBinding.couponSkuRefreshRoot.finishLoadMore()
            if (!uiBinding.couponSkuRefreshRoot.autoRefresh()) {
                loadSkuList(true)
            }
        } else {
            loadSkuList(true)
        }
    }

    private fun loadSkuList(isRefresh: Boolean, showLoading: Boolean = true) {
        // Both fields are set before the request because the skuListEvent observer reads them when
        // the result arrives.
        this.isRefresh = isRefresh
        pageIndex = if (isRefresh) 1 else pageIndex + 1

        // White-list coupons always send server page 1 and carry their ids for the local page in
        // whiteSkuIds. Black-list coupons send excludedSkuIds; all other coupons send null for
        // that field.
        val param = MallParamsV3.createByCouponUsageSkuList(
            skuType = skuType,
            pageIndex = if (viewModel.usageBizData.isWhiteListCoupon()) {
                /// 若为指定商品优惠券，则不接口分页逻辑
                1
            } else {
                pageIndex
            },
            sortingBy = selectedSortingOption,
            givenSiteArea = getCouponSiteArea(),
            filterParams = MallParamsV3.MallFilterParam(
                selectedFilterItems = selectedFilterItems,
                selectedPriceRange = selectedPriceRange,
            ),
            keyword = usedSearchKeyword,
            blackSkuIds = if (viewModel.usageBizData.isBlackListCoupon()) {
                viewModel.usageBizData.excludedSkuIds
            } else {
                null
            }
        )

        if (viewModel.usageBizData.isWhiteListCoupon()) {
            /// 指定商品优惠券：按本地分页取白名单 sku id，取不到则结束加载
            viewModel.usageBizData.getPageableWhiteSkuIds(
                targetPageIndex = pageIndex,
                pageSize = param.pageSize
            ).takeIf { it.isNotEmpty() }
                ?.also { param.whiteSkuIds = it }
                ?: run {
                    // With no white-listed ids for this page, no request is sent: a refresh just
                    // ends its animation, and a load-more is marked as having no more data.
                    with(uiBinding.couponSkuRefreshRoot) {
                        if (isRefresh) {
                            finishRefresh()
                        } else {
                            finishLoadMoreWithNoMoreData()
                        }
                    }
                    return
                }
        }

        // showLoading is true from performRefresh and false from the pull-to-refresh and load-more
        // listeners.
        viewModel.getSkuList(param, showLoading)

        // Only a refresh retries filter loading, and only if the last filter load failed.
        if (isRefresh) {
            checkReloadFiltersIfNeeded()
        }
    }

    private fun inflateGameToolbar() {
        // Only the GAME type has quick filters to push to the toolbar.
        when (skuType) {
            SkuTypeOption.GAME -> {
                uiBinding.mallGameToolBar.inflateQuickFilters(mallGameQuickFilters)
            }
            else -> {}
        }
    }

    /**
     * Closes the dialog if it is open, resets the dialog groups and quick filters, and returns the
     * shared selection and price range to their defaults. It does not reload the list; the caller
     * refreshes afterwards.
     */
    private fun resetGameAllFilters() {
        if (isFilterDialogShowing()) {
            setFilterDialogShowing(false)
        }

        with(mallGameFilterDialogData) {
            this.forEach { it.reset() }
        }

        with(mallGameQuickFilters) {
            forEach {
                // Quick-filter entries that are groups are reset; entries that are single items
                // are just deselected.
                when (it) {
                    is MallFilterGroupUIData -> it.reset()
                    is MallFilterItemUIData -> it.isSelected = false
                }
            }
        }

        inflateGameToolbar()

        sharedFilterItems.forEach { it.isSelected = false }
        sharedFilterPriceMax = MallParamsV3.PRICE_FILTER_MAX
        sharedFilterPriceMin = MallParamsV3.PRICE_FILTER_MIN

        uiBinding.mallGameToolBar.isFiltersBtnSelected = false
    }

    /**
     * @return 是否有触发重新拉取筛选数据
     */
    private fun checkReloadFiltersIfNeeded(byManually: Boolean = false): Boolean {
        // Returns false without retrying when the page does not use the mall toolbar, and retries
        // only when the last filter load failed. byManually is passed on to the view model
        // unchanged.
        if (!viewModel.usageBizData.supportMallGameToolBarUse) return false

        return if (filtersDataLoadState is UIBizState.OnBizFailed) {
            viewModel.retryFetchMallFilters(byManually = byManually)
            true
        } else {
            false
        }
    }

    /**
     * 用于对齐 [mallGameFilterDialogData] 数据（来源于商城）
     */
    private fun updateDialogFilters(
        targetPriceRange: Pair<Int, Int>?,
        targetFilterItems: List<MallFilterItemUIData>,
    ) {
        // A null price range leaves the dialog's price group unchanged; otherwise the price group
        // takes the new min and max.
        if (targetPriceRange != null) {
            val (targetPriceMin, targetPriceMax) = targetPriceRange

            mallGameFilterDialogData.find { it.filterType == MallGameFilterType.PRICE_RANGE }
                ?.let {
                    it.filterPriceMin = targetPriceMin
                    it.filterPriceMax = targetPriceMax
                }
        }

        // Each target item is matched against every dialog group, so a match in any group takes
        // the target's selection state; targets with no match are ignored.
        targetFilterItems.forEach { targetFilterItem ->
            mallGameFilterDialogData.forEach { groupOfOriginFilter ->
                groupOfOriginFilter
                    .filterItems
                    .find { it.equalWithItem(targetFilterItem) }
                    ?.also {
                        it.isSelected = targetFilterItem.isSelected
                    }
            }
        }
    }

    /**
     * 用于对齐 [mallGameQuickFilters] 数据（来源于商城）
     */
    private fun updateQuickFilters(
        targetPriceRange: Pair<Int, Int>?,
        targetFilterItems: List<MallFilterItemUIData>,
    ) {
        // Tracks whether any value actually changed, so the toolbar is only resynced when
        // something differs.
        var hasUpdated = false

        if (targetPriceRange != null) {
            val (targetPriceMin, targetPriceMax) = targetPriceRange

            // Only a price-range group among the quick filters can take the new range; the safe
            // cast gives null for anything else.
            mallGameQuickFilters
                .find {
                    it is MallFilterGroupUIData && it.filterType == MallGameFilterType.PRICE_RANGE
                }
                ?.let { it as? MallFilterGroupUIData }
                ?.also { priceFilter ->
                    if (priceFilter.filterPriceMin != targetPriceMin) {
                        priceFilter.filterPriceMin = targetPriceMin
                        hasUpdated = true
                    }
                    if (priceFilter.filterPriceMax != targetPriceMax) {
                        priceFilter.filterPriceMax = targetPriceMax
                        hasUpdated = true
                    }
                }
        }

        // A target item can match an item inside a quick-filter group or a standalone quick-filter
        // item, and both are checked.
        targetFilterItems.forEach { targetFilterItem ->
            mallGameQuickFilters.forEach { beanObject ->
                when (beanObject) {
                    is MallFilterGroupUIData -> {
                        beanObject
                            .filterItems
                            .find { it.equalWithItem(targetFilterItem) }
                            ?.also {
                                if (it.isSelected != targetFilterItem.isSelected) {
                                    it.isSelected = targetFilterItem.isSelected
                                    hasUpdated = true
                                }
                            }
                    }
                    is MallFilterItemUIData -> if (beanObject.equalWithItem(targetFilterItem)) {
                        if (beanObject.isSelected != targetFilterItem.isSelected) {
                            beanObject.isSelected = targetFilterItem.isSelected
                            hasUpdated = true
                        }
                    }
                }
            }
        }

        if (hasUpdated) {
            uiBinding.mallGameToolBar.syncQuickFiltersUIStatus()
        }
    }

    /**
     * 检测筛选条件是否发生变化
     */
    private fun checkFiltersHasUpdated(
        targetPriceRange: Pair<Int, Int>?,
        targetFilterItems: List<MallFilterItemUIData>,
        scenes: MalFilterResultScenes,
    ) {
        // Applies the new selection to the shared state used for requests. For example, a shared
        // range of (0, 500) with a target of (0, 200) changes only the max, which sets hasUpdated
        // and leads to a refresh.
        if (getPageContext() == null) return

        var hasUpdated = false

        if (targetPriceRange != null) {
            val (min, max) = targetPriceRange
            if (sharedFilterPriceMin != min) {
                sharedFilterPriceMin = min
                hasUpdated = true
            }
            if (sharedFilterPriceMax != max) {
                sharedFilterPriceMax = max
                hasUpdated = true
            }
        }

        // Only shared items whose selection differs from the target are changed; targets with no
        // shared match are ignored.
        targetFilterItems.forEach { targetFilterItem ->
            sharedFilterItems
                .find {
                    it.equalWithItem(targetFilterItem) && it.isSelected != targetFilterItem.isSelected
                }
                ?.also { originFilterItem ->
                    originFilterItem.isSelected = targetFilterItem.isSelected

                    hasUpdated = true
                }
        }

        // The conflict toast appears only for the PRICE_RANGE_RESTED_BY_FREE scene, and any
        // exception from showing it is swallowed.
        try {
            when (scenes) {
                MalFilterResultScenes.PRICE_RANGE_RESTED_BY_FREE -> {
                    showToast("您选中的筛选项条件有冲突，优先显示免费商品~")
                }
                else -> {}
            }
        } catch (_: Exception) {
        }

        // A filter change clears the search keyword and then reloads the list from page 1.
        if (hasUpdated) {
            resetSearchKeyword()
            performRefresh()
        }

        // Worked out even when nothing changed. The filter button is highlighted when
        // checkPriceRangeAvailable accepts the current range or when any shared item is selected.
        val selectedPriceRangeOk = MallFilterParam.checkPriceRangeAvailable(selectedPriceRange.first, selectedPriceRange.second)
        val selectedFilterItemsOk = sharedFilterItems.any { it.isSelected }
        uiBinding.mallGameToolBar.isFiltersBtnSelected = selectedPriceRangeOk || selectedFilterItemsOk
    }

    private fun handleSkuClickedAction(sku: PLPItemUIData, fromAddedFrame: Boolean = false) {
        if (getPageContext() == null) return
        // The tracking event is sent first, then the detail page opens using the sku's own site
        // area rather than the coupon's area.
        trackListItemClickedEvent(sku)
        toSkuDetail(siteArea = sku.area, skuId = sku.skuId)
    }

    private fun handleSkuCheckAction(sku: PLPItemUIData) {
        if (getPageContext() == null) return
        // The current checked flag decides the direction: a checked sku is unchecked, and an
        // unchecked one is checked.
        if (sku.isChecked) {
            viewModel.requestSkuCheckOff(sku)
        } else {
            viewModel.requestSkuCheckOn(sku)
        }
    }

    private fun handleAddSkuAction(sku: PLPItemUIData) {
        if (getPageContext() == null) return
        trackAddCartClickedEvent(sku)
        // The add button asks for a count change with neither the increase flag nor the decrease
        // flag set.
        viewModel.requestSkuCountChange(sku)
    }

    private fun handleKeywordSearchAction(keyword: String) {
        if (getPageContext() == null) return

        if (keyword.isBlank()) {
            if (uiBinding.mallGameToolBar.supportSearch) {
            }
        }

        // A blank keyword is stored as it is, so later requests run without a search term.
        usedSearchKeyword = keyword

        with(uiBinding.mallGameToolBar) {
            /// 恢复选中索引的变化
            resetSortingOptions(SortingOption.RECOMMEND_SORT, false)
            // The sort goes back to recommend, and the toolbar's resulting current type is read
            // back so the page and the toolbar agree.
            selectedSortingOption = currentSortingType
        }

        // A search clears every filter before the refresh, so the results are limited by the
        // keyword alone.
        resetGameAllFilters()

        performRefresh()
    }

    private val addedSkuFrameInAnim by lazy {
        // Loaded on first use; the enter animation decelerates as the frame slides in.
        AnimationUtils.loadAnimation(this, R.anim.bsc_anim_bottom_enter).also {
            it.interpolator = DecelerateInterpolator()
        }
    }

    private val addedSkuFrameOutAnim by lazy {
        AnimationUtils
            .loadAnimation(this, R.anim.bsc_anim_bottom_exit)
            .also {
                // The exit animation carries a listener and accelerates as it leaves.
                it.setAnimationListener(AddedSkuFrameOutAnimationListener(this))
                it.interpolator = AccelerateInterpolator()
            }
    }

    private fun toggleAddedSkuFrame() {
        // The target state is worked out before anything changes, so the tracking event reports
        // whether the frame is being opened.
        val next = uiBinding.addedSkuFrame.visibility != View.VISIBLE

        trackToggleAddedSkuFrameClickedEvent(toOpenFrame = next)

        // Closing plays the exit animation and hides the frame at once if starting it throws.
        // Opening shows the frame, fills it with the current data, and ignores any failure of the
        // enter animation.
        if (uiBinding.addedSkuFrame.isVisible) {
            try {
                uiBinding.addedSkuFrame.startAnimation(addedSkuFrameOutAnim)
            } catch (e: Exception) {
                ObnotroUIUtil.hide(uiBinding.addedSkuFrame)
            }
        } else {
            ObnotroUIUtil.visible(uiBinding.addedSkuFrame)
            uiBinding.addedSkuFrame.inflate(viewModel.usageBizData, plpCallback)
            try {
                uiBinding.addedSkuFrame.startAnimation(addedSkuFrameInAnim)
            } catch (_: Exception) {
            }
        }

        // The bottom bar's open/close button is toggled in both directions.
        uiBinding.couponUsageBottomBar.toggleOpenCloseBtn()
    }

    /**
     * Both retry buttons hide the failure view and fetch the coupon data again with the loading
     * view.
     */
    private val stateViewClick = { actionType: IUIStateView.ActionBtnType, _: View ->
        when (actionType) {
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY,
            IUIStateView.ActionBtnType.FAILED_TO_RETRY,
            -> {
                hideNetworkFailedView()
                fetchCouponPrimary(true)
            }

            else -> {}
        }
    }

    private fun handleToCart() {
        if (getPageContext() == null) return

        // In result mode, submitSkuIdCountList is split into two parallel arrays in the same
        // order; for example, [(a,2), (b,1)] gives ids [a, b] and counts [2, 1]. Otherwise the
        // cart opens with checkedSkuIds pre-checked.
        if (getCartActionToSetResult()) {
            val intent = Intent()
            with(viewModel.usageBizData.submitSkuIdCountList) {
                val skuIds = this.map { it.first }
                val counts = this.map { it.second }
                intent.putExtra("key_page_result_sku_ids_array", skuIds.map { it }.toTypedArray())
                intent.putExtra("key_page_result_sku_counts_array", counts.map { it }.toIntArray())
            }
            setResult(Activity.RESULT_OK, intent)

            finish()
        } else {
            toShoppingCart(preCheckedGameSkuIds = viewModel.usageBizData.checkedSkuIds)
        }
    }

    private fun handleToSubmitOrder() {
        if (getPageContext() == null) return

        trackSubmitClickedEvent()

        val submitSkuIds = viewModel.usageBizData.submitSkuIdCountList
        // An empty submission stops here, after the tracking event has already been sent.
        if (submitSkuIds.isEmpty()) return

        if (getConfirmActionToSetResult()) {
            val intent = Intent()
            val skuIds = submitSkuIds.map { it.first }
            val counts = submitSkuIds.map { it.second }
            intent.putExtra("key_page_result_sku_ids_array", skuIds.map { it }.toTypedArray())
            intent.putExtra("key_page_result_sku_counts_array", counts.map { it }.toIntArray())

            setResult(Activity.RESULT_OK, intent)

            finish()
        } else {
            // Order submission uses the site area key stored in usageBizData, not the routing
            // bean's area.
            submitOrderFromCartGame(
                siteArea = viewModel.usageBizData.couponSiteArea.key,
                skuIdCountList = submitSkuIds
            )
        }
    }

    private val toolbarCallback = object : MallGamePLPToolBar.Callback {
        override fun onSortingOptionResult(
            sortingOption: SortingOption,
            view: View
        ) {
            if (getPageContext() == null) return

            // Choosing the sort that is already selected neither tracks an event nor reloads the
            // list.
            if (sortingOption == selectedSortingOption) return

            trackMallSortingBtnClickedEvent(sortingOption)
            selectedSortingOption = sortingOption

            performRefresh()
        }

        override fun onQuickFiltersResult(
            quickFilterPriceRange: Pair<Int, Int>,
            allQuickFilterItems: List<MallFilterItemUIData>,
            extScenes: MalFilterResultScenes,
        ) {
            if (getPageContext() == null) return

            // For games, the dialog groups are aligned with the toolbar's choice first, and then
            // the shared state is updated, which may reload the list.
            when (skuType) {
                SkuTypeOption.GAME -> {
                    updateDialogFilters(quickFilterPriceRange, allQuickFilterItems)
                    checkFiltersHasUpdated(quickFilterPriceRange, allQuickFilterItems, extScenes)
                }
                else -> {}
            }
        }

        override fun onToolbarFilterDialogBtnClicked(view: View) {
            if (getPageContext() == null) return

            // Taps are ignored while filters are loading. A failed load is retried instead of
            // opening the dialog, and only after a successful load does the dialog toggle open or
            // closed.
            if (filtersDataLoadState is UIBizState.OnBizLoading) return

            if (filtersDataLoadState is UIBizState.OnBizFailed) {
                checkReloadFiltersIfNeeded()
                return
            }

            if (filtersDataLoadState is UIBizState.OnBizSuccess) {
                setFilterDialogShowing(!isFilterDialogShowing())
            }
        }

        override fun onInputKeywordResult(keyword: String) {
            tracSearchClickedEvent(keyword)

            handleKeywordSearchAction(keyword)
        }

        override fun onCancelSearchModeClicked() {
            // Cancelling search reloads the list only if a keyword had been in use; otherwise
            // nothing changes.
            if (usedSearchKeyword.isNotBlank()) {
                /// 当之前使用过搜索 则在【取消搜索】的时候，执行搜索动作，让页面回归原貌
                handleKeywordSearchAction("")
            }
        }
    }

    private val filterDialogCallback = object : MallFiltersDialog.Callback {
        override fun onFilterDialogResult(
            filterPriceRange: Pair<Int, Int>?,
            allFilterItems: List<MallFilterItemUIData>,
            allFilterGroups: List<MallFilterGroupUIData>,
            scenes: MalFilterResultScenes
        ) {
            if (getPageContext() == null) return

            // The dialog is closed and its returned groups replace the dialog data. The quick
            // filters are then aligned, and finally the shared state is updated, which may reload
            // the list.
            setFilterDialogShowing(false)

            with(mallGameFilterDialogData) {
                clear()
                addAll(allFilterGroups)
            }

            updateQuickFilters(filterPriceRange, allFilterItems)

            checkFiltersHasUpdated(filterPriceRange, allFilterItems, scenes)
        }

        override fun onConfirmClicked(view: View) {
        }

        override fun onPostFiltersReset(view: View) {

        }
    }

    /**
     * One object serves the list rows, the bottom bar and the added-items frame.
     */
    private val plpCallback = object : CouponUsagePLPItemView.Callback, CouponUsageBottomBar.Callback, CouponUsageHasAddedView.Callback {

        override fun onItemAddBtnClicked(item: PLPItemUIData, v: View) {
            handleAddSkuAction(item)
        }

        override fun onItemClicked(item: PLPItemUIData, v: View) {
            handleSkuClickedAction(item)
        }

        override fun onItemCheckClicked(item: PLPItemUIData, v: View) {
            // do nothing
        }

        // List rows never show a checkbox; checking is only done from the added-items frame.
        override fun shouldShowItemCheckBoxView(item: PLPItemUIData): Boolean {
            return false
        }

        // The add button and the count view depend on the same membership test, so each row shows
        // exactly one of them.
        override fun shouldShowItemAddBtnView(item: PLPItemUIData): Boolean {
            /// 当前不在购物车中
            return !viewModel.usageBizData.checkedSkuIds.contains(item.skuId)
        }

        override fun shouldShowItemSelectCountView(item: PLPItemUIData): Boolean {
            /// 在购物车中
            return viewModel.usageBizData.checkedSkuIds.contains(item.skuId)
        }

        override fun onAddedAreaToggleBtnClicked(v: View) {
            toggleAddedSkuFrame()
        }

        override fun onCartBtnClicked(v: View) {
            trackCartClickedEvent()
            // Sends the checked skus to the cart; the result comes back through batchAddCartEvent,
            // which then calls handleToCart.
            viewModel.batchAddToCart(viewModel.usageBizData.getCheckedSkuList())
        }

        override fun onSubmitOrderBtnClicked(v: View) {
            handleToSubmitOrder()
        }

        override fun onAddedAreaItemCheckClicked(item: PLPItemUIData, v: View) {
            handleSkuCheckAction(item)
        }

        override fun onAddedAreaItemClicked(item: PLPItemUIData, v: View) {
            handleSkuClickedAction(item)
        }

        override fun onItemRequestPlusCount(item: PLPItemUIData) {
            requestGameSkuCountUpdate(item, increase = true)
        }

        override fun onItemRequestMinusCount(item: PLPItemUIData) {
            requestGameSkuCountUpdate(item, decrease = true)
        }

        override fun onGameSkuCountLimitedByPurchasableCountTip(sku: PLPItemUIData) {
            showToast("超过限购数量")
        }

        override fun onAddedAreaItemRequestPlusCount(item: PLPItemUIData) {
            requestGameSkuCountUpdate(item, increase = true)
        }

        override fun onAddedAreaItemRequestMinusCount(item: PLPItemUIData) {
            requestGameSkuCountUpdate(item, decrease = true)
        }

        override fun onAddedAreaItemCountLimitedByPurchasableCountTip(item: PLPItemUIData) {
            showToast("超过限购数量")
        }
    }

    /**
     * Both flags default to false; the plus and minus callbacks each set one of them.
     */
    private fun requestGameSkuCountUpdate(
        sku: PLPItemUIData,
        increase: Boolean = false,
        decrease: Boolean = false,
    ) {
        if (getPageContext() == null) return
        viewModel.requestSkuCountChange(sku, increase, decrease)
    }

    private fun resetSearchKeyword() {
        // Clears only the stored keyword and does not reload the list; the caller refreshes
        // afterwards.
        usedSearchKeyword = ""
    }
}
