package com.obnotro.base.dal.endpoints.auth.response

import com.google.gson.annotations.SerializedName

/**
 *
 * 个人配置项信息
 */
class ConfigModel(
    val id: String? = null,
    @SerializedName("account_id")
    val accountId:String? = null,
    val kind: String? = null,
    val key: String? = null,
    val value: String? = null
)
