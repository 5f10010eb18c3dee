/*
 * Coupon model for a gift pack that adds the pack id, a string ownership flag, the ids of the
 * coupons inside the pack, and a local weight for sorting.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class UserAvailableCouponBean(
    @SerializedName("eventId")
    val giftPackId: String? = null,
    var isHas: String? = null,
    // 礼品包内券 id
    @SerializedName("accountCouponIds")
    var couponTicketIdList: List<String>? = null,
) : CouponJavaModel() {
    /**
     * True only when isHas equals "true", ignoring case. A null value or any other text gives
     * false.
     */
    val hasOwn: Boolean
        get() = java.lang.Boolean.parseBoolean(isHas)

    @Transient
    var customWeight: BigDecimal = 0.0.toString().toBigDecimal()
}
