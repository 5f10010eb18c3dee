/*
 * Suspends while the repository fetches the reward points tied to one sku in a site area.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum

suspend fun ProductDetailViewModel.fetchPointBackBySku(
    siteArea: SiteAreaEnum,
    skuId: String
) = repository.fetchRewardPointBySku(siteArea, skuId)
