/*
 * Chooses the server request that loads the pre-order SKU data, based on the order category.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.core.response.IApiResponse
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.priritia.sonkwoandroid.kit.SkuTypeOption

internal suspend fun SubmitOrderViewModel.skuDataByServerDeferred(): IApiResponse<out IEndpointModel>? =
    if (_pointSubmitOrder) {
        // Point orders send no SKU request, so callers get null.
        null
    } else when (_orderCate) {
        // Game and lucky-bag orders query the submitted SKU ids directly, while ROUND orders go
        // through the cart query with querySkuById set.
        SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> repository.queryPreOrderSkuFromJava(
            _orderArea,
            _srcSubmitSkuIds
        )

        // Virtual orders also send no request.
        SkuTypeOption.VIRTUAL -> null

        SkuTypeOption.ROUND -> repository.queryPreOrderSkuFromCart(
            _orderArea,
            CartActionParams(
                querySkuById = true,
                gameSkuIds = _srcSubmitSkuIds
            )
        )
    }
