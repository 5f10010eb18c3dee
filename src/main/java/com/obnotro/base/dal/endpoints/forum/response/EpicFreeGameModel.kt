/*
 * Carries one free-game promotion entry as nullable strings: id, name, description, cover image
 * URL, list price, and the start and end of the free period.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class EpicFreeGameModel(
    @SerializedName("id")
    val gameId: String? = null,
    @SerializedName("name")
    val gameName: String? = null,
    @SerializedName("description")
    val gameDesc: String? = null,
    @SerializedName("coverImageUrl")
    val gameCoverImg: String? = null,
    @SerializedName("startTime")
    val freeStartTimestamp: String? = null,
    @SerializedName("endTime")
    val freeEndTimestamp: String? = null,
    @SerializedName("listPrice")
    val gameListPrice: String? = null
): IEndpointModel
