/*
 * Models one static coupon as parsed by Gson, with every value a nullable string. The type field
 * decides whether the coupon applies to every SKU, only to the listed SKUs, or to every SKU except
 * the listed ones. The sku field carries that list joined by slashes.
 */
package com.obnotro.base.dal.endpoints.statik.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class StaticCouponModel(

    @SerializedName("couponId")
    val id: String? = null,

    @SerializedName("couponType")
    val useTargetByType: String? = null,

    @SerializedName("sku")
    val useTargetById: String? = null,

    @SerializedName("discountType")
    val discountType: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("minimumOrder")
    val thresholdPrice: String? = null,

    @SerializedName("beginAt")
    val beginTimePoint: String? = null,

    @SerializedName("endAt")
    val endTimePoint: String? = null

) : IEndpointModel {

    val isUniversalCoupon: Boolean
        get() = useTargetByType == TYPE_UNIVERSAL_COUPON

    val isWhiteListCoupon: Boolean
        get() = useTargetByType == TYPE_WHITE_COUPON

    val isBlackListCoupon: Boolean
        get() = useTargetByType == TYPE_BLACK_COUPON

    /**
     * Splits the sku string on "/" and drops blank pieces, so "a//b" gives [a, b]. A null, "" or
     * "/" gives null rather than an empty list.
     */
    val useTargetSkuIdList: List<String>?
        get() = useTargetById
            ?.split(SKU_ID_SPLITTER)
            ?.filter { it.isNotBlank() }
            ?.takeIf { 0 < it.size }

    companion object {
        const val TYPE_UNIVERSAL_COUPON = "normal"
        const val TYPE_WHITE_COUPON = "assign"
        const val TYPE_BLACK_COUPON = "except"

        const val SKU_ID_SPLITTER = "/"

        const val DISCOUNT_TYPE_PRICE = "price"
        const val DISCOUNT_TYPE_PERCENT = "percent"
    }

}
