/*
 * Wallet banner slot theme with the same shape: JSON custom_mix becomes customMixList, which is
 * null if missing.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.CustomMixBean

class BannerWalletAppSlotTheme(
    @SerializedName("custom_mix")
    val customMixList: List<CustomMixBean>? = null,
) : IEndpointModel
