/*
 * Describes a gift pack that Gson decodes from JSON, mapping the keys id, names and coupons onto
 * properties with different names.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.FromToTimestampBean
import com.obnotro.base.dal.endpoints.service.KindValueFieldBean

/**
 * Every property is nullable and defaults to null, so a missing key stays null; other fields come
 * from FromToTimestampBean.
 */
class GiftPackJavaModel(
    @SerializedName(value = "id")
    val packId: String? = null,
    @SerializedName(value = "names")
    val packName: List<KindValueFieldBean?>? = null,
    @SerializedName(value = "coupons")
    val couponList: List<CouponJavaModel?>? = null,
) : FromToTimestampBean()
