/*
 * Loads detail data for a virtual-goods order from its first submitted SKU id. Points orders,
 * other categories and an empty id list yield null.
 */
package com.priritia.sonkwoandroid.order

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.priritia.sonkwoandroid.kit.SkuTypeOption

internal suspend fun SubmitOrderViewModel.skuDataByJavaSkuDetailDeferred(): JavaApiResponse<SkuDetailJavaResponse>? {
    if (_pointSubmitOrder)
        return null
    // There is no else branch, so the when must cover every SkuTypeOption and a new category
    // breaks the build here.
    return when (_orderCate) {
        SkuTypeOption.VIRTUAL -> {
            val firstSubmitSKuId = _srcSubmitSkuIds.firstOrNull() ?: return null

            repository.queryPreOrderSkuFromJavaDetail(
                _orderArea,
                firstSubmitSKuId,
            )
        }
        SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG, SkuTypeOption.ROUND -> null
    }
}
