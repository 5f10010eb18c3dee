/*
 * Describes one SKU attribute by its id and a list of per-language names. It works out a display
 * title from those names again on every read.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class RoundProductSkuAttr(
    /**
     * id 商品id
     */
    @SerializedName(value = "id")
    val roundAttrsId: String? = null,

    /**
     * 商品类型名称集合
     */
    @SerializedName("names")
    val roundAttrsNames: List<RoundProductName>? = null
) : IEndpointModel {
    /**
     * 优先中文 其次默认语言
     */
    val roundAttrsTitle: String
        get() = if (roundAttrsNames == null) "" else {
            // The first choice is the first Chinese-tagged entry; if that entry's value is null,
            // it counts as missing and the fallback runs.
            val currentLangs = roundAttrsNames.firstOrNull {
                it.isCHS()
            }?.roundAttrsValue

            // Falls back to the first default-language value, then to an empty string. For
            // example, names [DEF "Size"] give "Size", and an empty list gives "".
            if (currentLangs == null) {

                roundAttrsNames.firstOrNull {
                    it.isDEF()
                }?.roundAttrsValue ?: ""
            } else {
                currentLangs
            }
        }
}
