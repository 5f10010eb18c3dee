/*
 * Request body for an OAuth code login, sent with appid and code as the field names.
 */
package com.obnotro.base.dal.endpoints.forum

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

/**
 *  描述 : 三方登录
 */
class LoginByThirdOauthRequestBody(
    val kind: String?,
    @SerializedName("appid")
    val appId: String?,
    @SerializedName("code")
    val authCode: String?,
    val state: String?
) : BaseRequestBody() {
    companion object {
        /**
         * A missing appId, code or state becomes an empty string, while kind is taken directly
         * from the platform's kindIntVal.
         */
        fun createByParams(params: LoginActionParams) = LoginByThirdOauthRequestBody(
            kind = params.thirdAccountPlatform.kindIntVal,
            appId = params.authAppId ?: "",
            authCode = params.authCode ?: "",
            state = params.authState ?: ""
        )
    }
}
