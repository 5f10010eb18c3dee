/*
 * Same shape as the giveaway auth result: a string pass flag and the token read from the key
 * token.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SubmitSecKilAuthResponse(
    val pass: String? = null,
    @SerializedName("token") val authResultToken: String? = null
): IEndpointModel {
}
