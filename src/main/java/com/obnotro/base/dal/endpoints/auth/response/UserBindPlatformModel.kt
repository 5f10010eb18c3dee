package com.obnotro.base.dal.endpoints.auth.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 用户绑定平台信息
 */
class UserBindPlatformModel(
    val kind: String? = null,
    val show_id: String? = null
) : IEndpointModel
