/*
 * Shows the physical-goods cart page, whose items use SkuTypeOption.ROUND, and keeps its check
 * state and bottom bar in step with the view model. initData requests the list and hint data. The
 * observers set up in initObserver draw each result into pageUi, and the uiCallback object turns
 * list and bottom-bar events into view model calls or direct edits of item flags. The shared state
 * is viewModel.multiList (item groups), viewModel.cartBottomBarUIData (selectSku, allCheck,
 * isManage) and inManageMode, so every check change updates item flags, selectSku and allCheck
 * together and then redraws. The fragment receives PaySuccessBean events on EventBus from initView
 * until onDestroy.
 */
package com.priritia.sonkwoandroid.cart.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.priritia.R
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.submitOrderFromCartPhysical
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.state.IUIStateView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.priritia.databinding.FragmentCartPhysicalBinding
import com.priritia.sonkwoandroid.cart.CartEnums
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.ICartPage
import com.priritia.sonkwoandroid.cart.trackClearInvalidSkus
import com.priritia.sonkwoandroid.cart.trackDeleteSingleSku
import com.priritia.sonkwoandroid.cart.trackDeleteSkus
import com.priritia.sonkwoandroid.cart.trackShowCartPage
import com.priritia.sonkwoandroid.cart.model.CartViewModel
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * pageUi from the binding holds the list adapter and the bottom bar view that every handler below
 * redraws.
 */
class CartPhysicalFragment :
    ObnotroBaseUIFragment<CartViewModel, FragmentCartPhysicalBinding>(R.layout.fragment_cart_physical),
    ICartPage {
    // ======================== Override Implements ======================== //
    override val cartSkuCate: SkuTypeOption
        get() = SkuTypeOption.ROUND

    /*
        管理模式开关
     */
    var inManageMode = false

    /**
     * This delegates to toggleManageMode, which inverts inManageMode instead of setting it to
     * true.
     */
    override fun enterManageMode() {
        toggleManageMode()
    }

    override fun exitManageMode() {
        toggleManageMode()
    }

    override fun initParams(): Boolean {
        return true
    }

    override fun initView() {
        // The isRegistered check stops a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Flips the mode, copies it into every item's isManage and into the bottom bar data, then
     * redraws both the list and the bar.
     */
    fun toggleManageMode() {
        inManageMode = !inManageMode
        // flatMap gathers the items of all groups, so every row's isManage matches the page.
        val data = viewModel.multiList.flatMap { it.data }
        data.forEach {
            it.isManage = inManageMode
        }
        uiBinding.pageUi.gameAdapter.notifyDataSetChanged()

        viewModel.cartBottomBarUIData.isManage = inManageMode
        // 退出管理模式
        if (!inManageMode) {
            // 退出管理模式需要把所有失效商品都选中掉
            viewModel.multiList
                .filter { it.entity == CartEnums.INVALID }
                .forEach { group ->
                    group.data.forEach {
                        // On leaving manage mode, each checked item in an INVALID group is removed
                        // from selectSku so the bar stops counting it; its isChecked flag is left
                        // as it is.
                        it.skuData?.let { data ->
                            if (data.isChecked) {
                                if (viewModel.cartBottomBarUIData.selectSku.contains(data)) {
                                    viewModel.cartBottomBarUIData.selectSku.remove(data)
                                }
                            }
                        }
                    }
                }
        }

        uiBinding.pageUi.bottomBarView.display(viewModel.cartBottomBarUIData)
        uiBinding.pageUi.bottomBarView.inManageMode = inManageMode
    }

    override fun initObserver() {
        // Page exposure is tracked once per fragment instance, on the first list result, whether
        // that result succeeded or failed.
        viewModel.multiListResult.observe(viewLifecycleOwner) {
            if(!isTracked) {
                this.trackShowCartPage(uiBinding.pageUi.getPriceCutIsOpen)
                isTracked = true
            }
            // The loading view is hidden for every result state, not only success.
            this.hideLoadingView()
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    val ui = uiBinding.pageUi
                    // isRefresh is set only while a pull-refresh is in progress, and finishRefresh
                    // ends it once the new data is in.
                    if (ui.isRefresh) {
                        ui.finishRefresh()
                    }
                    // A null list is inflated as an empty one.
                    ui.inflate(
                        viewClick = stateViewClick,
                        plpCallback = uiCallback,
                        list = it.data.orEmpty(),
                        skuTypeOption = SkuTypeOption.ROUND
                    )
                }

                is UIBizState.OnBizFailed -> {
                    // The failed view's retry buttons route through stateViewClick, which hides
                    // this view and reloads.
                    this.showNetworkFailedView(stateViewClick)
                    this.showToast(it.error.msg)
                }

                else -> {}
            }
        }

        // Fed by getCartHintData; the tip is drawn separately from the list, so either can fail
        // alone.
        viewModel.tipResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    uiBinding.pageUi.inflateTip(it.data.orEmpty())
                }

                is UIBizState.OnBizFailed -> {
                    this.showToast(it.error.msg)
                }

                else -> {


                }
            }
        }

        // Result of cartAction after a plus or minus; the adapter and bar are redrawn from
        // whatever the view model left in the item data.
        viewModel.cartActionResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    uiBinding.pageUi.gameAdapter.notifyDataSetChanged()
                    uiBinding.pageUi.bottomBarView.display(viewModel.cartBottomBarUIData)
                }

                is UIBizState.OnBizFailed -> {
                    this.showToast(it.error.msg)
                }

                else -> {

                }
            }
        }

        viewModel.cartDeleteResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizSuccess -> {

                    ToastUtil.showToast(requireContext(), "删除成功")
                    it.data?.forEach {
                        // it.data holds the deleted SKU ids; for each id only the first selectSku
                        // entry with that id is removed, so [A, A, B] after deleting A becomes [A,
                        // B].
                        var sku = viewModel.cartBottomBarUIData.selectSku.find { sku -> sku.skuId == it }
                        if (sku != null) {
                            // 只移除第一个匹配的 sku
                            val iterator = viewModel.cartBottomBarUIData.selectSku.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().skuId == it) {
                                    iterator.remove()
                                    break
                                }
                            }
                        }
                    }
                    // Only the bottom bar is redrawn here; the list is not touched by this
                    // observer.
                    uiBinding.pageUi.inflateBottomBar(viewModel.cartBottomBarUIData)
                }

                is UIBizState.OnBizFailed -> {
                    this.showToast(it.error.msg)
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        pageRefresh()
    }

    /**
     * onRefresh passes false so no loading view is shown; the list and hint requests are both
     * fired, each answered by its own observer.
     */
    private fun pageRefresh(withLoading: Boolean = true) {
        if (withLoading) {
            this.showLoadingView()
        }
        viewModel.getCartPhysicalListData()
        viewModel.getCartHintData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickPublisher(bean: PaySuccessBean) {
        // Only events with type 2 reload the list; the hint data and the loading view are left
        // alone.
        if(bean.type == 2) {
            viewModel.getCartPhysicalListData()
        }

    }

    // ======================== UI Interactive Callback ======================== //
    private val uiCallback: CartUIPageCallback = object : CartUIPageCallback {
        // A refresh from the list skips the loading view.
        override fun onRefresh() = pageRefresh(false)
        override fun clickDiscountDetail() {}

        override fun onItemClicked(
            item: PLPItemUIData,
            view: View
        ) {
            // Opens the detail page with the item's SKU id and area.
            this@CartPhysicalFragment.routing(
                "/appui/sku/DetailContainerActivity",
                bundleOf("key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(item.skuId, item.area))
            )
        }

        // This overload does nothing; check changes are handled by the three-argument one below.
        override fun onItemCheckClicked(
            item: PLPItemUIData,
            view: View
        ) {
        }

        // isSelected is not read; the item's own flag is inverted instead.
        override fun onItemCheckClicked(item: PLPItemUIData, view: View, isSelected: Boolean) {
            item.isChecked = !item.isChecked
            // The matching skuData in every group gets the same flag, so a SKU that appears in
            // more than one group stays in step.
            viewModel.multiList.forEach { group ->
                group.data.find {
                    it.skuData?.skuId == item.skuId
                }?.skuData?.let {
                    // 更新勾选的状态
                    it.isChecked = item.isChecked
                }
            }
            // 重新计算全选状态
            if (item.isChecked) {
                // allCheck is true only when every counted item has checked skuData; null skuData
                // counts as unchecked. Example: two fully checked valid groups and one unchecked
                // INVALID group give true outside manage mode and false inside it.
                viewModel.multiList
                    .let {
                        // 管理模式下，一切都是可选的，不需要过滤
                        if (viewModel.cartBizData.isManage) {
                            it
                        } else {
                            // 非管理模式，失效商品本就不需要考虑
                            it.filter { it.entity != CartEnums.INVALID }
                        }
                    }
                    .all { t ->
                        t.data.find {
                            it.skuData?.isChecked != true
                        } == null
                    }
                    .let { viewModel.cartBottomBarUIData.allCheck = it }
                // The contains check keeps selectSku free of duplicate entries.
                if (!viewModel.cartBottomBarUIData.selectSku.contains(item)) {
                    viewModel.cartBottomBarUIData.selectSku.add(item)
                }
            } else {
                // Unchecking any item always clears allCheck.
                viewModel.cartBottomBarUIData.allCheck = false
                if (viewModel.cartBottomBarUIData.selectSku.contains(item)) {
                    viewModel.cartBottomBarUIData.selectSku.remove(item)
                }
            }

            uiBinding.pageUi.inflateBottomBar(viewModel.cartBottomBarUIData)
            uiBinding.pageUi.gameAdapter.notifyDataSetChanged()
        }

        // childFragmentManager throws when the fragment is not attached to a host; null is
        // returned in that case.
        override fun getFragmentManagerIns(): FragmentManager? =
            try {
                childFragmentManager
            } catch (e: Exception) {
                null
            }

        // The quantity change result arrives through the cartActionResult observer.
        override fun onItemRequestPlusCount(item: PLPItemUIData): Boolean {
            viewModel.cartAction(item.skuId, cartSkuCate, true)
            return true
        }

        override fun onItemRequestMinusCount(item: PLPItemUIData): Boolean {
            viewModel.cartAction(item.skuId, cartSkuCate, false)
            return true
        }

        // true shows the price-cut filtered groups, false the full multiList.
        override fun clickSwitchReduce(b: Boolean) {
            val groupList = if (b) {
                viewModel.filterPriceCutList(SkuTypeOption.ROUND)
            } else {
                viewModel.multiList
            }
            uiBinding.pageUi.refreshPageList(groupList)
        }


        // Mirrors onItemCheckClicked, except that allCheck is computed over all groups, INVALID
        // ones included, in either mode.
        override fun onCheck(data: PLPItemUIData) {
            data.isChecked = !data.isChecked
            viewModel.multiList.forEach { group ->
                group.data.find {
                    it.skuData?.skuId == data.skuId
                }?.skuData?.let {
                    // 更新勾选的状态
                    it.isChecked = data.isChecked
                }
            }
            // 重新计算全选状态
            if (data.isChecked) {
                viewModel.cartBottomBarUIData.allCheck = viewModel.multiList.all { t ->
                    t.data.find {
                        it.skuData?.isChecked != true
                    } == null
                }
                if (!viewModel.cartBottomBarUIData.selectSku.contains(data)) {
                    viewModel.cartBottomBarUIData.selectSku.add(data)
                }
            } else {
                viewModel.cartBottomBarUIData.allCheck = false
                if (viewModel.cartBottomBarUIData.selectSku.contains(data)) {
                    viewModel.cartBottomBarUIData.selectSku.remove(data)
                }
            }

            uiBinding.pageUi.inflateBottomBar(viewModel.cartBottomBarUIData)
            uiBinding.pageUi.gameAdapter.notifyDataSetChanged()
        }

        override fun clickCheckAll(isAllChecked: Boolean) {
            // 需要判断是不是打开满减
            val groupList = if (uiBinding.pageUi.getPriceCutIsOpen) viewModel.priceCutList else viewModel.multiList
            // Uses priceCutList while the price-cut switch is open, else multiList; setAllCheck
            // returns the groups to redraw.
            val needChecked = viewModel.setAllCheck(
                isAllChecked,
                groupList,
                viewModel.cartBizData.isManage
            )
            uiBinding.pageUi.refreshPageList(needChecked)

            // 取出含有勾选项的分组中的全部 sku 数据
            val selectedSkuData = groupList.map { b ->
                b.data.mapNotNull { it.skuData }
            }
                .filter { plpItemUIData ->
                    plpItemUIData.find { it.isChecked } != null
                }
                .flatten()

            viewModel.cartBottomBarUIData.apply {
                this.allCheck = isAllChecked
                this.isManage = viewModel.cartBizData.isManage
                // A fresh ArrayList replaces the old selection instead of editing it.
                this.selectSku = ArrayList(selectedSkuData)
            }

            uiBinding.pageUi.inflateBottomBar(viewModel.cartBottomBarUIData)
        }

        override fun clickConfirm(isConfirm: Boolean, isDelete: Boolean) {
            // Without a page context neither ordering nor deletion happens.
            val ctx = this@CartPhysicalFragment.getPageContext() ?: return
            if ((isConfirm)) {
                // The order is submitted with the ids of all selected SKUs and the NATIVE area
                // key.
                ctx.submitOrderFromCartPhysical(SiteAreaEnum.NATIVE.key, viewModel.cartBottomBarUIData.selectSku.map { it.skuId })
            } else {
                if (isDelete) {
                    // The delete is tracked before the request is sent; removal from selectSku
                    // happens later, in the cartDeleteResult observer.
                    val delSkuList = viewModel.cartBottomBarUIData.selectSku.map { it.skuId }
                    this@CartPhysicalFragment.trackDeleteSkus(uiBinding.pageUi.getPriceCutIsOpen, delSkuList)
                    viewModel.deleteAction(delSkuList, SkuTypeOption.ROUND)
                }
            }
        }

        override fun onClickSwitchBtn() {}
        override fun onClickClearBtn() {
            // Tracks, then asks the view model to clear the invalid items of this cart type.
            this@CartPhysicalFragment.trackClearInvalidSkus()
            viewModel.clearAllInvalidGameSku(SkuTypeOption.ROUND)
        }

        override fun onCountLimitedTip(
            isMinSelectCountLimited: Boolean,
            isMaxSelectCountLimited: Boolean,
            isMaxInventoryCountLimited: Boolean,
            isMaxPurchasableCountLimited: Boolean
        ) {
            // nothing need to do!
        }

        override fun onCountResult(count: Int) {
            // nothing need to do!
        }

        override fun clickAddWish(item: PLPItemUIData) {
            //加入收藏
            viewModel.wishAction(item.skuId)
        }

        // A single delete goes through the same cartDeleteResult path; type is not used.
        override fun clickDelete(item: PLPItemUIData, type: CartEnums) {
            viewModel.deleteAction(listOf(item.skuId), SkuTypeOption.ROUND)
            this@CartPhysicalFragment.trackDeleteSingleSku(uiBinding.pageUi.getPriceCutIsOpen, item.skuId)
        }

        override fun onFetchCouponPrice(items: List<PLPItemUIData>) {
            // The view model picks the coupon for the given items and pageUi shows its price.
            uiBinding.pageUi.refreshCouponPrice(viewModel.calcOptimalCoupon(items))
        }

        // An item is checkable when it has a non-blank salePrice and its cart quantity (0 if not
        // numeric) is at most the lower of accountBuyLimit and inventory, with null inventory as
        // 0. Example: quantity 3, limit 2, inventory 5 gives false; limit 10, inventory 5 compares
        // 3 with 5 and gives true.
        override fun getItemCheckable(item: PLPItemUIData): Boolean =
            if (item.accountBuyLimit == null) {
                item.addedCartQuantity.toIntOrNull()?:0 <= (item.inventory?:0) && item.salePrice.isNotBlank()
            } else {
                if ((item.accountBuyLimit?:0) <= (item.inventory?:0)) {
                    item.addedCartQuantity.toIntOrNull()?:0 <= (item.accountBuyLimit?:0) && item.salePrice.isNotBlank()
                } else {
                    item.addedCartQuantity.toIntOrNull()?:0 <= (item.inventory?:0) && item.salePrice.isNotBlank()
                }
            }
    }

    /**
     * Set after the first list result so exposure is tracked only once.
     */
    private var isTracked = false

    /**
     * Handles the buttons of the empty and failed state views: retry hides the failed view and
     * reloads with loading, and the mall button routes to the main page.
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View?) -> Unit = { actionType: IUIStateView.ActionBtnType, view: View? ->
        when (actionType) {
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY, IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                this.hideNetworkFailedView()
                pageRefresh()
            }

            IUIStateView.ActionBtnType.TO_MALL_PAGE -> {
                this.routing("/appui/home/MainActivity", bundleOf("key_page_landing_tab" to 21))
            }

            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CartPhysicalFragment = CartPhysicalFragment()
    }
}
