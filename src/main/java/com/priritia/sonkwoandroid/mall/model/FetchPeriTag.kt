/*
 * Suspends while the request runs through CoroutineHttp.instance() and returns the body decoded as
 * one PeriTagBean.
 */
package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mall.bean.PeriTagBean

suspend fun fetchPeriTag(request: HttpRequest): PeriTagBean {
  return CoroutineHttp.instance().get(request,PeriTagBean::class.java, null)
}
