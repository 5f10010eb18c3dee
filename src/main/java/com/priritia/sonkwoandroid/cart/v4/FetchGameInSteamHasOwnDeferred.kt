/*
 * Suspend extension on CartViewModelV4 that queries Steam ownership for the in-sale game SKU ids
 * in cartBizData; an empty id list returns null without calling the repository.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse

/**
 * 获取Steam平台商品拥有情况
 *
 * @param siteArea 当前站点
 * @return JavaApiResponse<BatchQuerySkuInSteamOwnResponse>，没有在售商品时为 null
 */
internal suspend fun CartViewModelV4.fetchGameInSteamHasOwnDeferred(
    siteArea: SiteAreaEnum,
): JavaApiResponse<BatchQuerySkuInSteamOwnResponse>? {
    // 没有在售商品时不发起查询
    val gameAllInSaleSkuIds = cartBizData.gameAllInSaleSkuIds
    if (gameAllInSaleSkuIds.isEmpty()) {
        // Null here means there was nothing to check, not a failed request.
        return null
    }
    return repository.querySkuInSteamOwn(siteArea, gameAllInSaleSkuIds)
}
