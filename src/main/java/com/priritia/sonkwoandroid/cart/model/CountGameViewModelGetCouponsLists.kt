/*
 * Issues a GET through the shared CoroutineHttp instance with a null third argument, parsing
 * AllCouponsList.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList

/**
 * Top-level and private, so only this file can reach it.
 */
private suspend fun getCouponsLists(request : HttpRequest): AllCouponsList {

    return CoroutineHttp.instance().get(request, AllCouponsList::class.java, null)
}
