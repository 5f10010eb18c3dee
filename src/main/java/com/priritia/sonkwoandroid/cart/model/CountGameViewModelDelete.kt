/*
 * Sends a PATCH request through the shared CoroutineHttp instance and parses the response into
 * GameBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean

suspend fun fetchDelete(request: HttpRequest): GameBean {
    return CoroutineHttp.instance().patch(request, GameBean::class.java){
    }
}
