/*
 * Describes one value of a SKU attribute, with its own id, per-language names and the attribute
 * id. Like RoundProductSkuAttr, it works out a title on each read.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * sku_attr_id is stored under the same property name that RoundProductSkuAttr uses for its JSON
 * id.
 */
class RoundProductSkuVal(
    @SerializedName("id")
    val roundSkuId: String? = null,

    @SerializedName("names")
    val roundAttrsNames: List<RoundProductName>? = null,

    @SerializedName("sku_attr_id")
    val roundAttrsId: String? = null
) : IEndpointModel {
    /**
     * 优先中文 其次默认语言
     */
    val roundSkuValTitle: String
        get() = if (roundAttrsNames == null) "" else {
            // Takes the first Chinese-tagged entry; a null value there is treated as no Chinese
            // name.
            val currentLangs = roundAttrsNames.firstOrNull {
                it.isCHS()
            }?.roundAttrsValue

            // Otherwise it uses the first default-language value, else "". For example, [CHS null,
            // DEF "Red"] gives "Red".
            if (currentLangs == null) {

                roundAttrsNames.firstOrNull {
                    it.isDEF()
                }?.roundAttrsValue ?: ""
            } else {
                currentLangs
            }
        }
}
