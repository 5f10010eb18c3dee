/*
 * Passes an HTTP error response to the given callback and returns the callback's own Boolean
 * result.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse

private suspend fun onGetCodeError(response: HttpResponse, errorCallback: (HttpResponse) -> Boolean): Boolean {
    return errorCallback(response)
}
