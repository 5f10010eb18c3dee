/*
 * Sends a caller-built request as a suspending GET through the shared CoroutineHttp instance and
 * returns the body parsed as CheckExchangeBean.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.wish.bean.CheckExchangeBean

internal suspend fun AccountWrittenOffModel.fetchLuckyBagExchange(request: HttpRequest): CheckExchangeBean {
    // Only the request shapes this call; the receiver model's state is not touched.
    return CoroutineHttp.instance().get(request, CheckExchangeBean::class.java, null)
}
