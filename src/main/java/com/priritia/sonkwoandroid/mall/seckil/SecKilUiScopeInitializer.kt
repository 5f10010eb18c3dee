/*
 * Each call creates a new coroutine scope bound to the main dispatcher.
 */
package com.priritia.sonkwoandroid.mall.seckil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 *
 * 秒杀流程使用的主线程协程作用域
 *
 * */
internal object SecKilUiScopeInitializer {
    operator fun invoke() = CoroutineScope(Dispatchers.Main)
}
