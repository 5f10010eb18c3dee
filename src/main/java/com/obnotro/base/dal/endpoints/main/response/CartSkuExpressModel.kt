/*
 * Describes a product's delivery option: localized name entries plus a price string, with lookups
 * for two language variants.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class CartSkuExpressModel(@SerializedName("names") val expressText: List<ExpressNameModel>? = null,
                          @SerializedName("price") val expressPrice: String? = null) :
    IEndpointModel {

    /**
     * Takes the first entry whose isCHS() is true. It returns null if the list is null, no entry
     * matches, or that entry's text is blank.
     */
    val nameCHS: String? get() {
        return expressText?.find { it.isCHS() }?.text?.takeIf { it.isNotBlank() }
    }

    /**
     * Works like nameCHS but matches isDEF(). A blank first match gives null even if a later match
     * has text.
     */
    val nameDEF: String? get() {
        return expressText?.find { it.isDEF() }?.text?.takeIf { it.isNotBlank() }
    }
}
