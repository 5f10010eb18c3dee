/*
 * Builds one shared OkHttpClient and hands out Retrofit instances cached per host, or per forum
 * sub-service for the two forum hosts. initialize must run before any obtain call, because every
 * builder reads the lateinit client. All instances use Gson conversion and
 * ObnotroApiResponseAdapterFactory. The obtain methods synchronize on the object, so concurrent
 * first calls build a single instance per key.
 */
package com.obnotro.base.dal.core

import android.content.Context
import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.interceptor.ApiParamsInterceptor
import com.obnotro.base.dal.core.response.ForumApiSubServiceEnum
import com.obnotro.base.dal.core.response.ObnotroApiResponseAdapterFactory
import com.obnotro.base.http.BackendInterceptor
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

object HttpClient {

    private lateinit var defOkhttpClient: OkHttpClient

    /**
     * Calling this again swaps the client only for Retrofits built afterwards; cached ones keep
     * the old client.
     */
    fun initialize(context: Context, interceptors: List<Interceptor>) {
        defOkhttpClient = createOkHttpClient(context, interceptors)
    }

    private val retrofitMap = LinkedHashMap<ApiHostEnum, Retrofit>()

    @Synchronized
    fun obtainRetrofit(
        host: ApiHostEnum,
        gsonBuilder: GsonBuilder = GsonBuilder()
    ): Retrofit {
        // gsonBuilder is used only on the first call for a host; later calls get that cached
        // instance, whatever builder they pass.
        return retrofitMap.getOrPut(
            host,
            defaultValue = {
                Retrofit.Builder()
                    .baseUrl(host.baseUrl)
                    .client(defOkhttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                    .addCallAdapterFactory(ObnotroApiResponseAdapterFactory())
                    .build()
            }
        )
    }

    /**
     * Keyed by sub-service alone, since the host here is always FORUM_HK.
     */
    private val retrofitMapInForumHKApi by lazy { LinkedHashMap<ForumApiSubServiceEnum, Retrofit>() }

    @Synchronized
    fun obtainRetrofitInForumHKApi(
        subService: ForumApiSubServiceEnum,
        gsonBuilder: GsonBuilder = GsonBuilder(),
        timeoutInSec: Int = 0
    ): Retrofit {

        // timeoutInSec, like gsonBuilder, counts only on the first call per sub-service. For
        // example, a first call with 30 fixes 30-second timeouts for that sub-service.
        return retrofitMapInForumHKApi.getOrPut(subService) {
            Retrofit.Builder()
                .baseUrl("${ApiHostEnum.FORUM_HK.baseUrl}${subService.primaryRoute}/")
                .client(
                    if (timeoutInSec > 0) {
                        // newBuilder keeps the default client's interceptors and cache and changes
                        // only the three timeouts; zero or below keeps 15 seconds.
                        defOkhttpClient.newBuilder()
                            .readTimeout(timeoutInSec.toLong(), TimeUnit.SECONDS)
                            .writeTimeout(timeoutInSec.toLong(), TimeUnit.SECONDS)
                            .connectTimeout(timeoutInSec.toLong(), TimeUnit.SECONDS)
                            .build()
                    } else {
                        defOkhttpClient
                    }
                )
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(ObnotroApiResponseAdapterFactory())
                .build()
        }
    }

    /**
     * This cache is separate from the HK one, so the same sub-service gets a distinct instance per
     * host.
     */
    private val retrofitMapInForumNativeApi by lazy { LinkedHashMap<ForumApiSubServiceEnum, Retrofit>() }

    @Synchronized
    fun obtainRetrofitInForumNativeApi(
        subService: ForumApiSubServiceEnum,
        gsonBuilder: GsonBuilder = GsonBuilder()
    ): Retrofit {

        return retrofitMapInForumNativeApi.getOrPut(subService) {
            Retrofit.Builder()
                .baseUrl("${ApiHostEnum.FORUM_NATIVE.baseUrl}${subService.primaryRoute}/")
                .client(defOkhttpClient)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(ObnotroApiResponseAdapterFactory())
                .build()
        }
    }

    private fun createOkHttpClient(
        context: Context,
        includeInterceptors: List<Interceptor>
    ): OkHttpClient {
        // Uses 15-second timeouts and a disk response cache of up to 250 MiB in the app cache
        // directory's "okhttp" folder.
        return OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .cache(Cache(File(context.cacheDir, "okhttp"), 250 * 1024 * 1024L))
            .also { cfg ->
                cfg.addInterceptor(ApiParamsInterceptor)
                // ApiParamsInterceptor runs first, then the caller's interceptors in list order,
                // then BackendInterceptor last.
                includeInterceptors.forEach {
                    cfg.addInterceptor(it)
                }
                cfg.addInterceptor(BackendInterceptor)
            }
            .build()
    }

    /**
     * 获取url的某一段（不含query参数）
     *
     * @param separator 路径分隔符
     * @param prefix 路径前缀
     */
    fun HttpUrl.pathStr(
        separator: String = "/",
        prefix: String = "/"
    ): String {
        // Joins the decoded segments as they are. For example, path /a/b gives "/a/b", or "a.b"
        // with separator "." and prefix "".
        return pathSegments.takeIf(List<String>::isNotEmpty)?.run {
            joinToString(
                separator = separator,
                prefix = prefix,
                transform = { it }
            )
        } ?: ""
    }
}
