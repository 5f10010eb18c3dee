/*
 * Holds a gift pack with the same id, names and coupons keys as GiftPackJavaModel, but with
 * CouponModel entries and StartEndTimestampBeanRuby as its base class.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.KindValueFieldBean
import com.obnotro.base.dal.endpoints.service.StartEndTimestampBeanRuby

/**
 * Any code that still uses this class gets a compiler warning that points to the replacement
 * model.
 */
@Deprecated(message = "v6.15.0 coupon 改为 Java api，使用 Forum#GiftPackJavaModel")
class GiftPackModel(
    @SerializedName(value = "id")
    val packId: String? = null,
    @SerializedName(value = "names")
    val packName: List<KindValueFieldBean?>? = null,
    @SerializedName(value = "coupons")
    val couponList: List<CouponModel?>? = null,
) : StartEndTimestampBeanRuby()
