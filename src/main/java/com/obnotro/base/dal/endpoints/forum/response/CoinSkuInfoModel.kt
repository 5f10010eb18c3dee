/*
 * Describes one SKU and maps the JSON keys id and title onto skuId and skuName. Every field,
 * including prices, amounts and validity days, stays a nullable string, so callers must parse
 * numbers themselves and handle absent values.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class CoinSkuInfoModel(
    @SerializedName("id")
    val skuId: String? = null,
    @SerializedName("title")
    val skuName: String? = null,
    @SerializedName("salePrice")
    val salePrice: String? = null, // 销售价
    @SerializedName("listPrice")
    val listPrice: String? = null, // 划线价(原价)
    @SerializedName("principalAmount")
    val principalAmount: String? = null, // 本金
    @SerializedName("bonusAmount")
    val bonusAmount: String? = null, // 彩金
    @SerializedName("showBonusValidDays")
    val showBonusValidDays: String? = null,
    @SerializedName("bonusValidDays")
    val bonusValidDays: String? = null,
): IEndpointModel {
}
