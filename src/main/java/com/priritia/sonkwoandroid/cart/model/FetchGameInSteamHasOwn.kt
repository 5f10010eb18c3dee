/*
 * Yields null without any request when gameAllInSaleSkuIds is empty; otherwise it passes all those
 * ids to querySkuInSteamOwn for the given site area.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.core.SiteAreaEnum

/**
 * 批量查询游戏列表中steam拥有的sku
 */
internal suspend fun CartViewModel.fetchGameInSteamHasOwn(siteArea: SiteAreaEnum) =
    cartBizData.gameAllInSaleSkuIds.takeIf { it.isNotEmpty() }?.run {
        repository.querySkuInSteamOwn(
            siteArea = siteArea,
            skuIdList = this
        )
    }
