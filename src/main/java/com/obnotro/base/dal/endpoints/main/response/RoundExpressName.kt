/*
 * One language-tagged delivery name whose text comes from the JSON value key, with the language
 * checks inherited from LanguageFieldBean.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.LanguageFieldBean

class RoundExpressName(
    @SerializedName("value")
    val deliveryName: String? = null
) : LanguageFieldBean(), IEndpointModel
