/*
 * Fetches a single coupon as a CouponBean through CoroutineHttp, with a progress listener that
 * discards updates.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CouponBean

internal suspend fun requestSingleCoupon(request: HttpRequest): CouponBean? {
    return CoroutineHttp.instance().get(request, CouponBean::class.java, SingleCouponProgressListener)
}
