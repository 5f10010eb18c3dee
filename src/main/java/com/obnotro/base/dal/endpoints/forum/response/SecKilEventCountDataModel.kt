/*
 * Remaining flash-sale count for one event, keyed by eventId; the count arrives as a string, not a
 * number.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SecKilEventCountDataModel(
    /**
     * 秒杀活动id
     */
    val eventId: String? = null,
    /**
     * 秒杀剩余数量
     */
    @SerializedName("count") val count: String? = null
) : IEndpointModel
