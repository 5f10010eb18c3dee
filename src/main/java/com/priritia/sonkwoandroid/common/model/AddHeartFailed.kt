/*
 * Posts false to model.addHeartBean without reading the response, and always returns true.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

internal suspend fun addHeartFailed(model: SkuDetailModel, result: HttpResponse): Boolean {
    model.addHeartBean.postValue(false)
    return true
}
