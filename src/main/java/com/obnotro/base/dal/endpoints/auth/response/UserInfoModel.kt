package com.obnotro.base.dal.endpoints.auth.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 用户信息
 */
class UserInfoModel(
    @SerializedName("id")
    val userId: String? = null,
    @SerializedName(
        value = "nickName",
        alternate = ["nickname"]
    )
    val nickname: String? = null,
    val avatar: String? = null,
    val region: String? = null
) : IEndpointModel
