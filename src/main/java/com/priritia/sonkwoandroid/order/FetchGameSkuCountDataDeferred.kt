/*
 * Asks the repository for per-SKU count data on the submitted SKUs in the order area. Points
 * orders and virtual or round categories yield null with no request.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.priritia.sonkwoandroid.kit.SkuTypeOption

internal suspend fun SubmitOrderViewModel.fetchGameSkuCountDataDeferred(): JavaApiResponse<BatchQuerySkuCountDataResponse>? {
    if (_pointSubmitOrder)
        return null
    return when (_orderCate) {
        SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> repository.querySkuCountData(_orderArea, _srcSubmitSkuIds)
        SkuTypeOption.VIRTUAL, SkuTypeOption.ROUND -> null
    }
}

/**
 * Takes explicit ids and skips the points and category checks, so it always sends the query.
 */
private suspend fun SubmitOrderViewModel.fetchGameSkuCountDataDeferred(
    allSkuIds: List<String>
): JavaApiResponse<BatchQuerySkuCountDataResponse> {
    return repository.querySkuCountData(
        _orderArea,
        allSkuIds
    )
}
