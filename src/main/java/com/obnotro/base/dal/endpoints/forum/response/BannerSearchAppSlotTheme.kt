/*
 * Search banner slot theme that reads the JSON custom_mix array into customMixList, or leaves it
 * null when absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class BannerSearchAppSlotTheme(
    @SerializedName("custom_mix")
    val customMixList: List<CustomMixBean>? = null,
) : IEndpointModel
