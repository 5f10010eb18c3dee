package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 获取商品关联的圈子信息
 */
class QuerySkuRelatedGroupsResponse : ArrayList<CommunityGroupModel>(), IEndpointModel
