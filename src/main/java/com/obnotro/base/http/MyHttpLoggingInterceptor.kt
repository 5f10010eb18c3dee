package com.obnotro.base.http

import com.obnotro.base.utils.ObnotroLogUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs method, url, status and time of each request of the legacy Retrofit services.
 */
class MyHttpLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        ObnotroLogUtil.d("http", "${request.method} ${request.url} -> ${response.code} (${tookMs}ms)")
        return response
    }
}
