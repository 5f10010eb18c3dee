/*
 * Groups task pools under a type string; either field may be null.
 */
package com.obnotro.base.dal.endpoints.data.response

import com.obnotro.base.dal.core.IEndpointModel

class TaskSectionGroupModel(
    val type: String? = null,
    val pools: List<TaskWrapper>? = null
) : IEndpointModel
