/*
 * Carries the reply to a slot query by publisher, whose only slot is the list read from
 * "Game_Publisher".
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryRecommendSlotByPublisherResponse(

    /**
     * 游戏发售方
     */
    @SerializedName("Game_Publisher")
    val gamePublisherSlot: List<RecommendSlotBean<GamePublisherSlotTheme>>? = null,

    ) : IEndpointModel
