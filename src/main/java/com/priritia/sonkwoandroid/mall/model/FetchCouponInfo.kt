/*
 * Runs the given request through CoroutineHttp as a suspending call and returns the response
 * decoded into a list of coupon configuration items.
 */
package com.priritia.sonkwoandroid.mall.model

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem

 suspend fun fetchCouponInfo(request: HttpRequest): List<CouponInfoConfigBeanItem> {
  // The anonymous TypeToken subclass keeps the generic element type so Gson can build typed list
  // items.
  return CoroutineHttp.instance().get(request, object :
    TypeToken<List<CouponInfoConfigBeanItem>>() {}, null)
}
