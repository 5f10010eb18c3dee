/*
 * Shows a game product page's detail tab as a vertical list whose rows are rebuilt from the shared
 * ProductDetailViewModel's pdpBizData whenever the view model reports primary data or an update.
 * One GameUIDataCallback receives row events from SkuDetailTabAdapter and turns them into tracking
 * calls, routing to other SKU or search pages, or dialogs that this fragment creates lazily and
 * reuses. History price data is fetched on demand, and the dialog opens once that fetch reports
 * success. Refreshes go to the parent template fragment, for example after the hardware
 * configuration screen returns RESULT_OK or after a login.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.base.router.toSearchResultPage
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.work.UserManager
import com.obnotro.common.bean.SeriaMap
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.priritia.R
import com.priritia.databinding.PDPGameSkuDetailTabBinding
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.pdp.ProductDetailActivity
import com.priritia.sonkwoandroid.pdp.ProductDetailViewModel
import com.priritia.sonkwoandroid.pdp.adapterv2.SkuDetailTabAdapter
import com.priritia.sonkwoandroid.pdp.template.BaseTemplatePage
import com.priritia.sonkwoandroid.pdp.template.ITemplatePage
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDetailEntity
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPublisherRecommendSlotUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPanelUIData
import com.priritia.sonkwoandroid.pdp.ui.dialog.SkuHardwareAndSystemConfigDialog
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.SkuGameDLCListDialog
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.SkuGameDescriptionDialog
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.SkuHeadLineTipDialog
import com.priritia.sonkwoandroid.pdp.ui.dialogv2.SkuHistoryPriceDialog
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum
import com.priritia.sonkwoandroid.pdp.ui.kitv2.game.GameUIDataCallback
import com.priritia.sonkwoandroid.share.v2.SharePanelDialogV2
import com.priritia.sonkwoandroid.pdp.trackGamePublisherSlotClickEvent
import com.priritia.sonkwoandroid.pdp.trackSteamPanelHistoryCheapPriceEvent
import com.priritia.sonkwoandroid.pdp.trackClickDeveloperEvent
import com.priritia.sonkwoandroid.pdp.trackClickPublisherEvent
import com.priritia.sonkwoandroid.pdp.trackMyHardwareConfigEvent
import com.priritia.sonkwoandroid.pdp.trackOtherVersionSkuClickEvent
import com.priritia.sonkwoandroid.pdp.trackTrialSkuClickEvent
import com.priritia.sonkwoandroid.pdp.trackOtherVersionSkuDescEvent
import com.priritia.sonkwoandroid.pdp.trackDlcSkuClickEvent
import com.priritia.sonkwoandroid.pdp.trackSimilarSkuClickEvent
import com.priritia.sonkwoandroid.pdp.trackSimilarSeeAllClickEvent
import com.priritia.sonkwoandroid.pdp.trackClickRegisterCpsEvent
import com.priritia.sonkwoandroid.pdp.trackToMyHardwareConfigEvent

/**
 * Fragment that serves as the GAME_DETAIL tab of a game template page and finds its host template
 * through parentFragment.
 */
class GameSkuDetailTabPage : ObnotroBaseUIFragment<ProductDetailViewModel, PDPGameSkuDetailTabBinding>(
    R.layout.fragment_pdp_game_tab_detail, true
), ITemplatePage.GameTabPage {

    companion object {
        /**
         * Sent with the route in goMyConfigurationPage and matched in onReceivePageResult, so both
         * uses must keep the same value.
         */
        private const val REQUEST_CODE_TO_MY_CONFIGURATION = 100
    }

    /**
     * Re-resolved on every read. It is null when the parent is not a BaseTemplatePage, and then
     * refresh requests and share panel requests do nothing.
     */
    override val hostGameTemplateBaseIns: BaseTemplatePage<*, *>?
        get() = parentFragment as? BaseTemplatePage<*, *>

    override val pageType: ITemplatePage.GameTabPageEnum
        get() = ITemplatePage.GameTabPageEnum.GAME_DETAIL

    /**
     * The adapter holds this one object for the whole list. Its handlers read viewModel and
     * fragment state at event time, not when the object is created.
     */
    private val uiCallBack = object : GameUIDataCallback {

        override fun onPublisherRecommendSlotClicked(slotData: SkuPublisherRecommendSlotUIData) {
            // A blank link skips both tracking and routing. Any other link is routed exactly as
            // given.
            slotData.slotLink
                .takeIf { it.isNotBlank() }
                ?.run {
                    trackGamePublisherSlotClickEvent()
                    routing(this)
                }
        }

        override fun onPublisherRecommendSlotShow(slotData: SkuPublisherRecommendSlotUIData) {
        }

        override fun onSteamPanelItemClicked(panelItemData: SkuSteamPanelUIData.PanelItemData) {
            // Only the history cheap price item reacts. Every other panel item type is ignored.
            when (panelItemData.itemType) {
                SkuSteamPanelUIData.ItemTypeEnum.STEAM_HISTORY_CHEAP_PRICE -> {
                    trackSteamPanelHistoryCheapPriceEvent()
                    // 如果没有历史最低价数据；需要请求接口获取
                    if (viewModel.pdpBizData.hasHistoryPriceData) {
                        tryShowSkuHistoryPriceDialog()
                    } else {
                        // The dialog is not opened here. The skuHistoryPriceDataEvent observer in
                        // initObserver opens it once this fetch succeeds with data true, and shows
                        // a toast if the fetch fails.
                        viewModel.fetchSkuHistoryPriceData()
                    }
                }
                else -> Unit
            }
        }

        override fun clickMoreDescription(desc: SkuIntroductionUIData) {
            showGameDescAll(desc)
        }

        override fun clickDeveloper(id: String, name: String) {
            // 跳转到开发商搜索结果页
            val context = getPageContext()?.also {
                trackClickDeveloperEvent(id)
            } ?: return
            val args = Bundle()
            args.putSerializable("search_people_id", SeriaMap().apply {
                map = hashMapOf(Pair(id, name))
            })
            // The developer name becomes the search keyword and the id is passed as developerId.
            // The first argument is null.
            context.toSearchResultPage(null, name, developerId = id)
        }

        override fun clickPublisher(id: String, name: String) {
            // 跳转到发行商搜索结果页
            val context = getPageContext()?.also {
                trackClickPublisherEvent(id)
            } ?: return
            val args = Bundle()
            args.putSerializable("search_people_id", SeriaMap().apply {
                map = hashMapOf(Pair(id, name))
            })
            // Same flow as clickDeveloper, except the id is passed as publisherId.
            context.toSearchResultPage(null, name, publisherId = id)
        }

        override fun showTipDetail(data: SkuHeadlineTipUIData.HeadlineTip) {
            viewModel.pdpBizData.headlineTipUIData?.apply {
                // If the tapped tip is not in headlineList, indexOf gives -1 and the dialog opens
                // at tip 0; tapping the third tip gives index 2. When headlineTipUIData is null,
                // nothing is shown.
                val curIndex = headlineList.indexOf(data)
                showHeadLineTipDialog(this, if (curIndex >= 0) curIndex else 0)
            }
        }

        override fun onClickHardwareConfigurationLayout(bean: SkuMyHardwareVsSkuUIData) {
            trackMyHardwareConfigEvent()
            showHardwareConfigDialog(bean)
        }

        override fun toDlcGameBase(gameBaseSku: SkuRoutingParamBean, view: View) {
            // Only skuId and skuArea from the passed bean are copied into a fresh routing bean for
            // the base game's detail page.
            routing("/appui/sku/DetailContainerActivity", bundleOf(
                "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(gameBaseSku.skuId, gameBaseSku.skuArea)
            ))
        }

        override fun registerCps() {
            // The page context serves only as a guard here; without it nothing is tracked or
            // routed.
            getPageContext() ?: return
            trackClickRegisterCpsEvent()
            // The when is used as a value and has no else branch, so it must cover every
            // SiteAreaEnum value. Adding an area means adding a host here.
            val cpsReq = when (viewModel.pdpBizData.siteArea) {
                SiteAreaEnum.ABROAD -> "https://www.store-hk.example/"
                SiteAreaEnum.NATIVE -> "https://www.store-cn.example/"
            }
            // Each host ends with a slash, so appending the suffix yields the affiliate path on
            // the chosen host.
            routing("${cpsReq}affiliate")
        }

        override fun copyShareLink() {
            // Both the host template and the share link are required, and if either is missing the
            // call does nothing. The raw link may be null and is passed on unchanged.
            val host = hostGameTemplateBaseIns ?: return
            val shareLink = viewModel.pdpBizData.cpsInfoUIData?.rCodeShareLink ?: return

            host.showSharePanelDialog(shareLink, viewModel.pdpBizData.cpsInfoUIData?.rCodeRawLink)
        }

        override fun onRelationSkuItemClicked(
                sku: PLPItemUIData,
                isOtherVersion: Boolean,
                isOfficial: Boolean,
                isDemoTrial: Boolean,
                byDetailBtn: Boolean,
                view: View,
                labelStatus: String
        ) {
            // isOtherVersion is checked first, so an item flagged as both other version and demo
            // trial is tracked only as other version. An item with neither flag is routed without
            // tracking.
            if (isOtherVersion) {
                trackOtherVersionSkuClickEvent(byDetailBtn, labelStatus)
            } else if (isDemoTrial) {
                trackTrialSkuClickEvent()
            }
            routing("/appui/sku/DetailContainerActivity", bundleOf(
                "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(sku.skuId, sku.area)
            ))
        }

        override fun onOtherVersionSkuDescAreaShow(sku: PLPItemUIData, view: View) {
            trackOtherVersionSkuDescEvent()
        }

        override fun onDlcSkuClicked(sku: PLPItemUIData, view: View) {
            trackDlcSkuClickEvent(sku)
            routing("/appui/sku/DetailContainerActivity", bundleOf(
                "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(sku.skuId, sku.area)
            ))
        }

        override fun onMoreDlcClicked(dlcSkuList: List<PLPItemUIData>, isDlc: Boolean, isSimilar: Boolean) {
            // Opens the list dialog in DLC mode, so clicks inside it are tracked as DLC clicks.
            showSkuListDialog(dlcSkuList, isDlc = true)
        }

        override fun onSimilarSkuClicked(sku: PLPItemUIData, view: View) {
            trackSimilarSkuClickEvent(sku)
            routing("/appui/sku/DetailContainerActivity", bundleOf(
                "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(sku.skuId, sku.area)
            ))
        }

        override fun onSimilarMoreClicked(similarSkuList: List<PLPItemUIData>, view: View) {
            trackSimilarSeeAllClickEvent()
            // Opens the list dialog in similar mode, so clicks inside it are tracked as
            // similar-SKU clicks.
            showSkuListDialog(similarSkuList, isSimilar = true)
        }
    }

    /**
     * Built on first access in initView. uiCallBack is declared above it, so the callback already
     * exists when the adapter is created.
     */
    private val skuAdapter: SkuDetailTabAdapter by lazy {
        SkuDetailTabAdapter(uiCallBack)
    }

    /**
     * Each dialog below is created by its show method on first use, bound to the page context of
     * that moment, and reused afterwards. The isInitialized checks guard every access before that
     * first creation.
     */
    private lateinit var descriptionDialog: SkuGameDescriptionDialog

    private lateinit var historyPriceDialog: SkuHistoryPriceDialog

    private lateinit var headLineTipDialog: SkuHeadLineTipDialog

    private lateinit var hardwareConfigurationDialog: SkuHardwareAndSystemConfigDialog

    private lateinit var moreSkuDialog: SkuGameDLCListDialog

    private var sharePanelDialog : SharePanelDialogV2? = null

    override fun initParams(): Boolean {
        return true
    }

    override fun initView() {
        // 配置列表
        with(uiBinding.rvGameSkuDetailPage) {
            // The list is bound here, and the observers in initObserver fill it later.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = skuAdapter
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
        // 主题信息获取成功后，开始更新列表
        viewModel.onSkuPrimaryDataFound.observe(viewLifecycleOwner) {
            skuAdapter.setList(build())
        }

        viewModel.onSkuDataUpdate.observe(viewLifecycleOwner) {
            skuAdapter.setList(build())
        }

        viewModel.skuHistoryPriceDataEvent.observe(viewLifecycleOwner) {
            when(it){
                is UIBizState.OnBizSuccess ->{
                    // Only a success carrying exactly true opens the dialog; false or null does
                    // nothing. tryShowSkuHistoryPriceDialog still rechecks hasHistoryPriceData.
                    if(it.data == true){
                        tryShowSkuHistoryPriceDialog()
                    }
                }
                is UIBizState.OnBizFailed -> {
                    // A failed fetch shows the error's msg as a toast, and no dialog opens.
                    showToast(it.error.msg)
                }
                else -> {}
            }
        }
    }

    override fun receiveTemplateRefreshAction() {
    }

    override fun onReceivePageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only the configuration result with RESULT_OK is consumed. Returning true marks it as
        // handled, and any other result returns false so other handlers can take it.
        if (requestCode == REQUEST_CODE_TO_MY_CONFIGURATION
            && resultCode == Activity.RESULT_OK
        ) {
            try {
                // The try covers a lateinit dialog that was never created, because reading it
                // would throw UninitializedPropertyAccessException. The refresh still runs either
                // way.
                hardwareConfigurationDialog.dismiss()
            } catch (_: Exception) {
            }
            // Reloads the template with a loading indicator so the tab shows the changed hardware
            // configuration.
            requestTabPageRefresh(true)
            return true
        }
        return false
    }

    override fun requestTabPageRefresh(withLoading: Boolean) {
        // Does nothing when no host template can be resolved.
        hostGameTemplateBaseIns?.requestTemplatePageRefresh(withLoading)
    }

    /**
     * Returns twelve entries in a fixed order, and that order is the display order. Each entry
     * pairs a PDPKitEnum with its slice of pdpBizData, and entries are added even when the data is
     * null, as headlineTipUIData can be. Four kit types share the same relationSkuListUIData.
     */
    private fun build(): List<SkuDetailEntity> {
        return mutableListOf<SkuDetailEntity>().apply {
            viewModel.pdpBizData.run {
                // 1、游戏发行商推荐位数据
                add(
                    SkuDetailEntity(
                        PDPKitEnum.PUBLISHER_RECOMMEND_SLOT,
                        publisherRecommendSlotUIData
                    )
                )
                // 1.1、dock栏数据
                add(SkuDetailEntity(PDPKitEnum.SKU_STEAM_PANEL_DATA, steamPanelUIData))
                // 2、描述数据
                add(SkuDetailEntity(PDPKitEnum.SKU_DESCRIPTION, introductionUIData))
                // 3、参数数据
                add(SkuDetailEntity(PDPKitEnum.SKU_INFO, basicInfoUIData))
                // 4、游戏信息提示数据
                add(SkuDetailEntity(PDPKitEnum.SKU_HEADLINE_TIP, headlineTipUIData))
                // 5、硬件配置的展示方式
                add(
                    SkuDetailEntity(
                        PDPKitEnum.SKU_HARDWARE_CONFIG,
                        myHardwareVsSkuUIData
                    )
                )
                // 6、其他版本的展示方式
                add(SkuDetailEntity(PDPKitEnum.OTHER_VERSION, relationSkuListUIData))
                // 7、试玩版数据
                add(SkuDetailEntity(PDPKitEnum.SKU_DEMO_TRIAL, relationSkuListUIData))
                // 8、DLC数据
                add(SkuDetailEntity(PDPKitEnum.DLC, relationSkuListUIData))
                // 9、类似游戏数据
                add(SkuDetailEntity(PDPKitEnum.SKU_SIMILAR_VERSION, relationSkuListUIData))
                // 10、版权信息
                add(SkuDetailEntity(PDPKitEnum.SKU_COPYRIGHT, copyrightUIData))
                // 11、CPS
                add(SkuDetailEntity(PDPKitEnum.SKU_CPS, cpsInfoUIData))
            }
        }
    }

    private fun showGameDescAll(data: SkuIntroductionUIData) {
        // Without a page context no dialog is created or shown.
        val context = getPageContext() ?: return
        if (!::descriptionDialog.isInitialized) {
            descriptionDialog = SkuGameDescriptionDialog(
                context
            )
        }
        val desc = data.rawHtmlStr
        // The raw HTML from the introduction data goes straight to the dialog, and the callback
        // below controls closing and lifecycle.
        descriptionDialog.display(desc, childFragmentManager, object : HybridWebView.DefaultCallback() {
            override fun onClosePageClicked(view: View) {
                if (::descriptionDialog.isInitialized) {
                    descriptionDialog.dismiss()
                }
            }

            override val viewParentScenes: HybridWebView.ViewParentScenes get() {
                return HybridWebView.ViewParentScenes.SCROLLABLE_AS_PARENT
            }

            // viewLifecycleOwner throws when the fragment has no view, so the getter returns null
            // in that case instead of crashing.
            override val lifecycleOwner: LifecycleOwner? get() = try {
                viewLifecycleOwner
            } catch (e: Exception) {
                null
            }
        })
    }

    private fun showHeadLineTipDialog(data: SkuHeadlineTipUIData, selectedIndex: Int) {
        // Same lazy-create-then-reuse pattern as the description dialog.
        val context = getPageContext() ?: return
        if (!::headLineTipDialog.isInitialized) {
            headLineTipDialog = SkuHeadLineTipDialog(context)
        }
        // selectedIndex comes from showTipDetail and is at least 0.
        headLineTipDialog.display(
            data,
            selectedIndex,
            childFragmentManager,
            object :
                HybridWebView.DefaultCallback() {
                override fun onClosePageClicked(view: View) {
                    if (::headLineTipDialog.isInitialized) {
                        headLineTipDialog.dismiss()
                    }
                }

                override val viewParentScenes: HybridWebView.ViewParentScenes get() {
                    return HybridWebView.ViewParentScenes.SCROLLABLE_AS_PARENT
                }

                // Returns null when the fragment has no view, as in showGameDescAll.
                override val lifecycleOwner: LifecycleOwner? get() = try {
                    viewLifecycleOwner
                } catch (e: Exception) {
                    null
                }
            })
    }

    private fun showHardwareConfigDialog(data: SkuMyHardwareVsSkuUIData) {
        val context = getPageContext() ?: return
        if (!::hardwareConfigurationDialog.isInitialized) {
            hardwareConfigurationDialog = SkuHardwareAndSystemConfigDialog(
                context
            )
        }
        // The callback only handles the modify action. What the dialog shows comes from data.
        hardwareConfigurationDialog
            .display(
                data,
                childFragmentManager,
                object :
                    SkuHardwareAndSystemConfigDialog.Callback {
                    override fun onClickModifyMyHardwareConfig(
                        data: SkuMyHardwareVsSkuUIData,
                        view: View
                    ) {
                        // 检查登录
                        if (UserManager.isLogin()) {
                            trackToMyHardwareConfigEvent()
                            goMyConfigurationPage()
                        } else {
                            LoginInterceptCoroutinesManager.get().checkLogin({
                                routing("/appui/login/SimpleLoginActivity")
                            }, {
                            }, {
                                try {
                                    // Dismissal may throw, and the error is swallowed so the
                                    // refresh below still runs.
                                    hardwareConfigurationDialog.dismiss()
                                } catch (_: Exception) {
                                }
                                requestTabPageRefresh(true)
                            })
                        }
                    }
                })
    }

    private fun showSkuListDialog(
        skuList: List<PLPItemUIData>,
        isDlc: Boolean = false,
        isSimilar: Boolean = false
    ) {
        // Without a page context, clicks on "more" do nothing.
        val context = getPageContext() ?: return
        if (!::moreSkuDialog.isInitialized) {
            moreSkuDialog = SkuGameDLCListDialog(
                context
            )
        }
        moreSkuDialog
            .show(skuList, isDlc, isSimilar, childFragmentManager, object : PLPCallback {
                override fun onItemClicked(item: PLPItemUIData, view: View) {
                    // The dialog is dismissed before tracking and routing, so it is gone when the
                    // new page opens.
                    moreSkuDialog.dismiss()
                    // isDlc is checked before isSimilar. With neither flag set, the item is still
                    // routed but not tracked.
                    when {
                        isDlc -> {
                            trackDlcSkuClickEvent(item, true)
                        }
                        isSimilar -> {
                            trackSimilarSkuClickEvent(item, true)
                        }
                    }
                    // Every list item opens the detail page built from its skuId and area, the
                    // same route used for direct DLC and similar clicks.
                    routing("/appui/sku/DetailContainerActivity", bundleOf(
                        "key_sku_info" to SkuRoutingParamBean.createBySkuBasicInfo(item.skuId, item.area)
                    ))
                }
            })
    }

    private fun tryShowSkuHistoryPriceDialog() {
        val context = getPageContext() ?: return
        // The dialog is created even if there is no data to show, and the check below then returns
        // early.
        if (!::historyPriceDialog.isInitialized) {
            historyPriceDialog = SkuHistoryPriceDialog(
                context
            )
        }
        // This recheck covers the observer path, where a successful fetch does not by itself prove
        // the data is present.
        if(!viewModel.pdpBizData.hasHistoryPriceData) return
        historyPriceDialog.show(viewModel.pdpBizData.historyPriceUIDataV2, childFragmentManager)
    }

    private fun goMyConfigurationPage() {
        // Repeats the login check, so a direct call without login does nothing.
        if (!UserManager.isLogin()) {
            return
        }
        // The route is only requested when the activity is a ProductDetailActivity, and any
        // exception is swallowed. The request code lets onReceivePageResult recognise the
        // returning result.
        try {
            (activity as? ProductDetailActivity)?.requestRoutingForResult("/appui/config/MyConfigurationActivity", bundleOf(), REQUEST_CODE_TO_MY_CONFIGURATION)
        } catch (e: java.lang.Exception) {
        }
    }
}
