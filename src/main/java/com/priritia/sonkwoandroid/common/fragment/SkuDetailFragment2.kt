/*
 * Runs a product detail page: companion values seed SkuDetailModel, DetailAdapter fills a list,
 * and createObserve redraws a bottom purchase bar from DetailBottomBean status codes. A cart, buy
 * or exchange tap stores its intent in dialogBtnTxt, passes a login check and calls getSkuState.
 * When the bottom-status observer fires with the intent still set, toNextStep either fetches
 * versions for BaseDlcSkuDialog or writes one event into the view model's shared eventNextMap and
 * eventSendMap. Coupon results from two view models set couponType and optimalPrice, which
 * bottomPrice turns into button text. EventBus messages about payment, publisher clicks and
 * account binding track or reload the page.
 */
package com.priritia.sonkwoandroid.common.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.dp2px
import com.obnotro.common.bean.CommunityYelpData
import com.obnotro.base.dal.endpoints.forum.response.MyThirdAccountModel
import com.obnotro.common.bean.ShareInfoBean
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.common.view.tablayoutmedia.TabLayoutMediator2
import com.obnotro.common.view.tablayoutmedia.findFirstVisibleItemPosition
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SkuDetailFragmentBinding
import com.priritia.hybrid.web.TitleMenuView
import com.priritia.hybrid.web.WebViewTitleMenuView
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.rnmodule.rnview.RnContainerActivity
import com.priritia.sonkwoandroid.CallBack.DetailPageQuanSelecterListener
import com.priritia.sonkwoandroid.CallBack.DetailPageQuanShowListener
import com.priritia.sonkwoandroid.CallBack.FinishActivityListener
import com.priritia.sonkwoandroid.CallBack.RefreshDetailPagerListener
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.bind.bean.PlatformDataBean
import com.priritia.sonkwoandroid.cart.activity.ShoppingCartActivity
import com.priritia.sonkwoandroid.cart.bean.IdBean
import com.priritia.sonkwoandroid.cart.model.GameListModel
import com.priritia.sonkwoandroid.common.adapter.DetailAdapter
import com.priritia.sonkwoandroid.common.adapter.provider.IntroduceItemProvider
import com.priritia.sonkwoandroid.common.bean.ClickBean
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.bean.DetailTabData
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoData
import com.priritia.sonkwoandroid.common.kit.AddHeartShowHistoryCheapReminderChecker
import com.priritia.sonkwoandroid.common.model.SkuDetailModel
import com.priritia.sonkwoandroid.dialog.BaseDlcSkuDialog
import com.priritia.sonkwoandroid.dialog.ShareDialog
import com.priritia.sonkwoandroid.dialog.SkuDetailHardwareConfigurationDialog
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.messagecenter.activity.NewMessageCenterActivity
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.myconfig.activity.MyConfigurationActivity
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import com.priritia.sonkwoandroid.popwindow.DetailMorePopup
import com.priritia.sonkwoandroid.scoring.activity.MyScoringActivity
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.sonkwoandroid.wish.activity.HistoryCheapReminderTurnOnActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

class SkuDetailFragment2 : BaseFragment<SkuDetailModel, SkuDetailFragmentBinding>(R.layout.sku_detail_fragment) {
    /**
     * A second view model, created on first use, that serves the logged-in coupon lookups and the
     * gift coupon claim; its getCouponResult, optimalCoupon and getCouponLeft are observed next to
     * mViewModel's in createObserve.
     */
    internal val couponsViewModel: GameListModel by lazy { GameListModel() }

    companion object {
        /**
         * Request codes matched in onActivityResult: one for the configuration page, one for the
         * low-price reminder screen.
         */
        private const val REQUEST_CODE_TO_MY_CONFIGURATION = 0
        private const val REQUEST_CODE_TO_TURN_ON_HISTORY_CHEAP_REMINDER = 1

        /**
         * These live in the companion, so they are shared by every instance: newInstance
         * overwrites mSkuID, mRealName and mDetailBean, and initView copies them into the view
         * model, so an instance reads the values of the most recent newInstance call. skuName is
         * rewritten whenever titleStringResult fires.
         */
        var skuName = ""
        var mSkuID = ""
        var mRealName = ""
        private var mDetailBean = ""

        /**
         * Stores the arguments in the companion rather than in fragment arguments and returns a
         * bare instance; the stored detail string is handed to setSkuDetailData in initView before
         * the first getData.
         */
        fun newInstance(id: String, detailBean: String, realmName: String): SkuDetailFragment2 {
            mRealName = realmName
            mSkuID = id
            mDetailBean = detailBean
            return SkuDetailFragment2()
        }
    }

    /**
     * 是否点击
     */
    private var isClickHeart = false
    /**
     * Guards that keep the page visit and the steam-owned visit each tracked at most once per
     * instance; isTrackedSteamOwned is set in bottomPurchaseState.
     */
    private var isTracked = false
    private var isTrackedSteamOwned = false

    private var menuView: TitleMenuView? = null

    /**
     * 更多按钮
     */
    private var morePop: DetailMorePopup? = null
    /**
     * showBottom becomes true after the first bottomPurchaseState run and lets the adapter's
     * finish-loading callback hide the loading dialog; showShareImg flips once share info arrives
     * and is passed to DetailMorePopup.create.
     */
    private var showBottom = false
    private var showShareImg = false

    /**
     * 我的心愿状态
     */
    private var isMyWish = false

    /**
     * 购物车
     */
    private var isInCart = false
    /**
     * Copied from each DetailBottomBean in bottomPurchaseState; it drives the tips layout and the
     * steam_owned field of the add-cart tracking maps.
     */
    private var steamHadOwn = false

    /**
     * tabLayout滑动
     */
    private var totalDy = 0

    /**
     * 自定义游戏开发商id
     */
    private var customId = 0
    var isTrackedSlideImg = false
    var isTrackedCopyright = false

    /**
     * Maps each selected sku id to its sale price text. getBottomBtnClickEvent rebuilds it from
     * the version dialog's selection, and the bottom-status observer adds the current sku's
     * numeric price before asking for the best coupon.
     */
    val priceMaps = HashMap<String, String>()

    private var purchaseIdentityView = true
    private var addCartIdentityView = true
    /**
     * Built lazily because it needs an attached activity and the child fragment manager; its first
     * access is the listener setup in initView.
     */
    private val detailAdapter: DetailAdapter by lazy {
        DetailAdapter(requireActivity(), childFragmentManager, mViewModel.realmName, this)
    }
    /**
     * Set by onPause and cleared by onResume, then forwarded to the adapter on configuration
     * changes.
     */
    private var isPause: Boolean = false
    /**
     * Sku ids sent to the cart, order and coupon calls. initView adds the page sku,
     * getBottomBtnClickEvent replaces the contents with the dialog selection, and paySuccess
     * compares its first entry with a single paid id.
     */
    val idList: MutableList<String> = ArrayList()
    /**
     * Coupon area copied from the last IdBean; passed to getCouponLeft when a gift coupon is
     * claimed before ordering.
     */
    var area = ""
    /**
     * Assigned only when bottomItemResult carries a non-empty rcode.
     */
    internal lateinit var shareDialog: ShareDialog
    /**
     * Set from shareInfoResult; every share path reads it, so sharing needs that result to have
     * arrived, as reading a lateinit property before assignment throws.
     */
    private lateinit var shareBean: ShareInfoBean
    /**
     * Created in initView; onActivityResult and the add-heart observer check isInitialized before
     * using it.
     */
    private lateinit var addHeartShowHistoryCheapReminderChecker: AddHeartShowHistoryCheapReminderChecker
    /**
     * Holds the open hardware configuration dialog so that opening a new one dismisses the
     * previous one first.
     */
    private var hardwareConfigurationDialog: SkuDetailHardwareConfigurationDialog? = null

    /**
     * 优惠券价格
     */
    var couponPrice = BigDecimal(0.0.toString())
    /**
     * Gift coupon id; it is only updated from an IdBean whose coupon is not user-owned, and a
     * non-zero value makes couponType 1.
     */
    var giftId = 0

    /**
     * 券后最优价
     */
    private var optimalPrice = BigDecimal(0.0.toString())
    var isFromUser = false
    /**
     * Picks the bottom button text and the order path: 1 means a giftId to claim through
     * getCouponLeft, 2 a user-owned couponId, 3 no coupon. It starts at 3 and is reset to 3 when
     * an optimal-coupon recheck returns false.
     */
    var couponType = 3

    /**
     * 可使用的优惠券id
     */
    var couponId = 0
    private var layoutManager: LinearLayoutManager? = null

    /**
     * bottom versions choice dialog
     */
    private var dialog: BaseDlcSkuDialog? = null
    /**
     * Last bottom status from getBottomBtnStatusResult. beforeAddHeart, beforeNextStep and the
     * add-cart result read its status, and judgeCoupon and showBottomCoupon redraw the bar from
     * it.
     */
    private var bottomBean = DetailBottomBean()
    /**
     * Version lists for BaseDlcSkuDialog, rebuilt on each baseDlcSkuResult; the dialog height
     * depends on their combined size.
     */
    private val baseSkuList = ArrayList<RecommendSkuInfoData>()
    private val dlcSKuList = ArrayList<RecommendSkuInfoData>()

    /**
     * 0=加入购物车，1=立即购买，2=兑换
     */
    private var dialogBtnTxt = -1
    /**
     * The mediator links tabs to adapter view types and is detached in onDestroy; allTabList keeps
     * the last tab ids from tableyoutResult.
     */
    private var tabLayoutMediator2: TabLayoutMediator2? = null
    private val allTabList = arrayListOf<Int>()

    /**
     * Set when the user opens account binding from the version dialog; dealMessage only reloads
     * for a binding result while it is true, then clears it.
     */
    private var isClickToBindSteam = false
    /**
     * Menu callbacks installed into TitleMenuView by setMenuDialogShowing; each closes the menu
     * before tracking and navigating.
     */
    private val callBack = object : WebViewTitleMenuView.CallBack {
        override fun toMessageCenter() {
            setMenuDialogShowing(false)
            Tracker.setTrackNode(this@SkuDetailFragment2, TrackNode("page_name" to "skudetail"))
            Tracker.postTrack(this@SkuDetailFragment2, "ellipsis_message_click")
            NewMessageCenterActivity.launch(requireContext(), "消息中心")
        }

        override fun toMain() {
            setMenuDialogShowing(false)
            Tracker.setTrackNode(this@SkuDetailFragment2, TrackNode("page_name" to "skudetail"))
            Tracker.postTrack(this@SkuDetailFragment2, "ellipsis_index_click")
            MainActivity.launch(requireContext())
        }

        //分享
        override fun toShare() {
            // Tracks the share click, calls shareSku and opens ShareDialog with the current
            // shareBean and erCode; confirm only dismisses the dialog, and a share success does
            // nothing here.
            Tracker.postTrackTryDirectly(
                "sd_sh_click",
                mapOf(
                    "page_name" to "sd",
                    "pq01" to mSkuID,
                    "pq02" to mRealName
                )
            )
            setMenuDialogShowing(false)
            mViewModel.shareSku()
            val dialog = ShareDialog.newInstance(shareBean, mViewModel.erCode)
            dialog.setOnDialogClickListener(object : ShareDialog.OnDialogClickListener {
                override fun onConfirm() {
                    dialog.dismiss()
                }

                override fun onShareSuccess() {
                }
            })
                .show(childFragmentManager)
            Tracker.setTrackNode(
                this@SkuDetailFragment2, TrackNode(
                    "page_name" to "skudetail", "sku_site" to mRealName,
                    "sku_id" to mSkuID
                )
            )

            Tracker.postTrack(this@SkuDetailFragment2, "gameDetailShare")
        }

    }

    private fun showAllSkuDialog(status: Int) {
        // With no versions on either list there is nothing to choose, so no dialog opens.
        if (baseSkuList.isEmpty() && dlcSKuList.isEmpty()) return
        // Height fraction from the combined count: exactly 3 versions give 0.6666667, more than 3
        // give 0.8333333, and 1 or 2 give 0.5. For example one base plus three DLCs is 4, so
        // 0.8333333.
        val height = if (baseSkuList.size + dlcSKuList.size == 3) {
            0.6666667f
        } else {
            if (baseSkuList.size + dlcSKuList.size > 3) {
                0.8333333f
            } else {
                0.5f
            }
        }
        // The fourth argument turns on the bind prompt only when the base product was not bought,
        // no account is bound, and the activation text with HTML stripped equals the exact
        // expected string; status is the pending dialogBtnTxt intent.
        dialog = BaseDlcSkuDialog.newInstance(
            height,
            baseSkuList,
            dlcSKuList,
            !mViewModel.detailBean.isHadPurchaseNoumenon && !mViewModel.bindSteam &&
                    StringUtils.htmlToString(mViewModel.detailBean.activation ?: "") == "Steam平台安装激活。",
            status
        )
        dialog?.apply {
            setClickBindSteamListener(object : BaseDlcSkuDialog.ClickBindSteamListener {
                override fun bind() {
                    // Remembered so dealMessage knows a later binding result belongs to this tap.
                    isClickToBindSteam = true
                    Tracker.postTrackTryDirectly(
                        "sd_stbi_click",
                        mapOf(
                            "page_name" to "sd",
                            "pa01" to mSkuID,
                            "pa02" to mRealName
                        )
                    )
                    PageSkipUtils.toPage(this@apply.requireContext(), "SteamBind", emptyMap())
                }
            })
            // Selection and price callbacks are separate listener classes given both the dialog
            // and this fragment.
            setOnItemSelectListener(SkuDetailFragment2ShowAllSkuClickListener(this, this@SkuDetailFragment2, status))
                .setShowBaseAndDlcPriceListener(SkuDetailFragment2ShowAllSkuPriceListener(this, this@SkuDetailFragment2))
                .show(this@SkuDetailFragment2.childFragmentManager)
        }
    }

    /**
     * 判断是否需要展示相关dlc弹窗
     * true为需要展示选择dlc弹窗
     * false为不需要展示选择弹窗
     */
    private fun needShowChoiceSkuDialog(): Boolean {
        // For example, a DLC sku whose base was not bought has both flags false, so the version
        // dialog is needed; viewing the base itself, or having bought it, skips the dialog.
        return !mViewModel.detailBean.isNoumenon && !mViewModel.detailBean.isHadPurchaseNoumenon
    }

    /**
     * 版本选择后 底部Btn点击弹窗前事件 0=加入购物车，1=立即购买，2=兑换
     */
    fun getBottomBtnClickEvent(
        status: Int,
        baseSelectBean: PLPItemUIData,
        dlcSelectList: List<PLPItemUIData>
    ) {
        // The add-cart click is tracked for every status, including a buy; sku_tag falls back to 0
        // when parsing throws.
        val trackMap = mutableMapOf<String, Any>().also {
            it["page_name"] = "skudetail"
            it["sku_id"] = mSkuID
            it["sale_price"] = mViewModel.detailBean.curPrice.toString()
            it["steam_owned"] = if (steamHadOwn) "1" else "0"
            it["sku_tag"] = try {
                mViewModel.detailBean.parseSkuTrackTagValue()
            } catch (e: Exception) {
                0
            }
        }
        Tracker.postTrackTryDirectly("addcart_button_click", trackMap)
        // Both collections are replaced so only the current dialog selection is sent: the base sku
        // first, then each DLC in order, each paired with its sale price.
        idList.clear()
        priceMaps.clear()
        priceMaps[baseSelectBean.skuId] = baseSelectBean.salePrice
        idList.add(baseSelectBean.skuId)
        if (dlcSelectList.isNotEmpty()) {
            for (i in dlcSelectList.indices) {
                idList.add(dlcSelectList[i].skuId)
                priceMaps[dlcSelectList[i].skuId] = dlcSelectList[i].salePrice
            }
        }
        // status 1 is passed as true, the buy intent; the callback only hides loading and returns
        // false.
        mViewModel.addCart(status == 1, idList, baseSelectBean.area) {
            hideLoading(1.0)
            return@addCart false
        }
        // A buy additionally posts the one-click-buy event with site and sku id.
        if (status == 1) {
            Tracker.setTrackNode(
                this@SkuDetailFragment2, TrackNode(
                    "page_name" to "skudetail", "sku_site" to mRealName,
                    "sku_id" to mSkuID
                )
            )
            Tracker.postTrack(this@SkuDetailFragment2, "gameDetailOneClickBuy")
        }

    }

    private fun beforeAddHeart() {
        // Statuses 8, 12, 9 and 10 only show a toast and leave the wish list alone; any other
        // status toggles the list entry based on isMyWish. Nothing runs when the fragment has no
        // context.
        bottomBean.also {
            context?.let { it1 ->
                when (it.status) {
                    8, 12 -> {
                        ToastUtil.showToast(it1, "已拥有")
                    }

                    9 -> {
                        ToastUtil.showToast(it1, "暂不支持购买多个版本")
                    }

                    10 -> {
                        ToastUtil.showToast(it1, "steam游戏库中已拥有")
                    }

                    else -> {
                        // isMyWish is the state from getHearBean or the last add or delete result,
                        // so a tap on an item already on the list removes it.
                        if (isMyWish) {
                            mViewModel.getDeleteHeartFormList()
                            postHeartTracker(false)

                        } else {
                            mViewModel.getAddHeartFormList()
                            postHeartTracker(true)
                        }
                    }
                }
            }
        }

    }

    /**
     * Posts wish_type 1 for an add and 0 for a removal.
     */
    private fun postHeartTracker(addOrRemove: Boolean) {
        Tracker.setTrackNode(
            this@SkuDetailFragment2, TrackNode(
                "page_name" to "skudetail", "sku_id" to mSkuID,
                "wish_type" to if (addOrRemove) "1" else "0"
            )
        )
        Tracker.postTrack(this@SkuDetailFragment2, "skudetail_wishbutton_click")
    }

    /**
     * Stores a given id in customId, then posts type. A non-custom event gets a node with
     * pageName, sku id and realm; a custom event gets only page_name skudetail, and pageName is
     * not used.
     */
    private fun tracker(
        pageName: String = "skudetail",
        isCustom: Boolean,
        type: String,
        id: Int? = null
    ) {
        if (id != null) {
            customId = id
        }
        if (!isCustom) {
            Tracker.setTrackNode(
                this@SkuDetailFragment2,
                TrackNode("page_name" to pageName, "sku_id" to mSkuID, "pa01" to mRealName)
            )
            Tracker.postTrack(this@SkuDetailFragment2, type)
        } else {
            Tracker.setTrackNode(this@SkuDetailFragment2, TrackNode("page_name" to "skudetail"))
            Tracker.postTrack(this@SkuDetailFragment2, type)
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy; the @Subscribe methods below depend on
        // this registration.
        EventBus.getDefault().register(this)

        detailAdapter.also { adapter ->
            adapter.setListener(object : RefreshDetailPagerListener {
                override fun refresh() {

                    // A refresh request from the adapter goes through the same login check as the
                    // other actions, with separate action objects for the login page, identity and
                    // QR handling.
                    LoginInterceptCoroutinesManager.get().checkLogin(RefreshLoginPageAction(this@SkuDetailFragment2), OpenIdentityAction(this@SkuDetailFragment2), CpsQrCodeAction(this@SkuDetailFragment2))
                }
            })
            // Hides loading only once the bottom bar has been drawn, so the dialog stays until
            // both list and bar are ready.
            adapter.setFinishLoadingListener {
                if (showBottom) hideLoading(1.0)
            }

            // Claiming a coupon shows loading; the getQuanResult observer hides it and toasts the
            // outcome.
            adapter.setQuanSelectListener(object : DetailPageQuanSelecterListener {
                override fun selectId(id: Int) {
                    showLoadingDialog()
                    mViewModel.getQuan(id.toString())
                }
            })
            adapter.setQuanShowListener(object : DetailPageQuanShowListener {
                // Clears any pending purchase event and dialogBtnTxt before re-querying, so the
                // next status result does not continue into toNextStep.
                override fun showListener() {
                    clearEvent(mViewModel.eventPurchase, true)
                    getSkuState()
                }
            })

            adapter.setIntroduceCallback(object : IntroduceItemProvider.Callback {
                override fun onClickMyConfiguration(bean: MyPcConfigurationBean) {
                    // Logged-in users with no ratings-linked configuration go to the configuration
                    // page; otherwise any previous dialog is dismissed and a new bottom dialog
                    // shows bean. Logged-out users go through the login check, whose last argument
                    // is true only for the native realm.
                    if (MainActivity.isLogin()) {
                        if (bean.asMyConfigurationWithSKURatings() == null) {
                            goMyConfigurationPage()
                        } else {
                            hardwareConfigurationDialog?.mDismiss()
                            hardwareConfigurationDialog = null
                            hardwareConfigurationDialog =
                                SkuDetailHardwareConfigurationDialog(requireContext()).apply {
                                    setCallback(MyConfigurationCallback(this@SkuDetailFragment2))
                                    display(bean)
                                    setDialogGravity(Gravity.BOTTOM)
                                    isFromBottom(true)
                                    show()
                                }
                        }
                    } else {
                        LoginInterceptCoroutinesManager.get().checkLogin(
                            MyConfigurationLoginPageAction(this@SkuDetailFragment2),
                            SkuDetailFragment2IdentityAction(this@SkuDetailFragment2),
                            MyConfigurationRefreshAction(this@SkuDetailFragment2),
                            mViewModel.realmName == "native"
                        )
                    }
                    Tracker.setTrackNode(
                        this@SkuDetailFragment2,
                        TrackNode("page_name" to "skudetail")
                    )
                    Tracker.postTrack(this@SkuDetailFragment2, "sku_myconfig_click")
                }
            })

            adapter.setTrackedCopyrightListener {
                isTrackedCopyright = true
            }
            adapter.setTrackedSlideListener {
                isTrackedSlideImg = true
            }
        }

        // Copies the companion values into the view model before the first load and starts the
        // loading dialog that later observers hide; idList starts with the page sku.
        mViewModel.also { model ->
            model.skuID = mSkuID
            idList.add(model.skuID)
            model.realmName = mRealName
            model.setSkuDetailData(mDetailBean)
            showLoadingDialog()
            model.getData(model.skuID)
        }

        mBinding.run {
            // The tab bar is made visible but fully transparent; the scroll listener raises its
            // alpha.
            tabLayout.setAlpha(0f)
            tabLayout.visibility = View.VISIBLE
            smartRefreshLayout.run {
                isClickHeart = false
                setEnableLoadMore(false)
                // Pull-to-refresh resets the event maps and the intent and reloads through
                // loadPage.
                setOnRefreshListener {
                    loadPage()
                }
            }

            titleBar.setTitleBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_00FFFFFF
                )
            ).setRightImgVisible(true)
                .setRightClickListener {
                    // Toggles the in-page menu on each tap of the right title image.
                    setMenuDialogShowing(!isMenuDialogShowing())
                    morePop?.showAsDropDown(titleBar)
                    Tracker.postTrackTryDirectly(
                        "ellipsis_click",
                        mapOf("page_name" to "skudetail", "sku_id" to mSkuID.ifBlank { "other" })
                    )
                }
            ContextCompat.getDrawable(requireContext(), R.drawable.activity_more_img)
                ?.also { titleBar.setRightImg(it) }

            purchaseImg.setOnClickListener {
                Tracker.setTrackNode(
                    this@SkuDetailFragment2, TrackNode(
                        "page_name" to "sku_detail",
                        "redpoint_type" to "0"
                    )
                )
                Tracker.postTrack(this@SkuDetailFragment2, "cart_button_click")
                ShoppingCartActivity.launch(requireContext())
            }

            heartTv.setOnClickListener {
                isClickHeart = true
                LoginInterceptCoroutinesManager.get().checkLogin(
                    SkuDetailFragment2LoginPageAction(this@SkuDetailFragment2),
                    SkuDetailFragment2IdentityAction(this@SkuDetailFragment2),
                    SkuDetailFragment2HeartAction(this@SkuDetailFragment2),
                    mRealName == "native"
                )
            }

            layoutManager = LinearLayoutManager(requireContext())
            detailRcv.layoutManager = layoutManager
            detailRcv.adapter = detailAdapter
            // While item 0 is the first visible one, totalDy accumulates dy and is reset to 0
            // whenever the list cannot scroll up any further; past item 0 it is pinned to 2000.
            // Alpha is totalDy / 800, so 400 px of scroll gives 0.5 and 800 px gives 1.0.
            detailRcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val isNotOnTopCanScroll: Boolean = recyclerView.canScrollVertically(-1)
                    if (recyclerView.findFirstVisibleItemPosition() == 0) {
                        if (!isNotOnTopCanScroll) {
                            totalDy = 0
                        }
                        totalDy += dy
                    } else {
                        totalDy = 2000
                    }
                    tabLayout.setAlpha(totalDy / 800f)
                }
            })
        }

        // The callback gives the checker the activity as context and a way to start the reminder
        // screen for a result that onActivityResult routes back to
        // onHistoryCheapReminderDialogResult.
        addHeartShowHistoryCheapReminderChecker = AddHeartShowHistoryCheapReminderChecker(
            object : AddHeartShowHistoryCheapReminderChecker.Companion.Callback {
                override val context: Context?
                    get() = this@SkuDetailFragment2.activity

                override fun startHistoryCheapReminderDialog() {
                    HistoryCheapReminderTurnOnActivity.launchByPDP(
                        this@SkuDetailFragment2,
                        REQUEST_CODE_TO_TURN_ON_HISTORY_CHEAP_REMINDER
                    )
                }
            })
        // Posts the page visit at most once per instance, under page name sd.
        if (!isTracked) {
            tracker(isCustom = false, type = "visitPage", pageName = "sd")
            isTracked = true
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing, whichever request they answer.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 进入配置设置页面后，对应在 [goMyConfigurationPage] 回调后刷新界面
            REQUEST_CODE_TO_MY_CONFIGURATION -> performRefreshPage()
            REQUEST_CODE_TO_TURN_ON_HISTORY_CHEAP_REMINDER -> {
                // The checker is created in initView, so a result arriving before that is dropped.
                if (::addHeartShowHistoryCheapReminderChecker.isInitialized) {
                    addHeartShowHistoryCheapReminderChecker.onHistoryCheapReminderDialogResult()
                }
            }
        }
    }

    internal fun goMyConfigurationPage() {
        // Logged-out calls do nothing, and any exception from launching the page is swallowed.
        if (!MainActivity.isLogin()) {
            return
        }
        // 进入配置设置页面，对应在 [onActivityResult] 回调后刷新界面
        try {
            MyConfigurationActivity.launchForResult(this, REQUEST_CODE_TO_MY_CONFIGURATION)
        } catch (_: Exception) {
        }
    }

    internal fun performRefreshPage() {
        // autoRefresh returns false when the refresh layout does not start a refresh, and then the
        // same reset and reload run directly; when it does start one, the refresh listener runs
        // loadPage instead.
        if (!mBinding.smartRefreshLayout.autoRefresh()) {
            isClickHeart = false
            mViewModel.isInit = true
            dialogBtnTxt = -1
            mViewModel.getData(mViewModel.skuID)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickPublisher(it: ClickBean) {
        // Only publisher clicks are tracked; other ClickBean messages are ignored.
        if (it.isClickPublisher) {
            tracker(isCustom = true, type = "sku_PublisherActive_click")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(it: PaySuccessBean) {
        try {
            // Paid ids are compared through their text parsed as a double, so "1234.0" and "1234"
            // both match sku 1234. A single id is compared with idList's first entry, several ids
            // with the view model's sku id; any match resets the heart flag and reloads. An empty
            // id ends the check, and a parse error or an empty idList lands in the catch, which
            // only prints the trace.
            if (null != it.id) {
                if (it.id.size == 1) {
                    if (it.id[0].toString().isEmpty()) return
                    if (it.id[0].toString().toDouble().toInt() == idList[0].toInt()) {
                        ObnotroLogUtil.i("支付成功，接收到回调")
                        isClickHeart = false
                        mViewModel.isInit = true
                        mViewModel.getData(mViewModel.skuID)
                    }
                } else if (it.id.size > 1) {
                    it.id.run {
                        for (i in indices) {
                            if (it.id[i].toString().isEmpty()) return
                            if (mViewModel.skuID.toInt() == it.id[i].toString()
                                    .toDouble().toInt()
                            ) {
                                ObnotroLogUtil.i("支付成功，接收到回调")
                                isClickHeart = false
                                mViewModel.isInit = true
                                mViewModel.getData(mViewModel.skuID)
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builder-style setter returning this; the listener is invoked when emptySkuDetailData fires.
     */
    fun setFinishListener(listener: FinishActivityListener): SkuDetailFragment2 {
        finActListener = listener
        return this
    }

    private var finActListener: FinishActivityListener? = null

    private fun setMenuDialogShowing(value: Boolean) {
        // Without a page context the menu state is left unchanged.
        val context = getPageContext() ?: return
        if (value) {
            // The menu view is built and installed into the wrapper once, then only shown or
            // dismissed on later calls.
            if (menuView == null) {
                menuView = TitleMenuView(context).apply {
                    layoutParams = LinearParams(true)
                    display(callBack)
                    mBinding.selectSortingOptionWrapper.setContentView(this)
                }
            }
            mBinding.selectSortingOptionWrapper.show()
        } else {
            mBinding.selectSortingOptionWrapper.dismiss()
        }
    }

    private fun isMenuDialogShowing(): Boolean {
        return mBinding.selectSortingOptionWrapper.isContentShowing()
    }

    /**
     * Builds the dimmed popup; click index 0 opens the main page, 1 shares the sku and 2 opens the
     * message center, each with its own tracking.
     */
    private fun initPop(group: ViewGroup) {
        morePop = DetailMorePopup.create(requireContext(), showShareImg)
            .setDimView(group)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.7f)
            .setClickListener { view ->
                when (view) {
                    0 -> {
                        Tracker.setTrackNode(
                            this@SkuDetailFragment2,
                            TrackNode("page_name" to "skudetail")
                        )
                        Tracker.postTrack(this@SkuDetailFragment2, "ellipsis_index_click")
                        MainActivity.launch(requireContext())
                    }

                    1 -> {
                        mViewModel.shareSku()
                        val dialog = ShareDialog.newInstance(shareBean, mViewModel.erCode)
                        dialog.setOnDialogClickListener(object : ShareDialog.OnDialogClickListener {
                                        override fun onConfirm() {
                                            dialog.dismiss()
                                        }

                                        override fun onShareSuccess() {
                                        }
                                    })
                            .show(childFragmentManager)
                        Tracker.setTrackNode(
                            this@SkuDetailFragment2, TrackNode(
                                "page_name" to "skudetail", "sku_site" to mRealName,
                                "sku_id" to mSkuID
                            )
                        )
                        Tracker.postTrack(this@SkuDetailFragment2, "gameDetailShare")
                    }

                    2 -> {
                        Tracker.setTrackNode(
                            this@SkuDetailFragment2,
                            TrackNode("page_name" to "skudetail")
                        )
                        Tracker.postTrack(this@SkuDetailFragment2, "ellipsis_message_click")
                        NewMessageCenterActivity.launch(requireContext(), "消息中心")
                    }
                }

            }.apply()
    }

    /**
     * 获取到优惠券
     */
    private fun judgeCoupon(isSuccess: Boolean, isJava: Boolean) {
        // After a successful coupon fetch, the matching view model's getOptimalCoupon is asked
        // again with zero and true, and a false return resets couponType to 3. isJava picks
        // couponsViewModel over mViewModel. Either way a visible version dialog gets its button
        // text with a zero price, otherwise the bottom bar is redrawn.
        if (isSuccess) {
            if (isJava) {
                if (!couponsViewModel.getOptimalCoupon(
                        BigDecimal(0.0.toString()),
                        true
                    )
                ) couponType = 3
            } else {
                if (!mViewModel.getOptimalCoupon(
                        BigDecimal(0.0.toString()),
                        true
                    )
                ) couponType = 3
            }
        }
        if (dialog != null && dialog!!.isVisible) {
            hideLoading(1.0)
            dialog!!.setBtnText(BigDecimal(0.0.toString()), couponType)
        } else {
            bottomPurchaseState(bottomBean)
        }
    }

    /**
     * 展示底部优惠券
     */
    private fun showBottomCoupon(idBean: IdBean) {
        // Copies the IdBean values; giftId keeps its earlier value when the coupon belongs to the
        // user.
        couponPrice = idBean.price
        area = idBean.area
        optimalPrice = idBean.optimalPrice
        isFromUser = idBean.isFromUser
        couponId = idBean.couponId
        if (!idBean.isFromUser) {
            giftId = idBean.giftId
        }
        // A user coupon gives type 2 only with a non-zero couponId, otherwise couponType keeps its
        // previous value; a non-user coupon gives 1 with a giftId and 3 without. For example
        // isFromUser false with giftId 0 gives 3.
        if (isFromUser) {
            if (couponId != 0) couponType = 2
        } else {
            couponType = if (giftId != 0) 1 else 3
        }
        // A visible version dialog gets the optimal price directly; otherwise bottomPurchaseState
        // redraws the bar with the new couponType.
        if (dialog != null && dialog!!.isVisible) {
            hideLoading(1.0)
            dialog!!.setBtnText(idBean.optimalPrice, couponType)
        } else {
            bottomPurchaseState(bottomBean)
        }
    }

    override fun createObserve() {
        super.createObserve()

        // The server message is shown unless it is null, blank or the text "null". Existing list
        // content is kept, and only an empty page shows the error view, whose retry resets the
        // heart flag and reloads.
        mViewModel.errorResponse.observe(viewLifecycleOwner, Observer {
            mBinding.smartRefreshLayout.finishRefresh()
            hideLoading(1.0)
            ToastUtil.showToast(
                requireContext(), it.errorMsg.takeUnless { it.isNullOrBlank() || it == "null" }
                    ?: "网络异常，请稍后重试"
            )
            if (!detailAdapter.getAllData().isNullOrEmpty()) return@Observer
            mBinding.llErrorView.visibility = View.VISIBLE
            mBinding.refreshBtn.setOnClickListener {
                showLoadingDialog()
                mViewModel.also { model ->
                    isClickHeart = false
                    model.isInit = true
                    model.getData(model.skuID)
                }
            }
        })

        // Quick-order results are handled by a separate observer class given the view model and
        // this fragment.
        mViewModel.quickOrderResult.observe(viewLifecycleOwner, Observer(OrderSuccessPageListener(mViewModel, this)))

        // A false answer clears the order event and the intent. A true one acts only for intent 1:
        // couponType 1 with a giftId first claims it through getCouponLeft, whose observer then
        // opens the order; type 2 orders with couponId and type 3 with -1 for no coupon. Intents 0
        // and 2 only log.
        mViewModel.canPurchaseNow.observe(viewLifecycleOwner, Observer {
            hideLoading(1.0)
            if (!it) {
                clearEvent(mViewModel.eventOrder, true)
                return@Observer
            }
            when (dialogBtnTxt) {
                0 -> ObnotroLogUtil.e("这个参数不应该在这里出现")
                1 -> {
                    when (couponType) {
                        1 -> if (giftId != 0) {
                            couponsViewModel.getCouponLeft(giftId, area)
                        } else jumpOder(-1, 0)

                        2 -> jumpOder(couponId, 0)
                        3 -> jumpOder(-1, 0)
                    }
                }

                2 -> ObnotroLogUtil.e("这个参数不应该在这里出现")
            }
        })

        // An empty detail result closes the host through the finish listener, if one was set.
        mViewModel.emptySkuDetailData.observe(viewLifecycleOwner, Observer {
            finActListener?.let { fa -> fa.toFinish() }
        })

        mViewModel.canPurchaseSkuResult.observe(viewLifecycleOwner, Observer(EventStateObserver(mViewModel, this)))

        // Keeps the tab ids and rebuilds the tabs from them.
        mViewModel.tableyoutResult.observe(viewLifecycleOwner, Observer {
            allTabList.clear()
            allTabList.addAll(it)
            initTabView(it)
        })

        // Nothing in the tree says what the page shows for a cart that holds skus.
        mViewModel.visCart.observe(viewLifecycleOwner, Observer { })

        // A non-empty errorCode means the claim failed; on success the adapter's coupon dialog is
        // refreshed.
        mViewModel.getQuanResult.observe(viewLifecycleOwner, Observer {
            hideLoading(1.0)
            if (it.errorCode.isNotEmpty()) {
                ToastUtil.showToast(requireContext().applicationContext, it.errorMsg)
            } else {
                detailAdapter.refreshQuanDialog()
                ToastUtil.showToast(requireContext().applicationContext, "领取成功")
            }
        })

        // An empty result counts as a successful claim and orders with couponId; anything else
        // orders with -1, without a coupon.
        couponsViewModel.getCouponLeft.observe(viewLifecycleOwner, Observer {
            context?.let { context ->
                if (it.isEmpty()) {
                    ToastUtil.showToast(context, "已自动帮您领取1张优惠券")
                    jumpOder(couponId, 0)
                } else {
                    ToastUtil.showToast(context, "领券未成功")
                    jumpOder(-1, 0)
                }
            }
        })

        // Only statuses 0, 5 and 6 with a price trigger a coupon lookup: the numeric part of the
        // price goes into priceMaps, then logged-in users query couponsViewModel with the maps and
        // others query mViewModel. The bar is redrawn, and a pending tap intent continues in
        // toNextStep unless the heart flow is in progress.
        mViewModel.getBottomBtnStatusResult.observe(viewLifecycleOwner, Observer {
            bottomBean = it
            if (it.price.isNotEmpty() &&
                (it.status == 5 || it.status == 6 || it.status == 0)
            ) {
                priceMaps[mViewModel.skuID] = StringUtils.getNumbers(it.price)
                if (MainActivity.isLogin()) {
                    couponsViewModel.getOptimalCoupon(
                        priceMaps,
                        idList,
                        BigDecimal(
                            StringUtils.getNumbers(it.price).toDouble().toString()
                        ),
                        mRealName
                    )
                } else {
                    mViewModel.getOptimalCoupon(
                        idList,
                        BigDecimal(
                            StringUtils.getNumbers(it.price).toDouble().toString()
                        ),
                        mRealName
                    )
                }
            }
            bottomPurchaseState(it)
            if (!isClickHeart && dialogBtnTxt > -1) {
                toNextStep()
            }
        })

        // Both view models feed the same handlers; the second argument marks which one answered.
        mViewModel.getCouponResult.observe(viewLifecycleOwner, Observer {
            judgeCoupon(it, false)
        })
        couponsViewModel.getCouponResult.observe(viewLifecycleOwner, Observer {
            judgeCoupon(it, true)
        })
        mViewModel.optimalCoupon.observe(viewLifecycleOwner, Observer {
            showBottomCoupon(it)
        })
        couponsViewModel.optimalCoupon.observe(viewLifecycleOwner, Observer {
            showBottomCoupon(it)
        })

        // A full list replaces the adapter content, hides the error view and ends both the refresh
        // and the shimmer placeholder.
        mViewModel.detailAllList.observe(viewLifecycleOwner, Observer {
            mBinding.llErrorView.visibility = View.GONE
            detailAdapter.apply {
                clear()
                addAll(it)
            }
            mBinding.smartRefreshLayout.finishRefresh()
            mBinding.shimmerLayout.visibility = View.GONE
        })

        // A publisher result redraws item 0 and tracks it with its id, which tracker stores in
        // customId.
        mViewModel.customResult.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                detailAdapter.notifyItemChanged(0)
                tracker(isCustom = true, type = "Game_Publisher", id = it.id)
            }
        })

        // Sharing needs this result first, since shareBean is lateinit.
        mViewModel.shareInfoResult.observe(viewLifecycleOwner, Observer {
            shareBean = it
            showShareImg = true
        })

        // A null title is shown as empty text.
        mViewModel.titleStringResult.observe(viewLifecycleOwner, Observer {
            skuName = it ?: ""
            mBinding.titleBar.setCenterTitleText(skuName)
        })

        // Updates the heart icon from the fetched state; when the fetch came from a heart tap,
        // beforeAddHeart then toggles based on this new state.
        mViewModel.getHearBean.observe(viewLifecycleOwner, Observer {
            isMyWish = it
            if (it) {
                mBinding.heartTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.add_heart_img,
                    0,
                    0
                )
            } else {
                mBinding.heartTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.sku_detail_heart,
                    0,
                    0
                )
            }

            if (isClickHeart) {
                beforeAddHeart()
            }
        })

        mViewModel.getCartBean.observe(viewLifecycleOwner, Observer {
            isInCart = it
        })

        // On success the add-cart control of the current status is disabled: the pre-order button
        // for 0, the coin image for 6, the regular button otherwise; SubChange is then told with
        // false.
        mViewModel.addCartSuccess.observe(viewLifecycleOwner, Observer {
            hideLoading(1.0)
            if (it) {
                ToastUtil.showToast(requireContext().applicationContext, "添加购物车成功!")
                isInCart = true
                mBinding.run {
                    context?.run {
                        when (bottomBean.status) {
                            0 -> {
                                preAddPurchaseTv.isEnabled = false
                                preAddPurchaseTv.text = getString(R.string.had_add_cart)
                            }

                            6 -> {
                                coinImg.isEnabled = false
                            }

                            else -> {
                                addPurchaseTv.isEnabled = false
                                addPurchaseTv.text = getString(R.string.had_add_cart)
                            }
                        }
                    }
                }
                SubChange.get().setUpdateUserInfoMsg(false)
            } else {
                ToastUtil.showToast(requireContext(), "添加失败，请稍后重试!")
            }
        })

        mViewModel.addHeartBean.observe(viewLifecycleOwner, Observer {
            hideLoading(1.0)
            isClickHeart = false
            // Success also lets the checker decide whether to offer the reminder screen; failure
            // restores the not-on-list icon.
            if (it) {
                isMyWish = true
                mBinding.heartTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.add_heart_img,
                    0,
                    0
                )
                ToastUtil.showToast(requireContext(), "添加成功")
                if (::addHeartShowHistoryCheapReminderChecker.isInitialized) {
                    addHeartShowHistoryCheapReminderChecker.onPostAddHeart()
                }
            } else {
                isMyWish = false
                mBinding.heartTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.sku_detail_heart,
                    0,
                    0
                )
                ToastUtil.showToast(requireContext(), "添加失败")
            }
        })

        mViewModel.deleteHeartBean.observe(viewLifecycleOwner, Observer {
            hideLoading(1.0)
            isClickHeart = false
            // A failed removal puts the on-list icon back and keeps isMyWish true.
            if (it) {
                isMyWish = false
                mBinding.heartTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.sku_detail_heart,
                    0,
                    0
                )
                ToastUtil.showToast(requireContext(), "移除成功")
            } else {
                isMyWish = true
                mBinding.heartTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.add_heart_img,
                    0,
                    0
                )
                ToastUtil.showToast(requireContext(), "移除失败")
            }
        })

        mViewModel.noBaseDlcSkuResult.observe(viewLifecycleOwner, Observer {
            hideLoading(1.0)
            context?.let { context ->
                ToastUtil.showToast(context, it)
            }
        })

        // Rebuilds the version lists: a DLC is pre-checked when its id equals the page sku, and
        // base versions are listed only when the base was not bought. The dialog opens only
        // outside the initial load, with the pending intent as its status; a null list leaves both
        // lists empty.
        mViewModel.baseDlcSkuResult.observe(viewLifecycleOwner, Observer {
            hideLoading(1.0)
            baseSkuList.clear()
            dlcSKuList.clear()
            it?.let { recommendSkuInfoBeans ->
                for (data in recommendSkuInfoBeans) {
                    if (data.isDlcSku) {
                        data.check = mViewModel.skuID == data.id.toString()
                        dlcSKuList.add(data)
                    } else {
                        if (!mViewModel.detailBean.isHadPurchaseNoumenon) baseSkuList.add(data)
                    }
                }
                if (!mViewModel.isInit) showAllSkuDialog(dialogBtnTxt)
            }
        })
        mViewModel.bottomItemResult.observe(viewLifecycleOwner, Observer {
            hideLoading(1.0)
            // Redraws the last list item; a non-empty rcode opens a share dialog with that code,
            // which needs shareBean to be set.
            detailAdapter.notifyItemChanged(mViewModel.listAllData.size - 1)
            if (it.rcode != null && it.rcode.isNotEmpty()) {
                shareDialog = ShareDialog.newInstance(shareBean, it.rcode)
                shareDialog.setOnDialogClickListener(ShareDialogFragmentListener(this))
                    .show(childFragmentManager)
            }
        })
    }

    /**
     * 点击的时候清空事件，会自动获取新的事件
     */
    internal fun clearEvent(eventName: String, isClearData: Boolean = false) {
        // eventSendMap holds the same eventNextMap instance under eventKey, so later edits to
        // eventNextMap show through it; this marks one event false and optionally drops the tap
        // intent.
        if (isClearData) dialogBtnTxt = -1
        mViewModel.eventNextMap[eventName] = false
        mViewModel.eventSendMap[mViewModel.eventKey] = mViewModel.eventNextMap
    }

    /**
     * 按钮不可点击状态
     */
    private fun cantBtnCantClickStatus(it: Int) {
        // Hides every action layout and shows one label chosen by status; statuses 8 and 12 also
        // turn on the review button of the first CommunityYelpData item, with any failure there
        // ignored.
        mBinding.run {
            preLeftLayout.visibility = View.GONE
            preRightLayout.visibility = View.GONE
            purchaseLeftLayout.visibility = View.GONE
            purchaseRightLayout.visibility = View.GONE
            coinPurchaseLeftLayout.visibility = View.GONE
            coinPurchaseRightLayout.visibility = View.GONE
            coinExchangeRightLayout.visibility = View.GONE
            cantClickState.visibility = View.VISIBLE
            when (it) {
                1 -> cantClickState.text =
                    getString(R.string.purchase_not_available)
                2 -> cantClickState.text = getString(R.string.coming_soon)
                3 -> cantClickState.text = getString(R.string.sell_out)
                4 -> cantClickState.text = getString(R.string.undercarriage)
                8, 12 -> {
                    runCatching {
                        detailAdapter.allData.filterIsInstance<CommunityYelpData>().firstOrNull()?.also {
                            it.canShowReviewBtn = true
                            detailAdapter.notifyDataSetChanged()
                        }
                    }
                    cantClickState.text = getString(R.string.had_own)
                }
                9 -> cantClickState.text = getString(R.string.has_own_other)
                10 -> cantClickState.text = getString(R.string.has_own_in_steam)
            }
        }
    }

    /**
     * 跳转下单页
     */
    fun jumpOder(id: Int, type: Int) {
        // Type 0 orders the current idList: a buy button reading the one-click-claim label set by
        // bottomPrice goes through quickOrder, any other text opens the order page with the coupon
        // id, -1 meaning none. Type 1 opens the points order. Afterwards the event maps are reset
        // to eventInit alone and the intent cleared, so a later status result does not re-enter
        // toNextStep.
        when (type) {
            0 -> {
                if (mBinding.purchaseNow.text == "一键领取") {
                    mViewModel.quickOrder()
                } else {
                    RnContainerActivity.launch(
                        requireContext(),
                        PageSkipUtils.orderStyle("game", idList, mRealName,
                            "Orders::OneClickOrder", id)
                    )
                }
            }
            1 -> {
                RnContainerActivity.launch(
                    requireContext(),
                    PageSkipUtils.pointsOrder("game", mViewModel.pointId.toString(), mRealName)
                )
            }
        }
        mViewModel.eventNextMap.clear()
        dialogBtnTxt = -1
        mViewModel.eventNextMap[mViewModel.eventInit] = true
        mViewModel.eventSendMap[mViewModel.eventKey] = mViewModel.eventNextMap
    }

    private fun bottomPurchaseState(bean: DetailBottomBean) {
        // Loading is hidden here only once the list has data.
        if (detailAdapter.allData.size > 0) {
            hideLoading(1.0)
        }
        bean.also {
            val state = it.status
            val mPrice = it.price
            val point = it.point
            val timeDif = it.timeDif
            // The tips follow steamHadOwn, though the unavailable and owned branches below hide
            // them again.
            steamHadOwn = it.steamHadOwn
            mBinding.layoutSteamHadOwnTips.isVisible = steamHadOwn
            when (state) {
                // Status 0 uses the pre-order layouts and passes timeDif, so the buy text carries
                // a day count; each button records its intent before the login check.
                0 -> {
                    mBinding.run {
                        preLeftLayout.visibility = View.VISIBLE
                        context?.run {
                            if (isInCart) {
                                preAddPurchaseTv.isEnabled = false
                                preAddPurchaseTv.text = getString(R.string.had_add_cart)
                            } else {
                                preAddPurchaseTv.isEnabled = true
                                preAddPurchaseTv.text = getString(R.string.add_cart)
                            }
                        }
                        preAddPurchaseTv.setOnClickListener {
                            dialogBtnTxt = 0
                            toCart()
                        }
                        preRightLayout.visibility = View.VISIBLE
                        prePurchase.setOnClickListener {
                            dialogBtnTxt = 1
                            payNow()
                        }
                        bottomPrice(prePurchase, it.price, timeDif)
                        purchaseLeftLayout.visibility = View.GONE
                        purchaseRightLayout.visibility = View.GONE
                        coinPurchaseLeftLayout.visibility = View.GONE
                        coinPurchaseRightLayout.visibility = View.GONE
                        coinExchangeRightLayout.visibility = View.GONE
                        cantClickState.visibility = View.GONE
                        bottomBar.visibility = View.VISIBLE
                        heartTv.visibility = View.VISIBLE
                        purchaseImg.visibility = View.VISIBLE
                    }
                }
                // Statuses 1 to 4 show a disabled label, keep the cart icon and hide the heart.
                1, 2, 3, 4 -> {
                    cantBtnCantClickStatus(state)
                    mBinding.run {
                        bottomBar.visibility = View.VISIBLE
                        heartTv.visibility = View.GONE
                        purchaseImg.visibility = View.VISIBLE
                        layoutSteamHadOwnTips.isVisible = false
                    }
                }
                // Status 5 is the regular add-cart and buy pair, with the cart button disabled
                // when the sku is already in the cart.
                5 -> {
                    mBinding.run {
                        preLeftLayout.visibility = View.GONE
                        preRightLayout.visibility = View.GONE
                        purchaseLeftLayout.visibility = View.VISIBLE
                        context?.run {
                            if (isInCart) {
                                addPurchaseTv.isEnabled = false
                                addPurchaseTv.text = getString(R.string.had_add_cart)
                            } else {
                                addPurchaseTv.isEnabled = true
                                addPurchaseTv.text = getString(R.string.add_cart)
                            }
                        }
                        purchaseLeftLayout.setOnClickListener {
                            dialogBtnTxt = 0
                            toCart()
                        }
                        purchaseRightLayout.visibility = View.VISIBLE
                        purchaseNow.setOnClickListener {
                            dialogBtnTxt = 1
                            payNow()
                        }
                        bottomPrice(purchaseNow, mPrice)
                        coinPurchaseLeftLayout.visibility = View.GONE
                        coinPurchaseRightLayout.visibility = View.GONE
                        coinExchangeRightLayout.visibility = View.GONE
                        cantClickState.visibility = View.GONE
                        bottomBar.visibility = View.VISIBLE
                        heartTv.visibility = View.VISIBLE
                        purchaseImg.visibility = View.VISIBLE
                    }
                }
                // Status 6 shows a coin cart image, an exchange button that opens
                // MyScoringActivity and a buy button; the point text is styled up to point.length.
                6 -> {
                    mBinding.run {
                        preLeftLayout.visibility = View.GONE
                        preRightLayout.visibility = View.GONE
                        purchaseLeftLayout.visibility = View.GONE
                        purchaseRightLayout.visibility = View.GONE
                        coinPurchaseLeftLayout.visibility = View.VISIBLE
                        context?.apply {
                            coinImg.isEnabled = !isInCart
                        }
                        coinImg.setOnClickListener {
                            dialogBtnTxt = 0
                            toCart()
                        }
                        exchangeTv.also { tv ->
                            tv.text = String.format("%s\n兑换果豆", point)
                            tv.setOnClickListener {
                                dialogBtnTxt = 2
                                tv.context?.let { context ->
                                    MyScoringActivity.launch(context)
                                }
                            }
                            TextSpanUtils.setText2BigSmall(exchangeTv,
                                exchangeTv.text.toString(),
                                18,
                                0,
                                point.length)
                        }
                        coinPurchaseRightLayout.visibility = View.VISIBLE
                        coinPurchaseNow.setOnClickListener {
                            dialogBtnTxt = 1
                            payNow()
                        }
                        bottomPrice(coinPurchaseNow, mPrice)
                        coinExchangeRightLayout.visibility = View.GONE
                        cantClickState.visibility = View.GONE
                        bottomBar.visibility = View.VISIBLE
                        heartTv.visibility = View.VISIBLE
                        purchaseImg.visibility = View.VISIBLE
                    }
                }
                // Status 7 offers only the exchange button and hides the heart.
                7 -> {
                    mBinding.run {
                        preLeftLayout.visibility = View.GONE
                        preRightLayout.visibility = View.GONE
                        purchaseLeftLayout.visibility = View.GONE
                        purchaseRightLayout.visibility = View.GONE
                        coinPurchaseLeftLayout.visibility = View.GONE
                        coinPurchaseRightLayout.visibility = View.GONE
                        coinExchangeRightLayout.visibility = View.VISIBLE
                        coinExchange.text = "$point\n积分兑换"
                        cantClickState.visibility = View.GONE
                        coinExchange.setOnClickListener {
                            dialogBtnTxt = 2
                            context?.let { it1 ->
                                MyScoringActivity.launch(it1)
                            }
                        }
                        bottomBar.visibility = View.VISIBLE
                        heartTv.visibility = View.GONE
                        purchaseImg.visibility = View.VISIBLE
                        TextSpanUtils.setText2BigSmall(coinExchange,
                            coinExchange.text.toString(),
                            18,
                            0,
                            point.length)
                    }
                }
                // Statuses 8, 9, 10 and 12 hide both the heart and the cart icon.
                8, 9, 10, 12 -> {
                    mBinding.bottomBar.visibility = View.VISIBLE
                    mBinding.heartTv.visibility = View.GONE
                    mBinding.purchaseImg.visibility = View.GONE
                    cantBtnCantClickStatus(state)
                    mBinding.layoutSteamHadOwnTips.isVisible = false
                }
                // Status 11 shows the timed sale layout, which opens one of two pages chosen by
                // realm. start and end are seconds and are compared after multiplying by 1000; for
                // example end 1000 with the clock at 999000 ms leaves a 1000 ms countdown.
                11 -> {
                    mBinding.run {
                        preLeftLayout.visibility = View.GONE
                        preRightLayout.visibility = View.GONE
                        purchaseLeftLayout.visibility = View.GONE
                        purchaseRightLayout.visibility = View.GONE
                        coinPurchaseLeftLayout.visibility = View.GONE
                        coinPurchaseRightLayout.visibility = View.GONE
                        coinExchangeRightLayout.visibility = View.GONE
                        cantClickState.visibility = View.GONE
                        bottomBar.visibility = View.VISIBLE
                        heartTv.visibility = View.GONE
                        purchaseImg.visibility = View.GONE
                        secKillLayout.visibility = View.VISIBLE
                        secKillLayout.setOnClickListener {
                            context?.let { context ->
                                if (mRealName == "native") {
                                    JumpFile.jump(
                                        context,
                                        "https://www.shop-cn.example/rush_buy",
                                        "",
                                        null
                                    )
                                } else {
                                    JumpFile.jump(
                                        context,
                                        "https://www.shop-hk.example/rush_buy",
                                        "",
                                        null
                                    )
                                }
                            }
                        }
                        secKillPrice.text =
                            "¥" + StringUtils.getNumRoundValue(bean.price.toDouble(),
                                2,
                                true) + " 秒杀价"
                        // index + 3 covers the text through two decimals: "¥12.50" has the point
                        // at 3, so the range 0 to 6 is passed.
                        val index = secKillPrice.text.toString().indexOf(".")
                        if (index != -1) {
                            TextSpanUtils.setText2BigSmall(secKillPrice,
                                secKillPrice.text.toString(),
                                18,
                                0,
                                index + 3)
                        }
                        if ((bean.start * 1000) > System.currentTimeMillis()) {
                            countTime.text = "未开始"
                        } else if (System.currentTimeMillis() > bean.end * 1000) {
                            countTime.text = "已结束"
                        } else {
                            countDownTimer =
                                BottomPurchaseCountDownTimer(mBinding,
                                    (bean.end * 1000) - System.currentTimeMillis()).also {
                                    it.start()
                                }
                        }
                    }
                }
                else -> {
                    // Any other status hides the whole bar.
                    mBinding.bottomBar.visibility = View.GONE
                }
            }
            // From now on the adapter's finish callback may hide loading; the steam-owned visit is
            // tracked once.
            showBottom = true
            if (steamHadOwn && !isTrackedSteamOwned) {
                Tracker.setTrackNode(
                    this@SkuDetailFragment2,
                    TrackNode("page_name" to "skudetail_steam_exist")
                )
                Tracker.postTrack(this@SkuDetailFragment2, "visitPage")
                isTrackedSteamOwned = true
            }
        }
    }

    /**
     * Running sale countdown; cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 底部指定优惠券填充
     */
    private fun bottomPrice(purchase: TextView, mPrice: String, timeDiff: String? = null) {
        // Types 1 and 2 show optimalPrice rounded half-up to two places, so 12.345 becomes 12.35,
        // plus a pre-order day count when timeDiff is given. Type 3 shows mPrice, or the
        // one-click-claim label when the price is empty or its numeric part is not above 0;
        // jumpOder checks for that label.
        when (couponType) {
            1 -> {
                val numRealPrice: String = optimalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                if (timeDiff != null) {
                    purchase.text = String.format("￥%s券后价\n预购 (%s天)", numRealPrice, timeDiff)
                } else {
                    purchase.text = String.format("￥%s券后价\n领券购买", numRealPrice)
                }
            }
            2 -> {
                val numRealPrice: String = optimalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                if (timeDiff != null) {
                    purchase.text = String.format("￥%s券后价\n预购 (%s天)", numRealPrice, timeDiff)
                } else {
                    purchase.text = String.format("￥%s券后价\n立即购买", numRealPrice)
                }
            }
            3 -> {
                if (timeDiff != null)
                    purchase.text = String.format("%s\n预购 (%s天)", mPrice, timeDiff)
                else if (mPrice.isNotEmpty()) {
                    if (StringUtils.getNumbers(mPrice).toDouble() > 0.0) {
                        purchase.text = mPrice + "\n" + "立即购买"
                    } else {
                        purchase.text = "一键领取"
                    }
                } else {
                    purchase.text = "一键领取"
                }
            }
        }
        // The first point in the final text marks the span: "￥12.35" has it at 3, so 0 to 6 covers
        // the price through two decimals; text without a point is left unstyled.
        val index = purchase.text.toString().indexOf(".")
        if (index != -1) {
            TextSpanUtils.setText2BigSmall(purchase,
                purchase.text.toString(),
                18,
                0,
                index + 3)
        }
    }

    /**
     * 去支付
     */
    private fun payNow() {
        // Both branches pass the same login and identity callbacks; when logged in the final
        // callback re-queries the sku state, when logged out it resets the flags and reloads,
        // dropping the intent.
        if (MainActivity.isLogin()) {
            LoginInterceptCoroutinesManager.get().checkLogin({
                PageSkipUtils.toPage(requireContext(), "LoginPage")
            }, {
                context?.let { context ->
                    val bundle = Bundle()
                    bundle.putBoolean("isIdentified", false)
                    IdentityActivity.launch(context, true, bundle)
                }
            }, {
                getSkuState()
            }, mViewModel.realmName == "native")
        } else {
            LoginInterceptCoroutinesManager.get().checkLogin({
                PageSkipUtils.toPage(requireContext(), "LoginPage")
            }, {
                context?.let { context ->
                    val bundle = Bundle()
                    bundle.putBoolean("isIdentified", false)
                    IdentityActivity.launch(context, true, bundle)
                }
            }, {
                mViewModel.also { model ->
                    isClickHeart = false
                    model.isInit = true
                    dialogBtnTxt = -1
                    model.getData(model.skuID)
                }
            }, mViewModel.realmName == "native")
        }
    }

    /**
     * Shows loading and passes detailModel, currentSkuPrice and the event map to getHeartFormList;
     * results come back through the observers, and the bottom-status one continues a pending
     * intent.
     */
    private fun getSkuState() {
        showLoadingDialog()
        mViewModel.getHeartFormList(
            mViewModel.detailModel,
            mViewModel.currentSkuPrice,
            mViewModel.eventSendMap
        )
    }

    /**
     * 加购物车
     */
    private fun toCart() {
        // The last argument is true only for a cart tap, intent 0, in the native realm.
        LoginInterceptCoroutinesManager.get().checkLogin({
            PageSkipUtils.toPage(requireContext(), "LoginPage")
        }, {
            context?.let { context ->
                val bundle = Bundle()
                bundle.putBoolean("isIdentified", false)
                IdentityActivity.launch(context, true, bundle)
            }
        }, {
            getSkuState()
        }, if (dialogBtnTxt == 0) mViewModel.realmName == "native" else false)
    }

    /**
     * Statuses 1, 3, 4, 8, 9 and 10 block the step with a toast, and any other status passes.
     * Without a context the generic toast is shown and false returned.
     */
    private fun beforeNextStep(): Boolean {
        bottomBean.also {
            context?.let { it1 ->
                when (it.status) {
                    1 -> {
                        ToastUtil.showToast(requireContext(), "当前不可购买")
                        return false
                    }

                    3 -> {
                        ToastUtil.showToast(it1, "已售罄")
                        return false
                    }

                    4 -> {
                        ToastUtil.showToast(it1, "已下架")
                        return false
                    }

                    8 -> {
                        ToastUtil.showToast(it1, "已拥有")
                        return false
                    }

                    9 -> {
                        ToastUtil.showToast(it1, "暂不支持购买多个版本")
                        return false
                    }

                    10 -> {
                        ToastUtil.showToast(it1, "steam游戏库中已拥有")
                        return false
                    }

                    else -> {
                        return true
                    }
                }
            }
        }
        ToastUtil.showToast(requireContext(), "异常状态不可购买")
        return false
    }

    /**
     * Runs after a bottom-status result while an intent is pending. When a version choice is
     * needed the purchase event is cleared and versions are fetched, and the dialog opens in
     * baseDlcSkuResult. Otherwise intent 0 tracks and sends the purchase event, 1 the order event
     * and 2 the point event, and sendCanPurchaseResult is called with the map.
     */
    private fun toNextStep() {
        if (!beforeNextStep()) {
            return
        }
        /**
         * 如果需要选择弹窗返回true
         */
        val isNeedShow = needShowChoiceSkuDialog()
        if (isNeedShow) {
            clearEvent(mViewModel.eventPurchase, false)
            showLoadingDialog()
            mViewModel.retrieveBaseAndDLC {
                hideLoading(1.0)
                return@retrieveBaseAndDLC false
            }
        } else {
            when (dialogBtnTxt) {
                0 -> {
                    val trackMap = mutableMapOf<String, Any>().also {
                        it["page_name"] = "skudetail"
                        it["sku_id"] = mSkuID
                        it["sale_price"] = mViewModel.detailBean.curPrice.toString()
                        it["steam_owned"] = if (steamHadOwn) "1" else "0"
                        it["sku_tag"] = try {
                            mViewModel.detailBean.parseSkuTrackTagValue()
                        } catch (e: Exception) {
                            0
                        }
                    }
                    Tracker.postTrackTryDirectly("addcart_button_click", trackMap)

                    sendEventMapEvent(mViewModel.eventPurchase)
                }
                1 -> {
                    Tracker.setTrackNode(
                        this@SkuDetailFragment2, TrackNode(
                            "page_name" to "skudetail", "sku_site" to mRealName,
                            "sku_id" to mSkuID
                        )
                    )
                    Tracker.postTrack(this@SkuDetailFragment2, "gameDetailOneClickBuy")
                    sendEventMapEvent(mViewModel.eventOrder)
                }
                2 -> {
                    Tracker.setTrackNode(
                        this@SkuDetailFragment2, TrackNode(
                            "page_name" to "skudetail", "sku_site" to mRealName,
                            "sku_id" to mSkuID
                        )
                    )
                    Tracker.postTrack(this@SkuDetailFragment2, "gameDetailOneClickBuy")
                    sendEventMapEvent(mViewModel.eventPoint)
                }
                else -> context?.let {
                    ToastUtil.showToast(it, "空事件")
                }
            }
            mViewModel.sendCanPurchaseResult(mViewModel.eventSendMap)
        }
    }

    /**
     * 发送一个事件地图方式
     */
    private fun sendEventMapEvent(eventOrder: String) {
        // Leaves exactly one event, set to true, in the shared map.
        mViewModel.eventNextMap.clear()
        mViewModel.eventNextMap[eventOrder] = true
        mViewModel.eventSendMap[mViewModel.eventKey] = mViewModel.eventNextMap
    }

    private fun initTabView(it: List<Int>) {
        // Each tab scrolls the list to its view-type range, offset by 44 dp; selecting or
        // reselecting the first tab resets totalDy to 0, any other pins it to 2000.
        val dataList = getTabList(it)
        tabLayoutMediator2 = TabLayoutMediator2(
            mBinding.tabLayout,
            mBinding.detailRcv,
            dataList.size,
            offset = dp2px(44f).toInt(),
            tabConfigurationStrategy = { tab, position ->
                tab.text = dataList[position].title
                intArrayOf(dataList[position].startViewType, dataList[position].endViewType)
            }
        ).also { it.attach() }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.let {
                    totalDy = if (it.position == 0) {
                        0
                    } else {
                        2000
                    }
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
                p0?.let {
                    totalDy = if (it.position == 0) {
                        0
                    } else {
                        2000
                    }
                }
            }

        })
    }

    private fun getTabList(it: List<Int>): MutableList<DetailTabData> {
        // Tabs follow a fixed order of ids 0 to 4 whatever the input order; unknown ids are
        // dropped, repeats add one tab, and each tab's start and end view type equal its id. For
        // example [3, 0] gives detail then introduce.
        val dataList = mutableListOf<DetailTabData>()
        if (it.contains(0)) {
            dataList.add(DetailTabData(getString(R.string.detail), 0, 0))
        }
        if (it.contains(1)) {
            dataList.add(DetailTabData(getString(R.string.yelp), 1, 1))
        }
        if (it.contains(2)) {
            dataList.add(DetailTabData(getString(R.string.community), 2, 2))
        }
        if (it.contains(3)) {
            dataList.add(DetailTabData(getString(R.string.introduce), 3, 3))
        }
        if (it.contains(4)) {
            dataList.add(DetailTabData(getString(R.string.consult), 4, 4))
        }
        return dataList
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The adapter also learns whether the page is currently paused.
        detailAdapter.onConfigurationChanged(newConfig, isPause)
    }

    override fun onPause() {
        super.onPause()
        // Video playback follows the fragment's pause and resume.
        GSYVideoManager.onPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        isPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down what initView and the observers started: timer, EventBus registration,
        // shimmer, adapter, videos and tab mediator.
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
        mBinding.shimmerLayout.stopShimmerAnimation()
        detailAdapter.onDestroy()
        GSYVideoManager.releaseAllVideos()
        tabLayoutMediator2?.detach()
    }

    private fun loadPage() {
        // Resets the event map to eventInit alone, clears the intent and heart flag, and reloads
        // as an initial load.
        mViewModel.eventNextMap.clear()
        dialogBtnTxt = -1
        mViewModel.eventNextMap[mViewModel.eventInit] = true
        mViewModel.eventSendMap[mViewModel.eventKey] = mViewModel.eventNextMap
        isClickHeart = false
        mViewModel.isInit = true
        mViewModel.getData(mViewModel.skuID)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealMessage(entity: PlatformDataBean) {
        // Only a successful binding of kind steam started from the version dialog counts. The flag
        // is cleared and the page reloads, then the cached user info drops every steam account
        // before adding one with the new id, and subscribers are notified with true.
        if (entity.type == "steam" && entity.success) {
            if (!isClickToBindSteam) return
            isClickToBindSteam = false
            showLoadingDialog()
            loadPage()
            // 手动更新用户的绑定信息
            val userInfo = MainActivity.userInfo
            userInfo?.also {
                it.platforms?.removeAll { account -> account.kind == "steam" }
                it.platforms?.add(MyThirdAccountModel(showId = entity.id, kind = "steam"))
                MainActivity.setUserInfo(it)
            }
            // 发送用户信息更新通知
            SubChange.get().setUpdateUserInfoMsg(true)
        }
    }

}
