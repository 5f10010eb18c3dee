/*
 * Shows the wallet coin page for the logged-in user and redraws it from the view model's state. On
 * start it fetches the wallet's primary data. Each success or data-change signal refills the page
 * view with balance, coin SKUs and totals. Taps on the page come back through uiCallback and go to
 * the view model. Its LiveData results then open payment, wallet activation, phone binding or
 * password setup. A successful bind or password change re-runs the activation check, and a payment
 * event of type 1 leads to a wallet refetch.
 */
package com.priritia.sonkwoandroid.wallet.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.bean.PwdNewEditRoutingParamBean
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingAnimated
import com.obnotro.base.router.routingForResult
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.kit.state.IUIStateView
import com.priritia.R
import com.priritia.databinding.ActivityMyWalletV2Binding
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.mine.bean.UiBannerBean
import com.priritia.sonkwoandroid.wallet.bean.WalletCoinUIData
import com.priritia.sonkwoandroid.wallet.dialog.ObnotroIntroduceDialog
import com.priritia.sonkwoandroid.wallet.dialog.TipsDialog
import com.priritia.sonkwoandroid.wallet.model.WalletModelV2
import com.priritia.sonkwoandroid.wallet.trackClickBuyCoin
import com.priritia.sonkwoandroid.wallet.trackWalletPageVisible
import com.priritia.sonkwoandroid.wallet.view.MyWalletPageView
import com.priritia.utils.ObnotroBaseUICompatActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description : 果币（我的钱包）页
 */
class MyWalletActivityV2 : ObnotroBaseUICompatActivity<WalletModelV2, ActivityMyWalletV2Binding>(
    R.layout.activity_my_wallet_v2
) {
    companion object {
        /**
         * Only the bind-phone and set-password codes have a branch in onActivityResult; the
         * activation code is sent but its result is not acted on here.
         */
        const val TO_BIND_PHONE_REQUEST_CODE = 1001
        const val TO_SET_PSW_REQUEST_CODE = 1002
        const val TO_ACTIVE_WALLET_REQUEST_CODE = 1003
    }

    /**
     * Captured once in initParams; when it is null the page closes before any data is fetched.
     */
    private var loginUser: UserBean? = null

    /**
     * Retry handler given to the failed-state view. Only the empty-retry and failed-retry buttons
     * act: they hide the failure view and fetch the primary data again, and every other button
     * type is ignored.
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View) -> Unit = { actionType, _ ->
        when (actionType) {
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY,
            IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                with(this@MyWalletActivityV2) { hideNetworkFailedView() }
                refreshPageData()
            }
            else -> {}
        }
    }

    /**
     * 钱包UI事件回调（UI页预定义的接口，定义一些方便模块间通信的方法，由UI页实现，然后注册到UI层）
     */
    private val uiCallback = object : MyWalletPageView.Callback {
        /**
         * 用户点击“点击激活”
         */
        override fun clickToActive() {
            // Only starts the server-side check; what the user sees next is decided in the
            // activationCheckResult observer.
            handleToActiveWallet()
        }

        /**
         * 用户点击“关于果币”
         */
        override fun onClickAboutCoin() {
            val dialog = ObnotroIntroduceDialog.newInstance()
            dialog.show(supportFragmentManager)
        }

        /**
         * 用户点击某个页面Banner位
         * @param data 用户点击的Banner
         */
        override fun onClickBannerSlot(data: UiBannerBean) {
            // Banners with an empty link do nothing, so routing is only called with a non-empty
            // link.
            data.link.takeIf { it.isNotEmpty() }?.let {
                routing(it)
            }
        }

        /**
         * 用户点击充值Sku
         * @param coin 点击的充值sku
         */
        override fun onCoinSkuClicked(coin: WalletCoinUIData) {
            // Selection state lives in the view model; nothing is redrawn directly here.
            viewModel.toggleCoinSelected(coin)
        }

        /**
         * 用户点击充值Sku的加购数量+1
         * @param coin 点击的充值sku
         */
        override fun onCoinSkuIncreaseCountClicked(coin: WalletCoinUIData) {
            // Count changes are applied by the view model; the displayed totals come from it on
            // the next refreshPageShow.
            viewModel.coinChangeCount(coin, toIncrease = true)
        }

        /**
         * 用户点击充值Sku的加购数量-1
         * @param coin 点击的充值sku
         */
        override fun onCoinSkuDecreaseCountClicked(coin: WalletCoinUIData) {
            viewModel.coinChangeCount(coin, toDecrease = true)
        }

        /**
         * 用户点击“立即购买果币”
         */
        override fun onBuyCoinClick() {
            // The order outcome arrives later through submitOrderResult; the click is tracked
            // right after the submit call, whatever that outcome is.
            viewModel.buyCoinSubmitOrder()
            this@MyWalletActivityV2.trackClickBuyCoin()
        }
    }


    override fun UIHeaderBuilder.buildHeader() {
        centerTitle("果币")
        leftBackBlack()
        // The trailing spaces are part of the label text passed to the widget.
        right_2_Widget(HeaderWidgetView.ShowType.TEXT, "交易明细    ")
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        // Only a click on the second right widget is consumed, by returning true; every other
        // header event falls through to super.
        if (widgetName == UIHeaderView.WidgetName.RIGHT_2 &&
            event == UIHeaderView.Event.CLICKED) {
            WalletDetailActivity.launch(this)
            return true
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }


    override fun initParams(): Boolean {
        loginUser = UserManager.loginUser
        // With no user the activity finishes and returns false, so page setup does not go on.
        loginUser ?: let {
            finish()
            return false
        }
        // 其它进入本页的入参如果有，也在此获取初始化
        return true
    }

    override fun initView() {
        this.trackWalletPageVisible()
    }

    override fun initObserver() {
        // 钱包一级数据，属于本页的数据源
        viewModel.walletPrimaryDataFound.observe(this) {
            // States other than success and failure are ignored. A failure shows the retry view
            // wired to stateViewClick, along with a toast of the error message.
            if (it is UIBizState.OnBizSuccess) {
                refreshPageShow()
            } else if (it is  UIBizState.OnBizFailed) {
                with(this@MyWalletActivityV2) {
                    showNetworkFailedView(stateViewClick)
                    showToast(it.error.msg)
                }
            }
        }
        // 钱包的推荐广告位，显示在页面Banner位
        viewModel.recomSlotDataFound.observe(this) {
            // Returns early when there is no banner data, which guards the non-null assertion on
            // the second getter call below.
            viewModel.getBannerRecomSlotData() ?: return@observe
            uiBinding.walletUi.inflateSlotView(viewModel.getBannerRecomSlotData()!!)
        }
        // 页面的数据源发生了Mutate变化，需要刷新UI，只能刷新不能重绘
        viewModel.onPageDataUpdate.observe(this) {
            // Redraws with current values only; the page structure and slot views are not rebuilt
            // here.
            refreshPageShow()
        }
        // 用户提交果币充值订单的结果
        viewModel.submitOrderResult.observe(this) {
            if (it is UIBizState.OnBizSuccess) {
                // On success the data is the order id, and null becomes an empty string. The
                // payment page opens with the ABROAD site area and a bottom-in animation.
                routingAnimated(
                    "/appui/order/PaymentActivity2",
                    bundleOf(
                        "key_order_pay_info" to PaymentRoutingParamBean(
                            siteArea = SiteAreaEnum.ABROAD.key,
                            orderId = it.data.orEmpty()
                        )
                    ),
                    RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE
                )
            } else if (it is UIBizState.OnBizFailed) {
                with(this@MyWalletActivityV2) { showToast(it.error.msg) }
            }
        }
        // 用户点击"点击激活"，会去请求检查用户是否满足首次激活钱包的条件
        viewModel.activationCheckResult.observe(this) {
            if (it is UIBizState.OnBizSuccess) {
                // A successful check means activation can go ahead, so the activation page opens
                // for a result.
                val intent = Intent(this, ActivePhoneActivity::class.java)
                startActivityForResult(intent, TO_ACTIVE_WALLET_REQUEST_CODE)
            } else if (it is UIBizState.OnBizFailed) {
                // Code "1" leads to a phone-binding prompt and code "2" to a password-setup
                // prompt. Any other failure code shows nothing.
                if (it.error.code == "1") {
                    val content = getString(R.string.tip_phone_num)
                    val btn = getString(R.string.bind_phone)
                    TipsDialog.newInstance(content, btn).setOnDialogClickListener(object : TipsDialog.OnDialogClickListener {
                        override fun onConfirm() {
                            // 未绑定手机时跳转绑定手机
                            routingForResult(
                                "/appui/login/PhoneBindUpdateActivity",
                                bundleOf(
                                    "key_account_params_info" to AccountRoutingBean.createByOpenBindPhoneFromSimple(true)
                                ),
                                TO_BIND_PHONE_REQUEST_CODE
                            )
                        }
                    })
                        .show(supportFragmentManager)
                } else if (it.error.code == "2") {
                    val content = getString(R.string.tip_psw_num)
                    val btn = getString(R.string.setting_psw)
                    TipsDialog.newInstance(content, btn).setOnDialogClickListener(object : TipsDialog.OnDialogClickListener {
                        override fun onConfirm() {
                            // 未设置密码时跳转设置密码
                            routingForResult(
                                "/appui/login/PwdNewEditActivity",
                                bundleOf(
                                    "key_page_params_info" to PwdNewEditRoutingParamBean()
                                ),
                                TO_SET_PSW_REQUEST_CODE
                            )
                        }
                    })
                        .show(supportFragmentManager)
                }
            }
        }
    }

    override fun initData() {
        // First load; later loads come from retries and wallet-update events.
        refreshPageData()
    }

    // 监听到钱包信息变化时，需要刷新页面数据
    override fun onReceiveUserDataUpdated(data: UserDataUpdatedEvent) {
        // Only events carrying walletInfoUpdated trigger a refetch; other user-data updates are
        // ignored.
        data.walletInfoUpdated?.let {
            refreshPageData()
        }
    }

    // 刷新页面数据（就是拉取一次钱包一级接口）
    private fun refreshPageData() {
        viewModel.fetchWalletPrimaryData()
    }



    // 数据有任何刷新变化，都需调用此方法给UI层重新赋值绘制
    private fun refreshPageShow() {
        // Every value is read fresh from the view model on each call, and the same callback object
        // is passed again each time.
        uiBinding.walletUi.inflate(
            walletHasActivated = viewModel.getWalletHasActivated(),
            walletBalance = viewModel.getWalletBalance(),
            coinList = viewModel.coinSkuList,
            totalOrderAmount = viewModel.displayTotalOrderAmount(),
            totalGivenValue = viewModel.displayTotalGivenValue(),
            callback = uiCallback
        )
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 跳转激活钱包
     */
    private fun handleToActiveWallet() {
        // Shared by the page tap and by successful bind or password results, so the whole check is
        // repeated after each prerequisite is fixed.
        viewModel.walletActivationCheck()
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickPublisher(bean: PaySuccessBean) {
        // Only type 1 is handled. It posts a wallet-updated event, the kind
        // onReceiveUserDataUpdated answers with a refetch, and other types are ignored.
        when (bean.type) {
            1 -> updateUserInfoEvent.postValue(
                UserDataUpdatedEvent(
                    walletInfoUpdated = UserDataUpdatedEvent.WalletInfoUpdated()
                )
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped before the request code is examined.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // Either prerequisite being fixed sends the user back into the activation check
            // without another tap.
            TO_BIND_PHONE_REQUEST_CODE, TO_SET_PSW_REQUEST_CODE -> {
                handleToActiveWallet()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override val useEventBus: Boolean get() {
        return true
    }

    override fun getRegisterUserDataUpdatedEvent(): Boolean {
        // Opts this page into the user-data updates handled by onReceiveUserDataUpdated.
        return true
    }

    override fun onBackPressed() {
        // 结果需在页面关闭前设置才会回传
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
