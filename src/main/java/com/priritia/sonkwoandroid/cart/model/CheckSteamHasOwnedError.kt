/*
 * Passes the response to the caller's predicate and returns its Boolean result unchanged, so the
 * caller decides what counts as an error.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse

private suspend fun GameListModel.checkSteamErrorResponse(
    error: (HttpResponse?) -> Boolean,
    response: HttpResponse?
): Boolean {
    return error.invoke(response)
}
