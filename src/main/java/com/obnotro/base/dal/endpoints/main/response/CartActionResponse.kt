/*
 * Open base whose cart_sku array maps to cartSkuList, so subclasses inherit this parsing
 * unchanged.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

open class CartActionResponse(
    @SerializedName("cart_sku")
    val cartSkuList: List<CartItemModel>? = null
) : IEndpointModel
