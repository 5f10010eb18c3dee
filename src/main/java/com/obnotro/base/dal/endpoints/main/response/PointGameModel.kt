/*
 * Carries a game's nullable id and cate strings, nested inside PointRedeem.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class PointGameModel(
    val id: String? = null,
    val cate: String? = null
) : IEndpointModel
