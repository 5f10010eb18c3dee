package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询Epic平台限免游戏
 */
class QueryEpicPlatformFreeGameResponse : ArrayList<EpicFreeGameModel>(), IEndpointModel
