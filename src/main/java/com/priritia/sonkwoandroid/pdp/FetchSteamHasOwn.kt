/*
 * Asks the repository which SKUs are owned on Steam, choosing the SKU list from the product type
 * held in pdpBizData.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse

internal suspend fun ProductDetailViewModel.fetchSteamHasOwn(
    siteArea: SiteAreaEnum,
    skuId: String,
): JavaApiResponse<BatchQuerySkuInSteamOwnResponse> {
    // Example: a DLC with baseRequired and two base SKUs sends three ids, its own first, while a
    // base game sends one.
    val skusIds =
        if (pdpBizData.isGameBASE) {
            listOf(skuId)
        } else if (pdpBizData.isGameDLC) {
            pdpBizData.run {
                if (baseRequired) listOf(skuId) + pdpBizData.allBaseSkuIdsIgnoreStatus
                else listOf(skuId)
            }
        } else {
            // For neither base nor DLC, the repository is still called, with an empty list.
            listOf()
        }
    return repository.querySkuInSteamOwn(siteArea, skusIds)
}
