package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum

/**
 * The spu (product) of a sku presumed to be round; null means the lookup was skipped, as in
 * fetchSkuDeferred.
 */
suspend fun fetchSpuDeferred(
    model: ProductDetailViewModel,
    siteArea: SiteAreaEnum,
    skuId: String
) = if (model.pdpBizData.presumedToBeRoundSku) model.repository.fetchSpuDetailBySkuId(siteArea, skuId) else null
