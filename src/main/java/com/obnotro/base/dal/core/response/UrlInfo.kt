/*
 * Builds a URL string and a path from a possibly null HttpUrl, falling back to empty strings.
 */
package com.obnotro.base.dal.core.response

import okhttp3.HttpUrl

class UrlInfo(val url: String, val path: String) {
    companion object {
        fun byHttpUrl(url: HttpUrl?): UrlInfo {
            return UrlInfo(
                url?.toString() ?: "",
                try {
                    // Segments a and b give "/a/b"; an empty list or a thrown exception gives "".
                    url?.pathSegments
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { "/${it.joinToString("/")}" }
                        ?: ""
                } catch (ex: Exception) {
                    ""
                }
            )
        }
    }
}
