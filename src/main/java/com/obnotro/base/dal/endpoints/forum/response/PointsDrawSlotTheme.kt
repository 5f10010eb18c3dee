/*
 * Points draw slot content that maps JSON custom_mix to a mix list and custom_point to a points
 * bean; absent keys stay null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class PointsDrawSlotTheme(
    /**
     * 自定义组合列表
     */
    @SerializedName("custom_mix")
    val customMixList: List<CustomMixBean>? = null,
    /**
     * 自定义积分信息
     */
    @SerializedName("custom_point")
    val customPoint: CustomPointBean? = null
) : IEndpointModel
