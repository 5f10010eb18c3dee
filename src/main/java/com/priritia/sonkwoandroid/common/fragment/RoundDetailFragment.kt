/*
 * Shows one product SKU's detail page: a list of detail sections tied to two tabs, and a bottom
 * bar whose buttons depend on a status the view model reports. initView loads the SKU from the
 * arguments and wires refresh, spec picking, quantity and tabs, and createObserve then reacts to
 * the view model results. A status of 5 or 6 first asks for the best coupon, through
 * RoundDetailModel for guests and GameListModel when logged in, and the bar is drawn when that
 * answer arrives; other statuses draw it at once. Buying passes login and identity checks and
 * calls addCart; once canPurchaseNow reports true, the address is fetched and its result opens the
 * order page, or the scoring page for an exchange. skuID, idList, orderType, bottomBean and the
 * coupon fields are shared along this path.
 */
package com.priritia.sonkwoandroid.common.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.common.view.tablayoutmedia.TabLayoutMediator2
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.RoundDetailFragmentBinding
import com.priritia.rnmodule.rnview.RnContainerActivity
import com.priritia.sonkwoandroid.CallBack.FinishActivityListener
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.cart.model.GameListModel
import com.priritia.sonkwoandroid.common.adapter.DetailRoundAdapter
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.bean.DetailTabData
import com.priritia.sonkwoandroid.common.model.RoundDetailModel
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.scoring.activity.MyScoringActivity
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import java.math.BigDecimal

/**
 * Detail page fragment bound to RoundDetailModel; a second view model, couponsViewModel, handles
 * coupon lookups for logged-in users.
 */
class RoundDetailFragment :
    BaseFragment<RoundDetailModel, RoundDetailFragmentBinding>(R.layout.round_detail_fragment) {
    /**
     * Picks how bottomPrice labels the buy button and how the address result proceeds: 1 and 2
     * show optimalPrice as the after-coupon price, and 3 shows the plain total. In
     * myAddressResult, 1 checks the gift coupon first, 2 orders with couponId and 3 orders with
     * -1.
     */
    internal var couponType = 3
    private var tabLayoutMediator2: TabLayoutMediator2? = null
    /**
     * Set to 0 before toCart and to 1 before payNow in states 0 and 5; the state 6 buy button
     * leaves it unchanged.
     */
    private var dialogBtnTxt = -1
    /**
     * Lazy because requireActivity only works once the fragment is attached; the first access is
     * in initView.
     */
    private val detailAdapter: DetailRoundAdapter by lazy {
        DetailRoundAdapter(requireActivity())
    }
    /**
     * Becomes true after the first bottomPurchaseState; from then on the adapter's finish-loading
     * callback may hide the loading dialog.
     */
    private var isShowBottom: Boolean = false
    /**
     * Holds a single entry, the current skuID, at index 0; a spec pick overwrites that slot, and
     * the list is passed to the coupon lookups and the order page.
     */
    private val idList = mutableListOf<String>()
    private var area = ""
    /**
     * Built from the string "0.0", so the value is exactly zero with scale 1 and not taken from a
     * double.
     */
    private var couponPrice = BigDecimal(0.0.toString())
    /**
     * Only overwritten when the optimal coupon is not the user's own; a nonzero value lets
     * couponType 1 check the remaining coupons before ordering.
     */
    private var giftId = 0
    private var couponId = 0
    /**
     * Shown rounded half-up to two places when couponType is 1 or 2.
     */
    private var optimalPrice: BigDecimal = BigDecimal(0.0.toString())

    private var isFromUser = false
    private val couponsViewModel by lazy { GameListModel() }
    /**
     * -1 means no address is known. The address result only overwrites it with values other than
     * -1, so an earlier address survives a later -1, and jumpOder passes it only when it is set.
     */
    private var addressId = -1

    /**
     * 购买方式：0 购买  1 兑换
     */
    private var orderType = -1

    /**
     * Replaced on each getBottomBtnStatus emission and reused whenever a coupon result redraws the
     * bar.
     */
    internal var bottomBean = DetailBottomBean()

    // cart  是否加入购物车
    private var isInCart = false;

    /**
     * Reads the SKU, starts the first load and wires the list, refresh, spec and quantity
     * callbacks and the tab mediator; the results arrive through the observers set in
     * createObserve.
     */
    override fun initView() {
        // An absent argument leaves skuID empty, and that empty id is still requested and put into
        // idList.
        skuID = arguments?.getString("skuId") ?: ""
        mViewModel.realmName = mRealName
        val detailTabList = detailTabList()
        mViewModel.skuDetailData = mDetailBean
        mViewModel.getData(skuID)
        idList.add(skuID)
        mBinding.apply {
            tabLayout.visibility = View.VISIBLE
            smartRefreshLayout.apply {
                setEnableLoadMore(false)
                setOnRefreshListener {
                    // After the user has picked a spec, pull-to-refresh calls refreshData with
                    // false instead of repeating the initial getData.
                    if (isCheckType) {
                        mViewModel.refreshData(skuID, false)
                    } else {
                        mViewModel.getData(skuID)
                    }
                }
            }
            // The cart icon opens the shopping cart only after the login and identity checks pass;
            // a failed check leads to the login page or the identity page instead.
            purchaseImg.setOnClickListener {
                LoginInterceptCoroutinesManager.get().apply {
                    checkLogin(
                        loginAction = {
                            PageSkipUtils.toPage(requireContext(), "LoginPage")
                        },
                        identityAction = {
                            context?.let {
                                val bundle = Bundle()
                                bundle.putBoolean("isIdentified", false)
                                IdentityActivity.launch(it, true, bundle)
                            }
                        },
                        nextAction = {
                            ShoppingCartActivity.launch(requireContext())
                        })
                }
            }
            detailRcv.apply {
                adapter = detailAdapter
            }
            // Collects the spec ids of the chosen beans and looks for SKUs whose spec list
            // contains all of them. For example, picks [a, b] with itemSkuAll {101: [a, b], 102:
            // [a, c]} select SKU 101. Each matching entry starts a refresh, so when several match
            // the last one stays in skuID.
            detailAdapter.setListener {
                val specIdsList = mutableListOf<String>()
                //点击条目后通过选择的skuSpecId找到对应的skuId
                for (bean in it) {
                    specIdsList.add(bean.specId)
                }
                for ((key, value) in mViewModel.itemSkuAll) {
                    if (value.containsAll(specIdsList)) {
                        showLoadingDialog()
                        // Writing skuID and idList here makes payNow, toCart, the coupon lookup,
                        // the order page and the tracking in onResume all use the newly picked
                        // SKU from this point on.
                        skuID = key.toString()
                        idList[0] = skuID
                        isCheckType = true
                        mViewModel.refreshData(key.toString(), true)
                    }
                }
            }
            // Quantity change: for purchasable statuses 5 and 6 the unit price, with its first
            // character (the currency sign) stripped, is multiplied by the new count. For example,
            // "￥12.50" times 3 gives 37.5, which is stored in priceMaps under skuID and sent with
            // the coupon request.
            detailAdapter.setOnAdapterSelectNumListener { num: Int ->
                mViewModel.addCartNum = num
                if (bottomBean.status == 5 || bottomBean.status == 6) {
                    val price = bottomBean.price.substring(1)
                    val textPrice = price.toDouble() * mViewModel.addCartNum  //商品总价格
                    priceMaps[skuID] = textPrice.toString()
                    // Guests ask RoundDetailModel for the best coupon; logged-in users ask
                    // couponsViewModel, which also gets the per-SKU price map.
                    if (!MainActivity.isLogin()) {
                        mViewModel.getOptimalCoupon(
                            idList,
                            "physical",
                            BigDecimal(textPrice.toString()),
                            false,
                            mRealName
                        )
                    } else {
                        couponsViewModel.getOptimalCoupon(
                            priceMaps,
                            idList,
                            BigDecimal(textPrice.toString()),
                            mRealName,
                            false
                        )
                    }
                }
            }
            // The loading dialog closes only when both the list has finished loading and the bar
            // has been drawn: this callback covers the case where the list finishes last, and
            // bottomPurchaseState covers the case where the bar comes last.
            detailAdapter.setFinishLoadingListener {
                if (isShowBottom) {
                    hideLoading(1.0)
                }
            }
            // Links the tabs to the recycler. For each position the tab gets its title and an
            // array of the start and end view types from detailTabList, here [0, 0] for the first
            // tab and [1, 1] for the second.
            tabLayoutMediator2 = TabLayoutMediator2(
                tabLayout,
                detailRcv,
                detailTabList.size,
                tabConfigurationStrategy = { tab, position ->
                    intArrayOf(
                        detailTabList[position].let {
                            tab.text = it.title
                            it.startViewType
                        },
                        detailTabList[position].let {
                            it.endViewType
                        }
                    )
                })
            tabLayoutMediator2?.attach()
        }
    }

    /**
     * 按钮状态
     */
    internal fun bottomPurchaseState(bean: DetailBottomBean) {
        // Draws the bottom bar for a status: it hides the dialog if list data is already present,
        // formats the total price and shows the layouts and click handlers for that status, then
        // marks the bar as shown.
        if (detailAdapter.allData.size > 0) {
            hideLoading(1.0)
        }
        val status = bean.status
        val couponText: String
        // The total is the price without its first character, times addCartNum, rounded half-up to
        // two places. For example, "￥19.9" times 2 gives "￥39.80"; a price that is not a number
        // counts as 0, and an empty price gives "￥0.00".
        if (bean.price.isNotEmpty()) {
            val price = bean.price.substring(1)
            val textPrice = (price.toDoubleOrNull()
                ?: 0.00) * mViewModel.addCartNum//商品总价格
            val price2 = BigDecimal(textPrice.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            couponText = "￥$price2"
        } else {
            couponText = "￥0.00"
        }
        val point = bean.point
        val timeDif = bean.timeDif
        // Status 0 is a preorder showing the day count, 1 to 4 show only a text label, 5 is a
        // normal purchase, 6 is purchase plus a 果豆 exchange, 7 is a points exchange only, 8 to 10
        // show a label with the cart icon hidden, and any other status hides the bar.
        when (status) {
            0 -> {
                mBinding.preLeftLayout.visibility = View.VISIBLE
                context?.let {
                    // Needs a context for the string resources; without one the button keeps its
                    // previous text and enabled state.
                    if (isInCart) {
                        mBinding.preAddPurchaseTv.isEnabled = false
                        mBinding.preAddPurchaseTv.text = it.getString(R.string.had_add_cart)
                    } else {
                        mBinding.preAddPurchaseTv.isEnabled = true
                        mBinding.preAddPurchaseTv.text = it.getString(R.string.add_cart)
                    }
                }
                mBinding.preLeftLayout.setOnClickListener {
                    dialogBtnTxt = 0
                    toCart()
                }
                mBinding.purchaseNow.setOnClickListener {
                    dialogBtnTxt = 1
                    payNow()
                }
                mBinding.preRightLayout.visibility = View.VISIBLE
                // timeDif is inserted as the day count in the preorder button.
                mBinding.prePurchase.text = String.format("预购(%s天)", timeDif)
                mBinding.purchaseLeftLayout.visibility = View.GONE
                mBinding.purchaseRightLayout.visibility = View.GONE
                mBinding.coinPurchaseLeftLayout.visibility = View.GONE
                mBinding.coinPurchaseRightLayout.visibility = View.GONE
                mBinding.coinExchangeRightLayout.visibility = View.GONE
                mBinding.cantClickState.visibility = View.GONE
                mBinding.bottomBar.visibility = View.VISIBLE
                mBinding.purchaseImg.visibility = View.VISIBLE
            }
            // Statuses 1 to 4 keep the bar and the cart icon but replace all buttons with a text
            // label.
            1, 2, 3, 4 -> {
                mBinding.bottomBar.visibility = View.VISIBLE
                cantBtnCantClickStatus(status)
            }
            5 -> {
                mBinding.preLeftLayout.visibility = View.GONE
                mBinding.preRightLayout.visibility = View.GONE
                mBinding.purchaseLeftLayout.visibility = View.VISIBLE
                // In status 5 the left layout adds to the cart and the right button buys with
                // orderType 0.
                mBinding.purchaseLeftLayout.setOnClickListener {
                    dialogBtnTxt = 0
                    toCart()
                }
                mBinding.purchaseRightLayout.visibility = View.VISIBLE
                bottomPrice(mBinding.purchaseNow, couponText)
                mBinding.coinPurchaseLeftLayout.visibility = View.GONE
                mBinding.coinPurchaseRightLayout.visibility = View.GONE
                mBinding.coinExchangeRightLayout.visibility = View.GONE
                mBinding.cantClickState.visibility = View.GONE
                mBinding.bottomBar.visibility = View.VISIBLE
                mBinding.purchaseImg.visibility = View.VISIBLE
                mBinding.purchaseNow.setOnClickListener {
                    orderType = 0
                    dialogBtnTxt = 1
                    payNow()
                }
            }
            6 -> {
                mBinding.preLeftLayout.visibility = View.GONE
                mBinding.preRightLayout.visibility = View.GONE
                mBinding.purchaseLeftLayout.visibility = View.GONE
                mBinding.purchaseRightLayout.visibility = View.GONE
                mBinding.coinPurchaseLeftLayout.visibility = View.VISIBLE
                // In status 6 the coin icon adds to the cart, exchangeTv starts a points exchange
                // and coinPurchaseNow buys for money.
                mBinding.coinImg.setOnClickListener {
                    dialogBtnTxt = 0
                    toCart()
                }
                mBinding.exchangeTv.text = "$point\n兑换果豆"
                mBinding.exchangeTv.setOnClickListener {
                    orderType = 1
                    // With orderType 1 the address result opens MyScoringActivity instead of an
                    // order page.
                    mViewModel.getMyAddress {
                        return@getMyAddress false
                    }
                }
                // Styles the first point.length characters, which are the number before the
                // newline, at size 18.
                TextSpanUtils.setText2BigSmall(
                    mBinding.exchangeTv,
                    mBinding.exchangeTv.text.toString(),
                    18,
                    0,
                    point.length
                )
                mBinding.coinPurchaseRightLayout.visibility = View.VISIBLE
                bottomPrice(mBinding.coinPurchaseNow, couponText)
                mBinding.coinExchangeRightLayout.visibility = View.GONE
                mBinding.cantClickState.visibility = View.GONE
                mBinding.bottomBar.visibility = View.VISIBLE
                mBinding.purchaseImg.visibility = View.VISIBLE
                mBinding.coinPurchaseNow.setOnClickListener {
                    orderType = 0
                    payNow()
                }
            }
            // Status 7 offers only the points exchange, which follows the same orderType 1 path as
            // the status 6 exchange.
            7 -> {
                mBinding.preLeftLayout.visibility = View.GONE
                mBinding.preRightLayout.visibility = View.GONE
                mBinding.purchaseLeftLayout.visibility = View.GONE
                mBinding.purchaseRightLayout.visibility = View.GONE
                mBinding.coinPurchaseLeftLayout.visibility = View.GONE
                mBinding.coinPurchaseRightLayout.visibility = View.GONE
                mBinding.coinExchangeRightLayout.visibility = View.VISIBLE
                mBinding.bottomBar.visibility = View.VISIBLE
                mBinding.purchaseImg.visibility = View.VISIBLE
                mBinding.coinExchange.text = "$point\n积分兑换"
                TextSpanUtils.setText2BigSmall(
                    mBinding.coinExchange,
                    mBinding.coinExchange.text.toString(),
                    18,
                    0,
                    point.length
                )
                mBinding.cantClickState.visibility = View.GONE
                mBinding.coinExchange.setOnClickListener {
                    orderType = 1
                    mViewModel.getMyAddress {
                        return@getMyAddress false
                    }
                }
            }
            8, 9,
            10 -> {
                // The label is set first, then the bar is shown with the cart icon hidden;
                // cantBtnCantClickStatus sets no text for 9 or 10.
                cantBtnCantClickStatus(status)
                mBinding.bottomBar.visibility = View.VISIBLE
                mBinding.purchaseImg.visibility = View.GONE
            }
            else -> {
                // Unknown statuses hide the whole bar.
                mBinding.bottomBar.visibility = View.GONE
            }
        }
        // Set even for hidden bars, so from now on the adapter's finish callback can close the
        // dialog.
        isShowBottom = true
    }


    /**
     * Writes the buy-button text from couponType and then styles it up to two characters past the
     * first '.'. For example, in "￥39.80\n立即购买" the dot is at index 3, so characters 0 to 6
     * ("￥39.80") get size 18. Any couponType other than 1 to 3 leaves the old text in place.
     */
    private fun bottomPrice(purchase: TextView, mPrice: String) {
        when (couponType) {
            1 -> {
                val mPrice1 = optimalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                purchase.text = "￥${mPrice1}券后价\n领券购买"
            }
            2 -> {
                val mPrice1 = optimalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                purchase.text = "￥${mPrice1}券后价\n立即购买"
            }
            3 -> {
                purchase.text = "$mPrice\n立即购买"
            }
        }
        var pointTxt: Int? = purchase.text.toString().indexOf(".")
        // A text without a dot gets no span; mapping -1 to null skips the let block.
        if (pointTxt == -1) pointTxt = null
        pointTxt?.let {
            TextSpanUtils.setText2BigSmall(
                purchase,
                purchase.text.toString(),
                18,
                0,
                it + 3
            )
        }
    }

    // 立即付款
    private fun payNow() {
        // The two branches differ only in the final action: a logged-in user goes on to addCart
        // with true and the chosen quantity, and otherwise the detail data is reloaded once the
        // login check lets it continue. User info is required only for the "native" realm.
        if (MainActivity.isLogin()) {
            LoginInterceptCoroutinesManager.get().apply {
                checkLogin(
                    loginAction = {
                        PageSkipUtils.toPage(requireContext(), "LoginPage")
                    },
                    identityAction = {
                        context?.let {
                            val bundle = Bundle()
                            bundle.putBoolean("isIdentified", false)
                            IdentityActivity.launch(it, true, bundle)
                        }
                    },
                    nextAction = {
                        mViewModel.addCart(skuID, true, mViewModel.addCartNum) { false }
                    },
                    needUserInfo = mViewModel.realmName == "native"
                )
            }
        } else {
            LoginInterceptCoroutinesManager.get().apply {
                checkLogin(
                    loginAction = {
                        PageSkipUtils.toPage(requireContext(), "LoginPage")
                    },
                    identityAction = {
                        context?.let {
                            val bundle = Bundle()
                            bundle.putBoolean("isIdentified", false)
                            IdentityActivity.launch(it, true, bundle)
                        }
                    },
                    nextAction = {
                        mViewModel.getData(skuID)
                    },
                    needUserInfo = mViewModel.realmName == "native"
                )
            }
        }
    }

    // 去加入购物车
   private fun toCart() {
        // Cleared before the request; the getCartBean observer sets it again from the view model.
        isInCart = false
        LoginInterceptCoroutinesManager.get().apply {
            checkLogin(
                loginAction = {
                    PageSkipUtils.toPage(requireContext(), "LoginPage")
                },
                identityAction = {
                    context?.let {
                        val bundle = Bundle()
                        bundle.putBoolean("isIdentified", false)
                        IdentityActivity.launch(it, true, bundle)
                    }
                },
                nextAction = {
                    mViewModel.addCart(skuID, false, mViewModel.addCartNum) { false }
                },
                needUserInfo = mViewModel.realmName == "native"
            )
        }
    }

    // 购买实物商品去下单
    private fun jumpOder(gift_id: Int) {
        // Opens the order page for physical goods with the current idList, realm and gift id (-1
        // when no coupon applies), adding the address id only when one is known.
        if (addressId == -1) RnContainerActivity.launch(
            requireContext(),
            PageSkipUtils.orderStyle(
                "physical",
                idList,
                mRealName,
                "Orders::OneClickOrder",
                gift_id
            )
        )
        else RnContainerActivity.launch(
            requireContext(),
            PageSkipUtils.orderStyle(
                "physical",
                idList,
                mRealName,
                "Orders::OneClickOrder",
                gift_id,
                addressId
            )
        )
    }

    /**
     * Hides every action layout and shows only the text label; a label text is set for statuses 1
     * to 4 and 8.
     */
    private fun cantBtnCantClickStatus(status: Int) {
        mBinding.preLeftLayout.visibility = View.GONE
        mBinding.preRightLayout.visibility = View.GONE
        mBinding.purchaseLeftLayout.visibility = View.GONE
        mBinding.purchaseRightLayout.visibility = View.GONE
        mBinding.coinPurchaseLeftLayout.visibility = View.GONE
        mBinding.coinPurchaseRightLayout.visibility = View.GONE
        mBinding.coinExchangeRightLayout.visibility = View.GONE
        mBinding.cantClickState.visibility = View.VISIBLE
        when (status) {
            1 -> {
                mBinding.cantClickState.text = getString(R.string.purchase_not_available)
            }
            8 -> mBinding.cantClickState.text = getString(R.string.had_own)
            2 -> mBinding.cantClickState.text= "敬请期待"
            3 -> mBinding.cantClickState.text = "已售罄"
            4 -> mBinding.cantClickState.text= "已下架"
        }
    }

    /**
     * 已拥有提示
     */
    private fun beforeAddHeart() {
        // Shows a toast for statuses 8, 9 and 10 and nothing for other statuses, or when there is
        // no context.
        val bottomBean = bottomBean
        context?.let {
            when (bottomBean.status) {
                8 -> ToastUtil.showToast(it, "已拥有")
                9 -> ToastUtil.showToast(it, "暂不支持购买多个版本")
                10 -> ToastUtil.showToast(it, "steam游戏库中已拥有")
            }
        }
    }

    /**
     * Connects the view model results to the UI and to the purchase flow; each observer is bound
     * to the view lifecycle.
     */
    override fun createObserve() {
        super.createObserve()
        // The address result drives the last step of a purchase: orderType 0 orders according to
        // couponType, and any other orderType opens the scoring page.
        mViewModel.myAddressResult.observe(viewLifecycleOwner) {
            if (it != -1) addressId = it
            if (orderType == 0) {
                when (couponType) {
                    1 -> {
                        // With couponType 1 and a nonzero giftId the remaining-coupon check runs
                        // and its observer opens the order; a giftId of 0 leads to nothing here.
                        if (giftId != 0) couponsViewModel.getCouponLeft(giftId, area)
                    }
                    2 -> jumpOder(couponId)
                    3 -> jumpOder(-1)
                }
            } else {
                MyScoringActivity.launch(context ?: return@observe)
            }
        }
        // A true value fetches the address, which continues in the myAddressResult observer above.
        mViewModel.canPurchaseNow.observe(viewLifecycleOwner) {
            if (it) mViewModel.getMyAddress { false }
        }
        mViewModel.emptySkuDetailData.observe(viewLifecycleOwner) {
            // Empty detail data closes the host through the listener, if one was set.
            finishActListener?.toFinish()
        }
        couponsViewModel.getCouponLeft.observe(viewLifecycleOwner) {
            // An empty result orders with couponId; a non-empty result orders without a coupon, as
            // -1.
            if (it.isEmpty()) jumpOder(couponId)
            else jumpOder(-1)
        }
        mViewModel.titleString.observe(viewLifecycleOwner) {
            mBinding.titleBar.setCenterTitleText(it)
        }

        // Both optimalCoupon observers store the same fields and redraw the bar. giftId keeps its
        // earlier value when the coupon is the user's own.
        mViewModel.optimalCoupon.observe(viewLifecycleOwner) {
            it?.let {
                couponPrice = it.price
                area = it.area
                optimalPrice = it.optimalPrice
                isFromUser = it.isFromUser
                couponId = it.couponId
                if (!it.isFromUser) {
                    giftId = it.giftId
                }
                couponType = it.type
                bottomPurchaseState(bottomBean)
            }
        }

        couponsViewModel.optimalCoupon.observe(viewLifecycleOwner) {
            it?.let {
                couponPrice = it.price
                area = it.area
                optimalPrice = it.optimalPrice
                isFromUser = it.isFromUser
                couponId = it.couponId
                if (!it.isFromUser) {
                    giftId = it.giftId
                }
                couponType = it.type
                bottomPurchaseState(bottomBean)
            }
        }
        // For statuses 5 and 6 the bar waits for the coupon answer; the total uses the price
        // without its first character. For example, "￥10" with addCartNum 2 sends 20.0. Only the
        // logged-in branch writes priceMaps here.
        mViewModel.getBottomBtnStatus.observe(viewLifecycleOwner) {
            bottomBean = it
            if (bottomBean.status == 5 || bottomBean.status == 6) {
                val price = bottomBean.price.substring(1)
                if (!MainActivity.isLogin()) {
                    mViewModel.getOptimalCoupon(
                        idList,
                        "physical",
                        BigDecimal((price.toDouble() * mViewModel.addCartNum).toString()),
                        false,
                        mRealName
                    )
                } else {
                    priceMaps[skuID] = (price.toDouble() * mViewModel.addCartNum).toString()
                    couponsViewModel.getOptimalCoupon(
                        priceMaps,
                        idList,
                        BigDecimal((price.toDouble() * mViewModel.addCartNum).toString()),
                        mRealName,
                        false
                    )
                }
            } else {
                bottomPurchaseState(bottomBean)
            }
        }

        // When coupons were claimed, the best coupon is computed again with a zero price; if that
        // call returns false the bar falls back to the plain price (couponType 3). A true return
        // does not redraw the bar here, and a false result redraws it with the current coupon
        // fields.
        mViewModel.getCouponResult.observe(viewLifecycleOwner) {
            if (it) {
                if (!mViewModel.getOptimalCoupon(BigDecimal(0.0.toString()), true)) {
                    this.couponType = 3
                    bottomPurchaseState(bottomBean)
                }
            } else bottomPurchaseState(bottomBean)
        }
        couponsViewModel.getCouponResult.observe(viewLifecycleOwner) {
            if (it) {
                if (!couponsViewModel.getOptimalCoupon(BigDecimal(0.0.toString()), true)) {
                    this.couponType = 3
                    bottomPurchaseState(bottomBean)
                }
            } else bottomPurchaseState(bottomBean)
        }


        // Each emission ends the refresh, hides the shimmer placeholder and replaces the adapter
        // content instead of appending to it.
        mViewModel.detailAllList.observe(viewLifecycleOwner) {
            mBinding.smartRefreshLayout.finishRefresh()
            mBinding.shimmerLayout.visibility = View.GONE
            detailAdapter.clear()
            detailAdapter.addAll(it)
        }
        // A null result shows no toast.
        mViewModel.addCartSuccess.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    ToastUtil.showToast(requireContext(), "添加成功！")
                } else {
                    ToastUtil.showToast(requireContext(), "添加失败，请稍后重试!")
                }
            }
        }

        mViewModel.getCartBean.observe(viewLifecycleOwner){
            isInCart = it
        }

    }

    /**
     * Two tabs; the numbers are the start and end view types the mediator maps to each tab.
     */
    private fun detailTabList(): MutableList<DetailTabData> {
        return mutableListOf(
            DetailTabData("商品介绍", 0, 0),
            DetailTabData("售后服务", 1, 1)
        )
    }

    /**
     * Stops the shimmer and detaches the mediator so the tabs no longer track the recycler.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.shimmerLayout.stopShimmerAnimation()
        tabLayoutMediator2?.detach()
    }

    /**
     * Set through setFinishListener and called when the detail data comes back empty.
     */
    private var finishActListener: FinishActivityListener? = null

    /**
     * Each instance reads its sku, detail and realm from the arguments newInstance sets, so a
     * second page does not change them and a restored fragment gets them back; skuID starts as the
     * sku from the arguments and then follows the picked spec.
     */
    private val mDetailBean get() = arguments?.getString("detailBean") ?: ""
    private var skuID = ""
    private val mRealName get() = arguments?.getString("realmName") ?: ""

    companion object {
        /**
         * Puts the three values into the arguments so that the getters below and initView can read
         * them, including after the fragment is recreated.
         */
        fun newInstance(id: String, detailBean: String, realmName: String ): RoundDetailFragment {
            return RoundDetailFragment().apply {
                arguments = bundleOf("skuId" to id, "detailBean" to detailBean, "realmName" to realmName)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tags the page with the realm and the current skuID and posts a visitPage event each time
        // it resumes; page_name is the simple name of SkuDetailFragment2.
        Tracker.setTrackNode(
            this,
            TrackNode("page_name" to SkuDetailFragment2::class.simpleName.toString(),
                "skuSite" to mRealName,
            "skuId" to skuID)
        )
        Tracker.postTrack(this,"visitPage")
    }

    /**
     * Returns the fragment so this call can be chained after newInstance.
     */
    fun setFinishListener(listener: FinishActivityListener): RoundDetailFragment {
        this.finishActListener = listener
        return this
    }

    /**
     * Turns true on the first spec pick and is never reset, so every later refresh calls
     * refreshData.
     */
    private var isCheckType = false

    /**
     * Maps SKU id to its total price as a string and is sent with logged-in coupon requests;
     * entries for SKUs picked earlier stay in the map.
     */
    val priceMaps = HashMap<String, String>()
}
