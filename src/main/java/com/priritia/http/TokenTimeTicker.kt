/*
 * Keeps one background loop that, while a user token exists, wakes every five minutes and
 * refreshes the token early once the time since the stored refresh time passes 90% of the stored
 * validity period. tryStartTick starts the loop at most once, guarded by isTimeTicking under the
 * object's lock. stopTick cancels the job and clears both fields. Each return inside the loop, and
 * the loop's normal end, calls stopTick, so a later tryStartTick can start afresh.
 */
package com.priritia.http

import com.blankj.utilcode.util.ActivityUtils
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Token 刷新时间 ticker, 每隔 5 分钟执行一次, 检查距上次刷新的时间差, 超过 token 有效期的 90% 时提前刷新 token
 */
object TokenTimeTicker {

    /**
     * ticker 间隔时间
     */
    private const val TICK_INTERVAL = 1000 * 60 * 5L

    /**
     * 有效时间比例
     */
    private const val VALID_PERIOD_RATE = 0.9

    /**
     * 当前是否正在 tick 中
     */
    @Volatile
    private var isTimeTicking: Boolean = false

    /**
     * tick 任务载体
     */
    @Volatile
    private var tickJob: Job? = null

    /**
     * 尝试开启 tick
     * ! 当前方法可新起线程, 注意相关回调
     */
    @Synchronized
    fun tryStartTick() {
        // A running loop is never duplicated; repeated calls return until stopTick resets the
        // flag.
        if (isTimeTicking) return
        // Without a login, any loop still running is cancelled instead of started.
        if (!MainActivity.isLogin()) {
            stopTick()
            return
        }
        isTimeTicking = true
        tickJob = GlobalScope.launch(Dispatchers.IO) {
            while (this@launch.isActive) {
                // A blank token counts as absent, which ends the loop.
                val token = MainActivity.getUserToken().run {
                    if (this.isNullOrBlank()) null else this
                }
                if (token == null) {
                    stopTick()
                    return@launch
                }
                // Both stored values are read again on every pass, so values saved between ticks
                // are picked up; a missing, non-numeric or non-positive value ends the loop.
                val localRefreshTime = ObnotroHelper.getNeedLocalDataNow("refresh_time_time")
                    ?.toLongOrNull()
                    ?.takeIf { it > 0 }
                    ?: run {
                        stopTick()
                        return@launch
                    }
                val localTokenInvalidTime = ObnotroHelper.getNeedLocalDataNow("token_invalid_time")
                    ?.toLongOrNull()
                    ?.takeIf { it > 0 }
                    ?: run {
                        stopTick()
                        return@launch
                    }
                val nowTime = System.currentTimeMillis()
                val timeDif = nowTime - localRefreshTime
                // A refresh time at or after the current clock ends the loop rather than waiting.
                if (timeDif <= 0) {
                    stopTick()
                    return@launch
                }
                val timeDifAsSecond = timeDif / 1000
                if (!this.isActive) {
                    stopTick()
                    return@launch
                }
                // The validity period is compared in seconds, e.g. 7200 gives a threshold of 6480
                // s (108 min); at 6500 s elapsed the token is refreshed.
                if (timeDifAsSecond > localTokenInvalidTime * VALID_PERIOD_RATE) {
                    if (RefreshTokenInterceptor.refreshTokenJava(token)) {
                        delay(TICK_INTERVAL)
                        continue
                    } else {
                        // A failed refresh logs out and opens the login flow on the main
                        // dispatcher, since it needs the top activity's UI thread.
                        LoginInterceptCoroutinesManager.loginOut()
                        CoroutineScope(Dispatchers.Main).launch {
                            MainActivity.launchByLoginStateless(ActivityUtils.getTopActivity())
                        }
                        stopTick()
                        return@launch
                    }
                } else {
                    delay(TICK_INTERVAL)
                }
            }
            stopTick()
        }
    }

    /**
     * 停止 tick
     */
    fun stopTick() {
        try {
            tickJob?.cancel()
        } catch (ignore: Exception) {}
        tickJob = null
        isTimeTicking = false
    }

}
