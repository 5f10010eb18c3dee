/*
 * Result of a giveaway authorization submit: a pass flag kept as a string, plus the token read
 * from the key token.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SubmitGiveAwayAuthResponse(
    val pass: String? = null,
    @SerializedName("token") val authResultToken: String? = null
): IEndpointModel {
}
