/*
 * Flash-sale state for one item: the sale price and the remaining stock, both as nullable strings,
 * so counting needs parsing and a null check. It also holds the SecKilEventBean it belongs to.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SecKilInfoModel(
    /**
     * 秒杀价格
     */
    @SerializedName("price")
    val secKilPrice: String? = null,

    /**
     * 剩余数量
     */
    @SerializedName("left")
    val remainingStockCount: String? = null,

    /**
     * 针对event
     */
    @SerializedName("event")
    val secKilEvent: SecKilEventBean? = null,

    ) : IEndpointModel
