package com.obnotro.base.dal.endpoints.service

/**
 * Plain data holder, not an IEndpointModel unlike the other beans here.
 */
class CustomMoreExchangeBean(
    val type: String? = null, // 换购商品类型:游戏 music other
    val link: String? = null, // 换购兑换码链接
    val remarks: String? = null, // 用户兑换码描述
)
