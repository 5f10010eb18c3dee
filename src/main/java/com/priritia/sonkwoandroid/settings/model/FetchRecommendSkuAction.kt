/*
 * Sends one GET for the stored request through the shared CoroutineHttp instance and parses the
 * result as RecommendSkuInfoBean.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.RecommendSkuInfoBean

class FetchRecommendSkuAction(private val request: HttpRequest) {

    suspend operator fun invoke() = CoroutineHttp.instance().get(request, RecommendSkuInfoBean::class.java, null)

}
