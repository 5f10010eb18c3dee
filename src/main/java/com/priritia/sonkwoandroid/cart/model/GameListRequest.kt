/*
 * Suspending GET through the shared CoroutineHttp instance that returns the body as GameBean;
 * progress goes to a no-op listener.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean

internal suspend fun fetchGameList(request: HttpRequest): GameBean {
    return CoroutineHttp.instance().get(request, GameBean::class.java, GameListProgressCallback)
}
