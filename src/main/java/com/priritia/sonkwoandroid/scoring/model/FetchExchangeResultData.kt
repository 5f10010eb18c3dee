/*
 * Sends the given request as a GET through CoroutineHttp, suspending until the reply comes back as
 * ExchangeResultBean.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.scoring.bean.ExchangeResultBean

suspend fun MyScoringModel.fetchExchangeResultData(body: HttpRequest): ExchangeResultBean {
   return CoroutineHttp.instance().get(body, ExchangeResultBean::class.java, null)
}
