/*
 * Performs the request through CoroutineHttp.instance(), suspending until the body is decoded into
 * a MallGameConfigBean.
 */
package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean

suspend fun fetchTagInfo(request: HttpRequest):MallGameConfigBean {
  return CoroutineHttp.instance().get(request,MallGameConfigBean::class.java, null)
}
