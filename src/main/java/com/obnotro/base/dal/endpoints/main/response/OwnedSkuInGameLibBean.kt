/*
 * Maps the JSON "game_id" to skuId for an owned item.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class OwnedSkuInGameLibBean(@SerializedName("game_id") val skuId: String? = null) : IEndpointModel
