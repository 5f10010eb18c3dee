/*
 * Turns a ProductBean reply into a LiveData signal on the model, with isPurchaseNow choosing which
 * flag gets posted.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.ProductBean

internal fun handleAddCartResponse(
    isPurchaseNow: Boolean, model: RoundDetailModel, response: HttpResponse?
) {
    // The response must be a non-null ProductBean, or this cast throws.
    val productBean = response as ProductBean
    // With no cart_sku, neither flag is posted, so observers see nothing.
    if (productBean.cart_sku != null) {
        if (isPurchaseNow) {
            model.canPurchaseNow.postValue(true)
        } else {
            model.addCartSuccess.postValue(true)
        }
    }
}
