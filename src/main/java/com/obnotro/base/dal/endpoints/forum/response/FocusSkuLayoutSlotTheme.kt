/*
 * Wraps a slot theme's custom_mix list, which stays null when the key is absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class FocusSkuLayoutSlotTheme(
		@SerializedName("custom_mix")
		val customMixList: List<CustomMixBean>? = null
	): IEndpointModel
