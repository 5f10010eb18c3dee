/*
 * Turns string status fields of buy-coin refund responses into booleans, giving false whenever the
 * field is null.
 */
package com.obnotro.base.dal.endpoints.forum.sub.order

val QueryBuyCoinOrderRefundedSummaryResponse.isRefunding: Boolean
    get() = "1" == refundStatus

val QueryBuyCoinOrderRefundedSummaryResponse.isRefunded: Boolean
    get() = "2" == refundStatus

/**
 * String.toBoolean is true only for "true" in any letter case, and a null field gives false.
 */
val SubmitBuyCoinOrderRefundRecentVerifiedResponse.hasRecentVerified: Boolean
    get() = recentVerified?.toBoolean() ?: false
