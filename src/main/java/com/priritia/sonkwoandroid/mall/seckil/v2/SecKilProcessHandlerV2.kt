/*
 * Runs the client side of a flash-sale join. joinSecKilEvent checks the event locally, may run the
 * join-limitation dialog checker, then creates the dialogs and submits the join request on the
 * caller's coroutine scope. Server error codes map to JoinFailedCaseEnum outcomes, and some of
 * them change the event object. One code opens the slider check; a passed check is sent for auth,
 * the returned token is kept per site area, and the join is retried. Every result goes through the
 * Callback from the latest accepted call. The auth tokens live in the companion object, so all
 * handlers share them.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2

import android.content.Context
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.SecKilActionParams
import com.obnotro.base.dal.endpoints.forum.response.authPassed
import com.obnotro.base.router.routing
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.work.UserManager
import com.obnotro.common.widget.dialog.CommonAlertDialog
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.limitation.JoinLimitationChecker
import com.priritia.sonkwoandroid.mall.seckil.SecKilBuyQueuingDialog
import com.priritia.sonkwoandroid.mall.seckil.SecKilRepository
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilScenesEnum
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from the companion factories. secKilScene
 * decides whether the limitation checker runs and which page names tracking reports.
 */
class SecKilProcessHandlerV2 private constructor(val secKilScene: SecKilScenesEnum) {
    /**
     * The handler calls these getters each time it needs them, not once. A null return at any step
     * quietly stops that step without a failure callback.
     */
    interface Callback {
        fun getPageCtx(): Context?
        fun getCoroutineScopeIns(): CoroutineScope?
        fun getFragmentManagerIns(): FragmentManager?
        fun onSecKilEventJoinSuccess(event: SecKilEventUIData, orderId: String)
        fun onSecKilEventJoinFailed(
            event: SecKilEventUIData,
            failedCase: JoinFailedCaseEnum,
            errorInfo: ResponseError
        )

        /**
         * Called when the stored event or an active coroutine scope is missing, or when the slider
         * check ends without data and was not cancelled. The event argument may be null.
         */
        fun localLogicFailed(event: SecKilEventUIData?, errorInfo: ResponseError)
        /**
         * toTimePoint is device time in milliseconds. For example, a device time of 1_000_000
         * gives 1_003_000. The same value is also written into the event's waitingTimePoint.
         */
        fun needWaitingToTimePoint(
            event: SecKilEventUIData,
            toTimePoint: Long,
            errorInfo: ResponseError
        )

        /**
         * Called only from the limitation checker's all-complete path, just before the join
         * request is submitted.
         */
        fun onJoinLimitationAllComplete(event: SecKilEventUIData)
        /**
         * Called only for the lucky-bag and game-SKU scenes, when the checker reports that
         * limitations still need completing.
         */
        fun needToCompleteJoinLimitation(event: SecKilEventUIData)
    }

    /**
     * The reason passed to onSecKilEventJoinFailed. Some values come from local checks before any
     * request, others from server error codes or the limitation checker.
     */
    enum class JoinFailedCaseEnum {
        USER_UN_LOGIN,
        NEED_CHECK_USER_IDENTITY,
        EVENT_OFFLINE,
        EVENT_ON_PRE,
        EVENT_ON_POST,
        EVENT_SALE_OUT,
        PURCHASABLE_COUNT_HAS_LIMITED_IN_SEC_KIL_EVENT,
        PURCHASABLE_COUNT_HAS_LIMITED_IN_SKU,
        HAS_UN_SUPPORTED_LIMITATION,
        HAS_UN_COMPLETABLE_LIMITATION,
        HAS_COMPLETABLE_LIMITATION,
        SLIDER_CHECK_FAILED,
        CLIENT_NETWORK_TIMEOUT,
        OTHER_FAILED_CASE,
        SKU_IN_ORDER_ALREADY
    }

    /**
     * Created on first use, which is the first join or auth request, not when the handler is
     * built.
     */
    private val repository: SecKilRepository by lazy { SecKilRepository() }

    // region properties
    private var siteArea: SiteAreaEnum = SiteAreaEnum.ABROAD
    /**
     * Replaced by every accepted joinSecKilEvent call. Coroutines still running read it, and
     * outerDelegate, when they finish, so a late response reports to the most recent callback.
     */
    private var secKilEvent: SecKilEventUIData? = null
    /**
     * Held strongly until the next accepted call replaces it; no code here clears it.
     */
    private var outerDelegate: Callback? = null
    /**
     * The elapsedRealtime value, in milliseconds, of the last call that passed the debounce. It
     * starts at 0.
     */
    private var lastStartTime: Long = 0
    // endregion

    // region properties for dialog
    private var buyQueuingDialog: SecKilBuyQueuingDialog? = null
    /**
     * This dialog, the queuing dialog and tipsDialog are created once in onPostJoinLimitationCheck
     * with that call's page context. Later calls reuse them.
     */
    private var actionCheckDialog: ChuanglanActionCheckDialog? = null
    /**
     * Set up as non-cancelable, so the user must press one of its buttons.
     */
    private var tipsDialog: CommonAlertDialog? = null
    /**
     * Works as a write-only switch: the getter always returns false, so reading it says nothing
     * about visibility. Writes have no effect until buyQueuingDialog exists.
     */
    private var isShowBuyQueuingDialog: Boolean
        get() = false
        set(value) {
            val queuingDialog = buyQueuingDialog ?: return
            if (value) {
                // Keeps a second show call from stacking the dialog while it is already visible.
                if (queuingDialog.isShowing) return
                val tipsText = "正在加载中，请稍后"
                // With no fragment manager available, nothing is shown and no error is raised.
                outerDelegate?.getFragmentManagerIns()?.let {
                    queuingDialog.show(tipsText, it)
                }
            } else {
                queuingDialog.dismiss()
            }
        }
    /**
     * Same write-only pattern as above. Setting it to true records a visibility tracking event and
     * opens the check dialog with a result handler.
     */
    private var isShowSlideCheckerDialog: Boolean
        get() = false
        set(value) {
            // Does nothing before onPostJoinLimitationCheck has created the dialog.
            val slideCheckerDialog = actionCheckDialog ?: return
            if (value) {
                if (slideCheckerDialog.isShowing) return
                tracker(slideCheckerVisible = true)
                val tipsText = ""
                slideCheckerDialog.show(
                    tipsText,
                    object : ChuanglanActionCheckDialog.Callback {
                        // Read on each access, so the dialog uses the current delegate's fragment
                        // manager.
                        override val fragmentManagerIns: FragmentManager? get() {
                            return outerDelegate?.getFragmentManagerIns()
                        }

                        // There are three outcomes. With data, the result is tracked as a success
                        // and sent for auth. Without data and not cancelled, it counts as a
                        // failure. A user cancel reports nothing, and the queuing dialog was
                        // already hidden after the join response.
                        override fun onChuanglanActionCheckResult(
                            isCancel: Boolean,
                            data: ChuanglanActionCheckDialog.CheckData?,
                            errorMsg: String?,
                            bizCode: String?
                        ) {
                            if (data != null) {
                                tracker(slideCheckerSuccess = true)
                                submitSecKilAuth(data)
                            } else if (!isCancel) {
                                tracker(slideCheckerFailed = true)
                                outerDelegate?.localLogicFailed(
                                    secKilEvent,
                                    ResponseError.UnKnownError()
                                )
                            }
                        }

                    })
            } else {
                slideCheckerDialog.dismiss()
            }
        }
    // endregion

    // region public methods
    fun joinSecKilEvent(
        siteArea: SiteAreaEnum,
        event: SecKilEventUIData,
        hasCheckUserIdentity: Boolean = false,
        callback: Callback
    ) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot bypass the debounce.
        val currentTime = SystemClock.elapsedRealtime()
        // Debounce: with lastStartTime at 5000, a call at 5600 gives 600 < 1000 and is dropped
        // with no callback, while a call at 6000 is accepted. The first call passes once uptime is
        // at least 1000 ms.
        if (currentTime - lastStartTime < MIN_CALL_START_DURATION) {
            return
        } else {
            lastStartTime = currentTime
        }

        // This returns after lastStartTime was already updated, so a retry within the next second
        // is also dropped.
        if (callback.getPageCtx() == null) {
            return
        }

        // Stored before the checks, because later async steps and the dialog callbacks read these
        // fields rather than parameters.
        this.siteArea = siteArea
        this.secKilEvent = event
        this.outerDelegate = callback

        // region check now
        if (event.isHistorySecKilEvent) {
            // The checks below run in order, and the first match ends the call with one failure
            // callback. Local failures all carry UnKnownError, except the two purchase-limit
            // cases, which carry a message.
            callback.onSecKilEventJoinFailed(
                event,
                JoinFailedCaseEnum.EVENT_ON_POST,
                ResponseError.UnKnownError()
            )
            return
        }
        if (!UserManager.isLogin()) {
            callback.onSecKilEventJoinFailed(
                event,
                JoinFailedCaseEnum.USER_UN_LOGIN,
                ResponseError.UnKnownError()
            )
            return
        }
        // NATIVE requires the caller's identity check first. Moving lastStartTime back 1000 ms
        // lets the caller retry at once with hasCheckUserIdentity = true. For example, accepted at
        // 5000 gives 4000, so a retry at 5200 sees 1200 ≥ 1000 and passes.
        if (siteArea == SiteAreaEnum.NATIVE && !hasCheckUserIdentity) {
            // revert.
            lastStartTime -= MIN_CALL_START_DURATION
            callback.onSecKilEventJoinFailed(
                event,
                JoinFailedCaseEnum.NEED_CHECK_USER_IDENTITY,
                ResponseError.UnKnownError()
            )
            return
        }
        // endregion

        if (event.isInProgressEvent && event.hasSaleOut) {
            // 进行中不允许售罄时，禁止！
            callback.onSecKilEventJoinFailed(
                event,
                JoinFailedCaseEnum.EVENT_SALE_OUT,
                ResponseError.UnKnownError()
            )
            return
        }

        // The server-side branches for codes 60811 and 60621 call mark methods on the event before
        // reporting these same cases.
        if (event.purchasableCountHasLimitedInSecKilEvent) {
            callback.onSecKilEventJoinFailed(
                event,
                JoinFailedCaseEnum.PURCHASABLE_COUNT_HAS_LIMITED_IN_SEC_KIL_EVENT,
                ResponseError.UnKnownError(msg = "超过秒杀限购数量")
            )
            return
        }

        if (event.purchasableCountHasLimitedInSku) {
            callback.onSecKilEventJoinFailed(
                event,
                JoinFailedCaseEnum.PURCHASABLE_COUNT_HAS_LIMITED_IN_SKU,
                ResponseError.UnKnownError(msg = "已达限购数量")
            )
            return
        }

        if (event.hasUnsupportedJoinLimitation) {
            callback.onSecKilEventJoinFailed(
                event,
                JoinFailedCaseEnum.HAS_UN_SUPPORTED_LIMITATION,
                ResponseError.UnKnownError()
            )
            return
        }

        // The 60802 branch sets this flag to true, so a later call for the same event object stops
        // here without a request.
        if (event.hasUnCompletableJoinLimitation) {
            callback.onSecKilEventJoinFailed(
                event,
                JoinFailedCaseEnum.HAS_UN_COMPLETABLE_LIMITATION,
                ResponseError.UnKnownError()
            )
            return
        }

        // The hall scene runs the checker only when the event has a completable limitation. Codes
        // 60803 and 60804 set that flag, so a later hall attempt goes through the checker. The
        // other two scenes always run it.
        val checkJoinLimitation = when (secKilScene) {
            SecKilScenesEnum.SEC_KIL_HALL -> event.hasCompletableJoinLimitation
            SecKilScenesEnum.LUCKY_BAG_DETAIL -> true
            SecKilScenesEnum.GAME_SKU_DETAIL -> true
        }
        if (checkJoinLimitation) {
            checkToFinishJoinLimitation()
        } else {
            onPostJoinLimitationCheck()
        }
    }
    // endregion

    private fun onPostJoinLimitationCheck() {
        // Continues only while the event's sale is in progress. Otherwise it returns silently with
        // no callback.
        secKilEvent?.takeIf { it.secKilInfo.secKilInProgress() } ?: return
        val pageCtx = outerDelegate?.getPageCtx() ?: return
        // 【1】确保 dialog 被初始化
        if (actionCheckDialog == null) {
            // Dialogs are bound to the first page context seen. A later call from another page
            // still reuses these instances.
            actionCheckDialog = ChuanglanActionCheckDialog(pageCtx)
        }
        if (buyQueuingDialog == null) {
            buyQueuingDialog = SecKilBuyQueuingDialog(pageCtx)
        }
        if (tipsDialog == null) {
            // dialogConfig is read, changed and assigned back, so the changes take effect through
            // the property setter.
            tipsDialog = CommonAlertDialog(pageCtx).apply {
                val dialogConfig = this.dialogConfig
                dialogConfig.cancelable = false
                dialogConfig.cancelableOutside = false
                this.dialogConfig = dialogConfig
            }
        }
        // 【2】提交秒杀申请
        joinSecKilEventInternal()
    }

    /**
     * Used for code 60805. Its only outcomes are the two buttons: contact support through an
     * external route, or go home to the main activity with a landing-tab extra. No failure
     * callback is sent.
     */
    private fun showMayScriptTipDialog(event: SecKilEventUIData) {
        val tipsDialog = tipsDialog ?: return
        val messageText: CharSequence = "账号异常，下单失败~"
        val fragmentIns = outerDelegate?.getFragmentManagerIns() ?: return
        tipsDialog.show(
            null,
            messageText,
            false,
            "联系客服",
            "返回首页",
            fragmentIns,
            null,
            {
                outerDelegate?.getPageCtx()?.routing("https://help.example/mobile/")
            },
            {
                outerDelegate?.getPageCtx()?.routing(
                    "/appui/home/MainActivity",
                    bundleOf("key_page_landing_tab" to 11)
                )
            }
        )
    }

    /**
     * Submits the join. It is reached after the checks pass, and again after a passed slider auth,
     * which is when a stored token exists.
     */
    private fun joinSecKilEventInternal() {
        val localCurSecKilEvent = secKilEvent ?: run {
            outerDelegate?.localLogicFailed(null, ResponseError.UnKnownError())
            return
        }

        // An inactive scope, for example one cancelled with its page, reports localLogicFailed and
        // sends nothing.
        val coroutine =
            outerDelegate?.getCoroutineScopeIns()?.takeIf { it.isActive } ?: run {
                outerDelegate?.localLogicFailed(this.secKilEvent, ResponseError.UnKnownError())
                return
            }

        // Shown before the request starts and hidden once any response arrives, before the
        // response is handled.
        isShowBuyQueuingDialog = true

        coroutine.launch {
            // The token is read when the coroutine runs and may be null if none is stored for this
            // site area.
            val apiResp = repository.joinSecKilEventSubmitOrder(
                SecKilActionParams.createByJoin(
                    siteArea = siteArea,
                    eventId = localCurSecKilEvent.getSecKilEventId(),
                    authToken = when (siteArea) {
                        SiteAreaEnum.NATIVE -> joinSecKilEventAuthToken_NATIVE
                        SiteAreaEnum.ABROAD -> joinSecKilEventAuthToken_ABROAD
                    }
                )
            )
            isShowBuyQueuingDialog = false

            // Success needs a non-blank orderId. A missing or blank id with no responseError
            // reports OTHER_FAILED_CASE with UnKnownError.
            val orderId =
                apiResp.takeSuccessful?.data?.orderId?.takeIf { it.isNotBlank() } ?: run {
                    // error logic
                    val responseError = apiResp.responseError ?: run {
                        // LocalError(UnKnownError)
                        outerDelegate?.onSecKilEventJoinFailed(
                            localCurSecKilEvent,
                            JoinFailedCaseEnum.OTHER_FAILED_CASE,
                            ResponseError.UnKnownError()
                        )
                        return@launch
                    }
                    // ApiError
                    when (responseError) {
                        is ResponseError.NetworkTimeoutError -> {
                            // Timeouts are checked first, so they never reach the error-code
                            // mapping.
                            outerDelegate?.onSecKilEventJoinFailed(
                                localCurSecKilEvent,
                                JoinFailedCaseEnum.CLIENT_NETWORK_TIMEOUT,
                                responseError
                            )
                        }

                        else -> {
                            // Several branches change the event so that the next join takes a
                            // different path. Code 60800 is the only branch that reports nothing:
                            // it opens the slider dialog, and the flow continues in that dialog's
                            // result handler.
                            when (responseError.code) {
                                "60801" -> {
                                    // 滑块校验失败，清除授权 token
                                    when (siteArea) {
                                        // Clearing the stored token means the next join is sent
                                        // without this site area's token until a slider auth
                                        // passes again.
                                        SiteAreaEnum.NATIVE -> {
                                            joinSecKilEventAuthToken_NATIVE = null
                                        }

                                        SiteAreaEnum.ABROAD -> {
                                            joinSecKilEventAuthToken_ABROAD = null
                                        }
                                    }
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.SLIDER_CHECK_FAILED,
                                        responseError
                                    )
                                }

                                "60601" -> {
                                    // 重复参与活动(参与成功，但未支付的订单)
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.SKU_IN_ORDER_ALREADY,
                                        responseError
                                    )
                                }

                                "60621" -> {
                                    // 已达限购数量
                                    localCurSecKilEvent.markPurchasableCountHasLimitedInSku()
                                    // The mark call comes before the callback, so the callee
                                    // already sees the updated event.
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.PURCHASABLE_COUNT_HAS_LIMITED_IN_SKU,
                                        responseError
                                    )
                                }

                                "60800" -> {
                                    // 需要校验！开始滑块
                                    // 【3.1】打开对话框
                                    isShowSlideCheckerDialog = true
                                }

                                "60802" -> {
                                    // 参与条件无法完成
                                    localCurSecKilEvent.hasUnCompletableJoinLimitation = true
                                    // Repeats the local HAS_UN_COMPLETABLE_LIMITATION outcome, now
                                    // with the server's error attached.
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.HAS_UN_COMPLETABLE_LIMITATION,
                                        responseError
                                    )
                                }

                                "60803", "60804" -> {
                                    // 等同于现场校验、且校验失败
                                    localCurSecKilEvent.hasCompletableJoinLimitation = true
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.HAS_COMPLETABLE_LIMITATION,
                                        responseError
                                    )
                                }

                                "60805" -> {
                                    // Only the tips dialog is shown here; the delegate gets no
                                    // callback for this code.
                                    showMayScriptTipDialog(localCurSecKilEvent)
                                }

                                "60806" -> {
                                    // 活动未开始！
                                    localCurSecKilEvent.secKilPeriodStatus = PeriodStatusEnum.ON_PRE_PERIOD
                                    // The three period branches below change secKilPeriodStatus
                                    // before the callback, so the delegate can redraw the event
                                    // from its own state.
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.EVENT_ON_PRE,
                                        responseError
                                    )
                                }

                                "60807" -> {
                                    // 活动已结束！
                                    localCurSecKilEvent.secKilPeriodStatus = PeriodStatusEnum.ON_POST_PERIOD
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.EVENT_ON_POST,
                                        responseError
                                    )
                                }

                                "60808" -> {
                                    // 活动已下线
                                    localCurSecKilEvent.secKilPeriodStatus = PeriodStatusEnum.UNKNOWN
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.EVENT_OFFLINE,
                                        responseError
                                    )
                                }

                                "60809" -> {
                                    // 秒杀活动已售罄
                                    localCurSecKilEvent.markSecKilSaleOut()
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.EVENT_SALE_OUT,
                                        responseError
                                    )
                                }

                                "60810" -> {
                                    // 订单尚未出现在待付款列表中，等待 3 秒
                                    tracker(secKillNeedThreeSecondWait = true)
                                    // For example, a device time of 1_000_000 plus 3000 gives
                                    // 1_003_000. This is a wait request, not a failure, so
                                    // onSecKilEventJoinFailed is not called.
                                    val toTimePoint = getDeviceTimeMs() + LIMITED_WAIT_TIME_MS
                                    localCurSecKilEvent.waitingTimePoint = toTimePoint
                                    outerDelegate?.needWaitingToTimePoint(
                                        localCurSecKilEvent,
                                        toTimePoint,
                                        responseError
                                    )
                                }

                                "60811" -> {
                                    // 超过秒杀限购数量
                                    localCurSecKilEvent.markPurchasableCountHasLimitedInSecKilEvent()
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.PURCHASABLE_COUNT_HAS_LIMITED_IN_SEC_KIL_EVENT,
                                        responseError
                                    )
                                }

                                else -> {
                                    outerDelegate?.onSecKilEventJoinFailed(
                                        localCurSecKilEvent,
                                        JoinFailedCaseEnum.OTHER_FAILED_CASE,
                                        responseError
                                    )
                                }
                            }
                        }
                    }
                    // Ends the coroutine so that the success callback below runs only when a valid
                    // orderId exists.
                    return@launch
                }

            // region joinEventSuccessFul
            outerDelegate?.onSecKilEventJoinSuccess(localCurSecKilEvent, orderId)
            // endregion
        }
    }

    // region sub functions
    private fun submitSecKilAuth(data: ChuanglanActionCheckDialog.CheckData) {
        // Uses the same guards as joinSecKilEventInternal: a missing event or inactive scope
        // reports localLogicFailed and sends nothing.
        val localCurSecKilEvent = secKilEvent ?: run {
            outerDelegate?.localLogicFailed(null, ResponseError.UnKnownError())
            return
        }

        val coroutine =
            outerDelegate?.getCoroutineScopeIns()?.takeIf { it.isActive } ?: run {
                outerDelegate?.localLogicFailed(localCurSecKilEvent, ResponseError.UnKnownError())
                return
            }

        // On a passed auth it is not hidden here. joinSecKilEventInternal sets it again, which
        // does nothing while it is visible, and hides it after the join response.
        isShowBuyQueuingDialog = true

        coroutine.launch {
            val apiResp = repository.submitSecKilAuth(
                siteArea,
                localCurSecKilEvent.getSecKilEventId(),
                data.asApiData
            )
            // Counts as passed only when the response succeeds and authPassed is true. The token
            // is then stored for this site area, where all handler instances can see it.
            apiResp.takeSuccessful?.data?.takeIf { it.authPassed }?.let { submitAuth ->
                when (siteArea) {
                    SiteAreaEnum.NATIVE -> {
                        joinSecKilEventAuthToken_NATIVE = submitAuth.authResultToken
                    }
                    SiteAreaEnum.ABROAD -> {
                        joinSecKilEventAuthToken_ABROAD = submitAuth.authResultToken
                    }
                }
                // The retry reads the token stored just above. If the server answers 60800 again,
                // the slider dialog opens again, and the loop continues for as long as the user
                // passes checks.
                joinSecKilEventInternal()
                return@launch
            }
            isShowBuyQueuingDialog = false

            // Any auth failure clears this site area's token, so the next join request carries
            // none.
            when (siteArea) {
                SiteAreaEnum.NATIVE -> joinSecKilEventAuthToken_NATIVE = null
                SiteAreaEnum.ABROAD -> joinSecKilEventAuthToken_ABROAD = null
            }
            val error = apiResp.responseError
            if (error is ResponseError.NetworkTimeoutError) {
                outerDelegate?.onSecKilEventJoinFailed(
                    localCurSecKilEvent,
                    JoinFailedCaseEnum.CLIENT_NETWORK_TIMEOUT,
                    error
                )
                return@launch
            }

            // Covers every non-timeout failure, including a successful response with authPassed
            // false, which has no responseError and so gets UnKnownError.
            outerDelegate?.onSecKilEventJoinFailed(
                localCurSecKilEvent,
                JoinFailedCaseEnum.SLIDER_CHECK_FAILED,
                error ?: ResponseError.UnKnownError()
            )
        }
    }

    /**
     * Runs the dialog-based limitation checker. It ends in onPostJoinLimitationCheck when the list
     * is empty, missing or fully complete; otherwise it ends in a failure callback or a
     * needs-completion notice.
     */
    private fun checkToFinishJoinLimitation() {
        val event = secKilEvent ?: return
        val checkerDelegate = outerDelegate ?: return
        val pageCtx = checkerDelegate.getPageCtx() ?: return
        // A new checker is built on every call; no checker is kept between attempts.
        val checker = JoinLimitationChecker.DialogChecker(pageCtx)

        // 参与条件查询参数
        val queries = event.joinLimitations?.takeIf { it.isNotEmpty() }?.map {
            // One query per limitation, each carrying the event's SKU id and that limitation's
            // kind and value.
            JoinLimitationChecker.Query(event.secKilSkuId, it.limitationKind, it.checkValue)
        } ?: run {
            // With no limitations to check, the flow goes straight to submission.
            onPostJoinLimitationCheck()
            return
        }

        checker.checkJoinLimitations(queries, callback = object : JoinLimitationChecker.DialogChecker.Callback {
            // Read each time through the current delegate, so the checker follows a replaced
            // callback.
            override val coroutineScopeIns: CoroutineScope? get() {
                return outerDelegate?.getCoroutineScopeIns()
            }

            override val fragmentManagerIns: FragmentManager? get() {
                return outerDelegate?.getFragmentManagerIns()
            }

            // Maps the checker's loading state onto the queuing dialog. As with the handler's own
            // flags, the getter always returns false.
            override var limitationDialogCheckerLoading: Boolean
                set(isLoading) {
                isShowBuyQueuingDialog = isLoading
            }

                get() {
                return false
            }

            // The hall scene returns false without notifying anyone. The detail scenes notify the
            // delegate first and return true.
            override fun limitationDialogCheckNeedToComplete(checkResultList: List<JoinLimitationChecker.Result>): Boolean {
                return when (secKilScene) {
                    SecKilScenesEnum.SEC_KIL_HALL -> false
                    SecKilScenesEnum.LUCKY_BAG_DETAIL -> {
                        outerDelegate?.needToCompleteJoinLimitation(event)
                        true
                    }
                    SecKilScenesEnum.GAME_SKU_DETAIL -> {
                        outerDelegate?.needToCompleteJoinLimitation(event)
                        true
                    }
                }
            }

            // The delegate is notified before submission begins, and submission still rechecks
            // that the sale is in progress.
            override fun limitationDialogCheckAllComplete(checkResultList: List<JoinLimitationChecker.Result>) {
                outerDelegate?.onJoinLimitationAllComplete(event)
                onPostJoinLimitationCheck()
            }

            // The checker's three failure hooks map one-to-one onto the failure cases. Only the
            // general failure passes the checker's own error through.
            override fun limitationDialogCheckHasUnsupported() {
                outerDelegate?.onSecKilEventJoinFailed(
                    event,
                    JoinFailedCaseEnum.HAS_UN_SUPPORTED_LIMITATION,
                    ResponseError.UnKnownError()
                )
            }

            override fun limitationDialogCheckHasUnCompletable() {
                outerDelegate?.onSecKilEventJoinFailed(
                    event,
                    JoinFailedCaseEnum.HAS_UN_COMPLETABLE_LIMITATION,
                    ResponseError.UnKnownError()
                )
            }

            override fun limitationDialogCheckFailed(reason: ResponseError) {
                outerDelegate?.onSecKilEventJoinFailed(
                    event, JoinFailedCaseEnum.OTHER_FAILED_CASE, reason
                )
            }
        })
    }
    // endregion

    companion object {

        /**
         * The text shown for network timeouts, defined here as a public constant.
         */
        const val CLIENT_NETWORK_TIMEOUT_TIP_MSG = "活动过于火爆，请稍后重试"
        /**
         * 3000 ms, added to device time when code 60810 asks the client to wait.
         */
        private const val LIMITED_WAIT_TIME_MS = 3000L

        // region companion properties
        private const val MIN_CALL_START_DURATION = 1000L // 1s.
        // endregion

        fun createBySecKilHall(): SecKilProcessHandlerV2 =
            SecKilProcessHandlerV2(SecKilScenesEnum.SEC_KIL_HALL)

        fun createByLuckyBagDetail(): SecKilProcessHandlerV2 =
            SecKilProcessHandlerV2(SecKilScenesEnum.LUCKY_BAG_DETAIL)

        fun createByGameSkuDetail(): SecKilProcessHandlerV2 =
            SecKilProcessHandlerV2(SecKilScenesEnum.GAME_SKU_DETAIL)

        /**
         * Process-wide and shared by every handler instance, one token per site area. It is
         * cleared on auth failure, on code 60801, and by onLoginStateChanged.
         */
        private var joinSecKilEventAuthToken_NATIVE: String? = null
        private var joinSecKilEventAuthToken_ABROAD: String? = null
        /**
         * Clears both tokens, so a token obtained under one login state is never sent after that
         * state changes.
         */
        fun onLoginStateChanged() {
            joinSecKilEventAuthToken_NATIVE = null
            joinSecKilEventAuthToken_ABROAD = null
        }
    }

    // region tracker
    private fun tracker(
        slideCheckerVisible: Boolean = false,
        slideCheckerSuccess: Boolean = false,
        slideCheckerFailed: Boolean = false,
        secKillNeedThreeSecondWait: Boolean = false
    ) {
        // Any exception while building or posting the event is caught and ignored, so tracking can
        // never break the join flow.
        try {
            // [1] 行为名
            val behaviorName = when {
                // The first true flag wins, in this order: visible, failed, success, wait. With no
                // flag set, the function returns without reporting.
                slideCheckerVisible -> "visitPage"
                slideCheckerFailed -> "skc_fal_get"
                slideCheckerSuccess -> "skc_suc_get"
                secKillNeedThreeSecondWait -> "sec_wait_get"
                else -> return
            }

            // [2] 页面名
            val pageName = when (secKilScene) {
                // The page-name prefix comes from the scene, with a different suffix only for the
                // visibility event.
                SecKilScenesEnum.SEC_KIL_HALL -> if (slideCheckerVisible) "skc_ti" else "skc"
                SecKilScenesEnum.LUCKY_BAG_DETAIL -> if (slideCheckerVisible) "sd_ti" else "sd"
                SecKilScenesEnum.GAME_SKU_DETAIL -> if (slideCheckerVisible) "sd_ti" else "sd"
            }

            // [3] 商品信息
            val skuInfo = this.secKilEvent?.rawSku?.let {
                "pa01" to (it.skuId ?: return)
            }
            // let is inline, so a return inside it leaves tracker itself. A missing SKU, skuId or
            // area sends no event at all.
            val areaInfo = this.secKilEvent?.rawSku?.let {
                "pa02" to (it.area ?: return)
            }

            // [4] 上报
            val params = mutableMapOf(
                "page_name" to pageName,
                skuInfo?.let { it.first to it.second } ?: return,
                areaInfo?.let { it.first to it.second } ?: return
            )
            // Posted with exactly three parameters: page_name, plus the SKU id and area under
            // their short keys.
            Tracker.postTrackTryDirectly(
                behaviorName,
                params
            )
        } catch (ex: Exception) {
            // do nothing
        }
    }
    // endregion
}
