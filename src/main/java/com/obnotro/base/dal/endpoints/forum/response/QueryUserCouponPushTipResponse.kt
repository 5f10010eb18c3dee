/*
 * Maps expiredList and newPushedList onto two nullable coupon lists; either one stays null when
 * its key is absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryUserCouponPushTipResponse(
    @SerializedName("expiredList")
    val willExpiredCoupons: List<CouponJavaModel>? = null,
    @SerializedName("newPushedList")
    val newArrivalCoupons: List<CouponJavaModel>? = null
) : IEndpointModel
