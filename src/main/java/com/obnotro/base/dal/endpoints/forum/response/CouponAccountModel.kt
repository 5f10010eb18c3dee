/*
 * Links one coupon id to the account's ticket ids for it, which are read from the accountCoupons
 * key.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class CouponAccountModel(
    val couponId: String? = null,
    @SerializedName("accountCoupons")
    val couponTicketIds: List<String>? = null,
) : IEndpointModel
