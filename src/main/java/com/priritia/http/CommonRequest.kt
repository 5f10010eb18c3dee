/*
 * Builds HttpRequest objects pre-filled with the query parameters and headers that backend calls
 * share. Both builders add locale, client, app version, a millisecond timestamp under "_" and a
 * versioned Accept header, then append the caller's map. Only commonFetchRequest also sets a
 * url_name header that chooses the host.
 */
package com.priritia.http

import com.obnotro.base.http.HttpRequest
import com.obnotro.base.utils.AppUtils

object CommonRequest {

    /**
     * 获取请求
     *
     * @param url 请求地址
     * @param v 版本号 ("v4" => "application/vnd.obnotro.v4+json"),默认 v7
     * @param map 请求参数
     * @param realmName 领域名称, 默认，native ，outer
     * @return 访问后端的请求
     */
    fun commonFetchRequest(
        url: String,
        v: String = "v7",
        map: Map<String, String>? = null,
        realmName: String = ""
    ): HttpRequest {

        return HttpRequest(url = url).apply {
            putQuery("locale", "js")
            putQuery("obnotro_version", AppUtils.getAppVersionName())
            putQuery("obnotro_client", "android")
            // The "_" value is the current time in milliseconds, so two requests made a
            // millisecond apart get different URLs.
            putQuery("_", System.currentTimeMillis().toString())
            // The version goes straight into the media type; for example, v = "v7" gives
            // application/vnd.obnotro.v7+json.
            putHeader("Accept", "application/vnd.obnotro.${v}+json")
            // An empty realm name falls back to the store-cn address, the same result as "native".
            if (realmName.isNotEmpty()) {
                putHeader("url_name", distinctionRealmName(realmName))
            } else {
                putHeader("url_name", "https://www.store-cn.example/")
            }
            // Caller parameters are added after the defaults, and a null map adds nothing.
            map?.forEach {
                putQuery(it.key, it.value)
            }

        }
    }

    /***
     * 获取 java 接口的请求
     *
     * @param url 请求地址
     * @param v 版本号
     * @param map 请求参数
     * @return 访问后端的请求
     */
    fun commonFetchJavaRequest(
        url: String = "",
        v: String = "v7",
        map: Map<String, String>? = null,
    ): HttpRequest {

        return HttpRequest(url = url).apply {
            putQuery("_", System.currentTimeMillis().toString())
            putQuery("obnotro_client", "android")
            putQuery("locale", "js")
            putQuery("obnotro_version", AppUtils.getAppVersionName())
            putHeader("Accept", "application/vnd.obnotro.${v}+json")
            map?.forEach {
                putQuery(it.key, it.value)
            }
        }
    }

    /**
     * Only the exact string "native" maps to store-cn; "outer" or any other value, including null,
     * maps to store-hk.
     */
    private fun distinctionRealmName(realmName: String?): String {
        return if ("native" == realmName) {
            "https://www.store-cn.example/"
        } else {
            "https://www.store-hk.example/"
        }
    }

}
