package com.obnotro.base.dal.endpoints.auth

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.ApiHostEnum
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.auth.response.AuthLoginResponse
import com.obnotro.base.dal.endpoints.auth.response.BatchQueryUserInfoResponse
import com.obnotro.base.dal.endpoints.auth.response.QueryMeResponse

/**
 * Wraps AuthWebService so each call builds an AuthApiRequest for one BizType and passes its
 * headers, query map and body on; callers never touch Retrofit directly.
 */
object AuthApiWebSource {

    /**
     * Built on first use, so the Retrofit instance for ApiHostEnum.AUTH is created once and shared
     * by every call on this object.
     */
    private val nativeWebService: AuthWebService by lazy {
        HttpClient.obtainRetrofit(
            host = ApiHostEnum.AUTH,
            gsonBuilder = gsonBuilder
        ).create(AuthWebService::class.java)
    }

    /**
     * A getter, not a stored value: each read returns a fresh GsonBuilder, read here only once
     * when the lazy service is built.
     */
    private val gsonBuilder: GsonBuilder
        get() = GsonBuilder()

    /**
     * 请求发送支付验证码
     */
    suspend fun sendOrderSmsVerifyCode(
        phoneNum: String,
        kind: String,
        type: String,
    ): RubyApiResponse<Any> {
        // The request body is cast to SendVerifyCodeByOrderRequestBody below, so PAY_NEED_VERIFY
        // must make AuthApiRequest produce that type or the cast throws.
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.PAY_NEED_VERIFY,
            numberPhoneNum = phoneNum,
            kind = kind,
            type = type,
        )
        return nativeWebService.sendVerifyCode(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!! as SendVerifyCodeByOrderRequestBody,
        )
    }

    /**
     * 请求发送登录验证码
     */
    suspend fun sendSmsVerifyCode(
        phoneNum: String,
    ): RubyApiResponse<*> {
        // Same endpoint and cast as the pay code; SEND_SMS_VERIFY_CODE must also yield a
        // SendVerifyCodeByOrderRequestBody, and a null body fails at the !!.
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.SEND_SMS_VERIFY_CODE,
            numberPhoneNum = phoneNum
        )
        return nativeWebService.sendVerifyCode(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!! as SendVerifyCodeByOrderRequestBody,
        )
    }

    /**
     * 请求一键登录
     */
    suspend fun oneKeyLogin(
        oneKeyLoginPayload: String,
    ): RubyApiResponse<AuthLoginResponse> {
        // ONE_KEY_LOGIN must yield a LoginRequestBody; the payload travels as flashPayload, not as
        // a phone number.
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.ONE_KEY_LOGIN,
            flashPayload = oneKeyLoginPayload,
        )
        return nativeWebService.quickLogin(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!! as LoginRequestBody,
        )
    }

    /**
     * 请求单验证码登录
     */
    suspend fun verifyCodeLogin(
        account: String,
        verifyCode: String,
    ): RubyApiResponse<AuthLoginResponse> {
        // The account goes into numberPhoneNum even if it is not a phone number; it shares the
        // quick-login endpoint with one-key login.
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.VERIFY_CODE_LOGIN,
            numberPhoneNum = account,
            verifyCode = verifyCode,
        )
        return nativeWebService.quickLogin(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!! as LoginRequestBody,
        )
    }

    /**
     * 请求账户密码登录
     */
    suspend fun accountPwdLogin(
        account: String,
        pwd: String,
    ): RubyApiResponse<AuthLoginResponse> {
        // Unlike the two quick-login paths this posts to the password endpoint via login().
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.ACCOUNT_PWD_LOGIN,
            numberPhoneNum = account,
            pwd = pwd,
        )
        return nativeWebService.login(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!! as LoginRequestBody,
        )
    }

    /**
     * 批量查询用户信息
     */
    suspend fun batchQueryUserInfo(params: BatchQueryUserInfoParams): RubyApiResponse<BatchQueryUserInfoResponse> {
        // GET with no body, so everything in params must reach the server through the header or
        // query maps.
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.BATCH_QUERY_USER_INFO,
            params = params,
        )
        return nativeWebService.batchQueryUserInfo(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
        )
    }

    /**
     * 获取我的个人资料
     */
    suspend fun queryMe(params: MeQueryParams): RubyApiResponse<QueryMeResponse> {
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.QUERY_ME,
            queryUserParams = params
        )
        return nativeWebService.queryMe(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    /**
     * 修改我的个人资料
     */
    suspend fun patchMe(params: MeQueryParams): RubyApiResponse<QueryMeResponse> {
        // Reuses BizType.QUERY_ME; the PATCH differs from queryMe only by sending
        // getFieldParams(), which must be non-null or the !! throws.
        val request = AuthApiRequest(
            bizType = AuthApiRequest.BizType.QUERY_ME,
            queryUserParams = params
        )
        return nativeWebService.patchMe(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            fieldParams = request.fieldParams!!
        )
    }

}
