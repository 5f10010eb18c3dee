package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse

/**
 * Mirror of fetchSkuDeferred: runs only when the sku is presumed not to be round.
 */
suspend fun fetchSkuDetailJavaDeferred(
    model: ProductDetailViewModel,
    siteArea: SiteAreaEnum,
    skuId: String
): JavaApiResponse<SkuDetailJavaResponse>? {
    if (!model.pdpBizData.presumedToBeRoundSku)
        return model.repository.fetchSkuDetailJavaById(siteArea, skuId)
    return null
}
