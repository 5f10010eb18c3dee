package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * GET request parsed into SecKilTopImageResponse, which handleSecKilHallTopImageResponse later
 * downcasts.
 */
suspend fun fetchSecKilHallTopImage(request: HttpRequest?): SecKilTopImageResponse? {
    return CoroutineHttp.instance().get(
        request,
        SecKilTopImageResponse::class.java,
        null
    )
}
