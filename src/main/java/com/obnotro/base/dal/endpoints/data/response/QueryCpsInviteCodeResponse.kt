/*
 * Response holding a single rcode string, null when not set.
 */
package com.obnotro.base.dal.endpoints.data.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryCpsInviteCodeResponse(
    val rcode: String? = null
) : IEndpointModel
