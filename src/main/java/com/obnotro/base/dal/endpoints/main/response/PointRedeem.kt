/*
 * Describes one redeemable item with point values held as strings and an optional nested
 * PointGameModel.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Only listPoints renames its key, and points and listPoints arrive as strings rather than
 * numbers.
 */
class PointRedeem(
    val cover: String? = null,
    val id: String? = null,
    @SerializedName("list_points")
    val listPoints: String? = null,
    val points: String? = null,
    val type: String? = null,
    val title: String? = null,
    val game: PointGameModel? = null
) : IEndpointModel
