/*
 * Holds the same start and end pair, but reads them only from from_timestamp and to_timestamp, as
 * read-only properties.
 */
package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

open class StartEndTimestampBeanRuby(
    @SerializedName("from_timestamp")
    val startTimePoint: String? = null,
    @SerializedName("to_timestamp")
    val endTimePoint: String? = null,
) : IEndpointModel
