/*
 * Fetches game list data with a GET on the given request, parsing the body into a GameBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean

suspend fun getGameListData(request:HttpRequest): GameBean {
    val coroutineHttp = CoroutineHttp.instance()
    return coroutineHttp.get(request, GameBean::class.java) {}
}
