package com.priritia.http

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The legacy stack joins every relative url to one base url; the host a request is really for
 * comes in its `url_name` header (e.g. "https://api.shop.example/"). This moves the request to
 * that host (and path prefix) and drops the header.
 */
class ChangeUrlIntercepter : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlName = request.header(URL_NAME) ?: return chain.proceed(request)
        val builder = request.newBuilder().removeHeader(URL_NAME)
        // A url_name that doesn't parse as an http(s) url is still removed; the request then keeps
        // its own host.
        val target = urlName.toHttpUrlOrNull() ?: return chain.proceed(builder.build())
        val url = request.url
        val prefix = target.encodedPathSegments.filter { it.isNotEmpty() }
        val segments = url.encodedPathSegments
        // Example: with target path "/v2/", "/users/1" becomes "/v2/users/1", while "/v2/users/1"
        // is left as is. Scheme, host and port all come from the target.
        val newUrl = url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .encodedPath("/" + (if (segments.take(prefix.size) == prefix) segments else prefix + segments).joinToString("/"))
            .build()
        return chain.proceed(builder.url(newUrl).build())
    }

    companion object {
        private const val URL_NAME = "url_name"
    }
}
