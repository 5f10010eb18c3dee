/*
 * Runs the game tab of the shopping cart: a refreshable list of cart SKUs, a toolbar for search,
 * sorting, quick filters and a filter dialog, a bottom bar for check-all, totals, piece-coupon and
 * checkout, a recommendation footer and a discount-details panel. User actions reach the view
 * model through the uiCallback, discountDetailCallback, toolbarCallback and filterDialogCallback
 * objects. The view model answers through LiveData events observed in initObserver, which redraw
 * the adapter, bottom bar and footer. Filter selections live in three lists that are kept in step:
 * the dialog groups, the quick filters and viewModel.sharedFilterItems. Every reload goes through
 * pageRefresh, which builds the request from the view model's sort, filter and keyword state;
 * payment EventBus events and the coupon page result also end in a reload.
 */
package com.priritia.sonkwoandroid.cart.v4

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.submitOrderFromCartGame
import com.obnotro.base.router.toPieceCouponFromCartGame
import com.obnotro.base.router.toSkuDetail
import com.obnotro.base.router.bean.result.CartRoutingParamBean
import com.obnotro.base.utils.screenHeight
import com.obnotro.base.utils.screenWidth
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.state.EmptyStateView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.priritia.R
import com.priritia.databinding.CartGameFragmentViewV2NewBinding
import com.priritia.sonkwoandroid.cart.ICartPage
import com.priritia.sonkwoandroid.cart.adapterv2.CartGameListAdapterV2
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.kit.CartBottomBarV2
import com.priritia.sonkwoandroid.cart.kit.CartDiscountDetailsViewV2
import com.priritia.sonkwoandroid.cart.kit.CartGameRecomSlotGridItemView
import com.priritia.sonkwoandroid.cart.kit.CartItemWrapperView
import com.priritia.sonkwoandroid.cart.kit.CartRecommendGameView
import com.priritia.sonkwoandroid.cart.v3.ShoppingCartActivityV3
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.common.bean.SubmitOrderSuccessEvent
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
import com.priritia.sonkwoandroid.mall.v2.MallFiltersDialog
import com.priritia.sonkwoandroid.mall.v2.MallGameFilterType
import com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar
import com.priritia.sonkwoandroid.mall.v2.buildCartSkuListPageSortingOptions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ICartPage so the hosting cart page can switch manage mode and read the SKU category
 * of this tab.
 */
class CartGameFragmentV4 : ObnotroBaseUIFragment<CartViewModelV4, CartGameFragmentViewV2NewBinding>(
    R.layout.fragment_cart_game_v2_new, true
),ICartPage{

    /**
     * REQUEST_CODE_TO_PIECE_COUPON is passed when the coupon page is opened and matched again in
     * onActivityResult, so both uses must keep the same value.
     */
    companion object {
        @JvmStatic
        fun newInstance(): CartGameFragmentV4 = CartGameFragmentV4()
        // 找券页面结果返回标识
        private const val REQUEST_CODE_TO_PIECE_COUPON = 106
    }

    /**
     * Passed as skuCate each time the bottom bar is inflated.
     */
    override val cartSkuCate: SkuTypeOption get() = SkuTypeOption.GAME

    /**
     * Null until the first call to setFilterDialogShowing with a page context; after that one
     * instance is reused, so isFilterDialogShowing reports false until the dialog has been
     * created.
     */
    private var filterDialog: MallFiltersDialog? = null //筛选弹窗

    /**
     * Set to true once the piece-coupon page has been opened and never reset here; its negation is
     * passed to submitOrderFromCartGame as the third argument.
     */
    private var hasClickedPieceCoupon = false //点击凑券标识

    /**
     * The bottom confirm button branches on cartBizData.isManage, deleting checked items instead
     * of submitting an order.
     */
    override fun enterManageMode(){
        viewModel.handleGameManageMode(true)
    }

    override fun exitManageMode(){
        viewModel.handleGameManageMode(false)
    }
    /**
     * Routing info is read only when the host activity is ShoppingCartActivityV3; under any other
     * host this returns null and nothing is preselected.
     */
    private fun getCartRoutingParam(): CartRoutingParamBean? {
        return (activity as? ShoppingCartActivityV3)?.routingInfo
    }

    private fun isFilterDialogShowing(): Boolean {
        return filterDialog?.isShowing() ?: false
    }

    /**
     * Without a page context it returns before creating the dialog. Each show hands over the
     * current mallGameFilterDialogData list, so the dialog reflects any selections synced from the
     * quick filters.
     */
    private fun setFilterDialogShowing(value: Boolean) {
        val pageContext = getPageContext() ?: return
        if (filterDialog == null) {
            filterDialog = MallFiltersDialog(pageContext)
        }

        filterDialog?.apply {
            if (value) {
                show(this@CartGameFragmentV4.childFragmentManager, mallGameFilterDialogData, filterDialogCallback)
            } else {
                dismiss()
            }
        }
    }

    /**
     * Preselected SKU ids from routing go to the view model here, before lazyLoadData triggers the
     * first fetch.
     */
    override fun initParams(): Boolean {
        //预选路由传入的游戏sku
        getCartRoutingParam()?.preCheckedGameSkuIds?.let {
            viewModel.inflatePreCheckSkuIds(it)
        }
        return true
    }

    override fun initData() {
    }

    override fun initView() {
        // The decoration is removed before it is added so that running initView again does not
        // stack a second copy of the spacing.
        uiBinding.recyclerview.apply {
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            // With no item animator, the single-row notifyItemChanged calls from
            // onSkuStatusChanged redraw the row without a change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = gameSkuListAdapter.apply {
                footerWithEmptyEnable = true
            }
        }

        uiBinding.mallGameToolBar.apply {
            supportSearch = true
            setCallback(uiBinding.mallGameToolBarBottomExtContainer, toolbarCallback)
            // The sorting menu opens on the option already held in the view model, so a recreated
            // view keeps the chosen sort.
            inflateSortingOptions(
                buildCartSkuListPageSortingOptions(),
                viewModel.selectedSortingOption,
            )
        }

        //初始化刷新控件
        uiBinding.cartGameRefreshRoot.apply {
            // Only pull-to-refresh is used; load-more is off because the whole cart arrives in one
            // fetch. A pull calls pageRefresh with usePullToRefresh left at true.
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)
            setOnRefreshListener {
                pageRefresh(false)
            }
        }


        // Starts loading filter groups; the result arrives through mallFiltersEvent, and until it
        // succeeds the toolbar filter button does nothing.
        viewModel.inflateFilterData()
    }

/**
 * 基本观察者
 */

    override fun initObserver() {
        //获取筛选数据
        viewModel.mallFiltersEvent.observe(viewLifecycleOwner) {
            // Null states are ignored. Every other state is stored in filtersDataLoadState, which
            // onToolbarFilterDialogBtnClicked checks before opening the dialog.
            if (it == null) return@observe
            filtersDataLoadState = it
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // The success data is a pair of dialog filter groups and quick filters; a null
                    // pair or a null half becomes an empty list.
                    val filterGroups = it.data?.first.orEmpty()
                    val quickFilters = it.data?.second.orEmpty()

                    mallGameFilterDialogData.apply {
                        clear()
                        addAll(filterGroups)
                    }

                    mallGameQuickFilters.apply {
                        clear()
                        addAll(quickFilters)
                    }

                    // Holds a copy of every item from every group except the PRICE_RANGE group.
                    // Because they are copies, toggling items in the dialog does not change these.
                    // checkFiltersHasUpdated compares dialog results against them to decide
                    // whether a refetch is needed.
                    viewModel.sharedFilterItems.apply {
                        clear()
                        filterGroups
                            .filter { it.filterType != MallGameFilterType.PRICE_RANGE }
                            .flatMap { it.filterItems }.forEach {
                                add(it.copy())
                            }
                    }

                    // Quick filters are drawn only after the new list has been filled.
                    inflateGameToolbar()
                }

                is UIBizState.OnBizLoading -> {

                }

                is UIBizState.OnBizFailed -> {

                }
            }
        }

        // Posted by the two EventBus handlers below; it reloads with the loading view instead of
        // the pull-to-refresh animation.
        viewModel.onPaySuccessEvent.observe(viewLifecycleOwner) {
            pageRefresh(true, usePullToRefresh = false)
        }
        // Handles a loaded cart. It hides the loading view, stops the refresh animation, replaces
        // the adapter data, picks an empty view and refills the bottom bar. Without a page context
        // nothing is updated.
        viewModel.onGameDataFound.observe(viewLifecycleOwner) {
            val pageContext = getPageContext() ?: return@observe
            run { this@CartGameFragmentV4.hideLoadingView() }
            // isTracked makes the page-show event fire on the first successful load of this
            // fragment instance only.
            if(!isTracked) {
                isTracked = true
                trackShowCartPage()
            }
            // Any exception from finishRefresh is swallowed, so the list update below still runs.
            runCatching {
                uiBinding.cartGameRefreshRoot.finishRefresh()
            }
            gameSkuListAdapter.setList(viewModel.cartBizData.displayGameSkuAllListWithListStatus)
            // The empty view depends on active filters. For example, if a filter or search matches
            // no games, the "no results" message shows at half the screen height. An empty cart
            // with no filters instead shows the empty-cart state, whose button goes to the mall.
            gameSkuListAdapter.setEmptyView(if (viewModel.isContainsFilterCondition()) {
                uiBinding.recyclerview.getEmptyView(message = "抱歉，没有找到结果").apply {
                    layoutParams = ConstraintParams().apply {
                        height = screenHeight() / 2
                        width = screenWidth()
                    }
                }
            } else {
                com.obnotro.common.core.kit.state.EmptyStateView(pageContext).apply {
                    layoutParams = ConstraintParams().apply {
                        // Caps the empty-cart state view at 350dp of height.
                        matchConstraintMaxHeight = 350.dp.toInt()
                        width = screenWidth()
                    }
                    inflate(
                        tipIconResId = R.drawable.ui_state_empty_cart_img,
                        tipText = "是空车呢，去商店选购吧～",
                        actionBtn = listOf(
                            IUIStateView.ActionBtn(
                                IUIStateView.ActionBtnType.TO_MALL_PAGE,
                                "去逛逛",
                                stateViewClick
                            )
                        )
                    )
                }
            })
            // The bottom bar is shown and refilled from the same cartBizData that filled the list,
            // so totals match the rows on screen.
            uiBinding.cartGameBottomBar.apply {
                ObnotroUIUtil.visible(this)
                inflate(
                    skuCate = cartSkuCate,
                    bizData = viewModel.cartBizData,
                    callback = uiCallback,
                    isContainsFilterCondition = viewModel.isContainsFilterCondition(),
                )
            }
        }

        // On a failed load it clears both loading indicators and shows the network-failed view,
        // whose retry button runs stateViewClick. It then toasts the error message, which is null
        // when e is null.
        viewModel.onGameDataFailed.observe(viewLifecycleOwner) { e ->
            run {
                this@CartGameFragmentV4.hideLoadingView()
                runCatching {
                    uiBinding.cartGameRefreshRoot.finishRefresh()
                }
                this@CartGameFragmentV4.showNetworkFailedView(stateViewClick)
            }
            this@CartGameFragmentV4.showToast(e?.msg)
        }

        // Receives the items whose status changed; a null or empty list is ignored. For one item
        // found in the adapter, only that row is redrawn. If that item is not in the adapter, or
        // more than one item changed (such as after check-all), the whole list is redrawn.
        viewModel.onSkuStatusChanged.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe
            when (it.size) {
                1 -> {
                    val curIndex = gameSkuListAdapter.data.indexOfFirst { listItem ->
                        listItem.skuId == it.first().skuId
                    }
                    if (curIndex >= 0) {
                        gameSkuListAdapter.notifyItemChanged(curIndex)
                    } else {
                        gameSkuListAdapter.notifyDataSetChanged()
                    }
                }

                else -> {
                    gameSkuListAdapter.notifyDataSetChanged()
                }
            }

        }

        viewModel.onGameRecomSlotDataFound.observe(viewLifecycleOwner) {
            val pageContext = getPageContext() ?: return@observe
            // The footer view is created once with a generated id and then reused across every
            // recommendation update.
            if (recommendGameView == null) {
                recommendGameView = CartRecommendGameView(pageContext).apply {
                    id = View.generateViewId()
                    layoutParams = FrameParams(true)
                }
            }
            // Slot data is used only when hasAvailableSlotData is true; otherwise the elvis branch
            // below removes the footer and clears the hint tip.
            viewModel.cartBizData.gameRecomSlotData?.takeIf { it.hasAvailableSlotData }
                ?.let { data ->
                    val recomSkuList = data.recomSkuList
                    // A missing title or an empty SKU list removes the footer even though slot
                    // data exists.
                    if (data.recomSkuSlotTitle == null || recomSkuList.isNullOrEmpty()) {
                        //空的就移除了
                        gameSkuListAdapter.removeFooterView(recommendGameView!!)
                    } else {
                        recommendGameView!!.apply {
                            inflateTitle(data.recomSkuSlotTitle)
                            inflate(uiCallback, data.recomSkuList ?: emptyList())
                            // The parent check stops the same view from being added as a footer
                            // twice; errors from addFooterView are swallowed.
                            if (parent == null) {
                                runCatching {
                                    gameSkuListAdapter.addFooterView(recommendGameView!!)
                                }
                            }
                        }
                    }

                    // A null bottom text shows as an empty hint.
                    uiBinding.cartHintTip.inflate(data.bottomRecomSlotText ?: "")
                } ?: run {
                gameSkuListAdapter.removeFooterView(recommendGameView!!)
                uiBinding.cartHintTip.inflate("")
            }

        }

        // Fires after local changes such as check toggles. It refills the bottom bar and refreshes
        // the discount panel only while the panel is open.
        viewModel.onDataUpdated.observe(viewLifecycleOwner) {
            uiBinding.cartGameBottomBar.apply {
                ObnotroUIUtil.visible(this)
                inflate(
                    skuCate = cartSkuCate,
                    bizData = viewModel.cartBizData,
                    callback = uiCallback,
                    isContainsFilterCondition = viewModel.isContainsFilterCondition(),
                )
            }
            if (uiBinding.cartDiscountDetailsView.showing) {
                uiBinding.cartDiscountDetailsView.updateDiscountDetails(viewModel.cartBizData)
            }
        }

        // Only the success and failure states produce a toast; loading is ignored.
        viewModel.onGameItemAddedToWish.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    this@CartGameFragmentV4.showToast("添加成功")
                }

                is UIBizState.OnBizFailed -> {
                    this@CartGameFragmentV4.showToast(it.error.msg)
                }

                else -> Unit
            }
        }

        //成功的话是返回某个skuId对应的PLPItemUI
        viewModel.onGameSkuAddedToCart.observe(viewLifecycleOwner) {
            // A successful add shows a toast, tracks the returned item when present and reloads
            // the cart with the loading view so the new SKU appears.
            when (it) {
                is UIBizState.OnBizSuccess -> {
                        this@CartGameFragmentV4.showToast("添加成功")
                    it.data?.let { d -> trackAddCartSuccessful(d) }
                    pageRefresh(usePullToRefresh = false)
                }

                is UIBizState.OnBizFailed -> {
                    this@CartGameFragmentV4.showToast(it.error.msg)
                }

                else -> Unit
            }
        }

        // Success needs no UI work here; only a failure is reported to the user.
        viewModel.onGameSkuCountModified.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    //无需处理
                }

                is UIBizState.OnBizFailed -> {
                    this@CartGameFragmentV4.showToast(it.error.msg)
                }

                else -> Unit
            }
        }

        // Both single deletes and batch deletes end here. A null or empty result returns after the
        // toast, with no row removed and no tracking.
        viewModel.onGameItemBatchDeleted.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    this@CartGameFragmentV4.showToast("删除成功")
                    val data = it.data?.ifEmpty { null } ?: return@observe
                    // The index is looked up again for each deleted SKU because removeAt shifts
                    // the positions of later rows. Ids not present in the adapter are skipped, and
                    // errors from removeAt are swallowed.
                    data.forEach {
                        val index =
                            gameSkuListAdapter.data.indexOfFirst { listItem ->
                                listItem.skuId == it.skuId
                            }
                        if (index >= 0) {
                            runCatching {
                                gameSkuListAdapter.removeAt(index)
                            }
                        }
                    }
                    trackDeleteSkus(selectSkuIds = data.map { it.skuId })
                }

                is UIBizState.OnBizFailed -> {
                    this@CartGameFragmentV4.showToast(it.error.msg)
                }

                else -> Unit
            }
        }

        viewModel.autoReceiveGiftPackEvent.observe(viewLifecycleOwner) { bizState ->
            if (bizState is UIBizState.OnBizSuccess) {
                // The data pair is the received coupon and a success flag; a toast appears only
                // when the flag is true, worded differently for member coupons.
                val (couponGainBean, isGainSuc) = bizState.data ?: return@observe
                if (isGainSuc) {
                    trackCouponAutoReceivedEvent(couponGainBean)
                    val content = if (couponGainBean.isMemberCoupon) {
                        "已自动帮您领取了会员券"
                    } else {
                        "已自动帮您领取了1张优惠券"
                    }
                    this@CartGameFragmentV4.showToast(content)
                }
            }

        }

        // Carries the order payload after gameSkuRequestToSubmitOrder; a null payload or a missing
        // page context stops navigation. The third argument is false once the user has opened the
        // piece-coupon page.
        viewModel.gameToSubmitOrderEvent.observe(viewLifecycleOwner) {
            val pageContext = getPageContext() ?: return@observe
            it ?: return@observe
            pageContext.submitOrderFromCartGame(
                SiteAreaEnum.ABROAD.key,
                it,
                !hasClickedPieceCoupon,
            )
        }
    }

    /**
     * The first load takes the pull-to-refresh path of pageRefresh with its default arguments.
     */
    override fun lazyLoadData() {
        pageRefresh()
    }

    /**
     * listItemDecoration
     * 列表数据
     * 推荐数据
     * 底部
     * 筛选tab 排序tab
     */
    private val listItemDecoration: SimplePLPSpaceItemLine by lazy { SimplePLPSpaceItemLine() }
    /**
     * Rows report clicks, checks, count changes and deletes through uiCallback.
     */
    private val gameSkuListAdapter: CartGameListAdapterV2 by lazy { CartGameListAdapterV2(uiCallback) }
    private var recommendGameView: CartRecommendGameView? = null//推荐商品
    /**
     * A constant GAME, so the skuType branches in inflateGameToolbar and onQuickFiltersResult
     * always take their GAME path.
     */
    private val skuType = SkuTypeOption.GAME
    /**
     * Dialog filter groups, including the price range group; replaced on load and on every dialog
     * result, and reset by resetGameAllFilters.
     */
    private val mallGameFilterDialogData: MutableList<MallFilterGroupUIData> by lazy { mutableListOf<MallFilterGroupUIData>() }//筛选列表
    /**
     * A mixed list of group and single-item quick filters; updateQuickFilters and
     * resetGameAllFilters handle both kinds.
     */
    private val mallGameQuickFilters: MutableList<UIBeanObject> by lazy { mutableListOf<UIBeanObject>() } // 快捷筛选列表

    /**
     * Starts as loading, so the filter button is inert until mallFiltersEvent delivers a success.
     */
    private var filtersDataLoadState: UIBizState<*> = UIBizState.OnBizLoading()
    private var isTracked = false
    /**
     * 点击事件回调
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View) -> Unit = { actionType, _ ->
        when (actionType) {
            // Both retry types hide the failure view before reloading, so the list is not covered
            // when new data arrives.
            IUIStateView.ActionBtnType.FAILED_TO_RETRY, IUIStateView.ActionBtnType.EMPTY_TO_RETRY -> {
                run { this@CartGameFragmentV4.hideNetworkFailedView() }
                pageRefresh()
            }

            IUIStateView.ActionBtnType.TO_MALL_PAGE -> {

                // Opens the main activity on the landing tab given by the bundle value.
                routing(
                    "/appui/home/MainActivity",
                    bundleOf("key_page_landing_tab" to 21)
                )
            }

            else -> Unit
        }
    }

    /**
     * Every reload starts at the top of the list. With usePullToRefresh false, the loading view is
     * shown and the fetch is sent straight away.
     */
    private fun pageRefresh(
        withLoading: Boolean = true,
        usePullToRefresh: Boolean = true,
    ) {
        uiBinding.recyclerview.scrollToPosition(0)
        if (!usePullToRefresh) {
            run { this@CartGameFragmentV4.showLoadingView() }
        }
        if (usePullToRefresh) {
            uiBinding.cartGameRefreshRoot.apply {
                finishRefresh()
                // After the current refresh is finished, if autoRefresh() starts a new one the
                // fetch is left to the refresh listener; if it returns false the request is built
                // and sent here.
                if (!autoRefresh()) {
                    // The request takes the view model's selected filter items, sort option and
                    // search keyword. The price range is always null here.
                    val filterParam =
                        MallParamsV3.MallFilterParam(
                            selectedFilterItems = viewModel.selectedFilterItems,
                            selectedPriceRange = null
                        )
                    val requestData = MallParamsV3.createByCartGameSku(
                        sortingBy = viewModel.selectedSortingOption,
                        filterParams = filterParam,
                        searchWord = viewModel.usedSearchKeyword,
                    )
                    viewModel.fetchGamePrimaryData(requestData)
                }
            }
        } else {
            val filterParam =
                MallParamsV3.MallFilterParam(
                    selectedFilterItems = viewModel.selectedFilterItems,
                    selectedPriceRange = null
                )
            val requestData = MallParamsV3.createByCartGameSku(
                sortingBy = viewModel.selectedSortingOption,
                filterParams = filterParam,
                searchWord = viewModel.usedSearchKeyword,
            )
            viewModel.fetchGamePrimaryData(requestData)
        }

    }

    /**
     * A single object serves the cart rows, the bottom bar and the recommendation grid, so their
     * events share the handlers below.
     */
    private val uiCallback = object : CartItemWrapperView.Callback,
        CartBottomBarV2.Callback,
        CartGameRecomSlotGridItemView.Callback {
        // Rows read whether invalid SKUs are shown, and the invalid list itself, live from
        // cartBizData on each access.
        override val invalidGameSkuVisible: Boolean get() {
            return viewModel.cartBizData.showInvalidItem
        }

        override val allInvalidGameSku: List<CartGameItemWrapperData> get() {
            return viewModel.cartBizData.gameSkuInvalidList
        }

        // handleItemCheckAction reads data.isChecked to choose between check-on and check-off
        // before modifyCheckStatus is called; swapping the two calls could change which request is
        // sent.
        override fun onGameItemCheckClicked(data: CartGameItemWrapperData) {
            handleItemCheckAction(data)
            viewModel.modifyCheckStatus(data)
        }

        override fun onGameItemClicked(data: CartGameItemWrapperData) {
            handleItemClick(data)
        }

        override fun clickAddWish(data: CartGameItemWrapperData) {
            handleItemAddToWish(data)
        }

        override fun clickDelete(data: CartGameItemWrapperData) {
           handleItemDelete(data)
        }

        // The plus and minus buttons both go through onGameSkuAddToCart, with isDecrease set only
        // for minus.
        override fun onItemRequestPlusCount(item: PLPItemUIData): Boolean {
            viewModel.onGameSkuAddToCart(item, isClickEditButton = true)
            return false
        }

        override fun onItemRequestMinusCount(item: PLPItemUIData): Boolean {
            viewModel.onGameSkuAddToCart(item, isDecrease = true, isClickEditButton = true)
            return false
        }

        override fun onItemSkuCountLimitedByPurchasableCountTip(data: CartGameItemWrapperData) {
            //已达到商品可购买数量上限
            this@CartGameFragmentV4.showToast("超过限购数量")
        }

        // After a check-all toggle the discount panel is closed if it is open.
        override fun onBottomBarAllCheckboxClicked() {
            handleBottomAllCheckClicked()
            viewModel.modifyAllCheckStatus()
            if (uiBinding.cartDiscountDetailsView.showing) {
                dismissDiscountDetails()
            }
        }

        override fun onBottomBarOffDetailsClicked() {
            handleBottomDiscountDetailsClicked()
        }

        override fun onBottomBarConfirmBtnClicked(view: View) {
            handleBottomConfirmClicked()
        }

        // Does nothing when cartBizData has no target piece coupon.
        override fun onBottomBarPieceCouponClicked(view: View) {
            viewModel.cartBizData.targetPieceCoupon?.let {
                trackBottomBarPieceCouponClicked()
                handleBottomPieceCouponClicked(targetCoupon = it)
            }
        }

        override fun onBottomBarPieceCouponShowed(view: View) {
            trackShowScrapeTip()
        }

        override fun onShowInvalidSkuSwitchClicked(view: View) {
            toggleShowInvalidGameSkuSwitch()
        }

        override fun onClearAllInvalidSkuBtnClicked(view: View) {
            handleDeleteAllInvalidGameSku()
        }

        override fun onRecomSlotAddCartClicked(data: PLPItemUIData, view: View) {
            handleRecomSkuAddCartClicked(data)
        }

        override fun onItemClicked(item: PLPItemUIData, view: View) {
            handleRecomSkuClicked(item)
        }


    }

    /**
     * Checking an item inside the discount panel redraws the panel right away with the updated
     * cartBizData.
     */
    private val discountDetailCallback = object : CartDiscountDetailsViewV2.Callback {
        override fun onCheckedItemClick(data: CartGameItemWrapperData) {
            handleItemCheckAction(data)
            viewModel.modifyCheckStatus(data)
            uiBinding.cartDiscountDetailsView.updateDiscountDetails(viewModel.cartBizData)
        }

        override fun onCloseClick() {
            dismissDiscountDetails()
        }

    }

    /**
     * Without a page context the click is ignored.
     */
    fun  handleBottomAllCheckClicked(){
        if(getPageContext() ==null) return
        viewModel.toggleGameCheckAll()
    }

    private fun handleItemCheckAction(data: CartGameItemWrapperData){
        if(getPageContext() ==null) return
        if (data.isChecked) {
            viewModel.requestGameCheckOff(data)
        } else {
            viewModel.requestGameCheckOn(data)
        }
    }

    /**
     * The bottom bar's discountDetailsVisible flag copies the panel's showing state after the
     * toggle, and the show event is tracked only when the panel opens.
     */
    fun handleBottomDiscountDetailsClicked() {
        if(getPageContext() ==null) return
        uiBinding.cartDiscountDetailsView.toggleDisplay(
            viewModel.cartBizData,
            discountDetailCallback
        )
        uiBinding.cartGameBottomBar.discountDetailsVisible = uiBinding.cartDiscountDetailsView.showing
        if (uiBinding.cartDiscountDetailsView.showing) {
            trackShowDiscountDetail()
        }
    }

    /**
     * In manage mode the button deletes every checked SKU. Otherwise it tracks the first element,
     * the SKU id, of each checked (id, count) pair and asks the view model to submit; navigation
     * happens later in the gameToSubmitOrderEvent observer.
     */
    fun handleBottomConfirmClicked() {
        if(getPageContext() ==null) return
        if (viewModel.cartBizData.isManage) {
            viewModel.deleteAllCheckedGameSku()
        } else {
            val nums =
                viewModel.cartBizData.submitGameSkuIdCountList
            trackPaySkus(selectSkuIds = nums.map { it.first })
            viewModel.gameSkuRequestToSubmitOrder()
        }
    }

    /**
     * Opens the coupon page with the current optimal coupon, the target coupon and the checked
     * SKU-count list. The result comes back to onActivityResult under
     * REQUEST_CODE_TO_PIECE_COUPON. The flag is set only when an activity is attached.
     */
    fun handleBottomPieceCouponClicked(targetCoupon: CouponSkuCalculator.OptimalCoupon){
        activity?.let {
            it.toPieceCouponFromCartGame(
                siteArea = SiteAreaEnum.ABROAD.key,
                currentCoupon = (viewModel.cartBizData.optimalCoupon),
                pieceTargetCoupon = (targetCoupon),
                preCheckSkuIdCountList = (viewModel.cartBizData.submitGameSkuIdCountList),
                requestCode = REQUEST_CODE_TO_PIECE_COUPON,
            )
            hasClickedPieceCoupon = true
        }
    }


    /**
     * 切换开关，假如选者隐藏，则切换后显示
     */
    fun toggleShowInvalidGameSkuSwitch() {
        if(getPageContext() ==null) return
        viewModel.toggleShowInvalidGameSkuSwitch()
    }

    /**
     * Tracks and deletes without checking the page context, unlike the other handlers.
     */
    fun handleDeleteAllInvalidGameSku(){
        trackClearInvalidSkus()
        viewModel.deleteAllInvalidGameSku()
    }

    fun isDiscountDetailShowing() = uiBinding.cartDiscountDetailsView.showing
    fun isSortingOptionDialogShowing() = uiBinding.mallGameToolBar.sortingOptionDialogShowing

    /**
     * Closes the panel and clears the bottom bar's discountDetailsVisible flag together so the two
     * stay consistent.
     */
    fun dismissDiscountDetails(){
        uiBinding.cartDiscountDetailsView.dismissDiscountDetails()
        uiBinding.cartGameBottomBar.discountDetailsVisible = false
    }

    fun dismissSortingOptionDialog(){
        uiBinding.mallGameToolBar.dismissSortingOptionDialog()
    }
    /**
     * Rows whose listStateIsValid is false do not open the detail page.
     */
    fun handleItemClick(item: CartGameItemWrapperData) {
        val pageContext = getPageContext() ?: return
        //失效商品不跳转
        if (!item.listStateIsValid) {
            return
        }
        pageContext.toSkuDetail(
            item.skuArea,
            item.skuId
        )
    }

    /**
     * isFromSlot marks the add as coming from the recommendation footer; the result arrives
     * through onGameSkuAddedToCart.
     */
    fun handleRecomSkuAddCartClicked(sku: PLPItemUIData) {
        viewModel.onGameSkuAddToCart(sku, isFromSlot = true)
    }

    fun handleRecomSkuClicked(sku: PLPItemUIData) {
        val pageContext = getPageContext() ?: return
        trackClickRecommendSku(sku.skuId)
        pageContext.toSkuDetail(sku.area, sku.skuId)
    }

    fun handleItemAddToWish(item: CartGameItemWrapperData){
        if(getPageContext() ==null) return
        trackAddWishSku(sku = item)
        viewModel.gameItemAddToWish(item)
    }

    /**
     * A single delete is sent as a one-item batch, so its result is handled by the
     * onGameItemBatchDeleted observer.
     */
    fun handleItemDelete(item: CartGameItemWrapperData){
        if(getPageContext() ==null) return
        trackDeleteSingleSku(selectSkuId = item.skuId)
        viewModel.gameItemBatchDelete(listOf(item))
    }


    /**
     * 筛选弹窗回调
     */
    private val filterDialogCallback = object : MallFiltersDialog.Callback {
        override fun onConfirmClicked(view: View) {
        }


        // Closes the dialog and replaces the stored dialog groups with the returned ones. It then
        // syncs the quick filters and refetches only if a selection differs from
        // sharedFilterItems. Finally it tracks price-status and price-reduction picks.
        override fun onFilterDialogResult(
            filterPriceRange: Pair<Int, Int>?,
            allFilterItems: List<MallFilterItemUIData>,
            allFilterGroups: List<MallFilterGroupUIData>,
            extScenes: MalFilterResultScenes
        ) {
            getPageContext() ?: return

            setFilterDialogShowing(false)// 关闭筛选弹窗

            //mallGameFilterDialogData存储所有的筛选分组条件值，包括价格范围和分组tag/属性
            mallGameFilterDialogData.apply {
                clear()//清除原有的筛选数据
                addAll(allFilterGroups)//添加新的筛选数据
            }

            // Quick filters are synced before the change check so the toolbar already shows the
            // new selection when the reload starts.
            updateQuickFilters(targetFilterItems = allFilterItems)//更新快捷筛选
            checkFiltersHasUpdated(
                targetFilterItems = allFilterItems,
                scenes = extScenes
            )

            //打点
            allFilterItems.find { it.groupType == MallGameFilterType.PRICE_STATUS && it.isSelected }
                ?.let {
                    trackPriceStatusClick(it)
                }

            allFilterItems.find { it.groupType == MallGameFilterType.PRICE_EDUCTION && it.isSelected }
                ?.let {
                    trackPriceReducedClick()
                }
        }

        override fun onPostFiltersReset(view: View) {
        }
    }

    /**
     * 搜索条件重置
     */
    private fun resetSearchKeyword() {
        // Clearing the keyword here means a filter-triggered reload does not keep the old search
        // term.
        viewModel.usedSearchKeyword = ""
    }

    private val toolbarCallback = object : MallGamePLPToolBar.Callback {

        // The click is tracked in every state, but the dialog toggles only after filter data has
        // loaded; loading and failed states ignore it.
        override fun onToolbarFilterDialogBtnClicked(view: View) {
            if(getPageContext() ==null) return
            trackFilterClick()
            when (val state = filtersDataLoadState) {
                is UIBizState.OnBizLoading -> {
                }

                is UIBizState.OnBizFailed -> {
                }

                is UIBizState.OnBizSuccess -> {
                    setFilterDialogShowing(value = isFilterDialogShowing().not())
                }
            }

        }

        // Choosing the option already selected does nothing. Otherwise the new option is stored in
        // the view model before pageRefresh reads it for the request.
        override fun onSortingOptionResult(sortingOption: SortingOption, view: View) {
            if(getPageContext() ==null) return
            if (sortingOption == viewModel.selectedSortingOption) return
            trackMallSortingBtnClickedEvent(sortingOption)
            viewModel.selectedSortingOption = sortingOption
            pageRefresh()
        }

        /**
         * 列表中的跳转快速筛选
         * extScenes：是否触发免费筛选逻辑
         * quickFilterPriceRange：价格区间
         * allQuickFilterItems：选中的所有筛选条件
         */
        override fun onQuickFiltersResult(
            quickFilterPriceRange: Pair<Int, Int>,
            allQuickFilterItems: List<MallFilterItemUIData>,
            extScenes: MalFilterResultScenes
        ) {
            // updateDialogFilters copies the quick selections into the dialog groups so the dialog
            // opens in step. The same change check then decides whether to reload.
            if(getPageContext() ==null) return
            when (skuType) {
                SkuTypeOption.GAME -> {

                    //筛选数据更新
                    updateDialogFilters(allQuickFilterItems)
                    checkFiltersHasUpdated(
                        targetFilterItems = allQuickFilterItems,
                        scenes = extScenes
                    )
                    //打点
                    allQuickFilterItems.find { it.groupType == MallGameFilterType.PRICE_STATUS && it.isSelected }
                        ?.let {
                            trackPriceStatusClick(it)
                        }

                    allQuickFilterItems.find { it.groupType == MallGameFilterType.PRICE_EDUCTION && it.isSelected }
                        ?.let {
                            trackPriceReducedClick()
                        }
                }

                else -> {
                    //do nothing
                }
            }
        }

        // Runs the search, which also resets sorting and filters, and marks cartBizData as
        // searching only for a non-blank keyword.
        override fun onInputKeywordResult(keyword: String) {
            trackSearchClickedEvent(keyword)
            handleKeywordSearchAction(keyword)
            viewModel.cartBizData.hasSearchWord = keyword.isNotBlank()
        }

        // Reloads only when a keyword was actually in use; the search flag is cleared either way.
        override fun onCancelSearchModeClicked() {
            if (viewModel.usedSearchKeyword.isNotBlank()) {
                handleKeywordSearchAction("")
            }
            viewModel.cartBizData.hasSearchWord = false
        }
    }

    /**
     * Redraws the toolbar's quick filters from mallGameQuickFilters; called after loading and
     * after a reset.
     */
    private fun inflateGameToolbar() {
        when (skuType) {
            SkuTypeOption.GAME -> {
                uiBinding.mallGameToolBar.apply {
                    inflateQuickFilters(mallGameQuickFilters)
                }
            }

            else -> Unit
        }
    }

    /**
     * Copies each changed selection from the dialog or quick-filter result into sharedFilterItems.
     * For example, if the result has item A selected and the shared copy of A is not, the copy
     * becomes selected and a reload follows. A target with no shared match, such as a price range
     * item, causes no reload.
     */
    private fun checkFiltersHasUpdated(
        targetFilterItems: List<MallFilterItemUIData>,
        scenes: MalFilterResultScenes
    ) {
        getPageContext() ?: return

        var hasUpdated = false

        targetFilterItems.forEach { targetItem ->
            val needToUpdate = viewModel.sharedFilterItems.find {
                it.equalWithItem(targetItem) && it.isSelected != targetItem.isSelected
            }

            if (needToUpdate != null) {
                hasUpdated = true
                needToUpdate.isSelected = targetItem.isSelected
            }
        }

        // Only the PRICE_RANGE_RESTED_BY_FREE scene shows a toast, telling the user that
        // conflicting choices fell back to free items.
        runCatching {
            when (scenes) {
                MalFilterResultScenes.PRICE_RANGE_RESTED_BY_FREE -> {
                    this@CartGameFragmentV4.showToast("您选中的筛选项条件有冲突，优先显示免费商品~"
                    )
                }

                else -> Unit
            }
        }

        // On a change the keyword is cleared before pageRefresh so the request uses filters alone.
        if (hasUpdated) {
            resetSearchKeyword()
            pageRefresh()
        }

        // The filter button is highlighted when any shared item is selected; an empty list leaves
        // it unhighlighted.
        uiBinding.mallGameToolBar.isFiltersBtnSelected = (
            viewModel.sharedFilterItems.takeIf { it.isNotEmpty() }
                ?.find { it.isSelected } != null
        )

    }

    /**
     * Matches each target item against single quick-filter items and the items inside quick-filter
     * groups using equalWithItem. The toolbar UI is re-synced only when at least one selection
     * actually flipped.
     */
    private fun updateQuickFilters(targetFilterItems: List<MallFilterItemUIData>) {
        var hasUpdated = false

        targetFilterItems.forEach { targetItem ->

            mallGameQuickFilters.forEach { uiBeanObject ->
                when (uiBeanObject) {
                    is MallFilterGroupUIData -> {
                        uiBeanObject.filterItems.find { it.equalWithItem(targetItem) }
                            ?.apply {
                                if (isSelected != targetItem.isSelected) {
                                    hasUpdated = true
                                    isSelected = targetItem.isSelected
                                }
                            }
                    }

                    is MallFilterItemUIData -> {
                        if (uiBeanObject.equalWithItem(targetItem) && uiBeanObject.isSelected != targetItem.isSelected) {
                            hasUpdated = true
                            uiBeanObject.isSelected = targetItem.isSelected
                        }
                    }

                    else -> Unit
                }
            }
        }

        if (hasUpdated) {
            uiBinding.mallGameToolBar.syncQuickFiltersUIStatus()
        }
    }

    /**
     * Sets the selection of every matching dialog item with no change check. No UI work is needed
     * because the list is handed to the dialog the next time it is shown.
     */
    private fun updateDialogFilters(targetFilterItems: List<MallFilterItemUIData>) {

        targetFilterItems.forEach { targetItem ->
            mallGameFilterDialogData.forEach { dataGroup ->
                dataGroup.filterItems.find { it.equalWithItem(targetItem) }
                    ?.apply {
                        isSelected = targetItem.isSelected
                    }
            }
        }
    }

    /**
     * 处理关键词搜索操作
     * 输入关键字查询、重置搜索状态
     */
    private fun handleKeywordSearchAction(keyword: String) {
        if(getPageContext() ==null) return
        if (keyword.isBlank() && uiBinding.mallGameToolBar.supportSearch) {
        }

        // The keyword is stored first so the reload at the end uses it.
        viewModel.usedSearchKeyword = keyword

        // Sorting is reset to default in the toolbar, then read back from the toolbar, so the view
        // model and the toolbar agree on the sort used by the reload.
        uiBinding.mallGameToolBar.resetSortingOptions(SortingOption.DEFAULT_SORT, false)
        viewModel.selectedSortingOption = uiBinding.mallGameToolBar.currentSortingType

        resetGameAllFilters()
        pageRefresh()
    }

    /**
     * 重置一些筛选项
     */
    private fun resetGameAllFilters() {
        // Clears all filter state: it closes an open dialog, resets the dialog groups and quick
        // filters, redraws the toolbar, unselects the shared items and unhighlights the filter
        // button.
        if (isFilterDialogShowing()) {
            setFilterDialogShowing(false)
        }

        mallGameFilterDialogData.forEach { it.reset() }

        mallGameQuickFilters.forEach {
            when (it) {
                is MallFilterGroupUIData -> {
                    it.reset()
                }

                is MallFilterItemUIData -> {
                    it.isSelected = false
                }

                else -> Unit
            }
        }

        inflateGameToolbar()

        viewModel.sharedFilterItems.forEach { it.isSelected = false }

        uiBinding.mallGameToolBar.isFiltersBtnSelected = false
    }

    /**
     * A submitted order posts onPaySuccessEvent, which reloads the cart with the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitOrderSuccessEvent(bean: SubmitOrderSuccessEvent) {
        viewModel.onPaySuccessEvent.postValue(Unit)

    }

    /**
     * 支付成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(bean: PaySuccessBean) {
        // Only payment types 0 and 2 trigger a reload; every other type is ignored.
        when {
            bean.type == 0 -> {
                viewModel.onPaySuccessEvent.postValue(Unit)
            }

            bean.type == 2 -> {
                viewModel.onPaySuccessEvent.postValue(Unit)
            }
        }
    }


    override val useEventBus: Boolean get() {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results from any launched page are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_TO_PIECE_COUPON -> {
                //更新选中游戏
                val recheckedSkuIds =
                    data?.getStringArrayExtra("key_page_result_sku_ids_array")
                        ?.toList() ?: emptyList()
                viewModel.onPieceCouponPageResult(recheckedSkuIds)
                uiBinding.recyclerview.scrollToPosition(0)
                pageRefresh(withLoading = true, usePullToRefresh = false)
            }
        }
    }

}
