/*
 * Shows the game section of the shopping cart: a list of cart items, a price-off-only switch, a
 * bottom bar and a recommendation footer, all drawn from viewModel.cartBizData. User actions reach
 * the fragment through the single uiCallback object, which forwards them to handle* methods that
 * call the view model. The view model replies through LiveData streams observed in initObserver,
 * which redraw the list or bottom bar or show toasts. pageRefresh is the one reload path,
 * triggered by lazy loading, pull-to-refresh, retry buttons, the piece-coupon page result and
 * EventBus payment events.
 */
package com.priritia.sonkwoandroid.cart.v3

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.toggleSelected
import com.obnotro.base.router.routing
import com.obnotro.base.router.submitOrderFromCartGame
import com.obnotro.base.router.toPieceCouponFromCartGame
import com.obnotro.base.router.toSkuDetail
import com.obnotro.base.router.bean.result.CartRoutingParamBean
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.state.EmptyStateView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.widget.dsl.FrameParams
import com.priritia.R
import com.priritia.databinding.CartGameFragmentViewV2NewBinding
import com.priritia.sonkwoandroid.cart.ICartPage
import com.priritia.sonkwoandroid.cart.adapterv2.CartGameListAdapterV2
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.cart.kit.CartBottomBarV2
import com.priritia.sonkwoandroid.cart.kit.CartGameRecomSlotGridItemView
import com.priritia.sonkwoandroid.cart.kit.CartItemWrapperView
import com.priritia.sonkwoandroid.cart.kit.CartRecommendGameView
import com.priritia.sonkwoandroid.cart.kit.CartShowPriceOffOnlySwitchView
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.common.bean.SubmitOrderSuccessEvent
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ICartPage so the host can query the category and switch manage mode; all cart state
 * lives in the view model, and this class only renders it and forwards clicks.
 */
class CartGameFragmentV3 : ObnotroBaseUIFragment<CartViewModelV3, CartGameFragmentViewV2NewBinding>(
    R.layout.fragment_cart_game_v2_new, true
), ICartPage {

    /**
     * Set once the piece-coupon page is opened and never cleared here; its negation is the last
     * argument to submitOrderFromCartGame, so after one visit that argument stays false for this
     * fragment's lifetime.
     */
    private var hasClickedPieceCoupon = false
    /**
     * Guards trackShowCartPage so the page-show event is tracked on the first successful data
     * delivery only, not on every refresh.
     */
    var isTracked = false
    /**
     * A single lazily built instance; initView removes it before adding it, so calling initView
     * again does not stack duplicate spacing.
     */
    private val listItemDecoration: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine()
    }

    override val useEventBus: Boolean
        get() = true
    /**
     * The adapter captures uiCallback, which is declared further down; lazy delays construction
     * until initView first reads it, by which time uiCallback is already initialised.
     */
    private val gameSkuListAdapter: CartGameListAdapterV2 by lazy {
        CartGameListAdapterV2(
            uiCallback
        )
    }

    /**
     * ICartPage implement
     */
    override val cartSkuCate: SkuTypeOption get() {
        // Fixed to GAME; this page never shows another sku category.
        return SkuTypeOption.GAME
    }

    /**
     * In manage mode the bottom confirm button deletes checked items instead of submitting an
     * order (see handleBottomConfirmClicked).
     */
    override fun enterManageMode() {
        viewModel.handleGameManageMode(true)
    }

    override fun exitManageMode() {
        viewModel.handleGameManageMode(false)
    }

    /**
     * 路由信息
     */
    private val cartRoutingParam: CartRoutingParamBean?
        get() = (activity as? ShoppingCartActivityV3)?.routingInfo

    /**
     * Ids are null when the host is not ShoppingCartActivityV3 or carries no routing info; in
     * either case nothing is pre-checked. Always returns true.
     */
    override fun initParams(): Boolean {
        cartRoutingParam?.preCheckedGameSkuIds?.let { ids ->
            viewModel.inflatePreCheckSkuIds(ids)
        }
        return true
    }

    override fun initData() {

    }

    override fun initView() {
        uiBinding.cartGameShowPriceOffOnlySwitch.inflate(uiCallback)

        uiBinding.recyclerview.run {
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            // With no item animator, the single-row notifyItemChanged calls made for sku status
            // changes redraw immediately without a change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = gameSkuListAdapter
        }

        uiBinding.cartGameRefreshRoot.run {
            setEnableRefresh(true)
            // Only pull-to-refresh is enabled; its listener passes false so the full-page loading
            // view is not shown in addition to the refresh header.
            setEnableLoadMore(
                false
            )
            setEnableAutoLoadMore(true)
            setEnableFooterFollowWhenNoMoreData(true)
            setOnRefreshListener {
                pageRefresh(false)
            }
        }
    }

    override fun initObserver() {
        viewModel.onPaySuccessEvent.observe(viewLifecycleOwner) {
            this.pageRefresh(true)
        }
        // Returns early without a page context, which leaves the loading view up and the list
        // untouched. Otherwise it replaces the whole list, installs the empty-cart view whose
        // button goes to the mall through stateViewClick, and shows and refills the bottom bar.
        viewModel.onGameDataFound.observe(viewLifecycleOwner) {
            val context = this@CartGameFragmentV3.getPageContext() ?: return@observe
            this@CartGameFragmentV3.hideLoadingView()
            if (!isTracked) {
                isTracked = true
                this@CartGameFragmentV3.trackShowCartPage(viewModel.cartBizData.showPriceOffOnly)
            }
            try {
                uiBinding.cartGameRefreshRoot.finishRefresh()
            } catch (e: Exception) {
            }
            gameSkuListAdapter.setList(viewModel.cartBizData.displayGameSkuAllListWithListStatus)
            gameSkuListAdapter.setEmptyView(
                EmptyStateView(context).apply {
                    inflate(
                        R.drawable.ui_state_empty_cart_img,
                        null,
                        null,
                        "是空车呢，去商店选购吧～",
                        listOf(
                            IUIStateView.ActionBtn(
                                IUIStateView.ActionBtnType.TO_MALL_PAGE,
                                "去逛逛", stateViewClick
                            )
                        )
                    )
                }
            )
            //底栏
            uiBinding.cartGameBottomBar.run {
                ObnotroUIUtil.visible(this)
                inflate(SkuTypeOption.GAME, viewModel.cartBizData, uiCallback)
            }
        }
        // Mirrors the success path for loading and refresh, then shows the network-failure view
        // whose retry buttons call pageRefresh(true) through stateViewClick; the toast message may
        // be null.
        viewModel.onGameDataFailed.observe(viewLifecycleOwner) {
            this.hideLoadingView()
            try {
                uiBinding.cartGameRefreshRoot.finishRefresh()
            } catch (e: Exception) {
            }
            this@CartGameFragmentV3.showNetworkFailedView(stateViewClick)
            this@CartGameFragmentV3.showToast(it?.msg)
        }
        // Example: if exactly one sku changed and its skuId sits at adapter position 3, only row 3
        // is redrawn; if that id is not in the list, or several skus changed, the whole list is
        // redrawn. A null or empty payload does nothing.
        viewModel.onSkuStatusChanged.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                return@observe
            } else if (it.size == 1) {
                val changedItemPosition = gameSkuListAdapter.data.indexOfFirst { item ->
                    item.skuId == it.first().skuId
                }
                if (changedItemPosition >= 0) {
                    gameSkuListAdapter.notifyItemChanged(changedItemPosition)
                } else {
                    gameSkuListAdapter.notifyDataSetChanged()
                }
            } else {
                gameSkuListAdapter.notifyDataSetChanged()
            }
        }
        /**
         * 推荐位的数据返回
         */
        viewModel.onGameRecomSlotDataFound.observe(viewLifecycleOwner) {
            val context = this@CartGameFragmentV3.getPageContext() ?: return@observe
            // recommendGameView is lateinit; it is built on the first delivery and reused
            // afterwards, so this check prevents reading it before assignment.
            if (!::recommendGameView.isInitialized) {
                recommendGameView = CartRecommendGameView(context).apply {
                    id = View.generateViewId()
                    layoutParams = FrameParams(true)
                }
            }
            // Null slot data and slot data without available items both take the else branch,
            // which removes the footer and clears the hint text.
            val recomSlotData = viewModel.cartBizData.gameRecomSlotData?.takeIf {
                it.hasAvailableSlotData
            }
            if (recomSlotData != null) {
                val slotSkuList = recomSlotData.recomSkuList
                if (recomSlotData.recomSkuSlotTitle != null
                    && !slotSkuList.isNullOrEmpty()
                ) {
                    recommendGameView.inflateTitle(recomSlotData.recomSkuSlotTitle)
                    recommendGameView.inflate(uiCallback, recomSlotData.recomSkuList ?: listOf())
                    // The footer is added only while the view has no parent, so repeated
                    // deliveries refresh its content without adding it twice.
                    if (recommendGameView.parent == null) {
                        try {
                            gameSkuListAdapter.addFooterView(recommendGameView)
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    // A slot with no title or no skus removes the footer, but its bottom hint text
                    // is still applied below.
                    gameSkuListAdapter.removeFooterView(recommendGameView)
                }
                uiBinding.cartHintTip.inflate(recomSlotData.bottomRecomSlotText ?: "")
            } else {
                gameSkuListAdapter.removeFooterView(recommendGameView)
                uiBinding.cartHintTip.inflate("")
            }
        }
        /**
         * cart Data flow's data
         */
        viewModel.onDataUpdated.observe(viewLifecycleOwner) {
            uiBinding.cartGameBottomBar.run {
                ObnotroUIUtil.visible(this)
                inflate(SkuTypeOption.GAME, viewModel.cartBizData, uiCallback)
            }
        }
        viewModel.onGameItemAddedToWish.observe(viewLifecycleOwner) {
            if (it is UIBizState.OnBizSuccess) {
                this.showToast("添加成功")
            } else if (it is UIBizState.OnBizFailed) {
                this.showToast(it.error.msg)
            }
        }
        // The success payload is optional; tracking runs only when data is present, while the
        // toast is shown either way.
        viewModel.onGameSkuAddedToCart.observe(viewLifecycleOwner) {
            if (it is UIBizState.OnBizSuccess) {
                this.showToast("添加成功")
                it.data?.let { d -> trackAddCartSuccessful(d) }
            } else if (it is UIBizState.OnBizFailed) {
                this.showToast(it.error.msg)
            }
        }
        // Only failures are reported; a successful count change shows nothing from this observer.
        viewModel.onGameSkuCountModified.observe(viewLifecycleOwner) {
            if (it is UIBizState.OnBizFailed) {
                this.showToast(it.error.msg)
            }
        }
        // A null or empty success list returns after the toast, before any removal or tracking.
        viewModel.onGameItemBatchDeleted.observe(viewLifecycleOwner) {
            if (it is UIBizState.OnBizSuccess) {
                this.showToast("删除成功")
                val targetSkuList = it.data?.takeIf { list -> list.isNotEmpty() } ?: return@observe
                // Each sku is looked up by id again on every pass, because each removal shifts
                // later rows. Example: deleting ids at positions 0 and 2 removes the first, and
                // the second is then found at 1, not at its old position. Ids no longer in the
                // list give -1 and are skipped.
                targetSkuList.forEach { successData ->
                    val targetPosition = gameSkuListAdapter.data.indexOfFirst {
                        it.skuId == successData.skuId
                    }.takeIf { pos ->
                        pos >= 0
                    }
                    targetPosition?.run {
                        try {
                            gameSkuListAdapter.removeAt(this)
                        } catch (e: Exception) {
                        }
                    }
                }
                trackDeleteSkus(
                    viewModel.cartBizData.showPriceOffOnly,
                    targetSkuList.map { data -> data.skuId }
                )
            } else if (it is UIBizState.OnBizFailed) {
                this.showToast(it.error.msg)
            }
        }
        // The payload is a pair of coupon and a received flag; a toast and tracking happen only
        // when the flag is true, with wording chosen by isMemberCoupon.
        viewModel.autoReceiveGiftPackEvent.observe(viewLifecycleOwner) {
            if (it is UIBizState.OnBizSuccess) {
                val couponData = it.data?.first ?: return@observe
                val hasReceivedCoupon = it.data?.second == true
                if(hasReceivedCoupon) {
                    trackCouponAutoReceivedEvent(couponData)
                    this.showToast(if (couponData.isMemberCoupon) "已自动帮您领取了会员券"
                        else "已自动帮您领取1张优惠券"
                    )
                }
            }
        }
        // A null sku id/count list is ignored; otherwise the order page is opened with the ABROAD
        // site key and the inverse of hasClickedPieceCoupon.
        viewModel.gameToSubmitOrderEvent.observe(viewLifecycleOwner) {
            val context = this@CartGameFragmentV3.getPageContext() ?: return@observe
            val targetSkuIdCountList = it ?: return@observe
            context.submitOrderFromCartGame(
                SiteAreaEnum.ABROAD.key,
                targetSkuIdCountList,
                !hasClickedPieceCoupon)
        }
    }

    /**
     * First load shows the full-page loading view.
     */
    override fun lazyLoadData() {
        pageRefresh(true)
    }

    //凑单页返回结果处理
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored entirely.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_TO_PIECE_COUPON -> {
                val reachedSkuIdList =
                    data?.getStringArrayExtra("key_page_result_sku_ids_array")?.toList() ?: emptyList()
                viewModel.onPieceCouponPageResult(reachedSkuIdList)
                // Scrolls to the top before reloading so the refreshed list is shown from its
                // first row.
                uiBinding.recyclerview.scrollToPosition(0)
                pageRefresh(true)
            }
        }
    }

    /**
     * The reply arrives through onGameDataFound or onGameDataFailed, both of which hide the
     * loading view and end the refresh header.
     */
    private fun pageRefresh(withLoading: Boolean) {
        if (withLoading) {
            this.showLoadingView()
        }
        viewModel.fetchGamePrimaryData()
    }

    private fun handleItemCheckAction(data: CartGameItemWrapperData) {
        this.getPageContext() ?: return
        // The request is the opposite of the current state: a checked item asks to be unchecked,
        // and an unchecked item asks to be checked.
        when (data.isChecked) {
            true -> {
                viewModel.requestGameCheckOff(data)
            }
            false -> {
                viewModel.requestGameCheckOn(data)
            }
        }
    }

    fun handleBottomAllCheckClicked() {
        this.getPageContext() ?: return
        viewModel.toggleGameCheckAll()
    }

    fun handleBottomDiscountDetailsClicked() {
        this.getPageContext() ?: return
        uiBinding.run {
            // The bottom bar's discountDetailsVisible flag is copied from the panel after
            // toggling, so both stay in step; tracking fires only when the panel has just opened.
            cartDiscountDetailsView.toggleDisplay(viewModel.cartBizData)
            cartGameBottomBar.discountDetailsVisible = cartDiscountDetailsView.getShowing()
            if(cartDiscountDetailsView.getShowing()) {
                trackShowDiscountDetail()
            }
        }
    }

    fun handleBottomConfirmClicked() {
        this.getPageContext() ?: return
        // In manage mode confirm deletes every checked sku; otherwise it tracks the ids (the first
        // element of each id/count pair) and asks the view model to submit, which answers through
        // gameToSubmitOrderEvent.
        if (viewModel.cartBizData.isManage) {
            viewModel.deleteAllCheckedGameSku()
        } else {
            trackPaySkus(viewModel.cartBizData.showPriceOffOnly
                ,viewModel.cartBizData.submitGameSkuIdCountList.map { it.first })
            viewModel.gameSkuRequestToSubmitOrder()
        }

    }

    fun handleBottomPieceCouponClicked(targetCoupon: CouponSkuCalculator.OptimalCoupon) {
        this.activity?.let {
            // Opens the piece-coupon page with the current optimal coupon, the target coupon and
            // the checked sku list; REQUEST_CODE_TO_PIECE_COUPON is the code onActivityResult
            // matches.
            it.toPieceCouponFromCartGame(
                siteArea = SiteAreaEnum.ABROAD.key,
                currentCoupon = viewModel.cartBizData.optimalCoupon,
                pieceTargetCoupon = targetCoupon,
                preCheckSkuIdCountList = viewModel.cartBizData.submitGameSkuIdCountList,
                requestCode = REQUEST_CODE_TO_PIECE_COUPON,
            )
            // Set only when an activity is attached and the page was launched.
            hasClickedPieceCoupon = true
        }
    }

    fun toggleShowOffPriceOnlySwitch() {
        this.getPageContext() ?: return
        uiBinding.cartGameShowPriceOffOnlySwitch.run {
            // isSelected is read before toggleSelected flips it, so a selected switch cancels the
            // filter and an unselected one requests it.
            if (isSelected) {
                viewModel.cancelShowPriceOffGameOnly()
            } else {
                viewModel.requestShowPriceOffGameOnly()
            }
            toggleSelected()
        }
    }

    fun toggleShowInvalidGameSkuSwitch() {
        this.getPageContext() ?: return
        viewModel.toggleShowInvalidGameSkuSwitch()
    }

    fun handleDeleteAllInvalidGameSku() {
        // Tracking runs before the delete request, regardless of the request's outcome.
        trackClearInvalidSkus()
        viewModel.deleteAllInvalidGameSku()
    }

    fun handleItemClick(item: CartGameItemWrapperData) {
        val context = this.getPageContext() ?: return
        // Items whose list state is not valid do not open the detail page.
        if (!item.listStateIsValid) {
            return
        }
        context.toSkuDetail(siteArea = item.skuArea, skuId = item.skuId)
    }

    fun handleRecomSkuAddCartClicked(sku: PLPItemUIData) {
        // isFromSlot marks additions made from the recommendation footer.
        viewModel.onGameSkuAddToCart(sku, isFromSlot = true)
    }

    fun handleRecomSkuClicked(sku: PLPItemUIData) {
        val context = this.getPageContext() ?: return
        trackClickRecommendSku(sku.skuId)
        context.toSkuDetail(siteArea = sku.area, skuId = sku.skuId)
    }

    fun handleItemAddToWish(item: CartGameItemWrapperData) {
        this.getPageContext() ?: return
        trackAddWishSku(viewModel.cartBizData.showPriceOffOnly,item)
        viewModel.gameItemAddToWish(item)
    }

    fun handleItemDelete(item: CartGameItemWrapperData) {
        this.getPageContext() ?: return
        trackDeleteSingleSku(viewModel.cartBizData.showPriceOffOnly,item.skuId)
        // A single delete goes through the batch call with a one-item list, so its result is
        // handled by the onGameItemBatchDeleted observer.
        viewModel.gameItemBatchDelete(listOf(item))
    }

    /**
     * One object implements four view callback interfaces and is handed to the switch, list
     * adapter, bottom bar and recommendation view; each override only forwards to a fragment
     * method.
     */
    private val uiCallback = object : CartItemWrapperView.Callback,
        CartBottomBarV2.Callback, CartShowPriceOffOnlySwitchView.Callback,
        CartGameRecomSlotGridItemView.Callback {
        // Read from cartBizData on every access, so views always see the current flag and list.
        override val invalidGameSkuVisible: Boolean get() {
            return viewModel.cartBizData.showInvalidItem
        }

        override val allInvalidGameSku: List<CartGameItemWrapperData> get() {
            return viewModel.cartBizData.gameSkuInvalidList
        }

        override fun onGameItemCheckClicked(data: CartGameItemWrapperData) {
            handleItemCheckAction(data)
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

        override fun onItemRequestPlusCount(item: PLPItemUIData): Boolean {
            viewModel.onGameSkuAddToCart(item, isClickEditButton = true)
            return false
        }

        override fun onItemRequestMinusCount(item: PLPItemUIData): Boolean {
            // The same call as plus with true as the second positional argument; both overrides
            // return false.
            viewModel.onGameSkuAddToCart(item, true, isClickEditButton = true)
            return false
        }

        override fun onItemSkuCountLimitedByPurchasableCountTip(data: CartGameItemWrapperData) {
            this@CartGameFragmentV3.showToast("超过限购数量")
        }

        //CartBottomBarV2 CallBack
        override fun onBottomBarAllCheckboxClicked() {
            handleBottomAllCheckClicked()
        }

        override fun onBottomBarOffDetailsClicked() {
            handleBottomDiscountDetailsClicked()
        }

        override fun onBottomBarConfirmBtnClicked(view: View) {
            handleBottomConfirmClicked()
        }

        override fun onBottomBarPieceCouponClicked(view: View) {
            // Does nothing unless a target piece coupon exists; tracking precedes navigation.
            viewModel.cartBizData.targetPieceCoupon?.let {
                trackBottomBarPieceCouponClicked(viewModel.cartBizData.showPriceOffOnly)
                handleBottomPieceCouponClicked(
                    targetCoupon = it
                )
            }
        }

        override fun onBottomBarPieceCouponShowed(view: View) {
            trackShowScrapeTip()
        }

        override fun onCartShowOffOnlySwitchClicked(view: View) {
            toggleShowOffPriceOnlySwitch()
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


    //全局state点击事件
    private val stateViewClick: (type: IUIStateView.ActionBtnType, view: View) -> Unit = { actionType, view ->
        when (actionType) {
            // Both retry types hide the failure view and reload with the loading view shown.
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY,
            IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                this.hideNetworkFailedView()
                //加载动画后重新请求数据
                pageRefresh(true)
            }
            IUIStateView.ActionBtnType.TO_MALL_PAGE -> {
                // Opens the main activity with a landing-tab bundle; action types not listed are
                // ignored.
                routing("/appui/home/MainActivity", bundleOf("key_page_landing_tab" to 21))
            }
            else -> Unit
        }
    }

    /**
     * 商品推荐位
     */
    private lateinit var recommendGameView: CartRecommendGameView

    /**
     * Posting to onPaySuccessEvent routes the event through its observer, which calls
     * pageRefresh(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitOrderSuccessEvent(bean: SubmitOrderSuccessEvent) {
        viewModel.onPaySuccessEvent.postValue(Unit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(bean: PaySuccessBean) {
        // Only these two payment types trigger a refresh; any other type is ignored.
        if (bean.type == 0 || bean.type == 2) {
            viewModel.onPaySuccessEvent.postValue(Unit)
        }
    }

    companion object {
        /**
         * Shared by the launch in handleBottomPieceCouponClicked and the match in
         * onActivityResult; the two must stay equal.
         */
        private const val REQUEST_CODE_TO_PIECE_COUPON = 106
        @JvmStatic
        fun newInstance(): CartGameFragmentV3 {
            return CartGameFragmentV3()
        }
    }

}
