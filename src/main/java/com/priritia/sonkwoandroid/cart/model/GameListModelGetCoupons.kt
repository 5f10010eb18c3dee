/*
 * Fetches coupons with a GET on the given request, parsing the body into a CouponsBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.CouponsBean

suspend fun getCoupons(request: HttpRequest): CouponsBean {
    val coroutineHttp = CoroutineHttp.instance()
    return coroutineHttp.get(request, CouponsBean::class.java) {}
}
