/*
 * Shows a coin-details screen with one list page per tab in a ViewPager2, and runs the refund flow
 * for items in those lists. The routing bean read from the arguments marks the page as principal
 * or bonus. That choice sets the tabs, the coin scope sent to the view model, and which view-model
 * events the page acts on. Applied filters come from the filter dialog: every tab is marked for
 * refresh, and only the visible tab reloads at once. A refund goes through a summary query, an
 * optional identity or SMS check, a summary dialog, a confirm alert and a submit. Dialogs are
 * created once and reused.
 */
package com.priritia.sonkwoandroid.coin.details

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinActionParams
import com.obnotro.base.dal.endpoints.forum.sub.order.OrderActionParams
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.bean.CoinRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.databinding.CoinDetailsTypedBinding
import com.priritia.sonkwoandroid.coin.CoinViewModel
import com.priritia.sonkwoandroid.coin.data.CoinDetailsItemUIData
import com.priritia.sonkwoandroid.coin.data.CoinDetailsListTabKindEnum
import com.priritia.sonkwoandroid.coin.data.CoinUIData
import com.priritia.sonkwoandroid.coin.details.kit.CoinDetailsTypedPageToolBar
import com.priritia.sonkwoandroid.coin.filter.CoinDetailsFiltersDialog
import com.priritia.sonkwoandroid.coin.filter.CoinFilterGroupUIData
import com.priritia.sonkwoandroid.coin.filter.CoinFilterType
import com.priritia.sonkwoandroid.coin.refund.CoinRefundSummaryDialog
import com.priritia.sonkwoandroid.coin.refund.CoinRefundSummaryUIData
import com.priritia.sonkwoandroid.kit.PhoneVerifySendCodeDialog
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState

class CoinDetailsTypedFragment : ObnotroBaseUIFragment<CoinViewModel,CoinDetailsTypedBinding>(R.layout.fragment_coin_details_typed, true),ICoinDetailsTypedPage {

    companion object{
        /**
         * initParams reads the bean back under this same key with getSerializable, so both places
         * must use the same key.
         */
        fun newInstance(info: CoinRoutingParamBean) = CoinDetailsTypedFragment().apply {
            arguments = bundleOf("key_page_params_info" to info)
        }
    }

    //优先使用 资金详情 , 其次使用 返利详情
    private var routingInfo : CoinRoutingParamBean? = null

    /**
     * A new adapter is built on every refreshListTabShow call and replaces the one on the pager.
     */
    private var fragmentStateAdapter: FragmentStateAdapter? = null

    /**
     * Order matches both the toolbar tabs and the pager positions. currentTabListPage relies on
     * this by indexing with the pager's currentItem.
     */
    private val tabPageList : MutableList<ICoinDetailsTypedPage.ITabListPage> by lazy { mutableListOf() }

    /**
     * Holds the applied filters. The dialog receives this list, but changes count only after
     * onFilterDialogResult replaces its contents.
     */
    private val coinFilterGroupList : MutableList<CoinFilterGroupUIData> by lazy { CoinFilterGroupUIData.buildCoinDetailsPageFilters().toMutableList() }

    /**
     * Each dialog field below is created on first use and reused afterwards. Later shows reuse the
     * same instance, so its state carries over.
     */
    private var filterDialog : CoinDetailsFiltersDialog? = null
    private var phoneVerifyDialog : PhoneVerifySendCodeDialog? = null
    private var coinRefundableSummaryDialog : CoinRefundSummaryDialog? = null

    private var actionCheckDialog : ChuanglanActionCheckDialog? = null

    /**
     * Null while tabPageList is empty, for example before lazyLoadData has built the tabs, or when
     * currentItem is past its end.
     */
    private val currentTabListPage get() = tabPageList.getOrNull(uiBinding.vpCoinDetailsTypedTabPager.currentItem)

    /**
     * 是否 资金详情页面
     */
    override val isPrincipalDetailsPage get() = routingInfo?.isPrincipal ?: false

    /**
     * 是否 返利详情页面
     */
    override val isBonusDetailsPage get() = routingInfo?.isBonus ?: false

    override val hasSelectedFilters get() = coinFilterGroupList.any { it.isSelected }

    /**
     * Uses the first selected group of either time-range type. A fixed range yields the
     * fixedTimeRange of that group's first selected item, and a custom range yields
     * customTimeRange. The result is null when no time group is selected.
     */
    override val selectedFilterTimeRange get() = coinFilterGroupList.run { this.firstOrNull {
        it.isSelected && (it.filterType == CoinFilterType.FIXED_TIME_RANGE || it.filterType == CoinFilterType.CUSTOM_TIME_RANGE)
    }?.run { when(filterType) {
        CoinFilterType.FIXED_TIME_RANGE -> selectedFilterItems.firstOrNull()?.fixedTimeRange
        CoinFilterType.CUSTOM_TIME_RANGE -> customTimeRange
    } } }

    /**
     * Event-bus and user-data subscriptions exist only on principal pages, because only they show
     * the transfer card refreshed in onReceiveUserDataUpdated.
     */
    override val useEventBus: Boolean get() = isPrincipalDetailsPage

    override val registerCommonLoadingEvent: Boolean get() = false

    /**
     * Recomputed on every read. Principal is checked first, so a bean with both flags set is
     * treated as principal, as the comment on routingInfo states.
     */
    private val requestCoinScope get() = when{
        isPrincipalDetailsPage -> CoinUIData.createByPrincipal("")
        isBonusDetailsPage -> CoinUIData.createByBonus("")
        else -> CoinUIData.getNone()
    }

    /**
     * Does nothing when there is no page context. On the first show it creates the dialog and
     * passes it the live filter list and the shared uiCallback.
     */
    private fun setFilterDialogShowing(value : Boolean){
        getPageContext()?.let { pageContext ->
            if(filterDialog == null)
                filterDialog = CoinDetailsFiltersDialog(pageContext)
            if(value)
                filterDialog?.show(childFragmentManager, coinFilterGroupList, uiCallback)
            else
                filterDialog?.dismiss()
        }
    }

    private fun isFilterDialogShowing() = filterDialog?.isShowing ?: false

    override val registerUserDataUpdatedEvent: Boolean get() = isPrincipalDetailsPage

    /**
     * A missing argument, or one of another type, falls back to a default bean, so both page flags
     * then come from its defaults. It always returns true.
     */
    override fun initParams(): Boolean {
        arguments?.run {
            routingInfo = getSerializable("key_page_params_info") as? CoinRoutingParamBean
        }
        if (null == routingInfo) {
            routingInfo = CoinRoutingParamBean()
        }
        return true
    }

    override fun initView() {
        // The pager does not save or restore its own state; the tabs are instead rebuilt by
        // refreshListTabShow from lazyLoadData.
        uiBinding.vpCoinDetailsTypedTabPager.isSaveEnabled = false
    }

    override fun initData() {
    }

    override fun initObserver() {
        // The view model requests an action check. The dialog reports its result to
        // actionCheckCallback, which may go on to send a verification code.
        viewModel.needChuanglanActionCheckEvent.observe(viewLifecycleOwner) { (msg,response) ->
            getPageContext()?.run {
                if (actionCheckDialog == null) {
                    actionCheckDialog = ChuanglanActionCheckDialog(this)
                }
                actionCheckDialog!!.show(msg,actionCheckCallback)
            }
        }

        // Events for the other page kind are dropped. For example, isPrincipal true on a bonus
        // page hits the first branch, and isPrincipal false with isBonus false hits the second.
        // Loading starts the code dialog's countdown, and failure stops it so the user can ask
        // again.
        viewModel.sendVerifyCodeEvent.observe(viewLifecycleOwner) { (actionInfo,bizState) ->
            when{
                actionInfo.isPrincipal && !isPrincipalDetailsPage -> null
                !actionInfo.isPrincipal && !(actionInfo.isBonus && isBonusDetailsPage) -> null
                else -> when(bizState){
                    is UIBizState.OnBizLoading -> phoneVerifyDialog?.startTimer()
                    is UIBizState.OnBizSuccess -> showToast("获取验证码成功")
                    is UIBizState.OnBizFailed -> {
                        phoneVerifyDialog?.stopTimer()
                        showToast(bizState.error.msg)
                    }
                    else -> Unit
                }
            }
        }

        // Only a success that carries data opens the summary dialog; a null payload is ignored.
        viewModel.queryCoinRefundSummaryInfoEvent.observe(viewLifecycleOwner) { (actionInfo,bizState) ->
            when{
                actionInfo.isPrincipal && !isPrincipalDetailsPage -> null
                !actionInfo.isPrincipal && !(actionInfo.isBonus && isBonusDetailsPage) -> null
                else -> when(bizState){
                    is UIBizState.OnBizSuccess -> bizState.data?.let { showCoinRefundSummaryDialog(it) }
                    is UIBizState.OnBizFailed -> showToast(bizState.error.msg)
                    else -> Unit
                }
            }
        }

        // On success the summary dialog closes and the visible tab is told to refresh, with the
        // true argument, so the item's new refund state appears. One specific error code also
        // sends the user to the identity page after the toast.
        viewModel.submitBuyCoinOrderRefundEvent.observe(viewLifecycleOwner) { (actionInfo,bizState) ->
            when{
                actionInfo.isPrincipal && !isPrincipalDetailsPage -> null
                !actionInfo.isPrincipal && !(actionInfo.isBonus && isBonusDetailsPage) -> null
                else -> when(bizState){
                    is UIBizState.OnBizSuccess -> {
                        showToast("提交成功")
                        coinRefundableSummaryDialog?.dismiss()
                        currentTabListPage?.checkRefreshIfNeeded(true)
                    }
                    is UIBizState.OnBizFailed -> {
                        bizState.error.run {
                            when (code) {
                                "61201" -> {
                                    showToast(msg)
                                    routing("/appui/login/IdentityActivity")
                                }
                                else -> showToast(msg)
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }

        // This filter uses queryPrincipal and queryBonus rather than isPrincipal and isBonus. Data
        // true skips the SMS step and queries the summary directly; any other success opens the
        // code dialog.
        viewModel.submitBuyCoinOrderRefundCheckRecentVerifiedEvent.observe(viewLifecycleOwner) { (actionInfo,bizState) ->
            when{
                actionInfo.queryPrincipal && !isPrincipalDetailsPage -> null
                !actionInfo.queryPrincipal && !(actionInfo.queryBonus && isBonusDetailsPage) -> null
                else -> when(bizState){
                    is UIBizState.OnBizSuccess -> if(bizState.data == true){
                        queryBuyCoinOrderRefundableSummary(actionInfo)
                    }else{
                        showSendPhoneVerifyCodeDialog(actionInfo)
                    }
                    is UIBizState.OnBizFailed -> showToast(bizState.error.msg)
                    else -> Unit
                }
            }
        }

        // A correct code closes the dialog and continues to the summary query with the same
        // params. On one specific error code the dialog closes and the user is routed to phone
        // binding. Any other failure re-enables the confirm button for another try.
        viewModel.submitBuyCoinOrderRefundVerifyCodeEvent.observe(viewLifecycleOwner) { (actionInfo,bizState) ->
            when{
                actionInfo.queryPrincipal && !isPrincipalDetailsPage -> null
                !actionInfo.queryPrincipal && !(actionInfo.queryBonus && isBonusDetailsPage) -> null
                else -> when(bizState){
                    is UIBizState.OnBizSuccess -> {
                        phoneVerifyDialog?.dismissDialog()
                        queryBuyCoinOrderRefundableSummary(actionInfo)
                    }
                    is UIBizState.OnBizFailed -> {
                        bizState.error.run {
                            showToast(msg)
                            if (code == "61203") {
                                phoneVerifyDialog?.dismissDialog()
                                routing("/appui/login/PhoneBindUpdateActivity")
                            } else {
                                phoneVerifyDialog?.confirmBtnResumeEnable()
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Tabs are built on the first lazy load instead of in initView.
     */
    override fun lazyLoadData() {
        refreshListTabShow()
    }

    /**
     * Acts only when platformInfoUpdated is present, and only if the summary dialog was already
     * created.
     */
    override fun onReceiveUserDataUpdated(event: UserDataUpdatedEvent) {
        if(!isPrincipalDetailsPage) return
        event.platformInfoUpdated?.run {
            coinRefundableSummaryDialog?.refreshTransferInfoCard()
        }
    }

    /**
     * Refunded or refunding items query the finished refund summary by refundOrderId. Refundable
     * items go either straight to the summary or through the transfer checks; an item that is
     * neither does nothing. Any missing id, or a site area that does not parse, ends the method
     * without feedback.
     */
    override fun handleCoinDetailsItemRefundActionBtnClicked(item: CoinDetailsItemUIData) {
        getPageContext() ?: return
        if(item.isRefunded||item.isRefunding){
            viewModel.queryBuyCoinOrderRefundedSummary(
                coinScope = requestCoinScope,
                siteArea = SiteAreaEnum.parseKey(item.siteAreaStr) ?: return,
                params = OrderActionParams.createByQueryCoinRefundedSummary(refundExtraId = item.refundOrderId?:return)
            )
        }else if(item.canRefundable){
            CoinActionParams.createByQueryCoinRefundSummary(
                queryPrincipal = isPrincipalDetailsPage,
                queryBonus = isBonusDetailsPage,
                siteAreaStr = item.siteAreaStr ?: return,
                buyCoinOrderId = item.buyCoinOrderId ?: return,
                buyCoinSubOrderId = item.buyCoinSubOrderId ?: return
            ).let { summaryParams -> when{
                item.refundableByDirect -> queryBuyCoinOrderRefundableSummary(summaryParams)
                item.refundableByTransfer -> refundByTransferCheck1(summaryParams)
            } }
        }
    }

    /**
     * Scroll events are passed to the toolbar so its tab area follows the pager. Selecting a page
     * lets that tab reload if it was marked for refresh.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            uiBinding.coinDetailsTypedToolbar.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            uiBinding.coinDetailsTypedToolbar.onPageSelected(position)
            currentTabListPage?.checkRefreshIfNeeded()
        }

        override fun onPageScrollStateChanged(state: Int) {
            uiBinding.coinDetailsTypedToolbar.onPageScrollStateChanged(state)
        }
    }

    /**
     * One object serves the toolbar, the filter dialog and the refund summary dialog, so each of
     * them receives this same instance.
     */
    private val uiCallback = object : CoinDetailsTypedPageToolBar.Callback, CoinDetailsFiltersDialog.Callback,CoinRefundSummaryDialog.Callback{

        // The filter button toggles the dialog: it shows it when hidden and dismisses it when
        // showing.
        override fun onCoinDetailsTypedPageFilterBtnClicked() = setFilterDialogShowing(!isFilterDialogShowing())

        override fun onCoinDetailsTypedPageTabClicked(index: Int) {
            getPageContext() ?: return
            uiBinding.run {
                // Skips setCurrentItem when the tab is already current, so no redundant page
                // change is triggered.
                if(vpCoinDetailsTypedTabPager.currentItem != index)
                    vpCoinDetailsTypedTabPager.setCurrentItem(index)
            }
        }

        // An invalid custom range keeps the dialog open after the toast. checkFiltersHasUpdated
        // compares against coinFilterGroupList, so it must run before that list is overwritten.
        override fun onFilterDialogResult(dialogFilterGroupList: List<CoinFilterGroupUIData>) {
            getPageContext() ?: return
            if(!checkDialogFilterResultAvailable(dialogFilterGroupList)) return
            setFilterDialogShowing(false)
            val isFiltersUpdated = checkFiltersHasUpdated(dialogFilterGroupList)
            coinFilterGroupList.apply {
                clear()
                addAll(dialogFilterGroupList)
            }
            if(isFiltersUpdated) onPostFiltersUpdated()
        }

        override fun onPostFiltersReset(view: View) = Unit

        override fun onCoinRefundSummaryDialogConfirmBtnClicked(
            summary: CoinRefundSummaryUIData
        ) {
            getPageContext() ?: return
            handleSubmitBuyCoinOrderRefund(summary)
        }

        override fun onCoinRefundSummaryDialogBindAccountBtnClicked() {
            routing("/appui/login/BindThirdPlatformActivity", bundleOf(
                "key_account_params_info" to AccountRoutingBean.createByOpenBindAliPayFromSimple(false, true)
            ))
        }

        override fun onCoinRefundSummaryDialogUnbindAccountBtnClicked() {
            getPageContext() ?: return
            routing("/appui/login/BindThirdPlatformActivity", bundleOf(
                "key_account_params_info" to AccountRoutingBean.createByOpenBindAliPayFromSimple(false, true)
            ))
        }

    }

    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {
        // Returns null when there is no page context, so the dialog gets no fragment manager in
        // that case.
        override val fragmentManagerIns: FragmentManager? get() =
            this@CoinDetailsTypedFragment.takeIf { null != getPageContext() }?.childFragmentManager

        // Stops unless the page context, data and bizCode are all present. Only the bizCode
        // matched below leads to sending a verification code.
        override fun onChuanglanActionCheckResult(isCancel: Boolean, data: ChuanglanActionCheckDialog.CheckData?,errorMsg : String?,bizCode : String?) {
            getPageContext() ?: return
            data ?: return
            bizCode ?: return
            val actionCheckData = data
            when(bizCode){
                "1" -> handleSendVerifyCode(actionCheckData)
                else -> Unit
            }
        }
    }

    /**
     * Safe to call again: it clears the tab list, rebuilds tabs for the current flags and installs
     * a new adapter. Each tab fragment gets a bean carrying the page flags and its kind string.
     */
    private fun refreshListTabShow(){
        tabPageList.clear()
        val tabKindList = CoinDetailsListTabKindEnum.buildTabListBy(isPrincipalDetailsPage, isBonusDetailsPage)
        tabPageList.addAll(tabKindList.map {
                kind -> CoinDetailsTabListFragment.newInstance(CoinRoutingParamBean.createByCoinDetailsTabListPage(
            isPrincipal = isPrincipalDetailsPage,
            isBonus = isBonusDetailsPage,
            tabKindStr = kind.kindStr
        ))  })
        uiBinding.coinDetailsTypedToolbar.inflateTabArea(tabKindList , uiCallback)

        fragmentStateAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = tabPageList.size
            // An entry that is not a Fragment yields an empty Fragment, so the pager still gets a
            // page for that position.
            override fun createFragment(position: Int): Fragment = tabPageList[position] as? Fragment ?: Fragment()
        }

        uiBinding.run {
            vpCoinDetailsTypedTabPager.apply {
                // Clearing the old adapter first detaches the pages it created before the new
                // adapter is set.
                if(adapter != null) adapter = null
                adapter = fragmentStateAdapter
                // All tabs stay within the offscreen limit; for example, three tabs give a limit
                // of 3. The limit is set only when the list is non-empty, since ViewPager2 does
                // not accept 0.
                if(tabPageList.size > 0) offscreenPageLimit = tabPageList.size
                // Unregistering first keeps repeated calls from stacking duplicate page callbacks.
                unregisterOnPageChangeCallback(pageChangedCallback)
                registerOnPageChangeCallback(pageChangedCallback)
            }
        }
    }

    /**
     * Checks only a selected custom time-range group; with no such group, or when it is
     * unselected, the result is true. Start and end must each parse to a Long above 0, and start
     * must be strictly less than end. For example, start 1000 with end 1000 is rejected.
     */
    private fun checkDialogFilterResultAvailable(dialogFilterGroupList: List<CoinFilterGroupUIData>) : Boolean {
        dialogFilterGroupList.firstOrNull {
            it.filterType == CoinFilterType.CUSTOM_TIME_RANGE
        }?.takeIf {
            it.isSelected
        }?.run {
            val startItemAvailable = customTimeRangeStartItem?.itemValue?.toLongOrNull()?.takeIf { it > 0 } ?: run {
                showToast("请选择起始时间")
                return false
            }
            val endItemAvailable = customTimeRangeEndItem?.itemValue?.toLongOrNull()?.takeIf { it > 0 } ?: run {
                showToast("请选择终止时间")
                return false
            }
            if(startItemAvailable >= endItemAvailable){
                showToast("终止时间不能早于起始时间")
                return false
            }
        }
        return true
    }

    /**
     * Flattens both lists into items. The filters count as changed when some old item has a match
     * under checkItemEqually whose status differs under checkStatusEqually. An item present only
     * in the new list does not count by itself.
     */
    private fun checkFiltersHasUpdated(dstList: List<CoinFilterGroupUIData>) : Boolean{
        return coinFilterGroupList.flatMap { it.filterItems }.run {
            val dstSourceList = dstList.flatMap { it.filterItems }
            this.any {
                oe -> dstSourceList.any {
                    ni -> oe.checkItemEqually(ni) && !oe.checkStatusEqually(ni)
                }
            }
        }
    }

    /**
     * Marks are set before the current tab is asked, so that checkRefreshIfNeeded sees its own
     * mark and reloads at once. The other tabs reload when they are selected.
     */
    private fun onPostFiltersUpdated(){
        //所有页面设置标记需要刷新
        tabPageList.forEach { it.markNeedRefresh = true }
        //是否需要立即刷新当前选中的tab页面
        currentTabListPage?.run { checkRefreshIfNeeded() }
        //通知 UI更新
        uiBinding.coinDetailsTypedToolbar.apply {
            // Reads the flag from the list just replaced in onFilterDialogResult.
            this.hasSelectedFilters = this@CoinDetailsTypedFragment.hasSelectedFilters
        }
    }

    private fun queryBuyCoinOrderRefundableSummary(params: CoinActionParams) {
        viewModel.queryBuyCoinOrderRefundableSummary(requestCoinScope, params)
    }

    /**
     * Refreshes only the identity part of the user data before a transfer refund. An error for
     * that part shows its message and stops. A user without real-name identity is sent to the
     * identity page; otherwise the flow goes on to the recent-verification check.
     */
    private fun refundByTransferCheck1(params: CoinActionParams) {
        viewModel.showLoading()
        UserManager.refreshUserRelationData(
            partList = listOf(UserManager.UserDataPartEnum.IDENTITY_INFO),
            callback = object : UserManager.DefRefreshUserDataCallback() {
                override fun onFinish(allPartSuccess: Boolean, errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>): Boolean {
                    getPageContext() ?: return true
                    viewModel.hideLoading()
                    errorWithFailedPartList.firstOrNull {
                        it.first == UserManager.UserDataPartEnum.IDENTITY_INFO
                    }?.run { second }?.run {
                        showToast(msg)
                        return true
                    }
                    if (!UserManager.getHasRealNameIdentity()) {
                        showToast("本退款需要进行实名认证")
                        routing("/appui/login/IdentityActivity")
                    } else {
                        refundByTransferCheck2(params)
                    }
                    return true
                }
            }
        )
    }

    /**
     * A site area that does not parse stops the flow silently. The result arrives through
     * submitBuyCoinOrderRefundCheckRecentVerifiedEvent.
     */
    private fun refundByTransferCheck2(params: CoinActionParams) {
        viewModel.submitBuyCoinOrderRefundRecentVerified(
            params,
            SiteAreaEnum.parseKey(params.siteAreaStr) ?: return
        )
    }

    /**
     * The dialog is reused across refunds; each show passes the new summary and the shared
     * uiCallback.
     */
    private fun showCoinRefundSummaryDialog(coinRefundableSummaryUIData: CoinRefundSummaryUIData){
        getPageContext() ?: return
        if(coinRefundableSummaryDialog == null){
            coinRefundableSummaryDialog = CoinRefundSummaryDialog(getPageContext()!!)
        }
        coinRefundableSummaryDialog!!.show(coinRefundableSummaryUIData, childFragmentManager,uiCallback)
    }

    /**
     * Runs in two passes. Without tipConfirmed it shows a confirm alert whose positive button
     * calls this method again with tipConfirmed true, and only that second call submits. Summaries
     * already refunding or refunded are ignored. A missing site area, id or refund method ends the
     * submit silently.
     */
    fun handleSubmitBuyCoinOrderRefund(summary: CoinRefundSummaryUIData,tipConfirmed : Boolean = false,verifyCode : String? = null){
        if(summary.isRefunding || summary.isRefunded) return
        if(!tipConfirmed){
            getPageContext()?.run {
                commonAlertDialog?.show(
                    content = summary.buildRefundConfirmTip(this),
                    negativeBtn = "再想想",
                    positiveBtn = "确认退款",
                    fragmentManager = childFragmentManager,
                    onContentBottomExtArea = { lp: ViewGroup.MarginLayoutParams ->
                        // 退款回收提示文本，没有提示时不添加视图
                        summary.buildRefundConfirmCoinRecyclingTip(this)?.let { tip ->
                            AppCompatTextView(this).apply {
                                // The text view for the recycling tip is built only when
                                // buildRefundConfirmCoinRecyclingTip returns a tip; with null, no
                                // view is added below the content.
                                id = View.generateViewId()
                                layoutParams = lp
                                includeFontPadding = false
                                gravity = Gravity.START
                                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                                setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                                text = tip
                                gravity = Gravity.CENTER
                                updateMargins(15.dp.toInt(), null, null, 10.dp.toInt())
                            }
                        }
                    },
                onPositive = { tipConfirmView -> handleSubmitBuyCoinOrderRefund(summary,true,verifyCode) })
            }
        }else{
            viewModel.submitBuyCoinOrderRefund(
                requestCoinScope,
                summary.siteArea ?: return,
                OrderActionParams.createBySubmitBuyCoinOrderRefund(
                    buyCoinOrderId = summary.buyCoinOrderId ?: return,
                    buyCoinSubOrderId = summary.buyCoinSubOrderId ?: return,
                    refundMethodValue = summary.refundMethodValue ?: return
                )
            )
        }
    }

    /**
     * Sends the code for this page's coin scope, together with the check data from the
     * action-check dialog when present.
     */
    private fun handleSendVerifyCode(actionCheckData : ChuanglanActionCheckDialog.CheckData? = null){
        getPageContext() ?: return
        viewModel.sendVerifyCode(requestCoinScope,actionCheckData)
    }

    /**
     * The confirm callback holds coinParams, so a successful code leads to a summary query for the
     * same order.
     */
    private fun showSendPhoneVerifyCodeDialog(coinParams : CoinActionParams){
        getPageContext() ?: return
        if(phoneVerifyDialog == null){
            phoneVerifyDialog = PhoneVerifySendCodeDialog(this.getPageContext()!!)
        }
        phoneVerifyDialog!!.show(
            fragmentManager = childFragmentManager,
            callback = object : PhoneVerifySendCodeDialog.Callback {
                // Returns null once the page context is gone, so the dialog gets no lifecycle
                // owner to observe with.
                override fun getLifecycleOwnerIns() = if(getPageContext() != null) viewLifecycleOwner else null

                // A resend from the dialog asks for a code without check data.
                override fun onSendVerifyCodeBtnClicked() { viewModel.sendVerifyCode(requestCoinScope) }

                override fun onConfirmBtnClick(verifyCode: String) {
                    viewModel.submitBuyCoinOrderRefundVerifyCode(
                        siteArea = SiteAreaEnum.parseKey(coinParams.siteAreaStr) ?: return,
                        params = OrderActionParams.createBySubmitVerifyCode(verifyCode),
                        coinParams = coinParams
                    )
                }
            }
        )
    }

}
