/*
 * Holds one cart entry that Gson parses: the JSON "price" and "quantity" strings and a nested SKU.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.CreatedTimestampBean

/**
 * Every field defaults to null, so absent JSON keys stay null.
 */
class CartItemModel(@SerializedName("price") val priceWhenAddedCart: String? = null,
                    @SerializedName("quantity") val skuCount: String? = null,
                    val sku: CartSkuModel? = null) : CreatedTimestampBean()
