/*
 * Binding result where Gson fills phoneNumberMasked from JSON phoneNumber and emailMasked from
 * email, both nullable.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class AuthBindResponse(
    @SerializedName("phoneNumber")
    val phoneNumberMasked: String? = null,
    @SerializedName("email")
    val emailMasked: String? = null,
) : IEndpointModel
