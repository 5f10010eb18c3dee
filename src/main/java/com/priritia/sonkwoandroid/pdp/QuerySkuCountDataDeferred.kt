/*
 * Fetches count data for a list of SKU ids in one batch request, using the site area read from
 * pdpBizData at call time, and yields only the data, or null.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse

internal class QuerySkuCountDataDeferred(
    private val viewModel: ProductDetailViewModel,
    private val allQuerySkuIds: List<String>,
) {
    suspend operator fun invoke(): BatchQuerySkuCountDataResponse? {
        // Null when takeSuccessful gives null or the response has no data, so callers see no error
        // details.
        return viewModel.repository.querySkuCountData(
            viewModel.pdpBizData.siteArea,
            BatchQuerySkuParams.createByQueryCountData(viewModel.pdpBizData.siteArea, allQuerySkuIds)
        ).takeSuccessful?.data
    }
}
