package com.obnotro.base.http

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * 与 WebView 的 CookieManager 共享 cookie
 */
class CookieJar : okhttp3.CookieJar {
    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        val cookies: MutableList<Cookie> = java.util.ArrayList()
        // WebView's CookieManager is queried with the full request URL, so its scheme and path
        // decide which cookies match.
        val cookieStr = CookieManager.getInstance().getCookie(url.toString()) ?: return cookies
        if (!cookieStr.isEmpty()) {
            // The header string holds "name=value" pairs separated by ";"; pieces that
            // Cookie.parse rejects are dropped.
            val cookieStrs = cookieStr.split(";".toRegex()).toTypedArray()
            cookieStrs.forEach {
                Cookie.parse(url, it)?.let { cookie ->
                    cookies.add(cookie)
                }
            }
        }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val manager = CookieManager.getInstance().apply { setAcceptCookie(true) }
        // Each cookie is written in its Set-Cookie form so attributes such as domain and expiry
        // carry over.
        cookies.forEach { manager.setCookie(url.host, it.toString()) }
        // Persists the store right away so cookies from this response are visible to a WebView.
        manager.flush()
    }
}
