/*
 * Shows a giveaway page in its not-yet-received state. It renders the page body and bottom bar
 * from the view model's giveaway data and reacts to the receive button. A receive tap sends a join
 * request. The reply code can open a slide check, whose result is submitted for auth and then sent
 * back into a second join request. A queuing dialog covers that round trip. A wait countdown, tied
 * to the view lifecycle through an observer, moves the bar from waiting to receivable. Phone or
 * WeChat binding screens are opened for a result, and a successful bind updates the data and
 * re-renders.
 */
package com.priritia.sonkwoandroid.mall.give.page

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.work.LoginStatusHandler
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.GiveAwayUnReceivedStatusFragmentBinding
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.mall.give.GiveAwayViewModel
import com.priritia.sonkwoandroid.mall.give.data.UnReceivedPageBottomBarUIData
import com.priritia.sonkwoandroid.mall.give.kit.GiveAwayUnReceivedPageUI
import com.priritia.sonkwoandroid.mall.give.kit.UnReceivedPageBottomBar
import com.priritia.sonkwoandroid.mall.give.track.trackGiveAwayJoinSuccessEvent
import com.priritia.sonkwoandroid.mall.give.track.trackGiveAwayJoinUnSuccessEvent
import com.priritia.sonkwoandroid.mall.give.track.trackJoinGiveAwayClickEvent
import com.priritia.sonkwoandroid.mall.give.track.trackJoinSlideCheckShowEvent
import com.priritia.sonkwoandroid.mall.give.track.trackToBindClickEvent
import com.priritia.sonkwoandroid.mall.seckil.SecKilBuyQueuingDialog
import com.priritia.sonkwoandroid.share.v2.BaseExtItem
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData

/**
 * Fills the base status page with this layout and binding, and always reports the un-received
 * status kind.
 */
class GiveAwayUnReceivedPage :
    BaseGiveAwayStatusPage<GiveAwayViewModel, GiveAwayUnReceivedStatusFragmentBinding>(R.layout.fragment_give_away_un_received_status),
    IGiveAwayStatusPage{

    companion object{
        /**
         * Request codes passed when opening the bind screens; onPageResult matches on them to tell
         * which bind flag to refresh.
         */
        const val REQUEST_CODE_TO_BIND_PHONE_PAGE = 12137
        const val REQUEST_CODE_TO_BIND_WECHAT_PAGE = 12138
    }

    /**
     * Created on the first write to showSlideCheckerDialog, then reused for later checks.
     */
    private var slideCheckerDialog : ChuanglanActionCheckDialog? = null
    private var buyQueuingDialog : SecKilBuyQueuingDialog ?= null
    /**
     * Running countdown timers. checkStartLimitedWaitTimer clears the list before adding, so that
     * path keeps at most one timer here.
     */
    private val timerList : ArrayList<CountDownTimer> by lazy {
        ArrayList()
    }

    /**
     * Mutable bar state shared by the observers, the timer and page results; each change is
     * followed by an inflate call so the bar shows it.
     */
    internal val bottomBarUIData : UnReceivedPageBottomBarUIData by lazy {
        UnReceivedPageBottomBarUIData()
    }

    override val statusKind: IGiveAwayStatusPage.StatusKindEnum
        get() = IGiveAwayStatusPage.StatusKindEnum.STATUS_UN_RECEIVED

    override fun UIHeaderBuilder.buildHeader() {
        commonBuildHeader()
    }

    /**
     * Returns true only for RESULT_OK with one of the two bind codes. The bind flag is reread from
     * the current user info, falling back to false when that is null. updateBy must run before
     * both inflates so the bar is rebuilt from the new flag.
     */
    override fun onPageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                REQUEST_CODE_TO_BIND_PHONE_PAGE ->{
                    viewModel.giveAwayBizData.currentHasBindPhone = MainActivity.getUserInfo()?.hasBindPhone ?: false
                    bottomBarUIData.updateBy(viewModel.giveAwayBizData)
                    showPageUI(viewModel.giveAwayBizData)
                    uiBinding.pageBottomBar.inflate(bottomBarUIData, callback)
                }
                REQUEST_CODE_TO_BIND_WECHAT_PAGE ->{
                    viewModel.giveAwayBizData.currentHasBindWeChat = MainActivity.getUserInfo()?.isBindWechat ?: false
                    bottomBarUIData.updateBy(viewModel.giveAwayBizData)
                    showPageUI(viewModel.giveAwayBizData)
                    uiBinding.pageBottomBar.inflate(bottomBarUIData, callback)
                }
                else ->{
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun showPageUI(bizData: GiveAwayBizData){
        uiBinding.unReceivedRootView.inflate(bizData, callback)
    }

    /**
     * Write-only switch: the getter always returns false. Setting true shows the check dialog
     * unless it is already showing; setting false dismisses it. With no page context nothing
     * happens.
     */
    private var showSlideCheckerDialog : Boolean
        get() = false
        set(value) {
            val mContext = getPageContext() ?: return
            if(slideCheckerDialog == null){
                slideCheckerDialog = ChuanglanActionCheckDialog(mContext)
            }
            if(value){
                if(slideCheckerDialog!!.isShowing){
                    return
                }
                slideCheckerDialog!!.show("",object : ChuanglanActionCheckDialog.Callback{
                    // Returns null when childFragmentManager throws because the fragment is not
                    // attached.
                    override val fragmentManagerIns: FragmentManager? get() {
                        return try {
                            childFragmentManager
                        } catch (e: Exception) {
                            null
                        }
                    }

                    override fun onChuanglanActionCheckResult(
                        isCancel: Boolean,
                        data: ChuanglanActionCheckDialog.CheckData?,
                        errorMsg: String?,
                        bizCode: String?
                    ) {
                        // Non-null data means the check passed, so the queuing dialog is shown and
                        // the auth submit starts. A null result shows a failure toast unless the
                        // user cancelled.
                        if(data != null){
                            showBuyQueuingDialog = true
                            viewModel.submitGiveAwayAuth(data)
                        }else{
                            if(!isCancel){
                                this@GiveAwayUnReceivedPage.showToast("网络请求失败，请稍后重试")
                            }
                        }
                    }
                })
            }else{
                slideCheckerDialog!!.dismiss()
            }
        }

    // 时间相关
    private fun startLimitedWaitCountDown(){
        // Exits quietly when the view lifecycle is not available yet. The observer is removed
        // before the check so that, when the end point is not in the future, no observer is left
        // behind. Re-adding it while the view is resumed replays onResume, which starts the timer
        // at once.
        val mLifecycle = try {
            viewLifecycleOwner.lifecycle
        } catch (e: Exception) {
            return
        }
        mLifecycle.removeObserver(uiHostLifecycleObserver)

        val targetFinishPoint = viewModel.getJoinGiveAwayLimitedEndTimePoint().takeIf {
            it > getDeviceTimeMs()
        } ?: return

        mLifecycle.addObserver(uiHostLifecycleObserver)
    }

    /**
     * Cancels every timer, ignoring cancel errors, then empties the list so stale timers are not
     * cancelled twice.
     */
    internal fun clearAllTimer(){
        timerList.forEach {
            try {
                it.cancel()
            } catch (e: Exception) {}
        }
        timerList.clear()
    }

    /**
     * Recomputes the remaining time from the device clock on each call. Example: an end point
     * 5,500 ms ahead gives a 5,500 ms timer ticking each second. A gap under 1,000 ms, zero or
     * negative starts no timer. Instead, a waiting bar switches straight to receivable and the
     * observer is dropped, so later resumes stop rechecking.
     */
    internal fun checkStartLimitedWaitTimer(){
        clearAllTimer()

        val currentTimePoint = getDeviceTimeMs()
        val targetFinishPoint = viewModel.getJoinGiveAwayLimitedEndTimePoint()
        // 需要开启计时器
        val targetTimestampDiff = targetFinishPoint - currentTimePoint
        if(targetTimestampDiff >= 1000){
            timerList.add(createLimitedWaitTimer(targetTimestampDiff))
        }else{
            clearAllTimer()
            if(bottomBarUIData.barStatus == UnReceivedPageBottomBarUIData.BarStatusEnum.WAITING_TO_RECEIVABLE){
                // 直接变成可领取
                bottomBarUIData.barStatus = UnReceivedPageBottomBarUIData.BarStatusEnum.IN_RECEIVABLE
                uiBinding.pageBottomBar.inflate(bottomBarUIData, callback)
            }
            try {
                viewLifecycleOwner.lifecycle.removeObserver(uiHostLifecycleObserver)
            } catch (e: Exception) {}
        }
    }

    /**
     * The timer is started before it is returned. Ticks touch the bar only while it is receivable
     * or waiting, so statuses such as offline or out of stock set by a join result are not
     * overwritten.
     */
    private fun createLimitedWaitTimer(millsUntilEnd: Long) : CountDownTimer{
        return object : CountDownTimer(millsUntilEnd,1000){
            override fun onTick(millsUntilFinished: Long) {
                when(bottomBarUIData.barStatus){
                    UnReceivedPageBottomBarUIData.BarStatusEnum.IN_RECEIVABLE,
                    UnReceivedPageBottomBarUIData.BarStatusEnum.WAITING_TO_RECEIVABLE->{
                        // 可继续
                        val secWillEnd = (millsUntilFinished / 1000).toInt() + 1
                        bottomBarUIData.barStatus = UnReceivedPageBottomBarUIData.BarStatusEnum.WAITING_TO_RECEIVABLE
                        bottomBarUIData.waitingSec = secWillEnd
                        uiBinding.pageBottomBar.inflate(bottomBarUIData, callback)
                    }
                    else -> {}
                }
            }

            /**
             * Same end transition as the short-gap branch: waiting becomes receivable, and the
             * lifecycle observer is removed.
             */
            override fun onFinish() {
                clearAllTimer()
                if(bottomBarUIData.barStatus == UnReceivedPageBottomBarUIData.BarStatusEnum.WAITING_TO_RECEIVABLE){
                    bottomBarUIData.barStatus = UnReceivedPageBottomBarUIData.BarStatusEnum.IN_RECEIVABLE
                    uiBinding.pageBottomBar.inflate(bottomBarUIData, callback)
                }
                try {
                    viewLifecycleOwner.lifecycle.removeObserver(uiHostLifecycleObserver)
                } catch (e: Exception) {}
            }
        }.start()
    }

    /**
     * Write-only switch like showSlideCheckerDialog, except that the context is needed only to
     * create the dialog. A dialog that already exists can still be shown or dismissed without it.
     */
    private var showBuyQueuingDialog : Boolean
        get() = false
        set(value) {
            if(buyQueuingDialog == null){
                val mContext = getPageContext() ?: return
                buyQueuingDialog = SecKilBuyQueuingDialog(mContext)
            }
            if(value){
                if(buyQueuingDialog!!.isShowing){
                    return
                }
                buyQueuingDialog!!.show("正在加载中，请稍后", childFragmentManager)
            }else{
                buyQueuingDialog!!.dismiss()
            }
        }

    override fun initParams(): Boolean {
        return true
    }

    override fun initView() {
        // Hands the scroll view and refresh layout to the base page's shared handling.
        super.registerPageCommonHandle(uiBinding.scrollUnReceivedPage, uiBinding.unReceivedPageRefresh)
    }

    override fun initObserver() {
        // The base observers are registered first, and this page's observers are added on top.
        super.initObserver()
        // Each primary data emission rebuilds the bar state from the data before both views are
        // inflated.
        viewModel.onPrimaryDataFound.observe(viewLifecycleOwner){
            bottomBarUIData.updateBy(viewModel.giveAwayBizData)
            showPageUI(viewModel.giveAwayBizData)
            uiBinding.pageBottomBar.inflate(bottomBarUIData, callback)
        }

        viewModel.submitAuthResult.observe(viewLifecycleOwner){
            when(it){
                is UIBizState.OnBizSuccess->{
                    viewModel.userJoinGiveAway(it.data)
                }
                is UIBizState.OnBizFailed->{
                    showBuyQueuingDialog = false
                    this.showToast("验证失败，请重试~")
                }
                else -> {}
            }
        }

        // Any emission, of whatever state, closes the queuing dialog first.
        viewModel.joinGiveAwayResult.observe(viewLifecycleOwner){
            showBuyQueuingDialog = false
            when(it){
                is UIBizState.OnBizSuccess->{
                    // Only code 1001 sets this flag. Every other code, including unlisted ones and
                    // a null code, is tracked as an unsuccessful join with its message.
                    var hasFollowOnSuccess = false
                    val bizCode = it.data?.first
                    val bizMsg = it.data?.second

                    // The first value of the result pair is the code and the second is the
                    // message. Codes with no branch here change no UI.
                    when(bizCode){
                        "2000"->{
                            // 验证码开启
                            showSlideCheckerDialog = true
                            trackJoinSlideCheckShowEvent()
                        }
                        "1001"->{
                            // 领取成功
                            hasFollowOnSuccess = true
                            trackGiveAwayJoinSuccessEvent()
                            this.showToast("领取成功，正在为您发送激活码~")
                        }
                        "2002"->{
                            this.showToast(bizMsg)
                            // Registers the lifecycle observer so the wait timer starts now, if
                            // resumed, and restarts on each later resume.
                            startLimitedWaitCountDown()
                        }
                        "2003"->{
                            this.showToast(bizMsg)
                            bottomBarUIData.barStatus = UnReceivedPageBottomBarUIData.BarStatusEnum.OFFLINE
                            uiBinding.pageBottomBar.inflate(bottomBarUIData, callback)
                        }
                        "2004"->{
                            this.showToast(bizMsg)
                            bottomBarUIData.barStatus = UnReceivedPageBottomBarUIData.BarStatusEnum.OUT_STOCK
                            uiBinding.pageBottomBar.inflate(bottomBarUIData, callback)
                        }
                        "2005"->{
                            // Codes 2005, 2006 and 2007 leave the page as it is and ask the base
                            // page to refresh the status.
                            requestStatusPageRefresh()
                        }
                        "2006"->{
                            requestStatusPageRefresh()
                        }
                        "2007"->{
                            requestStatusPageRefresh()
                        }
                        "2008"->{
                            this.showToast(bizMsg)
                            bottomBarUIData.barStatus = UnReceivedPageBottomBarUIData.BarStatusEnum.ON_POST_RECEIVABLE
                            uiBinding.pageBottomBar.inflate(bottomBarUIData, callback)
                        }
                    }

                    if(!hasFollowOnSuccess){
                        // 埋点
                        trackGiveAwayJoinUnSuccessEvent(bizMsg)
                    }
                }
                is UIBizState.OnBizFailed->{
                    // For a failed request, the error message is both tracked and shown.
                    trackGiveAwayJoinUnSuccessEvent(it.error.msg)
                    this.showToast(it.error.msg)
                }
                else -> {}
            }
        }
    }

    override fun initData() {}

    override fun backToPageTop() {}

    /**
     * Keeps the wait timer tied to the view. Each resume rebuilds the timer from the device clock,
     * so time spent paused is not lost, and pause or destroy cancels it.
     */
    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver{
        override fun onResume(owner: LifecycleOwner) {
            checkStartLimitedWaitTimer()
        }

        override fun onPause(owner: LifecycleOwner) {
            clearAllTimer()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            clearAllTimer()
        }
    }

    /**
     * One object serves as the callback for both the page body and the bottom bar, and is passed
     * to every inflate call.
     */
    private val callback = object: UnReceivedPageBottomBar.Callback,GiveAwayUnReceivedPageUI.Callback{

        override val viewParentScenes: HybridWebView.ViewParentScenes
            get() = HybridWebView.ViewParentScenes.SCROLLABLE_AS_PARENT
        // Null when the fragment has no view lifecycle, where viewLifecycleOwner throws.
        override val lifecycleOwner: LifecycleOwner?
            get() = try {
                viewLifecycleOwner
            } catch (e: Exception) {
                null
            }
        override fun bindPhone() {
            trackToBindClickEvent(toBindPhone = true)
            // Opened for a result; the bind outcome comes back through onPageResult with this
            // request code.
            requestStartPageForResult("/appui/login/PhoneBindUpdateActivity", bundleOf(), REQUEST_CODE_TO_BIND_PHONE_PAGE)
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner?
            = try {
                viewLifecycleOwner
            } catch (e: Exception) {
                null
            }

        override fun bindWechat() {
            trackToBindClickEvent(toBindWeChat = true)
            // Starts WeChat binding with account params that ask for a return and a result, so
            // onPageResult can refresh the bind flag.
            requestStartPageForResult("/appui/login/BindThirdPlatformActivity", bundleOf(
                "key_account_params_info" to AccountRoutingBean.createByOpenBindWeChatFromSimple(needBack = true, needResult = true)
            ), REQUEST_CODE_TO_BIND_WECHAT_PAGE)
        }

        override fun onReceiveBtnClicked(view: View) {
            // A logged-in user joins without auth data. If a slide check is needed, the later join
            // call carries the auth data. Otherwise the login screen opens and the status page
            // refreshes after login.
            if(UserManager.isLogin()){
                trackJoinGiveAwayClickEvent()
                viewModel.userJoinGiveAway(null)
            }else{
                LoginStatusHandler.handleLoginActions(
                    toLoginAction = {
                        routing("/appui/login/SimpleLoginActivity")
                    },
                    postLoginAction = {
                        requestStatusPageRefresh()
                    }
                )
            }
        }

        override fun onCountDownFinish(toStart: Boolean, toFinish: Boolean) {
            // Both flags are ignored: any countdown end refreshes the status page.
            requestStatusPageRefresh()
        }

        override fun onClosePageClicked(view: View) {}

        // Returns no fragment manager. The close and share callbacks below do nothing on this
        // page.
        override val pageFM: FragmentManager?
            get() = null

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

        override fun requestImmersionBar(immersion: Boolean) {
            // to do nothing
        }
    }
}
