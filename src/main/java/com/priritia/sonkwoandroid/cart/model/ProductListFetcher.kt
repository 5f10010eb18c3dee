/*
 * Suspends on the shared CoroutineHttp instance's get call for the held request and returns the
 * response as a ProductBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.ProductBean

internal class ProductListFetcher(private val request: HttpRequest) {
    suspend fun fetch(): ProductBean {
        // ProductListProgress fills the third argument slot.
        return CoroutineHttp.instance().get(request, ProductBean::class.java, ProductListProgress)
    }
}
