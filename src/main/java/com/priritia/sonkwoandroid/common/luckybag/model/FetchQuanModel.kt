/*
 * Issues a GET on the shared CoroutineHttp instance and returns the reply typed as a CouponBean.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CouponBean

internal suspend fun fetchQuanModel(request: HttpRequest): CouponBean {
    return CoroutineHttp.instance().get(request, CouponBean::class.java)
}
