/*
 * Base class for time-window beans. The start is read from started_at_timestamp or startedAt, and
 * the end from ended_at_timestamp or endedAt. Both stay strings and remain reassignable after
 * parsing.
 */
package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

open class StartEndTimestampBean(
    /**
     * 兼容客户端传过来的 startedAt 字段
     */
    @SerializedName(alternate = ["startedAt"], value = "started_at_timestamp")
    var startTimePoint: String? = null,
    /**
     * 兼容客户端端穿过来的 endedAt 字段
     */
    @SerializedName(alternate = ["endedAt"], value = "ended_at_timestamp")
    var endTimePoint: String? = null
) : IEndpointModel
