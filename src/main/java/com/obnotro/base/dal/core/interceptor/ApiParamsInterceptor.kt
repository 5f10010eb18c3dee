/*
 * An OkHttp interceptor that rewrites each outgoing request according to marker headers set by the
 * caller, removing each marker before the request proceeds. The "lk_auth_with_bearer" marker adds
 * an Authorization header from a cached prefix plus the user token. When a valid router code
 * exists, it is always sent as "Rcode". The "need_check_redundant_url_slash" marker drops one
 * trailing path slash. The "additional_url_query" marker appends raw query text to the possibly
 * fixed URL.
 */
package com.obnotro.base.dal.core.interceptor

import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.ext.hasUrlQuery
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.work.UserManager
import okhttp3.Interceptor
import okhttp3.Response

object ApiParamsInterceptor : Interceptor {

    /**
     * Cached Authorization prefix; empty means not yet computed. Once set, it is never recomputed
     * here.
     */
    private var authBearerFmt: String = ""

    private fun getAuthBearerFmt(): String {
        val bearerFmtPrefix = "Bearer "
        return authBearerFmt.run {
            ifEmpty {
                try {
                    UserManager.loginUser?.token_type?.trim()?.takeIf { v ->
                        v.isNotEmpty()
                    }?.let {
                        // "bearer" maps to "Bearer ", and any other non-empty value such as "mac"
                        // becomes "mac ". A null or blank value, or an exception, falls back to
                        // "Bearer ".
                        if (it == "bearer") {
                            bearerFmtPrefix
                        } else {
                            "$it "
                        }
                    }
                } catch (e: Exception) {
                    null
                }.orEmpty().ifEmpty { bearerFmtPrefix }.also {
                    authBearerFmt = it
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oReq = chain.request()
        val headers = oReq.headers
        val url = oReq.url
        val builder = oReq.newBuilder()

        if (headers["lk_auth_with_bearer"] != null) {
            // A null token leaves only the prefix, for example "Bearer ".
            builder.header("Authorization", "${getAuthBearerFmt()}${UserManager.getUserToken() ?: ""}")
            builder.removeHeader("lk_auth_with_bearer")
        }

        ObnotroRouter.getValidRCode()?.let { rCode ->
            builder.header("Rcode", rCode)
        }

        var apiUrl = url.toString()

        if (headers["need_check_redundant_url_slash"] != null) {
            builder.removeHeader("need_check_redundant_url_slash")
            try {
                val pathStr = with(HttpClient) { url.pathStr() }
                if (pathStr.endsWith("/")) {
                    // For example, "/cart/" becomes "/cart". Only one trailing slash is removed.
                    val correctPath = pathStr.substring(0, (pathStr.length - 1))
                    // replaceFirst works on the whole URL string, so it replaces the first match
                    // of the path text. Any exception in this block is swallowed, which leaves the
                    // URL unchanged.
                    apiUrl = apiUrl.replaceFirst(pathStr, correctPath).also { newUrl ->
                        builder.url(newUrl)
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Builds on apiUrl, so the slash fix is kept. For example, ".../cart?a=1" with "b=2" gives
        // ".../cart?a=1&b=2".
        headers["additional_url_query"]?.let { additionalQuery ->
            apiUrl = "$apiUrl${if (apiUrl.hasUrlQuery) "&" else "?"}$additionalQuery".also { newUrl ->
                builder.url(newUrl)
            }
            builder.removeHeader("additional_url_query")
        }
        return chain.proceed(builder.build())
    }

}
