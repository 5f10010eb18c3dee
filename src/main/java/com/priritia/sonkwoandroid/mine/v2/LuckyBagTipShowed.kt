/*
 * Sends the injected request as a PUT through the shared coroutine HTTP client, with null as the
 * third argument, and returns what that call yields, reading the reply as a push-switch bean.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.settings.bean.NewPushSwitchBean

internal class LuckyBagTipShowed(
    private val request: HttpRequest
) {

    suspend operator fun invoke() = request.let {

        CoroutineHttp
            .instance()
            .put(
                it,
                NewPushSwitchBean::class.java,
                null
            )
    }
}
