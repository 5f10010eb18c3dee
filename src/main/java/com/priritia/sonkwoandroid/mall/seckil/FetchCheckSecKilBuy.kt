/*
 * Sends this request as a POST via CoroutineHttp.instance(), suspending until the reply is read as
 * an HttpResponse.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse

suspend fun HttpRequest.fetchCheckSecKilBuyCall(): HttpResponse {
    return CoroutineHttp.instance().post(
        this,
        HttpResponse::class.java,
        null
    )
}
