/*
 * Fetches sku detail only when pdpBizData presumes the sku is round, and otherwise returns null.
 * fetchSkuDetailJavaDeferred covers the opposite case.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse

suspend fun fetchSkuDeferred(
    model: ProductDetailViewModel,
    siteArea: SiteAreaEnum,
    skuId: String
): RubyApiResponse<SkuDetailRubyResponse>? {
    if (model.pdpBizData.presumedToBeRoundSku)
        return model.repository.fetchSkuDetailById(siteArea, skuId)
    return null
}
