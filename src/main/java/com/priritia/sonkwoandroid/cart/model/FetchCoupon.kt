/*
 * Suspending GET through the shared CoroutineHttp instance that parses the reply as NewCouponBean;
 * unlike the PATCH and POST calls, it passes no progress callback.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.NewCouponBean

suspend fun GameListModel.fetchCouponRequest(
    request: HttpRequest
) = CoroutineHttp.instance()
    .get(request, NewCouponBean::class.java)
