/*
 * Sends a PATCH request through the shared CoroutineHttp instance and parses the response into
 * ProductBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.ProductBean

suspend fun fetchDeletePro(request: HttpRequest): ProductBean {
    return CoroutineHttp.instance().patch(request, ProductBean::class.java){
    }
}
