/*
 * Wish-list entry with a SKU id, added price and creation time, all strings matched by property
 * name.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class WishIdListResponse(
    val addedPrice: String? = null,
    val skuId: String? = null,
    val createTime: String? = null,
): IEndpointModel
