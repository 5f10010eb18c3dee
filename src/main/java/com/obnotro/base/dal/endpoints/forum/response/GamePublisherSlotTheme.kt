/*
 * Wraps a custom_mix list, and customMix exposes its first entry.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class GamePublisherSlotTheme(
		@SerializedName("custom_mix")
		val customMixList: List<CustomMixBean>? = null
	): IEndpointModel {

	/**
	 * Recomputed on each read, it is null when the list is null or empty.
	 */
	val customMix: CustomMixBean? get() {
		return customMixList?.firstOrNull()
	}


	}
