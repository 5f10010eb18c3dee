/*
 * Holds a SKU's checkout status as nullable strings; Gson fills keySaleOut from outOfStock and
 * overQuantityWhenKeySaleOut from shortageQuantity, while the other keys match their property
 * names.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * A key missing from the JSON leaves its field null.
 */
class SkuCheckoutStatusModel(val skuId: String? = null,
                             val hasNotStartedSecKill: String? = null,
                             val hasStartedSecKill: String? = null,
                             @SerializedName("outOfStock")
                             val keySaleOut: String? = null,
                             @SerializedName("shortageQuantity")
                             val overQuantityWhenKeySaleOut: String? = null,
) : IEndpointModel
