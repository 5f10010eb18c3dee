/*
 * Carries two HTML strings for an offline merchandise item, its description and its spec or
 * service details, read from description_cooked and service_cooked; either may be null.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class RoundProductIntroduce(
    /**
     * 线下商品描述详情html
     */
    @SerializedName("description_cooked")
    val descriptionDetail: String? = null,

    /**
     * 线下商品规格服务详情html
     */
    @SerializedName("service_cooked")
    val serviceDetail: String? = null
) : IEndpointModel
