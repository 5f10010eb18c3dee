/*
 * Forwards each login and account request unchanged to ForumApiWebSource and returns its result.
 * It holds no state, so its methods can be called in any order. Each method is a suspend function,
 * so callers must run it from a coroutine.
 */
package com.priritia.sonkwoandroid.mine.login

import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.LoginActionParams
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.dal.endpoints.forum.ThirdAccountActionParams

class LoginRepository {

    suspend fun sendVerifyCode(params: SendVerifyCodeParams) = ForumApiWebSource.sendVerifyCode(params)

    suspend fun loginByPhone(params: LoginActionParams) = ForumApiWebSource.loginByPhone(params)

    suspend fun loginByPwd(params: LoginActionParams) = ForumApiWebSource.loginByPwd(params)

    /**
     * This is the only method that builds its own params, using
     * ThirdAccountActionParams.fetchWeChatOauthInfo().
     */
    suspend fun fetchWeChatOauthInfo() = ForumApiWebSource.queryThirdPlatformOauthInfo(ThirdAccountActionParams.fetchWeChatOauthInfo())

    suspend fun loginByThirdOauth(params: LoginActionParams) = ForumApiWebSource.loginByThirdOauth(params)

    suspend fun loginByThirdOpenId(params: LoginActionParams) = ForumApiWebSource.loginByThirdOpenId(params)

    suspend fun loginWithBindThirdAccount(params: LoginActionParams) = ForumApiWebSource.loginWithBindThirdAccount(params)
    /**
     * Uses AuthAccountParams rather than LoginActionParams.
     */
    suspend fun retrievePassword(params: AuthAccountParams) = ForumApiWebSource.retrievePassword(params)
}
