/*
 * Performs a GET through the shared CoroutineHttp instance, parsing a UserCouponBean and passing
 * null as the callback.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean

suspend fun getUserCoupons(request: HttpRequest): UserCouponBean {
    return CoroutineHttp.instance().get(request, UserCouponBean::class.java,null)
}
