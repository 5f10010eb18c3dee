package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 描述：创建信息
 *
 **/
open class CreatedTimestampBean(
    @field:SerializedName(value = "created_at_timestamp", alternate = ["createdAt"])
    val createdTimePoint: String? = null,
) : IEndpointModel
