/*
 * Asks the repository which submitted SKUs the user already owns on Steam in the order area.
 * Points orders and virtual or round categories yield null with no request.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.priritia.sonkwoandroid.kit.SkuTypeOption

internal suspend fun SubmitOrderViewModel.fetchGameInSteamHasOwnDeferred(): JavaApiResponse<BatchQuerySkuInSteamOwnResponse>? {
    if (_pointSubmitOrder)
        return null
    return when (_orderCate) {
        SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> repository.querySkuInSteamOwn(_orderArea, _srcSubmitSkuIds)
        SkuTypeOption.VIRTUAL, SkuTypeOption.ROUND -> null
    }
}

/**
 * Takes explicit ids and skips the points and category checks, so it always sends the query.
 */
private suspend fun SubmitOrderViewModel.fetchGameInSteamHasOwnDeferred(
    allSkuIds: List<String>
): JavaApiResponse<BatchQuerySkuInSteamOwnResponse> {
    return repository.querySkuInSteamOwn(
        _orderArea,
        allSkuIds
    )
}
