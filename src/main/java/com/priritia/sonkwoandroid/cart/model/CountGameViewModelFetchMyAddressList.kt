/*
 * Issues a GET request through the shared CoroutineHttp instance, passing null as its third
 * argument, to get MyAddressBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean

suspend fun fetchMyAddress(request: HttpRequest): MyAddressBean {
    return CoroutineHttp.instance().get(request, MyAddressBean::class.java, null)
}
