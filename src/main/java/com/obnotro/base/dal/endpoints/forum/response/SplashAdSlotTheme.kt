/*
 * Splash ad slot theme that wraps the custom_mix array as a mutable list of CustomMixBean, which
 * is null when the key is missing.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class SplashAdSlotTheme(
    @SerializedName("custom_mix") val customMixList: MutableList<CustomMixBean>? = null,
): IEndpointModel {
}
