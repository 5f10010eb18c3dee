/*
 * GETs the request and parses the body as MyAddressBean; unlike the cart and detail fetches, it
 * passes no progress callback.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean

internal suspend fun fetchMyAddressList(request: HttpRequest): MyAddressBean {
    return CoroutineHttp.instance().get(request,
        MyAddressBean::class.java, null)
}
