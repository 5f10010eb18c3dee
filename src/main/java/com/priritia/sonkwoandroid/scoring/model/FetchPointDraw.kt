/*
 * Suspends on a GET through the shared CoroutineHttp instance and returns the reply parsed as a
 * nullable DrawInfoBean.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.scoring.bean.DrawInfoBean

internal suspend fun fetchPointDraw(request: HttpRequest):DrawInfoBean?{
    return CoroutineHttp.instance().get(request, DrawInfoBean::class.java, null)
}
