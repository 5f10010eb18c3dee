/*
 * Login result that adds user fields to the inherited token fields; JSON id maps to userId, and
 * newUser stays a raw string.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName

class AuthLoginResponse(
    @SerializedName("id")
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val region: String? = null,
    val createdAt: String? = null,
    val newUser: String? = null,
) : AuthTokenResponse()
