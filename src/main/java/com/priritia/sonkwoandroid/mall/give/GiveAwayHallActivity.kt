/*
 * Reads a serialized routing bean from the intent, checks its area and id, then asks the view
 * model for the primary give-away data while a loading view shows. When the view model reports the
 * status as found or changed, one of two lazily created status fragments is placed in the
 * container, chosen by seemUnReceived or seemHasReceived, and the other is removed if it was
 * added. Back presses, activity results and pull-refresh hiding go to whichever status page is
 * currently added. While the give-away looks unreceived, a retention handler is loaded after page
 * data finishes and may show a dialog on back press instead of closing.
 */
package com.priritia.sonkwoandroid.mall.give

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.GiveAwayRoutingParamBean
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingForResult
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.state.IUIStateView
import com.priritia.R
import com.priritia.databinding.GiveAwayHallActivityBinding
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.give.page.GiveAwayHasReceivedPage
import com.priritia.sonkwoandroid.mall.give.page.GiveAwayUnReceivedPage
import com.priritia.sonkwoandroid.mall.give.page.IGiveAwayStatusPage
import com.priritia.sonkwoandroid.mall.give.track.trackGiveAwayHallPageShowEvent
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotUIData
import com.priritia.sonkwoandroid.slot.RecommendSlotViewModel
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotUIData
import com.priritia.sonkwoandroid.slot.scenes.BreakPointRetainHandler
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.utils.ObnotroBaseUICompatActivity

/**
 *  赠礼大厅页面 Activity
 */
class GiveAwayHallActivity :
    ObnotroBaseUICompatActivity<GiveAwayViewModel, GiveAwayHallActivityBinding>(R.layout.activity_give_away_hall) {

    /* ------------------------------------ initial params -------------------------------------- */
    /**
     * 赠礼id
     */
    lateinit var giveAwayId: String

    /**
     * 赠礼分区
     */
    lateinit var siteArea: SiteAreaEnum

    /**
     * token
     */
    lateinit var authToken: String


    /**
     * 赠礼路由参数
     */
    private var giveAwayRoutingInfo: GiveAwayRoutingParamBean? = null

    /* --------------------------------------- states ------------------------------------------- */

    /**
     * 待受赠页
     */
    private val unReceivedStatusPage by lazy {
        GiveAwayUnReceivedPage()
    }

    /**
     * 已受赠页
     */
    private val hasReceivedStatusPage by lazy {
        GiveAwayHasReceivedPage()
    }

    /**
     * 挽留处理器
     */
    private val breakPointRetainHandler by lazy { BreakPointRetainHandler() }


    /* -------------------------------------- init methods -------------------------------------- */

    override fun initParams(): Boolean {
        // Assigned before any check so the lateinit property is initialized even when the method
        // finishes early.
        authToken = ""
        // The safe cast gives null both when the extra is missing and when it holds another type,
        // and both cases close the activity.
        val dataInfo: GiveAwayRoutingParamBean? =
            intent?.getSerializableExtra("key_give_away_info") as? GiveAwayRoutingParamBean
        return if (dataInfo == null) {
            finish()
            false
        } else {
            // An area key that parseKey cannot map gives null, which finishes the activity and
            // returns false to the base class.
            val siteArea: SiteAreaEnum? = SiteAreaEnum.parseKey(dataInfo.giveAwayArea)
            if (siteArea == null) {
                finish()
                return false
            }
            this.siteArea = siteArea
            // A null or blank id, for example "  ", fails takeIf, and the run block's return exits
            // initParams with false.
            val giveAwayId: String = dataInfo.giveAwayId?.takeIf {
                it.isNotBlank()
            } ?: run {
                finish()
                return false
            }
            this.giveAwayId = giveAwayId
            // These fields are set only after every check passes, so giveAwayId and siteArea are
            // ready whenever true is returned; refreshStatusPage depends on them.
            this.giveAwayRoutingInfo = dataInfo
            true
        }
    }

    override fun UIHeaderBuilder.buildHeader() {
        this.leftBackBlack()
    }

    override val allowSavedInstanceState: Boolean
        get() = false

    override fun initView() {
    }

    /**
     * The page-show tracking event is sent once here, when the observers are set up.
     */
    override fun initObserver() {
        /* 埋点 */
        trackGiveAwayHallPageShowEvent()
        /* 页面状态 */
        viewModel.onGiveAwayHallStatusFound.observe(this) {
            showGiveAwayStatusPage()
        }
        viewModel.onGiveAwayHallStatusChanged.observe(this) {
            showGiveAwayStatusPage()
        }

        /* 数据 */
        viewModel.onPrimaryDataFailed.observe(this) { error ->
            this.hideLoadingView()
            getGiveAwayStatusPage()?.hidePullRefresh()
            // The full-screen failure view appears only when no page data exists yet; otherwise
            // the current content stays and only the toast reports the error.
            if (!viewModel.giveAwayBizData.hasPageData) {
                this@GiveAwayHallActivity.showNetworkFailedView(stateViewClick)
            }
            this.showToast(error?.msg)
        }

        viewModel.onPrimaryDataFound.observe(this) {
            this.hideLoadingView()
        }

        viewModel.onPageDataFinished.observe(this) {
            // Retention is prepared only for the unreceived state; checkLoad gets the callback
            // below, which supplies context, scene, view model and give-away data.
            if (viewModel.giveAwayBizData.seemUnReceived) {
                breakPointRetainHandler.checkLoad(breakPointRetainCallback)
            }
        }
    }

    override fun initData() {
        // The first load always shows the loading view.
        refreshStatusPage(true)
    }


    /* -------------------------------------- functional methods -------------------------------- */

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the active status page, which lets pages handle the results of routes they
        // start through requestRoutingForResult.
        getGiveAwayStatusPage()?.onPageResult(requestCode, resultCode, data)
    }

    /**
     * Order matters here: the child page gets the first chance, then the retention dialog for
     * unreceived gifts, and only then does the default back handling close the activity.
     */
    override fun onBackPressed() {
        // 优先将返回事件传递给子 page
        if (getGiveAwayStatusPage()?.handleBackPressed(false) == true) {
            // 子page已经处理，不需要继续
            return
        }
        // 如果看到的是未领取的 在页面上检测是否需要挽留
        if (viewModel.giveAwayBizData.seemUnReceived) {
            if (breakPointRetainHandler.checkShowRetainDialog()) {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * 请求赠礼大厅页
     */
    fun refreshStatusPage(withLoading: Boolean) {
        // The fetch starts before the loading view is shown; callers pass false to refresh without
        // the full-screen loading view.
        viewModel.fetchGiveAwayPrimaryData(giveAwayId, siteArea)
        if (withLoading) {
            this.showLoadingView()
        }
    }

    /**
     * 路由跳转并等待返回结果
     */
    fun requestRoutingForResult(path: String, params: Bundle, requestCode: Int) {
        // Lets status pages start a route whose result comes back through onActivityResult above.
        this.routingForResult(path, params, requestCode)
    }

    /**
     * Passed to showNetworkFailedView; both retry types hide the failure view and reload with the
     * loading view.
     */
    private val stateViewClick: (IUIStateView.ActionBtnType, View) -> Unit = { actionType, _ ->
        when (actionType) {
            IUIStateView.ActionBtnType.EMPTY_TO_RETRY,
            IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                // 重试 传入 withLoading = true  显示加载圈
                this.hideNetworkFailedView()
                refreshStatusPage(true)
            }

            // Opens the main activity, using a landing-tab key to choose which tab it lands on.
            IUIStateView.ActionBtnType.TO_MALL_PAGE -> {
                // 跳转到商城tab首页
                routing(
                    "/appui/home/MainActivity",
                    bundleOf(
                        "key_page_landing_tab" to 21
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Connects BreakPointRetainHandler to this activity, giving it context, fragment manager,
     * lifecycle, slot view model and the current give-away data, and routing clicks inside the
     * retention dialog.
     */
    private val breakPointRetainCallback = object : BreakPointRetainHandler.Callback {
        override fun getContext(): Context?
            = this@GiveAwayHallActivity.getPageContext() ?: null
        override fun getBreakPointRetainScene(): BreakPointRetainHandler.SCENES
            = BreakPointRetainHandler.SCENES.IN_GIVE_AWAY_HALL
        // An exception from the fragment manager becomes null instead of reaching the handler.
        override fun getFragmentManager(): FragmentManager?
            = try {
                this@GiveAwayHallActivity.supportFragmentManager
            } catch (e: Exception) {
                null
            }
        override val lifecycleOwnerIns: LifecycleOwner?
            get() = try {
                this@GiveAwayHallActivity
            } catch (e: Exception) {
                null
            }
        override fun getSrcRecommendSlotId(): String?
            = null

        override fun getSlotViewModelIns(): RecommendSlotViewModel
            = viewModel.recommendSlotViewModel

        override fun getCurrentSkuInfo(): SkuRoutingParamBean?
            = viewModel.giveAwayBizData.rewardSkuRoutingInfo

        override fun getGiveAwayData(): GiveAwayBizData?
            = viewModel.giveAwayBizData

        // Goes through onBackPressed instead of finish, so the child-page and retention checks run
        // again before the activity closes.
        override fun onBreakPointRetainDialogCloseBtnClicked(view: View) {
            this@GiveAwayHallActivity.onBackPressed()
        }

        override fun onItemClicked(item: PLPItemUIData, view: View) {
            // 点击plp item
            routing(
                "/appui/sku/DetailContainerActivity", bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(item.skuId, item.area)
                )
            )
        }

        override fun onClickedSteamBindRecomSlot(
            data: SteamBindRecomSlotUIData,
            view: View
        ) {
            this@GiveAwayHallActivity.startBindSteamPlatform()
        }

        override fun onClickedFocusSkuRecomSlot(
            data: FocusSkuRecomSlotUIData,
            view: View
        ) {
            routing(
                "/appui/sku/DetailContainerActivity", bundleOf(
                    "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(
                        data.skuData.skuId,
                        data.skuData.area
                    )
                )
            )
        }

        override fun onClickAdImage(data: AdTitleSlotUIData) {
            // A non-empty link takes precedence; otherwise the ad's sku opens the detail page, and
            // when neither is present nothing happens.
            data.link?.takeIf { it.isNotEmpty() }?.let {
                routing(it)
            } ?: (data.sku?.let { sku ->
                routing(
                    "/appui/sku/DetailContainerActivity",
                    bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(sku.skuId, sku.area),
                    )
                )
            })
        }
    }

    private fun getGiveAwayStatusPage(): IGiveAwayStatusPage? {
        // Returns the page only if it is added, so forwarded events reach a fragment that is
        // really attached; null when neither status holds.
        return (if (viewModel.giveAwayBizData.seemUnReceived) unReceivedStatusPage else if (viewModel.giveAwayBizData.seemHasReceived) hasReceivedStatusPage else null)?.takeIf { it.isAdded }
    }

    private fun showGiveAwayStatusPage() {
        // 隐藏header
        headerVisible = false
        val newPage = if (viewModel.giveAwayBizData.seemUnReceived) {
            unReceivedStatusPage
        } else if (viewModel.giveAwayBizData.seemHasReceived) {
            hasReceivedStatusPage
        } else {
            null
        } ?: return
        // Stops the same fragment being added twice when status events repeat.
        if (newPage.isAdded) {
            return
        }
        // The opposite page is removed if added, so the container holds at most one status page.
        // Example: unreceived changes to received, so newPage is hasReceivedStatusPage, lastPage
        // is the added unReceivedStatusPage, and the transaction removes it and adds the received
        // page.
        val lastPage = if (newPage == hasReceivedStatusPage) {
            unReceivedStatusPage
        } else if (newPage == unReceivedStatusPage) {
            hasReceivedStatusPage
        } else {
            null
        }?.takeIf { it.isAdded }
        // commitAllowingStateLoss lets the swap be committed even after the state is saved; any
        // exception from the transaction is caught and ignored.
        try {
            supportFragmentManager.beginTransaction().apply {
                if (lastPage != null) {
                    remove(lastPage)
                }
                add(
                    uiBinding.layoutGiveAwayHallPageContainer.id,
                    newPage
                ).show(newPage)
            }.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    /**
     * Removes every fragment the manager holds, not only status pages, and commits at once so the
     * removal is done when the method returns.
     */
    private fun clearStatusPage() {
        val pages = supportFragmentManager.fragments.takeIf {
            it.isNotEmpty()
        }
        if (pages != null) {
            try {
                supportFragmentManager.beginTransaction().apply {
                    pages.forEach { page ->
                        remove(page)
                    }
                }.commitNowAllowingStateLoss()
            } catch (e: Exception) {
            }
        }
    }

    fun startBindSteamPlatform() {
        try {
            // Returns without navigating when no page context is available; the SteamBind page
            // opens with empty parameters, and exceptions from the jump are ignored.
            PageSkipUtils.toPage(this@GiveAwayHallActivity.getPageContext() ?: return, "SteamBind", emptyMap())
        } catch (e: Exception) {
        }
    }
}
