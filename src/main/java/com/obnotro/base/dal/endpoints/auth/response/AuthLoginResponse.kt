package com.obnotro.base.dal.endpoints.auth.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 用户登录请求响应
 */
class AuthLoginResponse(
    @SerializedName("id")
    val userId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val region: String? = null,
    val access_token: String? = null,
    val token_type: String? = null,
    val expires_in: String? = null,
    val refresh_token: String? = null,
    val created_at: String? = null
) : IEndpointModel
