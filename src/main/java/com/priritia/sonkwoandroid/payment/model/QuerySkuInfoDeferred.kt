/*
 * Batch-fetches SKU details for the order's SKU ids, but only for SKU-based orders that are not
 * paid with points.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse

suspend fun PaymentViewModel2.querySkuInfoDeferred(): JavaApiResponse<BatchQuerySkuResponse>? {
    val isPointPay = paymentBizData.pointPay
    val hasSkuData = paymentBizData.isGameSkuPay || paymentBizData.isPhysicalSkuPay || paymentBizData.isVirtualSkuPay
    val skuIds = paymentBizData.orderSkuIds.takeIf { it.isNotEmpty() }

    // Any one of these yields null without a request: a points payment, none of the game, physical
    // or virtual SKU flags set, or no SKU ids, e.g. a game SKU order whose id list is empty.
    if (isPointPay || !hasSkuData || skuIds == null) {
        return null
    }

    val params = BatchQuerySkuParams.createByBatchSkuInfo(
        _orderArea,
        skuIds
    )

    return batchFetchSku(params)
}
