/*
 * Shows the game shopping cart: initData asks CartViewModel for the cart list, coupons and hint
 * text, and the observers in initObserver put each LiveData result into the page view or show its
 * error message as a toast. User actions come back through uiCallback and the recommendation
 * callback. Some of them call view-model actions whose results loop back through the same
 * observers. Others change the checked state of items in viewModel.multiList and
 * viewModel.cartBottomBarUIData directly and then redraw the bottom bar. The selection in
 * cartBottomBarUIData.selectSku, the allCheck flag and inManageMode are shared state that
 * checking, deleting, manage-mode toggling and order submission all read or change. The fragment
 * stays registered on the default EventBus from initView until onDestroy, so a PaySuccessBean
 * event can reload the list.
 */
package com.priritia.sonkwoandroid.cart.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.submitOrderFromCartGame
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.priritia.R
import com.priritia.databinding.FragmentCartGameBinding
import com.priritia.sonkwoandroid.cart.CartEnums
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.bean.DiscountDetailsBean
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData
import com.priritia.sonkwoandroid.cart.kit.CartGameRecomSlotGridItemView
import com.priritia.sonkwoandroid.cart.model.CartViewModel
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CartGameFragment : ObnotroBaseUIFragment<CartViewModel, FragmentCartGameBinding>(R.layout.fragment_cart_game) {

    /**
     * Last result of refreshCouponPrice, set in onFetchCouponPrice; it is null until the first
     * coupon calculation, and clickCheckAll and clickDiscountDetail only show it when hasDiscount
     * is true.
     */
    private var discountDetails: DiscountDetailsBean? = null

    /**
     * onItemCheckClicked counts invalid groups in its all-checked test only while this is true,
     * clickCheckAll passes it to setAllCheck, and toggleManageMode flips it and copies it onto
     * every cart item and the bottom bar.
     */
    var inManageMode = false

    override fun initParams(): Boolean {
        return true
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initObserver() {
        // Each list result replaces the page content; on failure only a toast is shown and the
        // previous list stays on screen.
        viewModel.multiListResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    uiBinding.pageUi.apply {
                        // Ends the pull-to-refresh state only if one is running, then rebuilds the
                        // page with the state-button handler, uiCallback and an empty list when
                        // data is null.
                        if (isRefresh) {
                            finishRefresh()
                        }
                        inflate(this@CartGameFragment.stateViewClick, uiCallback, it.data.orEmpty(), SkuTypeOption.GAME)
                    }
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }
                else -> {

                }
            }
        }
        viewModel.tipResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    uiBinding.pageUi.inflateTip(it.data.orEmpty())
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }
                else -> {

                }
            }
        }

        viewModel.recommendDataTitle.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    uiBinding.pageUi.inflateRecommendTitle(it.data.orEmpty())
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }
                else -> {

                }
            }
        }

        // Fires after an add-to-cart from the recommendation slot; on success the recommendation
        // block is redrawn from the view model's cartRecommendData and the cart list is loaded
        // again.
        viewModel.cartActionResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    uiBinding.pageUi.refreshRecommendData(viewModel.cartRecommendData)
                    viewModel.getCartGameListData()
                }
                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }
                else -> {}
            }
        }

        viewModel.recommendDataResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // A new callback object is built on each emission; add-to-cart goes through
                    // cartAction with the GAME type, and tapping an item opens the detail page
                    // with its skuId and area.
                    uiBinding.pageUi.inflateRecommendList(
                        object: CartGameRecomSlotGridItemView.Callback {
                            override fun onRecomSlotAddCartClicked(
                                data: PLPItemUIData,
                                view: View
                            ) {
                                viewModel.cartAction(data.skuId, SkuTypeOption.GAME, true)
                            }

                            override fun onItemClicked(item: PLPItemUIData, view: View) {
                                routing(
                                    "/appui/sku/DetailContainerActivity",
                                    bundleOf(
                                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                                            item.skuId,
                                            item.area
                                        )
                                    )
                                )
                            }
                        },
                        it.data.orEmpty()
                    )
                }

                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }
                else -> {}
            }
        }
        viewModel.wishActionResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    showToast("添加成功")
                }
                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }
                else -> {}
            }
        }

        viewModel.cartDeleteResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    showToast("删除成功")
                    // data holds the deleted skuIds; each one removes only its first match from
                    // selectSku, an index of -1 (not selected) is skipped, and the bottom bar is
                    // then redrawn from the smaller selection.
                    it.data?.forEach { skuId ->
                        viewModel.cartBottomBarUIData.selectSku.indexOfFirst {
                            it.skuId == skuId
                        }.run {
                            if (this >= 0) {
                                viewModel.cartBottomBarUIData.selectSku.removeAt(this)
                            }
                        }
                    }

                    uiBinding.pageUi.inflateBottomBar(viewModel.cartBottomBarUIData)
                }
                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        // Starts three separate loads; their results reach the page only through the observers set
        // up in initObserver.
        viewModel.getCartGameListData()
        viewModel.fetchCoupon()
        viewModel.getCartHintData()
    }

    /**
     * Handler for the state view's action buttons, passed to pageUi.inflate with each list result;
     * the mall button routes to MainActivity with a landing-tab extra, and other action types do
     * nothing.
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View?) -> Unit = { actionType: IUIStateView.ActionBtnType, view: View? ->
        when (actionType) {
            // Both retry buttons hide the failure view and fetch the cart list again.
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY, IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                hideNetworkFailedView()
                viewModel.getCartGameListData()
            }
            IUIStateView.ActionBtnType.TO_MALL_PAGE -> routing(
                "/appui/home/MainActivity",
                bundleOf(
                    "key_page_landing_tab" to 21
                )
            )

            else -> {

            }
        }
    }

    /**
     * Runs on the main thread for each posted PaySuccessBean; the list is reloaded only when type
     * equals 2, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickPublisher(bean: PaySuccessBean) {
        if (bean.type == 2) {
            viewModel.getCartGameListData()
        }
    }

    /**
     * Empties viewModel.multiList and removes the EventBus registration made in initView; the
     * isRegistered check skips unregister for a fragment that never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.multiList.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Receives every item and bottom-bar action from pageUi; plus and minus count requests are
     * refused by returning false, and every item is reported as checkable.
     */
    private val uiCallback = object: CartUIPageCallback {
        override fun onItemClicked(item: PLPItemUIData, view: View) {
            routing(
                "/appui/sku/DetailContainerActivity",
                bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        item.skuId,
                        item.area
                    )
                )
            )
        }

        override fun onItemRequestPlusCount(item: PLPItemUIData): Boolean {
            return false
        }

        override fun onItemRequestMinusCount(item: PLPItemUIData): Boolean {
            return false
        }

        override fun onClickSwitchBtn() {

        }

        override fun clickDelete(data: PLPItemUIData, cartEnums: CartEnums) {
            // Deletes one item; the result comes back through cartDeleteResult, which also takes
            // it out of the selection.
            viewModel.deleteAction(listOf(data.skuId), SkuTypeOption.GAME)
        }

        override fun clickAddWish(data: PLPItemUIData) {
            viewModel.wishAction(data.skuId)
        }

        override fun onCountResult(countValue: Int) {

        }

        override fun onItemCheckClicked(item: PLPItemUIData, view: View, isSelected: Boolean) {

        }

        override fun onItemCheckClicked(item: PLPItemUIData, view: View) {
            // Toggles the tapped item, copies the new state onto the first entry with the same
            // skuId in each group, then recomputes allCheck and the selection. Example: with valid
            // group [A, B] and invalid group [C], outside manage mode, checking B while A is
            // checked and C is not sets allCheck true, because the invalid group is left out of
            // the test.
            item.isChecked = !item.isChecked
            viewModel.multiList.forEach { cartEntity ->
                cartEntity.data.firstOrNull { it.skuData?.skuId == item.skuId }?.skuData?.isChecked = item.isChecked
            }

            val result = if (inManageMode) viewModel.multiList else viewModel.multiList.filter { it.entity != CartEnums.INVALID }

            if (item.isChecked) {
                // allCheck is true only when every group is fully checked.
                viewModel.cartBottomBarUIData.allCheck = result.all { cartEntity ->
                    cartEntity.data.all { entity -> entity.skuData?.isChecked == true }
                }

                // The contains check keeps selectSku free of duplicates when an already selected
                // item is checked again.
                if (!viewModel.cartBottomBarUIData.selectSku.contains(item)) viewModel.cartBottomBarUIData.selectSku.add(
                    item
                )
            } else {
                // Unchecking any item clears allCheck at once, without scanning the groups.
                viewModel.cartBottomBarUIData.allCheck = false
                if (viewModel.cartBottomBarUIData.selectSku.contains(item)) viewModel.cartBottomBarUIData.selectSku.remove(
                    item
                )
            }

            uiBinding.pageUi.inflateBottomBar(viewModel.cartBottomBarUIData)
            uiBinding.pageUi.gameAdapter.notifyDataSetChanged()
        }

        override fun getFragmentManagerIns(): FragmentManager {
            return childFragmentManager
        }

        override fun onCheck(data: PLPItemUIData) {
            // Same toggle as onItemCheckClicked, but the all-checked test runs over every group in
            // multiList, invalid ones included, whatever inManageMode is.
            data.isChecked = !data.isChecked
            viewModel.multiList.forEach { cartEntity ->
                cartEntity.data.firstOrNull { it.skuData?.skuId == data.skuId }?.skuData?.isChecked = data.isChecked
            }
            if (data.isChecked) {
                viewModel.cartBottomBarUIData.allCheck = viewModel.multiList.all { cartEntity ->
                    cartEntity.data.all { entity -> entity.skuData?.isChecked == true }
                }
                if (!viewModel.cartBottomBarUIData.selectSku.contains(data)) viewModel.cartBottomBarUIData.selectSku.add(
                    data
                )
            } else {
                viewModel.cartBottomBarUIData.allCheck = false
                if (viewModel.cartBottomBarUIData.selectSku.contains(data)) viewModel.cartBottomBarUIData.selectSku.remove(
                    data
                )
            }
            uiBinding.pageUi.inflateBottomBar(viewModel.cartBottomBarUIData)
            uiBinding.pageUi.gameAdapter.notifyDataSetChanged()
        }

        override fun onCountLimitedTip(
            minSelectCountLimited: Boolean,
            maxSelectCountLimited: Boolean,
            maxInventoryCountLimited: Boolean,
            maxPurchasableCountLimited: Boolean
        ) {

        }

        override fun onClickClearBtn() {
            viewModel.clearAllInvalidGameSku(SkuTypeOption.GAME)
        }

        override fun onRefresh() {
            viewModel.getCartGameListData()
        }

        override fun clickCheckAll(allCheck: Boolean) {
            val items = mutableListOf<PLPItemUIData>()
            // Applies allCheck to the price-cut list when that filter is open, or else to the full
            // list, and shows the list that setAllCheck returns.
            val list = if (uiBinding.pageUi.getPriceCutIsOpen) viewModel.priceCutList else viewModel.multiList
            uiBinding.pageUi.refreshPageList(viewModel.setAllCheck(allCheck, list, inManageMode))

            // Rebuilds the selection from scratch by adding every sku of each group that has at
            // least one checked item. Example: group [A, B] with only A checked and group [C] with
            // nothing checked give selectSku [A, B].
            list.map { cartEntity -> cartEntity.data.mapNotNull { it.skuData } }.filter { it.any { it.isChecked } }
                .forEach {
                    items += it
                }

            viewModel.cartBottomBarUIData.allCheck = allCheck
            viewModel.cartBottomBarUIData.isManage = inManageMode
            viewModel.cartBottomBarUIData.selectSku = items
            uiBinding.pageUi.inflateBottomBar(viewModel.cartBottomBarUIData)

            // An open discount dialog is updated with the current discountDetails, or closed
            // through dismissDiscountDetails(false) when there is no discount; a closed dialog is
            // left closed.
            if (isDiscountDetailsDialogShowing) {
                discountDetails?.takeIf { it.hasDiscount }?.let {
                    uiBinding.pageUi.showOrUpdateDiscountDetails(it)
                } ?: uiBinding.pageUi.dismissDiscountDetails(false)
            }
        }

        override fun clickConfirm(isConfirm: Boolean, isDelete: Boolean) {
            // Confirm takes precedence over delete, and nothing happens when no page context is
            // available.
            val pageContext = getPageContext() ?: return
            if (isConfirm) {
                // Submits every selected sku with a quantity of 1 under the ABROAD site area key.
                pageContext.submitOrderFromCartGame(
                    SiteAreaEnum.ABROAD.key,
                    viewModel.cartBottomBarUIData.selectSku.map { data -> data.skuId to 1 }
                )
            } else if (isDelete) {
                // Deletes all selected skus in one call; the delete observer then removes them
                // from selectSku.
                viewModel.deleteAction(viewModel.cartBottomBarUIData.selectSku.map { it.skuId }, SkuTypeOption.GAME)
            }
        }

        override fun clickDiscountDetail() {
            // Works as a toggle: a tap while the dialog is open closes it, and it only opens when
            // discountDetails exists with hasDiscount true.
            if (isDiscountDetailsDialogShowing) {
                uiBinding.pageUi.dismissDiscountDetails()
                return
            }
            discountDetails?.takeIf { it.hasDiscount }?.let {
                uiBinding.pageUi.showOrUpdateDiscountDetails(it)
            }
        }

        override fun onFetchCouponPrice(list: List<PLPItemUIData>) {
            // calcOptimalCoupon works on the list the page passes in, and the details that
            // refreshCouponPrice returns are kept for the discount dialog.
            viewModel.calcOptimalCoupon(skuList = list).let {
                discountDetails = uiBinding.pageUi.refreshCouponPrice(it)
            }
        }

        override fun clickSwitchReduce(isPriceCutOpen: Boolean) {
            // Switches the shown list between the view model's price-cut filter for GAME items and
            // the full multiList, without changing any checked state.
            uiBinding.pageUi.refreshPageList(
                if (isPriceCutOpen) {
                    viewModel.filterPriceCutList(SkuTypeOption.GAME)
                } else {
                    viewModel.multiList
                }
            )
        }

        override fun getItemCheckable(item: PLPItemUIData): Boolean {
            return true
        }
    }

    /**
     * Reads the page view on each access instead of caching, so callers get the dialog's state at
     * the time of the call.
     */
    private val isDiscountDetailsDialogShowing get() = uiBinding.pageUi.isDiscountDetailsDialogShowing()

    /**
     * Flips manage mode, sets it on every cart item in all groups and on the bottom-bar data;
     * toggling twice gives each item its earlier isManage value.
     */
    fun toggleManageMode() {
        inManageMode = !inManageMode
        val list = mutableListOf<ShoppingCartBizData>()
        viewModel.multiList.forEach {
            list.addAll(it.data)
        }
        list.forEach {
            it.isManage = inManageMode
        }
        uiBinding.pageUi.gameAdapter.notifyDataSetChanged()
        viewModel.cartBottomBarUIData.isManage = inManageMode
        if (!inManageMode) {
            // leaving manage mode drops checked invalid items from the selection
            val list = viewModel.multiList.filter { it.entity == CartEnums.INVALID }
            list.forEach { cartEntity ->
                cartEntity.data.forEach { cartBizData ->
                    if (cartBizData.skuData != null && cartBizData.skuData?.isChecked == true && viewModel.cartBottomBarUIData.selectSku.contains(cartBizData.skuData)) viewModel.cartBottomBarUIData.selectSku.remove(
                        cartBizData.skuData
                    )
                }
            }
        }
        // display receives the updated isManage through cartBottomBarUIData before the view's own
        // inManageMode flag is set.
        uiBinding.pageUi.bottomBarView.display(viewModel.cartBottomBarUIData)
        uiBinding.pageUi.bottomBarView.inManageMode = inManageMode
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val REQUEST_CODE_TO_ADD_SKU = 104

        @JvmStatic
        fun newInstance(): CartGameFragment {
            return CartGameFragment()
        }
    }
}
