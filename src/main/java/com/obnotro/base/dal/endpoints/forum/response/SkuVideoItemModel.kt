/*
 * One SKU video: the JSON keys cover and url map to nullable cover and video address strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SkuVideoItemModel(
    @SerializedName("cover") val videoCover: String? = null,
    @SerializedName("url") val videoUrl: String? = null
): IEndpointModel {
}
