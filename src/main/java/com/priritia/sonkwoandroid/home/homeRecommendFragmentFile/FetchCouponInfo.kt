/*
 * Sends a suspending GET for the request and parses the result as a list of coupon config items.
 * The anonymous TypeToken keeps the generic element type available at runtime.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.google.gson.reflect.TypeToken
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem

internal suspend fun fetchCouponInfo(request: HttpRequest): List<CouponInfoConfigBeanItem> =
    CoroutineHttp.instance().get(
        request, object : TypeToken<List<CouponInfoConfigBeanItem>>() {
        }, null
    )
