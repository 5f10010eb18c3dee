/*
 * A single task with id, name, description and type, all nullable strings that default to null.
 */
package com.obnotro.base.dal.endpoints.data.response

import com.obnotro.base.dal.core.IEndpointModel

class TaskModel(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val taskType: String? = null
) : IEndpointModel
