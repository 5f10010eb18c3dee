/*
 * Passes an HTTP error response from a data request to the callback and returns its Boolean
 * result.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse

private suspend fun onGetDataError(response: HttpResponse, errorCallback: (HttpResponse) -> Boolean): Boolean {
    return errorCallback(response)
}
