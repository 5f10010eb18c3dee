/*
 * Shows a physical product's detail page as one vertical list, with a floating header and a bottom
 * action bar. Events from the ViewModel either rebuild the six-section list from
 * viewModel.pdpBizData or only rebind the rows the adapter already holds. A scroll listener fades
 * in the floating header and shows the title once the header is fully opaque. The uiCallback
 * object sends list and bottom-bar actions to the ViewModel or to routes, and checks login before
 * cart and cash-buy actions. The results of those actions come back through the cartActionResult
 * and cashPurchaseEvent observers.
 */
package com.priritia.sonkwoandroid.pdp.template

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
import com.obnotro.base.router.submitOrderFromPdpPhysical
import com.obnotro.base.router.toCSChatMessagePage
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.priritia.R
import com.priritia.databinding.PDPPhysicalSkuFragmentBinding
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.pdp.ProductDetailViewModel
import com.priritia.sonkwoandroid.pdp.ToCashPurchaseBean
import com.priritia.sonkwoandroid.pdp.adapter.PhysicalSkuDetailAdapter
import com.priritia.sonkwoandroid.pdp.trackSkuCSChatMsgClickEvent
import com.priritia.sonkwoandroid.pdp.trackVisiblePage
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDetailEntity
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum
import com.priritia.sonkwoandroid.pdp.ui.kit.PhysicalUIDataCallback
import kotlin.math.abs
import kotlin.math.min

class PhysicalSkuFragment : BaseTemplatePage<ProductDetailViewModel, PDPPhysicalSkuFragmentBinding>(
    R.layout.fragment_pdp_physical
) {

    companion object {
        // 页头背景完全不透明时的滑动距离
        private val headerOpaqueVerticalPx = 222.dp
    }

    /**
     * The field lives on the fragment instance, not the view, so initView running again for a
     * recreated view does not send the page-visit event twice.
     */
    private var isTracked = false

    /**
     * Lazy, because uiCallback is declared further down and would still be null if the adapter
     * were built during property initialisation; the first access comes later, in initView.
     */
    private val skuAdapter by lazy {
        PhysicalSkuDetailAdapter(uiCallback)
    }

    override val skuType: SkuTypeOption
        get() = SkuTypeOption.ROUND

    override fun initParams(): Boolean = true

    override fun initData() = Unit

    /**
     * The header starts transparent and floats over the list, so the banner shows through it until
     * onPageScrollListener raises its alpha.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()

        right_1_Widget(
            HeaderWidgetView.ShowType.IMAGE,
            R.drawable.ic_cs_msg_24
        )

        // 设置页头背景为指定颜色
        headerBackground(
            colorResId = R.color.bsc_color_white
        )

        // 透明背景
        headerBackgroundTransparent()

        // 设置页头为浮动模式
        headerFloating = true
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        // Only a click on RIGHT_1, the chat icon added in buildHeader, is handled here; every
        // other header event goes to super.
        if (widgetName == UIHeaderView.WidgetName.RIGHT_1
            && event == UIHeaderView.Event.CLICKED
        ) {
            trackSkuCSChatMsgClickEvent()

            // When the page context is null, no page opens, yet the click is still tracked and
            // consumed by returning true.
            getPageContext()?.toCSChatMessagePage(
                viewModel.pdpBizData.skuId,
                srcSiteArea = viewModel.pdpBizData.siteArea
            )
            return true
        }

        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    override fun updateCSRedDotShow(visible: Boolean) {
        // The red dot sits on the same RIGHT_1 chat icon.
        pageUIHeader.widgetCornerDotVisible(
            UIHeaderView.WidgetName.RIGHT_1,
            visible
        )
    }

    override fun initView() {
        uiBinding.apply {
            val target = virtualPageRefresh
            registerPullRefresh(target)

            // 配置recyclerView信息
            rcv.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = skuAdapter
                // 添加scroll监听
                removeOnScrollListener(onPageScrollListener)
                // Because the listener is removed first, a repeated initView never registers
                // onPageScrollListener twice on the RecyclerView.
                addOnScrollListener(onPageScrollListener)
            }
        }

        // The flag is set before tracking, so the event fires at most once per fragment instance.
        if (!isTracked) {
            isTracked = true
            trackVisiblePage()
        }
    }

    override fun initObserver() {
        super.initObserver()

        // The emitted value is ignored; both events rebuild the whole list from the current
        // pdpBizData.
        viewModel.onSkuPrimaryDataFound.observe(viewLifecycleOwner) {
            skuAdapter.setList(build())
        }

        viewModel.onSkuDataUpdate.observe(viewLifecycleOwner) {
            skuAdapter.setList(build())
        }

        viewModel.onBottomBarUpdate.observe(viewLifecycleOwner) {
            // If there is no bottom-bar data or no skuData, the bar keeps whatever it last showed.
            val newBarData = viewModel.pdpBizData.bottomBarUIData?.skuData ?: return@observe
            uiBinding.apply {
                pdpGameBottomBar.inflate(newBarData, callback = uiCallback)
            }
        }

        // The selection change has already been written into pdpBizData, so the rows only need
        // rebinding and the list is not rebuilt.
        viewModel.onSaleAttrSelectionUpdate.observe(viewLifecycleOwner) {
            // 仅刷新本地页面
            localRefreshPage()
        }

        // Only failure and success show a toast; any other state is ignored.
        viewModel.cartActionResult.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizFailed -> {
                    this@PhysicalSkuFragment.showToast(it.error.msg)
                }

                is UIBizState.OnBizSuccess<*> -> {
                    ToastUtil.showToast(requireContext(), "添加购物车成功")
                }
                else -> {}
            }
        }

        // On success the order page opens with the purchase area key and the SKU ids; success with
        // null data does nothing.
        viewModel.cashPurchaseEvent.observe(viewLifecycleOwner) {
            when (it) {
                is UIBizState.OnBizFailed -> {
                    this@PhysicalSkuFragment.showToast(it.error.msg)
                }

                is UIBizState.OnBizSuccess<ToCashPurchaseBean> -> {
                    val data = it.data ?: return@observe
                    getPageContext()?.submitOrderFromPdpPhysical(
                        data.purchaseSkuArea.key,
                        data.purchaseSkuIds
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * 实物商品，仅刷新列表当前数据
     */
    private fun localRefreshPage() {
        // No new list is built: the adapter rebinds the SkuDetailEntity objects it already holds.
        // Any exception is swallowed, leaving the list as it was.
        try {
            skuAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            // 无需处理 捕获异常即可
        }
    }

    /**
     * The order of the six entries is the on-screen order, top to bottom. Position 0 is always the
     * banner, which onPageScrollListener measures to work out how far the page has scrolled.
     */
    private fun build(): List<SkuDetailEntity> {
        val data = mutableListOf<SkuDetailEntity>()

        val bizData = viewModel.pdpBizData

        // banner视图
        data += SkuDetailEntity(
            PDPKitEnum.BANNER,
            bizData.bannerUIData
        )

        // 价格视图
        data += SkuDetailEntity(
            PDPKitEnum.PRICE,
            bizData.priceUIData
        )

        // 基本信息
        data += SkuDetailEntity(
            PDPKitEnum.BASIC_INFO,
            bizData.basicInfoUIData
        )

        // sku属性
        data += SkuDetailEntity(
            PDPKitEnum.SKU_SALE_ATTR,
            bizData.saleAttrGroupUIData
        )

        // sku 选择count区域
        data += SkuDetailEntity(
            PDPKitEnum.SKU_SELECT_COUNT,
            bizData.skuCountUIData
        )

        // sku detail 信息
        data += SkuDetailEntity(
            PDPKitEnum.PHYSICAL_RICH_TEXT_DETAIL,
            bizData.physicalRichTextUIData
        )

        return data
    }

    private val onPageScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                try {
                    val layoutManager = uiBinding.rcv.layoutManager as? LinearLayoutManager
                    // While the banner row is laid out, the absolute value of its top offset is
                    // the scroll distance. Once the banner is recycled off screen,
                    // findViewByPosition returns null, and the full opaque distance is used so the
                    // header stays opaque.
                    val scrollY = layoutManager?.findViewByPosition(0)?.let {
                        abs(it.top).toFloat()
                    } ?: headerOpaqueVerticalPx

                    // For example, a banner top of -111dp gives 111/222 = 0.5 alpha, and -300dp
                    // gives 1.35, which is capped at 1.
                    val alpha = min(scrollY / headerOpaqueVerticalPx, 1F)
                    pageUIHeader.setHeaderBackgroundAlpha(alpha)
                    // The centre title appears only at full opacity and is hidden again as soon as
                    // the alpha drops below 1. Any exception in this block leaves the header
                    // unchanged.
                    if (alpha >= 1F) {
                        pageUIHeader.showWidget(
                            UIHeaderView.WidgetName.CENTER_TITLE,
                            HeaderWidgetView.ShowType.TEXT,
                            viewModel.pdpBizData.title
                        )
                    } else {
                        pageUIHeader.hideWidget(
                            UIHeaderView.WidgetName.CENTER_TITLE
                        )
                    }
                } catch (e: Exception) {

                }
            }
        }

    /**
     * 页面view事件回调
     */
    private val uiCallback: PhysicalUIDataCallback =
        object : PhysicalUIDataCallback {
            // childFragmentManager throws IllegalStateException when the fragment is not attached;
            // callers get null instead.
            override fun getFragmentManagerIns(): FragmentManager? = try {
                    childFragmentManager
                } catch (e: Exception) {
                    null
                }

            override val shouldDisableCouponPriceShow: Boolean
                get() = viewModel.pdpBizData.skuDisableCouponPriceShow

            override val lifecycleOwnerIns: LifecycleOwner?
                get() = try {
                    // viewLifecycleOwner throws IllegalStateException when there is no view; null
                    // is returned instead.
                    viewLifecycleOwner
                } catch (e: Exception) {
                    null
                }

            override fun onSaleAttrItemClick(attrItem: SaleAttrItemUIData, view: View) {
                viewModel.processSaleAttrClicked(attrItem)
            }

            override fun onCountResult(countValue: Int) {
                viewModel.processSelectCountChanged(countValue)
            }

            // Only the max-select and inventory flags produce a toast, and max-select wins when
            // both are set. The min-select and purchasable flags are ignored. The max-select toast
            // says at most maxSelectCount items can be bought, taking the number from
            // skuCountUIData.
            override fun onCountLimitedTip(
                minSelectCountLimited: Boolean,
                maxSelectCountLimited: Boolean,
                maxInventoryCountLimited: Boolean,
                maxPurchasableCountLimited: Boolean
            ) {
                // 超过最多可选数量
                if (maxSelectCountLimited) {
                    this@PhysicalSkuFragment.showToast("该商品最多可购买${viewModel.pdpBizData.skuCountUIData.maxSelectCount}件"
                    )
                } else if (maxInventoryCountLimited) {
                    // 超过库存限购数量
                    this@PhysicalSkuFragment.showToast("库存不足"
                    )
                }
            }

            override fun onCountDownFinish() {
                super.onCountDownFinish()
            }

            // Matches the fragment's own skuType override.
            override fun getSkuType(): SkuTypeOption = SkuTypeOption.ROUND

            // No theme image or price scene is supplied, so the bottom bar gets null for both.
            override val bottomBarGamePriceBtnThemeImage: String?
                get() = null

            override val bottomBarGamePriceBtnThemeScene: SkuPriceUIData.PriceScenesEnum?
                get() = null

            override fun onBottomBarWidgetClicked(
                widget: ProductDetailBottomBar.WidgetEnum,
                sku: PLPItemUIData,
                view: View
            ) {
                // Cart and point-buy routes open without a login check. The cart route does
                // nothing when context is null.
                when (widget) {
                    // 购物车
                    ProductDetailBottomBar.WidgetEnum.CART -> {
                        context?.routing("/appui/cart/ShoppingCartActivityV3")
                    }

                    // 加入购物车
                    ProductDetailBottomBar.WidgetEnum.ADD_CART -> {
                        // checkLogin receives three actions: open the login page, open identity
                        // verification with isIdentified false, or call cartAction(true).
                        // needUserInfo is true only for the NATIVE site area. The outcome arrives
                        // in the cartActionResult observer.
                        LoginInterceptCoroutinesManager.get().checkLogin(
                            {
                                routing("/appui/login/SimpleLoginActivity")
                            },
                            {
                                routing(
                                    "/appui/login/IdentityActivity",
                                    bundleOf("isIdentified" to false)
                                )
                            },
                            {
                                viewModel.cartAction(true)
                            },
                            needUserInfo = (viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE)
                        )
                    }

                    // 现金购买
                    ProductDetailBottomBar.WidgetEnum.CASH_BUY -> {
                        // Same login gating as add-to-cart, but the final action is skuPurchase,
                        // whose result is handled by the cashPurchaseEvent observer.
                        LoginInterceptCoroutinesManager.get().checkLogin(
                            {
                                routing("/appui/login/SimpleLoginActivity")
                            },
                            {
                                routing(
                                    "/appui/login/IdentityActivity",
                                    bundleOf("isIdentified" to false)
                                )
                            },
                            {
                                viewModel.skuPurchase()
                            },
                            needUserInfo = (viewModel.pdpBizData.siteArea == SiteAreaEnum.NATIVE)
                        )
                    }

                    // 积分购买
                    ProductDetailBottomBar.WidgetEnum.POINT_BUY -> {
                        routing("/appui/task/MyScoringActivity")
                    }

                    else -> Unit
                }
            }

            override fun skuSecKilOnPreTipOnCountDownFinish() {

            }

            // The tapped SKU is passed straight to the ViewModel.
            override fun onSubmitOrderClicked(skuData: PLPItemUIData, view: View) {
                viewModel.skuSubmitOrder(skuData)
            }

            override fun onSubmitOrderDialogDismiss(skuData: PLPItemUIData) {

            }

            override fun onSkuContainsClicked(view: View) {
            }
        }

    override fun backToPageTop() {
    }
}
