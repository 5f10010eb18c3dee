/*
 * Sends the request as a GET through the shared CoroutineHttp instance, suspending until the reply
 * comes back as ExchangeGameListBean.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.scoring.bean.ExchangeGameListBean

suspend fun MyScoringModel.fetchExchangeGameList(param: HttpRequest): ExchangeGameListBean {
   return CoroutineHttp.instance().get(param,ExchangeGameListBean::class.java,null)
}
