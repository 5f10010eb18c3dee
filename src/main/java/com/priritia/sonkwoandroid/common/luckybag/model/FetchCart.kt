/*
 * Sends the request as a PATCH, not a GET, on the shared CoroutineHttp instance and returns an
 * AddCartBean.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.AddCartBean

internal suspend fun fetchCart(request: HttpRequest): AddCartBean {
    return CoroutineHttp.instance().patch(request, AddCartBean::class.java)
}
