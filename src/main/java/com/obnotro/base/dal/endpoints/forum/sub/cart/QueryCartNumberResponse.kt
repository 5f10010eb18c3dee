/*
 * Holds the cart count reply, with both counts kept as nullable strings.
 */
package com.obnotro.base.dal.endpoints.forum.sub.cart

import com.obnotro.base.dal.core.IEndpointModel

class QueryCartNumberResponse(
    val skuKinds: String? = null,
    val skuTotal: String? = null,
) : IEndpointModel
