/*
 * Wish list reply whose list stays null if the server omits it.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryWishListResponse(
    val list: List<WishIdListResponse>? = null
) : IEndpointModel
