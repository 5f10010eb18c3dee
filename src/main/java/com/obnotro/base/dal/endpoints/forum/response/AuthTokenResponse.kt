/*
 * Open token payload whose JSON token fills accessToken; expiresIn is kept as a string, so callers
 * must parse it themselves.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

open class AuthTokenResponse(
    @SerializedName("token")
    val accessToken: String? = null,
    val tokenType: String? = null,
    val refreshToken: String? = null,
    val expiresIn: String? = null,
) : IEndpointModel
