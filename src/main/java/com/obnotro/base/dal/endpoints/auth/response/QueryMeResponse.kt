package com.obnotro.base.dal.endpoints.auth.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 查询用户信息响应
 */
class QueryMeResponse(
    @SerializedName("id")
    val userId: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    @SerializedName("phone_number_asterisks")
    val phoneNumMasked: String? = null,
    @SerializedName("platforms")
    val bindPlatforms: List<UserBindPlatformModel>? = null,
    val wallet: WalletModel? = null,
    val configs: List<ConfigModel>? = null,
    val point: PointModel? = null
) : IEndpointModel
