package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * 推荐位Bean
 */
open class RecommendSlotBean<Theme : IEndpointModel>(
    @SerializedName("id") val slotId: String? = null,
    val kind: String? = null,
    val weight: String? = null,
    val theme: Theme? = null,
    val rankings: List<RankingSlotModel>? = null,
    val skus: List<SkuEndpointModel>? = null,
    val visibleLimit: String? = null
) : IEndpointModel
