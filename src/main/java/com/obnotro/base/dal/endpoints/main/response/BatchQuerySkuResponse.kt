package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * 批量查询sku信息
 */
class BatchQuerySkuResponse : ArrayList<SkuEndpointModel>(), IEndpointModel
