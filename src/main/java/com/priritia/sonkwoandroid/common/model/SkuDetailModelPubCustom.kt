/*
 * Sends the stored request as a GET and returns the body parsed into a PubCustomBean, or null,
 * without passing any (Double) -> Unit callback.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.PubCustomBean
import kotlinx.coroutines.CoroutineScope

// CoroutineHttp.instance().get (pub_custom)
class SkuDetailModelPubCustom(private val request: HttpRequest) {
    suspend operator fun invoke(scope: CoroutineScope): PubCustomBean? {
        return CoroutineHttp.instance().get(request, PubCustomBean::class.java, null)
    }
}
