package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 批量查询SKU销量接口返回的数据
 */
class BatchQuerySkuCountDataResponse : ArrayList<SkuCountDataModel>(), IEndpointModel
