/*
 * Suspends while the repository fetches the CPS scale for one sku in a site area.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum

suspend fun ProductDetailViewModel.fetchCpsRate(
    siteArea: SiteAreaEnum,
    skuId: String
) = repository.fetchSkuCpsScale(siteArea, skuId)
