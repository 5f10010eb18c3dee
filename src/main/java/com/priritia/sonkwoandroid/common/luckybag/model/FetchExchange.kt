/*
 * Issues a GET on the shared CoroutineHttp instance and returns the reply typed as an
 * ExchangeBean.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.luckybag.bean.ExchangeBean

internal suspend fun fetchExchange(request: HttpRequest): ExchangeBean {
    return CoroutineHttp.instance().get(request, ExchangeBean::class.java)
}
