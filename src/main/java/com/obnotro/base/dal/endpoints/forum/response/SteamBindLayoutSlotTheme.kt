/*
 * Same shape as the splash theme, but custom_mix is exposed as a read-only List, so entries cannot
 * be added or removed through it.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class SteamBindLayoutSlotTheme(
    @SerializedName("custom_mix") val customMixList: List<CustomMixBean>? = null,
): IEndpointModel {
}
