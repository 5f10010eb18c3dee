/*
 * Cart view of a SKU that extends SkuEndpointModel with price, warning and deduction flags,
 * purchase limit, and nested inventory and product.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * The flags and the limit stay raw strings, so callers must parse them.
 * skuInventory.inventoryCountValue supplies a numeric count that defaults to 1.
 */
class CartSkuModel(@SerializedName("price") val cartPrice: String? = null,
                   @SerializedName("show_key_sell_out_warning") val showInventoryWarning: String? = null,
                   @SerializedName("point_deduction_switch") val supportPointsDeduction: String? = null,
                   @SerializedName("inventory") val skuInventory: CartSkuInventoryModel? = null,
                   @SerializedName("account_buy_limit") val physicalAccountBuyLimit: String? = null,
                   val product: CartSkuProductModel? = null) : SkuEndpointModel()
