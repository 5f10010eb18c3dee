package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.PagingMetaModel
import com.obnotro.base.dal.core.IEndpointModel

/**
 * @desc:order list
 *
 */
class RubyOrdersListResponse(
    val orders: List<OrderDetailModel>,
    @SerializedName("meta") val metadata: PagingMetaModel,
) : IEndpointModel
