/*
 * Version 2 seckill slot theme that holds custom_mix entries, custom_seckills entries and the
 * seckill_link_type string. Each property is nullable and stays null when its key is missing.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.SecKilThemeBean

class HomeSecKilNewLayoutV2SlotTheme(
    @SerializedName(value = "custom_mix")
    val customMixList: List<CustomMixBean?>? = null,
    @SerializedName(value = "custom_seckills")
    val secKilList: List<SecKilThemeBean?>? = null,
    @SerializedName(value = "seckill_link_type")
    val secKilLinkType: String? = null,
) : IEndpointModel
