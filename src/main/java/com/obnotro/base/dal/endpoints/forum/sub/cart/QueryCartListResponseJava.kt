/*
 * Gson fills cartSkuList from the JSON key cartSku, and the list stays null when the key is
 * absent.
 */
package com.obnotro.base.dal.endpoints.forum.sub.cart

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.forum.response.CartSkuList

open class QueryCartListResponseJava(
    @SerializedName("cartSku")
    val cartSkuList: List<CartSkuList>? = null,
) : IEndpointModel
