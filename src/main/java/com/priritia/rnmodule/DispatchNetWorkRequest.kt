/*
 * Routes a React Native write request to the matching HTTP helper by its method name.
 */
package com.priritia.rnmodule

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap

internal fun RnCommonModule.dispatchNetWorkRequest(
        method: String, url: String, headers: ReadableMap, needCache: Boolean,
        cacheKey: String, params: String, promise: Promise
) {
    // Matching is exact and case-sensitive, so GET, "post" or any other value hits no branch and
    // the promise is never settled here.
    when (method) {
        "POST" -> postHttp(url, headers, needCache, cacheKey, params, promise)
        "FORM" -> formHttp(url, headers, needCache, cacheKey, params, promise)
        "PATCH" -> patchHttp(url, headers, needCache, cacheKey, params, promise)
        "PUT" -> putHttp(url, headers, needCache, cacheKey, params, promise)
        "DELETE" -> deleteHttp(url, headers, needCache, cacheKey, params, promise)
    }
}
