package com.obnotro.base.dal.endpoints.forum.sub.active

/**
 * One task looked up by its id has the shape of a task-centre item; callers map it as one.
 */
typealias QueryTaskInfoByIdResponse = TaskItemModel
