/*
 * Issues a GET on the shared CoroutineHttp instance and returns the reply typed as a SkuOwnBean.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.luckybag.bean.SkuOwnBean

internal suspend fun checkOwed(request: HttpRequest): SkuOwnBean {
    return CoroutineHttp.instance().get(request, SkuOwnBean::class.java)
}
