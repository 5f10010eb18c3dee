/*
 * Lazily builds one shared OkHttpClient and returns the same instance on every later call. The
 * synchronized accessor stops concurrent first calls from building two clients. The context
 * matters only on the first call, where it fixes the cache directory.
 */
package com.priritia.http

import android.content.Context
import com.obnotro.base.http.BackendInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.concurrent.TimeUnit

object AppOkHelper {

    private var httpClient: OkHttpClient? = null

    @Synchronized
    @JvmStatic
    fun httpClient(context: Context): OkHttpClient {
        // Interceptors run in the order added, so headers and URL changes are applied before token
        // refresh and BackendInterceptor see the request; the 250 MiB cache is 262,144,000 bytes
        // under cacheDir/okhttp.
        return httpClient ?: OkHttpClient().newBuilder()
            .readTimeout(15000L, TimeUnit.MILLISECONDS)
            .writeTimeout(15000L, TimeUnit.MILLISECONDS)
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .cache(Cache(File(context.cacheDir, "okhttp"), 250L * 1024 * 1024))
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ChangeUrlIntercepter())
            .addInterceptor(RefreshTokenInterceptor)//自动刷新token java接口
            .addInterceptor(BackendInterceptor)
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .build()
            .also {
                httpClient = it
            }
    }
}
