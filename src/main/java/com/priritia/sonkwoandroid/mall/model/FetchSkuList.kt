/*
 * Suspends while the request runs through CoroutineHttp.instance() and returns the response
 * decoded as one SearchResultBean.
 */
package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.search.bean.SearchResultBean

suspend fun fetchSkuList(request: HttpRequest): SearchResultBean {
  return CoroutineHttp.instance().get(request,SearchResultBean::class.java, null)
}
