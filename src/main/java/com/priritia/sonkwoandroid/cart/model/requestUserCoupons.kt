/*
 * Fetches the user's coupons as a UserCouponBean through CoroutineHttp, passing no progress
 * listener at all.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.UserCouponBean

internal suspend fun requestUserCoupons(request: HttpRequest): UserCouponBean? {
    return CoroutineHttp.instance().get(request, UserCouponBean::class.java, null)
}
