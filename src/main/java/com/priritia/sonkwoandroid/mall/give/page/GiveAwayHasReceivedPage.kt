/*
 * Shows the give-away page for a reward the user has already received. Every observer redraws
 * hasReceivedRootView from the view model's shared giveAwayBizData, so the page holds no reward
 * state of its own. When primary data arrives, the page renders and then requests break-point
 * retain recommendations. Those come back through breakPointRetainEvent, are filtered to leave out
 * the rewarded SKU, and are inflated below. Refreshing reward SKU data or retrying delivery can
 * chain a stocking-status query. A single uiCallback object serves the page UI and both dialogs.
 * It turns clicks into view-model calls, dialogs or routes, and the dialogs are built lazily and
 * then reused.
 */
package com.priritia.sonkwoandroid.mall.give.page

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingByPageName
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.GiveAwayHasReceivedStatusFragmentBinding
import com.priritia.hybrid.web.HybridWebView
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.view.CommonRichContentDialog
import com.priritia.sonkwoandroid.kit.view.GradientColorWightView
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.mall.give.GiveAwayHallActivity
import com.priritia.sonkwoandroid.mall.give.GiveAwayReceivedStatusEnum
import com.priritia.sonkwoandroid.mall.give.GiveAwayViewModel
import com.priritia.sonkwoandroid.mall.give.dialog.ShowSkuActivatinCodeDialog
import com.priritia.sonkwoandroid.mall.give.kit.GiveAwayHasReceivedPageUI
import com.priritia.sonkwoandroid.share.v2.BaseExtItem
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData
import com.priritia.sonkwoandroid.slot.AdTitleSlotUIData
import com.priritia.sonkwoandroid.slot.FocusSkuRecomSlotUIData
import com.priritia.sonkwoandroid.slot.SteamBindRecomSlotUIData
import com.priritia.sonkwoandroid.slot.layout.BreakPointRecomLayout
import com.priritia.sonkwoandroid.slot.scenes.BreakPointRetainUIData

/**
 * Page shown for STATUS_HAS_RECEIVED, with the layout resource handed to the base status page.
 */
class GiveAwayHasReceivedPage :
    BaseGiveAwayStatusPage<GiveAwayViewModel, GiveAwayHasReceivedStatusFragmentBinding>(
        R.layout.fragment_give_away_has_received_status) {

    override val statusKind: IGiveAwayStatusPage.StatusKindEnum
        get() = IGiveAwayStatusPage.StatusKindEnum.STATUS_HAS_RECEIVED

    /**
     * No launch parameters are checked here; the result is always true.
     */
    override fun initParams(): Boolean {
        return true
    }

    /**
     * Left empty: rendering on this page is driven by the observers set up in initObserver.
     */
    override fun initData() {

    }

    override fun backToPageTop() {

    }

    override fun initView() {
        // Hands the scroll view and the pull-to-refresh layout to the base class's shared page
        // handling.
        registerPageCommonHandle(uiBinding.scrollHasReceivedPage,uiBinding.hasReceivedPageRefresh)
    }

    override fun UIHeaderBuilder.buildHeader() {
        commonBuildHeader()
        // The header view must already have a context when the header is built; otherwise the !!
        // throws.
        val context = uiHeaderIns.context!!
        // The RIGHT_2 slot holds two same-sized labels that differ only in background, one dark
        // and one translucent white. Adding the wrapper to headerGradientIcons puts it in the base
        // class's list of gradient-aware header widgets. Clicks on this slot arrive in
        // onUIHeaderEvent.
        right_2_Widget(HeaderWidgetView.ShowType.CUSTOM_VIEW,GradientColorWightView(context).also {
            it.setViews(
                AppCompatTextView(context).apply {
                    id = View.generateViewId()
                    // 58 × 24 dp converted to whole pixels for the frame layout params.
                    layoutParams = FrameParams(widthPX = 58.dp.toInt(), heightPX = 24.dp.toInt())
                    includeFontPadding = false
                    gravity = Gravity.START
                    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                    setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                    text = "活动简介"
                    gravity = Gravity.CENTER
                    background = buildShapeRect(R.color.color_30313e, cornersRadiusPx = 4.dp)
                },
                AppCompatTextView(context).apply {
                    id = View.generateViewId()
                    layoutParams = FrameParams(widthPX = 58.dp.toInt(), heightPX = 24.dp.toInt())
                    includeFontPadding = false
                    gravity = Gravity.START
                    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                    setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                    text = "活动简介"
                    gravity = Gravity.CENTER
                    background = buildShapeRect(R.color.bsc_color_white_20_trans, cornersRadiusPx = 4.dp)
                }
            )
            it.colorState = false
            headerGradientIcons.add(it)
        })
    }

    override fun initObserver() {
        // Base observers are registered first; the page-specific ones follow.
        super.initObserver()

        // Renders first and then asks for retain recommendations. Their result is delivered
        // through breakPointRetainEvent further down.
        viewModel.onPrimaryDataFound.observe(viewLifecycleOwner) {
            uiBinding.hasReceivedRootView.inflateGiveAway(viewModel.giveAwayBizData,uiCallback)
            viewModel.recommendSlotViewModel.fetchBreakPointRetainData()
        }

        //刷新[主]数据后的回调
        viewModel.reFetchRewardSkuDataResult.observe(viewLifecycleOwner) { uiState ->
            if (uiState is UIBizState.OnBizSuccess) {
                uiBinding.hasReceivedRootView.inflateGiveAway(viewModel.giveAwayBizData,uiCallback)
                // The when covers every enum value plus null, so the var is always assigned and a
                // new enum value breaks compilation here. REWARD_ON_STOCKING or null gives true
                // and starts a status query; REWARD_HAS_STOCKED gives false and stops.
                val curReceivedStatus: GiveAwayReceivedStatusEnum? = viewModel.giveAwayBizData.receivedStatus
                var curIsFetchStockingStatus: Boolean
                when(curReceivedStatus){
                    //仍在发货中或状态未知时，继续查询发货状态
                    GiveAwayReceivedStatusEnum.REWARD_ON_STOCKING, null -> curIsFetchStockingStatus = true
                    GiveAwayReceivedStatusEnum.STOCK_STATUS_FETCHING,GiveAwayReceivedStatusEnum.REWARD_HAS_STOCKED,GiveAwayReceivedStatusEnum.REWARD_STOCK_FAILED -> curIsFetchStockingStatus = false
                }
                if(curIsFetchStockingStatus){
                    //向服务器请求发货状态
                    viewModel.fetchRewardStockingStatus(withLoading = false)
                }
            } else if (uiState is UIBizState.OnBizFailed) {
                this@GiveAwayHasReceivedPage.showToast(uiState.error.msg)
            }
        }
        //刷新[次]数据后的回调
        viewModel.rewardStockingStatusResult.observe(viewLifecycleOwner) { uiState ->
            if (uiState is UIBizState.OnBizSuccess) {
                // The success payload is a status code string, and only "3003" produces a toast.
                // Both success and failure end by re-inflating, so the page always shows whatever
                // giveAwayBizData now holds.
                val curData = uiState.data
                when(curData){
                    "3001" -> {
                    }
                    "3002" -> {
                    }
                    "3003" -> {
                        this@GiveAwayHasReceivedPage.showToast("暂未查询到发货状态~")
                    }
                }
                uiBinding.hasReceivedRootView.inflateGiveAway(viewModel.giveAwayBizData,uiCallback)
            } else if (uiState is UIBizState.OnBizFailed) {
                this@GiveAwayHasReceivedPage.showToast(uiState.error.msg)
                uiBinding.hasReceivedRootView.inflateGiveAway(viewModel.giveAwayBizData,uiCallback)
            }
        }
        //请求重新发货的结果回调
        viewModel.retryRewardStockingResult.observe(viewLifecycleOwner) { uiState ->
            if (uiState is UIBizState.OnBizSuccess) {
                //获取发货状态
                viewModel.fetchRewardStockingStatus(withLoading = false)
            } else if (uiState is UIBizState.OnBizFailed) {
                this@GiveAwayHasReceivedPage.showToast(uiState.error.msg)
            }
        }
        //断点挽留推荐数据的回调
        viewModel.recommendSlotViewModel.breakPointRetainEvent.observe(viewLifecycleOwner){
            // A blank rewardSkuId becomes null. With rewardSkuId "123", the list exclusions are
            // listOf("123") and the string ones are "123". With "  ", the lists are empty and the
            // string exclusions are "".
            val fromGiveAwayRewardSkuId: String? = viewModel.giveAwayBizData.rewardSkuId.ifBlank { null }
            //build params
            it?.let {
                val checkForGiveAway = it.checkSlotDataValid(
                    excludedFlashSaleSkuIds = fromGiveAwayRewardSkuId.run { fromGiveAwayRewardSkuId?.let { listOf(it) } ?: emptyList() },
                    excludedFocusSkuId = fromGiveAwayRewardSkuId ?: "",
                    excludedAdTitleSkuId = fromGiveAwayRewardSkuId ?: "",
                    excludedThreeColumnSkuIds = fromGiveAwayRewardSkuId?.let { listOf(it) } ?: emptyList(),
                    couldShowSteamBindSlot = !(MainActivity.isLogin()&& MainActivity.userInfo?.hasBindSteam == true)
                )
                // Only when checkSlotDataValid passes: coupon data is requested for every
                // recommended SKU, then the recommendation layout is inflated.
                if (checkForGiveAway){
                    viewModel.recommendSlotViewModel.inflateSkuCoupon(givenSkuList = it.getAllSkuList(), needRefreshCouponData = true)
                    uiBinding.hasReceivedRootView.inflateSkuRecom(recomData = it,viewModel.giveAwayBizData,uiCallback)
                }
            }
        }
        //breakPoint-recom-sku data
        viewModel.recommendSlotViewModel.onBreakPointSkuDataUpdate.observe(viewLifecycleOwner){
            // Returns from the observer without drawing while breakPointRecomData is still null.
            uiBinding.hasReceivedRootView.inflateSkuRecom(viewModel.recommendSlotViewModel.breakPointRecomData?:return@observe,viewModel.giveAwayBizData,uiCallback)
        }

        viewModel.fetchRewardSkuActivationCodeResult.observe(viewLifecycleOwner){
            if (it is UIBizState.OnBizSuccess){
                // A successful fetch opens the dialog, which reads the SKU info now stored in
                // giveAwayBizData.
                showSkuActivationCodeDialog()
            }else if(it is UIBizState.OnBizFailed){
                this@GiveAwayHasReceivedPage.showToast(it.error.msg)
            }
        }
    }

    /*==================================Action==============================================*/
    private var skuActivationCodeDialog: ShowSkuActivatinCodeDialog? = null
    /**
     * Both dialogs are created on first use and reused for later opens while the page instance
     * lives.
     */
    private var giveAwayIntroDialog: CommonRichContentDialog? = null

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        // Only a CLICKED event on RIGHT_2 is consumed, returning true. Every other event or widget
        // falls through to the base handler.
        when(widgetName){
            UIHeaderView.WidgetName.RIGHT_2 -> {
                when(event){
                    UIHeaderView.Event.CLICKED -> {
                        showGiveAwayIntroDialog()
                        return true
                    }else -> {
                    }
                }
            }else -> {

            }
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    private fun showGiveAwayIntroDialog() {
        // Nothing happens without a page context.
        val pageContext = getPageContext() ?: return
        giveAwayIntroDialog = giveAwayIntroDialog ?: CommonRichContentDialog(pageContext)
        // The dialog object is created even when there is no intro data. It is displayed only when
        // both giveAwayIntroUIData and its uiHtmlStr are non-null.
        viewModel.giveAwayBizData.giveAwayIntroUIData?.let {
            it.uiHtmlStr?.let { html ->
                giveAwayIntroDialog?.display(
                    title = "活动简介",
                    wrappedHtmlStr =html,
                    fragmentManager = childFragmentManager,
                    callback = uiCallback
                )
            }
        }
    }

    private fun showSkuActivationCodeDialog() {
        val pageContext = getPageContext() ?: return
        // Without giveAwaySkuInfo there is nothing to show, so the method returns before creating
        // the dialog.
        val ensureSkuInfo = viewModel.giveAwayBizData.giveAwaySkuInfo ?: return
        skuActivationCodeDialog = skuActivationCodeDialog ?: ShowSkuActivatinCodeDialog(pageContext)
        skuActivationCodeDialog?.show(sku = ensureSkuInfo, fragmentManager = childFragmentManager, callback = uiCallback)
    }

    /**
     * One object implements the page UI callback and both dialog callbacks. It is passed to every
     * inflate call and to both dialogs.
     */
    private val uiCallback = object : GiveAwayHasReceivedPageUI.Callback,CommonRichContentDialog.Callback,ShowSkuActivatinCodeDialog.Callback{

        override fun onClosePageClicked(view: View) {
            // Closing the rich-content page dismisses only the intro dialog.
            giveAwayIntroDialog?.dismiss()
        }

        override fun onCloseBtnClicked(view: View): Boolean {
            // When the recorder's unSuccessInThreshold flag is set, an event is sent through
            // LogOutModule and any exception it throws is swallowed. The method always returns
            // false.
            if (GiveAwayViewModel.fetchActivationCodeRecorder.unSuccessInThreshold){
                try {
                    LogOutModule.sendEvent("11","")
                } catch (e: Exception) {
                }
            }
            return false
        }

        override val breakPointRecomLayoutScenes: BreakPointRecomLayout.SCENES get() {
            return BreakPointRecomLayout.SCENES.IN_GIVE_AWAY_HALL
        }

        override val giveAwayData: GiveAwayBizData get() {
            return viewModel.giveAwayBizData
        }

        override val lifecycleOwner: LifecycleOwner? get() {
            // Reading viewLifecycleOwner throws when the fragment has no view, so null is returned
            // in that case. lifecycleOwnerIns below behaves the same way.
            return try {
                viewLifecycleOwner
            }catch (e:Exception){
                null
            }
        }

        override val lifecycleOwnerIns: LifecycleOwner? get() {
            return try {
                viewLifecycleOwner
            }catch (e:Exception){
                null
            }
        }

        override val pageFM: FragmentManager? get() {
            // Always null.
            return null
        }

        override val viewParentScenes: HybridWebView.ViewParentScenes get() {
            return HybridWebView.ViewParentScenes.SCROLLABLE_AS_PARENT
        }

        override fun requestImmersionBar(immersion: Boolean) {
        }

        override fun onShareAction(
            showPanel: Boolean,
            sharePayload: SharePayload
        ) {
        }

        override fun onShareActionV3(
            showPanel: Boolean,
            sharePayload: SharePayload,
            extItemList: List<BaseExtItem>?,
            galleryDataList: List<GalleryFrameData>?
        ) {
        }

        override fun seeActivationCodeClicked(view: View) {
            // When the SKU info already carries an activation code, the dialog opens directly.
            // Otherwise, with no SKU info or no code, a fetch is started, and its success opens
            // the dialog via fetchRewardSkuActivationCodeResult.
            viewModel.giveAwayBizData.giveAwaySkuInfo?.takeIf { it.hasActivationCode }?.let {
                showSkuActivationCodeDialog()
            } ?: run {
                viewModel.fetchRewardSkuActivationCode()
            }
        }

        override fun retryFetchSkuData(view: View) {
            // Refetches the reward SKU data; the result is handled by the
            // reFetchRewardSkuDataResult observer, which may chain a status query.
            viewModel.reFetchRewardSkuData()
        }

        override fun retryFetchStockingStatusClicked(view: View) {
            // The outcome arrives in retryRewardStockingResult, which on success re-queries the
            // stocking status.
            viewModel.userRetryRewardStocking()
        }

        override fun toMyGameLibClicked(view: View) {
            // Navigates by page name rather than by route path.
            routingByPageName(rnPageName = "GameLibraryPage")
        }

        override fun toCustomerServiceClicked(view: View) {
            // Opens a fixed support address through routing.
            routing("https://support.store.example/mobile/")
        }

        override fun onFlashSaleRecomSlotClicked(sku: PLPItemUIData, view: View) {
            // Opens SKU detail, passing a key_sku_info bundle built from skuId and area. The
            // three-column slot, focus slot and ad image handlers below do the same.
            routing(
                path = "/appui/sku/DetailContainerActivity",
                params = bundleOf(Pair("key_sku_info",
                    SkuRoutingParamBean.createBySkuBasicInfo(sku.skuId, sku.area)))
            )
        }

        override fun onThreeColumnRandomRecomSlotClicked(sku: PLPItemUIData, view: View) {
            routing(
                path = "/appui/sku/DetailContainerActivity",
                params = bundleOf(Pair("key_sku_info",
                    SkuRoutingParamBean.createBySkuBasicInfo(sku.skuId, sku.area)))
            )
        }

        override fun onClickedSteamBindRecomSlot(data: SteamBindRecomSlotUIData, view: View) {
            // Acts only when the hosting activity is a GiveAwayHallActivity; under any other host
            // the click does nothing.
            this@GiveAwayHasReceivedPage.activity?.run { this as? GiveAwayHallActivity }?.startBindSteamPlatform()
        }

        override fun onClickedFocusSkuRecomSlot(data: FocusSkuRecomSlotUIData, view: View) {
            routing(
                path = "/appui/sku/DetailContainerActivity",
                params = bundleOf(Pair("key_sku_info",
                    SkuRoutingParamBean.createBySkuBasicInfo(data.skuData.skuId, data.skuData.area)))
            )
        }

        override fun onClickAdImage(data: AdTitleSlotUIData) {
            // A non-empty link wins and returns early. Otherwise the SKU detail is opened. With
            // neither a link nor a SKU, nothing happens.
            data.link?.takeIf { it.isNotEmpty() }?.let {
                routing(it)
                return
            }
            data.sku?.let {
                routing(
                    "/appui/sku/DetailContainerActivity",
                    params = bundleOf(Pair("key_sku_info",
                        SkuRoutingParamBean.createBySkuBasicInfo(it.skuId, it.area)))
                )
            }
        }

        override fun noValidActivationCode() {
            // Tells the user that fetching failed and that the code can also be found in the game
            // library under "My".
            this@GiveAwayHasReceivedPage.showToast("获取失败，请重试，您也可以在“我的”-“游戏库”中查看游戏激活码")
        }

        override fun onCopySkuActivationCodeClicked(code: String, view: View) {
            this@GiveAwayHasReceivedPage.getPageContext()?.let {
                // The success toast appears only when tryCopyToClipboard reports success.
                if (StringUtils.tryCopyToClipboard(it,code)){
                    this@GiveAwayHasReceivedPage.showToast("复制成功")
                }
            }
        }

        override fun onToActivationTipClicked(view: View) {
            val pageContext = getPageContext()
            if (pageContext == null)return
            // Routes only to a non-blank activationTipUrl; a missing SKU info or URL does nothing.
            viewModel.giveAwayBizData.giveAwaySkuInfo?.activationTipUrl?.takeIf { it.isNotBlank() }?.let {
                routing(it)
            }
        }
    }

}
