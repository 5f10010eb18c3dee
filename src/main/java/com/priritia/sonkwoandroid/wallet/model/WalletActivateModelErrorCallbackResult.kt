/*
 * Passes an HTTP response to a caller-supplied error callback and returns that callback's Boolean
 * verdict unchanged.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse

private fun WalletActivateModel.errorCallbackResult(
    response: HttpResponse,
    errorCallback: (HttpResponse) -> Boolean
): Boolean {
    return errorCallback.invoke(response)
}
