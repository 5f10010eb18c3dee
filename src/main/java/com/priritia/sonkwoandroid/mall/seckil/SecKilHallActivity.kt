/*
 * Shows a sec-kill hall for one SkuAreaEnum area, read from the SkuRoutingParamBean in the launch
 * intent; the page closes if the user is not logged in or the area cannot be parsed. createObserve
 * wires the view model's top-image and SKU-list events and then requests both. A successful list
 * is split by PeriodStatusEnum into in-progress, pending and ended lists, and those lists drive
 * the tab strip and the RecyclerView through the currentSecKilTab setter. Buy clicks run through
 * SecKilProcessHandler, which reports back via secKilHandlerCallback, and a PaySuccessBean from
 * EventBus marks matching items as owned.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.RoutingAnimationEnum
import com.obnotro.base.router.bean.PaymentRoutingParamBean
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingAnimated
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dsl.buildFixedIndicatorLine
import com.obnotro.common.widget.dsl.buildSecondaryIndicatorTitle
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.SecKilHallBinding
import com.priritia.sonkwoandroid.common.bean.PaySuccessBean
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.SkuAreaEnum
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.state.view.IUIStateView.ActionBtn
import com.priritia.sonkwoandroid.kit.state.view.IUIStateView.ActionBtnType
import com.priritia.sonkwoandroid.kit.state.view.UIEmptyView
import com.priritia.sonkwoandroid.kit.state.view.UIFailedView
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilProcessFailedInfoBean
import com.priritia.sonkwoandroid.mall.seckil.kit.SecKilHallTopView
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotViewModel
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotUIData
import com.priritia.sonkwoandroid.slot.scenes.BreakPointRetainHandler
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("v6.25.0 秒杀大厅重构，原页面已废弃，改为SecKilHallActivityV2")
class SecKilHallActivity : BaseActivity<SecKilViewModel, SecKilHallBinding>(R.layout.activity_seckil_hall) {

    /**
     * 区域
     */
    private lateinit var secKilArea: SkuAreaEnum

    /**
     * 当前选中的活动Tab
     */
    private var currentSecKilTab: SecKilTabEnum? = null
        /**
         * Every assignment, even of the same value, moves the indicator and replaces the adapter
         * content with the list for that tab; null shows an empty list. refreshPageShow relies on
         * this to redisplay the rebuilt lists, while onSecKilTabClicked skips equal tabs itself.
         */
        private set(value) {
            field = value
            updateSecKilTabSelection()
            showSkuList(
                when(value) {
                    null -> emptyList()
                    SecKilTabEnum.CURRENT -> inProgressSkuList
                    SecKilTabEnum.PENDING -> onPreSkuList
                    SecKilTabEnum.HISTORY -> onPostSkuList
                }
            )
        }

    /**
     * 顶部图片是否加载失败，需要重试
     */
    private var shouldRetryTopImg: Boolean = false

    /**
     * Spacing of 5dp between list rows, kept in one lazy instance so initView can remove it before
     * adding it.
     */
    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine(5.dp.toInt(), false, false)
    }

    private val secKilSkuListAdapter by lazy {
        SecKilSkuListAdapter(
            ctx = this,
            callback = skuListUICallback
        )
    }

    /**
     * 对当前返回的秒杀活动的类型进行整理，这个就是用来排序以及处理Tab
     */
    val secKilTabList: ArrayList<SecKilTabEnum> by lazy { ArrayList() }

    /**
     * 对返回的商品列表进行分类后得到的缓存，方便不用重复去分类去判断
     */
    private val allSkuList: ArrayList<PLPItemUIData> by lazy { ArrayList() }

    /**
     * 进行中的商品列表
     */
    private val inProgressSkuList: ArrayList<PLPItemUIData> by lazy { ArrayList() }

    /**
     * 即将开始的商品列表
     */
    private val onPreSkuList: ArrayList<PLPItemUIData> by lazy { ArrayList() }

    /**
     * 已结束的商品列表
     */
    private val onPostSkuList: ArrayList<PLPItemUIData> by lazy { ArrayList() }

    /**
     * 秒杀流程管理器
     */
    val secKilHandler by lazy { SecKilProcessHandler.createBySecKilHall() }

    /**
     * Carries SKU ids from paySuccess; the observer in createObserve marks those items as owned.
     */
    private val rnCommunityEvent by lazy { MutableLiveData<List<String>>() }

    private val recommendSlotViewModel by viewModels<RecommendSlotViewModel>()

    /**
     * Decides whether a retain dialog is loaded after each successful list and whether back
     * presses are held by it.
     */
    private val breakPointRetainHandler by lazy { BreakPointRetainHandler() }

    /**
     * 是否有进行中商品
     */
    private fun hasInProgressSku() = inProgressSkuList.isNotEmpty()
    /**
     * 是否有即将开始的商品
     */
    private fun hasOnPreSku() = onPreSkuList.isNotEmpty()
    /**
     * 是否有已结束的商品
     */
    private fun hasOnPostSku() = onPostSkuList.isNotEmpty()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.bsc_color_white)
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Only closes the page on a new intent: when the user is logged out, or when the incoming bean
     * names a different area. A missing bean, missing area or unparseable area keeps the current
     * page as it is, with no reload.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!MainActivity.isLogin()) {
            finish()
            return
        }
        // 接收新传入这个页面的参数
        val skuInfo = intent?.getSerializableExtra("key_sku_info")
        if (skuInfo is SkuRoutingParamBean) {
            val area = skuInfo.skuArea ?: return
            val theSkuArea = SkuAreaEnum.parseKey(area) ?: return
            if (secKilArea != theSkuArea) {
                finish()
                return
            }
        }
    }

    /**
     * Reads the area before anything else touches secKilArea; any failed check finishes the page
     * and leaves the lateinit unset.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!MainActivity.isLogin()) {
            finish()
            return
        }

        // 接收刚进入这个页面的参数
        val skuInfo = intent?.getSerializableExtra("key_sku_info")
        if (skuInfo !is SkuRoutingParamBean) {
            finish()
            return
        }
        // finish() returns Unit, so this both closes the page and leaves initView.
        val area = skuInfo.skuArea ?: return finish()
        val theSkuArea = SkuAreaEnum.parseKey(area) ?: return finish()
        secKilArea = theSkuArea

        // Sends the page visit event; secKilHallVisible takes priority over the other flags in
        // tracker.
        tracker(secKilHallVisible = true)

        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mBinding.apply {

            // 商品列表容器
            rvSecKilSkuList.apply {
                layoutManager = LinearLayoutManager(this@SecKilHallActivity)
                // Removing first keeps a single copy of the decoration if this setup runs again on
                // the same RecyclerView.
                removeItemDecoration(listItemDecoration)
                addItemDecoration(listItemDecoration)
                adapter = secKilSkuListAdapter
            }

            // 刷新视图
            refreshLayout.run {
                setEnableRefresh(true)
                setEnableLoadMore(false)
                setEnableAutoLoadMore(false)
                setEnableFooterFollowWhenNoMoreData(false)
                // Pull-to-refresh reloads the top image and the list; the list observer ends the
                // refresh animation on success or failure.
                setOnRefreshListener { loadSkuList() }
            }

            // Header视图
            layoutHallHeader.registerCallback(hallTopAreaUICallback)

            // 商品区域，上面有圆角，其它的都是直角
            secKilTabsContainer.background = buildShapeRect(
                solidColorId = R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0F, 0F)
            )

            // 加载失败视图
            failedView.inflate(
                actionBtn = arrayOf(ActionBtn(ActionBtnType.FAILED_TO_RETRY)),
                callback = object: UIFailedView.Callback {
                    override fun onFailedViewActionClicked(actionBtnType: ActionBtnType, view: View) {
                        when (actionBtnType) {
                            // Both retry buttons end in performRefresh, so retries behave exactly
                            // like pull-to-refresh.
                            ActionBtnType.FAILED_TO_RETRY -> performRefresh()
                            else -> {}
                        }
                    }
                }
            )

            // 没有商品信息视图
            emptyView.background = buildShapeRect(
                solidColorId = R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0F, 0F)
            )

            emptyView.inflate(
                actionBtn = arrayOf(ActionBtn(ActionBtnType.EMPTY_TO_RETRY)),
                callback = object : UIEmptyView.Callback {
                    override fun onEmptyViewActionClicked(actionBtnType: ActionBtnType, view: View) {
                        when (actionBtnType) {
                            ActionBtnType.EMPTY_TO_RETRY -> performRefresh()
                            else -> {}
                        }
                    }
                }
            )
        }
    }

    override fun createObserve() {
        // If finish() has already been called, as initView does when a check fails, this stops
        // performRefresh from reading secKilArea, which may not be initialised.
        if (isFinishing) {
            return
        }
        super.createObserve()
        mViewModel.apply {

            // Only failure and success change state; success passes the data, cast to String, to
            // the header view.
            hallSecTopImageEvent.observe(this@SecKilHallActivity) {
                if (it is UIState.OnBizLoading) {
                } else if (it is UIState.OnBizFailed) {
                    shouldRetryTopImg = true
                } else if (it is UIState.OnBizSuccess<*>) {
                    shouldRetryTopImg = false
                    mBinding.layoutHallHeader.inflate(it.data as? String ?: "")
                }
            }

            secKilSkuListEvent.observe(this@SecKilHallActivity) {
                if (it is UIState.OnBizLoading) {
                    showLoadingDialog()
                } else if (it is UIState.OnBizFailed) {
                    hideLoading(1.0)
                    mBinding.refreshLayout.finishRefresh()
                    // On failure an already shown list stays on screen; the failed view appears
                    // only when the adapter has nothing to show.
                    if (secKilSkuListAdapter.allData.isNullOrEmpty()) {
                        mBinding.failedView.run {
                            visibility = View.VISIBLE
                        }
                    }
                } else if (it is UIState.OnBizSuccess<*>) {
                    hideLoading(1.0)
                    mBinding.refreshLayout.finishRefresh()
                    // Unchecked cast: data that is not a List leads to null, which refreshPageShow
                    // treats as an empty result.
                    refreshPageShow(it.data as? List<PLPItemUIData>)
                    // The retain check runs after every successful load, including
                    // pull-to-refresh.
                    breakPointRetainHandler.checkLoad(breakPointRetainCallback)
                }
            }

            // Matches each id against allSkuList; items not found are ignored, and the list is
            // redrawn only if at least one item changed.
            rnCommunityEvent.observe(this@SecKilHallActivity) {
                if (it != null) {
                    var hasChange = false

                    it.forEach { skuId ->
                        allSkuList.find { sku -> sku.skuId == skuId }?.let { targetSku ->
                            hasChange = true
                            // allSkuList holds the same item objects as the per-status lists, so
                            // setting hasOwn here changes those entries too; no regrouping or
                            // resorting follows.
                            targetSku.hasOwn = true
                        }
                    }
                    if (hasChange) {
                        localRefreshSkuList()
                    }
                }
            }

        }

        // First load of the page, made after all observers are attached so the results are not
        // missed.
        performRefresh()

    }

    /**
     * The header back button goes through onBackPressed, so the retain dialog check applies to it
     * as well.
     */
    private val hallTopAreaUICallback = object : SecKilHallTopView.Callback {
        override fun onHeaderBackBtnClicked(view: View) {
            onBackPressed()
        }

    }

    /**
     * 断点挽留相关回调
     */
    private val breakPointRetainCallback = object: BreakPointRetainHandler.Callback {

        // Throws if getPageContext returns null.
        override fun getContext(): Context = this@SecKilHallActivity.getPageContext()!!

        override fun getBreakPointRetainScene(): BreakPointRetainHandler.SCENES = BreakPointRetainHandler.SCENES.IN_SEC_KIL_HALL

        override fun getFragmentManager(): FragmentManager? = try {
            supportFragmentManager
        } catch (e: Exception) {
            null
        }

        override fun getSlotViewModelIns(): RecommendSlotViewModel = recommendSlotViewModel

        override val lifecycleOwnerIns: LifecycleOwner? get() = try {
            this@SecKilHallActivity
        } catch (e: Exception) {
            null
        }

        override fun onBreakPointRetainDialogCloseBtnClicked(view: View) {
            onBackPressed()
        }

        // This scene has no current SKU, give-away data or source slot id to report.
        override fun getCurrentSkuInfo(): SkuRoutingParamBean? = null

        override fun getGiveAwayData(): GiveAwayBizData? = null

        override fun getSrcRecommendSlotId(): String? = null

        override fun onClickedSteamBindRecomSlot(data: SteamBindRecomSlotUIData, view: View) {
            try {
                PageSkipUtils.toPage(this@SecKilHallActivity, "SteamBind", params =  mapOf())
            } catch (e: Exception) {
            }
        }

        override fun onClickedFocusSkuRecomSlot(data: FocusSkuRecomSlotUIData, view: View) {
            routing(
                path = "/appui/sku/DetailContainerActivity",
                params = bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        skuId = data.skuData.skuId,
                        skuArea = data.skuData.area
                    )
                )
            )
        }

        // Priority: a non-empty link is routed as a path; otherwise an attached sku opens its
        // detail page; with neither, nothing happens.
        override fun onClickAdImage(data: AdTitleSlotUIData) {
            // 拿到广告位之后的跳转，优先路由，不能跳转就跳Sku详情，不能跳转就算了
            data.link?.takeIf { it.isNotEmpty() }?.let {
                routing(path = it)
                return
            }
            data.sku?.let {
                routing(
                    path = "/appui/sku/DetailContainerActivity",
                    params = bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                            skuId = it.skuId,
                            skuArea = it.area
                        )
                    )
                )
                return
            }
        }

        override fun onItemClicked(item: PLPItemUIData, view: View) {
            routing(
                path = "/appui/sku/DetailContainerActivity",
                params = bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        skuId = item.skuId,
                        skuArea = item.area
                    )
                )
            )
        }

    }

    /**
     * Single entry point for the initial load and both retry buttons.
     */
    private fun performRefresh() {
        loadSkuList()
    }

    private fun loadTopImg() {
        mViewModel.getSecKilHallTopImage(
            SecKilParams.createByQuerySecKilHallTopImage(
                area =  secKilArea
            )
        )
    }

    /**
     * Hides the failed view first so a retry does not leave it over fresh results, then reloads
     * the top image along with the list.
     */
    private fun loadSkuList() {
        mBinding.failedView.run {
            visibility = View.GONE
        }
        loadTopImg()
        mViewModel.getSecKilSkuList(
            SecKilParams.createByQueryAllSecKilSku(
                area = secKilArea
            )
        )
    }

    /**
     * 按秒杀活动状态对商品分类、排序，并刷新Tab与列表
     */
    private fun refreshPageShow(skuList: List<PLPItemUIData>?) {
        // All four caches are cleared before grouping. On an empty or null result the function
        // stops after showing the empty view, so the adapter and tab strip are not updated.
        allSkuList.clear()
        inProgressSkuList.clear()
        onPreSkuList.clear()
        onPostSkuList.clear()

        if (skuList.isNullOrEmpty()) {
            mBinding.emptyView.run {
                visibility = View.VISIBLE
            }
            return
        }

        skuList.forEach {
            // Items without secKilInfo, without a status, or with any other status are skipped and
            // appear in no tab.
            when (it.secKilInfo?.periodStatus ?: return@forEach) {
                PeriodStatusEnum.IN_PROGRESS -> {
                    inProgressSkuList.add(it)
                }

                PeriodStatusEnum.ON_PRE_PERIOD -> {
                    onPreSkuList.add(it)
                }

                PeriodStatusEnum.ON_POST_PERIOD -> {
                    onPostSkuList.add(it)
                }

                else -> {
                    return@forEach
                }
            }
        }

        // Filled before sorting, so allSkuList keeps group order and the server order within each
        // group; it is used only for id lookups.
        allSkuList.addAll(
            inProgressSkuList + onPreSkuList + onPostSkuList
        )

        // In progress: newest start first, e.g. starts 100, 300, 200 become 300, 200, 100.
        // Pending: earliest start first. Ended: latest end first. A missing time sorts as 0.
        inProgressSkuList.takeIf { it.size > 1 }?.sortByDescending { o -> o.secKilInfo?.startTimeInSecLong ?: 0L }
        onPreSkuList.takeIf { it.size > 1 }?.sortBy { o -> o.secKilInfo?.startTimeInSecLong ?: 0L }
        onPostSkuList.takeIf { it.size > 1 }?.sortByDescending { o -> o.secKilInfo?.endTimeInSecLong ?: 0L }

        // 这里要根据返回的Tab顺序，以及Tab的条数判断了
        val secKilTabs = secKilTabList
        // Tab order is fixed as CURRENT, PENDING, HISTORY, and a tab exists only if its list is
        // non-empty.
        secKilTabs.clear()
        if (hasInProgressSku()) {
            secKilTabs.add(SecKilTabEnum.CURRENT)
        }
        if (hasOnPreSku()) {
            secKilTabs.add(SecKilTabEnum.PENDING)
        }
        if (hasOnPostSku()) {
            secKilTabs.add(SecKilTabEnum.HISTORY)
        }

        // Built before currentSecKilTab is assigned, so the setter moves the indicator of the new
        // navigator.
        inflateSecKilTabs()

        // Keeps the selected tab while its list still has items; otherwise falls back to the first
        // tab. Example: PENDING was selected and the refresh returns no pending items, with tabs
        // [CURRENT, HISTORY], so CURRENT is selected. With no tabs the result is null.
        val tabToTriggerTab = when(currentSecKilTab) {
            null -> secKilTabList.firstOrNull()
            SecKilTabEnum.CURRENT -> if (hasInProgressSku()) currentSecKilTab else secKilTabList.firstOrNull()
            SecKilTabEnum.PENDING -> if (hasOnPreSku()) currentSecKilTab else secKilTabList.firstOrNull()
            SecKilTabEnum.HISTORY -> if (hasOnPostSku()) currentSecKilTab else secKilTabList.firstOrNull()
        }

        currentSecKilTab = tabToTriggerTab

    }

    private fun inflateSecKilTabs() {
        // With zero or one tab the strip is hidden, though the single tab's list is still shown
        // through currentSecKilTab.
        if (secKilTabList.size == 0 || secKilTabList.size == 1) {
            mBinding.secKilTabsContainer.run {
                visibility = View.GONE
            }
        } else {
            mBinding.secKilTabsContainer.run {
                visibility = View.VISIBLE
            }

            mBinding.secKilTabsContainer.navigator = CommonNavigator(this@SecKilHallActivity).apply {
                isAdjustMode = true
                adapter = object : CommonNavigatorAdapter() {
                    // Reads secKilTabList when asked, so the title count follows the list filled
                    // just before this call.
                    override fun getCount(): Int = secKilTabList.size

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        return context.buildSecondaryIndicatorTitle(
                            textStr = secKilTabList.getOrNull(index)?.displayTitle ?: ""
                        ) {
                            // The index is looked up again on click; an index no longer in the
                            // list is ignored.
                            setOnClickListener { view ->
                                val t = secKilTabList.getOrNull(index) ?: return@setOnClickListener
                                onSecKilTabClicked(t, view)
                            }
                        }
                    }

                    override fun getIndicator(context: Context): IPagerIndicator {
                        return context.buildFixedIndicatorLine()
                    }

                }
            }
        }
    }

    /**
     * Hides the empty view, jumps back to the top and replaces all adapter content, so every tab
     * switch starts at the first item.
     */
    private fun showSkuList(skuList: List<PLPItemUIData>) {
        mBinding.emptyView.run {
            visibility = View.GONE
        }
        try {
            mBinding.rvSecKilSkuList.scrollToPosition(0)
        } catch (e: Exception) {
        }
        secKilSkuListAdapter.clear()
        secKilSkuListAdapter.addAll(skuList)
    }

    /**
     * Clicking the tab that is already selected sends no tracking event and does not reload the
     * list.
     */
    fun onSecKilTabClicked(secKilTab: SecKilTabEnum, view: View) {
        if (currentSecKilTab == secKilTab) {
            return
        }
        tracker(secKilTabClicked = true, clickedTab = secKilTab)
        currentSecKilTab = secKilTab
    }

    private fun updateSecKilTabSelection() {
        val tabs = secKilTabList
        // Returns when no tab is selected; a tab not in secKilTabList gives index -1 and changes
        // nothing.
        val index = tabs.indexOf(currentSecKilTab ?: return)
        if (index >= 0) {
            // Drives the indicator directly with selected, idle scroll state (0) and a zero-offset
            // scroll to the index, in that order, since no ViewPager feeds it.
            mBinding.secKilTabsContainer.onPageSelected(index)
            mBinding.secKilTabsContainer.onPageScrollStateChanged(0)
            mBinding.secKilTabsContainer.onPageScrolled(index, 0F, 0)
        }
    }

    private val skuListUICallback = object : SecKilSkuListUICallback {

        override fun onSecKilBuyClicked(item: PLPItemUIData, view: View) {
            tracker(
                secKilBuyNowClicked = true,
                clickedSku = item
            )
            // NATIVE goes through login interception, ABROAD starts the process at once, and any
            // other area ignores the click.
            when (secKilArea) {
                SkuAreaEnum.NATIVE -> {
                    LoginInterceptCoroutinesManager.get().checkLogin({
                    }, {
                        // checkLogin gets three callbacks: an empty one, this one routing to the
                        // identity page with isIdentified false, and one that may start the
                        // process.
                        routing("/appui/login/IdentityActivity", bundleOf(
                            "isIdentified" to false
                        ))
                    }, {
                        // A null identity state counts as empty; "strong" or "weak" shows the
                        // toast and stops before the sec-kill process starts.
                        val identityState = MainActivity.userInfo?.identityState ?: ""
                        if (identityState.equals("strong") || identityState.equals("weak")) {
                            ToastUtil.showToast(this@SecKilHallActivity, "根据国家法规要求，未满16周岁未成年人不得进行数字化商品购买")
                            return@checkLogin
                        }
                        secKilHandler.startSecKilProcess(item, secKilHandlerCallback)
                    })
                }
                SkuAreaEnum.ABROAD -> {
                    secKilHandler.startSecKilProcess(item, secKilHandlerCallback)
                }
                else -> {}
            }
        }

        override fun onItemClicked(item: PLPItemUIData, view: View) {
            tracker(
                skuItemClicked = true,
                clickedSku = item
            )

            routing(
                path = "/appui/sku/DetailContainerActivity",
                params = bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        skuId = item.skuId,
                        skuArea = item.area
                    )
                )
            )
        }

    }

    /**
     * Gives SecKilProcessHandler access to this page's context, fragment manager, token, lifecycle
     * and view model, and receives its results.
     */
    val secKilHandlerCallback = object : SecKilProcessHandler.Callback {

        override val context: Context get() = this@SecKilHallActivity

        override val fragmentManager: FragmentManager get() = supportFragmentManager

        override val userToken: String? get() = MainActivity.userToken

        override val lifecycleOwnerIns: LifecycleOwner get() = this@SecKilHallActivity

        override val secKilViewModelIns: SecKilViewModel get() = mViewModel

        // Writing true shows the loading dialog and false hides it; reading always returns false.
        override var loadingView: Boolean
            get() = false
            set(value) {
                if (value) {
                    this@SecKilHallActivity.showLoadingDialog()
                } else {
                    this@SecKilHallActivity.hideLoading(1.0)
                }
            }

        // A submitted order opens the payment page with the order id and the SKU's area, sliding
        // in from the bottom.
        override fun onSecKilBuySubmitOrderSuccess(
            orderId: String,
            secKilSku: PLPItemUIData,
            secKilInfo: SecKilUIData
        ) {
            this@SecKilHallActivity.routingAnimated(
                path = "/appui/order/PaymentActivity2",
                params = bundleOf(
                    "key_order_pay_info" to PaymentRoutingParamBean(
                        siteArea = secKilSku.area,
                        orderId = orderId
                    )
                ),
                transition = RoutingAnimationEnum.INCOMING_BOTTOM_IN_AND_OUTGOING_NONE
            )
        }

        // Failures show a toast only when the message is not blank; otherwise nothing is shown.
        override fun onSecKilBuyProcessFailed(failedInfo: SecKilProcessFailedInfoBean) {
            failedInfo.displayErrMsg?.takeIf { it.isNotBlank() }?.let { displayErrMsg ->
                ToastUtil.showToast(this@SecKilHallActivity, displayErrMsg)
            }
        }

    }

    /**
     * Runs on the main thread; an empty or null id list posts null, which the observer ignores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(paySuccess: PaySuccessBean) {
        try {
            rnCommunityEvent.postValue(
                paySuccess.id?.takeIf {
                    it.isNotEmpty()
                }?.map {
                    // Each id is normalised through a number, e.g. "123.0" becomes 123.0, then
                    // 123, then "123", so it can match skuId.
                    it.toDoubleOrNull()?.toInt().toString()
                }
            )
        } catch (e: Exception) {
        }
    }

    /**
     * When the retain handler shows its dialog, the back press is consumed and the page stays
     * open.
     */
    override fun onBackPressed() {
        if (breakPointRetainHandler.checkShowRetainDialog()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Pairs with the guarded registration in initView so no subscriber is left after the page is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Redraws rows in place without regrouping, resorting or scrolling back to the top.
     */
    private fun localRefreshSkuList() {
        try {
            secKilSkuListAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * One event per call: the first true flag in the order visible, tab, buy, item picks the name,
     * and with none set nothing is sent. Example: secKilTabClicked with HISTORY sends
     * "skc_tab_click" with page_name and pa01 set to the tab label.
     */
    private fun tracker(
        secKilHallVisible: Boolean = false, 
        secKilTabClicked: Boolean = false, 
        secKilBuyNowClicked: Boolean = false, 
        skuItemClicked: Boolean = false, 
        clickedTab: SecKilTabEnum? = null,
        clickedSku: PLPItemUIData? = null
    ) {
        try {
            val trackEventName = if (secKilHallVisible) {
                "visitPage"
            } else if (secKilTabClicked) {
                "skc_tab_click"
            } else if (secKilBuyNowClicked) {
                "skc_ocb_click"
            } else if (skuItemClicked) {
                "skc_sku_click"
            } else {
                return
            }
            val extParamsHashMap = mutableMapOf<String, Any?>(
                "page_name" to "skc",
            )
            if (secKilTabClicked) {
                // A tab click without clickedTab, or a SKU click without clickedSku, returns
                // before posting.
                extParamsHashMap["pa01"] = when(clickedTab ?: return) {
                    SecKilTabEnum.CURRENT -> "当前秒杀"
                    SecKilTabEnum.PENDING -> "精彩预告"
                    SecKilTabEnum.HISTORY -> "历史秒杀"
                }
            } else if (secKilBuyNowClicked || skuItemClicked) {
                // pa01 is the SKU id and pa02 its area, for both buy and item clicks.
                extParamsHashMap["pa01"] = clickedSku?.skuId ?: return
                extParamsHashMap["pa02"] = clickedSku.area
            }
            Tracker.postTrackTryDirectly(
                eventName = trackEventName,
                params = extParamsHashMap
            )
        } catch (e: Exception) {
        }
    }

}
