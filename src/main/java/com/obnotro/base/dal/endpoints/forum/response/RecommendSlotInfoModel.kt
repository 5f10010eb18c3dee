package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 推荐槽信息模型
 */
class RecommendSlotInfoModel(
    @SerializedName("kind") val slotKind: String? = null,
    @SerializedName("pack_id") val slotId: String? = null
) : IEndpointModel
