/*
 * Pairs a quantity string with a SkuEndpointModelJava for one line of order detail.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModelJava

class OrderDetailSkuModel(
    val quantity: String? = null,
    val sku: SkuEndpointModelJava? = null
) : IEndpointModel
