/*
 * Response holding recentVerified as a nullable string that defaults to null.
 */
package com.obnotro.base.dal.endpoints.forum.sub.order

import com.obnotro.base.dal.core.IEndpointModel

class SubmitBuyCoinOrderRefundRecentVerifiedResponse(
    val recentVerified: String? = null
) : IEndpointModel
