/*
 * Describes a ranking slot, with its id read from the server key id and its ranked SKUs read from
 * the key sku, each entry being a RankingSlotSkuWrapper.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class RankingSlotModel(
    @SerializedName("id")
    val rankingId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val type: String? = null,
    val background: String? = null,

    // 若要获取sku信息请调用商品接口
    @SerializedName("sku")
    val skuWrapper: List<RankingSlotSkuWrapper>? = null
) : IEndpointModel
