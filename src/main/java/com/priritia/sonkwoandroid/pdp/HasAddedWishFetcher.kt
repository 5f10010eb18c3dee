/*
 * Suspends while the repository queries whether the given sku was added as a wish in that site
 * area.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum

suspend fun ProductDetailViewModel.fetchHasAddedWish(
    siteArea: SiteAreaEnum,
    skuId: String
) = repository.querySkuAddedWish(siteArea, skuId)
