/*
 * An organization tied to a SKU, read from the JSON keys type, id and name.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SkuOrgItemModel(
    @SerializedName("type") val orgType: String? = null,
    @SerializedName("id") val orgId: String? = null,
    @SerializedName("name") val orgName: String? = null,
): IEndpointModel {
    /**
     * orgType is compared against these string codes, "0" and "1", rather than against integers.
     */
    companion object {
        // 发行商
        const val TYPE_GAME_PUBLISHER = "0"
        // 开发商
        const val TYPE_GAME_DEVELOPER = "1"
    }
}
