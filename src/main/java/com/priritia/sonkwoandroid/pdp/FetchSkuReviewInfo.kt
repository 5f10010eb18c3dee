/*
 * Fetches review info for one SKU in the given site area by passing both straight to the
 * repository.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuReviewInfoResponse

internal suspend fun ProductDetailViewModel.fetchSkuReviewInfo(
    siteArea: SiteAreaEnum,
    skuId: String,
): JavaApiResponse<QuerySkuReviewInfoResponse> {
    return repository.fetchSkuReviewsInfo(siteArea, skuId)
}
