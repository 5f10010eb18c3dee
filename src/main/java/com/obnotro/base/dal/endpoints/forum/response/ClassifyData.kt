/*
 * Groups a list of CommunityGroupData under one type id and type name.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class ClassifyData(
    val groups: List<CommunityGroupData>? = null,
    val typeId: String? = null,
    val typeName: String? = null
): IEndpointModel
