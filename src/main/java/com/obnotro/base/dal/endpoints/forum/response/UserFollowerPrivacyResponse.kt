package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 获取用户好友隐私设置
 */
class UserFollowerPrivacyResponse(
    val configs: List<ConfigsListModel>? = null,
) : IEndpointModel
