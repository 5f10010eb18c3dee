/*
 * Describes one reward tied to a task by taskId, with every field nullable.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class TaskRewardsResponse(
    val id: String? = null,
    val taskId: String? = null,
    val name: String? = null,
    val rewardType: String? = null,
    val unit: String? = null,
    val icon: String? = null,
) : IEndpointModel
