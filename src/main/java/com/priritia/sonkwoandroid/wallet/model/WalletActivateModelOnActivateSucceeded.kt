/*
 * Handles a response by posting true to activeResult; the response itself is never read.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse

private fun WalletActivateModel.onActivateSucceeded(
    response: HttpResponse
) {
    activeResult.postValue(true)
}
