/*
 * Sends the stored request with PATCH and returns the body parsed into a QuickPaySuccessBean, or
 * null; repeated calls resend the same request.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.QuickPaySuccessBean
import kotlinx.coroutines.CoroutineScope

// CoroutineHttp.instance().patch
class SkuDetailModelPay(private val request: HttpRequest) {
    suspend operator fun invoke(scope: CoroutineScope): QuickPaySuccessBean? {
        return CoroutineHttp.instance().patch(request, QuickPaySuccessBean::class.java, null)
    }
}
