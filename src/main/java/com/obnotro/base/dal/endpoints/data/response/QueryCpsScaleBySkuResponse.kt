/*
 * Response in which the JSON key "scale" is read into scaleRate, held as a nullable string.
 */
package com.obnotro.base.dal.endpoints.data.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryCpsScaleBySkuResponse(
    @SerializedName("scale")
    val scaleRate: String? = null
) : IEndpointModel
