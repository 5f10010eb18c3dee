/*
 * An order returned by a submit: the JSON id and type become orderId and orderType, both nullable
 * strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SubmitOrderResponseJava(
    @SerializedName("id") val orderId: String? = null,
    @SerializedName("type") val orderType: String? = null
): IEndpointModel {
}
