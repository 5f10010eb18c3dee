package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mine.bean.CartStrategyBean

/**
 * Performs a GET and parses the cart notice reply as CartStrategyBean, without extra options.
 */
internal suspend fun MainViewModel.createCartShowBody(
    request: HttpRequest
): CartStrategyBean {
    // Suspends until the reply is parsed; the third argument is passed as null.
    return CoroutineHttp.instance()
        .get(request, CartStrategyBean::class.java, null)
}
