/*
 * Suspends on the shared CoroutineHttp instance's get call for the held request and returns the
 * response as a CouponBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CouponBean

internal class SingleCouponFetcher(private val request: HttpRequest) {
    suspend fun fetch(): CouponBean {
        // SingleCouponProgress fills the third argument, so any Double passed to it is ignored.
        return CoroutineHttp.instance().get(request, CouponBean::class.java, SingleCouponProgress)
    }
}
