/*
 * Loads pre-order SKU data from the points redeem record named by _pointsRedeemId. Unlike the
 * other fetchers, it runs only for points orders and returns null otherwise.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.forum.PointsActionParam
import com.obnotro.base.dal.endpoints.main.response.QueryPointsRedeemDataResponse

internal suspend fun SubmitOrderViewModel.skuDataByPointsOrderDeferred(): RubyApiResponse<QueryPointsRedeemDataResponse>? {
    if (!_pointSubmitOrder)
        return null
    return repository.queryPreOrderSkuFromPointsRedeemData(
        _orderArea,
        PointsActionParam.createByPointsRedeemData(_pointsRedeemId),
    )
}
