/*
 * Sends the request through CoroutineHttp's formSameKey call, suspending until the reply comes
 * back typed as ScoringMarketBean.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.scoring.bean.ScoringMarketBean

suspend fun MyScoringModel.fetchExchangeGameListData(param: HttpRequest): ScoringMarketBean {
   return CoroutineHttp.instance().formSameKey(param, ScoringMarketBean::class.java, null)
}
