/*
 * Fetches the price history of the product with the given id. It uses the realm abroad when the
 * model's realm name is empty.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.common.bean.SkuHistoryPriceResult

internal class HistoryPriceBeanDeffer(
    private val model: SkuDetailModel,
    private val id: String,
) {
    suspend operator fun invoke(): SkuHistoryPriceResult {
        val realmName = model.realmName.ifEmpty { "abroad" }
        return model.fetchProductHistoryModelNew(id, realmName)
    }
}
