/*
 * Carries two nullable lists of time-point prices; the property names are used directly as the
 * JSON keys.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QuerySkuHistoryPriceResponse(
    val steamPrice: List<HistoryTimePointPriceModel>? = null,
    val obnotroPrice: List<HistoryTimePointPriceModel>? = null
) : IEndpointModel
