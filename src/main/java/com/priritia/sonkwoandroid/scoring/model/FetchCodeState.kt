/*
 * Suspends on a GET through the shared CoroutineHttp instance and returns the reply parsed as a
 * nullable CodeRedeemBean.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.scoring.bean.CodeRedeemBean

internal suspend fun fetchCodeState(request: HttpRequest):CodeRedeemBean?{
    return CoroutineHttp.instance().get(request, CodeRedeemBean::class.java, null)
}
