/*
 * Response body for a group search: an optional list of community groups and a success flag, each
 * null when absent.
 */
package com.obnotro.common.bean

import com.obnotro.base.dal.endpoints.forum.response.CommunityGroupData
import com.obnotro.base.http.HttpResponse

data class GroupSearchBean(
    val data: List<CommunityGroupData>? = null,
    val success: Boolean? = null,
) : HttpResponse()
