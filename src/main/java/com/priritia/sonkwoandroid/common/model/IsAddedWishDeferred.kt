/*
 * Asks queryAddedWishByJava whether the model's current SKU is wish-listed and returns its
 * AddedWishResponse.
 */
package com.priritia.sonkwoandroid.common.model

import com.priritia.sonkwoandroid.common.bean.AddedWishResponse

internal class IsAddedWishDeferred(
    private val model: SkuDetailModel,
) {
    suspend operator fun invoke(): AddedWishResponse {
        return model.queryAddedWishByJava(model.skuID)
    }
}
