/*
 * Submits this request through CoroutineHttp.postJson, suspending until the reply is read as a
 * SecKilBuySubmitOrderResult.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun HttpRequest.fetchSecKilBuySubmitOrderCall(): SecKilBuySubmitOrderResult {
    return CoroutineHttp.instance().postJson(
        this,
        SecKilBuySubmitOrderResult::class.java,
        null
    )
}
