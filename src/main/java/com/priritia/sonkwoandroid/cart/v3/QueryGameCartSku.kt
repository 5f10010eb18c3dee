/*
 * Suspending CartViewModelV3 extension that builds cart query parameters and gets the cart SKU
 * list for the given site area from the repository.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.QueryCartListResponseJava

/**
 * 查询游戏购物车SKU
 */
internal suspend fun CartViewModelV3.queryGameCartSku(
    siteArea: SiteAreaEnum
): JavaApiResponse<QueryCartListResponseJava> {
    // queryGameCartList takes no arguments, so siteArea is the only input the caller controls.
    val cartParams = CartActionParamsJava.queryGameCartList()
    return repository.queryCartSkuListByJava(siteArea, cartParams)
}
