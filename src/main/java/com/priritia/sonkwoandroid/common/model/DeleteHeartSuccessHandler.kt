/*
 * On a successful heart deletion, posts true to the model's deleteHeartBean and ignores the
 * response.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

internal class DeleteHeartSuccessHandler(
    private val model: SkuDetailModel,
) {
    operator fun invoke(response: HttpResponse) {
        model.deleteHeartBean.postValue(true)
    }
}
