/*
 * Suspends while the repository fetches in-ranking info for one sku in a site area.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum

suspend fun ProductDetailViewModel.fetchInRankingInfo(
    siteArea: SiteAreaEnum,
    skuId: String
) = repository.fetchSkuInRankingInfo(siteArea, skuId)
