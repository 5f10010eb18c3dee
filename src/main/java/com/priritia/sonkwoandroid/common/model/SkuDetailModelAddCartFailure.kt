/*
 * Forwards a failed add-to-cart response to the caller's onError and returns its Boolean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

internal fun onAddCartError(
    onError: (HttpResponse) -> Boolean,
    response: HttpResponse,
): Boolean = onError(response)
