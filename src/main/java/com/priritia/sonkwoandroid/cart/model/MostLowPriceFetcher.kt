/*
 * Suspending extension on GameListModel that sends a GET for the given request and returns the
 * reply as a MostLowPriceBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.MostLowPriceBean

internal suspend fun GameListModel.fetchMostLowPrice(request: HttpRequest): MostLowPriceBean {
    return CoroutineHttp.instance().get(request, MostLowPriceBean::class.java) {

    }
}
