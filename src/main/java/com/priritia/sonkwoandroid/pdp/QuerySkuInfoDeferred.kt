/*
 * Builds batch SKU info params from the given ids and the current site area, then returns the
 * repository's full response without filtering out failures.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse

internal class QuerySkuInfoDeferred(
    private val viewModel: ProductDetailViewModel,
    private val allQuerySkuIds: List<String>,
) {
    suspend operator fun invoke(): JavaApiResponse<BatchQuerySkuResponse> {
        // The site area is read from pdpBizData on every invoke, so a later change affects the
        // next request.
        return viewModel.repository.batchFetchSku(
            BatchQuerySkuParams.createByBatchSkuInfo(
                viewModel.pdpBizData.siteArea,
                allQuerySkuIds
            )
        )
    }
}
