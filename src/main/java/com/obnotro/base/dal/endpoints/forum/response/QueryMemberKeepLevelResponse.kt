/*
 * Endpoint result for member level keeping. Every figure, the demotion flag included, arrives as a
 * nullable string.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryMemberKeepLevelResponse(
    //下个月积分
    val nextMonthScore: String? = null,
    //是否降级
    val demote: String? = null,
    //保级积分
    val keepScore: String? = null,
) : IEndpointModel
