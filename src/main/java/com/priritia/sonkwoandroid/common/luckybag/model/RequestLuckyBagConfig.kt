/*
 * Sends a GET for the prepared request through the shared CoroutineHttp instance and parses the
 * reply into a LuckyBagConfigBean.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.luckybag.bean.LuckyBagConfigBean

suspend fun requestLuckyBagConfig(httpRequest: HttpRequest): LuckyBagConfigBean? {
    return CoroutineHttp.instance()
        .get(
            httpRequest,
            LuckyBagConfigBean::class.java,
            null
        )
}
