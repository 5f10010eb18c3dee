/*
 * Performs a suspending GET through the shared CoroutineHttp instance and parses the body as
 * VirtualTagShowBean. There is no progress callback, and the result may be null.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mall.bean.VirtualTagShowBean

internal suspend fun requestMallVirtualConfig(httpRequest: HttpRequest): VirtualTagShowBean? {
    return CoroutineHttp.instance().get(
        request = httpRequest,
        type = VirtualTagShowBean::class.java,
        progress = null
    )
}
