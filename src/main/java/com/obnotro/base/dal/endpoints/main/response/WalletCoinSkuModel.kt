/*
 * The snake_case field names match the JSON keys directly, and the list price stays a string.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class WalletCoinSkuModel(
    val id: String? = null,
    val sku_name: String? = null,
    val list_price: String? = null
) : IEndpointModel
