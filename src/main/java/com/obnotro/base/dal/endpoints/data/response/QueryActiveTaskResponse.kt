/*
 * Response shaped as an ordered list of task section groups.
 */
package com.obnotro.base.dal.endpoints.data.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryActiveTaskResponse : ArrayList<TaskSectionGroupModel>(), IEndpointModel
