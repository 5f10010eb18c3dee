/*
 * Requests count data for one SKU by wrapping its id in a one-element list for the batch
 * count-data query.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse

internal suspend fun ProductDetailViewModel.fetchSkuCountData(
    siteArea: SiteAreaEnum,
    skuId: String,
): JavaApiResponse<BatchQuerySkuCountDataResponse> {
    // The same site area goes to both the params builder and the repository call.
    val params = BatchQuerySkuParams.createByQueryCountData(siteArea, listOf(skuId))
    return repository.querySkuCountData(siteArea, params)
}
