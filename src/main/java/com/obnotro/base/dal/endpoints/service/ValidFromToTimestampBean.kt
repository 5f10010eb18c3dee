/*
 * Start and end pair read from validFrom and validUntil. Both values stay strings and are null
 * when the key is absent.
 */
package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

open class ValidFromToTimestampBean(
    @SerializedName("validFrom")
    val startTimePoint: String? = null,
    @SerializedName("validUntil")
    val endTimePoint: String? = null,
) : IEndpointModel
