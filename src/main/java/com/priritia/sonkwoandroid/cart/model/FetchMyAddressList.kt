/*
 * Sends the request as a GET and returns the reply parsed as a MyAddressBean, with null as the
 * third argument.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean

suspend fun PhysicalListModel.fetchMyAddressList(request: HttpRequest): MyAddressBean {
    return CoroutineHttp.instance().get(request, MyAddressBean::class.java, null)
}
