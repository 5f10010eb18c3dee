package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse

/**
 * Asks whether the given SKU ids are already owned on Steam in the current order area.
 */
private suspend fun SubmitOrderViewModel.fetchGameInSteamHasOwnDeferred(
    allSkuIds: List<String>
): JavaApiResponse<BatchQuerySkuInSteamOwnResponse> {
    return repository.querySkuInSteamOwn(
        _orderArea,
        allSkuIds
    )
}
