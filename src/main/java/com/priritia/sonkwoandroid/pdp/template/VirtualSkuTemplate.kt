/*
 * Renders the detail page for a virtual SKU as a pull-to-refresh list of six sections, with a
 * floating header and a bottom purchase bar. The view model's LiveData events drive it: primary
 * data rebuilds the list, bottom-bar updates re-inflate the bar, and attribute changes only redraw
 * the adapter. One callback object serves the adapter, the bottom bar and the submit-order dialog,
 * and turns their clicks into view-model calls or navigation. Buying passes a login check, then
 * opens order submission for a result. The count in that result is copied back into the view
 * model's shared data.
 */
package com.priritia.sonkwoandroid.pdp.template

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.router.submitOrderFromPdpVirtual
import com.obnotro.base.router.toCSChatMessagePage
import com.obnotro.base.router.bean.result.SubmitOrderPageResultBean
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.priritia.R
import com.priritia.databinding.PDPVirtualSkuFragmentBinding
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.pdp.ProductDetailViewModel
import com.priritia.sonkwoandroid.pdp.adapter.VirtualSkuDetailAdapter
import com.priritia.sonkwoandroid.pdp.trackSkuCSChatMsgClickEvent
import com.priritia.sonkwoandroid.pdp.track.trackShareIconClickedEvent
import com.priritia.sonkwoandroid.pdp.track.trackSkuPurchaseEvent
import com.priritia.sonkwoandroid.pdp.track.trackSkuPurchaseSubmitOrderResultEvent
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDetailEntity
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar
import com.priritia.sonkwoandroid.pdp.ui.dialog.SkuContainsDialog
import com.priritia.sonkwoandroid.pdp.ui.dialog.SkuOverSaleTipDialog
import com.priritia.sonkwoandroid.pdp.ui.dialog.SkuSubmitOrderDialog
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum
import com.priritia.sonkwoandroid.pdp.ui.kit.VirtualUIDataCallback
import com.priritia.sonkwoandroid.share.SharePanelDialog
import java.util.ArrayList
import kotlin.math.absoluteValue
import kotlin.math.min

class VirtualSkuTemplate : BaseTemplatePage<ProductDetailViewModel, PDPVirtualSkuFragmentBinding>(
    contentLayoutResId = R.layout.fragment_pdp_virtual,
) {

    companion object {
        /**
         * The scroll distance at which the header becomes fully opaque. For example, a first-item
         * offset of 111dp gives alpha 0.5.
         */
        private val headerOpaqueVerticalPx = 222.dp
        /**
         * Passed to submitOrderFromPdpVirtual and matched in onPageResult; results with any other
         * code make onPageResult return false.
         */
        private const val REQUEST_CODE_VIRTUAL_SUBMIT_ORDER = 1000
    }

    override val skuType: SkuTypeOption
        get() = SkuTypeOption.VIRTUAL

    /**
     * Always false, so the toggle in uiCallback always passes true and asks for the dialog to be
     * shown.
     */
    private val showSkuContainsDialog: Boolean
        get() = false

    /**
     * Created on first use because it needs a context; it stays uninitialized until then.
     */
    private lateinit var skuContainsDialog: SkuContainsDialog

    /**
     * Creates the dialog on the first call and returns early if there is no context. Showing needs
     * basicInfoUIData with shouldShowSkuContains true; otherwise nothing is shown.
     */
    private fun setShowSkuContainsDialog(value: Boolean) {
        if (::skuContainsDialog.isInitialized.not()) {
            skuContainsDialog = SkuContainsDialog(context ?: return)
        }

        if (value) {
            viewModel.pdpBizData.basicInfoUIData?.takeIf { it.shouldShowSkuContains }?.let {
                skuContainsDialog.show(it, childFragmentManager)
            }
        } else {
            skuContainsDialog.dismiss()
        }
    }

    private val showSkuSubmitOrderDialog: Boolean
        get() = false

    private lateinit var skuSubmitOrderDialog: SkuSubmitOrderDialog

    /**
     * Same lazy creation as the contains dialog. It shows only when the view model holds
     * submitOrderSkuData, and it passes uiCallback so the dialog's submit and dismiss events come
     * back to this page.
     */
    private fun setShowSkuSubmitOrderDialog(value: Boolean) {
        if (::skuSubmitOrderDialog.isInitialized.not()) {
            skuSubmitOrderDialog = SkuSubmitOrderDialog(context ?: return)
        }

        if (value) {
            viewModel.pdpBizData.submitOrderSkuData?.let {
                skuSubmitOrderDialog.show(
                    it,
                    viewModel.pdpBizData.basicInfoUIData,
                    childFragmentManager,
                    uiCallback
                )
            }
        } else {
            skuSubmitOrderDialog.dismiss()
        }
    }

    /**
     * Fades the floating header with scrolling: alpha is how far the first item has moved above
     * the top, divided by headerOpaqueVerticalPx and capped at 1.
     */
    private val onPageScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            try {
                // When position 0 has no view because it has scrolled off screen, or the layout
                // manager is not linear, the distance falls back to the full threshold, so the
                // header stays opaque.
                val rawScrollDistance = uiBinding.rcv.layoutManager
                    .let { it as? LinearLayoutManager }
                    ?.findViewByPosition(0)
                    ?.let {
                        it.top.absoluteValue.toFloat()
                    } ?: headerOpaqueVerticalPx
                // Example: a first item whose top is at -111dp gives 111/222 = 0.5; at -300dp the
                // ratio 1.35 is capped to 1.
                val originalAlpha = min(
                    rawScrollDistance / headerOpaqueVerticalPx,
                    1f
                )
                pageUIHeader.setHeaderBackgroundAlpha(originalAlpha)
                // The centered title appears only once the header is fully opaque, and it uses the
                // title from the view model's data.
                if (originalAlpha >= 1f) {
                    pageUIHeader.showWidget(
                        UIHeaderView.WidgetName.CENTER_TITLE,
                        HeaderWidgetView.ShowType.TEXT,
                        viewModel.pdpBizData.title
                    )
                } else {
                    pageUIHeader.hideWidget(UIHeaderView.WidgetName.CENTER_TITLE)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Accepts the page without checking any parameters.
     */
    override fun initParams(): Boolean {
        return true
    }

    override val showTemplateTitle: Boolean
        get() = false

    /**
     * The dot goes on the customer service icon, which buildHeader places in the RIGHT_2 slot.
     */
    override fun updateCSRedDotShow(visible: Boolean) {
        pageUIHeader.widgetCornerDotVisible(
            UIHeaderView.WidgetName.RIGHT_2,
            visible
        )
    }

    /**
     * Slot 1 on the right holds the share icon and slot 2 the customer service icon;
     * onUIHeaderEvent relies on these positions.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        right_1_Widget(HeaderWidgetView.ShowType.IMAGE, R.drawable.sku_lucky_bag_share)
        right_2_Widget(HeaderWidgetView.ShowType.IMAGE, R.drawable.ic_cs_msg_24)

        // A white background is set and then made transparent, with the header floating over the
        // list, so onPageScrollListener can fade it in through alpha.
        headerBackground(null, R.color.bsc_color_white, null)
        headerBackgroundTransparent()
        headerFloating = true
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        // Returning true marks the click as handled, so the base class does not process it.
        if (widgetName == UIHeaderView.WidgetName.RIGHT_1 && event == UIHeaderView.Event.CLICKED) {
            trackShareIconClickedEvent()
            showSharePanelDialog()
            return true
        }

        if (widgetName == UIHeaderView.WidgetName.RIGHT_2 && event == UIHeaderView.Event.CLICKED) {
            trackSkuCSChatMsgClickEvent()
            // Navigation is skipped when no page context is available.
            getPageContext()?.let {
                it.toCSChatMessagePage(
                    viewModel.pdpBizData.skuId,
                    srcSiteArea = viewModel.pdpBizData.siteArea
                )
            }
            return true
        }

        // Other widgets and events, such as back, fall through to the base handling.
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    private var sharePanelDialog: SharePanelDialog? = null


    /**
     * Lazy so that it is built after uiCallback, which is declared further down. Eager
     * construction here would run before uiCallback's initializer and receive null.
     */
    private val skuAdapter: VirtualSkuDetailAdapter by lazy {
        VirtualSkuDetailAdapter(
            uiCallback,
        )
    }

    override fun initView() {
        // Hands the refresh layout to the base page before the list is wired.
        registerPullRefresh(uiBinding.virtualPageRefresh)

        uiBinding.rcv.let { rcv ->
            rcv.layoutManager = LinearLayoutManager(requireContext())
            rcv.adapter = skuAdapter
            // Removing before adding keeps a single listener if initView runs again for a
            // recreated view.
            rcv.removeOnScrollListener(onPageScrollListener)
            rcv.addOnScrollListener(onPageScrollListener)
        }
    }

    override fun initData() {

    }

    /**
     * A single object shared by the list adapter, the bottom bar and the submit-order dialog, so
     * all their user events land in this page.
     */
    private val uiCallback = object :
        VirtualUIDataCallback,
        SkuSubmitOrderDialog.Callback {

        // childFragmentManager throws when the fragment is not attached to a host; that case
        // returns null.
        override fun getFragmentManagerIns(): FragmentManager? = try {
                childFragmentManager
            } catch (e: Exception) {
                null
            }

        override fun getSkuType(): SkuTypeOption {
            return skuType
        }

        // viewLifecycleOwner throws when no view exists; that case returns null.
        override val lifecycleOwnerIns: LifecycleOwner? get() {
            return try {
                viewLifecycleOwner
            } catch (e: Exception) {
                null
            }
        }

        override fun onSkuContainsClicked(view: View) {
            setShowSkuContainsDialog(!showSkuContainsDialog)
        }

        override fun onSaleAttrItemClick(
            attrItem: SaleAttrItemUIData,
            view: View
        ) {
            viewModel.processSaleAttrClicked(attrItem)
        }

        override fun onCountResult(countValue: Int) {
            viewModel.processSelectCountChanged(countValue)
        }

        // The minimum-limit case returns first with no message. The per-purchase cap is checked
        // before the inventory cap, so when both are hit only the first toast shows. The
        // purchasable-count limit shows nothing.
        override fun onCountLimitedTip(
            minSelectCountLimited: Boolean,
            maxSelectCountLimited: Boolean,
            maxInventoryCountLimited: Boolean,
            maxPurchasableCountLimited: Boolean
        ) {
            if (minSelectCountLimited) return

            when {
                maxSelectCountLimited -> {
                    showToast("单次购买数量不能超过99~")
                }

                maxInventoryCountLimited -> {
                    showToast("不能超过最大库存~")
                }

                else -> {
                    //maxPurchasableCountLimited 不提示
                }
            }
        }

        // Only the cash-buy widget is handled; clicks on other widgets do nothing here.
        override fun onBottomBarWidgetClicked(
            widget: ProductDetailBottomBar.WidgetEnum,
            sku: PLPItemUIData,
            view: View
        ) {
            when (widget) {
                ProductDetailBottomBar.WidgetEnum.CASH_BUY -> {
                    // The login check receives all three actions, and only nextAction tracks the
                    // purchase and opens order submission. needUserInfo is true only for the
                    // NATIVE site area.
                    LoginInterceptCoroutinesManager.get().checkLogin(
                        loginAction = {
                            routing("/appui/login/SimpleLoginActivity")
                        },
                        identityAction = {
                            routing("/appui/login/IdentityActivity", bundleOf("isIdentified" to false))
                        },
                        nextAction = {
                            this@VirtualSkuTemplate.trackSkuPurchaseEvent()
                            activity?.let {
                                // The count defaults to 1 when the view model holds no
                                // submit-order data or count. The page's result returns to
                                // onPageResult under REQUEST_CODE_VIRTUAL_SUBMIT_ORDER.
                                it.submitOrderFromPdpVirtual(
                                    siteArea = viewModel.pdpBizData.siteArea.key,
                                    skuId = viewModel.pdpBizData.skuId,
                                    skuCount = viewModel.pdpBizData.submitOrderSkuData?.skuCount?.nowSelectCount
                                        ?: 1,
                                    requestCode = REQUEST_CODE_VIRTUAL_SUBMIT_ORDER
                                )
                            }
                        },
                        needUserInfo = viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE
                    )
                }

                else -> {}
            }
        }

        // Does nothing when the item has no count. An over-sale count first shows a confirmation
        // dialog; otherwise the order is submitted at once.
        override fun onSubmitOrderClicked(
            skuData: PLPItemUIData,
            view: View
        ) {
            val skuCount = skuData.skuCount ?: return
            if (skuCount.getCountIsOverSale()) {
                showSkuOverSaleDialog(skuData)
            } else {
                viewModel.skuSubmitOrder(skuData)
            }
        }

        // Redraws the list so that changes made in the dialog show on the page.
        override fun onSubmitOrderDialogDismiss(skuData: PLPItemUIData) {
            localRefreshPage()
        }

        // This page supplies no theme image and no price scene for the bottom bar's price button.
        override val bottomBarGamePriceBtnThemeImage: String? get() = null

        override val bottomBarGamePriceBtnThemeScene: SkuPriceUIData.PriceScenesEnum? get() = null

        override fun skuSecKilOnPreTipOnCountDownFinish() {

        }

        override val shouldDisableCouponPriceShow: Boolean
            get() = false

    }

    /**
     * Redraws every item from its current data without rebuilding the list through build(). Any
     * exception from the redraw is swallowed.
     */
    private fun localRefreshPage() {
        try {
            skuAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true only for an OK result under the submit-order request code; every other case
     * returns false.
     */
    override fun onPageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            REQUEST_CODE_VIRTUAL_SUBMIT_ORDER -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A missing extra, or one of another type, gives null and leaves the count
                        // unchanged.
                        val result = data?.getSerializableExtra("key_page_result_submit_order")
                            .let { it as? SubmitOrderPageResultBean }

                        // The count is written only when the view model already has a count that
                        // differs. For example, current 1 and returned 3 sets 3 and redraws, while
                        // returned 1 changes nothing.
                        result?.skuCount?.let { newSkuCount ->
                            viewModel.pdpBizData.submitOrderSkuData?.skuCount?.nowSelectCount?.takeIf { it != newSkuCount }?.let {
                                viewModel.pdpBizData.submitOrderSkuData?.skuCount?.nowSelectCount =
                                    newSkuCount
                                localRefreshPage()
                            }
                        }
                        return true
                    }
                }
            }

            else -> {}
        }

        return false
    }

    override fun initObserver() {
        // super is called first, so the base observers are registered before these.
        super.initObserver()

        // Each primary-data event rebuilds the whole section list from the view model's current
        // data.
        viewModel.onSkuPrimaryDataFound.observe(viewLifecycleOwner) {
            skuAdapter.setList(build())
        }

        // The bar is re-inflated only when bottom-bar sku data exists.
        viewModel.onBottomBarUpdate.observe(viewLifecycleOwner) { _ ->
            viewModel.pdpBizData.bottomBarUIData?.skuData?.let { skuData ->
                uiBinding.pdpVirtualBottomBar.inflate(skuData, null, uiCallback)
            }
        }

        viewModel.onSaleAttrSelectionUpdate.observe(viewLifecycleOwner) {
            localRefreshPage()
        }

        // On success, tracks the order id and then opens checkout with the result's area,
        // category, sku ids and amount; payForCoin is always false here.
        viewModel.purchaseSubmitOrderEvent.observe(viewLifecycleOwner) { bizState ->
            when (bizState) {
                is UIBizState.OnBizSuccess -> {
                    trackSkuPurchaseSubmitOrderResultEvent(
                        orderId = bizState.data?.orderId
                    )

                    bizState.data?.let {
                        routingByPageName(
                            "OrderCheckoutPage", mapOf(
                                "orderId" to it.orderId,
                                "area" to it.skuArea.key,
                                "cate" to it.skuType.cate,
                                "payForCoin" to false,
                                "skuIds" to it.skuIds,
                                "payPrice" to it.totalAmount,
                            )
                        )
                    }
                }

                is UIBizState.OnBizFailed -> {
                    trackSkuPurchaseSubmitOrderResultEvent(
                        null,
                        errorMsg = bizState.error.msg
                    )

                    // One error code shows nothing; any other failure shows its message as a
                    // toast.
                    when (bizState.error.code) {
                        "60410" -> {
                            // 该错误码不弹出提示
                        }

                        else -> {
                            showToast(bizState.error.msg)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Builds the sections in a fixed order, one per kit type. Each entry is added even when its
     * data is null.
     */
    private fun build(): List<SkuDetailEntity> {
        val items = ArrayList<SkuDetailEntity>()
        val pdpBizData = viewModel.pdpBizData

        items.apply {
            add(SkuDetailEntity(PDPKitEnum.BANNER, pdpBizData.bannerUIData))
            add(SkuDetailEntity(PDPKitEnum.PRICE, pdpBizData.priceUIData))
            add(SkuDetailEntity(PDPKitEnum.BASIC_INFO, pdpBizData.basicInfoUIData))
            add(SkuDetailEntity(PDPKitEnum.SKU_SALE_ATTR, pdpBizData.saleAttrGroupUIData))
            add(SkuDetailEntity(PDPKitEnum.SKU_SELECT_COUNT, pdpBizData.skuCountUIData))
            add(SkuDetailEntity(PDPKitEnum.RICH_TEXT_DETAIL, pdpBizData.richTextUIData))
        }

        return items
    }

    override fun backToPageTop() {
        try {
            // Jumps to the first item without animation; exceptions are ignored.
            uiBinding.rcv.scrollToPosition(0)
        } catch (e: Exception) {
        }
    }

    /**
     * Created on first show, for the same context reason as the other dialogs.
     */
    private lateinit var skuOverSaleTipDialog: SkuOverSaleTipDialog

    /**
     * Returns without showing when there is no context or no submit-order data. The dialog lists
     * the view model's submit-order data, while its confirm button submits the purchaseSku passed
     * in.
     */
    private fun showSkuOverSaleDialog(purchaseSku: PLPItemUIData) {
        if (::skuOverSaleTipDialog.isInitialized.not()) {
            skuOverSaleTipDialog = SkuOverSaleTipDialog(context ?: return)
        }

        viewModel.pdpBizData.submitOrderSkuData?.let {
            skuOverSaleTipDialog.show(
                overSaleTip = true,
                skuData = listOf(it),
                fragmentManager = childFragmentManager,
                onPositiveBtnClick = { _ ->
                    viewModel.skuSubmitOrder(purchaseSku)
                }
            )
        }
    }

}
