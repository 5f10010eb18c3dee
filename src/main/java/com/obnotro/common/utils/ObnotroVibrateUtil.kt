/*
 * Wraps VibrateUtils with a debounce. lastTimePoint holds the time of the last successful
 * vibration, and calls within 100 ms of it are dropped unless ignoreMinInterval is set.
 */
package com.obnotro.common.utils

import com.blankj.utilcode.util.VibrateUtils
import com.obnotro.base.utils.getDeviceTimeMs

/**
 * @description 除 VibrateUtils 需要一些额外逻辑
 */
object ObnotroVibrateUtil {
    /** 轻微震动: 50ms */
    const val VIBRATE_MS_LIGHTLY = 50L

    /** 通过震动才能感受到的震动: 100ms */
    const val VIBRATE_MS_PERCEIVED = 100L

    /** 较重的震动: 150ms，比较有力度 */
    const val VIBRATE_MS_HEAVIER = 150L

    /** 丝滑震动: 30ms */
    const val VIBRATE_MS_SMOOTHLY = 30L

    var lastTimePoint: Long = 0L
        private set
    private const val MIN_VIBRATE_INTERVAL = 100L
    private const val DEF_VIBRATE_MS = VIBRATE_MS_LIGHTLY;


    /**
     * 尝试震动，同步调用 VibrateUtils.vibrate 震动函数
     * @param ms 震动时间
     * @param ignoreMinInterval 是否忽略防抖，强制实时震动，慎用此参数，一般都应该使用防抖来做
     */
    fun tryVibrate(ms: Long = DEF_VIBRATE_MS, ignoreMinInterval: Boolean = false) {
        val now = getDeviceTimeMs()
        // Example: lastTimePoint is 1000 and now is 1100, so the gap is 100, which is not above
        // the limit and the call is skipped. At 1101 it vibrates. A forced call still updates
        // lastTimePoint.
        if (!ignoreMinInterval && now - lastTimePoint <= MIN_VIBRATE_INTERVAL) return // 防抖：时间过短不震动
        try {
            VibrateUtils.cancel()
        } catch (_: Exception) {
        }
        try {
            VibrateUtils.vibrate(ms)
            lastTimePoint = now
        } catch (_: Exception) {
        }
    }

}
