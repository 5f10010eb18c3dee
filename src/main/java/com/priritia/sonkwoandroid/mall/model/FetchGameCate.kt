package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

 /**
  * Passing Any::class.java leaves the parsed shape untyped; callers must cast elements themselves.
  */
 suspend fun fetchGetGameCate(request: HttpRequest): List<Any> {
  return CoroutineHttp.instance().get(request, Any::class.java, null)
}
