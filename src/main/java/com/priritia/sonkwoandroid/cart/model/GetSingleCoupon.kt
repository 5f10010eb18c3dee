/*
 * Performs a GET through the shared CoroutineHttp instance, parsing a CouponBean, with a no-op
 * Double callback.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CouponBean

suspend fun getSingleCoupon(request: HttpRequest): CouponBean {
    return CoroutineHttp.instance().get(request, CouponBean::class.java, { _: Double -> })
}
