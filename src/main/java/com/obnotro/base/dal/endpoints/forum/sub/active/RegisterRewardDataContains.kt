/*
 * One reward data entry, which maps the JSON keys parameter and area to payloadId and siteArea.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class RegisterRewardDataContains(
    @SerializedName("parameter")
    val payloadId:String? = null,

    @SerializedName("area")
    val siteArea:String? = null
): IEndpointModel
