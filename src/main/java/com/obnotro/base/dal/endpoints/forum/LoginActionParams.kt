/*
 * Collects the inputs for one login, bind or logout action in a single immutable object and turns
 * them into the parts of a request. Each companion factory sets one action flag plus the fields
 * that action reads. excludeRequestBody checks the flags in a fixed order and passes this object
 * to the matching body's createByParams, while excludeHeaderParam adds a bearer header only for
 * logout. A third-party platform plus an openid decide whether a plain code or password login is
 * sent as a bind request instead.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.work.UserManager

/**
 *  描述 : 登录操作参数
 */
class LoginActionParams(
    //一键登录
    val loginByPhoneOneKey: Boolean = false,
    //验证码登录
    val loginByVerifyCode: Boolean = false,
    //用户登录
    val loginByPwd: Boolean = false,
    //微信登录
    val loginByThirdOauth: Boolean = false,
    //三方登录--QQ Openid形式
    val loginByThirdOpenId: Boolean = false,
    //绑定账户验证码登录
    val bindAccountByVerifyCode: Boolean = false,
    //绑定账户用户登录
    val bindAccountByPwd: Boolean = false,
    //退出登录
    val logout: Boolean = false,
    //邮箱/手机
    val account: String? = null,
    //验证码
    val verifyCode: String? = null,
    //用户密码
    val password: String? = null,
    //一键登录Token
    val oneKeyToken: String? = null,
    //三方平台枚举
    val thirdAccountPlatform: ThirdAccountPlatformEnum = ThirdAccountPlatformEnum.NONE,
    //三方授权token
    val thirdAuthToken: String? = null,
    //三方openId
    val thirdOpenId: String? = null,
    //微信APPID
    val authAppId: String? = null,
    //授权code
    val authCode: String? = null,
    //授权state
    val authState: String? = null,
    //退出登录Token
    val logoutToken: String? = null,
    //采集的用户数据
    val actionCheckData: ChuanglanActionCheckData? = null
) {

    /**
     * True only when a platform other than NONE is set and the openid has text; for example
     * loginByPwd with QQ and openid "abc" gives true, but the same call with a blank openid gives
     * false.
     */
    fun getNeedToBindAccount() = thirdAccountPlatform != ThirdAccountPlatformEnum.NONE
            && !thirdOpenId.isNullOrBlank()

    /**
     * Extra headers for the request: logout sends an Authorization bearer header, every other
     * action gets an empty map; a null logoutToken gives the value "Bearer " with nothing after
     * it.
     */
    val excludeHeaderParam: Map<String, String> get() {
        return when {
            logout -> {
                mapOf("Authorization" to "Bearer ${logoutToken ?: ""}")
            }
            else -> {
                mapOf()
            }
        }
    }

    /**
     * The first true flag in this order picks the body, so if several flags were set only the
     * earliest counts; with no flag set, as from none or needToBindObnotroAccount, the result is
     * null.
     */
    val excludeRequestBody: IRequestBody? get() = when {
        loginByPhoneOneKey -> LoginByPhoneRequestBody.createByParams(this)
        // Code and password logins become bind requests when getNeedToBindAccount holds, so the
        // same factory call sends a different body depending on the platform and openid passed to
        // it.
        loginByVerifyCode -> if (getNeedToBindAccount()) LoginWithBindThirdAccountRequestBody.createByParams(this) else LoginByPhoneRequestBody.createByParams(this)
        loginByPwd -> if (getNeedToBindAccount()) LoginWithBindThirdAccountRequestBody.createByParams(this) else LoginByPwdRequestBody.createByParams(this)
        loginByThirdOauth -> LoginByThirdOauthRequestBody.createByParams(this)
        loginByThirdOpenId -> LoginByThirdOpenIdRequestBody.createByParams(this)
        bindAccountByVerifyCode -> LoginWithBindThirdAccountRequestBody.createByParams(this)
        bindAccountByPwd -> LoginWithBindThirdAccountRequestBody.createByParams(this)
        logout -> LogoutRequestBody()
        else -> null
    }


    companion object {

        const val VERIFICATION_CODE_MIN_LENGTH = 6

        /**
         * Builds a new all-default object on each read, with no flag set, so its request body is
         * null and its header map is empty.
         */
        val none get() = LoginActionParams()

        fun loginByPhoneOneKey(oneKeyToken: String) = LoginActionParams(
            loginByPhoneOneKey = true,
            oneKeyToken = oneKeyToken
        )

        /**
         * Passing a platform and a non-blank openid here turns the request into a bind body with
         * verifyType "1" instead of a phone login body.
         */
        fun loginByVerifyCode(
            account: String,
            verifyCode: String,
            thirdAccountPlatform: ThirdAccountPlatformEnum = ThirdAccountPlatformEnum.NONE,
            openid: String? = null,
            authState: String? = null,
        ) = LoginActionParams(
            loginByVerifyCode = true,
            account = account,
            verifyCode = verifyCode,
            thirdAccountPlatform = thirdAccountPlatform,
            thirdOpenId = openid,
            authState = authState
        )

        /**
         * As with loginByVerifyCode, a platform plus openid sends a bind body with verifyType "2";
         * actionCheckData only reaches the plain password body, where it goes out as captcha.
         */
        fun loginByPwd(
            account: String,
            password: String,
            thirdAccountPlatform: ThirdAccountPlatformEnum = ThirdAccountPlatformEnum.NONE,
            openid: String? = null,
            authState: String? = null,
            actionCheckData: ChuanglanActionCheckData? = null
        ) = LoginActionParams(
            loginByPwd = true,
            account = account,
            password = password,
            thirdAccountPlatform = thirdAccountPlatform,
            thirdOpenId = openid,
            authState = authState,
            actionCheckData = actionCheckData
        )

        /**
         * The platform is fixed to WE_CHAT, and appId, code and state are passed on to the OAuth
         * body.
         */
        fun loginByWeChatOauth(appId: String, authCode: String, authState: String) = LoginActionParams(
            loginByThirdOauth = true,
            thirdAccountPlatform = ThirdAccountPlatformEnum.WE_CHAT,
            authAppId = appId,
            authCode = authCode,
            authState = authState
        )

        /**
         * The platform is fixed to QQ and no openid is set here, so the openid body carries a null
         * openid next to the token.
         */
        fun loginByQQOpenId(authToken: String) = LoginActionParams(
            loginByThirdOpenId = true,
            thirdAccountPlatform = ThirdAccountPlatformEnum.QQ,
            thirdAuthToken = authToken
        )

        /**
         * Sets no action flag, so it produces no request body; it only carries platform, openid
         * and state, and getNeedToBindAccount reports true when the openid has text.
         */
        fun needToBindObnotroAccount(
            thirdPlatform: ThirdAccountPlatformEnum,
            thirdOpenId: String,
            authState: String?
        ) = LoginActionParams(
            thirdAccountPlatform = thirdPlatform,
            thirdOpenId = thirdOpenId,
            authState = authState
        )

        /**
         * Always produces a bind body with verifyType "1", whatever getNeedToBindAccount returns.
         */
        fun bindAccountByVerifyCode(
            account: String,
            verifyCode: String,
            thirdOpenId: String,
            thirdPlatform: ThirdAccountPlatformEnum
        ) = LoginActionParams(
            bindAccountByVerifyCode = true,
            account = account,
            verifyCode = verifyCode,
            thirdOpenId = thirdOpenId,
            thirdAccountPlatform = thirdPlatform
        )

        fun bindAccountByPwd(
            account: String,
            password: String,
            thirdOpenId: String,
            thirdPlatform: ThirdAccountPlatformEnum
        ) = LoginActionParams(
            bindAccountByPwd = true,
            account = account,
            password = password,
            thirdOpenId = thirdOpenId,
            thirdAccountPlatform = thirdPlatform
        )

        /**
         * The token is read from UserManager at the moment this is called, so the header holds
         * whatever token was stored then.
         */
        fun createByLogout() = LoginActionParams(
            logout = true,
            logoutToken = UserManager.getUserToken()
        )

    }
}
