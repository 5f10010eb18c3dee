package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 游戏平台反馈关联数据查询
 */
class QueryGamePlatformFeedbackDataResponse : IEndpointModel, ArrayList<GamePlatformFeedbackDataModel>()
