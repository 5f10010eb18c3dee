/*
 * Resets the seckill UI by hiding the caller's loading view and closing both the slide-checker and
 * buy-queuing dialogs. A null delegate skips only the loading step.
 */
package com.priritia.sonkwoandroid.mall.seckil

import kotlinx.coroutines.CoroutineScope

internal class ClearProcessAction(
    private val delegate: SecKilProcessHandler.Callback?,
    private val handler: SecKilProcessHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delegate?.loadingView = false
        handler.setShowSlideCheckerDialog(false)
        handler.setShowBuyQueuingDialog(false)
    }
}
