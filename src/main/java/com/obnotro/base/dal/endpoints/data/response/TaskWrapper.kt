/*
 * Holds one pool's nullable task list, nested inside TaskSectionGroupModel.pools.
 */
package com.obnotro.base.dal.endpoints.data.response

class TaskWrapper(
    val tasks: List<TaskModel>? = null
)
