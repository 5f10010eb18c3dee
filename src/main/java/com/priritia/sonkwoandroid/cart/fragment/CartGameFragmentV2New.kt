/*
 * Runs the game tab of the shopping cart: a pull-to-refresh list of cart items with a
 * recommendation footer, a bottom bar for check-all, discount details, checkout or delete, and a
 * price-off-only switch. Every user action reaches one shared callback object, which forwards it
 * to CartViewModel. The view model answers through LiveData events that update the adapter,
 * toasts, footer and bottom bar. Every reload, whether from lazyLoadData, pull-to-refresh, the
 * retry button, the coupon page result or a pay-success EventBus message, goes through
 * pageRefresh. hasClickedPieceCoupon carries a visit to the coupon page forward to the later order
 * submission.
 */
package com.priritia.sonkwoandroid.cart.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.toggleSelected
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingForResult
import com.obnotro.base.router.submitOrderFromCartGame
import com.obnotro.base.router.toSkuDetail
import com.obnotro.base.router.bean.CouponRoutingBean
import com.obnotro.base.router.bean.result.CartRoutingParamBean
import com.obnotro.common.core.kit.state.EmptyStateView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.priritia.R
import com.priritia.databinding.CartGameFragmentViewV2NewBinding
import com.priritia.sonkwoandroid.cart.ICartPage
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivityV2New
import com.priritia.sonkwoandroid.cart.adapterv2.CartGameListAdapterV2
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.kit.CartBottomBarV2
import com.priritia.sonkwoandroid.cart.kit.CartGameRecomSlotGridItemView
import com.priritia.sonkwoandroid.cart.kit.CartItemWrapperView
import com.priritia.sonkwoandroid.cart.kit.CartRecommendGameView
import com.priritia.sonkwoandroid.cart.kit.CartShowPriceOffOnlySwitchView
import com.priritia.sonkwoandroid.cart.model.CartViewModel
import com.priritia.sonkwoandroid.cart.trackAddCartSuccessful
import com.priritia.sonkwoandroid.cart.trackAddWishSku
import com.priritia.sonkwoandroid.cart.trackBottomBarPieceCouponClicked
import com.priritia.sonkwoandroid.cart.trackClearInvalidSkus
import com.priritia.sonkwoandroid.cart.trackClickRecommendSku
import com.priritia.sonkwoandroid.cart.trackCouponAutoReceivedEvent
import com.priritia.sonkwoandroid.cart.trackDeleteSingleSku
import com.priritia.sonkwoandroid.cart.trackDeleteSkus
import com.priritia.sonkwoandroid.cart.trackPaySkus
import com.priritia.sonkwoandroid.cart.trackShowCartPage
import com.priritia.sonkwoandroid.cart.trackShowDiscountDetail
import com.priritia.sonkwoandroid.cart.trackShowScrapeTip
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the ICartPage for the game category, and routes manage-mode entry and exit to the view
 * model's game handling.
 */
class CartGameFragmentV2New :
    ObnotroBaseUIFragment<CartViewModel, CartGameFragmentViewV2NewBinding>(R.layout.fragment_cart_game_v2_new, true), ICartPage {
    
    companion object {
        /**
         * Passed to routingForResult in handleBottomPieceCouponClicked and matched in
         * onActivityResult, where it is only handled when the result code is RESULT_OK.
         */
        private const val REQUEST_CODE_TO_PIECE_COUPON = 106
        @JvmStatic
        fun newInstance():CartGameFragmentV2New{
            return CartGameFragmentV2New()
        }
    }

    /**
     * 是否点击过刮刮卡图标
     */
    private var hasClickedPieceCoupon = false
    
    /**
     * Read again on every access instead of being cached. It is null when the host is not
     * ShoppingCartActivityV2New or when no activity is attached, and then initParams skips the
     * pre-check step.
     */
    private val cartRoutingParam: CartRoutingParamBean?
        get() = (activity as? ShoppingCartActivityV2New)?.routingInfo
    
    /** 游戏列表底部的推荐位 View, 没有数据时不展示. */
    private lateinit var recommendGameView: CartRecommendGameView
    
    /** 游戏列表的间距装饰 */
    private val listItemDecoration by lazy { SimplePLPSpaceItemLine() }
    
    /** 游戏模块 - 商品列表 adapter */
    private val gameSkuListAdapter by lazy {
        // Gets the same uiCallback as the bottom bar and the switch, so all clicks end up in this
        // fragment's handlers. The lazy delegate is first evaluated in initView, after
        // construction, so uiCallback is already set even though it is declared below.
        CartGameListAdapterV2(uiCallback)
    }

    /**
     * Makes trackShowCartPage fire only on the first successful game load of this fragment
     * instance, not on later refreshes.
     */
    var isTracked = false

    /**
     * A single object implements four callback interfaces, so the list items, bottom bar,
     * price-off switch and recommendation grid share one dispatch point into the handlers below.
     */
    private val uiCallback = object : CartItemWrapperView.Callback,
        CartBottomBarV2.Callback, CartShowPriceOffOnlySwitchView.Callback,
        CartGameRecomSlotGridItemView.Callback {
        // Both getters read the view model live, so the adapter sees the current invalid-item
        // switch and list each time it asks, without being told when they change.
        override val invalidGameSkuVisible: Boolean get() = viewModel.cartBizData.showInvalidItem
        override val allInvalidGameSku: List<CartGameItemWrapperData> get() = viewModel.cartBizData.gameSkuInvalidList
        override fun clickAddWish(data: CartGameItemWrapperData) = handleItemAddToWish(data)
        override fun clickDelete(data: CartGameItemWrapperData) = handleItemDelete(data)
        override fun onItemSkuCountLimitedByPurchasableCountTip(data: CartGameItemWrapperData) {}
        override fun onGameItemCheckClicked(data: CartGameItemWrapperData) = handleItemCheckAction(data)
        override fun onGameItemClicked(data: CartGameItemWrapperData) = handleItemClick(data)
        override fun onBottomBarAllCheckboxClicked() = handleBottomAllCheckClicked()
        override fun onBottomBarOffDetailsClicked() = handleBottomDiscountDetailsClicked()
        override fun onBottomBarConfirmBtnClicked(view: View) = handleBottomConfirmClicked()
        override fun onBottomBarPieceCouponClicked(view: View) {
            handleBottomPieceCouponClicked()
            // Tracking runs after navigation has been requested and records whether the
            // price-off-only filter is active.
            this@CartGameFragmentV2New.trackBottomBarPieceCouponClicked(viewModel.cartBizData.showPriceOffOnly)
        }
        override fun onBottomBarPieceCouponShowed(view: View) {
            this@CartGameFragmentV2New.trackShowScrapeTip()
        }

        override fun onCartShowOffOnlySwitchClicked(view: View) = toggleShowOffPriceOnlySwitch()
        override fun onShowInvalidSkuSwitchClicked(view: View) = toggleShowInvalidGameSkuSwitch()
        override fun onClearAllInvalidSkuBtnClicked(view: View) = handleDeleteAllInvalidGameSku()
        override fun onRecomSlotAddCartClicked(data: PLPItemUIData, view: View) = handleRecomSkuAddCartClicked(data)
        override fun onItemClicked(item: PLPItemUIData, view: View) = handleRecomSkuClicked(item)
        // Both count requests for recommended items return false without changing anything.
        override fun onItemRequestMinusCount(item: PLPItemUIData): Boolean = false
        override fun onItemRequestPlusCount(item: PLPItemUIData): Boolean = false
    }
    
    override val cartSkuCate: SkuTypeOption get() = SkuTypeOption.GAME
    override fun enterManageMode() = viewModel.handleGameManageMode(true)
    override fun exitManageMode() = viewModel.handleGameManageMode(false)
    
    override fun initParams(): Boolean {
        // Hands routed pre-checked ids to the view model only when the host supplies them; when
        // there are none, the view model is not called at all.
        cartRoutingParam?.preCheckedGameSkuIds?.let { preCheckedSkuIds ->
            viewModel.inflatePreCheckSkuIds(preCheckedSkuIds)
        }
        return true
    }
    
    override fun initData() {}
    
    override fun initView() {
        uiBinding.cartGameShowPriceOffOnlySwitch.inflate(uiCallback)

        uiBinding.recyclerview.let { view ->
            view.removeItemDecoration(listItemDecoration)
            view.addItemDecoration(listItemDecoration)
            // With the animator removed, the notifyItemChanged calls made from onSkuStatusChanged
            // redraw rows without a change animation.
            view.itemAnimator = null
            view.layoutManager = LinearLayoutManager(view.context)
            view.adapter = gameSkuListAdapter
        }
        
        uiBinding.cartGameRefreshRoot.let { view ->
            view.setEnableRefresh(true)
            // Only pull-to-refresh is active. pageRefresh(false) is used there because the refresh
            // header already shows progress.
            view.setEnableLoadMore(false)
            view.setEnableAutoLoadMore(true)
            view.setEnableFooterFollowWhenNoMoreData(true)
            view.setOnRefreshListener {
                pageRefresh(false)
            }
        }
    }
    
    override fun initObserver() {
        /** 付款成功后刷新页面 */
        viewModel.onPaySuccessEvent.observe(viewLifecycleOwner) {
            // This event is posted by paySuccess from EventBus, and the reload shows the loading
            // view.
            pageRefresh(true)
        }
        /** 游戏模块主数据获取成功 */
        viewModel.onGameDataFound.observe(viewLifecycleOwner) {
            
            // Without a page context the observer returns early, leaving both the loading view and
            // the refresh header as they were.
            val pageCtx = getPageContext() ?: return@observe

            hideLoadingView()

            /** 购物车查询成功数据回调 */
            if (!isTracked) {
                isTracked = true
                this.trackShowCartPage(viewModel.cartBizData.showPriceOffOnly)
            }
            
            gameSkuListAdapter.let { view ->
                val list = viewModel.cartBizData.displayGameSkuAllListWithListStatus
                // Replaces the adapter data with the view model's full display list, which
                // includes list status entries.
                view.setList(list)
                // 没有商品时展示空页面
                view.setEmptyView(EmptyStateView(pageCtx).apply {
                    inflate(
                        tipIconResId = R.drawable.ui_state_empty_cart_img,
                        tipText = "是空车呢，去商店选购吧～",
                        actionBtn = listOf(
                            IUIStateView.ActionBtn(
                                IUIStateView.ActionBtnType.TO_MALL_PAGE,
                                btnText = "去逛逛",
                                onClick = stateViewClick
                            )
                        )
                    )
                })
            }
            
            uiBinding.cartGameRefreshRoot.let { view ->
                runCatching { view.finishRefresh() }
            }
            
            // The bottom bar is only made visible here and in onDataUpdated; the failure path
            // leaves it unchanged.
            uiBinding.cartGameBottomBar.let { ObnotroUIUtil.visible(it) }
            
        }
        
        /** 游戏模块主数据获取失败 */
        viewModel.onGameDataFailed.observe(viewLifecycleOwner) {
            hideLoadingView()
            uiBinding.cartGameRefreshRoot.let { view ->
                runCatching { view.finishRefresh() }
            }
            // The retry button on the failed view goes through stateViewClick with
            // FAILED_TO_RETRY, which hides this view and reloads with loading shown.
            showNetworkFailedView(stateViewClick)
            showToast(it?.msg)
        }

        viewModel.onSkuStatusChanged.observe(viewLifecycleOwner) { changedDatas ->
            if (changedDatas.isNullOrEmpty()) return@observe
            // A single change is found by skuId and only that row is redrawn; for example, a
            // changed sku at index 3 leads to notifyItemChanged(3). If the sku is not in the
            // adapter, or several skus changed, the whole list is redrawn.
            if (changedDatas.size == 1) {
                val changedSkuId = changedDatas.first().skuId
                val index = gameSkuListAdapter.data.indexOfFirst { it.skuId == changedSkuId }
                if (index < 0) {
                    gameSkuListAdapter.notifyDataSetChanged()
                } else {
                    gameSkuListAdapter.notifyItemChanged(index)
                }
            } else {
                gameSkuListAdapter.notifyDataSetChanged()
            }
        }

        /** 游戏推荐 - 推荐位模块主数据获取成功 */
        viewModel.onGameRecomSlotDataFound.observe(viewLifecycleOwner){
            val pageCtx = getPageContext() ?: return@observe

            // 首次使用时创建推荐位 view
            if (!this::recommendGameView.isInitialized) {
                recommendGameView = CartRecommendGameView(pageCtx)
                recommendGameView.id = View.generateViewId()
                recommendGameView.layoutParams = FrameParams(true)
            }

            // 列表底部布局: 猜你喜欢
            viewModel.cartBizData.gameRecomSlotData.let { _gameRecomSlotData ->
                val gameRecomSlotData = _gameRecomSlotData.takeUnless { it?.hasAvailableSlotData == false }
                // The footer is shown only when there is both a title and a non-empty
                // recommendation list.
                if (gameRecomSlotData?.recomSkuSlotTitle != null && gameRecomSlotData.recomSkuList.isNullOrEmpty().not()) {
                    // 写入 view
                    recommendGameView.inflateTitle(gameRecomSlotData.recomSkuSlotTitle)
                    recommendGameView.inflate(uiCallback, gameRecomSlotData.recomSkuList ?: emptyList())
                    // 添加 view
                    if(recommendGameView.parent == null){
                        runCatching { gameSkuListAdapter.addFooterView(recommendGameView) }
                    }
                } else {
                    // 移除 view
                    gameSkuListAdapter.removeFooterView(recommendGameView)
                }

                // 底部提示文案
                uiBinding.cartHintTip.inflate(gameRecomSlotData?.bottomRecomSlotText ?: "")
            }
        }

        viewModel.onDataUpdated.observe(viewLifecycleOwner) {
            uiBinding.cartGameBottomBar.let { ObnotroUIUtil.visible(it) }
        }

        viewModel.onGameItemAddedToWish.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UIBizState.OnBizSuccess -> showToast("添加成功")
                is UIBizState.OnBizFailed -> showToast(state.error.msg)
                else -> Unit
            }
        }

        /** 游戏推荐 - 推荐位商品加购 */
        viewModel.onGameSkuAddedToCart.observe(viewLifecycleOwner){ state ->
            when (state){
                is UIBizState.OnBizSuccess -> {
                    showToast("添加成功")
                    // Tracking only runs when the success state carries the added sku.
                    state.data?.let { trackAddCartSuccessful(sku = it) }
                }
                is UIBizState.OnBizFailed -> showToast(state.error.msg)
                else -> Unit
            }
        }

        viewModel.onGameItemBatchDeleted.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UIBizState.OnBizSuccess -> {
                    showToast("删除成功")
                    // Deleted rows are removed one at a time by skuId, and ids no longer in the
                    // adapter are skipped. The index is looked up again for each item because
                    // every removeAt shifts the positions after it.
                    state.data?.takeIf { it.isNotEmpty() }?.forEach { delItem ->
                        val index = gameSkuListAdapter.data.indexOfFirst {
                            it.skuId == delItem.skuId
                        }
                        if (index >= 0) {
                            runCatching { gameSkuListAdapter.removeAt(index) }
                        }
                    }
                    // Tracks the deleted ids, and is skipped when the result list is null or
                    // empty.
                    state.data?.takeIf { it.isNotEmpty() }?.let {
                        trackDeleteSkus(
                            isClickDiscount = viewModel.cartBizData.showPriceOffOnly,
                            selectSkuIds = it.map { it.skuId },
                        )
                    }
                }
                is UIBizState.OnBizFailed -> showToast(state.error.msg)
                else -> Unit
            }
        }

        /** 自动领取优惠券的反馈事件 */
        viewModel.autoReceiveGiftPackEvent.observe(viewLifecycleOwner) {
            if (it !is UIBizState.OnBizSuccess) return@observe
            // The payload is split into the coupon and a requested flag. Tracking and the toast
            // only happen when the payload is present and the flag is true.
            val (coupon, isRequested) = it.data ?: return@observe
            if (!isRequested) return@observe
            trackCouponAutoReceivedEvent(optimalCoupon = coupon)
            // Member coupons get their own toast text; every other coupon gets the single-coupon
            // text.
            val tip = if (coupon.isMemberCoupon) "已自动帮您领取了会员券" else "已自动帮您领取1张优惠券"
            showToast(tip)
        }

        /** 跳转提交订单 */
        viewModel.gameToSubmitOrderEvent.observe(viewLifecycleOwner) {
            val activityContext = getPageContext() ?: return@observe
            // A null payload is ignored, so no order page is opened.
            it?:return@observe

            // disablePieceCoupon stays true unless the piece-coupon page was opened in this
            // fragment instance. This fragment never sets the flag back to false.
            activityContext.submitOrderFromCartGame(
                siteArea = SiteAreaEnum.ABROAD.key,
                skuIdCountList = it,
                disablePieceCoupon = !hasClickedPieceCoupon)

        }
    }
    
    override fun lazyLoadData() {
        // Makes the first data load for this page, with the loading view shown.
        pageRefresh(true)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_TO_PIECE_COUPON -> {
                // The sku ids come from the result's string array, or an empty list when the extra
                // is missing. They are passed to the view model before the list is scrolled to the
                // top and reloaded.
                viewModel.onPieceCouponPageResult(
                    data?.getStringArrayExtra("key_page_result_sku_ids_array")?.toList()
                        ?: emptyList()
                )
                uiBinding.recyclerview.scrollToPosition(0)
                pageRefresh(true)
            }
        }
    }
    
    private fun pageRefresh(withLoading: Boolean) {
        // The single entry point for reloads. Results come back through onGameDataFound or
        // onGameDataFailed, which both hide the loading view.
        if (withLoading) showLoadingView()
        viewModel.fetchGamePrimaryData()
    }
    
    /**
     * 列表中单个商品的 浏览跳转页
     */
    fun handleItemClick(item: CartGameItemWrapperData) {
        val activityContext = getPageContext() ?: return

        // Items whose list state is not valid are not opened.
        if (item.listStateIsValid.not()) return

        activityContext.toSkuDetail(siteArea = item.skuArea, skuId = item.skuId)

    }
    
    /**
     * 推荐商品的 加购事件
     */
    fun handleRecomSkuAddCartClicked(sku: PLPItemUIData) {
        viewModel.recomGameSkuAddToCart(sku)
    }

    /**
     * 推荐商品的 浏览跳转页
     */
    fun handleRecomSkuClicked(sku: PLPItemUIData) {
        val activityContext = getPageContext() ?: return

        activityContext.toSkuDetail(siteArea = sku.area, skuId = sku.skuId)

        this.trackClickRecommendSku(sku.skuId)
    }
    
    /**
     * 列表中单个商品的 选中事件及其他动作
     */
    private fun handleItemCheckAction(item: CartGameItemWrapperData) {
        // Like most handlers here, the action is ignored while the fragment has no page context.
        getPageContext() ?: return
        // Chooses check-off or check-on from the item's current state. The list is updated later
        // through the view model's events.
        when (item.isChecked) {
            true -> viewModel.requestGameCheckOff(item)
            false -> viewModel.requestGameCheckOn(item)
        }
    }
    
    /**
     * 底部栏 “全选” 事件
     */
    fun handleBottomAllCheckClicked() {
        getPageContext() ?: return
        viewModel.toggleGameCheckAll()
    }
    
    /**
     * 底部栏的 “优惠详情” 事件
     */
    fun handleBottomDiscountDetailsClicked() {
        getPageContext() ?: return
        // toggleDisplay decides whether the panel is showing, and the bottom bar then copies that
        // state. Tracking only fires when the panel opens.
        uiBinding.cartDiscountDetailsView.toggleDisplay(viewModel.cartBizData)
        uiBinding.cartGameBottomBar.discountDetailsVisible = uiBinding.cartDiscountDetailsView.showing
        if (uiBinding.cartDiscountDetailsView.showing) {
            trackShowDiscountDetail()
        }
    }
    
    /**
     * 底部栏的 “结算面板” 事件
     */
    fun handleBottomConfirmClicked() {
        getPageContext() ?: return
        // In manage mode confirm deletes all checked items. Otherwise it asks to submit an order,
        // which comes back as gameToSubmitOrderEvent and opens the order page; tracking sends the
        // first element of each submitted pair.
        if (viewModel.cartBizData.isManage) {
            viewModel.deleteAllCheckedGameSku()
        } else {
            viewModel.gameSkuRequestToSubmitOrder()
            trackPaySkus(
                isClickDiscount = viewModel.cartBizData.showPriceOffOnly,
                selectSkuIds = viewModel.cartBizData.submitGameSkuIds.map { it.first },
            )
        }
    }
    
    /**
     * 底部栏的 “刮刮卡” 事件
     */
    fun handleBottomPieceCouponClicked() {
        // When no activity is attached, nothing is routed and the flag stays unset. When one is
        // attached, the flag is set right after the routing call, whatever result the coupon page
        // later returns.
        activity?.run {
            routingForResult(
                "/appui/coupon/CouponUsageSkuActivity",
                bundleOf(
                    "key_coupon_info" to CouponRoutingBean(
                        couponArea = SiteAreaEnum.ABROAD.key,
                        couponId = viewModel.cartBizData.optimalCoupon?.couponId,
                        pieceTargetCouponId = viewModel.cartBizData.targetPieceCoupon?.couponId,
                        preCheckedSkuIds = viewModel.cartBizData.submitGameSkuIds.map { it.first },
                    )
                ),
                REQUEST_CODE_TO_PIECE_COUPON
            )
            hasClickedPieceCoupon = true
        }
    }
    
    /**
     * 标题栏 “只看折扣商品” 事件
     */
    fun toggleShowOffPriceOnlySwitch() {
        getPageContext() ?: return
        // The switch's current selected state picks the request, and then the state is flipped.
        // For example, an unselected switch sends requestShowPriceOffGameOnly and then becomes
        // selected.
        when (uiBinding.cartGameShowPriceOffOnlySwitch.isSelected) {
            true -> viewModel.cancelShowPriceOffGameOnly()
            false -> viewModel.requestShowPriceOffGameOnly()
        }

        uiBinding.cartGameShowPriceOffOnlySwitch.toggleSelected()

    }
    
    /**
     * 失效商品标题栏的 “显示失效商品” 事件
     */
    fun toggleShowInvalidGameSkuSwitch() {
        getPageContext() ?: return

        viewModel.toggleShowInvalidGameSkuSwitch()

    }
    
    /**
     * 失效商品标题栏的 “清除失效商品” 事件
     */
    fun handleDeleteAllInvalidGameSku() {
        viewModel.deleteAllInvalidGameSku()
        // Tracking fires right after the request, before its outcome is known.
        trackClearInvalidSkus()
    }
    
    /**
     * 列表中单个商品的 加入心愿单事件
     */
    fun handleItemAddToWish(item: CartGameItemWrapperData) {
        getPageContext() ?: return
        viewModel.gameItemAddToWish(item)
        // The tracking call records whether the price-off-only filter is active at the time of the
        // click.
        trackAddWishSku(isClickDiscount = viewModel.cartBizData.showPriceOffOnly, sku = item)
    }
    
    /**
     * 列表中单个商品的 删除事件
     */
    fun handleItemDelete(item: CartGameItemWrapperData) {
        getPageContext() ?: return
        // A single delete reuses the batch call with a one-item list, so its result arrives
        // through onGameItemBatchDeleted, which removes the row.
        viewModel.gameItemBatchDelete(listOf(item))
        trackDeleteSingleSku(isClickDiscount = viewModel.cartBizData.showPriceOffOnly, selectSkuId = item.skuId)
    }
    
    /**
     * Declared after initObserver but set during construction, so it is non-null when the
     * observers use it. It is shared by the empty view and the network-failed view.
     */
    private val stateViewClick = { actionType: IUIStateView.ActionBtnType, _: View ->
        when (actionType) {
            IUIStateView.ActionBtnType.FAILED_TO_RETRY,
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY -> {
                hideNetworkFailedView()
                // Hides the failed view before reloading, so the loading view shows while the
                // request runs.
                pageRefresh(true)
            }
            IUIStateView.ActionBtnType.TO_MALL_PAGE -> {
                // Routes to MainActivity and passes the landing tab value under
                // key_page_landing_tab.
                routing("/appui/home/MainActivity", bundleOf("key_page_landing_tab" to 21))
            }
            else -> Unit
        }
    }

    override val useEventBus: Boolean get() {
        return true
    }

    /**
     * Runs on the main thread and reacts only to beans whose type is 2. postValue hands the event
     * to the onPaySuccessEvent observer, which reloads the page once the view lifecycle is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(bean: PaySuccessBean) {
        if (bean.type == 2) {
            viewModel.onPaySuccessEvent.postValue(Unit)
        }
    }
}
