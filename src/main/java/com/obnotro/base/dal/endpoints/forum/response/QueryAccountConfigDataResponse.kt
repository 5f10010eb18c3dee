package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 账户配置相关接口
 */
class QueryAccountConfigDataResponse : IEndpointModel, ArrayList<AccountConfigDataBean>()
