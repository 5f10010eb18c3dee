package com.priritia.sonkwoandroid.mall.model

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

 /**
  * The elements are left untyped (Gson's maps); callers must cast them themselves.
  */
 suspend fun fetchGetGameCate(request: HttpRequest): List<Any> {
  return CoroutineHttp.instance().get(request, object : TypeToken<List<Any>>() {}, null)
}
