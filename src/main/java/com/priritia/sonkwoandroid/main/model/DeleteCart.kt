/*
 * Sends the given HttpRequest as a DELETE through CoroutineHttp.instance() and returns the reply
 * parsed as a CartStrategyBean.
 */
package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mine.bean.CartStrategyBean

internal suspend fun MainViewModel.createDeleteCartBody(
    cartDeleteRequest: HttpRequest
): CartStrategyBean {
    return CoroutineHttp.instance()
        .delete(cartDeleteRequest, CartStrategyBean::class.java, null)
}
