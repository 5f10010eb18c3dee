/*
 * Sends the request as a POST through CoroutineHttp, suspending until the reply comes back typed
 * as ScoringMarketBean.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.scoring.bean.ScoringMarketBean

suspend fun MyScoringModel.fetchExchangePointRedeemData(param: HttpRequest): ScoringMarketBean {
   return CoroutineHttp.instance().post(param, ScoringMarketBean::class.java, null)
}
