/*
 * Theme payload for a home navigation slot that reads custom_mix entries, where both the list and
 * its items are nullable.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class HomeNaviLayoutSlotTheme(
    @SerializedName(value = "custom_mix")
    val customMixList: List<CustomMixBean?>? = null,
) : IEndpointModel
