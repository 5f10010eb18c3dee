/*
 * Shows the coin wallet: the balance, a three-column grid of coin packages the user can select
 * with quantities, and a running total that is sent as an order before payment. Taps in the grid
 * change each item's isSelect and chooseNum, keep map (item id to quantity) in step, and update
 * nowPrice and givePrice, which setPriceText formats into the labels. createObserve feeds
 * view-model results back in: the wallet result sets the balance and the active state, the coin
 * list seeds the first item into the totals, and an order id opens the payment screen.
 * isClickToPay is set by the confirm button and cleared in onPause, so only an order id that
 * follows a tap on this screen leads to payment.
 */
package com.priritia.sonkwoandroid.wallet.fragment

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getEmptyViewTop
import com.obnotro.base.ext.loadRadius
import com.obnotro.base.router.routingAnimated
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.MyWalletAllFragmentBinding
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.wallet.adapter.CoinItemAdapter
import com.priritia.sonkwoandroid.wallet.dialog.ObnotroIntroduceDialog
import com.priritia.sonkwoandroid.wallet.dialog.TipsDialog
import com.priritia.sonkwoandroid.wallet.model.WalletActivateModel
import com.priritia.sonkwoandroid.wallet.model.WalletMainModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

/**
 * @desc 充值主页面
 */
class WalletContainerFragment :
    RouterFragment<WalletActivateModel, MyWalletAllFragmentBinding>(R.layout.my_wallet_all_fragment) {

    // 是否主动点击支付
    private var isClickToPay: Boolean = false

    /**
     * Adapter position of the last tapped or edited row; notifyItemChanged later rebinds this row.
     */
    private var mPosition = 0
    private val coinAdapter by lazy { CoinItemAdapter() }

    /**
     * Running sale-price total of the selected items, seeded from the first coin item and always
     * passed through setPriceText before it is shown.
     */
    private var nowPrice = BigDecimal((0.00).toString())
    /**
     * Running bonus (give_price) total, kept in step with nowPrice by the same handlers.
     */
    private var givePrice = BigDecimal((0.00).toString())

    /**
     * Last positive quantity accepted by the count listener; a zero or negative count on any row
     * is replaced with this value.
     */
    private var inputNum = 1
    private val orderMap: HashMap<String, String> = hashMapOf()
    /**
     * Selected item ids mapped to their quantities as strings; this is the payload passed to
     * getOrder when the user confirms.
     */
    private val map: HashMap<String, String> = hashMapOf()

    /**
     * Activity-scoped model, so the balance and active flag it holds are shared with other
     * fragments of the same activity.
     */
    private val mainViewModel by activityViewModels<WalletMainModel>()
    private val mainModel by viewModels<MainViewModel>()

    /**
     * Reloads the wallet on every resume. If the result has errorCode "401", the user is logged
     * out and the activity closes; the lambda returns true on every path.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getData {
            if (it.errorCode == "401") {
                LoginInterceptCoroutinesManager.loginOut(true)
                // When the fragment is no longer attached, it returns early and does not finish
                // the activity.
                context ?: return@getData true
                activity.finish()
            }
            true
        }
    }

    override fun initView() {
        // EventBus rejects a second registration of the same subscriber, so it registers only when
        // not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Result from another screen. The two keys are checked independently: the first sets the
        // wallet active and shows the purchase area, the second sets it inactive and shows the
        // activation button; both reset the shown balance to "0.00".
        setFragmentResultListener("activate_result_key") { _, bundle ->
            if (bundle.getBoolean("activate_bundle_key")) {
                mainViewModel.mObnotroAmount = "0.00"
                mainViewModel.mWalletIsActive = true
                mBinding.obnotroAmount.text = mainViewModel.mObnotroAmount
                setTxt(mainViewModel.mWalletIsActive)
            }

            if (bundle.getBoolean("BIND_SUCCESS_TO_ACTIVATE")) {
                mainViewModel.mObnotroAmount = "0.00"
                mainViewModel.mWalletIsActive = false
                mBinding.obnotroAmount.text = mainViewModel.mObnotroAmount
                setTxt(mainViewModel.mWalletIsActive)
            }
        }

        // Banner data arrives later through bannerResult in createObserve.
        mainModel.getBanner("AdWallet")

        // 初始化布局
        mBinding.run {
            // Shows the cached balance right away, before the wallet request returns.
            obnotroAmount.text = mainViewModel.mObnotroAmount
            toolbar.run {
                setCenterTitleText("果币")
                setRightTextVisible(true)
                setRightText("交易明细")
                setRightTextColor(ContextCompat.getColor(requireContext(), R.color.color_101012))
                setLeftClickListener {
                    activity.finish()
                }

                setRightClickListener {
                    activity.navigation(ObnotroFragmentRouter.TO_WALLET_DETAIL)
                }
            }

            obnotroIntroduceTv.setOnClickListener {
                ObnotroIntroduceDialog.newInstance().show(childFragmentManager)
            }

            refreshLayout.setEnableLoadMore(false)
            // Pull-to-refresh calls getData without the callback, so the 401 logout runs only on
            // the onResume path; the wallet observer ends the refresh.
            refreshLayout.setOnRefreshListener {
                mViewModel.getData()
            }

            // 设置 RecyclerView
            rcv.layoutManager = GridLayoutManager(requireContext(), 3)
            coinAdapter.run {
                // Child clicks fire only for these ids. tv_buy_num has no branch below, so a tap
                // on it only rebinds the row.
                addChildClickViewIds(
                    R.id.cl_price,
                    R.id.reduce,
                    R.id.add,
                    R.id.tv_buy_num
                )
                setOnItemChildClickListener { _, view, position ->
                    mPosition = position
                    val item = getItem(mPosition)
                    // Working copy of the current total; every branch below starts from it.
                    var nowP = BigDecimal(nowPrice.toDouble().toString())
                    when (view.id) {
                        R.id.cl_price -> {
                            // The line cost is unit price times quantity. Example: sale_price 6
                            // with chooseNum 3 adds 18 on select and subtracts 18 on deselect.
                            val saleP =
                                BigDecimal((item.sale_price.toDouble() * item.chooseNum).toString())
                            val giveP =
                                BigDecimal((item.give_price.toDouble() * item.chooseNum).toString())
                            // Toggling selection also adds or removes the map entry, so the order
                            // payload matches what is highlighted.
                            item.isSelect = !item.isSelect
                            if (item.isSelect) {
                                map[item.id.toString()] = item.chooseNum.toString()
                                nowP = nowP.add(saleP)
                            } else {
                                if (map.containsKey(item.id.toString())) {
                                    map.remove(item.id.toString())
                                }
                                nowP = nowP.subtract(saleP)
                            }
                            nowPrice = nowP
                            if (item.isSelect) {
                                givePrice =
                                    (BigDecimal(givePrice.toDouble().toString()).add(giveP))
                            } else {
                                givePrice =
                                    (BigDecimal(givePrice.toDouble().toString()).subtract(giveP))
                            }
                            setPriceText()
                            // Analytics event with the sku id and grid index, sent for selection
                            // toggles only.
                            Tracker.setTrackNode(
                                rcv,
                                TrackNode(
                                    "page_name" to "my_sonkwocoin",
                                    "sku_id" to item.id.toString(),
                                    "index" to mPosition.toString()
                                )
                            )
                            Tracker.postTrack(rcv, "my_sonkwocoinSku")
                        }

                        // Only selected items react. One unit price comes off per tap, e.g. total
                        // 18, price 6, quantity 3 to 2 gives 12. Quantity 1 is the floor and shows
                        // a toast instead.
                        R.id.reduce -> {
                            if (item.isSelect) {
                                if (item.chooseNum > 1) {
                                    item.chooseNum--
                                    nowPrice = nowP.subtract(BigDecimal(item.sale_price.toDouble().toString()))
                                    givePrice = BigDecimal(givePrice.toDouble().toString())
                                        .subtract(BigDecimal(item.give_price.toDouble().toString()))
                                    setPriceText()
                                } else {
                                    ToastUtil.showShort(requireContext(), "数量不能小于1")
                                }
                                // Runs even at the floor, so the map entry always equals
                                // chooseNum.
                                map[item.id.toString()] = item.chooseNum.toString()
                            }
                        }

                        // Same as reduce, but it adds one unit and stops at 99.
                        R.id.add -> {
                            if (item.isSelect) {
                                if (item.chooseNum < 99) {
                                    item.chooseNum++
                                    nowPrice = nowP.add(BigDecimal(item.sale_price.toDouble().toString()))
                                    givePrice = BigDecimal(givePrice.toDouble().toString())
                                        .add(BigDecimal(item.give_price.toDouble().toString()))
                                    setPriceText()
                                } else {
                                    ToastUtil.showShort(requireContext(), "数量不能大于99")
                                }
                                map[item.id.toString()] = item.chooseNum.toString()
                            }
                        }
                    }
                    // With change animations off, notifyItemChanged rebinds the row without a
                    // cross-fade flicker.
                    val itemAnimator = coinAdapter.recyclerView.itemAnimator as SimpleItemAnimator?
                    if (itemAnimator != null) {
                        itemAnimator.supportsChangeAnimations = false
                    }
                    coinAdapter.notifyItemChanged(mPosition)
                }

                // Gets a quantity the adapter reports for a row. chooseNum is assigned before num
                // is checked, so a non-positive value is stored briefly and then overwritten
                // below.
                setCountPriceListener(object : CoinItemAdapter.CountPriceListener {
                    override fun count(num: Int, layoutPosition: Int) {
                        mPosition = layoutPosition
                        val item = coinAdapter.getItem(mPosition)
                        item.chooseNum = num
                        // Unlike the tap handlers, this rebuilds both totals from every selected
                        // item. Example: A at 6 times 2 plus B at 30 times 1 gives nowPrice 42.
                        if (num > 0) {
                            var nowP = BigDecimal((0.00).toString())
                            var giveP = BigDecimal((0.00).toString())
                            coinAdapter.data.forEach { item ->
                                if (item.isSelect) {
                                    nowP = nowP.add(
                                        BigDecimal(
                                            (item.chooseNum * item.sale_price.toDouble()).toString()
                                        )
                                    )
                                    giveP = giveP.add(
                                        BigDecimal(
                                            (item.chooseNum * item.give_price.toDouble()).toString()
                                        )
                                    )
                                }
                            }
                            // An unselected item keeps its new quantity but stays out of the order
                            // map.
                            if (item.isSelect) {
                                map[item.id.toString()] = item.chooseNum.toString()
                            }
                            nowPrice = nowP
                            givePrice = giveP
                            setPriceText()
                            inputNum = num
                        } else {
                            // Restores the last accepted positive count, which may come from a
                            // different row.
                            coinAdapter.getItem(layoutPosition).chooseNum = inputNum
                        }
                    }
                })
            }
            rcv.adapter = coinAdapter

            // 点击确认前往支付
            toPurchase.setOnClickListener {
                // Set before the request so the orderId observer knows this order came from a tap
                // here.
                isClickToPay = true
                mViewModel.getOrder(this@WalletContainerFragment.map)
                Tracker.setTrackNode(
                    this@WalletContainerFragment,
                    TrackNode("page_name" to "my_sonkwocoin")
                )
                Tracker.postTrack(this@WalletContainerFragment, "my_sonkwocoinConfirm")
            }
        }

        setTxt(mainViewModel.mWalletIsActive)
        mViewModel.getCoinData()
    }

    /**
     * Called after every change to the totals, so the labels never show an unrounded total.
     */
    private fun setPriceText() {
        // Rounded half up, so 12.345 becomes 12.35. Both totals are
        // kept at scale 2, which lets the "0.00" string check below work.
        nowPrice = nowPrice.setScale(2, BigDecimal.ROUND_HALF_UP)
        givePrice = givePrice.setScale(2, BigDecimal.ROUND_HALF_UP)

        // The bonus part is added only when givePrice is not zero.
        mBinding.tvPrice.text = if (givePrice.toString() == "0.00") {
            "请选择购买金额: ￥$nowPrice"
        } else {
            "请选择购买金额: ￥$nowPrice" + "+${givePrice}(赠送)"
        }
        mBinding.toPurchase.text = "应支付：￥$nowPrice"
    }

    override fun createObserve() {
        super.createObserve()

        mainModel.run {
            // The banner is hidden when the result is null or has an empty image; otherwise it
            // loads with a 2f radius and opens bean.link on tap.
            bannerResult.observe(viewLifecycleOwner) { bean ->
                mBinding.walletBanner.isVisible = bean != null
                if (null != bean) {
                    mBinding.walletBanner.run {
                        if (bean.img.isNotEmpty()) {
                            isVisible = true
                            loadRadius(bean.img, 2f)
                            setOnClickListener {
                                JumpFile.jump(requireContext(), bean.link)
                            }
                        } else {
                            isVisible = false
                        }
                    }
                }
            }
        }

        mViewModel.run {
            // Also updates the cached user info (password flag and masked phone, empty when null),
            // which the activation button reads in setTxt.
            walletResult.observe(viewLifecycleOwner){
                mBinding.refreshLayout.finishRefresh()
                MainActivity.userInfo?.let { userInfo ->
                    userInfo.hadPsw = it.set_password
                    userInfo.phoneNum = it.phone_number_asterisks ?: ""
                    MainActivity.setUserInfo(userInfo)
                }
                // With no wallet object the earlier cached values stay; a null balance becomes
                // "0.00", and any status other than "disabled" counts as active.
                it.wallet?.let { w ->
                    mainViewModel.run {
                        mObnotroAmount = w.balance ?: "0.00"
                        mWalletIsActive = w.status != "disabled"
                    }
                }
                // The balance string is parsed as a double and shown with two decimals.
                mBinding.obnotroAmount.text =
                    StringUtils.getNumRoundValue(mainViewModel.mObnotroAmount.toDouble(), 2)
                setTxt(mainViewModel.mWalletIsActive)
            }

            // An empty list shows the empty view and leaves the adapter data and totals unchanged.
            getCoinResult.observe(viewLifecycleOwner) { coinList ->
                if (coinList.isEmpty()) {
                    coinAdapter.setEmptyView(mBinding.rcv.getEmptyViewTop("暂无数据"))
                } else {
                    // 取第一个 添加到map
                    map[coinList[0].id.toString()] = coinList[0].chooseNum.toString()
                    nowPrice = BigDecimal(coinList[0].sale_price.toDouble().toString())
                    givePrice = BigDecimal(coinList[0].give_price.toDouble().toString())
                    setPriceText()
                    coinAdapter.setList(coinList)
                }
            }

            // An id of "0" shows a cannot-pay toast. Any other id opens the payment screen, but
            // only when isClickToPay is set.
            orderId.observe(viewLifecycleOwner) { id ->
                if (id != "0") {
                    // 主动充值 跳转至支付页
                    if (isClickToPay) {
                        // Passes the order id with the ABROAD site key, sliding in from the
                        // bottom.
                        routingAnimated(
                            "/appui/order/PaymentActivity2",
                            bundleOf(
                                "key_order_pay_info"
                                        to PaymentRoutingParamBean(
                                    SiteAreaEnum.ABROAD.key,
                                    id
                                )
                            ),
                            RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE
                        )
                    }
                } else {
                    ToastUtil.showShort(requireContext(), "无法支付，请稍后重试")
                }

            }
        }
    }

    /**
     * Active state shows the purchase row and the toolbar detail link and hides the activation
     * button; inactive does the reverse. Each call replaces the button's click listener.
     */
    private fun setTxt(isActivate: Boolean) {
        mBinding.run {
            toolbar.setRightTextVisible(isActivate)
            btn.isGone = isActivate
            btn.text = getString(R.string.activation_wallet)
            llPurchase.isVisible = isActivate
            btn.setOnClickListener {
                // Nothing happens without cached user info. Otherwise the order is fixed: no phone
                // opens a bind-phone prompt, then no password opens a set-password prompt, and
                // only after both does it go to activation.
                val userInfo = MainActivity.userInfo ?: return@setOnClickListener
                if (userInfo.phoneNum.isEmpty()) {
                    TipsDialog.newInstance(
                            getString(R.string.tip_phone_num),
                            getString(R.string.bind_phone)
                        )
                        .setOnDialogClickListener(object : TipsDialog.OnDialogClickListener{
                            override fun onConfirm() {
                                activity.navigation(ObnotroFragmentRouter.TO_BIND_PHONE)
                            }
                        })
                        .show(childFragmentManager)
                } else if (!userInfo.hadPsw) {
                    TipsDialog.newInstance(
                        getString(R.string.tip_psw_num),
                        getString(R.string.setting_psw)
                    )
                        .setOnDialogClickListener(object : TipsDialog.OnDialogClickListener{
                            override fun onConfirm() {
                                activity.navigation(ObnotroFragmentRouter.TO_SET_PSW)
                            }
                        })
                        .show(childFragmentManager)
                } else {
                    activity.navigation(ObnotroFragmentRouter.TO_ACTIVATE_WALLET)
                }
            }
        }
    }

    /**
     * Runs on the main thread; only type 1 is handled, and it clears SubChange's updateUserInfoMsg
     * flag, while other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickPublisher(bean: PaySuccessBean) {
        when (bean.type) {
            1 -> {
                // 支付购买成功
                SubChange.get().updateUserInfoMsg = false
            }
        }
    }


    /**
     * Pairs with the registration in initView, so events are received until the fragment itself is
     * destroyed, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag means an order id observed after leaving this screen does not open
        // payment until the confirm button is tapped again.
        isClickToPay = false
    }
}
