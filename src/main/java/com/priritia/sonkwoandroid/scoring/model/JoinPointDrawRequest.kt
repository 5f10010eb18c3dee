/*
 * Sends a suspending GET through the shared CoroutineHttp client and casts the untyped body to a
 * string-keyed map.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

@Suppress("UNCHECKED_CAST")
internal suspend fun MyScoringModel.joinPointDrawRequest(request: HttpRequest): Map<String, Any> {
    return CoroutineHttp.instance().get(request, Any::class.java, null) as Map<String, Any>
}
