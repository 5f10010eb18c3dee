/*
 * Fetches count data for one lucky-bag SKU by building batch query parameters and sending them
 * through the repository.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse

internal suspend fun ProductDetailViewModel.fetchLuckyBagSkuCountData(siteArea: SiteAreaEnum, skuId: String): JavaApiResponse<BatchQuerySkuCountDataResponse> {
    // The batch parameters take a list, so the single SKU goes in as a one-element list.
    val params = BatchQuerySkuParams.createByQueryCountData(siteArea, listOf(skuId))
    return repository.querySkuCountData(siteArea, params)
}
