/*
 * Declares no fields, so any response body maps to an empty instance.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class FollowGroupResponse(

) : IEndpointModel
