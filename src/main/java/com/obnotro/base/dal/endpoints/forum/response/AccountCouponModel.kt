/*
 * Coupon entry whose JSON "id" fills ticketId, kept apart from couponId, with remaining fields
 * inherited from ValidFromToTimestampBean.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.ValidFromToTimestampBean

class AccountCouponModel(
    @SerializedName("id")
    val ticketId: String? = null,
    val couponId: String? = null,
) : ValidFromToTimestampBean()
