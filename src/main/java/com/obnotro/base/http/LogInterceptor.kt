/*
 * Builds a single OkHttp logging interceptor that sends BASIC-level request and response lines to
 * ObnotroLogUtil.d.
 */
package com.obnotro.base.http

import com.obnotro.base.utils.ObnotroLogUtil
import okhttp3.logging.HttpLoggingInterceptor

/**
 * OkHttp 请求日志拦截器
 */
val logInterceptor = HttpLoggingInterceptor(object :
        HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            ObnotroLogUtil.d(message)
        }
    }).setLevel(HttpLoggingInterceptor.Level.BASIC)
