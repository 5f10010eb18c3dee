/*
 * Fetches lucky-bag exchanged info for one SKU in a site area by handing both arguments to the
 * repository and returning its response as is.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagExchangedInfoResponse

internal suspend fun ProductDetailViewModel.fetchExchangedInfo(siteArea: SiteAreaEnum, skuId: String): JavaApiResponse<QueryLuckyBagExchangedInfoResponse> {
    return repository.fetchLuckyBagExchangedInfo(siteArea, skuId)
}
