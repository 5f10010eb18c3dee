/*
 * Hardware search result whose list comes from JSON key "content"; it is null when that key is
 * absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SearchHardwareDataResponse(
    @SerializedName("content") val hardwareList: List<HardwareModel>? = null
) : IEndpointModel
