/*
 * Issues a GET request through the shared CoroutineHttp instance and parses the result as
 * CouponsBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.CouponsBean

/**
 * Private, so only code in this file can call it.
 */
private suspend fun getCoupons(request : HttpRequest): CouponsBean {

    return CoroutineHttp.instance().get(request, CouponsBean::class.java){
    }
}
