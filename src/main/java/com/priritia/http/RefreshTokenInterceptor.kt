package com.priritia.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.dal.endpoints.forum.response.AuthTokenResponse
import com.obnotro.base.utils.AppUtils
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity
import com.priritia.hybrid.kt.CookieUtilsKt
import com.priritia.rnmodule.logout.LogOutModule
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * 刷新token 的拦截器
 *
 * 原理:当 http发出的响应为 401 的时候才去判断刷新
 *
 */
object RefreshTokenInterceptor : Interceptor {

    private const val TAG = "RefreshTokenInterceptor"

    // 避免同时多个 401 出现, 多次刷新至此拉闸处理
    @Volatile
    private var refreshBreak = false
    private val lock = Any()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        var response = chain.proceed(request)
        if (response.code != 401) {
            return response
        }

        // A request sent without a bearer token is not retried, and its 401 is passed through
        // unchanged.
        val failToken = request.header("Authorization")?.replace("Bearer ", "") ?: return response

        //初始化时没有token 避免循环
        val token =
            MainActivity.getUserToken().takeIf { !it.isNullOrBlank() } ?: return response
        // If the failing token differs from the current one, another request has already
        // refreshed, so this one skips refreshing and just retries with the current token.
        if (failToken == token) {
            synchronized(lock) {
                if (refreshBreak) {
                    return response
                }
                //当前 failToken 和 token 相同则表明是刷新前的请求 需要刷新token
                if (failToken == MainActivity.getUserToken()) {
                    var refreshResult = refreshTokenJava(failToken)
                    if (refreshResult) {
                        refreshBreak = false
                    } else {
                        refreshBreak = true
                        // On refresh failure the original 401 goes back to the caller without a
                        // retry.
                        return response
                    }
                }
            }
        }
        //用最新的token重试请求
        val currentToken = MainActivity.getUserToken().takeIf { !it.isNullOrBlank() }
            ?: return response
        //请求头
        val newRequestBuilder = request.newBuilder()
        //删掉旧的head头
        newRequestBuilder.removeHeader("Authorization")
        // removeHeader followed by addHeader leaves exactly one Authorization value.
        newRequestBuilder.addHeader(
            "Authorization", "Bearer ${currentToken}"
        )
        //上报rcode的请求头添加
        if (MainActivity.getRCode().isNotBlank()) {
            newRequestBuilder.addHeader("Rcode", MainActivity.getRCode())
        }
        request = newRequestBuilder.build()

        try {
            // The first response must be closed before proceeding again on the same chain, or its
            // connection is leaked.
            response.close()
        } catch (ignore: Exception) {
        }

        // Retried only once; if this attempt also returns 401 it is returned as it is.
        return chain.proceed(request)
    }

    /**
     * 用 refresh token 向服务端换取新的 token
     *
     * @return 是否刷新成功
     */
    @Synchronized
    fun refreshTokenJava(oldAuthToken : String ): Boolean {
        // 当前token为空或者不是之前已失效的token
        val token = MainActivity.getUserToken().takeIf { !it.isNullOrBlank() } ?: return false

        if (oldAuthToken.isBlank()) {
            return false
        }

        // 其他线程获取到新token后返回
        if (oldAuthToken != token) {
            return true
        }

        val refreshTokenNow =
            MainActivity.getUserInfo()?.refresh_token.takeIf { !it.isNullOrBlank() } ?: return false

        val jsonStr =
            "{\n" + "  \"refreshToken\":\"" + refreshTokenNow + "\",\n" +
                    "  \"obnotro_client\":\"android\",\n" + "  \"obnotro_version\":\"" + AppUtils.getVersionName() + "\"\n" + "}"

        val requestBody: RequestBody = try {
            jsonStr.toRequestBody("application/json".toMediaTypeOrNull())
        } catch (e: Exception) {
            return false
        }

        val request = Request.Builder()
            .url("https://api.store-cn.example/auth/session/login/refresh?locale=js&obnotro_version=${AppUtils.getAppVersionName()}&obnotro_client=android&_=${System.currentTimeMillis()}")
            .addHeader("Accept", ApiVersionEnum.getAcceptValue(ApiVersionEnum.V7))
            .post(requestBody)
            .build()

        // A separate client without the app interceptors, so the refresh call cannot recurse into
        // this interceptor or into URL rewriting.
        val call = OkHttpClient.Builder()
            .readTimeout(15000L, TimeUnit.MILLISECONDS)
            .writeTimeout(15000L, TimeUnit.MILLISECONDS)
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .addInterceptor(BackendInterceptor)
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }).build()
            .newCall(request)
        val response: Response = try {
            call.execute()
        } catch (e: Exception) {
            return false
        }

        val userInfo = MainActivity.getUserInfo()
        // A logout during the call, or missing user info, discards the result even when the status
        // is 200.
        if (response.code != 200 || !MainActivity.isLogin() || userInfo == null) {
            try {
                response.close()
            } catch (ignore: Exception) {
            }
            return false
        }
        var resultUser: UserBean? = null
        try {

            //交给 gson 解析
            val gson = Gson()
            // A parse error or a null body ends up in the catch block, which returns false.
            val data: JavaApiResponse<AuthTokenResponse?> = gson.fromJson(
                response.body?.string(), object : TypeToken<JavaApiResponse<AuthTokenResponse?>>() {}.type
            )

            val userBean = data.data?.let { it ->
                UserBean.createFromJavaAuthToken(it)
            }

            if (userBean != null && userBean.isLoginAvailable()) {
                resultUser = userBean
            }
        } catch (e: Exception) {
            try {
                response.close()
            } catch (ignore: Exception) {
            }
            return false
        }
        try {
            response.close()
        } catch (ignore: Exception) {
        }
        if (resultUser == null) {
            return false
        }
        // The current user object is updated in place, and the new token is persisted and
        // broadcast only when tryUpdateToken accepts the result.
        var tryUpdateToken = userInfo.tryUpdateToken(resultUser)
        if (tryUpdateToken){
            MainActivity.setToken(userInfo.access_token)
            ObnotroHelper.setUserTokenNow(userInfo.access_token)
            ObnotroHelper.setUserNow(userInfo.toJson())
            ObnotroHelper.setNeedLocalDataNow("refresh_time_time", System.currentTimeMillis().toString())
            ObnotroHelper.setNeedLocalDataNow("token_invalid_time",userInfo.expires_in)
            LogOutModule.sendEvent("1", "")
            CookieUtilsKt.refreshCookieByState()
            return true
        }
        return false
    }

    /**
     * Clears the failure latch so that a new login can trigger refreshes again.
     */
    fun onPostLogin() {
        refreshBreak = false
    }
}
