package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 获取所有硬件数据
 */
class QueryAllHardwareDataResponse(val memoryList: List<HardwareModel>? = null) :
    IEndpointModel
