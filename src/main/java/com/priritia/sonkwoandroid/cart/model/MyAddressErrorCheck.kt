/*
 * Hands the response to the given error predicate and returns its result unchanged.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse

internal fun checkMyAddressError(
    error: (HttpResponse) -> Boolean,
    response: HttpResponse,
): Boolean {
    return error(response)
}
