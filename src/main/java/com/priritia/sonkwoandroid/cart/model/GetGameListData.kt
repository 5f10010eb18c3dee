/*
 * Requests game list data through the shared CoroutineHttp instance, asking for a GameBean result.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean

internal suspend fun getGameListData(request: HttpRequest): GameBean? {
    // The nullable result is returned unchanged, and the callback passed here ignores its Double
    // argument.
    return CoroutineHttp.instance().get(
        request = request,
        type = GameBean::class.java,
        callback = getGameListDataCallback
    )
}
