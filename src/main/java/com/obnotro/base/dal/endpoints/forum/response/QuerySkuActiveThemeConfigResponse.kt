/*
 * Maps the JSON keys appImg and appPurchaseButtonImg onto two nullable string properties that hold
 * theme images.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QuerySkuActiveThemeConfigResponse(
    @SerializedName("appImg")
    val priceBarBgThemeImg: String? = null,
    @SerializedName("appPurchaseButtonImg")
    val bottomBarPriceBtnThemeImg: String? = null
) : IEndpointModel
