package com.obnotro.base.router.bean.result

import com.obnotro.base.router.bean.IRoutingBean

/**
 * 购物车页面路由参数
 *
 * @param preCheckedGameSkuIds 进入购物车页面前已勾选的 sku 列表
 */
data class CartRoutingParamBean(
    val preCheckedGameSkuIds: List<String>? = null
) : IRoutingBean
