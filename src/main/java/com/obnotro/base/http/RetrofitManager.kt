/*
 * Creates Retrofit service proxies that share one persistent cookie jar, with logging and
 * BackendInterceptor applied to each request. Each getService call builds a fresh OkHttpClient and
 * Retrofit, aimed at the given base URL or at the default one.
 */
package com.obnotro.base.http

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.obnotro.base.BaseApplication
import com.obnotro.base.utils.ObnotroLogUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    /**
     * Cookies are held in memory and persisted to SharedPreferences; created on first use, so
     * BaseApplication.baseApplication must be set by then.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            /* cache = */ SetCookieCache(),
            /* persistor = */ SharedPrefsCookiePersistor(BaseApplication.baseApplication)
        )
    }

    private const val TIME_OUT_SECONDS = 15

    /**
     * A getter, not a stored value: each access builds a new client, so only the cookie jar is
     * shared between clients. Interceptors run in the order added, logging first.
     */
    private val client: OkHttpClient
        get() = OkHttpClient.Builder()
            .addInterceptor(MyHttpLoggingInterceptor())
            .addInterceptor(BackendInterceptor)
            .connectTimeout(TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .build()

    /**
     * Read once, when RetrofitManager is first initialized.
     */
    val BASE_URL = IpManager.getDefaultIP()

    // 获取网络请求服务实例，未指定baseUrl时使用默认地址
    fun <T> getService(serviceClass: Class<T>, baseUrl: String? = null): T {
        ObnotroLogUtil.d(BASE_URL)
        // Retrofit rejects a base URL whose path does not end in "/".
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl ?: BASE_URL)
            .build()
        return retrofit.create(serviceClass)
    }
}
