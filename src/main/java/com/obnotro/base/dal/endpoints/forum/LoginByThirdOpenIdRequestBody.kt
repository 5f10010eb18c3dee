/*
 * Request body for a login by third-party openid and token, with the openid sent under the name
 * openid.
 */
package com.obnotro.base.dal.endpoints.forum

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.BaseRequestBody

/**
 *  描述 : 三方登录--QQ
 */
class LoginByThirdOpenIdRequestBody(
    val kind: String?,
    @SerializedName("openid")
    val openId: String?,
    val token: String?
) : BaseRequestBody() {
    companion object {
        /**
         * Fields are copied as they are, so a null openid or token stays null rather than becoming
         * empty.
         */
        fun createByParams(params: LoginActionParams) = LoginByThirdOpenIdRequestBody(
            kind = params.thirdAccountPlatform.kindIntVal,
            openId = params.thirdOpenId,
            token = params.thirdAuthToken
        )
    }
}
