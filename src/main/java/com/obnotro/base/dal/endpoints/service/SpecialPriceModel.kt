/*
 * A special price with its type and inherited start and end times. The same sec-kill price type
 * arrives as "3" or as "sec_kill", depending on its source.
 */
package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SpecialPriceModel(
    val price: String? = null,  //价格
    @SerializedName(alternate = ["price_type"], value = "priceType")
    val priceType: String? = null//价格类型
) : StartEndTimestampBean(), IEndpointModel {

    companion object {
        const val PRICE_TYPE_SEC_KIL_EVENT_JAVA = "3"//秒杀价  java 价格类型
        const val PRICE_TYPE_SEC_KIL_EVENT_RUBY = "sec_kill"//秒杀价 ruby 价格类型
    }
}
