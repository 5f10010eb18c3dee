/*
 * Declares the auth HTTP endpoints as a Retrofit interface. Paths are relative to the base URL of
 * the Retrofit instance that creates it, and headers and query strings come from caller-supplied
 * maps. The POST calls send one serialized body, while patchMe sends form fields. Every method is
 * a suspend function returning the parsed RubyApiResponse.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.auth.response.AuthLoginResponse
import com.obnotro.base.dal.endpoints.auth.response.BatchQueryUserInfoResponse
import com.obnotro.base.dal.endpoints.auth.response.QueryMeResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AuthWebService {

    /**
     * 请求发送验证码
     */
    @POST("api/message.json")
    suspend fun sendVerifyCode(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: SendVerifyCodeByOrderRequestBody
    ): RubyApiResponse<Any>

    /**
     * 请求一键登录
     */
    @POST("api/fast/access_token.json")
    suspend fun quickLogin(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: LoginRequestBody
    ): RubyApiResponse<AuthLoginResponse>

    /**
     * 批量查询用户信息
     */
    @GET("api/users.json")
    suspend fun batchQueryUserInfo(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): RubyApiResponse<BatchQueryUserInfoResponse>

    /**
     * 请求账户密码登录
     */
    @POST("api/access_token.json")
    suspend fun login(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: LoginRequestBody
    ): RubyApiResponse<AuthLoginResponse>

    /**
     * Same path as patchMe; only the HTTP method differs.
     */
    @GET("api/me.json")
    suspend fun queryMe(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): RubyApiResponse<QueryMeResponse>

    @FormUrlEncoded
    @PATCH("api/me.json")
    suspend fun patchMe(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @FieldMap fieldParams: Map<String, String>
    ): RubyApiResponse<QueryMeResponse>
}
