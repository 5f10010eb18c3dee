/*
 * On a failed heart deletion, posts false to the model's deleteHeartBean and always returns true.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

internal class DeleteHeartFailureHandler(
    private val model: SkuDetailModel,
) {
    operator fun invoke(response: HttpResponse): Boolean {
        model.deleteHeartBean.postValue(false)
        return true
    }
}
