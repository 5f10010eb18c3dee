/*
 * Sends the request as a PATCH and returns the reply parsed as a ProductBean; the lambda passes
 * its argument to hideLoading.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.ProductBean

suspend fun PhysicalListModel.deletePro(request: HttpRequest): ProductBean {
    return CoroutineHttp.instance().patch(request, ProductBean::class.java) {
        hideLoading(it)
    }
}
