/*
 * Fetches stock for a virtual-goods order using only its first submitted SKU id. Points orders and
 * game, round or lucky-bag categories yield null.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualSkuInventoryResponse
import com.priritia.sonkwoandroid.kit.SkuTypeOption

internal suspend fun SubmitOrderViewModel.fetchVirtualSkuInventoryDeferred(): JavaApiResponse<QueryVirtualSkuInventoryResponse>? {
    if (_pointSubmitOrder)
        return null
    return when (_orderCate) {
        SkuTypeOption.VIRTUAL -> {
            // An empty id list makes the whole function return null; for ids [a, b] only a is
            // queried.
            val firstSubmitSKuId = _srcSubmitSkuIds.firstOrNull() ?: return null
            repository.fetchVirtualSkuInventory(
                _orderArea,
                firstSubmitSKuId,
            )
        }
        SkuTypeOption.GAME, SkuTypeOption.ROUND, SkuTypeOption.LUCKY_BAG -> null
    }
}
