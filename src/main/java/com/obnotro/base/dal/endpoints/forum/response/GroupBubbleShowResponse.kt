/*
 * Response model with one nullable string, read from the JSON key notificationContent because no
 * other name is set.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class GroupBubbleShowResponse(
    val notificationContent: String? = null,
) : IEndpointModel
