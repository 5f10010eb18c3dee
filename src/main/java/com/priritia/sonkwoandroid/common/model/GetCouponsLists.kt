/*
 * GETs the request, parses the body into AllCouponsList, and hands progress values to
 * getCouponsProgress, which hides the loading indicator.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList

internal suspend fun getCouponsLists(request: HttpRequest): AllCouponsList {
    return CoroutineHttp.instance().get(request, AllCouponsList::class.java, getCouponsProgress)
}
