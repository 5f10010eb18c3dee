/*
 * Performs a suspending GET through the shared CoroutineHttp instance and parses the body as
 * MallGameConfigBean. There is no progress callback, and the result may be null.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean

internal suspend fun requestMallGameConfig(httpRequest: HttpRequest): MallGameConfigBean? {
    return CoroutineHttp.instance().get(
        request = httpRequest,
        type = MallGameConfigBean::class.java,
        progress = null
    )
}
