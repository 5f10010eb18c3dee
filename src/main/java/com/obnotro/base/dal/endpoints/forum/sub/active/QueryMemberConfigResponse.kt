/*
 * Holds the member configuration list, which Gson reads from the JSON key content.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryMemberConfigResponse(
    @SerializedName("content")
    val configList: List<MemberConfigItem>? = null
) : IEndpointModel
