/*
 * One language-tagged name string from the JSON value key; RoundProductSkuAttr and
 * RoundProductSkuVal scan lists of these with isCHS and isDEF to pick a title.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.LanguageFieldBean

class RoundProductName(
    @SerializedName(value = "value")
    val roundAttrsValue: String? = null

) : LanguageFieldBean(), IEndpointModel
