/*
 * Sends the request as a GET and returns the reply parsed as a CouponsBean; the trailing lambda
 * does nothing.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.CouponsBean

suspend fun PhysicalListModel.getCoupons(request: HttpRequest): CouponsBean {
    return CoroutineHttp.instance().get(request, CouponsBean::class.java) {  }
}
