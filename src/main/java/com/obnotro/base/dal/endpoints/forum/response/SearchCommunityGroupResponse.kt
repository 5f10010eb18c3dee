package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 搜索群组数据响应
 */
class SearchCommunityGroupResponse : ArrayList<CommunityGroupData>(), IEndpointModel
