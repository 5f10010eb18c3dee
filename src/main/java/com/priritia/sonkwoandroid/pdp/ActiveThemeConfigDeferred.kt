/*
 * Wraps one suspend call that fetches the active theme config for a fixed site area and SKU,
 * returning the raw JavaApiResponse unchanged.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuActiveThemeConfigResponse

internal class ActiveThemeConfigDeferred(
    private val viewModel: ProductDetailViewModel,
    private val siteArea: SiteAreaEnum,
    private val skuId: String,
) {
    /**
     * Nothing is cached, so each invoke sends a new repository request.
     */
    suspend operator fun invoke(): JavaApiResponse<QuerySkuActiveThemeConfigResponse> =
        viewModel.repository.fetchActiveThemeConfig(siteArea, skuId)
}
