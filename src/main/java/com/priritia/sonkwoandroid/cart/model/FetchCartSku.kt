package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.CartActionParams

/**
 * 获取购物车商品列表
 */
internal suspend fun CartViewModel.fetchCartSku(siteArea: SiteAreaEnum) =
    repository.queryCartSkuList(
        siteArea = siteArea,
        params = CartActionParams(queryCartGameList = true)
    )
