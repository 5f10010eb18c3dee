/*
 * Shows the coin wallet page. It loads account, coin package and banner data through
 * CoinViewModel, lets the user pick a package, submits a purchase order and routes to payment.
 * Loading starts in initData, on pull-to-refresh and on a new intent, and each load calls
 * fetchCoinPagePrimaryData. The observers in initObserver then draw the results into the header,
 * the purchase list and the bottom bar. One shared uiCallback carries clicks from those views back
 * here. Buying needs an activated wallet, so an activation check may first send the user to bind a
 * phone or set a password, and onActivityResult then runs the check again.
 */
package com.priritia.sonkwoandroid.coin

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.obnotro.base.ext.dp
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.router.bean.PwdNewEditRoutingParamBean
import com.obnotro.base.router.bean.WalletRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingAnimated
import com.obnotro.base.router.routingForResult
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.hide
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.databinding.MyWalletActivityViewBinding
import com.priritia.sonkwoandroid.coin.data.CoinSkuUIData
import com.priritia.sonkwoandroid.coin.data.WalletBannerSlotUIData
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.wallet.activity.ActivePhoneActivity
import com.priritia.sonkwoandroid.wallet.dialog.TipsDialog
import com.priritia.utils.ObnotroBaseUICompatActivity
import kotlin.math.abs
import kotlin.math.min
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * viewModel, uiBinding, pageUIHeader and ctx are not declared here and are inherited from the base
 * class.
 */
class CoinActivity : ObnotroBaseUICompatActivity<CoinViewModel, MyWalletActivityViewBinding>(
    R.layout.activity_coin
) {

    /**
     * Set in initParams. When it is null, disableToSuccessPayPage counts as false both when
     * payment params are built and after a successful payment.
     */
    var routingInfo: WalletRoutingParamBean? = null

    /**
     * Makes the primary-data observer stop the pull-to-refresh animation. It starts true, so the
     * first load also calls finishRefresh.
     */
    private var isRefresh = true

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        // Only a click on the right_2 custom widget is consumed here, and it opens the wallet
        // detail page. Every other header event goes to the base handler.
        if (widgetName == UIHeaderView.WidgetName.RIGHT_2) {
            if (event == UIHeaderView.Event.CLICKED) {
                routing("/appui/wallet/WalletDetailActivity")
                return true
            }
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    override fun UIHeaderBuilder.buildHeader() {
        centerTitle("果币")
        leftBackBlack()
        headerBackground(color = R.color.color_FFE9D9)
        // The header background is coloured and then made transparent, and the scroll listener
        // below raises its alpha as the page scrolls.
        headerBackgroundTransparent()
        right_2_Widget(
            HeaderWidgetView.ShowType.CUSTOM_VIEW,
            AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = FrameParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                text = "果币明细    "
                textBold()
            }
        )
    }

    override fun initParams(): Boolean {
        // The safe cast gives null instead of throwing when the extra is missing or has another
        // type.
        routingInfo = intent?.getSerializableExtra("key_page_params_info") as? WalletRoutingParamBean
        return true
    }

    override fun initView() {
        trackWalletPageVisible()
        headerFloating = true
        // 窗口滚动
        uiBinding.coinScroller.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            try {
                // A negative scrollY is mirrored, so the fade depends only on the distance
                // scrolled.
                val cy = if (scrollY < 0) {
                    abs(scrollY)
                } else {
                    scrollY
                }
                // Alpha grows linearly up to defHeaderOpaqueVerticalPx and is then clamped to 1.
                // For example, scrolling 95.dp gives 0.5, which still passes false to
                // switchStatusBarTextColor because the check is strictly greater than 0.5.
                // Scrolling 300.dp gives 1.
                val alpha = (cy.toFloat() / defHeaderOpaqueVerticalPx)
                val finalAlpha = min(alpha, 1f)
                pageUIHeader.setHeaderBackgroundAlpha(finalAlpha)
                pageUIHeader.switchStatusBarTextColor(finalAlpha > 0.5f)
            } catch (_: Exception) {

            }
        }
        // 下拉刷新
        uiBinding.refreshCoinRoot.setEnableLoadMore(false)
        // A pull-to-refresh reloads the whole primary data set, and the flag makes sure the
        // spinner is stopped when the result arrives.
        uiBinding.refreshCoinRoot.setOnRefreshListener {
            isRefresh = true
            viewModel.fetchCoinPagePrimaryData()
        }
    }

    override fun initObserver() {

        // 购买果币 提交订单结果观察者
        viewModel.submitOrderResult.observe(this) {
            when (it) {

                is UIBizState.OnBizSuccess -> {
                    // On success, the returned order id goes to the payment page with the selected
                    // coin's site area, and a null id becomes an empty string. If no coin is
                    // selected, the elvis return leaves the observer, and no navigation happens.
                    routingAnimated("/appui/order/PaymentActivity2",
                        params = bundleOf(
                            "key_order_pay_info" to PaymentRoutingParamBean(
                                siteArea = viewModel.walletBizData.selectedCoin?.skuSiteArea?.key ?: return@observe,
                                orderId = it.data.orEmpty(),
                                cate = "wallet",
                                disableSuccessPageShow = routingInfo?.disableToSuccessPayPage ?: false,
                            )
                        ),
                        transition = RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE
                    )
                }
                is UIBizState.OnBizFailed -> {
                    showToast(it.error.msg)
                }
                else -> {}
            }
        }

        // 滚动广告位数据查询结果观察者
        viewModel.recomSlotDataFound.observe(this) {
            // The banner is read from the shared walletBizData, not from the LiveData value. It is
            // shown only when both the slot and its item list are non-null and is hidden
            // otherwise.
            val slot = viewModel.walletBizData.bannerSlot
            if (slot != null && slot.itemList != null) {
                uiBinding.coinBannerSlot.let(ObnotroUIUtil::visible)
                uiBinding.coinBannerSlot.inflate(slot.itemList!!, uiCallback)
            } else {
                uiBinding.coinBannerSlot.let(ObnotroUIUtil::hide)
            }
        }

        viewModel.walletPrimaryDataFound.observe(this) {
            if (isRefresh) {
                uiBinding.refreshCoinRoot.finishRefresh()
            }
            when(it) {
                is UIBizState.OnBizSuccess -> {
                    // On success the header and bottom bar are always redrawn. The purchase list
                    // is inflated only when the wallet is activated.
                    uiBinding.topHeadView.inflate(viewModel.walletBizData.accountInfo, uiCallback)
                    if (viewModel.isWalletActivated) {
                        uiBinding.coinPurchasePage.inflate(viewModel.walletBizData, uiCallback)
                    }
                    uiBinding.bottomBar.inflate(viewModel.walletBizData, uiCallback)
                }

                is UIBizState.OnBizFailed -> {
                    // On failure only the purchase area switches to an error page. The header and
                    // the bottom bar are not touched.
                    uiBinding.coinPurchasePage.inflateErrorPage(uiCallback)
                }

                else -> {}
            }
        }
        // 果币账号前置激活条件校验结果观察者
        viewModel.activationCheckResult.observe(this) {
            // Success here means the preconditions passed, so the phone activation screen opens
            // for a result under TO_ACTIVE_WALLET_REQUEST_CODE.
            when(it) {
                is UIBizState.OnBizSuccess -> {
                    val toMyWalletIntent = Intent(this, ActivePhoneActivity::class.java)
                    startActivityForResult(toMyWalletIntent, CoinActivity.TO_ACTIVE_WALLET_REQUEST_CODE)
                }
                is UIBizState.OnBizFailed -> {
                    val errorCode = it.error.code
                    // Error code "3" offers the phone-binding screen and "2" offers the
                    // new-password screen. Each returns through onActivityResult with its own
                    // request code. Any other error code shows nothing.
                    if (errorCode == "3") {
                        TipsDialog.newInstance(content = getString(R.string.tip_phone_num), btnContent = getString(R.string.bind_phone))
                            .setOnDialogClickListener(object : TipsDialog.OnDialogClickListener {
                                override fun onConfirm() {
                                    // 跳转绑定手机
                                    routingForResult(
                                        "/appui/login/PhoneBindUpdateActivity",
                                        params = bundleOf("key_account_params_info" to AccountRoutingBean.createByOpenBindPhoneFromSimple(true)),
                                        requestCode = TO_BIND_PHONE_REQUEST_CODE
                                    )
                                }
                            })
                            .show(supportFragmentManager)
                    } else if (errorCode == "2") {
                        TipsDialog.newInstance(content = getString(R.string.tip_psw_num), btnContent = getString(R.string.setting_psw))
                            .setOnDialogClickListener(object : TipsDialog.OnDialogClickListener {
                                override fun onConfirm() {
                                    // 设置新密码
                                    routingForResult(
                                        "/appui/login/PwdNewEditActivity",
                                        params = bundleOf("key_page_params_info" to PwdNewEditRoutingParamBean()),
                                        requestCode = TO_SET_PSW_REQUEST_CODE
                                    )
                                }
                            })
                            .show(supportFragmentManager)
                    }
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        // This is the first load. Its result reaches the walletPrimaryDataFound and
        // recomSlotDataFound observers registered in initObserver.
        viewModel.fetchCoinPagePrimaryData()
    }

    override fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) {
        // Only events that carry wallet info trigger a refetch, and all other user-data updates
        // are ignored.
        if (event.walletInfoUpdated != null) {
            // 用户信息更新，接收并刷新果币数据
            viewModel.fetchCoinPagePrimaryData()
        }
    }

    override fun onNewIntent(intent: Intent) {
        // A reused instance receiving a new intent refetches, so the page shows the current
        // balance and packages.
        super.onNewIntent(intent)
        viewModel.fetchCoinPagePrimaryData()
    }

    /**
     * 支付成功
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickPublisher(bean: PaySuccessBean) {
        //支付通道返回监听 -> 支付成功
        if (bean.type == 1) {
            // 支付成功，通知更新用户信息
            updateUserInfoEvent.postValue(UserDataUpdatedEvent(walletInfoUpdated = UserDataUpdatedEvent.WalletInfoUpdated()))
            // The event posted above carries a non-null walletInfoUpdated, which is the field
            // onReceiveUserDataUpdated checks. When the caller asked to skip the success page, the
            // activity also closes with RESULT_OK.
            if (routingInfo?.disableToSuccessPayPage == true) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are dropped. After a successful phone binding or password
        // setup, the activation check runs again, and its observer may lead to the next required
        // step.
        if (resultCode != RESULT_OK) return
        if (requestCode == TO_BIND_PHONE_REQUEST_CODE || requestCode == TO_SET_PSW_REQUEST_CODE) {
            handleToActiveWallet()
        }
    }

    private fun handleToActiveWallet() {
        // This is the single entry point to the activation precheck, shared by the buy button and
        // onActivityResult.
        viewModel.coinActivationCheck()
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed(), which finishes the activity and sends it.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * This one callback is passed to every child view inflated in initObserver, so all of their
     * events end up here.
     */
    private val uiCallback = object : CoinPageUICallback {

        override fun onItemClick(data: CoinSkuUIData, isSelected: Boolean) {
            // Selecting an item only updates the displayed price and records the click. The order
            // observer reads the coin from viewModel.walletBizData.selectedCoin, not from this
            // callback.
            uiBinding.bottomBar.refreshSettlementPrice(data.salePrice)
            trackClickCoinItem(data.skuId)
        }

        override fun loadCoinList() {
            viewModel.fetchCoinPagePrimaryData()
        }

        override fun onBottomBarClick() {
            // The buy button branches on activation. An unactivated wallet gets the precheck, and
            // an activated wallet submits an order.
            if (!viewModel.isWalletActivated) {
                // 前置检查
                handleToActiveWallet()
            } else {
                // 果币购买，提交订单
                viewModel.buyCoinSubmitOrder()
                trackClickBuyCoin()
            }
        }

        override fun onWalletPageBannerSlotItemClicked(bannerItem: WalletBannerSlotUIData.BannerItem) {
            // A blank link is not routed, but the banner click is still tracked.
            bannerItem.slotLink.takeIf { it.isNotBlank() }?.also {
                routing(it)
            }
            trackCalenderSlotImgClickEvent(bannerItem)
        }

        override fun onClickWalletRules() {
            routing("https://www.store.example/mobile/wallet/rule")
        }

    }

    override fun getRegisterUserDataUpdatedEvent(): Boolean = true

    override val useEventBus: Boolean get() = true

    companion object {
        // 滚动到该距离范围时，头部导航透明度达到1
        private val defHeaderOpaqueVerticalPx = 190.dp
        /**
         * These request codes tell results apart in onActivityResult. Only the bind-phone and
         * set-password codes are acted on there.
         */
        const val TO_BIND_PHONE_REQUEST_CODE = 1001
        const val TO_SET_PSW_REQUEST_CODE = 1002
        const val TO_ACTIVE_WALLET_REQUEST_CODE = 1003
    }

}
