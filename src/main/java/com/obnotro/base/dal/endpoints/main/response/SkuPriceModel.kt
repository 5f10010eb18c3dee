/*
 * Maps the JSON id and salePrice keys onto skuId and activePrice, and implements no interface.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName

class SkuPriceModel(
        @SerializedName(value = "id")
        val skuId: String? = null, @SerializedName(value = "salePrice")
        val activePrice: String? = null
)
