package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList

/**
 * Fetches all coupon lists as an AllCouponsList; the class literal is enough since it is not
 * generic.
 */
private suspend fun getCouponsLists(request: HttpRequest): AllCouponsList {
    val httpResponse =
        CoroutineHttp.instance().get<AllCouponsList>(request, AllCouponsList::class.java, null)
    return httpResponse
}
