/*
 * Passes an HTTP error response from the login code request to the callback and returns its
 * Boolean result.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse

private suspend fun onGetCodeLoginError(response: HttpResponse, errorCallback: (HttpResponse) -> Boolean): Boolean {
    return errorCallback(response)
}
