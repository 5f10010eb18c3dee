/*
 * Fetches Steam player info for one SKU by forwarding the site area and SKU id to the repository
 * unchanged.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuSteamPlayerInfoResponse

internal suspend fun ProductDetailViewModel.fetchSteamPlayerInfo(
    siteArea: SiteAreaEnum,
    skuId: String,
): JavaApiResponse<QuerySkuSteamPlayerInfoResponse> {
    return repository.fetchSkuSteamPlayerInfo(siteArea, skuId)
}
