package com.obnotro.base.http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points every request at one backend when the Java system property `priritia.backend` is set
 * (e.g. "http://127.0.0.1:8080"): scheme, host and port are replaced, path and query kept, and
 * the host the code asked for travels in the header `X-Original-Host`. Unset, requests go to the
 * code's own hosts. Added to every OkHttpClient the app builds.
 */
object BackendInterceptor : Interceptor {

    const val PROPERTY = "priritia.backend"
    const val HEADER_ORIGINAL_HOST = "X-Original-Host"

    /** The backend setting, read here only; null when unset or not an http(s) url. */
    fun backendUrl(): HttpUrl? = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = backendUrl() ?: return chain.proceed(request)
        val url = request.url
        if (url.host == backend.host && url.port == backend.port) return chain.proceed(request)
        val newUrl = url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        return chain.proceed(
            request.newBuilder().url(newUrl).header(HEADER_ORIGINAL_HOST, url.host).build()
        )
    }
}
