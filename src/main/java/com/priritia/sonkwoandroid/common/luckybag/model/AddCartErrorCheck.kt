/*
 * Returns whatever the caller's check predicate decides for the response, passing it straight
 * through.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.base.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

internal suspend fun checkAddCartError(
    coroutineScope: CoroutineScope,
    response: HttpResponse,
    check: (response: HttpResponse) -> Boolean
): Boolean {
    return check(response)
}
