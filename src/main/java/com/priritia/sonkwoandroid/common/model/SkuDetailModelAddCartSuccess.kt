/*
 * Reports a successful add-to-cart by setting one of two SkuDetailModel flags to true.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.AddCartBean

internal fun onAddCartSuccess(
    isPurchase: Boolean,
    model: SkuDetailModel,
    response: HttpResponse?,
) {
    val addCartBean = response as AddCartBean
    // isPurchase chooses canPurchaseNow over addCartSuccess; postValue lets this run off the main
    // thread.
    if (isPurchase) {
        model.canPurchaseNow.postValue(true)
    } else {
        model.addCartSuccess.postValue(true)
    }
}
