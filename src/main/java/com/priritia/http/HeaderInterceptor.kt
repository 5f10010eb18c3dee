package com.priritia.http

import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.work.UserManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Common headers of the legacy stack (AppOkHelper): the Accept version when the request names
 * none, and the user's bearer token while logged in, unless the request already carries one.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // A blank Accept is overwritten as well as a missing one.
        if (request.header("Accept").isNullOrBlank()) {
            builder.header("Accept", ApiVersionEnum.getAcceptValue(ApiVersionEnum.V7))
        }
        val token = UserManager.getUserToken()
        // Only an absent Authorization header is filled; one the request sets, even empty, is
        // kept. No token, or a blank one, adds nothing.
        if (request.header("Authorization") == null && !token.isNullOrBlank()) {
            builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
