/*
 * Runs one flash-sale purchase attempt at a time. A debounced start checks eligibility through the
 * view model, shows a slide-verification dialog, opens a WebSocket queue channel, fetches a
 * purchase ticket over it and submits the order with that ticket. Progress is kept in
 * secKilBuyStep, and most stages first check that the expected previous step is current, so late
 * or duplicate results from dialogs, coroutines, the socket or the timer are dropped once the flow
 * has moved on or been reset. Socket replies are interpreted through wsActionQueue, an ordered log
 * of sent requests and acknowledgements whose last entry decides what an OK reply means. The host
 * supplies context, fragment manager, token and lifecycle through Callback, and every ending goes
 * through clear(), which resets the step, drops the host references and cancels the socket and any
 * pending resend.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.utils.AppUtils
import com.obnotro.common.widget.dialog.CommonTipDialog
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.kit.SkuAreaEnum
import com.priritia.sonkwoandroid.kit.SlideCheckerDialog
import com.priritia.sonkwoandroid.kit.state.WebSocketStateEnum
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilBuyStepEnum
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilProcessFailedInfoBean
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilProcessFailedTypeEnum
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilScenesEnum
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilWSReceiveData
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilWSSendData
import com.priritia.sonkwoandroid.mall.seckil.bean.WSActionEnum
import com.priritia.sonkwoandroid.mine.login.SlideDataBean
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Instances come only from the companion factories, which fix the scene; within this class the
 * scene only changes the page names reported by tracker.
 */
class SecKilProcessHandler private constructor(val secKilScene: SecKilScenesEnum) {

    /**
     * The 40 000 ms queue limit is eight times the 5000 ms re-fetch interval, so a client kept in
     * WAIT gets roughly that many fetch attempts before onBuyQueuingTimeLimit fails it.
     */
    companion object {
        //点击秒杀事件，最小的触发时间间隔，兜底，1000毫秒
        private const val MIN_CALL_START_DURATION = 1000L
        //Websocket心跳时间间隔
        private const val WS_PING_INTERVAL = 20 * 1000L
        //发送获取秒杀购买凭证的消息间隔，若接收到的是WAIT消息，则5秒后发送
        private const val SEND_RE_FETCH_TICKET_MSG_INTERVAL = 5 * 1000L
        //在排队时，WS通道持续对应的时间，如果超时，多半是后台没有通知发放秒杀权限，认为失败
        private const val BUY_QUEUING_TIME_LIMIT = 40 * 1000L

        /**
         * 在秒杀大厅点击商品调用
         */
        fun createBySecKilHall(): SecKilProcessHandler {
            return SecKilProcessHandler(SecKilScenesEnum.SEC_KIL_HALL)
        }

        /**
         * 在福袋详情页调用
         */
        fun createByLuckyBagDetail(): SecKilProcessHandler {
            return SecKilProcessHandler(SecKilScenesEnum.LUCKY_BAG_DETAIL)
        }

    }

    /**
     * Implemented by the host screen and held only between startSecKilProcess and clear(); its
     * lifecycle owner decides whether dialogs may still be shown, and its token opens the socket.
     */
    interface Callback{

        /**
         * Set to true by checkBuy just before the eligibility request is launched.
         */
        var loadingView: Boolean

        val lifecycleOwnerIns: LifecycleOwner

        /**
         * When null, checkBuy and secKilBuySubmitOrder launch nothing, so the flow stays at
         * CHECK_BUY or BUY_SUBMIT_ORDER.
         */
        val secKilViewModelIns: SecKilViewModel?

        val fragmentManager: FragmentManager?

        val userToken: String?

        val context: Context

        /**
         * Called from onSubmitOrderEventReceived with the order ID plus the SKU and sale info
         * stored at start, before clear() wipes them.
         */
        fun onSecKilBuySubmitOrderSuccess(orderId: String, secKilSku: PLPItemUIData, secKilInfo: SecKilUIData)

        /**
         * Not invoked directly here; onProcessFailed hands the delegate it captured before clear()
         * to ProcessFailedAction.
         */
        fun onSecKilBuyProcessFailed(failedInfo: SecKilProcessFailedInfoBean)

    }

    /**
     * Both scopes are created lazily on first access; startSecKilProcess touches them so they
     * exist before any coroutine is launched.
     */
    private val uiScope by lazy {
        SecKilUiScopeInitializer()
    }

    private val ioScope by lazy {
        IoScopeInitializer()
    }

    /**
     * Registered on the host lifecycle at each start; when the host is destroyed the flow is torn
     * down so no later socket or coroutine result acts on a dead screen.
     */
    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            stopSecKilProcess()
        }
    }

    //防止快速重复触发
    private var lastStartTime = 0L

    /**
     * Volatile because socket listener threads, IO coroutines and the main thread all read it;
     * null means no flow is running, and most entry points then return early.
     */
    @Volatile
    internal var outerDelegate: Callback? = null

    /**
     * Set at start and nulled by clear(); callbacks check these to ignore results that arrive
     * after the flow was reset.
     */
    @Volatile
    private var currentSecKilSku: PLPItemUIData? = null

    @Volatile
    private var currentSecKilInfo: SecKilUIData? = null

    /**
     * The three dialogs are built once, with the context of the first caller, and reused by every
     * later start.
     */
    private var slideCheckerDialog: SlideCheckerDialog? = null

    private var buyQueuingDialog: SecKilBuyQueuingDialog? = null

    private var tipsDialog: CommonTipDialog? = null

    /**
     * Assigned from newWebSocket and again in onOpen; stopBuyQueuingWS nulls it after close or
     * cancel.
     */
    @Volatile
    private var secKilWebSocketIns: WebSocket? = null

    /**
     * 记录当前的WebSocket连接状态
     */
    @Volatile
    private var secKilWebSocketState: WebSocketStateEnum = WebSocketStateEnum.NONE

    /**
     * 使用Queue是因为需要记录消息发送的状态的先后关系
     */
    private val wsActionQueue: ArrayList<WSActionEnum> by lazy {
        // Used as an append-only log; only the last entry is ever read. Example: after the join is
        // acknowledged it holds SEND_JOIN, RECEIVE_JOINED, SEND_FETCH, so the next OK reply is
        // read as the ticket response.
        SecKilWsActionQueueInitializer()
    }

    /**
     * True whenever nothing has been logged, which holds right after any state change that empties
     * the log.
     */
    private val isWSActionQueueReady: Boolean
        get() = wsActionQueue.isEmpty()

    /**
     * 秒杀购买流程进度记录
     */
    @Volatile
    private var secKilBuyStep = SecKilBuyStepEnum.READY

    /**
     * Every state meaning no live channel, plus INITIALIZE at the start of a new one, empties the
     * action log so replies cannot be matched against entries from an earlier connection;
     * CONNECTING and CONNECTED keep it.
     */
    private fun setSecKilWebSocketState(value: WebSocketStateEnum) {
        secKilWebSocketState = value
        //如果连接断开，需要清除发送接收
        when (secKilWebSocketState) {
            WebSocketStateEnum.INITIALIZE,
            WebSocketStateEnum.CLOSING,
            WebSocketStateEnum.CLOSED,
            WebSocketStateEnum.ABORT,
            WebSocketStateEnum.NONE -> {
                wsActionQueue.clear()
            }
            else -> {

            }
        }
    }

    /**
     * WebSocket通道是否不再接收消息
     */
    private fun isReceiveMsgWSIdleFree(): Boolean {
        // INITIALIZE, CONNECTING and CONNECTED count as busy; CLOSING, CLOSED, ABORT and NONE
        // count as idle.
        return when (secKilWebSocketState) {
            WebSocketStateEnum.CLOSING,
            WebSocketStateEnum.CLOSED,
            WebSocketStateEnum.ABORT,
            WebSocketStateEnum.NONE -> {
                true
            }
            else -> false
        }
    }

    /**
     * 调用开始秒杀购买流程
     */
    @Synchronized
    fun startSecKilProcess(secKilSku: PLPItemUIData, callback: Callback) {
        val cst = System.currentTimeMillis()
        // Example: a start at 10 000 ms is accepted; one at 10 600 ms is only 600 ms later, below
        // 1000, so it is dropped and lastStartTime stays 10 000; one at 11 000 ms is accepted
        // again.
        if (cst - lastStartTime >= MIN_CALL_START_DURATION) {
            lastStartTime = cst
        }else{
            return
        }

        //防止连续触发，清除旧的流程闭环
        when (secKilBuyStep) {
            // Any step other than READY or FINISH means a flow is part-way, so it is torn down
            // first; its late callbacks then fail their step checks.
            SecKilBuyStepEnum.READY,
            SecKilBuyStepEnum.FINISH -> {
                //流程未开始或已结束，不需要清除
            }
            else -> {
                stopSecKilProcess()
            }
        }

        // START is set before the delegate is stored; missing sale info fails at once with the
        // default local-check failure.
        stepTo(SecKilBuyStepEnum.START)
        outerDelegate = callback
        currentSecKilSku = secKilSku
        val secKilInfo = secKilSku.secKilInfo

        if (secKilInfo == null) {
            onProcessFailed()
            return
        }
        currentSecKilInfo = secKilInfo

        //提前初始化协程作用域
        uiScope
        ioScope
        // tipsDialog is created with both cancel flags off, and dialogConfig is assigned back
        // after editing so the change applies whether the getter returns a copy or the live
        // object.
        if (slideCheckerDialog == null) {
            slideCheckerDialog = SlideCheckerDialog(callback.context)
        }
        if (buyQueuingDialog == null) {
            buyQueuingDialog = SecKilBuyQueuingDialog(callback.context)
        }
        if (tipsDialog == null) {
            tipsDialog = CommonTipDialog(callback.context).apply {
                val dc = this.dialogConfig
                dc.cancelable = false
                dc.cancelableOutside = false
                this.dialogConfig = dc
            }
        }

        val lifecycle = callback.lifecycleOwnerIns.lifecycle
        // Removing before adding keeps a single registration when the same host starts several
        // flows.
        lifecycle.removeObserver(uiHostLifecycleObserver)
        lifecycle.addObserver(uiHostLifecycleObserver)

        // The flow continues only if onCheckBuyEventReceived is later called while the step is
        // still CHECK_BUY.
        checkBuy()
    }

    /**
     * 完成后，或者避免界面退出没有机会释放秒杀资源时，需要调用，来避免回调并触发其他后续操作
     */
    fun stopSecKilProcess() {
        clear()
    }

    /**
     *   拖拽滑块的回调，且只有在可以设置显示拖拽滑块的状态下才能处理
     */
    private fun onSlideCheckerResult(result: SlideDataBean?) {
        // Results are accepted only while a flow runs and the step is SHOW_SLIDE_CHECKER; null
        // fails the flow, otherwise the dialog is hidden and the step becomes
        // ON_SLIDE_CHECKER_RESULT, which startBuyQueuingWS requires.
        if(outerDelegate == null)return
        if(currentSecKilSku == null)return
        currentSecKilInfo.let {
            if (it == null) {
                return
            }else{
                if(!checkStep(SecKilBuyStepEnum.SHOW_SLIDE_CHECKER))return
                if (result == null) {
                    onProcessFailed(SecKilProcessFailedInfoBean.createBySlideCheckerFailed(false, true))
                }else{
                    setShowSlideCheckerDialog(false)
                    stepTo(SecKilBuyStepEnum.ON_SLIDE_CHECKER_RESULT)
                    startBuyQueuingWS(result)
                }
            }
        }

    }

    /**
     *  秒杀加入下一步流程处理
     */
    private fun checkBuy(){
        // The step is set before launching so that onCheckBuyEventReceived finds CHECK_BUY;
        // without a view model or SKU the return leaves checkBuy and nothing is launched.
        stepTo(SecKilBuyStepEnum.CHECK_BUY)
        outerDelegate?.secKilViewModelIns?.let { vm ->
            (currentSecKilSku ?: return).let { sk ->
                outerDelegate?.loadingView = true
                ioScope.launch {
                    CheckBuyCoroutine(vm, sk, this@SecKilProcessHandler)(this)
                }
            }
        }
    }

    /**
     * 依赖checkBuy返回的结果，如果有权限能参与秒杀购买，那么需要显示拖拽验证框
     */
    internal fun onCheckBuyEventReceived(){
        // Ignored unless the step is still CHECK_BUY, so an eligibility result arriving after a
        // stop or restart cannot open the dialog.
        if(!checkStep(SecKilBuyStepEnum.CHECK_BUY))return
        stepTo(SecKilBuyStepEnum.POST_CHECK_BUY)
        showSlideChecker()
    }

    /**
     * 显示拖拽框
     */
    private fun showSlideChecker(){
        if(!checkStep(SecKilBuyStepEnum.POST_CHECK_BUY))return
        // A dialog needs a resumed host; otherwise the flow is cleared without any failure
        // callback.
        if(!isUIHostResumed()){
            //界面都没了，没必要再做流程
            clear()
            return
        }
        stepTo(SecKilBuyStepEnum.SHOW_SLIDE_CHECKER)
        setShowSlideCheckerDialog(true)
    }

    /**
     * 依赖建立的WS连接后返回的ticket凭证来请求买单
     */
    private fun secKilBuySubmitOrder(ticket: Map<*, *>) {
        // Reachable only right after handleWSDataReceive sets BUY_TICKET_FETCHED; moving to
        // BUY_SUBMIT_ORDER before the leave message closes the socket makes onWSClosingCheck treat
        // that close as expected.
        if(!checkStep(SecKilBuyStepEnum.BUY_TICKET_FETCHED))return
        stepTo(SecKilBuyStepEnum.BUY_SUBMIT_ORDER)
        outerDelegate?.secKilViewModelIns?.let { vm ->
            (currentSecKilSku ?: return).let { sk ->
                ioScope.launch {
                    SecKilBuySubmitOrderTask(vm, sk, ticket, this@SecKilProcessHandler)(this)
                }
            }
        }
    }

    /**
     * 最后的返回，下单成功后得到的订单ID
     */
    internal fun onSubmitOrderEventReceived(orderId: String) {
        // The returns inside the argument list leave this whole method, so if the SKU or sale info
        // was already cleared, neither the success callback nor onProcessSuccess runs.
        setShowBuyQueuingDialog(false)
        stepTo(SecKilBuyStepEnum.TO_PAY_ORDER_PAGE)
        //业务回调，之后会有付款流程，做界面跳转意味着当前秒杀流程完成
        outerDelegate?.let { outerDelegate ->
            outerDelegate.onSecKilBuySubmitOrderSuccess(orderId, currentSecKilSku ?: return, currentSecKilInfo ?: return)
        }
        onProcessSuccess()
    }

    /**
     * 秒杀流程成功完成
     */
    private fun onProcessSuccess() {
        // clear() sets READY, so FINISH must be set after it; a later start skips teardown for
        // both READY and FINISH.
        clear()
        stepTo(SecKilBuyStepEnum.FINISH)
    }

    /**
     * 秒杀流程未完成，抛出的失败
     */
    internal fun onProcessFailed(failedInfo: SecKilProcessFailedInfoBean = SecKilProcessFailedInfoBean(SecKilProcessFailedTypeEnum.LOCAL_LOGIC_CHECK_FAILED)) {
        //clear会清空这些数据，需要先保存下来
        val callback = outerDelegate
        // Both fall back to empty strings if the SKU was already cleared when this runs.
        val skuId = currentSecKilSku?.skuId
        val area = currentSecKilSku?.area
        clear()
        // The failure action runs on uiScope after clear() has reset the fields, which is why the
        // captured delegate and SKU values are passed in.
        uiScope.launch {
            ProcessFailedAction(failedInfo,this@SecKilProcessHandler,skuId.orEmpty(), area.orEmpty(), callback)(this)
        }
    }

    /**
     * 当WebSocket断开连接导致错误的检查，这是业务上需要的
     */
    private fun onWSClosingCheck(closedCode: Int) {
        // The local queue timer is cancelled on any close. Example: code 1000 while BUY_QUEUING
        // fails the flow with "1000" as detail, while the same close during BUY_SUBMIT_ORDER, or
        // after clear() set READY, is ignored.
        clearBuyQueuingLocalLimitsTimer()
        when (secKilBuyStep) {
            SecKilBuyStepEnum.FINISH,
            SecKilBuyStepEnum.READY,
            SecKilBuyStepEnum.BUY_TICKET_FETCHED,
            SecKilBuyStepEnum.BUY_SUBMIT_ORDER,
            SecKilBuyStepEnum.TO_PAY_ORDER_PAGE -> {
                //已经处理了ticket，之后的是订单流程，本地的关闭可以视为自己离开通道，不影响
            }
            else -> {
                //此情况为未正常处理到 BUY_TICKET_FETCHED，就关闭WebSocket连接，需要提示重试
                onProcessFailed(SecKilProcessFailedInfoBean.createByWSFailed(false, true, false, false, false, false, false, closedCode.toString()))
            }
        }
    }

    /**
     * WebSocket通道持续一定时间后需要处理的超时逻辑
     */
    private fun onBuyQueuingTimeLimit(){
        // Only BUY_QUEUING counts, so expiry after a ticket was fetched or after a reset has no
        // effect.
        when(secKilBuyStep){
            SecKilBuyStepEnum.BUY_QUEUING -> {
                onProcessFailed(SecKilProcessFailedInfoBean.createByWSFailed(false, false, false, false, false, false, true, null))
            }else -> {

            }
        }
    }

    /**
     * 清除当前相关内存
     */
    private fun clear() {
        // READY is set first so step checks made from here on treat the flow as ended.
        stepTo(SecKilBuyStepEnum.READY)
        currentSecKilSku = null
        currentSecKilInfo = null
        val lastDelegate = outerDelegate
        outerDelegate = null
        // The delegate is passed in because outerDelegate is already null when ClearProcessAction
        // runs on uiScope.
        uiScope.launch {
            ClearProcessAction(lastDelegate,this@SecKilProcessHandler)(this)
        }
        // The socket is cancelled without a close handshake, and the pending re-fetch is dropped
        // so no fetch is sent later.
        stopBuyQueuingWS(true)
        clearReFetchTicketJob()
    }

    private fun startBuyQueuingWS(slideCheckerResult: SlideDataBean): Boolean{
        // Exit paths differ: a wrong step returns false silently, an unmapped SKU area or missing
        // token fails the flow, a non-resumed host clears it silently, and true means a socket was
        // requested.
        if(!checkStep(SecKilBuyStepEnum.ON_SLIDE_CHECKER_RESULT))return false
        stepTo(SecKilBuyStepEnum.BUY_QUEUING)
        //实际上之前应该就是关闭的，但是还是执行了
        if(!isReceiveMsgWSIdleFree()){
            stopBuyQueuingWS(true)
        }
        setSecKilWebSocketState(WebSocketStateEnum.INITIALIZE)
        // The SKU area selects the socket endpoint; an area that parseKey cannot map fails with
        // the default local-check failure.
        val skuArea = SkuAreaEnum.parseKey(currentSecKilSku?.area)
        if (skuArea == null) {
            onProcessFailed()
            return false
        }

        (outerDelegate?.userToken)?.takeIf { it.isNotBlank() }?.let { ut ->
            "product".takeIf { it.isNotBlank() }?.let { flavor ->
                val wsUrl = if (flavor == "product") {
                    //release
                    when (skuArea) {
                        SkuAreaEnum.NATIVE -> "wss://noti.mainland-shop.example/socket/websocket"
                        SkuAreaEnum.ABROAD -> "wss://noti.overseas-shop.example/socket/websocket"
                    }
                } else {
                    //dev, staging
                    when (skuArea) {
                        SkuAreaEnum.NATIVE -> "wss://noti.mainland-shop-test.example/socket/websocket"
                        SkuAreaEnum.ABROAD -> "wss://noti.overseas-shop-test.example/socket/websocket"
                    }
                }

                // The token is sent both as a query parameter and as a Bearer header, and the "_"
                // header carries the current time in milliseconds.
                val request = Request.Builder()
                    .url("$wsUrl?token=$ut&vsn=2.0.0") //vsn=2.0.0 是服务器要求的协议版本格式
                    .header("locale", "js")
                    .header("obnotro_version", AppUtils.getAppVersionName())
                    .header("obnotro_client", "android")
                    .header("_", "${System.currentTimeMillis()}")
                    .header("Authorization", "Bearer $ut")
                    .build()

                // A new client per attempt; with a ping interval set, OkHttp sends a ping every 20
                // 000 ms and fails the socket when a pong is missed, which reaches onFailure
                // below.
                val mWebSocketClient = OkHttpClient.Builder()
                    .pingInterval(WS_PING_INTERVAL, TimeUnit.MILLISECONDS)
                    .build()

                // The resumed check after this can still abandon the attempt before any socket
                // exists.
                setSecKilWebSocketState(WebSocketStateEnum.CONNECTING)
                //显示排队弹窗，目前不需要关联WebSocket连接状态
                if(!isUIHostResumed()){
                    clear()
                    return false
                }else{
                    setShowBuyQueuingDialog(true)
                    //开始本地的排队超时计时，如果排队超过一定时间，那么就视为超时
                    startBuyQueuingLocalLimitsTimer()
                    // newWebSocket returns at once and connects asynchronously; the listener
                    // methods below run on OkHttp threads, not the main thread.
                    secKilWebSocketIns = mWebSocketClient.newWebSocket(request,object:
                        WebSocketListener() {
                        override fun onOpen(webSocket: WebSocket, response: Response) {
                            // The join request carries the slide-check result; SEND_JOIN is logged
                            // before sending so a fast reply already finds it as the last entry.
                            secKilWebSocketIns = webSocket
                            setSecKilWebSocketState(WebSocketStateEnum.CONNECTED)
                            currentSecKilInfo?.let{
                                val joinChannelMsg = SecKilWSSendData.createByJoinChannel(it,slideCheckerResult)
                                wsActionQueue.add(WSActionEnum.ACTION_SEND_JOIN)
                                webSocket.send(joinChannelMsg.buildSendDataStr)
                            }
                        }

                        /**
                         * 调用了webSocketIns.close()，会调到这里
                         */
                        override fun onClosing(
                            webSocket: WebSocket,
                            code: Int,
                            reason: String
                        ) {
                            // The outcome depends only on the step at this moment, which
                            // onWSClosingCheck examines.
                            setSecKilWebSocketState(WebSocketStateEnum.CLOSING)
                            onWSClosingCheck(code)
                        }

                        override fun onClosed(
                            webSocket: WebSocket,
                            code: Int,
                            reason: String
                        ) {
                            setSecKilWebSocketState(WebSocketStateEnum.CLOSED)
                        }

                        override fun onMessage(webSocket: WebSocket, text: String) {
                            //数据返回
                            if (secKilWebSocketState != WebSocketStateEnum.CONNECTED) return
                            text.takeIf { it.isNotBlank() }?.let {
                                onReceiveWSMsg(it)
                            }?:let {
                                onProcessFailed(SecKilProcessFailedInfoBean.createByWSFailed(false, false, true, false, false, false, false, null))
                            }

                        }

                        /**
                         * 服务器主动关闭，或者重连失败最终会失败，自动重连的时间间隔不清楚是多少，也就无法避免误杀，所以设置到最外层，当前秒杀流程开始后，超过一定的时间后不再接收通道消息，则认为WebSocket错误
                         */
                        override fun onFailure(
                            webSocket: WebSocket,
                            t: Throwable,
                            response: Response?
                        ) {
                            // Failures delivered after a close began or after stopBuyQueuingWS set
                            // NONE are not reported again; any other state becomes ABORT, which
                            // also empties the log, and the throwable's message is reported.
                            clearBuyQueuingLocalLimitsTimer() //失败后需要清除不合时宜的计时器
                            when(secKilWebSocketState){
                                WebSocketStateEnum.CLOSING,
                                WebSocketStateEnum.CLOSED,
                                WebSocketStateEnum.NONE -> {
                                    //已经关闭或正在关闭的连接不做处理
                                }
                                else -> {
                                    //收到错误回调，那么断定本地WebSocket连接错误了
                                    setSecKilWebSocketState(WebSocketStateEnum.ABORT)
                                    onProcessFailed(SecKilProcessFailedInfoBean.createByWSFailed(true, false, false, false, false, false, false, t.message))
                                }
                            }
                        }
                    })
                    return true
                }


            } ?: return false
        }?:let {
            //没有登录也视为错误
            onProcessFailed(SecKilProcessFailedInfoBean.createByUnLogin())
            return false
        }
    }

    @Synchronized
    private fun onReceiveWSMsg(wsMsg: String){
        // Synchronized on the handler, like startSecKilProcess, so each reply is handled against
        // the action log as one unit.
        val msgModel = SecKilWSReceiveData.tryFromWSMsg(wsMsg)
        msgModel?.let {
            handleWSDataReceive(it)
        }?:let {
            //服务器返回的数据格式异常了
            onProcessFailed(
                SecKilProcessFailedInfoBean.createByWSFailed(
                    false, false, false, true, false, false,
                    false, null
                )
            )
        }
    }

    private fun handleWSDataReceive(wsMsg: SecKilWSReceiveData){
        // With an empty log, as after any state change that cleared it, the reply is ignored.
        val lastAction = wsActionQueue.lastOrNull() ?: return
        if (wsMsg.isOkMsg()) {
            when (lastAction) {
                WSActionEnum.ACTION_SEND_JOIN -> {
                    // Join accepted: the fetch request is logged and sent straight away on the
                    // same socket.
                    wsActionQueue.add(WSActionEnum.ACTION_RECEIVE_JOINED)
                    currentSecKilInfo.let {
                        it ?: return
                        val fetchTicketMsg = SecKilWSSendData.createByFetchTicket(it)
                        wsActionQueue.add(WSActionEnum.ACTION_SEND_FETCH)
                        secKilWebSocketIns?.send(fetchTicketMsg.buildSendDataStr)
                    }
                }
                WSActionEnum.ACTION_SEND_FETCH -> {
                    // Example: log SEND_JOIN, RECEIVE_JOINED, SEND_FETCH plus an OK reply with a
                    // ticket: RECEIVE_FETCHED is logged, the step becomes BUY_TICKET_FETCHED, and
                    // the order is submitted before the leave message closes the socket.
                    wsActionQueue.add(WSActionEnum.ACTION_RECEIVE_FETCHED)
                    wsMsg.response?.ticket.let { rt ->
                        rt?.let {
                            //没有排队情况，直接下一步
                            stepTo(SecKilBuyStepEnum.BUY_TICKET_FETCHED)
                            secKilBuySubmitOrder(it)
                            //先提交订单，再离开通道
                            sendLeaveWSMsg()
                        } ?: let {
                            sendLeaveWSMsg()
                            //没有拿到ticket，离开通道并返回失败
                            onProcessFailed(SecKilProcessFailedInfoBean.createByWSFailed(false, false, false, false, false, true, false, null))
                        }
                    }
                }
                // Only logged; the step does not change.
                WSActionEnum.ACTION_SEND_LEAVE -> {
                    wsActionQueue.add(WSActionEnum.ACTION_RECEIVE_LEAVED)
                }
                else -> {
                    //其他情况不处理
                }
            }
        } else {
            // WAIT counts only while the last entry is SEND_FETCH; the resend does not add to the
            // log, so repeated WAIT replies keep matching. Any other non-OK reply fails with its
            // status.
            if(wsMsg.isWaitMsg() && lastAction == WSActionEnum.ACTION_SEND_FETCH){
                //在排队，5秒后重发拿ticket
                handleOnReceivedFetchTicketWaitMsg()
            }else{
                //其他消息不支持的，都退出
                onProcessFailed(SecKilProcessFailedInfoBean.createByWSFailed(false, false, false, false, true, false, false, wsMsg.status?:"null status"))
            }
        }
    }

    private fun sendReFetchTicketMsg(){
        // The resend happens only if the flow is still queuing and the last logged action is still
        // the fetch, so a reset or closed channel during the delay stops it.
        clearReFetchTicketJob()
        if(secKilBuyStep != SecKilBuyStepEnum.BUY_QUEUING)return
        if(wsActionQueue.lastOrNull() != WSActionEnum.ACTION_SEND_FETCH)return
        if(wsActionQueue.lastOrNull() == WSActionEnum.ACTION_SEND_FETCH){
            currentSecKilInfo.let {
                it ?: return
                val fetchTicketMsg = SecKilWSSendData.createByFetchTicket(it)
                secKilWebSocketIns?.send(fetchTicketMsg.buildSendDataStr)
            }
        }
    }

    /**
     * 发送排队离开通道的消息，具体的离开和WebSocket的结束是前后关系，有需要可以做好这个地方的ack
     */
    private fun sendLeaveWSMsg(){
        // Nothing is sent once the sale info is cleared. Otherwise the normal close that follows
        // sets NONE, which empties the log, including the SEND_LEAVE just added.
        currentSecKilInfo.let {
            it ?: return
            val leaveChannelMsg = SecKilWSSendData.createByLeaveChannel(it)
            wsActionQueue.add(WSActionEnum.ACTION_SEND_LEAVE)
            secKilWebSocketIns?.send(leaveChannelMsg.buildSendDataStr)
            stopBuyQueuingWS()
        }
    }

    /**
     * 服务器返回了排队的消息，延时后重新发送获取ticket的消息
     */
    private fun handleOnReceivedFetchTicketWaitMsg(){
        clearReFetchTicketJob()
        // Runs on its own IO scope rather than ioScope and is reached only through
        // reFetchTicketJob; clearing first keeps a single pending resend.
        reFetchTicketJob = CoroutineScope(Dispatchers.IO).launch {
            delay(SEND_RE_FETCH_TICKET_MSG_INTERVAL)
            if (!isActive) return@launch
            sendReFetchTicketMsg()
        }
    }

    private var reFetchTicketJob: Job? = null

    /**
     * A no-op when no resend is pending.
     */
    private fun clearReFetchTicketJob(){
        try {
            reFetchTicketJob?.cancel()
        }catch (e: Exception){

        }finally {
            reFetchTicketJob = null
        }
    }

    /**
     * immediately uses cancel(), which discards queued frames; otherwise close(1000, null) sends a
     * normal-closure frame after queued messages, falling back to cancel() if it throws. Either
     * way the reference is dropped and NONE set at once, without waiting for close callbacks.
     */
    private fun stopBuyQueuingWS(immediately:Boolean  = false){
        clearBuyQueuingLocalLimitsTimer()
        if(immediately){
            try {
                secKilWebSocketIns?.cancel()
            }catch (e: Exception){

            }
        }else{
            try {
                secKilWebSocketIns?.close(1000, null)
            }catch (e: Throwable){
                try {
                    secKilWebSocketIns?.cancel()
                }catch (e: Exception){

                }
            }
        }
        secKilWebSocketIns = null
        setSecKilWebSocketState(WebSocketStateEnum.NONE)

    }

    /**
     * WebSocket通道连接成功并且排队后，在自己本地启动一个WebSocket层级的超时检测，因为数据不能够感知超时错误，所以有必要添加这个检测
     */
    private val buyQueuingLimitsTimerList: CopyOnWriteArrayList<CountDownTimer> by lazy {
        // startBuyQueuingLocalLimitsTimer clears before adding, so the list holds at most one
        // timer after it; the copy-on-write list lets socket threads clear it while another thread
        // iterates.
        BuyQueuingLimitsTimerListInitializer()
    }

    /**
     * Restarting cancels any earlier timer, so the 40 s limit counts from this call.
     */
    private fun startBuyQueuingLocalLimitsTimer(){
        clearBuyQueuingLocalLimitsTimer()
        buyQueuingLimitsTimerList.add(createBuyQueuingLocalTimer())
    }

    /**
     * Called on close, failure, stop and restart; a cancelled CountDownTimer does not reach
     * onFinish.
     */
    private fun clearBuyQueuingLocalLimitsTimer(){
        val l = buyQueuingLimitsTimerList
        l.forEach {
            try {
                it.cancel()
            }catch (e: Exception){

            }
        }
        l.clear()
    }

    /**
     * Counts 40 000 ms with 1000 ms ticks that do nothing; only onFinish matters.
     * android.os.CountDownTimer posts to a Handler on the creating thread, which needs a Looper.
     */
    private fun createBuyQueuingLocalTimer(): CountDownTimer{
        val timer =
            object : CountDownTimer(BUY_QUEUING_TIME_LIMIT, 1000L) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    this@SecKilProcessHandler.onBuyQueuingTimeLimit()
                }
            }.start()
        return timer
    }

    /**
     * Every step change goes through stepTo, and checkStep lets each stage reject callbacks that
     * arrive out of order.
     */
    private fun stepTo(step: SecKilBuyStepEnum){
        secKilBuyStep = step
    }

    private fun checkStep(expect: SecKilBuyStepEnum): Boolean{
        return secKilBuyStep == expect
    }

    /**
     * 埋点上报
     */
    internal fun tracker(
        slideCheckerVisible: Boolean = false,
        buyQueuingVisible: Boolean = false,
        ownedNeedToPayVisible: Boolean = false,
        needToCustomerSupportVisible: Boolean = false,
        ownedNeedToPayClicked: Boolean = false,
        needToCustomerSupportClicked: Boolean = false,
        secKilProcessFailed: Boolean = false,
        skuId: String? = null,
        skuArea: String? = null,
        processFailedCode: String? = null,
        processFailedMsg: String? = null
    ){
        // Precedence: any visible flag gives visitPage, else any clicked flag gives skc_tip_click,
        // else the failure flag gives skc_fal_get; with none set nothing is posted. Exceptions are
        // swallowed so reporting cannot interrupt the flow.
        try {
            val action = if(
                slideCheckerVisible || buyQueuingVisible ||
                ownedNeedToPayVisible || needToCustomerSupportVisible
            ){
                "visitPage"
            }else{
                if(ownedNeedToPayClicked || needToCustomerSupportClicked){
                    "skc_tip_click"
                }else{
                    if(secKilProcessFailed){
                        "skc_fal_get"
                    }else{
                        return
                    }
                }
            }
            // The same visibility test chooses between the scene's tip-page name and its base
            // name; e.g. buyQueuingVisible in the lucky bag scene yields sd_ti.
            val pageName: Any = when(secKilScene){
                SecKilScenesEnum.SEC_KIL_HALL -> {
                    if(
                        slideCheckerVisible || buyQueuingVisible ||
                        ownedNeedToPayVisible || needToCustomerSupportVisible
                    ){
                        "skc_ti"
                    }else{
                        "skc"
                    }
                }
                SecKilScenesEnum.LUCKY_BAG_DETAIL -> {
                    if(
                        slideCheckerVisible || buyQueuingVisible ||
                        ownedNeedToPayVisible || needToCustomerSupportVisible
                    ){
                        "sd_ti"
                    }else{
                        "sd"
                    }
                }
                //目前没有需求，秒杀只是嵌入在详情页的子功能
                SecKilScenesEnum.GAME_SKU_DETAIL -> {}
            }

            // Current SKU values win, and the arguments cover calls made after clear(); without
            // both an SKU ID and an area nothing is posted.
            val currentSkuId = currentSecKilSku?.skuId ?: skuId
            val currentSkuArea = currentSecKilSku?.area ?: skuArea
            if(currentSkuId == null || currentSkuArea == null)return
            val map = mutableMapOf<String, Any>(
                "page_name" to pageName,
                "pa01" to currentSkuId,
                "pa02" to currentSkuArea
            )
            // Only the first matching flag in this chain fills pa03 or pa04; a failure report
            // without a code is dropped.
            if(slideCheckerVisible){
                map["pa03"] = "val"
            }else if(buyQueuingVisible){
                map["pa03"] = "seq"
            }else if(ownedNeedToPayClicked){
                map["pa03"] = "立即前往"
            }else if(needToCustomerSupportClicked){
                map["pa03"] = "联系客服"
            }else if(ownedNeedToPayVisible){
                map["pa04"] = "已下单, 请前往.."
            }else if(needToCustomerSupportVisible){
                map["pa04"] = "下单错误, 请联系客服"
            }else if(secKilProcessFailed){
                map["pa03"] = (processFailedCode ?: return)
                processFailedMsg?.let{
                    map["pa04"] = it
                }
            }
            Tracker.postTrackTryDirectly(action, map)
        }catch (e: Exception){

        }
    }

    /**
     * 显示或关闭拖拽验证弹窗
     */
    internal fun setShowSlideCheckerDialog(value: Boolean){
        // Showing is skipped when the dialog is already visible or the host has no fragment
        // manager, though the tracker event is posted before the fragment manager check.
        slideCheckerDialog.let { f ->
            f ?: return
            if(value){
                if(f.isShowing)return
                tracker(slideCheckerVisible = true)
                outerDelegate?.fragmentManager.let{ fm ->
                    fm ?: return
                    f.show(null, fm,
                        object : SlideCheckerDialog.Callback {
                            // Any close of the dialog fails the flow with the manual flag set.
                            override fun onDialogClose(byManual: Boolean) {
                                //弹窗关闭，流程失败
                                onProcessFailed(
                                    SecKilProcessFailedInfoBean.createBySlideCheckerFailed(
                                        true
                                    )
                                )
                            }

                            override fun onSlideCheckerResult(
                                result: SlideDataBean?,
                                view: View
                            ) {
                                // Forwards to the handler method, which ignores results unless the
                                // step is SHOW_SLIDE_CHECKER.
                                this@SecKilProcessHandler.onSlideCheckerResult(result)
                            }
                        }
                    )
                }
            }else{
                f.dismiss()
            }
        }
    }

    /**
     * 显示或关闭排队弹窗
     */
    internal fun setShowBuyQueuingDialog(value: Boolean){
        // Same show and hide rules as the slide dialog, but with no callback.
        buyQueuingDialog.let { f ->
            f ?: return
            if(value){
                if(f.isShowing)return
                //目前的排队弹窗没有交给用户的点击事件，不用设置回调
                tracker(buyQueuingVisible = true)
                outerDelegate?.fragmentManager.let { fm ->
                    fm ?: return
                    f.show(null,fm)
                }
            }else{
                f.dismiss()
            }
        }
    }

    private fun isUIHostResumed(): Boolean{
        // False when no delegate is set; only RESUMED passes, so a started but paused host is
        // treated as gone.
        return outerDelegate?.lifecycleOwnerIns?.let {
            it.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED)
        }?:let {
            false
        }
    }

    /**
     * Does nothing until a start has created tipsDialog. The fragment manager is passed in rather
     * than read from the delegate, so it still works after clear() has dropped the delegate.
     */
    internal fun showTipDialog(msg: String,positiveText: String,fm: FragmentManager, onClickListener: (View) -> Unit){
        tipsDialog.let {
            it ?: return
            it.show(null, msg, positiveText, fm, onClickListener, null)
        }
    }

    private fun getShowBuyQueuingDialog() = false

    private fun getShowSlideCheckerDialog() = false

}
