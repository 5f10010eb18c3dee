/*
 * Posts true to model.addHeartBean on success; the response is never read.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

internal suspend fun addHeartSucceeded(model: SkuDetailModel, result: HttpResponse) {
    model.addHeartBean.postValue(true)
}
