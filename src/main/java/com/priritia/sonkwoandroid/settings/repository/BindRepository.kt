/*
 * Wraps the account-security and binding calls for the settings screens. Each suspend method
 * passes its params unchanged to ForumApiWebSource and returns that call's JavaApiResponse as is,
 * so any error or failure handling falls to the caller. The class holds no state, so instances are
 * interchangeable and the calls can be made in any order. The two OAuth-info queries at the end
 * are different: they take no arguments and build their request through ThirdAccountActionParams.
 */
package com.priritia.sonkwoandroid.settings.repository

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.AuthBindParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.dal.endpoints.forum.ThirdAccountActionParams
import com.obnotro.base.dal.endpoints.forum.response.AuthBindResponse
import com.obnotro.base.dal.endpoints.forum.response.PlatformInfoResponse

class BindRepository {

    /**
     * 修改密码
     */
    suspend fun changePsw(params: AuthBindParams): JavaApiResponse<Any> {
        return ForumApiWebSource.changePassword(params)
    }

    /**
     * 设置密码
     */
    suspend fun setPassword(params: AuthBindParams): JavaApiResponse<Any> {
        return ForumApiWebSource.setPassword(params)
    }

    /**
     * 发送验证码
     */
    suspend fun sendVerifyCode(params: SendVerifyCodeParams): JavaApiResponse<Any> {
        return ForumApiWebSource.sendVerifyCode(params)
    }

    /**
     * 账号绑定
     */
    suspend fun bindThirdAccount(params: AuthBindParams): JavaApiResponse<Any> {
        return ForumApiWebSource.bindThirdPlatformAccount(params)
    }

    /**
     * 解除绑定
     */
    suspend fun unBindThirdAccount(params: AuthBindParams): JavaApiResponse<Any> {
        return ForumApiWebSource.unBindThirdPlatformAccount(params)
    }

    /**
     * 查询平台信息
     */
    suspend fun queryPlatformInfo(kind: String): JavaApiResponse<PlatformInfoResponse> {
        // kind goes through as a raw string with no check here. The caller picks the platform,
        // unlike the WeChat and Alipay OAuth queries below, which return the same
        // PlatformInfoResponse type.
        return ForumApiWebSource.queryPlatformInfo(kind)
    }

    /**
     * 绑定手机
     */
    suspend fun bindPhone(params: AuthBindParams): JavaApiResponse<AuthBindResponse> {
        // This method and the three phone and email calls below are the only ones here that return
        // a typed AuthBindResponse. The password, verify-code and third-account calls return
        // JavaApiResponse<Any>, so their body is untyped.
        return ForumApiWebSource.bindPhone(params)
    }

    /**
     * 更换手机绑定
     */
    suspend fun changeBindPhone(params: AuthBindParams): JavaApiResponse<AuthBindResponse> {
        return ForumApiWebSource.changeBindPhone(params)
    }

    /**
     * 绑定邮箱
     */
    suspend fun bindEmail(params: AuthBindParams): JavaApiResponse<AuthBindResponse> {
        return ForumApiWebSource.bindEmail(params)
    }

    /**
     * 换绑邮箱
     */
    suspend fun changeBindEmail(params: AuthBindParams): JavaApiResponse<AuthBindResponse> {
        return ForumApiWebSource.changeBindEmail(params)
    }


    /**
     * 查询微信第三方平台配置信息
     */
    suspend fun fetchWeChatOauthInfo(): JavaApiResponse<PlatformInfoResponse> =
        ForumApiWebSource.queryThirdPlatformOauthInfo(ThirdAccountActionParams.fetchWeChatOauthInfo())

    /**
     * 查询支付宝第三方平台配置信息
     */
    suspend fun fetchAliPayOauthInfo(): JavaApiResponse<PlatformInfoResponse> =
        ForumApiWebSource.queryThirdPlatformOauthInfo(ThirdAccountActionParams.fetchAliPayOauthInfo())
}
