/*
 * Throttles exchange-success events. A call sends one only when the user is logged in, the app is
 * alive and more than 20 seconds have passed since the last accepted call. The event then goes out
 * after 3 seconds on an IO coroutine, and any failure is swallowed.
 */
package com.priritia.sonkwoandroid.messagecenter

import com.priritia.MainActivity
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.utils.PririTiaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs

object SendExchangeSuccessEvent {

    private var nowTime = 0L

    private val sendScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * 连续兑换20s内只发一条事件，20s后再兑换又推送
     */
    @Synchronized
    fun send(orderGameId: String?) {
        val lastTime = nowTime
        val nextTime = System.currentTimeMillis()
        if (!MainActivity.isLogin() || !PririTiaManager.isAppAlive() || !isIntervalOver20Seconds(
                lastTime,
                nextTime,
                20000L
            )
        ) {
            return
        }
        sendScope.launch {
            delay(3000L)
            if (isActive) runCatching {
                LogOutModule.sendEvent("9", orderGameId ?: "")
            }
        }
        // Only accepted calls move the timestamp, so rejected calls don't extend the window: if a
        // call is accepted at 0 s, one at 15 s is dropped and one at 21 s is sent.
        nowTime = System.currentTimeMillis()
    }


    fun isIntervalOver20Seconds(timestamp1: Long, timestamp2: Long, time: Long): Boolean {
        return abs(timestamp2 - timestamp1) > time
    }
}
