/*
 * Suspending extension on GameListModel that sends a GET for the given request and returns the
 * reply as a RecommendBean.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.RecommendBean

internal suspend fun GameListModel.fetchRecomData(request: HttpRequest): RecommendBean {
    return CoroutineHttp.instance().get(request, RecommendBean::class.java) {

    }
}
