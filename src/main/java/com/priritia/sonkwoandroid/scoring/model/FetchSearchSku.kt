/*
 * Sends the search request as a GET through CoroutineHttp, suspending until the reply arrives as
 * SearchBean.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.scoring.bean.SearchBean

suspend fun MyScoringModel.fetchSearchSku(param: HttpRequest): SearchBean {
   return CoroutineHttp.instance().get(param, SearchBean::class.java, null)
}
