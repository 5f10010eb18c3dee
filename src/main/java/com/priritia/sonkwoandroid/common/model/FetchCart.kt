/*
 * Sends the request as a PATCH, parses the reply into a ProductBean, and reports progress through
 * fetchCartProgress.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.ProductBean

internal suspend fun fetchCart(request: HttpRequest): ProductBean {
    return CoroutineHttp.instance().patch(request,
        ProductBean::class.java, fetchCartProgress)
}
