/*
 * An older coupon shape, deprecated in favour of CouponJavaModel. Through Gson alternates, most
 * fields accept either a snake_case or a camelCase key.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

@Deprecated("v6.15.0 coupon 改为 Java api，使用 Forum#CouponJavaModel")
open class CouponModel(
    @SerializedName(value = "discount_type", alternate = ["discountType"])
    val discountType: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName(value = "minimum_order", alternate = ["minimumOrder"])
    val thresholdPrice: String? = null,
    @SerializedName(value = "apply_to", alternate = ["applyTo"])
    val useTargetById: CouponUseTargetBean? = null,
    @SerializedName("cates")
    val useTargetByCate: List<String>? = null,
) : IEndpointModel
