/*
 * Fetches an OrderBean through CoroutineHttp, passing null instead of a callback, so hideLoading
 * is never invoked here.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mine.bean.OrderBean

suspend fun MineLoginModel.fetchOrderAmount(
    request: HttpRequest,
): OrderBean {
    return CoroutineHttp.instance()
        .get(request, OrderBean::class.java, null)
}
