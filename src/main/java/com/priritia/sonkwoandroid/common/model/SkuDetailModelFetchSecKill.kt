/*
 * Suspends while the shared CoroutineHttp instance runs the caller-built request, then hands the
 * parsed bean back to the caller.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.SkuDlcSecBean

suspend fun fetchSecKill(request: HttpRequest): SkuDlcSecBean {
    // This is a GET parsed into SkuDlcSecBean, and null is passed as the third argument.
    return CoroutineHttp.instance().get(request, SkuDlcSecBean::class.java, null)
}
