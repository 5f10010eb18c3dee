/*
 * Gson response model with three optional fields: the custom_mix and custom_seckills lists and the
 * seckill_link_type string, each null when absent from the JSON.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.SecKilThemeBean

class HomeSecKilNewLayoutSlotTheme(
    @SerializedName("custom_mix") val customMixList: List<CustomMixBean>? = null,
    @SerializedName("custom_seckills") val secKilList: List<SecKilThemeBean>? = null,
    @SerializedName("seckill_link_type") val secKilLinkType: String? = null,
) : IEndpointModel
