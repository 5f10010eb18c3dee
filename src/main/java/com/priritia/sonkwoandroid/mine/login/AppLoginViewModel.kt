/*
 * Drives the app's login screens: one-key phone login, SMS-code login, password login, WeChat and
 * QQ sign-in, sending verification codes and resetting a password. Each one reports its outcome
 * through a SingleLiveEvent that the UI observes. Most requests run through the inherited
 * launchApi with a repository call plus success and failure callbacks. WeChat login runs its own
 * coroutine because it waits for the WeChat SDK between two server calls. Every successful login
 * ends in handleLoginResponse. A WeChat or QQ login rejected with code 1003 leaves pending binding
 * params that a later SMS or password login with withBindAccount set uses to bind that account.
 */
package com.priritia.sonkwoandroid.mine.login

import androidx.lifecycle.viewModelScope
import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.response.IApiResponse
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.dal.endpoints.forum.ChuanglanActionCheckData
import com.obnotro.base.dal.endpoints.forum.LoginActionParams
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.dal.endpoints.forum.response.AuthLoginResponse
import com.obnotro.base.dal.endpoints.forum.response.PlatformInfoResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog.CheckData
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.settings.bean.WechatInfoBean
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import kotlinx.coroutines.launch

/**
 * 描述：App 登录模块
 */

class AppLoginViewModel : ObnotroBaseViewModel() {

    private val repository: LoginRepository by lazy {
        LoginRepository()
    }

    /**
     * 向指定手机号发送验证码结果事件
     */
    val sendVerifyCodeResult: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent()
    }

    /**
     * 登录结果
     */
    val loginResultEvent: SingleLiveEvent<UIBizState<LoginActionParams>> by lazy {
        SingleLiveEvent()
    }

    /**
     * 第三方登录时，后端返回需要 绑定账号的有效数据参数
     * need to bind account result
     */
    val thirdNeedToBindAccountEvent: SingleLiveEvent<LoginActionParams> by lazy {
        // Posted with the same object stored in thirdToBindAccountParams, so the UI sees exactly
        // the data a later bind login will send.
        SingleLiveEvent()
    }

    /**
     * 找回密码结果
     */
    val retrievePwdResultEvent: SingleLiveEvent<UIBizState<Unit>> by lazy {
        SingleLiveEvent()
    }

    /**
     * Sends the one-key token through the same phone-login endpoint that SMS-code login uses;
     * success and failure both surface on loginResultEvent.
     */
    fun loginByPhoneOneKey(oneKeyToken: String) {
        val params = LoginActionParams.loginByPhoneOneKey(oneKeyToken)
        launchApi(block = {
            repository.loginByPhone(params)
        }, onSuccess = {
            handleLoginResponse(it, params)
        }, onFailed = { error, urlInfo ->
            loginResultEvent.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     *  向指定手机号发送验证码，或向指定邮箱发送验证码
     *  @param loginByPhoneVerify 当前操作是否为短信验证码登录查询
     *  @param retrievePwdByPhoneVerify 当前操作是否为 手机型找回密码查询
     *  @param retrievePwdByEmailVerify 当前操作是否为 邮箱型找回密码查询
     */
    fun sendVerifyCode(
        loginByPhoneVerify: Boolean = false,
        retrievePwdByPhoneVerify: Boolean = false,
        retrievePwdByEmailVerify: Boolean = false,
        account: String,
        actionCheckData: CheckData? = null,
    ) {
        // The first true flag wins: loginByPhoneVerify=true together with
        // retrievePwdByEmailVerify=true sends a login code. The optional risk-check data is passed
        // through to every variant.
        val params = when {
            loginByPhoneVerify -> {
                SendVerifyCodeParams.createByLogin(account, actionCheckData?.asApiData)
            }
            retrievePwdByPhoneVerify -> {
                SendVerifyCodeParams.createByRetrievePwdWithPhone(
                    account,
                    actionCheckData?.asApiData
                )
            }
            retrievePwdByEmailVerify -> {
                SendVerifyCodeParams.createByRetrievePwdWithEmail(
                    account,
                    actionCheckData?.asApiData
                )
            }
            else -> {
                // With no flag set, nothing is requested and no event is posted, so observers
                // receive no result.
                return
            }
        }
        // The lambda given to onNeedActionCheckFound returns key "1", tagging this request as the
        // send-code action when a risk check is required.
        launchApi(block = {
            repository.sendVerifyCode(params)
        }, onSuccess = {
            sendVerifyCodeResult.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, urlInfo ->
            sendVerifyCodeResult.postValue(UIBizState.OnBizFailed(error))
        },
            onNeedActionCheckFound = {
                ACTION_CHECK_WITH_SEND_VERIFY_CODE
            })
    }

    /**
     * Logs in with an SMS code. When withBindAccount is true and a third-party binding is pending,
     * the call also binds that account through a dedicated endpoint.
     */
    fun loginByPhoneVerifyCode(
        account: String,
        verifyCode: String,
        withBindAccount: Boolean = false
    ) {
        // Assigned inside the request block and read by onSuccess, so the success event carries
        // whichever params were actually sent.
        var loginParams: LoginActionParams? = null

        launchApi(block = {

            val bindAccountParams = thirdToBindAccountParams

            if (bindAccountParams != null && withBindAccount && bindAccountParams.getNeedToBindAccount()) {

                // Carries the platform, open id and auth state saved from the failed third-party
                // login, so the server can link that account to this phone number.
                val params = LoginActionParams.loginByVerifyCode(
                    account,
                    verifyCode,
                    bindAccountParams.thirdAccountPlatform,
                    bindAccountParams.thirdOpenId,
                    bindAccountParams.authState
                )
                loginParams = params

                //绑定第三方账号时，走专属接口
                repository.loginWithBindThirdAccount(params)
            } else {

                //登录接口
                val params = LoginActionParams.loginByVerifyCode(account, verifyCode)
                // Plain login path, taken when withBindAccount is false, no binding is pending, or
                // getNeedToBindAccount() returns false.
                loginParams = params
                repository.loginByPhone(params)
            }

        }, onSuccess = {
            handleLoginResponse(it, loginParams)
        }, onFailed = { error, urlInfo ->
            loginResultEvent.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * 账号密码登录
     *
     * @param account 账号名称。
     * @param password 登录密码。
     * @param withBindAccount 是否需要绑定第三方登录账号。
     */
    fun loginByAccountPwd(
        account: String,
        password: String,
        withBindAccount: Boolean = false,
        actionCheckData: CheckData? = null,
    ) {
        // Uses the same capture pattern as loginByPhoneVerifyCode: the block records the params it
        // sent so handleLoginResponse can report them.
        var loginParams: LoginActionParams? = null

        // Key "2" from onNeedActionCheckFound marks password login as the action that needs a risk
        // check.
        launchApi(block = {

            val bindAccountParams = thirdToBindAccountParams

            if (bindAccountParams != null && withBindAccount && bindAccountParams.getNeedToBindAccount()) {

                // Unlike the SMS path, the password variant also forwards the risk-check data, so
                // the bind request includes it too.
                val params = LoginActionParams.loginByPwd(
                    account,
                    password,
                    bindAccountParams.thirdAccountPlatform,
                    bindAccountParams.thirdOpenId,
                    bindAccountParams.authState,
                    actionCheckData?.asApiData
                )
                loginParams = params

                //绑定第三方账号时，走专属接口
                repository.loginWithBindThirdAccount(params)
            } else {

                //登录接口
                val params = LoginActionParams.loginByPwd(
                    account,
                    password,
                    ThirdAccountPlatformEnum.NONE,
                    null,
                    null,
                    actionCheckData?.asApiData
                )
                // Ordinary password login passes NONE with a null open id and state, so no
                // third-party account is attached.
                loginParams = params
                repository.loginByPwd(params)
            }

        }, onSuccess = { loginResp ->

            handleLoginResponse(loginResp, loginParams)

        }, onFailed = { error, urlInfo ->

            loginResultEvent.postValue(UIBizState.OnBizFailed(error))

        }, onNeedActionCheckFound = {
            ACTION_CHECK_WITH_LOGIN_BY_PWD
        })
    }

    /**
     * 微信登录
     */
    fun weChatLogin() {

        // Loading is shown only during server calls. It is turned off before the WeChat SDK step
        // and turned on again for the final login request.
        loadingViewEvent.value = true

        // Runs its own coroutine instead of launchApi because the flow suspends on the WeChat SDK
        // between fetching the auth settings and calling the login endpoint.
        viewModelScope.launch {

            //获取微信授权信息
            val weChatOauthResp = repository.fetchWeChatOauthInfo()
            // A failed response, or data of another type, gives null here and ends the flow.
            val weChatOauthInfo = weChatOauthResp.takeSuccessful?.data as? PlatformInfoResponse

            // Reports the response's own error when one is present, otherwise an unknown error.
            if (weChatOauthInfo == null) {
                loadingViewEvent.value = false
                loginResultEvent.postValue(
                    UIBizState.OnBizFailed(
                        weChatOauthResp.responseError ?: ResponseError.UnKnownError()
                    )
                )
                return@launch
            }

            // Maps the server's platform info into the bean the WeChat SDK takes; a null result
            // also ends the flow with a failure event.
            val weChatInfo = WechatInfoBean.mapByPlatformInfoResponse(weChatOauthInfo)

            if (weChatInfo == null) {
                loadingViewEvent.value = false
                loginResultEvent.postValue(
                    UIBizState.OnBizFailed(
                        weChatOauthResp.responseError ?: ResponseError.UnKnownError()
                    )
                )
                return@launch
            }

            // Hidden before the SDK call, so no loading dialog stays on screen during the WeChat
            // step.
            loadingViewEvent.value = false

            //微信SDK拿到微信返回的TOKEN
            val (wxAuthToken, wxErrorMsg) = WeChatSdk.loginWithCoroutine(weChatInfo)

            // A null or blank token is reported as an unknown error carrying the SDK's message, or
            // an empty message when the SDK gives none.
            if (wxAuthToken.isNullOrBlank()) {
                loginResultEvent.postValue(
                    UIBizState.OnBizFailed(
                        ResponseError.UnKnownError(
                            msg = wxErrorMsg ?: ""
                        )
                    )
                )
                return@launch
            }

            loadingViewEvent.value = true

            //第三方授权登录接口请求期间显示加载框
            val loginParam =
                LoginActionParams.loginByWeChatOauth(
                    weChatInfo.appid,
                    wxAuthToken,
                    weChatInfo.state
                )
            // The when has only an else branch, so it serves only to bind loginResp for the block
            // below.
            when (val loginResp = repository.loginByThirdOauth(loginParam)) {
                else -> {
                    loadingViewEvent.value = false

                    // Only a successful response whose data is an AuthLoginResponse goes to the
                    // shared handler, together with the WeChat params.
                    val authLoginResp = loginResp.takeSuccessful?.data as? AuthLoginResponse
                    if (authLoginResp != null) {
                        handleLoginResponse(authLoginResp, loginParam)
                    } else {
                        val error = loginResp.responseError
                        // Only a business failure with code "1003" whose data is a String counts
                        // as needing a binding; that string becomes the third-party open id.
                        val needToBindAuth =
                            (error as? ResponseError.ApiBizFailed)?.takeIf {
                                it.code == THIRD_LOGIN_NEED_BIND_ACCOUNT
                            }?.data as? String
                        if (needToBindAuth != null) {
                            val params =
                                LoginActionParams.needToBindObnotroAccount(
                                    ThirdAccountPlatformEnum.WE_CHAT,
                                    thirdOpenId = needToBindAuth,
                                    authState = weChatInfo.state
                                )
                            // Saved so that a following SMS or password login with withBindAccount
                            // can bind this WeChat account; the WeChat state is kept as authState.
                            thirdToBindAccountParams = params
                            thirdNeedToBindAccountEvent.postValue(params)
                        }
                        // Posted even when binding is needed, so loginResultEvent still reports a
                        // failure while the binding prompt comes from thirdNeedToBindAccountEvent.
                        loginResultEvent.postValue(
                            UIBizState.OnBizFailed(
                                error
                                    ?: ResponseError.UnKnownError()
                            )
                        )
                    }

                }
            }
        }
    }

    /**
     * qq登录
     *
     */
    fun qqLogin(qqAuthToken: String) {
        // The QQ token arrives already obtained, so this is a single launchApi request to the
        // open-id login endpoint.
        var loginParams: LoginActionParams? = null

        launchApi(block = {

            val params = LoginActionParams.loginByQQOpenId(qqAuthToken)
            loginParams = params
            repository.loginByThirdOpenId(params)
        }, onSuccess = {
            handleLoginResponse(it, loginParams)
        }, onFailed = { error, urlInfo ->

            val needToBindAuth =
                (error as? ResponseError.ApiBizFailed)?.takeIf {
                    // Same "1003" check as in weChatLogin, but QQ binding params carry no auth
                    // state.
                    it.code == THIRD_LOGIN_NEED_BIND_ACCOUNT
                }?.data as? String

            if (needToBindAuth != null) {
                val params = LoginActionParams.needToBindObnotroAccount(
                    ThirdAccountPlatformEnum.QQ,
                    thirdOpenId = needToBindAuth,
                    authState = null
                )
                // Overwrites any binding saved by an earlier WeChat attempt, so only the most
                // recent third-party failure can be bound.
                thirdToBindAccountParams = params
                thirdNeedToBindAccountEvent.postValue(params)
            }

            loginResultEvent.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * Holds the risk-check data of the latest retrievePassword call; the request block reads this
     * field rather than the local value.
     */
    private var retrievePwdActionCheckData: ChuanglanActionCheckData? = null

    /**
     * 找回密码。
     * retrieve password by phone number or email.
     *
     * @param account 账号名称。
     * @param verifyCode 验证码。
     * @param newPassword 新的密码。
     * @param actionCheckData 历史风险操作校验参数。
     *
     */
    fun retrievePassword(
        account: String,
        verifyCode: String,
        newPassword: String,
        actionCheckData: CheckData? = null
    ) {
        // A password reset requires risk-check data. Without it, the method asks the UI for check
        // "3" and stops, so the caller must call again after the check passes.
        val asApiData = actionCheckData?.asApiData
        if (asApiData == null) {
            // The response half of the pair is null because no request has been made yet.
            needChuanglanActionCheckEvent.postValue(Pair(ACTION_CHECK_WITH_RETRIEVE_PWD, null) as Pair<String, IApiResponse<*>>)
            return
        }
        retrievePwdActionCheckData = asApiData

        launchApi(block = {

            val params =
                AuthAccountParams.createByRetrievePwd(
                    account,
                    verifyCode,
                    newPassword,
                    retrievePwdActionCheckData
                )

            repository.retrievePassword(params)
        }, onSuccess = {

            retrievePwdResultEvent.postValue(UIBizState.OnBizSuccess(Unit))
        }, onFailed = { error, urlInfo ->

            retrievePwdResultEvent.postValue(UIBizState.OnBizFailed(error))
        })
    }

    /**
     * Shared by every login path. A null response, or a user that fails isLoginAvailable, becomes
     * an unknown-error failure.
     */
    private fun handleLoginResponse(
        response: AuthLoginResponse?,
        params: LoginActionParams?
    ) {
        if (response == null) {
            loginResultEvent.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
            return
        }

        // Copies each field of the forum login response into the auth-package AuthLoginResponse,
        // which is the type UserBean.createFromJavaAuthLogin takes.
        val userBean = UserBean.createFromJavaAuthLogin(com.obnotro.base.dal.endpoints.auth.response.AuthLoginResponse(response.userId, response.nickName, response.avatar, response.region, response.accessToken, response.tokenType, response.expiresIn, response.refreshToken, response.createdAt))?.takeIf {
            it.isLoginAvailable()
        }

        // onPostLogin receives the user before the success event is posted.
        if (userBean != null) {
            //post Login Success
            LoginInterceptCoroutinesManager.onPostLogin(userBean)
            loginResultEvent.postValue(UIBizState.OnBizSuccess(params))
        } else {
            loginResultEvent.postValue(UIBizState.OnBizFailed(ResponseError.UnKnownError()))
        }
    }

    /**
     * Pending third-party binding. It is written only when a WeChat or QQ login fails with code
     * 1003 and is read by the SMS and password login paths. Nothing in this class clears it.
     */
    private var thirdToBindAccountParams: LoginActionParams? = null

    /**
     * The three action-check keys are returned from onNeedActionCheckFound, or posted on
     * needChuanglanActionCheckEvent, to say which request needs the risk check. The remaining
     * constants are server status codes compared as strings.
     */
    companion object {

        /**
         * 当前风险操作校验为发送验证码时携带的key
         */
        const val ACTION_CHECK_WITH_SEND_VERIFY_CODE = "1"

        /**
         * 当前风险操作校验为密码登录时携带的key
         */
        const val ACTION_CHECK_WITH_LOGIN_BY_PWD = "2"

        /**
         * 当前风险操作校验为找回密码时携带的key
         */
        const val ACTION_CHECK_WITH_RETRIEVE_PWD = "3"

        /**
         * 第三方(微信/QQ）登录时通知本地，需要用户完成"账号绑定"流程的status_code。
         *
         * 当服务端返回该字段时，表示使用第三方账号登录成功，但没有绑定账号，
         * 需要绑定账号后才能正常使用其他相关服务。
         */
        private const val THIRD_LOGIN_NEED_BIND_ACCOUNT = "1003"

        /**
         * 已经被锁定（需要验证码才能登录）
         */
        const val HAS_LOCKED_BY_MULTIPLE_PWD_ERROR = "1001"

        /**
         * 密码错误次数过多，即将被锁定
         */
        const val WILL_LOCK_BY_MULTIPLE_PWD_ERROR = "1004"

        /**
         * 同一设备登录失败次数超过限制次数，当前设备被锁定一段时间后才允许再次登录
         */
        const val LOGIN_LIMITED_BY_TOO_MUCH_SAME_IP = "1007"

        /**
         * 登录次数过多，一段时间后才允许再次登录
         */
        const val LOGIN_LIMITED_BY_TOO_MUCH_LOGIN_TIMES = "1009"
    }
}
