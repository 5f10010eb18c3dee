/*
 * Reports whether the user owns a SKU and where, with type "1" or "2" choosing the platform.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class LuckyBagSkuOwnModel(
    val skuId: String? = null,
    val own: String? = null,
    val type: String? = null
) : IEndpointModel {
    var luckyBagSku: LuckyBagSkuModel? = null

    /**
     * 是否在杉果拥有
     */
    val hasObnotroOwn: Boolean
        get() {
            // toBoolean() is true only for "true", ignoring case, and null gives false. For
            // example, own="true" with type="1" yields true.
            return own.toBoolean() && ("1" == type)
        }

    /**
     * 是否在Steam拥有
     */
    val hasSteamOwn: Boolean
        get() {
            return own.toBoolean() && ("2" == type)
        }
}
