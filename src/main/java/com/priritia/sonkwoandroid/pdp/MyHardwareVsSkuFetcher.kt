/*
 * Suspends while the repository fetches the my-hardware-versus-sku result for one sku in a site
 * area.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum

suspend fun ProductDetailViewModel.fetchMyHardwareVsSku(
    siteArea: SiteAreaEnum,
    skuId: String
) = repository.fetchMyHardwareVsSku(siteArea, skuId)
