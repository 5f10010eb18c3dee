/*
 * One order line: its quantity as a string and its SkuData.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class OrderGamesData(
    val quantity: String? = null,
    val sku: SkuData? = null,
) : IEndpointModel
