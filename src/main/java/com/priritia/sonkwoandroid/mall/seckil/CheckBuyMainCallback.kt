/*
 * Main-thread step after a buy check passes: it hides the outer loading view, then tells the
 * handler the check event arrived.
 */
package com.priritia.sonkwoandroid.mall.seckil

import kotlinx.coroutines.CoroutineScope

internal class CheckBuyMainCallback(
    private val handler: SecKilProcessHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        handler.outerDelegate?.loadingView = false
        handler.onCheckBuyEventReceived()
    }
}
