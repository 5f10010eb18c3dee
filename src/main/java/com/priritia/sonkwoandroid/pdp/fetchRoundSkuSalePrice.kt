/*
 * Fetches the sale price for one sku, but only when pdpBizData presumes the sku is round. For any
 * other sku it makes no request and returns null.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuPriceJavaResponse

suspend fun fetchSalePriceDeferred(
    model: ProductDetailViewModel,
    siteArea: SiteAreaEnum,
    skuId: String
): JavaApiResponse<BatchQuerySkuPriceJavaResponse>? {
    if (model.pdpBizData.presumedToBeRoundSku)
        return model.repository.fetchSkuSalePrice(siteArea, skuId)
    return null
}
