/*
 * Suspending GET that returns a SecKilTopImageResponse, the type handleSecKilHallTopImageResponse
 * expects when casting its argument.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun HttpRequest.fetchSecKilHallTopImageCall(): SecKilTopImageResponse {
    return CoroutineHttp.instance().get(
        this,
        SecKilTopImageResponse::class.java,
        null
    )
}
