/*
 * Sends the request as a GET and returns the reply parsed as an AllCouponsList, with null as the
 * third argument.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList

suspend fun PhysicalListModel.getCouponsLists(request: HttpRequest): AllCouponsList {
    return CoroutineHttp.instance().get(request, AllCouponsList::class.java, null)
}
