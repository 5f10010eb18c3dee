package com.obnotro.base.dal.endpoints.auth.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 批量查询用户信息响应
 */
class BatchQueryUserInfoResponse : ArrayList<UserInfoModel>(), IEndpointModel
