package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * sku数据模型
 */
class SkuData(
    val id: String? = null
) : IEndpointModel
