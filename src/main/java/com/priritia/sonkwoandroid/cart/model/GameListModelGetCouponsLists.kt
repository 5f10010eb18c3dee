/*
 * Fetches all coupon lists with a GET, passing null as the third argument, and casts the result to
 * AllCouponsList.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList

suspend fun getCouponsLists(request: HttpRequest): AllCouponsList {
    val coroutineHttp = CoroutineHttp.instance()
    return coroutineHttp.get(request, AllCouponsList::class.java, null) as AllCouponsList
}
