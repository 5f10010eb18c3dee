/*
 * Shows a lucky-bag product detail page inside a fragment. The sku id, area and a JSON detail
 * string arrive as arguments; initView decodes them into the view model and asks it for config and
 * bottom-button data, and createObserve turns each LiveData result into UI. loadDetails is the one
 * reload path, used by the first load, pull-to-refresh, the empty-page retry button and the
 * EventBus payment event. Its isRefresh flag is cleared by whichever of the config or
 * bottom-button results arrives first. Purchase buttons go through the CashPayCallBack object,
 * whose three actions each wrap their work in a LoginInterceptCoroutinesManager check before
 * adding to cart, opening a points order or starting a flash-sale fetch.
 */
package com.priritia.sonkwoandroid.common.luckybag.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.load
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.router.routingAnimated
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.dp2px
import com.obnotro.common.bean.GameDetailBean
import com.obnotro.common.bean.ShareInfoBean
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.ActivityLuckyBagDetailBinding
import com.priritia.hybrid.web.HybridWebView
import com.priritia.rnmodule.rnview.RnContainerActivity
import com.priritia.rnmodule.rnview.RnContainerLoginActivity
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.common.kit.HtmlUtils
import com.priritia.sonkwoandroid.common.luckybag.bean.SkuOwnData
import com.priritia.sonkwoandroid.common.luckybag.callback.CashPayCallBack
import com.priritia.sonkwoandroid.common.luckybag.dialog.CheckOwnedDialog
import com.priritia.sonkwoandroid.common.luckybag.model.LuckyBagModel
import com.priritia.sonkwoandroid.dialog.ShareDialog
import com.priritia.sonkwoandroid.kit.SkuAreaEnum
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mall.seckil.SecKilProcessHandler
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilViewModel
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilProcessFailedInfoBean
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mViewModel and mBinding, used throughout, are not declared here and come from BaseFragment.
 */
class LuckyBagFragment : BaseFragment<LuckyBagModel, ActivityLuckyBagDetailBinding>(R.layout.activity_lucky_bag_detail) {
    /**
     * Reassigned on every owned-list result, so only the latest dialog is held.
     */
    private var checkOwnedDialog: CheckOwnedDialog? = null//检测拥有弹窗
    /**
     * Kept on the fragment instance rather than the view, so the visitPage event fires once per
     * instance even if initView runs again.
     */
    private var isTracked = false//页面浏览埋点
    private lateinit var shareBean: ShareInfoBean//分享信息
    /**
     * Created the first time a notice is shown and then reused, moved between parents instead of
     * rebuilt.
     */
    private var webView: HybridWebView? = null
    /**
     * True while a load started by loadDetails has not yet stopped the refresh animation; it
     * starts true so the very first result also finishes the refresh.
     */
    private var isRefresh = true

    /**
     * Constructed directly rather than through a ViewModelProvider, so it lives exactly as long as
     * this fragment instance and is handed to secHandler through the callback.
     */
    val secModel by lazy {
        SecKilViewModel()
    }
    private val secHandler by lazy {
        SecKilProcessHandler.createByLuckyBagDetail()
    }

    companion object {
        const val SKU_ID = "SKU_ID"
        const val SKU_AREA = "SKU_AREA"
        const val DETAIL_KEY = "detail_key" //详情 key

        /**
         * Packs the three values into arguments so they survive fragment recreation; id and
         * detailBean may be null, which the getters below read back as empty strings.
         */
        fun newInstance(id: String? = null, area: String, detailBean: String? = null): LuckyBagFragment {
            val fragment = LuckyBagFragment()
            val b = bundleOf().apply {
                putString(SKU_ID, id)
                putString(SKU_AREA, area)
                putString(DETAIL_KEY, detailBean)
            }
            fragment.arguments = b
            return fragment
        }

    }

    /**
     * Empty when arguments or the key are absent; initView treats an empty id or area as nothing
     * to load.
     */
    val skuId: String
        get() = arguments?.getString(SKU_ID) ?: ""

    val skuArea: String
        get() = arguments?.getString(SKU_AREA) ?: ""

    private val detailStr: String
        get() = arguments?.getString(DETAIL_KEY) ?: ""

    override fun initView() {
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Returning here leaves the page with no data, no listeners and no tracking.
        if (skuId.isEmpty() || skuArea.isEmpty()) return
        //按区域选择站点地址
        mViewModel.erCode = (if (skuArea == "native") "https://www.store-cn.example/" else "https://www.store-hk.example/") + "sku/" + skuId
        // Gson returns null for an empty string, so a missing detail argument also stops setup
        // here, after erCode has already been set.
        val bean = Gson().fromJson<GameDetailBean>(detailStr, object : TypeToken<GameDetailBean>() {}.type) ?: return
        mViewModel.detail = bean
        mViewModel.detail?.let { mViewModel.initSkuInfo(it) }
        loadDetails()
        mBinding.titleBar.apply {
            setTitleBackgroundColor(resources.getCompatColor(R.color.color_F0E6C6))
            ContextCompat.getDrawable(requireContext(), R.drawable.sku_lucky_bag_share)?.let { setRightImg(it) }
            // Overwrites id and area on the bean at each tap, so the dialog always carries this
            // page's values.
            setRightClickListener {
                // shareBean is lateinit and is only set by shareInfoResult. Tapping share before
                // that result arrives does nothing.
                if (!::shareBean.isInitialized) return@setRightClickListener
                shareBean.apply {
                    this.skuId = this@LuckyBagFragment.skuId
                    this.skuArea = this@LuckyBagFragment.skuArea
                }
                val dialog = ShareDialog.newInstance(shareBean, mViewModel.erCode)
                dialog.setOnDialogClickListener(object : ShareDialog.OnDialogClickListener {
                        override fun onConfirm() {
                            dialog.dismiss()
                        }

                        override fun onShareSuccess() {
                            // Only a reported successful share is passed on to the view model's
                            // shareSku.
                            mViewModel.shareSku(skuArea, skuId)
                        }
                    }).show(childFragmentManager)
                //分享通用埋点
                Tracker.postTrackTryDirectly(
                    "sd_sh_click",
                    mapOf("page_name" to "sd", "pa01" to skuId, "pa02" to skuArea)
                )
            }
        }
        mBinding.refreshLayout.apply {
            setEnableLoadMore(false)
            // Pull-to-refresh reuses loadDetails, which resets isRefresh so the next result stops
            // the spinner.
            setOnRefreshListener {
                loadDetails()
            }
        }

        if (!isTracked) {
            //页面浏览埋点:sd
            Tracker.postTrackTryDirectly(
                "visitPage",
                mapOf("page_name" to "sd", "sku_id" to skuId, "pa01" to skuArea)
            )
            isTracked = true
        }
    }

    /**
     * Sets isRefresh before issuing both requests; the two requests are independent, so their
     * results may arrive in either order and either one can end the refresh.
     */
    private fun loadDetails() {
        isRefresh = true
        mViewModel.luckyBagConfig(skuId, skuArea)
        mViewModel.getHeartFormList(skuId, skuArea)
    }

    override fun createObserve() {
        super.createObserve()
        // Drives the flash-sale purchase: loading shows the dialog, failure hides it, and success
        // with a PLPItemUIData payload hands the item to secHandler.
        mViewModel.secKilSkuDetailEvent.observe(viewLifecycleOwner) {
            if (it is UIState.OnBizLoading) {
                showLoadingDialog()
            } else if (it is UIState.OnBizFailed) {
                hideLoading(1.0)
            } else if (it is UIState.OnBizSuccess<*>) {
                hideLoading(1.0)

                // Any other payload type ends the observer silently after the dialog has been
                // hidden.
                val skuDetailGame = (it.data as? PLPItemUIData ?: return@observe)
                // The callback's getters are evaluated on each use, so requireContext and
                // viewLifecycleOwner are read when the handler needs them rather than captured
                // now.
                secHandler.startSecKilProcess(skuDetailGame, object : SecKilProcessHandler.Callback {
                    override val context: Context
                        get() = requireContext()
                    override val fragmentManager: FragmentManager
                        get() = childFragmentManager
                    override val userToken: String
                        get() = MainActivity.getUserToken()
                    override val lifecycleOwnerIns: LifecycleOwner
                        get() = viewLifecycleOwner
                    override val secKilViewModelIns: SecKilViewModel
                        get() = this@LuckyBagFragment.secModel
                    // Setting this property is how the handler toggles the fragment's loading
                    // dialog.
                    override var loadingView: Boolean = false
                        set(value) {
                            field = value
                            if (value) showLoadingDialog() else hideLoading(1.0)
                        }

                    /** 秒杀下单成功的回调 @param orderId 订单编号 @param secKilSku 点击抢购的列表选项的实例 @param secKilInfo 所参与的秒杀活动详情实例   */
                    override fun onSecKilBuySubmitOrderSuccess(orderId: String, secKilSku: PLPItemUIData, secKilInfo: SecKilUIData) {
                        // 订单提交成功！尝试开启支付界面！
                        routingAnimated(
                            "/appui/order/PaymentActivity2", bundleOf(
                                "key_order_pay_info" to PaymentRoutingParamBean(secKilSku.area, orderId)
                            ), RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE
                        )
                    }

                    override fun onSecKilBuyProcessFailed(failedInfo: SecKilProcessFailedInfoBean) {
                        // A null or blank message shows nothing, because the elvis return exits
                        // before the toast.
                        ToastUtil.showToast(requireContext(), failedInfo.displayErrMsg?.takeIf { it.isNotBlank() } ?: return)
                    }
                })
            }
        }
        mViewModel.run {
            shareInfoResult.observe(viewLifecycleOwner) {
                // Replaced on every new result, so the latest share info is what the next share
                // tap uses.
                shareBean = it
            }
            configSkuListResult.observe(viewLifecycleOwner) {
                // The first of the two load results to arrive stops the refresh animation;
                // clearing the flag keeps the second result from calling finishRefresh again.
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh()
                    isRefresh = false
                }
                hideLoading(1.0)
                // A null result skips every section but still reaches the lines that hide the
                // empty layout and enable refresh.
                it?.run {
                    //banner
                    if (!bannerImageMobile.isNullOrEmpty()) {
                        mBinding.img.setAspectRatio(1.3204225f, requestLayout = false)
                        mBinding.banner.run {
                            visibility = View.VISIBLE
                            load(bannerImageMobile!!, false)
                        }
                    }
                    if (!carouselImageMobile.isNullOrEmpty()) {
                        mBinding.scrollLayout.run {
                            visibility = View.VISIBLE
                            setAspectRatio(3.3482144f, requestLayout = true)
                            display(context, carouselImageMobile!!) {

                            }
                        }
                    }
                    if (!luckyBagConfigSkuDetails.isNullOrEmpty()) {
                        mBinding.content.display(luckyBagConfigSkuDetails!!)
                    }
                    // Visibility is set first and then read back, so the web view is only touched
                    // when notice is non-empty; a null from addHtmlBody leaves the container as it
                    // was.
                    mBinding.noticeTxt.apply {
                        visibility = if (notice.isNullOrEmpty()) View.GONE else View.VISIBLE
                        if (visibility == View.VISIBLE) {
                            HtmlUtils.addHtmlBody(notice, dp2px(14f))?.let {
                                if (webView == null) {
                                    webView = HybridWebView(requireContext())
                                }
                                mBinding.notice.run {
                                    removeAllViews()
                                    (webView!!.parent as? ViewGroup)?.removeView(webView)
                                    addView(webView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                                    webView!!.doInit(
                                        HybridWebRoutingParamBean.createByLoadHTMLString(
                                            it, null, bgColorInt = this@LuckyBagFragment.resources.getCompatColor(R.color.color_F0E6C6)
                                        ),
                                        object : HybridWebView.DefaultCallback() {
                                            // viewLifecycleOwner throws when the fragment has no
                                            // view, so the web view gets null instead of a crash
                                            // when it asks after the view is gone.
                                            override val lifecycleOwner: LifecycleOwner? get() {
                                                return try {
                                                    viewLifecycleOwner
                                                } catch (e: Exception) {
                                                    null
                                                }
                                            }

                                            override val viewParentScenes: HybridWebView.ViewParentScenes
                                                get() = HybridWebView.ViewParentScenes.SCROLLABLE_AS_PARENT

                                        }
                                    )
                                    webView!!.display()
                                }
                            }
                        }
                    }
                    //检测是否拥有该虚拟实体
                    mBinding.check.apply {
                        visibility = if (gameExistedSwitch) View.VISIBLE else View.GONE
                        setOnClickListener {
                            // identityAction is empty here, so that branch does nothing for this
                            // button; the unnamed third lambda sends the ownership request.
                            LoginInterceptCoroutinesManager.get().checkLogin(
                                loginAction = {
                                    val bundle = bundleOf().apply {
                                        putString("rn_router_name", "LoginPage")
                                    }
                                    RnContainerLoginActivity.launch(requireContext(), bundle)
                                },
                                identityAction = {
                                },
                                {
                                    // If userInfo or its id is null, nothing is sent and no
                                    // loading dialog is opened.
                                    MainActivity.userInfo?.id?.let { uid ->
                                        showLoadingDialog()
                                        // Uses the skuId from the config result, not this
                                        // fragment's skuId argument.
                                        mViewModel.checkOwedSku(skuId = this@run.skuId.toString(), uid)
                                    }
                                }
                            )
                        }
                    }
                    mBinding.exchange.apply {
                        // The exchange list is fetched only for exchangeable bags, and the
                        // exchangeListResult observer renders it.
                        if (isExchangeable) {
                            visibility = View.VISIBLE
                            mViewModel.getExchangeList(this@LuckyBagFragment.skuArea, this@LuckyBagFragment.skuId)
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
                // Runs even for a null result, restoring the page state that emptyConfigResult
                // turns off.
                mBinding.emptyLayout.visibility = View.GONE
                mBinding.titleBar.setRightImgVisible(true)
                mBinding.refreshLayout.setEnableRefresh(true)
            }
            // With an empty config the share icon is hidden and pull-to-refresh is disabled, so
            // the retry button shows a loading dialog instead of a spinner before reloading.
            emptyConfigResult.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                mBinding.img.setBackgroundColor(resources.getCompatColor(R.color.black))
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.titleBar.setRightImgVisible(false)
                mBinding.refreshLayout.setEnableRefresh(false)
                mBinding.refresh.setOnClickListener {
                    showLoadingDialog()
                    loadDetails()
                }
            }
            luckyBagSkuName.observe(viewLifecycleOwner) {
                mBinding.titleBar.setCenterTitleText(it)
            }
            exchangeListResult.observe(viewLifecycleOwner) {
                mBinding.exchange.display(it, skuId, skuArea)
            }
            // Keeps only entries marked own whose skuId matches a configured sku, copying that
            // sku's name in; the inner break stops at the first match. Example: a response of A
            // owned, B owned and C not owned, against a config of A and C, gives an ownedList of
            // just A. The dialog opens even when the list is empty, and the tracking flag is "1"
            // or "0" to match.
            owedListResult.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                // Cleared first so repeated checks do not pile up entries from earlier results.
                ownedList.clear()
                if (it.isNotEmpty()) {
                    for (i in it.indices) {
                        for (j in 0 until configSkuList.size) {
                            if (it[i].skuId == configSkuList[j].skuId && it[i].own) {
                                it[i].skuName = configSkuList[j].skuName ?: ""
                                ownedList.add(it[i])
                                break
                            }
                        }
                    }
                }
                checkOwnedDialog = CheckOwnedDialog(requireContext(), ownedList)
                checkOwnedDialog?.show()
                Tracker.postTrackTryDirectly(
                    "visitPage",
                    mapOf(
                        "page_name" to "sd_ti",
                        "pa01" to (if (ownedList.isNotEmpty()) "1" else "0")
                    )
                )
            }
            errorResponse.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                if (it.errorMsg.isNotEmpty()) {
                    ToastUtil.showToast(requireContext(), it.errorMsg)
                }
            }
            // Stamps this page's id and area onto the result before display and passes callBack,
            // so the price layout's buttons lead into the purchase flows below.
            getBottomBtnStatusResult.observe(viewLifecycleOwner) {
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh()
                    isRefresh = false
                }
                mBinding.priceLayout.visibility = View.VISIBLE
                it.skuId = skuId
                it.skuArea = skuArea
                mBinding.priceLayout.display(it, callBack)
            }
            // Hides the loading dialog and opens the one-click order page for this single sku.
            canPurchaseNow.observe(viewLifecycleOwner) {
                hideLoading(1.0)
                RnContainerActivity.launch(
                    context,
                    PageSkipUtils.orderStyle("game", arrayListOf(skuId), skuArea, "Orders::OneClickOrder", -1)
                )
            }
        }
    }

    /**
     * Declared as a property, so it exists from construction and is ready when the bottom-button
     * observer first passes it on.
     */
    private val callBack = object : CashPayCallBack {
        override fun toPay(id: String, area: String) {
            LoginInterceptCoroutinesManager.get().checkLogin(
                loginAction = {
                    val bundle = bundleOf().apply {
                        putString("rn_router_name", "LoginPage")
                    }
                    RnContainerLoginActivity.launch(requireContext(), bundle)
                },
                identityAction = {
                    context?.let {
                        IdentityActivity.launch(
                            it, true, Bundle().apply {
                                putBoolean("isIdentified", false)
                            }
                        )
                    }
                },
                {
                    // The final action adds the sku to the cart; its completion lambda hides the
                    // loading dialog and returns false.
                    showLoadingDialog()
                    mViewModel.addCart(arrayListOf(id), area) {
                        hideLoading(1.0)
                        false
                    }
                },
                area == "native"
            )
        }

        // Same login and identity wrapping as toPay, but the final action opens the points order
        // page for pointId instead of calling the view model.
        override fun toPointsPay(pointId: String, area: String) {
            //跳转RN 积分购买
            LoginInterceptCoroutinesManager.get().checkLogin(
                loginAction = {
                    val bundle = bundleOf().apply {
                        putString("rn_router_name", "LoginPage")
                    }
                    RnContainerLoginActivity.launch(requireContext(), bundle)
                },
                identityAction = {
                    context?.let {
                        IdentityActivity.launch(
                            it, true, Bundle().apply {
                                putBoolean("isIdentified", false)
                            }
                        )
                    }
                },
                {
                    RnContainerActivity.launch(context, PageSkipUtils.pointsOrder("game", pointId, area))
                },
                area == "native"
            )
        }

        // Unlike the other two actions, this one checks the fragment's own skuArea and skuId
        // rather than values passed in; only eventId comes from the caller.
        override fun toSecKilPay(eventId: String) {
            LoginInterceptCoroutinesManager.get().checkLogin(
                loginAction = {
                    val bundle = bundleOf().apply {
                        putString("rn_router_name", "LoginPage")
                    }
                    RnContainerLoginActivity.launch(requireContext(), bundle)
                },
                identityAction = {
                    context?.let {
                        IdentityActivity.launch(
                            it, isFromLogin = true, bundleOf().apply {
                                putBoolean("isIdentified", false)
                            }
                        )
                    }
                },
                {
                    // 拉取秒杀商品的SkuDetail信息
                    //  - 若命中国家法规验证，则提示
                    if (skuArea == "native" &&
                        when (MainActivity.userInfo?.identityState ?: "") {
                            "strong", "weak" -> true
                            else -> false
                        }
                    ) {
                        //命中了！
                        ToastUtil.showToast(requireContext(), "根据国家法规要求，未满16周岁未成年人不得进行数字化商品购买")
                        return@checkLogin
                    }
                    // An area string that SkuAreaEnum cannot parse ends the flow with no request
                    // and no feedback.
                    val parseKey = SkuAreaEnum.parseKey(skuArea)
                    if (parseKey != null) mViewModel.fetchSecKilSkuInfo(eventId, parseKey, skuId)
                },
                skuArea == "native"
            )
        }
    }
    /**
     * Filled only by the owned-list observer and passed to the dialog built from it.
     */
    private val ownedList = arrayListOf<SkuOwnData>()//已拥有的sku


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_F0E6C6)
            .titleBar(mBinding.toolBar)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the price layout's countdown when the fragment is destroyed.
        mBinding.priceLayout.finishCountDown()
        // Pairs with the guarded register in initView; the subscription lasts until the fragment
        // itself is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the handler can show the loading dialog and reload
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(bean: PaySuccessBean) {
        try {
            if (!bean.id.isNullOrEmpty()) {
                //过滤掉空字符，方便做订单数量计算
                val realIds = bean.id?.filter { it.isNotEmpty() }
                if (realIds?.size == 1 && (realIds[0].toDouble().toInt() == skuId.toDouble().toInt() || realIds[0].toDouble().toInt() == mViewModel.pointId)) {
                    showLoadingDialog()
                    ObnotroLogUtil.i("支付成功，接收到回调")
                    loadDetails()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
