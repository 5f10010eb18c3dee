package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 描述：选择n种商品赠送更多礼品
 *
 **/
class CustomFreeGiftBean(
    val area: String? = null,
    val id: String? = null,
    val label: String? = null,
) : IEndpointModel
