/*
 * Performs a suspending GET with the given request and converts the reply into a nullable
 * PlayerInfoBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.PlayerInfoBean

suspend fun fetchPlayerInform(request: HttpRequest): PlayerInfoBean? {
    return CoroutineHttp.instance().get(request, PlayerInfoBean::class.java, null)
}
