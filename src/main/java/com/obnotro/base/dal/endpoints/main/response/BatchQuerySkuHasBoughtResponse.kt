package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 批量查询SKU是否已购
 */
class BatchQuerySkuHasBoughtResponse : ArrayList<SkuHasBoughtModel>(), IEndpointModel
