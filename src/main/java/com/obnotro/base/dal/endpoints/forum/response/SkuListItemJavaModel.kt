/*
 * Holds one SKU list entry that Gson fills from JSON. Each field is a nullable string, and
 * SerializedName maps renamed keys. The two Boolean properties turn the string pay flags into true
 * or false.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.MultiLanguageValueBean

class SkuListItemJavaModel(
    @SerializedName("id")
    val skuId: String? = null,

    @SerializedName("area")
    val skuArea: String? = null,

    @SerializedName("skuNames")
    val skuName: MultiLanguageValueBean? = null,

    @SerializedName("skuCovers")
    val skuCover: MultiLanguageValueBean? = null,

    val status: String? = null,

    val priceStatus: String? = null,

    @SerializedName("pubdate")
    val publishTimeStamp: String? = null,

    val supportCashPay: String? = null,

    val salePrice: String? = null,

    val listPrice: String? = null,

    val discountPrice: String? = null,

    @SerializedName("canPointsPay")
    val supportPointPay: String? = null,

    val salePoints: String? = null,

    val listPoints: String? = null
): IEndpointModel {

    /**
     * Computed on each read: only "true", ignoring case, gives true, so null, "1" or "yes" give
     * false.
     */
    val supportCash: Boolean
        get() = supportCashPay.toBoolean()

    /**
     * Same rule as supportCash, applied to the value read from canPointsPay.
     */
    val supportPoint: Boolean
        get() = supportPointPay.toBoolean()
}
