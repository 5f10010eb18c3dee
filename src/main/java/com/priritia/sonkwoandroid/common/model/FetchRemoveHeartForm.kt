/*
 * Sends a suspending DELETE and returns the decoded reply as a raw map.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun fetchRemoveHeartForm(request: HttpRequest): Map<Any, Any>? {
    // Only the raw Map::class.java can be passed, so this cast sets the key and value types
    // without checking them at runtime.
    return CoroutineHttp.instance().delete(request, Map::class.java, null) as Map<Any, Any>?
}
