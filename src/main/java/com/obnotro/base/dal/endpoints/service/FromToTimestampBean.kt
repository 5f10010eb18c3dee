package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 描述：开始结束时间
 *
 **/
open class FromToTimestampBean(
    @field:SerializedName("from")
    var startTimePoint: String? = null,
    @field:SerializedName("to")
    var endTimePoint: String? = null
) : IEndpointModel
