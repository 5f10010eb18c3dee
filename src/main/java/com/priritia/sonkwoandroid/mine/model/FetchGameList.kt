/*
 * Fetches a GameBean through the shared CoroutineHttp instance, and its callback passes its
 * argument on to hideLoading.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean

suspend fun MineLoginModel.fetchGameList(
    request: HttpRequest,
): GameBean {
    return CoroutineHttp.instance()
        .get(
            request, GameBean::class.java,
            {
                hideLoading(it)
            }
        )
}
