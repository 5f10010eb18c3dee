package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse

/**
 * Batch-queries count data for the given SKU ids in the current order area.
 */
private suspend fun SubmitOrderViewModel.fetchGameSkuCountDataDeferred(
    allSkuIds: List<String>
): JavaApiResponse<BatchQuerySkuCountDataResponse> {
    return repository.querySkuCountData(
        _orderArea,
        allSkuIds
    )
}
