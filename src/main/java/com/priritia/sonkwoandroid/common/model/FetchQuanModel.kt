/*
 * Runs a suspending GET for the given request and parses the response body into a nullable
 * CouponBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CouponBean

suspend fun fetchQuanModel(request: HttpRequest): CouponBean? {
    return CoroutineHttp.instance().get(request, CouponBean::class.java, null)
}
