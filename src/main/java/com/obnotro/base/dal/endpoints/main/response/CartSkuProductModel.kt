/*
 * Links a cart SKU to its parent product id and that product's delivery option.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * The JSON "id" becomes spuId.
 */
class CartSkuProductModel(@SerializedName("id") val spuId: String? = null,
                          val express: CartSkuExpressModel? = null) : IEndpointModel
