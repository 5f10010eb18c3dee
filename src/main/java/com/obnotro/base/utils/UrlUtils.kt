/*
 * Splits a URL string into named parts with java.net.URL and returns them in a mutable map.
 */
package com.obnotro.base.utils

import java.net.MalformedURLException
import java.net.URL

object UrlUtils {
    fun getDomain(curl: String): MutableMap<String, String> {
        val domainMap: MutableMap<String, String> = mutableMapOf()
        try {
            val url: URL = URL(curl)
            domainMap["protocol"] = url.protocol
            domainMap["host"] = url.host
            domainMap["path"] = url.path
            domainMap["query"] = url.query?: ""
            domainMap["file"] = url.file ?: ""
        } catch (e: MalformedURLException) {
            // a malformed url yields an empty map
        }
        return domainMap
    }
}
