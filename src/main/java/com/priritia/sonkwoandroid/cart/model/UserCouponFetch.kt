/*
 * Fetches user coupons by suspending on a GET of the given request through the shared
 * CoroutineHttp instance, parsed into UserCouponBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean

internal class UserCouponFetch(private val request: HttpRequest) {
    suspend fun fetch(): UserCouponBean {
        return CoroutineHttp.instance().get(request, UserCouponBean::class.java, null)
    }
}
