/*
 * Suspends on the shared CoroutineHttp instance's get call for the held request and returns the
 * response as a UserCouponBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean

internal class UserCouponsFetcher(private val request: HttpRequest) {
    suspend fun fetch(): UserCouponBean {
        // Passes null where the other fetchers pass a (Double) -> Unit object.
        return CoroutineHttp.instance().get(request, UserCouponBean::class.java, null)
    }
}
