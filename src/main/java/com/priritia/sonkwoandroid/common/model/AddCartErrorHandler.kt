/*
 * Hands the response to the supplied error callback and returns whatever it reports.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

internal fun invokeAddCartError(
    error: (response: HttpResponse) -> Boolean,
    response: HttpResponse
): Boolean {
    return error.invoke(response)
}
