/*
 * Issues a GET on the shared CoroutineHttp instance and returns the reply typed as a
 * DetailProductBean.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.DetailProductBean

internal suspend fun fetchProductModel(request: HttpRequest): DetailProductBean {
    return CoroutineHttp.instance().get(request, DetailProductBean::class.java)
}
