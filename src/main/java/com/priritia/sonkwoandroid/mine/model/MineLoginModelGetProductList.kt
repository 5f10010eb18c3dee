/*
 * Fetches the product list with a GET request decoded as ProductBean, reporting progress through
 * productListProgressCallback.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.ProductBean

suspend fun getProductList(request: HttpRequest): ProductBean {
    return CoroutineHttp.instance().get(request, ProductBean::class.java, productListProgressCallback)
}
