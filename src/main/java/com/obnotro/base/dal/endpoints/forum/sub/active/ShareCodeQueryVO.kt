/*
 * Holds the result fields of a share code query as nullable strings.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class ShareCodeQueryVO(
    val valid: String? = null,
    val invalidReason: String? = null,
    val accountId: String? = null,
    val url: String? = null,
) : IEndpointModel
