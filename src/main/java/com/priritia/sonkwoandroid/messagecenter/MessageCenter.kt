package com.priritia.sonkwoandroid.messagecenter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obnotro.base.utils.AppUtils
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.sonkwoandroid.kit.MessageUIData
import com.priritia.sonkwoandroid.kit.MsgKindEnum
import com.priritia.sonkwoandroid.main.model.MainViewModel
import com.priritia.sonkwoandroid.messagecenter.bean.AppInsetMsgAllList
import com.priritia.sonkwoandroid.messagecenter.bean.AppInsetMsgBean
import com.priritia.sonkwoandroid.messagecenter.bean.AppInsetMsgDayEjectRecording
import com.priritia.sonkwoandroid.messagecenter.bean.RobotMsgSettings
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object MessageCenter {
    private val playLocker = Object()
    private val msgQueueLocker = Object()
    private val msgWSLocker = Object()
    private val robotMsgSettingsLocker = Object()

    private const val FIRST_MSG_DISPLAY_DELAY = 2000L
    private const val MSG_DISPLAY_INTERVAL = 30000L
    private const val MSG_WS_PING_INTERVAL = 30000L

    @Volatile
    private var mcState: Lifecycle.State = Lifecycle.State.INITIALIZED

    @Volatile
    private var hasMsgConsumed = false

    @Volatile
    private var lastMsgConsumedTime = 0L

    @Volatile
    private var receiveMsgWebSocketInstance: WebSocket? = null

    @Volatile
    private var receiveMsgWebSocketState = WebSocketStateEnum.NONE

    // The unread list and the observer init put on it, taken off again by stop()
    @Volatile
    private var unreadMsgObserving: Pair<LiveData<AppInsetMsgAllList>, Observer<AppInsetMsgAllList>>? = null

    private fun isMCCreated(): Boolean {
        return when (mcState) {
            Lifecycle.State.DESTROYED, Lifecycle.State.INITIALIZED -> {
                false
            }
            else -> {
                true
            }
        }
    }

    private fun setMCCreated(value: Boolean) {
        mcState = if (value) Lifecycle.State.CREATED else Lifecycle.State.INITIALIZED
    }

    private val isMCRunning: Boolean
        get() {
            return when (mcState) {
                Lifecycle.State.RESUMED -> true
                else -> false
            }

        }

    private fun setMCRunning(value: Boolean) {
        mcState = if (value) Lifecycle.State.RESUMED else Lifecycle.State.STARTED
    }

    // A socket may only be (re)started when it is not already initializing, connecting or connected
    private fun isReceiveMsgWSIdleFree(): Boolean {
        return when (receiveMsgWebSocketState) {
            WebSocketStateEnum.NONE,
            WebSocketStateEnum.CLOSING,
            WebSocketStateEnum.CLOSED,
            WebSocketStateEnum.ABORT -> true
            else -> false
        }
    }

    @Synchronized
    fun init(callback: Callback, withPlay: Boolean = false): Boolean {
        // Re-initialising first tears down the previous socket, queue, looper and unread-list
        // observer. This keeps one instance from serving two callbacks.
        if (isMCCreated()) {
            stop()
        }
        // The delegate is stored even for a logged-out user, but the state is reset by stop() and
        // init returns false.
        outerDelegate = callback
        if (!callback.isUserLogin) {
            stop()
            return false
        }
        setMCCreated(true)
        (callback.context as? LifecycleOwner)?.let {
            val unreadMsgList = callback.mainViewModel.getUnReadAppInsetMsgList()
            unreadMsgList.observe(it, Observer<AppInsetMsgAllList> { msgResp ->
                synchronized(robotMsgSettingsLocker) {
                    // The settings map is cleared and refilled under the lock. tryParseAppInsetMsg
                    // reads this map, so it must be rebuilt before the list below is parsed.
                    robotMsgSettingsMap.clear()
                    msgResp.autoLimit?.forEach { settings ->
                        settings.kindStr?.takeIf { kindStr ->
                            kindStr.isNotBlank()
                        }?.let { kindStr ->
                            robotMsgSettingsMap[kindStr] = settings
                        }
                    }
                    msgEjectRecording.updateMsgWeightSettings(msgResp.weightLimit)
                }
                (msgResp.reviewList.orEmpty() + msgResp.noticeList.orEmpty() + msgResp.atList.orEmpty() + msgResp.gxmList.orEmpty()).let { ls -> tryParseAppInsetMsgData(ls) }.let { ls -> msgSort(ls) }.firstOrNull()?.let { first ->
                    handleMsgJoin(listOf(first))
                }
            }.also { observer -> unreadMsgObserving = unreadMsgList to observer })
        }
        startReceiveMsgWS()
        if (withPlay) tryPlay()
        return true
    }

    fun tryPlay() {
        // The lock makes the check-and-set of RESUMED atomic, so two concurrent calls cannot both
        // pass this point. The looper and socket start after the lock is released.
        synchronized(playLocker) {
            if (!isMCCreated()) {
                return
            }
            if (isMCRunning) {
                return
            }
            val enable = outerDelegate?.isAppInsetMsgEnable
            if (enable != true) {
                return
            }
            setMCRunning(true)
        }
        // A paused or stopped looper has a null or cancelled job, so it is started again here. An
        // active job is reused rather than doubled.
        if (displayLooperJob?.isActive != true) {
            startMsgDisplayLooper()
        }
        if (isReceiveMsgWSIdleFree()) {
            startReceiveMsgWS()
        }
    }

    fun pause() {
        if (!isMCCreated()) {
            return
        }
        stopDisplayLooper()
    }

    fun stop() {
        lastMsgConsumedTime = 0
        hasMsgConsumed = false
        // stop() may run off the main thread, and LiveData takes observers off on the main thread only
        unreadMsgObserving?.let { (list, observer) -> GlobalScope.launch(Dispatchers.Main) { list.removeObserver(observer) } }
        unreadMsgObserving = null
        clearMsg()
        stopDisplayLooper()
        stopReceiveMsgWS()
        setMCCreated(false)
    }

    // Stable sorts: the last key applied is the primary order
    private fun msgSort(list: List<MessageUIData>): List<MessageUIData> {
        // Stable sorts: sorting by createdAt first and then by weight gives weight-descending
        // order, with ties broken newest first. Example: weights 2,5,5 created at 10,20,30 order
        // as (5,30),(5,20),(2,10).
        return list
            .sortedByDescending { it.createdTime }
            .sortedByDescending { it.msgWeight }
    }

    private fun handleMsgJoin(msgList: List<MessageUIData>) {
        if (msgList.isEmpty()) {
            return
        }
        synchronized(msgQueueLocker) {
            // The queue is re-sorted as a whole on every join, so the head is always the
            // highest-weight, newest message. This holds only as long as every insert goes through
            // here.
            msgSort(
                mutableListOf<MessageUIData>().apply {
                    this.addAll(displayMsgList)
                    this.addAll(msgList)
                })
                .let {
                    displayMsgList.clear()
                    displayMsgList.addAll(it)
                }
        }
        // Playback starts only when there is a queued message and the caller reports its scene as
        // active.
        if (hasMsg) {
            if (outerDelegate?.checkScenesActive() == true) {
                tryPlay()
            }
        }
    }

    private fun handleMsgRemove(target: MessageUIData) {
        synchronized(msgQueueLocker) {
            displayMsgList.remove(target)
        }
    }

    private fun nextMsg(): MessageUIData? {
        synchronized(msgQueueLocker) {
            return displayMsgList.firstOrNull()
        }
    }

    private fun clearMsg() {
        synchronized(msgQueueLocker) {
            displayMsgList.clear()
        }
    }

    @Volatile
    private var displayLooperJob: Job? = null
    private val hasMsg: Boolean
        get() = displayMsgList.isNotEmpty()

    private fun startMsgDisplayLooper() {
        if (!isMCRunning) {
            return
        }
        // The first message waits FIRST_MSG_DISPLAY_DELAY (2 s). After that, one queue head is
        // offered every MSG_DISPLAY_INTERVAL (30 s).
        displayLooperJob = GlobalScope.launch(Dispatchers.IO) {
            delay(FIRST_MSG_DISPLAY_DELAY)
            while (isActive) {
                nextMsg()?.let { msg ->
                    val consumed = withContext(Dispatchers.Main) {
                        outerDelegate?.onNewMsg(msg) == true
                    }
                    if (consumed) {
                        handleMsgRemove(msg)
                        hasMsgConsumed = true
                        lastMsgConsumedTime = System.currentTimeMillis()
                    }
                }
                delay(MSG_DISPLAY_INTERVAL)
            }
        }
    }

    private fun stopDisplayLooper() {
        // Setting the state to STARTED keeps isMCCreated true, so tryPlay can resume after a
        // pause. stop() then overwrites the state back to INITIALIZE.
        setMCRunning(false)
        try {
            displayLooperJob?.cancel()
        } catch (_: Throwable) {
        }
        displayLooperJob = null
    }

    private fun startReceiveMsgWS(): Boolean {
        synchronized(msgWSLocker) {
            if (!isReceiveMsgWSIdleFree()) {
                return false
            }
            receiveMsgWebSocketState = WebSocketStateEnum.INITIALIZE
        }
        // The environment name is fixed, so the production endpoint is always chosen. The null
        // branch only returns after the state has been set to INITIALIZE, and that state does not
        // count as idle, which blocks later starts until stopReceiveMsgWS resets it.
        val wsStr = "product".takeIf { it.isNotBlank() }?.let { env ->
            if (env == "product") "wss://msg.shop.example/ws/message" else "wss://msg.shop-test.example/ws/message"
        } ?: run {
            return false
        }
        // A missing or blank token tears the socket down instead of leaving it in INITIALIZE. That
        // resets the state to NONE, so a later login can start the socket again.
        val token = if (outerDelegate?.isUserLogin == true) {
            outerDelegate?.userToken?.takeIf {
                it.isNotBlank()
            } ?: run {
                stopReceiveMsgWS()
                return false
            }
        } else {
            stopReceiveMsgWS()
            return false
        }
        val request = Request
            .Builder()
            .url(wsStr)
            .header("locale", "js")
            .header("obnotro_version", AppUtils.getAppVersionName())
            .header("obnotro_client", "android")
            .header("_", System.currentTimeMillis().toString())
            .header("Authorization", "Bearer $token")
            .build()
        // A new client is built on each connect. The ping interval keeps the connection alive and
        // makes OkHttp report a dead peer through onFailure, which marks the state ABORT.
        val client = OkHttpClient.Builder()
            .pingInterval(MSG_WS_PING_INTERVAL, TimeUnit.MILLISECONDS)
            .build()
        // The callbacks below run on OkHttp's threads and overwrite this state without the lock,
        // each only while its socket is still the current one, so a cancelled socket's late
        // callback leaves the new socket's state alone. The volatile field makes each write
        // visible to isReceiveMsgWSIdleFree.
        receiveMsgWebSocketState = WebSocketStateEnum.CONNECTING
        receiveMsgWebSocketInstance = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (webSocket === receiveMsgWebSocketInstance) receiveMsgWebSocketState = WebSocketStateEnum.CONNECTED
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                if (webSocket === receiveMsgWebSocketInstance) receiveMsgWebSocketState = WebSocketStateEnum.CLOSING
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (webSocket === receiveMsgWebSocketInstance) receiveMsgWebSocketState = WebSocketStateEnum.CLOSED
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (webSocket === receiveMsgWebSocketInstance) receiveMsgWebSocketState = WebSocketStateEnum.ABORT
            }
        })
        return true
    }

    private fun stopReceiveMsgWS() {
        synchronized(msgWSLocker) {
            try {
                receiveMsgWebSocketInstance?.cancel()
            } catch (_: Throwable) {
            }
            receiveMsgWebSocketInstance = null
            receiveMsgWebSocketState = WebSocketStateEnum.NONE
        }
    }

    interface Callback {
        val context: Context
        val userToken: String?
        val mainViewModel: MainViewModel
        val isUserLogin: Boolean
        val isAppInsetMsgEnable: Boolean
        fun checkScenesActive(): Boolean
        fun onNewMsg(msg: MessageUIData): Boolean
        fun onUserPushTaskReceived(taskId: String)
    }

    private enum class WebSocketStateEnum {
        INITIALIZE,
        CONNECTING,
        CONNECTED,
        CLOSING,
        CLOSED,
        ABORT,
        NONE
    }

    /**
     * Copy-on-write lets hasMsg read the list without the queue lock while writers hold it.
     */
    private val displayMsgList by lazy { CopyOnWriteArrayList<MessageUIData>() }

    private var outerDelegate: Callback? = null

    private val robotMsgSettingsMap by lazy { ConcurrentHashMap<String, RobotMsgSettings>() }

    private val msgEjectRecording by lazy {
        AppInsetMsgDayEjectRecording.tryFromJson(
            ObnotroHelper.getNeedLocalDataNow("key_app_inset_msg_day_eject_record_info")
        )
    }

    fun tryParseAppInsetMsgData(srcList: List<AppInsetMsgBean>): List<MessageUIData> {
        return mutableListOf<MessageUIData>().apply {
            srcList.forEach { bean ->
                tryParseAppInsetMsg(bean)?.let { this.add(it) }
            }
        }
    }

    private fun tryParseAppInsetMsg(bean: AppInsetMsgBean): MessageUIData? {
        // A blank or missing kind, or a missing or non-positive createdAt, drops the bean. An
        // unknown kind falls back to OTHER_ROBOT_MSG.
        val kindStr = bean.kindStr?.takeIf { it.isNotBlank() } ?: return null
        val kind = MsgKindEnum.parseKind(bean.kindStr) ?: MsgKindEnum.OTHER_ROBOT_MSG
        val createdAt = bean.createdAt?.toLongOrNull()?.takeIf { it > 0 } ?: return null
        when {
            kind.isRobotMsg() -> {
                // These side effects fire for every parsed bean of that kind, even when the
                // filters below then drop the message.
                when (kind) {
                    MsgKindEnum.TASK_AND_EXCLUSIVE -> bean.relation?.taskId?.takeIf { it.isNotBlank() }
                        ?.let {
                            outerDelegate?.onUserPushTaskReceived(it)
                        }
                    MsgKindEnum.LUCKY_BAG_EXCHANGE_SUCCESS -> {
                        SendExchangeSuccessEvent.send(bean.relation?.orderGameId)
                    }
                    else -> {}
                }
                // A robot message needs ejectable settings for its kind and a numeric weight from
                // those settings.
                val settings = robotMsgSettingsMap[kindStr]?.takeIf { it.isEject.toBoolean() } ?: return null
                val weight = settings.weight?.toIntOrNull() ?: return null

                // Robot messages are shown only on the day they were created. The daily limit is
                // checked per weight value.
                if (DateUtil.getDaySpan(createdAt) != 0L) {
                    return null
                }
                if (msgEjectRecording.isEjectLimitedByDay(weight.toString())) {
                    return null
                }

                return MessageUIData(
                    bean.id.orEmpty(),
                    weight,
                    bean.title.orEmpty(),
                    bean.content.orEmpty(),
                    settings.iconUrl,
                    bean.relation,
                    kindStr,
                    kind,
                    createdAt
                )
            }
            kind.isOperateMsg() -> {
                if (!bean.isEject.toBoolean()) {
                    return null
                }
                val weight = bean.weight?.toIntOrNull() ?: return null
                val startTime = bean.startTime?.toLongOrNull() ?: return null
                val endTime = bean.endTime?.toLongOrNull() ?: return null
                // An operate message is shown only if it was created within [startTime, endTime).
                // Example: start 100, end 200 accepts createdAt 100 and rejects 200.
                if (startTime > createdAt || createdAt >= endTime) {
                    return null
                }
                if (bean.relation?.hasRelationLink != true) {
                    return null
                }
                if (msgEjectRecording.isEjectLimitedByDay(weight.toString())) {
                    return null
                }

                return MessageUIData(
                    bean.id.orEmpty(),
                    weight,
                    bean.title.orEmpty(),
                    bean.content.orEmpty(),
                    bean.iconUrl,
                    bean.relation,
                    kindStr,
                    kind,
                    createdAt
                )
            }
            else -> {
                return null
            }
        }
    }
}
