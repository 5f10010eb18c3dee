/*
 * Suspending CartViewModelV3 extension that sends the in-sale SKU ids in cartBizData to
 * repository.querySkuInSteamOwn for the given site area.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse

/**
 * 查询游戏购物车中的SKU在Steam是否有拥有
 * @param siteArea SiteAreaEnum
 */
internal suspend fun CartViewModelV3.queryGameInSteamHasOwn(
    siteArea: SiteAreaEnum
): JavaApiResponse<BatchQuerySkuInSteamOwnResponse>? {
    // An empty id list becomes null through ifEmpty, so no request is made and the function
    // returns null.
    val gameAllInSaleSkuIds = cartBizData.gameAllInSaleSkuIds.ifEmpty { null }
        ?: return null
    return repository.querySkuInSteamOwn(
        siteArea,
        gameAllInSaleSkuIds
    )
}
