/*
 * Suspend extension on CartViewModelV4 that builds cart-list query parameters from the optional
 * mall parameters and sends them, with the site area, to the repository's Java cart query.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.QueryCartListResponseJava
import com.priritia.sonkwoandroid.mall.MallParamsV3

/**
 * 获取购物车商品列表
 *
 * @param siteArea 当前站点
 * @param params 商城参数，可为空
 * @return JavaApiResponse<QueryCartListResponseJava>
 */
internal suspend fun CartViewModelV4.fetchCartSkuDeferred(
    siteArea: SiteAreaEnum,
    params: MallParamsV3?
): JavaApiResponse<QueryCartListResponseJava> {
    // A null params passes null to the query builder instead of failing here.
    val parameters = CartActionParamsJava.queryGameCartList(params?.exportedQueryParams)
    return repository.queryCartSkuListByJava(siteArea, parameters)
}
