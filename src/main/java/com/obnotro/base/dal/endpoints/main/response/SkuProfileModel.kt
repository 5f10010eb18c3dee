/*
 * Wraps the JSON details array as a mutable list of per-language SkuProfileDetailBean entries,
 * which is null when the key is absent.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SkuProfileModel(
        @SerializedName(value = "details")
        val multiLanguageProfileList: MutableList<SkuProfileDetailBean>? = null) : IEndpointModel {
}
