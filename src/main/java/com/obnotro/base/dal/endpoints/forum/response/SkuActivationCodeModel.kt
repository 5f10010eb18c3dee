package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Holds one SKU activation code, read from JSON key "code"; it is null when that key is absent.
 */
class SkuActivationCodeModel(
    @SerializedName("code") val activationCode: String? = null
) : IEndpointModel
