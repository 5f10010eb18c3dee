/*
 * Fetches Steam games similar to one SKU, passing the site area and SKU id straight to the
 * repository and returning its response.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuSteamSimilarResponse

internal suspend fun ProductDetailViewModel.fetchSteamSimilarGame(
    siteArea: SiteAreaEnum,
    skuId: String,
): JavaApiResponse<QuerySkuSteamSimilarResponse> {
    return repository.fetchSteamSimilarGames(siteArea, skuId)
}
