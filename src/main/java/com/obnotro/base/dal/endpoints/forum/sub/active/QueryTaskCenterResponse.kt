package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

/**
 * Description:任务中心回包
 */
class QueryTaskCenterResponse : ArrayList<TaskSectionGroupModel>(),IEndpointModel
